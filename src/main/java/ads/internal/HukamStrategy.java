package ads.internal;

import java.util.ArrayList;

// Chooses the card a computer-controlled seat plays in a hukam trick.
public class HukamStrategy {
	/**
	 * Per-choice state, written by updateOpenFlags, recordScores and refreshOpenFlags and read by
	 * the turn methods. chooseCard resets it before each choice.
	 */
	public int trumpScore = 0;
	public int scoreF = 0;
	public int scoreK = 0;
	public int scoreL = 0;
	public int scoreS = 0;
	public boolean trumpWon = false;
	public boolean openF = false;
	public boolean openK = false;
	public boolean suitOpen = false;
	public boolean openL = false;
	public boolean openS = false;
	public CardStrategy round;

	public HukamStrategy(CardStrategy r) {
		round = r;
	}

	/**
	 * Positions follow the cycle leftSeat, seatTop, rightSeat, mySeat, and leadSeat
	 * marks the seat that leads. The number of steps from leadSeat to roundmod gives this seat's
	 * place in the trick. For example, roundmod at seatTop with leadSeat at leftSeat is
	 * one step, so the seat plays second. When no pair of seats matches, the result is "N".
	 */
	public String chooseCard(int roundmod) {
		String cardSelected = "N";
		// The fields keep their values between calls, and updateOpenFlags only ever turns flags
		// on. They must be cleared here, or flags and scores from an earlier choice would carry
		// into this one.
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

		// Each roundmod works on its own hand list. Leading uses pickCard, and only the second and
		// third places load open flags and scores before choosing.
		if (roundmod == round.leftSeat) {
			if (round.leadSeat == round.leftSeat) {
				cardSelected = pickCard(round.leftSeatCards);
				return cardSelected;
			} else if (round.seatTop == round.leadSeat) {
				cardSelected = getFourthTurnCard(round.leftSeatCards);
				return cardSelected;
			} else if (round.rightSeat == round.leadSeat) {
				this.updateOpenFlags(round.seatTopTrumpedSuits);
				this.recordScores(round.seatTricks);
				cardSelected = getThirdTurnCard(round.leftSeatCards);
				return cardSelected;
			} else if (round.mySeat == round.leadSeat) {
				this.updateOpenFlags(round.seatTopTrumpedSuits);
				this.recordScores(round.seatTricks);
				// refreshOpenFlags runs after updateOpenFlags, so its random value replaces all
				// four flags just loaded. suitOpen keeps the value updateOpenFlags gave it.
				if (this.isSuitOpen(round.rightSeatTrumpedSuits) == true)
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(round.leftSeatCards);
				return cardSelected;
			}
		} else if (roundmod == round.seatTop) {
			if (round.leftSeat == round.leadSeat) {
				this.updateOpenFlags(round.rightSeatTrumpedSuits);
				this.recordScores(round.seatOrder);
				if (this.isSuitOpen(round.mySeatTrumpedSuits) == true)
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(round.seatTopCards);
				return cardSelected;
			} else if (round.seatTop == round.leadSeat) {
				cardSelected = pickCard(round.seatTopCards);
				return cardSelected;
			} else if (round.rightSeat == round.leadSeat) {
				cardSelected = getFourthTurnCard(round.seatTopCards);
				return cardSelected;
			} else if (round.mySeat == round.leadSeat) {
				this.updateOpenFlags(round.rightSeatTrumpedSuits);
				this.recordScores(round.seatOrder);
				cardSelected = getThirdTurnCard(round.seatTopCards);
				return cardSelected;
			}
		} else if (roundmod == round.rightSeat) {
			if (round.leftSeat == round.leadSeat) {
				this.updateOpenFlags(round.mySeatTrumpedSuits);
				this.recordScores(round.seatScores);
				cardSelected = getThirdTurnCard(round.rightSeatCards);
				return cardSelected;
			} else if (round.seatTop == round.leadSeat) {
				this.updateOpenFlags(round.mySeatTrumpedSuits);
				this.recordScores(round.seatScores);
				if (this.isSuitOpen(round.leftSeatTrumpedSuits) == true)
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(round.rightSeatCards);
				return cardSelected;
			} else if (round.rightSeat == round.leadSeat) {
				cardSelected = pickCard(round.rightSeatCards);
				return cardSelected;
			} else if (round.mySeat == round.leadSeat) {
				cardSelected = getFourthTurnCard(round.rightSeatCards);
				return cardSelected;
			}
		} else if (roundmod == round.mySeat) {
			if (round.seatTop == round.leadSeat) {
				this.updateOpenFlags(round.leftSeatTrumpedSuits);
				this.recordScores(round.seatBids);
				cardSelected = getThirdTurnCard(round.mySeatCards);
				return cardSelected;
			} else if (round.rightSeat == round.leadSeat) {
				this.updateOpenFlags(round.leftSeatTrumpedSuits);
				this.recordScores(round.seatBids);
				if (this.isSuitOpen(round.seatTopTrumpedSuits) == true)
					this.refreshOpenFlags();

				cardSelected = getSecondTurnCard(round.mySeatCards);
				return cardSelected;
			} else if (round.mySeat == round.leadSeat) {
				cardSelected = pickCard(round.mySeatCards);
				return cardSelected;
			} else if (round.leftSeat == round.leadSeat) {
				cardSelected = getFourthTurnCard(round.mySeatCards);
				return cardSelected;
			}
		}

		return cardSelected;
	}

	// Picks the card when leading the trick.
	public final String pickCard(ArrayList<String> hand) {
		// hand must not be empty. get(0) throws on an empty list, and its first card is the
		// fallback choice.
		String selectedCard = hand.get(0);
		if (round.trumpSuit.equals("N")) {
			// no trump has been chosen
			if (round.hasAce(hand)) {
				selectedCard = round.findAce(hand);
				return selectedCard;
			} else {
				selectedCard = round.pickLowestCard(hand);

				// Ten checks match "10" in the card text. Rather than lead a ten, the seat plays
				// pickNonTen's card when hasNonTen finds one; a hand holding only tens leads the
				// lowest.
				if (selectedCard.contains("10")) {
					if (round.hasNonTen(hand)) {
						selectedCard = round.pickNonTen(hand);
						return selectedCard;
					}
				}
				return selectedCard;
			}

		} else if (round.hasOtherSuit(hand, round.trumpSuit)) {
			selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);
			if (selectedCard.contains("10") == true) {
				if (round.hasHighCardOfSuit(hand, round.trumpSuit) == true) {
					selectedCard = round.pickHighCard(hand, round.trumpSuit);
					return selectedCard;
				} else {
					selectedCard = round.pickNonSuitAbove(hand, round.trumpSuit, "10");
				}
			}
			return selectedCard;

		} else {
			// Only trump is held, so the lowest trump leads, unless it is the ten and a higher
			// trump exists.
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			if (selectedCard.contains("10") == true) {
				if (round.hasCardAbove(hand, round.trumpSuit, "10") == true) {
					selectedCard = round.pickCardAtLeast(hand, round.trumpSuit, "10");
					return selectedCard;
				} else {
					return selectedCard;
				}
			}
			return selectedCard;
		}
	}

	/**
	 * All four flags get one shared random value, so afterwards they are all open or all closed.
	 */
	public final void refreshOpenFlags() {
		boolean rand = round.randomBoolean();

		openK = rand;
		openL = rand;
		openF = rand;
		openS = rand;
	}

	/**
	 * scores holds one entry per suit in the order K, L, F, S and needs at least four entries.
	 * trumpScore takes the lead suit's entry and keeps its reset value when the lead suit is none
	 * of these. trumpWon is set only when that entry equals the mode number, for mode 1 or 2; any
	 * other mode never sets it. The result is always false.
	 */
	public final boolean recordScores(int[] scores) {
		scoreK = scores[0];
		scoreL = scores[1];
		scoreF = scores[2];
		scoreS = scores[3];

		if (round.leadSuit.equals("K"))
			trumpScore = scoreK;
		else if (round.leadSuit.equals("L"))
			trumpScore = scoreL;
		else if (round.leadSuit.equals("F"))
			trumpScore = scoreF;
		else if (round.leadSuit.equals("S"))
			trumpScore = scoreS;

		switch (round.ruleSet.gameType) {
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

		return false;
	}

	/**
	 * Uses the same K, L, F, S indexing as recordScores. A lead suit outside these reads as not
	 * open.
	 */
	public final boolean isSuitOpen(boolean[] openedFlag) {
		if (round.leadSuit.equals("K"))
			return openedFlag[0];
		else if (round.leadSuit.equals("L"))
			return openedFlag[1];
		else if (round.leadSuit.equals("F"))
			return openedFlag[2];
		else if (round.leadSuit.equals("S"))
			return openedFlag[3];

		return false;
	}

	// Picks the card when playing fourth in the trick.
	public final String getFourthTurnCard(ArrayList<String> hand) {
		String selectedCard = hand.get(0);

		LayoutHelper.newBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// hukamJustOpened is static and cleared on first use, so this branch serves only the next turn
		// method to run, whichever seat that is. In this branch the seat sheds: the lowest card
		// while avoiding a ten, the trump ten, or trump.
		if (CardStrategy.hukamJustOpened == true) {
			CardStrategy.hukamJustOpened = false;
			if (round.containsSuit(hand, round.trumpSuit) == false) {
				selectedCard = round.pickLowestCard(hand);

				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (round.hasCardWithBoth(hand, round.trumpSuit, "10")) {
				selectedCard = round.findLastCardWithBoth(hand, round.trumpSuit, "10");
				return selectedCard;
			}
			// The best trump goes only when it outranks the best trump already in round.trickCards;
			// otherwise the lowest trump is played.
			if (round.getRank(round.pickBestOfSuit(round.trickCards, round.trumpSuit)) < round
					.getRank(round.pickBestOfSuit(hand, round.trumpSuit))) {
				selectedCard = round.pickBestOfSuit(hand, round.trumpSuit);
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}

		// Following suit while canWinTrick holds: the ten of the lead suit is given while that
		// suit is not open, and otherwise the lowest of the suit.
		if (round.containsSuit(hand, round.leadSuit)) {
			if (round.canWinTrick()) {
				if (round.leadSuit.equals("K") && openK == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				if (round.leadSuit.equals("L") && openL == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				if (round.leadSuit.equals("F") && openF == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				if (round.leadSuit.equals("S") && openS == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}

				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
				return selectedCard;
			}

			// With no trump chosen, the seat takes with any card LayoutHelper.canTake finds.
			// Failing that it plays the lowest of the suit, keeping a ten back when a high card is
			// held.
			if (round.trumpSuit.equals("N")) {
				if (round.hasTrumpInTrick()) {
					StringBuilder builder = LayoutHelper.newBuilder("");
					if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit)) {
						StringBuilder takeBuilder = LayoutHelper.newBuilder("");
						selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);
						return selectedCard;
					}
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

					if (selectedCard.contains("10")) {
						if (round.hasHighCardOfSuit(hand, round.leadSuit)) {
							selectedCard = round.pickHighCard(hand, round.leadSuit);
							return selectedCard;
						}
					}
					return selectedCard;
				}

				StringBuilder builder = LayoutHelper.newBuilder("");
				if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);
					return selectedCard;
				}
				// protect ten
				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

				if (selectedCard.contains("10")) {
					if (round.hasHighCardOfSuit(hand, round.leadSuit)) {
						selectedCard = round.pickHighCard(hand, round.leadSuit);
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// Trump in the trick already beats the lead suit, so the seat dumps low, avoiding a
			// ten when it holds a card of rank 11 or more.
			if (round.hasTrumpInTrick()) {
				if (round.getHighestCardValue() < 10) {
					if (round.hasCardWithBoth(hand, "10", round.leadSuit)) {
						selectedCard = round.findLastCardWithBoth(hand, "10", round.leadSuit);
						return selectedCard;
					}
				}
				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, round.leadSuit, "11")) {
						selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "11");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// When this condition holds but the lowest card is not a ten, nothing returns here and
			// the ten checks below still run.
			if (round.hasTrumpInTrick() == false) {
				if (round.getRank(round.pickBestOfSuit(round.trickCards, round.leadSuit)) >= 10
						|| round.hasLeadSuitTen(hand) == false) {
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

					if (selectedCard.contains("10")) {
						if (round.hasCardAbove(hand, round.leadSuit, "11")) {
							selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "11");
							return selectedCard;
						}
						return selectedCard;
					}
				}

				if ((round.leadSuit.equals("K") && openK == false)
						&& round.hasCardWithBoth(hand, round.leadSuit, "10")) {
					selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
					return selectedCard;

				} else if ((round.leadSuit.equals("L") && openL == false)
						&& round.hasCardWithBoth(hand, round.leadSuit, "10")) {
					selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
					return selectedCard;

				} else if ((round.leadSuit.equals("F") && openF == false)
						&& round.hasCardWithBoth(hand, round.leadSuit, "10")) {
					selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
					return selectedCard;

				} else if ((round.leadSuit.equals("S") && openS == false)
						&& round.hasCardWithBoth(hand, round.leadSuit, "10")) {
					selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
					return selectedCard;
				}

				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, round.leadSuit, "10")) {
						selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// The seat holds trump and trump has not been played: it takes the trick when
			// LayoutHelper can, and otherwise plays low and keeps the ten back.
			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

			if (selectedCard.contains("10")) {
				if (round.hasCardAbove(hand, round.leadSuit, "11")) {
					selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "11");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// no card of the lead suit
		if (round.canWinTrick() == true) {
			if (round.hasNonLeadTen(hand) == true) {
				selectedCard = round.pickTenCard(hand);
				return selectedCard;
			}
			selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);
			return selectedCard;
		}

		// With no trump and no card of the lead suit, the seat discards its lowest card, trading a
		// ten for a card above ten when it holds one.
		if (round.containsSuit(hand, round.trumpSuit) == false) {
			selectedCard = round.pickLowestCard(hand);

			if (selectedCard.contains("10")) {
				if (round.hasCardAbove(hand, "N", "10")) {
					selectedCard = round.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// Over-trumping is tried only when containsTen reports a ten in the trick. Without one,
		// the trump ten goes in while the highest card value is at most 10.
		if (round.hasTrumpInTrick()) {
			if (round.containsTen()) {
				round.pickBestOfSuit(round.trickCards, round.trumpSuit);
				StringBuilder builder = LayoutHelper.newBuilder("");
				if (LayoutHelper.canTake(round, builder, round, hand, round.trumpSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.trumpSuit);
					return selectedCard;
				}
				selectedCard = round.pickLowestCard(hand);
				if (selectedCard.contains("10")) {
					selectedCard = round.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
				return selectedCard;
			}

			if (round.getHighestCardValue() <= 10) {
				if (round.hasCardWithBoth(hand, round.trumpSuit, "10")) {
					selectedCard = round.findLastCardWithBoth(hand, round.trumpSuit, "10");
					return selectedCard;
				}
			}
			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(round, builder, round, hand, round.trumpSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.trumpSuit);
				return selectedCard;
			}
			selectedCard = round.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				selectedCard = round.pickCardAtLeast(hand, "N", "10");
				return selectedCard;
			}
			return selectedCard;
		}

		// ten protection
		if (round.hasCardWithBoth(hand, round.trumpSuit, "10")) {
			selectedCard = round.findLastCardWithBoth(hand, round.trumpSuit, "10");
			return selectedCard;
		}
		if (round.containsSuit(hand, round.trumpSuit)) {
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}
		selectedCard = round.pickLowestCard(hand);
		if (selectedCard.contains("10")) {
			selectedCard = round.pickCardAtLeast(hand, "N", "10");
			return selectedCard;
		}
		return selectedCard;
	}

	/**
	 * Flags only move from false to true, so a suit seen open stays open until chooseCard clears
	 * it. suitOpen mirrors the lead suit's flag and is left as it was when the lead suit is none
	 * of K, L, F, S. The result is always false.
	 */
	public final boolean updateOpenFlags(boolean[] openedFlag) {
		if (openK == false) {
			openK = openedFlag[0];
		}

		if (openL == false) {
			openL = openedFlag[1];
		}

		if (openF == false) {
			openF = openedFlag[2];
		}

		if (openS == false) {
			openS = openedFlag[3];
		}

		if (round.leadSuit.equals("K"))
			suitOpen = openK;
		else if (round.leadSuit.equals("L"))
			suitOpen = openL;
		else if (round.leadSuit.equals("F"))
			suitOpen = openF;
		else if (round.leadSuit.equals("S"))
			suitOpen = openS;
		else
			return false;

		return false;
	}

	// Picks the card when playing second in the trick.
	public final String getSecondTurnCard(ArrayList<String> hand) {
		String selectedCard = hand.get(0);

		LayoutHelper.newBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// Same one-shot debug branch as in getFourthTurnCard, without the comparison against
		// round.trickCards.
		if (CardStrategy.hukamJustOpened == true) {
			CardStrategy.hukamJustOpened = false;
			if (round.containsSuit(hand, round.trumpSuit) == false) {
				selectedCard = round.pickLowestCard(hand);

				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (round.hasCardWithBoth(hand, round.trumpSuit, "10")) {
				selectedCard = round.findLastCardWithBoth(hand, round.trumpSuit, "10");
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}

		if (round.containsSuit(hand, round.leadSuit)) {
			// When following suit, the ace of the lead suit is always played first if held.
			if (round.hasAceOfSuit(hand, round.leadSuit)) {
				selectedCard = round.findAceOfSuit(hand, round.leadSuit);
				return selectedCard;
			}

			// the lead card is a ten
			if (round.trickCards.get(0).contains("10")) {
				// Over a led ten, the best card goes only when its rank is 10 or more; a lower
				// best card is swapped for the lowest.
				selectedCard = round.pickBestOfSuit(hand, round.leadSuit);
				if (round.getRank(selectedCard) < 10) {
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
					return selectedCard;
				}
				return selectedCard;
			}

			StringBuilder builder = LayoutHelper.newBuilder("");
			// The seat tries to take only while the lead suit is not open. A taking card that is a
			// ten is swapped for one of rank 11 or more, or else for the lowest. A taking card
			// that does not outrank the lead card is dropped for the lowest.
			if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit) && suitOpen == false) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);

				if (round.getRank(selectedCard) == 10) {
					if (round.hasCardAbove(hand, round.leadSuit, "11")) {
						selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "11");
						return selectedCard;
					}
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
					return selectedCard;
				}
				if (round.getRank(selectedCard) > round.getRank(round.trickCards.get(0))) {
					return selectedCard;
				}
				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

				if (selectedCard.contains("10")) {
					if (round.hasHighCardOfSuit(hand, round.leadSuit)) {
						selectedCard = round.pickHighCard(hand, round.leadSuit);
						return selectedCard;
					}
				}
				return selectedCard;
			}

			selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

			if (selectedCard.contains("10")) {
				if (round.hasHighCardOfSuit(hand, round.leadSuit)) {
					selectedCard = round.pickHighCard(hand, round.leadSuit);
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// With no trump chosen, the seat sheds from the suit getDominantSuit returns: its ten if
		// held, else its lowest card.
		if (round.trumpSuit.equals("N")) {
			String dominantSuit = round.getDominantSuit(hand);

			if (round.hasCardWithBoth(hand, dominantSuit, "10")) {
				selectedCard = round.findLastCardWithBoth(hand, dominantSuit, "10");
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, dominantSuit);
			return selectedCard;
		}

		// Trump was led and the seat holds none, so it sheds its lowest card, keeping a ten back
		// when a high card is held.
		if (round.leadSuit.equals(round.trumpSuit)) {
			selectedCard = round.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				if (round.hasHighCardOfSuit(hand, "N")) {
					selectedCard = round.pickHighCard(hand, "N");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		if (round.containsSuit(hand, round.trumpSuit) == false) {
			selectedCard = round.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				if (round.hasHighCardOfSuit(hand, "N")) {
					selectedCard = round.pickHighCard(hand, "N");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// we hold trump but not the lead suit
		if (round.trickCards.get(0).contains("10") && suitOpen == true) {
			selectedCard = round.pickBestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}
		if (round.hasCardWithBoth(hand, round.trumpSuit, "10")) {
			selectedCard = round.findLastCardWithBoth(hand, round.trumpSuit, "10");
			return selectedCard;
		}
		// While the suit is not open, the lowest trump is played unless it is the ten. Otherwise
		// the seat sheds its lowest card.
		if (suitOpen == false) {
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			if (selectedCard.contains("10") == false) {
				return selectedCard;
			}
		}
		selectedCard = round.pickLowestCard(hand);

		if (selectedCard.contains("10")) {
			if (round.hasHighCardOfSuit(hand, "N")) {
				selectedCard = round.pickHighCard(hand, "N");
				return selectedCard;
			}
		}
		return selectedCard;
	}

	// Picks the card when playing third in the trick.
	public final String getThirdTurnCard(ArrayList<String> hand) {
		String selectedCard = hand.get(0);

		LayoutHelper.newBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// Same one-shot debug branch as in getSecondTurnCard.
		if (CardStrategy.hukamJustOpened == true) {
			CardStrategy.hukamJustOpened = false;
			if (round.containsSuit(hand, round.trumpSuit) == false) {
				selectedCard = round.pickLowestCard(hand);
				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (round.hasCardWithBoth(hand, round.trumpSuit, "10")) {
				selectedCard = round.findLastCardWithBoth(hand, round.trumpSuit, "10");
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}

		if (round.containsSuit(hand, round.leadSuit)) {
			if (round.leadSuit.equals(round.trumpSuit)) {
				// trump was led
				if (round.canWinTrick()) {
					// A ten already in the trick draws the best trump, but never the trump ten
					// itself. Over a lead card with 14 the trump ten goes in; over one with 13,
					// only when trumpWon is set.
					if (round.containsTen()) {
						selectedCard = round.pickBestOfSuit(hand, round.trumpSuit);
						if (selectedCard.contains("10")) {
							selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
						}
						return selectedCard;
					}

					if (round.trickCards.get(0).contains("14")) {
						if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
							selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
							return selectedCard;
						}
					} else if (round.trickCards.get(0).contains("13")) {
						if (round.hasCardWithBoth(hand, round.leadSuit, "10") && trumpWon) {
							selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
							return selectedCard;
						}
					}

					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
						if (selectedCard.contains("10")) {
							selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "10");
						}
						return selectedCard;
					}
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
					return selectedCard;
				}

				if (round.canWinTrick()) {
					if (round.trickCards.get(0).contains("10") == false) {
						selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
						return selectedCard;
					}
					if (round.hasCardWithBoth(hand, round.leadSuit, "14")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "14");
						return selectedCard;
					}
					selectedCard = round.pickBestOfSuit(hand, round.leadSuit);
					if (round.getRank(selectedCard) < 10) {
						selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				// Over a led ten, the best card goes only if it ranks at least 10; otherwise the
				// lowest is played.
				if (round.trickCards.get(0).contains("10")) {
					selectedCard = round.pickBestOfSuit(hand, round.leadSuit);
					if (round.getRank(selectedCard) < 10) {
						selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				StringBuilder builder = LayoutHelper.newBuilder("");
				// The seat takes when LayoutHelper can, but never with the ten; the lowest card
				// replaces it.
				if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);

					if (selectedCard.contains("10")) {
						selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, round.leadSuit, "10")) {
						selectedCard = round.chooseCardAbove(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// lead is not trump
			if (round.canWinTrick()) {
				// Over a led ten: the 14 of the lead suit if held, else the best card if it ranks
				// above 10, else the lowest.
				if (round.trickCards.get(0).contains("10")) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "14")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "14");
						return selectedCard;
					}
					selectedCard = round.pickBestOfSuit(hand, round.leadSuit);
					if (round.getRank(selectedCard) <= 10) {
						selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
						return selectedCard;
					}
					return selectedCard;
				}

				// Unless the lead card has 14, the ten goes in only while the suit is not open and
				// trumpWon is set.
				if (round.trickCards.get(0).contains("14") == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10") && suitOpen == false && trumpWon) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
					return selectedCard;
				}

				// Over a 14, the ten goes in while that suit's own flag is still closed.
				if (round.leadSuit.equals("K") && openK == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				if (round.leadSuit.equals("L") && openL == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				if (round.leadSuit.equals("F") && openF == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				if (round.leadSuit.equals("S") && openS == false) {
					if (round.hasCardWithBoth(hand, round.leadSuit, "10")) {
						selectedCard = round.findLastCardWithBoth(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}

				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
				return selectedCard;
			}

			// Trump has already been played: the seat follows low, trading a ten for
			// chooseCardAbove's pick when it holds something above ten.
			if (round.hasTrumpInTrick()) {
				selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

				if (selectedCard.contains("10")) {
					if (round.hasCardAbove(hand, round.leadSuit, "10")) {
						selectedCard = round.chooseCardAbove(hand, round.leadSuit, "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			if (round.hasTrumpInTrick()) {
				StringBuilder builder = LayoutHelper.newBuilder("");
				if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit)) {
					StringBuilder takeBuilder = LayoutHelper.newBuilder("");
					selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);
				} else {
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);
				}

				// A ten chosen here is always swapped for a card of rank 11 or more.
				if (round.getRank(selectedCard) == 10) {
					// it is a ten, play higher instead
					selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "11");
					return selectedCard;
				}
				return selectedCard;
			}

			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(round, builder, round, hand, round.leadSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.leadSuit);

				// get rid of ten
				if (selectedCard.contains("10")) {
					selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

					if (selectedCard.contains("10")) {
						if (round.hasCardAbove(hand, round.leadSuit, "11")) {
							selectedCard = round.pickCardAtLeast(hand, round.leadSuit, "11");
							return selectedCard;
						}
					}
				}
				return selectedCard;
			}

			selectedCard = round.pickLowestOfSuit(hand, round.leadSuit);

			if (selectedCard.contains("10")) {
				if (round.hasHighCardOfSuit(hand, round.leadSuit)) {
					selectedCard = round.pickHighCard(hand, round.leadSuit);
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// Void in the lead suit with no trump chosen: the seat sheds from getDominantSuit's suit,
		// playing its ten, else its lowest card.
		if (round.trumpSuit.equals("N")) {
			String dominantSuit = round.getDominantSuit(hand);
			if (round.hasCardWithBoth(hand, dominantSuit, "10")) {
				selectedCard = round.findLastCardWithBoth(hand, dominantSuit, "10");
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, dominantSuit);
			return selectedCard;
		}

		// Trump was led and the seat is void in it. The rank text of the lead card decides whether
		// a ten is thrown in.
		if (round.leadSuit.equals(round.trumpSuit)) {
			if (round.trickCards.get(0).contains("14")) {
				// Over a 14, a ten of another suit goes in when held.
				if (round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}

				selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);

				if (selectedCard.contains("10") == true) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// Over a 13, no ten is given while the 14 of that suit is still out. Once it has been
			// played, a ten goes in only while the suit is not open and canWinTrick holds.
			if (round.trickCards.get(0).contains("13")) {
				if (round.isCardPlayed(round.leadSuit, "14") == false) {
					selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);

					if (selectedCard.contains("10") == true) {
						if (round.hasCardAbove(hand, "N", "10")) {
							selectedCard = round.pickCardAtLeast(hand, "N", "10");
							return selectedCard;
						}
					}
					return selectedCard;
				}

				if (round.leadSuit.equals("K") && openK == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}
				if (round.leadSuit.equals("L") && openL == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}
				if (round.leadSuit.equals("F") && openF == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}
				if (round.leadSuit.equals("S") && openS == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}

				selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);

				if (selectedCard.contains("10") == true) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// A lead card without 12 gets a non-trump, with a ten traded for a card above ten.
			if (round.trickCards.get(0).contains("12") == false) {
				selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);
				if (selectedCard.contains("10") == true) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			// Over a 12, a ten goes in only once both the 14 and the 13 of the lead suit are
			// played, the suit is not open and canWinTrick holds.
			if (round.isCardPlayed(round.leadSuit, "14") && round.isCardPlayed(round.leadSuit, "13")) {
				if (round.leadSuit.equals("K") && openK == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}
				if (round.leadSuit.equals("L") && openL == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}
				if (round.leadSuit.equals("F") && openF == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}
				if (round.leadSuit.equals("S") && openS == false && round.canWinTrick() && round.hasNonLeadTen(hand)) {
					selectedCard = round.pickTenCard(hand);
					return selectedCard;
				}

				selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);

				if (selectedCard.contains("10") == true) {
					if (round.hasCardAbove(hand, "N", "10")) {
						selectedCard = round.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
				}
				return selectedCard;
			}

			selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);

			if (selectedCard.contains("10") == true) {
				if (round.hasCardAbove(hand, "N", "10")) {
					selectedCard = round.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// With canWinTrick and no card of the lead suit: the best trump if held, else a non-trump
		// that is not a ten, else the lowest trump.
		if (round.canWinTrick()) {
			if (round.hasTrumpInTrick()) {
				selectedCard = round.pickBestOfSuit(hand, round.trumpSuit);
				return selectedCard;
			}
			if (round.hasOtherSuit(hand, round.trumpSuit)) {
				selectedCard = round.pickCardNotSuit(hand, round.trumpSuit);

				// get rid of ten
				if (round.getRank(selectedCard) == 10) {
					selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
				}
				return selectedCard;
			}
			selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}

		// With no trump held, the seat plays its lowest non-trump once trump has been played, and
		// otherwise its lowest card, trading a ten for a card above ten.
		if (round.containsSuit(hand, round.trumpSuit) == false) {
			boolean pickedBest = false;
			if (round.containsSuit(hand, round.trumpSuit)) {
				StringBuilder builder = LayoutHelper.newBuilder("");
				if (round.hasCardAbove(hand, round.trumpSuit,
						builder.append(round.getRank(round.pickBestCard(hand))).toString())) {
					selectedCard = round.pickBestOfSuit(hand, round.trumpSuit);
					pickedBest = true;
				}
			}
			if (pickedBest == false) {
				if (round.hasTrumpInTrick()) {
					selectedCard = round.pickLowestNonTrump(hand);
				} else {
					selectedCard = round.pickLowestCard(hand);
				}
			}

			if (selectedCard.contains("10")) {
				if (round.hasCardAbove(hand, "N", "10")) {
					selectedCard = round.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// Trump has been played in the trick: the seat over-trumps if LayoutHelper finds a winner,
		// and otherwise plays its lowest non-trump, avoiding a ten.
		if (round.hasTrumpInTrick()) {
			StringBuilder builder = LayoutHelper.newBuilder("");
			if (LayoutHelper.canTake(round, builder, round, hand, round.trumpSuit)) {
				StringBuilder takeBuilder = LayoutHelper.newBuilder("");
				selectedCard = LayoutHelper.takeCard(round, takeBuilder, round, hand, round.trumpSuit);
			} else {
				selectedCard = round.pickLowestNonTrump(hand);
			}

			if (selectedCard.contains("10")) {
				if (round.hasCardAbove(hand, "N", "10")) {
					selectedCard = round.pickCardAtLeast(hand, "N", "10");
					return selectedCard;
				}
			}
			return selectedCard;
		}

		// The seat holds trump and trump has not yet been played, so its best trump goes in.
		if (round.hasTrumpInTrick()) {
			selectedCard = round.pickBestOfSuit(hand, round.trumpSuit);
			return selectedCard;
		}

		selectedCard = round.pickLowestOfSuit(hand, round.trumpSuit);

		if (selectedCard.contains("10") == true) {
			if (round.hasCardAbove(hand, round.trumpSuit, "10")) {
				selectedCard = round.pickCardAtLeast(hand, round.trumpSuit, "10");
				return selectedCard;
			}
		}
		return selectedCard;
	}

}
