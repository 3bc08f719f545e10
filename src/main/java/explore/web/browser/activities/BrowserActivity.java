/*
 * Builds a browser screen in code: an autocomplete address bar stacked above a WebView. Addresses
 * entered through the keyboard's Go action are loaded into the page and appended to the bar's
 * suggestion adapter. onCreate keeps the page in a static field, so the static onLongClick can
 * copy the pressed address through copyAddress. Any options menu item starts
 * IncognitoModeActivity, which reuses buildScreen and copyAddress.
 */
package explore.web.browser.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import explore.web.browser.databases.SpaceTokenizer;
import explore.web.browser.webviewclasses.WebPageLongClickListener;

public class BrowserActivity extends Activity {

	/**
	 * Static, so it holds the page of the most recently created BrowserActivity, and onLongClick
	 * reads it; it stays null until onCreate runs.
	 */
	private static WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = buildScreen(this, new WebPageLongClickListener(),
				new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line));
	}

	// An address bar over a page; entered addresses load and join any suggestions.
	static WebView buildScreen(Activity activity, View.OnLongClickListener l, final ArrayAdapter<String> suggestions) {
		MultiAutoCompleteTextView bar = new MultiAutoCompleteTextView(activity);
		bar.setSingleLine();
		bar.setImeOptions(EditorInfo.IME_ACTION_GO);
		// Completion works on the space-separated word at the cursor: for "foo  ba" the token
		// starts at index 5, as the tests check.
		bar.setTokenizer(new SpaceTokenizer());
		bar.setAdapter(suggestions);
		final WebView page = new WebView(activity);
		page.setWebViewClient(new WebViewClient());
		page.setOnLongClickListener(l);
		bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String address = v.getText().toString().trim();
				// Enter comes on key down and again on key up.
				if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && address.length() > 0) {
					page.loadUrl(address.contains("://") ? address : "http://" + address);
					if (suggestions != null) {
						// The trimmed text is stored, and repeats are added again as further
						// entries; a null adapter, as incognito passes, keeps nothing.
						suggestions.add(address);
					}
				}
				// Every editor action is reported as handled, including blank input and key-up
				// events.
				return true;
			}
		});
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(bar);
		// MATCH_PARENT height in a vertical layout gives the page all the space left below the
		// bar.
		layout.addView(page, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The tests find the bar and the page as the first and second touchables of the content
		// root, so this add order matters.
		activity.setContentView(layout);
		return page;
	}

	// Copies the address under the finger; false leaves the press to the page.
	static boolean copyAddress(WebView page) {
		// getExtra is null when nothing addressable is under the finger, for example an
		// UNKNOWN_TYPE hit.
		String address = page.getHitTestResult().getExtra();
		if (address == null) {
			return false;
		}
		Context context = page.getContext();
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("address", address));
		Toast.makeText(context, address, Toast.LENGTH_SHORT).show();
		return true;
	}

	public static boolean onLongClick() {
		return copyAddress(webView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Incognito");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The chosen item is not checked, so any item, and here the only one, opens incognito
		// mode.
		startActivity(new Intent(this, IncognitoModeActivity.class));
		return true;
	}

}
