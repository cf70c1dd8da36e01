/*
 * Holds app-wide state for the game screens in one shared instance: key names for stored player
 * records and quests, the lobby's tables with their boot values, daily bonus and slot state, and
 * the screen size used for layouts. The scale helpers convert sizes from a 1280x720 design into
 * pixels using baseWidth and baseHeight. The dialog helpers show or dismiss a dialog only while
 * its activity is alive, and showAlertDialog builds a message popup and shows it through them. A
 * connectivity check completes the helpers.
 */
package ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavo.desimindi.R;
import com.utils.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * getInstance and the static dialog helpers share the single instance field; the non-static fields
 * below live on each object, so code that builds its own AppHelper with new gets separate copies
 * of them.
 */
public class AppHelper {
    public static Activity currentActivity;
    public static AppHelper instance;
    /**
     * Static, so every AppHelper reads the same value through getAdHelper; this class only reads
     * it and never assigns it.
     */
    public static AdManager adHelper;

    public static String taskNameKey = "task_name";
    public static String taskSortNameKey = "task_sort_name";
    public static String taskIdKey = "task_id";
    public static String taskCompleteKey = "task_complete";
    public static String arrayRewardKey = "array_reward";
    public static String arrayTimeKey = "array_time";
    public static String questKey = "quest";
    /** Field names of the daily quests in quest_daily.json (DailyMindi). */
    public static String KEY_ID = "id", KEY_TITLE = "title", KEY_DESCRIPTION = "description", KEY_ICON = "icon",
            KEY_TARGETS = "targets", KEY_REWARDS = "rewards";
    public String chipsKey = "chips";
    public String playedKey = "played";
    public String winKey = "win";
    public String bigWonKey = "big_won";
    public String nameColumn = "name";
    public String imageColumn = "image";
    public String idColumn = "_id";
    // The profile reads a player record under these names; they are the record's columns.
    public String nameKey = nameColumn;
    /**
     * Each alias copies the column string when the object is built, so later reassigning a column
     * field leaves these keys on the old value.
     */
    public String gamesPlayedKey = playedKey;
    public String gamesWonKey = winKey;
    public String avatarKey = imageColumn;

    public String version = "4";
    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public String gameName = "Fish";
    public String prefix = "";
    public String bootValueKey = "boot_value";
    // The table's round state, and the player record keys as the table names them (each is the
    // column it reads).
    public String roundCode = "";
    public boolean started, exitFlag;
    /**
     * idKey and playerIdKey both hold "_id" and seatKey holds "image", so a lookup by any of them
     * reads those same columns.
     */
    public String idKey = idColumn, playerIdKey = idColumn, seatKey = imageColumn;

    /**
     * Holds 119 drawables in order, so reelImageIds[i] is sailwinu(i+1) and valid indices run from
     * 0 to 118; any random pick must stay below reelImageIds.length.
     */
    public int[] reelImageIds = new int[]{
            R.drawable.sailwinu1, R.drawable.sailwinu2, R.drawable.sailwinu3, R.drawable.sailwinu4, R.drawable.sailwinu5, R.drawable.sailwinu6,
            R.drawable.sailwinu7, R.drawable.sailwinu8, R.drawable.sailwinu9, R.drawable.sailwinu10, R.drawable.sailwinu11, R.drawable.sailwinu12,
            R.drawable.sailwinu13, R.drawable.sailwinu14, R.drawable.sailwinu15, R.drawable.sailwinu16, R.drawable.sailwinu17, R.drawable.sailwinu18,
            R.drawable.sailwinu19, R.drawable.sailwinu20, R.drawable.sailwinu21, R.drawable.sailwinu22, R.drawable.sailwinu23, R.drawable.sailwinu24,
            R.drawable.sailwinu25, R.drawable.sailwinu26, R.drawable.sailwinu27, R.drawable.sailwinu28, R.drawable.sailwinu29, R.drawable.sailwinu30,
            R.drawable.sailwinu31, R.drawable.sailwinu32, R.drawable.sailwinu33, R.drawable.sailwinu34, R.drawable.sailwinu35, R.drawable.sailwinu36,
            R.drawable.sailwinu37, R.drawable.sailwinu38, R.drawable.sailwinu39, R.drawable.sailwinu40, R.drawable.sailwinu41, R.drawable.sailwinu42,
            R.drawable.sailwinu43, R.drawable.sailwinu44, R.drawable.sailwinu45, R.drawable.sailwinu46, R.drawable.sailwinu47, R.drawable.sailwinu48,
            R.drawable.sailwinu49, R.drawable.sailwinu50, R.drawable.sailwinu51, R.drawable.sailwinu52, R.drawable.sailwinu53, R.drawable.sailwinu54,
            R.drawable.sailwinu55, R.drawable.sailwinu56, R.drawable.sailwinu57, R.drawable.sailwinu58, R.drawable.sailwinu59, R.drawable.sailwinu60,
            R.drawable.sailwinu61, R.drawable.sailwinu62, R.drawable.sailwinu63, R.drawable.sailwinu64, R.drawable.sailwinu65, R.drawable.sailwinu66,
            R.drawable.sailwinu67, R.drawable.sailwinu68, R.drawable.sailwinu69, R.drawable.sailwinu70, R.drawable.sailwinu71, R.drawable.sailwinu72,
            R.drawable.sailwinu73, R.drawable.sailwinu74, R.drawable.sailwinu75, R.drawable.sailwinu76, R.drawable.sailwinu77, R.drawable.sailwinu78,
            R.drawable.sailwinu79, R.drawable.sailwinu80, R.drawable.sailwinu81, R.drawable.sailwinu82, R.drawable.sailwinu83, R.drawable.sailwinu84,
            R.drawable.sailwinu85, R.drawable.sailwinu86, R.drawable.sailwinu87, R.drawable.sailwinu88, R.drawable.sailwinu89, R.drawable.sailwinu90,
            R.drawable.sailwinu91, R.drawable.sailwinu92, R.drawable.sailwinu93, R.drawable.sailwinu94, R.drawable.sailwinu95, R.drawable.sailwinu96,
            R.drawable.sailwinu97, R.drawable.sailwinu98, R.drawable.sailwinu99, R.drawable.sailwinu100, R.drawable.sailwinu101, R.drawable.sailwinu102,
            R.drawable.sailwinu103, R.drawable.sailwinu104, R.drawable.sailwinu105, R.drawable.sailwinu106, R.drawable.sailwinu107, R.drawable.sailwinu108,
            R.drawable.sailwinu109, R.drawable.sailwinu110, R.drawable.sailwinu111, R.drawable.sailwinu112, R.drawable.sailwinu113, R.drawable.sailwinu114,
            R.drawable.sailwinu115, R.drawable.sailwinu116, R.drawable.sailwinu117, R.drawable.sailwinu118, R.drawable.sailwinu119
    };

    /**
     * baseWidth and baseHeight are the screen size in pixels that the scale helpers measure
     * against the 1280x720 design; baseHeight starts at 0, so scaleHeight and the vertical margins
     * in applyLayoutScale give 0 until it is assigned.
     */
    public int baseWidth = 1280, baseHeight = 0, columns = 2;
    public long timeStamp = 0;
    public boolean initialized;
    public int dayOfMonth;
    /** The daily bonus (RojBonus3): today's day of the year and the streak slot, loaded at start. */
    public int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR), curentcollectDBcount;
    public String suitFirst = "H";
    public String suitSecond = "H";
    public int multiplier = 1;
    public int firstSlot = 0, secondSlot = 0, thirdSlot = 0, fourthSlot = 0;
    public boolean firstFlag = false, secondFlag = false, thirdFlag = false, fourthFlag = false;

    public long lastTime = 0;
    public int index = 0, counter = 0, offset = 0;
    // Table values HelpInfoActivity shows beside the lobby's betChips and variant.
    public long tableInfoValue, minimumChips, maxStake;
    // Set by SettingActivity's "how to play" before it opens the tutorial table.
    public boolean openTutorial;

    /**
     * setNames and chipAmounts are parallel by index: Set1 pairs with "550" and Set8 with
     * "100000050"; both hold 8 entries, so an index into them must stay within 0 to 7.
     */
    public String[] setNames = new String[]{"Set1", "Set2", "Set3", "Set4", "Set5", "Set6", "Set7", "Set8"};
    public String[] chipAmounts = new String[]{"550", "1550", "5050", "25050", "150050", "1500050", "10000050", "100000050"};
    public ArrayList<HashMap<String, String>> rowList = new ArrayList<HashMap<String, String>>();

    // The lobby's tables: setNames and their boot values, and the choice it hands to the game.
    public String tableNameKey = "table_name";
    /**
     * bootValues is the same array object as chipAmounts, not a copy, so writing an element
     * through either name changes what the other shows.
     */
    public String[] bootValues = chipAmounts;
    public int gameType = 1;
    public String variant = "H";
    public long betChips;
    public String tableName;


    /**
     * Encodes bmp as PNG, passes the bytes through Base64 and back, and decodes them with
     * inPurgeable set; a decoded bitmap over 100 pixels on either side is then scaled and
     * compressed again. A null bmp throws NullPointerException at the first compress.
     */
    public void shrinkBitmap(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

// снижаем качество изображения до 90%
        bmp.compress(Bitmap.CompressFormat.PNG, 90, stream);
        byte[] image = stream.toByteArray();

        System.out.println("byte array:" + image);

        String encoded = Base64.encodeToString(image, Base64.DEFAULT);
        byte[] decodedImage = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        bmp = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length, options);

// Я хочу, чтобы картинка была маленькой, сжимаем ее до 100*100 точек
        if (bmp.getHeight() > 100 || bmp.getWidth() > 100) {
            // Both sides go to 100 whatever the original ratio, so a 300x150 bitmap and a 120x40
            // one each become 100x100.
            bmp = Bitmap.createScaledBitmap(bmp, 100, 100, false);
// Сразу уменьшаем качество изображения до 50%
            ByteArrayOutputStream smallStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 50, smallStream);
            image = smallStream.toByteArray();
            System.gc();

// Код, который преобразует массив byte в строку
            Base64.encodeToString(image, Base64.NO_WRAP);
        }
    }


    // Scales sizes and margins given for a 1280x720 layout to the current screen.
    public void applyLayoutScale(View view, int height, int width, float marginLeft, float marginTop, float marginRight, float marginBottom) {
        ViewGroup.MarginLayoutParams marginParams;
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT and pass through
        // unchanged; any other width scales by baseWidth/1280, so 200 becomes 300 at baseWidth
        // 1920.
        if (width != -2 && width != -1) {
            int originalWidth = width;
            width = (width != 0 ? (getInstance().baseWidth * width) / 1280 : 0);
            int sameSize = (height == originalWidth) ? width : 0;
            if (height != -2 && height != -1) {
                // Height takes the width's scale factor, which keeps the aspect ratio: with
                // baseWidth 1920, 200x100 becomes 300x150. A zero height stays zero, and beside a
                // zero width the height scales by baseWidth/1280, the factor itself.
                height = (height != 0 ? (originalWidth != 0 ? (height * width) / originalWidth : (getInstance().baseWidth * height) / 1280) : sameSize);
            }
        } else if (height != -2 && height != -1) {
            // With the width left at MATCH_PARENT or WRAP_CONTENT, the height scales by baseWidth
            // alone; a zero baseWidth is replaced by 720 in the field itself, so later calls see
            // 720 too, and a height of 100 then becomes 56 (72000/1280 = 56.25).
            if (baseWidth == 0) {
                baseWidth = 720;
            }
            height = (int) (baseWidth * (float) height / 1280.0f);
        }
        // getLayoutParams returns null for a view that has no params yet; the resulting exception
        // is caught and printed, and the sizes are not applied.
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int[] size = {height, width};
        // Horizontal margins scale by baseWidth/1280 and vertical ones by baseHeight/720, both
        // read from the shared instance; at 1920x1080 a top margin of 36 becomes 54. Zero margins
        // skip the arithmetic and stay 0.
        marginLeft = (marginLeft == 0.0f) ? marginLeft : (getInstance().baseWidth * marginLeft) / 1280.0f;
        marginTop = (marginTop == 0.0f) ? marginTop : (getInstance().baseHeight * marginTop) / 720.0f;
        marginRight = (marginRight == 0.0f) ? marginRight : (getInstance().baseWidth * marginRight) / 1280.0f;
        marginBottom = (marginBottom == 0.0f) ? marginBottom : (getInstance().baseHeight * marginBottom) / 720.0f;
        // The view's params must be MarginLayoutParams, as FrameLayout and LinearLayout children
        // have; another params type throws ClassCastException here, outside the try.
        marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The casts truncate toward zero, so a scaled margin of 13.9 becomes 13.
        marginParams.leftMargin = (int) marginLeft;
        marginParams.topMargin = (int) marginTop;
        marginParams.rightMargin = (int) marginRight;
        marginParams.bottomMargin = (int) marginBottom;
    }

    /**
     * Float form of the width scale: 40 at baseWidth 1920 gives 60.0. A zero baseWidth is set to
     * 1280 in the field, which makes this and every later call return the value unchanged, whereas
     * applyLayoutScale falls back to 720.
     */
    public float scaleWidth(float value) {
        if (baseWidth == 0) {
            baseWidth = 1280;
        }
        return ((value * baseWidth) / 1280.f);
    }

    /**
     * Integer math truncates: 70 at baseWidth 1000 gives 54 (70000/1280 = 54.7). baseWidth is used
     * as it is, so 0 yields 0.
     */
    public int scaleWidthInt(int value) {
        return ((baseWidth * value) / 1280);
    }

    /**
     * Scales against the 720-pixel design height: 50 at baseHeight 1080 gives 75, and with
     * baseHeight at its initial 0 the result is 0.
     */
    public int scaleHeight(int value) {
        return ((baseHeight * value) / 720);
    }


    /**
     * Shows the dialog only if it is not already showing and, when its base context is an
     * Activity, only while that activity is neither finishing nor destroyed. Any Exception along
     * the way, including a context that is not a ContextWrapper, is caught and printed, so none
     * escapes to the caller.
     */
    public static final void showDialogSafely(Dialog dialog) {
        try {
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            // Dialog wraps the context it was built with in a themed wrapper, so for a dialog
            // built as in showAlertDialog one unwrap reaches the activity passed to its
            // constructor.
            Context context = contextWrapper.getBaseContext();
            // A non-Activity context has no lifecycle to check, so only the already-showing test
            // guards the show.
            if (!(context instanceof Activity)) {
                try {
                    if (dialog.isShowing()) {
                        return;
                    }
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                String mssg2 = "_ERROR_DIALOG c1 : " + !((Activity) context).isFinishing();
                String mssg3 = "_ERROR_DIALOG c2 : " + !((Activity) context).isDestroyed();
                String mssg4 = "_ERROR_DIALOG c2 : " + !dialog.isShowing();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Showing a dialog for a finishing or destroyed activity can throw
            // WindowManager.BadTokenException, so those cases return quietly; a dialog that is
            // already showing is left as it is.
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()
                    || dialog.isShowing()) {
                return;
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of showDialogSafely: dismisses only a showing dialog, and for an Activity context
     * only while that activity is alive; a dialog whose activity is finishing or destroyed is left
     * untouched, and exceptions are printed rather than thrown.
     */
    public static final void dismissDialogSafely(Dialog dialog) {
        try {
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            Context context = contextWrapper.getBaseContext();
            if (!(context instanceof Activity)) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()
                    || !dialog.isShowing()) {
                return;
            }
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static AppHelper getInstance() {
        if (instance == null)
            instance = new AppHelper();

        // Runs on every call, not just the first: it installs a permit-all StrictMode policy on
        // the calling thread, which lifts checks such as disk and network access on the main
        // thread.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return instance;
    }

    public AdManager getAdHelper() {
        return adHelper;
    }

    /**
     * Builds and shows a non-cancelable popup with header as the title and message as the body.
     * Sizes follow the 1280x720 design scaled by baseWidth and baseHeight, while text sizes go
     * through PreferenceManager.scaler rather than this object.
     */
    public void showAlertDialog(final Activity activity, boolean showAd, boolean showChipsButton, String message, String header) {
        final Dialog alertDialog = new Dialog(activity, R.style.Transparent);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_dialog_small);
        // Back presses and outside touches leave the popup open, so the close icon and button4,
        // when shown, are the only ways to dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final SoundPlayer sounds = SoundPlayer.create(activity.getApplicationContext());
        FontLoader fontLoader = new FontLoader(activity.getAssets());

        FrameLayout mainFrame = (FrameLayout) alertDialog.findViewById(R.id.main_frame);
        LinearLayout mainLinear = (LinearLayout) alertDialog.findViewById(R.id.main_linear);
        TextView title = (TextView) alertDialog.findViewById(com.karumi.dexter.R.id.title);
        ImageView line = (ImageView) alertDialog.findViewById(R.id.line);
        TextView messageView = (TextView) alertDialog.findViewById(com.karumi.dexter.R.id.message);
        Button okButton = (Button) alertDialog.findViewById(R.id.button1);
        Button buyChipsButton = (Button) alertDialog.findViewById(R.id.button2);
        Button button4 = (Button) alertDialog.findViewById(R.id.button4);
        ImageView close = (ImageView) alertDialog.findViewById(R.id.close);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.scaler.scaleWidth(40.0F));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.scaler.scaleWidth(30.0F));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.scaler.scaleWidth(30.0F));
        buyChipsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.scaler.scaleWidth(30.0F));
        button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, PreferenceManager.scaler.scaleWidth(30.0F));

        title.setTypeface(fontLoader.typeface);
        messageView.setTypeface(fontLoader.typeface);
        okButton.setTypeface(fontLoader.typeface);
        buyChipsButton.setTypeface(fontLoader.typeface);
        button4.setTypeface(fontLoader.typeface);
        // Concatenating with "" turns a null header or message into the text "null" instead of
        // failing.
        title.setText("" + header);
        messageView.setText("" + message);
        okButton.setText("Ok");
        // okButton stays hidden in every case and gets no click listener; button4 is the Ok button
        // the user can see.
        okButton.setVisibility(View.GONE);
        buyChipsButton.setText("Buy Chips");
        buyChipsButton.setVisibility(View.GONE);
        button4.setText("Ok");

        {
            // A 700x360 design box centred in the dialog: at 1920x1080 it is 1050x540.
            FrameLayout.LayoutParams mainFrameParams = new FrameLayout.LayoutParams(700 * baseWidth / 1280, 360 * baseHeight / 720, Gravity.CENTER);
            mainFrame.setLayoutParams(mainFrameParams);

            FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) close.getLayoutParams();
            // A square close icon of 70 design units with 10-unit top and right margins, all
            // scaled by width.
            closeParams.height = closeParams.width = PreferenceManager.scaler.scaleWidthInt(70);
            closeParams.topMargin = PreferenceManager.scaler.scaleWidthInt(10);
            closeParams.rightMargin = PreferenceManager.scaler.scaleWidthInt(10);

            FrameLayout.LayoutParams mainLinearParams = new FrameLayout.LayoutParams(
                    650 * baseWidth / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mainLinear.setLayoutParams(mainLinearParams);

            // The divider keeps a 160:5 ratio: at baseWidth 1920 it is 495 wide and 495*5/160 = 15
            // high. Its 15-pixel margins are raw pixels and do not scale.
            int lineWidth = 330 * baseWidth / 1280;
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineWidth, lineWidth * 5 / 160);
            lineParams.bottomMargin = 15;
            lineParams.topMargin = 15;
            // LayoutHelper.applyLayout receives the divider and its params and returns the params
            // given to the message, whose vertical margins then scale with baseHeight from 50 and
            // 35 design units.
            LinearLayout.LayoutParams messageParams = LayoutHelper.applyLayout(line, lineParams,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            messageParams.topMargin = 50 * baseHeight / 720;
            messageParams.bottomMargin = 35 * baseHeight / 720;
            messageView.setLayoutParams(messageParams);

            // Buttons keep the 177:77 design ratio: at baseWidth 1920 they are 265x115, with a
            // margin of a fifth of the height, 23.
            int buttonWidth = 177 * baseWidth / 1280;
            int buttonHeight = buttonWidth * 77 / 177;
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            int margin = buttonHeight / 5;
            buttonParams.leftMargin = margin;
            buttonParams.topMargin = margin;

            // okButton and button4 share one LayoutParams object, so changing it for one changes
            // both.
            okButton.setLayoutParams(buttonParams);
            button4.setLayoutParams(buttonParams);

            LinearLayout.LayoutParams buyChipsParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            buyChipsParams.topMargin = margin;
            // buyChipsButton gets its own params, with a left margin of a tenth of the button
            // width, 26 at baseWidth 1920.
            buyChipsParams.leftMargin = buttonWidth / 10;
            buyChipsButton.setLayoutParams(buyChipsParams);
        }

        // showChipsButton controls button4; buyChipsButton stays hidden in every case.
        buyChipsButton.setVisibility(View.GONE);
        if (showChipsButton)
            button4.setVisibility(View.VISIBLE);
        else
            button4.setVisibility(View.GONE);

        // The click sound plays before the dismissal, and dismissDialogSafely skips the dismiss if
        // the activity is already finishing.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sounds.playSound(SoundPlayer.CLICK);
                dismissDialogSafely(alertDialog);
            }
        });

        // The button is hidden, so this listener runs only if something makes it visible; it
        // dismisses first and then plays the popup sound.
        buyChipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialogSafely(alertDialog);
                sounds.playSound(SoundPlayer.POPUP);
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sounds.playSound(SoundPlayer.CLICK);
                dismissDialogSafely(alertDialog);
            }
        });
        // Goes through showDialogSafely, so an activity that is finishing by now gets no dialog
        // and no exception.
        showDialogSafely(alertDialog);
    }

    /**
     * Gives true only when the active network is in the CONNECTED state; a null context, no active
     * network, or a network still connecting all give false. The ConnectivityManager call needs
     * the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }
}
