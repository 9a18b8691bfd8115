/*
 * Base for fragments that bind an AndroidViewModel to a data-bound layout. The lifecycle fills the
 * state in order: onAttach keeps a DefaultActivity host, and onCreate takes the view model from
 * getViewModel. Next, onCreateView inflates the layout from getLayoutId, and onViewCreated puts
 * the view model into the binding under the id from getBindingVariables.
 * performDependencyInjection finds the nearest Android injector and injects this fragment.
 */
package app.ui;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import ir.braravex.DefaultActivity;

public abstract class BaseViewModelFragment<T extends ViewDataBinding, V extends androidx.lifecycle.AndroidViewModel> extends Fragment {


    public DefaultActivity mActivity;
    public V androidViewModel;
    public T viewDataBinding;

    /**
     * Searches first for the closest ancestor fragment that implements HasAndroidInjector, then
     * the activity, then the activity's application. If none does, it throws
     * IllegalArgumentException naming this class.
     */
    private void performDependencyInjection() {
        Preconditions.checkNotNull(this, "fragment");
        Fragment parentFragment = this;
        dagger.android.HasAndroidInjector providerHolder = null;
        // walk up the parent fragments, then the activity and the application, to find the injector
        while (true) {
            // Each pass moves one level up, and the loop ends at the first parent that holds an
            // injector or when the chain runs out.
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment == null) {
                // The fragment must be attached, because both the activity and its application are
                // reached through getActivity.
                Activity activity = getActivity();
                if (activity instanceof dagger.android.HasAndroidInjector) {
                    providerHolder = (dagger.android.HasAndroidInjector) activity;
                } else {
                    if (activity.getApplication() instanceof dagger.android.HasAndroidInjector) {
                        providerHolder = (dagger.android.HasAndroidInjector) activity.getApplication();
                    } else {
                        throw new IllegalArgumentException(String.format("No injector was found for %s", getClass().getCanonicalName()));
                    }
                }
                break;
            } else {
                if (parentFragment instanceof dagger.android.HasAndroidInjector) {
                    providerHolder = (dagger.android.HasAndroidInjector) parentFragment;
                    break;
                }
            }
        }
        // Priority 3 is Log.DEBUG, so the message is written only when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("dagger.android.support", 3)) {
            Log.d("dagger.android.support", String.format("An injector for %s was found in %s", getClass().getCanonicalName(), providerHolder.getClass().getCanonicalName()));
        }
        dagger.android.AndroidInjector<Object> injector = providerHolder.androidInjector();
        // A holder that returns no injector fails here with a NullPointerException naming its
        // class.
        Preconditions.checkNotNull(injector, providerHolder.getClass() + ".androidInjector() returned null");
        injector.inject(this);
    }

    public T getViewDataBinding() {
        return viewDataBinding;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Taken in onCreate, before onCreateView and onViewCreated, so the view model exists when
        // the binding receives it.
        androidViewModel = getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewDataBinding = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment stops holding the activity after detach.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs viewDataBinding from onCreateView, so a subclass that replaces onCreateView
        // without calling super leaves it null. The boolean from setVariable is ignored, so an id
        // the layout lacks binds nothing and raises no error.
        viewDataBinding.setVariable(getBindingVariables(), androidViewModel);
        // Applies the bindings now rather than on the next frame, so the first drawn view already
        // shows the view model's values.
        viewDataBinding.executePendingBindings();
    }

    /**
     * Override for set Binding variable requirements.
     *
     * @return variable id
     */
    public abstract int getBindingVariables();

    /**
     * @return layout resource id
     */
    public abstract int getLayoutId();

    /**
     * Override for set view model
     *
     * @return view model instance
     */
    public abstract V getViewModel();

    /**
     * @return page title
     */
    public abstract String getPageTitle();
}
