/*
 * Carries typed text from the editor through KeyBoardActivity and TextActivity back into the
 * picture, for a Pashto string and an English one, and checks that blank input adds nothing. The
 * editor is paused while the other screens run and resumed afterwards, and the resume is what adds
 * TextActivity.btmobject as a new CollageView.
 */
package com.almevik.PashtoTextOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TextTest extends AppTest {

	/** Opens the typing screen from btn_font_text and presses Done on the typed text. */
	KeyBoardActivity type(String typed) {
		view(R.id.btn_font_text).performClick();
		// Pausing mirrors the editor going to the background, so that controller.resume later
		// triggers the add.
		controller.pause();
		Intent keyboard = shadowOf(activity).getNextStartedActivity();
		KeyBoardActivity activity = Robolectric.buildActivity(KeyBoardActivity.class, keyboard).setup().get();
		((EditText) activity.findViewById(R.id.keyboard_text)).setText(typed);
		activity.findViewById(R.id.keyboard_done).performClick();
		return activity;
	}

	@Test
	public void typedTextIsAddedToThePicture() {
		for (String typed : new String[]{"سلام", "Hello"}) {
			KeyBoardActivity keyboard = type(typed);
			assertTrue(keyboard.isFinishing());
			Intent text = shadowOf(keyboard).getNextStartedActivity();
			TextActivity shown = Robolectric.buildActivity(TextActivity.class, text).setup().get();
			idle();
			shown.findViewById(R.id.text_done).performClick();
			assertTrue(shown.isFinishing());
			controller.resume();
			CollageView added = (CollageView) picture().getChildAt(picture().getChildCount() - 1);
			Bitmap bitmap = ((BitmapDrawable) added.getDrawable()).getBitmap();
			// The added view holds the very bitmap TextActivity drew, and it is not blank.
			assertSame(TextActivity.btmobject, bitmap);
			assertFalse(bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())));
		}
		// Two texts on top of the starting child.
		assertEquals(3, picture().getChildCount());
		// Back from the gallery: the text is not added again.
		view(R.id.btn_gallery).performClick();
		controller.pause().resume();
		assertEquals(3, picture().getChildCount());
	}

	@Test
	public void emptyTextAddsNothing() {
		KeyBoardActivity keyboard = type(" ");
		assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
		// Blank input keeps the typing screen open and starts nothing, so resuming the editor
		// leaves only the starting child.
		assertFalse(keyboard.isFinishing());
		assertNull(shadowOf(keyboard).getNextStartedActivity());
		controller.resume();
		assertEquals(1, picture().getChildCount());
	}
}
