/*
 * Data-binding holder for the row_video_main layout, with title and duration texts and two layout
 * variables: a click presenter and a video model. The static inflate creates the row with the
 * default binding component, and callers then set the variables through the abstract setters that
 * a concrete subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelVideos;

import app.callback.PlayerVideosClickListener;

import androidx.databinding.DataBindingUtil;

public abstract class RowVideoMainBinding extends ViewDataBinding {

    /**
     * These hold the layout variables, and they change only through the setters below.
     */
    public PlayerVideosClickListener presenter;
    public PlayerModelVideos video;

    public final TextView titleText;

    public final TextView durationText;

    public static RowVideoMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RowVideoMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_video_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass implementation stores the value and is responsible for updating the bound
     * views.
     */
    public abstract void setPresenter(PlayerVideosClickListener presenter);

    public abstract void setVideo(PlayerModelVideos video);

    public RowVideoMainBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView durationText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.durationText = durationText;
    }
}
