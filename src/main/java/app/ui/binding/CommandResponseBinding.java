/*
 * Abstract holder for a response row. It inflates row_command_response_back with the default
 * binding component and keeps its button and response text for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.Button;

import ir.garvimex.braravex3.R;

public abstract class CommandResponseBinding extends ViewDataBinding {
  
    public static CommandResponseBinding inflate(
              LayoutInflater inflater, 
              ViewGroup root, 
              boolean attachToRoot){
          // The cast holds only if the binding created for this layout extends this class.
          return (CommandResponseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_command_response_back, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  
  public CommandResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View dashView1, Button okButton, TextView responseText) {
      super(_bindingComponent, _root, _localFieldCount);
      // The okButton argument is exposed as backButton, and the dashView1 argument is not stored.
      this.backButton = okButton;
      this.responseText = responseText;
  }

  public final Button backButton;
  public final TextView responseText;

}
