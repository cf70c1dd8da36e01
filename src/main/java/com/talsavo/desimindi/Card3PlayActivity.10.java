package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ads.internal.AppHelper;
import ads.internal.CardStrategy;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static Handler dealHandler;
	public ImageView leftMovingCard;
	public ImageView cornerIconA;
	public ImageView cornerIconC;
	public float cardHeight;
	public float cardWidth;
	public ImageView bottomPlayedCard;
	public ImageView ivCardRight;
	public ImageView bottomMovingCard;
	public FrameLayout boardFrame;
	public ImageView rightMovingCard;
	public ImageView dealCard2;
	public ImageView dealCard3;
	public ImageView cornerIconF;
	public ImageView leftCard;
	public ImageView cardImageCenter;
	public FrameLayout boardLayout3;
	public LinearLayout actionLayout;
	public TextView statusText2;
	public ImageView badgeK;
	public FrameLayout handRow;
	public TextView statusText;
	public ImageView rightUserCard;
	public FrameLayout boardContainer;
	public int topOffset;
	public ImageView avatarPartner;
	public int bottomSeat = 0;
	public int fCountHigh = 0;
	public int trickCount = 0;
	public int currentStep = 0;
	public HashMap<String, String> dataMap = new HashMap<>();
	public boolean awaitingResult;
	public int leftSeat;
	public int leftSeat2;
	public ImageView[] cardViews;
	public int[] cardOffsets;
	public int rightSeat;
	public int fifthSeat;
	public int seatTop;
	public int dimColor;
	public long animationDuration;
	public int highlightColor;
	public String currentCard;
	public boolean animationsEnabled;
	public boolean autoPlayEnabled;
	public AppHelper screenInfo;
	public CardStrategy gameState;
	public int[][] rotations;
	public int[][] cardTopOffsets;
	
	public final void arrangeTable(final int n) {
		for (int i = 0; i < this.gameState.fieldCards.size(); ++i) {
			try {
				// The loop does not stop at the first match. If a card string contains more than
				// one code, the last matching index picks the image.
				for (int j = 0; j < this.cardCodes2.length; ++j) {
					if (this.gameState.fieldCards.get(i).contains(this.cardCodes2[j])) {
						this.cardViews[i].setImageResource(this.cardFaceIds[j]);
					}
				}
			}
			catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
				return;
			}
			catch (Exception ex) {
				ex.printStackTrace();
				return;
			}
		}
		// This pass runs after the face pass, so trump cards swap their plain face for the
		// hukumCardIds image. A trumpSuit of "N" skips the pass.
		if (!this.gameState.trumpSuit.equals("N")) {
			for (int k = 0; k < this.gameState.fieldCards.size(); ++k) {
				for (int l = 0; l < this.cardCodes2.length; ++l) {
					if (this.gameState.fieldCards.get(k).contains(this.gameState.trumpSuit) && this.gameState.fieldCards.get(k).contains(this.cardCodes2[l])) {
						this.cardViews[k].setImageResource(this.hukumCardIds[l]);
					}
				}
			}
		}
		// Cards of the lead suit are always highlighted. Other cards are dimmed only when
		// hasSuitInHand() is true, otherwise the whole hand stays highlighted.
		if (!this.gameState.leadSuit.equals("N")) {
			for (int n2 = 0; n2 < this.gameState.fieldCards.size(); ++n2) {
				if (this.gameState.fieldCards.get(n2).contains(this.gameState.leadSuit)) {
					this.cardViews[n2].setColorFilter(this.highlightColor);
				}
			    else if (hasSuitInHand()) {
					this.cardViews[n2].setColorFilter(this.dimColor);
				} else {
					this.cardViews[n2].setColorFilter(this.highlightColor);
				}
			}
		}
		// This pass runs last when it runs, so it replaces the filter from the lead-suit pass on
		// every card. Only cards containing trumpSuit keep highlightColor.
		if (!this.awaitingResult) {
			for (int n3 = 0; n3 < this.gameState.fieldCards.size(); ++n3) {
				if (this.gameState.fieldCards.get(n3).contains(this.gameState.trumpSuit)) {
					this.cardViews[n3].setColorFilter(this.highlightColor);
				}
				else {
					this.cardViews[n3].setColorFilter(this.dimColor);
				}
			}
		}
		// n is the index of the card to raise, or -1 for none. The raise is baseHeight*15/720 in
		// integer math, so 1440 gives 30 px and 700 gives 14 px. Any index other than -1 must be
		// valid in fieldCards, or get(n) throws here, outside any catch.
		if (n != -1) {
			// lift of the selected card above the hand
			final int n4 = this.screenInfo.baseHeight * 15 / 720;
			// Every card goes back to its base position and rotation first, so a card raised by an
			// earlier call drops back before the new one is lifted.
			for (int n5 = 0; n5 < this.gameState.fieldCards.size(); ++n5) {
				final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) this.cardWidth, (int) this.cardHeight);
				layoutParams.leftMargin = this.cardOffsets[n5];
				// The row index is 13 minus the hand size, so a full 13-card hand uses row 0 and a
				// 10-card hand uses row 3. The hand must hold between 1 and 13 cards, or these
				// lookups go out of range. The offset is scaled by cardHeight/720, so an offset of
				// 40 with a card 180 px tall adds 10 px below topOffset.
				layoutParams.topMargin = (int)(this.topOffset + this.cardHeight * this.cardTopOffsets[13 - this.gameState.fieldCards.size()][n5] / 720.0f);
				this.cardViews[n5].setRotation(this.rotations[13 - this.gameState.fieldCards.size()][n5]);
				this.cardViews[n5].setLayoutParams(layoutParams);
			}
			for (int n6 = 0; n6 < this.cardCodes2.length; ++n6) {
				if (this.gameState.fieldCards.get(n).contains(this.cardCodes2[n6])) {
					this.cardViews[n].setImageResource(this.cardImageIdsAlt[n6]);
					final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) this.cardWidth, (int) this.cardHeight);
					layoutParams2.leftMargin = this.cardOffsets[n];
					layoutParams2.topMargin = (int)(this.topOffset + this.cardHeight * this.cardTopOffsets[13 - this.gameState.fieldCards.size()][n] / 720.0f - n4);
					this.cardViews[n].setRotation(this.rotations[13 - this.gameState.fieldCards.size()][n]);
					this.cardViews[n].setLayoutParams(layoutParams2);
				}
			}
		}
	}
	
	public final void animatePlayedCard(final String s) {
		// Any animation still running from an earlier play is cleared, so the resting card is not
		// caught mid-animation when it is hidden and reused.
		if (this.bottomPlayedCard.getAnimation() != null) {
			this.bottomPlayedCard.clearAnimation();
		}
		this.bottomPlayedCard.setVisibility(View.GONE);
		// Both views are reset to the card back first, so a string that matches no code shows a
		// back instead of the last card's face.
		this.bottomMovingCard.setBackgroundResource(R.drawable.sailwindesi_card);
		this.bottomPlayedCard.setBackgroundResource(R.drawable.sailwindesi_card);
		for (int i = 0; i < this.cardCodes2.length; ++i) {
			if (s.contains(this.cardCodes2[i])) {
				if (s.contains(gameState.trumpSuit)) {
					this.bottomMovingCard.setBackgroundResource(this.hukumCardIds[i]);
					bottomPlayedCard.setBackgroundResource(this.hukumCardIds[i]);
				}
				else {
					this.bottomMovingCard.setBackgroundResource(this.cardFaceIds[i]);
					bottomPlayedCard.setBackgroundResource(this.cardFaceIds[i]);
				}
			}
		}
		final AnimationSet set = new AnimationSet(true);
		// The 1s mean the pivot is relative to the view itself, so it turns about its centre. It
		// starts 50 ms late and runs animationDuration-50 ms, ending with the move.
		// animationDuration must be at least 50, since a negative duration makes setDuration
		// throw.
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 135.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotateAnimation);
		// The move is the screen distance from the moving copy to the resting slot, so the moving
		// card ends over bottomPlayedCard.
		final float n = this.getAbsoluteLeft(this.bottomPlayedCard) - this.getAbsoluteLeft(this.bottomMovingCard);
		final float n2 = this.getAbsoluteTop(this.bottomPlayedCard) - this.getAbsoluteTop(this.bottomMovingCard);
		final String string = "WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: " + canPlay(s);
		if (canPlay(s)) {
			final Animation animation = new TranslateAnimation(0.0f, n, 0.0f, n2);
			animation.setDuration(this.animationDuration);
			animation.setFillAfter(true);
			set.addAnimation(animation);
			// Together with the next scale, the card grows to 1.1 over 0–400 ms, holds at that
			// size until 600 ms, then shrinks back by 700 ms.
			final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleAnimation.setDuration(400L);
			scaleAnimation.setFillAfter(true);
			set.addAnimation(scaleAnimation);
			final ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleAnimation2.setDuration(100L);
			scaleAnimation2.setStartOffset(600L);
			scaleAnimation2.setFillAfter(true);
			set.addAnimation(scaleAnimation2);
		}
		else {
			final Animation animation2 = new TranslateAnimation(0.0f, n, 0.0f, n2);
			animation2.setDuration(this.animationDuration);
			set.addAnimation(animation2);
		}
		set.setFillAfter(false);
		this.boardContainer.bringToFront();
		this.boardLayout3.invalidate();
		this.bottomMovingCard.bringToFront();
		this.boardContainer.invalidate();
		this.bottomMovingCard.setVisibility(0);
		if (animationsEnabled) {
			this.bottomMovingCard.startAnimation(set);
		}
		else {
			this.bottomMovingCard.setVisibility(8);
			this.bottomPlayedCard.setVisibility(0);
			this.bottomPlayedCard.bringToFront();
			this.boardContainer.invalidate();

			raiseSeatCard();
		}
		// The card leaves spadeCards as soon as the play starts, not when the animation ends, so
		// the hand redraw below already omits it.
		this.removeItem(s, this.gameState.spadeCards);
		if (autoPlayEnabled) {
			this.showCards(this.leftSeat, this.gameState.spadeCards);
		}
		
		refreshLayers();
		// startAnimation only schedules the set, so this listener is in place before the set is
		// first drawn and ended.
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(final Animation animation) {
				try {
					Card3PlayActivity.this.bottomMovingCard.setVisibility(8);
					Card3PlayActivity.this.bottomPlayedCard.setVisibility(0);
					Card3PlayActivity.this.bottomPlayedCard.bringToFront();
					Card3PlayActivity.this.boardContainer.invalidate();
					onAnimationFinished(Card3PlayActivity.this);
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			public void onAnimationRepeat(final Animation animation) {
			}
			
			public void onAnimationStart(final Animation animation) {
			}
		});
	}
	
	public final void sendOpenCard(final int n) {
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("seat", n);
			// "hukam" carries getCardValue(currentCard) and "cseat" carries the round, both taken
			// from state before the lists change.
			jsonObject.put("hukam", this.getCardValue(this.currentCard));
			jsonObject.put("card", this.currentCard);
			jsonObject.put("cseat", this.gameState.round);
			final JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("data", jsonObject);
			jsonObject2.put("en", "OHC");
			// currentCard is added to the list of the seat whose id equals gameState.round. If
			// round matches no seat, no list changes but the message is still sent.
			if (this.gameState.round == this.leftSeat2) {
				this.gameState.fishCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.leftSeat) {
				this.gameState.spadeCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.seatTop) {
				this.gameState.lionCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.rightSeat) {
				this.gameState.kingCards.add(this.currentCard);
			}
			else if (this.gameState.round == this.fifthSeat) {
				this.gameState.ironCards.add(this.currentCard);
			}
			final String string = "WWWWWWWWWWWW SEND OPEN HUKUM CARD::: " + jsonObject2.toString();
			this.onOpenHukam(jsonObject2.toString());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public final void animateRightPlayedCard(final String s) {
		if (this.ivCardRight.getAnimation() != null) {
			this.ivCardRight.clearAnimation();
		}
		this.ivCardRight.setVisibility(8);
		this.rightMovingCard.setBackgroundResource(R.drawable.sailwindesi_card);
		this.ivCardRight.setBackgroundResource(R.drawable.sailwindesi_card);
		for (int i = 0; i < this.cardCodes2.length; ++i) {
			if (s.contains(this.cardCodes2[i])) {
				if (s.contains(gameState.trumpSuit)) {
					this.rightMovingCard.setBackgroundResource(this.hukumCardIds[i]);
					this.ivCardRight.setBackgroundResource(this.hukumCardIds[i]);
				}
				else {
					this.rightMovingCard.setBackgroundResource(this.cardFaceIds[i]);
					this.ivCardRight.setBackgroundResource(this.cardFaceIds[i]);
				}
			}
		}
		final AnimationSet set = new AnimationSet(true);
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotateAnimation);
		final float n = this.getAbsoluteLeft(this.ivCardRight) - this.getAbsoluteLeft(this.rightMovingCard);
		final float n2 = this.getAbsoluteTop(this.ivCardRight) - this.getAbsoluteTop(this.rightMovingCard);
		final String string = "WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: " + canPlay(s);
		if (canPlay(s)) {
			final Animation animation = new TranslateAnimation(0.0f, n, 0.0f, n2);
			animation.setDuration(this.animationDuration);
			animation.setFillAfter(true);
			set.addAnimation(animation);
			final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleAnimation.setDuration(400L);
			scaleAnimation.setFillAfter(true);
			set.addAnimation(scaleAnimation);
			final ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleAnimation2.setDuration(100L);
			scaleAnimation2.setStartOffset(600L);
			scaleAnimation2.setFillAfter(true);
			set.addAnimation(scaleAnimation2);
		}
		else {
			final Animation animation2 = new TranslateAnimation(0.0f, n, 0.0f, n2);
			animation2.setDuration(this.animationDuration);
			set.addAnimation(animation2);
		}
		set.setFillAfter(false);
		this.boardContainer.bringToFront();
		this.boardLayout3.invalidate();
		this.rightMovingCard.bringToFront();
		this.boardContainer.invalidate();
		this.rightMovingCard.setVisibility(0);
		if (animationsEnabled) {
			this.rightMovingCard.startAnimation(set);
		}
		else {
			this.rightMovingCard.setVisibility(8);
			this.ivCardRight.setVisibility(0);
			this.ivCardRight.bringToFront();
			this.boardContainer.invalidate();
			raiseSeatCard();
		}
	
		// This seat's cards live in fishCards and are shown for leftSeat2. Its rotation is 225
		// degrees, where the bottom seat uses 135.
		this.removeItem(s, this.gameState.fishCards);
		if (autoPlayEnabled) {
			this.showCards(this.leftSeat2, this.gameState.fishCards);
		} 
		
		refreshLayers();
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(final Animation animation) {
				try {
					Card3PlayActivity.this.rightMovingCard.setVisibility(8);
					Card3PlayActivity.this.ivCardRight.setVisibility(0);
					Card3PlayActivity.this.ivCardRight.bringToFront();
					Card3PlayActivity.this.boardContainer.invalidate();
					onAnimationFinished(Card3PlayActivity.this);
				}
				catch (Exception ex) {}
			}
			
			public void onAnimationRepeat(final Animation animation) {
			}
			
			public void onAnimationStart(final Animation animation) {
			}
		});
	}
	
	public final void sendPlayingTurn(final int n) {
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("seat", n);
			jsonObject.put("cs", this.gameState.leadSuit);
			jsonObject.put("time", 12000);
			// "hs" comes from getZonePenalty only when trumpSuit is "N". In every other case it is
			// sent as 0.
			if (this.gameState.trumpSuit.equals("N")) {
				jsonObject.put("hs", this.getZonePenalty(this.gameState.leadSuit, n));
			}
			else {
				jsonObject.put("hs", 0);
			}
			final JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("data", jsonObject);
			jsonObject2.put("en", "PT");
			final String string = "WWWWWWWWWWWW SEND PLAYING TURN::: " + jsonObject2.toString();
			this.onPlayUpdate(jsonObject2.toString());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public final void animateLeftPlayedCard(final String s) {
		if (this.avatarPartner.getAnimation() != null) {
			this.avatarPartner.clearAnimation();
		}
		this.avatarPartner.setVisibility(8);
		this.leftMovingCard.setBackgroundResource(R.drawable.sailwindesi_card);
		this.avatarPartner.setBackgroundResource(R.drawable.sailwindesi_card);
		for (int i = 0; i < this.cardCodes2.length; ++i) {
			if (s.contains(this.cardCodes2[i])) {
				if (s.contains(gameState.trumpSuit)) {
					this.leftMovingCard.setBackgroundResource(this.hukumCardIds[i]);
					this.avatarPartner.setBackgroundResource(this.hukumCardIds[i]);
				}
				else {
					this.leftMovingCard.setBackgroundResource(this.cardFaceIds[i]);
					this.avatarPartner.setBackgroundResource(this.cardFaceIds[i]);
				}
			}
		}
		final AnimationSet set = new AnimationSet(true);
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotateAnimation);
		final float n = this.getAbsoluteLeft(this.avatarPartner) - this.getAbsoluteLeft(this.leftMovingCard);
		final float n2 = this.getAbsoluteTop(this.avatarPartner) - this.getAbsoluteTop(this.leftMovingCard);
		final String string = "WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: " + canPlay(s);
		if (canPlay(s)) {
			final Animation animation = new TranslateAnimation(0.0f, n, 0.0f, n2);
			animation.setDuration(this.animationDuration);
			animation.setFillAfter(true);
			set.addAnimation(animation);
			final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
			scaleAnimation.setDuration(400L);
			scaleAnimation.setFillAfter(true);
			set.addAnimation(scaleAnimation);
			final ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			scaleAnimation2.setDuration(100L);
			scaleAnimation2.setStartOffset(600L);
			scaleAnimation2.setFillAfter(true);
			set.addAnimation(scaleAnimation2);
		}
		else {
			final Animation animation2 = new TranslateAnimation(0.0f, n, 0.0f, n2);
			animation2.setDuration(this.animationDuration);
			set.addAnimation(animation2);
		}
		set.setFillAfter(false);
		this.boardContainer.bringToFront();
		this.boardLayout3.invalidate();
		this.leftMovingCard.bringToFront();
		this.boardContainer.invalidate();
		this.leftMovingCard.setVisibility(0);
		if (animationsEnabled) {
			this.leftMovingCard.startAnimation(set);
		}
		else {
			this.leftMovingCard.setVisibility(8);
			this.avatarPartner.setVisibility(0);
			this.avatarPartner.bringToFront();
			this.boardContainer.invalidate();

			raiseSeatCard();
		}
		// This seat's cards live in kingCards and are shown for rightSeat, with avatarPartner as
		// the resting view.
		this.removeItem(s, this.gameState.kingCards);
		if (autoPlayEnabled) { 
			this.showCards(this.rightSeat, this.gameState.kingCards);
		}
		
		refreshLayers();
		set.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(final Animation animation) {
				try {
					Card3PlayActivity.this.leftMovingCard.setVisibility(8);
					Card3PlayActivity.this.avatarPartner.setVisibility(0);
					Card3PlayActivity.this.avatarPartner.bringToFront();
					Card3PlayActivity.this.boardContainer.invalidate();
					onAnimationFinished(Card3PlayActivity.this);
				}
				catch (Exception ex) {}
			}
			
			public void onAnimationRepeat(final Animation animation) {
			}
			
			public void onAnimationStart(final Animation animation) {
			}
		});
	}
		

	public final void dealCardsToCenter() {
		try {
			this.badgeK.setVisibility(View.VISIBLE);
			this.dealCard2.setVisibility(View.VISIBLE);
			this.dealCard3.setVisibility(View.VISIBLE);
			this.cornerIconF.setVisibility(View.VISIBLE);
			this.cornerIconA.setVisibility(View.VISIBLE);
			this.cornerIconC.setVisibility(View.VISIBLE);
			// The action row stays hidden during the deal and is shown again only after
			// onDealFinished() runs in the delayed task.
			this.actionLayout.setVisibility(View.INVISIBLE);
			this.statusText2.setText("");
			
			// every card moves from its place to the middle of the screen
			final float n = this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.badgeK);
			final float n2 = this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.badgeK);
			// Each delta moves the view's top-left corner to the screen centre, with halving in
			// integer math. With a width of 1080 and a view at x=100 the move is 440 px.
			final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, n, 0.0f, n2);
			translateAnimation.setDuration(500L);
			translateAnimation.setFillAfter(false);
			final TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.dealCard2), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.dealCard2));
			translateAnimation2.setDuration(500L);
			translateAnimation2.setFillAfter(false);
			final TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.dealCard3), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.dealCard3));
			translateAnimation3.setDuration(500L);
			translateAnimation3.setFillAfter(false);
			final TranslateAnimation translateAnimation4 = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.cornerIconF), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.cornerIconF));
			translateAnimation4.setDuration(500L);
			translateAnimation4.setFillAfter(false);
			final TranslateAnimation translateAnimation5 = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.cornerIconA), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.cornerIconA));
			translateAnimation5.setDuration(500L);
			translateAnimation5.setFillAfter(false);
			final TranslateAnimation translateAnimation6 = new TranslateAnimation(0.0f, this.screenInfo.baseWidth / 2 - this.getAbsoluteLeft(this.cornerIconC), 0.0f, this.screenInfo.baseHeight / 2 - this.getAbsoluteTop(this.cornerIconC));
			translateAnimation6.setDuration(500L);
			translateAnimation6.setFillAfter(false);
			this.badgeK.startAnimation(translateAnimation);
			this.dealCard2.startAnimation(translateAnimation2);
			this.dealCard3.startAnimation(translateAnimation3);
			this.cornerIconF.startAnimation(translateAnimation4);
			this.cornerIconA.startAnimation(translateAnimation5);
			this.cornerIconC.startAnimation(translateAnimation6);
			// The 500 ms delay equals the move duration, so the cards are hidden just as they
			// arrive. Change both values together. The Handler binds to the calling thread's
			// looper, so this method must run on the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					
					Card3PlayActivity.this.badgeK.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.dealCard2.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.dealCard3.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.cornerIconF.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.cornerIconA.setVisibility(View.INVISIBLE);
					Card3PlayActivity.this.cornerIconC.setVisibility(View.INVISIBLE);
					
					onDealFinished(Card3PlayActivity.this);
					actionLayout.setVisibility(View.VISIBLE);
				}
				
			}, 500L);
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
