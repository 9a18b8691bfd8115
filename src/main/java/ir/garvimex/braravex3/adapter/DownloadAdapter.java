package ir.garvimex.braravex3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists downloaded and downloading tracks. The host context must implement OnDownloadListener,
 * because the constructor casts it.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {


    public interface OnDownloadListener {
        void onActionClickListener(Track track);

        void onCancelClickListener(Track track);

        void onCompletedClickListener(Track track);
    }

    private final List<Track> mValues;
    private final OnDownloadListener mListener;
    private Context mContext;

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

        holder.album.setText(Utils.convertPersianNumber(track.realmGet$albumName()));
        holder.trackName.setText(Utils.convertPersianNumber(track.realmGet$name()));
        holder.progressBar.setProgress(track.realmGet$percent());
        holder.speed.setText(track.realmGet$speed());
        // These three are made visible on every bind because the completed branch hides them and
        // holders are recycled.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.speed.setVisibility(View.VISIBLE);
        holder.status.setVisibility(View.VISIBLE);

        // A null type counts as not video. Only "vod" in any letter case shows the icon.
        if (track.realmGet$type() != null && track.realmGet$type().equalsIgnoreCase("vod"))
            holder.videoIcon.setVisibility(View.VISIBLE);
        else
            holder.videoIcon.setVisibility(View.GONE);


        // Any exception from starting the image load is discarded. The bitmap is set on this
        // holder once it is ready.
        try {

            Glide.with(mContext)
                    .load(track.realmGet$image())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            holder.image.setImageBitmap(resource);
                        }
                    });

        } catch (Exception e) {
        }
        // The date line is hidden unless the download is complete.
        holder.date.setVisibility(View.GONE);

        //************** Download Status
        if (track.realmGet$downloadStatus().equalsIgnoreCase("DOWNLOAD_STATUS_RUNNING")) {
            holder.btnAction.setImageResource(R.drawable.ic_pause_big_red);
            holder.status.setText("در حال دانلود");
            holder.btnCancel.setImageResource(R.drawable.ic_close_white_24dp);

        } else if (track.realmGet$downloadStatus().equalsIgnoreCase("DOWNLOAD_STATUS_PAUSED")) {
            holder.btnAction.setImageResource(R.drawable.ic_play_big_red);
            holder.status.setText("متوقف");
            holder.btnCancel.setImageResource(R.drawable.ic_close_white_24dp);

        } else if (track.realmGet$downloadStatus().equalsIgnoreCase("DOWNLOAD_STATUS_CANCEL")) {
            holder.btnAction.setImageResource(R.drawable.ic_play_big_red);
            // A cancelled download always shows zero progress and no speed, whatever values the
            // track stores.
            holder.progressBar.setProgress(0);
            holder.speed.setText("");
            holder.btnCancel.setImageResource(R.drawable.ic_close_white_24dp);

        } else if (track.realmGet$downloadStatus().equalsIgnoreCase("DOWNLOAD_STATUS_COMPELETE")) {
            holder.btnCancel.setImageResource(R.drawable.ic_delete_white_36dp);
            holder.btnAction.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.speed.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            holder.date.setVisibility(View.VISIBLE);
            // Playback position as a whole percent of the duration. For example, lastSeek 30 with
            // duration "120" gives 30 * 100 / 120 = 25. A null or empty duration leaves 0. A
            // non-numeric or "0" duration throws, which is ignored, so 0 is shown.
            int percent = 0;
            try {
                if (track.realmGet$duration() != null && !track.realmGet$duration().isEmpty())
                    percent = track.realmGet$lastSeek() * 100 / Integer.parseInt(track.realmGet$duration());
            } catch (Exception e) {
            }
            holder.date.setText(track.realmGet$downloadDate() + " | " + Utils.convertPersianNumber("" + percent) + " % محل نشانگر");

        } else if (track.realmGet$downloadStatus().equalsIgnoreCase("DOWNLOAD_STATUS_UNKNOWN")) {
            // An unknown status calls the action callback from inside bind, so it fires again each
            // time this row is bound.
            mListener.onActionClickListener(track);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row clicks do something only for completed downloads. The status is read at
                // click time from the track captured at bind.
                if (track.realmGet$downloadStatus().equalsIgnoreCase("DOWNLOAD_STATUS_COMPELETE")) {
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
     * Replaces only the first entry with the same downloadID and refreshes that row. No match
     * leaves the list unchanged.
     */
    public void update(Track track) {
        for (Track t : mValues) {
            if (t.realmGet$downloadID() == track.realmGet$downloadID()) {
                int position = mValues.indexOf(t);
                mValues.set(position, track);
                notifyItemChanged(position);
                break;
            }
        }
    }

    public void remove(Track track) {
        // indexOf compares with equals. A track not in the list gives -1, and remove(-1) throws
        // IndexOutOfBoundsException.
        int position = mValues.indexOf(track);
        mValues.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        int count = getItemCount();
        mValues.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Duplicates are detected by url, ignoring case. Every stored track needs a non-null url.
     */
    public boolean isExist(Track track) {
        for (Track t : mValues)
            if (t.realmGet$url().equalsIgnoreCase(track.realmGet$url()))
                return true;
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @BindView(R.id.fragment_player_album)
        TextView album;
        @BindView(R.id.item_download_trackName)
        TextView trackName;
        @BindView(R.id.item_download_status)
        TextView status;
        @BindView(R.id.item_download_speed)
        TextView speed;
        @BindView(R.id.item_download_date)
        TextView date;
        @BindView(R.id.item_download_progressBar)
        ProgressBar progressBar;
        @BindView(R.id.item_download_close)
        ImageView btnCancel;
        @BindView(R.id.item_download_action)
        ImageView btnAction;
        @BindView(R.id.item_download_image)
        ImageView image;
        @BindView(R.id.item_download_blurImage)
        ImageView blurImage;
        @BindView(R.id.video)
        ImageView videoIcon;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
