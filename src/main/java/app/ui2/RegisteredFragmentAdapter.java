/*
 * A fragment pager adapter that keeps a position-to-fragment map in step with the pager. Fragments
 * are added when instantiated and removed when destroyed, so lookups reach only live pages.
 */
package app.ui2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * pager adapter that registers its instantiated fragments by position
 * */

public abstract class RegisteredFragmentAdapter extends FragmentStatePagerAdapter {

    public SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public RegisteredFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Registration happens after the superclass creates or restores the fragment, so the
        // stored object is the one shown.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal comes first, so a destroyed page's slot then returns null.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position not currently instantiated.
     */
    public Fragment getRegisteredFragment(int pos) {
        return registeredFragments.get(pos);
    }
}
