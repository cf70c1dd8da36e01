/*
 * Shows a player profile screen in two modes, chosen by the launching intent: the user's own
 * profile or another player's. onCreate sizes every view by scaling 1280x720 reference values to
 * the shared AppHelper dimensions, then calls loadProfile to fill in the name, chips, stats and
 * picture from BetRecordStore and PreferenceManager. For the user's own profile, the
 * change-picture button runs a chain: requestNextPermission asks for the required permissions one
 * at a time, then showAvatarDialog offers gallery or camera. onActivityResult takes each result
 * and passes it to the crop screen, then stores the cropped picture path. The permission index and
 * the message handler are static, so they are shared across instances of this activity.
 */
package com.talsavo.desimindi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import ads.internal.ProfileMessageCallback;
import ads.internal.PermissionDeniedOkListener;
import ads.internal.EditNameOkListener;
import ads.internal.MessageOkListener;
import ads.internal.GalleryClickListener;
import ads.internal.CameraClickListener;
import ads.internal.CancelClickListener;
import ads.internal.LayoutHelper;
import ads.internal.BetRecordStore;
import ads.internal.AppHelper;
import ads.internal.FontLoader;
import ads.internal.PermissionChecker;
import ads.internal.SoundPlayer;
import ads.internal.PermissionRequester;

public class ProfileActivity extends Activity implements OnClickListener {

	// User picture
	public CircularImageView userImage;
	public TextView nameText;
	public ImageView chipsIcon;

	public TextView chipsText;
	public TextView titleTxt;
	public Button changeProfileButton;
	public ImageView changeNameIcon;
	public ImageView userStatisticsPatti;
	public FrameLayout userFrame;
	public LinearLayout userStatisticsFrame;
	public ImageView verticalDivider;
	public TextView userStatisticsText;
	public LinearLayout userChips;
	/**
	 * Read from the "MyProfile" intent extra in onCreate. It picks the layout branch, the chips
	 * icon, which controls stay visible, and whether loadProfile uses the saved user name and
	 * picture or the stored avatar number.
	 */
	public boolean myProfile = true;
	public ImageView closeButton;
	public SoundPlayer soundPlayer;
	/**
	 * Supplies the key/value map that loadProfile reads, using the AppHelper key names.
	 */
	public BetRecordStore userDataLoader;
	// Files
	public File tempPhotoFile;
	/**
	 * Both photo files are assigned only at the end of onCreate. Before that they are null, so
	 * startCropActivity and the gallery copy in onActivityResult rely on onCreate having finished.
	 */
	public File croppedFile;
	public FontLoader fontLoader;
	/**
	 * Time in elapsedRealtime milliseconds of the last click that onClick accepted. Clicks ignored
	 * by the one-second guard do not update it.
	 */
	public long lastClickTime = 0;
	/**
	 * Static, so code outside this instance can reach it. It is created in onCreate with a
	 * ProfileMessageCallback bound to this activity and set back to null in onDestroy.
	 */
	public static Handler handler;

	public ImageView profileTitleUnderline;
	public LinearLayout myChipsLinear;
	public TextView myChipsText;
	public TextView youHaveText;
	public ImageView myChipsIcon;
	public FrameLayout statisticsDataFrame;
	public LinearLayout topLinear;
	public LinearLayout statisticsDataLinear1;
	public LinearLayout statisticsDataLinear2;
	public LinearLayout gamePlayedLinear;
	public TextView gamesPlayedValue;
	public TextView gamesPlayedTxt;
	public TextView gamesWonValue;
	public TextView gamesWonTxt;
	public TextView bigWonValue;
	public TextView bigWonTxt;
	public ImageView beforeMyChipLine;
	public AppHelper appHelper = AppHelper.getInstance();
	/**
	 * Read from the "FromWhere" extra only for the user's own profile. When true, the picture and
	 * name controls are hidden.
	 */
	public boolean fromWhere = true;
	/**
	 * The other player's ID, read from the "ID" extra when myProfile is false, and passed to
	 * loadProfile.
	 */
	public String userId;

	/**
	 * Checked in order by requestNextPermission. Its length of six must match
	 * permissionRequestCodes, which is indexed by the same position.
	 */
	public String[] requiredPermissions = new String[] {
			Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.WAKE_LOCK,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.VIBRATE,
			Manifest.permission.READ_EXTERNAL_STORAGE

	};

	// Index into requiredPermissions of the next permission to check
	public static int permissionIndex;
	/**
	 * Request code for each entry of requiredPermissions at the same index.
	 * onRequestPermissionsResult does not look at these codes; it relies on permissionIndex
	 * instead.
	 */
	public static int[] permissionRequestCodes = new int[] { 3001, 3002, 3003, 3005, 3008, 3010 };

	/**
	 * Builds the Gallery/Camera/Cancel picker on the shared alert_dialog layout. The dialog cannot
	 * be cancelled, so one of the three listeners must dismiss it.
	 */
	public final void showAvatarDialog() {
		final Dialog dialog = new Dialog(ProfileActivity.this, R.style.Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		ImageView line = (ImageView) dialog.findViewById(R.id.line);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button galleryButton = (Button) dialog.findViewById(R.id.button1);
		Button cameraButton = (Button) dialog.findViewById(R.id.button2);
		Button cancelButton = (Button) dialog.findViewById(R.id.button3);

		// Text sizes are set in raw pixels from AppHelper.scaleWidth, so they follow the current
		// screen width instead of the density scaling of sp units.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(40f));
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(35f));
		galleryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));
		cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));

		title.setTypeface(fontLoader.typeface);
		message.setTypeface(fontLoader.typeface);
		galleryButton.setTypeface(fontLoader.typeface);
		cameraButton.setTypeface(fontLoader.typeface);
		cancelButton.setTypeface(fontLoader.typeface);

		cancelButton.setText("Cancel");
		galleryButton.setText("Gallery");
		cameraButton.setText("Camera");
		title.setText("Profile Pic!");
		message.setText("Select Avatar from");

		galleryButton.setVisibility(View.VISIBLE);
		cameraButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		// The pattern here is reference value times base size over reference size. For example,
		// with baseWidth 1920, 650 * 1920 / 1280 = 975 px for the inner box. The first frame works
		// out to exactly baseWidth by baseHeight, so it covers the whole screen.
		mainFrame.setLayoutParams(new FrameLayout.LayoutParams(1280 * appHelper.baseWidth / 1280, 720 * appHelper.baseHeight / 720, Gravity.CENTER));
		mainLinear.setLayoutParams(new FrameLayout.LayoutParams(650 * appHelper.baseWidth / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// The height keeps the line's 160:6 proportion from the scaled width. At baseWidth 1920
		// the width is 240 and the height is 6 * 240 / 160 = 9. Multiplying before dividing keeps
		// integer truncation small.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(160 * appHelper.baseWidth / 1280, 6 * (160 * appHelper.baseWidth / 1280) / 160);
		layoutParams.bottomMargin = 15;
		layoutParams.topMargin = 15;
		layoutParams = LayoutHelper.applyParams(line, layoutParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 15 * appHelper.baseHeight / 720;
		layoutParams.bottomMargin = 15 * appHelper.baseHeight / 720;
		message.setLayoutParams(layoutParams);

		// The 210x80 button size is scaled from the width. Its top margin is one fifth of the
		// button height, for example 120 / 5 = 24 px at baseWidth 1920.
		layoutParams = new LinearLayout.LayoutParams(210 * appHelper.baseWidth / 1280, 80 * (210 * appHelper.baseWidth / 1280) / 210);
		layoutParams.topMargin = (80 * (210 * appHelper.baseWidth / 1280) / 210) / 5;
		galleryButton.setLayoutParams(layoutParams);
		// galleryButton and cancelButton share one LayoutParams object, so changing it changes both.
		cancelButton.setLayoutParams(layoutParams);

		// The camera button gets its own params object so that its larger top margin (a quarter of
		// the height) and its left gap (a tenth of the width) do not spread to the shared
		// gallery/cancel params.
		LinearLayout.LayoutParams cameraParams = new LinearLayout.LayoutParams(210 * appHelper.baseWidth / 1280, 80 * (210 * appHelper.baseWidth / 1280) / 210);
		cameraParams.topMargin = (80 * (210 * appHelper.baseWidth / 1280) / 210) / 4;
		cameraParams.leftMargin = (210 * appHelper.baseWidth / 1280) / 10;
		cameraButton.setLayoutParams(cameraParams);

		// Each listener receives the activity and the dialog. What the gallery and camera choices
		// launch is handled in those classes, and their results come back through
		// onActivityResult.
		galleryButton.setOnClickListener(new GalleryClickListener(this, dialog));
		cameraButton.setOnClickListener(new CameraClickListener(this, dialog));
		cancelButton.setOnClickListener(new CancelClickListener(this, dialog));

		// Skipped while the activity is finishing, because the window would no longer be valid for
		// showing a dialog.
		if (!ProfileActivity.this.isFinishing())
			AppHelper.showDialogSafely(dialog);
	}

	/**
	 * Runs only for RESULT_OK, so cancelled pickers and crops change nothing. Request code 1 is
	 * the gallery, 2 the camera and 3 the crop screen. An OutOfMemoryError anywhere in the chain
	 * is caught and ignored, so a picture too large to decode leaves the current avatar unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == 1) {
					// Picked from the gallery: copy the picture, then crop it
					try {
						// The picked item is a content Uri, so it is read through the content
						// resolver rather than as a file path.
						InputStream inputStream = getContentResolver().openInputStream(data.getData());
						try {
							FileOutputStream fileOutputStream = new FileOutputStream(croppedFile);
							// Copies in 1024-byte chunks until read returns -1 at end of stream.
							// Only the bytes actually read are written each time, so the last
							// short chunk is not padded.
							byte buffer[] = new byte[1024];
							int bytesRead;
							while ((bytesRead = inputStream.read(buffer)) != -1) {
								fileOutputStream.write(buffer, 0, bytesRead);
							}
							fileOutputStream.close();
							inputStream.close();
							// Cropping starts only after both streams are closed, so the copied
							// file is complete when the crop screen opens.
							startCropActivity();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (FileNotFoundException e) {
						try {
							getContentResolver().openInputStream(Uri.fromFile(new File(getRealPathFromUri(getApplicationContext(), data.getData()))));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						e.printStackTrace();
					}

				} else if (requestCode == 2) {
					// For the camera, the picture is expected to be in place already, so the crop
					// screen is opened directly.
					startCropActivity();
				} else if (requestCode == 3) {
					// Result of the crop screen
					String path = data.getStringExtra("image-path");
					// A crop result without an "image-path" extra is ignored.
					if (path != null) {
						// Saves the new path under USER_PICTURE with commit, so the write is
						// finished before getUserPicture reads it back on the next line. The
						// StartActivity flag marks that a new avatar is waiting.
						StartActivity.avatarPending = true;
						PreferenceManager.editor.putString("USER_PICTURE", path).commit();
						path = PreferenceManager.getUserPicture();

						try {
							Bitmap userBitmap = BitmapFactory.decodeFile(path);
							// The image is scaled to a fixed 256x256 without filtering, matching
							// what loadProfile does on later visits. Decode failures are swallowed
							// and leave the old picture.
							userImage.setImageBitmap(Bitmap.createScaledBitmap(userBitmap, 256, 256, false));
						} catch (Exception e) {
						}
					}
				}
			} catch (OutOfMemoryError e) {
			}
		}
	}

	/**
	 * Maps a media content Uri to a file system path through the MediaStore DATA column, reading
	 * only the first row. getColumnIndexOrThrow throws IllegalArgumentException if the provider
	 * has no such column.
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = {MediaStore.Images.Media.DATA};
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(columnIndex);
		} finally {
			// The finally block closes the cursor on both the return path and the exception path.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Shows a cancel-proof dialog with a single button, built on the same layout and scaling as
	 * the other dialogs in this class.
	 */
	public final void showMessageDialog(String dialogTitle, String dialogMessage, String buttonText) {
		final Dialog dialog = new Dialog(ProfileActivity.this, R.style.Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView title = (TextView) dialog.findViewById(R.id.title);
		ImageView line = (ImageView) dialog.findViewById(R.id.line);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button okButton = (Button) dialog.findViewById(R.id.button1);

		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(40f));
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));

		title.setTypeface(fontLoader.typeface);
		message.setTypeface(fontLoader.typeface);
		okButton.setTypeface(fontLoader.typeface);

		// Appending an empty string turns a null argument into the text "null" instead of passing
		// null to setText.
		title.setText(dialogTitle + "");
		message.setText(dialogMessage + "");
		okButton.setText(buttonText + "");

		mainFrame.setLayoutParams(new FrameLayout.LayoutParams(1280 * appHelper.baseWidth / 1280, 720 * appHelper.baseHeight / 720, Gravity.CENTER));
		mainLinear.setLayoutParams(new FrameLayout.LayoutParams(650 * appHelper.baseWidth / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(160 * appHelper.baseWidth / 1280, 6 * (160 * appHelper.baseWidth / 1280) / 160);
		layoutParams.bottomMargin = 15;
		layoutParams.topMargin = 15;
		layoutParams = LayoutHelper.applyParams(line, layoutParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 15 * appHelper.baseHeight / 720;
		layoutParams.bottomMargin = 15 * appHelper.baseHeight / 720;
		message.setLayoutParams(layoutParams);

		// This 177x77 button size, with a top margin of one fifth of its height, is shared by
		// every one-button dialog in this class.
		layoutParams = new LinearLayout.LayoutParams(177 * appHelper.baseWidth / 1280, 77 * (177 * appHelper.baseWidth / 1280) / 177);
		layoutParams.topMargin = (77 * (177 * appHelper.baseWidth / 1280) / 177) / 5;
		okButton.setLayoutParams(layoutParams);

		okButton.setOnClickListener(new MessageOkListener(this, dialog));

		// Unlike the avatar and name dialogs, this one is shown without an isFinishing check.
		AppHelper.showDialogSafely(dialog);
	}

	/**
	 * Handles clicks on the screen's own views. A click within one second of the last accepted
	 * click is dropped. For example, if the last click was at 5000 ms, a click at 5600 ms (a gap
	 * of 600) is ignored, and one at 6100 ms is handled.
	 */
	@Override
	public void onClick(View v) {
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		if (v == closeButton) {

			soundPlayer.playClickSound();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);

		} else if (v == changeProfileButton) {
			soundPlayer.playClickSound();

			// The permission chain runs only for the user's own profile. When it completes it
			// opens the avatar dialog.
			if (myProfile) {
				requestNextPermission();
			}

		} else if (v == userChips || v == chipsIcon || v == chipsText) {

			if (myProfile) {

			}

		} else if (v == changeNameIcon) {

			soundPlayer.playClickSound();
			// Reuses alert_dialog as a text-entry dialog: the message is hidden, the edit_name
			// field is shown, and the field is filled with the saved user name.
			final Dialog dialog = new Dialog(ProfileActivity.this, R.style.Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_dialog);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);

			Button okButton = (Button) dialog.findViewById(R.id.button1);
			final EditText editName = (EditText) dialog.findViewById(R.id.edit_name);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(40f));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));
			editName.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));
			okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));

			title.setTypeface(fontLoader.typeface);
			editName.setTypeface(fontLoader.typeface);
			okButton.setTypeface(fontLoader.typeface);

			message.setVisibility(View.GONE);
			editName.setVisibility(View.VISIBLE);

			title.setText("Edit Name");
			okButton.setText("OK");
			editName.setText(PreferenceManager.getUserName() + "");

			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(1280 * appHelper.baseWidth / 1280, 720 * appHelper.baseHeight / 720, Gravity.CENTER));
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(650 * appHelper.baseWidth / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(160 * appHelper.baseWidth / 1280, 6 * (160 * appHelper.baseWidth / 1280) / 160);
			layoutParams.bottomMargin = 15;
			layoutParams.topMargin = 15;
			line.setLayoutParams(layoutParams);

			// The input field is 550x60 at reference size, with its height kept in proportion to
			// the scaled width.
			layoutParams = new LinearLayout.LayoutParams(550 * appHelper.baseWidth / 1280, 60 * (550 * appHelper.baseWidth / 1280) / 550);
			layoutParams.bottomMargin = 15;
			layoutParams.topMargin = 15;
			editName.setLayoutParams(layoutParams);

			// Horizontal padding is 15 reference pixels scaled by width, for example 22 px at
			// baseWidth 1920. Top and bottom padding are 0.
			int editNamePadding = (15 * appHelper.baseWidth / 1280);
			editName.setPadding(editNamePadding, 0, editNamePadding, 0);

			layoutParams = new LinearLayout.LayoutParams(177 * appHelper.baseWidth / 1280, 77 * (177 * appHelper.baseWidth / 1280) / 177);
			layoutParams.topMargin = (77 * (177 * appHelper.baseWidth / 1280) / 177) / 5;
			okButton.setLayoutParams(layoutParams);

			// EditNameOkListener receives the field and the dialog. onResume reads the name back
			// from PreferenceManager, so a saved name appears when this screen resumes.
			okButton.setOnClickListener(new EditNameOkListener(this, editName, dialog));

			if (!ProfileActivity.this.isFinishing())
				AppHelper.showDialogSafely(dialog);
		}

	}

	/**
	 * Builds the screen in a fixed order. Helpers are created first, because the views and
	 * loadProfile depend on them; then views are looked up and sized; then listeners are attached;
	 * then loadProfile runs; and last the photo files are chosen.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try {
			// Calls this activity's own onTrimMemory callback with a low-memory level before the
			// screen's images are loaded.
			onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		fontLoader = new FontLoader(getAssets());
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		userDataLoader = new BetRecordStore(getApplicationContext());
		// The static handler is replaced on each creation, so it always points to the most
		// recently created instance.
		handler = new Handler(new ProfileMessageCallback(this));
		// getExtras must not be null, so the launching intent has to carry extras. A missing
		// "MyProfile" key reads as false, which selects the other-player mode.
		myProfile = getIntent().getExtras().getBoolean("MyProfile");

		profileTitleUnderline = (ImageView) findViewById(R.id.profile_title_underline);

		beforeMyChipLine = (ImageView) findViewById(R.id.beforemychipline);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		myChipsText = (TextView) findViewById(R.id.mychips_text);
		myChipsLinear = (LinearLayout) findViewById(R.id.my_chips_linear);
		myChipsIcon = (ImageView) findViewById(R.id.mychips_icon);
		youHaveText = (TextView) findViewById(R.id.you_have);

		FrameLayout mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		userFrame = (FrameLayout) findViewById(R.id.user_frame);

		userStatisticsFrame = (LinearLayout) findViewById(R.id.user_statistics_frame);
		nameText = (TextView) findViewById(R.id.title);
		chipsText = (TextView) findViewById(R.id.chips_text);
		userStatisticsText = (TextView) findViewById(R.id.user_statistics_text);

		closeButton = (ImageView) findViewById(R.id.close);
		changeProfileButton = (Button) findViewById(R.id.change_profile);
		verticalDivider = (ImageView) findViewById(R.id.vertical_devider);
		chipsIcon = (ImageView) findViewById(R.id.chips_icon);
		userStatisticsPatti = (ImageView) findViewById(R.id.user_statistics_patti);
		// The cast and the later userImage calls are each wrapped in try blocks, so a problem with
		// the circular image view does not stop the rest of setup.
		try {
			userImage = (CircularImageView) findViewById(R.id.user_image);
		} catch (Exception e) {
		}

		userChips = (LinearLayout) findViewById(R.id.user_chips);
		changeNameIcon = (ImageView) findViewById(R.id.change_name);

		topLinear = (LinearLayout) findViewById(R.id.top_linear);
		statisticsDataFrame = (FrameLayout) findViewById(R.id.statistics_data_main_frame);
		LinearLayout statisticsDataMainLinear = (LinearLayout) findViewById(R.id.statistics_data_main_linear);
		statisticsDataLinear1 = (LinearLayout) findViewById(R.id.statistics_data_linear1);
		statisticsDataLinear2 = (LinearLayout) findViewById(R.id.statistics_data_linear2);
		LinearLayout gameWinLinear = (LinearLayout) findViewById(R.id.game_win_linear);
		gamePlayedLinear = (LinearLayout) findViewById(R.id.game_played_linear);
		LinearLayout bigWonLinear = (LinearLayout) findViewById(R.id.big_won_linear);
		gamesWonTxt = (TextView) findViewById(R.id.games_won_txt);
		gamesWonValue = (TextView) findViewById(R.id.games_won_value);
		gamesPlayedTxt = (TextView) findViewById(R.id.games_played_txt);
		gamesPlayedValue = (TextView) findViewById(R.id.games_played_value);
		bigWonTxt = (TextView) findViewById(R.id.big_won_txt);
		bigWonValue = (TextView) findViewById(R.id.big_won_value);
		ImageView gamewonUnderline = (ImageView) findViewById(R.id.gamewon_underline);
		ImageView gamesplayedUnderline = (ImageView) findViewById(R.id.gamesplayed_underline);
		ImageView bigwonUnderline = (ImageView) findViewById(R.id.bigwon_underline);

		// These params are changed in place and never set again, so the new margins take effect
		// through the view's existing layout params object.
		FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) statisticsDataFrame.getLayoutParams();
		frameParams.topMargin = 240 * appHelper.baseHeight / 720;
		frameParams.rightMargin = appHelper.scaleWidthInt(220);

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statisticsDataLinear1.getLayoutParams();
		linearParams.width = appHelper.scaleWidthInt(400);
		linearParams.bottomMargin = appHelper.scaleWidthInt(50);
		// The first stats row's params object is also given to the second row, so both rows share
		// the same width and margin.
		statisticsDataLinear2.setLayoutParams(linearParams);

		linearParams = (LinearLayout.LayoutParams) gamePlayedLinear.getLayoutParams();
		linearParams.leftMargin = appHelper.scaleWidthInt(30);

		gamesWonTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		gamesWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		gamesPlayedTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		gamesPlayedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		bigWonTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		bigWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));

		gamesWonTxt.setTypeface(fontLoader.typeface);
		gamesWonValue.setTypeface(fontLoader.typeface);
		gamesPlayedTxt.setTypeface(fontLoader.typeface);
		gamesPlayedValue.setTypeface(fontLoader.typeface);
		bigWonTxt.setTypeface(fontLoader.typeface);
		bigWonValue.setTypeface(fontLoader.typeface);

		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(35));
		titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(42));
		myChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(50));

		myChipsText.setTypeface(fontLoader.typeface);
		youHaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(24));
		youHaveText.setTypeface(fontLoader.typeface);
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(32));
		userStatisticsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));

		// The border width is 3 reference pixels scaled by width and cast to int. For example, 3 *
		// 1920 / 1280 = 4.5 becomes 4.
		try {
			userImage.setBorderWidth((int) appHelper.scaleWidth(3.0f));
		} catch (Exception e) {
			e.printStackTrace();
		}
		nameText.setTypeface(fontLoader.typeface);
		titleTxt.setTypeface(fontLoader.typeface);
		chipsText.setTypeface(fontLoader.typeface);
		userStatisticsText.setTypeface(fontLoader.typeface);

		// The close button keeps its 84:83 proportion and sits in the top right corner. At
		// baseWidth 1920 it is 126 by 124 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(84 * appHelper.baseWidth / 1280, (84 * appHelper.baseWidth / 1280) * 83 / 84, Gravity.TOP | Gravity.RIGHT);
		layoutParams.rightMargin = (18 * appHelper.baseWidth / 1280);
		layoutParams.topMargin = (14 * appHelper.baseHeight / 720);
		closeButton.setLayoutParams(layoutParams);

		layoutParams = new FrameLayout.LayoutParams(330 * appHelper.baseHeight / 720 * 2 / 350, 330 * appHelper.baseHeight / 720, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		layoutParams.topMargin = 150 * appHelper.baseHeight / 720;
		layoutParams.rightMargin = appHelper.scaleWidthInt(90);

		layoutParams = LayoutHelper.applyParams(verticalDivider, layoutParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		layoutParams.topMargin = 35 * appHelper.baseHeight / 720;
		layoutParams = LayoutHelper.applyParams(titleTxt, layoutParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
		layoutParams.bottomMargin = 220 * appHelper.baseHeight / 720;
		layoutParams.leftMargin = 230 * appHelper.baseHeight / 720;
		topLinear.setLayoutParams(layoutParams);

		// Mutated in place. Width and height use their own axes, but the top margin is scaled by
		// width.
		layoutParams = (LayoutParams) profileTitleUnderline.getLayoutParams();
		layoutParams.width = 650 * appHelper.baseWidth / 1280;
		layoutParams.height = 25 * appHelper.baseHeight / 720;
		layoutParams.topMargin = 80 * appHelper.baseWidth / 1280;

		LinearLayout.LayoutParams changeNameParams = new LinearLayout.LayoutParams(36 * appHelper.baseWidth / 1280, 36 * appHelper.baseWidth / 1280);
		changeNameParams.leftMargin = 36 * appHelper.baseWidth / 1280 / 3;
		changeNameIcon.setLayoutParams(changeNameParams);

		// The user frame is a 300-reference square sized by width on both sides, so it stays
		// square on any aspect ratio.
		layoutParams = new FrameLayout.LayoutParams(300 * appHelper.baseWidth / 1280, (300 * appHelper.baseWidth / 1280), Gravity.TOP | Gravity.LEFT);
		layoutParams.leftMargin = 180 * appHelper.baseWidth / 1280;
		layoutParams.topMargin = 160 * appHelper.baseHeight / 720;
		userFrame.setLayoutParams(layoutParams);

		layoutParams = new FrameLayout.LayoutParams(300 * appHelper.baseWidth / 1280, (300 * appHelper.baseWidth / 1280), Gravity.CENTER);
		try {
			userImage.setLayoutParams(layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		layoutParams = new FrameLayout.LayoutParams(appHelper.scaleWidthInt(230), 63 * appHelper.baseWidth / 1280, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		changeProfileButton.setLayoutParams(layoutParams);
		changeProfileButton.setPadding(0, 0, 0, appHelper.scaleWidthInt(10));

		// Only the chips box, the stats frame and the divider line differ between the two modes;
		// the rest of the layout is shared.
		if (myProfile) {

			layoutParams = new FrameLayout.LayoutParams(253 * appHelper.baseWidth / 1280, (253 * appHelper.baseWidth / 1280) * 81 / 253, Gravity.LEFT | Gravity.TOP);
			layoutParams.leftMargin = 15 * appHelper.baseWidth / 1280;
			layoutParams.topMargin = 15 * appHelper.baseWidth / 1280;
			userChips.setLayoutParams(layoutParams);

			layoutParams = new FrameLayout.LayoutParams(253 * appHelper.baseWidth / 1280, (253 * appHelper.baseWidth / 1280) * 203 / 253, Gravity.LEFT | Gravity.TOP);
			layoutParams.leftMargin = 707 * appHelper.baseWidth / 1280;
			layoutParams.topMargin = 282 * appHelper.baseHeight / 720;

			// The divider height is 2 reference pixels in proportion to its width. At baseWidth
			// 1920 the width is 1002 and the height is 2 * 1002 / 668 = 3.
			int width = 668 * appHelper.baseWidth / 1280;
			int height = 2 * width / 668;

			layoutParams = new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
			layoutParams.topMargin = 175 * appHelper.baseHeight / 720;
			layoutParams.rightMargin = appHelper.scaleWidthInt(60);
			userStatisticsFrame.setLayoutParams(layoutParams);

			LinearLayout.LayoutParams pattiParams = new LinearLayout.LayoutParams(width, height);
			pattiParams.gravity = Gravity.CENTER;
			pattiParams.topMargin = appHelper.scaleWidthInt(8);
			layoutParams = LayoutHelper.applyParams(userStatisticsPatti, pattiParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
			layoutParams.topMargin = 240 * appHelper.baseHeight / 720;
			layoutParams.rightMargin = appHelper.scaleWidthInt(40);

		} else {
			// For another player, the chips box moves next to the picture and the stats frame is
			// placed centred near the bottom, using a wider 1085-reference divider.
			layoutParams = new FrameLayout.LayoutParams(253 * appHelper.baseWidth / 1280, (253 * appHelper.baseWidth / 1280) * 81 / 253, Gravity.LEFT | Gravity.TOP);

			layoutParams.leftMargin = 707 * appHelper.baseWidth / 1280;
			layoutParams.topMargin = 182 * appHelper.baseHeight / 720;
			userChips.setLayoutParams(layoutParams);

			LinearLayout.LayoutParams chipsIconParams = new LinearLayout.LayoutParams(21 * appHelper.baseWidth / 1280, (21 * appHelper.baseWidth / 1280) * 22 / 21);
			chipsIconParams.rightMargin = 21 * appHelper.baseWidth / 1280 / 2;
			chipsIcon.setLayoutParams(chipsIconParams);

			int width = 1085 * appHelper.baseWidth / 1280;
			int height = 2 * width / 1085;

			layoutParams = new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			layoutParams.topMargin = 545 * appHelper.baseHeight / 720;
			userStatisticsFrame.setLayoutParams(layoutParams);

			LinearLayout.LayoutParams pattiParams = new LinearLayout.LayoutParams(width, height);
			pattiParams.gravity = Gravity.CENTER;
			layoutParams = LayoutHelper.applyParams(userStatisticsPatti, pattiParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			layoutParams.topMargin = 594 * appHelper.baseHeight / 720;
		}

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(appHelper.scaleWidthInt(200), appHelper.scaleWidthInt(2));
		layoutParams1.leftMargin = 3;
		layoutParams1.topMargin = appHelper.scaleWidthInt(10);
		layoutParams1.bottomMargin = appHelper.scaleWidthInt(20);

		// The icon keeps a 32:34 proportion. Its right gap is half its width and it is aligned to
		// the bottom of its row.
		LinearLayout.LayoutParams chipsRowParams = new LinearLayout.LayoutParams(32 * appHelper.baseWidth / 1280, (32 * appHelper.baseWidth / 1280) * 34 / 32);
		chipsRowParams.rightMargin = 32 * appHelper.baseWidth / 1280 / 2;
		chipsRowParams.bottomMargin = appHelper.scaleWidthInt(10);
		chipsRowParams.gravity = Gravity.BOTTOM;
		myChipsIcon.setLayoutParams(chipsRowParams);

		FrameLayout.LayoutParams myChipsParams = new FrameLayout.LayoutParams(appHelper.scaleWidthInt(1050), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		myChipsParams.bottomMargin = 80 * appHelper.baseHeight / 720;
		myChipsParams.rightMargin = 40 * appHelper.baseWidth / 1280;
		myChipsLinear.setLayoutParams(myChipsParams);

		// The variable is reused to change the line's existing params in place. Top and bottom
		// margins get the same value.
		chipsRowParams = (LinearLayout.LayoutParams) beforeMyChipLine.getLayoutParams();
		chipsRowParams.height = appHelper.scaleHeight(2);
		chipsRowParams.topMargin = chipsRowParams.bottomMargin = appHelper.scaleWidthInt(10);

		LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) findViewById(R.id.chip_devider).getLayoutParams();
		dividerParams.width = appHelper.scaleWidthInt(400);
		dividerParams.topMargin = appHelper.scaleWidthInt(15);
		dividerParams.bottomMargin = appHelper.scaleWidthInt(15);

		// Chip views respond to clicks only on the user's own profile. Another player's profile
		// shows a coin icon and never shows the change-picture button.
		if (myProfile) {
			chipsIcon.setImageResource(R.drawable.sailwinchips_profile);
			userChips.setOnClickListener(this);
			chipsIcon.setOnClickListener(this);
			chipsText.setOnClickListener(this);
		} else {
			chipsIcon.setImageResource(R.drawable.sailwinget_coin_icon);
			changeProfileButton.setVisibility(View.GONE);
		}

		closeButton.setOnClickListener(this);
		changeProfileButton.setOnClickListener(this);
		changeNameIcon.setOnClickListener(this);


		String id = "";

		// Chooses whose record loadProfile reads: the ID stored in preferences for the user's own
		// profile, or the "ID" extra for another player.
		if (myProfile) {
			fromWhere = getIntent().getExtras().getBoolean("FromWhere");

			if (fromWhere) {
				changeProfileButton.setVisibility(View.GONE);
				changeNameIcon.setVisibility(View.GONE);
			}
			// Writes a fixed ID under "ID" with commit, then reads it back through
			// PreferenceManager.getId() for the lookup below.
			PreferenceManager.editor.putString("ID", "ifjaffiggb" + "" + "7777").commit();
			id = PreferenceManager.getId();
		} else {

			userId = getIntent().getExtras().getString("ID");
			changeProfileButton.setVisibility(View.GONE);
			changeNameIcon.setVisibility(View.GONE);
			id = userId;
		}
		// This runs before the photo files are set, and loadProfile does not use them.
		loadProfile(id);

		// External storage is used only when it reports MEDIA_MOUNTED; otherwise the app's private
		// files directory is used. Both names are fixed, so each new pick overwrites the last.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			croppedFile = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
			croppedFile = new File(getFilesDir(), "temp_photo1.jpg");
		}

	}

	/**
	 * Opens the crop screen with tempPhotoFile as "image-path" and croppedFile as "image-path1".
	 * Its result comes back to onActivityResult with request code 3.
	 */
	public final void startCropActivity() {
		try {
			Intent intent = new Intent(getApplicationContext(), CropImage.class);
			intent.putExtra("image-path", tempPhotoFile.getPath());
			intent.putExtra("image-path1", croppedFile.getPath());
			intent.putExtra("scale", true);
			// Equal aspect values of 6 and 6 ask the crop screen for a square crop.
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);

			startActivityForResult(intent, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the name, chip count, games played, biggest win and win rate from the loaded record.
	 * Then it sets the picture: the saved file or the default avatar for the user, or an avatar
	 * drawable by number for another player.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public final void loadProfile(String id) {

		try {
			System.gc();
			onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every field below is read from this map, so a key it lacks shows as "null" in the text.
		HashMap<String, String> profileInfo = userDataLoader.loadRecord(id);


		nameText.setText("" + profileInfo.get(appHelper.nameKey));
		// The chip count comes from the local preferences in both modes, not from the loaded
		// record.
		myChipsText.setText("" + PreferenceManager.formatNumber(PreferenceManager.getChips() + ""));
		gamesPlayedValue.setText(profileInfo.get(appHelper.gamesPlayedKey) + " games");
		bigWonValue.setText(PreferenceManager.formatNumber(profileInfo.get(appHelper.bigWonKey)) + "");

		int winPercent = 0;
		// Divides only when games played is present, is not the text "null", and is not zero.
		// Integer division truncates: 7 won of 20 gives 700 / 20 = 35, and 2 of 3 gives 66.
		// Otherwise the rate stays 0.
		if (profileInfo.get(appHelper.gamesPlayedKey) != null && !profileInfo.get(appHelper.gamesPlayedKey).equals("null") && Integer.valueOf(profileInfo.get(appHelper.gamesPlayedKey)) != 0)
			winPercent = (Integer.valueOf(profileInfo.get(appHelper.gamesWonKey)) * 100) / Integer.valueOf(profileInfo.get(appHelper.gamesPlayedKey));
		gamesWonValue.setText(profileInfo.get(appHelper.gamesWonKey) + " (" + winPercent + "%)");
		try{
			// The picture logic runs inside a catch-all, so a missing file, a failed decode or a
			// bad avatar number leaves the image as it was.
			if (myProfile) {
				nameText.setText("" + PreferenceManager.getUserName());
				if (PreferenceManager.getUserPicture().equals("")) {
					userImage.setImageResource(R.drawable.saiavatar1);
				} else {
					String path = PreferenceManager.getUserPicture();
					Bitmap userBitmap = BitmapFactory.decodeFile(path);
					userImage.setImageBitmap(Bitmap.createScaledBitmap(userBitmap, 256, 256, false));
				}

			} else {
				// The stored avatar number is 1-based. For example, "3" selects reelImageIds[2].
				userImage.setImageResource(appHelper.reelImageIds[Integer.valueOf(profileInfo.get(appHelper.avatarKey)) - 1]);
			}
		}catch(Exception e){}
	}

	/**
	 * Uses the same exit transition as the close button.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	/**
	 * Releases drawables and bitmaps after the activity is torn down, and first clears the static
	 * handler so it no longer points to this instance.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler = null;

		try {
			ProfileActivity.this.findViewById(R.id.main_bg).setBackgroundResource(0);
			changeNameIcon.setImageResource(0);
			closeButton.setImageResource(0);

			// This has its own inner try, so a failure on the image view does not skip the
			// background resets that follow.
			try {
				userImage.setImageResource(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			changeProfileButton.setBackgroundResource(0);
			verticalDivider.setBackgroundResource(0);
			userChips.setBackgroundResource(0);
			chipsIcon.setImageResource(0);
			userStatisticsFrame.setBackgroundResource(0);

			userImage.clearBitmap();
			userImage.setImageBitmap(null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Requests garbage collection after the views drop their images, then calls onTrimMemory
		// with the complete level.
		System.gc();
		try {
			onTrimMemory(Application.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Requests the missing permissions one at a time; once all are granted the avatar dialog is shown
	public final void requestNextPermission() {

		// permissionIndex is static and is never reset here. Once it has passed the last entry,
		// later taps go straight to the avatar dialog.
		try {
			// With six permissions, the chain is done when the index reaches 6. For example, if
			// all are already granted, the recursion runs with indexes 0 to 5 and then shows the
			// dialog at 6.
			if (permissionIndex > requiredPermissions.length - 1) {

				showAvatarDialog();

			} else {

				// A granted permission is skipped immediately by recursion. The depth is at most
				// six calls, one per entry.
				if (PermissionChecker.checkPermission(ProfileActivity.this,
						requiredPermissions[permissionIndex]) == PackageManager.PERMISSION_GRANTED) {
					permissionIndex++;
					requestNextPermission();

				} else {

					// Asks for one permission at a time. The chain continues in
					// onRequestPermissionsResult, not here.
					PermissionRequester.requestPermissions(ProfileActivity.this, new String[] { requiredPermissions[permissionIndex] },
							permissionRequestCodes[permissionIndex]);

					// The index moves forward before the answer arrives.
					// onRequestPermissionsResult moves it back if the request is refused.
					permissionIndex++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first result is checked, since each request asks for a single permission. The
	 * request code is not used.
	 */
	@Override
	public void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults) {

		// A grant continues the chain from the next index. An empty results array is treated as a
		// refusal.
		if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

			requestNextPermission();

		} else {

			// Steps back to the refused permission so that the next change-picture tap asks for it
			// again. For example, WRITE_EXTERNAL_STORAGE is asked at index 3, the index becomes 4,
			// and a refusal returns it to 3.
			permissionIndex--;

			final Dialog dialog = new Dialog(ProfileActivity.this, R.style.Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_dialog);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
			TextView title = (TextView) dialog.findViewById(R.id.title);
			ImageView line = (ImageView) dialog.findViewById(R.id.line);
			TextView message = (TextView) dialog.findViewById(R.id.message);

			Button button = (Button) dialog.findViewById(R.id.button1);

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(40f));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));

			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(30f));

			title.setTypeface(fontLoader.typeface);
			message.setTypeface(fontLoader.typeface);

			button.setTypeface(fontLoader.typeface);

			title.setText("Stop!");
			message.setText("Mindi Offline needs minimum following permissions to proceed. \n\nExternal Storage Access to change profile picture \n\nPlease go back and grant this permissions. Your data is safe and secure with us!");

			button.setText("Ok");

			mainFrame.setLayoutParams(new FrameLayout.LayoutParams(1280 * appHelper.baseWidth / 1280, 720 * appHelper.baseHeight / 720, Gravity.CENTER));
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams(650 * appHelper.baseWidth / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(543 * appHelper.baseWidth / 1280, 30 * (543 * appHelper.baseWidth / 1280) / 543);

			layoutParams.bottomMargin = 30 * (543 * appHelper.baseWidth / 1280) / 543;
			layoutParams.topMargin = 30 * (543 * appHelper.baseWidth / 1280) / 543;
			layoutParams = LayoutHelper.applyParams(line, layoutParams, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			layoutParams.topMargin = 15 * appHelper.baseHeight / 720;
			layoutParams.bottomMargin = 15 * appHelper.baseHeight / 720;
			message.setLayoutParams(layoutParams);

			layoutParams = new LinearLayout.LayoutParams(177 * appHelper.baseWidth / 1280, 77 * (177 * appHelper.baseWidth / 1280) / 177);
			layoutParams.topMargin = (77 * (177 * appHelper.baseWidth / 1280) / 177) / 5;
			button.setLayoutParams(layoutParams);

			// The dialog cannot be cancelled, so PermissionDeniedOkListener is what closes it.
			button.setOnClickListener(new PermissionDeniedOkListener(this, dialog));

			AppHelper.showDialogSafely(dialog);

		}
	}

	/**
	 * Runs after onCreate and after every return to this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();

		try {
			// Registers this activity as the current one on the shared AppHelper.
			AppHelper.currentActivity = this;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Refreshes the shared base size from the display. Layouts built earlier in onCreate
			// used the values already held by AppHelper at that time.
			appHelper.baseHeight = displayMetrics.heightPixels;
			appHelper.baseWidth = displayMetrics.widthPixels;

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Picks up a name saved while the screen was away, for example from the edit-name
			// dialog.
			if (myProfile) {
				nameText.setText("" + PreferenceManager.getUserName());
			}
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * When the screen stops being visible, calls onTrimMemory with the UI-hidden level and asks
	 * for garbage collection.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onStop() {
		super.onStop();

		try {
			onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
	}

	/**
	 * Gives code outside the class access to the crop output file. It is null until onCreate has
	 * run.
	 */
	public static File getCroppedFile(ProfileActivity profileActivity) {
		return profileActivity.croppedFile;
	}

	/**
	 * Static form of showMessageDialog that forwards its arguments to the given activity.
	 */
	public static void showMessageDialog(ProfileActivity profileActivity, String dialogTitle, String dialogMessage, String buttonText) {
		profileActivity.showMessageDialog(dialogTitle, dialogMessage, buttonText);
	}

}
