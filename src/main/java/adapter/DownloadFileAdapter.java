/*
 * Lists downloaded items. Each row shows how many of its parts are downloaded, along with the
 * title, the channel and a local or remote image. Tapping a row finds its first downloaded part,
 * stores the row and that index in pmnReserve and resPos, and starts PlayerByItemTask. The task's
 * result arrives in callback, which merges the fresh per-part state into pmnReserve and passes it
 * to ChannelPage.playWithResumeDialog. The delete button asks for confirmation, then runs
 * ResetDownloadedFilesTask, drops the row, and calls deleteCallback once the list is empty.
 * pmnReserve and resPos are shared between tap and callback, so a second tap before the task
 * answers replaces them.
 */
package adapter;

import androidx.appcompat.app.AlertDialog;
import app.util.AppUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.data.task.ResetDownloadedFilesTask;
import app.data.task.PlayerByItemTask;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.VoidClickListener;
import app.callback.PlayerModelClickListener;

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.ObjectHolder> {
    /**
     * Replaced in the constructor by the caller's list, so deletions here also remove items from
     * that list.
     */
    public List<PlayerModelNew> fileList = new ArrayList<>();
    public List<String> sortList = new ArrayList<>();
    public HashMap<String, List<String>> qualityHash = new HashMap<>();
    public HashMap<String, Bitmap> bitHash;
    public Context context;
    public DisplayImageOptions defaultOptions;
    public int prog = 0;
    public int progPos = -1;
    public String videoImage = "";
    public VoidClickListener deleteCallback;
    /**
     * The row chosen by the latest tap, waiting for callback to refresh and play it.
     */
    public PlayerModelNew pmnReserve = new PlayerModelNew();
    /**
     * Index of the first downloaded part of pmnReserve, used as the start part for playback.
     */
    public int resPos = 0;

    /**
     * Receives the item produced by PlayerByItemTask for the row stored in pmnReserve.
     */
    public PlayerModelClickListener callback = new PlayerModelClickListener() {
        @Override
        public void onClick(PlayerModelNew item) {
            try {
                if (pmnReserve != null && pmnReserve.items != null) {
                    // The merge runs only when the fetched item has the same id as pmnReserve and
                    // has parts; otherwise pmnReserve is played as it stands. Parts are paired by
                    // index and copied only when their file keys match, and parts beyond the end
                    // of the fetched list are skipped.
                    if (item != null && item.items.size() > 0 && pmnReserve.getItemid().equals(item.getItemid())) {
                        for (int i = 0; i < pmnReserve.items.size(); i++) {
                            if (item.items.size() > i)
                                if (pmnReserve.items.get(i).getFileKey().equals(item.items.get(i).getFileKey())) {
                                    pmnReserve.items.get(i).setIs_downloaded(item.items.get(i).getIs_downloaded());
                                    pmnReserve.items.get(i).setIs_in_download_progress(item.items.get(i).getIs_in_download_progress());
                                    pmnReserve.items.get(i).setDownloadPath(item.items.get(i).getDownloadPath());
                                    pmnReserve.items.get(i).setDownloadImage(item.items.get(i).getDownloadImage());
                                    pmnReserve.items.get(i).setPlayPosition(item.items.get(i).getPlayPosition());
                                    pmnReserve.items.get(i).setPlayPercent(item.items.get(i).getPlayPercent());
                                    pmnReserve.items.get(i).setPlaylistName(item.items.get(i).getPlaylistName());
                                    pmnReserve.items.get(i).setItem_id(item.items.get(i).getItem_id());
                                    pmnReserve.items.get(i).setImage(item.items.get(i).getImage());
                                    pmnReserve.items.get(i).setTitle(item.items.get(i).getTitle());
                                    pmnReserve.items.get(i).setDiffListenSecond(item.items.get(i).getDiffListenSecond());
                                    // Offline: fall back to the chosen downloaded part when the attached one is not downloaded
                                    if (!AppUtils.isNetworkConnected(context) && (item.items.get(item.items.get(i).getAttach_part()).getIs_downloaded() == null || !item.items.get(item.items.get(i).getAttach_part()).getIs_downloaded()))
                                        pmnReserve.items.get(i).setAttach_part(resPos);
                                }
                        }
                    }

                    ((ChannelPage) context).playWithResumeDialog(pmnReserve, resPos, "", true, false);
                }
            } catch (Exception e) {
                // Any exception during the merge or the play call is recorded to Crashlytics, and
                // nothing is played.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    public DownloadFileAdapter(List<PlayerModelNew> fileList, VoidClickListener deleteCallback) {
        this.fileList = new ArrayList<>();
        this.fileList = fileList;
        this.deleteCallback = deleteCallback;
    }

    /**
     * Caches the row views. Note that `more` is bound to the deleteBtn id.
     */
    public class ObjectHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public TextView name;
        public LinearLayout mainLinear;
        public Button more;
        public TextView channel;
        public TextView title;
        public ProgressView dlProgress;
        public ProgressView progressCircle;
        public TextView downloadText;

        public ObjectHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            mainLinear = view.findViewById(R.id.mainLinear);
            more = view.findViewById(R.id.deleteBtn);
            channel = view.findViewById(R.id.radioChannel);
            title = view.findViewById(R.id.title);
            dlProgress = view.findViewById(R.id.dlProgress);
            progressCircle = view.findViewById(R.id.progressCircle);
            downloadText = view.findViewById(R.id.progressText);
        }

    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Scans the parts in order and takes the first one marked downloaded, treating null as not
     * downloaded. If no part is downloaded, the tap does nothing.
     */
    private void setStartPlayItem(ObjectHolder holder, int position) {
        for (int i = 0; i < fileList.get(position).getItems().size(); i++) {
            if (fileList.get(position).getItems().get(i).getIs_downloaded() != null && fileList.get(position).getItems().get(i).getIs_downloaded()) {
                resPos = i;
                pmnReserve = fileList.get(position);
                // The task receives the item id, page type and page id. Its result reaches
                // playback only through callback.
                new PlayerByItemTask(fileList.get(position).getItemid(), fileList.get(position).getPageType(), fileList.get(position).getPageId(), callback).execute();
                break;
            }
        }
    }

    public void clearItems() {

    }

    /**
     * Only the given row is refreshed. A value of 100 is stored as 0, so a finished download
     * clears the progress, while the log line prints the argument as passed.
     */
    public void setProgItem(int position, int prog, String videoImage) {
        this.progPos = position;
        this.prog = prog;
        this.videoImage = videoImage;

        if (prog == 100)
            this.prog = 0;

        Log.d("progstyle", "prog=" + prog);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ObjectHolder holder, int position) {
        // Counts the parts marked downloaded and builds the label from that count and the total.
        // For example, parts flagged [true, null, false] give 1 of 3.
        int counter = 0;
        try {
            for (int i = 0; i < fileList.get(position).getItems().size(); i++) {
                if (fileList.get(position).getItems().get(i).getIs_downloaded() != null && fileList.get(position).getItems().get(i).getIs_downloaded()) {
                    counter++;
                }
            }
            String count = "دانلود " + counter + " فایل از " + fileList.get(position).getItems().size() + " فایل";
            holder.name.setText(count);
            holder.title.setText(fileList.get(position).getTitle());
            // The progress text is hidden on every bind.
            holder.downloadText.setVisibility(View.GONE);
            holder.channel.setText(fileList.get(position).getChannelTitle() == null ? "" : fileList.get(position).getChannelTitle());

            // Uses the first part's saved local image when one exists, and otherwise the item's
            // remote image. An empty part list throws here and drops into the catch.
            if (fileList.get(position).items.get(0).getDownloadImage() != null && !fileList.get(position).items.get(0).getDownloadImage().isEmpty()) {
                File imgFile = new File(fileList.get(position).items.get(0).getDownloadImage());
                holder.image.setImageURI(Uri.fromFile(imgFile));
            } else {
                ImageLoader.getInstance().displayImage(fileList.get(position).getImage(), holder.image);
            }

        } catch (Exception e) {

            // The outer catch only prints the stack trace, so the listener setup below still runs.
            // The inner return is reached only if printing itself throws.
            try{
                e.printStackTrace();
            }catch (Exception e1){ FirebaseCrashlytics.getInstance().recordException(e1); return;}

        }


        try {

            // Name, title and image all start playback using the position captured when this row
            // was bound.
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setStartPlayItem(holder, position);
                }
            });
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setStartPlayItem(holder, position);
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setStartPlayItem(holder, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Confirmation dialog in the AlertDialogTheme style. It is cancelable, so back
                    // or an outside tap closes it without deleting.
                    AlertDialog.Builder builder=new AlertDialog.Builder(holder.itemView.getContext(),R.style.AlertDialogTheme);
                    builder.setTitle("حذف صدا");
                    builder.setCancelable(true);
                    builder.setMessage("آیا از حذف این آیتم اطمینان دارید؟");

                    // on below line we are setting positive button
                    builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Starts the reset task with the item id and page id, and removes the
                            // row right away without waiting for the task.
                            new ResetDownloadedFilesTask(fileList.get(position).getItemid(),fileList.get(position).getPageId()).execute();
                            fileList.remove(position);
                            // Rebinding every row refreshes the positions captured by the
                            // listeners, since the rows after the removed one have shifted down.
                            notifyDataSetChanged();
                            // deleteCallback fires only when the last remaining row is deleted.
                            if (fileList.size() == 0)
                                deleteCallback.onClick();

                            dialog.dismiss();
                        }
                    });

                    // on below line we are setting negative button.
                    builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // on below line we are creating
                    // and showing our alert dialog.
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });
        }catch (Exception e){ FirebaseCrashlytics.getInstance().recordException(e);}

    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download_frag, parent, false);
        // Stored for the ChannelPage cast in callback.
        context = parent.getContext();
        return new ObjectHolder(v);
    }

    /**
     * Takes the text after the last '.' as the extension, for example "song.mp3" gives "mp3", and
     * looks it up in MimeTypeMap. A URL with no dot is used whole as the extension, and an unknown
     * extension yields null.
     */
    private String getMimeType(String url) {
        String type = null;
        String extension;

        String[] extensions = url.split("\\.");
        extension = extensions[extensions.length - 1];
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }

        return type;
    }
}
