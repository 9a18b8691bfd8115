/*
 * Lists download entries (Track), each showing album and track name with Persian digits, a cover
 * image, progress, speed, a status text, and action and cancel buttons. onBindViewHolder chooses
 * the row's look from track.downloadStatus and wires three click handlers to the
 * OnDownloadListener, which is the Context given to the constructor. mValues changes only through
 * add, update, remove and clear, and each is followed by the matching RecyclerView notification.
 */
package ir.garvimex.braravex3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.model.Track;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {


    /**
     * Implemented by the owning Context; the adapter calls it from button and row taps, and for
     * the UNKNOWN status also from inside binding.
     */
    public interface OnDownloadListener {
        void onActionClickListener(Track track);

        void onCancelClickListener(Track track);

        void onCompletedClickListener(Track track);
    }

    private final List<Track> mValues;
    private final OnDownloadListener mListener;
    private Context mContext;

    /**
     * context must implement OnDownloadListener or the cast throws ClassCastException; it is also
     * kept for Glide requests.
     */
    public DownloadAdapter(Context context) {
        mValues = new ArrayList<>();
        mListener = (OnDownloadListener) context;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Track track = mValues.get(position);

        holder.album.setText(Utils.convertPersianNumber(track.albumName));
        holder.trackName.setText(Utils.convertPersianNumber(track.name));
        // Progress and speed are set before the status branch, which may overwrite them; CANCEL
        // resets them to 0 and empty text.
        holder.progressBar.setProgress(track.percent);
        holder.speed.setText(track.speed);
        // These four are made visible on every bind because the completed branch hides them and
        // holders are recycled.
        holder.btnAction.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.speed.setVisibility(View.VISIBLE);
        holder.status.setVisibility(View.VISIBLE);

        // Compared case-insensitively, so "VOD" also shows the video icon; a null type hides it.
        if (track.type != null && track.type.equalsIgnoreCase("vod"))
            holder.videoIcon.setVisibility(View.VISIBLE);
        else
            holder.videoIcon.setVisibility(View.GONE);


        try {

            // Cancels any load still aimed at this recycled holder so a late bitmap from the
            // previous track cannot replace this one. The drawable is cleared so the old cover
            // does not show while the new one loads. Any exception here is swallowed.
            Glide.with(mContext).clear(holder.imageTarget);
            holder.image.setImageDrawable(null);
            // The target is kept on the holder so the next bind can clear it; the bitmap is set by
            // hand in onResourceReady.
            holder.imageTarget = Glide.with(mContext)
                    .asBitmap()
                    .load(track.image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.image.setImageBitmap(resource);
                        }
                    });

        } catch (Exception e) {
        }
        // Hidden by default; only the completed branch shows the date line.
        holder.date.setVisibility(View.GONE);

        //************** Download Status
        if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_RUNNING")) {
            holder.btnAction.setImageResource(R.drawable.ic_pause_big_red);
            holder.status.setText("در حال دانلود");
            holder.btnCancel.setImageResource(R.drawable.ic_close_white_24dp);

        } else if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_PAUSED")) {
            holder.btnAction.setImageResource(R.drawable.ic_play_big_red);
            holder.status.setText("متوقف");
            holder.btnCancel.setImageResource(R.drawable.ic_close_white_24dp);

        } else if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_CANCEL")) {
            holder.btnAction.setImageResource(R.drawable.ic_play_big_red);
            holder.progressBar.setProgress(0);
            holder.speed.setText("");
            holder.status.setText("");
            holder.btnCancel.setImageResource(R.drawable.ic_close_white_24dp);

        } else if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_COMPELETE")) {
            // Completed rows swap the cancel icon for delete and hide the download-state views,
            // showing the date line instead.
            holder.btnCancel.setImageResource(R.drawable.ic_delete_white_36dp);
            holder.btnAction.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.speed.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.date.setVisibility(View.VISIBLE);
            int percent = 0;
            // Integer division gives the saved position as a share of duration: lastSeek 45 with
            // duration "180" gives 4500 / 180 = 25. A non-numeric or zero duration throws, the
            // exception is caught, and percent stays 0.
            try {
                if (track.duration != null && !track.duration.isEmpty())
                    percent = track.lastSeek * 100 / Integer.parseInt(track.duration);
            } catch (Exception e) {
            }
            holder.date.setText(track.downloadDate + " | " + Utils.convertPersianNumber("" + percent) + " % محل نشانگر");

        } else if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_UNKNOWN")) {
            // Calls the action callback during binding, so it fires again each time this row is
            // bound.
            mListener.onActionClickListener(track);
        }

        // Row taps reach the listener only for completed downloads, checked when the tap happens
        // on the captured track; other states respond through the two buttons.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_COMPELETE")) {
                    mListener.onCompletedClickListener(track);
                }
            }
        });
        holder.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onActionClickListener(track);
            }
        });

        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCancelClickListener(track);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void add(int position, Track track) {
        mValues.add(position, track);
        notifyItemInserted(position);
    }

    /**
     * Finds the entry with the same downloadID, replaces it with the given object and refreshes
     * that row; if nothing matches, nothing changes. set is not a structural change and the loop
     * breaks right after it, so the iteration is not disturbed.
     */
    public void update(Track track) {
        for (Track t : mValues) {
            if (t.downloadID == track.downloadID) {
                int position = mValues.indexOf(t);
                mValues.set(position, track);
                notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * The track must be in the list (found by equals), and indexOf gives its row for the removal
     * notice.
     */
    public void remove(Track track) {
        int position = mValues.indexOf(track);
        mValues.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // Read before clearing so the notice covers every row that was shown.
        int count = getItemCount();
        mValues.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Duplicates are found by url, ignoring case; every listed track needs a non-null url for the
     * call to succeed.
     */
    public boolean isExist(Track track) {
        for (Track t : mValues)
            if (t.url.equalsIgnoreCase(track.url))
                return true;
        return false;
    }

    /**
     * imageTarget is the holder's pending Glide target, replaced on every bind; the view fields
     * are filled by ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        TextView album;
        TextView trackName;
        TextView status;
        TextView speed;
        TextView date;
        ProgressBar progressBar;
        ImageView btnCancel;
        ImageView btnAction;
        ImageView image;
        ImageView blurImage;
        ImageView videoIcon;
        SimpleTarget<Bitmap> imageTarget;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
