/*
 * Holds the forty-six views of detail_frag as public final fields: app bar, collapsing layout and
 * toolbar; banner and gallery images; title and description texts; like, dislike, download, visit
 * and comment counts; play controls; and three recyclers. It declares no binding variables or
 * setters, so it binds no data and only keeps what the constructor passes. inflate builds the
 * layout through the data-binding mapper and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of ItemDetailBindingImpl: the views of detail_frag that it binds, by name.
 */
public abstract class DetailFragBinding extends ViewDataBinding {
    /**
     * Typed fields let callers use each view's own methods with no findViewById or cast; appBar is
     * the Material AppBarLayout and collapseLayout a CollapsingToolbarLayout.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.LinearLayout audioLinear;
    public final com.rey.material.widget.Button backBtn;
    public final android.widget.ImageView bannerImage;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout;
    /**
     * commentCount and the other count fields are TextViews, so numbers must be turned into text
     * first; an int passed to setText is read as a string resource id.
     */
    public final android.widget.TextView commentCount;
    public final android.widget.LinearLayout commentLinear;
    /**
     * descArrow, detailArrow and playlistArrow are plain ImageViews, so any turning or swapping of
     * an arrow is done by whoever holds the binding.
     */
    public final android.widget.ImageView descArrow;
    public final android.widget.ImageView detailArrow;
    public final android.widget.LinearLayout detailLinear;
    public final android.widget.LinearLayout detailTextLinear;
    /**
     * dislikeBtn and likeBtn are ImageViews, not buttons; setting a click listener on them is what
     * makes them respond.
     */
    public final android.widget.ImageView dislikeBtn;
    public final android.widget.TextView dislikeCount;
    public final android.widget.TextView downloadCount;
    public final android.widget.LinearLayout downloadLinear;
    /**
     * gradientTop, partLine, recomLine, videoLine and messageLayout are typed as plain View, so
     * only View methods such as setVisibility are reachable without a cast.
     */
    public final android.view.View gradientTop;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.ImageView imageGallery;
    public final android.widget.TextView imageGalleryCount;
    public final androidx.cardview.widget.CardView imageGalleryFrame;
    public final android.widget.TextView itemDesc;
    public final android.widget.TextView itemTitle;
    public final android.widget.ImageView likeBtn;
    public final android.widget.TextView likeCount;
    public final android.widget.LinearLayout mainLinear;
    public final android.widget.LinearLayout mainTagLinear;
    public final android.widget.ImageView menuBtn;
    public final android.view.View messageLayout;
    /**
     * A NestedScrollView may host only one direct child.
     */
    public final androidx.core.widget.NestedScrollView nestedScroll;
    public final android.view.View partLine;
    /**
     * playBtn is a LinearLayout rather than a Button; it responds to taps once a click listener is
     * set on it.
     */
    public final android.widget.LinearLayout playBtn;
    public final android.widget.LinearLayout playFrame;
    public final android.widget.LinearLayout playLinear;
    public final androidx.appcompat.widget.AppCompatImageView playLogo;
    public final android.widget.TextView playText;
    public final android.widget.ImageView playlistArrow;
    public final android.view.View recomLine;
    /**
     * recomRecycler, recycler and videoRecycler each need their own adapter and LayoutManager; a
     * RecyclerView without a LayoutManager lays out no items.
     */
    public final androidx.recyclerview.widget.RecyclerView recomRecycler;
    public final android.widget.TextView recomTitle;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final android.widget.TextView titleInDetail;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.view.View videoLine;
    public final android.widget.LinearLayout videoLinear;
    public final androidx.recyclerview.widget.RecyclerView videoRecycler;
    public final android.widget.TextView visitCount;

    /**
     * Parameters run in the same alphabetical order as the fields, from appBar to visitCount; many
     * share a type, so two of them passed swapped still compile but store the wrong view.
     */
    protected DetailFragBinding(Object bindingComponent, View root, int localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBar,
            android.widget.LinearLayout audioLinear,
            com.rey.material.widget.Button backBtn,
            android.widget.ImageView bannerImage,
            com.google.android.material.appbar.CollapsingToolbarLayout collapseLayout,
            android.widget.TextView commentCount,
            android.widget.LinearLayout commentLinear,
            android.widget.ImageView descArrow,
            android.widget.ImageView detailArrow,
            android.widget.LinearLayout detailLinear,
            android.widget.LinearLayout detailTextLinear,
            android.widget.ImageView dislikeBtn,
            android.widget.TextView dislikeCount,
            android.widget.TextView downloadCount,
            android.widget.LinearLayout downloadLinear,
            android.view.View gradientTop,
            android.widget.LinearLayout headerLayout,
            android.widget.ImageView imageGallery,
            android.widget.TextView imageGalleryCount,
            androidx.cardview.widget.CardView imageGalleryFrame,
            android.widget.TextView itemDesc,
            android.widget.TextView itemTitle,
            android.widget.ImageView likeBtn,
            android.widget.TextView likeCount,
            android.widget.LinearLayout mainLinear,
            android.widget.LinearLayout mainTagLinear,
            android.widget.ImageView menuBtn,
            android.view.View messageLayout,
            androidx.core.widget.NestedScrollView nestedScroll,
            android.view.View partLine,
            android.widget.LinearLayout playBtn,
            android.widget.LinearLayout playFrame,
            android.widget.LinearLayout playLinear,
            androidx.appcompat.widget.AppCompatImageView playLogo,
            android.widget.TextView playText,
            android.widget.ImageView playlistArrow,
            android.view.View recomLine,
            androidx.recyclerview.widget.RecyclerView recomRecycler,
            android.widget.TextView recomTitle,
            androidx.recyclerview.widget.RecyclerView recycler,
            android.widget.TextView titleInDetail,
            androidx.appcompat.widget.Toolbar toolbar,
            android.view.View videoLine,
            android.widget.LinearLayout videoLinear,
            androidx.recyclerview.widget.RecyclerView videoRecycler,
            android.widget.TextView visitCount) {
        // The parent gets only the component, root and local field count; the forty-six views are
        // kept solely in this class's fields.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.audioLinear = audioLinear;
        this.backBtn = backBtn;
        this.bannerImage = bannerImage;
        this.collapseLayout = collapseLayout;
        this.commentCount = commentCount;
        this.commentLinear = commentLinear;
        this.descArrow = descArrow;
        this.detailArrow = detailArrow;
        this.detailLinear = detailLinear;
        this.detailTextLinear = detailTextLinear;
        this.dislikeBtn = dislikeBtn;
        this.dislikeCount = dislikeCount;
        this.downloadCount = downloadCount;
        this.downloadLinear = downloadLinear;
        this.gradientTop = gradientTop;
        this.headerLayout = headerLayout;
        this.imageGallery = imageGallery;
        this.imageGalleryCount = imageGalleryCount;
        this.imageGalleryFrame = imageGalleryFrame;
        this.itemDesc = itemDesc;
        this.itemTitle = itemTitle;
        this.likeBtn = likeBtn;
        this.likeCount = likeCount;
        this.mainLinear = mainLinear;
        this.mainTagLinear = mainTagLinear;
        this.menuBtn = menuBtn;
        this.messageLayout = messageLayout;
        this.nestedScroll = nestedScroll;
        this.partLine = partLine;
        this.playBtn = playBtn;
        this.playFrame = playFrame;
        this.playLinear = playLinear;
        this.playLogo = playLogo;
        this.playText = playText;
        this.playlistArrow = playlistArrow;
        this.recomLine = recomLine;
        this.recomRecycler = recomRecycler;
        this.recomTitle = recomTitle;
        this.recycler = recycler;
        this.titleInDetail = titleInDetail;
        this.toolbar = toolbar;
        this.videoLine = videoLine;
        this.videoLinear = videoLinear;
        this.videoRecycler = videoRecycler;
        this.visitCount = visitCount;
    }

    /**
     * Uses the default data-binding component; a null from the mapper comes back as null, and a
     * binding of another class for detail_frag makes the cast throw ClassCastException.
     */
    public static DetailFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DetailFragBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
