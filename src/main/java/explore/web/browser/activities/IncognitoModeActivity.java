/*
 * Runs the shared browser screen privately: with no suggestion adapter, entered addresses aren't
 * remembered, the page bypasses the cache, and cookies are refused while it is open.
 */
package explore.web.browser.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import explore.web.browser.incognitoclasses.IncognitoLongClickListener;

public class IncognitoModeActivity extends Activity {

	private static WebView webView = null;

	// No suggestions, no cache, no cookies while open.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = BrowserActivity.buildScreen(this, new IncognitoLongClickListener(), null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		CookieManager.getInstance().setAcceptCookie(false);
	}

	@Override
	public void onDestroy() {
		webView.clearCache(true);
		webView.clearHistory();
		// CookieManager is process-wide, so BrowserActivity also refuses cookies until this line
		// turns them back on.
		CookieManager.getInstance().setAcceptCookie(true);
		super.onDestroy();
	}

	public static boolean onLongClick() {
		return BrowserActivity.copyAddress(webView);
	}

}
