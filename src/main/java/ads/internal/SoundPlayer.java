/*
 * A single shared instance wraps the AudioManager and maps each game event to a system sound
 * effect. The sound setting is checked on every call, so turning it off takes effect at once. Many
 * methods are aliases that differ only in the effect constant they pass.
 */
package ads.internal;

import android.content.Context;
import android.media.AudioManager;

import com.utils.PreferenceManager;

/**
 * Plays the game's short effects through the system's sound effects, only while the sound
 * setting (PreferenceManager.isSound) is on.
 */
public class SoundPlayer {
    public static final int CLICK = AudioManager.FX_KEY_CLICK;
    public static final int POPUP = AudioManager.FX_FOCUS_NAVIGATION_UP;
    public static final int CARD = AudioManager.FX_KEYPRESS_STANDARD;
    public static final int COLLECT = AudioManager.FX_KEYPRESS_RETURN;
    public static final int ALERT = AudioManager.FX_KEYPRESS_INVALID;
    public static SoundPlayer instance;
    public final AudioManager audioManager;

    public SoundPlayer(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static SoundPlayer create(Context context) {
        return getInstance(context);
    }

    public static SoundPlayer getInstance(Context context) {
        // Built from the application context, so the instance does not hold on to a screen. The
        // first caller's context decides, and create returns the same object. The public
        // constructor makes a separate instance outside this shared one.
        if (instance == null)
            instance = new SoundPlayer(context.getApplicationContext());
        return instance;
    }

    public void playSound(int effect) {
        if (PreferenceManager.isSound())
            audioManager.playSoundEffect(effect);
    }

    public void play() {
        playSound(CLICK);
    }

    public void playClick() {
        playSound(CLICK);
    }

    public void playClickSound() {
        playSound(CLICK);
    }

    public void playCardSound() {
        playSound(CARD);
    }

    public void playDeal() {
        playSound(CARD);
    }

    public void playCollectSound() {
        playSound(COLLECT);
    }

    public void playTurnSound() {
        playSound(POPUP);
    }

    public void playTenSound() {
        playSound(COLLECT);
    }

    public void playTeamMindiSound() {
        playSound(COLLECT);
    }

    public void playOpponentMindiSound() {
        playSound(ALERT);
    }

    public void stop() {
        // Unloads the system sound effects that playSoundEffect uses.
        audioManager.unloadSoundEffects();
    }
}
