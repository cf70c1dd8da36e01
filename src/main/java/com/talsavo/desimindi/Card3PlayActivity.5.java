package com.talsavo.desimindi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import ads.internal.AppHelper;
import ads.internal.BetRecordStore;
import ads.internal.CardMessenger;
import ads.internal.CardStrategy;
import ads.internal.LayoutHelper;

public class Card3PlayActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	public static Handler handler;
	public TextView statusText;
	public Button actionButton;
	public FrameLayout boardLayout;
	public ImageView backCardImage;
	public CircularImageView rightAvatar;
	public FrameLayout boardLayout2;
	public TextView rightName;
	public FrameLayout boardFrameR;
	public Button bottomButton;
	public BetRecordStore cardTimer;
	public CircularImageView leftAvatar;
	public LinearLayout topMenuLeft;
	public TextView leftName;
	public ImageView badgeIcon;
	public CircularImageView topAvatar;
	public ImageView bottomUserBootAmount;
	public ImageView bottomUserProgressRing;
	public FrameLayout boardLayout3;
	public TextView topName;
	public FrameLayout bottomUserFrame;
	public CardMessenger delayRunner;
	public LinearLayout actionLayout;
	public TextView hintText;
	public ImageView bottomCard;
	public TextView tutorialLabel;
	public TextView statusText2;
	public ImageView bottomHintIcon;
	public ImageView chipsBuyIcon;
	public FrameLayout backMenuFrame;
	public CircularImageView avatarImage2;
	public ImageView trumpIcon;
	public TextView scoreText;
	public ImageView bootIcon;
	public Timer countdownTimer;
	public ImageView tableIcon;
	public int RoundNo = 0;
	public int gemsCount = 0;
	public int handCount = 0;
	public int cardCount = 0;
	public HashMap<String, String> cardNames2 = new HashMap<>();
	public String[] cardNames;
	public ImageView[] cardImages;
	public ImageView[] backImages;
	public TextView[] greenCounters;
	public TextView[] greenWinnerCounters;
	public FrameLayout[] cardFrames;
	public FrameLayout[] framesB;
	public ImageView[] greenWinnerCards;
	public ImageView[] iconsB;
	public TextView[] labelsC;
	public TextView[] labelsD;
	public FrameLayout[] framesC;
	public FrameLayout[] framesD;
	public ImageView[] iconsC;
	public int[] cardImageResIds;
	public String[] hukamNames;
	public boolean hasPlayed;
	public boolean firstCardDone;
	public boolean highlightEnabled;
	public boolean gameActive;
	public boolean scheduled;
	public boolean isTurnOver;
	public boolean card4Skip;
	public int sCountHigh;
	public int fCountHigh;
	public int kCountHigh;
	public int lCountHigh;
	public int leftSeat;
	public int leftSeat2;
	public ImageView[] iconsD;
	public ImageView[] cardViews;
	public int mySeat;
	public int roundNumber2;
	public int roundCountdownSeconds;
	public int[] cardOffsets;
	public int limitHigh;
	public int limitMid;
	public int limitLow;
	public int dimColor;
	public long stakeAmount;
	public long animationDuration;
	public int dealerIndex;
	public int gameMode;
	public int highlightColor;
	public int randomDraw;
	public String currentSuit;
	public String cardData;
	public int tutData;
	public boolean animationsEnabled;
	public boolean playersSettled;
	public boolean firstDeal;
	public boolean roundsCounted;
	public boolean autoPlayEnabled;
	public boolean paused;
	public boolean dismissed;
	public int lastScore;
	public int lastWinnerSeat;
	public ImageView[] cardViewsB;
	public ImageView[] cardViewsC;
	public long sCoins;
	public long winCoins;
	public String trumpSuit;
	public AppHelper appHelper;
	public int bookGems;
	public int[] cardCounts;
	public int returnGems;
	public int normalRoundCount;
	public int[] declaredCard;
	public ArrayList<HashMap<String, String>> playerHands;
	public int roundLimit;
	public ImageView[] cardViewsD;
	public ImageView[] cardViewsE;
	public int cardToPlay;
	public float scaleFactor;
	public int lastTrickIndex;
	public CardStrategy gameState;
	public int dealCount;
	public boolean gameOver;
	public ImageView[] cardViewsF;
	public int[][] rotations;
	public int[][] cardTopOffsets;
	public String[] cardCodes;

	@Override
	public void onResume() {
		super.onResume();
		// Ad setup failures are logged and swallowed so resuming the table always completes.
		animationsEnabled = true;
		actionButton
				.setText(LayoutHelper
						.newBuilder("")
						.append(PreferenceManager
								.formatCompact(PreferenceManager.getChips()))
						.toString());
		try {
			if (appHelper.isNetworkAvailable(getApplicationContext())
					&& !PreferenceManager.isPurchase()) {
				initAds();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Registered on every resume so the shared helper always points at the visible table.
		AppHelper.currentActivity = this;
		PreferenceManager.isPurchase();
	}

	/**
	 * Returns true when the card must not be played now, i.e. when the trick rule and the ten rule
	 * do not both pass. Card codes are "suit-rank-copy", with rank 14 as the highest card, so
	 * "K-10-0" is a rank 10 card of suit K.
	 */
	public final boolean canPlay(String card) {
		int size = this.gameState.hand.size();
		// An empty or single-card trick always answers false, so the single-card branch further
		// down is only reached through this guard.
		if (size <= 1) {
			return false;
		}

		for (int i = 0; i < gameState.hand.size(); i++) {

			System.out.println("uttor card size-----------------" + i
					+ "---" + gameState.hand.get(i));
		}

		// Condition on the cards already on the table
		boolean trickCheck;
		if (this.gameState.hand.size() == 1) {
			if (card.contains(getLeadSuit())) {
				// The suit test is a substring match on the whole code, which works because the
				// suit letter is the only letter in a code.
				trickCheck = getCardRank(card) < getCardRank(this.gameState.hand.get(0));
			} else {
				trickCheck = !card.contains(this.gameState.trumpSuit);
			}
		} else if (this.gameState.hand.size() == 2 || this.gameState.hand.size() == 3) {
			if (isLeadTrump()) {
				trickCheck = !card.contains(getLeadSuit())
						|| getCardRank(card) < highestTrumpRank();
			} else if (card.contains(getLeadSuit())) {
				trickCheck = hasTrumpPlayed()
						|| getCardRank(card) < highestSameSuitRank();
			} else {
				trickCheck = !card.contains(this.gameState.trumpSuit)
						|| hasTrumpPlayed() && getCardRank(card) < highestTrumpRank();
			}
		} else {
			trickCheck = true;
		}

		// Condition on playing a ten
		boolean tenCheck;
		// Only rank 10 puts "10" in a code, since the copy index is at most 2.
		if (!card.contains("10")) {
			tenCheck = true;
		} else if (card.contains(this.gameState.trumpSuit)) {
			// This reduces to "a trump has been played and this ten ranks below the highest trump
			// on the table".
			tenCheck = hasTrumpPlayed()
					&& (!hasTrumpPlayed() || getCardRank(card) < highestTrumpRank());
		} else if (gameState.hand.size() == 2) {
			tenCheck = !isBetOnSeat(0);
		} else {
			tenCheck = gameState.hand.size() != 3 || !isBetOnSeat(1);
		}

		// Both checks true means the card is allowed, so the result is negated to mean "blocked".
		return !(trickCheck && tenCheck);
	}

	public final void showNotification(String msg) {
		try {
			Intent intent;
			PendingIntent pendingIntent;
			Notification notif;

			intent = new Intent(this, Card3PlayActivity.class);
			// Brings a running instance of this activity forward instead of stacking a new one;
			// the extra tells it to reload.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("ReloadData", true);

			pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

			new Notification(R.mipmap.icon_logo, "Mindi",
					System.currentTimeMillis() + 1000L).flags |= Notification.FLAG_AUTO_CANCEL;

			Notification.Builder builder = new Notification.Builder(this);
			builder.setSmallIcon(R.drawable.sailwinnoti_icon)
					.setContentTitle("Mindi").setContentText(msg)
					.setContentIntent(pendingIntent);

			notif = builder.getNotification();
			notif.flags |= Notification.FLAG_AUTO_CANCEL;

			NotificationManager notificationManager = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// A fixed id of 0 makes each new message replace the previous one rather than adding
			// another.
			notificationManager.notify(0, notif);

		} catch (Exception e) {
			// Any failure here is only logged, so a notification problem never interrupts play.
			e.printStackTrace();
		}
	}

	/**
	 * Shows the starting count, then ticks once per second starting immediately.
	 */
	public static void startRoundCountdown(Card3PlayActivity activity) {

		Timer timer = activity.countdownTimer;
		// The old timer is cancelled first so two countdowns never run and update the hint at the
		// same time.
		if (timer != null) {
			timer.cancel();
			activity.countdownTimer = null;
		}

		activity.hintText.bringToFront();
		activity.boardLayout3.invalidate();

		activity.hintText.setVisibility(View.VISIBLE);
		activity.hintText.setText(LayoutHelper.newBuilder("New round will start in ")
				.append(activity.roundCountdownSeconds).toString());

		activity.countdownTimer = new Timer();
		// java.util.Timer runs the task on its own background thread, not the UI thread.
		activity.countdownTimer.scheduleAtFixedRate(new Card3PlayActivity$28(activity), 0L, 1000L);
	}

	public Card3PlayActivity() {
		String[] standardDeck = { "S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0",
				"S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0",
				"S-13-0", "F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0",
				"F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0",
				"K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0",
				"K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "L-14-0",
				"L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0",
				"L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0" };
		// Each suit holds ranks 8 to 14 once, then 9 to 14 twice more with copy indexes 1 and 2,
		// plus "K-8-1" and "L-8-1": 4 × 19 + 2 = 78 codes.
		cardNames = new String[] { "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0",
				"K-13-0", "K-14-0", "K-14-1", "K-13-1", "K-12-1", "K-11-1",
				"K-10-1", "K-9-1", "K-9-2", "K-10-2", "K-11-2", "K-12-2",
				"K-13-2", "K-14-2", "S-8-0", "S-9-0", "S-10-0", "S-11-0",
				"S-12-0", "S-13-0", "S-14-0", "S-14-1", "S-13-1", "S-12-1",
				"S-11-1", "S-10-1", "S-9-1", "S-9-2", "S-10-2", "S-11-2",
				"S-12-2", "S-13-2", "S-14-2", "F-8-0", "F-9-0", "F-10-0",
				"F-11-0", "F-12-0", "F-13-0", "F-14-0", "F-14-1", "F-13-1",
				"F-12-1", "F-11-1", "F-10-1", "F-9-1", "F-9-2", "F-10-2",
				"F-11-2", "F-12-2", "F-13-2", "F-14-2", "L-8-0", "L-9-0",
				"L-10-0", "L-11-0", "L-12-0", "L-13-0", "L-14-0", "L-14-1",
				"L-13-1", "L-12-1", "L-11-1", "L-10-1", "L-9-1", "L-9-2",
				"L-10-2", "L-11-2", "L-12-2", "L-13-2", "L-14-2", "K-8-1",
				"L-8-1" };
		String[] trimmedDeck = { "S-14-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0",
				"S-12-0", "S-13-0", "S-14-1", "S-9-1", "S-10-1", "S-11-1",
				"S-12-1", "S-13-1", "F-14-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0",
				"F-12-0", "F-13-0", "F-14-1", "F-9-1", "F-10-1", "F-11-1",
				"F-12-1", "F-13-1", "K-14-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0",
				"K-12-0", "K-13-0", "K-14-1", "K-9-1", "K-10-1", "K-11-1",
				"K-12-1", "K-13-1", "L-14-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0",
				"L-12-0", "L-13-0", "L-14-1", "L-9-1", "L-10-1", "L-11-1",
				"L-12-1", "L-13-1" };
		cardImages = new ImageView[10];
		backImages = new ImageView[4];
		greenCounters = new TextView[4];
		greenWinnerCounters = new TextView[4];
		cardFrames = new FrameLayout[4];
		framesB = new FrameLayout[4];
		greenWinnerCards = new ImageView[4];
		iconsB = new ImageView[4];
		labelsC = new TextView[4];
		labelsD = new TextView[4];
		framesC = new FrameLayout[4];
		framesD = new FrameLayout[4];
		iconsC = new ImageView[4];
		// Index i here and index i in hukamNames name the same suit, so the two arrays must keep
		// the same order.
		cardImageResIds = new int[] {
				R.drawable.sailwinhukum_chircut_icon,
				R.drawable.sailwinhukum_fully_icon,
				R.drawable.sailwinhukum_heart_icon,
				R.drawable.sailwinhukum_kali_icon
		};
		hukamNames = new String[] { "S", "F", "L", "K" };
		hasPlayed = true;
		firstCardDone = false;
		highlightEnabled = false;
		gameActive = false;
		scheduled = false;
		isTurnOver = true;
		card4Skip = true;
		sCountHigh = 0;
		fCountHigh = 0;
		kCountHigh = 0;
		lCountHigh = 0;
		leftSeat = 2;
		leftSeat2 = 3;
		iconsD = new ImageView[6];
		cardViews = new ImageView[13];
		mySeat = 1;
		roundNumber2 = 0;
		roundCountdownSeconds = 0;
		cardOffsets = new int[13];
		limitHigh = 6;
		limitMid = 5;
		limitLow = 4;
		// Alpha 150 of 255 gives a grey about 59 percent opaque; the highlight colour below is
		// fully transparent.
		dimColor = Color.argb(150, 77, 77, 77);
		stakeAmount = 100L;
		animationDuration = 300L;
		dealerIndex = 0;
		gameMode = 2;
		highlightColor = Color.argb(0, 0, 0, 0);
		randomDraw = 15000000;
		// "N" is the no-suit value; highestTrumpRank treats a trump of "N" as no trump at all.
		currentSuit = "N";
		cardData = "";
		tutData = 0;
		animationsEnabled = true;
		playersSettled = false;
		firstDeal = true;
		roundsCounted = false;
		autoPlayEnabled = false;
		paused = false;
		dismissed = false;
		lastScore = 0;
		lastWinnerSeat = 1;
		cardViewsB = new ImageView[13];
		cardViewsC = new ImageView[13];
		sCoins = 0L;
		winCoins = 0L;
		trumpSuit = "K";
		appHelper = AppHelper.getInstance();
		bookGems = 0;
		cardCounts = new int[4];
		returnGems = 0;
		int[] lowCodes = { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };
		int[] highCodes = { 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 };
		normalRoundCount = 0;
		declaredCard = new int[4];
		playerHands = new ArrayList<>();
		roundLimit = 7;
		cardViewsD = new ImageView[13];
		cardViewsE = new ImageView[13];
		cardToPlay = 0;
		scaleFactor = 1.2f;
		// -1 means no trick has been recorded yet.
		lastTrickIndex = -1;
		gameState = new CardStrategy(this);
		dealCount = 1000;
		gameOver = false;
		cardViewsF = new ImageView[13];
		// Row r holds 13 - r values, one per card when 13 - r cards are left, e.g. row 10 gives
		// angles -3, 0, 3 for three cards.
		rotations = new int[][] { { -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13 },
				{ -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 },
				{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 },
				{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9 }, { -9, -7, -5, -3, 0, 3, 5, 7, 9 },
				{ -9, -7, -5, -3, 0, 3, 5, 7 }, { -7, -5, -3, 0, 3, 5, 7 },
				{ -7, -5, -3, 0, 3, 5 }, { -5, -3, 0, 3, 5 }, { -6, -4, 3, 4 },
				{ -3, 0, 3 }, { 0, 0 }, { 0 } };
		// Same row layout as the rotations; offsets grow toward both ends so the spread bows into
		// an arc. Row lengths in both tables must match.
		cardTopOffsets = new int[][] { { 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195 },
				{ 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 },
				{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 },
				{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85 }, { 85, 55, 30, 11, 0, 11, 30, 55, 85 },
				{ 85, 55, 30, 11, 0, 11, 30, 55 }, { 55, 30, 11, 0, 11, 30, 55 },
				{ 55, 30, 11, 0, 11, 30 }, { 30, 11, 0, 11, 30 }, { 30, 11, 0, 11 },
				{ 11, 0, 11 }, { 0, 0 }, { 0 } };
		// A fixed 13-card set, handed out through getCardCodes.
		cardCodes = new String[] { "F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0",
				"L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1",
				"S-11-1", "K-14-0" };
	}

	/**
	 * These static forwarders let other classes reach the instance methods and fields through an
	 * explicit activity argument.
	 */
	public static int getCardIndex(Card3PlayActivity activity, View view) {
		return activity.getCardIndex(view);
	}

	public static void playCardAt(Card3PlayActivity activity, int index) {
		activity.playCardAt(index);
	}

	public static void moveCard(Card3PlayActivity activity, int from, int to) {
		activity.moveCard(from, to);
	}

	public static void sendMessage(Card3PlayActivity activity, int what, String data) {
		activity.sendMessage(what, data);
	}

	public static void showCards(Card3PlayActivity activity, int seat, ArrayList cards) {
		activity.showCards(seat, cards);
	}

	public static void addCoins(Card3PlayActivity activity, long amount) {
		activity.addCoins(amount);
	}

	public static void updateCoins(Card3PlayActivity activity, long coins, long winnings) {
		activity.updateCoins(coins, winnings);
	}

	public static void showToastMessage(Card3PlayActivity activity, String message) {
		activity.showToastMessage(message);
	}

	public static void setControlsEnabled(Card3PlayActivity activity, boolean enabled, boolean animate) {
		activity.setControlsEnabled(enabled, animate);
	}

	public static boolean hasCards(Card3PlayActivity activity, int[] cards) {
		return activity.hasCards(cards);
	}

	public static String[] getCardCodes(Card3PlayActivity activity) {
		return activity.cardCodes;
	}

	public static int getSeatIndex(Card3PlayActivity activity, View view) {
		return activity.getSeatIndex(view);
	}

	public static void showSeatTurn(Card3PlayActivity activity, int seat) {
		activity.showSeatTurn(seat);
	}

	public static void playCardByName(Card3PlayActivity activity, String card) {
		activity.playCardByName(card);
	}

	public static void refreshControls(Card3PlayActivity activity, boolean enabled) {
		activity.refreshControls(enabled);
	}

	public static void startGame(Card3PlayActivity activity) {
		activity.startGame();
	}

	public static void animateTrickTo(Card3PlayActivity activity, int seat) {
		activity.animateTrickTo(seat);
	}

	public static void removeCardFromHand(Card3PlayActivity activity, String card) {
		activity.removeCardFromHand(card);
	}

	public static void resetTable(Card3PlayActivity activity) {
		activity.resetTable();
	}

	public static void highlightSeat(Card3PlayActivity activity, int seat) {
		activity.highlightSeat(seat);
	}

	public static void setTrumpCard(Card3PlayActivity activity, String card) {
		activity.setTrumpCard(card);
	}

	public static void updateSeatScore(Card3PlayActivity activity, int seat) {
		activity.updateSeatScore(seat);
	}

	public static boolean isTrickComplete(Card3PlayActivity activity) {
		return activity.isTrickComplete();
	}

	public static void showBidDialog(Card3PlayActivity activity) {
		activity.showBidDialog();
	}

	public static void dealCardTo(Card3PlayActivity activity, int seat) {
		activity.dealCardTo(seat);
	}

	public static void setBidValue(Card3PlayActivity activity, int value) {
		activity.setBidValue(value);
	}

	public static boolean isRoundOver(Card3PlayActivity activity) {
		return activity.isRoundOver();
	}

	/**
	 * Returns the value just stored so a caller can use it in an expression.
	 */
	public static int setRoundNumber(Card3PlayActivity activity, int roundNumber) {
		activity.roundNumber2 = roundNumber;
		return roundNumber;
	}

	public static void finishTrick(Card3PlayActivity activity) {
		activity.finishTrick();
	}

	public static void selectTrump(Card3PlayActivity activity, int index) {
		activity.selectTrump(index);
	}

	public static void showWinner(Card3PlayActivity activity, int seat) {
		activity.showWinner(seat);
	}

	public static boolean isMyTurn(Card3PlayActivity activity) {
		return activity.isMyTurn();
	}

	public static void nextTurn(Card3PlayActivity activity) {
		activity.nextTurn();
	}

	public static void showScoreBoard(Card3PlayActivity activity) {
		activity.showScoreBoard();
	}

	public static int getRoundNumber(Card3PlayActivity activity) {
		return activity.roundNumber2;
	}

	/**
	 * Post-increment: with the field at 3 this returns 3 and leaves 4.
	 */
	public static int incrementRoundNumber(Card3PlayActivity activity) {
		return activity.roundNumber2++;
	}

	public static void collectCards(Card3PlayActivity activity) {
		activity.collectCards();
	}

	public static void clearTable(Card3PlayActivity activity) {
		activity.clearTable();
	}

	public static void updateHand(Card3PlayActivity activity) {
		activity.updateHand();
	}

	public static void startTurnTimer(Card3PlayActivity activity) {
		activity.startTurnTimer();
	}

	public static void hideHints(Card3PlayActivity activity) {
		activity.hideHints();
	}

	public static void autoPlayCard(Card3PlayActivity activity) {
		activity.autoPlayCard();
	}

	public final void showProfile() {

		try {

			dismissed = true;

			// Marked dismissed first so that setting up the table counts as having left the
			// profile step.
			scoreText.setText(""
					+ PreferenceManager.formatShortName(PreferenceManager
							.getUserName()));

			leftName.setText("Uday");

			topName.setText("Ghoonghroo");

			rightName.setText("Majnu");

			try {

				if (PreferenceManager.getUserPicture().equals("")) {
					avatarImage2.setImageResource(R.drawable.saiavatar1);
				} else {
					// decodeFile yields null for an unreadable path, which makes the scaling
					// throw; the empty catch then also skips the three opponent avatars below.
					Bitmap fileBitmap = BitmapFactory
							.decodeFile(PreferenceManager.getUserPicture());
					// Scaled to 256 × 256 without filtering, ignoring the source aspect ratio.
					Bitmap resizedbitmap = Bitmap
							.createScaledBitmap(fileBitmap, 256, 256, false);
					avatarImage2.setImageBitmap(resizedbitmap);

				}

				leftAvatar.setImageResource(R.drawable.sailwinu1);

				topAvatar.setImageResource(R.drawable.sailwinu2);

				rightAvatar.setImageResource(R.drawable.sailwinu3);

			} catch (Exception e) {
			}

			tutorialLabel.setVisibility(View.VISIBLE);

			delayRunner = new CardMessenger(this);

			bottomButton.setVisibility(View.VISIBLE);

			topMenuLeft.setVisibility(View.GONE);

			// The Handler binds to the calling thread's looper, so this must run on the UI thread
			// for the delayed message to touch views.
			Handler uiHandler = new Handler();
			Runnable runner = new Runnable() {
				@Override
				public void run() {
					try {

						Card3PlayActivity.sendMessage(Card3PlayActivity.this, 1017, "GS");

					} catch (Exception e) {
					}
				}
			};
			// Message 1017 with "GS" is sent three seconds later; exceptions from it are dropped.
			uiHandler.postDelayed(runner, 3000L);

		} catch (OutOfMemoryError oom) {
			// Fail gracefully, don't crash
		}

	}

	public final int highestSameSuitRank() {
		// Starts from the lead card, so with an empty trick the loop never runs and the result is
		// 0 with suit "N".
		int rank = 0;
		String suit = "N";
		if (this.gameState.hand.size() >= 1) {
			suit = this.gameState.hand.get(0).split("-")[0];
			rank = Integer.parseInt(this.gameState.hand.get(0).split("-")[1]);
		}

		for (int i = 1; i < this.gameState.hand.size(); i++) {
			if (this.gameState.hand.get(i).contains(suit)) {
				int num = Integer.parseInt(this.gameState.hand.get(i).split(
						"-")[1]);
				// Using >= keeps the result the same when copies of one rank share the trick, e.g.
				// "S-12-0" then "S-12-1" both give 12.
				if (num >= rank) {
					rank = num;
				}
			}
		}
		return rank;
	}

	public final int highestTrumpRank() {
		// Stays 0 when the trump is "N" or no trump card is on the table, so a rank compared
		// against it never counts as lower.
		int rank = 0;
		for (int i = 0; i < this.gameState.hand.size(); i++) {

			if (!this.gameState.trumpSuit.equals("N")) {
				if (this.gameState.hand.get(i).contains(
						this.gameState.trumpSuit)) {
					int num = Integer.parseInt(this.gameState.hand.get(i).split(
							"-")[1]);
					if (num >= rank) {
						rank = num;
					}
				}
			}
		}
		return rank;
	}

	public final void loadAndShuffleCards() {
		try {
			// If loading throws, playerHands keeps its previous list unshuffled.
			playerHands = cardTimer.loadHands(dealCount, randomDraw);
			// Shuffling the list of hands randomises which hand goes to which seat.
			Collections.shuffle(playerHands);
		} catch (Exception exception) {
		}
	}

}
