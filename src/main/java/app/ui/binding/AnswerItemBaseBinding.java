/*
 * Holds the four views of a radio-button answer row as typed fields, so callers do not have to
 * look them up. A concrete subclass maps the views and passes them in through the constructor.
 * inflate builds the row from the row_answer_text_radio layout through the data binding library
 * and returns it as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ir.garvimex.braravex3.R;

public abstract class AnswerItemBaseBinding extends ViewDataBinding {
    public final ConstraintLayout answerContainer;
    public final AppCompatRadioButton radio;
    public final TextView text;
    public final MaterialCardView rootCard;

    /**
     * ViewDataBinding receives only the component, root and local field count. The four views are
     * stored here once and, being final, stay the same for the life of this binding.
     */
    public AnswerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView rootCard
            , ConstraintLayout answerContainer
            , AppCompatRadioButton radio
            , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerContainer = answerContainer;
        this.radio = radio;
        this.text = text;
        this.rootCard = rootCard;
    }

    /**
     * inflateInternal returns a plain ViewDataBinding. The cast succeeds only when the binding
     * created for this layout extends this class. When attachToRoot is true, the row is added to
     * root.
     */
    public static AnswerItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        return (AnswerItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_text_radio
                , root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
