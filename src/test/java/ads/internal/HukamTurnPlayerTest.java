/*
 * Tests the six-seat choices of CardStrategy.sixSeatPlayer and its card pickers on the round that
 * a newly constructed Card3PlayActivity holds, with gameType 3. Each test sets the hands, lead,
 * trump and trick, then calls selectCard for one seat. hukamJustOpened is static, so setup clears
 * it before every test; otherwise a test that sets it would change the tests after it.
 */
package ads.internal;

import com.talsavo.desimindi.Card3PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

// The six-seat round's choices for its computer seats: seat n asks as seat n (2 left, 3 left
// upper, 4 top, 5 right upper, 6 right), and leadSeat is the seat that led the trick.
@RunWith(RobolectricTestRunner.class)
public class HukamTurnPlayerTest {
    CardStrategy round;

    @Before
    public void sixSeats() {
        // Only the constructor runs and onCreate is never called, so gameState must exist right
        // after construction.
        round = new Card3PlayActivity().gameState;
        round.ruleSet.gameType = 3;
        CardStrategy.hukamJustOpened = false;
    }

    static ArrayList<String> cards(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }

    @Test
    public void pickersChooseBySuitAndRank() {
        ArrayList<String> held = cards("S-12-0", "F-9-1", "S-9-0", "F-14-2", "S-14-0");
        // The lowest S is S-9, even though S-12 comes first in the hand.
        assertEquals("S-9-0", round.pickLowestOfSuit(held, "S"));
        assertEquals("S-14-0", round.pickBestOfSuit(held, "S"));
        assertEquals("F-14-2", round.findAceOfSuit(held, "F"));
        // With S-12, S-9 and S-14 held, a floor of "11" and a card above "9" both give S-12.
        assertEquals("S-12-0", round.pickCardAtLeast(held, "S", "11"));
        assertEquals("S-12-0", round.chooseCardAbove(held, "S", "9"));
        // A trump beats the lead suit's best card.
        round.trumpSuit = "F";
        assertEquals("F-14-2", round.pickBestCard(held));
    }

    @Test
    public void leaderPlaysAnAceElseItsLowestCardButNotATen() {
        round.leadSeat = 2;
        round.leftSeatCards = cards("S-9-0", "F-14-1", "K-12-0");
        // Left, seat 2, leads its F ace.
        assertEquals("F-14-1", round.sixSeatPlayer.selectCard(2));
        round.leadSeat = 4;
        round.seatTopCards = cards("K-12-0", "L-11-2", "S-13-0");
        // Seat 4 holds no ace, and L-11 is its lowest card.
        assertEquals("L-11-2", round.sixSeatPlayer.selectCard(4));
        round.leadSeat = 6;
        round.rightSeatCards = cards("S-10-0", "L-12-0");
        // Seat 6's lowest card is the S ten, which a leader keeps back, so L-12 leads instead.
        assertEquals("L-12-0", round.sixSeatPlayer.selectCard(6));
        // The player's own seat is never chosen for.
        assertEquals("N", round.sixSeatPlayer.selectCard(1));
    }

    @Test
    public void secondSeatFollowsSuitWhenItCannotTakeTheTrick() {
        // Seat 1 led the L ace; seat 2 holds K-14 first and nothing above the ace, yet follows suit.
        round.leadSeat = 1;
        round.leadSuit = "L";
        round.trickCards = cards("L-14-0");
        round.leftSeatCards = cards("K-14-0", "L-12-0", "L-10-0");
        // The ten is kept back, so L-12 is played rather than L-10.
        assertEquals("L-12-0", round.sixSeatPlayer.selectCard(2));
    }

    @Test
    public void thirdSeatAnswersWithTwoCardsDown() {
        // Seat 1 led and seat 2 followed; seat 3 plays third.
        round.leadSeat = 1;
        round.leadSuit = "S";
        round.trumpSuit = "S";
        round.trickCards = cards("S-12-0", "S-9-0");
        round.leftSeat2Cards = cards("S-10-0", "S-8-0", "F-14-0");
        // The partner holds the trick: seat 3 follows low (shouldLeadHigh needs four cards down).
        assertEquals("S-8-0", round.sixSeatPlayer.selectCard(3));
        // Once the hukam is open in this trick, a seat without trump sheds its lowest card.
        CardStrategy.hukamJustOpened = true;
        round.trumpSuit = "K";
        round.leftSeat2Cards = cards("F-10-0", "L-12-1", "F-9-2");
        // Holding no K trump, seat 3 plays F-9, its lowest card by rank.
        assertEquals("F-9-2", round.sixSeatPlayer.selectCard(3));
    }

    @Test
    public void partnersHoldTheTrickOnlyWhenTheirCardTopsTheOpponentsBest() {
        // Seats 4, 5, 6 and 1 are down for seat 2, whose partners played first and third: seat
        // 5's S-12 tops seat 6's S-9, and seat 1 threw an F.
        round.leadSuit = "S";
        round.trumpSuit = "K";
        round.trickCards = cards("S-5-0", "S-12-0", "S-9-0", "F-3-0");
        assertFalse(round.shouldLeadHigh());
        assertFalse(round.canWinTrick());
    }

    @Test
    public void fifthSeatWithNeitherSuitNorTrumpGivesItsTenToItsPartnersTrick() {
        // Seat 4 led the S ace and holds the trick; seat 2 plays fifth without S or the hukam K.
        round.leadSeat = 4;
        round.leadSuit = "S";
        round.trumpSuit = "K";
        round.trickCards = cards("S-14-0", "S-5-0", "S-3-0", "S-7-0");
        round.leftSeatCards = cards("F-3-0", "F-10-0", "L-5-0");
        // F-10 goes rather than the lower F-3, because the trick belongs to seat 4, a partner.
        assertEquals("F-10-0", round.sixSeatPlayer.selectCard(2));
    }
}
