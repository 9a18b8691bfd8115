/*
 * Shows a saved playlist in a bottom sheet with header figures, and passes item clicks and
 * deletions to a Listener. newInstance hands the full list over in a field. onViewCreated copies
 * the non-title entries into playlistSaveList, which backs the adapter, and works out the piece
 * count, downloaded count and total time from the full list. The Listener is the parent fragment
 * when there is one, otherwise the host activity.
 */
package fragment;

import app.util.AppUtils;

import adapter.DetailPlaylistAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.callback.IntClickListener;
import app.data.task.DeletePlaylistItemTask;
import app.ui.binding.PlaylistBottomSheetBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import database.model.PlaylistItem_Save;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDialogFrag extends BottomSheetDialogFragment {
    public interface Listener {
        void onPlaylistItemClicked(PlaylistItem_Save item);
        void onPlaylistItemDeleted(PlaylistItem_Save item);
    }
    public Listener mListener;
    public List<PlaylistItem_Save> playlistSaveList=new ArrayList<>();
    public List<PlaylistItem_Save> playlistSaveListReserve;
    public PlaylistBottomSheetBinding mBinding;
    public DetailPlaylistAdapter adapter;

    /**
     * The list is kept in a field, not in arguments, so it does not survive recreation. The field
     * refers to the caller's own list object.
     */
    public static PlaylistDialogFrag newInstance(List<PlaylistItem_Save> list){
        PlaylistDialogFrag instance=new PlaylistDialogFrag();
        instance.playlistSaveListReserve=list;
        return instance;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // The cast throws ClassCastException when the chosen parent does not implement Listener.
        if (parent != null)
            mListener = (Listener) parent;
        else mListener = (Listener) context;
    }
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup viewGroup, Bundle instance) {
        mBinding =PlaylistBottomSheetBinding.inflate(LayoutInflater.from(getContext()), viewGroup, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet the system recreates has lost its list: it closes itself.
        if (playlistSaveListReserve == null) {
            dismissAllowingStateLoss();
            return;
        }

        if (playlistSaveListReserve.size()>0){
            // The header title comes from the first entry's playlist title.
            mBinding.renameText.setText("لیست شخصی "+ playlistSaveListReserve.get(0).getPlTitle());
        }
        long time=0;
        int count=0;
        // Title entries are left out of the adapter list but still count toward downloads and
        // duration. Durations are parsed with Long.valueOf, so a non-numeric value throws; null or
        // empty ones are skipped.
        for (int i = 0; i< playlistSaveListReserve.size(); i++){
            if (! playlistSaveListReserve.get(i).getIsTitle()){
                playlistSaveList.add(playlistSaveListReserve.get(i));
            }
            if ( playlistSaveListReserve.get(i).getFileImageSave()!=null){
                count++;
            }
            if ( playlistSaveListReserve.get(i).getFileDuration()!=null && !playlistSaveListReserve.get(i).getFileDuration().isEmpty()){
                time = time + Long.valueOf(playlistSaveListReserve.get(i).getFileDuration());
            }
        }

        // The piece count is the full size minus one, e.g. six entries give 5. It matches the
        // adapter list only when exactly one entry is a title, and an empty list would show -1.
        mBinding.titleText.setText(playlistSaveListReserve.size()-1+" قطعه");
        // With no downloaded entry, the share text keeps the value set by the layout.
        if(count>0)
            mBinding.shareText.setText(count+" قطعه دانلود شده");
        // The summed durations are integer-divided by 1000 before formatting, e.g. 90500 plus
        // 30000 gives 120500, then 120.
        mBinding.deleteText.setText("زمان کل: "+ AppUtils.formatDuration(time/1000));
        adapter=new DetailPlaylistAdapter(playlistSaveList, new IntClickListener() {
            @Override
            public void onClick(int position) {
                // Positions index playlistSaveList, the filtered list, not the full list passed
                // in.
                mListener.onPlaylistItemClicked(playlistSaveList.get(position));
            }
        }, new IntClickListener() {
            @Override
            public void onClick(int position) {
                // Item counts are set before the removal below, so they still include the deleted
                // item. The listener gets the item before remove shifts the positions. The task
                // reads its entries on its own thread, so it gets them as they stand before that.
                new DeletePlaylistItemTask(new ArrayList<>(playlistSaveList), position,false).execute();
                for (int i=0;i<playlistSaveList.size();i++){
                    playlistSaveList.get(i).setPlItemCount(playlistSaveList.size());
                }
               mListener.onPlaylistItemDeleted(playlistSaveList.get(position));
               playlistSaveList.remove(position);
            }
        });
        mBinding.playlistRecycler.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        // Cleared so the detached sheet keeps no reference to its parent or activity.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
