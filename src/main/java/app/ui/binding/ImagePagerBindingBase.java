/*
 * Holds final references to the image pager screen's ViewPager, its close button image and its
 * title text, which a subclass supplies after mapping the inflated views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ImagePagerBindingBase extends ViewDataBinding {
        public ImagePagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView closeBtn, android.widget.TextView imageTitle, androidx.viewpager.widget.ViewPager pager) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.closeBtn = closeBtn;
                    this.imageTitle = imageTitle;
                    this.pager = pager;

        }
    public final android.widget.ImageView closeBtn;
    public final android.widget.TextView imageTitle;
    public final androidx.viewpager.widget.ViewPager pager;
}
