/*
 * Checks the tier logic of DailyMindi and LifeTimeMindi, the quest readers held by BonusActivity.
 * The first two tests take them from a set-up quests screen, set a quest's counter in
 * PreferenceManager and walk it through its tiers with addProgress or advanceQuest; the third
 * builds the readers with no quests screen alive and checks the values they give then.
 */
package com.talsavo.desimindi;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tier rules of the quest readers, on the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class QuestTiersTest {

    @Test
    public void dailyTierFollowsTodaysClaimsOnWhatIsLeftAndTheLastRepeats() {
        DailyMindi daily = Robolectric.buildActivity(BonusActivity.class).setup().get().daily;
        // Videos: targets 1, 2, 3 with rewards 300, 600, 900.
        PreferenceManager.setQuestWatchvideo(4);
        // Nothing is claimed today, so tier one applies (target 1, reward 300) and 4 watched
        // videos are enough to claim it.
        assertEquals(300, daily.getReward(3));
        assertTrue(daily.isClaimable(3));
        // Claiming 1 moves the quest to tier two, reward 600.
        daily.addProgress(3, 1);
        assertEquals(600, daily.getReward(3));
        daily.addProgress(3, 2);
        assertEquals(3, daily.getTarget(3));
        // After claims of 1 and 2, 4 watched minus 3 claimed leaves 1, short of the target of 3,
        // so nothing can be claimed.
        assertEquals(1, daily.getRemainingCapped(3));
        assertFalse(daily.isClaimable(3));
        PreferenceManager.setQuestWatchvideo(100);
        // With 100 watched a third claim finishes the quest; the last tier's reward of 900 still
        // reads back, but a finished quest is never claimable.
        daily.addProgress(3, 3);
        assertTrue(daily.isFinished(3));
        assertFalse(daily.isClaimable(3));
        assertEquals(900, daily.getReward(3));
    }

    @Test
    public void lifetimeTierFollowsClaimsOnTheCounterAndAMaxedQuestIsNotClaimable() {
        LifeTimeMindi lifetime = Robolectric.buildActivity(BonusActivity.class).setup().get().lifetime;
        // Share: counts 3 and 10 with rewards 2000 and 5000.
        PreferenceManager.editor.putInt("quest_share", 12).commit();
        // The counter of 12 is capped at the first target, 3, so progress reads 3 and the quest is
        // ready to claim.
        assertEquals(3, lifetime.getClampedProgress(4));
        assertTrue(lifetime.isQuestFinished(4));
        // Advancing moves to target 10, reward 5000, and 12 still meets it.
        lifetime.advanceQuest(4);
        assertEquals(10, lifetime.getQuestTarget(4));
        assertEquals(5000, lifetime.getQuestReward(4));
        assertTrue(lifetime.isQuestFinished(4));
        // A second advance passes the last tier: the quest is maxed, no longer claimable, and its
        // target stays at the last one, 10.
        lifetime.advanceQuest(4);
        assertTrue(lifetime.isQuestMaxed(4));
        assertFalse(lifetime.isQuestFinished(4));
        assertEquals(10, lifetime.getQuestTarget(4));
    }

    @Test
    public void unreadableQuestsGiveTheFallbacks() {
        // With no quests screen to open the assets through, neither quest list is read.
        BonusActivity.instance = null;
        DailyMindi daily = new DailyMindi(RuntimeEnvironment.getApplication());
        // Without a list every index gives 0 for target and reward and an empty title, instead of
        // an error.
        assertEquals(0, daily.getTarget(0));
        assertEquals(0, daily.getReward(0));
        assertEquals("", daily.getTitle(0));
        LifeTimeMindi lifetime = new LifeTimeMindi(RuntimeEnvironment.getApplication());
        assertEquals(0, lifetime.getQuestReward(0));
        assertEquals("", lifetime.getQuestTitle(0));
    }
}
