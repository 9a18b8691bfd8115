/*
 * Lists tracks stored in Realm and sends row actions either to the download service or to the main
 * player. reloadList creates the adapter on first use and refills it from Realm. onCreate calls it
 * once the views are bound. Between onResume and onPause the activity is registered on the default
 * EventBus, and updateDownloadStatus adds, removes or refreshes rows as Track events arrive.
 * Deleting a completed track goes through a dialog that removes the file, the adapter row and the
 * Realm record, in that order.
 */
package ir.garvimex.braravex3.layout;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.adapter.DownloadAdapter;
import ir.garvimex.braravex3.model.Track;
import ir.garvimex.braravex3.service.DownloadService;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadActivity extends ParentActivity implements DownloadAdapter.OnDownloadListener{

    RecyclerView recyclerView;
    TextView empty;
    TextView appFolderSize;
    TextView freeSize;
    ProgressBar progressBar;
    ImageView back;

    DownloadAdapter adapter;
    String tagPrefix = "DownloadFragment_";
    /**
     * When false, updateDownloadStatus ignores every event.
     */
    boolean updatesEnabled = true;

    // Asks for confirmation, then deletes the downloaded file and its database entry
    private void removeFromList(final Track track) {
        try {
            final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.view_delete_prompt, null);
            final AlertDialog build = new AlertDialog.Builder(this).create();
            TextView title = dialogLayout.findViewById(R.id.view_prompt_title);
            Button btnYes = dialogLayout.findViewById(R.id.view_exit_yes);
            Button btnBackground = dialogLayout.findViewById(R.id.view_exit_background);
            title.setText(Utils.convertPersianNumber(track.name));
            // The view_exit_yes button only closes the dialog. The deletion is attached to the
            // view_exit_background button below.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    build.dismiss();
                }
            });
            btnBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Realm realm = Controller.getInstance().getRealm();
                        // The record is looked up again by key. If it no longer exists, nothing is
                        // deleted and the dialog stays open.
                        Track item = (Track) realm.where(Track.class).equalTo("key", track.key).findFirst();
                        if (item != null) {
                            File file = new File(item.dirPath);
                            // The return value of delete is not checked, so the row and the record
                            // are removed whether or not the file was removed.
                            file.delete();
                            adapter.remove(track);
                            // Realm allows writes only inside a transaction, so deleteFromRealm
                            // must sit between begin and commit.
                            realm.beginTransaction();
                            item.deleteFromRealm();
                            realm.commitTransaction();
                            build.dismiss();
                            // Removing the last row swaps the list for the empty-state text.
                            if (adapter.getItemCount() == 0){
                                empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            Toast.makeText(DownloadActivity.this, "آیتم مورد نظر حذف شد",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            });
            build.setView(dialogLayout);
            build.show();
        } catch (Exception e) {
        }
    }

    private void setupList() {
        try {
            // The activity passes itself as the adapter's listener, which is how row taps reach
            // the four callback methods below.
            adapter = new DownloadAdapter( this);
            recyclerView.setLayoutManager(new LinearLayoutManager( this));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    void reloadList() {
        // The adapter is created only on the first call, so later reloads refill the same adapter
        // already attached to the RecyclerView.
        if (adapter == null) {
            setupList();
        }
        Realm realm = Controller.getInstance().getRealm();
        // Only tracks whose status is not DOWNLOAD_STATUS_UNKNOWN are listed, in ascending key
        // order.
        RealmResults<Track> tracks = realm.where(Track.class).notEqualTo("downloadStatus", "DOWNLOAD_STATUS_UNKNOWN").findAllSorted("key", Sort.ASCENDING);
        if (tracks.size() > 0) {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Each track is appended at the current end, so the rows keep the query order. For
        // example, keys 3, 1, 2 become rows 1, 2, 3.
        adapter.clear();
        for (Track track : tracks) {
            adapter.add(adapter.getItemCount(), track);
        }
    }


    @Override
    public void onActionClickListener(Track track) {
        Intent intent = new Intent( this, DownloadService.class);
        // A running track is paused and a paused one is resumed. Any other status still starts the
        // service, but with no ACTION extra.
        if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_RUNNING")) {
            intent.putExtra("ACTION", "DOWNLOAD_ACTION_PAUSE");
        } else if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_PAUSED")) {
            intent.putExtra("ACTION", "DOWNLOAD_ACTION_RESUME");
        }
        startService(intent);
    }

    @Override
    public void onCancelClickListener(Track track) {
        // A track with no status is only removed from the adapter, with no service or database
        // call.
        if (track.downloadStatus == null) {
            this.adapter.remove(track);
            return;
        }
        // Completed tracks go through the delete dialog. Every other status sends a cancel action
        // to the service, and no track is named in the intent.
        if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_COMPELETE")) {
            removeFromList(track);
        } else {
            Intent intent = new Intent( this, DownloadService.class);
            intent.putExtra("ACTION", "DOWNLOAD_ACTION_CANCEL");
            startService(intent);
        }
    }

    @Override
    public void onCompletedClickListener(Track track) {
        Realm realm = Controller.getInstance().getRealm();
        // This query includes every status, unlike reloadList. INDEX is the track's position among
        // all tracks sorted by key, matched by url ignoring case, and it stays 0 if nothing
        // matches. For example, if the url belongs to the second key, INDEX is 1.
        RealmResults<Track> items = realm.where(Track.class).findAllSorted("key", Sort.ASCENDING);
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).url.equalsIgnoreCase(track.url)) {
                index = i;
                break;
            }
        }
        Utils.setType("");
        Intent in = new Intent(DownloadActivity.this, MainActivity.class);
        in.putExtra("ACTION","PLAY_OFFLINE");
        in.putExtra("INDEX",index);
        // The action is set to the current time in milliseconds, so each launch carries a
        // different action string.
        in.setAction(Long.toString(System.currentTimeMillis()));
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is reused: the
        // activities above it are removed and it receives this intent.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_download_list);
        ButterKnife.bind(this);
        // reloadList reads empty and recyclerView, so it must run after binding.
        this.reloadList();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        progressBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is paired with onResume. EventBus throws if the same subscriber registers
        // twice, and no events arrive while the activity is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        try {
            // Scrolls to the last row. Any exception here, such as a null adapter, is swallowed.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void updateDownloadStatus(Track track) {
        // Tracks not yet in the list are inserted at the top, unlike reloadList, which appends
        // them in key order.
        if (track != null && this.updatesEnabled) {
            if (!this.adapter.isExist(track)) {
                this.adapter.add(0, track);
                empty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_CANCEL")) {
                this.adapter.remove(track);
            } else {
                this.adapter.update(track);
            }
        }
    }
}
