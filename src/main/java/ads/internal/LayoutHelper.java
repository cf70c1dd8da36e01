/*
 * Static helpers with no state. The layout steps are used in a chain: each call gives a view the
 * params returned by the previous call and hands back new params for the next view. The size
 * passed in therefore belongs to the next view, not to the one being set. Several names are
 * aliases of the two applyParams overloads. The card helpers hand the choice to a CardStrategy and
 * check card strings for the suit.
 */
package ads.internal;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Small view helpers the screens share: lookups of views by resource name, and the chained
 * layout step that gives one view its params and returns fresh params for the next one.
 */
public class LayoutHelper {

    /**
     * getIdentifier returns 0 when no resource has that name and type, so the lookup then asks for
     * id 0.
     */
    public static View findViewByName(Activity activity, Resources resources, String name, String type) {
        return activity.findViewById(resources.getIdentifier(name, type, activity.getPackageName()));
    }

    public static View findView(Activity activity, Resources resources, String name, String type) {
        return findViewByName(activity, resources, name, type);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newResourceName(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Gives view its params and returns new linear params of the given size for the next view. */
    public static LinearLayout.LayoutParams applyParams(View view, ViewGroup.LayoutParams params, int width, int height) {
        // Example: p = applyParams(a, p, 100, 50) gives view a the current params p and returns
        // 100×50 params that the caller then passes with the next view.
        view.setLayoutParams(params);
        return new LinearLayout.LayoutParams(width, height);
    }

    /** Gives view its params and returns new frame params of the given size and gravity. */
    public static FrameLayout.LayoutParams applyParams(View view, ViewGroup.LayoutParams params, int width, int height, int gravity) {
        view.setLayoutParams(params);
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public static LinearLayout.LayoutParams applyLayout(View view, ViewGroup.LayoutParams params, int width, int height) {
        return applyParams(view, params, width, height);
    }

    public static FrameLayout.LayoutParams applyLayout(View view, ViewGroup.LayoutParams params, int width, int height, int gravity) {
        return applyParams(view, params, width, height, gravity);
    }

    public static FrameLayout.LayoutParams applyLayoutParams(View view, ViewGroup.LayoutParams params, int width, int height, int gravity) {
        return applyParams(view, params, width, height, gravity);
    }

    public static FrameLayout.LayoutParams setAndCreate(View view, ViewGroup.LayoutParams params, int width, int height, int gravity) {
        return applyParams(view, params, width, height, gravity);
    }

    public static FrameLayout.LayoutParams setFrameParams(View view, ViewGroup.LayoutParams params, int width, int height, int gravity) {
        return applyParams(view, params, width, height, gravity);
    }

    // Card choices the turn players ask for in static form: the strategy first, then the cards to
    // choose from and the suit in which to beat the highest card on the table.
    public static boolean hasCardAboveHighest(CardStrategy state, ArrayList<String> cards, String suit) {
        // Passes the table's highest value plus one, as text; for example, a highest value of 7
        // passes "8".
        return state.hasCardAbove(cards, suit, String.valueOf(state.getHighestCardValue() + 1));
    }

    public static boolean canTake(CardStrategy state, StringBuilder log, CardStrategy round, ArrayList<String> cards, String suit) {
        // state and log are not read; the answer comes from round alone.
        return hasCardAboveHighest(round, cards, suit);
    }

    // A card of the suit while one is held: the lowest above the table's highest, else the suit's
    // lowest, and the caller's own fallback decides whether to play it.
    public static String takeCard(CardStrategy state, StringBuilder log, CardStrategy round, ArrayList<String> cards, String suit) {
        // Here the table's highest value is passed as it is, not plus one as in
        // hasCardAboveHighest.
        String card = round.chooseCardAbove(cards, suit, String.valueOf(round.getHighestCardValue()));
        // Keeps the chosen card when it carries the suit, or when no card of the suit is held.
        // Only when a suit card is held but the choice lacks the suit does it fall back to the
        // suit's lowest card.
        return card.contains(suit) || !round.containsSuit(cards, suit) ? card : round.pickLowestOfSuit(cards, suit);
    }
}
