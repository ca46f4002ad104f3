package com.almevik.PashtoTextOnPhoto;

import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts FramePlusPicture as the launcher does, with the touches, files and waits that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	ActivityController<FramePlusPicture> controller;
	FramePlusPicture activity;
	final CompletableFuture<Void> handedOver = new CompletableFuture<>();
	final List<CompletableFuture<Void>> decoding = new ArrayList<>();

	@Before
	public void start() {
		controller = Robolectric.buildActivity(FramePlusPicture.class).setup();
		activity = controller.get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** From now on AsyncTasks wait until decode() lets them run, or at most 5 s. */
	void holdDecoding() {
		handedOver.completeOnTimeout(null, 5, TimeUnit.SECONDS);
		ShadowPausedAsyncTask.overrideExecutor(task -> decoding.add(handedOver.thenRunAsync(task)));
	}

	/** Runs the held tasks; fails if they had waited out the 5 s, as they do while their caller blocks on them. */
	void decode() {
		assertTrue("the caller waited for the decoding", handedOver.complete(null));
		decoding.forEach(CompletableFuture::join);
		idle();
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
