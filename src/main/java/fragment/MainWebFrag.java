/*
 * Hosts a WebView page in a data-binding fragment. onViewCreated starts the loading indicator,
 * configures the WebView and sets the heading from the "title" argument, and startLoadPage later
 * loads the "url" argument into the configured view. While pages start loading, the WebViewClient
 * catches player and download links, inserts an ApiNew path segment, hands them to ChannelPage and
 * stops the WebView's own load. The back thumbnail and getWebBackAvailable both step back through
 * the WebView history before anything else. The indicator starts and stops as pages start,
 * navigate and finish.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import app.ui.binding.WebPageBaseBinding;

import app.ui.BaseViewModelFragment;
import app.viewmodel.MainViewModel;

public class MainWebFrag extends BaseViewModelFragment<WebPageBaseBinding, MainViewModel> {

    /**
     * Set in onViewCreated; every WebView access below goes through it.
     */
    public WebPageBaseBinding webFragBinding;
    public MainViewModel webFragViewModel;

    @Override
    public int getBindingVariables() {
        return 56;
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_frag;
    }

    @Override
    public MainViewModel getViewModel() {
        // Scoped to this fragment, so repeated calls return the same view model while the fragment
        // lives.
        webFragViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        return webFragViewModel;
    }

    @Override
    public String getPageTitle() {
        return "صفحه وب";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            try{
                webFragBinding = getViewDataBinding();
                // Started before configuration; onPageFinished and shouldOverrideUrlLoading stop
                // it, and onPageStarted starts it again.
                webFragBinding.loadingView.start();
                loadWebViewProcess();
                // Needs a "title" argument; without arguments the exception is recorded and the
                // back-click listener below is never set.
                webFragBinding.webTextView.setText(getArguments().getString("title"));
                webFragBinding.thumbImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks back through the WebView history first and leaves through the
                        // activity only when there is none.
                        if (webFragBinding.webView!=null && webFragBinding.webView.canGoBack()){
                            webFragBinding.webView.goBack();
                        }else {
                            mActivity.onBackPressed();
                        }

                    }
                });
            }
            catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }


    }

    private void loadWebViewProcess() {
        webFragBinding.webView.getSettings().setJavaScriptEnabled(true);
        webFragBinding.webView.getSettings().setAllowFileAccess(false);
        webFragBinding.webView.getSettings().setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and uses the
        // network only when nothing is cached.
        webFragBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webFragBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webFragBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webFragBinding.loadingView.stop();
            }

            @Override
            public void onPageStarted(WebView view, String mUrl, Bitmap favicon) {
                super.onPageStarted(view, mUrl, favicon);
                try{
                    webFragBinding.loadingView.start();
                    // Player and download links are handed to the activity instead of being loaded here
                    if (mUrl.contains("-player")) {

                        // "-player/" becomes "-player/ApiNew/", and the attid query value is
                        // passed separately.
                        mUrl = mUrl.replace("-player/", "-player/ApiNew/");

                        // For a URL with "attid=42&b=2" in its query this yields "42"; with no
                        // attid it yields "".
                        String attId=findAttachIdFromPlayUrl(mUrl);
                        ((ChannelPage)mActivity).playChannel(mUrl,"",0,attId);
                        // Stopping the WebView's own load keeps it on the current page while the
                        // activity handles the link.
                        webFragBinding.webView.stopLoading();

                    } else if (mUrl.contains("-vplayer")){
                        // The ".aspx" suffix is removed before "-vplayer" gets its ApiNew segment.
                        mUrl=mUrl.replace(".aspx","");
                        mUrl = mUrl.replace("-vplayer", "-vplayer/ApiNew/");
                        ((ChannelPage)mActivity).loadPlayer(mUrl,"");
                        webFragBinding.webView.stopLoading();
                    } else if (mUrl.contains("downloadfile")){
                        mUrl = mUrl.replace("downloadfile/", "downloadfile/ApiNew/");
                        ((ChannelPage)mActivity).loadPlayerFromLink(mUrl);
                        webFragBinding.webView.stopLoading();
                    } else if (mUrl.contains("downloadFile")){
                        mUrl = mUrl.replace("downloadFile/", "downloadFile/ApiNew/");
                        ((ChannelPage)mActivity).loadPlayerFromLink(mUrl);
                        webFragBinding.webView.stopLoading();
                    }

                    else if (mUrl.contains("downloadmp3")){
                        mUrl = mUrl.replace("downloadmp3/", "downloadmp3/ApiNew/");
                        ((ChannelPage)mActivity).loadPlayerFromLink(mUrl);
                        webFragBinding.webView.stopLoading();
                    }
                }
                catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older onReceivedError overload shows the error text as a short toast.
                Toast.makeText(mActivity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default keeps navigation inside this WebView; the indicator stops
                // here and onPageStarted starts it again for the new page.
                webFragBinding.loadingView.stop();
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Steps back as a side effect when history exists, returning true so a caller can skip its own
     * back handling.
     */
    public boolean getWebBackAvailable(){
        if (webFragBinding.webView!=null && webFragBinding.webView.canGoBack()){
            webFragBinding.webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Halts any load still running once the fragment is destroyed.
        stopLoadPage();
    }

    /**
     * "a=1&attid=42&b=2" splits into "42&b=2" and then "42"; without "attid=", or with nothing
     * between it and the next "&" or the end, the result is "".
     */
    public static String findAttachIdFromPlayUrl(String url) {
        String[] parts = url.split("attid=");
        if (parts.length > 1) {
            String[] items=parts[1].split("&");
            if (items.length > 0)
                return  items[0];

        }
        return "";
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void startLoadPage() {
        if (!getArguments().getString("url").startsWith("http://")
                && !getArguments().getString("url").startsWith("https://")){
            String url=getArguments().getString("url");
             url = "http://"+ url;
            webFragBinding.webView.loadUrl(url);
        }
        else {
            String url=getArguments().getString("url");
            webFragBinding.webView.loadUrl(url);
        }
    }

    public void stopLoadPage() {
        if (webFragBinding.webView!=null) webFragBinding.webView.stopLoading();
    }

    /**
     * Stops only the indicator; any page load carries on.
     */
    public void stopPv(){
        if (webFragBinding.loadingView!=null) webFragBinding.loadingView.stop();
    }
}
