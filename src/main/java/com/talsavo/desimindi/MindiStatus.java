/*
 * Shows the game's result and the chips now stored, then closes when OK is pressed. The Tutorial
 * extra is checked before Win, so it overrides the win or loss text; with neither extra set, the
 * loss text shows.
 */
package com.talsavo.desimindi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.PreferenceManager;

/**
 * Result screen the table opens when its game ends; the extra "Win" tells whether the player's
 * team won. With the extra "Tutorial" it closes the tutorial game instead of a paid one.
 */
public class MindiStatus extends Activity implements View.OnClickListener {
    public TextView titleText;
    public TextView chipsText;
    public Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mindi_status);
        titleText = (TextView) findViewById(R.id.status_title);
        chipsText = (TextView) findViewById(R.id.status_chips);
        okButton = (Button) findViewById(R.id.status_ok);
        if (getIntent().getBooleanExtra("Tutorial", false)) {
            titleText.setText("Tutorial complete! You are ready to play Mindi.");
        } else if (getIntent().getBooleanExtra("Win", false)) {
            titleText.setText("Your team won!");
        } else {
            titleText.setText("Your team lost.");
        }
        // The chip count is turned into a string first, because formatNumber takes text.
        chipsText.setText(PreferenceManager.formatNumber(PreferenceManager.getChips() + "") + " chips");
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // overridePendingTransition follows finish, so the exit uses the none and to_lefttoright
        // animations instead of the default.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
