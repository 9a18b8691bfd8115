/*
 * Base binding for a program-part row that keeps the download button and icon, the frame, the
 * progress bar, the more button, the card, the loader and the time text. The static inflate helper
 * inflates row_prog_part through data binding with the default component and casts the result to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;

import androidx.databinding.DataBindingUtil;
import ir.garvimex.braravex3.R;

public abstract class RowProgPartBinding extends ViewDataBinding {
    public final TextView downloadBtn;
    public final FrameLayout stFrame;
    public final TextView downloadIcon;
    public final ProgressBar loaderProgress;
    public final TextView moreBtn;
    public final CardView cardView;
    public final ProgressView loader;
    /**
     * Holds the view passed as the time parameter.
     */
    public final TextView timeText;

    // the text view is accepted but not kept in a field
    public RowProgPartBinding(Object _bindingComponent, View _root  , int _localFieldCount, TextView downloadBtn, 
                FrameLayout stFrame, TextView downloadIcon, ProgressBar loaderProgress, TextView moreBtn, 
                TextView text, CardView cardView, 
                ProgressView loader, TextView time) {
        // Stores the kept views after the base binding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadBtn = downloadBtn;
        this.stFrame = stFrame;
        this.downloadIcon = downloadIcon;
        this.loaderProgress = loaderProgress;
        this.moreBtn = moreBtn;
        this.cardView = cardView;
        this.loader = loader;
        this.timeText = time;
    }

    public static RowProgPartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast requires the layout's binding class to extend this one.
        return (RowProgPartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_prog_part, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
