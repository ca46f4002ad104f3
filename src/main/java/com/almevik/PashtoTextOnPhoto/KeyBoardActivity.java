/*
 * Collects text and, when Done is pressed with anything but blank input, starts TextActivity with
 * it in the TEXT extra and closes itself.
 */
package com.almevik.PashtoTextOnPhoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The typing screen. Done hands the text to TextActivity.
 */
public class KeyBoardActivity extends Activity implements View.OnClickListener {
	private EditText text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard);
		text = (EditText) findViewById(R.id.keyboard_text);
		findViewById(R.id.keyboard_done).setOnClickListener(this);
	}

	public void onClick(View v) {
		String typed = text.getText().toString();
		// Whitespace-only input is refused, but the untrimmed text is passed on, so leading and
		// trailing spaces reach TextActivity.
		if (typed.trim().isEmpty()) {
			Toast.makeText(this, "Type some text first", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivity(new Intent(this, TextActivity.class).putExtra("TEXT", typed));
		finish();
	}
}
