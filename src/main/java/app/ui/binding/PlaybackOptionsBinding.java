/*
 * Declares typed fields for a playback options panel. It holds switches for the ancient engine,
 * jump and less-delay settings, the frames and layouts around them, indicator images for speed and
 * sound effect, a setting icon, and texts for the range and option labels. A subclass passes the
 * views into the constructor, which stores them into final fields. The class itself has no inflate
 * method and binds no data.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class PlaybackOptionsBinding extends ViewDataBinding {
        /**
         * Parameters are ordered as a subclass passes them positionally, not grouped by section,
         * so adding or moving a view means changing the subclass call at the same position.
         */
        public PlaybackOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.switchmaterial.SwitchMaterial ancientEngineSwitch, android.widget.FrameLayout ancientFrame, android.widget.TextView ancientText, android.widget.ImageView soundEffectIndicator, android.widget.ImageView speedIndicator, android.widget.FrameLayout extraFrame, com.google.android.material.switchmaterial.SwitchMaterial jumpSwitch, android.widget.LinearLayout extraLayout, android.widget.TextView speedIcon, android.widget.TextView lessDelayText, android.widget.FrameLayout lessDelayFrame, android.widget.ImageView settingIcon, android.widget.LinearLayout lessDelayLayout, android.widget.FrameLayout playSettingFrame, android.widget.LinearLayout soundEffectLayout, android.widget.FrameLayout speedFrame, com.google.android.material.switchmaterial.SwitchMaterial lessDelaySwitch, android.widget.TextView rangeText) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.ancientEngineSwitch = ancientEngineSwitch;
                    this.ancientFrame = ancientFrame;
                    this.ancientText = ancientText;
                    this.soundEffectIndicator = soundEffectIndicator;
                    this.speedIndicator = speedIndicator;
                    this.extraFrame = extraFrame;
                    this.jumpSwitch = jumpSwitch;
                    this.extraLayout = extraLayout;
                    this.lessDelayText = lessDelayText;
                    this.lessDelayFrame = lessDelayFrame;
                    this.settingIcon = settingIcon;
                    this.lessDelayLayout = lessDelayLayout;
                    this.playSettingFrame = playSettingFrame;
                    this.soundEffectLayout = soundEffectLayout;
                    this.speedFrame = speedFrame;
                    this.lessDelaySwitch = lessDelaySwitch;
                    this.rangeText = rangeText;

        }
    /**
     * The three switches are Material switches; nothing in this class reads or changes their
     * checked state.
     */
    public final com.google.android.material.switchmaterial.SwitchMaterial ancientEngineSwitch;
    public final android.widget.FrameLayout ancientFrame;
    public final android.widget.TextView ancientText;
    /**
     * The indicators are plain ImageViews, so any state they show has to be set on them as an
     * image.
     */
    public final android.widget.ImageView soundEffectIndicator;
    public final android.widget.ImageView speedIndicator;
    public final android.widget.FrameLayout extraFrame;
    public final com.google.android.material.switchmaterial.SwitchMaterial jumpSwitch;
    /**
     * extraLayout and extraFrame, like the other layout and frame pairs, are separate fields, so
     * hiding a whole section means acting on the container that wraps it.
     */
    public final android.widget.LinearLayout extraLayout;
    public final android.widget.TextView lessDelayText;
    public final android.widget.FrameLayout lessDelayFrame;
    public final android.widget.ImageView settingIcon;
    public final android.widget.LinearLayout lessDelayLayout;
    public final android.widget.FrameLayout playSettingFrame;
    public final android.widget.LinearLayout soundEffectLayout;
    public final android.widget.FrameLayout speedFrame;
    public final com.google.android.material.switchmaterial.SwitchMaterial lessDelaySwitch;
    /**
     * rangeText is the last parameter and the last field.
     */
    public final android.widget.TextView rangeText;
}
