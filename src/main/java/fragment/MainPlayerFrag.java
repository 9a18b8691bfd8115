/*
 * Shows compact player controls for one PlayerModelNew: a thumbnail, a type caption, a playlist
 * title, and play and mute buttons that forward presses to the hosting ChannelPage. onCreateView
 * inflates and binds the views, so setDetailParams and updatePlayPause need the view to exist.
 * is_play and is_mute track what the buttons currently show. setDetailParams copies the play state
 * from ChannelPage.isPlaying, and updatePlayPause lets the host set it directly.
 */
package fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Button;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelNew;

public class MainPlayerFrag extends Fragment {

    public View targetView;
    public RoundedImageView thumb;
    public Button playBtn,muteBtn;
    public TextView subject,title;
    /**
     * Starts as an empty model so the field is non-null before the first setDetailParams replaces
     * it.
     */
    public PlayerModelNew playerModel=new PlayerModelNew();
    public boolean is_play = false;
    public boolean is_mute = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        targetView=inflater.inflate(R.layout.main_frag, container, false);
        try{
            initilaParams();
            itemListener();
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return targetView;
    }

    private void initilaParams() {
        thumb=targetView.findViewById(R.id.thumb);
        playBtn=targetView.findViewById(R.id.playBtn);
        muteBtn=targetView.findViewById(R.id.muteBtn);
        subject=targetView.findViewById(R.id.subject);
        title=targetView.findViewById(R.id.title);
    }

    private void itemListener() {
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage)getActivity()).isPlaying=is_play;
                ((ChannelPage)getActivity()).togglePlayback();
                // ChannelPage.isPlaying has already received the state from before the click and
                // togglePlayback has run; the local flag and label then flip, so a button showing
                // play switches to pause.
                if (is_play){
                    playBtn.setText(R.string.play);
                    is_play=false;
                }
                else {
                    playBtn.setText(R.string.pause);
                    is_play=true;
                }
            }
        });

        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage)getActivity()).muteAudio();
                // is_mute is flipped locally whatever muteAudio does; after muting the label is
                // volumeOff, after unmuting it is volumeUp.
                if (is_mute){
                    is_mute=false;
                    muteBtn.setText(R.string.volumeUp);
                }
                else {
                    muteBtn.setText(R.string.volumeOff);
                    is_mute=true;
                }
            }
        });
    }

    /**
     * Lets the host push the real playback state; the label shows pause while playing and play
     * while stopped.
     */
    public void updatePlayPause(boolean is_play){
        if (is_play)
            playBtn.setText(R.string.pause);
        else playBtn.setText(R.string.play);
        this.is_play = is_play;

    }

    public boolean getPlayerState() {
        return is_play;
    }

    public void setDetailParams(PlayerModelNew playerModel, int pos){
        this.playerModel=playerModel;
        ImageLoader.getInstance().displayImage(this.playerModel.image,thumb);
        subject.setText(this.playerModel.getItem_TypeCap());
        title.setText(this.playerModel.getPlaylistTitle());

        // The play state comes from ChannelPage rather than the model, so the button matches
        // playback already in progress.
        if (((ChannelPage)getActivity()).isPlaying){
            is_play=true;
            playBtn.setText(R.string.pause);
        }
        else {
            is_play=false;
            playBtn.setText(R.string.play);
        }
    }
}
