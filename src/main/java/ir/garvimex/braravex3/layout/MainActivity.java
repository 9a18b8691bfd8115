/*
 * Hosts a WebView for a base's page and forwards playback commands to MusicPlayerService. Every
 * intent goes through handleIntent: the first from onCreate, later ones from onNewIntent.
 * handleIntent picks the address, keeps the chosen base in Hawk and may start offline playback. A
 * receiver registered in onCreate and removed in onDestroy sends STOP when
 * "sleep.broadcast.action" arrives.
 */
package ir.garvimex.braravex3.layout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import io.realm.Sort;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.model.Base;
import ir.garvimex.braravex3.model.Init;
import ir.garvimex.braravex3.model.Track;
import ir.garvimex.braravex3.service.MusicPlayerService;

/**
 * The base's page: opens the "URL" extra, or the page of the base given as "Base" JSON or by
 * "BaseID", plays a downloaded track on PLAY_OFFLINE, and stops playback when the sleep timer ends.
 */
public class MainActivity extends ParentActivity {

    WebView webView;

    /**
     * It is registered through LocalBroadcastManager, so only broadcasts sent inside this process
     * reach it.
     */
    private final BroadcastReceiver sleepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startPlayer("STOP", 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_older);
        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        LocalBroadcastManager.getInstance(this).registerReceiver(sleepReceiver, new IntentFilter("sleep.broadcast.action"));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sleepReceiver);
        super.onDestroy();
    }

    void handleIntent(Intent intent) {
        String url = intent.getStringExtra("URL");
        Init.Base base = null;
        // A "Base" JSON extra takes precedence over "BaseID". If no stored Base has that id, base
        // stays null and the "URL" extra is loaded instead.
        if (intent.hasExtra("Base")) {
            base = new Gson().fromJson(intent.getStringExtra("Base"), Init.Base.class);
        } else if (intent.hasExtra("BaseID")) {
            Base realmBase = Controller.getInstance().getRealm().where(Base.class).equalTo("id", intent.getIntExtra("BaseID", -1)).findFirst();
            if (realmBase != null)
                base = new Init.Base(realmBase);
        }
        if (base != null) {
            // The services name what they play after the base kept here.
            Hawk.put("Base", base);
            // When a base is found, its own address overrides any "URL" extra.
            url = base.urlWebView;
        }
        if (url != null)
            webView.loadUrl(url);
        if ("PLAY_OFFLINE".equals(intent.getStringExtra("ACTION"))) {
            // DownloadActivity counts INDEX over all stored tracks by key.
            Utils.setList(Controller.getInstance().getRealm().where(Track.class).findAllSorted("key", Sort.ASCENDING));
            // With no INDEX extra the index is 0, which is the first stored track by key.
            startPlayer("PLAY_OFFLINE", intent.getIntExtra("INDEX", 0));
        }
    }

    /**
     * Each call sends the action and index to the service in a new intent; startService starts the
     * service if it isn't running.
     */
    private void startPlayer(String action, int index) {
        Intent intent = new Intent(this, MusicPlayerService.class);
        intent.putExtra("ACTION", action);
        intent.putExtra("INDEX", index);
        startService(intent);
    }
}
