/*
 * Declares an abstract binding for a content card. Its constructor receives the card's buttons,
 * texts, images and frames, but stores only the MaterialCardView as a field, so callers reach
 * every other view through that card or through a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public abstract class ContentCardBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    public ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton detailsBtn, ImageView image, TextView lastUpdate, FrameLayout loader, TextView programCount, TextView programDate, TextView programDate2, TextView programDate3, TextView programDetails, TextView programDetails2, TextView programDetails3, MaterialButton removeBtn, MaterialButton removeBtn2, MaterialButton removeBtn3, TextView subtitle, ImageView thumb, com.google.android.material.card.MaterialCardView cardView, TextView title, TextView title2, TextView title3, TextView titleView, TextView titleView2, TextView titleView3, FrameLayout trigger) {
        super(_bindingComponent, _root, _localFieldCount);
        // cardView is the only constructor argument stored; the other view arguments are not
        // assigned to fields in this class.
        this.cardView = cardView;
    }
}
