// Stand-in: replaces the Kaufcom video-ad network (its SDK), which can't be had here.
// It never has an ad to give; no network.
package com.selvoro.marketing;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The Kaufcom provider of VideoAd.
 */
public class Kaufcom implements VideoAd.VideoAdProvider {

	// no ad: VideoAd asks the next provider
	@Override
	public boolean show(Activity activity, FrameLayout frameLayout, Runnable onEnd) {
		return false;
	}

}
