package ads.internal;

import android.view.View;

import com.talsavo.desimindi.PlayOnActivity;

/**
 * A tap on a lobby row's select button: starts that row's table. The row was inflated by the lobby, so the view's context is the
 * PlayOnActivity that owns the adapter.
 */
public class SelectClickListener implements View.OnClickListener {
    public PlayOnActivity.TableAdapter adapter;
    public int position;

    public SelectClickListener(PlayOnActivity.TableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PlayOnActivity.startTableAt((PlayOnActivity) view.getContext(), position);
    }
}
