/*
 * Tests for HelpInfoActivity's two views, chosen by the boolean DATA extra. False lists helpTexts
 * in listView under the title Help. True hides the list and shows table information taken from
 * AppHelper's betChips, variant and minimumChips. The shared AppHelper is given a 1280x720 base
 * before each test.
 */
package com.talsavo.desimindi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.internal.AppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpInfoActivityTest {
    /**
     * AppHelper.getInstance() is shared, so values one test sets stay in place for later ones
     * unless overwritten.
     */
    AppHelper config = AppHelper.getInstance();

    @Before
    public void screen() {
        config.baseWidth = 1280;
        config.baseHeight = 720;
    }

    @Test
    public void helpListsItsTextsAndCloseFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpInfoActivity.class).putExtra("DATA", false);
        HelpInfoActivity help = Robolectric.buildActivity(HelpInfoActivity.class, intent).setup().get();
        // Idling lets the list lay out its rows, so getChildAt(0) exists when read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Help", help.titleView.getText().toString());
        assertEquals(View.GONE, help.infoLayout.getVisibility());
        assertEquals(help.helpTexts.length, help.listView.getAdapter().getCount());
        TextView firstRow = help.listView.getChildAt(0).findViewById(R.id.text);
        assertEquals(help.helpTexts[0], firstRow.getText().toString());

        help.closeButton.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void tableShowsItsInformation() {
        config.betChips = 25050;
        config.variant = "K";
        config.minimumChips = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpInfoActivity.class).putExtra("DATA", true);
        HelpInfoActivity info = Robolectric.buildActivity(HelpInfoActivity.class, intent).setup().get();
        assertEquals("Table Information", info.titleView.getText().toString());
        assertEquals(View.GONE, info.listView.getVisibility());
        assertEquals(View.GONE, info.rowLayouts[1].getVisibility());
        // 25050 chips are shown with a grouping separator, and minimumChips 100 appears in
        // descViews[3].
        assertEquals("25,050", info.descViews[0].getText().toString());
        assertEquals("100", info.descViews[3].getText().toString());
        // Variant K gives a description starting Katte., and variant H below gives one starting
        // Hide.
        assertTrue(info.descViews[5].getText().toString().startsWith("Katte."));

        config.variant = "H";
        // The same intent builds a second activity, so only the variant differs between the two
        // checks.
        info = Robolectric.buildActivity(HelpInfoActivity.class, intent).setup().get();
        assertTrue(info.descViews[5].getText().toString().startsWith("Hide."));
        // Back, like the close button in the first test, finishes the activity.
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }
}
