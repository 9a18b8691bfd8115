package app.ui.layout;

import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final HostLayout host;

    public PreDrawListener(HostLayout host) {

        this.host = host;
    }

    // Runs the pending arrangement once the host has children to draw
    @Override
    public boolean onPreDraw() {

        // Arrangement waits until children exist, and pendingDraw stays set until then. Returning
        // true lets every frame draw.
        if (host.pendingDraw && host.getChildCount() > 0){
            host.arrangeChildren();
            host.pendingDraw = false;
        }

        return true;
    }
}
