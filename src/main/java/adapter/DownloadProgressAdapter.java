/*
 * Shows PlayerModelNew downloads as RecyclerView rows. Each row has an image and names, plus
 * either a determinate progress circle with a percent label or an indeterminate spinner with a
 * retry button. The host must be a ChannelPage activity, because the row buttons cast the row
 * context to it to reach its service connection, its channelImage and channelDescription fields
 * and downloadItem. Progress arrives through setProgress, which marks a row as downloading and
 * rebinds it. Delete asks for confirmation, signals the activity, runs DeleteDownloadItemTask and
 * drops the row; retry hands the model back to the activity and drops it.
 */
package adapter;

import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.BindServiceRunnableOne;
import app.channel.BindServiceRunnableThree;
import app.data.task.DeleteDownloadItemTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelNew;

public class DownloadProgressAdapter extends RecyclerView.Adapter<DownloadProgressAdapter.ObjectHolder> {

    /**
     * Holds the caller's list itself after construction, so changes made here and by the caller
     * are shared; each row reads its name and file key from items.get(0) of its entry.
     */
    public List<PlayerModelNew> pmiList = new ArrayList<>();
    public View targetView;


    public DownloadProgressAdapter(List<PlayerModelNew> pmiList) {
        this.pmiList = new ArrayList<>();
        this.pmiList = pmiList;

    }

    @Override
    public int getItemCount() {
        return pmiList.size();
    }
    /**
     * Ignores positions at or past the end of the list. Otherwise it flags the entry as
     * downloading and stores the percent, then notifyItemChanged rebinds just that row, which
     * switches it to the determinate circle. For example, setProgress(45, 2) shows 45% on the
     * third row.
     */
    public void setProgress(int progress, int position) {
        if (pmiList.size()>position){
            pmiList.get(position).setIs_InDlProg(true);

            pmiList.get(position).setDlProgress(progress);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(final ObjectHolder holder,final int position) {
        // Any exception while binding, such as an entry with an empty items list, is sent to
        // Crashlytics, and the row keeps whatever the recycled holder showed before.
        try {
            ImageLoader.getInstance().displayImage(pmiList.get(position).getImage(),holder.image);
            holder.name.setText(pmiList.get(position).items.get(0).getName());
            holder.title.setText(pmiList.get(position).getTitle());
            holder.channel.setText(pmiList.get(position).getChannelTitle());
            // A null flag counts as not downloading, so entries without it show the indeterminate
            // spinner and the retry button.
            if (pmiList.get(position).getIs_InDlProg() != null && pmiList.get(position).getIs_InDlProg()){
                // file download starts
                holder.progressCircle.setVisibility(View.VISIBLE);
                holder.progressCircle.start();
                holder.refreshBtn.setVisibility(View.GONE);
                holder.progressCircleInd.setVisibility(View.GONE);
                // ProgressView takes a fraction, so a stored 45 becomes 0.45 while the label reads
                // 45%.
                holder.progressCircle.setProgress((float) pmiList.get(position).getDlProgress() / 100);
                holder.downloadText.setVisibility(View.VISIBLE);
                holder.downloadText.setText(pmiList.get(position).getDlProgress()+"%");
            }else {
                holder.downloadText.setVisibility(View.GONE);
                holder.progressCircleInd.setVisibility(View.VISIBLE);
                holder.progressCircleInd.start();
                holder.refreshBtn.setVisibility(View.VISIBLE);
                holder.progressCircle.setVisibility(View.GONE);
            }
            // black icon Delete Btn click listener
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext(),R.style.AlertDialogTheme);
                    builder.setTitle("حذف از صف دانلود");
                    builder.setCancelable(true);

                    builder.setMessage("آیا مایل به حذف صوت از صف دانلود هستید؟");
                    builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Reads the flag again at confirm time, using the position captured
                            // when the row was bound.
                            if (pmiList.get(position).getIs_InDlProg() != null && pmiList.get(position).getIs_InDlProg()) {
                                // currently loading
                                ChannelPage context = (ChannelPage) holder.itemView.getContext();
                                try {
                                    // In the downloading branch the activity gets channelImage
                                    // "close", its service is unbound, and BindServiceRunnableOne
                                    // is posted 100 ms later on the current thread's Looper;
                                    // failures here are recorded and do not stop the delete below.
                                    context.channelImage = "close";
                                    Toast.makeText(context, "دانلود فایل متوقف شد", Toast.LENGTH_SHORT).show();
                                    context.unbindService(context.serviceConnection);
                                    new Handler().postDelayed(new BindServiceRunnableOne(context), 100L);
                                } catch (Exception e1) {
                                    FirebaseCrashlytics.getInstance().recordException(e1);
                                }
                            }else {
                                // was pending
                                ChannelPage context = (ChannelPage) holder.itemView.getContext();
                                // For a pending entry the activity gets channelImage "cancel" and
                                // the file key in channelDescription, and the unbind and the
                                // delayed rebind with BindServiceRunnableThree happen only when a
                                // service connection exists.
                                String fileKey = pmiList.get(position).getItems().get(0).getFileKey();
                                context.channelImage = "cancel";
                                context.channelDescription = fileKey;
                                ServiceConnection connection = context.serviceConnection;
                                if (connection != null) {
                                    context.unbindService(connection);
                                    new Handler().postDelayed(new BindServiceRunnableThree(context), 100L);
                                }
                            }
                            // Both branches then start the delete task for the first item's file
                            // key, remove the entry and rebind the whole list, so the remaining
                            // rows get listeners with their new positions.
                            new DeleteDownloadItemTask(pmiList.get(position).getItems().get(0).getFileKey()).execute(); // run asyncTask

                            pmiList.remove(position);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();



                }
            });
            holder.refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the model to the activity's downloadItem with 0, then removes the row
                    // and rebinds everything, so the entry leaves this list once it is handed off.
                    ChannelPage context = (ChannelPage) holder.itemView.getContext();
                    PlayerModelNew pmn = pmiList.get(position);
                    pmiList.get(position).getItems().get(0).getFileKey();
                    context.downloadItem(pmn, 0);
                    pmiList.remove(position);
                    notifyDataSetChanged();
                }
            });

    }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
}



    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // targetView keeps only the most recently inflated row.
        targetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download_frag, parent, false);

        return new ObjectHolder(targetView);
    }

    public class ObjectHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public Button refreshBtn, deleteBtn;
        public ProgressView progressCircle, progressCircleInd;
        public ProgressView dlProgress;
        public LinearLayout mainLinear;

        public TextView name,title,channel;
        public TextView downloadText;

        public ObjectHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            mainLinear = (LinearLayout) itemView.findViewById(R.id.mainLinear);
            deleteBtn = (Button) itemView.findViewById(R.id.deleteBtn);
            refreshBtn = (Button) itemView.findViewById(R.id.refreshBtn);
            channel = (TextView) itemView.findViewById(R.id.radioChannel);
            title = (TextView) itemView.findViewById(R.id.title);
            dlProgress = (ProgressView) itemView.findViewById(R.id.dlProgress);
            progressCircle = (ProgressView) itemView.findViewById(R.id.progressCircle);
            progressCircleInd = (ProgressView) itemView.findViewById(R.id.progressCircleIndeterminate);
            downloadText = (TextView) itemView.findViewById(R.id.progressText);
        }
    }



}
