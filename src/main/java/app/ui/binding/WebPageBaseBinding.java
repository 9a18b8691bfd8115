/*
 * Abstract holder that keeps four views of a web page screen for subclasses and callers, with no
 * binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;

public abstract class WebPageBaseBinding extends ViewDataBinding {

  public WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, ProgressView pv, TextView webText, WebView webView) {
      super(_bindingComponent, _root, _localFieldCount);
      // Parameter names differ from fields: imageView is kept as thumbImage, pv as loadingView and
      // webText as webTextView.
      this.thumbImage = imageView;
      this.loadingView = pv;
      this.webTextView = webText;
      this.webView = webView;
  }

  public final ImageView thumbImage;
  public final ProgressView loadingView;
  public final TextView webTextView;
  public final WebView webView;

}
