/*
 * Shows a web page in a WebView with a loading indicator and hands player and download links to
 * the hosting ChannelPage activity instead of loading them. onViewCreated takes the binding,
 * starts the indicator and configures the WebView and its client; startLoadPage then loads the
 * "url" argument. The client's onPageStarted rewrites matching URLs by inserting an "ApiNew/"
 * segment, passes them to the activity and stops the WebView's own load, while onPageFinished and
 * shouldOverrideUrlLoading stop the indicator. getWebBackAvailable lets the host consume back
 * presses while the WebView has history.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import app.ui.binding.WebPageBaseBinding;

import app.ui.BaseViewModelFragment;
import app.viewmodel.MainViewModel;

public class WebFrag extends BaseViewModelFragment<WebPageBaseBinding, MainViewModel> {
    /**
     * Assigned each time getViewModel runs.
     */
    public MainViewModel webFragViewModel;

    /**
     * Set in onViewCreated, so startLoadPage, stopLoadPage, stopPv and getWebBackAvailable need
     * onViewCreated to have run first.
     */
    public WebPageBaseBinding webFragBinding;
    @Override
    public int getBindingVariables() {return 56;}
    @Override
    public int getLayoutId() {return R.layout.web_frag;}
    @Override
    public String getPageTitle() {return "صفحه وب";}


    @Override
    public MainViewModel getViewModel() {
        // Scoped to this fragment, so repeated calls return the same instance while the fragment's
        // ViewModel store lives.
        webFragViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        return webFragViewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Any setup exception is recorded to Crashlytics and not rethrown, leaving the WebView
        // without the client configured below.
        try {
        webFragBinding = getViewDataBinding();
        webFragBinding.loadingView.start();
        loadWebViewProcess();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void loadWebViewProcess() {

        webFragBinding.webView.getSettings().setJavaScriptEnabled(true);
        webFragBinding.webView.getSettings().setAllowFileAccess(false);
        webFragBinding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webFragBinding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webFragBinding.webView.getSettings().setAppCacheEnabled(true);
        // Cached resources are used even when stale; the network is used only when nothing is
        // cached.
        webFragBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webFragBinding.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webFragBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // The indicator runs from page start to page finish.
                webFragBinding.loadingView.stop();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Restarts for every page start, including redirects and the intercepted links
                    // below.
                    webFragBinding.loadingView.start();
                    // Player and download links are handed to the activity instead of being loaded here
                    if (url.contains("-player")) {
                        // For example "a-player/p?attid=42&t=1" becomes
                        // "a-player/ApiNew/p?attid=42&t=1" and the attach id is "42".
                        url = url.replace("-player/", "-player/ApiNew/");
                        String attId = findAttachIdFromPlayUrl(url);
                        ((ChannelPage) mActivity).playChannel(url, "", 0, attId);
                        webFragBinding.webView.stopLoading();
                    } else if (url.contains("-vplayer")) {
                        // For example "a-vplayer.aspx?id=1" becomes "a-vplayer?id=1" and then
                        // "a-vplayer/ApiNew/?id=1".
                        url = url.replace(".aspx", "");
                        url = url.replace("-vplayer", "-vplayer/ApiNew/");
                        ((ChannelPage) mActivity).loadPlayer(url, "");
                        webFragBinding.webView.stopLoading();
                    } else if (url.contains("downloadfile")) {
                        url = url.replace("downloadfile/", "downloadfile/ApiNew/");
                        ((ChannelPage) mActivity).loadPlayerFromLink(url);
                        webFragBinding.webView.stopLoading();
                    } else if (url.contains("downloadFile")) {
                        url = url.replace("downloadFile/", "downloadFile/ApiNew/");
                        ((ChannelPage) mActivity).loadPlayerFromLink(url);
                        webFragBinding.webView.stopLoading();
                    } else if (url.contains("downloadmp3")) {
                        url = url.replace("downloadmp3/", "downloadmp3/ApiNew/");
                        ((ChannelPage) mActivity).loadPlayerFromLink(url);
                        webFragBinding.webView.stopLoading();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }


            @Override
            public void onReceivedError(WebView view,int errorCode,String description,String failingUrl) {
                // Shows the error description as a short toast.
                Toast.makeText(mActivity,description,Toast.LENGTH_SHORT).show();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view,WebResourceRequest url) {
                // Returns the default false, so the WebView loads the URL itself and onPageStarted
                // restarts the indicator.
                webFragBinding.loadingView.stop();
                return super.shouldOverrideUrlLoading(view,url);
            }
        });


    }


    /**
     * Going back is a side effect; true tells the caller the back press was consumed.
     */
    public boolean getWebBackAvailable() {
        if (webFragBinding.webView != null && webFragBinding.webView.canGoBack()) {
            webFragBinding.webView.goBack();

            return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any load still in progress when the fragment is destroyed.
        stopLoadPage();
    }

    @Override
    public void onStop() {
        super.onStop();

    }



    /**
     * Takes the text after the first "attid=" up to the next "&": "p?attid=42&t=1" gives "42".
     * Without "attid=", or with nothing after it, the result is "".
     */
    private String findAttachIdFromPlayUrl(String url) {
        String result = "";
        String[] split = url.split("attid=");
        if (split.length > 1) {
            String[] split2 = split[1].split("&");
            if (split2.length > 0) {
                return split2[0];
            }
        }
        return result;
    }

    public void startLoadPage() {
        if (!getArguments().getString("url").startsWith("http://") && !getArguments().getString("url").startsWith("https://")) {
            String url = getArguments().getString("url");
            webFragBinding.webView.loadUrl("http://" + url);
        } else {
            String url = getArguments().getString("url");
            webFragBinding.webView.loadUrl(url);
        }
    }

    public void stopLoadPage() {
        if (webFragBinding.webView != null) {
            webFragBinding.webView.stopLoading();
        }
    }

    /**
     * Stops only the indicator and leaves any page load running.
     */
    public void stopPv() {
        if (webFragBinding.loadingView != null)
            webFragBinding.loadingView.stop();
    }
}
