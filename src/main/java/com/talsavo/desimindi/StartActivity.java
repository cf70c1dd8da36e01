/*
 * Main menu that shows the stored chips, name and avatar, and opens the other screens by class
 * name. onCreate wires the buttons, publishes uiHandler and resets the daily quests when the
 * stored day differs from today's. onResume refreshes the texts, and handleMessage redraws the
 * chips whatever message arrives. BUTTON_IDS and SCREENS are parallel arrays: the button at index
 * i opens the activity named at index i in this package.
 */
package com.talsavo.desimindi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.PreferenceManager;

import ads.internal.AppHelper;
import ads.internal.FontLoader;
import ads.internal.SoundPlayer;

/**
 * Main menu. Its static uiHandler is how the table (2048, 2050 with the coin balance, 2009) and
 * the daily bonus (2049) tell it that the chips changed; it then shows PreferenceManager's chips.
 */
public class StartActivity extends Activity implements View.OnClickListener, Handler.Callback {
    public static Handler uiHandler;
    /** Set by ProfileActivity after a new avatar, so the menu loads the picture again. */
    public static boolean avatarPending = true;
    /**
     * Must stay index-aligned with SCREENS, because onClick opens SCREENS[i] for BUTTON_IDS[i]; a
     * longer BUTTON_IDS would index past the end of SCREENS.
     */
    public static final int[] BUTTON_IDS = {R.id.btn_play, R.id.btn_setting, R.id.btn_profile, R.id.btn_bonus, R.id.btn_quest};
    public static final String[] SCREENS = {"PlayOnActivity", "SettingActivity", "ProfileActivity", "RojBonus3", "BonusActivity"};
    public TextView chipsText;
    public TextView nameText;
    public CircularImageView avatar;
    public SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        AppHelper.currentActivity = this;
        soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        chipsText = (TextView) findViewById(R.id.chips_text);
        nameText = (TextView) findViewById(R.id.name_text);
        avatar = (CircularImageView) findViewById(R.id.avatar);
        FontLoader fontLoader = new FontLoader(getAssets());
        chipsText.setTypeface(fontLoader.typeface);
        nameText.setTypeface(fontLoader.typeface);
        for (int id : BUTTON_IDS)
            findViewById(id).setOnClickListener(this);
        // Created on onCreate's thread, the main thread, with this activity as its Callback, so
        // every message sent to it ends in handleMessage.
        uiHandler = new Handler(this);
        startNewDay(AppHelper.getInstance().dayOfMonth);
    }

    /**
     * On the first start of a day (the splash records the day of month), the daily quests start
     * again: today's progress counts from the lifetime counters as they stand, with no claims.
     */
    public static void startNewDay(int day) {
        if (PreferenceManager.getDate() == day)
            return;
        // The new day is saved first. Each daily counter then copies its lifetime counter as it
        // stands now, and every daily claim count goes back to 0.
        PreferenceManager.setDate(day);
        PreferenceManager.setQuestMindicourtToday(PreferenceManager.getQuestMindicourt());
        PreferenceManager.setQuestWonToday(PreferenceManager.getQuestWongame());
        PreferenceManager.setQuestOfferwallToday(PreferenceManager.getQuestOfferwall());
        PreferenceManager.setQuestWatchvideoToday(PreferenceManager.getQuestWatchvideo());
        PreferenceManager.setQuestShareToday(PreferenceManager.getQuestShare());
        PreferenceManager.setQuestMindicourtClaimToday(0);
        PreferenceManager.setQuestWonClaimToday(0);
        PreferenceManager.setQuestOfferClaimToday(0);
        PreferenceManager.setQuestWatchvideoClaimCount(0);
        PreferenceManager.setQuestShareClaimToday(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        showChips();
        nameText.setText(PreferenceManager.getUserName());
        // Cleared before loading, so the file is decoded once per avatar change rather than on
        // every resume.
        if (avatarPending) {
            avatarPending = false;
            String picture = PreferenceManager.getUserPicture();
            // An empty path means no picture is stored, and the view keeps its current image.
            if (picture.length() > 0)
                avatar.setImageBitmap(BitmapFactory.decodeFile(picture));
        }
    }

    public void showChips() {
        chipsText.setText(PreferenceManager.formatNumber(String.valueOf(PreferenceManager.getChips())));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message's what and obj are ignored; any message just redraws the chips from
        // PreferenceManager.
        showChips();
        return true;
    }

    @Override
    public void onClick(View v) {
        soundPlayer.playClickSound();
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            // The class name is built from the package name; for example, the fourth button opens
            // <package>.RojBonus3. Every screen opened this way gets the MyProfile extra set to
            // true.
            if (v.getId() == BUTTON_IDS[i])
                startActivity(new Intent().setClassName(this, getPackageName() + "." + SCREENS[i]).putExtra("MyProfile", true));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static reference stops the handler from keeping this destroyed activity
        // alive through its callback.
        if (uiHandler != null && uiHandler.getLooper() == getMainLooper())
            uiHandler = null;
    }
}
