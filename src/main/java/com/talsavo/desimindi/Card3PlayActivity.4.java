package com.talsavo.desimindi;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;
import ads.internal.AppHelper;
import ads.internal.BetRecordStore;
import ads.internal.CardStrategy;
import ads.internal.FontLoader;
import ads.internal.LayoutHelper;
import ads.internal.SoundPlayer;

/**
 * This is the playing screen for six seats (bottom, top, left, right, left2, right2), with a red
 * and a green deck, each of which also has a winner-view copy. The activity is itself the click
 * listener and checkbox listener for its own menu and seat controls.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
 public BetRecordStore cardTimer;
 public SoundPlayer cardSounds;
 public FontLoader assetLoader;
 public AppHelper appHelper;
 public CardStrategy gameState;

 public FrameLayout deckGreenHathFrame;
 public FrameLayout deckGreenHathWinnerFrame;
 public FrameLayout deckGreenFrame;
 public FrameLayout deckGreenWinnerFrame;
 public FrameLayout chipsFrame;
 public FrameLayout rightPlayFrame;
 public FrameLayout loadingLayout;
 public FrameLayout bottomRightPlayFrame;
 public FrameLayout leftUserFrame;
 public FrameLayout leftUserFrame2;
 public FrameLayout deckRedHathFrame;
 public FrameLayout deckRedHathWinnerFrame;
 public FrameLayout deckRedFrame;
 public FrameLayout topUserFrame;
 public FrameLayout deckRedWinnerFrame;
 public FrameLayout magicBoxFrame;
 public FrameLayout hukamMiddleBack;
 public FrameLayout mainFrame;
 public FrameLayout backMenuFrame;
 public FrameLayout tutorialLayout;
 public FrameLayout bottomUserFrame;
 public FrameLayout playingFrame;

 public LinearLayout layoutCountdown;
 public LinearLayout rightUserCardLinear;
 public LinearLayout rightUserCardLinear2;
 public LinearLayout deckGreenLayout;
 public LinearLayout deckGreenWinnerLayout;
 public LinearLayout topMenuLeft;
 public LinearLayout localUserCardLinear;
 public LinearLayout deckRedLayout;
 public LinearLayout deckRedWinnerLayout;
 public LinearLayout actionLayout;
 public LinearLayout leftUserCardLinear;
 public LinearLayout leftUserCardLinear2;

 public CircularImageView rightUserImage;
 public CircularImageView rightUserImage2;
 public CircularImageView leftUserImage;
 public CircularImageView leftUserImage2;
 public CircularImageView topUserImage;
 public CircularImageView bottomUserImage;

 public FlipImageView cardBackImage;

 public Button actionButton;
 public Button bottomButton;
 public Button tutorialButton;

 public CheckBox vibrateCheckBox;
 public CheckBox soundCheckBox;

 public TextView chatBox;
 public TextView vibrateText;
 public TextView resultText;
 public TextView headerLabel;
 public TextView rightName;
 public TextView rightName2;
 public TextView deckGreenHathCounter;
 public TextView deckGreenHathWinnerCounter;
 public TextView soundText;
 public TextView tableInfoText;
 public TextView leftName;
 public TextView leftName2;
 public TextView deckRedHathCounter;
 public TextView deckRedHathWinnerCounter;
 public TextView topName;
 public TextView exitLabel;
 public TextView messageText;
 public TextView tutorialLabel;
 public TextView bootValueText;
 public TextView tutorialText;
 public TextView helpText;
 public TextView bottomUserName;

 public ImageView rightCardRight;
 public ImageView topCardTurn;
 public ImageView hukumIcon;
 public ImageView rightCardRight2;
 public ImageView mindiAnimImage;
 public ImageView vibrateIcon;
 public ImageView chipsBuyIcon;
 public ImageView rightUserBootAmount;
 public ImageView closeMenuIcon;
 public ImageView rightUserBootAmount2;
 public ImageView rightUserJoker;
 public ImageView rightUserJoker2;
 public ImageView leftCard;
 public ImageView rightUserProgressRing;
 public ImageView leftCard2;
 public ImageView rightUserProgressRing2;
 public ImageView leftCardLeft;
 public ImageView rightWinnerAnim;
 public ImageView leftCardLeft2;
 public ImageView rightWinnerAnim2;
 public ImageView leftUserBootAmount;
 public ImageView leftUserBootAmount2;
 public ImageView soundIcon;
 public ImageView coatAnimImage;
 public ImageView tableInfoIcon;
 public ImageView leftUserJoker;
 public ImageView tagDeck;
 public ImageView leftUserJoker2;
 public ImageView topCard;
 public ImageView topCardTop;
 public ImageView leftUserProgressRing;
 public ImageView leftUserProgressRing2;
 public ImageView topUserBootAmount;
 public ImageView leftWinnerAnim;
 public ImageView backButton;
 public ImageView leftWinnerAnim2;
 public ImageView middleCard;
 public ImageView topUserJoker;
 public ImageView middleCard2;
 public ImageView hukamMiddleIcon;
 public ImageView exitIcon;
 public ImageView topUserProgressRing;
 public ImageView topWinnerAnim;
 public ImageView bootIcon;
 public ImageView bottomCardTurn;
 public ImageView bottomCard;
 public ImageView helpArrow;
 public ImageView mindiImage;
 public ImageView bottomUserBootAmount;
 public ImageView helpIcon;
 public ImageView leftCardTurn;
 public ImageView leftCardTurn2;
 public ImageView bottomCardHide;
 public ImageView bottomUserJoker;
 public ImageView leftCardHide;
 public ImageView leftCardHide2;
 public ImageView bottomUserProgressRing;
 public ImageView rightCardHide;
 public ImageView bottomWinnerAnim;
 public ImageView rightCardHide2;
 public ImageView rightCardTurn;
 public ImageView topCardHide;
 public ImageView rightCardTurn2;
 public ImageView rightCard;
 public ImageView hukumBack;
 public ImageView rightCard2;

 public Animation shakeAnimation;
 public Animation fadeAnimation;
 public Animation turnAnimation;
 public Animation menuInAnimation;
 public Animation endAnimation;
 public Animation cardAnimation;
 public Animation cardExitAnimation;
 public ObjectAnimator flipAnimator;

 public int fheight;
 public int fwidth;
 public int stage = 0;
 public int step = 0;

 public String[] cardNames;
 public ImageView[] coinImages;
 public ImageView[] deckGreenCards;
 public TextView[] deckGreenCounters;
 public TextView[] deckGreenWinnerCounters;
 public FrameLayout[] deckGreenCardFrames;
 public FrameLayout[] deckGreenWinnerCardFrames;
 public ImageView[] deckGreenWinnerCards;
 public ImageView[] deckRedCards;
 public TextView[] deckRedCounters;
 public TextView[] deckRedWinnerCounters;
 public FrameLayout[] deckRedCardFrames;
 public FrameLayout[] deckRedWinnerCardFrames;
 public ImageView[] deckRedWinnerCards;
 public ImageView[] lineImages;
 public ImageView[] cardViews;

 public long stakeAmount;
 public int gameMode;
 public boolean flagTutotial;
 public String trumpSuit;
 public int roundNumber;

 @Override
 public void onCreate(Bundle bundle) {
  super.onCreate(bundle);
  this.setContentView(R.layout.activity_card2playing);
  // The screen depends on the static handler from StartActivity. If it is gone, the activity
  // closes with the slide-out transition and returns before any view or field is touched.
  if (StartActivity.uiHandler == null) {
   Card3PlayActivity.this.finish();
   // Calling this right after finish() replaces the default exit animation with the left-to-right
   // slide.
   Card3PlayActivity.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
   return;
  }

  // 128 is the platform's FLAG_KEEP_SCREEN_ON, so the display stays awake during play.
  this.getWindow().addFlags(128);
  try {
   int sdkVersion = Build.VERSION.SDK_INT;
   // This calls the activity's own trim callback directly. Any exception it throws is only logged.
   this.onTrimMemory(10);
  }
  catch (Exception v0) {
   v0.printStackTrace();
  }

  try {
   // getExtras() returns null when the intent carries no extras, and the empty catch swallows the
   // resulting exception, so a missing bundle simply continues setup. A true "ReloadData" flag
   // closes the screen before any view is bound.
   if (this.getIntent().getExtras().getBoolean("ReloadData", false)) {
    Card3PlayActivity.this.finish();
    Card3PlayActivity.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    return;
   }

  }
  catch (Exception e2) {
  }
  
  // These are raw pixel sizes for the orientation the activity was created in.
  fheight = getResources().getDisplayMetrics().heightPixels;
  fwidth = getResources().getDisplayMetrics().widthPixels;

  this.appHelper.isNetworkAvailable(this.getApplicationContext());

  // Only the presence of the extra matters. Its value is never read.
  if (this.getIntent().hasExtra("TUT")) {
   this.flagTutotial = true;
  }

  this.assetLoader = new FontLoader(this.getAssets());
  this.cardSounds = SoundPlayer.create(this.getApplicationContext());
  this.cardTimer = new BetRecordStore(this.getApplicationContext());
  this.mindiAnimImage = (ImageView) this.findViewById(R.id.img_mindi_anim);
  this.coatAnimImage = (ImageView) this.findViewById(R.id.img_coat_anim);
  this.layoutCountdown = (LinearLayout) this.findViewById(R.id.middle_mindianim_linear);
  this.soundIcon = (ImageView) this.findViewById(R.id.sound_img6);
  this.vibrateIcon = (ImageView) this.findViewById(R.id.vibrate_img);
  this.mainFrame = (FrameLayout) this.findViewById(R.id.main_frame);
  this.playingFrame = (FrameLayout) this.findViewById(R.id.playing_frame);

  this.topCard = (ImageView) this.findViewById(R.id.top_card);
  this.rightCard = (ImageView) this.findViewById(R.id.right_card);
  this.leftCard = (ImageView) this.findViewById(R.id.left_card);
  this.rightCard2 = (ImageView) this.findViewById(R.id.right_card2);
  this.leftCard2 = (ImageView) this.findViewById(R.id.left_card2);
  this.bottomCard = (ImageView) this.findViewById(R.id.bottom_card);

  this.middleCard = (ImageView) this.findViewById(R.id.middle_card);
  this.middleCard2 = (ImageView) this.findViewById(R.id.middle_card2);

  this.topCardTop = (ImageView) this.findViewById(R.id.top_card_top);
  this.rightCardRight = (ImageView) this.findViewById(R.id.right_card_right);
  this.leftCardLeft = (ImageView) this.findViewById(R.id.left_card_left);
  this.rightCardRight2 = (ImageView) this.findViewById(R.id.right_card_right2);
  this.leftCardLeft2 = (ImageView) this.findViewById(R.id.left_card_left2);

  this.topCardTurn = (ImageView) this.findViewById(R.id.top_card_turn);
  this.leftCardTurn = (ImageView) this.findViewById(R.id.left_card_turn);
  this.rightCardTurn = (ImageView) this.findViewById(R.id.right_card_turn);
  this.leftCardTurn2 = (ImageView) this.findViewById(R.id.left_card_turn2);
  this.rightCardTurn2 = (ImageView) this.findViewById(R.id.right_card_turn2);
  this.bottomCardTurn = (ImageView) this.findViewById(R.id.bottom_card_turn);

  this.topCardHide = (ImageView) this.findViewById(R.id.top_card_hide);
  this.leftCardHide = (ImageView) this.findViewById(R.id.left_card_hide);
  this.rightCardHide = (ImageView) this.findViewById(R.id.right_card_hide);
  this.bottomCardHide = (ImageView) this.findViewById(R.id.bottom_card_hide);
  this.leftCardHide2 = (ImageView) this.findViewById(R.id.left_card_hide2);
  this.rightCardHide2 = (ImageView) this.findViewById(R.id.right_card_hide2);
  this.cardBackImage = (FlipImageView) this.findViewById(R.id.flip_imageview);


  actionLayout = (LinearLayout) this.findViewById(R.id.boot_value_frame);
  bootIcon = (ImageView) this.findViewById(R.id.boot_icon);
  bootValueText = (TextView) this.findViewById(R.id.boot_value_text);
  // The boot-value strip stays invisible until a stake is shown.
  actionLayout.setVisibility(View.INVISIBLE);
  // The flip takes 400 ms and turns only around the Y axis.
  this.cardBackImage.setDuration(400);
  this.cardBackImage.setRotationYEnabled(true);
  this.cardBackImage.setRotationXEnabled(false);
  this.cardBackImage.setRotationZEnabled(false);
  this.cardBackImage.setVisibility(View.GONE);
  this.tutorialLabel = (TextView) this.findViewById(R.id.tutorial_label);

  // All six face-down placeholders share the same card-back image.
  this.topCardHide.setBackgroundResource(R.drawable.sailwindesi_card);
  this.leftCardHide.setBackgroundResource(R.drawable.sailwindesi_card);
  this.rightCardHide.setBackgroundResource(R.drawable.sailwindesi_card);
  this.leftCardHide2.setBackgroundResource(R.drawable.sailwindesi_card);
  this.rightCardHide2.setBackgroundResource(R.drawable.sailwindesi_card);
  this.bottomCardHide.setBackgroundResource(R.drawable.sailwindesi_card);

  this.middleCard.setVisibility(View.GONE);
  this.middleCard2.setVisibility(View.GONE);
  this.topCardHide.setVisibility(View.GONE);
  this.rightCardHide.setVisibility(View.GONE);
  this.bottomCardHide.setVisibility(View.GONE);
  this.leftCardHide.setVisibility(View.GONE);
  this.leftCardHide2.setVisibility(View.GONE);
  this.rightCardHide2.setVisibility(View.GONE);


  this.setCornerCardsVisible(false);


  // the player's hand views are looked up by name: my_card_1, my_card_2, ...
  int i;
  // The number of hand cards is set by cardViews.length. Index 0 maps to the id "my_card_1", and
  // each found view is stored in place.
  for (i = 0; i < this.cardViews.length; ++i) {
   this.cardViews[i] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "my_card_" + (i + 1), "id");
  }
  // A failed cast inside this block is only logged. The fields after the failing lookup keep their
  // previous value.
  try {
   this.bottomUserFrame = (FrameLayout) this.findViewById(R.id.bottom_user_frame);
   this.bottomUserImage = (CircularImageView) this.findViewById(R.id.bottom_user_image);
   this.bottomUserName = (TextView) this.findViewById(R.id.bottom_user_name);
   this.bottomUserProgressRing = (ImageView) this.findViewById(R.id.bottom_user_progress_ring);
   this.bottomUserBootAmount = (ImageView) this.findViewById(R.id.bottom_user_boot_amount);
   this.bottomUserJoker = (ImageView) this.findViewById(R.id.bottom_user_joker);
   this.bottomWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_bottom);
   this.topUserFrame = (FrameLayout) this.findViewById(R.id.top_user_frame);
   this.topUserImage = (CircularImageView) this.findViewById(R.id.top_user_image);
   this.topName = (TextView) this.findViewById(R.id.top_user_name);
   this.topUserProgressRing = (ImageView) this.findViewById(R.id.top_user_progress_ring);
   this.topUserBootAmount = (ImageView) this.findViewById(R.id.top_user_boot_amount);
   this.topUserJoker = (ImageView) this.findViewById(R.id.top_user_joker);
   this.topWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_top);
   this.leftUserFrame = (FrameLayout) this.findViewById(R.id.left_user_frame);
   this.leftUserImage = (CircularImageView) this.findViewById(R.id.left_user_image);
   this.leftName = (TextView) this.findViewById(R.id.left_user_name);
   this.leftUserProgressRing = (ImageView) this.findViewById(R.id.left_user_progress_ring);
   this.leftUserBootAmount = (ImageView) this.findViewById(R.id.left_user_boot_amount);
   this.leftUserJoker = (ImageView) this.findViewById(R.id.left_user_joker);
   this.leftWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_left);
   this.rightPlayFrame = (FrameLayout) this.findViewById(R.id.right_user_frame);
   this.rightUserImage = (CircularImageView) this.findViewById(R.id.right_user_image);
   this.rightName = (TextView) this.findViewById(R.id.right_user_name);
   this.rightUserProgressRing = (ImageView) this.findViewById(R.id.right_user_progress_ring);
   this.rightUserBootAmount = (ImageView) this.findViewById(R.id.right_user_boot_amount);
   this.rightUserJoker = (ImageView) this.findViewById(R.id.right_user_joker);
   this.rightWinnerAnim = (ImageView) this.findViewById(R.id.winner_anim_right);
   this.leftUserFrame2 = (FrameLayout) this.findViewById(R.id.left_user_frame2);
   this.leftUserImage2 = (CircularImageView) this.findViewById(R.id.left_user_image2);
   this.leftName2 = (TextView) this.findViewById(R.id.left_user_name2);
   this.leftUserProgressRing2 = (ImageView) this.findViewById(R.id.left_user_progress_ring2);
   this.leftUserBootAmount2 = (ImageView) this.findViewById(R.id.left_user_boot_amount2);
   this.leftUserJoker2 = (ImageView) this.findViewById(R.id.left_user_joker2);
   this.leftWinnerAnim2 = (ImageView) this.findViewById(R.id.winner_anim_left2);
   this.bottomRightPlayFrame = (FrameLayout) this.findViewById(R.id.right_user_frame2);
   this.rightUserImage2 = (CircularImageView) this.findViewById(R.id.right_user_image2);
   this.rightName2 = (TextView) this.findViewById(R.id.right_user_name2);
   this.rightUserProgressRing2 = (ImageView) this.findViewById(R.id.right_user_progress_ring2);
   this.rightUserBootAmount2 = (ImageView) this.findViewById(R.id.right_user_boot_amount2);
   this.rightUserJoker2 = (ImageView) this.findViewById(R.id.right_user_joker2);
   this.rightWinnerAnim2 = (ImageView) this.findViewById(R.id.winner_anim_right2);
  }
  catch (Exception e) {
   e.printStackTrace();
  }

  this.bottomUserFrame.setVisibility(View.VISIBLE);
  this.topUserFrame.setVisibility(View.VISIBLE);
  this.leftUserFrame.setVisibility(View.VISIBLE);
  this.rightPlayFrame.setVisibility(View.VISIBLE);
  this.leftUserFrame2.setVisibility(View.VISIBLE);
  this.bottomRightPlayFrame.setVisibility(View.VISIBLE);
  this.bottomWinnerAnim.setVisibility(View.INVISIBLE);
  this.topWinnerAnim.setVisibility(View.INVISIBLE);
  this.leftWinnerAnim.setVisibility(View.INVISIBLE);
  this.rightWinnerAnim.setVisibility(View.INVISIBLE);
  this.leftWinnerAnim2.setVisibility(View.INVISIBLE);
  this.rightWinnerAnim2.setVisibility(View.INVISIBLE);

  this.tagDeck = (ImageView) this.findViewById(R.id.tag_deck);
  this.deckRedFrame = (FrameLayout) this.findViewById(R.id.deck_red_frame);
  this.deckRedLayout = (LinearLayout) this.findViewById(R.id.deck_red_linear);
  this.deckGreenFrame = (FrameLayout) this.findViewById(R.id.deck_green_frame);
  this.deckGreenLayout = (LinearLayout) this.findViewById(R.id.deck_green_linear);
  this.tutorialLayout = (FrameLayout) this.findViewById(R.id.tutorial_frame);
  this.tutorialText = (TextView) this.findViewById(R.id.tutorial_text);
  this.tutorialButton = (Button) this.findViewById(R.id.next_tutorial);
  this.tutorialLayout.setVisibility(View.GONE);


  this.chatBox = (TextView) this.findViewById(R.id.chat_box);
  this.chatBox.setVisibility(View.INVISIBLE);

  // One loop fills twelve parallel arrays, so every array must be at least as long as
  // deckRedCardFrames. The ids are 1-based and the winner copies put the suffix after the number:
  // idx 2 looks up "deck_red_card_frame_3" and "deck_red_card_frame_3_winner".
  for (int idx = 0; idx < this.deckRedCardFrames.length; idx++) {
   int num = idx + 1;
   this.deckRedCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_frame_" + num, "id");
   this.deckRedCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_" + num, "id");
   this.deckRedCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_counter_" + num, "id");
   this.deckGreenCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_frame_" + num, "id");
   this.deckGreenCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_" + num, "id");
   this.deckGreenCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_counter_" + num, "id");
   this.deckRedWinnerCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_frame_" + num + "_winner", "id");
   this.deckRedWinnerCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_card_" + num + "_winner", "id");
   this.deckRedWinnerCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_red_counter_" + num + "_winner", "id");
   this.deckGreenWinnerCardFrames[idx] = (FrameLayout) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_frame_" + num + "_winner", "id");
   this.deckGreenWinnerCards[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_card_" + num + "_winner", "id");
   this.deckGreenWinnerCounters[idx] = (TextView) LayoutHelper.findViewByName(this, this.getResources(), "deck_green_counter_" + num + "_winner", "id");
  }


  this.deckRedHathFrame = (FrameLayout) this.findViewById(R.id.deck_red_card_frame_hath);
  this.deckRedHathCounter = (TextView) this.findViewById(R.id.deck_red_counter_hath);
  this.deckGreenHathFrame = (FrameLayout) this.findViewById(R.id.deck_green_card_frame_hath);
  this.deckGreenHathCounter = (TextView) this.findViewById(R.id.deck_green_counter_hath);


  this.leftUserCardLinear = (LinearLayout) this.findViewById(R.id.left_user_card_linear);
  this.localUserCardLinear = (LinearLayout) this.findViewById(R.id.top_user_card_linear);
  this.rightUserCardLinear = (LinearLayout) this.findViewById(R.id.right_user_card_linear);
  this.leftUserCardLinear2 = (LinearLayout) this.findViewById(R.id.left_user_card_linear2);
  this.rightUserCardLinear2 = (LinearLayout) this.findViewById(R.id.right_user_card_linear2);

  this.magicBoxFrame = (FrameLayout) this.findViewById(R.id.magic_box_frame);
  // The coins are created in code with the application context, so their count follows
  // coinImages.length rather than the layout. They start hidden inside magicBoxFrame.
  for (int idx = 0; idx < this.coinImages.length; idx++) {
   this.coinImages[idx] = new ImageView(this.getApplicationContext());
   this.coinImages[idx].setImageResource(R.drawable.sailwincoin_icon);
   this.magicBoxFrame.addView(this.coinImages[idx]);
   this.coinImages[idx].setVisibility(View.GONE);
  }

  this.hukamMiddleBack = (FrameLayout) this.findViewById(R.id.hukam_middle_back);
  this.hukamMiddleIcon = (ImageView) this.findViewById(R.id.hukum_middle_icon);

  this.loadingLayout = (FrameLayout) this.findViewById(R.id.winner_frame);
  this.headerLabel = (TextView) this.findViewById(R.id.winner_text);
  this.resultText = (TextView) this.findViewById(R.id.winner_description);
  this.deckRedWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_red_frame_winner);
  this.deckRedWinnerLayout = (LinearLayout) this.findViewById(R.id.deck_red_linear_winner);
  this.deckGreenWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_green_frame_winner);
  this.deckGreenWinnerLayout = (LinearLayout) this.findViewById(R.id.deck_green_linear_winner);
  this.deckRedHathWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_red_card_frame_hath_winner);
  this.deckRedHathWinnerCounter = (TextView) this.findViewById(R.id.deck_red_counter_hath_winner);
  this.deckGreenHathWinnerFrame = (FrameLayout) this.findViewById(R.id.deck_green_card_frame_hath_winner);
  this.deckGreenHathWinnerCounter = (TextView) this.findViewById(R.id.deck_green_counter_hath_winner);
  this.loadingLayout.setVisibility(View.INVISIBLE);

  mindiImage = (ImageView) this.findViewById(R.id.mindi_image);
  mindiImage.setVisibility(View.GONE);

  this.chipsFrame = (FrameLayout) this.findViewById(R.id.chips_frame);
  this.chipsBuyIcon = (ImageView) this.findViewById(R.id.chips_icon_buy);

  this.backButton = (ImageView) this.findViewById(R.id.back_btn);
  this.actionButton = (Button) this.findViewById(R.id.chip_btn);
  this.hukumBack = (ImageView) this.findViewById(R.id.hukum_back);
  this.hukumIcon = (ImageView) this.findViewById(R.id.hukum_icon);
  this.bottomButton = (Button) this.findViewById(R.id.skip);
  this.topMenuLeft = (LinearLayout) this.findViewById(R.id.top_menu_left);
  LinearLayout topMenuRight = (LinearLayout) this.findViewById(R.id.top_menu_right);
  this.hukumIcon.setVisibility(View.GONE);

  this.messageText = (TextView) this.findViewById(R.id.message_text);
  this.messageText.setVisibility(View.GONE);
  this.backMenuFrame = (FrameLayout) this.findViewById(R.id.back_menu_frame);
  this.closeMenuIcon = (ImageView) this.findViewById(R.id.close_menu);
  this.exitIcon = (ImageView) this.findViewById(R.id.exit_icon);
  this.exitLabel = (TextView) this.findViewById(R.id.exit_text);
  this.tableInfoIcon = (ImageView) this.findViewById(R.id.table_info_iocn);
  this.tableInfoText = (TextView) this.findViewById(R.id.table_info_text);
  this.helpIcon = (ImageView) this.findViewById(R.id.help_icon);
  this.helpText = (TextView) this.findViewById(R.id.help_text);
  this.helpArrow = (ImageView) this.findViewById(R.id.help_arrow);
  this.helpArrow.setVisibility(View.INVISIBLE);

  this.soundText = (TextView) this.findViewById(R.id.sound_text);
  this.soundCheckBox = (CheckBox) this.findViewById(R.id.sound_check);
  // The box is checked before the listener is registered below, so syncing it to the saved
  // preference does not fire onCheckedChanged.
  this.soundCheckBox.setChecked(PreferenceManager.isSoundOn());
  this.vibrateText = (TextView) this.findViewById(R.id.vibrate_text);
  this.vibrateCheckBox = (CheckBox) this.findViewById(R.id.vibrate_check);
  this.vibrateCheckBox.setChecked(PreferenceManager.isVibrateOn());
  this.helpArrow.setVisibility(View.INVISIBLE);
  this.soundCheckBox.setOnCheckedChangeListener(this);
  this.vibrateCheckBox.setOnCheckedChangeListener(this);


  // The menu icons mirror the stored preferences at launch. Each is set to either the on or the
  // off drawable.
  if (PreferenceManager.isVibrateOn()) {
   this.vibrateIcon.setImageResource(R.drawable.saiicnvibrationon);
  }
  else {
   this.vibrateIcon.setImageResource(R.drawable.saiicnvibrationoff);
  }

  if (PreferenceManager.isSoundOn()) {
   this.soundIcon.setImageResource(R.drawable.sailwinicnsoundon);
  }
  else {
   this.soundIcon.setImageResource(R.drawable.sailwinicnsoundoff);
  }

  // The ids are 1-based, so index 0 looks up "line1".
  for (int idx = 0; idx < this.lineImages.length; idx++) {
   this.lineImages[idx] = (ImageView) LayoutHelper.findViewByName(this, this.getResources(), "line" + (idx + 1), "id");
  }
  this.backMenuFrame.setVisibility(View.GONE);
  this.menuInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_right);
  this.fadeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_left);
  this.cardAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.profile_progress_ring_scale);
  this.cardAnimation.setRepeatCount(1);
  // The last call wins, so the ring pulse repeats until it is cancelled.
  this.cardAnimation.setRepeatCount(Animation.INFINITE);
  this.endAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.mindi_scale_down);
  this.cardExitAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.card_hukam_rotate);
  this.turnAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.winner_user_animation);
  this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
    R.anim.shake_anim);
  // When the scale-down finishes, the mindi image is removed and the main frame is shown again.
  this.endAnimation.setAnimationListener(new Animation.AnimationListener() {
   public void onAnimationEnd(Animation paramAnimation) {
    mindiImage.setVisibility(View.GONE);
    mainFrame.setVisibility(View.VISIBLE);
   }

   public void onAnimationRepeat(Animation paramAnimation) {
   }

   public void onAnimationStart(Animation paramAnimation) {
   }
  });

  // The trump icon makes a full 0 to 360 degree Y spin every 3600 ms, endlessly and at constant
  // speed. It is only configured here and is not started.
  this.flipAnimator = ObjectAnimator.ofFloat(this.hukumIcon, "rotationY", new float[]{0, 360});
  this.flipAnimator.setDuration(3600);
  this.flipAnimator.setRepeatCount(Animation.INFINITE);
  this.flipAnimator.setInterpolator(new LinearInterpolator()); // For constant speed
  this.applyTextSizes();
  this.layoutViews();
  this.topName.setText("TopUser");
  this.rightName.setText("RightUser");
  this.leftName.setText("LeftUser");
  this.rightName.setText("RightUser2");
  this.leftName.setText("LeftUser2");

  this.bottomUserName.setText("Me");

  this.bottomUserBootAmount.setVisibility(View.INVISIBLE);
  this.topUserBootAmount.setVisibility(View.INVISIBLE);
  this.leftUserBootAmount.setVisibility(View.INVISIBLE);
  this.rightUserBootAmount.setVisibility(View.INVISIBLE);
  this.leftUserBootAmount2.setVisibility(View.INVISIBLE);
  this.rightUserBootAmount2.setVisibility(View.INVISIBLE);

  this.bottomUserJoker.setVisibility(View.INVISIBLE);
  this.leftUserJoker.setVisibility(View.INVISIBLE);
  this.topUserJoker.setVisibility(View.INVISIBLE);
  this.rightUserJoker.setVisibility(View.INVISIBLE);
  this.leftUserJoker2.setVisibility(View.INVISIBLE);
  this.rightUserJoker2.setVisibility(View.INVISIBLE);

  this.deckRedFrame.setVisibility(View.GONE);
  this.deckGreenFrame.setVisibility(View.GONE);
  this.playingFrame.setVisibility(View.GONE);

  // The back button toggles the menu. Opening it plays the slide-in, while closing hides it at
  // once with no animation.
  this.backButton.setOnClickListener(new View.OnClickListener() {
   public void onClick(View v) {
    if (backMenuFrame.getVisibility() == View.VISIBLE) {
     backMenuFrame.setVisibility(View.GONE);
    } else {
     backMenuFrame.setVisibility(View.VISIBLE);
     backMenuFrame.startAnimation(menuInAnimation);
    }
   }
  });
  this.actionButton.setOnClickListener(this);
  this.closeMenuIcon.setOnClickListener(this);
  this.exitIcon.setOnClickListener(this);
  this.exitLabel.setOnClickListener(this);
  this.tableInfoIcon.setOnClickListener(this);
  this.tableInfoText.setOnClickListener(this);
  this.helpText.setOnClickListener(this);
  this.helpIcon.setOnClickListener(this);
  this.helpArrow.setOnClickListener(this);
  try {
   this.bottomUserImage.setOnClickListener(this);
   this.leftUserImage.setOnClickListener(this);
   this.topUserImage.setOnClickListener(this);
   this.rightUserImage.setOnClickListener(this);
  }
  catch (Exception e3) {
   e3.printStackTrace();
  }


  this.bottomButton.setOnClickListener(this);
  this.tutorialButton.setOnClickListener(this);

  // Hand cards use cardClickListener rather than this activity, so taps on cards are handled apart
  // from the menu and seat buttons.
  for (ImageView card : this.cardViews) {
   card.setOnClickListener(this.cardClickListener);
  }
  // The chip balance is shown on the action button in compact form.
  this.actionButton.setText("" + PreferenceManager.formatCompact(PreferenceManager.getChips()));
  // Order matters here: the table is reset first, then the six phase ids (1 to 6) are stored on
  // gameState, and only after that does initHandler run, so the handler is set up with all six
  // already in place.
  this.resetTable();
  this.gameState.phaseLead = 1;
  this.gameState.phaseFollow = 2;
  this.gameState.phaseTrump = 3;
  this.gameState.phaseDiscard = 4;
  this.gameState.phaseScore = 5;
  this.gameState.phaseEnd = 6;
  this.initHandler();

  // Any notifications this app still shows are cleared on entering the table. A failure is only
  // logged.
  try {
   ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
  }
  catch (Exception e4) {
   e4.printStackTrace();
  }
  Card3PlayActivity.this.showSeatCard(0);
  // There are three start paths. With no extras, the settings come from appHelper and its
  // roundCode is set to "6". With a "TUT" extra, the profile is shown instead and no settings are
  // read. Any other extras take the same settings as the first path but leave roundCode unchanged.
  if (this.getIntent().getExtras() == null) {
   this.gameMode = this.appHelper.gameMode;
   this.trumpSuit = this.appHelper.trumpSuit;
   this.stakeAmount = this.appHelper.stakeAmount;
   // trumpSuit must be non-null here because equals is called on it. Only "H" picks the hide deck
   // image, and every other value picks the katte image.
   if (this.trumpSuit.equals("H")) {
    Card3PlayActivity.this.onSeatScored(R.drawable.sailthree_deck_hide);
   }
   else {
    Card3PlayActivity.this.onSeatScored(R.drawable.sailthree_deck_katte);
   }

   // The round number is fixed at 6 on both non-tutorial paths.
   this.roundNumber = 6;
   this.appHelper.roundCode = "6";
   showPlayers();
  }
  else if (this.getIntent().hasExtra("TUT")) {
   Card3PlayActivity.this.showProfile();
  }
  else {
   this.gameMode = this.appHelper.gameMode;
   this.trumpSuit = this.appHelper.trumpSuit;
   this.stakeAmount = this.appHelper.stakeAmount;
   if (this.trumpSuit.equals("H")) {
    Card3PlayActivity.this.onSeatScored(R.drawable.sailthree_deck_hide);
   }
   else {
    Card3PlayActivity.this.onSeatScored(R.drawable.sailthree_deck_katte);
   }

   this.roundNumber = 6;
   showPlayers();
  }

  this.hukamMiddleBack.setVisibility(View.INVISIBLE);
  // The launch count goes up once per onCreate that gets this far. The early-finish paths never
  // count.
  PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
  try {
   // uiHandler is static and is checked again here rather than relying on the check at the top.
   // Any failure while sending the message is only logged.
   if (StartActivity.uiHandler != null) {
    StartActivity.uiHandler.sendEmptyMessage(2048);
   }
  }
  catch (Exception v0_1) {
   v0_1.printStackTrace();
  }

  // This is set last, so the started flag becomes true only after a full setup. The early-return
  // paths never reach it.
  this.appHelper.started = true;
 }
}
