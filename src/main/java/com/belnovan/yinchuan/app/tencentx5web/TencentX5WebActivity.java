/*
 * Shows a web page in an X5 WebView, taking the address and the first header text from the intent
 * extras "url" and "title". A WebViewClient shows the loading dialog while each page loads, hides
 * it when the page finishes and puts the page's own title in the header. Links open inside the
 * same view. The on-screen back button and the hardware back key both step back through the page
 * history before they close the screen.
 */
package com.belnovan.yinchuan.app.tencentx5web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.foundation.FoundationActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TencentX5WebActivity extends FoundationActivity {

    @BindView(R.id.title_text_view)
    TextView textView;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent_x5_web);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        textView.setText(intent.getStringExtra("title"));
        webView.loadUrl(intent.getStringExtra("url"));
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Runs for every page start, including links followed inside the view, so the
                // dialog appears again on each navigation.
                showLoadingDialog();
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                hideLoadingDialog();
                // Replaces the intent's "title" extra with the loaded page's title once loading
                // completes.
                textView.setText(webView.getTitle());
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loads each link in this same view and returns true, so the link is not handed to
                // an outside browser.
                webView.loadUrl(url);
                return true;
            }
        });

    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        // Goes back one page while history exists, and finishes the screen only from the first
        // page.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }

    @OnClick(R.id.close_button)
    public void onCloseClick() {
        // Closes the screen at once, whatever page history exists.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Takes the back key only when there is history to go back to; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
