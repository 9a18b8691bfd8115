/*
 * Handles a broadcast whose extras carry a "referrer" string, and can ask the launcher to add a
 * home-screen shortcut for an Init.Base. onReceive reads the extra and passes it, with the
 * context, to getBaseFromServer. createShortcut fills an install-shortcut intent and loads the
 * base's logo through Glide. Only when the bitmap arrives does it add the icon and a MainActivity
 * launch intent carrying the base as JSON, then broadcast the request.
 */
package ir.garvimex.braravex3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import ir.garvimex.braravex3.layout.MainActivity;
import ir.garvimex.braravex3.model.Init;

/**
 * Receives the install referrer broadcast
 */
public class ReferrerReceiver extends BroadcastReceiver {

    private static String TAG = "ReferrerReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String referrer = intent.getExtras().getString("referrer");
        getBaseFromServer(context, referrer);
    }


    public void getBaseFromServer(Context context, String referrer) {
    }

    public void createShortcut(final Context context, final Init.Base base) {

        try {

            // The shortcut is requested through the launcher's install-shortcut broadcast. Setting
            // "duplicate" to false asks the launcher not to add a second copy of the same
            // shortcut.
            final Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, base.name);

            // Glide loads asynchronously, so the callback and the broadcast run after
            // createShortcut has returned and outside the surrounding try.
            Glide.with(context)
                    .asBitmap()
                    .load(base.logoIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // The logo is scaled to 256 by 256 pixels with filtering, whatever its
                            // source size.
                            Bitmap icon = Bitmap.createScaledBitmap(resource, 256, 256, true);
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);

                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("Base", new Gson().toJson(base));
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

                            context.sendBroadcast(shortcutIntent);
                        }
                    });

        } catch (Exception ignore) {
        }
    }

}
