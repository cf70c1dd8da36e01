/*
 * Inherits the row's click handling whole, so both taps make the same startTableAt call for
 * position.
 */
package ads.internal;

import com.talsavo.desimindi.PlayOnActivity;

/**
 * A tap on a lobby row's select button: starts that row's table, as a tap on the row does.
 */
public class SelectClickListener extends RowClickListener {

    public SelectClickListener(PlayOnActivity.TableAdapter adapter, int position) {
        super(adapter, position);
    }
}
