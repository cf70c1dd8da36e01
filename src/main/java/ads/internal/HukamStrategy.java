/*
 * Picks one card string from a seat's hand for the current trick, reading seats, hands, trick
 * cards, suits and rule type from a shared CardStrategy. chooseCard clears the per-call flags and
 * scores and works out the seat's place from leadSeat. For second and third place it first loads
 * the next seat's trumped-suit flags and suit scores through updateOpenFlags and recordScores, and
 * for second place may overwrite the flags with refreshOpenFlags. It then passes the seat's own
 * list to pickCard or to the second, third or fourth place method, which read those fields and use
 * LayoutHelper.canTake and takeCard to find a winning card.
 */
package ads.internal;

import java.util.ArrayList;

// Chooses the card a computer-controlled seat plays in a hukam trick.
public class HukamStrategy {
	/**
	 * Despite its name, holds the entry of the last recordScores array that belongs to
	 * state.leadSuit; recordScores compares it with the rule set's gameType to set trumpWon.
	 */
	public int trumpScore = 0;
	/**
	 * Per-suit copies of the four entries of the array given to recordScores, in the index order 0
	 * to K, 1 to L, 2 to F, 3 to S.
	 */
	public int scoreF = 0;
	public int scoreK = 0;
	public int scoreL = 0;
	public int scoreS = 0;
	/**
	 * Set to true by recordScores only when trumpScore equals gameType 1 or 2. getThirdTurnCard
	 * reads it before adding a ten to a trick led with "13" or led without "14".
	 */
	public boolean trumpWon = false;
	/**
	 * Per-suit open flags. updateOpenFlags fills only the ones still false, so a suit marked open
	 * stays open for the rest of the chooseCard call. refreshOpenFlags can overwrite all four at
	 * once.
	 */
	public boolean openF = false;
	public boolean openK = false;
	/**
	 * Copy of the lead suit's open flag, taken inside updateOpenFlags. A later refreshOpenFlags
	 * does not update it, so it keeps the value from before any refresh.
	 */
	public boolean suitOpen = false;
	public boolean openL = false;
	public boolean openS = false;
	/**
	 * Shared game data that every method reads. getFourthTurnCard, getSecondTurnCard and
	 * getThirdTurnCard also clear the static hukamJustOpened on it.
	 */
	public CardStrategy state;

	/**
	 * Stores the given reference, so this strategy sees later changes the caller makes to the same
	 * CardStrategy object.
	 */
	public HukamStrategy(CardStrategy r) {
		state = r;
	}

	/**
	 * Positions follow the cycle leftSeat, seatTop, rightSeat, mySeat, and leadSeat
	 * marks the seat that leads. The number of steps from leadSeat to seat gives this seat's
	 * place in the trick. For example, seat at seatTop with leadSeat at leftSeat is
	 * one step, so the seat plays second. When no pair of seats matches, the result is "N".
	 */
	public String chooseCard(int seat) {
		// Stays "N" only when seat or leadSeat matches none of the four named seats. In that case
		// no hand is read.
		String cardSelected = "N";
		// These fields are instance state shared across calls, so they are reset here. Without the
		// reset, flags and trumpWon from an earlier seat's turn would steer this seat's choice.
		openK = false;
		openL = false;
		openS = false;
		openF = false;
		scoreK = 0;
		scoreL = 0;
		scoreS = 0;
		scoreF = 0;
		trumpScore = 0;
		suitOpen = false;
		trumpWon = false;

		// Each seat works on its own hand list. Leading uses pickCard, and only the second and
		// third places load open flags and scores before choosing.
		if (seat == state.leftSeat) {
			// Seen from leftSeat, a leadSeat of seatTop makes this seat fourth, rightSeat makes it
			// third, and mySeat makes it second.
			if (state.leadSeat == state.leftSeat) {
				cardSelected = pickCard(state.leftSeatCards);
				return cardSelected;
			} else if (state.seatTop == state.leadSeat) {
				cardSelected = getFourthTurnCard(state.leftSeatCards);
				return cardSelected;
			} else if (state.rightSeat == state.leadSeat) {
				// In third place the seat loads the flags and scores of the seat after it in the
				// cycle, here seatTop, which is the one still to play.
				this.updateOpenFlags(state.seatTopTrumpedSuits);
				this.recordScores(state.seatTopSuitScores);
				cardSelected = getThirdTurnCard(state.leftSeatCards);
				return cardSelected;
			} else if (state.mySeat == state.leadSeat) {
				this.updateOpenFlags(state.seatTopTrumpedSuits);
				this.recordScores(state.seatTopSuitScores);
				// In second place the seat also checks the seat two steps ahead, here rightSeat.
				// If that seat has trumped the lead suit, all four open flags become one random
				// value.
				if (this.isSuitOpen(state.rightSeatTrumpedSuits))
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(state.leftSeatCards);
				return cardSelected;
			}
		} else if (seat == state.seatTop) {
			if (state.leftSeat == state.leadSeat) {
				// Same pattern from seatTop: the next seat, rightSeat, feeds the flags and scores,
				// and mySeat, which plays fourth, is checked for the random refresh.
				this.updateOpenFlags(state.rightSeatTrumpedSuits);
				this.recordScores(state.rightSeatSuitScores);
				if (this.isSuitOpen(state.mySeatTrumpedSuits))
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(state.seatTopCards);
				return cardSelected;
			} else if (state.seatTop == state.leadSeat) {
				cardSelected = pickCard(state.seatTopCards);
				return cardSelected;
			} else if (state.rightSeat == state.leadSeat) {
				cardSelected = getFourthTurnCard(state.seatTopCards);
				return cardSelected;
			} else if (state.mySeat == state.leadSeat) {
				this.updateOpenFlags(state.rightSeatTrumpedSuits);
				this.recordScores(state.rightSeatSuitScores);
				cardSelected = getThirdTurnCard(state.seatTopCards);
				return cardSelected;
			}
		} else if (seat == state.rightSeat) {
			if (state.leftSeat == state.leadSeat) {
				// rightSeat plays third after a leftSeat lead, so mySeat, the seat after it,
				// supplies the flags and scores.
				this.updateOpenFlags(state.mySeatTrumpedSuits);
				this.recordScores(state.mySeatSuitScores);
				cardSelected = getThirdTurnCard(state.rightSeatCards);
				return cardSelected;
			} else if (state.seatTop == state.leadSeat) {
				this.updateOpenFlags(state.mySeatTrumpedSuits);
				this.recordScores(state.mySeatSuitScores);
				if (this.isSuitOpen(state.leftSeatTrumpedSuits))
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(state.rightSeatCards);
				return cardSelected;
			} else if (state.rightSeat == state.leadSeat) {
				cardSelected = pickCard(state.rightSeatCards);
				return cardSelected;
			} else if (state.mySeat == state.leadSeat) {
				cardSelected = getFourthTurnCard(state.rightSeatCards);
				return cardSelected;
			}
		} else if (seat == state.mySeat) {
			// From mySeat, leadSeat at leftSeat is checked last, but the place mapping is the same
			// as for the other seats: seatTop gives third, rightSeat gives second, leftSeat gives
			// fourth.
			if (state.seatTop == state.leadSeat) {
				this.updateOpenFlags(state.leftSeatTrumpedSuits);
				this.recordScores(state.leftSeatSuitScores);
				cardSelected = getThirdTurnCard(state.mySeatCards);
				return cardSelected;
			} else if (state.rightSeat == state.leadSeat) {
				this.updateOpenFlags(state.leftSeatTrumpedSuits);
				this.recordScores(state.leftSeatSuitScores);
				if (this.isSuitOpen(state.seatTopTrumpedSuits))
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(state.mySeatCards);
				return cardSelected;
			} else if (state.mySeat == state.leadSeat) {
				cardSelected = pickCard(state.mySeatCards);
				return cardSelected;
			} else if (state.leftSeat == state.leadSeat) {
				cardSelected = getFourthTurnCard(state.mySeatCards);
				return cardSelected;
			}
		}

		return cardSelected;
	}

	// Picks the card when leading the trick.
	public final String pickCard(ArrayList<String> hand) {
		// The first card is the starting value. An empty hand makes ArrayList.get throw
		// IndexOutOfBoundsException before any rule is applied.
		String selectedCard = hand.get(0);
		if (state.trumpSuit.equals("N")) {
			// no trump has been chosen
			if (state.hasAce(hand)) {
				selectedCard = state.findAce(hand);
				return selectedCard;
			} else {
				// Without an ace the seat leads its lowest card. If that card is a ten and a
				// non-ten is held, pickNonTen replaces it. If every card is a ten, the ten stays.
				selectedCard = state.pickLowestCard(hand);

				if (selectedCard.contains("10")) {
					if (state.hasNonTen(hand)) {
						selectedCard = state.pickNonTen(hand);
						return selectedCard;
					}
				}
				return selectedCard;
			}

		} else if (state.hasOtherSuit(hand, state.trumpSuit)) {
			selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);
			// A ten picked as the non-trump lead is swapped for the high trump card when the hand
			// has one; otherwise pickNonSuitAbove supplies a non-trump card judged against "10".
			if (selectedCard.contains("10")) {
				if (state.hasHighCardOfSuit(hand, state.trumpSuit)) {
					selectedCard = state.pickHighCard(hand, state.trumpSuit);
					return selectedCard;
				} else {
					selectedCard = state.pickNonSuitAbove(hand, state.trumpSuit, "10");
				}
			}
			return selectedCard;

		} else {
			// Only trump is held here. A lowest trump that is a ten gives way to a trump of at
			// least "10" when a higher one exists; otherwise the ten leads.
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			if (selectedCard.contains("10")) {
				if (state.hasCardAbove(hand, state.trumpSuit, "10")) {
					selectedCard = state.pickCardAtLeast(hand, state.trumpSuit, "10");
					return selectedCard;
				} else {
					return selectedCard;
				}
			}
			return selectedCard;
		}
	}

	public final void refreshOpenFlags() {
		// A single random draw goes to all four flags, so after a refresh the suits are either all
		// open or all closed.
		boolean rand = state.randomBoolean();

		openK = rand;
		openL = rand;
		openF = rand;
		openS = rand;
	}

	/**
	 * Expects at least four entries in K, L, F, S order. A shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final boolean recordScores(int[] scores) {
		scoreK = scores[0];
		scoreL = scores[1];
		scoreF = scores[2];
		scoreS = scores[3];

		// When leadSuit is none of the four letters, trumpScore keeps the 0 set by chooseCard.
		// That cannot match case 1 or 2, so trumpWon stays false.
		if (state.leadSuit.equals("K"))
			trumpScore = scoreK;
		else if (state.leadSuit.equals("L"))
			trumpScore = scoreL;
		else if (state.leadSuit.equals("F"))
			trumpScore = scoreF;
		else if (state.leadSuit.equals("S"))
			trumpScore = scoreS;

		// Example: gameType 2, leadSuit "L", scores {0, 2, 1, 0} gives trumpScore 2, so trumpWon
		// becomes true. With gameType 1 the same scores leave it false, and any other gameType
		// never sets it.
		switch (state.ruleSet.gameType) {
		case 1: {
			if (trumpScore == 1)
				trumpWon = true;
			break;
		}
		case 2: {
			if (trumpScore == 2)
				trumpWon = true;
			break;
		}
		default:

		}

		// The result is false on every path, and chooseCard does not use it. Callers depend only
		// on the fields this method sets.
		return false;
	}

	public final boolean isSuitOpen(boolean[] trumpedSuits) {
		// Uses the same K, L, F, S index order as recordScores. An unknown lead suit returns
		// false, so chooseCard skips the refresh.
		if (state.leadSuit.equals("K"))
			return trumpedSuits[0];
		else if (state.leadSuit.equals("L"))
			return trumpedSuits[1];
		else if (state.leadSuit.equals("F"))
			return trumpedSuits[2];
		else if (state.leadSuit.equals("S"))
			return trumpedSuits[3];

		return false;
	}

	// Picks the card when playing fourth in the trick.
	public final String getFourthTurnCard(ArrayList<String> hand) {
		// hand.get(0) is only a starting value. Every later branch replaces it, and an empty hand
		// throws here.
		String selectedCard = hand.get(0);

		LayoutHelper.newBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// hukamJustOpened is static and cleared on first use, so this branch serves only the next turn
		// method to run, whichever seat that is. In this branch the seat sheds: the lowest card
		// while avoiding a ten, the trump ten, or trump.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			// Without trump in the hand the seat sheds its lowest card. If that is a ten, it plays
			// a card of at least "10", using "N" in place of a suit, when the hand holds a higher
			// one.
			if (state.containsSuit(hand, state.trumpSuit) == false) {
				selectedCard = state.pickLowestCard(hand);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
				selectedCard = state.findLastCardWithBoth(hand, state.trumpSuit, "10");
				return selectedCard;
			}
			// The best trump goes only when it outranks the best trump already in state.trickCards;
			// otherwise the lowest trump is played.
			if (state.getRank(state.pickBestOfSuit(state.trickCards, state.trumpSuit)) < state
					.getRank(state.pickBestOfSuit(hand, state.trumpSuit))) {
				selectedCard = state.pickBestOfSuit(hand, state.trumpSuit);
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}

		// Holding the lead suit forces a lead-suit card on every path inside this block.
		if (state.containsSuit(hand, state.leadSuit)) {
			// When state.canWinTrick() holds, the seat adds its lead-suit ten only if that suit's
			// open flag is still false; otherwise it plays its lowest lead-suit card.
			if (state.canWinTrick()) {
				// leadSuit equals at most one letter, so at most one of these four checks can
				// return a ten.
				if (state.leadSuit.equals("K") && openK == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				if (state.leadSuit.equals("L") && openL == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				if (state.leadSuit.equals("F") && openF == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				if (state.leadSuit.equals("S") && openS == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}

				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				return selectedCard;
			}

			// With no trump named, the seat takes the trick when LayoutHelper.canTake allows, else
			// plays its lowest lead card. Both results of hasTrumpInTrick go through these same
			// steps.
			if (state.trumpSuit.equals("N")) {
				if (state.hasTrumpInTrick()) {
					StringBuilder builder = LayoutHelper.newBuilder("");
					if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit)) {
						StringBuilder takeBuilder = LayoutHelper.newBuilder("");
						selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);
						return selectedCard;
					}
					// A lowest lead card that is a ten is replaced by the high card of that suit
					// when one is held, so the ten is not given away cheaply.
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

					if (selectedCard.contains("10")) {
						if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
							selectedCard = state.pickHighCard(hand, state.leadSuit);
							return selectedCard;
						}
					}
					return selectedCard;
				}

				StringBuilder builder = LayoutHelper.newBuilder("");
				if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);
					return selectedCard;
				}
				// protect ten
				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

				if (selectedCard.contains("10")) {
					if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
						selectedCard = state.pickHighCard(hand, state.leadSuit);
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// Trump is already in the trick, so a lead-suit card cannot take it here. The ten is
			// thrown only while state.getHighestCardValue() is below 10.
			if (state.hasTrumpInTrick()) {
				if (state.getHighestCardValue() < 10) {
					if (state.hasCardWithBoth(hand, "10", state.leadSuit)) {
						selectedCard = state.findLastCardWithBoth(hand, "10", state.leadSuit);
						return selectedCard;
					}
				}
				// Shedding the lowest lead card, a ten is swapped for a card of at least "11" when
				// one exists. Example: holding 10 and 12 of the lead suit plays the 12.
				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, state.leadSuit, "11")) {
						selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (state.hasTrumpInTrick() == false) {
				// If the trick's best lead card already ranks 10 or more, or the hand has no
				// lead-suit ten, the lowest card is chosen. Only a ten returns at once; a lowest
				// card that is not a ten falls through to the open-flag checks below, which may
				// replace it.
				if (state.getRank(state.pickBestOfSuit(state.trickCards, state.leadSuit)) >= 10
						|| state.hasLeadSuitTen(hand) == false) {
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

					if (selectedCard.contains("10")) {
						if (state.hasCardAbove(hand, state.leadSuit, "11")) {
							selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
							return selectedCard;
						}
						return selectedCard;
					}
				}

				// With the lead suit still closed, the lead-suit ten goes into a trick that no
				// trump has reached.
				if ((state.leadSuit.equals("K") && openK == false)
						&& state.hasCardWithBoth(hand, state.leadSuit, "10")) {
					selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
					return selectedCard;

				} else if ((state.leadSuit.equals("L") && openL == false)
						&& state.hasCardWithBoth(hand, state.leadSuit, "10")) {
					selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
					return selectedCard;

				} else if ((state.leadSuit.equals("F") && openF == false)
						&& state.hasCardWithBoth(hand, state.leadSuit, "10")) {
					selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
					return selectedCard;

				} else if ((state.leadSuit.equals("S") && openS == false)
						&& state.hasCardWithBoth(hand, state.leadSuit, "10")) {
					selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
					return selectedCard;
				}

				// If no ten was given, the lowest lead card is played. If that card is a ten, the
				// seat plays one of at least "10" when it holds a higher card.
				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, state.leadSuit, "10")) {
						selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

			if (selectedCard.contains("10")) {
				if (state.hasCardAbove(hand, state.leadSuit, "11")) {
					selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// no card of the lead suit
		if (state.canWinTrick()) {
			if (state.hasNonLeadTen(hand)) {
				selectedCard = state.pickTenCard(hand);
				return selectedCard;
			}
			selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);
			return selectedCard;
		}

		// Void in both the lead suit and trump, the seat can only discard. It discards the lowest
		// card, or a card of at least "10" when that lowest card is a ten and a higher one exists.
		if (state.containsSuit(hand, state.trumpSuit) == false) {
			selectedCard = state.pickLowestCard(hand);

			if (selectedCard.contains("10")) {
				if (state.hasCardAbove(hand, "N", "10")) {
					selectedCard = state.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		if (state.hasTrumpInTrick()) {
			// When state.containsTen() reports a ten in the trick, the seat trumps with takeCard
			// if it can, else sheds its lowest card.
			if (state.containsTen()) {
				state.pickBestOfSuit(state.trickCards, state.trumpSuit);
				StringBuilder builder = LayoutHelper.newBuilder("");
				if (LayoutHelper.canTake(state, builder, state, hand, state.trumpSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.trumpSuit);
					return selectedCard;
				}
				selectedCard = state.pickLowestCard(hand);
				if (selectedCard.contains("10")) {
					selectedCard = state.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
				return selectedCard;
			}

			// This uses at most 10, where the lead-suit case above uses below 10. With the highest
			// trick value 10 the trump ten is still thrown here.
			if (state.getHighestCardValue() <= 10) {
				if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
					selectedCard = state.findLastCardWithBoth(hand, state.trumpSuit, "10");
					return selectedCard;
				}
			}
			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(state, builder, state, hand, state.trumpSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.trumpSuit);
				return selectedCard;
			}
			selectedCard = state.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				selectedCard = state.pickCardAtLeast(hand, "N", "10");
				return selectedCard;
			}
			return selectedCard;
		}

		// ten protection
		if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
			selectedCard = state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			return selectedCard;
		}
		if (state.containsSuit(hand, state.trumpSuit)) {
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}
		selectedCard = state.pickLowestCard(hand);
		if (selectedCard.contains("10")) {
			selectedCard = state.pickCardAtLeast(hand, "N", "10");
			return selectedCard;
		}
		return selectedCard;
	}

	public final boolean updateOpenFlags(boolean[] trumpedSuits) {
		// Only flags still false are filled from trumpedSuits, so flags are combined across calls
		// within one chooseCard and never cleared here.
		if (openK == false) {
			openK = trumpedSuits[0];
		}

		if (openL == false) {
			openL = trumpedSuits[1];
		}

		if (openF == false) {
			openF = trumpedSuits[2];
		}

		if (openS == false) {
			openS = trumpedSuits[3];
		}

		// suitOpen takes the lead suit's flag. An unknown lead suit returns early and leaves
		// suitOpen at its reset false. Every path returns false.
		if (state.leadSuit.equals("K"))
			suitOpen = openK;
		else if (state.leadSuit.equals("L"))
			suitOpen = openL;
		else if (state.leadSuit.equals("F"))
			suitOpen = openF;
		else if (state.leadSuit.equals("S"))
			suitOpen = openS;
		else
			return false;

		return false;
	}

	// Picks the card when playing second in the trick.
	public final String getSecondTurnCard(ArrayList<String> hand) {
		// Same starting value as the other turn methods. The one-shot branch below consumes the
		// static flag before any seat-specific rule runs.
		String selectedCard = hand.get(0);

		LayoutHelper.newBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// Same one-shot debug branch as in getFourthTurnCard, without the comparison against
		// state.trickCards.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			if (state.containsSuit(hand, state.trumpSuit) == false) {
				selectedCard = state.pickLowestCard(hand);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
				selectedCard = state.findLastCardWithBoth(hand, state.trumpSuit, "10");
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}

		if (state.containsSuit(hand, state.leadSuit)) {
			// Following suit, an ace of the lead suit is played first whenever it is held.
			if (state.hasAceOfSuit(hand, state.leadSuit)) {
				selectedCard = state.findAceOfSuit(hand, state.leadSuit);
				return selectedCard;
			}

			// the lead card is a ten
			if (state.trickCards.get(0).contains("10")) {
				selectedCard = state.pickBestOfSuit(hand, state.leadSuit);
				if (state.getRank(selectedCard) < 10) {
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
					return selectedCard;
				}
				return selectedCard;
			}

			StringBuilder builder = LayoutHelper.newBuilder("");
			// The seat tries to take only while suitOpen is false. suitOpen was set before any
			// refreshOpenFlags, so it reflects the loaded trumped-suit flags only.
			if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit) && suitOpen == false) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);

				// A ten chosen to take is swapped for a card of at least "11", or the lowest lead
				// card when none exists.
				if (state.getRank(selectedCard) == 10) {
					if (state.hasCardAbove(hand, state.leadSuit, "11")) {
						selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
						return selectedCard;
					}
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
					return selectedCard;
				}
				// The taking card must outrank the lead card. Example: lead rank 12 and takeCard
				// returning 11 is not enough, so the seat sheds its lowest lead card instead.
				if (state.getRank(selectedCard) > state.getRank(state.trickCards.get(0))) {
					return selectedCard;
				}
				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

				if (selectedCard.contains("10")) {
					if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
						selectedCard = state.pickHighCard(hand, state.leadSuit);
						return selectedCard;
					}
				}
				return selectedCard;
			}

			selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

			if (selectedCard.contains("10")) {
				if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
					selectedCard = state.pickHighCard(hand, state.leadSuit);
					return selectedCard;
				}
			}
			return selectedCard;
		}

		if (state.trumpSuit.equals("N")) {
			// Void in the lead suit with no trump named, the seat discards from getDominantSuit's
			// suit: that suit's ten if held, else its lowest card.
			String dominantSuit = state.getDominantSuit(hand);

			if (state.hasCardWithBoth(hand, dominantSuit, "10")) {
				selectedCard = state.findLastCardWithBoth(hand, dominantSuit, "10");
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, dominantSuit);
			return selectedCard;
		}

		// Trump was led and the seat has none of it, so it discards its lowest card, trading a ten
		// for the high card when one is held.
		if (state.leadSuit.equals(state.trumpSuit)) {
			selectedCard = state.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				if (state.hasHighCardOfSuit(hand, "N")) {
					selectedCard = state.pickHighCard(hand, "N");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		if (state.containsSuit(hand, state.trumpSuit) == false) {
			selectedCard = state.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				if (state.hasHighCardOfSuit(hand, "N")) {
					selectedCard = state.pickHighCard(hand, "N");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// we hold trump but not the lead suit
		if (state.trickCards.get(0).contains("10") && suitOpen) {
			selectedCard = state.pickBestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}
		// The trump ten is preferred next, adding its value to a trick this seat trumps.
		if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
			selectedCard = state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			return selectedCard;
		}
		// With the suit closed, the lowest trump is used unless it is a ten. A ten here, or an
		// open suit, drops to the lowest card of any suit.
		if (suitOpen == false) {
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			if (selectedCard.contains("10") == false) {
				return selectedCard;
			}
		}
		selectedCard = state.pickLowestCard(hand);

		if (selectedCard.contains("10")) {
			if (state.hasHighCardOfSuit(hand, "N")) {
				selectedCard = state.pickHighCard(hand, "N");
				return selectedCard;
			}
		}
		return selectedCard;
	}

	// Picks the card when playing third in the trick.
	public final String getThirdTurnCard(ArrayList<String> hand) {
		// Starting value only; an empty hand throws here.
		String selectedCard = hand.get(0);

		LayoutHelper.newBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// The static flag is cleared by whichever of the three turn methods runs first after it is
		// set. A seat reaching this method afterwards skips the branch even in the same trick.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			if (state.containsSuit(hand, state.trumpSuit) == false) {
				selectedCard = state.pickLowestCard(hand);
				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
				selectedCard = state.findLastCardWithBoth(hand, state.trumpSuit, "10");
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}

		if (state.containsSuit(hand, state.leadSuit)) {
			// In this block trump was led and the seat can follow with trump.
			if (state.leadSuit.equals(state.trumpSuit)) {
				// trump was led
				if (state.canWinTrick()) {
					// With a ten already in the trick, the best trump goes unless it is the ten
					// itself; then the lowest trump is kept as the answer.
					if (state.containsTen()) {
						selectedCard = state.pickBestOfSuit(hand, state.trumpSuit);
						if (selectedCard.contains("10")) {
							selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
						}
						return selectedCard;
					}

					// A lead card containing "14" lets the seat add its trump ten. A lead card
					// containing "13" allows the ten only when trumpWon was set by recordScores.
					if (state.trickCards.get(0).contains("14")) {
						if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
							selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
							return selectedCard;
						}
					} else if (state.trickCards.get(0).contains("13")) {
						if (state.hasCardWithBoth(hand, state.leadSuit, "10") && trumpWon) {
							selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
							return selectedCard;
						}
					}

					// When a ten is held, the lowest trump is returned, or a trump of at least
					// "10" when that lowest trump is the ten.
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						if (selectedCard.contains("10")) {
							selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "10");
						}
						return selectedCard;
					}
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
					return selectedCard;
				}

				if (state.canWinTrick()) {
					if (state.trickCards.get(0).contains("10") == false) {
						selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						return selectedCard;
					}
					if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "14");
						return selectedCard;
					}
					selectedCard = state.pickBestOfSuit(hand, state.leadSuit);
					if (state.getRank(selectedCard) < 10) {
						selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				// Unable to win, the seat answers a led ten with its best trump if that ranks 10
				// or more, else its lowest.
				if (state.trickCards.get(0).contains("10")) {
					selectedCard = state.pickBestOfSuit(hand, state.leadSuit);
					if (state.getRank(selectedCard) < 10) {
						selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				StringBuilder builder = LayoutHelper.newBuilder("");
				// A taking card that is a ten is replaced by the lowest trump, so the ten is not
				// risked on the take.
				if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);

					if (selectedCard.contains("10")) {
						selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, state.leadSuit, "10")) {
						// chooseCardAbove is used here, not pickCardAtLeast, to step past a lowest
						// card that is a ten.
						selectedCard = state.chooseCardAbove(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// lead is not trump
			if (state.canWinTrick()) {
				// A led ten is met with the lead suit's "14" card if held. Otherwise the best card
				// is used only when it ranks above 10; a best rank of exactly 10 still gives the
				// lowest card.
				if (state.trickCards.get(0).contains("10")) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "14");
						return selectedCard;
					}
					selectedCard = state.pickBestOfSuit(hand, state.leadSuit);
					if (state.getRank(selectedCard) <= 10) {
						selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				// Unless the lead card contains "14", the ten goes only when the suit is closed
				// and trumpWon is set. Otherwise the lowest lead card is played.
				if (state.trickCards.get(0).contains("14") == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10") && suitOpen == false && trumpWon) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
					return selectedCard;
				}

				// The lead card contains "14": the seat adds its ten while that suit's open flag
				// is false.
				if (state.leadSuit.equals("K") && openK == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				if (state.leadSuit.equals("L") && openL == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				if (state.leadSuit.equals("F") && openF == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				if (state.leadSuit.equals("S") && openS == false) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						selectedCard = state.findLastCardWithBoth(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}

				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				return selectedCard;
			}

			// When trump is already in the trick, the seat cannot win with the lead suit and plays
			// its lowest lead card, replacing a ten with a higher card when it holds one.
			if (state.hasTrumpInTrick()) {
				selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, state.leadSuit, "10")) {
						selectedCard = state.chooseCardAbove(hand, state.leadSuit, "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (state.hasTrumpInTrick()) {
				StringBuilder builder = LayoutHelper.newBuilder("");
				if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);
				} else {
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				}

				if (state.getRank(selectedCard) == 10) {
					// it is a ten, play higher instead
					selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
					return selectedCard;
				}
				return selectedCard;
			}

			StringBuilder builder = LayoutHelper.newBuilder("");
			// A taking card that is a ten is dropped for the lowest lead card. If that is also a
			// ten, a card of at least "11" is used when one exists.
			if (LayoutHelper.canTake(state, builder, state, hand, state.leadSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.leadSuit);

				// get rid of ten
				if (selectedCard.contains("10")) {
					selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

					if (selectedCard.contains("10")) {
						if (state.hasCardAbove(hand, state.leadSuit, "11")) {
							selectedCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
							return selectedCard;
						}
					}
				}
				return selectedCard;
			}

			// No take is possible, so the lowest lead card goes, with a ten replaced by the suit's
			// high card when held.
			selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);

			if (selectedCard.contains("10")) {
				if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
					selectedCard = state.pickHighCard(hand, state.leadSuit);
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// Void in the lead suit with no trump named: same dominant-suit discard as in
		// getSecondTurnCard.
		if (state.trumpSuit.equals("N")) {
			String dominantSuit = state.getDominantSuit(hand);
			if (state.hasCardWithBoth(hand, dominantSuit, "10")) {
				selectedCard = state.findLastCardWithBoth(hand, dominantSuit, "10");
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, dominantSuit);
			return selectedCard;
		}

		if (state.leadSuit.equals(state.trumpSuit)) {
			// Trump was led and the seat holds none. After a lead card containing "14" the seat
			// throws a ten from another suit, else a non-trump card, avoiding a ten when a higher
			// card exists.
			if (state.trickCards.get(0).contains("14")) {
				if (state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}

				selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (state.trickCards.get(0).contains("13")) {
				// After a "13" lead, while the lead suit's "14" is not yet recorded as played, the
				// seat only discards.
				if (state.isCardPlayed(state.leadSuit, "14") == false) {
					selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);

					if (selectedCard.contains("10")) {
						if (state.hasCardAbove(hand, "N", "10")) {
							selectedCard = state.pickCardAtLeast(hand, "N", "10");
							return selectedCard;
						}
					}
					return selectedCard;
				}

				// Once that "14" is out, a non-lead ten goes only if the suit is closed and
				// state.canWinTrick() holds.
				if (state.leadSuit.equals("K") && openK == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}
				if (state.leadSuit.equals("L") && openL == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}
				if (state.leadSuit.equals("F") && openF == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}
				if (state.leadSuit.equals("S") && openS == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}

				selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// A lead card without "12" also gets a plain discard.
			if (state.trickCards.get(0).contains("12") == false) {
				selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);
				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// The ten is added only when both "14" and "13" of the lead suit have been played. The
			// open flag and state.canWinTrick() must still allow it.
			if (state.isCardPlayed(state.leadSuit, "14") && state.isCardPlayed(state.leadSuit, "13")) {
				if (state.leadSuit.equals("K") && openK == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}
				if (state.leadSuit.equals("L") && openL == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}
				if (state.leadSuit.equals("F") && openF == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}
				if (state.leadSuit.equals("S") && openS == false && state.canWinTrick() && state.hasNonLeadTen(hand)) {
					selectedCard = state.pickTenCard(hand);
					return selectedCard;
				}

				selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);

				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, "N", "10")) {
						selectedCard = state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);

			if (selectedCard.contains("10")) {
				if (state.hasCardAbove(hand, "N", "10")) {
					selectedCard = state.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// Void in a non-trump lead suit: when state.canWinTrick() holds, the seat uses its best
		// trump if trump is already in the trick. Otherwise it sheds a non-trump card, or its
		// lowest trump when that card ranks 10.
		if (state.canWinTrick()) {
			if (state.hasTrumpInTrick()) {
				selectedCard = state.pickBestOfSuit(hand, state.trumpSuit);
				return selectedCard;
			}
			if (state.hasOtherSuit(hand, state.trumpSuit)) {
				selectedCard = state.pickCardNotSuit(hand, state.trumpSuit);

				// get rid of ten
				if (state.getRank(selectedCard) == 10) {
					selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
				}
				return selectedCard;
			}
			selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}

		if (state.containsSuit(hand, state.trumpSuit) == false) {
			boolean pickedBest = false;
			if (state.containsSuit(hand, state.trumpSuit)) {
				StringBuilder builder = LayoutHelper.newBuilder("");
				if (state.hasCardAbove(hand, state.trumpSuit,
						builder.append(state.getRank(state.pickBestCard(hand))).toString())) {
					selectedCard = state.pickBestOfSuit(hand, state.trumpSuit);
					pickedBest = true;
				}
			}
			// With trump in the trick, a non-trump card is shed through pickLowestNonTrump, else
			// the lowest card. A ten is then swapped for a card of at least "10" when one exists.
			if (pickedBest == false) {
				if (state.hasTrumpInTrick()) {
					selectedCard = state.pickLowestNonTrump(hand);
				} else {
					selectedCard = state.pickLowestCard(hand);
				}
			}

			if (selectedCard.contains("10")) {
				if (state.hasCardAbove(hand, "N", "10")) {
					selectedCard = state.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// The seat holds trump and trump is in the trick: it overtrumps through takeCard when
		// possible, otherwise it sheds its lowest non-trump card.
		if (state.hasTrumpInTrick()) {
			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(state, builder, state, hand, state.trumpSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(state, takeBuilder, state, hand, state.trumpSuit);
			} else {
				selectedCard = state.pickLowestNonTrump(hand);
			}

			if (selectedCard.contains("10")) {
				if (state.hasCardAbove(hand, "N", "10")) {
					selectedCard = state.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		if (state.hasTrumpInTrick()) {
			selectedCard = state.pickBestOfSuit(hand, state.trumpSuit);
			return selectedCard;
		}

		// Nothing has trumped yet, so the lowest trump takes the trick. If that trump is a ten, a
		// trump of at least "10" replaces it when a higher one is held.
		selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);

		if (selectedCard.contains("10")) {
			if (state.hasCardAbove(hand, state.trumpSuit, "10")) {
				selectedCard = state.pickCardAtLeast(hand, state.trumpSuit, "10");
				return selectedCard;
			}
		}
		return selectedCard;
	}

}
