/*
 * Shows a titled vertical list of radio items supplied by the caller. newInstance stores the list
 * and a type on a new fragment. onViewCreated then looks up the title and list views, picks the
 * heading from type and binds the stored list to a RadioIconAdapter.
 */
package fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class LandingSubFrag extends Fragment {

    public View targetView;
    /**
     * Read only in initialParams, so changing it after the view is created does not change the
     * heading.
     */
    public int type =0;
    /**
     * Holds the list passed to newInstance, or an empty list when the fragment is built with the
     * plain constructor.
     */
    public List<RadioIconsModel> radioItems=new ArrayList<>();
    public RecyclerView radioRecycler;
    public RadioIconAdapter radioAdapter;
    public ImageView messageImage;
    public TextView messageText;
    public Button retryBtn;
    public FrameLayout layout;
    public FanLayoutManager fanLayoutManager;
    public SkeletonScreen skeletonScreen;

    public LandingSubFrag() {
    }



    /**
     * Sets the fields directly on the new instance, so the adapter is later handed the same list
     * reference the caller passed in.
     */
    public static LandingSubFrag newInstance(List<RadioIconsModel> radioItems, int type) {
        
        LandingSubFrag fragment = new LandingSubFrag();
        fragment.radioItems=radioItems;
        fragment.type=type;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.landing_sub_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetView=view;
        // initialParams reads targetView, so it runs only after the view is stored.
        initialParams();
    }

    private void initialParams() {
        mainTitle = targetView.findViewById(R.id.mainTitle);

        // Types 0 and 1 each set a fixed Persian heading; any other value leaves mainTitle's text
        // unchanged.
        if (type==0){
            mainTitle.setText("کانال های رادیویی");
        }
        else if (type==1){
            mainTitle.setText("پایگاه ها");
        }


        radioRecycler = targetView.findViewById(R.id.landingRecycler);
        // Items appear in a vertical LinearLayoutManager, backed by the list from newInstance.
        radioRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        radioAdapter = new RadioIconAdapter(radioItems, 1);
        radioRecycler.setAdapter(radioAdapter);

    }
    /**
     * Assigned in initialParams before either heading is written.
     */
    public TextView mainTitle;

    private void itemClickListener(){
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRadioItems();
            }
        });


    }

    private void getRadioItems(){


        if (AppUtils.isNetworkConnected(getActivity())) {
            ServiceHelper serviceHelper = new ServiceHelper();
            serviceHelper.createAdapter("http://app.radio-stream.example/AppWebService_version2_115a/");
            Call<RadioModels> selectApi = serviceHelper.getRadioList();
            selectApi.enqueue(new Callback<RadioModels>() {
                @Override
                public void onResponse(Call<RadioModels> call, Response<RadioModels> response) {

                    if (response.isSuccessful()) {

                        skeletonScreen.hide();

                        if (layout.getVisibility() == View.VISIBLE) {

                            layout.setVisibility(View.GONE);
                            Animation anim = android.view.animation.AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
                            layout.startAnimation(anim);
                        }
                        RadioModels radioModels = response.body();
                        radioItems = radioModels.channels;
                        for (int a = 0; a < radioItems.size(); a++) {
                            radioAdapter.addItems(radioItems.get(a));
                        }

                    }


                }

                @Override
                public void onFailure(Call<RadioModels> call, Throwable t) {
                    if (layout.getVisibility() != View.VISIBLE) {
                        layout.setVisibility(View.VISIBLE);
                        Animation anim = android.view.animation.AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                        layout.startAnimation(anim);
                    }
                    messageText.setText(R.string.problemText);
                    messageImage.setImageResource(R.drawable.ic_error_outline_black_24dp);
                }
            });

        } else {

            //layout show
            if (layout.getVisibility() != View.VISIBLE) {
                layout.setVisibility(View.VISIBLE);
                Animation anim = android.view.animation.AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                layout.startAnimation(anim);
            }
            messageText.setText(R.string.noInternet);
            messageImage.setImageResource(R.drawable.ic_cloud_off_black_24dp);
        }
    }
}
