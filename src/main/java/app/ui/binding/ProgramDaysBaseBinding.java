/*
 * Holds typed references to the views of the schedule_frag layout: an app bar, seven day labels, a
 * button, a message view and a list. It also keeps one click-listener slot that subclasses fill
 * through setClickHandler. The static inflate builds schedule_frag through the data binding
 * library and casts the result to this type.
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
 * Base of ProgramDaysBinding: the views of schedule_frag that it binds, by name.
 */
public abstract class ProgramDaysBaseBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appbar;
    /**
     * The seven days are separate fields rather than an array, so any code that walks the days
     * must name day1 through day7 one by one.
     */
    public final android.widget.TextView day1;
    public final android.widget.TextView day2;
    public final android.widget.TextView day3;
    public final android.widget.TextView day4;
    public final android.widget.TextView day5;
    public final android.widget.TextView day6;
    public final android.widget.TextView day7;
    public final com.rey.material.widget.Button button;
    public final android.view.View messageLayout;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * Null until a subclass assigns it; this class never reads or writes it.
     */
    protected VoidClickListener clickHandler;

    /**
     * Views are matched by position, and the seven day TextViews share one type, so passing them
     * out of order compiles but mislabels the days.
     */
    protected ProgramDaysBaseBinding(Object bindingComponent, View root, int localFieldCount,
            com.google.android.material.appbar.AppBarLayout appbar,
            android.widget.TextView day1,
            android.widget.TextView day2,
            android.widget.TextView day3,
            android.widget.TextView day4,
            android.widget.TextView day5,
            android.widget.TextView day6,
            android.widget.TextView day7,
            com.rey.material.widget.Button button,
            android.view.View messageLayout,
            androidx.recyclerview.widget.RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.button = button;
        this.messageLayout = messageLayout;
        this.recycler = recycler;
    }

    /**
     * Abstract: the subclass decides where the listener is stored and which view it reaches.
     */
    public abstract void setClickHandler(VoidClickListener clickHandler);

    /**
     * Throws ClassCastException if the binding made for schedule_frag is not this type.
     */
    public static ProgramDaysBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProgramDaysBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.schedule_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
