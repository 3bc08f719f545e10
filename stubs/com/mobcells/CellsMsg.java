// Stand-in for the MobCells ad SDK (not served here): no online configuration, so each default stays.
package com.mobcells;

import android.content.Context;

public class CellsMsg {
	public static String getConfig(Context context, String key, String defaultValue) {
		return defaultValue;
	}

	public static int getNumBeforeHView() {
		return 1;
	}

	public static int getNumAfterHView() {
		return 2;
	}
}
