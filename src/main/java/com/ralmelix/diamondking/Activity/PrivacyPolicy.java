/*
 * Shows the privacy policy page in a WebView with JavaScript on, keeps web links inside the view
 * and reports load errors as toasts.
 */
package com.ralmelix.diamondking.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmelix.diamondking.R;

public class PrivacyPolicy extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = (WebView) findViewById(R.id.faq);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                // Any other scheme is not followed; the policy home page opens in an outside
                // viewer instead, and true tells the WebView to skip the clicked link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
                startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // description is the WebView's error text, shown briefly; nothing retries the
                // load.
                Toast.makeText(PrivacyPolicy.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl("https://privacy.example/home");
    }
}
