/*
 * Works on raw screen coordinates, because the view's own coordinates move as it is translated and
 * scaled. The dustbin is FramePlusPicture.frame_pic: it is enabled on the first finger down, told
 * to hover while a drag is over the DEL_ rectangle, handed the view on a release there, and
 * disabled on the last finger up.
 */
package com.almevik.PashtoTextOnPhoto;

import android.view.MotionEvent;
import android.view.View;

import com.almevik.PashtoTextOnPhoto.Interface.DeleteListener;

/**
 * One finger drags the view, two fingers scale it. A view released on the dustbin is deleted.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private float lastX, lastY, startSpacing, startScale;
	private boolean pinching;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		DeleteListener dustbin = FramePlusPicture.frame_pic;
		float x = event.getRawX(), y = event.getRawY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// This is the only place pinching is cleared, so once a second finger has touched,
				// one-finger moves do not drag until every finger lifts and a new gesture starts.
				pinching = false;
				dustbin.EnableListener(true);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pinching = true;
				startSpacing = spacing(event);
				startScale = view.getScaleX();
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					// The scale comes from the baseline taken when the second finger came down,
					// not from the last move: fingers 20 px apart at scale 1, now 40 px apart,
					// give 1 × 40 / 20 = 2.
					float scale = startScale * spacing(event) / startSpacing;
					view.setScaleX(scale);
					view.setScaleY(scale);
				} else if (!pinching) {
					view.setTranslationX(view.getTranslationX() + x - lastX);
					view.setTranslationY(view.getTranslationY() + y - lastY);
					if (onDustbin(x, y)) {
						dustbin.HoverView();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (onDustbin(x, y)) {
					dustbin.DeleteView(view);
				}
				dustbin.EnableListener(false);
				break;
		}
		// These update on every event, DOWN included, so the first MOVE measures its delta from
		// the touch-down point.
		lastX = x;
		lastY = y;
		return true;
	}

	private static boolean onDustbin(float x, float y) {
		return x >= FramePlusPicture.DEL_X && x <= FramePlusPicture.DEL_X + FramePlusPicture.DEL_W
				&& y >= FramePlusPicture.DEL_Y && y <= FramePlusPicture.DEL_Y + FramePlusPicture.DEL_H;
	}

	/**
	 * The distance between the first two fingers.
	 */
	static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
