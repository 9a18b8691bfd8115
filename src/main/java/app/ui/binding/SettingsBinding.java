/*
 * Holds a panel's views as final fields: SwitchCompat toggles, TextView labels and
 * IndicatorSeekBar controls inside a LinearLayout, all set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

public abstract class SettingsBinding extends ViewDataBinding {
    public final SwitchCompat firstSwitch;
    public final TextView firstLabel;
    public final IndicatorSeekBar firstSeekBar;
    public final SwitchCompat secondSwitch;
    public final TextView secondLabel;
    public final IndicatorSeekBar secondSeekBar;
    public final LinearLayout settingsLayout;

    /**
     * firstSwitch and secondSwitch are the second and third SwitchCompat arguments. Passing the
     * switches in another order compiles but binds the wrong views.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwitchCompat _all
            , SwitchCompat firstSwitch
            , SwitchCompat secondSwitch
            , LinearLayout settingsLayout
            , TextView firstLabel
            , IndicatorSeekBar firstSeekBar
            , TextView secondLabel
            , IndicatorSeekBar secondSeekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.settingsLayout = settingsLayout;
        this.firstLabel = firstLabel;
        this.firstSeekBar = firstSeekBar;
        this.secondLabel = secondLabel;
        this.secondSeekBar = secondSeekBar;
    }

}
