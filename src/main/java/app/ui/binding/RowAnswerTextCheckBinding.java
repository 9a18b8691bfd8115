/*
 * Base binding for a checkbox answer row: it stores the card, container, checkbox and text view
 * passed by a subclass. The static inflate helper inflates the row_answer_text_check layout
 * through data binding and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingUtil;
import ir.garvimex.braravex3.R;

public abstract class RowAnswerTextCheckBinding extends ViewDataBinding {
    public final ConstraintLayout answerContainer;
    public final AppCompatCheckBox radio;
    public final MaterialCardView cardView;
    public final TextView text;

    public RowAnswerTextCheckBinding(Object _bindingComponent, View _root  , int _localFieldCount, MaterialCardView cardView, 
            ConstraintLayout answerContainer, AppCompatCheckBox radio, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.answerContainer = answerContainer;
        this.radio = radio;
        this.text = text;
    }

    /**
     * Uses the default binding component. The cast succeeds only if the layout's binding extends
     * this class, and attachToRoot follows the usual inflater meaning for root.
     */
    public static RowAnswerTextCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RowAnswerTextCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_text_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
