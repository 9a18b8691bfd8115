/*
 * Holds the fourteen views of the time_archive_frag layout as public final fields, plus three
 * click-listener slots that subclasses fill through abstract setters. The constructor hands the
 * same fourteen views, in the same order, to PlaylistDetailBinding and then stores each one in a
 * field of this class. inflate is the entry point: it builds the layout through the data-binding
 * mapper and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callback.VoidClickListener;

import ir.garvimex.braravex3.R;

/**
 * Base of ArchiveFragmentBindingImpl: the views of time_archive_frag that it binds, by name.
 */
public abstract class ArchiveFragmentBinding extends PlaylistDetailBinding {
    public final com.rey.material.widget.ImageView backImage;
    public final android.widget.TextView commandText;
    public final androidx.recyclerview.widget.RecyclerView archiveRecycler;
    public final android.widget.TextView titleText;
    public final android.view.View backToListFrame;
    public final com.rey.material.widget.ImageView menuImage;
    public final com.rey.material.widget.Button searchButton;
    public final android.view.View messageLayout;
    public final android.widget.ImageView playAllBtn;
    public final android.widget.LinearLayout progMainFrame;
    public final android.widget.FrameLayout timeListLinear;
    public final androidx.recyclerview.widget.RecyclerView timeListRecycler;
    public final android.widget.TextView timePart;
    public final android.widget.TextView timeText;
    /**
     * Subclasses store these through setListA, setListB and setListC, whose data-binding ids are
     * BR.listA = 6, BR.listB = 8 and BR.listC = 54.
     */
    protected VoidClickListener listA;
    protected VoidClickListener listB;
    protected VoidClickListener listC;

    protected ArchiveFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            com.rey.material.widget.ImageView backImage,
            android.widget.TextView commandText,
            androidx.recyclerview.widget.RecyclerView archiveRecycler,
            android.widget.TextView titleText,
            android.view.View backToListFrame,
            com.rey.material.widget.ImageView menuImage,
            com.rey.material.widget.Button searchButton,
            android.view.View messageLayout,
            android.widget.ImageView playAllBtn,
            android.widget.LinearLayout progMainFrame,
            android.widget.FrameLayout timeListLinear,
            androidx.recyclerview.widget.RecyclerView timeListRecycler,
            android.widget.TextView timePart,
            android.widget.TextView timeText) {
        // Java requires the super call first, so the parent receives the views before this class's
        // own fields are assigned below.
        super(bindingComponent, root, localFieldCount, backImage, commandText, archiveRecycler, titleText, backToListFrame, menuImage,
                searchButton, messageLayout, playAllBtn, progMainFrame, timeListLinear, timeListRecycler, timePart, timeText);
        this.backImage = backImage;
        this.commandText = commandText;
        this.archiveRecycler = archiveRecycler;
        this.titleText = titleText;
        this.backToListFrame = backToListFrame;
        this.menuImage = menuImage;
        this.searchButton = searchButton;
        this.messageLayout = messageLayout;
        this.playAllBtn = playAllBtn;
        this.progMainFrame = progMainFrame;
        this.timeListLinear = timeListLinear;
        this.timeListRecycler = timeListRecycler;
        this.timePart = timePart;
        this.timeText = timeText;
    }

    /**
     * Abstract, so the concrete class decides how each listener reaches the views.
     */
    public abstract void setListA(VoidClickListener listA);

    public abstract void setListB(VoidClickListener listB);

    public abstract void setListC(VoidClickListener listC);

    /**
     * Uses the default data-binding component; a null from the mapper passes the cast as null, and
     * a binding of another class for time_archive_frag makes the cast throw ClassCastException.
     */
    public static ArchiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ArchiveFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.time_archive_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
