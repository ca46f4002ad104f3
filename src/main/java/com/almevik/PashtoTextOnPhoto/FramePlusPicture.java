/*
 * Runs a photo-frame editor screen. A photo from the camera or gallery goes through CropActivity
 * and is then decoded in the background into frame_view. Sticker drawables and text bitmaps are
 * added as draggable CollageViews on color_rel. Saving renders color_rel's drawing cache to a JPEG
 * that the share button then sends. Bottom panels swap through a two-step slide animation
 * coordinated by current_pannel and next_panel. The static fields frame_pic, IsResume and DEL_*
 * expose state outside the instance, and onResume adds a text view from TextActivity.btmobject
 * whenever IsResume is true.
 */
package com.almevik.PashtoTextOnPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.almevik.PashtoTextOnPhoto.Interface.DeleteListener;
import com.almevik.PashtoTextOnPhoto.Interface.DeleteViewListener;
import com.almevik.PashtoTextOnPhoto.imageview.AppConfigs;
import com.almevik.PashtoTextOnPhoto.imageview.StorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prophotoeffects.photolab.com.autolayout.AutoLayout;

/**
 * Implements DeleteListener through DeleteView, HoverView and EnableListener, which drive the
 * dustbin button btn_delete during drags; onClick handles every button registered in initialize.
 */
public class FramePlusPicture extends Activity implements View.OnClickListener, DeleteListener {
	Button camera, gallery, btn_save, btn_share, btn_flower,
			btn_delete, btn_islamic, btn_generla, btn_pic1, btn_pic2, btn_pic3,
			btn_pic4, btn_pic5, btn_pic6, btn_pic7, btn_pic8, btn_pic9, btn_pic10,
			btn_pic11, btn_pic12, btn_f1, btn_f2, btn_f3, btn_f4, btn_f5, btn_f6,
			btn_f7, btn_f8, btn_f9, btn_f10, btn_f11, btn_f12, btn_f13, btn_f14,
			btn_f15, btn_f16, add_image, btn_sticker, text_font, color_bg, image_button;
	RelativeLayout flower_pannel, islamic_pannel, general_pannel, sticker_pannel,
			framelayout, stkr_Main;
	/**
	 * Dustbin bounds in screen pixels, refreshed by EnableListener(true); they are static, so they
	 * can be read without a reference to this activity.
	 */
	public static float DEL_H, DEL_W, DEL_X, DEL_Y;
	Animation slideUp, slideDown;
	ProgressDialog LoadProgress, SaveProgress, pr_bar;
	private OpenBitmapAsyncTask openTask;
	/**
	 * Sticker and text views placed on color_rel, in the order they were added; the delete button
	 * pops the last entry, and DeleteView removes a given view. Images added through the
	 * add-images picker go to framelayout and are not put in this list.
	 */
	List<CollageView> customView;
	private ProgressDialog progress;
	AutoLayout auto;
	RelativeLayout main_panel, color_rel;
	/**
	 * Set to the live instance in onCreate.
	 */
	public static FramePlusPicture frame_pic;
	public ImageView frame_view, frame_image_view;
	/**
	 * When true at onResume, one text view is added from TextActivity.btmobject and the flag is
	 * cleared; camera, gallery and back presses reset it to false.
	 */
	public static Boolean IsResume = false;
	Bitmap bittext;
	File file;
	/**
	 * current_pannel is the panel on screen; next_panel is the target of a pending switch, read
	 * when slideDown ends and committed to current_pannel when slideUp starts.
	 */
	private PANEL current_pannel, next_panel;
	private String capturedPhoto;
	private String edited_photo;
	private String selected_photo;
	private Uri selected_uri, output_uri;
	private File saveLocation;
	private ImageView[] texts;


	private static enum PANEL {
		MAIN, STICKER, STICKERMAIN, ISLAMIC, FLOWER, GENERALS
	};

	/**
	 * Uses the tapped view's background drawable as the sticker image, so each sticker button's
	 * background is its own artwork.
	 */
	public void StickerClicked(View v) {
		AddStickerView(v.getBackground());
	}

	/**
	 * The sticker is sized to a quarter of frame_view's current size; for an 800x600 frame_view it
	 * is 200x150. Index -1 appends it, so it draws above earlier children.
	 */
	private CollageView AddStickerView(Drawable d) {
		final CollageView iv_sticker = new CollageView(getBaseContext());
		iv_sticker.setImageDrawable(d);
		iv_sticker.setOnTouchListener(new MultiTouchListener());

		color_rel.addView(iv_sticker, -1,
				new FrameLayout.LayoutParams(frame_view.getWidth() / 4,
						frame_view.getHeight() / 4));
		customView.add(iv_sticker);
		return iv_sticker;
	}

	/**
	 * Returns true when at least one installed activity answers the action with the default
	 * category.
	 */
	private boolean hasIntent(Context context, String action) {
		PackageManager packageManager = context.getPackageManager();
		Intent it = new Intent(action);
		List<ResolveInfo> lst = packageManager.queryIntentActivities(it,
				PackageManager.MATCH_DEFAULT_ONLY);
		return lst.size() > 0;
	}
	//Color Pichker
	int color = Color.WHITE;
	/**
	 * Bundle key under which capturedPhoto survives activity recreation.
	 */
	private final String IMG_CAPTURED_PATH = "IMG_CAPTURED_PATH";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_plus_picture);
		frame_pic = this;
		customView = new ArrayList<CollageView>();
		// initialize must run before the rest of onCreate, because it assigns frame_view and the
		// buttons used later.
		initialize();

		//Ads
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.intertitinal));
		FramePlusPicture.this.requestNewInterstitial();


		auto = new AutoLayout(getBaseContext(), FramePlusPicture.this, false);
		slideDown = AnimationUtils.loadAnimation(this, R.anim.disappear);
		slideUp = AnimationUtils.loadAnimation(this, R.anim.appear);
		slideDown.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			// First half of a panel switch: once the outgoing panel has slid out, it is hidden,
			// the target is shown and the target slides in.
			public void onAnimationEnd(Animation animation) {
				SwitchLayout(current_pannel, next_panel);
				PerformAnimation(next_panel, slideUp);
			}
		});
		slideUp.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				// current_pannel changes only when the incoming slide starts; until then, back
				// presses and clicks still see the old panel.
				current_pannel = next_panel;
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
			}
		});
		main_panel = (RelativeLayout) findViewById(R.id.main_pannel);
		color_rel = (RelativeLayout) findViewById(R.id.colorrelaive);
		flower_pannel = (RelativeLayout) findViewById(R.id.flower_pannel);
		islamic_pannel = (RelativeLayout) findViewById(R.id.islamic_pannel);
		general_pannel = (RelativeLayout) findViewById(R.id.general_pannel);
		stkr_Main = (RelativeLayout) findViewById(R.id.stikermain_pannel);
		// The screen starts on the main panel; SwitchLayout and onBackPressed rely on this value
		// being a real panel.
		current_pannel = PANEL.MAIN;
	}

	/**
	 * Hides the previous panel's view first, then shows the next one; when both are the same
	 * panel, the view ends up visible because the second switch runs last.
	 */
	private void SwitchLayout(PANEL previous, PANEL next) {
		switch (previous) {
			case MAIN:
				main_panel.setVisibility(View.GONE);
				break;
			case STICKER:
				sticker_pannel.setVisibility(View.GONE);
				break;
			case STICKERMAIN:
				stkr_Main.setVisibility(View.GONE);
				break;
			case ISLAMIC:
				islamic_pannel.setVisibility(View.GONE);
				break;
			case GENERALS:
				general_pannel.setVisibility(View.GONE);
				break;
			case FLOWER:
				flower_pannel.setVisibility(View.GONE);
				break;
			default:
				break;

		}
		switch (next) {
			case MAIN:
				main_panel.setVisibility(View.VISIBLE);
				break;
			case STICKER:
				sticker_pannel.setVisibility(View.VISIBLE);
				break;
			case STICKERMAIN:
				stkr_Main.setVisibility(View.VISIBLE);
				break;
			case ISLAMIC:
				islamic_pannel.setVisibility(View.VISIBLE);
				break;
			case GENERALS:
				general_pannel.setVisibility(View.VISIBLE);
				break;
			case FLOWER:
				flower_pannel.setVisibility(View.VISIBLE);
				break;
			default:
				break;

		}
	}

	/**
	 * Starts the given animation on the given panel
	 * */
	private void PerformAnimation(PANEL panel, Animation anim) {
		// Only the chosen panel's view animates; the listener attached to anim in onCreate decides
		// what follows.
		switch (panel) {
			case MAIN:
				main_panel.startAnimation(anim);
				break;
			case STICKER:
				sticker_pannel.startAnimation(anim);
				break;
			case STICKERMAIN:
				stkr_Main.startAnimation(anim);
				break;
			case ISLAMIC:
				islamic_pannel.startAnimation(anim);
				break;
			case GENERALS:
				general_pannel.startAnimation(anim);
				break;
			case FLOWER:
				flower_pannel.startAnimation(anim);
				break;
			default:
				break;

		}
	}

	private void initialize() {
		// Set at startup, so the camera button always attaches ImageViewTouchListener to
		// frame_view.
		fram_image = true;
		texts = new ImageView[5];

		frame_view = (ImageView) findViewById(R.id.image_movable_image_view);
		framelayout = (RelativeLayout) findViewById(R.id.fram_linear_layout);
		// frame9 is set as the background, while the frame buttons later replace only the image
		// resource on top of it.
		frame_view.setBackgroundResource(R.drawable.frame9);
		btn_sticker = (Button) findViewById(R.id.sticker);
		btn_flower = (Button) findViewById(R.id.flower);
		add_image = (Button) findViewById(R.id.btn_addimages);
		btn_islamic = (Button) findViewById(R.id.islamic);
		btn_generla = (Button) findViewById(R.id.generla);
		btn_flower.setOnClickListener(this);
		btn_islamic.setOnClickListener(this);
		btn_generla.setOnClickListener(this);
		text_font = (Button) findViewById(R.id.btn_font_text);
		color_bg = (Button) findViewById(R.id.colorbg);
		btn_save = (Button) findViewById(R.id.save);
		camera = (Button) findViewById(R.id.btn_camera);
		image_button = (Button) findViewById(R.id.btn_image_main);
		gallery = (Button) findViewById(R.id.btn_gallery);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_share = (Button) findViewById(R.id.share);
		btn_pic1 = (Button) findViewById(R.id.btn_pic1);
		btn_pic2 = (Button) findViewById(R.id.btn_pic2);
		btn_pic3 = (Button) findViewById(R.id.btn_pic3);
		btn_pic4 = (Button) findViewById(R.id.btn_pic4);
		btn_pic5 = (Button) findViewById(R.id.btn_pic5);
		btn_pic6 = (Button) findViewById(R.id.btn_pic6);
		btn_pic7 = (Button) findViewById(R.id.btn_pic7);
		btn_pic8 = (Button) findViewById(R.id.btn_pic8);
		btn_pic9 = (Button) findViewById(R.id.btn_pic9);
		btn_sticker.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		image_button.setOnClickListener(this);
		btn_sticker.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		text_font.setOnClickListener(this);
		camera.setOnClickListener(this);
		gallery.setOnClickListener(this);
		color_bg.setOnClickListener(this);
		add_image.setOnClickListener(this);
		btn_pic1.setOnClickListener(this);
		btn_pic2.setOnClickListener(this);
		btn_pic3.setOnClickListener(this);
		btn_pic4.setOnClickListener(this);
		btn_pic5.setOnClickListener(this);
		btn_pic6.setOnClickListener(this);
		btn_pic7.setOnClickListener(this);
		btn_pic8.setOnClickListener(this);
		btn_pic9.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Clears IsResume so a pending text is not added on return; at MAIN the activity finishes,
		// and from any other panel the back press slides back to MAIN instead.
		IsResume = false;
		if (current_pannel == PANEL.MAIN) {
			this.finish();
		} else if (current_pannel == PANEL.STICKER) {
			next_panel = PANEL.MAIN;
			PerformAnimation(PANEL.STICKER, slideDown);
		} else if (current_pannel == PANEL.STICKERMAIN) {
			next_panel = PANEL.MAIN;
			PerformAnimation(PANEL.STICKERMAIN, slideDown);
		} else if (current_pannel == PANEL.FLOWER) {
			next_panel = PANEL.MAIN;
			PerformAnimation(PANEL.FLOWER, slideDown);
		} else if (current_pannel == PANEL.GENERALS) {
			next_panel = PANEL.MAIN;
			PerformAnimation(PANEL.GENERALS, slideDown);
		} else if (current_pannel == PANEL.ISLAMIC) {
			next_panel = PANEL.MAIN;
			PerformAnimation(PANEL.ISLAMIC, slideDown);
		}
	}

	/**
	 * The view is removed from both containers because it may belong to either color_rel or
	 * framelayout; removeView does nothing for a view that is not a child.
	 */
	public void DeleteView(View v) {
		color_rel.removeView(v);
		framelayout.removeView(v);
		customView.remove(v);
		btn_delete.setBackgroundResource(R.drawable.dustbin);
	}

	public void HoverView() {
		btn_delete.setBackgroundResource(R.drawable.dustbinpressed);
	}

	/**
	 * When enabled, the dustbin's on-screen position and size are read at that moment. A 96x96
	 * button at (40, 1700) gives DEL_X=40, DEL_Y=1700, DEL_W=96, DEL_H=96.
	 */
	public void EnableListener(boolean enable) {
		if (enable) {
			btn_delete.setVisibility(View.VISIBLE);
			// Remember the dustbin bounds so dragged views can be tested against it
			int[] delCordinates = new int[2];
			btn_delete.getLocationOnScreen(delCordinates);
			DEL_X = delCordinates[0];
			DEL_Y = delCordinates[1];
			DEL_W = btn_delete.getWidth();
			DEL_H = btn_delete.getHeight();
		} else {
			btn_delete.setBackgroundResource(R.drawable.dustbin);
			btn_delete.setVisibility(View.INVISIBLE);
		}
	}

	public static DeleteViewListener del_view;
	InterstitialAd interstitial;

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_delete:
				// Undo-style delete: removes the most recently added sticker or text view and does
				// nothing when the list is empty.
				if (!customView.isEmpty()) {
					color_rel.removeView(customView.get(customView.size() - 1));
					customView.remove(customView.size() - 1);
				}
				break;
				case R.id.btn_camera:
					if (fram_image) {
						frame_view.setOnTouchListener(new ImageViewTouchListener());
					}
					takePhotoFromCamera();
					IsResume = false;
					break;
				case R.id.btn_gallery:
					// Gallery pick with request 156; its result is forwarded to CropActivity in
					// onActivityResult.
					Intent intentPick = new Intent();
					intentPick.setData(Uri
							.parse("content://media/external/images/media"));
					intentPick.setAction(Intent.ACTION_PICK);
					startActivityForResult(intentPick, 156);
					IsResume = false;
					break;
				// Each frame button replaces frame_view's image with one frame drawable.
				case R.id.btn_pic2:
					frame_view.setImageResource(R.drawable.frame2);
					break;
				case R.id.btn_pic3:
					frame_view.setImageResource(R.drawable.frame3);
					break;
				case R.id.btn_pic4:
					frame_view.setImageResource(R.drawable.frame4);
					break;
				case R.id.btn_pic5:
					frame_view.setImageResource(R.drawable.frame5);
					break;
				case R.id.btn_pic6:
					frame_view.setImageResource(R.drawable.frame6);
					break;
				case R.id.btn_pic7:
					frame_view.setImageResource(R.drawable.frame7);
					break;
				case R.id.btn_pic8:
					frame_view.setImageResource(R.drawable.frame8);
					break;
				case R.id.btn_pic9:
					frame_view.setImageResource(R.drawable.frame9);
					break;
				case R.id.btn_pic1:
					frame_view.setImageResource(R.drawable.frame1);
					break;
				// Category buttons start the outgoing slide of the current panel; the animation
				// listeners finish the switch to next_panel.
				case R.id.flower:
					next_panel = PANEL.FLOWER;
					PerformAnimation(current_pannel, slideDown);
					break;
				case R.id.islamic:
					next_panel = PANEL.ISLAMIC;
					PerformAnimation(current_pannel, slideDown);
					break;
				case R.id.generla:
					next_panel = PANEL.GENERALS;
					PerformAnimation(current_pannel, slideDown);
					break;
				case R.id.btn_image_main:
					// Skipped when already on MAIN, because sliding MAIN out and back in would
					// only flicker.
					if (current_pannel != PANEL.MAIN) {
						next_panel = PANEL.MAIN;
						PerformAnimation(current_pannel, slideDown);
					}
					break;
				case R.id.btn_addimages:
					// If an ad is ready, the picker opens only after the ad is closed, through
					// onAdClosed; otherwise it opens at once. setAdListener replaces any earlier
					// listener, so a close always runs the action of the button pressed last.
					if (interstitial.isLoaded()) {
						interstitial.show();
					} else
					{
						Intent intentPick2 = new Intent();
						intentPick2.setData(Uri.parse("content://media/external/images/media"));
						intentPick2.setAction(Intent.ACTION_PICK);
						startActivityForResult(intentPick2, 150);
					}
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {

							Intent intentPick2 = new Intent();
							intentPick2.setData(Uri.parse("content://media/external/images/media"));
							intentPick2.setAction(Intent.ACTION_PICK);
							startActivityForResult(intentPick2, 150);
							// A new ad is requested after each close, so the next press can show
							// one again.
							requestNewInterstitial();
						}
					});

					break;

				case R.id.btn_font_text:
					// LoadingDialogTask shows a progress dialog for about one second, independent of the ad
					// or the keyboard screen.
					new LoadingDialogTask().execute("Loading Data....");
					// Same ad gate as for adding images, but the action that follows is opening
					// KeyBoardActivity with a slide transition.
					if (interstitial.isLoaded()) {
						interstitial.show();
					} else {
						Intent intent = new Intent(this, KeyBoardActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.buttom_in, R.anim.top_out);
					}
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(getBaseContext(),KeyBoardActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.buttom_in, R.anim.top_out);
							requestNewInterstitial();
						}
					});

					break;
				case R.id.sticker:
					next_panel = PANEL.STICKERMAIN;
					PerformAnimation(current_pannel, slideDown);
					break;
				case R.id.colorbg:
					// The dialog opens on the last chosen colour. Inside onOk the parameter
					// shadows the field, so the field is written through FramePlusPicture.this.
					AmbilWarnaDialog showcolor = new AmbilWarnaDialog(this, color, new
							AmbilWarnaDialog.OnAmbilWarnaListener() {
								@Override
								public void onCancel(AmbilWarnaDialog dialog) {
								}

								@Override
								public void onOk(AmbilWarnaDialog dialog, int color) {
									color_rel.setBackgroundColor(color);
									FramePlusPicture.this.color = color;
								}
							});
					showcolor.show();
					break;
				case R.id.save:
					String location;
					// Saves under the PashtoTextOnPhoto folder on external storage when it is
					// mounted, otherwise under the app's private files directory; mkdirs also
					// creates missing parents.
					if (isSdPresent()) {
						File folder = new File(extStorageDirectory + newFolder);
						/*************** CREATE FOLDER ***************/
						if (!folder.exists()) {
							folder.mkdirs();
						}
						location = extStorageDirectory + newFolder;
					} else {
						try {
							File myNewFolder = new File(getFilesDir() + newFolder);
							if (!myNewFolder.exists()) {
								myNewFolder.mkdir();
							}
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "folder in sd card not found", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						location = getFilesDir() + newFolder;
				}
				Calendar c = Calendar.getInstance();
				// The file name uses the year, abbreviated month name, day, unpadded hour, minutes
				// and seconds, so saves made in different seconds get distinct names.
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMMddHmmss");
				String formattedDate = df.format(c.getTime());
				file = new File(location + "/" + formattedDate + ".9.JPEG");
				// try-with-resources closes the stream on every path. The bitmap is built from the
				// drawing cache before caching is switched off again, and it holds exactly what
				// color_rel currently shows, background colour included.
				try (FileOutputStream fos = new FileOutputStream(file)) {
					color_rel
							.setDrawingCacheEnabled(true);
					Bitmap b = Bitmap
							.createBitmap(color_rel
									.getDrawingCache());

					color_rel
							.setDrawingCacheEnabled(false);
					b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					Toast.makeText(getApplicationContext(), "Successfully saved", Toast.LENGTH_LONG).show();

				} catch (FileNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

				case R.id.share:
					try{

						// Shares the file from the most recent save; any failure while building or
						// starting the share shows the prompt to save first.
						Uri imageUri = Uri.fromFile(file);
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
						shareIntent.setType("image/jpeg");
						startActivity(Intent.createChooser(shareIntent, "Share Image"));

					}catch(Exception ee)
					{
						Toast.makeText(getBaseContext(),"Save Image First",Toast.LENGTH_SHORT).show();
					}

					break;

		}
	}

	/**
	 * True only when external storage is mounted read-write.
	 */
	public static boolean isSdPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private String extStorageDirectory = Environment.getExternalStorageDirectory()
			.toString();
	private String newFolder = "/PashtoTextOnPhoto";

	/**
	 * The camera app is told to write into a fresh cache file through EXTRA_OUTPUT. Its path is
	 * kept in capturedPhoto because the result for request 102 is read from that path, not from
	 * the returned intent.
	 */
	private void takePhotoFromCamera() {
		if (!hasIntent(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
			Toast.makeText(FramePlusPicture.this, "camera Not Available",
					Toast.LENGTH_SHORT).show();
		} else {
			Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File outPut = StorageUtils.createImageFile("PE_CAM_",
					StorageUtils.getCacheDirectory(), ".JPEG");
			if (outPut == null) {
				Toast.makeText(FramePlusPicture.this,
						"Failed to create temp file for camera",
						Toast.LENGTH_SHORT).show();
			}else {
				capturedPhoto = outPut.getAbsolutePath();
				takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outPut));
				takeIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				// Starts the capture only when some activity resolves the intent; otherwise the
				// click does nothing more.
				if (takeIntent.resolveActivity(getPackageManager()) != null) {
					startActivityForResult(takeIntent, 102);
				}
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Resets the flag after one insertion, so later resumes do not add the same text again.
		if (IsResume) {
			AddTextView();
			IsResume = false;
		}
	}

	int addedCount = 0;

	/**
	 * Adds the bitmap held in TextActivity.btmobject at its natural size, appended above earlier
	 * views and tracked in customView like stickers.
	 */
	public void AddTextView() {
		final CollageView iv_sticker = new CollageView(getBaseContext());
		iv_sticker.setImageBitmap(TextActivity.btmobject);
		iv_sticker.setOnTouchListener(new MultiTouchListener());
		color_rel.addView(iv_sticker,
				-1,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams
						.WRAP_CONTENT, FrameLayout.LayoutParams
						.WRAP_CONTENT));
		customView.add(iv_sticker);
		addedCount++;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the camera output path across recreation while the camera app is in front, so
		// request 102 can still find its file.
		outState.putString(IMG_CAPTURED_PATH, capturedPhoto);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		capturedPhoto = savedInstanceState.getString(IMG_CAPTURED_PATH);
	}

	/**
	 * Loads the next ad; isLoaded stays false until the load completes.
	 */
	public void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 102:
					Bundle bundleCam = new Bundle();
					bundleCam.putString("SELECTED_PHOTO", capturedPhoto);
					Intent edtor = new Intent(FramePlusPicture.this, CropActivity.class);
					edtor.putExtras(bundleCam);
					startActivityForResult(edtor, 202);
					break;

				case 150://For Add Images
					Uri selectedPhoto2 = data.getData();
					String filePath2 = StorageUtils.getPathFromUri(selectedPhoto2,
							FramePlusPicture.this);
					final CollageView newImage = new CollageView(getBaseContext());
					newImage.setMaxHeight(30);
					newImage.setMaxWidth(30);
					OpenBitmapAsyncTask task2 = new OpenBitmapAsyncTask.Builder
							(FramePlusPicture.this, filePath2).setImageView
							(newImage).setRequestSize(AppConfigs.getInstance
							().deviceWidth, AppConfigs.getInstance().deviceHeight)
							.setProgress
									(progress).build();
					// The task decodes in the background and sets the bitmap on newImage when done.
					task2.execute();
					newImage.setOnTouchListener(new MultiTouchListener());
					// The added image gets a quarter of frame_view's size, like stickers, but it
					// is placed on framelayout and not tracked in customView.
					framelayout.addView(newImage, -1,
							new FrameLayout.LayoutParams(frame_view.getWidth() / 4,
									frame_view.getHeight() / 4));
					break;

				case 156:
					Uri selectedPhoto = data.getData();
					String filePath = StorageUtils.getPathFromUri(selectedPhoto,
							FramePlusPicture.this);
					Bundle bundle = new Bundle();
					bundle.putString("SELECTED_PHOTO", filePath);
					Intent editor = new Intent(FramePlusPicture.this, CropActivity.class);
					editor.putExtras(bundle);
					startActivityForResult(editor, 202);
					break;

			}
			// Request 202 has no case in the switch above and is handled here after it.
			if (requestCode == 202) {

				selected_photo = data.getStringExtra("SELECTED_PHOTO");

				// A missing or empty path from CropActivity leaves frame_view unchanged.
				if (selected_photo != null && !selected_photo.equals("")) {
					File select_f = new File(selected_photo);
					selected_uri = Uri.fromFile(select_f);
					// The edited path is the cache directory plus the same file name as the
					// selected photo.
					edited_photo = StorageUtils.getCacheDirectory().getPath() + "/" + select_f.getName();
					File edited_f = new File(edited_photo);
					output_uri = Uri.fromFile(edited_f);
					openTask = new OpenBitmapAsyncTask
							.Builder(FramePlusPicture.this,
							selected_photo).setImageView(
							frame_view)
							.setRequestSize(AppConfigs
									.getInstance().deviceWidth,
							AppConfigs.getInstance()
									.deviceHeight)
							.setProgress(progress).build();
					// The chosen photo is decoded in the background into frame_view.
					openTask.execute();

					Log.v("Selected", selected_photo);
				}
			}
		}
	}

	/**
	 * Shows a progress dialog on the UI thread, waits about one second on a background thread, and
	 * then dismisses the dialog; pr_bar is the field shared between onPreExecute and
	 * onPostExecute.
	 */
	public class LoadingDialogTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			if (pr_bar.isShowing()) {
				pr_bar.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pr_bar = ProgressDialog.show(FramePlusPicture.this, "UrduPost",
					"LoadingData...");
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}

	/**
	 * Field initializers run when the object is constructed, before onCreate, so the true assigned
	 * in initialize overrides this false.
	 */
	boolean fram_image = false;
}
