/*
 * Reacts to the download notification's two actions. On "closeDl" it passes the DownloadService it
 * was built with to the static requestCancel. On "openDl" it starts the app's launch activity with
 * the extra "fromDownloadAction" set to true.
 */
package download.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import download.DownloadService;

/**
 * Handles the download notification: "closeDl" cancels the running download, "openDl" brings the
 * app to the front at its downloads.
 */
public class DownloadActionReceiver extends BroadcastReceiver {
    public final DownloadService service;

    public DownloadActionReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("closeDl".equals(intent.getAction())) {
            DownloadService.requestCancel(service);
        } else if ("openDl".equals(intent.getAction())) {
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (open != null) {
                open.putExtra("fromDownloadAction", true);
                // NEW_TASK is needed because the start comes from a receiver's context rather than
                // an activity. SINGLE_TOP reuses the top activity when it is already this one.
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(open);
            }
        }
    }
}
