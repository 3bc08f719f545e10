/*
 * A single shared instance decides, on each showAd call, whether to show an AdMob interstitial or
 * a MobCells HView, and reports the outcome through an AdShowListener. init stores the activity
 * and ad unit id, resets the show counters and starts loading an interstitial. Ads are held back
 * until a configurable number of seconds has passed since the last closed ad. Counters then let a
 * set number of AdMob ads run before the HView gets its turn.
 */
package explore.web.browser.activities;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mobcells.CellsMsg;
import com.mobcells.HViewListener;
import com.mobcells.MobCells;

public class AdManager {
	private static final String version = "1.0";

	/**
	 * Static counters: interstitials shown since the last closed HView, and HViews closed since
	 * init.
	 */
	private static int admobShowNums = 0;
	private static int hviewShowNums = 0;

	/**
	 * Passed to showFinish, and also matched against the status codes that the HView reports.
	 */
	public static final int CODE_AD_CLOSED = 10000;
	public static final int CODE_AD_NOT_SHOWED = 10001;

	private InterstitialAd interstitial = null;
	private AdShowListener adShowListener = null;

	/**
	 * Seconds since the epoch when the last ad closed; the value 0 lets the first interval check
	 * pass.
	 */
	private long showTime = 0;
	/**
	 * Stored as a string because it is the default value for getConfig, and it is parsed again on
	 * every show.
	 */
	private String intervalTime = "60";

	private static AdManager adManager = null;
	private Activity mContext;
	private String mAdmobid;
	private boolean isAdmobLoaded = false;

	private synchronized static AdManager getInstance() {
		if (AdManager.adManager == null) {
			AdManager.adManager = new AdManager();
		}
		return AdManager.adManager;
	}

	private void initAdManager(Activity context, String admobid) {
		mContext = context;
		mAdmobid = admobid;
		showTime = 0;
		admobShowNums = 0;
		hviewShowNums = 0;
	}

	private void setContext(Activity context, AdShowListener l) {
		mContext = context;
		adShowListener = l;
	}

	private void setIntervalTime(int atime) {
		intervalTime = atime + "";
	}

	/**
	 * Recording the close time here starts the wait before the next ad can show.
	 */
	private void adClosed() {
		showTime = System.currentTimeMillis() / 1000;
		if (adShowListener != null) {
			adShowListener.showFinish(CODE_AD_CLOSED);
		}
	}

	private void adNotShowed() {
		if (adShowListener != null) {
			adShowListener.showFinish(CODE_AD_NOT_SHOWED);
		}
	}

	private void loadAdmob() {
		interstitial = new InterstitialAd(mContext);
		interstitial.setAdUnitId(CellsMsg.getConfig(mContext, "admobid", mAdmobid));
		AdListener alistener = new AdListener() {

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Dropping the failed ad makes the next showCellsAd start a fresh load.
				interstitial = null;
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
				// Loads the next interstitial right away so one may be ready for the following
				// show.
				loadAdmob();
				adClosed();
			}

			@Override
			public void onAdLeftApplication() {
			}

		};
		interstitial.setAdListener(alistener);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	private void showCellsAd() {
		// Set true only for a loaded interstitial while the "admob" config is "on". A null ad
		// starts a load that this call can't use.
		isAdmobLoaded = false;
		if (interstitial != null) {
			if (interstitial.isLoaded() && CellsMsg.getConfig(mContext, "admob", "on").equals("on")) {
				isAdmobLoaded = true;
			}
		} else {
			loadAdmob();
		}
		long curTime = System.currentTimeMillis() / 1000;
		// Example: an interval of 90 and a close at t=1000 means a call at 1050 gets adNotShowed,
		// while a call at 1090 proceeds.
		if (curTime - showTime >= Integer.parseInt(CellsMsg.getConfig(mContext, "adinterval", intervalTime))) {
			// Before the first HView close, AdMob gets getNumBeforeHView turns, and
			// getNumAfterHView turns after that. The HView is requested once those turns run out
			// or no interstitial is ready.
			boolean isShowHView = true;
			if (hviewShowNums < 1) {
				if (isAdmobLoaded && admobShowNums < CellsMsg.getNumBeforeHView()) {
					isShowHView = false;
				}
			} else {
				if (isAdmobLoaded && admobShowNums < CellsMsg.getNumAfterHView()) {
					isShowHView = false;
				}
			}
			MobCells.showHView(mContext, isShowHView, new HViewListener() {

				@Override
				public void onFinish(int statusCode) {
					// When the HView isn't shown, a ready interstitial takes over, and its later
					// close is reported through onAdClosed.
					if (statusCode == CODE_AD_NOT_SHOWED) {
						if (isAdmobLoaded) {
							admobShowNums++;
							interstitial.show();
						} else {
							adNotShowed();
						}
					} else if (statusCode == CODE_AD_CLOSED) {
						// A closed HView restarts the AdMob turn count.
						hviewShowNums++;
						admobShowNums = 0;
						adClosed();
					} else {
						adNotShowed();
					}
				}
			});
		} else {
			adNotShowed();
		}
	}

	public static void showAd(Activity context) {
		showAd(context, null);
	}

	public static void showAd(Activity context, AdShowListener l) {
		AdManager.getInstance().setContext(context, l);
		AdManager.getInstance().showCellsAd();
	}

	public static void init(Activity context, String admobid) {
		AdManager.getInstance().initAdManager(context, admobid);
		AdManager.getInstance().loadAdmob();
	}

	/**
	 * The interval is set before init because init doesn't reset it.
	 */
	public static void init(Activity context, String admobid, int adIntervalTime) {
		AdManager.getInstance().setIntervalTime(adIntervalTime);
		AdManager.init(context, admobid);
	}

	public interface AdShowListener {
		public void showFinish(int statusCode);
	}
}
