package com.almevik.PashtoTextOnPhoto.imageview;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

	/**
	 * Makes a new, uniquely named empty file in dir, or returns null when it can't.
	 */
	public static File createImageFile(String prefix, File dir, String suffix) {
		try {
			return File.createTempFile(prefix, suffix, dir);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The app's folder on external storage, where a camera app can write too. Made when missing.
	 */
	public static File getCacheDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory(), "PashtoTextOnPhoto/cache");
		dir.mkdirs();
		return dir;
	}

	/**
	 * The file path of a file:// URI, or of a content:// URI through the MediaStore DATA column.
	 */
	public static String getPathFromUri(Uri uri, Context context) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
