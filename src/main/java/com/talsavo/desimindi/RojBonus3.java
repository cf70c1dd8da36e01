/*
 * Shows a seven-day daily chip reward screen and credits the current streak day's reward when
 * Collect is pressed. onCreate binds seven parallel per-day view arrays and sizes every view
 * through the scaling helpers on the shared AppHelper. It then reads the stored collect day and
 * count from PreferenceManager to decide whether Collect is enabled, whether the streak resets,
 * and which slot is today. onClick plays the chip effect and sound, advances and stores the streak
 * count, adds the reward to the stored balance and records it in BetRecordStore, then starts a
 * repeating Timer task and two delayed uiHandler tasks, each handed this activity. onResume
 * refreshes the balance button, and onDestroy drops backgrounds, clears animations and cancels the
 * timer.
 */
package com.talsavo.desimindi;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.util.Calendar;
import java.util.Timer;

import ads.internal.AppHelper;
import ads.internal.BetRecordStore;
import ads.internal.ChipFlyAnimation;
import ads.internal.ChipFlyStarter;
import ads.internal.CollectMessageCallback;
import ads.internal.CommonUtils;
import ads.internal.CountUpTask;
import ads.internal.FadeAnimator;
import ads.internal.FontLoader;
import ads.internal.HideChipTask;
import ads.internal.ScaleAnimator;
import ads.internal.ShowResultTask;
import ads.internal.SoundPlayer;

/**
 * Every seven-element array below is indexed by streak day 0..6, so index 0 is the view whose id
 * ends in 1. They must keep the same length as strReward, because the setup loop in onCreate walks
 * strReward.length and indexes each array with the same counter.
 */
public class RojBonus3 extends Activity implements View.OnClickListener {
    public TextView rewardText;
    public TextView youWinText;
    /**
     * Reward for the slot at currentDay, parsed from strReward in onCreate. onClick credits it in
     * full to the stored balance and divides it by 4 to get the step handed to the count-up task.
     */
    public long chips;
    public Button btnchip;
    public Button btnCollect;
    /**
     * Stored collect count after the streak check and the clamp of 7 to 6 in onCreate; from then
     * on it equals currentDay and bounds the slot loop at the end of onCreate.
     */
    public int todayCount;
    public FontLoader fontLoader;
    public Animation freeChipAnim;
    public Handler uiHandler;
    /**
     * Index of the slot collected today. onClick and onDestroy index slotChips with it, so it has
     * to stay within 0..6.
     */
    public int currentDay;
    public ImageView ivLineTitle;
    public SoundPlayer soundPlayer;
    /**
     * Holds the balance from before the credit once onClick runs, and is read and written from
     * outside through the static accessors below.
     */
    public long pendingChips;
    public Animation shakeAnim;
    /**
     * Receives one record per collect, built from the player id and the credited amount.
     */
    public BetRecordStore betRecords;
    public TextView titleText;
    public TextView chipsLabelText;
    public FrameLayout[] slotFrames = new FrameLayout[7];
    public ImageView[] slotChips = new ImageView[7];
    public ImageView[] slotBackgrounds = new ImageView[7];
    public ImageView[] todayIcons = new ImageView[7];
    public LinearLayout[] rewardSlots = new LinearLayout[7];
    /**
     * Shared singleton that carries the streak count curentcollectDBcount, dayOfYear, lastTime and
     * the width and height scaling helpers. onClick and onCreate change the count in place, so any
     * other holder of the singleton sees the new value.
     */
    public AppHelper settings = AppHelper.getInstance();
    /**
     * Reward per streak day, read as text for the labels and parsed with Long.valueOf for
     * crediting. Each entry must be digits only, or onCreate throws NumberFormatException when it
     * parses the current day's entry.
     */
    public String[] strReward = {"300", "550", "1050", "2050", "3050", "4050", "5050"};
    /**
     * Replaced in onClick before scheduling and cancelled in onDestroy; a cancelled
     * java.util.Timer throws IllegalStateException if asked to schedule again, which is why
     * onClick builds a new one.
     */
    public Timer timer = new Timer();
    public TextView[] dayStatusTexts = new TextView[7];
    public TextView[] collectNowTexts = new TextView[7];
    public TextView[] dayTitleTexts = new TextView[7];
    public TextView[] slotChipTexts = new TextView[7];

    @Override
    public void onClick(View v) {
        // Only the Collect button is handled here; onCreate registers this listener on btnCollect
        // alone, so any other view passed in falls through with no effect.
        if (v == btnCollect) {
            // The pulse started in onCreate is cleared before the chip view is hidden, so it does
            // not keep running on a view the player can no longer see.
            if (slotChips[currentDay].getAnimation() != null) {
                slotChips[currentDay].clearAnimation();
                slotChips[currentDay].setVisibility(View.INVISIBLE);
            }
            // The effect is built around the current day's chip drawable and started from that
            // slot's chip view. The fade and scale modifiers are added to its modifiers list
            // before oneShot is called.
            ChipFlyAnimation chipAnim = new ChipFlyAnimation(this, 4, R.drawable.sailwindust, 1000L);
            chipAnim.setSpeedRange(-0.025f, 0.025f, -0.06f, -0.08f);
            chipAnim.setAcceleration(1.0E-5f, 30);
            chipAnim.setRotationRange(0, 360);
            FadeAnimator fader = new FadeAnimator(255, 0, 750L, 1250L, new LinearInterpolator());
            chipAnim.modifiers.add(fader);
            ScaleAnimator scaler = new ScaleAnimator(0.5f, 1.5f, 0L, 1250L);
            chipAnim.modifiers.add(scaler);
            chipAnim.oneShot(slotChips[currentDay], 4);
            // new Handler() binds to the thread running onClick, which is the main thread, so
            // ChipFlyStarter runs there 150 ms later with this activity as its argument.
            new Handler().postDelayed(new ChipFlyStarter(this), 150L);
            soundPlayer.playCollectSound();
            // advance the streak day, wrapping after the seventh day
            settings.curentcollectDBcount++;
            if (settings.curentcollectDBcount > 6) {
                settings.curentcollectDBcount = 0;
            }
            // The advanced count is stored at once, so reopening the screen reads the next day's
            // slot. For example, after a collect on slot 2 the stored count becomes 3 and day 4
            // (reward 2050) is offered next time.
            PreferenceManager.setDbCollectCount(settings.curentcollectDBcount);
            // previousChips is the balance before this credit. chipStep is a quarter of the reward
            // by integer division, e.g. 1050 / 4 = 262 with the remainder 2 dropped, so four steps
            // of the count-up fall 2 short of the full reward.
            long previousChips = PreferenceManager.getChips();
            long chipStep = chips / 4L;
            // The full reward is credited in one write: with a balance of 5000 and a reward of
            // 1050 the stored balance becomes 6050, whatever the count-up display does afterwards.
            PreferenceManager.setChips(PreferenceManager.getChips() + chips);
            PreferenceManager.setDbCollectCount(settings.curentcollectDBcount);
            // DB_COLLECT_DAY stores the day of the year. onCreate compares it with
            // settings.dayOfYear both to keep Collect disabled for the rest of the day and to
            // detect a broken streak on a later day.
            int day = settings.dayOfYear;
            // Editor.commit writes synchronously, so each flag is saved before the animations and
            // delayed tasks start.
            PreferenceManager.editor.putInt("DB_COLLECT_DAY", day).commit();
            betRecords.addRecord(PreferenceManager.getId(), chips, true);
            // Disabling the button blocks a second credit during this visit; on reopening,
            // onCreate keeps it disabled because DB_COLLECT_DAY now equals today.
            btnCollect.setEnabled(false);
            PreferenceManager.editor.putBoolean("SetDBcollected", true).commit();
            // Calendar.DATE is the day of the month (1..31), unlike the day of the year stored
            // under DB_COLLECT_DAY.
            int date = Calendar.getInstance().get(Calendar.DATE);
            PreferenceManager.editor.putInt("DB_DATE", date).commit();
            PreferenceManager.editor.putLong("PendingChips", 0L).commit();
            // pendingChips starts from the pre-credit balance. The task built with this activity
            // and chipStep first runs 300 ms after scheduling and then every 100 ms on the timer's
            // own thread, not the main thread.
            pendingChips = previousChips;
            // Any running count-up from before is stopped, and a fresh Timer is made because the
            // cancelled one cannot take new tasks.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // If scheduling throws, the balance button is hidden and emptied and the timer
            // cancelled. The credit, record and flags saved above stay in place either way.
            try {
                timer.scheduleAtFixedRate(new CountUpTask(this, chipStep), 300L, 100L);
            } catch (Exception ex) {
                ex.printStackTrace();
                btnchip.setVisibility(View.GONE);
                btnchip.setText("");
                Timer current = timer;
                if (current != null) {
                    current.cancel();
                }
            }
            // Both tasks run on uiHandler at 1500 ms and 1800 ms after the click, so
            // ShowResultTask always runs before HideChipTask.
            uiHandler.postDelayed(new ShowResultTask(this), 1500L);
            uiHandler.postDelayed(new HideChipTask(this), 1800L);
            // StartActivity's static handler may be unset, so a message with what 2049 is sent
            // only when it exists; otherwise nothing is sent.
            if (StartActivity.uiHandler != null) {
                Message msg = new Message();
                msg.what = 2049;
                StartActivity.uiHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, and the font, record store,
        // animations and sound player must exist before the per-day setup and onClick use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rojbonus3);
        // FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fontLoader = new FontLoader(getAssets());
        betRecords = new BetRecordStore(getApplicationContext());
        freeChipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
        soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        rewardSlots[0] = (LinearLayout) findViewById(R.id.lnfrmreward1);
        rewardSlots[1] = (LinearLayout) findViewById(R.id.lnfrmreward2);
        rewardSlots[2] = (LinearLayout) findViewById(R.id.lnfrmreward3);
        rewardSlots[3] = (LinearLayout) findViewById(R.id.lnfrmreward4);
        rewardSlots[4] = (LinearLayout) findViewById(R.id.lnfrmreward5);
        rewardSlots[5] = (LinearLayout) findViewById(R.id.lnfrmreward6);
        rewardSlots[6] = (LinearLayout) findViewById(R.id.lnfrmreward7);
        // The status texts are looked up by resource name: the prefix "todaytxt" with x + 1
        // appended gives todaytxt1 through todaytxt7 for x from 0 to 6, each of type "id".
        for (int x = 0; x < dayStatusTexts.length; x++) {
            Resources resources = getResources();
            dayStatusTexts[x] = (TextView) CommonUtils.findViewByName(this, resources,
                    CommonUtils.newBuilder("todaytxt").append(x + 1).toString(), "id");
        }
        slotFrames[0] = (FrameLayout) findViewById(R.id.frmInner1);
        slotFrames[1] = (FrameLayout) findViewById(R.id.frmInner2);
        slotFrames[2] = (FrameLayout) findViewById(R.id.frmInner3);
        slotFrames[3] = (FrameLayout) findViewById(R.id.frmInner4);
        slotFrames[4] = (FrameLayout) findViewById(R.id.frmInner5);
        slotFrames[5] = (FrameLayout) findViewById(R.id.frmInner6);
        slotFrames[6] = (FrameLayout) findViewById(R.id.frmInner7);
        collectNowTexts[0] = (TextView) findViewById(R.id.tvCongras1);
        collectNowTexts[1] = (TextView) findViewById(R.id.tvCongras2);
        collectNowTexts[2] = (TextView) findViewById(R.id.tvCongras3);
        collectNowTexts[3] = (TextView) findViewById(R.id.tvCongras4);
        collectNowTexts[4] = (TextView) findViewById(R.id.tvCongras5);
        collectNowTexts[5] = (TextView) findViewById(R.id.tvCongras6);
        collectNowTexts[6] = (TextView) findViewById(R.id.tvCongras7);
        slotChipTexts[0] = (TextView) findViewById(R.id.tvinnerchip1);
        slotChipTexts[1] = (TextView) findViewById(R.id.tvinnerchip2);
        slotChipTexts[2] = (TextView) findViewById(R.id.tvinnerchip3);
        slotChipTexts[3] = (TextView) findViewById(R.id.tvinnerchip4);
        slotChipTexts[4] = (TextView) findViewById(R.id.tvinnerchip5);
        slotChipTexts[5] = (TextView) findViewById(R.id.tvinnerchip6);
        slotChipTexts[6] = (TextView) findViewById(R.id.tvinnerchip7);
        slotChips[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        slotChips[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        slotChips[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        slotChips[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        slotChips[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        slotChips[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        slotChips[6] = (ImageView) findViewById(R.id.ivmiddlechip7);
        slotBackgrounds[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        slotBackgrounds[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        slotBackgrounds[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        slotBackgrounds[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        slotBackgrounds[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        slotBackgrounds[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        slotBackgrounds[6] = (ImageView) findViewById(R.id.ivmiddlemain7);
        todayIcons[0] = (ImageView) findViewById(R.id.ivtoday1);
        todayIcons[1] = (ImageView) findViewById(R.id.ivtoday2);
        todayIcons[2] = (ImageView) findViewById(R.id.ivtoday3);
        todayIcons[3] = (ImageView) findViewById(R.id.ivtoday4);
        todayIcons[4] = (ImageView) findViewById(R.id.ivtoday5);
        todayIcons[5] = (ImageView) findViewById(R.id.ivtoday6);
        todayIcons[6] = (ImageView) findViewById(R.id.ivtoday7);
        dayTitleTexts[0] = (TextView) findViewById(R.id.tvday1);
        dayTitleTexts[1] = (TextView) findViewById(R.id.tvday2);
        dayTitleTexts[2] = (TextView) findViewById(R.id.tvday3);
        dayTitleTexts[3] = (TextView) findViewById(R.id.tvday4);
        dayTitleTexts[4] = (TextView) findViewById(R.id.tvday5);
        dayTitleTexts[5] = (TextView) findViewById(R.id.tvday6);
        dayTitleTexts[6] = (TextView) findViewById(R.id.tvday7);
        titleText = (TextView) findViewById(R.id.tvTittle);
        // Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so every text size in this method
        // is in raw pixels taken from settings.scaleWidthInt rather than in sp.
        titleText.setTextSize(0, (float) settings.scaleWidthInt(38));
        titleText.setTypeface(fontLoader.typeface);
        ivLineTitle = (ImageView) findViewById(R.id.ivlinetittle);
        // Every slot starts neutral: the collect-now text and today icon invisible, the day title
        // GONE, and the chip label showing its reward, e.g. "300 chips" for slot 0. The per-day
        // loop at the end of onCreate reveals only what applies to each slot.
        for (int x = 0; x < strReward.length; x++) {
            dayTitleTexts[x].setTextSize(0, (float) settings.scaleWidthInt(28));
            dayTitleTexts[x].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
            collectNowTexts[x].setTextSize(0, (float) settings.scaleWidthInt(18));
            collectNowTexts[x].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
            collectNowTexts[x].setVisibility(View.INVISIBLE);
            slotChipTexts[x].setTextSize(0, (float) settings.scaleWidthInt(20));
            slotChipTexts[x].setTypeface(fontLoader.typeface);
            slotChipTexts[x].setText(CommonUtils.newBuilder("").append(strReward[x]).append(" chips").toString());
            todayIcons[x].setVisibility(View.INVISIBLE);
            dayTitleTexts[x].setVisibility(View.GONE);
        }
        // btnchip shows the stored chip balance; its text is filled in onResume, not here.
        btnchip = (Button) findViewById(R.id.btnchip);
        btnchip.setTextSize(0, (float) settings.scaleWidthInt(25));
        btnchip.setTypeface(fontLoader.typeface);
        youWinText = (TextView) findViewById(R.id.tvyouwintittle);
        youWinText.setTextSize(0, (float) settings.scaleWidthInt(28));
        youWinText.setTypeface(fontLoader.typeface);
        for (int x = 0; x < dayStatusTexts.length; x++) {
            dayStatusTexts[x].setTextSize(0, (float) settings.scaleWidthInt(18));
            dayStatusTexts[x].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
        }
        rewardText = (TextView) findViewById(R.id.tvyouwinchip);
        rewardText.setTextSize(0, (float) settings.scaleWidthInt(28));
        rewardText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipsLabelText = (TextView) findViewById(R.id.tvchiptext);
        chipsLabelText.setTextSize(0, (float) settings.scaleWidthInt(28));
        chipsLabelText.setTypeface(fontLoader.typeface);
        btnCollect = (Button) findViewById(R.id.btncollect);
        btnCollect.setTextSize(0, (float) settings.scaleWidthInt(25));
        btnCollect.setTypeface(fontLoader.typeface);
        // This is the only view given the click listener, which is why onClick checks for
        // btnCollect alone.
        btnCollect.setOnClickListener(this);
        // These layout params are edited in place while onCreate runs, before the first layout
        // pass, so the new margins and sizes take effect without a requestLayout. Vertical values
        // go through scaleHeight and horizontal ones through scaleWidthInt.
        FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) findViewById(R.id.linearMAin).getLayoutParams();
        mainParams.topMargin = settings.scaleHeight(80);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(30);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter2).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(30);
        // Each of the seven inner frames gets the same scaled top margin of 10 and is centred in
        // its parent.
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner1).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner2).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner3).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner4).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner5).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner6).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner7).getLayoutParams();
        linearParams.topMargin = settings.scaleHeight(10);
        linearParams.gravity = Gravity.CENTER;
        // Each reward column is pushed right by the same scaled margin of 20, spacing the seven
        // slots evenly across the row.
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward1).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward2).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward3).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward4).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward5).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward6).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward7).getLayoutParams();
        linearParams.leftMargin = settings.scaleWidthInt(20);
        // Slot backgrounds are not all the same size: slot 1 is 179 wide, slots 2 to 6 are 177,
        // and slot 7 is 162 by 186 instead of 187 tall.
        FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(179);
        backgroundParams.height = settings.scaleHeight(187);
        backgroundParams.topMargin = settings.scaleHeight(10);
        backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(177);
        backgroundParams.height = settings.scaleHeight(187);
        backgroundParams.topMargin = settings.scaleHeight(10);
        backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(177);
        backgroundParams.height = settings.scaleHeight(187);
        backgroundParams.topMargin = settings.scaleHeight(10);
        backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(177);
        backgroundParams.height = settings.scaleHeight(187);
        backgroundParams.topMargin = settings.scaleHeight(10);
        backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(177);
        backgroundParams.height = settings.scaleHeight(187);
        backgroundParams.topMargin = settings.scaleHeight(10);
        backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(177);
        backgroundParams.height = settings.scaleHeight(187);
        backgroundParams.topMargin = settings.scaleHeight(10);
        backgroundParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams();
        backgroundParams.width = settings.scaleWidthInt(162);
        backgroundParams.height = settings.scaleHeight(186);
        backgroundParams.topMargin = settings.scaleHeight(10);
        // Day titles share one scaled width of 142, the same width given to the collect-now and
        // status texts, so all three line up inside a slot.
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday4).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams();
        linearParams.width = settings.scaleWidthInt(142);
        // Collect-now texts sit 120 down inside each slot with a left inset of 4, except slot 2,
        // which uses 3.
        FrameLayout.LayoutParams collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras1).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(4);
        collectNowParams.width = settings.scaleWidthInt(142);
        collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras2).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(3);
        collectNowParams.width = settings.scaleWidthInt(142);
        collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras3).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(4);
        collectNowParams.width = settings.scaleWidthInt(142);
        collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras4).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(4);
        collectNowParams.width = settings.scaleWidthInt(142);
        collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras5).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(4);
        collectNowParams.width = settings.scaleWidthInt(142);
        collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras6).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(4);
        collectNowParams.width = settings.scaleWidthInt(142);
        collectNowParams = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras7).getLayoutParams();
        collectNowParams.topMargin = settings.scaleHeight(120);
        collectNowParams.leftMargin = settings.scaleWidthInt(4);
        collectNowParams.width = settings.scaleWidthInt(142);
        // The status texts all take the same params, so they are set in one loop over the array
        // filled by the name lookup above.
        for (TextView view : dayStatusTexts) {
            FrameLayout.LayoutParams statusParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            statusParams.topMargin = settings.scaleHeight(15);
            statusParams.width = settings.scaleWidthInt(142);
        }
        // Chip images share one size and top margin; slot 1 uses a left margin of 5 and the other
        // six use 10.
        FrameLayout.LayoutParams chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(5);
        chipParams.topMargin = settings.scaleHeight(50);
        chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(10);
        chipParams.topMargin = settings.scaleHeight(50);
        chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(10);
        chipParams.topMargin = settings.scaleHeight(50);
        chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(10);
        chipParams.topMargin = settings.scaleHeight(50);
        chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(10);
        chipParams.topMargin = settings.scaleHeight(50);
        chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(10);
        chipParams.topMargin = settings.scaleHeight(50);
        chipParams = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams();
        chipParams.width = settings.scaleWidthInt(130);
        chipParams.height = settings.scaleHeight(76);
        chipParams.leftMargin = settings.scaleWidthInt(10);
        chipParams.topMargin = settings.scaleHeight(50);
        // Chip labels are anchored to the bottom of their frame; slot 1 uses a left margin of 11
        // and the others 13.
        FrameLayout.LayoutParams chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(11);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(13);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(13);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(13);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(13);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(13);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        chipTextParams = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams();
        chipTextParams.width = settings.scaleWidthInt(126);
        chipTextParams.height = settings.scaleHeight(29);
        chipTextParams.leftMargin = settings.scaleWidthInt(13);
        chipTextParams.bottomMargin = settings.scaleHeight(10);
        chipTextParams.gravity = Gravity.BOTTOM;
        // Width and height both go through scaleWidthInt, so the today icon stays square whatever
        // the screen's aspect ratio.
        FrameLayout.LayoutParams todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday1).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday2).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday3).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday4).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday5).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday6).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        todayIconParams = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday7).getLayoutParams();
        todayIconParams.width = settings.scaleWidthInt(57);
        todayIconParams.height = settings.scaleWidthInt(57);
        todayIconParams.topMargin = settings.scaleHeight(11);
        // The title sits 20 down, and the divider line under it sits 75 down at a scaled 850 wide
        // and 3 tall.
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) findViewById(R.id.tvTittle).getLayoutParams();
        headerParams.topMargin = settings.scaleHeight(20);
        headerParams = (FrameLayout.LayoutParams) findViewById(R.id.ivlinetittle).getLayoutParams();
        headerParams.topMargin = settings.scaleHeight(75);
        headerParams.width = settings.scaleWidthInt(850);
        headerParams.height = settings.scaleHeight(3);
        FrameLayout.LayoutParams balanceParams = (FrameLayout.LayoutParams) findViewById(R.id.btnchip).getLayoutParams();
        balanceParams.width = settings.scaleWidthInt(230);
        balanceParams.height = settings.scaleHeight(70);
        balanceParams.topMargin = settings.scaleHeight(15);
        balanceParams.leftMargin = settings.scaleWidthInt(15);
        FrameLayout.LayoutParams youWinParams = (FrameLayout.LayoutParams) findViewById(R.id.lnYouWin).getLayoutParams();
        youWinParams.bottomMargin = settings.scaleHeight(90);
        FrameLayout.LayoutParams collectParams = (FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams();
        collectParams.height = settings.scaleHeight(60);
        collectParams.width = settings.scaleWidthInt(186);
        collectParams.bottomMargin = settings.scaleHeight(20);
        // uiHandler must exist before any click, since onClick posts both delayed tasks on it;
        // messages it receives go to CollectMessageCallback with this activity.
        uiHandler = new Handler(new CollectMessageCallback(this));
        // A stored day of 0 means nothing has been collected yet, so the streak check is skipped
        // and the stored count is used as is. So is it after a collect today, and Collect then
        // stays off until tomorrow.
        int lastDay = PreferenceManager.prefs.getInt("DB_COLLECT_DAY", 0);
        btnCollect.setEnabled(lastDay != settings.dayOfYear);
        if (lastDay != 0 && lastDay != settings.dayOfYear) {
            int dayOfYear = settings.dayOfYear;
            // the streak resets unless the last collection was yesterday (including the new-year wrap)
            if (dayOfYear - lastDay != 1 && (dayOfYear != 1 || lastDay != 365)
                    && (settings.dayOfYear != 1 || lastDay != 366)) {
                // A reset is written back at once so the count read just below reflects it. For
                // example, lastDay 39 and today 41 differ by 2, so the count drops to 0 and day
                // 1's 300 chips are offered.
                settings.curentcollectDBcount = 0;
                PreferenceManager.setDbCollectCount(settings.curentcollectDBcount);
            }
        }
        // A stored 7 is clamped to 6 so that it can index the seven-slot arrays; the shared count
        // follows, so the next onClick steps 6 + 1 = 7 past 6 and wraps to 0.
        todayCount = PreferenceManager.getDbCollectCount();
        if (todayCount == 7) {
            todayCount = 6;
            settings.curentcollectDBcount = todayCount;
        }
        currentDay = todayCount;
        // The reward is parsed from the string table. With currentDay 2 it is 1050, and onClick
        // credits that amount.
        chips = Long.valueOf(strReward[currentDay]);
        // rewardText shows the amount with a leading space, e.g. " 1050" for slot 2.
        rewardText.setText(CommonUtils.newBuilder(" ").append(strReward[currentDay]).toString());
        // Slots before the current day are drawn as collected and faded to 60% alpha. Only the
        // slot at currentDay gets the pulsing chip and the "Today" label.
        for (int i = 0; i <= todayCount; i++) {
            if (i == currentDay) {
                todayIcons[i].setVisibility(View.VISIBLE);
                slotChips[i].startAnimation(freeChipAnim);
                collectNowTexts[i].setVisibility(View.VISIBLE);
                dayStatusTexts[i].setVisibility(View.VISIBLE);
                dayStatusTexts[i].setText("Today");
                // The next slot gets "Tomorrow"; on the last slot (6) there is no slot 7, so slot
                // 0 gets it instead, matching the wrap to 0 in onClick.
                if (todayCount != 6) {
                    dayStatusTexts[i + 1].setText("Tomorrow");
                    dayStatusTexts[i + 1].setVisibility(View.VISIBLE);
                } else {
                    dayStatusTexts[0].setText("Tomorrow");
                    dayStatusTexts[0].setVisibility(View.VISIBLE);
                }
                // Today's slot uses one drawable for the first slot, another for the last and a
                // shared one for the middle five, and its chip label gets the selected background.
                if (i == 0) {
                    slotBackgrounds[i].setBackgroundResource(R.drawable.sailwindailyrewardbk2);
                } else if (i == 6) {
                    slotBackgrounds[i].setBackgroundResource(R.drawable.sailwindailyrewardbk2_5);
                } else {
                    slotBackgrounds[i].setBackgroundResource(R.drawable.sailwindailyrewardbk2234);
                }
                slotChipTexts[i].setBackgroundResource(R.drawable.sailwind_bkgchips_select);
            } else {
                // Past slots use slot 0's own drawable or the shared middle one, are marked
                // "Collected", and the whole column is dimmed to 0.6 alpha.
                if (i == 0) {
                    slotBackgrounds[i].setBackgroundResource(R.drawable.sailwindailyrewardbk2);
                } else {
                    slotBackgrounds[i].setBackgroundResource(R.drawable.sailwindailyrewardbk2234);
                }
                dayStatusTexts[i].setText("Collected");
                dayStatusTexts[i].setVisibility(View.VISIBLE);
                rewardSlots[i].setAlpha(0.6f);
                slotChipTexts[i].setBackgroundResource(R.drawable.sailwind_bkgchips_select);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing 0 to setBackgroundResource removes each background drawable, for all seven slots
        // as well as the title line and both buttons.
        for (int i = 0; i < 7; i++) {
            slotChips[i].setBackgroundResource(0);
            todayIcons[i].setBackgroundResource(0);
            slotBackgrounds[i].setBackgroundResource(0);
            slotChipTexts[i].setBackgroundResource(0);
        }
        ivLineTitle.setBackgroundResource(0);
        btnchip.setBackgroundResource(0);
        btnCollect.setBackgroundResource(0);
        // currentDay is set in onCreate and always lies within 0..6 after the clamp there.
        if (slotChips[currentDay].getAnimation() != null) {
            slotChips[currentDay].clearAnimation();
        }
        // btnchip may carry an animation when the screen closes; it is cleared only if one is
        // attached.
        if (btnchip.getAnimation() != null) {
            btnchip.clearAnimation();
        }
        // Cancelling the timer stops any count-up task still scheduled from onClick, so it stops
        // running against this activity once it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stores the value and returns it, so a caller holding this activity can assign pendingChips
     * and use the result in one expression.
     */
    public static long setPendingChips(RojBonus3 bonus, long value) {
        bonus.pendingChips = value;
        return value;
    }

    /**
     * Hands the shake animation loaded in onCreate to code that holds a RojBonus3 reference.
     */
    public static Animation getShakeAnim(RojBonus3 bonus) {
        return bonus.shakeAnim;
    }

    /**
     * Read counterpart of setPendingChips; returns the current value without changing it.
     */
    public static long getPendingChips(RojBonus3 bonus) {
        return bonus.pendingChips;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate: lastTime takes the stored
        // balance and btnchip shows it in the short form from formatCompact.
        settings.lastTime = PreferenceManager.getChips();
        btnchip.setText(CommonUtils.newBuilder("").append(PreferenceManager.formatCompact(PreferenceManager.getChips())).toString());
    }
}
