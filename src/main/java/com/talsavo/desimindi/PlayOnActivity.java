/*
 * Shows a screen for choosing a table and game settings, then starts a match. onCreate sizes every
 * view from appHelper.baseWidth and baseHeight as ratios of a 1280x720 reference. It then wires
 * three checkbox groups and fills a GridView from appHelper.setNames and bootValues through the
 * inner TableAdapter. onCheckedChanged makes each checkbox group behave like a radio group and
 * records the choices in selectedMode and selectedVariant. startTable, reached directly or through
 * the static startTableAt, checks the row's boot value against the player's chips. If the player
 * has enough, it copies the choices into the shared AppHelper singleton and replaces this activity
 * with the play activity.
 */
package com.talsavo.desimindi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

import ads.internal.AdManager;
import ads.internal.AppHelper;
import ads.internal.FontLoader;
import ads.internal.LayoutHelper;
import ads.internal.RowClickListener;
import ads.internal.SelectClickListener;
import ads.internal.SettingsStore;
import ads.internal.SoundPlayer;

public class PlayOnActivity extends Activity implements OnClickListener,OnCheckedChangeListener{

	public TextView titleView;
	public ImageView closeButton,line1View,tableTitleUnderline;
	public LinearLayout mainLinear,secondLinear,topModeDeckLinear;

	public FontLoader fontLoader;
	public AppHelper appHelper = AppHelper.getInstance();
	public SoundPlayer soundPlayer;
	public GridView tableList;
	public ImageView deckLine,modeLine,speedLine;
	public TextView deckText,modeText,speedText;
	public SettingsStore settingsStore;

	/**
	 * Holds 1, 2 or 3, set from the index of the checked mainCheckBoxes entry plus one. startTable
	 * copies it to appHelper.gameType and uses it to pick the activity to launch.
	 */
	public int selectedMode = 1;
	/**
	 * Filled in onCreate from the ids checkBox1 to checkBox3, so index i matches the name suffix
	 * i+1.
	 */
	public CheckBox[] mainCheckBoxes = new CheckBox[3];
	public TextView[] mainCheckBoxLabels = new TextView[3];
	/**
	 * Timestamp of the last accepted onClick, for its one-second debounce. It is kept apart from
	 * lastStartTime, so closing the screen and starting a table do not block each other.
	 */
	public long lastClickTime = 0;
	public long lastStartTime =0;
	/**
	 * Holds "H" or "K", set by modeCheckBoxes index 0 or 1 respectively, and copied to
	 * appHelper.variant on start.
	 */
	public String selectedVariant = "H";
	public CheckBox[] modeCheckBoxes = new CheckBox[2];
	public TextView[] modeCheckBoxLabels = new TextView[2];
	public CheckBox[] speedCheckBoxes = new CheckBox[2];
	public TextView[] speedCheckBoxLabels = new TextView[2];

	/**
	 * Each map has two entries, keyed by appHelper.bootValueKey and appHelper.tableNameKey. The
	 * same list object is handed to the adapter, so startTable and getView read the same rows by
	 * position.
	 */
	public ArrayList<HashMap<String,String>> tableItems = new ArrayList<HashMap<String, String>>();
	public TableAdapter adapter;
    
	// ****************
	// *** On Create
	@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playon);
		// Keeps the display awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		settingsStore = new SettingsStore(this);
		// Any exception from this trim call is printed and ignored, so the rest of setup still
		// runs.
		try {
			onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fontLoader = new FontLoader(this.getAssets());
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		this.tableTitleUnderline  = (ImageView)findViewById(R.id.table_title_underline);
		final FrameLayout mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		titleView = (TextView)findViewById(R.id.title);
		this.closeButton = (ImageView)findViewById(R.id.close);
		this.mainLinear  = (LinearLayout)findViewById(R.id.main_linear);
		this.secondLinear = (LinearLayout)findViewById(R.id.second_linear);
		this.tableList = (GridView)findViewById(R.id.table_list);
		this.line1View = (ImageView)LayoutHelper.findViewByName(this, getResources(), "line1", "id");

		this.closeButton.setOnClickListener(this);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appHelper.scaleWidth(40));
		titleView.setTypeface(fontLoader.typeface);

		// Integer math multiplies before dividing to keep precision. For example, with baseWidth
		// 1920 the width is 84*1920/1280 = 126, and the height is 126*83/84 = 124.
		int crossWidth = 84 * appHelper.baseWidth / 1280;
		int crossHeight = crossWidth * 83  / 84;
		FrameLayout.LayoutParams crossLayoutParams = new FrameLayout.LayoutParams(crossWidth,crossHeight,Gravity.TOP | Gravity.RIGHT);
		// The right margin scales from the 1280 reference width and the top margin from the 720
		// reference height.
		crossLayoutParams.rightMargin = appHelper.baseWidth * 18 / 1280;
		crossLayoutParams.topMargin = appHelper.baseHeight * 14 / 720;
		// applies the close button params and returns fresh params for the title
		FrameLayout.LayoutParams titleParams = LayoutHelper.setFrameParams(this.closeButton, crossLayoutParams, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		titleParams.topMargin = appHelper.baseHeight * 30/ 720;
		titleView.setLayoutParams(titleParams);

		// These params are changed in place on the existing object. Note that topMargin is derived
		// from baseWidth, not baseHeight.
		FrameLayout.LayoutParams underlineLayoutParams = (FrameLayout.LayoutParams) this.tableTitleUnderline.getLayoutParams();
		underlineLayoutParams.width = appHelper.baseWidth * 700/1280;
		underlineLayoutParams.height = appHelper.baseHeight*25/720;
		underlineLayoutParams.topMargin = appHelper.baseWidth*90/1280;

		FrameLayout.LayoutParams mainLayoutParams = new FrameLayout.LayoutParams(appHelper.scaleWidthInt(1100),FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		mainLayoutParams.topMargin = appHelper.baseHeight * 105/720;
		this.mainLinear.setLayoutParams(mainLayoutParams);

		int line2 = appHelper.baseWidth * 177/1280;
		int line3 = appHelper.baseWidth * 136/1280;
		int lineMargin = line2*8/177;
		int d = line3*67/136;

		// The height keeps a 770:2 ratio to the width. At baseWidth 1280 this gives a line of 770
		// by 2 pixels.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(appHelper.baseWidth * 770/1280,(appHelper.baseWidth * 770/1280)*2/770);
		lineParams.topMargin = appHelper.baseHeight * 12/ 720;
		this.line1View.setLayoutParams(lineParams);


		
		// A weight of 1 lets the grid share the remaining space in its LinearLayout parent. The
		// bottom margin keeps it off the screen edge.
		LinearLayout.LayoutParams mainGridViewParams = new LinearLayout.LayoutParams(appHelper.scaleWidthInt(1100),LayoutParams.MATCH_PARENT,1);
		mainGridViewParams.bottomMargin = appHelper.baseHeight * 20/ 720;
		this.tableList.setLayoutParams(mainGridViewParams);
		this.tableList.setHorizontalSpacing(appHelper.baseWidth * 20 / 1280);
		this.tableList.setVerticalSpacing(appHelper.baseWidth * 15 / 1280);

		LinearLayout.LayoutParams secondlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		this.secondLinear.setLayoutParams(secondlayoutParams);

		// Resets the choices to the same defaults as the field initializers, matching the checkbox
		// states the layout is expected to show first.
		selectedMode = 1;
	    selectedVariant = "H";
	    topModeDeckLinear = (LinearLayout) findViewById(R.id.top_modeNdeck_linear);
	    deckText = (TextView) findViewById(R.id.deck_text);
	    modeText = (TextView) findViewById(R.id.mode_text);
	    speedText = (TextView) findViewById(R.id.Speed_text);
	    deckLine = (ImageView) findViewById(R.id.deck_line);
	    modeLine = (ImageView) findViewById(R.id.mode_line);
	    speedLine = (ImageView) findViewById(R.id.speed_line);
	    // Views are looked up by resource name, not by generated id. Each array is filled only as
	    // far as its declared length.
	    for (int i = 0; i < mainCheckBoxes.length; i++) {
	    	mainCheckBoxes[i] = (CheckBox) LayoutHelper.findViewByName(this, getResources(), "checkBox" +(i+1), "id");
		}
		for (int i = 0; i < modeCheckBoxes.length; i++) {
			modeCheckBoxes[i] = (CheckBox) LayoutHelper.findViewByName(this, getResources(), "mode_checkBox" +(i+1), "id");
		}

		for (int i = 0; i < mainCheckBoxLabels.length; i++) {
			mainCheckBoxLabels[i] = (TextView) LayoutHelper.findViewByName(this, getResources(), "checkBox_txt" +(i+1), "id");
		}
		for (int i = 0; i < modeCheckBoxLabels.length; i++) {
			modeCheckBoxLabels[i] = (TextView) LayoutHelper.findViewByName(this, getResources(), "mode_checkBox_txt" +(i+1), "id");
		}
		for (int i = 0; i < speedCheckBoxLabels.length; i++) {
			speedCheckBoxLabels[i] = (TextView) LayoutHelper.findViewByName(this, getResources(), "speed_checkBox_txt" +(i+1), "id");
		}
	    for (int i = 0; i < speedCheckBoxes.length; i++) {
			speedCheckBoxes[i] = (CheckBox) LayoutHelper.findViewByName(this, getResources(), "speed_checkBox" +(i+1), "id");
		}
	    
	    appHelper.applyLayoutScale(topModeDeckLinear, 75 , -1, 0, 0,0,0);
		appHelper.applyLayoutScale(deckLine, -1, 3, 8, 0,8,0);
		appHelper.applyLayoutScale(modeLine, -1, 3, 8, 0,8,0);
		appHelper.applyLayoutScale(speedLine, -1, 3, 8, 0,8,0);
		// The main group has three entries, while the mode and speed groups have two each. The i <
		// 2 branch styles those smaller groups in the same pass without going past their bounds.
		for (int i = 0; i < mainCheckBoxes.length; i++) {
			 appHelper.applyLayoutScale(mainCheckBoxes[i], 38 , 38, 20, 0,0,0);
			 appHelper.applyLayoutScale(mainCheckBoxLabels[i], -2 , -2, 5, 0,0,0);
			 mainCheckBoxLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(20));
			 mainCheckBoxLabels[i].setTypeface(fontLoader.typeface);
			 // Registering this activity here routes every box in all three groups through
			 // onCheckedChanged.
			 mainCheckBoxes[i].setOnCheckedChangeListener(this);
			 if (i < 2) {
				 appHelper.applyLayoutScale(modeCheckBoxes[i], 38 , 38, 20, 0,0,0);
				 appHelper.applyLayoutScale(modeCheckBoxLabels[i], -2 , -2, 5, 0,0,0);
				 modeCheckBoxLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(20));
				 modeCheckBoxLabels[i].setTypeface(fontLoader.typeface);
				 modeCheckBoxes[i].setOnCheckedChangeListener(this);
				 
				appHelper.applyLayoutScale(speedCheckBoxes[i], 35, 35, 10, 0,0,0);
			 	appHelper.applyLayoutScale(speedCheckBoxLabels[i], -2 , -2, 5, 0,0,0);
			 	speedCheckBoxLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(20));
			 	speedCheckBoxLabels[i].setTypeface(fontLoader.typeface);
				speedCheckBoxes[i].setOnCheckedChangeListener(this);
			}
		}
		appHelper.applyLayoutScale(modeText, -1 , -2, 110, 0,0,0);
		appHelper.applyLayoutScale(speedText, -1 , -2, 50, 0,0,0);
		deckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		deckText.setTypeface(fontLoader.typeface);
		modeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		modeText.setTypeface(fontLoader.typeface);
		speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(26));
		speedText.setTypeface(fontLoader.typeface);
		
		// The list is cleared first, so it ends up holding exactly one map per set name.
		// bootValues is read with the same index, so it must be at least as long as setNames.
		tableItems.clear();
		for (int i = 0; i < appHelper.setNames.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(appHelper.bootValueKey, appHelper.bootValues[i]);
			map.put(appHelper.tableNameKey, appHelper.setNames[i]);
			tableItems.add(map);
		}
		adapter = new TableAdapter(tableItems);
		tableList.setAdapter(adapter);
		
	 	// The interstitial is shown only when all of these hold: the network is available, no
	 	// purchase is recorded, an ad is loaded, and the stored visibility equals "visible". Any
	 	// exception is printed and the screen continues.
	 	AdManager adManager = appHelper.getAdHelper();
        if (appHelper.isNetworkAvailable(getApplicationContext())) {
			try {
				if (!PreferenceManager.isPurchase() && adManager !=null && adManager.isLoaded() && settingsStore.getVisibility().equals("visible")) {
					adManager.interstitial.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}

	// ------ On Resume
	
	@Override
	public void onResume() {
		super.onResume();

		// Registered on every resume, so other code reading AppHelper.currentActivity sees this
		// screen while it is in front.
		AppHelper.currentActivity =PlayOnActivity.this;
	}
	
	/**
	 * A static entry point that forwards to the given instance's startTable.
	 */
	public static void startTableAt(PlayOnActivity playOnActivity,int num) {
		playOnActivity.startTable(num);
	}
	
	public final void startTable(int num) {
		// Any call within 1000 ms of the last accepted start is ignored. elapsedRealtime counts
		// from boot, so changing the wall clock does not affect this check.
		if (SystemClock.elapsedRealtime() - lastStartTime < 1000) {
			return;
		}
		lastStartTime= SystemClock.elapsedRealtime();
		soundPlayer.playClick();
		// The boot value is stored as a string and parsed with Long.valueOf, so a non-numeric
		// value throws. For example, with a boot value of "500", 400 chips shows the alert, while
		// exactly 500 chips is allowed because the test is <=.
		if (Long.valueOf(tableItems.get(num).get(appHelper.bootValueKey)) <= PreferenceManager.getChips()) {
				appHelper.gameType = selectedMode;
				appHelper.variant = selectedVariant;
				appHelper.betChips = Long.valueOf(tableItems.get(num).get(appHelper.bootValueKey));
				appHelper.tableName = tableItems.get(num).get(appHelper.tableNameKey);
                Intent intent = null;
                // Mode 3 opens Card3PlayActivity. Modes 1 and 2 both open CardPlayActivity and are
                // told apart only through appHelper.gameType.
                switch (selectedMode) {
                    case 3:
                        intent = new Intent(getApplicationContext(), Card3PlayActivity.class);
                        break;
                    default:
                        intent = new Intent(getApplicationContext(), CardPlayActivity.class);
                }
				startActivity(intent);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				// Finishing here removes this screen from the back stack, so leaving the game does
				// not return to it.
				finish();

		}
		else {
			// Shown when the row's boot value is higher than the player's chip count. No settings
			// are copied and no activity starts.
			appHelper.showAlertDialog(PlayOnActivity.this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
		}
	}
	
    //************************** CustomAdapter For GridView *************************
	
    public class TableAdapter extends BaseAdapter{

    	/**
    	 * This is the same list object as tableItems, so the activity's changes to it are what the
    	 * adapter shows.
    	 */
    	public ArrayList<HashMap<String,String>> items;
		public TableAdapter(ArrayList<HashMap<String, String>> items) {
			super();
			this.items = items;
		}

		@Override
		public int getCount() {
			
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the row map. Callers needing the data index into
			// items themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new view is inflated, sized and styled once. A recycled view gets its ViewHolder
			// back from the tag and skips all of that work.
			if(convertView == null ){
				convertView = getLayoutInflater().inflate(R.layout.listitem_playon,parent,false);
				holder = new ViewHolder();
				holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.mainFrame);
				holder.container = (LinearLayout) convertView.findViewById(R.id.main_linear);
				holder.dividerView = convertView.findViewById(R.id.divider);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.initialValueView = (TextView) convertView.findViewById(R.id.txtInitialBootValue);
				holder.valueView = (TextView) convertView.findViewById(R.id.value);
				ImageView userChipsImage = (ImageView) convertView.findViewById(R.id.user_chips_img);
				holder.selectButton = (Button) convertView.findViewById(R.id.select);

                // Heights scale from 720 and widths from 1280. For example, at baseHeight 720 the
                // container is 245 pixels high.
                int mainHeight = 245 * appHelper.baseHeight / 720;
                int mainWidth = 240 * appHelper.baseWidth / 1280;
                FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
                containerParams.width =mainWidth;
                containerParams.height=mainHeight;

                // The outer frame shares the container's width but is 280 reference units high, 35
                // more than the container.
                int height = 280 * appHelper.baseHeight / 720;
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) holder.frameLayout.getLayoutParams();
                frameParams.width = mainWidth;
                frameParams.height = height;

                int buttonHeight = 63 * appHelper.baseHeight / 720;
                FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) holder.selectButton.getLayoutParams();
                buttonParams.width = 150 * appHelper.baseWidth / 1280;
                buttonParams.height = buttonHeight;
                holder.selectButton.setLayoutParams(buttonParams);

                int dividerHeight = 2 * appHelper.baseHeight / 720;
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) holder.dividerView.getLayoutParams();
                dividerParams.width = 190 * appHelper.baseWidth / 1280;
                dividerParams.height = dividerHeight;


                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appHelper.scaleWidth(25));
                holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appHelper.scaleWidth(24));
                holder.initialValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,appHelper.scaleWidth(22));
                holder.selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.scaleWidth(25));
                holder.nameView.setTypeface(fontLoader.typeface);
                holder.valueView.setTypeface(fontLoader.typeface);
                holder.initialValueView.setTypeface(fontLoader.typeface);
                holder.selectButton.setTypeface(fontLoader.typeface);

								
				convertView.setTag(holder);
				
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Text is bound on every call, because a recycled view still carries the previous
			// row's content.
			holder.nameView.setText(LayoutHelper.newBuilder("")
                    .append(items.get(position).get(appHelper.tableNameKey)).toString());
			holder.valueView.setText(LayoutHelper.newBuilder("")
                    .append(PreferenceManager.formatNumber(items.get(position).get(appHelper.bootValueKey))).toString());

			// New listeners are created on each bind with the current position, so a recycled view
			// never acts on the row it showed before.
			holder.selectButton.setOnClickListener(new SelectClickListener(this,position));
			convertView.setOnClickListener(new RowClickListener(this,position));

			// Each row starts 50 ms later than the one before it; for example, position 4 starts
			// after 200 ms. The animation runs on every bind, including rebinds of recycled views.
			Animation waveAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.wave);
			int animationOffset = 50 * (position);
			waveAnimation.setStartOffset(animationOffset);
			convertView.startAnimation(waveAnimation);
			return convertView;
		}

		class ViewHolder {
			public FrameLayout frameLayout;
			public View dividerView;
			public TextView nameView,valueView,initialValueView;
			public Button selectButton;
			public LinearLayout container;

			public ViewHolder() {}
		}
	}
    
	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each group works like a radio group. Uncheck events return early. The newly checked box
		// is disabled so it cannot be unchecked directly, and its siblings are enabled and
		// unchecked. Those setChecked(false) calls fire this listener again with isChecked false,
		// which hits the early return.
		if (buttonView == mainCheckBoxes[0]) {
			if (!isChecked) {
				return;
			}
				selectedMode = 1;
				mainCheckBoxes[0].setEnabled(false);
				mainCheckBoxes[2].setEnabled(true);
				mainCheckBoxes[1].setEnabled(true);
				mainCheckBoxes[0].setChecked(true);
				mainCheckBoxes[1].setChecked(false);
				mainCheckBoxes[2].setChecked(false);
		}else if (buttonView == mainCheckBoxes[1]) {
			if (!isChecked) {
				return;
			}
				selectedMode = 2;
				mainCheckBoxes[0].setEnabled(true);
				mainCheckBoxes[2].setEnabled(true);
				
				mainCheckBoxes[1].setEnabled(false);
				mainCheckBoxes[1].setChecked(true);
				mainCheckBoxes[0].setChecked(false);
				mainCheckBoxes[2].setChecked(false);
		}else if (buttonView == mainCheckBoxes[2]) {
			if (!isChecked) {
				return;
			}
			selectedMode = 3;
				mainCheckBoxes[0].setEnabled(true);
				mainCheckBoxes[2].setEnabled(false);
				mainCheckBoxes[1].setEnabled(true);
				mainCheckBoxes[2].setChecked(true);
				mainCheckBoxes[1].setChecked(false);
				mainCheckBoxes[0].setChecked(false);

		}else if (buttonView == modeCheckBoxes[0]) {
			if (!isChecked) {
				return;
			}
				selectedVariant = "H";
				modeCheckBoxes[0].setEnabled(false);
				modeCheckBoxes[1].setEnabled(true);
				modeCheckBoxes[0].setChecked(true);
				modeCheckBoxes[1].setChecked(false);
		}else if (buttonView == modeCheckBoxes[1]) {
			if (!isChecked) {
				return;
			}
				selectedVariant = "K";
				modeCheckBoxes[0].setEnabled(true);
				modeCheckBoxes[1].setEnabled(false);
				modeCheckBoxes[1].setChecked(true);
				modeCheckBoxes[0].setChecked(false);

		}else if (buttonView == speedCheckBoxes[0]) {
			if (!isChecked) {
				return;
			}
				speedCheckBoxes[0].setEnabled(false);
				speedCheckBoxes[1].setEnabled(true);
				speedCheckBoxes[0].setChecked(true);
				speedCheckBoxes[1].setChecked(false);


		}else if (buttonView == speedCheckBoxes[1]) {
			if (!isChecked) {
				return;
			}
				speedCheckBoxes[1].setEnabled(false);
				speedCheckBoxes[0].setEnabled(true);
				speedCheckBoxes[1].setChecked(true);
				speedCheckBoxes[0].setChecked(false);
		}
    
		
	}
	

	// ****************
	// *** On Click
	@Override
	public void onClick(View view) {
		// Clicks within 1000 ms of the last accepted click are ignored. Only the close button is
		// handled after that.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (view == closeButton) {
			soundPlayer.playClick();
            this.finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
		
	}

	@Override
	public void onDestroy() {
		// Clears the background and image resources so their drawables can be released. An
		// exception from any of these steps is printed and skips the rest of the block.
		super.onDestroy();
		try {
			findViewById(R.id.main_bg).setBackgroundResource(0);
			this.closeButton.setImageResource(0);
			findViewById(R.id.divider).setBackgroundResource(0);
			this.line1View.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Asks the runtime for a collection after the resources are dropped, then runs a complete
		// trim whose exceptions are ignored.
		System.gc();
		try {
			onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) @Override
	public void onStop() {
		super.onStop();
		try {
			// Runs a UI-hidden trim when the screen stops, ignoring exceptions, then requests a
			// garbage collection.
			onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}System.gc();
	}
}
