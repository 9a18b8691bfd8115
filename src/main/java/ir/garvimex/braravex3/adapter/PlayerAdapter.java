/*
 * Shows a list of tracks in a RecyclerView and passes row taps to the hosting context, which must
 * implement OnPlayerListener. Tracks are kept in mValues, with a parallel mPlayTarget list of
 * flags. add, remove and clear change both lists together, so one position always indexes both.
 * setIsPlaying picks the highlighted row and setPlay toggles its equalizer; both rebind every row.
 * Each bind fills in the title, duration, size and download state, and checks the local Realm
 * store to mark tracks already saved.
 */
package ir.garvimex.braravex3.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.orhanobut.hawk.Hawk;

import io.realm.RealmResults;
import io.realm.Sort;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.model.BitRate;
import ir.garvimex.braravex3.model.Track;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {

    /**
     * Cast from the constructor's context, so a context that does not implement OnPlayerListener
     * fails with ClassCastException at construction.
     */
    private final OnPlayerListener mListener;
    private final List<Track> mValues;
    // Parallel to mValues: marks the item that is currently selected for playback
    private final List<Boolean> mPlayTarget;
    private Context mContext;
    /**
     * Whether playback is running; it only affects the equalizer of the highlighted row.
     */
    private boolean playFlag;

    public PlayerAdapter(Context context) {
        this.mValues = new ArrayList<>();
        this.mPlayTarget = new ArrayList<>();
        this.mListener = (OnPlayerListener) context;
        this.mContext = context;
        playFlag = false;
    }

    @Override
    public PlayerAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_track, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        final Track track = mValues.get(pos);

        // Every step below runs inside one catch-all, so an exception stops the rest of this row's
        // binding but does not fail the list.
        try {
            holder.title.setText(Utils.convertPersianNumber(track.albumName + " - " +
                    track.name));

            // Duration is a string of milliseconds parsed as an int, and a non-numeric value
            // throws into the outer catch. With a duration the title loses its vertical centering;
            // without one it is centered. Both branches are needed because a recycled row may
            // still carry the other rule.
            if (track.duration != null && !track.duration.isEmpty()) {
                holder.duration.setText(Utils.convertPersianNumber(
                        Utils.milliSecondsToTimer(Integer.parseInt(track.duration))));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        holder.title.getLayoutParams();
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                holder.title.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        holder.title.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.title.setLayoutParams(params);
            }

            // Reset first, because a recycled row may show an old size and no bitrate may match.
            // The text shows the file size of the bitrate whose name matches the stored "BitRate"
            // value, ignoring case. If several match, the last one wins. If no value is stored,
            // nothing matches. A non-numeric file size leaves the text empty.
            holder.size.setText("");
            for (BitRate bitRate : track.bitRate) {
                if (bitRate.bitRate.equalsIgnoreCase((String) Hawk.get("BitRate"))) {
                    try {
                        holder.size.setText(Utils.convertPersianNumber(
                                Utils.getBytesToMBString(Long.parseLong(bitRate.fileSize))));
                    } catch (NumberFormatException e) {
                        holder.size.setText("");
                    }
                }
            }

            // INVISIBLE rather than GONE keeps the row's layout the same whether or not download
            // is allowed.
            if (track.canDownload == 1) {
                holder.downloadLayout.setVisibility(View.VISIBLE);
            } else {
                holder.downloadLayout.setVisibility(View.INVISIBLE);
            }
            // A track counts as downloaded if its status string matches, ignoring case, or if
            // Realm holds a track with the same URL.
            if ("DOWNLOAD_STATUS_COMPELETE".equalsIgnoreCase(track.downloadStatus)
                    || isDownloaded(track)) {
                holder.downloadImage.setImageResource(R.drawable.ic_download_complete);
            } else
                holder.downloadImage.setImageResource(R.drawable.ic_file_download_black_36dp);

            // The highlighted row turns green and shows the equalizer only while playFlag is set.
            // Every other row is reset to black with no equalizer, which recycled rows need.
            if (mPlayTarget.get(pos)) {
                if (playFlag) {
                    holder.equalizer.setVisibility(View.VISIBLE);
                } else
                    holder.equalizer.setVisibility(View.INVISIBLE);

                holder.title.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.duration.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.size.setTextColor(mContext.getResources().getColor(R.color.green));

            } else {
                holder.equalizer.setVisibility(View.INVISIBLE);

                holder.title.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.duration.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.size.setTextColor(mContext.getResources().getColor(R.color.black));
            }


            // Listeners are set on each bind so a recycled holder reports the track it now shows.
            holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDownloadClicked(track);
                }
            });

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    // The position is read at click time, not the pos captured at bind, because
                    // rows may have moved since then. NO_POSITION means the row is being removed
                    // or is not yet laid out, so the click is dropped.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onPlayClicked(mValues.get(position), position);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Inserts a false flag at the same index so mPlayTarget stays the same length as mValues;
     * position must be in 0..size.
     */
    public void add(int position, Track item) {
        mValues.add(position, item);
        mPlayTarget.add(position, false);
        notifyItemInserted(position);
    }

    /**
     * Finds the item with equals. An item not in the list gives index -1, and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Track item) {
        int position = mValues.indexOf(item);
        mValues.remove(position);
        mPlayTarget.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Tracks are matched by name, ignoring case, not by identity. Only the first match is
     * replaced, and nothing happens if none matches.
     */
    public void update(Track item) {
        for (Track track : mValues) {
            if (track.name.equalsIgnoreCase(item.name)) {
                int index = mValues.indexOf(track);
                mValues.set(index, item);
                notifyItemChanged(index);
                break;
            }
        }
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every former row.
        final int size = getItemCount();
        mValues.clear();
        mPlayTarget.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Clears every flag, then flags only position, which must be a valid index. The old highlight
     * could be any row, so the whole list is rebound.
     */
    public void setIsPlaying(int position) {
        for (int i = 0; i < mPlayTarget.size(); i++) {
            mPlayTarget.set(i, false);
        }
        mPlayTarget.set(position, true);
        notifyDataSetChanged();
    }

    public void setPlay(boolean isPlay) {
        this.playFlag = isPlay;
        notifyDataSetChanged();
    }

    /**
     * Scans every stored Track for one whose URL equals this track's, ignoring case, and runs on
     * each bind. The descending sort by key does not change the result, since only a match
     * matters.
     */
    public boolean isDownloaded(Track track) {
        boolean flag = false;
        RealmResults<Track> result = Controller.getInstance().getRealm().where(Track.class)
                .findAllSorted("key", Sort.DESCENDING);
        for (Track child : result) {
            if (child.url.equalsIgnoreCase(track.url)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Implemented by the context given to the constructor; onPlayClicked receives the adapter
     * position read at click time.
     */
    public interface OnPlayerListener {
        void onPlayClicked(Track track, int position);

        void onDownloadClicked(Track track);
    }

    /**
     * Holds the views of one item_track row; ButterKnife fills the annotated fields in the
     * constructor from the ids shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_item_play_name)
        TextView duration;
        @BindView(R.id.fragment_player_album)
        TextView title;
        @BindView(R.id.streamText)
        TextView size;
        @BindView(R.id.gif_equalizer)
        GifView equalizer;
        @BindView(R.id.downloadImage)
        ImageView downloadImage;
        @BindView(R.id.downloadLayout)
        View downloadLayout;

        /**
         * The whole row, used as the play click target.
         */
        public final View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
