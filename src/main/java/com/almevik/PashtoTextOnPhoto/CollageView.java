package com.almevik.PashtoTextOnPhoto;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker, typed text or added image on the picture. MultiTouchListener moves it.
 */
public class CollageView extends ImageView {
	public CollageView(Context context) {
		super(context);
	}
}
