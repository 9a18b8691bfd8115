/*
 * Shows avatars in a three-column right-to-left grid inside a bottom sheet, with the entry
 * matching avatarId preselected. Tapping an avatar rebuilds the adapter with that position as the
 * selection. The action button reads the adapter's choose position and passes that list entry to
 * the parent fragment, or else to the host activity, which must implement Listener.
 */
package fragment;

import adapter.AvatarAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.ui.binding.AvatarBottomSheetBinding;

import mvvm.utils.RtlGridLayoutManager;

import app.callback.AvatarClickListener;

import restOptions.restModel.AvatarResponseModel;

public class AvatarDialogFrag extends BottomSheetDialogFragment {
    public Listener mListener;
    public List<AvatarResponseModel> avatarList;
    public AvatarAdapter avatarAdapter;
    public AvatarBottomSheetBinding mBinding;
    public Integer avatarId;


    public static AvatarDialogFrag newInstance(List<AvatarResponseModel> avatarList, Integer avatarId) {
        AvatarDialogFrag listDialogFragment = new AvatarDialogFrag();
        listDialogFragment.avatarList = avatarList;
        listDialogFragment.avatarId = avatarId;
        return listDialogFragment;
    }

    /**
     * Rebuilds the adapter after 300 ms rather than updating it in place, using the tapped item's
     * position as the selection and passing null in place of avatarId.
     */
    public AvatarClickListener avatarCallback = new AvatarClickListener() {
        @Override
        public void onClick(AvatarResponseModel avatarResponseModel) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    avatarAdapter = new AvatarAdapter(avatarList, avatarCallback, avatarResponseModel.itemPosition, null);
                    mBinding.listRecycler.setLayoutManager(new RtlGridLayoutManager(getActivity(), 3));
                    mBinding.listRecycler.setAdapter(avatarAdapter);
                }
            }, 300);

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested sheet reports to its parent fragment and otherwise to the host. Whichever it is
        // must implement Listener, or the cast throws ClassCastException.
        Fragment parent = this.getParentFragment();
        if (parent != null) {
            mListener = (Listener) parent;
        } else {
            mListener = (Listener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = AvatarBottomSheetBinding.inflate(LayoutInflater.from(getContext()), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        // Reset the listener
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet the system recreates has lost its list: it closes itself.
        if (avatarList == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Falls back to index 0 when no avatar has avatarId; with duplicate ids the last match
        // wins.
        int selectedIndex = 0;
        for (int i = 0; i < avatarList.size(); i++) {
            if (avatarList.get(i).getAvatarid().equals(avatarId)) {
                selectedIndex = i;
            }
        }
        avatarAdapter = new AvatarAdapter(avatarList, avatarCallback, selectedIndex, avatarId);
        mBinding.listRecycler.setLayoutManager(new RtlGridLayoutManager(getActivity(), 3));
        mBinding.listRecycler.setAdapter(avatarAdapter);

        mBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the list entry at the adapter's chosen position to the listener, which is
                // null after onDetach.
                mListener.onItemClicked(avatarList.get(avatarAdapter.getChoosePosition()));
            }
        });

    }

    public interface Listener {

        void onItemClicked(AvatarResponseModel avatarModel);

    }
}
