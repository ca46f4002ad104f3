/*
 * Renders the TEXT extra in a TextView and, on Done, snapshots that view into a static bitmap and
 * raises FramePlusPicture.IsResume before finishing, so the screen it returns to picks up the
 * bitmap on resume.
 */
package com.almevik.PashtoTextOnPhoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the typed text. Done draws it into btmobject, which FramePlusPicture adds on resuming.
 */
public class TextActivity extends Activity implements View.OnClickListener {
	public static Bitmap btmobject;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
		textView = (TextView) findViewById(R.id.text_view);
		textView.setText(getIntent().getStringExtra("TEXT"));
		findViewById(R.id.text_done).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Sized from the laid-out view, so this relies on layout having run before Done is
		// pressed.
		btmobject = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(),
				Bitmap.Config.ARGB_8888);
		textView.draw(new Canvas(btmobject));
		FramePlusPicture.IsResume = true;
		finish();
	}
}
