/*
 * Splash screen that sets up ads with a 90-second interval. After a delay it shows an ad and opens
 * BrowserActivity once the ad's outcome arrives. The back key is ignored, so only that outcome
 * leaves the screen.
 */
package explore.web.browser.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mobcells.CellsMsg;
import com.mobcells.MobCells;
import com.umeng.analytics.MobclickAgent;

public class H5View extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.init(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", 90);
		
		//初始化H5模块
		MobCells.init(this, "");

		Handler handler = new Handler();
		// The delay comes from the "loadingtime" config, which defaults to 2500 ms.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AdManager.showAd(H5View.this, new AdManager.AdShowListener() {
					
					@Override
					public void showFinish(int statusCode) {
						jump();
					}
				});
			}
		}, Integer.parseInt(CellsMsg.getConfig(this, "loadingtime", "2500")));
	}

	public void jump() {
		Intent intent = new Intent();
		intent.setClass(H5View.this, BrowserActivity.class);
		startActivity(intent);
		// Finishing the activity keeps back presses from the browser from returning to the splash.
		finish();
	}

	// 禁用返回键
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with onPause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
