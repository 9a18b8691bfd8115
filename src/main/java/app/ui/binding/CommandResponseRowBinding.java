/*
 * Declares the binding for the command-response row layout (R.layout.row_command_response). Of the
 * views passed to the constructor, it keeps only the message text view as a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

@SuppressWarnings("unused")
public abstract class CommandResponseRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    public CommandResponseRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View pbar, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    @NonNull
    public static CommandResponseRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.row_command_response using the default binding component; attachToRoot
        // decides whether the row is added to root.
        return ViewDataBinding.<CommandResponseRowBinding>inflateInternal(inflater, R.layout.row_command_response, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
