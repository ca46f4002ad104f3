package com.almevik.PashtoTextOnPhoto;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts FramePlusPicture as the launcher does, with the touches, files and waits that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	ActivityController<FramePlusPicture> controller;
	FramePlusPicture activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(FramePlusPicture.class).setup();
		activity = controller.get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	void click(int id) {
		view(id).performClick();
		idle();
	}

	/** A JPEG of the given size, as a camera or gallery would hold. */
	static File photo(File file, int width, int height) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Sends a touch event with one finger per x, y pair; the view sees screen positions as its own. */
	static void touch(View v, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	ViewGroup picture() {
		return (ViewGroup) view(R.id.colorrelaive);
	}

}
