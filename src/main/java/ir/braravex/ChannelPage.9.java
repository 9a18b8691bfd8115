package ir.braravex;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aditya.filebrowser.FileChooser;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Iterator;
import java.util.List;

import d.b.a.a.TextBuilder;
import fragment.remindeFrag.AllReminderFrag;
import ir.garvimex.braravex3.R;

import sendFile.SendFileFrag;

public class ChannelPage extends DefaultActivity {

    public Runnable delayedRunnable;

    public String channelId2;

    public AllReminderFrag allReminderFrag;

    public boolean isReminderOpen;

    public boolean isSendFileShown;

    public void showReminderFragment() {
        allReminderFrag = new AllReminderFrag();

        a.n.a.h_2 fragmentManager = (a.n.a.h_2) p();
        a.n.a.n_2 transaction = new a.n.a.a_2(fragmentManager);
        transaction.k(R.anim.frag_fade_in, R.anim.frag_fade_out);
        transaction.b(R.id.mainFrame, allReminderFrag);
        transaction.f();
    }


    /**
     * Reports whether any running service has this exact fully qualified class name.
     * Integer.MAX_VALUE puts no cap on the list, and the loop keeps going after a match, so every
     * service gets logged.
     */
    public final boolean isServiceRunning(String serviceName) {
        boolean serviceRunning = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);

        Iterator<ActivityManager.RunningServiceInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = i.next();
            Log.d("appServiceName", "serv=" + runningServiceInfo.service.getClassName() + "  srv2=" + serviceName);

            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                serviceRunning = true;
            }


        }
        return serviceRunning;
    }

    public View sendFileView;

    public void selectMedia(String selectionType, String title) {
        try {


            // Stored before the switch, so it changes even when a branch returns early to ask for
            // permission or when the type matches no case.
            channelId2 = title;
            String activity = selectionType;
            switch (activity) {
                case "image":
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When a permission is missing, this call only asks for it and returns
                        // without opening a picker. Each permission request (85, 78, 75) and each
                        // result (87, 89, 91) uses its own code so the callbacks can tell them
                        // apart.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 85);
                        return;
                    }

                    CropImageOptions options = new CropImageOptions();
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.E = "برش عکس";
                    options.V = "تایید";

                    options.outputCompressFormat = Bitmap.CompressFormat.PNG;
                    options.guidelines = CropImageView.Guidelines.ON;

                    options.a();

                    Intent intent = new Intent();
                    intent.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // A null source leaves choosing the image to the crop activity.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 87);


                    break;
                case "sound":
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 78);
                        return;
                    }

                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);


                    startActivityForResult(intent1, 89);

                    break;
                case "file":
                    // Unlike the image and sound branches, this one does not check storage
                    // permission.
                    Intent intent2 = new Intent(getApplicationContext(), FileChooser.class);
                    // 0 selects single-file mode in the file chooser
                    intent2.putExtra("SELECTION_MODE", 0);
                    startActivityForResult(intent2, 91);

                    break;
                case "record":
                    // Errors here are only printed and never reach the outer logError handler.
                    try {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request audio recording permission
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    75);
                            return;
                        }
                        // Recording opens no picker. It shows the send panel and passes "record"
                        // with no file to the fragment.
                        sendFileView.setVisibility(View.VISIBLE);
                        sendFileView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));

                        SendFileFrag mFragment = (SendFileFrag) p().c(R.id.sendFileFrag);
                        // If the fragment is not attached, the panel still appears but nothing is
                        // passed on.
                        if (mFragment != null) {
                            mFragment.showSelectedFile("record", null, title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        } catch (Exception e) {
            TextBuilder.logError(e, e);
        }

    }
}
