/*
 * Broadcast receiver whose onReceive ignores both the context and the intent, so a broadcast
 * delivered to it has no effect.
 */
package ir.talletix.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public final class DownloadReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(@Nullable Context context, @Nullable Intent intent) {
    }
}
