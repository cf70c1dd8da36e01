package com.talsavo.desimindi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import ads.internal.AppHelper;
import ads.internal.CardMessenger;
import ads.internal.FontLoader;
import ads.internal.SoundPlayer;

/**
 * Tutorial table screen. Every clickable view routes to onClick, which tells them apart by
 * identity.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static Handler handler;
	public Button actionButton;
	public SoundPlayer cardSounds;
	public ImageView closeMenuIcon;
	public FrameLayout contentFrame;
	public FrameLayout overlayFrame;
	public Button bottomButton;
	public ImageView infoIcon;
	public TextView infoText;
	public Animation fadeAnimation;
	public FontLoader assetLoader;
	public ImageView backCardImage;
	public ImageView cardImage;
	public FrameLayout playFrame;
	public ImageView tableImage;
	public FrameLayout backMenuFrame;
	public ImageView exitIcon;
	public CardMessenger delayRunner;
	public LinearLayout actionLayout;
	public TextView exitText;
	public TextView hintText;
	public FrameLayout tutorialLayout;
	public Animation menuInAnimation;
	public Button tutorialButton;
	public ImageView helpArrow;
	public TextView tutorialText;
	public ImageView helpIcon;
	public FrameLayout bottomUserFrame;
	public TextView helpText;
	public CircularImageView avatarImage2;
	public TextView scoreText;
	public ImageView badgeK;
	public int deviceSeatIndex = 0;
	public int bottomPlayerSlot = 0;
	public int trickWonTotal = 0;
	public boolean betPlaced;
	public boolean dismissed;
	public long coinBalanceAlt;
	public AppHelper screenInfo;
	public int tutorialStep;
	public int cardToPlay;

	@Override
	public void onClick(View v) {
		// Ignore clicks that come within one second of the previous one
		if (SystemClock.elapsedRealtime() - coinBalanceAlt < 1000) {
			return;
		} else {
			coinBalanceAlt = SystemClock.elapsedRealtime();
		}
		if (v == backCardImage) {
			cardSounds.playClickSound();
			backMenuFrame.bringToFront();
			// The parent is redrawn so the raised menu frame shows on top right away.
			playFrame.invalidate();
			backMenuFrame.setVisibility(View.VISIBLE);
			backMenuFrame.startAnimation(menuInAnimation);
			// Table buttons stay disabled while the back menu is open. Every branch that hides the
			// menu turns them back on.
			setButtonsEnabled(false);

		} else if (v == actionButton) {
			// nothing to do for this button here

		} else if (v == closeMenuIcon) {
			cardSounds.playClickSound();
			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);

		} else if (v == exitIcon || v == exitText) {
			cardSounds.playClickSound();

			try {
				final Dialog deleteDialog = new Dialog(this);
				deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				deleteDialog.setContentView(com.talsavo.desimindi.R.layout.alert_dialog);
				deleteDialog.setCancelable(false);
				WindowManager.LayoutParams wmlp2 = deleteDialog.getWindow().getAttributes();
				wmlp2.windowAnimations = com.talsavo.desimindi.R.style.PauseDialogAnimation;

				FrameLayout mainLayout = (FrameLayout) deleteDialog.findViewById(com.talsavo.desimindi.R.id.main_frame);
				LinearLayout linear = (LinearLayout) deleteDialog.findViewById(com.talsavo.desimindi.R.id.main_linear);
				TextView titleMessage = (TextView) deleteDialog.findViewById(com.talsavo.desimindi.R.id.title);
				ImageView lineImage = (ImageView) deleteDialog.findViewById(com.talsavo.desimindi.R.id.line);
				TextView message = (TextView) deleteDialog.findViewById(com.talsavo.desimindi.R.id.message);
				Button button1 = (Button) deleteDialog.findViewById(com.talsavo.desimindi.R.id.button1);
				Button button2 = (Button) deleteDialog.findViewById(com.talsavo.desimindi.R.id.button2);

				// Sizes are set in px because scaleWidth already yields pixels, so density is not
				// applied a second time.
				titleMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(40));
				message.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
				button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));
				button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30));

				titleMessage.setTypeface(assetLoader.typeface);
				message.setTypeface(assetLoader.typeface);
				button1.setTypeface(assetLoader.typeface);
				button2.setTypeface(assetLoader.typeface);

				titleMessage.setText("Exit");
				button2.setVisibility(View.VISIBLE);
				// The warning text depends on whether a bet has been placed.
				if (betPlaced) {
					message.setText("If you leave, you will loose your bet amount. Are you sure?");
				} else {
					message.setText("Are you sure you want to quite?");
				}
				button1.setText("Yes");
				button2.setText("No");

				// Sizes are scaled from a 1280x720 design, multiplying before dividing to keep
				// integer precision. With baseWidth 1920, the 650 px box becomes 1920*650/1280 =
				// 975 px.
				mainLayout.setLayoutParams(new FrameLayout.LayoutParams(screenInfo.baseWidth * 1280 / 1280, screenInfo.baseHeight * 720 / 720,
						Gravity.CENTER));
				linear.setLayoutParams(new FrameLayout.LayoutParams(screenInfo.baseWidth * 650 / 1280, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(screenInfo.baseWidth * 160 / 1280,
						screenInfo.baseWidth * 160 / 1280 * 6 / 160);
				// These margins are raw pixels and do not scale, unlike the message margins below.
				imgParams.topMargin = imgParams.bottomMargin = 15;
				lineImage.setLayoutParams(imgParams);

				LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				msgParams.topMargin = msgParams.bottomMargin = screenInfo.baseHeight * 15 / 720;
				message.setLayoutParams(msgParams);

				LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(screenInfo.baseWidth * 177 / 1280,
						screenInfo.baseWidth * 177 / 1280 * 77 / 177);
				button1Params.topMargin = screenInfo.baseWidth * 177 / 1280 * 77 / 177 / 5;
				button1.setLayoutParams(button1Params);

				LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(screenInfo.baseWidth * 177 / 1280,
						screenInfo.baseWidth * 177 / 1280 * 77 / 177);
				button2Params.topMargin = screenInfo.baseWidth * 177 / 1280 * 77 / 177 / 5;
				button2Params.leftMargin = screenInfo.baseWidth * 177 / 1280 / 10;
				button2.setLayoutParams(button2Params);

				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismiss before finishing so the dialog window does not outlive the
						// activity.
						deleteDialog.dismiss();
						finish();
					}
				});

				button2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cardSounds.playClickSound();
					}
				});
				// A dialog is not shown for an activity that is already closing.
				if (!isFinishing()) {
					AppHelper.showDialogSafely(deleteDialog);
				}

			} catch (OutOfMemoryError oof) {
				oof.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This runs whether or not the dialog appeared. It closes the back menu and re-enables
			// the buttons while the dialog stays up.
			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);
		} else if (v == infoIcon || v == infoText) {
			cardSounds.playClickSound();

			Intent intent = new Intent(getApplicationContext(), HelpInfoActivity.class);
			intent.putExtra("DATA", true);
			startActivity(intent);
			// This must follow startActivity directly for the custom transition to apply.
			overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);

			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);
		} else if (v == helpIcon || v == helpText || v == helpArrow) {
			cardSounds.playClickSound();

			Intent intent = new Intent(getApplicationContext(), HelpInfoActivity.class);
			intent.putExtra("DATA", false);
			startActivity(intent);
			overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
			backMenuFrame.setVisibility(View.GONE);
			backMenuFrame.startAnimation(fadeAnimation);
			setButtonsEnabled(true);
		} else if (v == avatarImage2) {
			// The profile opens only while dismissed is false.
			if (!dismissed) {
				cardSounds.playClickSound();

				Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
				intent.putExtra("MyProfile", true);
				intent.putExtra("FromWhere", true);
				startActivity(intent);
				overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
			}
		} else if (v == bottomButton) {
			screenInfo.exitFlag = false;
			PreferenceManager.setFirstTime(1);
			cardSounds.playClickSound();
			finish();
			overridePendingTransition(com.talsavo.desimindi.R.anim.none, com.talsavo.desimindi.R.anim.to_lefttoright);
		} else if (v == tutorialButton) {
			// Advance the tutorial by one step
			tutorialButton.setEnabled(false);
			cardSounds.playClickSound();

			// Only steps 1, 5–8 and 12 advance tutorialStep here. The other steps leave the value
			// unchanged.
			if (tutorialStep == 1) {
				tutorialStep++;
				tutorialText.setText("The player with the highest card will win the round and will get a chance to hide HUKUM card.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back_nothing);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
			} else if (tutorialStep == 2) {
				tutorialLayout.setVisibility(View.GONE);
				sendMessage(1014, "TC");
				showTurnCard(loadTutorial("TC"));
			} else if (tutorialStep == 3) {
				tutorialLayout.setVisibility(View.GONE);
				delayRunner.dealNextCard(cardToPlay);
			} else if (tutorialStep == 4) {
				tutorialText.setText("You have to throw your highest card (Ace of Diamond) to win MINDI. Double tap on highlighted card to play.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back);
				tutorialButton.setVisibility(View.GONE);
			} else if (tutorialStep == 5) {
				tutorialStep++;
				tutorialText.setText("This indicates number of Hands they have won.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwintutorial_back_right);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				// The bubble keeps a 227:146 ratio, drawn at twice that size. At 1280x720 it is
				// 454x292, and the top margin 420 - 292 = 128 puts its bottom edge at 420/720 of
				// the height.
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.RIGHT);
				// Only this margin and the bubble background change between steps 5 to 8; the
				// sizes are the same.
				params.rightMargin = screenInfo.baseWidth * 105 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				// The button keeps a 90:33 ratio at twice that size, which is 180x66 at baseWidth
				// 1280.
				int width1 = screenInfo.baseWidth * 90 / 1280;
				int heightdd = width1 * 33 / 90;

				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width1 * 2, heightdd * 2, Gravity.BOTTOM | Gravity.LEFT);
				tutorialButton.setLayoutParams(params1);

			} else if (tutorialStep == 6) {
				tutorialStep++;
				tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwintutorial_back_right);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.RIGHT);
				params.rightMargin = screenInfo.baseWidth * 175 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				int width1 = screenInfo.baseWidth * 90 / 1280;
				int heightdd = width1 * 33 / 90;

				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width1 * 2, heightdd * 2, Gravity.BOTTOM | Gravity.LEFT);
				tutorialButton.setLayoutParams(params1);
			} else if (tutorialStep == 7) {
				tutorialStep++;
				tutorialText.setText("This indicates number of Hands you have won.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailtutorial_back_left);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.LEFT);
				params.leftMargin = screenInfo.baseWidth * 117 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				int width1 = screenInfo.baseWidth * 90 / 1280;
				int heightdd = width1 * 33 / 90;

				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width1 * 2, heightdd * 2, Gravity.BOTTOM | Gravity.RIGHT);
				tutorialButton.setLayoutParams(params1);
			} else if (tutorialStep == 8) {
				tutorialStep++;
				tutorialText.setText("This indicates MINDI you have won.");
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailtutorial_back_left);
				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.TOP
						| Gravity.LEFT);
				params.leftMargin = screenInfo.baseWidth * 60 / 1280;
				params.topMargin = screenInfo.baseHeight * 420 / 720 - heightTutString * 2;
				tutorialLayout.setLayoutParams(params);

				int width1 = screenInfo.baseWidth * 90 / 1280;
				int heightdd = width1 * 33 / 90;

				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width1 * 2, heightdd * 2, Gravity.BOTTOM | Gravity.RIGHT);
				tutorialButton.setLayoutParams(params1);

			} else if (tutorialStep == 9) {
				delayRunner.dealNextCard(0);
			} else if (tutorialStep == 10) {
				showTutorialHint();
			} else if (tutorialStep == 11) {
				// A running animation is cleared first so the badge really disappears when set
				// GONE.
				if (badgeK.getAnimation() != null)
					badgeK.clearAnimation();
				badgeK.setVisibility(View.GONE);
				tutorialLayout.setVisibility(View.GONE);
				hintText.setVisibility(View.GONE);
				animateDeal(1);
				// This Handler is created on the UI thread, so the message is posted on it 2000 ms
				// after the deal animation starts.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							Card3PlayActivity.postMessage(Card3PlayActivity.this, 1016, "PC");
						} catch (Exception e) {

						}
					}
				}, 2000);
			} else if (tutorialStep == 12) {
				int width = screenInfo.baseWidth * 227 / 1280;
				int heightTutString = width * 146 / 227;

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, heightTutString * 2, Gravity.CENTER);
				tutorialLayout.setLayoutParams(params);

				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialLayout.setBackgroundResource(com.talsavo.desimindi.R.drawable.saitutorial_back_nothing);

				tutorialButton.setVisibility(View.VISIBLE);
				tutorialButton.setEnabled(true);
				tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
				tutorialStep++;
			} else if (tutorialStep == 13) {
				Intent intent = new Intent(getApplicationContext(), MindiStatus.class);
				intent.putExtra("Tutorial", true);
				startActivity(intent);
				overridePendingTransition(com.talsavo.desimindi.R.anim.from_righttoleft, com.talsavo.desimindi.R.anim.none);
				// The table is reset after MindiStatus is started and before this activity closes.
				resetTable();
				finish();
			}
		}
	}

}
