/*
 * Shows a swipeable gallery of images from a PlayerModelVideos list, with a caption and a close
 * button that goes back. initialParams attaches CustomPagerAdapter, sets the caption from the
 * current page and adds a listener that changes the caption when a swipe settles. The adapter
 * chooses the page layout from the list size: with several images each page uses an ImageView, and
 * a single image uses a PhotoView. Universal Image Loader fetches each URL asynchronously and sets
 * the bitmap on completion, and failed or cancelled loads leave the page blank.
 */
package fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;

import app.ui.binding.ImagePagerBindingBase;

import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.ui2.PageChangeListener;

import restOptions.restModel.PlayerModelVideos;

public class ImageGalleryFrag extends BaseFragment<ImagePagerBindingBase> {

    /**
     * Set by newInstance and kept in the arguments, from which a fragment the system recreates
     * restores it. If it is null, initialParams throws, the exception is only printed, and the
     * pager is left without an adapter.
     */
    public List<PlayerModelVideos> imageList;

    /**
     * The adapter is built from the list that onViewCreated restored, so the pager and the caption
     * lookups read the same list. An empty list gets an adapter with no pages and no caption.
     */
    private void initialParams() {
        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(imageList);
        mBinding.pager.setAdapter(pagerAdapter);
        if (!imageList.isEmpty()) {
            String firstTitle = imageList.get(mBinding.pager.getCurrentItem()).getTitle();
            mBinding.imageTitle.setText(firstTitle != null ? firstTitle : "");
        }
        mBinding.pager.setPageTransformer(true, new PageChangeListener());
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 2: the pager is settling on a page
                if (state == 2) {
                    // After the first page, the caption is updated only when a swipe settles. A null or empty title
                    // clears the text so the previous caption does not linger.
                    String imgTitle = imageList.get(mBinding.pager.getCurrentItem()).getTitle();
                    if (imgTitle != null && !imgTitle.isEmpty())
                        mBinding.imageTitle.setText(imgTitle);
                    else mBinding.imageTitle.setText("");
                }
            }
        });
    }

    private void itemListener() {
        mBinding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Stores a copy of the list as a Serializable ArrayList in the arguments, so PlayerModelVideos
     * items must be serializable. A null list leaves the arguments without the key.
     */
    public static ImageGalleryFrag newInstance(List<PlayerModelVideos> imageList) {
        ImageGalleryFrag frag = new ImageGalleryFrag();
        frag.imageList = imageList;
        Bundle args = new Bundle();
        if (imageList != null) args.putSerializable("imageList", new ArrayList<>(imageList));
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null)
                imageList = (List<PlayerModelVideos>) getArguments().getSerializable("imageList");
            initialParams();
            itemListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when setup threw, so the layout's bindings are still applied.
        mBinding.executePendingBindings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_gallery_frag;
    }

    /**
     * Pages are plain views that it inflates and adds itself, with no fragments, and
     * isViewFromObject pairs each page with the view it returned.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        public List<PlayerModelVideos> items;

        public CustomPagerAdapter(List<PlayerModelVideos> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The list size decides the layout. With more than one image, the gallery layout and a
            // plain ImageView are used. With exactly one, the single-image layout and a zoomable
            // PhotoView are used.
            View itemView = LayoutInflater.from(mActivity).inflate(imageList.size() > 1 ? R.layout.image_gallery_page_layout : R.layout.image_page_layout, container, false);
            if (imageList.size() > 1) {
                final ImageView pv = itemView.findViewById(R.id.image);
                // The bitmap is set on the view captured here. A page destroyed before loading
                // finishes still receives the bitmap on its detached view.
                ImageLoader.getInstance().loadImage(items.get(position).getUrlAddress(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        pv.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            } else {
                final PhotoView pv = itemView.findViewById(R.id.image);
                ImageLoader.getInstance().loadImage(items.get(position).getUrlAddress(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        pv.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
                // Lets the PhotoView keep drag gestures at the image edge instead of passing them
                // to its parent.
                pv.setAllowParentInterceptOnEdge(false);
            }

            // The view is added to the container and also returned as the page key, which
            // destroyItem later removes.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each page title is empty, and the caption view shows the image title instead.
            return "";
        }

    }
}
