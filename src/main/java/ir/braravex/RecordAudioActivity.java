/*
 * Hosts either a help dialog or a voice search dialog, chosen by the boolean "isHelp" extra, and
 * makes that choice again on each new intent after dismissing whatever was showing. While started,
 * it stays bound to AudioCommandService. When a query comes back or help is selected, it finishes
 * and calls show() on the bound service if the connection has arrived. Display over the lock
 * screen is switched off at creation and on each new intent.
 */
package ir.braravex;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import audioCommand.AudioCommandService;

import app.nortanix.NortaNixDialogFragment;
import app.nortanix.VoiceSearchDialog;

import ir.garvimex.braravex3.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RecordAudioActivity extends AppCompatActivity implements VoiceSearchDialog.QueryListener, NortaNixDialogFragment.NortaNixListener {

    public VoiceSearchDialog dialog;
    public NortaNixDialogFragment helpDialog;
    public AudioCommandService audioService;
    public ServiceConnection serviceConnection;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * finish() runs first, but the binding lasts until onStop, so audioService is still usable
     * here. If the service has not connected yet, nothing is shown.
     */
    @Override
    public void onQuery(String query) {
        finish();
        if (audioService != null){
            audioService.show();
        }
    }

    @Override
    public void onHelpSelected(String query) {
        // This is ignored while the voice search dialog is visible, so selecting help only closes
        // the screen when no search is on screen.
        if (dialog == null || !dialog.isVisible()){
            finish();
            if (audioService != null){
                audioService.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);

        setShowOverLockScreen(false);
        if (getIntent().getBooleanExtra("isHelp", false)){
            helpDialog = NortaNixDialogFragment.newInstance();
            helpDialog.show(getSupportFragmentManager(), "helpDialog");
        }else {
            dialog = VoiceSearchDialog.newInstance("");
            dialog.show(getSupportFragmentManager(), "dialog");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setShowOverLockScreen(false);
        // Both existing dialogs are dismissed before the new one is shown, so each new intent
        // starts from a single fresh dialog. dismissAllowingStateLoss avoids an exception if state
        // was already saved.
        if (dialog != null && dialog.getShowsDialog()) {
            dialog.dismissAllowingStateLoss();
        }
        if (helpDialog != null && helpDialog.getShowsDialog()){
            helpDialog.dismissAllowingStateLoss();
        }
        if (intent.getBooleanExtra("isHelp", false)){
            helpDialog = NortaNixDialogFragment.newInstance();
            helpDialog.show(getSupportFragmentManager(), "helpDialog");
        }else {
            dialog = VoiceSearchDialog.newInstance("");
            dialog.show(getSupportFragmentManager(), "dialog");

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh connection object is made on every start, and onStop unbinds that same object.
        // BIND_AUTO_CREATE creates the service if it is not running. The cast in
        // onServiceConnected relies on the service returning its ServiceBinder.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AudioCommandService.ServiceBinder binder = (AudioCommandService.ServiceBinder) service;
                RecordAudioActivity.this.audioService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                audioService = null;
            }
        };

        Intent intent = new Intent(this, AudioCommandService.class);
        bindService(intent,serviceConnection,Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the binding made in onStart; the next start binds again.
        unbindService(serviceConnection);
    }

    /**
     * From API 27 (O_MR1) the activity methods replace the window flags. Passing false only stops
     * the screen showing over the lock screen; it does not lock the device again.
     */
    public void setShowOverLockScreen(boolean b) {
        final Window window = getWindow();
        if (b) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                KeyguardManager manager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                if (manager != null) {
                    manager.requestDismissKeyguard(this, null);
                }
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(false);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }

    public void showDialogBriefly(String query) {
        dialog = VoiceSearchDialog.newInstance(query);
        dialog.show(getSupportFragmentManager(), "dialog");
        // Handler() with no looper binds to the calling thread, so this must run on a thread with
        // a Looper, normally the main one. After 1500 ms any help dialog is dismissed, leaving the
        // newly shown search dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (helpDialog != null && helpDialog.getShowsDialog()){
                    helpDialog.dismissAllowingStateLoss();
                }
            }
        }, 1500);
    }
}
