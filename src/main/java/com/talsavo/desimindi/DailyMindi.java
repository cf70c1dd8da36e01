/*
 * Tracks five daily quests by combining a JSON quest list, read from the asset quest_daily.json,
 * with per-day counters kept in PreferenceManager's shared preferences. Indices 0 to 4 each map to
 * one progress key and one claim key. addProgress raises both counters, getRemaining subtracts
 * progress from a limit that PreferenceManager supplies, and the claim count picks the current
 * tier in a quest's targets and rewards arrays. getTarget, getReward, getRemainingCapped and
 * isClaimable build on one another, so the JSON ids and the preference keys must agree across all
 * of them. The asset is read through BonusActivity.instance, so that activity must exist before
 * construction.
 */
package com.talsavo.desimindi;

import android.content.Context;
import android.util.Log;

import com.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.internal.AppHelper;

public class DailyMindi {
    /**
     * Raw asset text, or null when loadJson fails.
     */
    public String questJson;
    /**
     * Each element is found by its id field, matched against the quest index 0 to 4, not by its
     * position in the array.
     */
    public JSONArray quests = new JSONArray();

    /**
     * If the asset cannot be read or parsed, quests is left empty and every later lookup ends in
     * its fallback value.
     */
    public DailyMindi(Context ctx) {
        // The ctx argument is not used; the text comes from loadJson, which reads through
        // BonusActivity.instance.
        questJson = loadJson();
        try {
            quests = new JSONArray(questJson);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("DailyMindi","111");
        }
        catch (Exception e) {
            // Parsing a null text fails with an exception other than JSONException, so a failed
            // read ends up in this handler.
            Log.e("DailyMindi","222");
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset with a single read call into a buffer sized by available(), then
     * decodes it as UTF-8. An IOException returns null at once; any other exception also leaves
     * json null, and that null is returned at the end.
     */
    public String loadJson() {
        String json = null;
        try {
            // A null BonusActivity.instance throws here, the generic handler catches it, and the
            // method returns null.
            InputStream is = BonusActivity.instance.getAssets().open("quest_daily.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the quest's limit from PreferenceManager minus today's progress count; for example,
     * a limit of 10 with 3 done gives 7. The result is negative when progress exceeds the limit,
     * and 0 for any index outside 0 to 4.
     */
    public int getRemaining(int index) {

        int limit = 0;
        int done = 0;
        int total = 0;

        switch (index) {
            case 0:
                limit = PreferenceManager.getQuestMindicourt();
                // The progress keys in this switch must match the ones addProgress writes for the
                // same index.
                done = PreferenceManager.prefs.getInt("quest_mindicourt_today", 0);
                total = limit - done;
                break;
            case 1:
                limit = PreferenceManager.getQuestWongame();
                done = PreferenceManager.prefs.getInt("quest_won_today", 0);
                total = limit - done;
                break;
            case 2:
                limit = PreferenceManager.getQuestOfferwall();
                done = PreferenceManager.prefs.getInt("quest_offerwall_today", 0);
                total = limit - done;
                break;
            case 3:
                limit = PreferenceManager.getQuestWatchvideo();
                done = PreferenceManager.prefs.getInt("quest_watchvideo_today", 0);
                total = limit - done;
                break;
            case 4:
                limit = PreferenceManager.getQuestShare();
                done = PreferenceManager.prefs.getInt("quest_share_today", 0);
                total = limit - done;
                break;
            default:
                break;
        }
        return total;
    }
    /**
     * Reads today's claim count for the quest. These key spellings must match the ones in
     * addProgress, and an unknown index gives 0.
     */
    public int getClaimCount(int index){
        if (index == 0){
            return PreferenceManager.prefs.getInt("quest_mindicourt_calim_today", 0);
        }
        else if (index == 1){
            return PreferenceManager.prefs.getInt("quest_won_calim_today", 0);
        }
        else if (index == 2){
            return PreferenceManager.prefs.getInt("quest_offer_calim_today", 0);
        }
        else if (index == 3){
            return PreferenceManager.prefs.getInt("quest_video_calim_today", 0);
        }
        else if (index == 4){
            return PreferenceManager.prefs.getInt("quest_share_calim_today", 0);
        }
        return 0;
    }

    /**
     * Adds progress to the quest's progress count and raises its claim count by exactly one,
     * whatever progress is, so each call also moves the quest on to its next tier. An index
     * outside 0 to 4 changes nothing, and a negative progress lowers the count.
     */
    public void addProgress(int index, int progress){
        if (index == 0) {
            int progressCount = PreferenceManager.prefs.getInt("quest_mindicourt_today", 0);
            progressCount += progress;
            // Each of the two writes is committed on its own with commit(), which writes
            // synchronously before the next read.
            PreferenceManager.editor.putInt("quest_mindicourt_today", progressCount).commit();
            int claimCount = PreferenceManager.prefs.getInt("quest_mindicourt_calim_today", 0);
            claimCount += 1;
            PreferenceManager.editor.putInt("quest_mindicourt_calim_today", claimCount).commit();
        } else if (index == 1) {
            int progressCount = PreferenceManager.prefs.getInt("quest_won_today", 0);
            progressCount += progress;
            PreferenceManager.editor.putInt("quest_won_today", progressCount).commit();

            int claimCount = PreferenceManager.prefs.getInt("quest_won_calim_today", 0);
            claimCount += 1;
            PreferenceManager.editor.putInt("quest_won_calim_today", claimCount).commit();
        }
        else if (index == 2) {
            int progressCount = PreferenceManager.prefs.getInt("quest_offerwall_today", 0);
            progressCount += progress;
            PreferenceManager.editor.putInt("quest_offerwall_today", progressCount).commit();
            int claimCount = PreferenceManager.prefs.getInt("quest_offer_calim_today", 0);
            claimCount += 1;
            PreferenceManager.editor.putInt("quest_offer_calim_today", claimCount).commit();
        }
        else if (index == 3) {
            int progressCount = PreferenceManager.prefs.getInt("quest_watchvideo_today", 0);
            progressCount += progress;
            PreferenceManager.editor.putInt("quest_watchvideo_today", progressCount).commit();
            int claimCount = PreferenceManager.prefs.getInt("quest_video_calim_today", 0);
            claimCount += 1;
            PreferenceManager.editor.putInt("quest_video_calim_today", claimCount).commit();
        }
        else if (index == 4) {
            int progressCount = PreferenceManager.prefs.getInt("quest_share_today", 0);
            progressCount += progress;
            PreferenceManager.editor.putInt("quest_share_today", progressCount).commit();
            int claimCount = PreferenceManager.prefs.getInt("quest_share_calim_today", 0);
            claimCount += 1;
            PreferenceManager.editor.putInt("quest_share_calim_today", claimCount).commit();
        }
    }

    /**
     * Limits the remaining count to the current tier's target: with target 5, remaining 7 gives 5
     * and remaining 3 gives 3.
     */
    public int getRemainingCapped(int index) {
        int remaining = getRemaining(index);
        int target = getTarget(index);
        if (remaining>target)
            return target;
        else
            return remaining;
    }

    /**
     * Picks the target of the tier given by today's claim count. With targets [3, 5, 10], a claim
     * count of 1 gives 5, and a count of 3 or more stays on the last value, 10.
     */
    public int getTarget(int index) {
        getRemaining(index);
        int claimCount = getClaimCount(index);
        int target = 0;
        try {
            JSONObject quest = new JSONObject();
            // The first element whose id equals index is used. If none matches, quest stays an
            // empty object and the array lookups below throw.
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targetArr = quest.getJSONArray(AppHelper.KEY_TARGETS);
            JSONArray rewardArr = quest.getJSONArray(AppHelper.KEY_REWARDS);
            if (claimCount < targetArr.length()) {
                target = targetArr.getInt(claimCount);
                // If rewards has no entry at this position, the JSONException is caught after
                // target is already set, so that target is still returned.
                rewardArr.getInt(claimCount);
                return target;
            } else {
                target = targetArr.getInt(targetArr.length()-1);
                rewardArr.getInt(rewardArr.length()-1);
                return target;
            }
        } catch (JSONException e) {
            // A missing quest, a missing field or an empty targets array ends here, giving 0
            // unless target was already set.
            e.printStackTrace();
        }
        return target;
    }


    /**
     * Mirrors getTarget but returns the reward tier: with rewards [50, 100, 200], a claim count of
     * 1 gives 100 and 3 or more gives 200. The branch is still chosen by the length of targets,
     * and targets is read first, so a targets array lacking that position gives 0.
     */
    public int getReward(int index) {
        getRemaining(index);
        int claimCount = getClaimCount(index);
        int reward = 0;
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targetArr = quest.getJSONArray(AppHelper.KEY_TARGETS);
            JSONArray rewardArr = quest.getJSONArray(AppHelper.KEY_REWARDS);
            if (claimCount < targetArr.length()) {
                targetArr.getInt(claimCount);
                reward = rewardArr.getInt(claimCount);
                return reward;
            } else {
                targetArr.getInt(targetArr.length()-1);
                reward = rewardArr.getInt(rewardArr.length()-1);
                return reward;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reward;
    }

    /**
     * Returns the title of the quest whose id equals index, or an empty string when no quest
     * matches or the title is missing.
     */
    public String getTitle(int index) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            return quest.getString(AppHelper.KEY_TITLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same lookup as getTitle, for the description field.
     */
    public String getDescription(int index) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            return quest.getString(AppHelper.KEY_DESCRIPTION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same lookup as getTitle, for the icon field, returned as stored.
     */
    public String getIcon(int index) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            return quest.getString(AppHelper.KEY_ICON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * True once claims reach the number of target tiers. Any failure, including quests being empty,
     * gives false.
     */
    public boolean isFinished(int index) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            int claim = getClaimCount(index);
            int total = quest.getJSONArray(AppHelper.KEY_TARGETS).length();
            return claim >= total;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Gives false once every tier is claimed. Otherwise it is true exactly when the capped
     * remaining count equals the current target, which holds when remaining is at least the
     * target: target 5 with remaining 7 gives true, and remaining 3 gives false.
     */
    public boolean isClaimable(int index){
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                if (index == quests.getJSONObject(i).getInt(AppHelper.KEY_ID)) {
                    quest = quests.getJSONObject(i);
                    break;
                }
            }
            int claim = getClaimCount(index);
            int total = quest.getJSONArray(AppHelper.KEY_TARGETS).length();

            // Lookup failures are only logged; they fall through to the comparison below rather
            // than returning false.
            if (claim >= total)
                return false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (getRemainingCapped(index) == getTarget(index))
            return true;
        else
            return false;
    }

}
