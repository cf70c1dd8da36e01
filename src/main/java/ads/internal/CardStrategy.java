/*
 * Chooses cards from hand lists and judges tricks in a card game with a trump suit and a lead
 * suit. Cards are strings of the form suit, dash, rank, with ranks 2 to 14. Callers first set the
 * shared public fields trickCards, trumpSuit, leadSuit and playedCards, then call the pickers and
 * tests, which read those fields. Each picker takes a list and returns one card from it, falling
 * back to that list's first card or its lowest card when nothing fits, so an empty list throws
 * IndexOutOfBoundsException. shouldLeadHigh and canWinTrick read trickCards purely by position.
 * Several pickers shuffle the list they are given, so the caller's list comes back reordered.
 */
package ads.internal;

import com.talsavo.desimindi.Card3PlayActivity;
import com.talsavo.desimindi.CardPlayActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Holds trick state and hand state in mutable public fields that callers and the two helper
 * players built in the constructors share. The methods below read these fields at call time, so
 * the fields must be current before any pick or test runs.
 */
public class CardStrategy {
    /**
     * Static, so one value is shared by every CardStrategy instance rather than held per game
     * object.
     */
    public static boolean hukamJustOpened;

    public CardPlayActivity fourPlayerActivity;
    public Card3PlayActivity threePlayerActivity;

    /**
     * sortByRank walks this array in order, so it fixes the ascending order 2 to 14 and decides
     * which ranks survive a sort. A card whose rank is not listed here is dropped from
     * sortByRank's result.
     */
    public int[] ranks = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    /**
     * Cards of the current trick, addressed by index. Index 0 supplies the suit and the starting
     * maximum in getHighestCardValue, and shouldLeadHigh and canWinTrick give each position its
     * own role.
     */
    public ArrayList<String> trickCards = new ArrayList<>();
    /**
     * "N" is the no-suit value. hasTrumpInTrick treats a trump of "N" as none, and several pickers
     * treat suit "N" as any suit.
     */
    public String trumpSuit = "N";
    /**
     * Compared by exact equality with getSuit(card) in pickTenCard, hasLeadSuitTen, hasNonLeadTen,
     * shouldLeadHigh and canWinTrick, so it must hold the bare suit text with no rank attached.
     */
    public String leadSuit = "N";
    /**
     * isCardPlayed searches this list by substring, so its entries must use the same
     * suit-dash-rank text as the hands.
     */
    public ArrayList<String> playedCards = new ArrayList<>();
    /**
     * Seat numbers 0 to 6, kept as separate fields; the players array below has seven slots so
     * that seat numbers 1 to 6 can index it directly.
     */
    public int leadSeat = 0;
    public int mySeat = 1;
    public int leftSeat = 2;
    public int leftSeat2 = 3;
    public int seatTop = 4;
    public int fifthSeat = 5;
    public int rightSeat = 6;
    public ArrayList<String> leftSeatCards = new ArrayList<>();
    public ArrayList<String> leftSeat2Cards = new ArrayList<>();
    public ArrayList<String> seatTopCards = new ArrayList<>();
    public ArrayList<String> rightSeatCards = new ArrayList<>();
    public ArrayList<String> fifthSeatCards = new ArrayList<>();
    public ArrayList<String> mySeatCards = new ArrayList<>();
    /**
     * Thirteen slots, one for each value in ranks; each slot is null until it is filled.
     */
    public String[] rankNames = new String[13];
    /**
     * Shared generator; randomBoolean does not draw from it, and Collections.shuffle in the
     * pickers uses its own source of randomness.
     */
    public Random random = new Random();

    /**
     * The played-card fields start as empty strings rather than null, so string calls on them do
     * not throw before a card is recorded.
     */
    public String leftSeat2PlayedCard = "";
    public String leftSeatPlayedCard = "";
    public String seatTopPlayedCard = "";
    public String rightSeatPlayedCard = "";
    public String fifthSeatPlayedCard = "";
    public String mySeatPlayedCard = "";

    // ═══════════════════════════════════════════════════════════════
    // GAME STATE
    // ═══════════════════════════════════════════════════════════════
    public PlayerHand[] seatInfos = new PlayerHand[4];
    // Suit counts per seat at the six-seat table, indexed by seat number 1 to 6.
    public PlayerHand[] players = new PlayerHand[7];
    /**
     * One flag per suit for each seat, all false on creation, since Java zero-fills boolean
     * arrays.
     */
    public boolean[] mySeatTrumpedSuits = new boolean[4];
    public boolean[] seatTopTrumpedSuits = new boolean[4];
    public boolean[] leftSeatTrumpedSuits = new boolean[4];
    public boolean[] leftSeat2TrumpedSuits = new boolean[4];
    public boolean[] rightSeatTrumpedSuits = new boolean[4];
    public boolean[] fifthSeatTrumpedSuits = new boolean[4];
    /**
     * One score per suit for each seat, all 0 on creation; only four seats have score arrays while
     * six have trumped-suit flags.
     */
    public int[] mySeatSuitScores = new int[4];
    public int[] seatTopSuitScores = new int[4];
    public int[] leftSeatSuitScores = new int[4];
    public int[] rightSeatSuitScores = new int[4];
    /**
     * Starts at 1, not 0.
     */
    public int round = 1;
    /**
     * Both helper players are built with a reference to this object, so they see the same trick
     * and hand fields this class mutates.
     */
    public HukamStrategy fourSeatPlayer;
    public HukamTurnPlayer sixSeatPlayer;

    /**
     * canWinTrick reads gameType from this object on every call, so a change to it takes effect on
     * the next call.
     */
    public AppHelper ruleSet;

    /**
     * Creates a strategy bound to a {@link Card3PlayActivity}.
     */
    public CardStrategy(Card3PlayActivity card3PlayActivity) {
        // The two constructors do the same work and differ only in which activity field they set;
        // the other activity field stays null.
        fifthSeatPlayedCard = "";
        // The helpers receive this before the activity field is assigned at the end of the
        // constructor.
        fourSeatPlayer = new HukamStrategy(this);
        sixSeatPlayer = new HukamTurnPlayer(this);
        ruleSet = AppHelper.getInstance();
        // Only threePlayerActivity is set here, so hasSuitOverThreshold works on instances built
        // by this constructor.
        this.threePlayerActivity = card3PlayActivity;
    }

    /**
     * Creates a strategy bound to a {@link CardPlayActivity}.
     */
    public CardStrategy(CardPlayActivity cardPlayActivity) {
        fifthSeatPlayedCard = "";
        fourSeatPlayer = new HukamStrategy(this);
        sixSeatPlayer = new HukamTurnPlayer(this);
        ruleSet = AppHelper.getInstance();
        // Only fourPlayerActivity is set here; threePlayerActivity stays null for this instance.
        this.fourPlayerActivity = cardPlayActivity;
    }

    /**
     * Returns 0 for an empty trick. Otherwise trickCards[0]'s rank is the starting maximum, and the loop
     * begins at index 1.
     */
    public int getHighestCardValue() {
        int maxVal = 0;
        String search = "N";
        // The first card supplies both the suit to match and the starting maximum. Example: trick
        // [S-9, K-12, S-11] with trump N gives search S and maxVal 9. K-12 is skipped and S-11
        // raises maxVal to 11.
        if (this.trickCards.size() >= 1) {
            String[] strArr = this.trickCards.get(0).split("-");
            search = strArr[0];
            maxVal = Integer.parseInt(strArr[1]);
        }
        // When the trick holds any trump, only trump cards are compared against that starting value.
        if (hasTrumpInTrick()) {
            // With trump K, the same trick [S-9, K-12, S-11] switches search to K. maxVal still
            // starts at 9 from index 0, so K-12 raises it to 12 and S-11 no longer matches, giving
            // 12.
            search = this.trumpSuit;
        }
        for (int i = 1; i < this.trickCards.size(); i++) {
            // The suit test is a substring match on the whole card text, and the test uses >=, so
            // an equal rank keeps maxVal unchanged.
            if (this.trickCards.get(i).contains(search) && Integer.parseInt(this.trickCards.get(i).split("-")[1]) >= maxVal) {
                maxVal = Integer.parseInt(this.trickCards.get(i).split("-")[1]);
            }
        }
        return maxVal;
    }

    public String getSuit(String cardCode) {
        // Returns the text before the first dash; a card without a dash comes back whole.
        return cardCode.split("-")[0];
    }

    public String findAce(ArrayList<String> cards) {
        // Returns the first card in list order whose text holds 14, whatever its suit, and
        // otherwise cards.get(0), which throws on an empty list.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains("14")) {
                return cards.get(i);
            }
        }
        return cards.get(0);
    }

    public String findAceOfSuit(ArrayList<String> cards, String suit) {
        // Both tests are substring matches, so the result is the first card holding the suit text
        // and 14. Example: [S-3, K-14, S-14] with suit S gives S-14; with suit F it gives S-3, the
        // first card.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && cards.get(i).contains("14")) {
                return cards.get(i);
            }
        }
        return cards.get(0);
    }

    public String chooseCardAbove(ArrayList<String> cards, String suit, String rank) {
        // Returns the lowest card strictly above rank. With suit N the whole hand is the pool;
        // otherwise only cards of that suit are, sorted ascending by sortByRank.
        ArrayList<String> temp = new ArrayList<>();
        if (suit.equals("N")) {
            temp = sortByRank(cards);
        } else {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains(suit)) {
                    temp.add(cards.get(i));
                }
            }
            temp = sortByRank(temp);
        }
        // Fallback when no card qualifies: the first card of the original list, which may be of
        // another suit or lower than rank.
        String result = cards.get(0);
        // A single card of the requested suit is returned as is
        if (suit.equals("N") || temp.size() != 1) {
            for (int i = 0; i < temp.size(); i++) {
                // rank is parsed with Integer.valueOf on each pass, so a non-numeric rank throws
                // NumberFormatException. Example: [S-3, K-9, K-12, K-5] with suit K and rank 9
                // sorts to [K-5, K-9, K-12]; the first card above 9 is K-12.
                if (getRank(temp.get(i)) > Integer.valueOf(rank)) {
                    return temp.get(i);
                }
            }
            // Also reached when the suit has no cards at all, because a size of 0 is not 1 and the
            // loop over an empty pool finds nothing.
            return result;
        }
        result = temp.get(0);
        return result;
    }

    public boolean isCardPlayed(String suit, String rank) {
        // Builds suit-dash-rank and looks for it as a substring of each played card, so the result
        // is true as soon as any played card holds that text.
        String search = suit + "-" + rank;
        for (int i = 0; i < this.playedCards.size(); i++) {
            if (this.playedCards.get(i).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads threePlayerActivity, which only the Card3PlayActivity constructor sets. On an instance
     * built for CardPlayActivity that field is null, and any of the four suits throws
     * NullPointerException. The per-suit count maps to a required number of matching cards: 2
     * needs 1, 1 needs 2, 0 needs 3, and any other count gives false. Example: with lCountHigh 1,
     * list must hold two cards containing both "L" and "14". Suits other than S, F, L and K return
     * false.
     */
    public boolean hasSuitOverThreshold(String suit, ArrayList<String> list) {
        // 0 means that no threshold applies to the current suit state
        int acesNeeded = 0;
        // The four suit branches share one shape: a count of 2 needs 1 matching card, 1 needs 2
        // and 0 needs 3. Only the count field and the suit letter differ, so a change to the
        // mapping has to be made in all four.
        if (suit.equals("K")) {
            if (this.threePlayerActivity.kCountHigh == 2) {
                acesNeeded = 1;
            } else if (this.threePlayerActivity.kCountHigh == 1) {
                acesNeeded = 2;
            } else if (this.threePlayerActivity.kCountHigh == 0) {
                acesNeeded = 3;
            }
            // countCards counts cards whose text holds both the suit and 14, so the comparison
            // asks for at least that many such cards in list.
            if (acesNeeded > 0 && countCards(list, "K", "14") >= acesNeeded) {
                return true;
            }
        } else if (suit.equals("L")) {
            if (this.threePlayerActivity.lCountHigh == 2) {
                acesNeeded = 1;
            } else if (this.threePlayerActivity.lCountHigh == 1) {
                acesNeeded = 2;
            } else if (this.threePlayerActivity.lCountHigh == 0) {
                acesNeeded = 3;
            }
            if (acesNeeded > 0 && countCards(list, "L", "14") >= acesNeeded) {
                return true;
            }
        } else if (suit.equals("S")) {
            if (this.threePlayerActivity.sCountHigh == 2) {
                acesNeeded = 1;
            } else if (this.threePlayerActivity.sCountHigh == 1) {
                acesNeeded = 2;
            } else if (this.threePlayerActivity.sCountHigh == 0) {
                acesNeeded = 3;
            }
            if (acesNeeded > 0 && countCards(list, "S", "14") >= acesNeeded) {
                return true;
            }
        } else if (suit.equals("F")) {
            if (this.threePlayerActivity.fCountHigh == 2) {
                acesNeeded = 1;
            } else if (this.threePlayerActivity.fCountHigh == 1) {
                acesNeeded = 2;
            } else if (this.threePlayerActivity.fCountHigh == 0) {
                acesNeeded = 3;
            }
            if (acesNeeded > 0 && countCards(list, "F", "14") >= acesNeeded) {
                return true;
            }
        }
        return false;
    }

    public int getRank(String cardCode) {
        // Parses the text after the first dash. A card with no dash throws
        // ArrayIndexOutOfBoundsException, and a non-numeric rank throws NumberFormatException.
        return Integer.parseInt(cardCode.split("-")[1]);
    }

    public String pickNonTen(ArrayList<String> cards) {
        // The fallback is taken before the shuffle, so it is the caller's original first card, not
        // the shuffled one.
        String result = cards.get(0);
        // Shuffles the caller's list in place, so the returned card is a random one among those
        // without 10 in their text, and the caller sees the new order.
        Collections.shuffle(cards);

        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains("10")) {
                return cards.get(i);
            }
        }
        return result;
    }

    public String pickHighCard(ArrayList<String> cards, String suit) {
        // Ranks above 10 are 11 to 14 in ranks. With suit N the list is shuffled in place and a
        // random such card is returned. With a real suit the first such card of that suit is
        // returned in list order, without any shuffle.
        String result = cards.get(0);
        if (suit.equals("N")) {
            Collections.shuffle(cards);
            for (int i = 0; i < cards.size(); i++) {
                if (getRank(cards.get(i)) > 10) {
                    return cards.get(i);
                }
            }
            // No card above 10: returns the original first card, taken before the shuffle.
            return result;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && getRank(cards.get(i)) > 10) {
                return cards.get(i);
            }
        }
        return result;
    }

    public String pickCardAtLeast(ArrayList<String> cards, String suit, String rank) {
        // Same pool rules as chooseCardAbove, but with a real suit the test is >= instead of >.
        // Example: [K-9, K-12] with suit K and rank 9 returns K-9 here, while chooseCardAbove
        // returns K-12.
        ArrayList<String> temp = new ArrayList<>();
        String result = cards.get(0);
        if (suit.equals("N")) {
            // Without a suit the card has to be strictly above the rank
            temp = sortByRank(cards);
            for (int i = 0; i < temp.size(); i++) {
                if (getRank(temp.get(i)) > Integer.valueOf(rank)) {
                    return temp.get(i);
                }
            }
            return result;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit)) {
                temp.add(cards.get(i));
            }
        }
        temp = sortByRank(temp);
        // A single card of the suit is returned whatever its rank. With no cards of the suit the
        // loop finds nothing and cards.get(0) is returned.
        if (temp.size() != 1) {
            for (int i = 0; i < temp.size(); i++) {
                if (getRank(temp.get(i)) >= Integer.valueOf(rank)) {
                    return temp.get(i);
                }
            }
            return result;
        }
        result = temp.get(0);
        return result;
    }

    public boolean randomBoolean() {
       // Builds a new Random on every call instead of drawing from the random field.
       return new Random().nextBoolean();
    }

    public String pickBestCard(ArrayList<String> cards) {
        // Returns the highest trump if the hand holds any trump, otherwise the highest card of the
        // suit of cards.get(0). The >= tests make the last of equal-ranked cards win.
        String result = cards.get(0);
        ArrayList<String> leadCards = new ArrayList<>();
        ArrayList<String> trumpCards = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            // Substring test, so with trumpSuit N only cards whose text holds N count as trump.
            if (cards.get(i).contains(this.trumpSuit)) {
                trumpCards.add(cards.get(i));
            }
            // The suit to collect comes from the first card in the list, not from leadSuit.
            // Example: [S-5, F-14, S-13] with no trump gives leadCards [S-5, S-13] and returns
            // S-13, passing over F-14.
            if (cards.get(i).contains(getSuit(cards.get(0)))) {
                leadCards.add(cards.get(i));
            }
        }
        if (trumpCards.size() != 0) {
            // Example: trump K and hand [S-5, K-3, S-13, K-9] give trumpCards [K-3, K-9], and K-9
            // is returned.
            int highVal = getRank(trumpCards.get(0));
            for (int i = 0; i < trumpCards.size(); i++) {
                if (getRank(trumpCards.get(i)) >= highVal) {
                    highVal = getRank(trumpCards.get(i));
                    result = trumpCards.get(i);
                }
            }
            return result;
        } else if (leadCards.size() == 0) {
            return pickLowestRank(cards);
        } else {
            int highVal2 = getRank(leadCards.get(0));
            for (int i = 0; i < leadCards.size(); i++) {
                if (getRank(leadCards.get(i)) >= highVal2) {
                    highVal2 = getRank(leadCards.get(i));
                    result = leadCards.get(i);
                }
            }
            return result;
        }
    }

    public String pickBestOfSuit(ArrayList<String> cards, String suit) {
        // Returns the highest card of suit, with ties going to the later card in list order. With
        // no card of the suit it falls back to pickLowestRank, which does not shuffle.
        String result = cards.get(0);
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit)) {
                temp.add(cards.get(i));
            }
        }
        if (temp.size() == 0) {
            return pickLowestRank(cards);
        }
        int highVal = getRank(temp.get(0));
        for (int i = 0; i < temp.size(); i++) {
            if (getRank(temp.get(i)) >= highVal) {
                highVal = getRank(temp.get(i));
                result = temp.get(i);
            }
        }
        return result;
    }

    public String pickNonSuitAbove(ArrayList<String> cards, String suit, String rank) {
        String result = cards.get(0);
        // Returns the first card in list order that is not of suit and is strictly above rank. If
        // none exists, cards.get(0) is returned, even when it is of suit or lower than rank.
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(suit) && getRank(cards.get(i)) > Integer.valueOf(rank)) {
                return cards.get(i);
            }
        }
        return result;
    }

    public boolean containsTen() {
        // True when any card in the current trick holds 10 in its text; the hand lists are not
        // consulted.
        for (int i = 0; i < this.trickCards.size(); i++) {
            if (this.trickCards.get(i).contains("10")) {
                return true;
            }
        }
        return false;
    }

    public String pickLowestNonTrump(ArrayList<String> cards) {
        // Collects the non-trump cards, then returns the lowest of them, keeping the first one in
        // list order on ties because of the strict <.
        String result = cards.get(0);
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(this.trumpSuit)) {
                temp.add(cards.get(i));
            }
        }
        if (temp.size() == 0) {
            // Every card is trump: defers to pickLowestCard, which shuffles the caller's list in
            // place.
            return pickLowestCard(cards);
        }
        result = temp.get(0);
        int lowVal = getRank(temp.get(0));
        // Walks the original list but only considers members of temp. Example: trump K and [K-2,
        // S-7, F-4] give temp [S-7, F-4]; the start value is 7 and F-4 lowers it to 4.
        for (int i = 0; i < cards.size(); i++) {
            if (temp.contains(cards.get(i)) && getRank(cards.get(i)) < lowVal) {
                lowVal = getRank(cards.get(i));
                result = cards.get(i);
            }
        }
        return result;
    }

    public String pickCardNotSuit(ArrayList<String> cards, String suit) {
        // Returns the lowest card not of suit. pickLowestCard shuffles the new temp list, so ties
        // among the lowest are broken at random without touching the caller's list.
        String result = cards.get(0);
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(suit)) {
                temp.add(cards.get(i));
            }
        }
        if (temp.size() == 0) {
            // Every card is of suit: pickLowestCard then shuffles the caller's own list.
            return pickLowestCard(cards);
        }
        return pickLowestCard(temp);
    }

    public String findLastCardWithBoth(ArrayList<String> cards, String suit, String rank) {
        // No early return, so the last card in list order holding both texts wins. With no match,
        // cards.get(0) is returned.
        String result = cards.get(0);
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && cards.get(i).contains(rank)) {
                result = cards.get(i);
            }
        }
        return result;
    }

    public String pickLowestCard(ArrayList<String> cards) {
        // Shuffling first and then keeping the first strict minimum picks a random card among
        // those of equal lowest rank. Example: [S-5, K-5, F-9] returns S-5 or K-5. The caller's
        // list is left reordered.
        Collections.shuffle(cards);
        String result = cards.get(0);
        int lowVal = getRank(result);
        for (int i = 0; i < cards.size(); i++) {
            if (getRank(cards.get(i)) < lowVal) {
                lowVal = getRank(cards.get(i));
                result = cards.get(i);
            }
        }
        return result;
    }

    public String pickLowestOfSuit(ArrayList<String> cards, String suit) {
        // Returns the lowest card of suit, keeping the first in list order on ties. With none of
        // the suit it falls back to pickLowestCard, which shuffles the caller's list.
        String result = cards.get(0);
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit)) {
                temp.add(cards.get(i));
            }
        }
        if (temp.size() == 0) {
            return pickLowestCard(cards);
        }
        result = temp.get(0);
        int lowVal = getRank(temp.get(0));
        for (int i = 0; i < temp.size(); i++) {
            if (getRank(temp.get(i)) < lowVal) {
                lowVal = getRank(temp.get(i));
                result = temp.get(i);
            }
        }
        return result;
    }

    /**
     * "N" means no trump is set, so the result is then false for any trick.
     */
    public boolean hasTrumpInTrick() {
        for (int i = 0; i < this.trickCards.size(); i++) {
            if (!this.trumpSuit.equals("N") && this.trickCards.get(i).contains(this.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCardAbove(ArrayList<String> cards, String suit, String rank) {
        // The two branches compare differently: with suit N a card must be strictly above rank,
        // while with a real suit an equal rank counts. Example: [K-9] with rank 9 gives true for
        // suit K but false for suit N.
        if (suit.equals("N")) {
            for (int i = 0; i < cards.size(); i++) {
                if (getRank(cards.get(i)) > Integer.valueOf(rank)) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains(suit) && getRank(cards.get(i)) >= Integer.valueOf(rank)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getDominantSuit(ArrayList<String> hand) {
        // Counts each card once, in the first branch it matches in the order S, F, K, L, by
        // substring. The ladder below then breaks ties.
        int s, h, k, l;
        s = h = k = l = 0;

        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).contains("S")) {
                s++;
            } else if (hand.get(i).contains("F")) {
                h++;
            } else if (hand.get(i).contains("K")) {
                k++;
            } else if (hand.get(i).contains("L")) {
                l++;
            }
        }

        String summary = "Counts::: " + s + ", " + h + ", " + k + ", " + l;

        // Start from F; the fallback is S unless some other count beats s, in which case it is K.
        String result = "F";
        String fallback = "S";
        if (s < h || s < k || s < l) {
            fallback = "K";
        }

        // F stands only when h is at least every other count. Example: s=3, h=3, k=2, l=1 keeps F,
        // so F beats S on a tie.
        if (h < k || h < l || h < s) {
            result = fallback;
        }

        // K replaces the result whenever it is at least every other count, so it wins ties against
        // S and F. Example: s=4, h=2, k=4, l=1 gives K.
        if (k >= l && k >= s && k >= h) {
            result = "K";
        }

        // L wins any tie it takes part in. An empty hand has all counts 0 and so returns L.
        if (l >= s && l >= h && l >= k) {
            return "L";
        }

        return result;
    }

    public boolean containsTenCard() {
        // Applies the same test as containsTen to trickCards.
        for (int i = 0; i < this.trickCards.size(); i++) {
            if (this.trickCards.get(i).contains("10")) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAceOfSuit(ArrayList<String> cards, String suit) {
        // True when any card holds both suit and 14 as substrings.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && cards.get(i).contains("14")) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCardWithBoth(ArrayList<String> cards, String suit, String rank) {
        // Substring tests on both values; a rank such as 1 also matches any card whose rank text
        // contains that digit.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && cards.get(i).contains(rank)) {
                return true;
            }
        }
        return false;
    }

    public int countCards(ArrayList<String> cards, String suit, String rank) {
        // Counts cards whose text holds both substrings; used by hasSuitOverThreshold with rank
        // 14.
        int result = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && cards.get(i).contains(rank)) {
                result++;
            }
        }
        return result;
    }

    public String pickTenCard(ArrayList<String> cards) {
        // First pass: the last card off the lead suit that holds 10 and does not hold the trump
        // text. Second pass, only if the first finds none: the last off-lead card holding 10,
        // trump or not. If both fail, cards.get(0) is returned.
        String result = cards.get(0);
        boolean hasTen = false;
        for (int i = 0; i < cards.size(); i++) {
            // The suit test is exact equality on getSuit, while the trump test is a substring test
            // on the whole card.
            if (!getSuit(cards.get(i)).equals(this.leadSuit) && cards.get(i).contains("10") && !cards.get(i).contains(this.trumpSuit)) {
                result = cards.get(i);
                hasTen = true;
            }
        }
        if (!hasTen) {
            for (int i = 0; i < cards.size(); i++) {
                if (!getSuit(cards.get(i)).equals(this.leadSuit) && cards.get(i).contains("10")) {
                    result = cards.get(i);
                }
            }
        }
        return result;
    }

    public final boolean shouldLeadHigh() {
        // At the six-seat table the third and fourth seats ask with two or three cards down.
        if (this.trickCards.size() < 4) {
            // Only the first four trick cards are read; any cards beyond index 3 are ignored.
            return false;
        }
        // Without trump, suits are ignored. Card 2 must beat card 3 strictly and be at least card
        // 1 when card 0 is at most card 2; otherwise card 0 must beat cards 1 and 3 strictly.
        // Example: ranks [12, 8, 10, 9] give true, while [9, 9, 7, 5] give false on the tie with
        // card 1.
        if (this.trumpSuit.equals("N")) {
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                if (getRank(this.trickCards.get(2)) == getRank(this.trickCards.get(3))) {
                    return false;
                }
                if (getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(3))) {
                    return false;
                }
                if (getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(1))) {
                    return false;
                }
                return getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1));
            }
            // Reached only when card 0 outranks card 2, since every path through the block above
            // returns.
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                return false;
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                return false;
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                return false;
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                return false;
            }
            return getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3));
        }
        // All four cards are trump: the same rank rules as the no-trump case apply.
        if (getSuit(this.trickCards.get(0)).equals(this.trumpSuit) && getSuit(this.trickCards.get(1)).equals(this.trumpSuit)
                && getSuit(this.trickCards.get(2)).equals(this.trumpSuit) && getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                if (getRank(this.trickCards.get(2)) == getRank(this.trickCards.get(3))) {
                    return false;
                }
                if (getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(3))) {
                    return false;
                }
                if (getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(1))) {
                    return false;
                }
                return getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1));
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                return false;
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                return false;
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                return false;
            }
            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                return false;
            }
            return getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3));
        }
        // Card 2 is trump but not all four are. With card 3 also trump, card 2 must outrank it;
        // then a non-trump card 1 gives true, and a trump card 1 must not outrank card 2.
        if (getSuit(this.trickCards.get(2)).equals(this.trumpSuit)) {
            if (getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                if (getRank(this.trickCards.get(2)) <= getRank(this.trickCards.get(3))) {
                    return false;
                }
                if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                    return true;
                }
                return getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1));
            }
            if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                return true;
            }
            return getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2));
        }
        // Card 0 is trump and card 2 is not. Here card 0 must strictly beat a trump card 1, unlike
        // card 2's >= test above.
        if (getSuit(this.trickCards.get(0)).equals(this.trumpSuit)) {
            if (getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                    return false;
                }
                if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                    return true;
                }
                return getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1));
            }
            if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                return true;
            }
            return getRank(this.trickCards.get(1)) < getRank(this.trickCards.get(0));
        }
        // Neither card 0 nor card 2 is trump. If card 1 or card 3 is trump, this block is skipped
        // and the result is false.
        if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit) && !getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
            // Neither card 1 nor card 3 follows the lead suit, so true without comparing any
            // ranks.
            if (!getSuit(this.trickCards.get(1)).equals(this.leadSuit) && !getSuit(this.trickCards.get(3)).equals(this.leadSuit)) {
                return true;
            }
            if (getSuit(this.trickCards.get(1)).equals(this.leadSuit)) {
                if (getSuit(this.trickCards.get(3)).equals(this.leadSuit)) {
                    if (getSuit(this.trickCards.get(2)).equals(this.leadSuit)) {
                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                            if (getRank(this.trickCards.get(2)) == getRank(this.trickCards.get(3))) {
                                return false;
                            }
                            if (getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(3))) {
                                return false;
                            }
                            if (getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(1))) {
                                return false;
                            }
                            return getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1));
                        }
                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                            return false;
                        }
                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                            return false;
                        }
                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                            return false;
                        }
                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                            return false;
                        }
                        return getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3));
                    }
                    // Card 2 is off the lead suit, so card 0 must strictly beat both card 1 and
                    // card 3.
                    if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                        return false;
                    }
                    if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                        return false;
                    }
                    if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                        return false;
                    }
                    return getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3));
                }
                // Card 1 follows the lead suit and card 3 does not. True if card 0 beats card 1,
                // or if card 2 follows the lead suit and beats card 1; otherwise the method ends
                // with false.
                if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))) {
                    return true;
                }
                if (!getSuit(this.trickCards.get(2)).equals(this.leadSuit)) {
                    return false;
                }
                if (getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(1))) {
                    return true;
                }
            } else {
                // Mirror of the case above with card 3 in place of card 1.
                if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3))) {
                    return true;
                }
                if (!getSuit(this.trickCards.get(2)).equals(this.leadSuit)) {
                    return false;
                }
                if (getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsSuit(ArrayList<String> cards, String suit) {
        // Substring test, so any card whose text holds suit matches.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit)) {
                return true;
            }
        }
        return false;
    }

    public String pickLowestRank(ArrayList<String> cards) {
        // Returns the first card of lowest rank in list order; unlike pickLowestCard it does not
        // shuffle.
        String result = cards.get(0);
        int lowVal = getRank(cards.get(0));
        for (int i = 0; i < cards.size(); i++) {
            if (getRank(cards.get(i)) < lowVal) {
                lowVal = getRank(cards.get(i));
                result = cards.get(i);
            }
        }
        return result;
    }

    public boolean hasHighCardOfSuit(ArrayList<String> cards, String suit) {
        if (suit.equals("N")) {
            // Even though only a boolean is returned, the N branch shuffles the caller's list in
            // place. Ranks above 10 are 11 to 14.
            Collections.shuffle(cards);
            for (int i = 0; i < cards.size(); i++) {
                if (getRank(cards.get(i)) > 10) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains(suit) && getRank(cards.get(i)) > 10) {
                    return true;
                }
            }
        }
        return false;
    }

    public final ArrayList<String> sortByRank(ArrayList<String> cards) {
        // Builds a new list and leaves the input as it is. For each value in ranks it appends the
        // matching cards in input order, so the sort keeps the original order within a rank.
        // Example: [K-12, S-3, F-12] gives [S-3, K-12, F-12].
        ArrayList<String> result = new ArrayList<>();
        for (int rank : this.ranks) {
            for (int k = 0; k < cards.size(); k++) {
                if (rank == getRank(cards.get(k))) {
                    result.add(cards.get(k));
                }
            }
        }
        return result;
    }

    public boolean hasOtherSuit(ArrayList<String> cards, String suit) {
        // True when any card's text lacks suit; false for an empty list.
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(suit)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAce(ArrayList<String> cards) {
        for (int i = 0; i < cards.size(); i++) {
            // Substring test for 14 on any suit.
            if (cards.get(i).contains("14")) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNonTen(ArrayList<String> cards) {
        // True when any card lacks 10 in its text; false for an empty list.
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains("10")) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLeadSuitTen(ArrayList<String> cards) {
        // Suit by exact match with leadSuit, rank by substring 10.
        for (int i = 0; i < cards.size(); i++) {
            if (getSuit(cards.get(i)).equals(this.leadSuit)) {
                if (cards.get(i).contains("10")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasNonLeadTen(ArrayList<String> cards) {
        // Counterpart of hasLeadSuitTen: an off-lead card holding 10.
        for (int i = 0; i < cards.size(); i++) {
            if (!getSuit(cards.get(i)).equals(this.leadSuit)) {
                if (cards.get(i).contains("10")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The result depends on ruleSet.gameType and the size of trickCards. Every suit and rank test
     * addresses trickCards by index.
     */
    public boolean canWinTrick() {
        // Modes 1 and 2 skip straight to the closing expression; mode 3 has its own logic; any
        // other mode leaves result false.
        int mode = this.ruleSet.gameType;
        boolean result = false;
        // Any mode other than 1, 2 or 3 never assigns result, so the method returns false.
        if (mode != 1 && mode != 2) {
            if (mode == 3) {
                // Leaving the "wins" block means the trick is won, leaving "loses" means it is lost
                wins:
                {
                    // Two cards: returns false when trickCards[0] does not beat trickCards[1]. The rules match
                    // the two-card case of the closing expression used for modes 1 and 2.
                    // Otherwise control drops out of wins and the result becomes true.
                    if (this.trickCards.size() == 2) {
                        if (this.trumpSuit.equals("N")
                                ? getRank(this.trickCards.get(0)) == getRank(this.trickCards.get(1)) || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))
                                : getSuit(this.trickCards.get(0)).equals(this.trumpSuit)
                                ? getSuit(this.trickCards.get(1)).equals(this.trumpSuit) && (getRank(this.trickCards.get(0)) == getRank(this.trickCards.get(1)) || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1)))
                                : getSuit(this.trickCards.get(1)).equals(this.trumpSuit) || !getSuit(this.trickCards.get(1)).equals(this.leadSuit)
                                || getRank(this.trickCards.get(0)) == getRank(this.trickCards.get(1)) || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                            return result;
                        }
                    } else {
                        // Sizes other than 2 and 3 enter this block. Sizes 4 and 5 are judged
                        // inside it, and any other size, including 0 and 1, drops to the return
                        // false after the block.
                        if (this.trickCards.size() != 3) {
                            loses:
                            {
                                // For four cards the branches reproduce shouldLeadHigh() case by
                                // case: no trump, all trump, card 2 trump, card 0 trump, then
                                // lead-suit rules. The two methods have to be changed together to
                                // stay consistent.
                                if (this.trickCards.size() == 4) {
                                    StrategyTrace.trace();
                                    if (this.trumpSuit.equals("N")) {
                                        StrategyTrace.trace();
                                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                                            StrategyTrace.trace();
                                            // The repeated terms reduce to: card 2 beats card 3
                                            // strictly and is at least card 1.
                                            if (getRank(this.trickCards.get(2)) != getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(3))
                                                    && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3))
                                                    && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1))) {
                                                StrategyTrace.trace();
                                                break wins;
                                            }
                                        } else if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(2))) {
                                            StrategyTrace.trace();
                                            if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3))
                                                    && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3))) {
                                                StrategyTrace.trace();
                                                break wins;
                                            }
                                        }
                                    } else {
                                        StrategyTrace.trace();
                                        // Not all four cards are trump. Any path that matches none
                                        // of the branches below reaches the end of the loses block
                                        // and returns false.
                                        if (!getSuit(this.trickCards.get(0)).equals(this.trumpSuit) || !getSuit(this.trickCards.get(1)).equals(this.trumpSuit)
                                                || !getSuit(this.trickCards.get(2)).equals(this.trumpSuit) || !getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                                            if (getSuit(this.trickCards.get(2)).equals(this.trumpSuit)) {
                                                StrategyTrace.trace();
                                                if (getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                                                    StrategyTrace.trace();
                                                    if (getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3))) {
                                                        StrategyTrace.trace();
                                                        if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                                                            StrategyTrace.trace();
                                                            break wins;
                                                        }
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1))) {
                                                            StrategyTrace.trace();
                                                            break wins;
                                                        }
                                                    }
                                                } else {
                                                    StrategyTrace.trace();
                                                    if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit) || getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2))) {
                                                        StrategyTrace.trace();
                                                        break wins;
                                                    }
                                                }
                                            } else if (getSuit(this.trickCards.get(0)).equals(this.trumpSuit)) {
                                                StrategyTrace.trace();
                                                if (!getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                                                    StrategyTrace.trace();
                                                    if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit) || getRank(this.trickCards.get(1)) < getRank(this.trickCards.get(0))) {
                                                        StrategyTrace.trace();
                                                        break wins;
                                                    }
                                                } else if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3))) {
                                                    StrategyTrace.trace();
                                                    if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                                                        StrategyTrace.trace();
                                                        break wins;
                                                    }
                                                    StrategyTrace.trace();
                                                    if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))) {
                                                        StrategyTrace.trace();
                                                        break wins;
                                                    }
                                                }
                                            } else if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit) && !getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                                                StrategyTrace.trace();
                                                if (getSuit(this.trickCards.get(1)).equals(this.leadSuit) || getSuit(this.trickCards.get(3)).equals(this.leadSuit)) {
                                                    if (!getSuit(this.trickCards.get(1)).equals(this.leadSuit)) {
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                                                            if (!getSuit(this.trickCards.get(2)).equals(this.leadSuit)) {
                                                                break loses;
                                                            }
                                                            StrategyTrace.trace();
                                                            if (getRank(this.trickCards.get(2)) <= getRank(this.trickCards.get(3))) {
                                                                break loses;
                                                            }
                                                        }
                                                    } else if (!getSuit(this.trickCards.get(3)).equals(this.leadSuit)) {
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                                                            if (!getSuit(this.trickCards.get(2)).equals(this.leadSuit)) {
                                                                break loses;
                                                            }
                                                            StrategyTrace.trace();
                                                            if (getRank(this.trickCards.get(2)) <= getRank(this.trickCards.get(1))) {
                                                                break loses;
                                                            }
                                                        }
                                                    } else if (getSuit(this.trickCards.get(2)).equals(this.leadSuit)) {
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                                                            StrategyTrace.trace();
                                                            if (getRank(this.trickCards.get(2)) == getRank(this.trickCards.get(3)) || getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(3))
                                                                    || getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(1))
                                                                    || getRank(this.trickCards.get(2)) <= getRank(this.trickCards.get(3))
                                                                    || getRank(this.trickCards.get(2)) < getRank(this.trickCards.get(1))) {
                                                                break loses;
                                                            }
                                                        } else {
                                                            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                                                                break loses;
                                                            }
                                                            StrategyTrace.trace();
                                                            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1)) || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))
                                                                    || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                                                                break loses;
                                                            }
                                                            StrategyTrace.trace();
                                                            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                                                                break loses;
                                                            }
                                                        }
                                                    } else {
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1)) || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))
                                                                || getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(1))) {
                                                            break loses;
                                                        }
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(3))) {
                                                            break loses;
                                                        }
                                                    }
                                                }
                                                StrategyTrace.trace();
                                                break wins;
                                            }
                                        } else {
                                            // All four cards are trump, so only ranks decide, as
                                            // in the no-trump case.
                                            StrategyTrace.trace();
                                            if (getRank(this.trickCards.get(0)) <= getRank(this.trickCards.get(2))) {
                                                StrategyTrace.trace();
                                                if (getRank(this.trickCards.get(2)) != getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(3))
                                                        && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(2)) > getRank(this.trickCards.get(3))
                                                        && getRank(this.trickCards.get(2)) >= getRank(this.trickCards.get(1))) {
                                                    StrategyTrace.trace();
                                                    break wins;
                                                }
                                            } else if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(2))) {
                                                StrategyTrace.trace();
                                                if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3))
                                                        && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))) {
                                                    StrategyTrace.trace();
                                                    if (getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(3))) {
                                                        StrategyTrace.trace();
                                                        break wins;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (this.trickCards.size() == 5) {
                                    // Five cards: the result is false when shouldLeadHigh() holds
                                    // for the first four cards, or when trickCards[4] passes the checks
                                    // below against trickCards[1] and trickCards[3]. Otherwise control reaches
                                    // break wins. Example with trump "N" and ranks [5, 11, 6, 9,
                                    // 10]: shouldLeadHigh is false because 6 does not beat 9, and
                                    // 10 is below 11, so the result is true.
                                    StrategyTrace.trace();
                                    if (this.trumpSuit.equals("N")) {
                                        StrategyTrace.trace();
                                        if (shouldLeadHigh()) {
                                            break loses;
                                        }
                                        StrategyTrace.trace();
                                        // Ties count against the result: a trickCards[4] equal in rank
                                        // to both trickCards[1] and trickCards[3] still leads to false.
                                        if (getRank(this.trickCards.get(4)) >= getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(4)) >= getRank(this.trickCards.get(1))) {
                                            break loses;
                                        }
                                    } else {
                                        StrategyTrace.trace();
                                        // All five cards are trump: the same two rank checks as
                                        // the no-trump case apply.
                                        if (getSuit(this.trickCards.get(0)).equals(this.trumpSuit) && getSuit(this.trickCards.get(1)).equals(this.trumpSuit)
                                                && getSuit(this.trickCards.get(2)).equals(this.trumpSuit) && getSuit(this.trickCards.get(3)).equals(this.trumpSuit)
                                                && getSuit(this.trickCards.get(4)).equals(this.trumpSuit)) {
                                            StrategyTrace.trace();
                                            if (shouldLeadHigh()) {
                                                break loses;
                                            }
                                            StrategyTrace.trace();
                                            if (getRank(this.trickCards.get(4)) >= getRank(this.trickCards.get(3)) && getRank(this.trickCards.get(4)) >= getRank(this.trickCards.get(1))) {
                                                break loses;
                                            }
                                        } else {
                                            // Mixed suits: after shouldLeadHigh, trickCards[4] is
                                            // judged against cards 1 and 3 by trump and lead suit.
                                            StrategyTrace.trace();
                                            if (shouldLeadHigh()) {
                                                break loses;
                                            }
                                            StrategyTrace.trace();
                                            // Card 4 is trump and card 3 is not. A card 1 ranked
                                            // no higher than card 4 loses. Otherwise a non-trump
                                            // card 1, or a card 0 above card 1, returns false as
                                            // well.
                                            if (getSuit(this.trickCards.get(4)).equals(this.trumpSuit)) {
                                                StrategyTrace.trace();
                                                if (!getSuit(this.trickCards.get(3)).equals(this.trumpSuit)) {
                                                    if (getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(4))) {
                                                        break loses;
                                                    }
                                                    StrategyTrace.trace();
                                                    if (!getSuit(this.trickCards.get(1)).equals(this.trumpSuit) || getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))) {
                                                        return result;
                                                    }
                                                    // Reached only when trickCards[1] is a trump that outranks
                                                    // trickCards[4] and is at least as high as trickCards[0].
                                                    break wins;
                                                }
                                                // Cards 3 and 4 are both trump. Card 4 must be
                                                // strictly below card 3, and also below card 1 when
                                                // card 1 is trump, for control to reach break wins.
                                                StrategyTrace.trace();
                                                if (getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                                                    StrategyTrace.trace();
                                                    if (getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(4)) || getRank(this.trickCards.get(3)) <= getRank(this.trickCards.get(4))) {
                                                        break loses;
                                                    }
                                                } else if (getRank(this.trickCards.get(3)) <= getRank(this.trickCards.get(4))) {
                                                    break loses;
                                                }
                                            } else if (!getSuit(this.trickCards.get(3)).equals(this.trumpSuit) && !getSuit(this.trickCards.get(1)).equals(this.trumpSuit)) {
                                                StrategyTrace.trace();
                                                // Card 1 follows the lead suit. The result is false
                                                // only when card 4 follows it too, is at least card
                                                // 1, and card 3 follows it with a rank no higher
                                                // than card 4.
                                                if (getSuit(this.trickCards.get(1)).equals(this.leadSuit)) {
                                                    StrategyTrace.trace();
                                                    if (getSuit(this.trickCards.get(4)).equals(this.leadSuit)) {
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(4))) {
                                                            StrategyTrace.trace();
                                                            if (getSuit(this.trickCards.get(3)).equals(this.leadSuit)) {
                                                                StrategyTrace.trace();
                                                                if (getRank(this.trickCards.get(3)) <= getRank(this.trickCards.get(4))) {
                                                                    break loses;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if (getSuit(this.trickCards.get(3)).equals(this.leadSuit)) {
                                                    StrategyTrace.trace();
                                                    if (getSuit(this.trickCards.get(4)).equals(this.leadSuit)) {
                                                        StrategyTrace.trace();
                                                        if (getRank(this.trickCards.get(3)) <= getRank(this.trickCards.get(4))) {
                                                            break loses;
                                                        }
                                                    }
                                                } else if (getSuit(this.trickCards.get(4)).equals(this.leadSuit)) {
                                                    break loses;
                                                }
                                            }
                                        }
                                    }
                                    StrategyTrace.trace();
                                    break wins;
                                }
                            }
                            // Reached by any break loses, or when the trick has a size other than
                            // 2 to 5; result is still false here.
                            StrategyTrace.trace();
                            return result;
                        }
                        // Three cards: the result is false when this condition holds. Without
                        // trump, that means trickCards[1] ties trickCards[2], or trickCards[1] differs from trickCards[0]
                        // without topping both. Examples: [9, 12, 7] and [9, 9, 7] give true,
                        // while [9, 12, 12] and [9, 7, 12] give false.
                        if (this.trumpSuit.equals("N")
                                ? getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(2)) || getRank(this.trickCards.get(1)) != getRank(this.trickCards.get(0))
                                && (getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(0)) || getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2)))
                                : getSuit(this.trickCards.get(1)).equals(this.trumpSuit)
                                ? getSuit(this.trickCards.get(0)).equals(this.trumpSuit)
                                ? getSuit(this.trickCards.get(2)).equals(this.trumpSuit)
                                ? getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(2)) || (getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(0))
                                ? getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2))
                                : getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(0)) || getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2)))
                                : getRank(this.trickCards.get(1)) < getRank(this.trickCards.get(0))
                                : getSuit(this.trickCards.get(2)).equals(this.trumpSuit) && getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2))
                                : getSuit(this.trickCards.get(0)).equals(this.trumpSuit) || getSuit(this.trickCards.get(2)).equals(this.trumpSuit)
                                || !getSuit(this.trickCards.get(1)).equals(this.leadSuit)
                                || (getSuit(this.trickCards.get(2)).equals(this.leadSuit)
                                ? getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(2)) || getRank(this.trickCards.get(1)) != getRank(this.trickCards.get(0))
                                && (getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(0)) || getRank(this.trickCards.get(1)) <= getRank(this.trickCards.get(2)))
                                : getRank(this.trickCards.get(1)) < getRank(this.trickCards.get(0)))) {
                            return result;
                        }
                    }
                }
                // Reached by break wins, or when the two- or three-card condition above is false,
                // so mode 3 returns true.
                result = true;
            }
            return result;
        }
        // Used for modes 1 and 2, and judges only two- or three-card hands; any other size gives
        // false. With two cards, the result is true when trickCards[0] beats trickCards[1]. Without trump that
        // needs a strictly higher rank. A trump trickCards[0] wins unless trickCards[1] is an equal or higher
        // trump. A non-trump trickCards[0] wins only over a lower non-trump card of the lead suit. With
        // three cards and no trump, the result is true when trickCards[1] differs in rank from trickCards[2]
        // and either equals trickCards[0] or tops both. Examples: [9, 12, 7] and [9, 9, 7] give true,
        // while [9, 12, 12] gives false.
        return this.trickCards.size() == 2
                ? this.trumpSuit.equals("N")
                ? getRank(this.trickCards.get(0)) != getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))
                : getSuit(this.trickCards.get(0)).equals(this.trumpSuit)
                ? !getSuit(this.trickCards.get(1)).equals(this.trumpSuit)
                || getRank(this.trickCards.get(0)) != getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))
                : !getSuit(this.trickCards.get(1)).equals(this.trumpSuit) && getSuit(this.trickCards.get(1)).equals(this.leadSuit)
                && getRank(this.trickCards.get(0)) != getRank(this.trickCards.get(1)) && getRank(this.trickCards.get(0)) > getRank(this.trickCards.get(1))
                : this.trickCards.size() == 3 && (this.trumpSuit.equals("N")
                ? getRank(this.trickCards.get(1)) != getRank(this.trickCards.get(2))
                && (getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(0))
                || getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(0)) && getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(2)))
                : getSuit(this.trickCards.get(1)).equals(this.trumpSuit)
                ? getSuit(this.trickCards.get(0)).equals(this.trumpSuit)
                ? getSuit(this.trickCards.get(2)).equals(this.trumpSuit)
                ? getRank(this.trickCards.get(1)) != getRank(this.trickCards.get(2))
                && (getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(0))
                || getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(0)) && getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(2)))
                : getRank(this.trickCards.get(1)) >= getRank(this.trickCards.get(0))
                : !getSuit(this.trickCards.get(2)).equals(this.trumpSuit) || getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(2))
                : !getSuit(this.trickCards.get(0)).equals(this.trumpSuit) && !getSuit(this.trickCards.get(2)).equals(this.trumpSuit)
                && getSuit(this.trickCards.get(1)).equals(this.leadSuit)
                && (getSuit(this.trickCards.get(2)).equals(this.leadSuit)
                ? getRank(this.trickCards.get(1)) != getRank(this.trickCards.get(2))
                && (getRank(this.trickCards.get(1)) == getRank(this.trickCards.get(0))
                || getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(0)) && getRank(this.trickCards.get(1)) > getRank(this.trickCards.get(2)))
                : getRank(this.trickCards.get(1)) >= getRank(this.trickCards.get(0))));
    }
}
