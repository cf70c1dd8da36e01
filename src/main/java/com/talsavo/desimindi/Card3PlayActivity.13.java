package com.talsavo.desimindi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.FlipImageView;

import ads.internal.LayoutHelper;
import screen.ScreenInfo;

/**
 * Table screen with six seats: the bottom seat with the player's own fanned hand, a top seat, and
 * upper and lower seats on the left and right. layoutViews stores the seat, deck and hand
 * positions it computes in public fields alongside the views.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static Handler handler;
	public ImageView rightLowerCard;
	public ImageView deckCardOne;
	public TextView chatBubbleText;
	public ImageView roundIconSecond;
	public ImageView rightUpperCard;
	public int seatTopY;
	public Button wideButton;
	public FrameLayout wideButtonFrame;
	public ImageView menuIconFive;
	public ImageView smallLeftIcon;
	public ImageView statusIconFive;
	public ImageView headerIcon;
	public ImageView statusIconSix;
	public TextView centerInfoText;
	public FrameLayout rightLowerPlayerFrame;
	public FrameLayout rightUpperPlayerFrame;
	public TextView bannerText;
	public CircularImageView avatarFour;
	public CircularImageView avatarSix;
	public ImageView badgeFive;
	public float cardHeightValue;
	public FrameLayout trickFrameAlt;
	public ImageView badgeSix;
	public float cardWidthValue;
	public FrameLayout scaledTrickFrameAlt;
	public TextView amountTextFour;
	public TextView amountTextSix;
	public ImageView leftCenterLowerCard;
	public ImageView avatarFrameFour;
	public TextView trickTextAlt;
	public ImageView leftCenterUpperCard;
	public ImageView avatarFrameSix;
	public LinearLayout rightLowerHandLayout;
	public TextView scaledTrickTextAlt;
	public ImageView leftLowerCard;
	public ImageView cornerMarkFour;
	public FrameLayout.LayoutParams bubbleParamsOne;
	public LinearLayout rightUpperHandLayout;
	public FrameLayout bottomRightPanel;
	public ImageView leftUpperCard;
	public ImageView cornerMarkSix;
	public FrameLayout.LayoutParams bubbleParamsThree;
	public FrameLayout scaledBottomRightPanel;
	public int referenceHeight;
	public FrameLayout.LayoutParams bubbleParamsFour;
	public LinearLayout bottomStrip;
	public FrameLayout.LayoutParams bubbleParamsFive;
	public LinearLayout bottomStripAlt;
	public ImageView statusIconTwo;
	public FrameLayout.LayoutParams bubbleParamsSix;
	public Button topLeftButton;
	public ImageView statusIconThree;
	public FrameLayout.LayoutParams bubbleParamsTwo;
	public FrameLayout leftLowerPlayerFrame;
	public ImageView menuIconFour;
	public FrameLayout leftUpperPlayerFrame;
	public CircularImageView avatarThree;
	public ImageView menuIconTwo;
	public FrameLayout trickFrame;
	public CircularImageView avatarFive;
	public ImageView badgeTwo;
	public ImageView showBanner;
	public FrameLayout.LayoutParams avatarParams;
	public FrameLayout scaledTrickFrame;
	public ImageView badgeThree;
	public FrameLayout.LayoutParams largeAvatarParams;
	public LinearLayout topHandLayout;
	public TextView amountTextThree;
	public ImageView topCenterCard;
	public TranslateAnimation bottomToCenterAnim;
	public TextView amountTextFive;
	public ImageView topEdgeCard;
	public float smallCardHeight;
	public TranslateAnimation leftLowerToCenterAnim;
	public TextView trickText;
	public ImageView avatarFrameThree;
	public TranslateAnimation leftUpperToCenterAnim;
	public TextView scaledTrickText;
	public ImageView avatarFrameFive;
	public ImageView statusIconFour;
	public float smallCardWidth;
	public TranslateAnimation rightLowerToCenterAnim;
	public FrameLayout bottomLeftPanel;
	public ImageView cornerMarkThree;
	public FrameLayout topPlayerFrame;
	public TranslateAnimation rightUpperToCenterAnim;
	public ImageView toolbarIcon;
	public FrameLayout scaledBottomLeftPanel;
	public ImageView cornerMarkFive;
	public CircularImageView avatarOne;
	public TranslateAnimation topToCenterAnim;
	public ImageView openCardBack;
	public LinearLayout topStrip;
	public ImageView badgeFour;
	public FrameLayout loaderFrame;
	public ImageView openCardFront;
	public LinearLayout topStripAlt;
	public TextView amountTextTwo;
	public ImageView loaderImage;
	public ImageView menuIconOne;
	public ImageView avatarFrameOne;
	public LinearLayout scoreBar;
	public TextView centerMessageText;
	public ImageView cornerMarkOne;
	public FrameLayout dialogFrame;
	public ImageView scoreBarIcon;
	public FlipImageView openCardFlipView;
	public int deckLeft;
	public ImageView deckCardSix;
	public int deckTop;
	public int seatBottomX;
	public Button dialogButton;
	public ImageView centerCard;
	public ImageView popupImage;
	public int seatBottomY;
	public TextView dialogMessageText;
	public ImageView statusIconOne;
	public ImageView menuIconThree;
	public Animation popupAnimation;
	public ImageView deckCardTwo;
	public FrameLayout bottomPlayerFrame;
	public ImageView deckCardThree;
	public CircularImageView avatarTwo;
	public ImageView bottomSmallCard;
	public int seatLeftLowerX;
	public ImageView badgeOne;
	public ImageView leftLowerSmallCard;
	public int seatLeftUpperX;
	public TextView amountTextOne;
	public ImageView leftUpperSmallCard;
	public int seatLeftLowerY;
	public ImageView avatarFrameTwo;
	public ImageView rightLowerSmallCard;
	public int seatLeftUpperY;
	public ImageView cornerMarkTwo;
	public ImageView rightUpperSmallCard;
	public ImageView deckCardFour;
	public ImageView topSmallCard;
	public ImageView deckCardFive;
	public int handCardTop;
	public int seatRightLowerX;
	public LinearLayout leftLowerHandLayout;
	public int seatRightUpperX;
	public LinearLayout leftUpperHandLayout;
	public ImageView rightCenterLowerCard;
	public int seatRightLowerY;
	public ImageView roundIconFirst;
	public ImageView rightCenterUpperCard;
	public int seatRightUpperY;
	public ImageView[] countIconsAlt;
	public TextView[] countTextsAlt;
	public TextView[] scaledCountTextsAlt;
	public FrameLayout[] countFramesAlt;
	public FrameLayout[] scaledCountFramesAlt;
	public ImageView[] scaledCountIconsAlt;
	public ImageView[] countIcons;
	public TextView[] countTexts;
	public TextView[] scaledCountTexts;
	public FrameLayout[] countFrames;
	public FrameLayout[] scaledCountFrames;
	public ImageView[] scaledCountIcons;
	public ImageView[] optionImages;
	public ImageView[] handCards;
	public int[] handCardLefts;
	public ImageView[] leftLowerHandCards;
	public ImageView[] leftUpperHandCards;
	public ScreenInfo screenInfo;
	public ImageView[] rightLowerHandCards;
	public ImageView[] rightUpperHandCards;
	public float smallScale;
	public ImageView[] topHandCards;
	public int[][] handCardRotations;
	public int[][] handCardTopOffsets;

	// Sizes and positions every view relative to a 1280x720 reference screen.
	public final void layoutViews() {
		// Needs screenInfo, every view field and every array allocated before it runs. Sizes scale
		// from a 1280x720 reference. Horizontal values use width/1280 and vertical values use
		// height/720, so on a screen that is not 16:9 the two axes stretch differently.
		// Multiplying before dividing keeps the integer truncation to a single step.
		int width = screenInfo.width;
		int bottomSeatLeft = width * 567 / 1280;
		int height = screenInfo.height;
		seatTopY = height * 143 / 720;
		seatBottomX = width * 567 / 1280;
		seatBottomY = height * 536 / 720;
		seatLeftLowerX = width * 273 / 1280;
		seatLeftLowerY = height * 296 / 720;
		seatLeftUpperX = width * 273 / 1280;
		seatLeftUpperY = height * 110 / 720;
		seatRightLowerX = width * 870 / 1280;
		seatRightLowerY = height * 342 / 720;
		seatRightUpperX = width * 870 / 1280;
		seatRightUpperY = height * 156 / 720;
		int cardWidth = width * 130 / 1280;
		// Height follows width to keep the 130:178 card shape. At 1920 wide, cardWidth is 195 and
		// cardHeight is 195 * 178 / 130 = 267.
		int cardHeight = cardWidth * 178 / 130;
		cardHeightValue = cardHeight;
		cardWidthValue = cardWidth;
		int halfScreenWidth = width / 2;
		int halfCardWidth = cardWidth / 2;
		int centerCardLeft = halfScreenWidth - halfCardWidth;

		// Dealt cards around the table centre
		FrameLayout.LayoutParams centerCardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		centerCardParams.leftMargin = centerCardLeft;
		centerCardParams.topMargin = screenInfo.height * 347 / 720;
		centerCard.setLayoutParams(centerCardParams);
		FrameLayout.LayoutParams leftCenterLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		// The left column sits one card height left of the centre card's midline. At reference
		// that is 65 + 575 - 178 = 462. The right column starts at the centre card's right edge,
		// 575 + 130 = 705.
		int leftColumnLeft = leftCenterLowerParams.leftMargin = halfCardWidth + centerCardLeft - cardHeight;
		leftCenterLowerParams.topMargin = screenInfo.height * 315 / 720;
		leftCenterLowerCard.setLayoutParams(leftCenterLowerParams);
		FrameLayout.LayoutParams leftCenterUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		leftCenterUpperParams.leftMargin = leftColumnLeft;
		leftCenterUpperParams.topMargin = screenInfo.height * 200 / 720;
		leftCenterUpperCard.setLayoutParams(leftCenterUpperParams);
		FrameLayout.LayoutParams topCenterParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		topCenterParams.topMargin = screenInfo.height * 167 / 720;
		topCenterParams.leftMargin = centerCardLeft;
		topCenterCard.setLayoutParams(topCenterParams);
		FrameLayout.LayoutParams rightCenterLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		int rightColumnLeft = rightCenterLowerParams.leftMargin = centerCardLeft + cardWidth;
		rightCenterLowerParams.topMargin = screenInfo.height * 315 / 720;
		rightCenterLowerCard.setLayoutParams(rightCenterLowerParams);
		FrameLayout.LayoutParams rightCenterUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		rightCenterUpperParams.leftMargin = rightColumnLeft;
		rightCenterUpperParams.topMargin = screenInfo.height * 200 / 720;
		rightCenterUpperCard.setLayoutParams(rightCenterUpperParams);
		FrameLayout.LayoutParams leftLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		leftLowerParams.leftMargin = screenInfo.width * 70 / 1280;
		leftLowerParams.topMargin = screenInfo.height * 300 / 720;
		leftLowerCard.setLayoutParams(leftLowerParams);
		FrameLayout.LayoutParams leftUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		leftUpperParams.leftMargin = screenInfo.width * 90 / 1280;
		leftUpperParams.topMargin = screenInfo.height * 130 / 720;
		leftUpperCard.setLayoutParams(leftUpperParams);
		FrameLayout.LayoutParams rightLowerParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		rightLowerParams.leftMargin = screenInfo.width * 1005 / 1280;
		rightLowerParams.topMargin = screenInfo.height * 310 / 720;
		rightLowerCard.setLayoutParams(rightLowerParams);
		FrameLayout.LayoutParams rightUpperParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		rightUpperParams.leftMargin = screenInfo.width * 1005 / 1280;
		rightUpperParams.topMargin = screenInfo.height * 140 / 720;
		rightUpperCard.setLayoutParams(rightUpperParams);
		FrameLayout.LayoutParams topEdgeParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		topEdgeParams.leftMargin = screenInfo.width / 2 - halfCardWidth;
		double cardWidthD = cardWidth;
		// A negative top margin pushes the card above the screen edge. At reference it is -(130 /
		// 1.2) = -108, leaving 70 of its 178 pixels showing.
		topEdgeParams.topMargin = (int) -(cardWidthD / 1.2);
		topEdgeCard.setLayoutParams(topEdgeParams);

		// Player's own hand along the bottom edge
		double screenWidthD = screenInfo.width;
		// The hand starts at width / 5.3 (241 at reference). Each later card steps cardWidth / 1.8
		// (about 72) to the right, so neighbouring cards overlap by roughly 45 percent.
		int firstHandLeft = (int) (screenWidthD / 5.3);
		this.handCardLefts[0] = firstHandLeft;
		for (int index = 1; index < handCardLefts.length; index++) {
			double firstLeft = handCardLefts[0];
			handCardLefts[index] = (int) (cardWidthD / 1.8 * index + firstLeft);
		}
		// Reading index 12 needs handCardLefts to hold at least 13 entries, otherwise this throws
		// ArrayIndexOutOfBoundsException.
		int handSpanHalf = (handCardLefts[12] + cardWidth - firstHandLeft) / 2;
		int handTopBase = screenInfo.height - cardHeight;
		// At reference the hand top is 720 - 178 + 25 = 567, so the bottom seventh of each card
		// runs off the screen.
		this.handCardTop = cardHeight / 7 + handTopBase;
		for (int index = 0; index < handCards.length; index++) {
			FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
			handParams.leftMargin = this.handCardLefts[index];
			// Row 0 of handCardTopOffsets is in 720ths of the card height. An offset of 36 moves a
			// card down 36 * 178 / 720 = 8 pixels at reference. Rows 0 of both tables need at
			// least handCards.length entries.
			handParams.topMargin = handCardTopOffsets[0][index] * cardHeight / 720 + this.handCardTop;
			// setRotation takes degrees around the view's centre, so tilted cards keep the
			// leftMargin computed above.
			handCards[index].setRotation(handCardRotations[0][index]);
			handCards[index].setLayoutParams(handParams);
		}

		// Deck in the middle of the table
		deckLeft = screenInfo.width / 2 - halfCardWidth;
		int screenHeight = screenInfo.height;
		int halfScreenHeight = screenHeight / 2;
		int halfCardHeight = cardHeight / 2;
		deckTop = halfScreenHeight - halfCardHeight;
		// At reference this gives (720 - 178) / 2 + 178 - 89 = 360. That places the deck top at
		// mid-height, so the deck occupies 360 to 538.
		deckTop = (screenHeight - cardHeight) / 2 + cardHeight - halfCardHeight;
		FrameLayout.LayoutParams openCardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		openCardParams.leftMargin = deckLeft;
		openCardParams.topMargin = deckTop - scaleY(78);
		openCardBack.setLayoutParams(openCardParams);
		this.openCardFront.setLayoutParams(openCardParams);
		openCardFlipView.setLayoutParams(openCardParams);
		int openCardSize = screenInfo.width * 399 / 1280 * 120 / 399;
		// One params object is shared by all six deck cards, so they stack exactly. Editing it
		// later moves all six together.
		FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
		deckParams.leftMargin = deckLeft;
		deckParams.topMargin = deckTop;
		deckCardOne.setLayoutParams(deckParams);
		deckCardTwo.setLayoutParams(deckParams);
		deckCardThree.setLayoutParams(deckParams);
		deckCardFour.setLayoutParams(deckParams);
		deckCardFive.setLayoutParams(deckParams);
		deckCardSix.setLayoutParams(deckParams);
		deckCardOne.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		deckCardTwo.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		deckCardFour.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		deckCardThree.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		deckCardFive.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);
		deckCardSix.setBackgroundResource(com.talsavo.desimindi.R.drawable.sailwindesi_card);

		// Popup image and the animations that slide it from each seat to the centre
		int popupWidth = screenInfo.width * 514 / 1280;
		int popupHeight = popupWidth * 265 / 514;
		// With no margins or gravity, the popup sits at the parent's top-left. The float
		// TranslateAnimation values therefore act as parent coordinates for its top-left corner.
		// At reference the popup is 514x265.
		popupImage.setLayoutParams(new FrameLayout.LayoutParams(popupWidth, popupHeight));
		int cardGap = cardWidth / 10;
		int halfPopupWidth = popupWidth / 2;
		float popupTop = screenInfo.height / 2 - popupHeight / 2;
		// At reference the bottom slide runs from (102, 631) to (383, 228), which centres the
		// 514-wide popup.
		bottomToCenterAnim = new TranslateAnimation(halfCardHeight + cardGap, screenInfo.width / 2 - halfPopupWidth,
				screenInfo.height - halfCardHeight, popupTop);
		bottomToCenterAnim.setDuration(500L);
		int screenWidth = screenInfo.width;
		int targetWidth = screenWidth * 378 / 1280;
		float targetX = screenWidth / 2 - targetWidth / 2;
		// The other five slides end at a point centred for a 378x254 box. At reference that is
		// (451, 233), not the (383, 228) the bottom slide ends at.
		float targetY = screenInfo.height / 2 - targetWidth * 254 / 378 / 2;
		float topStartX = screenWidth / 2 - halfPopupWidth;
		topToCenterAnim = new TranslateAnimation(topStartX, targetX, halfCardHeight, targetY);
		topToCenterAnim.setDuration(500L);
		float leftLowerStartX = screenInfo.width * 90 / 1280;
		float leftLowerStartY = screenInfo.height * 320 / 720;
		leftLowerToCenterAnim = new TranslateAnimation(leftLowerStartX, targetX, leftLowerStartY, targetY);
		leftLowerToCenterAnim.setDuration(500L);
		float leftUpperStartX = screenInfo.width * 90 / 1280;
		float leftUpperStartY = screenInfo.height * 173 / 720;
		leftUpperToCenterAnim = new TranslateAnimation(leftUpperStartX, targetX, leftUpperStartY, targetY);
		leftUpperToCenterAnim.setDuration(500L);
		float rightLowerStartX = screenInfo.width - popupWidth;
		float rightLowerStartY = screenInfo.height * 300 / 720;
		rightLowerToCenterAnim = new TranslateAnimation(rightLowerStartX, targetX, rightLowerStartY, targetY);
		rightLowerToCenterAnim.setDuration(500L);
		float rightUpperStartX = screenInfo.width - popupWidth;
		float rightUpperStartY = screenInfo.height * 173 / 720;
		rightUpperToCenterAnim = new TranslateAnimation(rightUpperStartX, targetX, rightUpperStartY, targetY);
		rightUpperToCenterAnim.setDuration(500L);
		int popupOffset = screenInfo.height * 168 / 720;
		// Gravity 17 is Gravity.CENTER. All six end listeners share this one params object, so
		// changing it affects the popup after any seat's slide.
		FrameLayout.LayoutParams centeredPopupParams = new FrameLayout.LayoutParams(popupWidth, popupHeight, 17);
		// TranslateAnimation moves only the drawing, not the layout. When the slide ends, the
		// popup gets centred params so it stays mid-screen instead of snapping back to its start,
		// and then popupAnimation is started on it. The same ending is repeated for all six seats.
		bottomToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the finished translate first stops it from still being applied when the
				// centred params and the next animation take over.
				if (Card3PlayActivity.this.popupImage.getAnimation() != null) {
					Card3PlayActivity.this.popupImage.clearAnimation();
				}
				Card3PlayActivity.this.popupImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.popupImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		topToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.popupImage.getAnimation() != null) {
					Card3PlayActivity.this.popupImage.clearAnimation();
				}
				Card3PlayActivity.this.popupImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.popupImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		leftLowerToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.popupImage.getAnimation() != null) {
					Card3PlayActivity.this.popupImage.clearAnimation();
				}
				Card3PlayActivity.this.popupImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.popupImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		rightLowerToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.popupImage.getAnimation() != null) {
					Card3PlayActivity.this.popupImage.clearAnimation();
				}
				Card3PlayActivity.this.popupImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.popupImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		leftUpperToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.popupImage.getAnimation() != null) {
					Card3PlayActivity.this.popupImage.clearAnimation();
				}
				Card3PlayActivity.this.popupImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.popupImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		rightUpperToCenterAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (Card3PlayActivity.this.popupImage.getAnimation() != null) {
					Card3PlayActivity.this.popupImage.clearAnimation();
				}
				Card3PlayActivity.this.popupImage.setLayoutParams(centeredPopupParams);
				Card3PlayActivity activity = Card3PlayActivity.this;
				activity.popupImage.startAnimation(activity.popupAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});

		// Small face-down hands of the other players, overlapping by half a card
		int smallWidth = screenInfo.width * 90 / 1280;
		int smallHeight = smallWidth * 123 / 90;
		new LinearLayout.LayoutParams(smallWidth, smallHeight);
		// The loop bound comes from topHandCards, so the other four hand arrays must be at least
		// as long.
		for (int index = 0; index < topHandCards.length; index++) {
			LinearLayout.LayoutParams smallCardParams;
			if (index == 0) {
				smallCardParams = new LinearLayout.LayoutParams(smallWidth, smallHeight);
			} else {
				smallCardParams = new LinearLayout.LayoutParams(smallWidth, smallHeight);
				// Every card but the first is pulled left by half its width, so each small hand
				// overlaps by half a card. At reference the cards are 90x123 with a -45 margin.
				smallCardParams.leftMargin = -(smallWidth / 2);
			}
			ImageView[] topCards = topHandCards;
			Context applicationContext = getApplicationContext();
			// New ImageViews are created and appended on every call, so the hand layouts gain a
			// fresh set each time layoutViews runs.
			topCards[index] = new ImageView(applicationContext);
			ImageView[] leftLowerCards = this.leftLowerHandCards;
			Context applicationContext1 = getApplicationContext();
			leftLowerCards[index] = new ImageView(applicationContext1);
			ImageView[] rightLowerCards = rightLowerHandCards;
			Context applicationContext2 = getApplicationContext();
			rightLowerCards[index] = new ImageView(applicationContext2);
			ImageView[] leftUpperCards = this.leftUpperHandCards;
			Context applicationContext3 = getApplicationContext();
			leftUpperCards[index] = new ImageView(applicationContext3);
			ImageView[] rightUpperCards = rightUpperHandCards;
			Context applicationContext4 = getApplicationContext();
			rightUpperCards[index] = new ImageView(applicationContext4);
			// One params object serves the five cards at the same index across all hands. The
			// first card of every hand therefore shares the params without the negative margin.
			topHandCards[index].setLayoutParams(smallCardParams);
			this.leftLowerHandCards[index].setLayoutParams(smallCardParams);
			rightLowerHandCards[index].setLayoutParams(smallCardParams);
			this.leftUpperHandCards[index].setLayoutParams(smallCardParams);
			rightUpperHandCards[index].setLayoutParams(smallCardParams);
			topHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			this.leftLowerHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			rightLowerHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			this.leftUpperHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			rightUpperHandCards[index].setBackgroundResource(com.talsavo.desimindi.R.drawable.scard_c_1);
			topHandLayout.addView(topHandCards[index]);
			leftLowerHandLayout.addView(this.leftLowerHandCards[index]);
			rightLowerHandLayout.addView(rightLowerHandCards[index]);
			leftUpperHandLayout.addView(this.leftUpperHandCards[index]);
			rightUpperHandLayout.addView(rightUpperHandCards[index]);
			// 8 is View.GONE, so the cards start hidden and take no space in their rows.
			topHandCards[index].setVisibility(8);
			this.leftLowerHandCards[index].setVisibility(8);
			rightLowerHandCards[index].setVisibility(8);
			this.leftUpperHandCards[index].setVisibility(8);
			rightUpperHandCards[index].setVisibility(8);
		}
		// -2 is WRAP_CONTENT. 49 is top with horizontal centre, 51 is top-left and 53 is
		// top-right.
		FrameLayout.LayoutParams topHandParams = new FrameLayout.LayoutParams(-2, -2, 49);
		topHandParams.topMargin = screenInfo.height * 20 / 720;
		// In each setAndCreate call, the first two arguments pair the view just prepared with its
		// params. The returned object, of the given width, height and gravity, is the next one
		// configured. The views and params therefore move one step along the chain.
		FrameLayout.LayoutParams leftLowerHandParams = LayoutHelper.setAndCreate(topHandLayout, topHandParams, -2, -2, 51);
		leftLowerHandParams.topMargin = screenInfo.height * 319 / 720;
		leftLowerHandParams.leftMargin = screenInfo.width * 20 / 1280;
		FrameLayout.LayoutParams leftUpperHandParams = LayoutHelper.setAndCreate(leftLowerHandLayout, leftLowerHandParams, -2, -2, 51);
		leftUpperHandParams.topMargin = screenInfo.height * 152 / 720;
		leftUpperHandParams.leftMargin = screenInfo.width * 20 / 1280;
		FrameLayout.LayoutParams rightLowerHandParams = LayoutHelper.setAndCreate(leftUpperHandLayout, leftUpperHandParams, -2, -2, 53);
		rightLowerHandParams.topMargin = screenInfo.height * 319 / 720;
		rightLowerHandParams.rightMargin = screenInfo.width * 20 / 1280;
		FrameLayout.LayoutParams rightUpperHandParams = LayoutHelper.setAndCreate(rightLowerHandLayout, rightLowerHandParams, -2, -2, 53);
		rightUpperHandParams.topMargin = screenInfo.height * 152 / 720;
		rightUpperHandParams.rightMargin = screenInfo.width * 20 / 1280;
		rightUpperHandLayout.setLayoutParams(rightUpperHandParams);

		// Player frames and chat bubbles for each seat
		int playerFrameSize = screenInfo.height * 140 / 720;
		double bubbleBaseWidth = screenInfo.width * 129 / 1280;
		int bubbleWidth = (int) (bubbleBaseWidth * 1.3);
		// cardWidth * 61 / 129 is integer division before widening. At reference that is 7930 /
		// 129 = 61, then 61 * 1.5 = 91 for the bubble height. The bubble width is (int)(129 * 1.3)
		// = 167.
		double bubbleBaseHeight = cardWidth * 61 / 129;
		int bubbleHeight = (int) (bubbleBaseHeight * 1.5);
		// 83 is bottom-left. This bubble is placed from the bottom edge, not the top.
		bubbleParamsOne = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, 83);
		FrameLayout.LayoutParams firstBubbleParams = bubbleParamsOne;
		int bubbleScreenHeight = screenInfo.height;
		firstBubbleParams.bottomMargin = bubbleScreenHeight * 124 / 720;
		int bubbleScreenWidth = screenInfo.width;
		firstBubbleParams.leftMargin = bubbleScreenWidth * 97 / 1280;
		// At reference the padding is 5 on three sides and 20 at the bottom, leaving room below
		// the text.
		chatBubbleText.setPadding(bubbleScreenWidth * 5 / 1280, bubbleScreenHeight * 5 / 720, bubbleScreenWidth * 5 / 1280, bubbleScreenHeight * 20 / 720);
		FrameLayout.LayoutParams bottomFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 83);
		bottomFrameParams.leftMargin = cardGap;
		bubbleParamsTwo = LayoutHelper.setAndCreate(this.bottomPlayerFrame, bottomFrameParams, bubbleWidth, bubbleHeight, 51);
		bubbleParamsTwo.leftMargin = screenInfo.width * 665 / 1280;
		FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 49);
		topFrameParams.rightMargin = cardWidth / 6;
		bubbleParamsThree = LayoutHelper.setAndCreate(topPlayerFrame, topFrameParams, bubbleWidth, bubbleHeight, 51);
		FrameLayout.LayoutParams thirdBubbleParams = bubbleParamsThree;
		thirdBubbleParams.leftMargin = screenInfo.width * 148 / 1280;
		thirdBubbleParams.topMargin = screenInfo.height * 248 / 720;
		bubbleParamsFour = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, 51);
		FrameLayout.LayoutParams fourthBubbleParams = bubbleParamsFour;
		fourthBubbleParams.leftMargin = screenInfo.width * 194 / 1280;
		fourthBubbleParams.topMargin = screenInfo.height * 94 / 720;
		FrameLayout.LayoutParams leftLowerFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 51);
		leftLowerFrameParams.leftMargin = halfCardWidth;
		leftLowerFrameParams.topMargin = screenInfo.height * 280 / 720;
		FrameLayout.LayoutParams leftUpperFrameParams = LayoutHelper.setAndCreate(leftLowerPlayerFrame, leftLowerFrameParams, playerFrameSize, playerFrameSize, 51);
		// (int)(130 / 1.15) = 113 at reference. The right lower frame reuses it as a right margin,
		// so the two lower side frames mirror each other.
		int sideFrameMargin = leftUpperFrameParams.leftMargin = (int) (cardWidthD / 1.15);
		leftUpperFrameParams.topMargin = screenInfo.height * 115 / 720;
		bubbleParamsFive = LayoutHelper.setAndCreate(leftUpperPlayerFrame, leftUpperFrameParams, bubbleWidth, bubbleHeight, 53);
		FrameLayout.LayoutParams fifthBubbleParams = bubbleParamsFive;
		fifthBubbleParams.rightMargin = screenInfo.width * 10 / 1280;
		fifthBubbleParams.topMargin = screenInfo.height * 258 / 720;
		bubbleParamsSix = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, 53);
		FrameLayout.LayoutParams sixthBubbleParams = bubbleParamsSix;
		sixthBubbleParams.rightMargin = screenInfo.width * 27 / 1280;
		sixthBubbleParams.topMargin = screenInfo.height * 94 / 720;
		FrameLayout.LayoutParams rightLowerFrameParams = new FrameLayout.LayoutParams(playerFrameSize, playerFrameSize, 53);
		rightLowerFrameParams.rightMargin = sideFrameMargin;
		rightLowerFrameParams.topMargin = screenInfo.height * 280 / 720;
		FrameLayout.LayoutParams rightUpperFrameParams = LayoutHelper.setAndCreate(rightLowerPlayerFrame, rightLowerFrameParams, playerFrameSize, playerFrameSize, 53);
		rightUpperFrameParams.rightMargin = cardWidth;
		rightUpperFrameParams.topMargin = screenInfo.height * 135 / 720;
		FrameLayout.LayoutParams centerInfoParams = LayoutHelper.setAndCreate(rightUpperPlayerFrame, rightUpperFrameParams, -2, -2, 1);
		centerInfoParams.topMargin = screenInfo.height * 280 / 720;
		// The 120 and 115 here are raw pixels, not scaled. Avatars keep the same pixel size on
		// every screen while the frames around them scale.
		largeAvatarParams = LayoutHelper.setAndCreate(centerInfoText, centerInfoParams, 120, 120, 33);
		avatarParams = new FrameLayout.LayoutParams(115, 115, 33);
		// All avatars and avatar frames share avatarParams, so a change to it resizes every seat
		// at once.
		avatarOne.setLayoutParams(avatarParams);
		avatarTwo.setLayoutParams(avatarParams);
		avatarThree.setLayoutParams(avatarParams);
		avatarFour.setLayoutParams(avatarParams);
		avatarFive.setLayoutParams(avatarParams);
		FrameLayout.LayoutParams cornerMarkParams = LayoutHelper.setAndCreate(avatarSix, avatarParams, 115, 115, 33);
		// Both margins become -(140 / 10) = -14 at reference, which lets the mark overhang its
		// frame.
		cornerMarkParams.rightMargin = cornerMarkParams.topMargin = -(playerFrameSize / 10);
		cornerMarkOne.setLayoutParams(cornerMarkParams);
		cornerMarkTwo.setLayoutParams(cornerMarkParams);
		cornerMarkThree.setLayoutParams(cornerMarkParams);
		cornerMarkFour.setLayoutParams(cornerMarkParams);
		cornerMarkFive.setLayoutParams(cornerMarkParams);
		cornerMarkSix.setLayoutParams(cornerMarkParams);
		avatarFrameOne.setLayoutParams(avatarParams);
		avatarFrameTwo.setLayoutParams(avatarParams);
		avatarFrameThree.setLayoutParams(avatarParams);
		avatarFrameFour.setLayoutParams(avatarParams);
		avatarFrameFive.setLayoutParams(avatarParams);
		avatarFrameSix.setLayoutParams(avatarParams);
		int smallIconWidth = screenInfo.width * 70 / 1280;
		int smallIconHeight = smallIconWidth * 84 / 70;
		new FrameLayout.LayoutParams(smallIconWidth, smallIconHeight, 19).bottomMargin = smallIconHeight / 7;
		rightLowerPlayerFrame.invalidate();
		rightUpperPlayerFrame.invalidate();
		this.bottomPlayerFrame.invalidate();
		topPlayerFrame.invalidate();
		leftLowerPlayerFrame.invalidate();
		leftUpperPlayerFrame.invalidate();

		// Amount labels and the small cards beside each seat
		double playerFrameSizeD = playerFrameSize;
		// At reference the label width is 140 / 1.2 = 116.67, so the gap left in the frame is
		// about 23.
		double amountWidth = playerFrameSizeD / 1.2;
		FrameLayout.LayoutParams amountParams = new FrameLayout.LayoutParams((int) amountWidth, -2, 85);
		amountTextOne.setLayoutParams(amountParams);
		amountTextTwo.setLayoutParams(amountParams);
		amountTextThree.setLayoutParams(amountParams);
		amountTextFour.setLayoutParams(amountParams);
		amountTextFive.setLayoutParams(amountParams);
		amountTextSix.setLayoutParams(amountParams);
		// The small card height is truncated to 82 at reference. Its width is then 130 * 82 / 178
		// = 59.9, keeping the big card's shape.
		this.smallCardHeight = (int) (playerFrameSizeD / 1.7);
		float smallCardHeightValue = this.smallCardHeight;
		smallCardWidth = 130.0F * smallCardHeightValue / 178.0F;
		int smallCardWidthValue = (int) smallCardWidth;
		FrameLayout.LayoutParams bottomSmallCardParams = new FrameLayout.LayoutParams(smallCardWidthValue, (int) smallCardHeightValue);
		double cardGapD = cardGap;
		// At reference this is 93.3 + 13, truncated to 106.
		bottomSmallCardParams.leftMargin = (int) (playerFrameSizeD / 1.5 + cardGapD);
		double screenHeightD = screenInfo.height;
		double amountGap = playerFrameSizeD - amountWidth;
		double halfSmallCardHeight = this.smallCardHeight / 2.0F;
		double halfAmountWidth = amountWidth / 2.0;
		// At reference this is 720 - 23.3 - 41 - 58.3, truncated to 597, tying the card's height
		// to the label and frame sizes.
		bottomSmallCardParams.topMargin = (int) (screenHeightD - amountGap - halfSmallCardHeight - halfAmountWidth);
		bottomSmallCard.setLayoutParams(bottomSmallCardParams);
		FrameLayout.LayoutParams leftLowerSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		leftLowerSmallCardParams.leftMargin = screenInfo.width * 167 / 1280;
		leftLowerSmallCardParams.topMargin = screenInfo.height * 320 / 720;
		leftLowerSmallCard.setLayoutParams(leftLowerSmallCardParams);
		FrameLayout.LayoutParams leftUpperSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		leftUpperSmallCardParams.leftMargin = screenInfo.width * 215 / 1280;
		leftUpperSmallCardParams.topMargin = screenInfo.height * 168 / 720;
		leftUpperSmallCard.setLayoutParams(leftUpperSmallCardParams);
		FrameLayout.LayoutParams topSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		int halfWidth = screenInfo.width / 2;
		topSmallCardParams.leftMargin = cardWidth / 12 + halfWidth;
		double topHalfSmallCardHeight = this.smallCardHeight / 2.0F;
		// This uses the same offsets as the bottom card but measured down from playerFrameSize
		// instead of up from the screen height.
		topSmallCardParams.topMargin = (int) (playerFrameSizeD - amountGap - topHalfSmallCardHeight - halfAmountWidth);
		topSmallCard.setLayoutParams(topSmallCardParams);
		FrameLayout.LayoutParams rightLowerSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		rightLowerSmallCardParams.leftMargin = screenInfo.width * 1130 / 1280;
		rightLowerSmallCardParams.topMargin = screenInfo.height * 327 / 720;
		rightLowerSmallCard.setLayoutParams(rightLowerSmallCardParams);
		FrameLayout.LayoutParams rightUpperSmallCardParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) this.smallCardHeight);
		rightUpperSmallCardParams.leftMargin = screenInfo.width * 1113 / 1280;
		rightUpperSmallCardParams.topMargin = screenInfo.height * 168 / 720;
		rightUpperSmallCard.setLayoutParams(rightUpperSmallCardParams);

		int statusIconSize = screenInfo.width * 48 / 1280;
		FrameLayout.LayoutParams statusIconParams = new FrameLayout.LayoutParams(statusIconSize, statusIconSize, 17);
		this.statusIconOne.setLayoutParams(statusIconParams);
		statusIconTwo.setLayoutParams(statusIconParams);
		statusIconThree.setLayoutParams(statusIconParams);
		statusIconFour.setLayoutParams(statusIconParams);
		statusIconFive.setLayoutParams(statusIconParams);
		statusIconSix.setLayoutParams(statusIconParams);
		int badgeWidth = screenInfo.width * 110 / 1280;
		int badgeHeight = badgeWidth * 94 / 110;
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, 83);
		badgeOne.setLayoutParams(badgeParams);
		badgeTwo.setLayoutParams(badgeParams);
		badgeThree.setLayoutParams(badgeParams);
		badgeFour.setLayoutParams(badgeParams);
		badgeFive.setLayoutParams(badgeParams);
		badgeSix.setLayoutParams(badgeParams);
		int bannerWidth = screenInfo.width * 404 / 1280;
		ImageView banner = showBanner;
		int bannerHeight = bannerWidth * 127 / 404;
		banner.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, bannerHeight, 17));

		// Bottom panels with their scaled copies
		int panelWidth = screenInfo.width * 240 / 1280;
		int panelHeight = panelWidth * 116 / 240;
		FrameLayout.LayoutParams bottomLeftPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, 83);
		bottomLeftPanelParams.leftMargin = cardGap;
		bottomLeftPanelParams.bottomMargin = playerFrameSize - scaleY(2);
		bottomLeftPanel.setLayoutParams(bottomLeftPanelParams);
		float scale = smallScale;
		float panelWidthF = panelWidth;
		float panelHeightF = panelHeight;
		// 21 is right with vertical centre. The scaled panels size themselves by smallScale
		// applied to the 240x116 reference panel.
		FrameLayout.LayoutParams scaledLeftPanelParams = new FrameLayout.LayoutParams((int) (scale * panelWidthF), (int) (scale * panelHeightF), 21);
		double panelWidthD = panelWidth;
		// At reference this gives 240 / 1.5 = 160 and 116 / 2 = 58. The right scaled panel reuses
		// both, mirrored onto the right margin.
		int scaledPanelSideMargin = scaledLeftPanelParams.leftMargin = (int) (panelWidthD / 1.5);
		int scaledPanelTop = scaledLeftPanelParams.topMargin = panelHeight / 2;
		scaledBottomLeftPanel.setLayoutParams(scaledLeftPanelParams);
		int halfPanelWidth = panelWidth / 2;
		FrameLayout.LayoutParams bottomRightPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, 85);
		bottomRightPanelParams.rightMargin = cardWidth / 4;
		// At reference with referenceHeight 720, this is 130 * 158 / 130 - 4 = 154.
		bottomRightPanelParams.bottomMargin = screenInfo.width * 130 / 1280 * 158 / 130 - referenceHeight * 4 / 720;
		bottomRightPanel.setLayoutParams(bottomRightPanelParams);
		float rightScale = smallScale;
		FrameLayout.LayoutParams scaledRightPanelParams = new FrameLayout.LayoutParams((int) (panelWidthF * rightScale), (int) (rightScale * panelHeightF), 21);
		scaledRightPanelParams.rightMargin = scaledPanelSideMargin;
		scaledRightPanelParams.topMargin = scaledPanelTop;
		scaledBottomRightPanel.setLayoutParams(scaledRightPanelParams);
		int stripScreenWidth = screenInfo.width;
		topStrip.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 49));
		topStripAlt.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 49));
		bottomStrip.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 81));
		bottomStripAlt.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 81));

		// Count frames, icons and texts in normal and scaled size
		int countScreenWidth = screenInfo.width;
		int countIconWidth = countScreenWidth * 37 / 1280;
		int countIconHeight = countIconWidth * 49 / 37;
		int countTextWidth = countScreenWidth * 42 / 1280;
		int countTextHeight = countTextWidth * 35 / 42;
		// Every count array must hold at least countIcons.length entries.
		for (int index = 0; index < countIcons.length; index++) {
			double panelHeightD = panelHeight;
			// At reference each count frame is 42 wide and (int)(116 / 1.3) = 89 high. The normal
			// and alternate frames at each index share these params.
			LinearLayout.LayoutParams countFrameParams = new LinearLayout.LayoutParams(countTextWidth, (int) (panelHeightD / 1.3));
			countFrames[index].setLayoutParams(countFrameParams);
			countFramesAlt[index].setLayoutParams(countFrameParams);
			float frameScale = smallScale;
			float countTextWidthF = countTextWidth;
			double scaledPanelHeight = frameScale * panelHeightF;
			LinearLayout.LayoutParams scaledCountFrameParams = new LinearLayout.LayoutParams((int) (frameScale * countTextWidthF), (int) (scaledPanelHeight / 1.3));
			scaledCountFrames[index].setLayoutParams(scaledCountFrameParams);
			FrameLayout.LayoutParams countIconParams = LayoutHelper.setAndCreate(scaledCountFramesAlt[index], scaledCountFrameParams, countIconWidth, countIconHeight, 49);
			countIcons[index].setLayoutParams(countIconParams);
			countIconsAlt[index].setLayoutParams(countIconParams);
			float iconScale = smallScale;
			FrameLayout.LayoutParams scaledCountIconParams = new FrameLayout.LayoutParams((int) (countIconWidth * iconScale), (int) (iconScale * countIconHeight), 49);
			scaledCountIcons[index].setLayoutParams(scaledCountIconParams);
			FrameLayout.LayoutParams countTextParams = LayoutHelper.setAndCreate(scaledCountIconsAlt[index], scaledCountIconParams, countTextWidth, countTextHeight, 81);
			countTexts[index].setLayoutParams(countTextParams);
			countTextsAlt[index].setLayoutParams(countTextParams);
			TextView countTextAlt = countTextsAlt[index];
			// 35 / 8 = 4 at reference. The scaled texts apply the same eighth to their own scaled
			// height.
			int countTextBottomPadding = countTextHeight / 8;
			countTextAlt.setPadding(0, 0, 0, countTextBottomPadding);
			countTexts[index].setPadding(0, 0, 0, countTextBottomPadding);
			float textScale = smallScale;
			float countTextHeightF = countTextHeight;
			FrameLayout.LayoutParams scaledCountTextParams = new FrameLayout.LayoutParams((int) (countTextWidthF * textScale), (int) (textScale * countTextHeightF), 81);
			scaledCountTexts[index].setLayoutParams(scaledCountTextParams);
			scaledCountTexts[index].setPadding(0, 0, 0, (int) (smallScale * countTextHeightF / 8.0F));
			scaledCountTextsAlt[index].setLayoutParams(scaledCountTextParams);
			scaledCountTextsAlt[index].setPadding(0, 0, 0, (int) (smallScale * countTextHeightF / 8.0F));
		}
		int trickWidth = screenInfo.width * 60 / 1280;
		int trickHeight = trickWidth * 86 / 60;
		LinearLayout.LayoutParams trickFrameParams = new LinearLayout.LayoutParams(trickWidth, trickHeight);
		trickFrame.setLayoutParams(trickFrameParams);
		trickFrameAlt.setLayoutParams(trickFrameParams);
		float trickScale = smallScale;
		// The scaled trick frame is smallScale times 60x86, the reference trick frame size.
		LinearLayout.LayoutParams scaledTrickFrameParams = new LinearLayout.LayoutParams((int) (trickWidth * trickScale), (int) (trickScale * trickHeight));
		scaledTrickFrame.setLayoutParams(scaledTrickFrameParams);
		scaledTrickFrameAlt.setLayoutParams(scaledTrickFrameParams);
		int trickTextSize = screenInfo.width * 45 / 1280;
		FrameLayout.LayoutParams trickTextParams = new FrameLayout.LayoutParams(trickTextSize, trickTextSize, 17);
		trickText.setLayoutParams(trickTextParams);
		trickTextAlt.setLayoutParams(trickTextParams);
		float trickTextScale = smallScale;
		float trickTextSizeF = trickTextSize;
		FrameLayout.LayoutParams scaledTrickTextParams = new FrameLayout.LayoutParams((int) (trickTextScale * trickTextSizeF), (int) (trickTextScale * trickTextSizeF), 17);
		scaledTrickText.setLayoutParams(scaledTrickTextParams);
		scaledTrickTextAlt.setLayoutParams(scaledTrickTextParams);

		// Toolbar, buttons and dialog
		int toolbarIconWidth = screenInfo.width * 84 / 1280;
		int toolbarIconHeight = toolbarIconWidth * 83 / 84;
		toolbarIcon.setLayoutParams(new LinearLayout.LayoutParams(toolbarIconWidth, toolbarIconHeight));
		double toolbarIconWidthD = toolbarIconWidth;
		FrameLayout.LayoutParams topLeftButtonParams = new FrameLayout.LayoutParams((int) (toolbarIconWidthD * 2.5), toolbarIconHeight, 51);
		// The chained assignment gives the same height-based offset, 15 at reference, to both top
		// and left.
		topLeftButtonParams.topMargin = topLeftButtonParams.leftMargin = screenInfo.height * 15 / 720;
		topLeftButton.setLayoutParams(topLeftButtonParams);
		int buttonScreenWidth = screenInfo.width;
		int unusedIconSize = buttonScreenWidth * 30 / 1280 * 31 / 30;
		int wideButtonWidth = buttonScreenWidth * 307 / 1280;
		int wideButtonHeight = wideButtonWidth * 83 / 307;
		wideButtonFrame.setLayoutParams(new LinearLayout.LayoutParams(wideButtonWidth, wideButtonHeight));
		wideButton.setLayoutParams(new FrameLayout.LayoutParams(wideButtonWidth, wideButtonHeight, 17));
		int smallLeftIconWidth = screenInfo.width * 37 / 1280;
		int smallLeftIconHeight = smallLeftIconWidth * 34 / 37;
		FrameLayout.LayoutParams smallLeftIconParams = new FrameLayout.LayoutParams(smallLeftIconWidth, smallLeftIconHeight, 19);
		smallLeftIconParams.leftMargin = screenInfo.width * 22 / 1280;
		smallLeftIcon.setLayoutParams(smallLeftIconParams);
		int roundIconSize = screenInfo.width * 80 / 1280;
		FrameLayout.LayoutParams roundIconParams = new FrameLayout.LayoutParams(roundIconSize, roundIconSize);
		roundIconParams.topMargin = roundIconSize / 17;
		roundIconFirst.setLayoutParams(roundIconParams);
		roundIconSecond.setLayoutParams(roundIconParams);
		int dialogWidth = screenInfo.width * 227 / 1280;
		FrameLayout dialog = this.dialogFrame;
		// The dialog frame is twice the 227x146 reference box, so 454x292 at reference.
		int dialogHeight = dialogWidth * 146 / 227 * 2;
		// -1 is MATCH_PARENT. The message fills the dialog minus the margins set below.
		FrameLayout.LayoutParams dialogMessageParams = LayoutHelper.setAndCreate(dialog, new FrameLayout.LayoutParams(dialogWidth * 2, dialogHeight, 17), -1, -1, 1);
		dialogMessageParams.leftMargin = dialogMessageParams.rightMargin = dialogWidth / 15;
		dialogMessageParams.topMargin = dialogWidth / 22;
		double dialogWidthD = dialogWidth;
		// At reference the bottom margin is (int)(227 / 3.1) = 73, larger than the top margin of
		// 10, leaving space for the button.
		dialogMessageParams.bottomMargin = (int) (dialogWidthD / 3.1);
		dialogMessageText.setLayoutParams(dialogMessageParams);
		int dialogButtonWidth = screenInfo.width * 90 / 1280;
		Button button = this.dialogButton;
		// The button is twice a 90x33 reference box, so 180x66 at reference. 85 anchors it
		// bottom-right.
		int dialogButtonHeight = dialogButtonWidth * 33 / 90 * 2;
		button.setLayoutParams(new FrameLayout.LayoutParams(dialogButtonWidth * 2, dialogButtonHeight, 85));
		int loaderSize = screenInfo.width * 100 / 1280;
		FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, 17);
		loaderFrame.setLayoutParams(loaderParams);
		loaderImage.setLayoutParams(loaderParams);
		TextView messageText = this.centerMessageText;
		int messageHeight = screenInfo.height * 125 / 720;
		// The message spans the full width. Its 125-pixel reference height scales from height, not
		// width.
		messageText.setLayoutParams(new FrameLayout.LayoutParams(-1, messageHeight, 17));
		int scoreBarWidth = screenInfo.width * 239 / 1280;
		int scoreBarHeight = scoreBarWidth * 57 / 239;
		FrameLayout.LayoutParams scoreBarParams = new FrameLayout.LayoutParams(scoreBarWidth, scoreBarHeight, 51);
		scoreBarParams.leftMargin = screenInfo.width * 804 / 1280;
		scoreBarParams.topMargin = screenInfo.height * 107 / 720;
		scoreBar.setLayoutParams(scoreBarParams);
		int scoreIconWidth = screenInfo.width * 48 / 1280;
		ImageView scoreIcon = this.scoreBarIcon;
		int scoreIconHeight = scoreIconWidth * 44 / 48;
		scoreIcon.setLayoutParams(new LinearLayout.LayoutParams(scoreIconWidth, scoreIconHeight));
		int headerScreenWidth = screenInfo.width;
		int unusedHeaderSize = headerScreenWidth * 75 / 1280 * 76 / 75;
		int headerIconWidth = headerScreenWidth * 84 / 1280;
		int headerIconHeight = headerIconWidth * 83 / 84;
		LinearLayout.LayoutParams headerIconParams = new LinearLayout.LayoutParams(headerIconWidth, headerIconHeight);
		// At reference the header icon is 84x83, with margins of 12 on the left, 11 on top and 13
		// on the bottom.
		headerIconParams.leftMargin = headerIconWidth / 7;
		headerIconParams.topMargin = headerIconHeight / 7;
		headerIconParams.bottomMargin = headerIconHeight / 6;
		headerIcon.setLayoutParams(headerIconParams);
		int menuIconSize = screenInfo.width * 77 / 1280;
		LinearLayout.LayoutParams menuIconParams = new LinearLayout.LayoutParams(menuIconSize, menuIconSize);
		menuIconOne.setLayoutParams(menuIconParams);
		menuIconTwo.setLayoutParams(menuIconParams);
		menuIconThree.setLayoutParams(menuIconParams);
		menuIconFour.setLayoutParams(menuIconParams);
		menuIconFive.setLayoutParams(menuIconParams);
		int optionWidth = screenInfo.width * 365 / 1280;
		LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(optionWidth, -2);
		ImageView[] options = this.optionImages;
		// One params object sizes every option image at 365 wide with wrap-content height.
		for (ImageView option : options) {
			option.setLayoutParams(optionParams);
		}
		int bannerTextWidth = screenInfo.width * 437 / 1280;
		int bannerTextHeight = bannerTextWidth * 168 / 437;
		// Gravity 1 centres horizontally only, so the 60-pixel top margin sets the vertical
		// position.
		FrameLayout.LayoutParams bannerTextParams = new FrameLayout.LayoutParams(bannerTextWidth, bannerTextHeight, 1);
		bannerTextParams.topMargin = screenInfo.height * 60 / 720;
		bannerText.setLayoutParams(bannerTextParams);
		scaleX(633);
		scaleY(333);
		int leftX = scaleX(190);
		scaleY(365);
		scaleX(220);
		scaleY(208);
		int rightX = scaleX(1058);
		scaleY(375);
		scaleX(1059);
		scaleY(200);
		topPlayerFrame.getLocationOnScreen(new int[2]);
		int topX = scaleX(633);
		scaleY(110);
		System.out.println(leftX + " xl " + rightX + " xr " + topX + "xt");
	}
}
