package ir.braravex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;

import ir.garvimex.braravex3.R;

/**
 * Base of ChannelPage and host of the app.ui fragments: binds the player layout into binding,
 * creates the view model and keeps the page state the fragments share.
 */
public abstract class DefaultActivity extends AppCompatActivity {

    public ViewDataBinding binding;
    // The page colour as "r,g,b"; every writer sets the app's green
    public String title = "27,94,32";
    public String subtitle;
    public String description;
    public Boolean visible = false;

    public abstract AndroidViewModel createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channelpage);
        createViewModel();
    }

    // getTitle() is Activity's.
    public String getTitle2() {
        return title;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
