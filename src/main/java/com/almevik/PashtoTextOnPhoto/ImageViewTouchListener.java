package com.almevik.PashtoTextOnPhoto;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * One finger drags the image of an ImageView, two fingers pinch-zoom it, through its image matrix.
 */
public class ImageViewTouchListener implements View.OnTouchListener {
	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastSpacing;
	private boolean pinching;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Start from what the view shows, so the image does not jump.
				matrix.set(view.getImageMatrix());
				view.setScaleType(ImageView.ScaleType.MATRIX);
				pinching = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pinching = true;
				lastSpacing = MultiTouchListener.spacing(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					float spacing = MultiTouchListener.spacing(event);
					matrix.postScale(spacing / lastSpacing, spacing / lastSpacing,
							(x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
					lastSpacing = spacing;
				} else if (!pinching) {
					matrix.postTranslate(x - lastX, y - lastY);
				}
				view.setImageMatrix(matrix);
				break;
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
