package messaging.handler;

import com.google.firebase.messaging.RemoteMessage;

import app.callback.BooleanCallback;
import firebase.MyFirebaseMessagingService;

/**
 * Receives the follow check of a vote: a followed program, or voteStartAnyway "1", shows the vote;
 * otherwise the message is dropped.
 */
public class VoteResultCallback implements BooleanCallback {
    public MyFirebaseMessagingService service;
    public boolean voteState;
    public RemoteMessage remoteMessage;

    public VoteResultCallback(MyFirebaseMessagingService service, boolean voteState, RemoteMessage remoteMessage) {
        this.service = service;
        this.voteState = voteState;
        this.remoteMessage = remoteMessage;
    }

    @Override
    public void onToggle(Boolean followed) {
        if (followed || "1".equals(remoteMessage.getData().get("voteStartAnyway"))) {
            MyFirebaseMessagingService.showVoteNotification(service, remoteMessage, service.notificationManager, voteState, false);
        }
    }
}
