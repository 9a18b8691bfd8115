/*
 * Shows radio channel icons in a fan-style RecyclerView and fills them from a network request.
 * onViewCreated binds the views, sets up the fan layout, adapter and shimmer placeholder, then
 * starts the first request and attaches the retry button; the request and the retry handler both
 * use the views bound first. getRadioItems either shows a no-internet message or enqueues a single
 * call, held in radioCall. Success hides the placeholder and any message and appends the channels
 * to the adapter, while a failure or HTTP error shows an error message. The held call is cancelled
 * when a new request starts and when the view is destroyed.
 */
package fragment;

import com.cleveroad.fanlayoutmanager.FanLayoutManagerSettings;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;

import app.util.AppUtils;

import adapter.RadioIconAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cleveroad.fanlayoutmanager.FanLayoutManager;
import com.rey.material.widget.Button;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.ServiceHelper;
import restOptions.restModel.RadioIconsModel;
import restOptions.restModel.RadioModels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingFrag_copy extends Fragment {
    public View targetView;
    /**
     * Starts empty and is handed to the adapter; a successful response points this field at the
     * response's channel list.
     */
    public List<RadioIconsModel> radioItems=new ArrayList<>();
    public RadioIconAdapter radioAdapter;
    public ImageView messageImage;
    public TextView messageText;
    public Button retryBtn;
    public FrameLayout layout;
    public RecyclerView radioRecycler;
    public SkeletonScreen skeletonScreen;
    public FanLayoutManager fanLayoutManager;
    /**
     * The request in flight, if any, kept so it can be cancelled.
     */
    private Call<RadioModels> radioCall;


    public LandingFrag_copy() {
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_firstpage_copy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetView=view;
        initialParams();
        getRadioItems();
        itemClickListener();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views go away makes the callback arrive in onFailure as cancelled,
        // where it returns without touching them.
        if (radioCall != null) radioCall.cancel();
        super.onDestroyView();
    }

    private void initialParams(){
        messageImage=targetView.findViewById(R.id.messageImage);
        messageText=targetView.findViewById(R.id.messageText);
        retryBtn=targetView.findViewById(R.id.retryBtn);
        layout=targetView.findViewById(R.id.messageLayout);
        radioRecycler=targetView.findViewById(R.id.radioRecycler);

        FanLayoutManagerSettings.Builder fanLayoutConfigBuilder = new FanLayoutManagerSettings.Builder(getActivity(), null);
        fanLayoutConfigBuilder.d = true;
        fanLayoutConfigBuilder.e = Math.min(10.0F, 2.0F);
        fanLayoutConfigBuilder.c(150.0F);
        fanLayoutConfigBuilder.b(190.0F);
        FanLayoutManagerSettings fanLayoutConfig = fanLayoutConfigBuilder.a();

         fanLayoutManager = new FanLayoutManager(getActivity(), fanLayoutConfig);
        fanLayoutManager.offsetChildrenHorizontal(10);


        radioRecycler.setLayoutManager(fanLayoutManager);

        // The adapter starts with the empty radioItems list; channels are appended to it later
        // through addItems.
        radioAdapter=new RadioIconAdapter(radioItems,1);
        radioRecycler.setAdapter(radioAdapter);

        // Placeholder rows shown until the channel list arrives
        RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(radioRecycler);
        skeletonBuilder.adapter(radioAdapter);
        // Five shimmer rows built from item_skeleton_shimmer_landing and tinted with gray_20.
        skeletonBuilder.count(5);
        skeletonBuilder.load(R.layout.item_skeleton_shimmer_landing);
        skeletonBuilder.shimmer(true);
        skeletonBuilder.color(R.color.gray_20);
        skeletonScreen = skeletonBuilder.show();


    }

    private void itemClickListener(){
        // Retry runs the same path as the first load, so it checks connectivity again and cancels
        // any request still pending.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRadioItems();
            }
        });


    }

    /**
     * Sends a request only when AppUtils.isNetworkConnected returns true for the activity. Otherwise it shows the
     * no-internet message and calls no service. Each call, including each retry, builds a new
     * ServiceHelper and sends a fresh request.
     */
    private void getRadioItems(){


        if (AppUtils.isNetworkConnected(getActivity())){
            ServiceHelper serviceHelper=new ServiceHelper();
            serviceHelper.createAdapter("http://app.radio-stream.example/AppWebService_version2_115a/");
            // Cancelling the older call keeps a slow earlier response from also appending channels
            // after a retry.
            if (radioCall != null) radioCall.cancel();
            Call<RadioModels> selectApi=serviceHelper.getRadioList();
            radioCall=selectApi;
            selectApi.enqueue(new Callback<RadioModels>() {
                @Override
                public void onResponse(Call<RadioModels> call, Response<RadioModels> response) {

                    // A non-successful HTTP status is handled the same way as a failed request.
                    if (response.isSuccessful()){

                        // Only a successful response hides the placeholder; on failure the shimmer
                        // stays visible alongside the message.
                        skeletonScreen.hide();

                        // The fade-out plays only when the message was showing, so a success on
                        // the first try runs no animation.
                        if (layout.getVisibility() == View.VISIBLE){

                            layout.setVisibility(View.GONE);
                            Animation anim = android.view.animation.AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
                            layout.startAnimation(anim);
                        }
                        RadioModels radioModels=response.body();
                        radioItems=radioModels.channels;
                        // Each channel goes through addItems and is added to whatever the adapter
                        // already holds.
                        for (int a=0;a<radioItems.size();a++){
                            radioAdapter.addItems(radioItems.get(a));
                        }

                    } else {
                        onFailure(call, null);
                    }


                }

                @Override
                public void onFailure(Call<RadioModels> call, Throwable t) {
                    // Retrofit reports a cancelled call through onFailure; returning here keeps a
                    // superseded or torn-down request from showing the error message.
                    if (call.isCanceled()) return;
                    // The fade-in runs only on the change from hidden to visible; a second failure
                    // with the message already up just updates its text and icon.
                    if (layout.getVisibility() != View.VISIBLE) {
                        layout.setVisibility(View.VISIBLE);
                        Animation anim = android.view.animation.AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                        layout.startAnimation(anim);
                    }
                    messageText.setText(R.string.problemText);
                    messageImage.setImageResource(R.drawable.ic_error_outline_black_24dp);
                }
            });

        }
        else{

            //layout show
            if (layout.getVisibility() != View.VISIBLE) {
                // Same show-once fade as onFailure; only the text and icon differ.
                layout.setVisibility(View.VISIBLE);
                Animation anim = android.view.animation.AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                layout.startAnimation(anim);
            }
            messageText.setText(R.string.noInternet);
            messageImage.setImageResource(R.drawable.ic_cloud_off_black_24dp);
        }
    }
}
