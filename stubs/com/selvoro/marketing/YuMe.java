// Stand-in: replaces the YuMe video-ad network (its SDK, set up by Options.YUME_*), which
// can't be had here. It never has an ad to give; no network.
package com.selvoro.marketing;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The YuMe provider of VideoAd.
 */
public class YuMe implements VideoAd.VideoAdProvider {

	// no ad: VideoAd asks the next provider
	@Override
	public boolean show(Activity activity, FrameLayout frameLayout, Runnable onEnd) {
		return false;
	}

}
