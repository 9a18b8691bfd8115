/*
 * Base for data-bound fragments. onCreateView inflates the layout named by getLayoutId into
 * mBinding, and the host activity is kept in mActivity between attach and detach so the keyboard
 * and network helpers can reach it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import ir.braravex.DefaultActivity;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Null unless the fragment is attached to a DefaultActivity host; while null, hideKeyboard
     * does nothing and isNetworkConnected returns false.
     */
    public DefaultActivity mActivity;

    public T mBinding;

    public T getViewDataBinding() {
        return mBinding;
    }

    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    public boolean isNetworkConnected() {
        return (mActivity != null) && mActivity.isNetworkConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DefaultActivity) {
            DefaultActivity activity = (DefaultActivity) context;
            mActivity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment stops holding the activity.
        mActivity = null;
        super.onDetach();
    }

    /**
     * @return layout resource id
     */
    public abstract int getLayoutId();

}
