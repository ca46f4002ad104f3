/*
 * Takes photos from the gallery and the camera through CropActivity and back into the frame, and
 * checks dragging a frame's photo. A content provider registered under MediaStore.AUTHORITY maps
 * content URIs to paths, and background tasks run inline unless a test holds them; crop() plays
 * CropActivity's part and checks that the cropped JPEG returns decoded at the crop view's size.
 */
package com.almevik.PashtoTextOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.almevik.PashtoTextOnPhoto.imageview.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class PhotoTest extends AppTest {

	/** The phone's media provider: each content URI names the file whose path is its last segment. */
	public static class Media extends ContentProvider {
		static Uri uri(File file) {
			// The whole path becomes one encoded segment, so getLastPathSegment decodes it back to
			// the full path.
			return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(file.getPath()).build();
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// One row carrying the path in whichever column was asked for, which
			// StorageUtils.getPathFromUri reads as column 0.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[]{uri.getLastPathSegment()});
			return cursor;
		}

		/** MediaStore.scanFile, through which Android hands a file:// EXTRA_OUTPUT to the camera. */
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// Answers a scan with a URI built the same way as uri(), so its last segment is the
			// scanned path.
			out.putParcelable(Intent.EXTRA_STREAM, uri(new File(path)));
			return out;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void media() {
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// Photos are decoded at once, so that no test waits on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Crops the photo that FramePlusPicture hands to CropActivity and returns the result to it. */
	void crop(File photo, int shownWidth) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CropActivity.class.getName(), request.getComponent().getClassName());
		// The path handed to CropActivity is the file path, not the URI it arrived as.
		assertEquals(photo.getPath(), request.getStringExtra("SELECTED_PHOTO"));
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, request).setup().get();
		idle();
		ImageView cropView = (ImageView) crop.findViewById(R.id.crop_view);
		// The crop view shows the photo decoded for the screen's size, so shownWidth is its
		// sampled width.
		assertEquals(shownWidth, ((BitmapDrawable) cropView.getDrawable()).getBitmap().getWidth());
		crop.findViewById(R.id.crop_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Intent result = shadowOf(crop).getResultIntent();
		// Holding the decode shows that receiving the crop result does not block on it; decode()
		// then runs it.
		holdDecoding();
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
		decode();
		File cropped = new File(result.getStringExtra("SELECTED_PHOTO"));
		// The result is the cache-directory JPEG under the photo's own name.
		assertEquals(new File(StorageUtils.getCacheDirectory(), photo.getName()), cropped);
		Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.image_movable_image_view)).getDrawable()).getBitmap();
		// The frame shows the cropped JPEG at the crop view's size.
		assertEquals(cropView.getWidth(), shown.getWidth());
		assertEquals(cropView.getHeight(), shown.getHeight());
	}

	@Test
	public void galleryPhotoIsCroppedIntoTheFrame() throws Exception {
		view(R.id.btn_gallery).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Twice the screen's size each way: decoded at half size for the crop view.
		File file = photo(new File(activity.getFilesDir(), "gallery.jpg"), 640, 940);
		// The gallery answers with a content URI, which crop() then expects to have been turned
		// into the file's path through the provider.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Media.uri(file)));
		crop(file, 320);
	}

	@Test
	public void cameraPhotoIsCroppedIntoTheFrame() throws Exception {
		view(R.id.btn_camera).performClick();
		// With no activity resolving ACTION_IMAGE_CAPTURE, only a toast appears and nothing
		// starts.
		assertEquals("camera Not Available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		// Registering a resolver for the capture intent makes a camera available.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		view(R.id.btn_camera).performClick();
		Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The last segment of EXTRA_OUTPUT holds the full path, so the file lands in the cache
		// directory.
		File file = new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
		assertEquals(StorageUtils.getCacheDirectory(), file.getParentFile());
		// The camera's photo is written here before an empty result is returned; at 100 px wide it
		// is below the request size and is shown unsampled.
		photo(file, 100, 80);
		shadowOf(activity).receiveResult(take, Activity.RESULT_OK, new Intent());
		crop(file, 100);
	}

	@Test
	public void dragMovesThePhoto() {
		click(R.id.btn_pic1);
		click(R.id.btn_camera);
		ImageView frame = (ImageView) view(R.id.image_movable_image_view);
		float[] before = new float[9], after = new float[9];
		frame.getImageMatrix().getValues(before);
		touch(frame, MotionEvent.ACTION_DOWN, 100, 100);
		// A drag of (30, 10) must move the image matrix's translation by exactly that and leave
		// its scale unchanged.
		touch(frame, MotionEvent.ACTION_MOVE, 130, 110);
		frame.getImageMatrix().getValues(after);
		assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01f);
		assertEquals(before[Matrix.MTRANS_Y] + 10, after[Matrix.MTRANS_Y], 0.01f);
		assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01f);
	}
}
