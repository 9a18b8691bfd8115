/*
 * Service connection for the send-file service that stops the service as soon as it connects. It
 * sets the service's cancelled flag, cancels the upload call if there is one, removes the
 * foreground notification, cancels notification 35 and stops the service. Disconnects are ignored.
 */
package app.channel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ir.braravex.ChannelPage;

import sendFile.SendFileService;

public class SendFileConnection implements ServiceConnection {

    public SendFileConnection(ChannelPage channelPage) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // This cast works only when the binder is the service's LocalBinder. A binder of any other
        // type throws ClassCastException.
        SendFileService.LocalBinder binder = (SendFileService.LocalBinder) service;
        SendFileService sendFileService = binder.getService();

        // Cancel the running upload and shut the service down
        sendFileService.cancelled = true;

        // The upload call can be null when no upload has started, so the check prevents a
        // NullPointerException.
        if (sendFileService.uploadCall != null)
            sendFileService.uploadCall.cancel();

        // Passing true also removes the notification posted with startForeground.
        sendFileService.stopForeground(true);
        sendFileService.notificationManager.cancel(35);
        sendFileService.stopSelf();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
