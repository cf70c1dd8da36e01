/*
 * Tests HukamStrategy's choices through CardStrategy.fourSeatPlayer without a table. The round is
 * given the four-seat numbering that CardPlayActivity sets. Each test fills one seat's hand along
 * with leadSeat, leadSuit, trumpSuit and trickCards, then asks chooseCard for that seat. In a card
 * code the middle number is the rank, with 14 the ace and 10 the ten.
 */
package ads.internal;

import com.talsavo.desimindi.CardPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

// The four-seat round's choices for its computer seats: 2 left, 3 top, 4 right, as the table sets
// the seats; leadSeat is the seat that led.
@RunWith(RobolectricTestRunner.class)
public class HukamStrategyTest {
    CardStrategy round;

    @Before
    public void fourSeats() {
        // The cast selects the CardPlayActivity constructor, and no table is passed.
        round = new CardStrategy((CardPlayActivity) null);
        round.seatTop = 3;
        round.rightSeat = 4;
        round.ruleSet.gameType = 1;
    }

    static ArrayList<String> cards(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }

    @Test
    public void leaderPlaysAnAceElseAHigherCardThanItsTenAndKeepsTrumpBack() {
        round.leadSeat = 2;
        round.leftSeatCards = cards("S-5-0", "F-14-0", "K-9-0");
        // Left holds F-14, an ace, and leads it ahead of its other cards.
        assertEquals("F-14-0", round.fourSeatPlayer.chooseCard(2));
        round.leftSeatCards = cards("S-10-0", "S-12-0");
        // With no ace in hand, S-12 is chosen over the S ten.
        assertEquals("S-12-0", round.fourSeatPlayer.chooseCard(2));
        round.trumpSuit = "K";
        round.leftSeatCards = cards("K-2-0", "S-7-0", "K-9-0");
        // With K as trump, the non-trump S-7 leads even though K-9 ranks higher.
        assertEquals("S-7-0", round.fourSeatPlayer.chooseCard(2));
    }

    @Test
    public void lastSeatGivesItsPartnerTheTenOrTakesWithTheLowestCardAboveTheTrick() {
        round.leadSeat = 1;
        round.leadSuit = "S";
        // Left (seat 2, my right seat's partner) holds the trick: the ten goes to it.
        round.trickCards = cards("S-9-0", "S-12-0", "S-3-0");
        round.rightSeatCards = cards("S-2-0", "S-10-0", "F-14-0");
        assertEquals("S-10-0", round.fourSeatPlayer.chooseCard(4));
        // Top (an opponent) holds it with 12: canTake/takeCard give the lowest card above 12.
        round.trickCards = cards("S-9-0", "S-3-0", "S-12-0");
        round.rightSeatCards = cards("F-2-0", "S-14-0", "S-13-0", "S-2-0");
        // Both S-14 and S-13 beat 12, and the lower of the two, S-13, is chosen.
        assertEquals("S-13-0", round.fourSeatPlayer.chooseCard(4));
        // Nothing above 12: the lowest card of the lead suit, never another suit's.
        round.rightSeatCards = cards("F-2-0", "S-4-0", "S-11-0");
        assertEquals("S-4-0", round.fourSeatPlayer.chooseCard(4));
    }

    @Test
    public void thirdSeatKeepsItsTenBackWhenTheNextOpponentHasTrumpedTheSuit() {
        // Top led the S ace and right followed; my seat plays third when my time runs out. Left,
        // next to play, has trumped an S lead before (leftSeatTrumpedSuits), so no ten goes in.
        round.leadSeat = 3;
        round.leadSuit = "S";
        round.trumpSuit = "K";
        round.trickCards = cards("S-14-0", "S-5-0");
        round.leftSeatTrumpedSuits[3] = true;
        round.mySeatCards = cards("S-3-0", "S-10-0", "F-2-0");
        assertEquals("S-3-0", round.fourSeatPlayer.chooseCard(1));
    }

    @Test
    public void thirdSeatThatCannotOvertrumpShedsItsLowestNonTrump() {
        // Right led S and I trumped it; left holds no S and only a lower trump.
        round.leadSeat = 4;
        round.leadSuit = "S";
        round.trumpSuit = "K";
        // From leadSeat 4 the order is right's S-9, then my K-12 trump, and left plays third.
        round.trickCards = cards("S-9-0", "K-12-0");
        round.leftSeatCards = cards("K-3-0", "F-9-0", "L-4-0");
        // K-3 cannot beat K-12, so the lowest non-trump by rank, L-4, is played rather than F-9.
        assertEquals("L-4-0", round.fourSeatPlayer.chooseCard(2));
    }
}
