/*
 * Single-method callback that receives one Bitmap through onReceive.
 */
package app.callback;

import android.graphics.Bitmap;

public interface BitmapReceiver {
    void onReceive(Bitmap bitmap);
}
