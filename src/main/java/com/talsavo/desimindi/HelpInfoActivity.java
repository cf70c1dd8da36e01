/*
 * Shows one screen in one of two modes, picked by the boolean extra "DATA" of the starting intent:
 * a scrolling list of card game rule paragraphs, or a table information panel filled from
 * AppHelper's current values. onCreate looks up the views, including six rows found by resource
 * name, and sizes every view in pixels from AppHelper's baseWidth and baseHeight against a 1280 by
 * 720 design. It then sets text sizes and the loaded typeface, fills only the chosen mode and
 * hides the other. The inner TextListAdapter renders the help paragraphs, while onStop and
 * onDestroy clear images and call onTrimMemory and System.gc.
 */
package com.talsavo.desimindi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.utils.PreferenceManager;

import ads.internal.AppHelper;
import ads.internal.CloseClickListener;
import ads.internal.FontLoader;
import ads.internal.LayoutHelper;
import ads.internal.SoundPlayer;

public class HelpInfoActivity extends Activity {
    /**
     * Each element becomes one row of the help list, in this order; the adapter works on a copy
     * made when it is created.
     */
    public String[] helpTexts = { "This four-player partnership game, in which the object is to win tricks containing tens, is played in India.There are four players in two teams, partners sitting opposite. " +
    "Deal and play are anticlockwise. A standard international 52-card pack is used. The cards of each suit rank from high to low A-K-Q-J-10-9-8-7-6-5-4-3-2." +
    "The first dealer is chosen by drawing cards from a shuffled pack - it can be agreed that the player who draws the highest or the lowest card deals. " +
    "The cards drawn can also be used to determine the partnerships, the players who draw the highest cards forming a team against the players who draw the lowest cards." +
    "The dealer shuffles and deals 13 cards to each player: first a batch of five to each and the remainder in batches of four." +
    "here are several different methods for choosing the trump suit (hukum) . 1 Hide hukum (closed tump). The player to dealer's right selects a card from his or her hand and places it on the table face down. The suit of this card will be the trump suit." +
    "2 katte hukum. Play begins without choosing a trump suit. The first time that a player is unable to follow suit, the suit of the card that he or she chooses to play becomes trump for the deal. (Playing a trump on a plain suit lead is known as cutting)." +
    " The side that has three or four tens in its tricks wins the deal. If each side has two tens, then the winners are the team that won seven or more tricks.",
        "Winning by capturing all four tens is known as mendikot. Taking all thriteen tricks is a 52-card mendikot or whitewash.",
        "There seems to be no formal method of scoring. The aim is simply to win as often as possible, a win by mendikot being regarded as better than an ordinary win.",
        "The result determines which member of the losing team should deal next, as follows:.",
        "If the dealer's team loses, the same player continues to deal unless they lose a whitewash (all 13 tricks), in which case the deal passes to the dealer's partner.",
        "If the dealer's team wins, the turn to deal passes to the right."
    };

    /**
     * pointViews, labelViews, rowLayouts and descViews each hold six entries, filled by index in
     * onCreate from the ids pd, lb, l and d with suffixes 1 to 6, so their length must match the
     * rows in information_screen.
     */
    public TextView[] pointViews = new TextView[6];
    /**
     * Set from the intent in onCreate: true selects the table panel, false the help list.
     */
    public boolean tableInfoMode = false;
    public ScrollView infoScroll;
    public TextView[] labelViews = new TextView[6];
    public LinearLayout[] rowLayouts = new LinearLayout[6];
    public SoundPlayer soundPlayer;
    public ListView listView;
    /**
     * Shared singleton that supplies the screen size, the scaling and the table values shown.
     */
    public AppHelper appHelper = AppHelper.getInstance();
    public TextView[] descViews = new TextView[6];
    public LinearLayout infoLayout;
    public ImageView closeButton, dividerLine;
    public TextView titleView;
    public FontLoader fontLoader;

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onCreate(Bundle savedInstanceState) {
        String hukumStr;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // Calls the activity's own trim callback directly at start-up; any exception is only
            // logged.
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fontLoader = new FontLoader(getAssets());
        this.soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        this.titleView = (TextView) findViewById(R.id.title);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.dividerLine = (ImageView) findViewById(R.id.line);
        this.listView = (ListView) findViewById(R.id.list_view);
        this.infoLayout = (LinearLayout) findViewById(R.id.info_linear);
        this.infoScroll = (ScrollView) findViewById(R.id.info_scroll);
        // Row views are looked up by name: l1..l6, lb1..lb6, d1..d6, pd1..pd6
        for (int i = 0; i < this.rowLayouts.length; i++) {
            // getIdentifier resolves each name at run time, so every one of the 24 names must
            // exist as an id in the layout.
            int resID = getResources().getIdentifier(new StringBuilder().append("l").append(i + 1).toString(), "id", getPackageName());
            this.rowLayouts[i] = (LinearLayout) findViewById(resID);
            this.labelViews[i] = (TextView) findViewById(getResources().getIdentifier(new StringBuilder().append("lb").append(i + 1).toString(), "id", getPackageName()));
            this.descViews[i] = (TextView) findViewById(getResources().getIdentifier(new StringBuilder().append("d").append(i + 1).toString(), "id", getPackageName()));
            this.pointViews[i] = (TextView) findViewById(getResources().getIdentifier(new StringBuilder().append("pd").append(i + 1).toString(), "id", getPackageName()));
        }
        // The close button is 84/1280 of baseWidth wide and 83/84 of that width tall, using
        // integer division, so baseWidth 1920 gives 126 by 124 pixels. Its right and top margins
        // scale the same way from 18 and 14.
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(this.appHelper.baseWidth * 84 / 1280, ((this.appHelper.baseWidth * 84) / 1280) * 83 / 84, Gravity.TOP | Gravity.RIGHT);
        params.rightMargin = (this.appHelper.baseWidth * 18) / 1280;
        params.topMargin = (this.appHelper.baseHeight * 14) / 720;
        // The params that LayoutHelper.applyLayout returns are reused for the title after their
        // topMargin is reset to 43/720 of baseHeight.
        params = LayoutHelper.applyLayout(this.closeButton, params, -2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (this.appHelper.baseHeight * 43) / 720;
        this.titleView.setLayoutParams(params);
        // The divider is 850/1280 of baseWidth wide and 8/850 of that width tall, so baseWidth
        // 1280 gives 850 by 8 pixels, placed 127/720 of baseHeight from the top.
        params = new android.widget.FrameLayout.LayoutParams(this.appHelper.baseWidth * 850 / 1280, ((this.appHelper.baseWidth * 850) / 1280) * 8 / 850, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (this.appHelper.baseHeight * 127) / 720;
        this.dividerLine.setLayoutParams(params);
        // The help list spans 1000 by 535 of the 1280 by 720 design and starts 140/720 of
        // baseHeight from the top; the table panel sits just below it at 150/720.
        params = new android.widget.FrameLayout.LayoutParams(this.appHelper.baseWidth * 1000 / 1280, this.appHelper.baseHeight * 535 / 720, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (this.appHelper.baseHeight * 140) / 720;
        this.listView.setLayoutParams(params);
        // The gap between help paragraphs is 30/720 of baseHeight, which is 30 pixels when
        // baseHeight is 720.
        this.listView.setDividerHeight((this.appHelper.baseHeight * 30) / 720);
        params = new android.widget.FrameLayout.LayoutParams(this.appHelper.baseWidth * 950 / 1280, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (this.appHelper.baseHeight * 150) / 720;
        this.infoLayout.setLayoutParams(params);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(this.appHelper.baseWidth * 950 / 1280, -2);
        linearParams.bottomMargin = (this.appHelper.baseHeight * 15) / 720;
        this.infoScroll.setLayoutParams(linearParams);
        // Rows 1 to 5 share one fixed-height params object of 70/720 of baseHeight. The last row,
        // which receives the hukum text, instead wraps its content and gets a top margin.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, (this.appHelper.baseHeight * 70) / 720);
        for (int i = 0; i < this.rowLayouts.length - 1; i++) {
            this.rowLayouts[i].setLayoutParams(rowParams);
        }
        linearParams = new LinearLayout.LayoutParams(-2, -2);
        linearParams.topMargin = (this.appHelper.baseHeight * 12) / 720;
        this.rowLayouts[this.rowLayouts.length - 1].setLayoutParams(linearParams);
        // Every label gets the same fixed width, 300/1280 of baseWidth.
        linearParams = new LinearLayout.LayoutParams(this.appHelper.baseWidth * 300 / 1280, -2);
        for (int i = 0; i < this.rowLayouts.length; i++) {
            this.labelViews[i].setLayoutParams(linearParams);
        }
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        // Text sizes are raw pixels from AppHelper.scaleWidth, so they follow the screen width
        // rather than the user's font scale.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appHelper.scaleWidth(40.0f));
        this.titleView.setTypeface(this.fontLoader.typeface);
        for (int i = 0; i < this.rowLayouts.length; i++) {
            this.labelViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appHelper.scaleWidth(35.0f));
            this.descViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appHelper.scaleWidth(35.0f));
            this.pointViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.appHelper.scaleWidth(38.0f));
            this.labelViews[i].setTypeface(this.fontLoader.typeface);
            this.descViews[i].setTypeface(this.fontLoader.typeface);
            this.pointViews[i].setTypeface(this.fontLoader.typeface);
        }
        // getExtras() is null when the intent carries no extras, and that throws here. With extras
        // but no DATA key the value is false, and the help list is shown.
        this.tableInfoMode = getIntent().getExtras().getBoolean("DATA");
        if (this.tableInfoMode) {
            this.titleView.setText("Table Information");
            this.listView.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.VISIBLE);

            // Only "K" selects the katte text; any other value shows the hide text. variant must
            // not be null.
            if(appHelper.variant.equals("K"))
                hukumStr = "Katte. In case of Katte HUKAM, User will be able to declare HUKAM of their choice when he/she is out of current suite being played.";
            else
                hukumStr = "Hide. In case of Hide, The hidden card will be opened and that card sign will become HUKAM sign.";
            // Row 1 receives nothing and is hidden below. Only the bet chips value goes through
            // PreferenceManager.formatNumber; the other values are shown in their default string
            // form.
            this.descViews[0].setText(new StringBuilder().append(PreferenceManager.formatNumber(new StringBuilder().append(this.appHelper.betChips).toString())).toString());
            this.descViews[2].setText(new StringBuilder().append(this.appHelper.tableInfoValue).toString());
            this.descViews[3].setText(new StringBuilder().append(this.appHelper.minimumChips).toString());
            this.descViews[4].setText(new StringBuilder().append(this.appHelper.maxStake).toString());
            this.descViews[5].setText("" + hukumStr);

            this.rowLayouts[1].setVisibility(View.GONE);
            // Returning here skips the help setup, so the list keeps the GONE visibility set
            // above.
            return;
        }
        this.titleView.setText("Help");
        // Help mode fills the list from helpTexts and hides the table panel.
        this.listView.setAdapter(new TextListAdapter(this.helpTexts));
        this.listView.setVisibility(View.VISIBLE);
        this.infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            findViewById(R.id.main_bg).setBackgroundResource(0);
            this.closeButton.setImageResource(0);
            this.dividerLine.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        try {
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Requests a trim at the UI-hidden level and a garbage collection each time the screen is
        // stopped.
        super.onStop();
        try {
            onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // Ends the activity without calling super. It plays to_lefttoright as the exit animation
        // and none for the returning screen; overridePendingTransition must follow finish directly
        // to take effect.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    /**
     * Adapter that shows one inflated text_list_item per help paragraph, with a dots image beside
     * the text.
     */
    private class TextListAdapter extends BaseAdapter {
        public String[] items;

        public TextListAdapter(String[] data) {
            this.items = new String[data.length];
            // items holds a clone of the given array, so later changes to that array's slots do
            // not reach the list.
            this.items = (String[]) data.clone();
        }

        @Override
        public int getCount() {
            return this.items.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the paragraph; the text has to be read from items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.text_list_item, parent, false);
                holder = new ViewHolder();
                holder.dotsView = (ImageView) view.findViewById(R.id.dots);
                holder.textView = (TextView) view.findViewById(R.id.text);
                // The dot is 19/1280 of baseWidth wide and 21/19 of that tall, with its width as
                // right margin and half its height as top margin: baseWidth 1280 gives 19 by 21
                // pixels, a margin of 19 and a top margin of 10.
                int itemSize = (HelpInfoActivity.this.appHelper.baseWidth * 19) / 1280;
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(itemSize, (itemSize * 21) / 19);
                dotParams.rightMargin = itemSize;
                dotParams.topMargin = ((itemSize * 21) / 19) / 2;
                holder.dotsView.setLayoutParams(dotParams);
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HelpInfoActivity.this.appHelper.scaleWidth(35.0f));
                holder.textView.setTypeface(HelpInfoActivity.this.fontLoader.typeface);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Text is set on every call because a recycled row still shows the paragraph it last
            // held.
            holder.textView.setText(new StringBuilder().append("").append(this.items[position]).toString());
            return view;
        }

        /**
         * Caches a row's two child views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            public ImageView dotsView;
            public TextView textView;

            public ViewHolder() {
            }
        }
    }
}
