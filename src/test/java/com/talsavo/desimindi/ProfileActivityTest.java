/*
 * Exercises the player's own profile screen under Robolectric with native graphics, so bitmaps are
 * really encoded, decoded and scaled. Each test opens the profile from the main menu's profile
 * button, then acts through its dialogs: renaming, the statistics read from BetRecordStore and the
 * chip balance, a round won on a Card3PlayActivity table that feeds both the profile and the quest
 * list, the gallery-then-crop flow that stores the avatar path in PreferenceManager, and the
 * permission request chain. ProfileActivity.permissionIndex is static, so it is zeroed before
 * every test to keep one test's progress through the chain from leaking into the next.
 */
package com.talsavo.desimindi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import ads.internal.AppHelper;
import ads.internal.BetRecordStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import eu.janmuller.android.simplecropimage.CropImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {

    @Before
    public void resetPermissionChain() {
        ProfileActivity.permissionIndex = 0;
    }

    /** Opens the own profile from the main menu and lets the 1 s tap guard pass. */
    public ProfileActivity openFromMenu() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.btn_profile).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return profile;
    }

    /**
     * Always reads the newest dialog, so it is called right after the dialog it means has been
     * shown and before any other opens.
     */
    public Button dialogButton(int id) {
        return (Button) ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void editedNameIsShownAndKeptWhenTheScreenOpensAgain() {
        ProfileActivity profile = openFromMenu();
        // A new player's name is "Me", and the edit box starts out holding the current name.
        assertEquals("Me", profile.nameText.getText().toString());

        profile.findViewById(R.id.change_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText editName = (EditText) dialog.findViewById(R.id.edit_name);
        assertEquals("Me", editName.getText().toString());
        editName.setText("Raju");
        // Confirming with button1 closes the dialog and updates the label at once.
        dialogButton(R.id.button1).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("Raju", profile.nameText.getText().toString());
        // Finishing this instance and opening a fresh one proves the new name comes from storage,
        // not from the old screen's views.
        profile.finish();
        assertEquals("Raju", openFromMenu().nameText.getText().toString());
    }

    @Test
    public void playersRecordShowsGamesWinRateAndChips() {
        // BetRecordStore is read through getWritableDatabase, an SQLite helper, so the test writes
        // its numbers straight into the table the profile reads.
        BetRecordStore store = new BetRecordStore(RuntimeEnvironment.getApplication());
        String id = PreferenceManager.getId();
        // Three registrations of the same id show as "3 games", so each call counts one game for
        // that player.
        for (int i = 0; i < 3; i++)
            store.register(id);
        ContentValues wins = new ContentValues();
        wins.put(AppHelper.getInstance().winKey, 2);
        // Column names come from AppHelper so the update hits the same columns the store uses;
        // with 2 wins out of 3 games, 66.67% is shown as 66%, so the rate is cut off, not rounded.
        store.getWritableDatabase().update(BetRecordStore.TABLE, wins, AppHelper.getInstance().idColumn + " = ?", new String[]{id});
        PreferenceManager.setChips(25000);

        ProfileActivity profile = openFromMenu();
        assertEquals("3 games", profile.gamesPlayedValue.getText().toString());
        assertEquals("2 (66%)", profile.gamesWonValue.getText().toString());
        // The balance is printed with a grouping separator: 25000 becomes "25,000".
        assertEquals("25,000", profile.myChipsText.getText().toString());
    }

    @Test
    public void aNewPlayersRecordIsEmptyAndAWonRoundCountsOnItAndForTheWinnerQuest() {
        ProfileActivity profile = openFromMenu();
        assertEquals("0 games", profile.gamesPlayedValue.getText().toString());
        assertEquals("0 (0%)", profile.gamesWonValue.getText().toString());
        assertEquals("0", profile.bigWonValue.getText().toString());

        // The deal counts the round; twelve mindis for the player's team win it, paying back twice the boot of 550.
        Card3PlayActivity table = Card3PlayActivityTest.openTable(new ArrayList<>());
        // 1.6 s of main-looper time lets the table's deal run before the round is forced to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        table.teamOnePoints[0] = 12;
        table.finishRound();
        profile = openFromMenu();
        assertEquals("1 games", profile.gamesPlayedValue.getText().toString());
        assertEquals("1 (100%)", profile.gamesWonValue.getText().toString());
        assertEquals("1,100", profile.bigWonValue.getText().toString());
        // The same win moves the quests screen's first quest, "Winner", to 1 of 1.
        BonusActivity quests = Robolectric.buildActivity(BonusActivity.class).setup().get();
        assertEquals("Winner", BonusActivityTest.text(quests, R.id.quest_title));
        assertEquals("1/1", BonusActivityTest.text(quests, R.id.quest_progress));
    }

    @Test
    public void pictureFromTheGalleryComesBackCroppedAsTheAvatar() throws Exception {
        // The permissions the screen asks for are granted up front, so tapping change_profile goes
        // straight to the source dialog instead of requesting them as in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new ProfileActivity().requiredPermissions);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 200 by 100 red PNG in the cache directory plays the picked picture; its non-square
        // shape makes the crop to 100 by 100 visible below.
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picked);
        wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Cleared first so the true checked at the end can only come from this crop.
        StartActivity.avatarPending = false;

        ProfileActivity profile = openFromMenu();
        profile.findViewById(R.id.change_profile).performClick();
        assertEquals("Gallery", dialogButton(R.id.button1).getText().toString());
        dialogButton(R.id.button1).performClick();
        // The gallery is started for a result with ACTION_PICK, and receiveResult hands back the
        // file URI as if the user had picked it.
        IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The picked picture is passed on to CropImage, which is also started for a result.
        IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // Only create() is needed: the crop screen finishes at once, and its result code and
        // intent are handed back to the profile by hand.
        CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop.intent).create().get();
        assertTrue(cropImage.isFinishing());
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropImage).getResultCode(), shadowOf(cropImage).getResultIntent());

        String avatar = PreferenceManager.getUserPicture();
        // The crop is written to the screen's tempPhotoFile and that path is what gets saved as
        // the avatar.
        assertEquals(profile.tempPhotoFile.getPath(), avatar);
        Bitmap cropped = BitmapFactory.decodeFile(avatar);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        Bitmap shown = ((BitmapDrawable) profile.userImage.getDrawable()).getBitmap();
        // The picture shown is 256 pixels wide, so the 100-pixel crop is scaled up for display
        // rather than shown as stored.
        assertEquals(256, shown.getWidth());
        assertTrue(StartActivity.avatarPending);
    }

    @Test
    public void aPickedPictureThatCannotBeOpenedLeavesTheProfileAsItWas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new ProfileActivity().requiredPermissions);
        ProfileActivity profile = openFromMenu();
        profile.findViewById(R.id.change_profile).performClick();
        dialogButton(R.id.button1).performClick();
        IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        // The URI points at a file that was never written; the profile stays open and no avatar
        // path is saved.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));

        assertFalse(profile.isFinishing());
        assertEquals("", PreferenceManager.getUserPicture());
    }

    @Test
    public void refusedPermissionShowsStopAndIsAskedAgainOnTheNextTap() {
        // Nothing is granted in this test, so the tap requests permissions instead of opening the
        // source dialog.
        ProfileActivity profile = openFromMenu();
        profile.findViewById(R.id.change_profile).performClick();
        String[] asked = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        // A denial steps permissionIndex back by one, so the next tap asks for the same permission
        // again, as the last line checks.
        int index = ProfileActivity.permissionIndex;

        profile.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(index - 1, ProfileActivity.permissionIndex);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("Stop!", ((TextView) stop.findViewById(R.id.title)).getText().toString());
        // button1 dismisses the "Stop!" dialog.
        dialogButton(R.id.button1).performClick();
        assertFalse(stop.isShowing());

        // Two seconds pass so the repeat tap is not dropped by the screen's tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        profile.findViewById(R.id.change_profile).performClick();
        assertEquals(asked[0], shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
    }
}
