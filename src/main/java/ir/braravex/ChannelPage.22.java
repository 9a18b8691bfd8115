package ir.braravex;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.channel.DismissClickListener;
import app.channel.FolderOpenClickListener;
import app.config.UserPreferences;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import fragment.LandingFrag;
import fragment.MoreBaseFrag;
import ir.garvimex.braravex3.R;

import java.io.File;

import playBackground.BackAudioService;

public class ChannelPage extends DefaultActivity {
    // Player Elements
    public PlayerView playerView;
    public BackAudioService backAudioService;

    public LandingFrag landingFrag = null;
    public MoreBaseFrag moreBaseFrag = null;
    public File cacheFile;
    public boolean hasDownloads;

    /**
     * Looks for files kept by older versions and, if there are any, points the user to them.
     */
    public class ChannelGuideTask extends AsyncTask<Void, Void, Void> {
        private ChannelGuideTask() {
        }

        @Override
        public Void doInBackground(Void... args) {
            try {
                // "mounted" is the value of Environment.MEDIA_MOUNTED. Index 0 of
                // getExternalFilesDirs is the primary external storage. Without it, the app's
                // internal files directory is used instead.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    cacheFile = ContextCompat.getExternalFilesDirs(getApplicationContext(), null)[0];
                } else {
                    cacheFile = new File(getApplicationContext().getFilesDir().getAbsolutePath());
                }

            } catch (Exception e) {
                // On failure, cacheFile keeps its previous value, which may be null. The check
                // after execution handles that case.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This runs on the UI thread after doInBackground, so cacheFile has already been
            // assigned there.
            if (cacheFile != null && cacheFile.exists()) {
                hasDownloads = cacheFile.listFiles().length > 0;
            } else {
                hasDownloads = false;
            }

            if (hasDownloads) {
                Dialog dialog = new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme)
                        .setMessage("با توجه به تغییر کلی زیرساخت برنامه، جهت دسترسی به فایل های دانلود شده در نسخه های قدیمی، " +
                                "لطفا از بخش منو به دانلودهای پیشین مراجعه کنید")
                        .setPositiveButton("ادامه", new DismissClickListener(this))
                        .setNegativeButton("دانلودهای پیشین", new FolderOpenClickListener(this)).create();

                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            // The flag is set whether or not the dialog was shown, and before the version change
            // dialog is requested.
            UserPreferences.setBooleanValue("prevGuide", Boolean.TRUE);
            showVersionChangeDialog();
        }
    }
}
