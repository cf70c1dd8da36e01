package com.talsavo.desimindi;

import ads.internal.AppHelper;
import ads.internal.BetRecordStore;
import ads.internal.CardStrategy;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Table screen that runs round flow and card layout; each round charges the player and the first
 * five entries of playerHands the same stake.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
   public static Handler handler;
   public ImageView handImage;
   public Button actionButton;
   public FrameLayout bottomUserFrame;
   public float cardHeight;
   public FrameLayout boardLayout;
   public float cardWidth;
   public ImageView playedCardView1;
   public TextView labelA;
   public ImageView playedCardView2;
   public ImageView resultBadge3;
   public FrameLayout boardLayout2;
   public ImageView resultBadge4;
   public BetRecordStore cardTimer;
   public ImageView playedCardView3;
   public TextView captionA;
   public ImageView resultBadge1;
   public ImageView ivCard;
   public ImageView imgDealer;
   public ImageView backCardImage;
   public FrameLayout boardLayout3;
   public TextView hintText;
   public ImageView resultImage;
   public FrameLayout tutorialLayout;
   public ImageView backButton;
   public TextView statusText;
   public ImageView bottomCard;
   public FrameLayout tableFrame;
   public CircularImageView avatarImage;
   public ImageView ivCardBottomHIde;
   public ImageView leftCard;
   public ImageView highlightImage;
   public TextView messageText;
   public ImageView auraImage;
   public ImageView ivCardRight;
   public ImageView flashImage;
   public Timer countdownTimer;
   public ImageView resultBadge2;
   public ImageView burstImage;
   public FrameLayout boardContainer;
   public ImageView dimImage;
   public int topOffset;
   public ImageView playedCardView4;
   public ImageView glowImage;
   public ImageView playedCardView5;
   public int bottomSeat = 0;
   public int currentStep = 0;
   public HashMap<String,String> mapBeans2 = new HashMap<String,String>();
   public ImageView[] seatImages;
   public ImageView[] backImages;
   public TextView[] greenCounters;
   public TextView[] greenWinnerCounters;
   public FrameLayout[] cardFrames;
   public FrameLayout[] bidFrames;
   public ImageView[] seatIcons;
   public TextView[] callLabels;
   public TextView[] winLabels;
   public FrameLayout[] callFrames;
   public FrameLayout[] winFrames;
   public boolean hasPlayed;
   public boolean highlightEnabled;
   public boolean gameActive;
   public boolean awaitingResult;
   public ImageView[] cardViews;
   public int[] cardOffsets;
   public int dimColor;
   public long stakeAmount;
   public int highlightColor;
   public String cardCode;
   public boolean betPlaced;
   public boolean dismissed;
   public ImageView[] seatHighlights;
   public ImageView[] seatArrows;
   public long coinBalance;
   public AppHelper screenInfo;
   public int dealerIndex;
   public int[] declaredCards;
   public int normalRoundCount;
   public int[] declaredCardsAlt;
   public ArrayList<HashMap<String, String>> playerHands;
   public ImageView[] seatGlows;
   public ImageView[] seatMarks;
   public int trickTotal;
   public int lastTrickIndex;
   public CardStrategy gameState;
   public ImageView[] seatOverlays;
   public int[][] rotations;
   public int[][] cardTopOffsets;

   // Leaves the table when the player can no longer cover the stake, otherwise charges every seat and starts the next round.
   public final void endRound() {
  	   
         // Checked before resetTable, so a player who can't cover the stake leaves with the table
         // untouched. The message is sent only when StartActivity.uiHandler exists.
         if (gameActive && PreferenceManager.getChips() < stakeAmount ){ 
  			Message message1=new Message();
 			message1.what=2009;
 			message1.arg1=1;
 			if (StartActivity.uiHandler!=null) {
 				StartActivity.uiHandler.sendMessage(message1);
 			}
 			finish();
 			overridePendingTransition(R.anim.none, R.anim.to_lefttoright); 
        	 return;
         }
         
         resetTable();
         gameState.phaseIdle = gameState.round;
         if (gameActive && !isFinishing()) {

  		 try {
  			 
  			 cardTimer.clearRecord(PreferenceManager.getId());

  			 cardTimer.clearRecord(playerHands.get(0).get(screenInfo.playerIdKey));

  			 cardTimer.clearRecord(playerHands.get(1).get(screenInfo.playerIdKey));

  			 cardTimer.clearRecord(playerHands.get(2).get(screenInfo.playerIdKey));
  			 
  			 cardTimer.clearRecord(playerHands.get(3).get(screenInfo.playerIdKey));

  			 cardTimer.clearRecord(playerHands.get(4).get(screenInfo.playerIdKey));
  			 
  			 
  			 // Records are rewritten before the chips are deducted, so an exception from any
  			 // record call or hand lookup skips the deduction. playerHands must hold at least five
  			 // entries.
  			 cardTimer.addRecord(PreferenceManager.getId(), stakeAmount, false);
  			 
  			 cardTimer.addRecord(playerHands.get(0).get(screenInfo.playerIdKey), stakeAmount, false);
  			 cardTimer.addRecord(playerHands.get(1).get(screenInfo.playerIdKey), stakeAmount, false);
  			 cardTimer.addRecord(playerHands.get(2).get(screenInfo.playerIdKey), stakeAmount, false);
  			 cardTimer.addRecord(playerHands.get(3).get(screenInfo.playerIdKey), stakeAmount, false);
  			 cardTimer.addRecord(playerHands.get(4).get(screenInfo.playerIdKey), stakeAmount, false);
  			 
  			 
  			 // Chips 1000 and stake 100 leave 900, and updateCoins receives 1000 then 900, the
  			 // balance before and after.
  			 PreferenceManager.setChips(PreferenceManager.getChips()- stakeAmount);
 			 coinBalance += stakeAmount;
 			 updateCoins(PreferenceManager.getChips()+ stakeAmount, PreferenceManager.getChips());
 			 
 		} catch (Exception e2) {
  			e2.printStackTrace();
  		}
         }
  		 
        // new Handler() binds to the calling thread's Looper, so this method must run on a Looper
        // thread. Both delayed tasks are posted even when the charge was skipped, and nothing here
        // cancels them if the activity finishes first.
        new Handler().postDelayed(new Runnable() {
     		 @Override
     		 public void run() {
					
     			try {
     				if (!dismissed) {
     					hintText.setVisibility(View.GONE);
     					hintText.bringToFront();

						boardLayout3.invalidate();
     					updateTrickView(Card3PlayActivity.this, gameState.round);
     				}
     			
     				if (resultImage.getAnimation() != null) resultImage.clearAnimation();
     				if (resultBadge1.getAnimation() != null) resultBadge1.clearAnimation();
     				if (imgDealer.getAnimation() != null) imgDealer.clearAnimation();
     				if (resultBadge2.getAnimation() != null) resultBadge2.clearAnimation();
     				if (resultBadge3.getAnimation() != null) resultBadge3.clearAnimation();
     				if (resultBadge4.getAnimation() != null) resultBadge4.clearAnimation();
     				
					resultBadge1.setVisibility(View.INVISIBLE);
					imgDealer.setVisibility(View.INVISIBLE);
					resultImage.setVisibility(View.INVISIBLE);
					resultBadge2.setVisibility(View.INVISIBLE);
					resultBadge3.setVisibility(View.INVISIBLE);
					resultBadge4.setVisibility(View.INVISIBLE);
     				
				} catch (Exception e) {
					e.printStackTrace();
				}
				         
				}
				}, 1750L);
        
         // Fires 12 seconds after the round ends, well after the 1.75 second cleanup above.
         new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
         	try {
					setRoundState(Card3PlayActivity.this, 0);
					finishRound(Card3PlayActivity.this);
	         	} catch (Exception e) {
					e.printStackTrace();
				}
         }
     },
             12000L);    }

   /**
    * Returns assets/tutorial/<name>.json decoded as UTF-8, or null when the asset can't be opened
    * or read; callers must handle null.
    */
   public final String loadTutorial(String name) {
	    try {
	        InputStream is = getAssets().open("tutorial/" + name + ".json");
	        int size = is.available();

	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();

	        return new String(buffer, "UTF-8");

	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	}

	// Shows the trump face for every visible played card that is a trump, then hides the effect images.
	public final void refreshZoneBackgrounds() {
		// ── User seat — bottomCard
		if (bottomCard.getVisibility() == View.VISIBLE) {
			// bottomCard follows lastPlayed and playedCardView5 follows pendingCard; the other
			// views follow their numbered seat fields.
			if (gameState.lastPlayed.contains(gameState.trumpSuit)) {
				// No break here either: the last code contained in the card string picks the trump
				// face.
				for (int i = 0; i < cardCodes.length; i++) {
					if (gameState.lastPlayed.contains(cardCodes[i])) {
						bottomCard.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (playedCardView1.getVisibility() == View.VISIBLE) {
			if (gameState.playedCardSeat1.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardCodes.length; i++) {
					if (gameState.playedCardSeat1.contains(cardCodes[i])) {
						playedCardView1.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (playedCardView2.getVisibility() == View.VISIBLE) {
			if (gameState.playedCardSeat2.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardCodes.length; i++) {
					if (gameState.playedCardSeat2.contains(cardCodes[i])) {
						playedCardView2.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (playedCardView3.getVisibility() == View.VISIBLE) {
			if (gameState.playedCardSeat3.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardCodes.length; i++) {
					if (gameState.playedCardSeat3.contains(cardCodes[i])) {
						playedCardView3.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (playedCardView4.getVisibility() == View.VISIBLE) {
			if (gameState.playedCardSeat4.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardCodes.length; i++) {
					if (gameState.playedCardSeat4.contains(cardCodes[i])) {
						playedCardView4.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		if (playedCardView5.getVisibility() == View.VISIBLE) {
			if (gameState.pendingCard.contains(gameState.trumpSuit)) {
				for (int i = 0; i < cardCodes.length; i++) {
					if (gameState.pendingCard.contains(cardCodes[i])) {
						playedCardView5.setBackgroundResource(hukumCardIds[i]);
					}
				}
			}
		}

		highlightImage.setVisibility(View.GONE);
		auraImage.setVisibility(View.GONE);
		dimImage.setVisibility(View.GONE);
		flashImage.setVisibility(View.GONE);
		burstImage.setVisibility(View.GONE);
		ivCardBottomHIde.setVisibility(View.GONE);

	}
   
   /**
    * Returns true when hand card x can take the current trick. On a trump lead it must be in the
    * lead suit and rank at least the highest trump. Otherwise a lead-suit card needs no trump
    * played yet and a rank at least the highest of that suit. A trump card needs either no trump
    * played or a rank at least the highest trump. Ties count as taking. The loop body reads only
    * x, so every pass gives the same answer; with an empty hand it returns false without reading
    * x.
    */
   public final boolean isBetOnSeat (int x) {
		boolean containsMe = false;
		for(int i = 0;i < gameState.hand.size(); i++) {
			if(isLeadTrump()) {

				if(gameState.hand.get(x).contains(getLeadSuit()) && getCardRank(gameState.hand.get(x)) >= highestTrumpRank())
					containsMe = true;
			} else {
				if(gameState.hand.get(x).contains(getLeadSuit())) {
					if(!hasTrumpPlayed()
							&& getCardRank(gameState.hand.get(x)) >= highestSameSuitRank())
						containsMe = true;
				} else if(gameState.hand.get(x).contains(
						gameState.trumpSuit)) {
					if(!hasTrumpPlayed()
							|| getCardRank(gameState.hand.get(x)) >= highestTrumpRank())
						containsMe = true;
				}

			}
		}


		return containsMe ;

	} 

	public final void layoutCards() {
		lastTrickIndex = -1;
		int startX = (int)(screenInfo.baseWidth/ 5.3);
		int gap = (int) (((cardWidth) / 4 ));
		// j counts the cards already gone from a 13-card hand and picks the row of cardTopOffsets
		// and rotations, so fieldCards must hold at most 13 cards and both tables need a row for
		// every j used.
		int j = 13 - gameState.fieldCards.size();

		// compute leftMargin per card
		if(gameState.fieldCards.size() > 0) {

			// Each missing card shifts the fan right by a quarter card width. With baseWidth 1280
			// and cardWidth 130, startX is 241 and gap is 32; 10 cards give j 3, so the first card
			// sits at 337 and the next at 409. When fieldCards is empty, the offsets from the
			// previous call are kept.
			cardOffsets[0] = startX + (gap*j);
			for (int i = 1; i < cardOffsets.length; i++) {
				cardOffsets[i] = (int) (cardWidth / 1.8 * i + cardOffsets[0]);
			}

		}
		// Every view is hidden first, so slots beyond fieldCards.size() stay GONE.
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i].getAnimation() != null) {
				cardViews[i].clearAnimation();
			}
			cardViews[i].setRotation(0);
			cardViews[i].bringToFront();

			boardContainer.invalidate();
			cardViews[i].setVisibility(View.GONE);

		}
		refreshLayers();
		// now move each card
		for (int i = 0; i < gameState.fieldCards.size(); i++) {

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					(int) cardWidth,
					(int) cardHeight);

			lp.leftMargin  = cardOffsets[i];
			// cardTopOffsets entries are in 720ths of the card height, measured below topOffset.
			lp.topMargin = (int) (cardHeight * cardTopOffsets[j][i] / 720.0F + topOffset);
		
			cardViews[i].setRotation(rotations[j][i]);


			cardViews[i].setLayoutParams(lp);
			cardViews[i].bringToFront();
			cardViews[i].setVisibility(View.VISIBLE);

		}

		// Sorting comes after the slots are placed, so it only changes which face lands in which
		// slot, not where the slots are.
		gameState.fieldCards = sortCards(gameState.fieldCards);
		for(int i = 0; i < gameState.fieldCards.size(); i++) {
			for(int j1 = 0; j1 < cardCodes.length; j1++)
				if(gameState.fieldCards.get(i).contains(cardCodes[j1])){

					// There is no break, so when several codes are contained in one card string,
					// the last matching index decides the face.
					cardViews[i].setImageResource(cardFaceIds[j1]);
					cardViews[i].setColorFilter(highlightColor);
					}

		}
		if(!gameState.trumpSuit.equals("N"))
			for(int i = 0; i < gameState.fieldCards.size(); i++) {
				for(int j1 = 0; j1 < cardCodes.length; j1++)
					if(gameState.fieldCards.get(i).contains(gameState.trumpSuit) && gameState.fieldCards.get(i).contains(cardCodes[j1]))
					{
						cardViews[i].setImageResource(hukumCardIds[j1]);
					}

			}
		if(highlightEnabled) {

			for(int i1 = 0; i1 < gameState.fieldCards.size(); i1++)
				if(gameState.fieldCards.get(i1).contains(gameState.leadSuit))
					cardViews[i1].setColorFilter(highlightColor);
				else if(hasSuitInHand())
					cardViews[i1].setColorFilter(dimColor);
				else
					cardViews[i1].setColorFilter(highlightColor);
			boardContainer.invalidate();
		} else {


			for(int i1 = 0; i1 < gameState.fieldCards.size(); i1++)

				cardViews[i1].setColorFilter(highlightColor);

		}

				// This block runs after the highlightEnabled filters and overwrites them whenever
				// awaitingResult is false; while it is true, the earlier filters stay.
				if (!awaitingResult) {


					if(hasMatchingCard()) {

						for(int i1 = 0; i1 < gameState.fieldCards.size(); i1++)
							if(gameState.fieldCards.get(i1).contains(
									gameState.trumpSuit))
								cardViews[i1].setColorFilter(highlightColor);
							
							else {
								
								cardViews[i1].setColorFilter(dimColor);
							}
						
					} else {

						for(int i1 = 0; i1 < gameState.fieldCards.size(); i1++)

							cardViews[i1].setColorFilter(highlightColor);
					}


				}
				
		boardContainer.invalidate();
	}

	/**
	 * Returns the table to its pre-deal state. An exception inside the try skips the remaining
	 * resets there, but the card layout below still runs.
	 */
	public final void resetTable() {

 		try {
  			 
 			captionA.setText("0");
			labelA.setText("0");
			 
			 betPlaced=false;
			 hasPlayed=false;
			 trickTotal=0;
			 dealerIndex=0;
			 normalRoundCount = 0;
			 // declaredCardsAlt must be at least as long as declaredCards.
			 for (int i = 0; i < declaredCards.length; i++) {
				 declaredCards[i]=0;
				 declaredCardsAlt[i]=0;}
		
			 // callLabels sets the count; greenCounters, seatIcons, backImages, winLabels and
			 // greenWinnerCounters must each be at least as long.
			 for (int i = 0; i < callLabels.length; i++) {
				 callLabels[i].setText("0");
				 greenCounters[i].setText("0");
				 
				 seatIcons[i].setColorFilter(dimColor);
 					backImages[i].setColorFilter(dimColor);
					winLabels[i].setText("0");
					greenWinnerCounters[i].setText("0");
					
					}
			 
			 // callFrames, bidFrames and winFrames must be at least as long as cardFrames.
			 for (int i = 0; i < cardFrames.length; i++) {
				 cardFrames[i].setVisibility(View.GONE);
					callFrames[i].setVisibility(View.GONE);
					bidFrames[i].setVisibility(View.GONE);
					winFrames[i].setVisibility(View.GONE);
			 }

			 handImage.setVisibility(View.GONE);
				glowImage.setVisibility(View.INVISIBLE);
				tutorialLayout.setVisibility(View.GONE);

				if (ivCardBottomHIde.getAnimation() != null) ivCardBottomHIde.clearAnimation();
				if (highlightImage.getAnimation() != null) highlightImage.clearAnimation();
				if (dimImage.getAnimation() != null) dimImage.clearAnimation();
				if (flashImage.getAnimation() != null) flashImage.clearAnimation();
				if (burstImage.getAnimation() != null) burstImage.clearAnimation();
				if (auraImage.getAnimation() != null) auraImage.clearAnimation();
				
				ivCardBottomHIde.setVisibility(View.GONE);
				highlightImage.setVisibility(View.GONE);
				dimImage.setVisibility(View.GONE);
				flashImage.setVisibility(View.GONE);
				auraImage.setVisibility(View.GONE);
				burstImage.setVisibility(View.GONE);
				
				// "N" marks no lead or trump suit; layoutCards skips trump faces while trumpSuit
				// is "N".
				gameState.leadSuit = "N";
				
				cardCode = "";
				gameState.trumpSuit = "N";
				// While awaitingResult is true, layoutCards skips its trump-only dimming.
				awaitingResult = true;
					// A cancelled Timer takes no new tasks, so the field is cleared for a fresh
					// one.
					if (countdownTimer != null) {
			            countdownTimer.cancel();
			            countdownTimer = null;
			        }
					for (int i = 0; i < seatOverlays.length; i++) {
						 seatOverlays[i].setVisibility(View.GONE);
						 seatHighlights[i].setVisibility(View.GONE);
						 seatGlows[i].setVisibility(View.GONE);
						 seatArrows[i].setVisibility(View.GONE);
						 seatMarks[i].setVisibility(View.GONE);
					 }
			 
 		} catch (Exception e2) {
  			e2.printStackTrace();
  		}
	FrameLayout.LayoutParams lp;
		// Card size scales from a 130 by 178 design on a 1280-wide base, in integer math:
		// baseWidth 1920 gives 195 by 267.
		int width = (130 * screenInfo.baseWidth) /1280;
		int height = (178 * width) /130;
		
		
		// Spacing here uses the computed width, not cardWidth, and row 0 of cardTopOffsets and
		// rotations, the full 13-card fan.
		cardOffsets[0] = (int) (screenInfo.baseWidth / 5.3);
		for (int i = 1; i < cardOffsets.length; i++) {
			cardOffsets[i] = (int) (width / 1.8 * i + cardOffsets[0]);
		}
			// Views are only positioned here and left GONE; layoutCards makes them visible.
			for (int i = 0; i < cardViews.length; i++) {
				if (cardViews[i].getAnimation() != null) {
					cardViews[i].clearAnimation();
				}
				cardViews[i].setRotation(0);
				cardViews[i].bringToFront();

				boardContainer.invalidate();
				cardViews[i].setVisibility(View.GONE);
			}
			for (int i = 0; i < cardViews.length; i++) {
		
					lp = new FrameLayout.LayoutParams(
							width,
							height);

					lp.leftMargin  = cardOffsets[i];
					// Integer division truncates: height 267 and an offset of 100 give 37 pixels
					// below topOffset.
					lp.topMargin =topOffset+((int) (height*cardTopOffsets[0][i])/720);
				
					cardViews[i].setRotation(rotations[0][i]);


					cardViews[i].setLayoutParams(lp);
			

			}

	}
}
