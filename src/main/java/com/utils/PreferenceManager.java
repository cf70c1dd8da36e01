/*
 * Keeps app settings and counters in one private SharedPreferences file, opened when this
 * Application subclass is created. onCreate stores the file and a single editor in static fields;
 * the static getters read named keys with fixed defaults and each setter writes and commits
 * synchronously. Every accessor except getFirstTimePlus and setFirstTimePlus throws if called
 * before onCreate, because the static fields are still null. Compact formatting for chip amounts
 * and short display names sits alongside, and onCreate also copies the stored collect count into
 * AppHelper and registers activity lifecycle callbacks.
 */
package com.utils;

import android.app.Application;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import ads.internal.AppHelper;
import ads.internal.LifecycleCallbacks;

public class PreferenceManager extends Application {
    /**
     * Null until onCreate runs.
     */
    public static SharedPreferences preferences;
    /**
     * One editor shared by every setter; each commit writes to disk on the calling thread and its
     * boolean result is ignored.
     */
    public static SharedPreferences.Editor editor;
    /**
     * Taken from AppHelper.getInstance() when this class is initialised, before onCreate.
     */
    public static AppHelper sharedHelper = AppHelper.getInstance();
    /**
     * Another name for the same AppHelper instance as sharedHelper.
     */
    public static AppHelper scaler = sharedHelper;
    public static SharedPreferences prefs;

    public static boolean isDbCollected() {
        // The mixed-case key must match exactly what setDbCollected writes.
        return preferences.getBoolean("SetDBcollected", false);
    }

    public static void setDbCollected(boolean isCollected) {
        editor.putBoolean("SetDBcollected", isCollected).commit();
    }

    /**
     * Billions or millions are kept to the tenth by integer division, so 2,500,000 gives "2.5 M",
     * 2,590,000 "2.5 M" and 2,000,000 "2 M", with a point in every locale. Values below one million
     * are grouped, so 999,999 gives "999,999". On any exception the plain digits are returned.
     */
    public static String formatCompact(long amount) {
        try {
            if (amount >= 1000000000) {
                long whole = amount / 1000000000;
                // tenths includes the whole part, e.g. 1,250,000,000 gives whole 1 and tenths 12,
                // so its last digit 2 becomes 1.2 and the result is "1.2 B".
                long tenths = amount / 100000000;
                // A zero tenths digit gives a whole number, e.g. 3,040,000,000 gives tenths 30 and
                // "3 B".
                if (tenths % 10 == 0)
                    return (tenths / 10) + " B";
                else {
                    // whole plus the digit over 10 can carry binary noise; formatting to at most
                    // two decimals and parsing back yields a double that prints as, e.g., 1.2.
                    double value = Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(whole + tenths % 10 / 10.0));
                    return value + " B";
                }
            } else if (amount >= 1000000) {
                long whole = amount / 1000000;
                long tenths = amount / 100000;
                if (tenths % 10 == 0)
                    return (tenths / 10) + " M";
                else {
                    double value = Double.valueOf(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(whole + tenths % 10 / 10.0));
                    return value + " M";
                }
            } else
                return formatNumber(String.valueOf(amount));
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(amount);
        }
    }

    /**
     * null or the literal text "null" count as 0; any other non-numeric text makes Long.valueOf
     * throw NumberFormatException, which formatCompact catches but other callers receive.
     */
    public static String formatNumber(String number) {
        if (number == null || number.equals("null"))
            number = "0";
        return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(number));
    }

    /**
     * Keeps the first word and the initial of the second, e.g. "Ann Lee Smith" gives "Ann L."; a
     * single word is returned as split, and a null input throws inside the try and comes back
     * unchanged as null.
     */
    public static String formatShortName(String str) {
        try {
            String[] split = str.split("\\s+");
            String name = split[0];
            if (split.length >= 2)
                name = split[0] + " " + split[1].charAt(0) + ".";
            return name;
        } catch (Exception e) {
            return str;
        }
    }

    public static void setChips(long chips) {
        editor.putLong("CHIPS", chips).commit();
    }

    public static long getChips() {
        // A fresh install starts with 15000 chips.
        return preferences.getLong("CHIPS", 15000);
    }

    public static boolean isPushNotifications() {
        return preferences.getBoolean("PushNotifications", true);
    }

    public static boolean isSound() {
        return preferences.getBoolean("SOUND", true);
    }

    public static void setSound(boolean sound) {
        editor.putBoolean("SOUND", sound).commit();
    }

    public static boolean isVibrate() {
        return preferences.getBoolean("VIBRATE", true);
    }

    public static void setVibrate(boolean vibrate) {
        editor.putBoolean("VIBRATE", vibrate).commit();
    }

    // The table reads the sound and vibration settings under these names.
    public static boolean isSoundOn() {
        return isSound();
    }

    public static boolean isVibrateOn() {
        return isVibrate();
    }

    // The game type the lobby chose, kept in AppHelper.gameType.
    public static int getGameType() {
        // Read from the shared AppHelper instance, not from the preferences file, so the value is
        // not kept across restarts here.
        return sharedHelper.gameType;
    }

    public static void setInstallDay(int day) {
        editor.putInt("INSTALL_DAY", day).commit();
    }

    public static int getInstallDay() {
        // 0 means no install day has been stored yet.
        return preferences.getInt("INSTALL_DAY", 0);
    }

    public static void setInstallYear(int year) {
        editor.putInt("INSTALL_YEAR", year).commit();
    }

    public static int getFirstTime() {
        return preferences.getInt("FIRST_TIME", 0);
    }

    public static void setFirstTime(int day) {
        editor.putInt("FIRST_TIME", day).commit();
    }

    public static int getFirstTimePlus() {
        // The only getter that checks for onCreate having run, returning 0 before it.
        int firstTime = 0;
        if (preferences != null)
            firstTime = preferences.getInt("FIRST_TIME_PLUS", 0);
        return firstTime;
    }

    public static void setFirstTimePlus(int day) {
        // Before onCreate the editor is null; the resulting exception is caught and logged, so the
        // value is silently not stored.
        try {
            editor.putInt("FIRST_TIME_PLUS", day).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getDate() {
        return preferences.getInt("DATE", 0);
    }

    public static void setDate(int date) {
        editor.putInt("DATE", date).commit();
    }

    public static int getLaunchCount() {
        return preferences.getInt("LAUNCH_COUNT", 0);
    }

    public static void setLaunchCount(int launchCount) {
        editor.putInt("LAUNCH_COUNT", launchCount).commit();
    }

    public static int getTotalLaunchCount() {
        return preferences.getInt("TOTAL_LAUNCH_COUNT", 0);
    }

    public static void setTotalLaunchCount(int totalLaunchCount) {
        editor.putInt("TOTAL_LAUNCH_COUNT", totalLaunchCount).commit();
    }

    public static String getId() {
        // A fixed fallback id is returned while no ID has been stored.
        return preferences.getString("ID", "ifjaffiggb7777");
    }

    public static String getUserName() {
        return preferences.getString("USER_NAME", "Me");
    }

    public static void setUserName(String userName) {
        editor.putString("USER_NAME", userName).commit();
    }

    public static String getUserPicture() {
        // An empty string means no picture has been stored.
        return preferences.getString("USER_PICTURE", "");
    }

    public static boolean isPurchase() {
        return preferences.getBoolean("PURCHASE", false);
    }

    public static int getDbCollectCount() {
        return preferences.getInt("DB_COLLECT_COUNT", 0);
    }

    public static void setDbCollectCount(int dbCollectCount) {
        editor.putInt("DB_COLLECT_COUNT", dbCollectCount).commit();
    }

    public static int getDbDate() {
        return preferences.getInt("DB_DATE", 0);
    }

    public static void setDbDate(int dbDate) {
        editor.putInt("DB_DATE", dbDate).commit();
    }

    public static int getQuestWatchvideo() {
        return preferences.getInt("quest_watchvideo", 0);
    }

    public static void setQuestWatchvideo(int questWatchvideo) {
        editor.putInt("quest_watchvideo", questWatchvideo).commit();
    }

    public static int getQuestOfferwall() {
        return preferences.getInt("quest_offerwall", 0);
    }

    public static int getQuestWongame() {
        return preferences.getInt("quest_wongame", 0);
    }

    public static int getQuestMindicourt() {
        return preferences.getInt("quest_mindicourt", 0);
    }

    public static int getQuestShare() {
        return preferences.getInt("quest_share", 0);
    }

    public static void setQuestWatchvideoToday(int questWatchvideoToday) {
        editor.putInt("quest_watchvideo_today", questWatchvideoToday).commit();
    }

    public static void setQuestOfferwallToday(int questOfferwallToday) {
        editor.putInt("quest_offerwall_today", questOfferwallToday).commit();
    }

    public static void setQuestWonToday(int questWonToday) {
        editor.putInt("quest_won_today", questWonToday).commit();
    }

    public static void setQuestMindicourtToday(int questMindicourtToday) {
        editor.putInt("quest_mindicourt_today", questMindicourtToday).commit();
    }

    public static void setQuestShareToday(int questShareToday) {
        editor.putInt("quest_share_today", questShareToday).commit();
    }

    public static void setQuestWatchvideoClaimCount(int questWatchvideoClaimCount) {
        // The "calim" spelling in these keys must stay as written, or values already stored under
        // them stop being read.
        editor.putInt("quest_video_calim_today", questWatchvideoClaimCount).commit();
    }

    public static void setQuestMindicourtClaimToday(int questMindicourtClaimToday) {
        editor.putInt("quest_mindicourt_calim_today", questMindicourtClaimToday).commit();
    }

    public static void setQuestShareClaimToday(int questShareClaimToday) {
        editor.putInt("quest_share_calim_today", questShareClaimToday).commit();
    }

    public static void setQuestOfferClaimToday(int questOfferClaimToday) {
        editor.putInt("quest_offer_calim_today", questOfferClaimToday).commit();
    }

    public static void setQuestWonClaimToday(int questWonClaimToday) {
        editor.putInt("quest_won_calim_today", questWonClaimToday).commit();
    }

    @Override
    public void onCreate() {
        // preferences must be opened before the editor and before getDbCollectCount, which both
        // dereference it.
        super.onCreate();
        // Changing the file name or any key string below orphans values
        // already stored on devices.
        preferences = getSharedPreferences("MindiOfflinePreference", MODE_PRIVATE);
        prefs = preferences;
        editor = preferences.edit();
        // Copies the stored collect count into the shared helper once at start-up; later calls to
        // setDbCollectCount do not update this copy.
        sharedHelper.curentcollectDBcount = getDbCollectCount();
        try {
            // A failure to register is logged and start-up continues without the callbacks.
            registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
