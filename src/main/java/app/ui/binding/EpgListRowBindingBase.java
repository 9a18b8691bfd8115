/*
 * Gives typed access to the views of the row_epglist row: a main card with an inner linear layout,
 * a top frame, a time label, a card wrapping an all-programs button, a framed thumbnail with a
 * play icon, and title and description texts. The constructor stores the views a subclass passes
 * in as final fields. inflate() creates the row from its layout through the default binding
 * component and returns it typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

abstract public class EpgListRowBindingBase extends ViewDataBinding {
        public EpgListRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.rey.material.widget.Button allProgram, androidx.cardview.widget.CardView allProgramCard, android.widget.TextView epgDesc, com.makeramen.roundedimageview.RoundedImageView epgThumb, android.widget.TextView epgTime, android.widget.TextView epgTitle, com.google.android.material.card.MaterialCardView mainCard, com.rey.material.widget.FrameLayout mainFrame, android.widget.LinearLayout mainLinear, android.widget.ImageView playIcon, android.view.View topFrame) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.allProgram = allProgram;
                    this.allProgramCard = allProgramCard;
                    this.epgDesc = epgDesc;
                    this.epgThumb = epgThumb;
                    this.epgTime = epgTime;
                    this.epgTitle = epgTitle;
                    this.mainCard = mainCard;
                    this.mainFrame = mainFrame;
                    this.mainLinear = mainLinear;
                    this.playIcon = playIcon;
                    this.topFrame = topFrame;

        }
    public final com.rey.material.widget.Button allProgram;
    public final androidx.cardview.widget.CardView allProgramCard;
    public final android.widget.TextView epgDesc;
    public final com.makeramen.roundedimageview.RoundedImageView epgThumb;
    public final android.widget.TextView epgTime;
    public final android.widget.TextView epgTitle;
    public final com.google.android.material.card.MaterialCardView mainCard;
    public final com.rey.material.widget.FrameLayout mainFrame;
    public final android.widget.LinearLayout mainLinear;
    public final android.widget.ImageView playIcon;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View topFrame;
  /**
   * The cast succeeds only if the binding created for row_epglist is a subclass of this class;
   * otherwise it throws ClassCastException.
   */
  public static EpgListRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (EpgListRowBindingBase)inflateInternal(inflater, R.layout.row_epglist, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
