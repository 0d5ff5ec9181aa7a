/*
 * Displays the privacy policy or the user agreement as a web page, picked by the "name" extra, in
 * a WebView that bypasses its cache. A loading overlay covers the page until the WebViewClient
 * reports that loading has finished. When the screen is destroyed, the WebView cache, form data
 * and cookies are cleared.
 */
package com.manage.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manage.toole.L;

public class AboutAgreementActivity extends BaseActivity {
	private WebView webView;
	private String YSZC="https://app.example/upload/docs/privacyProtection.html";
	private String YHXY="https://app.example/upload/docs/RegistrationAgreement.html";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutagreement);
		String nameStr=getIntent().getStringExtra("name");
		TextView tvTitle=findViewById(R.id.title);
		RelativeLayout loadingbg=findViewById(R.id.loadingbg);
		webView=findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
		// Only "yszc" opens the privacy page; any other name opens the user agreement page.
		if (nameStr.equals("yszc")){
			tvTitle.setText(getString(R.string.s_about_yszc));
			webView.loadUrl(YSZC);
		}else {
			tvTitle.setText(getString(R.string.s_about_yhxy));
			webView.loadUrl(YHXY);
		}
		if(webView != null) {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);
					L.i("----------onReceivedError------------");
				}
				@Override
				public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
					super.onReceivedHttpError(view, request, errorResponse);
					L.i("----------onReceivedHttpError------------");
				}
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					L.i("开始加栽了");
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					L.i("加载结束了::::"+url);
					// The overlay is hidden only here; the two error callbacks just log.
					loadingbg.setVisibility(View.GONE);
				}
			});
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearCache(true);
		webView.clearFormData();
		getCacheDir().delete();
		// On the older branch, CookieSyncManager must be created before its getInstance call.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// From API 21, cookies are removed and flushed through CookieManager. Older versions
		// remove them and push the change with CookieSyncManager.sync.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.removeSessionCookies(null);
			cookieManager.removeAllCookie();
			cookieManager.flush();
		}else{
			cookieManager.removeAllCookie();
			CookieSyncManager.getInstance().sync();
		}

	}
}
