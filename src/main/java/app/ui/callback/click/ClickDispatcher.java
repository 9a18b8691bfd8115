package app.ui.callback.click;

import android.view.View;

/**
 * The generated data-binding click callback: passes a view's click on to its binding with the id of
 * the expression that set the listener.
 */
public final class ClickDispatcher implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickDispatcher(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
