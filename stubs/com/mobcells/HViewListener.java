// Stand-in for the MobCells ad SDK (not served here).
package com.mobcells;

public interface HViewListener {
	public void onFinish(int statusCode);
}
