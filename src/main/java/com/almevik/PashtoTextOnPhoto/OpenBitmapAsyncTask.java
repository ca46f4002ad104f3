/*
 * Decodes in two passes off the main thread: the first reads only the file's bounds, the second
 * decodes with a power-of-two sample size chosen from them. Builder fills the private fields
 * before execute; the optional progress dialog is shown before the work and dismissed after it,
 * and the bitmap goes to the image view on the main thread.
 */
package com.almevik.PashtoTextOnPhoto;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Decodes a photo file, sampled down to fit the request size, and puts it into the image view.
 */
public class OpenBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> {
	private final String path;
	private ImageView imageView;
	private int width, height;
	private ProgressDialog progress;

	private OpenBitmapAsyncTask(String path) {
		this.path = path;
	}

	@Override
	protected void onPreExecute() {
		if (progress != null) {
			progress.show();
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The largest power of two that keeps both sides at least the request size.
		options.inSampleSize = 1;
		// Example with a 320 × 470 request: a 640 × 940 photo halves once (640 / 2 = 320, 940 / 2
		// = 470 both fit, but 640 / 4 = 160 does not), giving a 320 × 470 bitmap; a 100 × 80 photo
		// never halves and is decoded at full size.
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (progress != null) {
			progress.dismiss();
		}
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Builder writes straight into the one task it created, so build returns that same instance;
	 * since an AsyncTask runs only once, each Builder yields one usable task.
	 */
	public static class Builder {
		private final OpenBitmapAsyncTask task;

		public Builder(Context context, String path) {
			task = new OpenBitmapAsyncTask(path);
		}

		public Builder setImageView(ImageView imageView) {
			task.imageView = imageView;
			return this;
		}

		public Builder setRequestSize(int width, int height) {
			task.width = width;
			task.height = height;
			return this;
		}

		public Builder setProgress(ProgressDialog progress) {
			task.progress = progress;
			return this;
		}

		public OpenBitmapAsyncTask build() {
			return task;
		}
	}
}
