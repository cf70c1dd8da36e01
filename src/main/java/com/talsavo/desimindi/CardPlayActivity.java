package com.talsavo.desimindi;

import android.os.Handler;

/**
 * Minimal four-seat table so CardStrategy, CardMessenger and the lobby can name it; it plays as
 * the six-seat table until the four-seat screen is joined.
 */
public class CardPlayActivity extends Card3PlayActivity {
    public static Handler mainHandler;
}
