/*
 * Runs an intro walkthrough: a ViewPager of GuideFrag pages built from a list of
 * IntroResponseModel, with a shared image view that is reloaded with Universal Image Loader each
 * time a page change settles. newInstance stores the list, type and callback, and onViewCreated
 * restores the list and type from the arguments and sets up the pager and buttons only when the
 * list is non-empty. Finishing or skipping writes a boolean preference whose key includes the
 * type, then either goes back through the host activity or reports through the callback. With type
 * "menu", the dot indicator is replaced by a position counter.
 */
package fragment;

import androidx.fragment.app.FragmentManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.util.AppUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PagerBaseBinding;

import app.ui.BaseFragment;
import app.callback.BooleanCallback;
import app.config.UserPreferences;
import app.ui2.RegisteredFragmentAdapter;

import ir.talletix.network.model.IntroResponseModel;

public class IntroductionFrag extends BaseFragment<PagerBaseBinding> {
    public List<IntroResponseModel> introList;
    public DisplayImageOptions defaultOptions;

    public int firstPos = 0;
    public int firstColor = 0;
    /**
     * Used only when mActivity is null at the moment the intro finishes or is skipped.
     */
    public BooleanCallback callback;
    public String type;

    /**
     * Expects a non-empty introList, because it reads element 0; onViewCreated checks this before
     * calling.
     */
    private void initialParams() {

        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), introList);
        mBinding.pager.setAdapter(adapter);

        // Failed loads show e_holder. Images are cached in memory and on disk and fade in over 300
        // ms, and the view is cleared before each load.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.e_holder);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new FadeInBitmapDisplayer(300));
        builder.resetViewBeforeLoading(true);
        defaultOptions = builder.build();


        // The spinner is stopped when the load fails or completes.
        mBinding.imageLoader.start();
        ImageLoader.getInstance().displayImage(introList.get(0).getImage(), new ImageViewAware(mBinding.image), defaultOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mBinding.imageLoader.stop();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mBinding.imageLoader.stop();

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        },null);

        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reacts while the pager animates toward a page. By then getCurrentItem already
                // reports the target page, so the buttons and image match where the pager is
                // heading.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // On the last page, next shows a check icon and skip is hidden. Any other page
                    // restores the arrow, shows skip and sets the indicator width to 50 dp.
                    if (mBinding.pager.getCurrentItem() == introList.size() - 1) {
                        mBinding.nextBtn.setImageResource(R.drawable.ic_check_black_24dp);
                        mBinding.skipBtn.setVisibility(View.GONE);
                    } else {
                        mBinding.skipBtn.setVisibility(View.VISIBLE);
                        mBinding.indicator.getLayoutParams().width = (int) AppUtils.dpToPx(50);
                        mBinding.nextBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                    }
                    // For "menu" the counter shows a 1-based position. For example, the third of
                    // five pages reads "3/5".
                    if (type.equalsIgnoreCase("menu")) {
                        mBinding.countText.setText((mBinding.pager.getCurrentItem() + 1) + "/" + introList.size());
                        mBinding.indicator.setVisibility(View.GONE);
                    }
                    mBinding.imageLoader.start();
                    ImageLoader.getInstance().displayImage(introList.get(mBinding.pager.getCurrentItem()).getImage(), new ImageViewAware(mBinding.image), defaultOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            mBinding.imageLoader.stop();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mBinding.imageLoader.stop();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    },null);

                }
            }
        });

        // Sets up the counter as "1/N" and relabels the skip text, because no settle event has
        // happened yet.
        if (type.equalsIgnoreCase("menu")) {
            mBinding.indicator.setVisibility(View.GONE);
            mBinding.countText.setVisibility(View.VISIBLE);
            mBinding.countText.setText("1/" + introList.size());
            mBinding.skipText.setText("بازگشت");
        }
        // With one page, the first page is already the last, and no page change will ever set the
        // finish state, so it is applied here.
        if (introList.size() == 1) {
            mBinding.nextBtn.setImageResource(R.drawable.ic_check_black_24dp);
            mBinding.skipBtn.setVisibility(View.GONE);
        }

    }

    ;

    private void itemListener() {

        mBinding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key joins "versionIntro", the type and a fixed suffix. For example, type
                // "menu" gives "versionIntromenu3.8.91".
                if (mBinding.pager.getCurrentItem() == introList.size() - 1) {
                    UserPreferences.setBooleanValue("versionIntro" + type + "3.8.91", true);
                    if (mActivity != null)
                        mActivity.onBackPressed();
                    else
                        callback.onToggle(true);
                } else
                    mBinding.pager.setCurrentItem(mBinding.pager.getCurrentItem() + 1, true);
            }
        });
        // Skip finishes from any page and writes the same preference as finishing on the last
        // page.
        mBinding.skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPreferences.setBooleanValue("versionIntro" + type + "3.8.91", true);
                if (mActivity != null)
                    mActivity.onBackPressed();
                else
                    callback.onToggle(true);
            }
        });
    }


    /**
     * A null list writes no "introList" entry, so onViewCreated reads null and skips all setup.
     */
    public static IntroductionFrag newInstance(List<IntroResponseModel> list, String type, BooleanCallback callback) {
        IntroductionFrag frag = new IntroductionFrag();
        frag.introList = list;
        frag.type = type;
        frag.callback = callback;
        // The list and type are also kept in the arguments, so a fragment the system recreates
        // restores them. The callback is a plain field only.
        Bundle args = new Bundle();
        if (list != null) args.putParcelableArrayList("introList", new ArrayList<>(list));
        args.putString("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            if (getArguments() != null) {
                // The argument copy replaces the list passed in. The current type is the default,
                // so it stays when the key is missing.
                introList = getArguments().getParcelableArrayList("introList");
                type = getArguments().getString("type", type);
            }
            if (introList != null && introList.size() > 0) {
                initialParams();
                itemListener();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Runs even when setup was skipped or threw.
        mBinding.executePendingBindings();


    }

    @Override
    public int getLayoutId() {
        return R.layout.intro_frag;

    }

    /** Adapter for the intro pages shown in the view pager. */

    public class MyPagerAdapter extends RegisteredFragmentAdapter {
        public List<IntroResponseModel> fragmentUrlList;
        public FragmentManager fm;


        public MyPagerAdapter(FragmentManager fm, List<IntroResponseModel> urlList) {
            super(fm);
            this.fm = fm;
            this.fragmentUrlList = urlList;
        }

        @Override
        public int getCount() {
            return fragmentUrlList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh GuideFrag for the model at that position.
            return GuideFrag.newInstance(fragmentUrlList.get(position));
        }

        /**
         * Looks a page up by a tag of the form android:switcher:<which>:<position>. For example,
         * which 7 and position 2 gives "android:switcher:7:2".
         */
        public Fragment findFragmentByPosition(int position, int which) {
            return fm.findFragmentByTag("android:switcher:" + which + ":" + position);
        }

        // -2 marks every page as changed so pages are rebuilt on data changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            super.setPrimaryItem(container, position, object);
        }
    }

}
