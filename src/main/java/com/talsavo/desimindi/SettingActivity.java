/*
 * Builds the settings screen and reacts to it: onCreate finds the views, sizes them in pixels as
 * fractions of the screen size held in AppHelper (designed against 1280 by 720), applies the
 * loaded font, and loads the vibrate, sound and push-notification checkboxes and their icons from
 * PreferenceManager. One onClick handles taps: it ignores a tap less than a second after the last
 * accepted one, then either closes the screen or opens the help or tutorial screen and finishes
 * this one. One onCheckedChanged plays the click sound, stores the new value and swaps the
 * matching icon. onStop and onDestroy clear image resources and ask for memory trimming.
 */
package com.talsavo.desimindi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.utils.PreferenceManager;

import ads.internal.AppHelper;
import ads.internal.FontLoader;
import ads.internal.LayoutHelper;
import ads.internal.SoundPlayer;

/**
 * The activity is its own click and checked-change listener, so both handlers tell views apart by
 * comparing them with the fields below.
 */
public class SettingActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public CheckBox vibrateCheck, soundCheck;
    public TextView title, vibrateText, soundText, helpText, howToText, pushNotificationText;
    /**
     * Filled in onCreate by looking up ids whose names are built from "icn" and the numbers 1 to
     * 10; slots 0, 1, 2 and 8 are the ones used later.
     */
    public ImageView[] icons = new ImageView[10];
    public ImageView[] lineIcons = new ImageView[10];
    public ImageView closeButton;
    public ImageView helpArrow, howToArrow;
    public FrameLayout mainFrame;
    public FrameLayout firstFrame;
    public FontLoader fontLoader;
    public AppHelper config = AppHelper.getInstance();
    public SoundPlayer soundPlayer;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime; starting at 0 lets the
     * first click through.
     */
    public long lastClickTime = 0;
    public ScrollView scrollView;
    public CheckBox pushNotificationCheck;

    /**
     * 设置并初始化布局、控件以及按钮 Called when the activity is first created.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // onTrimMemory is called here on this activity itself, so it runs the activity's own trim
        // callback rather than a request from the system; any exception is printed and ignored so
        // setup goes on.
        try {
            // 释放内存
            this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.fontLoader = new FontLoader(this.getAssets());
        this.soundPlayer = SoundPlayer.getInstance(getApplicationContext());

        // 根据资源名称查找所有图标
        for (int i = 0; i < icons.length; i++) {
            Resources resources = this.getResources();
            // The number is i + 1, so slot 0 holds the view for number 1 and slot 9 the view for
            // number 10.
            String iconResource = LayoutHelper.newResourceName("icn").append(i + 1).toString();
            this.icons[i] = (ImageView) LayoutHelper.findView(this, resources, iconResource, "id");
        }

        this.firstFrame = (FrameLayout) this.findViewById(R.id.frame1);
        this.mainFrame = (FrameLayout) this.findViewById(R.id.main_frame);
        this.title = (TextView) this.findViewById(R.id.title);
        this.closeButton = (ImageView) this.findViewById(R.id.close);
        this.scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
        LinearLayout settingLinear = (LinearLayout) this.findViewById(R.id.setting_linear);
        this.vibrateText = (TextView) this.findViewById(R.id.vibrate_text);
        this.vibrateCheck = (CheckBox) this.findViewById(R.id.vibrate_check);
        this.pushNotificationText = (TextView) this.findViewById(R.id.push_notification_text);
        this.pushNotificationCheck = (CheckBox) this.findViewById(R.id.push_notification_check);
        this.soundText = (TextView) this.findViewById(R.id.sound_text);
        this.soundCheck = (CheckBox) this.findViewById(R.id.sound_check);
        this.helpText = (TextView) this.findViewById(R.id.help_text);
        this.helpArrow = (ImageView) this.findViewById(R.id.help_arrow);
        this.howToText = (TextView) this.findViewById(R.id.how_to_text);
        this.howToArrow = (ImageView) this.findViewById(R.id.how_to_arrow);


        // Once a purchase is recorded the ninth icon, slot 8, is hidden.
        if (PreferenceManager.isPurchase()) {
            this.icons[8].setVisibility(View.GONE);
        }

        // 根据资源名称查找所有分割线
        for (int i = 0; i < this.lineIcons.length; i++) {
            Resources resources = this.getResources();
            String iconResource = LayoutHelper.newResourceName("line").append(i + 1).toString();
            this.lineIcons[i] = (ImageView) LayoutHelper.findView(this, resources, iconResource, "id");
        }

        // Sizes are set in pixels scaled by config.scaleWidth, so text follows the screen width;
        // the title uses 30 and every row 27.
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleWidth(30.0F));
        this.vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleWidth(27.0F));
        this.soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleWidth(27.0F));
        this.helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleWidth(27.0F));
        this.howToText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleWidth(27.0F));
        this.pushNotificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaleWidth(27.0F));

        this.title.setTypeface(this.fontLoader.typeface);
        this.vibrateText.setTypeface(this.fontLoader.typeface);
        this.soundText.setTypeface(this.fontLoader.typeface);
        this.helpText.setTypeface(this.fontLoader.typeface);
        this.howToText.setTypeface(this.fontLoader.typeface);
        this.pushNotificationText.setTypeface(this.fontLoader.typeface);

        // 设置主框架布局的参数
        int width = this.config.baseWidth * 797 / 1280;
        int height = width * 83 / 84;
        // The panel is 797/1280 of the screen width, full height, pinned top-right; on a
        // 1920-pixel-wide screen that is 1920 * 797 / 1280 = 1195 pixels after integer division.
        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.RIGHT);
        this.mainFrame.setLayoutParams(layoutParams);

        // 设置关闭按钮的参数
        width = this.config.baseWidth * 84 / 1280;
        height = width * 83 / 84;
        // On a 1280 by 720 screen the close button is 84 by 83 pixels, 18 pixels from the right
        // and 14 from the top.
        layoutParams = new LayoutParams(width, height, Gravity.TOP | Gravity.RIGHT);
        layoutParams.rightMargin = this.config.baseWidth * 18 / 1280;
        layoutParams.topMargin = this.config.baseHeight * 14 / 720;
        layoutParams = LayoutHelper.applyLayoutParams(this.closeButton, layoutParams, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The title's left margin is twice the close button's width, 168 pixels at 1280 wide, so
        // width must still hold the close button's size at this point.
        layoutParams.topMargin = this.config.baseHeight * 45 / 720;
        layoutParams.leftMargin = width * 2;
        this.title.setLayoutParams(layoutParams);

        // 设置定分割线的参数
        width = this.config.baseWidth * 400 / 1280;
        // The divider is 400/1280 of the width and 2/400 of that high: 400 by 2 pixels at 1280
        // wide, but 225 by 1 at 720 wide, because integer division rounds down.
        height = width * 2 / 400;
        layoutParams = new LayoutParams(width, height, Gravity.TOP | Gravity.RIGHT);
        layoutParams.topMargin = this.config.baseHeight * 115 / 720;
        this.lineIcons[0].setLayoutParams(layoutParams);

        // 设置滚动视图的参数
        layoutParams = new LayoutParams(width, this.config.baseHeight * 600 / 720, Gravity.TOP | Gravity.RIGHT);
        // The scroll view reuses the divider's width so the two line up, is 600/720 of the height
        // tall, and starts at 118/720, just below the divider at 115/720.
        layoutParams.topMargin = this.config.baseHeight * 118 / 720;
        this.scrollView.setLayoutParams(layoutParams);

        // One params object is shared by all five text rows, so a later change to it affects every
        // row; each row is 78/720 of the screen height.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                this.config.baseHeight * 78 / 720, 1.0F);
        this.vibrateText.setLayoutParams(linearLayoutParams);
        this.soundText.setLayoutParams(linearLayoutParams);
        this.helpText.setLayoutParams(linearLayoutParams);
        this.howToText.setLayoutParams(linearLayoutParams);
        this.pushNotificationText.setLayoutParams(linearLayoutParams);

        // 设置复选框的参数
        width = this.config.baseWidth * 67 / 1280;
        // At 1280 wide a checkbox is 67 by 42 pixels and margin is 42 / 3 = 14, which the arrows
        // below reuse.
        height = width * 42 / 67;
        int margin = height / 3;
        linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        linearLayoutParams.rightMargin = margin;
        this.vibrateCheck.setLayoutParams(linearLayoutParams);
        this.soundCheck.setLayoutParams(linearLayoutParams);
        this.pushNotificationCheck.setLayoutParams(linearLayoutParams);

        width = this.config.baseWidth * 16 / 1280;
        // At 1280 wide each arrow is 16 by 32 pixels.
        height = width * 32 / 16;
        linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        linearLayoutParams.rightMargin = margin;
        this.helpArrow.setLayoutParams(linearLayoutParams);
        this.howToArrow.setLayoutParams(linearLayoutParams);

        width = this.config.baseWidth * 400 / 1280;
        height = width * 2 / 400;
        linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        for (int i = 1; i < this.lineIcons.length; i++) {
        }

        // 将点击事件监听器添加到按钮上
        this.firstFrame.setOnClickListener(this);
        // Listeners are attached before the checkboxes are set from preferences, so the setChecked
        // calls below run onCheckedChanged whenever a stored value differs from the checkbox's
        // initial state.
        this.closeButton.setOnClickListener(this);
        this.helpText.setOnClickListener(this);
        this.helpArrow.setOnClickListener(this);
        this.howToText.setOnClickListener(this);
        this.howToArrow.setOnClickListener(this);
        this.mainFrame.setOnClickListener(this);
        this.vibrateCheck.setOnCheckedChangeListener(this);
        this.soundCheck.setOnCheckedChangeListener(this);
        this.pushNotificationCheck.setOnCheckedChangeListener(this);

        // When onCheckedChanged runs here it also plays the click sound and writes the same value
        // back to the preferences.
        this.vibrateCheck.setChecked(PreferenceManager.isVibrate());
        this.soundCheck.setChecked(PreferenceManager.isSound());
        // Icon slot 0 shows the stored vibrate setting and slot 1 the stored sound setting.
        if (PreferenceManager.isVibrate()) {
            this.icons[0].setImageResource(R.drawable.saiicnvibrationon);
        } else {
            this.icons[0].setImageResource(R.drawable.saiicnvibrationoff);
        }

        if (PreferenceManager.isSound()) {
            this.icons[1].setImageResource(R.drawable.sailwinicnsoundon);
        } else {
            this.icons[1].setImageResource(R.drawable.sailwinicnsoundoff);
        }

        // The push-notification icon, slot 2, changes only through onCheckedChanged, which this
        // call triggers only if the checked state changes.
        this.pushNotificationCheck.setChecked(PreferenceManager.isPushNotifications());
    }

    /**
     * 处理按钮点击事件 {@inheritDoc}
     */
    @Override
    public void onClick(View v) {

        long clickTime = SystemClock.elapsedRealtime();

        // Example: last accepted tap at 5000 ms, a tap at 5600 ms gives 600 < 1000 and is dropped,
        // a tap at 6100 ms is accepted; dropped taps do not move lastClickTime.
        if (clickTime - this.lastClickTime < 1000) {
            return;
        }

        this.lastClickTime = SystemClock.elapsedRealtime();

        // The close button and a tap on the outer frame both finish this screen with the same
        // slide-out animation.
        if (v == this.closeButton || v == this.firstFrame) {
            this.soundPlayer.play();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (v == this.helpText || v == this.helpArrow) {
            this.soundPlayer.play();
            Intent intent = new Intent(getApplicationContext(), HelpInfoActivity.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            // overridePendingTransition is called right after startActivity so the slide-in
            // applies to that switch; finish then removes this screen.
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            finish();
        } else if (v == this.howToText || v == this.howToArrow) {
            // The shared AppHelper flag is set before the card screen starts with TUT set to 1.
            this.config.openTutorial = true;
            this.soundPlayer.play();
            Intent intent = new Intent(getApplicationContext(), CardPlayActivity.class);
            intent.putExtra("TUT", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            finish();
        } else if (v == this.mainFrame) {
        }

    }

    /**
     * 释放内存 {@inheritDoc}
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Clearing backgrounds and images drops this screen's drawable references; any
            // exception, for example from a view that was never found, skips the remaining clears
            // but is caught so onDestroy completes.
            this.mainFrame.setBackgroundResource(0);
            this.closeButton.setImageResource(0);

            for (ImageView lineIcon : this.lineIcons) {
                lineIcon.setBackgroundResource(0);
            }

            this.vibrateCheck.setBackgroundResource(0);
            this.soundCheck.setBackgroundResource(0);
            this.howToArrow.setBackgroundResource(0);
            this.helpArrow.setBackgroundResource(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // System.gc only asks for a collection; the runtime may ignore it.
        System.gc();

        try {
            // 释放内存
            this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放内存 {@inheritDoc}
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onStop() {
        super.onStop();
        try {
            // As in onCreate, this runs the activity's own trim callback, here with the UI-hidden
            // level.
            this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();
    }

    /**
     * 返回按键实现的事件 {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Back closes the screen with the same animation as the close button, but with no sound
        // and no one-second guard.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    /* (non-Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == this.vibrateCheck) {
            this.soundPlayer.play();
            // The icon is chosen by reading the setting back after it is saved, so it shows what
            // PreferenceManager returns.
            PreferenceManager.setVibrate(isChecked);
            if (PreferenceManager.isVibrate()) {
                this.icons[0].setImageResource(R.drawable.saiicnvibrationon);
            } else {
                this.icons[0].setImageResource(R.drawable.saiicnvibrationoff);
            }
        } else if (buttonView == this.soundCheck) {
            this.soundPlayer.play();
            PreferenceManager.setSound(isChecked);

            if (PreferenceManager.isSound()) {
                this.icons[1].setImageResource(R.drawable.sailwinicnsoundon);
            } else {
                this.icons[1].setImageResource(R.drawable.sailwinicnsoundoff);
            }
        } else if (buttonView == this.pushNotificationCheck) {
            this.soundPlayer.play();
            // This value is written straight through the shared editor under "PushNotifications"
            // and committed at once, before isPushNotifications is read to pick the icon.
            PreferenceManager.editor.putBoolean("PushNotifications", isChecked).commit();

            if (PreferenceManager.isPushNotifications()) {
                this.icons[2].setImageResource(R.drawable.sailwinicnnoti);
            } else {
                this.icons[2].setImageResource(R.drawable.sailwinicnnoti_off);
            }
        }
    }

}
