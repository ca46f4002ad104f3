/*
 * Drives the editing screen only through clicks, dialog buttons and synthetic touches, then checks
 * panel visibility, drawables, child counts and saved files. The picture container starts with one
 * child, so expected counts are that child plus what a test has added.
 */
package com.almevik.PashtoTextOnPhoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class FramePlusPictureTest extends AppTest {
	/**
	 * Reading the corner pixel is enough to tell frames apart, since each frame tested is
	 * identified by a single colour.
	 */
	static int corner(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	View addSticker(int category, int panel, int index) {
		click(R.id.sticker);
		click(category);
		((ViewGroup) ((ViewGroup) view(panel)).getChildAt(0)).getChildAt(index).performClick();
		return picture().getChildAt(picture().getChildCount() - 1);
	}

	@Test
	public void startsOnTheMainPanelWithFrame9() {
		assertEquals(View.VISIBLE, view(R.id.main_pannel).getVisibility());
		for (int panel : new int[]{R.id.stikermain_pannel, R.id.flower_pannel, R.id.islamic_pannel, R.id.general_pannel}) {
			assertEquals(View.GONE, view(panel).getVisibility());
		}
		// The default frame is checked on the frame view's background, while a frame chosen by
		// button is checked on its drawable.
		assertEquals(Color.rgb(106, 153, 78), corner(view(R.id.image_movable_image_view).getBackground()));
	}

	@Test
	public void frameButtonShowsItsFrame() {
		click(R.id.btn_pic3);
		assertEquals(Color.rgb(233, 196, 106), corner(((ImageView) view(R.id.image_movable_image_view)).getDrawable()));
	}

	@Test
	public void backReturnsToTheMainPanelThenFinishes() {
		click(R.id.sticker);
		assertEquals(View.GONE, view(R.id.main_pannel).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.stikermain_pannel).getVisibility());
		activity.onBackPressed();
		idle();
		assertEquals(View.VISIBLE, view(R.id.main_pannel).getVisibility());
		assertEquals(View.GONE, view(R.id.stikermain_pannel).getVisibility());
		// The first back only leaves the sticker panel; the second, from the main panel, finishes
		// the activity.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stickerPanelsAddStickersAndHomeReturns() {
		int[][] panels = {{R.id.flower, R.id.flower_pannel}, {R.id.islamic, R.id.islamic_pannel}, {R.id.generla, R.id.general_pannel}};
		for (int[] panel : panels) {
			View sticker = addSticker(panel[0], panel[1], 1);
			assertEquals(View.VISIBLE, view(panel[1]).getVisibility());
			assertTrue(sticker instanceof CollageView);
			ImageView frame = (ImageView) view(R.id.image_movable_image_view);
			// Each sticker is sized to a quarter of the frame view in each direction.
			assertEquals(frame.getWidth() / 4, sticker.getLayoutParams().width);
			assertEquals(frame.getHeight() / 4, sticker.getLayoutParams().height);
			click(R.id.btn_image_main);
			assertEquals(View.VISIBLE, view(R.id.main_pannel).getVisibility());
			assertEquals(View.GONE, view(panel[1]).getVisibility());
		}
		// One sticker per panel, plus the starting child.
		assertEquals(4, picture().getChildCount());
	}

	@Test
	public void deleteRemovesTheLastAddedItem() {
		click(R.id.btn_delete);
		// Delete with nothing added keeps the starting child.
		assertEquals(1, picture().getChildCount());
		View first = addSticker(R.id.flower, R.id.flower_pannel, 0);
		addSticker(R.id.islamic, R.id.islamic_pannel, 1);
		click(R.id.btn_delete);
		assertEquals(2, picture().getChildCount());
		// The last added item goes, leaving the first sticker at index 1.
		assertSame(first, picture().getChildAt(1));
	}

	@Test
	public void stickerDroppedOnTheDustbinIsDeleted() {
		View kept = addSticker(R.id.flower, R.id.flower_pannel, 0);
		View dropped = addSticker(R.id.flower, R.id.flower_pannel, 1);
		touch(kept, MotionEvent.ACTION_DOWN, 10, 200);
		// The second finger's index is shifted into the action, as Android encodes
		// ACTION_POINTER_DOWN for pointer 1.
		touch(kept, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 200, 30, 200);
		// Fingers 20 px apart, then 40 px apart, give scale 1 × 40 / 20 = 2.
		touch(kept, MotionEvent.ACTION_MOVE, 10, 200, 50, 200);
		assertEquals(2f, kept.getScaleX(), 0.01f);
		// Released at (10, 200), outside the dustbin, so kept stays in the picture.
		touch(kept, MotionEvent.ACTION_UP, 10, 200);
		touch(dropped, MotionEvent.ACTION_DOWN, 10, 200);
		// The centre of the DEL_ rectangle; the touch positions double as the raw screen positions
		// MultiTouchListener compares with it.
		float binX = FramePlusPicture.DEL_X + FramePlusPicture.DEL_W / 2, binY = FramePlusPicture.DEL_Y + FramePlusPicture.DEL_H / 2;
		// Confirms layout has given the dustbin a real size, so the centre point lies inside an
		// actual area.
		assertTrue(FramePlusPicture.DEL_W > 0);
		touch(dropped, MotionEvent.ACTION_MOVE, binX, binY);
		// The drag delta is measured from the down point at x = 10.
		assertEquals(binX - 10, dropped.getTranslationX(), 0.01f);
		touch(dropped, MotionEvent.ACTION_UP, binX, binY);
		assertNull(dropped.getParent());
		assertSame(kept, picture().getChildAt(1));
		click(R.id.btn_delete);
		// Delete now removes kept, the only added item left.
		assertEquals(1, picture().getChildCount());
	}

	@Test
	public void addImageDecodesTheChosenPhotoOntoTheFrame() throws Exception {
		click(R.id.btn_addimages);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = photo(new File(activity.getFilesDir(), "added.jpg"), 40, 30);
		// Holding the decode shows that receiving the result does not wait on it; decode() then
		// lets it run.
		holdDecoding();
		shadowOf(activity).receiveResult(pick, FramePlusPicture.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		decode();
		ViewGroup area = (ViewGroup) view(R.id.fram_linear_layout);
		// The picked image becomes the second child of the frame layout, decoded at its full 40 px
		// width.
		CollageView added = (CollageView) area.getChildAt(1);
		assertEquals(40, ((BitmapDrawable) added.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void saveWritesAJpegOfThePictureAndShareSendsIt() throws Exception {
		// Share is refused until a save has happened.
		click(R.id.share);
		assertEquals("Save Image First", ShadowToast.getTextOfLatestToast());
		click(R.id.save);
		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
		// Without mounted external storage the picture is saved under the app's files directory.
		assertEquals(new File(activity.getFilesDir(), "PashtoTextOnPhoto"), activity.file.getParentFile());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.save);
		File saved = activity.file;
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PashtoTextOnPhoto"), saved.getParentFile());
		assertTrue(saved.getName().matches("\\d{4}\\w{3}\\d{7,8}\\.9\\.JPEG"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.getPath(), options);
		// Only the bounds are read, enough to confirm a JPEG the size of the picture container.
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(picture().getWidth(), options.outWidth);
		assertEquals(picture().getHeight(), options.outHeight);

		// Share wraps an ACTION_SEND of the last saved file in a chooser.
		click(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Opens the colour dialog and returns its hue, saturation and value sliders. */
	SeekBar[] colourDialog() {
		click(R.id.colorbg);
		ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
		// The sliders are children 1 to 3 of the first view in the dialog's custom area.
		ViewGroup layout = (ViewGroup) custom.getChildAt(0);
		return new SeekBar[]{(SeekBar) layout.getChildAt(1), (SeekBar) layout.getChildAt(2), (SeekBar) layout.getChildAt(3)};
	}

	void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void colourPickerPaintsThePictureAndStartsFromTheLastColour() {
		SeekBar[] hsv = colourDialog();
		// Hue 120 at full saturation and value is pure green, which the positive button applies.
		hsv[0].setProgress(120);
		hsv[1].setProgress(100);
		hsv[2].setProgress(100);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.GREEN, ((ColorDrawable) picture().getBackground()).getColor());

		hsv = colourDialog();
		// Reopening starts the sliders from the last accepted colour.
		assertArrayEquals(new int[]{120, 100, 100}, new int[]{hsv[0].getProgress(), hsv[1].getProgress(), hsv[2].getProgress()});
		hsv[0].setProgress(240);
		// Cancel discards the change to hue 240, so the background stays green.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.GREEN, ((ColorDrawable) picture().getBackground()).getColor());
	}
}
