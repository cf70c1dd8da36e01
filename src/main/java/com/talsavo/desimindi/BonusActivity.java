/*
 * Builds the quests screen from the two quest readers and rebuilds both lists from scratch after
 * every claim, so each row's labels and enabled state follow the stored progress. showQuests walks
 * each reader's quests array by index, and addRow inflates one row and returns its claim button.
 * Each button's listener credits the chips through claim, moves the quest on, and redraws.
 * instance is assigned before the readers are created.
 */
package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;

import ads.internal.SoundPlayer;

/**
 * Quests screen: the daily quests (DailyMindi) and the lifetime quests (LifeTimeMindi), each with
 * its title, description, progress and reward. A claimable quest's button adds the reward to the
 * chips and moves the quest on to its next tier.
 */
public class BonusActivity extends Activity {
    /** The quest readers open their assets through this activity. */
    public static BonusActivity instance;
    public DailyMindi daily;
    public LifeTimeMindi lifetime;
    public LinearLayout dailyList, lifetimeList;
    public SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        instance = this;
        soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        daily = new DailyMindi(this);
        lifetime = new LifeTimeMindi(this);
        dailyList = (LinearLayout) findViewById(R.id.daily_list);
        lifetimeList = (LinearLayout) findViewById(R.id.lifetime_list);
        showQuests();
    }

    /** Quest ids are their positions in the asset arrays. */
    public void showQuests() {
        // Clears both lists first, so each call rebuilds every row instead of appending duplicates
        // below the old ones.
        dailyList.removeAllViews();
        lifetimeList.removeAllViews();
        for (int i = 0; i < daily.quests.length(); i++) {
            // Copied into a final local, so the anonymous listener captures this iteration's id.
            final int id = i;
            // Progress reads as the capped value over the target. A finished quest shows Done in
            // place of its compact reward, and the button is enabled only when isClaimable holds.
            addRow(dailyList, daily.getTitle(id), daily.getDescription(id), daily.getRemainingCapped(id) + "/" + daily.getTarget(id),
                    daily.isFinished(id) ? "Done" : PreferenceManager.formatCompact(daily.getReward(id)), daily.isClaimable(id))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Credits the reward and then adds the full target to the quest's
                            // progress through addProgress. It then redraws, so the claimed row
                            // picks up its new state.
                            claim(daily.getReward(id));
                            daily.addProgress(id, daily.getTarget(id));
                            showQuests();
                        }
                    });
        }
        for (int i = 0; i < lifetime.quests.length(); i++) {
            final int id = i;
            // Lifetime rows use the same row layout with the lifetime reader's methods. A maxed
            // quest shows Done, and isQuestFinished decides whether the claim button is enabled.
            addRow(lifetimeList, lifetime.getQuestTitle(id), lifetime.getQuestDescription(id), lifetime.getClampedProgress(id) + "/" + lifetime.getQuestTarget(id),
                    lifetime.isQuestMaxed(id) ? "Done" : PreferenceManager.formatCompact(lifetime.getQuestReward(id)), lifetime.isQuestFinished(id))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reward is read before advanceQuest moves the quest to its next
                            // tier, so the payout is the claimed tier's reward.
                            claim(lifetime.getQuestReward(id));
                            lifetime.advanceQuest(id);
                            showQuests();
                        }
                    });
        }
    }

    /** Adds a quest row to the list and returns its claim button, enabled only when claimable. */
    public Button addRow(LinearLayout list, String title, String description, String progress, String reward, boolean claimable) {
        // Inflated with attachToRoot false, so the row takes the list's layout params; it is then
        // added explicitly below.
        View row = getLayoutInflater().inflate(R.layout.quest_row, list, false);
        ((TextView) row.findViewById(R.id.quest_title)).setText(title);
        ((TextView) row.findViewById(R.id.quest_description)).setText(description);
        ((TextView) row.findViewById(R.id.quest_progress)).setText(progress);
        Button claim = (Button) row.findViewById(R.id.quest_claim);
        claim.setText(reward);
        claim.setEnabled(claimable);
        list.addView(row);
        return claim;
    }

    /**
     * Plays the collect sound and stores the current balance plus the reward. For example, 1500
     * chips and a reward of 200 leave 1700.
     */
    public void claim(int reward) {
        soundPlayer.playCollectSound();
        PreferenceManager.setChips(PreferenceManager.getChips() + reward);
    }
}
