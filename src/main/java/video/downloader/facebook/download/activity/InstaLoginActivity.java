/*
 * Runs a login page in a WebView and captures the session once the user signs in. LoadPage enables
 * JavaScript and clears the cache and stored cookies before loading the page; pulling to refresh
 * calls LoadPage again. After each page finishes, MyBrowser looks up the sessionid, csrftoken and
 * ds_user_id cookies. When all three are present, it saves them and the full cookie string to
 * SharePrefs, sets the login flag, and finishes with RESULT_OK. Page progress drives the refresh
 * spinner.
 */
package video.downloader.facebook.download.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import video.downloader.facebook.download.R;
import video.downloader.facebook.download.util.SharePrefs;

public class InstaLoginActivity extends Activity {
    public WebView webViewlogin;

    public class MyBrowser extends WebViewClient {
        private MyBrowser() {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * This older-API overload loads every link in this same WebView and returns true. The
         * request-based overload below leaves the decision to the default.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);

        }

        // Once the login cookies are present, store them and return to the caller
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            try {
                String sessionId = getCookie(url, "sessionid");
                String csrftoken = getCookie(url, "csrftoken");
                String userid = getCookie(url, "ds_user_id");
                // All three cookies must exist. Until they do, each finished page, including
                // redirects, is simply checked again.
                if (sessionId != null && csrftoken != null && userid != null) {

                    // The whole cookie string for the URL is stored, not only the three values.
                    SharePrefs.getInstance(InstaLoginActivity.this).putString(SharePrefs.COOKIES, CookieManager.getInstance().getCookie(url));
                    SharePrefs.getInstance(InstaLoginActivity.this).putString(SharePrefs.CSRF, csrftoken);
                    SharePrefs.getInstance(InstaLoginActivity.this).putString(SharePrefs.SESSIONID, sessionId);
                    SharePrefs.getInstance(InstaLoginActivity.this).putString(SharePrefs.USERID, userid);
                    SharePrefs.getInstance(InstaLoginActivity.this).putBoolean(SharePrefs.ISINSTALOGIN, true);
                    view.destroy();
                    Intent intent = new Intent();
                    // A caller that started this screen for a result gets RESULT_OK with a
                    // "result" extra. Leaving by back gives the platform default, RESULT_CANCELED.
                    intent.putExtra("result", "result");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }


            } catch (Exception e) {
                // A failure while reading or saving cookies is only logged, and the page stays
                // open.
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

    public void LoadPage() {
        webViewlogin.getSettings().setJavaScriptEnabled(true);
        webViewlogin.clearCache(true);
        webViewlogin.setWebViewClient(new MyBrowser());
        CookieSyncManager.createInstance(this);
        // Cookies are removed before loading, so the user signs in again instead of reusing an
        // earlier session.
        CookieManager.getInstance().removeAllCookie();
        webViewlogin.loadUrl("https://www.instagram.com/accounts/login/");

        webViewlogin.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The spinner stays on until progress reaches 100.
                if (progress == 100) {
                    ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
                } else {
                    ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setRefreshing(true);
                }

            }

        });
    }

    /**
     * Splits the cookie string on ";" and returns the text after "=" in the first part that
     * contains the name. For example, "a=1; sessionid=abc" with "sessionid" yields "abc". Returns
     * null when the URL has no cookies or no part matches.
     */
    public String getCookie(String siteName, String CookieName) {
        String CookieValue = null;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies != null && !cookies.isEmpty()) {

            String[] temp = cookies.split(";");
            for (String ar1 : temp) {
                if (ar1.contains(CookieName)) {
                    String[] temp1 = ar1.split("=");
                    CookieValue = temp1[1];
                    break;
                }
            }
            return CookieValue;
        } else return null;
    }

    public void init() {
        webViewlogin = findViewById(R.id.webView);
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(this::LoadPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logininsta);
        // init must find the WebView before LoadPage uses it.
        init();
        LoadPage();

    }
}
