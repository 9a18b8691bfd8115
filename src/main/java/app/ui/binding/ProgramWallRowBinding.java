/*
 * Abstract binding for the program wall row. It exposes the row's card, thumbnail image and four
 * text views as final fields and declares a public mProgram field for a ProgramWallModel.
 * inflate() creates the row from its layout with the default binding component. setProgram is left
 * abstract, so each subclass decides how the model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

abstract public class ProgramWallRowBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns or reads this field; being public, it can be reached directly
     * by any code holding the binding.
     */
    public restOptions.restModel.ProgramWallModel mProgram;

        public ProgramWallRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView descText, android.widget.ImageView thumbImage, androidx.cardview.widget.CardView card, android.widget.TextView timeText, android.widget.TextView subtitleText, android.widget.TextView titleText) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.descText = descText;
                    this.thumbImage = thumbImage;
                    this.card = card;
                    this.timeText = timeText;
                    this.subtitleText = subtitleText;
                    this.titleText = titleText;

        }
    public final android.widget.TextView descText;
    public final android.widget.ImageView thumbImage;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView timeText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView titleText;
  public static ProgramWallRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ProgramWallRowBinding)inflateInternal(inflater, R.layout.row_program_wall, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
        /**
         * Abstract here, so the base class itself never stores the model or schedules a rebind.
         */
        public abstract void setProgram(restOptions.restModel.ProgramWallModel Program);
}
