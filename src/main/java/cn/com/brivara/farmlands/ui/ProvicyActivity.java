package cn.com.brivara.farmlands.ui;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.brivara.farmlands.databinding.ActivityChromeBinding;

import com.brivara.common.app.AppApplication;

/**
 * Shows an agreement page: the "title" extra as title and the "url" extra in a platform WebView.
 * It opens before privacy consent, so it uses nothing that is only initialised after consent
 * (such as X5).
 */
public class ProvicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChromeBinding binding = ActivityChromeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(AppApplication.serverUrl(getIntent().getStringExtra("url")));
    }
}
