// Stand-in for the MobCells ad SDK (not served here): an HView asked for shows and closes.
package com.mobcells;

import android.app.Activity;

public class MobCells {
	public static void init(Activity context, String appKey) {
	}

	public static void showHView(Activity context, boolean show, HViewListener l) {
		l.onFinish(show ? 10000 : 10001);
	}
}
