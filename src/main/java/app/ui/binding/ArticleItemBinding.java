package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of ArticleItemBindingImpl: the views of row_question_list that it binds, by name.
 */
public abstract class ArticleItemBinding extends ViewDataBinding {
    public final android.widget.TextView desc;
    public final com.makeramen.roundedimageview.RoundedImageView image;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView title;

    protected ArticleItemBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView desc,
            com.makeramen.roundedimageview.RoundedImageView image,
            androidx.cardview.widget.CardView card,
            android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.desc = desc;
        this.image = image;
        this.card = card;
        this.title = title;
    }

    public static ArticleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ArticleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_question_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
