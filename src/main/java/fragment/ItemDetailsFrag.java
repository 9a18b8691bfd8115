/*
 * Shows the tags of one PlayerModelNew as a vertical list inside detailLinear and sends taps and
 * scroll state back to the hosting ChannelPage. onAttach keeps the activity only when it is a
 * DefaultActivity, and onDetach clears it. onViewCreated looks up detailLinear, so setDetailParams
 * has to be called after the view exists. Each setDetailParams call removes the previous list and
 * builds a new RecyclerView, so only the latest model's tags are shown, and any exception during
 * setup or list building is recorded to Crashlytics instead of being thrown.
 */
package fragment;

import adapter.DetailTagsAdapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelNew;

public class ItemDetailsFrag extends Fragment {

    public View targetView;
    public DefaultActivity mActivity;
    public LinearLayout detailLinear;

    private void initialParams(){
        detailLinear = targetView.findViewById(R.id.detailLinear);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null for any host that is not a DefaultActivity; the list and tag
        // callbacks below also cast it to ChannelPage.
        if (context instanceof DefaultActivity){
            mActivity= (DefaultActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_item_detail,container,false);
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment holds no activity reference once detached.
        mActivity =null;
        super.onDetach();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{
            targetView=view;
            initialParams();

        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void setDetailParams(final PlayerModelNew playerModel, int pos){
        try{
            // Clearing first keeps repeated calls from stacking one list per call.
            detailLinear.removeAllViews();
            RecyclerView itemsRecycler=new RecyclerView(mActivity);
            itemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

            itemsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.d("recLogY","state="+dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // newState 0 is RecyclerView.SCROLL_STATE_IDLE; both dragging and settling
                    // keep the ChannelPage touch lock on.
                    super.onScrollStateChanged(recyclerView, newState);
                    Log.d("recLog","state="+newState);

                    // Lock the page while the tag list is scrolling, release it when idle
                    if (newState==0){
                        ((ChannelPage)mActivity).setTouchLocked(false);
                    }
                    else {
                        ((ChannelPage)mActivity).setTouchLocked(true);
                    }
                }
            });
            // The adapter reads playerModel.tags, and the click listener below indexes that same
            // list by adapter position, so the two stay in step.
            DetailTagsAdapter tagsAdapter = new DetailTagsAdapter(playerModel.tags,false);
            itemsRecycler.setAdapter(tagsAdapter);
            // With nested scrolling off and a WRAP_CONTENT height, the list sizes itself to its
            // tags inside detailLinear.
            itemsRecycler.setNestedScrollingEnabled(false);
            LinearLayout.LayoutParams recParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            detailLinear.addView(itemsRecycler,recParams);

            // A tap opens a "DetailTag" page whose address is the tag's link followed by "t=" and
            // the tag's value; a taglink of "list?" and a tagvalue of "7" give "list?t=7".
            tagsAdapter.setOnClickListener(new DetailTagsAdapter.MyClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ((ChannelPage)mActivity).showMoreBaseFragment(playerModel.tags.get(position)
                            .getTaglink()+"t="+playerModel.tags.get(position).getTagvalue(),"DetailTag",false);
                }
            });

        }
        catch (Exception e){
            // Only logged: if removeAllViews already ran, the container stays empty.
            FirebaseCrashlytics.getInstance().recordException(e);
        }


    }
}
