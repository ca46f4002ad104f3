/*
 * Holds one lazily made shared instance with the display's pixel size, read from the system
 * resources on the first getInstance call and never re-read.
 */
package com.almevik.PashtoTextOnPhoto.imageview;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, to which photos are decoded.
 */
public class AppConfigs {
	private static AppConfigs instance;
	public int deviceWidth, deviceHeight;

	public static AppConfigs getInstance() {
		if (instance == null) {
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			instance = new AppConfigs();
			instance.deviceWidth = metrics.widthPixels;
			instance.deviceHeight = metrics.heightPixels;
		}
		return instance;
	}
}
