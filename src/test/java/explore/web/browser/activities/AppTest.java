/*
 * Robolectric tests drive the app end to end: the splash launcher, AdManager's interval and
 * rotation, the address bar and tokenizer, long-press copying and incognito mode. Helpers reach
 * the bar and page by their touchable order, type into the bar and fire its Go action, or fake a
 * hit-test result and call the registered long-click listener, then read the clipboard. Results
 * come from shadows: last loaded URL, next started activity, logs and the main looper's clock.
 */
package explore.web.browser.activities;

import static explore.web.browser.activities.AdManager.CODE_AD_CLOSED;
import static explore.web.browser.activities.AdManager.CODE_AD_NOT_SHOWED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.MultiAutoCompleteTextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import explore.web.browser.databases.SpaceTokenizer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static MultiAutoCompleteTextView bar(Activity activity) {
		// Index 0 is the bar only because buildScreen adds it before the page; reordering that
		// layout breaks these lookups.
		return (MultiAutoCompleteTextView) activity.findViewById(android.R.id.content).getTouchables().get(0);
	}

	private static WebView page(Activity activity) {
		return (WebView) activity.findViewById(android.R.id.content).getTouchables().get(1);
	}

	private static String enter(Activity activity, String address) {
		bar(activity).setText(address);
		bar(activity).onEditorAction(EditorInfo.IME_ACTION_GO);
		// The shadow keeps the previous URL when nothing loads, so a blank entry returns the last
		// address loaded.
		return shadowOf(page(activity)).getLastLoadedUrl();
	}

	private static CharSequence longPress(Activity activity, int type, String extra) {
		WebView page = page(activity);
		shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
		// The listener must report the press as handled exactly when there is an address to copy.
		assertEquals(extra != null, shadowOf(page).getOnLongClickListener().onLongClick(page));
		var clip = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
		// The clip stays null when nothing has been copied yet, as after the UNKNOWN_TYPE press.
		return clip == null ? null : clip.getItemAt(0).getText();
	}

	@Test
	public void launcherOpensBrowser() {
		var app = RuntimeEnvironment.getApplication();
		var intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(H5View.class.getName(), intent.getComponent().getClassName());
		var splash = Robolectric.buildActivity(H5View.class, intent).setup();
		// Back is ignored and nothing starts until the main looper advances 2.5 s; only then is
		// BrowserActivity started and the splash finishing.
		splash.get().onBackPressed();
		assertFalse(splash.get().isFinishing());
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		var next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		splash.pause();
		// These entries come from the MobclickAgent stub, so they show H5View reporting its resume
		// and pause to the agent.
		var logs = ShadowLog.getLogsForTag("MobclickAgent");
		assertEquals("resume H5View", logs.get(0).msg);
		assertEquals("pause H5View", logs.get(1).msg);
	}

	@Test
	public void adsWaitTheIntervalAndRotate() throws Exception {
		var activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> codes = new ArrayList<>();
		AdManager.init(activity, "unit", 90);
		AdManager.showAd(activity, codes::add);
		// Within the interval of 90 the second request is refused, giving CODE_AD_CLOSED then
		// CODE_AD_NOT_SHOWED.
		AdManager.showAd(activity, codes::add);
		// With no interval, AdMob's count after each show: AdMob, an HView restarts it, AdMob.
		var admobShowNums = AdManager.class.getDeclaredField("admobShowNums");
		// The field is private and static, hence reflection and getInt(null); renaming it breaks
		// this test.
		admobShowNums.setAccessible(true);
		List<Integer> turns = new ArrayList<>();
		AdManager.init(activity, "unit", 0);
		for (int i = 0; i < 3; i++) {
			AdManager.showAd(activity, codes::add);
			turns.add(admobShowNums.getInt(null));
		}
		assertEquals(List.of(1, 0, 1), turns);
		// All three zero-interval shows report CODE_AD_CLOSED, the HView turn included, after the
		// earlier CLOSED and NOT_SHOWED.
		assertEquals(List.of(CODE_AD_CLOSED, CODE_AD_NOT_SHOWED, CODE_AD_CLOSED, CODE_AD_CLOSED, CODE_AD_CLOSED), codes);
	}

	@Test
	public void addressBarLoadsAndCompletes() {
		var browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		assertEquals("http://a.org", enter(browser, " a.org "));
		assertEquals("https://b.org/", enter(browser, "https://b.org/"));
		assertEquals("https://b.org/", enter(browser, "  "));
		// Two entries, not three: the blank entry is never added, and the first is stored trimmed.
		assertEquals(2, bar(browser).getAdapter().getCount());
		assertEquals("a.org", bar(browser).getAdapter().getItem(0));
		var tokenizer = new SpaceTokenizer();
		assertEquals(5, tokenizer.findTokenStart("foo  ba", 7));
		// terminateToken appends a space only when the token lacks one, so both inputs end as
		// "a.com ".
		assertEquals("a.com ", tokenizer.terminateToken("a.com").toString());
		assertEquals("a.com ", tokenizer.terminateToken("a.com ").toString());
	}

	@Test
	public void longPressCopiesTheAddressUnderTheFinger() {
		var browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		assertNull(longPress(browser, WebView.HitTestResult.UNKNOWN_TYPE, null));
		assertEquals("http://a.org/", longPress(browser, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://a.org/"));
	}

	@Test
	public void incognitoFromTheMenuKeepsNoTrace() {
		var browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		var menu = new RoboMenu(browser);
		browser.onCreateOptionsMenu(menu);
		browser.onOptionsItemSelected(menu.getItem(0));
		var intent = shadowOf(browser).getNextStartedActivity();
		assertEquals(IncognitoModeActivity.class.getName(), intent.getComponent().getClassName());
		var incognito = Robolectric.buildActivity(IncognitoModeActivity.class, intent).setup();
		var activity = incognito.get();
		assertEquals("http://a.org", enter(activity, "a.org"));
		// Incognito passes a null adapter, so nothing entered is offered back as a suggestion.
		assertNull(bar(activity).getAdapter());
		assertEquals(WebSettings.LOAD_NO_CACHE, page(activity).getSettings().getCacheMode());
		assertFalse(CookieManager.getInstance().acceptCookie());
		// Copying works the same in incognito, here for an image's address.
		assertEquals("http://c.org/d.png", longPress(activity, WebView.HitTestResult.IMAGE_TYPE, "http://c.org/d.png"));
		incognito.destroy();
		// Destroying the activity turns cookie acceptance back on for the whole process.
		assertTrue(CookieManager.getInstance().acceptCookie());
	}
}
