/*
 * Builds JSON events from fixed tables and posts them as Android Messages to the static handler of
 * the card play screen. Each sender puts an inner data object under "data" in a wrapper with an
 * "en" key, sets msg.what, and sends only when the handler is non-null. The three move senders
 * index the 13-entry card tables with a shared index. dealNextCard walks the 52-entry seatOrder
 * table with a running counter.
 */
package ads.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.talsavo.desimindi.CardPlayActivity;

import org.json.JSONObject;

// Posts a fixed sequence of game events to the card play screen's handler.
public class CardMessenger {
    /**
     * Starts at -1 so the first dealNextCard increment lands on slot 0 of seatOrder.
     */
    public int dealIndex = -1;
    /**
     * Counts every dealNextCard call, including the calls made after the deal has finished.
     */
    public int roundCount = 0;

    /**
     * Cards that sendMove reports for seat 2. The same index also selects the suit from suits.
     */
    public String[] moveCards = {
        "F-14-0", "S-14-1", "L-8-0", "F-8-0", "S-12-0",
        "L-9-0", "S-12-1", "K-13-0", "F-11-0", "K-11-1",
        "L-12-1", "L-10-1", "F-11-1"
    };
    /**
     * Supplies the "cs" value for all three move senders, so index i pairs with moveCards[i],
     * seatCards[i] and thirdCards[i].
     */
    public String[] suits = {
        "F", "S", "L", "F", "S",
        "L", "S", "S", "F", "K",
        "L", "S", "K"
    };

    /**
     * Seat numbers from 1 to 4, one for each of the 52 dealNextCard steps. Its length matches the
     * 52 bound checked there.
     */
    public int[] seatOrder = {
        1, 2, 3, 4, 2, 3, 4, 1, 1, 2,
        3, 4, 3, 4, 1, 2, 1, 2, 3, 4,
        2, 3, 4, 1, 1, 2, 3, 4, 1, 2,
        3, 4, 2, 3, 4, 1, 1, 2, 3, 4,
        4, 1, 2, 3, 1, 2, 3, 4, 3, 4,
        1, 2
    };

    /**
     * Cards that sendSeat4Move reports for seat 4.
     */
    public String[] seatCards = {
        "F-10-1", "S-10-0", "L-9-1", "F-14-1", "S-9-0",
        "L-12-1", "S-9-1", "L-10-0", "F-9-1", "K-12-0",
        "L-14-0", "L-14-1", "K-12-1"
    };

    /**
     * Cards that sendSeat3Move reports for seat 3.
     */
    public String[] thirdCards = {
        "F-9-0", "S-13-0", "L-13-1", "F-12-0", "S-10-1",
        "L-12-0", "F-10-0", "F-13-1", "F-13-0", "K-11-0",
        "K-8-0", "K-14-1", "K-9-1"
    };

    public int[] ranks = {
        1, 1, 2, 3, 2,
        4, 5, 3, 6, 4,
        7, 8, 9
    };

    public int[] winFlags = {
        1, 0, 0, 0, 1,
        0, 1, 1, 1, 1,
        1, 1, 1
    };

    public int[] trumpFlags = {
        0, 0, 0, 1, 0,
        1, 1, 0, 2, 0,
        2, 2, 2
    };

    public int[] lastFlags = {
        0, 0, 0, 0, 0,
        0, 0, 1, 0, 1,
        0, 1, 1
    };

    public int[] firstFlags = {
        0, 1, 1, 1, 1,
        1, 1, 1, 1, 1,
        1, 1, 1
    };

    public int[] counts = {
        2, 1, 3, 1, 2,
        1, 1, 2, 1, 4,
        1, 3, 1
    };

    public CardMessenger(Activity host) {
    }

    /**
     * Sends a constant payload. The same number, 1020, is used both as msg.what and as the "en"
     * value.
     */
    public void sendHukam() {
        try {
            JSONObject inner = new JSONObject();
            inner.put("card", "K-13-1");
            inner.put("seat", 1);
            inner.put("hukam", "K");
            inner.put("cseat", 1);

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", inner);
            wrapper.put("en", 1020);

            Message msg = new Message();
            msg.what = 1020;
            msg.obj = wrapper;
            // When the static handler is null, the event is dropped with no retry.
            if (CardPlayActivity.mainHandler != null) {
                CardPlayActivity.mainHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index must be between 0 and 12. A larger index throws ArrayIndexOutOfBoundsException,
     * which the catch below prints and swallows, so nothing is sent.
     */
    public void sendMove(int index) {
        try {
            JSONObject inner = new JSONObject();
            // Here "type" is the string "move", while the seat 3 and seat 4 senders use the number
            // 30000.
            inner.put("type", "move");
            inner.put("seat", 2);
            inner.put("time_out", 0);
            inner.put("card", moveCards[index]);
            inner.put("cs", suits[index]);

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", inner);
            wrapper.put("en", "TOC");

            Message msg = new Message();
            msg.what = 1008;
            msg.obj = wrapper;
            if (CardPlayActivity.mainHandler != null) {
                CardPlayActivity.mainHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, index 0 sends card "F-10-1" with cs "F".
     */
    public void sendSeat4Move(int index) {
        try {
            JSONObject inner = new JSONObject();
            inner.put("type", 30000);
            inner.put("seat", 4);
            inner.put("time_out", 0);
            inner.put("card", seatCards[index]);
            inner.put("cs", suits[index]);

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", inner);
            wrapper.put("en", "TOC");

            Message msg = new Message();
            msg.what = 1008;
            msg.obj = wrapper;
            if (CardPlayActivity.mainHandler != null) {
                CardPlayActivity.mainHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, index 0 sends card "F-9-0" with cs "F".
     */
    public void sendSeat3Move(int index) {
        try {
            JSONObject inner = new JSONObject();
            inner.put("type", 30000);
            inner.put("seat", 3);
            inner.put("time_out", 0);
            inner.put("card", thirdCards[index]);
            inner.put("cs", suits[index]);

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", inner);
            wrapper.put("en", "TOC");

            Message msg = new Message();
            msg.what = 1008;
            msg.obj = wrapper;
            if (CardPlayActivity.mainHandler != null) {
                CardPlayActivity.mainHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both counters are incremented before the bound check. The first call therefore reads
     * seatOrder[0] (seat 1), and the fifth call reads seatOrder[4] (seat 2).
     */
    public void dealNextCard(int flag) {
        roundCount++;
        dealIndex++;
        // On the 53rd call dealIndex becomes 52, and a 1062 message is sent in place of a turn.
        // Later calls keep sending 1062 because the index only grows.
        if (dealIndex >= 52) {
            // This message carries no obj payload, only the what code.
            Message msg = new Message();
            msg.what = 1062;
            Handler handler = CardPlayActivity.mainHandler;
            if (handler != null) {
                handler.sendMessage(msg);
            }
            return;
        }
        try {
            JSONObject inner = new JSONObject();
            inner.put("hs", 0);
            inner.put("time", 40000);
            inner.put("sf", 0);
            inner.put("seat", seatOrder[dealIndex]);

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", inner);
            wrapper.put("en", "PT");

            Message msg = new Message();
            msg.what = 1013;
            msg.obj = wrapper;
            if (CardPlayActivity.mainHandler != null) {
                CardPlayActivity.mainHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
