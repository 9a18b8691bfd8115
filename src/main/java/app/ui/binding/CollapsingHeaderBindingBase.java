/*
 * Holds direct references to the views of a screen with a collapsing app bar, a cover and a body
 * image, title, subtitle and description texts, info and install layouts, a radio row and a list.
 * The constructor stores these views in final public fields, so callers can reach them without
 * looking them up.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CollapsingHeaderBindingBase extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.rey.material.widget.Button backBtn;
    public final android.widget.ImageView bodyImage;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView descriptionText;
    public final com.makeramen.roundedimageview.RoundedImageView imageButton;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.LinearLayout installAppLayout;
    public final android.view.View line2;
    public final android.view.View line3;
    public final android.widget.ImageView radioArrow;
    public final android.widget.LinearLayout radioContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;

    /**
     * Arguments are matched by position, and their order differs from the field order:
     * subtitleText comes right after descriptionText, and line3 follows the scrollView argument. A
     * caller must follow this signature, not the field list.
     */
    public CollapsingHeaderBindingBase(Object bindingComponent, View root, int index, com.google.android.material.appbar.AppBarLayout appBar, com.rey.material.widget.Button backBtn, android.widget.ImageView bodyImage, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.widget.ImageView coverImage, android.widget.LinearLayout descriptionDetailLayout, android.widget.TextView descriptionText, android.widget.TextView subtitleText, com.makeramen.roundedimageview.RoundedImageView imageButton, android.widget.LinearLayout infoLayout, android.widget.LinearLayout installAppLayout, android.widget.ImageView iconImage, android.view.View line2, androidx.core.widget.NestedScrollView scrollView, android.view.View line3, android.widget.ImageView radioArrow, android.widget.LinearLayout radioContainer, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText, androidx.appcompat.widget.Toolbar toolbar) {
        // ViewDataBinding keeps the component, root view and index first, so the fields below are
        // still unset while the superclass constructor runs.
        super(bindingComponent, root, index);
        this.appBar = appBar;
        this.backBtn = backBtn;
        this.bodyImage = bodyImage;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImage = coverImage;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.imageButton = imageButton;
        this.infoLayout = infoLayout;
        this.installAppLayout = installAppLayout;
        this.line2 = line2;
        this.line3 = line3;
        this.radioArrow = radioArrow;
        this.radioContainer = radioContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
