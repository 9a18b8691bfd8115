/*
 * Holds the two TextViews and the CardView of a guide row as final fields for a subclass to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GuideItemBaseBinding extends ViewDataBinding {
    public final TextView desc;
    public final CardView guideMainFrame;
    public final TextView title;

    /**
     * Only the three views are kept here. The other arguments go to ViewDataBinding.
     */
    public GuideItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView desc
            , CardView guideMainFrame
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.guideMainFrame = guideMainFrame;
        this.title = title;
    }

}
