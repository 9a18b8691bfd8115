/*
 * Shows the items of one PlayerModelNew in a RecyclerView through a PlaylistAdapter and keeps that
 * list in step with playback. The host calls setDetailParams once the view exists, because it sets
 * the adapter on playerBinding's recycler. That call stores the model, position, audio flag and
 * page type and id, which later rebuilds reuse. The updates for renaming, reloading and clearing
 * download flags replace the adapter with a new one, while progress and equalizer changes go to
 * the current adapter. Scrolling locks or unlocks touch on the host ChannelPage.
 */
package fragment;

import androidx.databinding.DataBindingUtil;

import adapter.PlaylistAdapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContentRecyclerBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelNew;

public class PlayerItemsFrag extends Fragment {


    public ContentRecyclerBinding playerBinding;
    public DefaultActivity mActivity;
    public PlayerModelNew localPlayerModel;
    public PlaylistAdapter adapter;
    public int localPos=0;
    public String pageInType="",pageInId="";
    public boolean is_fromAudio=true;
    public int repeatSort=0;


    private void initialParams() {
        // The layout manager is set here before any adapter exists; setDetailParams supplies the
        // adapter later.
        playerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        playerBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("recLog", "state=" + newState);
                // State 0 is RecyclerView's idle state. Touch is unlocked only then and locked
                // while dragging or settling. The cast needs the host to be a ChannelPage.
                if (newState == 0)
                    ((ChannelPage) getActivity()).setTouchLocked(false);
                else ((ChannelPage) getActivity()).setTouchLocked(true);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("recLogY", "state=" + dy);
            }
        });



    }

    private void playlistAdapterListener(PlayerModelNew playerModel) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        playerBinding = (ContentRecyclerBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.frag_player_item,
                container,
                false
        );

        return playerBinding.getRoot();
    }

    public PlayerModelNew getItem(){
        return localPlayerModel;
    }

    /**
     * Needs onCreateView to have run, since playerBinding is null before that. That exception,
     * like one from a null model or a null type, is recorded to Crashlytics rather than thrown.
     */
    public void setDetailParams(PlayerModelNew model,int position,boolean is_fromAudio, String pageInType,String pageInId) {

        try {
            localPlayerModel =new PlayerModelNew();
            localPlayerModel = model;
            this.localPos = position;
            this.pageInType = pageInType;
            this.pageInId = pageInId;
            this.is_fromAudio=is_fromAudio;
            // The adapter treats the model as live only when its type equals "live" exactly.
            adapter = new PlaylistAdapter(model, localPos, localPlayerModel.type.equals("live"), is_fromAudio, false, pageInType, pageInId,localPlayerModel.getItemid(),0);
            playerBinding.recyclerView.setAdapter(adapter);
            playlistAdapterListener(model);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null when the host is not a DefaultActivity, and onDetach clears it
        // again.
        if (context instanceof DefaultActivity)
            mActivity = (DefaultActivity) context;
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initialParams();
            itemListener();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void itemListener() {
    }

    /**
     * Does nothing until setDetailParams has created an adapter.
     */
    public void setChangeEqualizerStat(boolean isOn){
        if(adapter!=null)
            adapter.refreshEqualizer(isOn);
    }

    public void setProgress(int time,String itemId,String currentImage) {
        // The flag on item 0 decides the mode, so an empty items list throws here. In playlist
        // mode the adapter is updated once, for the first item whose id matches. Otherwise only
        // the model's own item id is compared. In both cases the adapter receives only the time
        // and image, not which item matched.
        if (localPlayerModel.getItems().get(0).getIs_fromPlaylist()) {

            for (int i = 0; i < localPlayerModel.getItems().size(); i++) {
                if(adapter!=null) {
                    if (localPlayerModel.getItems().get(i).getItem_id().equals(itemId)) {
                        adapter.setProgress(time, currentImage);
                        break;
                    }
                }
            }
        } else {
            if(adapter!=null) {
                if (localPlayerModel.getItemid().equals(itemId)) {
                    adapter.setProgress(time, currentImage);
                }
            }
        }

    }

    public void refreshItemText(String title) {
        // Renames only the first item, then rebuilds the adapter so the new title is shown.
        // setDetailParams must have run first.
        localPlayerModel.getItems().get(0).setName(title);
         adapter = new PlaylistAdapter(localPlayerModel, localPos, localPlayerModel.type.equals("live"), is_fromAudio, false, pageInType, pageInId,localPlayerModel.getItemid(),0);
        playerBinding.recyclerView.setAdapter(adapter);
        playlistAdapterListener(localPlayerModel);
    }

    public void updateList() {
        // Rebuilds only when both the model and an adapter already exist, so a call before
        // setDetailParams has no effect.
        if (localPlayerModel!=null ){
               if(adapter!=null && playerBinding.recyclerView!=null){
                   adapter = new PlaylistAdapter(localPlayerModel, localPos, localPlayerModel.type.equals("live"), is_fromAudio, false, pageInType, pageInId,localPlayerModel.getItemid(),0);
                   playerBinding.recyclerView.setAdapter(adapter);
                   playlistAdapterListener(localPlayerModel);
               }
        }
    }

    /**
     * Unlike the other rebuilds, this one uses the given model with the live flag false and the
     * audio flag true. It does not store localModel, so later rebuilds still use localPlayerModel.
     */
    public void setRefreshItems(PlayerModelNew localModel) {
        if(adapter!=null) {
            adapter = new PlaylistAdapter(localModel, localPos, false, true, false, pageInType, pageInId,localModel.getItemid(),0);
            playerBinding.recyclerView.setAdapter(adapter);
        }
    }

    public void deleteInProgressItems() {
        if (adapter != null) {
            boolean isChange=false;
            // Positions of the adapter's items index localPlayerModel's items, so the two lists
            // must line up. A null flag counts as not downloading. The adapter is rebuilt only if
            // at least one flag was cleared.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getIs_in_download_progress()!=null) {
                    if (adapter.getItems().get(i).getIs_in_download_progress()) {
                        localPlayerModel.getItems().get(i).setIs_in_download_progress(Boolean.FALSE);
                        isChange=true;
                    }
                }
            }
            if (isChange){
                adapter = new PlaylistAdapter(localPlayerModel, localPos, localPlayerModel.type.equals("live"), is_fromAudio, false, pageInType, pageInId,localPlayerModel.getItemid(),0);
                playerBinding.recyclerView.setAdapter(adapter);
            }
        }
    }

    public void deleteInProgressItems(String fileKey) {
        if (adapter != null) {
            boolean isChange=false;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                // Works like the method above but only for items whose fileKey equals the given
                // key. An item with a null fileKey throws here.
                if (adapter.getItems().get(i).getFileKey().equals(fileKey))
                    if (adapter.getItems().get(i).getIs_in_download_progress()!=null) {
                        if (adapter.getItems().get(i).getIs_in_download_progress()) {
                            localPlayerModel.getItems().get(i).setIs_in_download_progress(Boolean.FALSE);
                            isChange=true;
                        }
                    }
            }
            if (isChange){
                adapter = new PlaylistAdapter(localPlayerModel, localPos, localPlayerModel.type.equals("live"), is_fromAudio, false, pageInType, pageInId,localPlayerModel.getItemid(),0);
                playerBinding.recyclerView.setAdapter(adapter);
            }
        }
    }
}
