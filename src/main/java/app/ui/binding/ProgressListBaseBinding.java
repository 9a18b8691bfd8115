/*
 * Base binding for a program-list layout that keeps the list screen's views, such as the main
 * program's thumbnail, title, time and description, in public final fields that a subclass such as
 * ProgressListBinding supplies once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.ImageView;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
    public ProgressListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backToListBtn, View backToListFrame, LinearLayout mainLinear, TextView mainProgDesc
        , RoundedImageView mainProgThumb, TextView mainProgTime, TextView mainProgTitle, View messageLayout
        , NestedScrollView nestedScroll, RecyclerView progListRecycler
    ) {
        // ViewDataBinding receives the component, root and local field count before any field is
        // assigned; the stored view references are kept exactly as passed, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.backToListBtn = backToListBtn;
        this.mainLinear = mainLinear;
        this.mainProgDesc = mainProgDesc;
        this.mainProgThumb = mainProgThumb;
        this.mainProgTime = mainProgTime;
        this.mainProgTitle = mainProgTitle;
        this.messageLayout = messageLayout;
        this.progListRecycler = progListRecycler;
    }
    public final ImageView backToListBtn;
    public final LinearLayout mainLinear;
    public final TextView mainProgDesc;
    public final RoundedImageView mainProgThumb;
    public final TextView mainProgTime;
    public final TextView mainProgTitle;
    public final View messageLayout;
    public final RecyclerView progListRecycler;
}
