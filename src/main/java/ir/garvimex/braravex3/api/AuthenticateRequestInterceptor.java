/*
 * Rewrites each outgoing request's URL before it is sent. It reads both values from Hawk at call
 * time, so a change to the stored values applies from the next request on.
 */
package ir.garvimex.braravex3.api;

import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends the stored registration id and app run count to every request URL.
 */
public class AuthenticateRequestInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain pChain) throws IOException {
        Request request = pChain.request();
        String url = request.url().url().toString();

        // Chooses & or ? so the values either extend an existing query string or start a new one.
        // The values are joined as plain strings without URL encoding.
        if (url.contains("?")) {
            url += "&RegId=" + (String) Hawk.get("RegId") +
                    "&AppRunCount=" + String.valueOf((Object) Hawk.get("AppRunCount"));
        } else {
            url += "?RegId=" + (String) Hawk.get("RegId") +
                    "&AppRunCount=" + String.valueOf((Object) Hawk.get("AppRunCount"));
        }

        Log.wtf("URL", url);

        Request newRequest = request.newBuilder().url(url).build();

        return pChain.proceed(newRequest);
    }
}
