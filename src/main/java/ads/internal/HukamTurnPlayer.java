/*
 * Picks one card string for a seat in the current trick, reading every input (hand lists,
 * trickCards, leadSuit, trumpSuit, per-suit counters and seat fields) from the shared
 * CardStrategy. selectCard clears five boolean flags and merges into them the trumpedSuits arrays
 * of up to two other seats through updateOpenFlags. It sometimes replaces four of those flags with
 * a single random value through refreshOpenFlags, then hands the seat's card list to one of six
 * turn methods, chosen by which seat leads. Each turn method is a ladder of tests that returns the
 * first card it reaches, mostly taken from the CardStrategy pick helpers and from
 * LayoutHelper.canTake and takeCard. Every turn method except getFirstTurnCard first checks and
 * clears the static CardStrategy.hukamJustOpened flag, so the order of calls across instances
 * decides which method sees it.
 */
package ads.internal;

import java.util.ArrayList;

/**
 * One instance wraps one CardStrategy. The five open flags below are per-instance scratch state
 * that only selectCard resets. A turn method called directly, without going through selectCard,
 * therefore reads whatever flags the previous selectCard call left behind.
 */
public class HukamTurnPlayer {

	/**
	 * Source of the card lists, seat fields, seat arrays and pick helpers that every turn method
	 * reads.
	 */
	public CardStrategy state;


	/**
	 * Keeps the given reference, so later changes to that CardStrategy are seen by every following
	 * call. A null argument is stored as is, and the first access to a state field in selectCard
	 * or in any turn method then throws NullPointerException.
	 */
	public HukamTurnPlayer(CardStrategy state) {
		this.state = state;
	}

	/**
	 * Set from trumpedSuits[2] by updateOpenFlags and overwritten by refreshOpenFlags. Read as
	 * !openF in the F branches of the "14" and "13" passes and in the ternary of getFifthTurnCard.
	 */
	public boolean openF = false;

	/**
	 * Set from trumpedSuits[0] by updateOpenFlags and overwritten by refreshOpenFlags. Read as
	 * !openK in the K branches of the turn methods.
	 */
	public boolean openK = false;

	/**
	 * Copy of whichever suit flag matches leadSuit after the last updateOpenFlags call.
	 * refreshOpenFlags leaves it untouched, so it keeps the value taken from the seat arrays even
	 * when the four suit flags are randomised. It is read only in getThirdTurnCard, when the lead
	 * suit is not held, is not trump, and canWinTrick holds.
	 */
	public boolean openCurrent = false;

	/**
	 * Set from trumpedSuits[1] by updateOpenFlags and overwritten by refreshOpenFlags. Read as
	 * !openL in the L branches of the turn methods.
	 */
	public boolean openL = false;

	/**
	 * Set from trumpedSuits[3] by updateOpenFlags and overwritten by refreshOpenFlags. Read as
	 * !openS in the S branches of the turn methods.
	 */
	public boolean openS = false;

	/**
	 * Returns the card chosen for seat, or "N" when no branch matches. Flag preparation follows
	 * one pattern in every seat block. The first and sixth turns read no flags. The fifth turn
	 * merges one seat's trumpedSuits array, and the third turn merges two. The fourth and second
	 * turns do the same merges as the fifth and third, then call refreshOpenFlags when isSuitOpen
	 * finds the lead suit's entry true in one more seat's array. The five seat blocks compare seat
	 * against leftSeat, seatTop, rightSeat, leftSeat2 and fifthSeat; mySeat appears only as a lead
	 * seat and as a source of cards and trumpedSuits.
	 */
	public String selectCard(int seat) {


		// All five flags are cleared on every call, so flags gathered for one choice never leak
		// into the next. Branches that call no updateOpenFlags (the first-turn and sixth-turn
		// cases) therefore see every flag as false.
		openK = false;
		openL = false;
		openS = false;
		openF = false;
		openCurrent = false;

		// Dispatch is on which seat field seat equals, then on which seat field leadSeat
		// equals. Each seat value selects one card list and the same ladder of six turn
		// methods. If two seat fields hold the same value, the first matching branch in source
		// order wins, so reordering branches changes behaviour.
		if (seat == state.leftSeat) {

			if (state.leadSeat == state.leftSeat) {
				return getFirstTurnCard(state.leftSeatCards);

			} else if (state.leadSeat == state.leftSeat2) {
				// When leftSeat2 leads, the sixth-turn method runs with every flag still false. It
				// reads no flag in any case.
				return getSixthTurnCard(state.leftSeatCards);

			} else if (state.leadSeat == state.seatTop) {

				// Only leftSeat2's array feeds the flags here. The same seat's list,
				// leftSeat2Cards, is passed as otherCards to getFifthTurnCard, and its canTake
				// checks examine that list instead of leftSeatCards.
				updateOpenFlags(state.leftSeat2TrumpedSuits);

				return getFifthTurnCard(state.leftSeatCards, state.leftSeat2Cards);

			}

			else if (state.leadSeat == state.fifthSeat) {
				updateOpenFlags(state.leftSeat2TrumpedSuits);
				// isSuitOpen reads seatTop's array only at the lead suit's index. Entries for
				// other suits in that array play no part in this decision.
				if (isSuitOpen(state.seatTopTrumpedSuits))

				{

					// This runs after updateOpenFlags, so the random value replaces the flags just
					// read from leftSeat2TrumpedSuits. Swapping the two calls would let the seat data
					// overwrite the random value instead.
					refreshOpenFlags();
				}

				return getFourthTurnCard(state.leftSeatCards);

			}

			else if (state.leadSeat == state.rightSeat) {
				// Two seats feed the flags and no random refresh follows, so this third-turn case
				// depends only on the two arrays and leadSuit.
				updateOpenFlags(state.leftSeat2TrumpedSuits);
				updateOpenFlags(state.fifthSeatTrumpedSuits);

				return getThirdTurnCard(state.leftSeatCards);

			} else if (state.leadSeat == state.mySeat) {

				// Same two arrays as the third-turn case. Then rightSeat's entry for the lead suit
				// decides whether the four suit flags are replaced by one random value.
				// openCurrent keeps the value it took from the arrays either way.
				updateOpenFlags(state.leftSeat2TrumpedSuits);
				updateOpenFlags(state.fifthSeatTrumpedSuits);
				if (isSuitOpen(state.rightSeatTrumpedSuits)) {
					refreshOpenFlags();
				}
				return getSecondTurnCard(state.leftSeatCards);

			}

		}

		else if (seat == state.seatTop) {

			if (state.leadSeat == state.seatTop) {
				return getFirstTurnCard(state.seatTopCards);

			}

			else if (state.leadSeat == state.fifthSeat) {
				// fifthSeat leading makes this seatTop's sixth turn, again with all flags false.
				return getSixthTurnCard(state.seatTopCards);

			}

			else if (state.leadSeat == state.rightSeat) {
				// fifthSeat's array sets the flags, and fifthSeatCards goes to getFifthTurnCard as
				// otherCards, so one seat supplies both inputs.
				updateOpenFlags(state.fifthSeatTrumpedSuits);
				return getFifthTurnCard(state.seatTopCards, state.fifthSeatCards);

			} else if (state.leadSeat == state.mySeat) {
				updateOpenFlags(state.fifthSeatTrumpedSuits);
				// A true lead-suit entry in rightSeat's array makes refreshOpenFlags overwrite
				// everything fifthSeat contributed to the four suit flags.
				if (isSuitOpen(state.rightSeatTrumpedSuits)) {
					refreshOpenFlags();
				}
				return getFourthTurnCard(state.seatTopCards);

			}

			else if (state.leadSeat == state.leftSeat) {
				updateOpenFlags(state.fifthSeatTrumpedSuits);
				// mySeat's array is the second source of flags here, so mySeat's trumpedSuits
				// still shapes this choice even though no seat block chooses a card for mySeat.
				updateOpenFlags(state.mySeatTrumpedSuits);

				return getThirdTurnCard(state.seatTopCards);

			}

			else if (state.leadSeat == state.leftSeat2) {
				updateOpenFlags(state.fifthSeatTrumpedSuits);
				updateOpenFlags(state.mySeatTrumpedSuits);
				// leftSeat's array at the lead suit's index decides the random refresh for this
				// second-turn case.
				if (isSuitOpen(state.leftSeatTrumpedSuits))

				{
					refreshOpenFlags();
				}
				return getSecondTurnCard(state.seatTopCards);

			}

		}

		else if (seat == state.rightSeat) {

			if (state.leadSeat == state.rightSeat) {
				return getFirstTurnCard(state.rightSeatCards);

			}

			else if (state.leadSeat == state.mySeat) {
				return getSixthTurnCard(state.rightSeatCards);

			}

			else if (state.leadSeat == state.leftSeat) {
				// mySeat's array sets the flags, and mySeatCards becomes otherCards for the
				// fifth-turn canTake checks.
				updateOpenFlags(state.mySeatTrumpedSuits);
				return getFifthTurnCard(state.rightSeatCards, state.mySeatCards);

			} else if (state.leadSeat == state.leftSeat2) {
				updateOpenFlags(state.mySeatTrumpedSuits);
				// leftSeat's lead-suit entry decides the random refresh before rightSeat's
				// fourth-turn choice.
				if (isSuitOpen(state.leftSeatTrumpedSuits))

				{
					refreshOpenFlags();
				}
				return getFourthTurnCard(state.rightSeatCards);

			}

			else if (state.leadSeat == state.seatTop) {
				updateOpenFlags(state.mySeatTrumpedSuits);
				// The order of the two merges does not change the four suit flags, because a
				// merged flag only turns from false to true. openCurrent ends up reflecting the
				// combined value after the second call.
				updateOpenFlags(state.leftSeat2TrumpedSuits);

				return getThirdTurnCard(state.rightSeatCards);

			}

			else if (state.leadSeat == state.fifthSeat) {
				updateOpenFlags(state.mySeatTrumpedSuits);
				updateOpenFlags(state.leftSeat2TrumpedSuits);
				// seatTop's array is checked only for the lead suit, after the two merges above.
				if (isSuitOpen(state.seatTopTrumpedSuits))

				{
					refreshOpenFlags();
				}
				return getSecondTurnCard(state.rightSeatCards);

			}

		}


		else if (seat == state.leftSeat2) {

			if (state.leadSeat == state.leftSeat2) {
				return getFirstTurnCard(state.leftSeat2Cards);

			}

			else if (state.leadSeat == state.seatTop) {
				return getSixthTurnCard(state.leftSeat2Cards);

			}

			else if (state.leadSeat == state.fifthSeat) {
				updateOpenFlags(state.seatTopTrumpedSuits);
				// seatTopCards is the otherCards list here, paired with seatTop's array for the
				// flags.
				return getFifthTurnCard(state.leftSeat2Cards, state.seatTopCards);

			} else if (state.leadSeat == state.rightSeat) {
				updateOpenFlags(state.seatTopTrumpedSuits);
				// fifthSeat's lead-suit entry decides the random refresh for leftSeat2's fourth
				// turn.
				if (isSuitOpen(state.fifthSeatTrumpedSuits)) {
					refreshOpenFlags();
				}
				return getFourthTurnCard(state.leftSeat2Cards);

			}

			else if (state.leadSeat == state.mySeat) {
				updateOpenFlags(state.seatTopTrumpedSuits);
				// seatTop then rightSeat feed the flags for leftSeat2's third turn, with no
				// refresh afterwards.
				updateOpenFlags(state.rightSeatTrumpedSuits);

				return getThirdTurnCard(state.leftSeat2Cards);

			}

			else if (state.leadSeat == state.leftSeat) {
				updateOpenFlags(state.seatTopTrumpedSuits);
				updateOpenFlags(state.rightSeatTrumpedSuits);
				// mySeat's array at the lead suit's index decides the refresh for leftSeat2's
				// second turn.
				if (isSuitOpen(state.mySeatTrumpedSuits))

				{
					refreshOpenFlags();
				}
				return getSecondTurnCard(state.leftSeat2Cards);

			}

		} else if (seat == state.fifthSeat) {

			if (state.leadSeat == state.fifthSeat) {
				return getFirstTurnCard(state.fifthSeatCards);

			} else if (state.leadSeat == state.rightSeat) {
				return getSixthTurnCard(state.fifthSeatCards);

			}

			else if (state.leadSeat == state.mySeat) {
				updateOpenFlags(state.rightSeatTrumpedSuits);
				// rightSeatCards is the otherCards list here, paired with rightSeat's array for
				// the flags.
				return getFifthTurnCard(state.fifthSeatCards, state.rightSeatCards);

			} else if (state.leadSeat == state.leftSeat) {
				updateOpenFlags(state.rightSeatTrumpedSuits);
				// mySeat's lead-suit entry decides the refresh for fifthSeat's fourth turn.
				if (isSuitOpen(state.mySeatTrumpedSuits)) {
					refreshOpenFlags();
				}

				return getFourthTurnCard(state.fifthSeatCards);

			}

			else if (state.leadSeat == state.leftSeat2) {
				updateOpenFlags(state.rightSeatTrumpedSuits);
				// rightSeat and leftSeat feed the flags for fifthSeat's third turn.
				updateOpenFlags(state.leftSeatTrumpedSuits);

				return getThirdTurnCard(state.fifthSeatCards);

			} else if (state.leadSeat == state.seatTop) {
				updateOpenFlags(state.rightSeatTrumpedSuits);
				updateOpenFlags(state.leftSeatTrumpedSuits);
				// leftSeat2's array at the lead suit's index decides the refresh for fifthSeat's
				// second turn.
				if (isSuitOpen(state.leftSeat2TrumpedSuits))

				{
					refreshOpenFlags();
				}
				return getSecondTurnCard(state.fifthSeatCards);

			}

		}



		// Reached when seat, or leadSeat within the matched block, equals none of the
		// compared seat fields. Callers then get the string "N" instead of a card from any list.
		return "N";
	}

	/**
	 * Card for the opening turn. hand must be non-empty, because get(0) throws
	 * IndexOutOfBoundsException on an empty list; the same holds for every turn method here. When
	 * this is called from selectCard, all open flags are false, so the !open checks always pass.
	 * This method never reads or clears CardStrategy.hukamJustOpened.
	 */
	public final String getFirstTurnCard(ArrayList<String> hand) {
		String firstCard = hand.get(0);

		// With trumpSuit "N", the choice is made from the whole hand. The card findAce returns
		// wins when hasAce holds. Otherwise the pickLowestCard card is used, swapped for
		// pickNonTen when it contains "10" and hasNonTen holds. contains is a substring test, so
		// any card string holding the characters "10" counts as a ten here and in every later
		// check.
		if (state.trumpSuit.equals("N")) {
			if (state.hasAce(hand)) return state.findAce(hand);
			String selectedCard = state.pickLowestCard(hand);
			if (!selectedCard.contains("10")) return selectedCard;
			if (state.hasNonTen(hand)) return state.pickNonTen(hand);
			return selectedCard;
		}
		// This part runs only when hasOtherSuit holds for trumpSuit. selectedCard is computed
		// first but is returned only after both lead-suit passes below have returned nothing.
		if (state.hasOtherSuit(hand, state.trumpSuit)) {
			String selectedCard = state.pickHighCard(hand, state.trumpSuit);

			// Aces of the lead suit
			if (state.leadSuit.equals("K")) {
				// Each suit branch needs the hand's "14" of that suit, the suit's three-player
				// high counter at exactly 2, and that suit's open flag false; a counter of 1 or 3
				// skips it. The L, S and F branches add a hasCardWithBoth check for "14" before
				// findLastCardWithBoth, while the K branch relies on hasAceOfSuit alone.
				if (state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2 && !openK)
					return state.findLastCardWithBoth(hand, state.leadSuit, "14");
			} else if (state.leadSuit.equals("L")) {
				if (state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 && !openL && state.hasCardWithBoth(hand, state.leadSuit, "14"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "14");
			} else if (state.leadSuit.equals("S")) {
				if (state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 && !openS && state.hasCardWithBoth(hand, state.leadSuit, "14"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "14");
			} else if (state.leadSuit.equals("F")) {
				if (state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 && !openF && state.hasCardWithBoth(hand, state.leadSuit, "14"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "14");
			}

			// The second pass uses the low counters and rank "13" in the same way. It runs only
			// when the "14" pass returned nothing, and it also needs the counter to be exactly 2.
			if (state.leadSuit.equals("K")) {
				if (state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2 && !openL && state.hasCardWithBoth(hand, state.leadSuit, "13"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "13");
			} else if (state.leadSuit.equals("L")) {
				if (state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2 && !openL && state.hasCardWithBoth(hand, state.leadSuit, "13"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "13");
			} else if (state.leadSuit.equals("S")) {
				if (state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2 && !openS && state.hasCardWithBoth(hand, state.leadSuit, "13"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "13");
			} else if (state.leadSuit.equals("F")) {
				if (state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2 && !openF && state.hasCardWithBoth(hand, state.leadSuit, "13"))
					return state.findLastCardWithBoth(hand, state.leadSuit, "13");
			}

			// A selectedCard containing "10" is replaced by the high card of trump when one exists,
			// and otherwise by pickNonTen.
			if (!selectedCard.contains("10")) return selectedCard;
			if (state.hasHighCardOfSuit(hand, state.trumpSuit)) return state.pickHighCard(hand, state.trumpSuit);
			return state.pickNonTen(hand);
		}
		// Reached when hasOtherSuit is false for trumpSuit. The lowest trump from pickLowestOfSuit
		// is played, and one containing "10" is traded for the pickCardAtLeast card at "11" when
		// hasCardAbove holds for "11". If no such trump exists, the "10" itself is returned.
		String selectedCard = state.pickLowestOfSuit(hand, state.trumpSuit);
		if (!selectedCard.contains("10")) return selectedCard;
		if (state.hasCardAbove(hand, state.trumpSuit, "11"))
			return state.pickCardAtLeast(hand, state.trumpSuit, "11");
		return selectedCard;
	}

	/**
	 * Unlike the other turn methods, otherCards rather than hand is what canTake
	 * examines on the trump-in-trick and lead-high paths. hand must be non-empty. On the
	 * lead-suit path state.trickCards needs at least three entries.
	 */
	public final String getFifthTurnCard(ArrayList<String> hand, ArrayList<String> otherCards) {
		String firstCard = hand.get(0);
		LayoutHelper.newBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// CardStrategy.hukamJustOpened is static, so every instance shares it. It is cleared as
		// soon as it is seen, so only the first turn method to run after it is set takes this
		// branch.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			// While the shared flag was set, a trump "10" is played first when held, otherwise the
			// lowest trump. Without trumps, the lowest card is played, and if it contains "10" it
			// is raised through pickCardAtLeast with suit argument "N" at "10", provided
			// hasCardAbove allows it.
			if (state.containsSuit(hand, state.trumpSuit)) {
				if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
				return state.pickLowestOfSuit(hand, state.trumpSuit);
			}
			String selectedCard = state.pickLowestCard(hand);
			if (selectedCard.contains("10") && state.hasCardAbove(hand, "N", "10")) return state.pickCardAtLeast(hand, "N", "10");
			return selectedCard;
		}

		// The lead-suit path splits first on canWinTrick, then on shouldLeadHigh, then on whether
		// a trump is already in the trick. Every leaf returns a lead-suit card.
		if (state.containsSuit(hand, state.leadSuit)) {
			if (state.canWinTrick()) {
				if (state.shouldLeadHigh()) {
					// canTake examines otherCards here, not hand. When it holds for trumpSuit,
					// this seat plays low in the lead suit. When it fails, the lead "10" is given
					// if held.
					if (state.hasTrumpInTrick()) {
						if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, otherCards, state.trumpSuit)) {
							String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
							if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
							return selectedCard;
						}
						if (state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
						String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
						return selectedCard;
					}
					// With no trump in the trick, the same choice is made, but canTake is tested
					// against the lead suit instead of trumpSuit.
					if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, otherCards, state.leadSuit)) {
						String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
						return selectedCard;
					}
					// Both canTake failures fall back to the lead "10" first, so a held "10" of
					// the lead suit is played whenever canTake returns false on this path.
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
					String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
					if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
					return selectedCard;
				}
				// Respect the aces still out
				if (state.hasAceOfSuit(state.trickCards, state.leadSuit)) {
					// Each suit branch returns the lead "10" when one of three tests holds: the
					// hand's "14" with a high counter of 2, hasSuitOverThreshold, or a high
					// counter of 3 with the open flag false. Because && binds tighter than ||, the
					// open flag guards only the counter-3 test; a held "14" or a suit over the
					// threshold ignores the flag.
					if (state.leadSuit.equals("K")) {
						if ((state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2 || state.hasSuitOverThreshold("K", hand) || state.threePlayerActivity.kCountHigh == 3 && !openK) && state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
					} else if (state.leadSuit.equals("L")) {
						if ((state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 || state.hasSuitOverThreshold("L", hand) || state.threePlayerActivity.lCountHigh == 3 && !openL) && state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
					} else if (state.leadSuit.equals("S")) {
						if ((state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 || state.hasSuitOverThreshold("S", hand) || state.threePlayerActivity.sCountHigh == 3 && !openS) && state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
					} else if (state.leadSuit.equals("F")) {
						if ((state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 || state.hasSuitOverThreshold("F", hand) || state.threePlayerActivity.fCountHigh == 3 && !openF) && state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
					}
				}
				// Reads trickCards.get(0) and trickCards.get(2), so state.trickCards must hold at least three cards
				// or get throws. If either position holds a trump, the lead "10" is played when
				// one is held.
				if (state.getSuit(state.trickCards.get(0)).equals(state.trumpSuit) || state.getSuit(state.trickCards.get(2)).equals(state.trumpSuit)) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
				}
				// == compares String references. It matches only when pickBestCard returns the
				// very object stored at that trickCards position; an equal but separate String does not
				// match.
				if (state.trickCards.get(0) == state.pickBestCard(state.trickCards) || state.trickCards.get(2) == state.pickBestCard(state.trickCards)) {
					// This is gated by hasCardAboveHighest for the lead suit. cardLead is the
					// pickCardAtLeast card at getHighestCardValue turned into text, so a highest
					// value of 12 gives the floor "12".
					if (LayoutHelper.hasCardAboveHighest(state, hand, state.leadSuit)) {
						String cardLead = state.pickCardAtLeast(hand, state.leadSuit, String.valueOf(state.getHighestCardValue()));
						if (state.trickCards.get(0) == state.pickBestCard(state.trickCards)) {
							// The card that reaches the highest value is played unless its rank
							// equals that of trickCards.get(0). On a tie, the low lead card is played,
							// and a "10" is lifted to "11" or above.
							if (state.getRank(cardLead) != state.getRank(state.trickCards.get(0))) return cardLead;
							String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
							if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
							return selectedCard;
						}
						// The same rank-tie test as the branch above, made against
						// trickCards.get(2) instead of get(0).
						if (state.trickCards.get(2) == state.pickBestCard(state.trickCards)) {
							if (state.getRank(cardLead) != state.getRank(state.trickCards.get(2))) return cardLead;
							String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
							// When the low card contains "10" and hasCardAbove holds for "11", the
							// card at "11" or above is played unless it contains "14". If it does
							// contain "14", hasSuitOverThreshold keeps the "10" instead, and
							// otherwise the "14" is played.
							if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) {
								if (!state.pickCardAtLeast(hand, state.leadSuit, "11").contains("14")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
								if (state.hasSuitOverThreshold(state.leadSuit, hand)) return selectedCard;
								return state.pickCardAtLeast(hand, state.leadSuit, "11");
							}
							return selectedCard;
						}
						return cardLead;
					}
				}
				// Default of the winning path: the lead "10" if held, else the lowest lead card,
				// lifted from a "10" to a card of "11" or above when hasCardAbove allows.
				if (state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
				String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
				return selectedCard;
			}
			// A lead card at or above the highest value is played only when no trump is in the trick or
			// the lead suit is trump. A "10" picked this way is lifted to "11" or above when
			// possible.
			if (LayoutHelper.hasCardAboveHighest(state, hand, state.leadSuit) && (!state.hasTrumpInTrick() || state.leadSuit.equals(state.trumpSuit))) {
				String selectedCard = state.pickCardAtLeast(hand, state.leadSuit, String.valueOf(state.getHighestCardValue()));
				if (!selectedCard.contains("10")) return selectedCard;
				if (state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
				return selectedCard;
			}
			// Otherwise the lowest lead card is played, with the same "10"-to-"11" lift.
			String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
			if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
			return selectedCard;
		}
		// No lead card is held and trumpSuit is "N". getDominantSuit picks the suit to play from,
		// and that suit's "10" goes first, else its lowest card.
		if (state.trumpSuit.equals("N")) {
			String dominantSuit = state.getDominantSuit(hand);
			if (state.hasCardWithBoth(hand, dominantSuit, "10")) return state.findLastCardWithBoth(hand, dominantSuit, "10");
			return state.pickLowestOfSuit(hand, dominantSuit);
		}
		if (state.containsSuit(hand, state.trumpSuit)) {
			if (state.hasTrumpInTrick()) {
				if (state.shouldLeadHigh()) {
					// When canWinTrick is false, the trump floor test below decides. When
					// canWinTrick is true, the pickTenCard card is played if hasNonLeadTen holds,
					// else the high trump.
					if (!state.canWinTrick()) {
						String highestTrump = state.pickBestOfSuit(state.trickCards, state.trumpSuit);
						// The rank of the best trump in the whole trick, turned into text (rank 13
						// becomes "13"), is the floor for the trump played from hand.
						if (state.hasCardAbove(hand, state.trumpSuit, LayoutHelper.newBuilder("").append(state.getRank(highestTrump)).toString())) {
							return state.pickCardAtLeast(hand, state.trumpSuit, LayoutHelper.newBuilder("").append(state.getRank(highestTrump)).toString());
						}
						// No trump reaches the floor. The lowest card goes, and one containing
						// "10" is replaced by pickCardAtLeast with suit "N" at "10" without a
						// hasCardAbove test first.
						String selectedCard = state.pickLowestCard(hand);
						if (selectedCard.contains("10")) return state.pickCardAtLeast(hand, "N", "10");
						return selectedCard;
					}
					if (state.hasNonLeadTen(hand)) return state.pickTenCard(hand);
					return state.pickHighCard(hand, state.trumpSuit);
				}
				// Without shouldLeadHigh, the same lowest-card choice with the same "10"
				// replacement is made.
				String selectedCard = state.pickLowestCard(hand);
				if (selectedCard.contains("10")) return state.pickCardAtLeast(hand, "N", "10");
				return selectedCard;
			}
			// No trump is in the trick yet: the trump "10" goes first, else the lowest trump.
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			if (state.containsSuit(hand, state.trumpSuit)) return state.pickLowestOfSuit(hand, state.trumpSuit);
			String selectedCard = state.pickLowestCard(hand);
			if (selectedCard.contains("10")) return state.pickCardAtLeast(hand, "N", "10");
			return selectedCard;
		}
		state.pickLowestCard(hand);
		// The ternary picks the test by lead suit. For K, S or F with that suit's flag false,
		// hasNonLeadTen decides. Otherwise the next test is tried, ending with L, which needs its
		// flag false and hasNonLeadTen. For example, leadSuit "S" with openS true falls through to
		// the F and L tests, both fail, and pickTenCard is skipped.
		if (state.canWinTrick() && (state.leadSuit.equals("K") && !openK ? state.hasNonLeadTen(hand)
				: state.leadSuit.equals("S") && !openS ? state.hasNonLeadTen(hand)
				: state.leadSuit.equals("F") && !openF ? state.hasNonLeadTen(hand) : state.leadSuit.equals("L") && !openL && state.hasNonLeadTen(hand))) {
			return state.pickTenCard(hand);
		}
		// The hand holds neither the lead suit nor trump here. The lowest card is played, lifted
		// from a "10" when hasCardAbove holds for suit "N".
		String selectedCard = state.pickLowestCard(hand);
		if (selectedCard.contains("10") && state.hasCardAbove(hand, "N", "10")) return state.pickCardAtLeast(hand, "N", "10");
		return selectedCard;
	}

	public final void refreshOpenFlags() {
		// A single randomBoolean call sets all four suit flags to the same value, so afterwards
		// they are either all true or all false.
		this.openK = this.openL = this.openF = this.openS = state.randomBoolean();
	}

	/**
	 * Reads trumpedSuits at the lead suit's index (K 0, L 1, F 2, S 3, matching updateOpenFlags).
	 * For any other leadSuit it returns false without indexing the array. An array shorter than
	 * the needed index throws ArrayIndexOutOfBoundsException.
	 */
	public final boolean isSuitOpen(boolean[] trumpedSuits) {

		if (state.leadSuit.equals("K")) {

			return trumpedSuits[0];
		}
		if (state.leadSuit.equals("L")) {

			return trumpedSuits[1];
		}

		if (state.leadSuit.equals("F")) {

			return trumpedSuits[2];
		}
		if (state.leadSuit.equals("S")) {

			return trumpedSuits[3];
		}

		return false;

	}

	/**
	 * Fourth-turn choice. hand must be non-empty. Unlike getFifthTurnCard, every canTake and
	 * takeCard call here examines hand itself. The open flags are read only in the lead-suit "14"
	 * and "13" passes.
	 */
	public final String getFourthTurnCard(ArrayList<String> hand) {
		String firstCard = hand.get(0);
		LayoutHelper.newBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// Same one-shot shared flag as in getFifthTurnCard; it is cleared before the choice is
		// made.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			// Same outcomes as getFifthTurnCard's trump-opened case, with the no-trump test made
			// first. The lift at "10" with suit "N" still needs hasCardAbove.
			if (!state.containsSuit(hand, state.trumpSuit)) {
				String selectedCard = state.pickLowestCard(hand);
				if (selectedCard.contains("10") && state.hasCardAbove(hand, "N", "10")) {
					return state.pickCardAtLeast(hand, "N", "10");
				}
				return selectedCard;
			}
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
				return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			}
			return state.pickLowestOfSuit(hand, state.trumpSuit);
		}
		if (state.containsSuit(hand, state.leadSuit)) {
			if (state.canWinTrick()) {
				if (state.shouldLeadHigh()) {
					// With a trump in the trick and trumpSuit different from leadSuit, the high lead
					// card is used only if it reaches getHighestCardValue(); otherwise the lowest
					// lead card is played.
					if (state.hasTrumpInTrick() && !state.trumpSuit.equals(state.leadSuit)) {
						String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
						// For example, with a highest value of 13 and a pickHighCard result of
						// rank 12, the rank is below 13, so the lowest lead card is played
						// instead.
						if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
							selectedCard = state.pickHighCard(hand, state.leadSuit);
							if (state.getRank(selectedCard) < state.getHighestCardValue()) {
								return state.pickLowestOfSuit(hand, state.leadSuit);
							}
						}
						return selectedCard;
					}

					// The "14" pass runs only if hasCardAboveHighest holds for the lead suit. That
					// test is part of each else-if condition, so when it is false for the lead
					// suit every branch of the chain fails and nothing is returned.
					if (state.leadSuit.equals("K") && LayoutHelper.hasCardAboveHighest(state, hand, "K")) {
						if (state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2 && !openK) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "14");
						}
					} else if (state.leadSuit.equals("L") && LayoutHelper.hasCardAboveHighest(state, hand, "L")) {
						if (state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 && !openL
								&& state.hasCardWithBoth(hand, state.leadSuit, "14")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "14");
						}
					} else if (state.leadSuit.equals("S") && LayoutHelper.hasCardAboveHighest(state, hand, "S")) {
						if (state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 && !openS
								&& state.hasCardWithBoth(hand, state.leadSuit, "14")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "14");
						}
					} else if (state.leadSuit.equals("F") && LayoutHelper.hasCardAboveHighest(state, hand, "F")) {
						if (state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 && !openF
								&& state.hasCardWithBoth(hand, state.leadSuit, "14")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "14");
						}
					}

					// The "13" pass uses the low counters with the same hasCardAboveHighest gate,
					// and every branch here checks its own open flag.
					if (state.leadSuit.equals("K") && LayoutHelper.hasCardAboveHighest(state, hand, "K")) {
						if (state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2 && !openK
								&& state.hasCardWithBoth(hand, state.leadSuit, "13")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "13");
						}
					} else if (state.leadSuit.equals("L") && LayoutHelper.hasCardAboveHighest(state, hand, "L")) {
						if (state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2 && !openL
								&& state.hasCardWithBoth(hand, state.leadSuit, "13")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "13");
						}
					} else if (state.leadSuit.equals("S") && LayoutHelper.hasCardAboveHighest(state, hand, "S")) {
						if (state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2 && !openS
								&& state.hasCardWithBoth(hand, state.leadSuit, "13")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "13");
						}
					} else if (state.leadSuit.equals("F") && LayoutHelper.hasCardAboveHighest(state, hand, "F")) {
						if (state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2 && !openF
								&& state.hasCardWithBoth(hand, state.leadSuit, "13")) {
							return state.findLastCardWithBoth(hand, state.leadSuit, "13");
						}
					}

					// The best lead card is played when it reaches getHighestCardValue, else the
					// lowest lead card. For example, with a highest value of 11 and a best card of
					// rank 13, the 13 is played.
					String selectedCard = state.pickBestOfSuit(hand, state.leadSuit);
					if (state.getRank(selectedCard) < state.getHighestCardValue()) {
						return state.pickLowestOfSuit(hand, state.leadSuit);
					}
					if (state.getRank(selectedCard) >= 12 && state.getRank(selectedCard) < 10) {
						return state.pickLowestOfSuit(hand, state.leadSuit);
					}
					return selectedCard;
				}
				// When canWinTrick is false, the lowest lead card is played, and a "10" is lifted
				// to pickHighCard when one exists.
				String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				if (selectedCard.contains("10") && state.hasHighCardOfSuit(hand, state.leadSuit)) {
					return state.pickHighCard(hand, state.leadSuit);
				}
				return selectedCard;
			}
			// With trumpSuit "N", a beating lead card is preferred. Under shouldLeadHigh, a
			// beating "10" is traded for the high lead card when one exists.
			if (state.trumpSuit.equals("N")) {
				if (state.shouldLeadHigh()) {
					if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit)) {
						String selectedCard = LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
						if (!selectedCard.contains("10")) {
							return selectedCard;
						}
						if (state.hasHighCardOfSuit(hand, state.leadSuit)) return state.pickHighCard(hand, state.leadSuit);
						return selectedCard;
					}
					String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
					if (selectedCard.contains("10") && state.hasHighCardOfSuit(hand, state.leadSuit)) {
						return state.pickHighCard(hand, state.leadSuit);
					}
					return selectedCard;
				}
				// Without shouldLeadHigh, the takeCard card is played even if it contains "10".
				// Only the fallback below lifts a "10".
				if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit)) {
					return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
				}
				String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				if (selectedCard.contains("10") && state.hasHighCardOfSuit(hand, state.leadSuit)) {
					return state.pickHighCard(hand, state.leadSuit);
				}
				return selectedCard;
			}
			// A trump is in the trick while the lead suit is not trump. The seat follows low and
			// lifts a "10" to "11" or above.
			if (state.hasTrumpInTrick() && !state.leadSuit.equals(state.trumpSuit)) {
				String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) {
					return state.pickCardAtLeast(hand, state.leadSuit, "11");
				}
				return selectedCard;
			}
			// Under shouldLeadHigh, the takeCard card is played when canTake holds, else the low
			// lead card with the "10" lift.
			if (state.shouldLeadHigh()) {
				if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit)) {
					return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
				}
				String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
				if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) {
					return state.pickCardAtLeast(hand, state.leadSuit, "11");
				}
				return selectedCard;
			}
			// Otherwise the card at getHighestCardValue is played. If it contains "10", a card of
			// "11" or above is preferred, and failing that the lowest lead card is played rather
			// than the "10".
			if (LayoutHelper.hasCardAboveHighest(state, hand, state.leadSuit)) {
				String selectedCard = state.pickCardAtLeast(hand, state.leadSuit, String.valueOf(state.getHighestCardValue()));
				if (selectedCard.contains("10")) {
					if (state.hasCardAbove(hand, state.leadSuit, "11")) {
						return state.pickCardAtLeast(hand, state.leadSuit, "11");
					}
					return state.pickLowestOfSuit(hand, state.leadSuit);
				}
				return selectedCard;
			}
			String selectedCard = state.pickLowestOfSuit(hand, state.leadSuit);
			if (selectedCard.contains("10") && state.hasCardAbove(hand, state.leadSuit, "11")) {
				return state.pickCardAtLeast(hand, state.leadSuit, "11");
			}
			return selectedCard;
		}
		// No lead card is held and trumpSuit is "N". The same dominant-suit choice as in the other
		// turn methods applies.
		if (state.trumpSuit.equals("N")) {
			String dominantSuit = state.getDominantSuit(hand);
			if (state.hasCardWithBoth(hand, dominantSuit, "10")) {
				return state.findLastCardWithBoth(hand, dominantSuit, "10");
			}
			return state.pickLowestOfSuit(hand, dominantSuit);
		}
		// Without a trump in the trick, the lowest trump in the list is played. A beating trump of
		// exactly rank 10 is swapped for one of "11" or more. Failing that, the high trump is
		// played, and the lowest trump if the high one is also rank 10.
		if (state.containsSuit(hand, state.trumpSuit) && state.shouldLeadHigh()) {
			if (!state.hasTrumpInTrick()) {
				return state.pickLowestOfSuit(hand, state.trumpSuit);
			}
			// If canTake is false, control falls through to the canWinTrick test below. Example of
			// the rank-10 swap: takeCard returns a trump of rank 10, no trump reaches "11", and
			// pickHighCard also has rank 10, so the lowest trump is played.
			if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit)) {
				String selectedCard = LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit);
				if (state.getRank(selectedCard) != 10) {
					return selectedCard;
				}
				if (state.hasCardAbove(hand, state.trumpSuit, "11")) {
					return state.pickCardAtLeast(hand, state.trumpSuit, "11");
				}
				String highCard = state.pickHighCard(hand, state.trumpSuit);
				if (state.getRank(highCard) == 10) {
					highCard = state.pickLowestOfSuit(hand, state.trumpSuit);
				}
				return highCard;
			}
		}
		// When canWinTrick holds, the pickTenCard card is played if hasNonLeadTen holds, else the
		// high trump. This test does not check containsSuit for trumpSuit first.
		if (state.canWinTrick()) {
			if (state.hasNonLeadTen(hand)) {
				return state.pickTenCard(hand);
			}
			return state.pickHighCard(hand, state.trumpSuit);
		}
		// Reached with canWinTrick false. The trump branch repeats getFifthTurnCard's floor logic,
		// except that a missed floor plays the high trump rather than the lowest card.
		if (state.containsSuit(hand, state.trumpSuit)) {
			if (state.hasTrumpInTrick()) {
				if (state.shouldLeadHigh()) {
					String highestTrump = state.pickBestOfSuit(state.trickCards, state.trumpSuit);
					if (state.hasCardAbove(hand, state.trumpSuit, LayoutHelper.newBuilder("").append(state.getRank(highestTrump)).toString())) {
						return state.pickCardAtLeast(hand, state.trumpSuit, LayoutHelper.newBuilder("").append(state.getRank(highestTrump)).toString());
					}
					String selectedCard = state.pickHighCard(hand, state.trumpSuit);
					if (selectedCard.contains("10")) {
						return state.pickCardAtLeast(hand, "N", "10");
					}
					return selectedCard;
				}
				String selectedCard = state.pickLowestCard(hand);
				if (selectedCard.contains("10")) {
					return state.pickCardAtLeast(hand, "N", "10");
				}
				return selectedCard;
			}
			// No trump is in the trick: the trump "10" goes first, then the lowest trump.
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
				return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			}
			if (state.containsSuit(hand, state.trumpSuit)) {
				return state.pickLowestOfSuit(hand, state.trumpSuit);
			}
			String selectedCard = state.pickLowestCard(hand);
			if (selectedCard.contains("10")) {
				return state.pickCardAtLeast(hand, "N", "10");
			}
			return selectedCard;
		}
		// Neither the lead suit nor trump is held. The lowest card is played, with the "10" lift
		// guarded by hasCardAbove.
		String selectedCard = state.pickLowestCard(hand);
		if (selectedCard.contains("10") && state.hasCardAbove(hand, "N", "10")) {
			return state.pickCardAtLeast(hand, "N", "10");
		}
		return selectedCard;
	}

	// Remembers which suits have been opened and tracks the lead suit in openCurrent
	public final boolean updateOpenFlags(boolean[] trumpedSuits) {

		// Within one selectCard call the flags are sticky. A true flag stays true, and a false one
		// takes the seat's value, so calling this for two seats ORs them together. trumpedSuits needs
		// at least four entries, read as 0 = K, 1 = L, 2 = F, 3 = S. A shorter array throws
		// ArrayIndexOutOfBoundsException.
		this.openK = this.openK ? true : trumpedSuits[0];
		this.openL = this.openL ? true : trumpedSuits[1];
		this.openF = this.openF ? true : trumpedSuits[2];
		this.openS = this.openS ? true : trumpedSuits[3];
		// openCurrent is taken from the merged flag of leadSuit, so after two calls it reflects
		// both seats. For any other leadSuit it keeps its previous value, which selectCard has set
		// to false.
		if (state.leadSuit.equals("K")) {

			openCurrent = this.openK;
			return false;
		}
		if (state.leadSuit.equals("F")) {

			openCurrent = this.openF;

			return false;
		}
		if (state.leadSuit.equals("S")) {

			openCurrent = this.openS;

			return false;
		}
		if (state.leadSuit.equals("L")) {
			openCurrent = this.openL;

			return false;
		}

		return false;
	}

	/**
	 * Second-turn choice. trickCards.get(0) is read, so state.trickCards must be non-empty on the lead-suit
	 * path.
	 */
	public final String getSecondTurnCard(ArrayList<String> hand) {
		String firstCard = hand.get(0);
		LayoutHelper.newBuilder("IIIIIIIIIIIII getSecondTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		// Same one-shot shared flag as in getFifthTurnCard.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			// The trump-opened case gives the same outcomes as getFourthTurnCard's.
			if (!state.containsSuit(hand, state.trumpSuit)) {
				String selectedCard = state.pickLowestCard(hand);
				if (!selectedCard.contains("10")) return selectedCard;
				if (state.hasCardAbove(hand, "N", "10")) return state.pickCardAtLeast(hand, "N", "10");
				return selectedCard;
			}
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			return state.pickLowestOfSuit(hand, state.trumpSuit);
		}
		if (state.containsSuit(hand, state.leadSuit)) {
			// When trickCards.get(0) contains "10", the best lead card is played if its rank is at
			// least 10, else the lowest lead card. For example, a best card of rank 9 gives the
			// lowest lead card.
			if (state.trickCards.get(0).contains("10")) {
				String selectedCard = state.pickBestOfSuit(hand, state.leadSuit);
				if (state.getRank(selectedCard) < 10) return state.pickLowestOfSuit(hand, state.leadSuit);
				return selectedCard;
			}
			// takeCard is called here without a canTake check, so selectedCard is whatever
			// takeCard returns for hand.
			String selectedCard = LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
			// The beating card is kept when its rank is at least that of trickCards.get(0). A "10" among
			// them is lifted to pickHighCard when possible.
			if (state.getRank(selectedCard) >= state.getRank(state.trickCards.get(0))) {
				if (!selectedCard.contains("10")) return selectedCard;
				if (state.hasHighCardOfSuit(hand, state.leadSuit)) return state.pickHighCard(hand, state.leadSuit);
				return selectedCard;
			}
			// Otherwise the lowest lead card is played, lifted to pickHighCard when it contains
			// "10". For example, with a leading card of rank 13 and a takeCard card of rank 11, 11
			// is below 13, so this fallback runs.
			String lowCard = state.pickLowestOfSuit(hand, state.leadSuit);
			if (!lowCard.contains("10")) return lowCard;
			if (state.hasHighCardOfSuit(hand, state.leadSuit)) return state.pickHighCard(hand, state.leadSuit);
			return lowCard;
		}
		// No lead card is held and trumpSuit is "N": the dominant suit's "10" goes first, else its
		// lowest card.
		if (state.trumpSuit.equals("N")) {
			String dominantSuit = state.getDominantSuit(hand);
			if (state.hasCardWithBoth(hand, dominantSuit, "10")) return state.findLastCardWithBoth(hand, dominantSuit, "10");
			return state.pickLowestOfSuit(hand, dominantSuit);
		}
		// Trump was led and is not followed. The lowest card is played, and one containing "10" is
		// swapped for pickHighCard with suit "N".
		if (state.leadSuit.equals(state.trumpSuit)) {
			String selectedCard = state.pickLowestCard(hand);
			if (!selectedCard.contains("10")) return selectedCard;
			if (state.hasHighCardOfSuit(hand, "N")) return state.pickHighCard(hand, "N");
			return selectedCard;
		}
		// Trump was not led and none is held: the same lowest-card rule applies.
		if (!state.containsSuit(hand, state.trumpSuit)) {
			String selectedCard = state.pickLowestCard(hand);
			if (!selectedCard.contains("10")) return selectedCard;
			if (state.hasHighCardOfSuit(hand, "N")) return state.pickHighCard(hand, "N");
			return selectedCard;
		}
		// Trump is held and shouldLeadHigh holds: the best trump is played. Otherwise the trump
		// "10" goes first, then the lowest card overall with the "10" swap.
		if (state.shouldLeadHigh()) return state.pickBestOfSuit(hand, state.trumpSuit);
		if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
		String selectedCard = state.pickLowestCard(hand);
		if (!selectedCard.contains("10")) return selectedCard;
		if (state.hasHighCardOfSuit(hand, "N")) return state.pickHighCard(hand, "N");
		return selectedCard;
	}

	/**
	 * Sixth-turn choice, the last of the trick. Called straight after selectCard resets the flags,
	 * and it reads none of them. hand must be non-empty.
	 */
	public final String getSixthTurnCard(ArrayList<String> hand) {
		String firstCard = hand.get(0);
		LayoutHelper.newBuilder("IIIIIIIIIII getFourthTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		String dbg = "wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww:::::: " + state.canWinTrick();
		// Same one-shot shared flag as in getFifthTurnCard.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			// The trump-opened case gives the same outcomes as getSecondTurnCard's.
			if (!state.containsSuit(hand, state.trumpSuit)) {
				String out = state.pickLowestCard(hand);
				if (!out.contains("10")) return out;
				if (state.hasCardAbove(hand, "N", "10")) return state.pickCardAtLeast(hand, "N", "10");
				return out;
			}
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			return state.pickLowestOfSuit(hand, state.trumpSuit);
		}
		if (state.containsSuit(hand, state.leadSuit)) {
			// When canWinTrick holds and the lead suit is held, the lead "10" is played if held,
			// else the lowest lead card, with no lift.
			if (state.canWinTrick()) {
				if (state.hasCardWithBoth(hand, state.leadSuit, "10")) return state.findLastCardWithBoth(hand, state.leadSuit, "10");
				return state.pickLowestOfSuit(hand, state.leadSuit);
			}
			// canWinTrick is false and trumpSuit is "N". Without shouldLeadHigh, the seat plays
			// low with a pickHighCard swap for a "10". With it, the takeCard card is played when
			// canTake holds, else the same low choice.
			if (state.trumpSuit.equals("N")) {
				if (!state.shouldLeadHigh()) {
					String out = state.pickLowestOfSuit(hand, state.leadSuit);
					if (!out.contains("10")) return out;
					if (state.hasHighCardOfSuit(hand, state.leadSuit)) return state.pickHighCard(hand, state.leadSuit);
					return out;
				}
				if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit)) {
					return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
				}
				String out = state.pickLowestOfSuit(hand, state.leadSuit);
				if (!out.contains("10")) return out;
				if (state.hasHighCardOfSuit(hand, state.leadSuit)) return state.pickHighCard(hand, state.leadSuit);
				return out;
			}
			// With a trump suit set, a trump in a trick not led in trump, or shouldLeadHigh false,
			// gives the low lead card lifted from "10" to "11" or above. Otherwise canTake decides
			// between the takeCard card and that low card.
			if (state.hasTrumpInTrick() && !state.leadSuit.equals(state.trumpSuit)) {
				String out = state.pickLowestOfSuit(hand, state.leadSuit);
				if (!out.contains("10")) return out;
				if (state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
				return out;
			}
			if (!state.shouldLeadHigh()) {
				String out = state.pickLowestOfSuit(hand, state.leadSuit);
				if (!out.contains("10")) return out;
				if (state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
				return out;
			}
			if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit)) {
				return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
			}
			String out = state.pickLowestOfSuit(hand, state.leadSuit);
			if (!out.contains("10")) return out;
			if (state.hasCardAbove(hand, state.leadSuit, "11")) return state.pickCardAtLeast(hand, state.leadSuit, "11");
			return out;
		}
		// Dominant-suit choice when the lead suit is missing and trumpSuit is "N".
		if (state.trumpSuit.equals("N")) {
			String dominantSuit = state.getDominantSuit(hand);
			if (state.hasCardWithBoth(hand, dominantSuit, "10")) return state.findLastCardWithBoth(hand, dominantSuit, "10");
			return state.pickLowestOfSuit(hand, dominantSuit);
		}
		// The lead suit is not held. When canWinTrick holds, pickTenCard is played if
		// hasNonLeadTen holds, else the high trump.
		if (state.canWinTrick()) {
			if (state.hasNonLeadTen(hand)) return state.pickTenCard(hand);
			return state.pickHighCard(hand, state.trumpSuit);
		}
		// Under shouldLeadHigh with no trump in the trick, the lowest trump in the list is played. With
		// trump in the trick, a beating trump is played only when canTake allows it.
		if (state.shouldLeadHigh()) {
			if (!state.hasTrumpInTrick()) return state.pickLowestOfSuit(hand, state.trumpSuit);
			if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit)) {
				return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit);
			}
		}
		// After the shouldLeadHigh attempts, a hand with no trump plays its lowest card with the
		// guarded "10" lift.
		if (!state.containsSuit(hand, state.trumpSuit)) {
			String out = state.pickLowestCard(hand);
			if (!out.contains("10")) return out;
			if (state.hasCardAbove(hand, "N", "10")) return state.pickCardAtLeast(hand, "N", "10");
			return out;
		}
		if (state.hasTrumpInTrick()) {
			if (state.shouldLeadHigh()) {
				String highestTrump = state.pickBestOfSuit(state.trickCards, state.trumpSuit);
				// The rank of the trick's best trump, as text, is the floor, as in
				// getFifthTurnCard.
				if (state.hasCardAbove(hand, state.trumpSuit, LayoutHelper.newBuilder("").append(state.getRank(highestTrump)).toString())) {
					return state.pickCardAtLeast(hand, state.trumpSuit, LayoutHelper.newBuilder("").append(state.getRank(highestTrump)).toString());
				}
				// No trump reaches the floor. The lowest card is played, and one containing "10"
				// goes to pickCardAtLeast with suit "N" at "10" without a hasCardAbove test.
				String out = state.pickLowestCard(hand);
				if (out.contains("10")) return state.pickCardAtLeast(hand, "N", "10");
				return out;
			}
			// Without shouldLeadHigh, the same lowest-card choice is made.
			String out = state.pickLowestCard(hand);
			if (out.contains("10")) return state.pickCardAtLeast(hand, "N", "10");
			return out;
		}
		// No trump is in the trick: the trump "10" goes first, else the lowest trump.
		if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
		if (state.containsSuit(hand, state.trumpSuit)) return state.pickLowestOfSuit(hand, state.trumpSuit);
		String out = state.pickLowestCard(hand);
		if (out.contains("10")) return state.pickCardAtLeast(hand, "N", "10");
		return out;
	}

	/**
	 * Third-turn choice. hand must be non-empty. state.trickCards must be non-empty on the paths
	 * that read trickCards.get(0).
	 */
	public final String getThirdTurnCard(ArrayList<String> hand) {
		String firstCard = hand.get(0);
		LayoutHelper.newBuilder("IIIIIIIIIIIII getThirdTurnCard::isOpenHukamRound ").append(CardStrategy.hukamJustOpened).toString();
		StrategyTrace.trace();
		// Same one-shot shared flag as in getFifthTurnCard.
		if (CardStrategy.hukamJustOpened) {
			CardStrategy.hukamJustOpened = false;
			// The trump-opened case gives the same outcomes as the other turn methods, with a
			// trace call before each return.
			if (!state.containsSuit(hand, state.trumpSuit)) {
				String out = state.pickLowestCard(hand);
				if (!out.contains("10")) {
					StrategyTrace.trace();
					return out;
				}
				if (state.hasCardAbove(hand, "N", "10")) {
					StrategyTrace.trace();
					return state.pickCardAtLeast(hand, "N", "10");
				}
				StrategyTrace.trace();
				return out;
			}
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10")) {
				StrategyTrace.trace();
				return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			}
			StrategyTrace.trace();
			return state.pickLowestOfSuit(hand, state.trumpSuit);
		}
		if (state.containsSuit(hand, state.leadSuit)) {
			// The lead suit is held. This block covers a trump lead; the non-trump lead case
			// starts after it.
			if (state.leadSuit.equals(state.trumpSuit)) {
				if (state.canWinTrick()) {
					StrategyTrace.trace();
					// Counter pass: the lead "10" is given when the suit's high counter is 3, or
					// is 2 and the hand holds that suit's "14". No open flag is read in this pass.
					if (state.leadSuit.equals("K")) {
						if (state.threePlayerActivity.kCountHigh == 3 || state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					} else if (state.leadSuit.equals("L")) {
						if (state.threePlayerActivity.lCountHigh == 3 || state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					} else if (state.leadSuit.equals("S")) {
						if (state.threePlayerActivity.sCountHigh == 3 || state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					} else if (state.leadSuit.equals("F")) {
						if (state.threePlayerActivity.fCountHigh == 3 || state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					}
					// The same pass with the low counters and "13". A counter of 3 is enough on
					// its own.
					if (state.leadSuit.equals("K")) {
						if (state.threePlayerActivity.kCountLow == 3 || state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					} else if (state.leadSuit.equals("L")) {
						if (state.threePlayerActivity.lCountLow == 3 || state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					} else if (state.leadSuit.equals("S")) {
						if (state.threePlayerActivity.sCountLow == 3 || state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					} else if (state.leadSuit.equals("F")) {
						if (state.threePlayerActivity.fCountLow == 3 || state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2) {
							if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "10");
							}
						}
					}
					if (state.shouldLeadHigh()) {
						if (state.leadSuit.equals("K") && LayoutHelper.hasCardAboveHighest(state, hand, "K")) {
							StrategyTrace.trace();
							// In this "14" pass the K branch returns findLastCardWithBoth without
							// the hasCardWithBoth check the other suits make. No open flag is read
							// here, unlike the "13" pass that follows.
							if (state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2 || state.hasSuitOverThreshold("K", hand)) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						} else if (state.leadSuit.equals("L") && LayoutHelper.hasCardAboveHighest(state, hand, "L")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 || state.hasSuitOverThreshold("L", hand)) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "14");
								}
							}
						} else if (state.leadSuit.equals("S") && LayoutHelper.hasCardAboveHighest(state, hand, "S")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 || state.hasSuitOverThreshold("S", hand)) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "14");
								}
							}
						} else if (state.leadSuit.equals("F") && LayoutHelper.hasCardAboveHighest(state, hand, "F")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 || state.hasSuitOverThreshold("F", hand)) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "14");
								}
							}
						}
						if (state.leadSuit.equals("K") && LayoutHelper.hasCardAboveHighest(state, hand, "K")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2 && !openK) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						} else if (state.leadSuit.equals("L") && LayoutHelper.hasCardAboveHighest(state, hand, "L")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2 && !openL) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						} else if (state.leadSuit.equals("S") && LayoutHelper.hasCardAboveHighest(state, hand, "S")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2 && !openS) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						} else if (state.leadSuit.equals("F") && LayoutHelper.hasCardAboveHighest(state, hand, "F")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2 && !openF) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						}
						// If hasCardAboveHighest holds, the pickCardAtLeast card at the highest
						// value is played outright. Otherwise out is the best lead card, dropped
						// to the lowest lead card when it is below getHighestCardValue, and kept
						// when its rank is 12 or more.
						String out = state.pickBestOfSuit(hand, state.leadSuit);
						if (LayoutHelper.hasCardAboveHighest(state, hand, state.leadSuit)) {
							StrategyTrace.trace();
							return state.pickCardAtLeast(hand, state.leadSuit, String.valueOf(state.getHighestCardValue()));
						}
						if (state.getRank(out) < state.getHighestCardValue()) out = state.pickLowestOfSuit(hand, state.leadSuit);
						if (state.getRank(out) >= 12) {
							StrategyTrace.trace();
							if (state.getRank(out) < 10) {
								StrategyTrace.trace();
								return state.pickLowestOfSuit(hand, state.leadSuit);
							}
							StrategyTrace.trace();
							return out;
						}
						StrategyTrace.trace();
						// For ranks under 12, the high lead card is played if it reaches
						// getHighestCardValue, else the lowest lead card. For example, with a
						// highest value of 11 and a pickHighCard card of rank 12, the 12 is
						// played.
						String lowCard = state.pickLowestOfSuit(hand, state.leadSuit);
						if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
							StrategyTrace.trace();
							lowCard = state.pickHighCard(hand, state.leadSuit);
							if (state.getRank(lowCard) < state.getHighestCardValue()) lowCard = state.pickLowestOfSuit(hand, state.leadSuit);
						}
						return lowCard;
					}
					// Without shouldLeadHigh, the lowest lead card is played.
					StrategyTrace.trace();
					return state.pickLowestOfSuit(hand, state.leadSuit);
				}
				StrategyTrace.trace();
				if (state.canWinTrick()) {
					StrategyTrace.trace();
					if (state.shouldLeadHigh()) {
						if (state.leadSuit.equals("K")) {
							if (state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						} else if (state.leadSuit.equals("L")) {
							if (state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 && state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						} else if (state.leadSuit.equals("S")) {
							if (state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 && state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						} else if (state.leadSuit.equals("F")) {
							if (state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 && state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						}
						if (state.leadSuit.equals("K")) {
							if (state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2 && state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						} else if (state.leadSuit.equals("L")) {
							if (state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2 && state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						} else if (state.leadSuit.equals("S")) {
							if (state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2 && state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						} else if (state.leadSuit.equals("F")) {
							if (state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2 && state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						}
						// With trump in the trick and trumpSuit not the lead suit, the list's first
						// entry decides. Rank below 12 plays the lowest lead card; rank 12 or more
						// plays that first entry.
						if (state.hasTrumpInTrick() && !state.trumpSuit.equals(state.leadSuit)) {
							if (state.getRank(firstCard) < 12) {
								return state.pickLowestOfSuit(hand, state.leadSuit);
							}
							if (state.getRank(firstCard) < 10) {
								StrategyTrace.trace();
								return state.pickLowestOfSuit(hand, state.leadSuit);
							}
							StrategyTrace.trace();
							return firstCard;
						}
						StrategyTrace.trace();
						if (state.leadSuit.equals("K")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2 && !openK) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						} else if (state.leadSuit.equals("L")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 && !openL) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "14");
								}
							}
						} else if (state.leadSuit.equals("S")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 && !openS) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "14");
								}
							}
						} else if (state.leadSuit.equals("F")) {
							StrategyTrace.trace();
							if (state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 && !openF && state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						}
						if (state.leadSuit.equals("K")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2 && !openK) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						} else if (state.leadSuit.equals("L")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2 && !openL) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						} else if (state.leadSuit.equals("S")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2 && !openS) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						} else if (state.leadSuit.equals("F")) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2 && !openF) {
								StrategyTrace.trace();
								if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
									StrategyTrace.trace();
									return state.findLastCardWithBoth(hand, state.leadSuit, "13");
								}
							}
						}
						StrategyTrace.trace();
						return state.pickLowestOfSuit(hand, state.leadSuit);
					}
					StrategyTrace.trace();
					return state.pickLowestOfSuit(hand, state.leadSuit);
				}
				StrategyTrace.trace();
				// When neither canWinTrick test returns, shouldLeadHigh plays the best lead card
				// if its rank is 10 or more, else the lowest lead card; without shouldLeadHigh the
				// lowest lead card is played.
				if (state.shouldLeadHigh()) {
					String out = state.pickBestOfSuit(hand, state.leadSuit);
					if (state.getRank(out) < 10) {
						StrategyTrace.trace();
						return state.pickLowestOfSuit(hand, state.leadSuit);
					}
					StrategyTrace.trace();
					return out;
				}
				StrategyTrace.trace();
				return state.pickLowestOfSuit(hand, state.leadSuit);
			}
			if (state.canWinTrick()) {
				StrategyTrace.trace();
				if (state.shouldLeadHigh()) {
					if (state.leadSuit.equals("K") && LayoutHelper.hasCardAboveHighest(state, hand, "K")) {
						StrategyTrace.trace();
						// The lead suit is held but is not trump, and this repeats the trump-lead
						// ladder. Here the open flag guards only the hasSuitOverThreshold term of
						// the "14" pass, because && binds tighter than ||.
						if (state.hasAceOfSuit(hand, "K") && state.threePlayerActivity.kCountHigh == 2 || state.hasSuitOverThreshold("K", hand) && !openK) {
							StrategyTrace.trace();
							return state.findLastCardWithBoth(hand, state.leadSuit, "14");
						}
					} else if (state.leadSuit.equals("L") && LayoutHelper.hasCardAboveHighest(state, hand, "L")) {
						StrategyTrace.trace();
						if (state.hasAceOfSuit(hand, "L") && state.threePlayerActivity.lCountHigh == 2 || state.hasSuitOverThreshold("L", hand) && !openL) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						}
					} else if (state.leadSuit.equals("S") && LayoutHelper.hasCardAboveHighest(state, hand, "S")) {
						StrategyTrace.trace();
						if (state.hasAceOfSuit(hand, "S") && state.threePlayerActivity.sCountHigh == 2 || state.hasSuitOverThreshold("S", hand) && !openS) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						}
					} else if (state.leadSuit.equals("F") && LayoutHelper.hasCardAboveHighest(state, hand, "F")) {
						StrategyTrace.trace();
						if (state.hasAceOfSuit(hand, "F") && state.threePlayerActivity.fCountHigh == 2 || state.hasSuitOverThreshold("F", hand) && !openF) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "14")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "14");
							}
						}
					}
					if (state.leadSuit.equals("K") && LayoutHelper.hasCardAboveHighest(state, hand, "K")) {
						StrategyTrace.trace();
						if (state.hasCardWithBoth(hand, "K", "13") && state.threePlayerActivity.kCountLow == 2 && !openK) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						}
					} else if (state.leadSuit.equals("L") && LayoutHelper.hasCardAboveHighest(state, hand, "L")) {
						StrategyTrace.trace();
						if (state.hasCardWithBoth(hand, "L", "13") && state.threePlayerActivity.lCountLow == 2 && !openL) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						}
					} else if (state.leadSuit.equals("S") && LayoutHelper.hasCardAboveHighest(state, hand, "S")) {
						StrategyTrace.trace();
						if (state.hasCardWithBoth(hand, "S", "13") && state.threePlayerActivity.sCountLow == 2 && !openS) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						}
					} else if (state.leadSuit.equals("F") && LayoutHelper.hasCardAboveHighest(state, hand, "F")) {
						StrategyTrace.trace();
						if (state.hasCardWithBoth(hand, "F", "13") && state.threePlayerActivity.fCountLow == 2 && !openF) {
							StrategyTrace.trace();
							if (state.hasCardWithBoth(hand, state.leadSuit, "13")) {
								StrategyTrace.trace();
								return state.findLastCardWithBoth(hand, state.leadSuit, "13");
							}
						}
					}
					// Same best-card selection as in the trump-lead ladder: the highest-value card
					// first, then the best card or the lowest card by rank.
					String out = state.pickBestOfSuit(hand, state.leadSuit);
					if (LayoutHelper.hasCardAboveHighest(state, hand, state.leadSuit)) {
						StrategyTrace.trace();
						return state.pickCardAtLeast(hand, state.leadSuit, String.valueOf(state.getHighestCardValue()));
					}
					if (state.getRank(out) < state.getHighestCardValue()) out = state.pickLowestOfSuit(hand, state.leadSuit);
					if (state.getRank(out) >= 12) {
						StrategyTrace.trace();
						if (state.getRank(out) < 10) {
							StrategyTrace.trace();
							return state.pickLowestOfSuit(hand, state.leadSuit);
						}
						StrategyTrace.trace();
						return out;
					}
					StrategyTrace.trace();
					String lowCard = state.pickLowestOfSuit(hand, state.leadSuit);
					if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
						StrategyTrace.trace();
						lowCard = state.pickHighCard(hand, state.leadSuit);
						if (state.getRank(lowCard) < state.getHighestCardValue()) lowCard = state.pickLowestOfSuit(hand, state.leadSuit);
					}
					return lowCard;
				}
				// Without shouldLeadHigh, a lead "10" goes only when trickCards.get(0) contains "14" and
				// hasSuitOverThreshold holds for the lead suit. Otherwise the lowest lead card is
				// played.
				if (!state.trickCards.get(0).contains("14")) {
					StrategyTrace.trace();
					return state.pickLowestOfSuit(hand, state.leadSuit);
				}
				if (state.hasSuitOverThreshold(state.leadSuit, hand)) {
					if (state.hasCardWithBoth(hand, state.leadSuit, "10")) {
						StrategyTrace.trace();
						return state.findLastCardWithBoth(hand, state.leadSuit, "10");
					}
				}
				StrategyTrace.trace();
				return state.pickLowestOfSuit(hand, state.leadSuit);
			}
			StrategyTrace.trace();
			// With a trump in the trick and no winning play, the lowest lead card is played, lifting a
			// "10" to "11" or above.
			if (state.hasTrumpInTrick()) {
				String out = state.pickLowestOfSuit(hand, state.leadSuit);
				if (!out.contains("10")) {
					StrategyTrace.trace();
					return out;
				}
				if (state.hasCardAbove(hand, state.leadSuit, "11")) {
					StrategyTrace.trace();
					return state.pickCardAtLeast(hand, state.leadSuit, "11");
				}
				StrategyTrace.trace();
				return out;
			}
			// No trump is in the trick. Under shouldLeadHigh, the best lead card is played if its
			// rank is 10 or more, else the lowest lead card.
			if (state.shouldLeadHigh()) {
				String out = state.pickBestOfSuit(hand, state.leadSuit);
				if (state.getRank(out) < 10) {
					StrategyTrace.trace();
					return state.pickLowestOfSuit(hand, state.leadSuit);
				}
				StrategyTrace.trace();
				return out;
			}
			// Otherwise canTake decides. A beating card containing "10" is set aside for the
			// lowest lead card, which is itself lifted to "11" or above when it also contains
			// "10". For example, if takeCard gives a "10" and the lowest lead card is a rank 9,
			// the 9 is played.
			if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit)) {
				String beatingCard = LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.leadSuit);
				if (beatingCard.contains("10")) {
					StrategyTrace.trace();
					String lowCard = state.pickLowestOfSuit(hand, state.leadSuit);
					if (lowCard.contains("10")) {
						if (state.hasCardAbove(hand, state.leadSuit, "11")) {
							lowCard = state.pickCardAtLeast(hand, state.leadSuit, "11");
						}
					}
					return lowCard;
				}
				StrategyTrace.trace();
				return beatingCard;
			}
			// No beating card is available: the lowest lead card is played, swapped for
			// pickHighCard when it contains "10".
			String out = state.pickLowestOfSuit(hand, state.leadSuit);
			if (!out.contains("10")) {
				StrategyTrace.trace();
				return out;
			}
			if (state.hasHighCardOfSuit(hand, state.leadSuit)) {
				StrategyTrace.trace();
				return state.pickHighCard(hand, state.leadSuit);
			}
			StrategyTrace.trace();
			return out;
		}
		// No lead card is held and trumpSuit is "N": the dominant suit's "10" goes first, else its
		// lowest card.
		if (state.trumpSuit.equals("N")) {
			String dominantSuit = state.getDominantSuit(hand);
			if (state.hasCardWithBoth(hand, dominantSuit, "10")) {
				StrategyTrace.trace();
				return state.findLastCardWithBoth(hand, dominantSuit, "10");
			}
			StrategyTrace.trace();
			return state.pickLowestOfSuit(hand, dominantSuit);
		}
		// With no lead card and shouldLeadHigh: no trump in the trick plays the lowest trump in the
		// list; otherwise a beating trump is played when canTake allows.
		if (state.shouldLeadHigh()) {
			if (!state.hasTrumpInTrick()) {
				return state.pickLowestOfSuit(hand, state.trumpSuit);
			}
			if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit)) {
				return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit);
			}
		}
		// Trump led and not followed: the discard depends on trickCards.get(0). With "14", a ten is
		// given. With "13", the high card is given while the lead suit's "14" is unplayed, and a
		// ten after that. With "12", a ten is given only once both "14" and "13" of the lead suit
		// are played. These are substring tests on the card string.
		if (state.leadSuit.equals(state.trumpSuit)) {
			if (state.trickCards.get(0).contains("14")) {
				if (state.hasNonLeadTen(hand)) {
					StrategyTrace.trace();
					return state.pickTenCard(hand);
				}
				String out = state.pickHighCard(hand, state.trumpSuit);
				if (!out.contains("10")) {
					StrategyTrace.trace();
					return out;
				}
				if (state.hasCardAbove(hand, "N", "10")) {
					StrategyTrace.trace();
					return state.pickCardAtLeast(hand, "N", "10");
				}
				StrategyTrace.trace();
				return out;
			}
			if (state.trickCards.get(0).contains("13")) {
				if (!state.isCardPlayed(state.leadSuit, "14")) {
					String out = state.pickHighCard(hand, state.trumpSuit);
					if (!out.contains("10")) {
						StrategyTrace.trace();
						return out;
					}
					if (state.hasCardAbove(hand, "N", "10")) {
						StrategyTrace.trace();
						return state.pickCardAtLeast(hand, "N", "10");
					}
					StrategyTrace.trace();
					return out;
				}
				if (state.hasNonLeadTen(hand)) {
					StrategyTrace.trace();
					return state.pickTenCard(hand);
				}
				String out = state.pickHighCard(hand, state.trumpSuit);
				if (!out.contains("10")) {
					StrategyTrace.trace();
					return out;
				}
				if (state.hasCardAbove(hand, "N", "10")) {
					StrategyTrace.trace();
					return state.pickCardAtLeast(hand, "N", "10");
				}
				StrategyTrace.trace();
				return out;
			}
			if (state.trickCards.get(0).contains("12")) {
				if (state.isCardPlayed(state.leadSuit, "14")) {
					if (state.isCardPlayed(state.leadSuit, "13")) {
						if (state.hasNonLeadTen(hand)) {
							StrategyTrace.trace();
							return state.pickTenCard(hand);
						}
						String out = state.pickHighCard(hand, state.trumpSuit);
						if (!out.contains("10")) {
							StrategyTrace.trace();
							return out;
						}
						if (state.hasCardAbove(hand, "N", "10")) {
							StrategyTrace.trace();
							return state.pickCardAtLeast(hand, "N", "10");
						}
						StrategyTrace.trace();
						return out;
					}
				}
				String out = state.pickHighCard(hand, state.trumpSuit);
				if (!out.contains("10")) {
					StrategyTrace.trace();
					return out;
				}
				if (state.hasCardAbove(hand, "N", "10")) {
					StrategyTrace.trace();
					return state.pickCardAtLeast(hand, "N", "10");
				}
				StrategyTrace.trace();
				return out;
			}
			// When trickCards.get(0) holds none of "14", "13" or "12", canTake with trumpSuit
			// decides under shouldLeadHigh. Otherwise the high trump is played with the guarded
			// "10" lift.
			if (state.shouldLeadHigh()) {
				if (LayoutHelper.canTake(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit)) {
					return LayoutHelper.takeCard(state, LayoutHelper.newBuilder(""), state, hand, state.trumpSuit);
				}
			}
			String out = state.pickHighCard(hand, state.trumpSuit);
			if (!out.contains("10")) {
				StrategyTrace.trace();
				return out;
			}
			if (state.hasCardAbove(hand, "N", "10")) {
				StrategyTrace.trace();
				return state.pickCardAtLeast(hand, "N", "10");
			}
			StrategyTrace.trace();
			return out;
		}
		// The lead suit is not held and is not trump. When canWinTrick holds, the trump "10" is
		// played unless openCurrent is true, else the lowest trump. openCurrent comes from the
		// seat arrays, so a random refresh does not affect this test.
		if (state.canWinTrick()) {
			StrategyTrace.trace();
			if (state.hasCardWithBoth(hand, state.trumpSuit, "10") && !openCurrent) {
				StrategyTrace.trace();
				return state.findLastCardWithBoth(hand, state.trumpSuit, "10");
			}
			StrategyTrace.trace();
			return state.pickLowestOfSuit(hand, state.trumpSuit);
		}
		StrategyTrace.trace();
		// No trump is held: the lowest card is played with the lift guarded by hasCardAbove for
		// suit "N".
		if (!state.containsSuit(hand, state.trumpSuit)) {
			String out = state.pickLowestCard(hand);
			if (!out.contains("10")) {
				StrategyTrace.trace();
				return out;
			}
			if (state.hasCardAbove(hand, "N", "10")) {
				StrategyTrace.trace();
				return state.pickCardAtLeast(hand, "N", "10");
			}
			StrategyTrace.trace();
			return out;
		}
		// Trump is held and a trump is already in the trick. The lowest card overall is played,
		// lifted from a "10" when hasCardAbove allows for suit "N".
		if (state.hasTrumpInTrick()) {
			String out = state.pickLowestCard(hand);
			if (!out.contains("10")) {
				StrategyTrace.trace();
				return out;
			}
			if (state.hasCardAbove(hand, "N", "10")) {
				StrategyTrace.trace();
				return state.pickCardAtLeast(hand, "N", "10");
			}
			StrategyTrace.trace();
			return out;
		}
		// With no trump in the trick, shouldLeadHigh plays the best trump in the list.
		if (state.shouldLeadHigh()) {
			StrategyTrace.trace();
			return state.pickBestOfSuit(hand, state.trumpSuit);
		}
		// Without shouldLeadHigh, the lowest trump is played, lifted from a "10" to a card of "11"
		// or above within trumpSuit.
		String out = state.pickLowestOfSuit(hand, state.trumpSuit);
		if (!out.contains("10")) {
			StrategyTrace.trace();
			return out;
		}
		if (state.hasCardAbove(hand, state.trumpSuit, "11")) {
			StrategyTrace.trace();
			return state.pickCardAtLeast(hand, state.trumpSuit, "11");
		}
		StrategyTrace.trace();
		return out;
	}
}
