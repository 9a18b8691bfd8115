/*
 * Holds typed references to the views of the onair_frag layout, along with two click-listener
 * slots, primaryHandler and secondaryHandler, that subclasses reach through setPrimary and
 * setSecondary. The views are fixed in the constructor, while the listener slots stay writable and
 * may change after the layout is built. The static inflate builds onair_frag through the data
 * binding library with the default component and casts the result to this type, so whoever
 * inflates it gets both the views and the listener setters in one object.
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
 * Base of ProgramCardBindingImpl: the views of onair_frag that it binds, by name.
 */
public abstract class ProgramCardBinding extends ViewDataBinding {
    public final android.view.View bottomView;
    public final android.widget.TextView comTitle;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView currentDesc;
    public final android.widget.TextView currentProgramTime;
    public final android.widget.TextView currentTime;
    public final android.widget.TextView currentTitle;
    public final android.widget.LinearLayout fileLinear;
    public final android.widget.ImageView imageThumb;
    public final androidx.cardview.widget.CardView interActionCard;
    public final androidx.cardview.widget.CardView mainCard;
    public final android.view.View messageLayout;
    public final android.widget.LinearLayout onAirLinear;
    public final com.rey.material.widget.Button primaryButton;
    public final android.widget.ImageView secondaryButton;
    public final com.rey.material.widget.ProgressView progressElapse;
    public final com.google.android.material.button.MaterialButton sendCommentBtn;
    public final android.widget.LinearLayout sendFileLinear;
    public final android.widget.LinearLayout sendImageLinear;
    public final android.widget.LinearLayout sendRecordVoiceLinear;
    public final android.widget.LinearLayout sendVoiceLinear;
    public final com.google.android.material.button.MaterialButton voteBtn;
    /**
     * Protected so subclass binding code can read it; it stays null until a subclass writes it,
     * and nothing in this class assigns it.
     */
    protected VoidClickListener primaryHandler;
    /**
     * Follows the same rule as primaryHandler, but for the secondary action; the constructor
     * leaves it null.
     */
    protected VoidClickListener secondaryHandler;

    /**
     * Arguments are matched to fields purely by position, and many share a type: nine
     * LinearLayouts or Views and six TextViews. A caller that swaps two of the same type still
     * compiles but stores each view under the other's name.
     */
    protected ProgramCardBinding(Object bindingComponent, View root, int localFieldCount,
            android.view.View bottomView,
            android.widget.TextView comTitle,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView currentDesc,
            android.widget.TextView currentProgramTime,
            android.widget.TextView currentTime,
            android.widget.TextView currentTitle,
            android.widget.LinearLayout fileLinear,
            android.widget.ImageView imageThumb,
            androidx.cardview.widget.CardView interActionCard,
            androidx.cardview.widget.CardView mainCard,
            android.view.View messageLayout,
            android.widget.LinearLayout onAirLinear,
            com.rey.material.widget.Button primaryButton,
            android.widget.ImageView secondaryButton,
            com.rey.material.widget.ProgressView progressElapse,
            com.google.android.material.button.MaterialButton sendCommentBtn,
            android.widget.LinearLayout sendFileLinear,
            android.widget.LinearLayout sendImageLinear,
            android.widget.LinearLayout sendRecordVoiceLinear,
            android.widget.LinearLayout sendVoiceLinear,
            com.google.android.material.button.MaterialButton voteBtn) {
        // The base binding must be built with the root before the view fields are set, which Java
        // enforces by making super come first.
        super(bindingComponent, root, localFieldCount);
        this.bottomView = bottomView;
        this.comTitle = comTitle;
        this.contentLayout = contentLayout;
        this.currentDesc = currentDesc;
        this.currentProgramTime = currentProgramTime;
        this.currentTime = currentTime;
        this.currentTitle = currentTitle;
        this.fileLinear = fileLinear;
        this.imageThumb = imageThumb;
        this.interActionCard = interActionCard;
        this.mainCard = mainCard;
        this.messageLayout = messageLayout;
        this.onAirLinear = onAirLinear;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressElapse = progressElapse;
        this.sendCommentBtn = sendCommentBtn;
        this.sendFileLinear = sendFileLinear;
        this.sendImageLinear = sendImageLinear;
        this.sendRecordVoiceLinear = sendRecordVoiceLinear;
        this.sendVoiceLinear = sendVoiceLinear;
        this.voteBtn = voteBtn;
    }

    /**
     * Abstract, so how the listener reaches primaryHandler and the views is left to the
     * layout-specific subclass; this class declares only the entry point.
     */
    public abstract void setPrimary(VoidClickListener primary);

    /**
     * Same contract as setPrimary, for the secondary listener.
     */
    public abstract void setSecondary(VoidClickListener secondary);

    /**
     * The cast holds only when the binding made for onair_frag extends this type; with
     * attachToRoot false the returned root is not yet added to root.
     */
    public static ProgramCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProgramCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onair_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
