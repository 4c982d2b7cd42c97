// Stand-in for the ad service's banner: an empty view that asks no server and shows no ad. An
// empty LinearLayout, so that it takes no room where it is added.
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		// The size and ad unit id are ignored here. The library's banner uses them to size itself
		// and choose its ads.
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
