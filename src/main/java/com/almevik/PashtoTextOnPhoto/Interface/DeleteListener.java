package com.almevik.PashtoTextOnPhoto.Interface;

import android.view.View;

/**
 * The dustbin that a dragged view is dropped on. MultiTouchListener drives it.
 */
public interface DeleteListener {
	void DeleteView(View v);

	void HoverView();

	void EnableListener(boolean enable);
}
