package com.talsavo.desimindi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import ads.internal.AppHelper;
import ads.internal.BetRecordStore;
import ads.internal.CardStrategy;

/**
 * Table screen: the user sits at the bottom and five looked-up players fill the other seats.
 * Scores are kept per team in teamOnePoints and teamTwoPoints.
 */
public class Card3PlayActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static Handler handler;

    public ImageView trumpImage1;
    public ImageView trumpImage2;
    public CircularImageView rightAvatar;
    public CircularImageView rightAvatar2;
    public FrameLayout cardFrame;
    public TextView rightNameText;
    public TextView rightNameText2;
    public FrameLayout tableFrame;
    public BetRecordStore betRecordStore;
    public CircularImageView leftAvatar;
    public CircularImageView leftAvatar2;
    public TextView leftNameText;
    public TextView leftNameText2;
    public CircularImageView topAvatar;
    public ImageView turbanIcon1;
    public ImageView shieldIcon1;
    public TextView topNameText;
    public CircularImageView bottomAvatar;
    public ImageView shieldIcon2;
    public TextView bottomNameText;
    public ImageView turbanIcon2;
    public int cardTouch = 0;
    public int moveCount = 0;
    public HashMap<String, String> playerInfo = new HashMap<String, String>();
    public ImageView[] cardImages;
    public TextView[] infoTexts;
    public TextView[] countTexts;
    public FrameLayout[] cardFrames;
    public FrameLayout[] slotFrames;
    public int array5Seat;
    public int array6Seat;
    public int zoneSpade1Seat;
    public int zoneSpade3Seat;
    public int zoneSpade4Seat;
    public int zoneSpade2Seat;
    /**
     * Grows by 5000 each time showPlayers finds fewer than five players.
     */
    public int playerLookupRange;
    public int winningScore;
    public AppHelper screenInfo;
    public int teamOneCount;
    public int[] teamOnePoints;
    public int teamTwoCount;
    public int[] teamTwoPoints;
    public ArrayList<HashMap<String, String>> players;
    public int tricksToWin;
    public CardStrategy cardStrategy;
    public int playerLookupBase;


    public final void showPlayers() {
        try {
            players = betRecordStore.displayPlayers(playerLookupBase, playerLookupRange);
            // Shuffling changes which looked-up player lands in which seat.
            Collections.shuffle(players);
            // Not enough players found: widen the range and try again
            if (players.size() < 5) {
                // Returning here skips seating and the round start, so the names and avatars
                // already on screen stay.
                playerLookupRange = playerLookupRange + 5000;
                cardsFacingDown();
                return;
            }
            try {
                bottomNameText.setText("" + PreferenceManager.formatShortName(PreferenceManager.getUserName()));

                playerInfo.put("bottom_user_name", PreferenceManager.getUserName());
                playerInfo.put("bottom_user_id", PreferenceManager.getId());

                if (PreferenceManager.getUserPicture().equals("")) {
                    bottomAvatar.setImageResource(R.drawable.saiavatar1);
                } else {
                    try {
                        // decodeFile returns null for a missing or unreadable file. The scaling
                        // then throws, and the catch restores the default avatar.
                        bottomAvatar.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bottomAvatar.setImageResource(R.drawable.saiavatar1);
                    }
                }

                // Opponents fill the seats left, left2, top, right2, right from players 0 to 4,
                // which is why at least five are required.
                leftNameText.setText("" + PreferenceManager.formatShortName(players.get(0).get(screenInfo.nameKey)));

                playerInfo.put("left_user_name", String.valueOf(players.get(0).get(screenInfo.nameKey)));
                playerInfo.put("left_user_id", String.valueOf(players.get(0).get(screenInfo.idKey)));

                if (players.get(0).get(screenInfo.seatKey).equals("")) {
                    leftAvatar.setImageResource(screenInfo.reelImageIds[0]);
                } else {
                    // The stored seat value is 1-based, so "3" picks reelImageIds[2]. An empty
                    // value falls back to the image at this player's own position. A non-numeric
                    // or out-of-range value throws and the catch only logs, so the remaining seats
                    // and the round start are skipped.
                    leftAvatar.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(0).get(screenInfo.seatKey)) - 1]);
                }

                leftNameText2.setText("" + PreferenceManager.formatShortName(players.get(1).get(screenInfo.nameKey)));

                playerInfo.put("left_user_name2", String.valueOf(players.get(1).get(screenInfo.nameKey)));
                playerInfo.put("left_user_id2", String.valueOf(players.get(1).get(screenInfo.idKey)));

                if (players.get(1).get(screenInfo.seatKey).equals("")) {
                    leftAvatar2.setImageResource(screenInfo.reelImageIds[1]);
                } else {
                    leftAvatar2.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(1).get(screenInfo.seatKey)) - 1]);
                }

                topNameText.setText("" + PreferenceManager.formatShortName(players.get(2).get(screenInfo.nameKey)));

                playerInfo.put("top_user_name", String.valueOf(players.get(2).get(screenInfo.nameKey)));
                playerInfo.put("top_user_id", String.valueOf(players.get(2).get(screenInfo.idKey)));

                if (players.get(2).get(screenInfo.seatKey).equals("")) {
                    topAvatar.setImageResource(screenInfo.reelImageIds[2]);
                } else {
                    topAvatar.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(2).get(screenInfo.seatKey)) - 1]);
                }

                rightNameText2.setText("" + PreferenceManager.formatShortName(players.get(3).get(screenInfo.nameKey)));

                playerInfo.put("right_user_name2", String.valueOf(players.get(3).get(screenInfo.nameKey)));
                playerInfo.put("right_user_id2", String.valueOf(players.get(3).get(screenInfo.idKey)));

                if (players.get(3).get(screenInfo.seatKey).equals("")) {
                    rightAvatar2.setImageResource(screenInfo.reelImageIds[3]);
                } else {
                    rightAvatar2.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(3).get(screenInfo.seatKey)) - 1]);
                }

                rightNameText.setText("" + PreferenceManager.formatShortName(players.get(4).get(screenInfo.nameKey)));

                playerInfo.put("right_user_name", String.valueOf(players.get(4).get(screenInfo.nameKey)));
                playerInfo.put("right_user_id", String.valueOf(players.get(4).get(screenInfo.idKey)));

                if (players.get(4).get(screenInfo.seatKey).equals("")) {
                    rightAvatar.setImageResource(screenInfo.reelImageIds[4]);
                } else {
                    rightAvatar.setImageResource(screenInfo.reelImageIds[Integer.valueOf(players.get(4).get(screenInfo.seatKey)) - 1]);
                }

                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The round starts 1.5 s after the seats are filled, and errors from
                // it are only logged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Card3PlayActivity.beginRound(Card3PlayActivity.this);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }, 1500);

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }


    /**
     * The lead suit is the part before the first dash of the first card in hand. "N" is returned
     * for an empty hand.
     */
    public final String getLeadSuit() {

        if (cardStrategy.hand.size() > 0) {
            return cardStrategy.hand.get(0).split("-")[0];
        } else {
            return "N";
        }

    }

    /**
     * Sums each team's points and returns true when the game should end.
     */
    public final boolean checkScoreThreshold() {


        int i2 = 0;

        for (int integer : teamOnePoints) {
            i2 += integer;
        }
        int i3 = 0;

        for (int integer2 : teamTwoPoints) {
            i3 += integer2;
        }

        // Passing tricksToWin ends the game only if the other team has scored. With tricksToWin 7,
        // totals of 8 and 0 fall through to the later checks.
        if (i2 > tricksToWin && i3 != 0) {
            return true;
        }

        if (i3 > tricksToWin && i2 != 0) {
            return true;
        }

        if (i2 >= tricksToWin && teamOneCount >= 7 && i3 != 0) {
            return true;
        }

        // Play goes on (false) only while three things hold: team two has not met its 7-count rule
        // or team one has nothing; zoneSpade1 still holds cards; and neither team has reached
        // twice tricksToWin. An empty zoneSpade1 or a doubled total ends it.
        if ((i3 < tricksToWin || teamTwoCount < 7 || i2 == 0) && cardStrategy.zoneSpade1.size() != 0
                && i2 < tricksToWin * 2 && i3 < tricksToWin * 2) {
            return false;
        }

        return true;
    }


    public final boolean hasTrumpPlayed() {
        boolean isTrump = false;
        for (int i2 = 0; i2 < cardStrategy.hand.size(); i2++) {
            // Cards are matched with contains. A trump suit of "N" never counts.
            if (!cardStrategy.strTrumpSuit.equals("N") && cardStrategy.hand.get(i2).contains(cardStrategy.strTrumpSuit)) {
                isTrump = true;
            }
        }
        return isTrump;
    }


    /**
     * Returns true for team one and false for team two, storing the winning total in winningScore.
     */
    public final boolean compareScores() {

        int i2 = 0;

        for (int i = 0; i < teamOnePoints.length; i++) {
            try {
                i2 += teamOnePoints[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Team one is tested first at each level, so if both totals pass tricksToWin, team one is
        // reported as the winner.
        if (i2 > tricksToWin) {
            winningScore = i2;
            return true;
        }

        int i3 = 0;

        for (int i4 : teamTwoPoints) {
            i3 += i4;
        }

        if (i3 > tricksToWin) {
            winningScore = i3;
            return false;
        }

        if (i2 >= tricksToWin && teamOneCount >= 7) {
            winningScore = i2;
            return true;
        }

        if (i3 >= tricksToWin && teamTwoCount >= 7) {
            winningScore = i3;
            return false;
        }

        // Also false when no rule applies. winningScore then keeps its previous value, so false
        // alone does not mean team two won.
        return false;
    }


    public final boolean isLeadTrump() {
        // Only the lead card is checked, and unlike hasTrumpPlayed there is no "N" guard. Returns
        // false on an empty hand.
        return cardStrategy.hand.size() > 0 && cardStrategy.hand.get(0).contains(cardStrategy.strTrumpSuit);
    }


    /**
     * Adds each ancestor's getLeft until the parent is the root view, giving the x offset within
     * the root. A view at 20 inside a parent at 100 gives 120. Scroll and translation offsets are
     * not included.
     */
    public final int getAbsoluteLeft(View paramView) {
        if (paramView.getParent() == paramView.getRootView())
            return paramView.getLeft();
        int i = getAbsoluteLeft((View) paramView.getParent());
        return i + paramView.getLeft();
    }


    /**
     * Returns 0 when card is "N" or the seat's list has an entry containing card, and 1 otherwise.
     * Because contains is used, a suit letter such as getLeadSuit's result tests whether the seat
     * holds any card of that suit.
     */
    public final int getZonePenalty(String card, int seat) {
        if (card.equals("N")) {
            return 0;
        }
        // The first seat field equal to seat decides which list is searched. A seat matching none
        // of them gives 1.
        if (seat == zoneSpade1Seat) {
            for (int i2 = 0; i2 < cardStrategy.zoneSpade1.size(); i2++) {
                if (cardStrategy.zoneSpade1.get(i2).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == array5Seat) {
            for (int i2 = 0; i2 < cardStrategy.array5.size(); i2++) {
                if (cardStrategy.array5.get(i2).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == array6Seat) {
            for (int i2 = 0; i2 < cardStrategy.array6.size(); i2++) {
                if (cardStrategy.array6.get(i2).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == zoneSpade2Seat) {
            for (int i2 = 0; i2 < cardStrategy.zoneSpade2.size(); i2++) {
                if (cardStrategy.zoneSpade2.get(i2).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == zoneSpade3Seat) {
            for (int i2 = 0; i2 < cardStrategy.zoneSpade3.size(); i2++) {
                if (cardStrategy.zoneSpade3.get(i2).contains(card)) {
                    return 0;
                }
            }
        } else if (seat == zoneSpade4Seat) {
            for (int i2 = 0; i2 < cardStrategy.zoneSpade4.size(); i2++) {
                if (cardStrategy.zoneSpade4.get(i2).contains(card)) {
                    return 0;
                }
            }
        }
        return 1;
    }


    // Groups the cards by suit (S, F, L, K) and orders each suit by descending number
    public final ArrayList<String> sortCards(ArrayList<String> array1) {
        ArrayList<String> array2 = new ArrayList<>();


        // Sorts the caller's list in place. The returned order comes only from the numeric sorts
        // below.
        Collections.sort(array1);

        ArrayList<Integer> arraysNumbers = new ArrayList<>();

        for (int i = 0; i < array1.size(); i++) {
            if (array1.get(i).startsWith("S")) {
                // The suit letter and dashes are stripped so the rest sorts as one number:
                // "S-10-2" becomes 102 and "S-9-1" becomes 91, which puts the 10 ahead of the 9.
                // The last part must be a single digit for this to hold.
                String strCardNumber = array1.get(i).replace("-", "").replace("S", "");
                arraysNumbers.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arraysNumbers);
        Collections.reverse(arraysNumbers);

        for (int i = 0; i < arraysNumbers.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arraysNumbers.get(i));
            // Three digits mean a two-digit rank, so 102 is rebuilt as "10-2" and 91 as "9-1".
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            array2.add("S-" + strFinalcardNumber);
        }


        ArrayList<Integer> arrayNumbersF = new ArrayList<>();
        for (int i = 0; i < array1.size(); i++) {
            if (array1.get(i).startsWith("F")) {
                String strCardNumber = array1.get(i).replace("-", "").replace("F", "");
                arrayNumbersF.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersF);
        Collections.reverse(arrayNumbersF);
        for (int i = 0; i < arrayNumbersF.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersF.get(i));
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            array2.add("F-" + strFinalcardNumber);
        }

        ArrayList<Integer> arrayNumbersL = new ArrayList<>();
        for (int i = 0; i < array1.size(); i++) {
            if (array1.get(i).startsWith("L")) {
                String strCardNumber = array1.get(i).replace("-", "").replace("L", "");
                arrayNumbersL.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersL);
        Collections.reverse(arrayNumbersL);
        for (int i = 0; i < arrayNumbersL.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersL.get(i));
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            array2.add("L-" + strFinalcardNumber);
        }

        ArrayList<Integer> arrayNumbersK = new ArrayList<>();
        for (int i = 0; i < array1.size(); i++) {
            if (array1.get(i).startsWith("K")) {
                String strCardNumber = array1.get(i).replace("-", "").replace("K", "");
                arrayNumbersK.add(Integer.valueOf(strCardNumber));
            }
        }

        Collections.sort(arrayNumbersK);
        Collections.reverse(arrayNumbersK);
        for (int i = 0; i < arrayNumbersK.size(); i++) {
            String strFinalcardNumber = "";
            String strCardNumber = String.valueOf(arrayNumbersK.get(i));
            if (strCardNumber.length() == 3) {
                strFinalcardNumber = strCardNumber.substring(0, 2) + "-" + strCardNumber.charAt(2);
            } else {
                strFinalcardNumber = strCardNumber.charAt(0) + "-" + strCardNumber.charAt(1);
            }
            array2.add("K-" + strFinalcardNumber);
        }

        return array2;
    }


}
