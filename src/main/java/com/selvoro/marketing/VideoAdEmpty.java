package com.selvoro.marketing;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The provider without a video: its "ad" ends at once.
 */
public class VideoAdEmpty implements VideoAd.VideoAdProvider {

	@Override
	public boolean show(Activity activity, FrameLayout frameLayout, Runnable onEnd) {
		// onEnd runs before true is returned, so VideoAd moves on inside its own onCreate.
		onEnd.run();
		return true;
	}

}
