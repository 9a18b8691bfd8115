package support.shared.code.outline;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Copies message data into intent extras one key at a time: puts value under key and returns the
 * message's value for nextKey, so the calls chain through a list of keys.
 */
public class OutlineSupport {
    public static Object putExtraAndGet(Intent intent, String key, String value, RemoteMessage remoteMessage, String nextKey) {
        intent.putExtra(key, value);
        return remoteMessage.getData().get(nextKey);
    }
}
