package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import common.GameState;
import ads.internal.SoundPlayer;
import common.StringBuilders;
import java.util.ArrayList;

public class Card3PlayActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static Handler handler;
	public ImageView rightSeatCard;
	public ImageView fifthSeatCard;
	public Button actionButton;
	public FrameLayout cardFrame;
	public SoundPlayer cardSounds;
	public CircularImageView rightAvatar;
	public CircularImageView fifthAvatar;
	public ImageView leftSeatCard;
	public FrameLayout boardLayout;
	public ImageView leftSeat2Card;
	public CircularImageView leftAvatar;
	public CircularImageView leftAvatar2;
	public ImageView topSeatCard;
	public CircularImageView topAvatar;
	public ImageView backCardImage;
	public ImageView bottomHintIcon;
	public FrameLayout boardLayout3;
	public LinearLayout actionLayout;
	public TextView hintText;
	public FrameLayout tutorialLayout;
	public ImageView bootIcon;
	public int centerX;
	public TextView statusText2;
	public int centerY;
	public ImageView bottomUserBootAmount;
	public FrameLayout bottomUserFrame;
	public CircularImageView myAvatar;
	public FrameLayout boardContainer;
	public int topOffset;
	public int turnCounter = 0;
	public int trickCounter = 0;
	public int roundCounter = 0;
	public boolean hasPlayed;
	public int leftSeat;
	public int leftSeat2;
	public ImageView[] cardViews;
	public int mySeat;
	public int rightSeat;
	public int fifthSeat;
	public int seatTop;
	public long stakeAmount;
	public int dealCount;
	public boolean dataLoaded;
	public ImageView[] cardViewsB;
	public ImageView[] cardViewsC;
	public ImageView[] cardViewsD;
	public ImageView[] cardViewsE;
	public GameState gameState;
	public ImageView[] cardViewsF;

	// Each seat's animation hands the back card on to the next seat until the
	// deal data has arrived or 128 steps have passed.
	public final void animateDeal(final int nextPlayer) {

		setCornerCardsVisible(false);

		float dff_top = (topOffset - centerY);
		final Animation f2 = new TranslateAnimation(0, 0, 0, dff_top);

		f2.setDuration(50);
		// Fill-after is off on every step so the card snaps back to the centre. Each step's
		// translation is measured from there.
		f2.setFillAfter(false);

		final float dff = (getAbsoluteTop(topSeatCard) - centerY);
		final TranslateAnimation first = new TranslateAnimation(0, 0, 0, dff);
		first.setDuration(100);
		first.setFillAfter(false);

		final AnimationSet left = new AnimationSet(true);

		// The rotation starts 50 ms in and runs 100 ms, so this set ends at 150 ms, after its 100
		// ms translation. The leftSeat2 and fifth sets (30+70) end with their translation at 100
		// ms.
		RotateAnimation f6 = new RotateAnimation(0, -90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		f6.setStartOffset(50);

		f6.setDuration(100);

		left.addAnimation(f6);

		float dfs = getAbsoluteLeft(leftSeatCard) - centerX;

		int dfs5 = getAbsoluteTop(leftSeatCard) - centerY;

		// Target is the seat card's offset from the centre, pushed down by scaleToScreen(30). For
		// example, with the seat card top at 400, centerY 600 and scaleToScreen(30) returning 45,
		// the y move is -155.
		TranslateAnimation f3 = new TranslateAnimation(0, dfs, 0,
				scaleToScreen(30) + dfs5);
		f3.setDuration(100);
		left.addAnimation(f3);
		left.setFillAfter(false);

		final AnimationSet second2 = new AnimationSet(true);
		RotateAnimation f7 = new RotateAnimation(0, 90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		f7.setStartOffset(50);
		f7.setDuration(100);

		second2.addAnimation(f7);

		float dfs1 = getAbsoluteLeft(rightSeatCard) - centerX;
		int dfs2 = getAbsoluteTop(rightSeatCard) - centerY;
		TranslateAnimation f4 = new TranslateAnimation(0, dfs1, 0,
				scaleToScreen(30) + dfs2);
		f4.setDuration(100);

		second2.addAnimation(f4);
		second2.setFillAfter(false);

		final AnimationSet sixth2 = new AnimationSet(true);
		RotateAnimation f9 = new RotateAnimation(0, 90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		f9.setStartOffset(30);
		f9.setDuration(70);
		sixth2.addAnimation(f9);
		float dfs6 = getAbsoluteLeft(fifthSeatCard) - centerX;
		int dfs7 = getAbsoluteTop(fifthSeatCard) - centerY;

		TranslateAnimation f8 = new TranslateAnimation(0, dfs6, 0,
				scaleToScreen(30) + dfs7);
		f8.setDuration(100);

		sixth2.addAnimation(f8);
		sixth2.setFillAfter(false);

		final AnimationSet fourth2 = new AnimationSet(true);

		RotateAnimation f12 = new RotateAnimation(0, -90,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		f12.setStartOffset(30);
		f12.setDuration(70);
		fourth2.addAnimation(f12);

		float dfs8 = getAbsoluteLeft(leftSeat2Card) - centerX;
		int dfs9 = getAbsoluteTop(leftSeat2Card) - centerY;

		TranslateAnimation f10 = new TranslateAnimation(0, dfs8, 0,
				scaleToScreen(30) + dfs9);
		f10.setDuration(100);

		fourth2.addAnimation(f10);
		fourth2.setFillAfter(false);

		backCardImage.bringToFront();
		boardContainer.invalidate();
		refreshLayers();

		// Clear any step left running from an earlier deal so its listener cannot go on advancing
		// the old chain.
		if (backCardImage.getAnimation() != null) {

			backCardImage.clearAnimation();

		}

		backCardImage.setAnimation(null);
		backCardImage.setVisibility(View.VISIBLE);
		bottomHintIcon.setVisibility(View.VISIBLE);
		// Reset so that a true value left from the previous round does not stop this chain on its
		// first step. startRound sets it back to true, and the next step end then hides the card.
		dataLoaded = false;
		hintText.setText("Dealing cards");
		hintText.setVisibility(View.VISIBLE);

		// Only the seat matching nextPlayer starts the chain. If it matches none, nothing animates
		// and the back card and "Dealing cards" stay on screen until another call hides them.
		if (nextPlayer == mySeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(f2);
		} else if (nextPlayer == leftSeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(left);
		} else if (nextPlayer == leftSeat2) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(fourth2);
		} else if (nextPlayer == seatTop) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(first);
		} else if (nextPlayer == rightSeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(second2);
		} else if (nextPlayer == fifthSeat) {
			cardSounds.playCardSound();
			backCardImage.startAnimation(sixth2);
		}

		// Listeners are attached after startAnimation. This still works because an animation's end
		// callback can only come on a later frame. The chain runs me, leftSeat, leftSeat2,
		// seatTop, fifthSeat, rightSeat, then back to me.
		f2.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				try {

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}
					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);

						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						bottomHintIcon.setVisibility(View.GONE);
						return;
					} else {
						// This caps the chain when deal data never arrives. With the durations
						// here a lap takes about 650 ms (50+150+100+100+100+150), so 128 steps is
						// 21 laps plus two steps, roughly 14 s.
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							bottomHintIcon.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}

					cardSounds.playCardSound();
					backCardImage.startAnimation(left);

					// Only the step to my own seat reveals a card, once per lap, and at most 13 of
					// them (indices 0 to 12). advanceCard must follow the reveal so the next lap
					// uses the next slot.
					if (nextCardIndex(Card3PlayActivity.this) < 13) {
						cardViews[nextCardIndex(Card3PlayActivity.this)].setVisibility(View.VISIBLE);
						cardViews[nextCardIndex(Card3PlayActivity.this)]
								.setImageResource(R.drawable.sailwindesi_card);
					}

					advanceCard(Card3PlayActivity.this);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		left.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				try {
					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}

					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						bottomHintIcon.setVisibility(View.GONE);
						return;
					} else {
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							bottomHintIcon.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}

					cardSounds.playCardSound();
					backCardImage.startAnimation(fourth2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		fourth2.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				if (backCardImage.getAnimation() != null) {

					backCardImage.clearAnimation();

				}

				dealCount++;
				if (dataLoaded) {
					dealCount = 0;

					hintText.setVisibility(View.GONE);
					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}

					backCardImage.setVisibility(View.GONE);
					bottomHintIcon.setVisibility(View.GONE);
					return;
				} else {
					if (dealCount >= 128) {
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						bottomHintIcon.setVisibility(View.GONE);
						dealCount = 0;
						hintText.setVisibility(View.GONE);
						return;
					}

				}
				cardSounds.playCardSound();
				backCardImage.startAnimation(first);

			}

		});
		first.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				try {

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}
					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						bottomHintIcon.setVisibility(View.GONE);
						return;
					} else {
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							bottomHintIcon.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}
					cardSounds.playCardSound();
					backCardImage.startAnimation(sixth2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		sixth2.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				if (backCardImage.getAnimation() != null) {

					backCardImage.clearAnimation();

				}

				dealCount++;
				if (dataLoaded) {
					dealCount = 0;

					hintText.setVisibility(View.GONE);

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}

					backCardImage.setVisibility(View.GONE);
					bottomHintIcon.setVisibility(View.GONE);
					return;
				} else {
					if (dealCount >= 128) {
						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}

						backCardImage.setVisibility(View.GONE);
						bottomHintIcon.setVisibility(View.GONE);
						dealCount = 0;
						hintText.setVisibility(View.GONE);
						return;
					}

				}
				cardSounds.playCardSound();
				backCardImage.startAnimation(second2);

			}

		});
		second2.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				try {

					if (backCardImage.getAnimation() != null) {

						backCardImage.clearAnimation();

					}
					dealCount++;
					if (dataLoaded) {
						dealCount = 0;

						hintText.setVisibility(View.GONE);

						if (backCardImage.getAnimation() != null) {

							backCardImage.clearAnimation();

						}
						backCardImage.setVisibility(View.GONE);
						bottomHintIcon.setVisibility(View.GONE);
						return;
					} else {
						if (dealCount >= 128) {
							if (backCardImage.getAnimation() != null) {

								backCardImage.clearAnimation();

							}

							backCardImage.setVisibility(View.GONE);
							bottomHintIcon.setVisibility(View.GONE);
							dealCount = 0;
							hintText.setVisibility(View.GONE);
							return;
						}

					}

					cardSounds.playCardSound();
					backCardImage.startAnimation(f2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * Setting dataLoaded makes any running deal chain stop at its next step end. The own seat's
	 * card is hidden only if it has not been played yet.
	 */
	public final void startRound(int playedSeat, int cardSlot) {
		try {
			dataLoaded = true;

			if (backCardImage.getAnimation() != null) {

				backCardImage.clearAnimation();

			}
			backCardImage.setVisibility(View.GONE);
			bottomHintIcon.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			tutorialLayout.setVisibility(View.GONE);

			if (playedSeat != mySeat) {
				animatePlayedCard(playedSeat);

			} else {
				if (hasPlayed == false) {
					hideBottomCard(cardSlot);
				}
			}
			// The dealt card is shown 1500 ms later. gameState.round is read when the runnable
			// runs, not when it is posted. Any exception there is dropped.
			Handler example = new Handler();
			example.postDelayed(new Runnable() {
				public void run() {
					try {

						showDealtCard(Card3PlayActivity.this, gameState.round);

					} catch (Exception e) {
					}

				}
			}, 1500);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * The message is lost if the static handler is not set. Exceptions from loadTutorial or
	 * sending are swallowed.
	 */
	public final void sendMessage(final int messageId, String opt) {
		try {
			String message = loadTutorial(opt);
			Message msg2check = new Message();

			msg2check.what = messageId;
			msg2check.obj = message;

			if (handler != null) {
				handler.sendMessage(msg2check);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Each seat's views are all hidden first and then one view per holding is shown. So holding
	 * index i must stay below that seat's array length.
	 */
	public final void showCards(int seat, ArrayList<String> holdings) {
		ArrayList<String> holding = sortCards(holdings);
		if (seat == leftSeat) {
			for (ImageView v : cardViewsB) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				// A holding is matched by substring against every code. If several codes match,
				// the last one sets the image. Trump-suit cards take the hukum image at the same
				// index.
				for (int m = 0; m < cardCodes2.length; m++) {
					if (holding.get(i).contains(cardCodes2[m])) {
						cardViewsB[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							cardViewsB[i].setImageResource(hukumCardIds[m]);
						} else {
							cardViewsB[i].setImageResource(cardFaceIds[m]);
						}
					}
				}
			}

		}
		// This is a separate if, not an else. After the leftSeat branch the
		// leftSeat2/top/right/fifth chain is still tested.
		if (seat == leftSeat2) {
			for (ImageView v : cardViewsC) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int m = 0; m < cardCodes2.length; m++) {
					if (holding.get(i).contains(cardCodes2[m])) {
						cardViewsC[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							cardViewsC[i].setImageResource(hukumCardIds[m]);
						} else {
							cardViewsC[i].setImageResource(cardFaceIds[m]);
						}
					}
				}
			}
		} else if (seat == seatTop) {

			for (ImageView v : cardViewsF) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int m = 0; m < cardCodes2.length; m++) {
					if (holding.get(i).contains(cardCodes2[m])) {
						cardViewsF[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							cardViewsF[i].setImageResource(hukumCardIds[m]);
						} else {
							cardViewsF[i].setImageResource(cardFaceIds[m]);
						}
					}
				}
			}

		} else if (seat == rightSeat) {
			for (ImageView v : cardViewsD) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int m = 0; m < cardCodes2.length; m++) {
					if (holding.get(i).contains(cardCodes2[m])) {
						cardViewsD[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							cardViewsD[i].setImageResource(hukumCardIds[m]);
						} else {
							cardViewsD[i].setImageResource(cardFaceIds[m]);
						}
					}
				}
			}

		} else if (seat == fifthSeat) {
			for (ImageView v : cardViewsE) {
				v.setVisibility(View.GONE);
			}
			for (int i = 0; i < holding.size(); i++) {
				for (int m = 0; m < cardCodes2.length; m++) {
					if (holding.get(i).contains(cardCodes2[m])) {
						cardViewsE[i].setVisibility(View.VISIBLE);
						if (holding.get(i).contains(gameState.trumpSuit)) {
							cardViewsE[i].setImageResource(hukumCardIds[m]);
						} else {
							cardViewsE[i].setImageResource(cardFaceIds[m]);
						}
					}
				}
			}

		}

		boardLayout3.invalidate();

	}

	public final void updateChips(final long chips) {

		try {
			// new Handler() binds to the calling thread, so that thread needs a Looper. The text
			// appears 600 ms later via runOnUiThread.
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
				public void run() {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The shown value is six times stakeAmount, for example 250 gives
								// 1500 before formatting. It has a leading space and "chips" on a
								// second line.
								statusText2.setText(StringBuilders.of(" ")
										.append(PreferenceManager
												.formatNumber(StringBuilders.of("")
														.append(stakeAmount * 6L)
														.toString()))
										.append("\nchips").toString());
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 600);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void updateCoins(final long coins, final long chips) {
		try {
			Handler handler1 = new Handler();
			handler1.postDelayed(new Runnable() {
				public void run() {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The button shows the stored chip count from PreferenceManager,
								// formatted.
								actionButton.setText(StringBuilders.of("")
										.append(PreferenceManager
												.formatNumber(PreferenceManager
														.getChips()))
										.toString());
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 600);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the first equal entry is removed, and the list is unchanged if none matches. Returning
	 * right after remove avoids the index shift skipping an element.
	 */
	public final void removeItem(String value, ArrayList<String> holdingCards) {
		for (int p = 0; p < holdingCards.size(); p++) {
			if (value.equals(holdingCards.get(p))) {
				holdingCards.remove(p);

				return;

			}
		}

	}

	public final void setButtonsEnabled(boolean enabled) {

		backCardImage.setEnabled(enabled);
		actionButton.setEnabled(enabled);
		// The avatars are inside the try, so an exception on one leaves the rest unchanged without
		// notice. The back card and action button are always set.
		try {

			myAvatar.setEnabled(enabled);
			leftAvatar.setEnabled(enabled);
			leftAvatar2.setEnabled(enabled);
			topAvatar.setEnabled(enabled);
			rightAvatar.setEnabled(enabled);
			fifthAvatar.setEnabled(enabled);
		} catch (Exception e) {

		}

	}

}
