/*
 * Declares the card, the RoundedImageView and the ConstraintLayout root of a row, plus the
 * ProgramStaffModel it displays, and inflates row_program_staff through the data binding library.
 * How the model reaches the views is left to setStaff in a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.ProgramStaffModel;

public abstract class ProgramStaffItemBinding extends ViewDataBinding {
    public final CardView card;
    public final RoundedImageView image;

    /**
     * Not final, so it can change after construction. It is null until assigned.
     */
    public ProgramStaffModel mStaff;
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes the image first and the card last, which differs from the field order.
     */
    public ProgramStaffItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedImageView image
            , ConstraintLayout rootLayout
            , CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.rootLayout = rootLayout;
    }

    /**
     * The result is cast to this type, so the binding the library creates for the layout must
     * extend it.
     */
    public static ProgramStaffItemBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        return (ProgramStaffItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_program_staff
                , root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses decide how the given model is stored and shown.
     */
    public abstract void setStaff(ProgramStaffModel staff);

}
