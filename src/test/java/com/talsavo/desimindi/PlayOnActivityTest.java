/*
 * Drives the table lobby under Robolectric, reaching it the way a player does: openLobby clicks
 * the menu's play button, rebuilds the started intent as a PlayOnActivity and advances the main
 * looper so the lobby's tap debounce lets clicks through. row then finds a table's view by adapter
 * position, and the tests check which game screen a table starts, the refusal dialog for too few
 * chips, the radio behaviour of the option checkboxes, and the values copied into the shared
 * AppHelper singleton. The chip balance in PreferenceManager decides whether a table opens, so
 * tests that depend on it set it first.
 */
package com.talsavo.desimindi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.internal.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayOnActivityTest {

    /**
     * Building the lobby from the intent the menu really started keeps whatever extras the menu
     * attaches, instead of a bare intent.
     */
    static PlayOnActivity openLobby() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.btn_play).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        PlayOnActivity lobby = Robolectric.buildActivity(PlayOnActivity.class, intent).setup().get();
        // past the one-second start debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return lobby;
    }

    /**
     * GridView.getChildAt counts only the views currently laid out, starting at the first visible
     * position, so the adapter position is shifted by getFirstVisiblePosition; a position scrolled
     * out of view gives null.
     */
    static View row(PlayOnActivity lobby, int position) {
        GridView grid = lobby.findViewById(R.id.table_list);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    @Test
    public void menuOpensLobbyWhoseTablesStartTheChosenGameOrRefuse() {
        PlayOnActivity lobby = openLobby();
        GridView grid = lobby.findViewById(R.id.table_list);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Set1", ((TextView) row(lobby, 0).findViewById(R.id.name)).getText().toString());
        // The value column holds the table's boot: Set1 costs 550, which the last test undercuts
        // by one chip with 549.
        assertEquals("550", ((TextView) row(lobby, 0).findViewById(R.id.value)).getText().toString());

        // 15,000 chips: table 4 (boot 25,050) is out of reach
        row(lobby, 3).findViewById(R.id.select).performClick();
        // getLatestDialog returns the most recently shown dialog, so this is the refusal raised by
        // the tap just made.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Chips", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Dismissing with button4 must not start a game; the null at the next line shows the
        // refused tap started nothing either.
        dialog.findViewById(R.id.button4).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(lobby).getNextStartedActivity());

        // Another second passes so this tap is not dropped by the same one-second debounce that
        // openLobby waits out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the whole row, not only its select button, also starts a table; with the
        // default options the game is CardPlayActivity and the lobby finishes.
        row(lobby, 1).performClick();
        assertEquals(CardPlayActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lobby.isFinishing());

        // A fresh lobby is needed because the first one is finishing.
        lobby = openLobby();
        // Checking the third main option makes the same kind of tap start Card3PlayActivity
        // instead.
        lobby.mainCheckBoxes[2].performClick();
        row(lobby, 2).findViewById(R.id.select).performClick();
        assertEquals(Card3PlayActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkBoxesActAsRadioGroupsAndTheStartHandsTheChoiceOn() {
        PlayOnActivity lobby = openLobby();
        // The second box of each of the three groups is clicked; together they yield selectedMode
        // 2 and variant "K".
        lobby.mainCheckBoxes[1].performClick();
        lobby.modeCheckBoxes[1].performClick();
        lobby.speedCheckBoxes[1].performClick();
        assertEquals(2, lobby.selectedMode);
        assertEquals("K", lobby.selectedVariant);
        // Within each group the clicked box becomes the only checked one and is disabled so a
        // second tap can't uncheck it, while the first box is unchecked and enabled again.
        assertFalse(lobby.mainCheckBoxes[0].isChecked() || lobby.modeCheckBoxes[0].isChecked() || lobby.speedCheckBoxes[0].isChecked());
        assertTrue(lobby.mainCheckBoxes[0].isEnabled() && lobby.modeCheckBoxes[0].isEnabled() && lobby.speedCheckBoxes[0].isEnabled());
        assertFalse(lobby.mainCheckBoxes[1].isEnabled() || lobby.modeCheckBoxes[1].isEnabled() || lobby.speedCheckBoxes[1].isEnabled());

        // equal chips are enough
        PreferenceManager.setChips(1550);
        // Set2's boot is 1550, so a balance of exactly 1550 qualifies; the choices above plus the
        // table's boot and name are written into the AppHelper singleton before the game starts.
        row(lobby, 1).performClick();
        AppHelper helper = AppHelper.getInstance();
        assertEquals(2, helper.gameType);
        assertEquals("K", helper.variant);
        // betChips is a long, hence the 1550L.
        assertEquals(1550L, helper.betChips);
        assertEquals("Set2", helper.tableName);
        assertEquals(CardPlayActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void layoutScaleKeepsTheWidthsFactorForTheHeightEvenBesideAZeroWidth() {
        AppHelper helper = AppHelper.getInstance();
        // AppHelper is a singleton shared with later tests, so its baseWidth is saved here and put
        // back at the end.
        int screenWidth = helper.baseWidth;
        helper.baseWidth = 1920;
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(0, 0));
        // Both calls pass 100 as the first size and both give a height of 150, the same factor of
        // 1.5 whether the other size is 200 or 0; the 0 size comes out as a width of 0 rather than
        // some minimum.
        helper.applyLayoutScale(view, 100, 200, 0, 0, 0, 0);
        assertEquals(150, view.getLayoutParams().height);
        helper.applyLayoutScale(view, 100, 0, 0, 0, 0, 0);
        assertEquals(150, view.getLayoutParams().height);
        assertEquals(0, view.getLayoutParams().width);
        helper.baseWidth = screenWidth;
    }

    @Test
    public void closeButtonsLeaveTheDialogAndTheLobby() {
        PlayOnActivity lobby = openLobby();
        // 549 is one chip below Set1's boot of 550, so tapping the first row shows the refusal
        // dialog instead of starting a game.
        PreferenceManager.setChips(549);
        row(lobby, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's close button dismisses it just as button4 does.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // The lobby's own close button finishes it without starting any other screen.
        lobby.closeButton.performClick();
        assertTrue(lobby.isFinishing());
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }
}
