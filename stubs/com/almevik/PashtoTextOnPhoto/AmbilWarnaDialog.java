/*
 * Small working replacement for the AmbilWarna colour-picker library, which the registries here
 * do not serve: a dialog with hue, saturation and value sliders that start at the given colour,
 * a preview of the chosen colour, OK and Cancel. Only what FramePlusPicture calls.
 */
package com.almevik.PashtoTextOnPhoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	/** Hue in degrees, saturation and value in hundredths. */
	private static final float[] SCALE = {1, 100, 100};
	private final float[] hsv = new float[3];
	private final SeekBar[] bars = new SeekBar[3];
	private final View preview;
	private final AlertDialog dialog;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		preview.setBackgroundColor(Color.HSVToColor(hsv));
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 96);
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(i == 0 ? 360 : 100);
			bars[i].setProgress(Math.round(hsv[i] * SCALE[i]));
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, Color.HSVToColor(hsv));
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}

	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		for (int i = 0; i < 3; i++) {
			if (bars[i] == bar) {
				hsv[i] = progress / SCALE[i];
			}
		}
		preview.setBackgroundColor(Color.HSVToColor(hsv));
	}

	public void onStartTrackingTouch(SeekBar bar) {
	}

	public void onStopTrackingTouch(SeekBar bar) {
	}
}
