/*
 * Lets the user drag and pinch a photo into place, then saves what is visible as the activity's
 * result. onCreate reads the path, attaches ImageViewTouchListener to the crop view and starts
 * OpenBitmapAsyncTask at the screen's size; onClick renders the view, writes the JPEG and returns
 * its path under the same extra the photo arrived in.
 */
package com.almevik.PashtoTextOnPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.almevik.PashtoTextOnPhoto.imageview.AppConfigs;
import com.almevik.PashtoTextOnPhoto.imageview.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo of extra SELECTED_PHOTO to be moved and zoomed. Done returns what the crop view
 * shows as a JPEG in the cache directory, under the photo's file name.
 */
public class CropActivity extends Activity implements View.OnClickListener {
	private ImageView cropView;
	/**
	 * Its file name is reused for the output, so a later crop of a photo with the same name
	 * overwrites the earlier JPEG.
	 */
	private String photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		photo = getIntent().getStringExtra("SELECTED_PHOTO");
		cropView = (ImageView) findViewById(R.id.crop_view);
		cropView.setOnTouchListener(new ImageViewTouchListener());
		findViewById(R.id.crop_done).setOnClickListener(this);
		new OpenBitmapAsyncTask.Builder(this, photo).setImageView(cropView)
				.setRequestSize(AppConfigs.getInstance().deviceWidth,
						AppConfigs.getInstance().deviceHeight).build().execute();
	}

	public void onClick(View v) {
		// The bitmap has the view's on-screen size, not the photo's, so the output holds exactly
		// the area the view shows under its current image matrix.
		Bitmap cropped = Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(),
				Bitmap.Config.ARGB_8888);
		cropView.draw(new Canvas(cropped));
		File out = new File(StorageUtils.getCacheDirectory(), new File(photo).getName());
		try (FileOutputStream fos = new FileOutputStream(out)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (IOException e) {
			// On a write failure no result is set and the activity stays open, so Done can be
			// pressed again.
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("SELECTED_PHOTO", out.getPath()));
		finish();
	}
}
