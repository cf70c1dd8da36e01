/*
 * Serves lifetime quest data from a JSON asset in which each quest has an id, text fields, and two
 * parallel arrays holding per-tier targets and rewards. getQuestProgress returns how many tiers
 * have been claimed, and that number indexes the arrays in getQuestTarget and getQuestReward.
 * getQuestCounter returns the raw activity count, which is checked against the target.
 * advanceQuest writes preferences to move a quest to its next tier, so later reads of its target,
 * reward and finished state shift with it. Quest lookups use the array parsed at construction,
 * while progress and counters read PreferenceManager state, which must be ready before any call.
 */
package com.talsavo.desimindi;

import android.content.Context;

import com.utils.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.internal.AppHelper;

/**
 * Each instance reads and parses the asset once and keeps the parsed array for its lifetime
 * without reloading it.
 */
public class LifeTimeMindi {

    /**
     * Field initializers run before the constructor body, so the asset is read through
     * BonusActivity.instance, not the passed context. BonusActivity.instance must be set before
     * construction.
     */
    public String json = readQuestJson();
    /**
     * Starting empty means a parse failure leaves a zero-length array rather than null.
     */
    public JSONArray quests = new JSONArray();

    public LifeTimeMindi(Context context) {
        try {
            // If the asset could not be read or parsed, quests stays empty, and every lookup below
            // falls back to its default.
            quests = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Quest counter capped at the current target
    public int getClampedProgress(int index) {
        // Example: with a target of 10 and a counter of 12 this returns 10, which lets
        // isQuestFinished test plain equality against the target.
        int progress  = getQuestCounter(index);
        int maxProgress  = getQuestTarget(index );
        if (progress > maxProgress ) {
            return maxProgress;
        }
        return progress ;

    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes it as UTF-8.
     * An IOException returns null, and because the field initializer calls this method, that null
     * is what the constructor then tries to parse.
     */
    public String readQuestJson() {
        String json = null;
        try {
            InputStream is = BonusActivity.instance.getAssets().open("quest_lifetime.json");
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
     * Returns the activity count the current tier needs. The claimed-tier count d indexes the time
     * array, and once d passes the end, the last entry keeps being used. Example: with targets
     * [5,10,20], d of 1 gives 10 and d of 3 or more gives 20. A missing quest or key is caught as
     * a JSONException and yields 0.
     */
    public int getQuestTarget(int index) {
        int delta = getQuestCounter(index);
        int amount = 0;
        int reward;
        int d = getQuestProgress( index);
        try {
            JSONObject quest = new JSONObject();
            // The loop only checks that some entry carries this id; the object actually read is
            // the one at array position index. The asset's ids must therefore line up with their
            // positions for the intended quest to be used. When no id matches, quest stays empty,
            // and the getJSONArray call throws.
            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }
            JSONArray timeColor = quest.getJSONArray(AppHelper.arrayTimeKey);
            JSONArray rewardColor = quest.getJSONArray(AppHelper.arrayRewardKey);

            // Both arrays are read at the same tier d, so the reward array has to be at least as
            // long as the time array. In the else branch, each array falls back to its own last
            // entry.
            if (d < timeColor.length()){
                amount = timeColor.getInt(d);
                reward = rewardColor.getInt(d);

            }else{
                amount = timeColor.getInt(timeColor.length() -1);
                reward = rewardColor.getInt(rewardColor.length() -1);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return amount;
    }
    public String getQuestTitle(int index) {
        String title="";
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }
            // Uses the same id lookup as getQuestTarget. The title is read from the
            // taskCompleteKey entry, and a missing key or unmatched id leaves the empty string.
            title = quest.getString(AppHelper.taskCompleteKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }
    public String getQuestDescription(int index) {
        String description="";
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }
            // The description is read from the taskNameKey entry, and any lookup failure leaves it
            // empty.
            description = quest.getString(AppHelper.taskNameKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return description;
    }
    public String getQuestImage(int index) {
        String image="";
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }
            // The image name is read from the taskSortNameKey entry, and any lookup failure leaves
            // it empty.
            image = quest.getString(AppHelper.taskSortNameKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Selects the tier exactly as getQuestTarget does but returns the reward entry instead.
     * Example: with rewards [50,100,200] and d of 5, this gives 200. Any JSON failure returns 0.
     */
    public int getQuestReward(int index) {
        int delta = getQuestCounter(index);
        int amount = 0;
        int reward=0;
        int d = getQuestProgress( index);
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }
            JSONArray timeColor = quest.getJSONArray(AppHelper.arrayTimeKey);
            JSONArray rewardColor = quest.getJSONArray(AppHelper.arrayRewardKey);

            if (d < timeColor.length()){
                amount = timeColor.getInt(d);
                reward = rewardColor.getInt(d);

            }else{
                amount = timeColor.getInt(timeColor.length() -1);
                reward = rewardColor.getInt(rewardColor.length() -1);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reward;
    }
    /**
     * Only ids 0 to 5 store a claimed-tier count, each under its own key. Every other id returns
     * 0, which always points at the first tier.
     */
    public int getQuestProgress(int taskID) {
        if (taskID == 0) return PreferenceManager.preferences.getInt("quest_mindicourt_calim_life", 0);
        if (taskID == 1) return PreferenceManager.preferences.getInt("quest_won_calim_life", 0);
        if (taskID == 2) return PreferenceManager.preferences.getInt("quest_offer_calim_life", 0);
        if (taskID == 3) return PreferenceManager.preferences.getInt("quest_video_calim_life", 0);
        if (taskID == 4) return PreferenceManager.preferences.getInt("quest_share_calim_life", 0);
        if (taskID == 5) return PreferenceManager.preferences.getInt("quest_removeads_calim_life", 0);

        return 0;
    }
    /**
     * Ids 0 to 4 come from PreferenceManager accessors, ids 5 to 9 from stored ints that default
     * to 0, and any other id gives 0.
     */
    public int getQuestCounter(int taskID) {
        if (taskID == 0) return PreferenceManager.getQuestMindicourt ( );
        if (taskID == 1) return PreferenceManager.getQuestWongame ( );
        if (taskID == 2) return PreferenceManager.getQuestOfferwall ( );
        if (taskID == 3) return PreferenceManager.getQuestWatchvideo ( );
        if (taskID == 4) return PreferenceManager.getQuestShare ( );
        if (taskID == 5) return PreferenceManager.preferences.getInt("quest_RemoveAds", 0);
        if (taskID == 6) return PreferenceManager.preferences.getInt("quest_PackOneDoller", 0);
        if (taskID == 7) return PreferenceManager.preferences.getInt("quest_PackThreeDoller", 0);
        if (taskID == 8) return PreferenceManager.preferences.getInt("quest_PackFiveDoller", 0);
        if (taskID == 9) return PreferenceManager.preferences.getInt("quest_PackTenDoller", 0);

        return 0;
    }

    /**
     * For ids 0 to 5 this increments the stored tier count, which moves the target and reward to
     * the next array entry. The activity counter is not reset here, so the next tier is measured
     * against the same running count. For ids 6 to 9 it sets that pack's flag to true and zeroes
     * its counter.
     */
    public void advanceQuest(int taskID) {
        if (taskID == 0) {
            int progress  = PreferenceManager.preferences.getInt("quest_mindicourt_calim_life", 0);
            progress++;
            // commit() writes synchronously, so a read made right after this call sees the new
            // tier count.
            PreferenceManager.editor.putInt("quest_mindicourt_calim_life", progress).commit();
        }
        if (taskID == 1){
            int progress  = PreferenceManager.preferences.getInt("quest_won_calim_life", 0);
            progress++;
            PreferenceManager.editor.putInt("quest_won_calim_life", progress).commit();
        }
        if (taskID == 2){
            int progress  = PreferenceManager.preferences.getInt("quest_offer_calim_life", 0);
            progress++;
            PreferenceManager.editor.putInt("quest_offer_calim_life", progress).commit();
        }
        if (taskID == 3){
            int progress  = PreferenceManager.preferences.getInt("quest_video_calim_life", 0);
            progress++; 
            PreferenceManager.editor.putInt("quest_video_calim_life", progress).commit();
        }
        if (taskID == 4){
            int progress  = PreferenceManager.preferences.getInt("quest_share_calim_life", 0);
            progress++;
            PreferenceManager.editor.putInt("quest_share_calim_life", progress).commit();
        }
        if (taskID == 5) {
            int progress  = PreferenceManager.preferences.getInt("quest_removeads_calim_life", 0);
            progress++;
            PreferenceManager.editor.putInt("quest_removeads_calim_life", progress).commit();
        }
        if( taskID == 6){
            // Once this flag is stored as true, isQuestFinished returns false for this pack.
            PreferenceManager.editor.putBoolean("pack_0.99",true).commit();
            PreferenceManager.editor.putInt("quest_PackOneDoller", 0).commit();
        }
        if( taskID == 7){
            PreferenceManager.editor.putBoolean("pack_2.99",true).commit();
            PreferenceManager.editor.putInt("quest_PackThreeDoller", 0).commit();
        }
        if( taskID == 8){
            PreferenceManager.editor.putBoolean("pack_4.99",true).commit();
            PreferenceManager.editor.putInt("quest_PackFiveDoller", 0).commit();
        }
        if( taskID == 9){
            PreferenceManager.editor.putBoolean("pack_9.99",true).commit();
            PreferenceManager.editor.putInt("quest_PackTenDoller", 0).commit();
        }

    }
    /**
     * Decides whether the current tier can be claimed. Ids 0 to 4 return false once every tier is
     * claimed and otherwise fall through to the final comparison. Id 5 also requires
     * PreferenceManager.isPurchase(). Ids 6 to 9 read a pack flag that defaults to true, so they
     * report finished only when the flag is stored as false.
     */
    public boolean isQuestFinished(int index) {

        try {
            JSONObject quest = new JSONObject();

            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }

            JSONArray timeColor = quest.getJSONArray(AppHelper.arrayTimeKey);

            int d = getQuestProgress(index);
            if (index <= 4) {
                if (d >= timeColor.length()) {
                    return false;
                }
            }else{
                if( index == 5){
                    return PreferenceManager.isPurchase() && d < timeColor.length();
                }else if (index == 6){
                    return !PreferenceManager.preferences.getBoolean("pack_0.99", true);
                }else if (index == 7){
                    return !PreferenceManager.preferences.getBoolean("pack_2.99", true);
                }else if (index == 8){
                    return !PreferenceManager.preferences.getBoolean("pack_4.99", true);
                }else if (index == 9){
                    return !PreferenceManager.preferences.getBoolean("pack_9.99", true);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ids above 9 and any caught exception also arrive here. Example: with targets [5,10,20]
        // and d of 1, a counter of 12 clamps to 10 and returns true, while a counter of 7 returns
        // false.
        return (getClampedProgress( index )== getQuestTarget( index));

    }
    /**
     * Reports whether every tier of quests 0 to 5 has been claimed, meaning d has reached the time
     * array's length; with three targets, d of 3 gives true. Other ids and any lookup failure give
     * false.
     */
    public boolean isQuestMaxed(int index) {

        try {
            JSONObject quest = new JSONObject();

            for (int i = 0 ; i< quests.length(); i++  ){
                int id = quests.getJSONObject(i).getInt(AppHelper.taskIdKey);
                if( index == id ){
                    quest = quests.getJSONObject( index);
                    break;
                }
            }

            JSONArray timeColor = quest.getJSONArray(AppHelper.arrayTimeKey);

            int d = getQuestProgress(index);
            if ( index <= 5) {
                return (d >= timeColor.length());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
