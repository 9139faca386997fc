// Stand-in: replaces the AdMob banner of the original app (Options.ADMOB_ID), whose SDK
// can't be had here. It shows a plain placeholder banner instead; no network.
package com.selvoro.marketing;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner of an activity, shown in the given layout.
 */
public class Ad {

	private final Activity activity;

	private final LinearLayout layout;

	private final Handler handler = new Handler(Looper.getMainLooper());

	// the placeholder banner, made on the first show
	private TextView banner;

	private final Runnable show = new Runnable() {

		@Override
		public void run() {
			if (banner == null) {
				banner = new TextView(activity);
				banner.setText("Ad");
				banner.setGravity(Gravity.CENTER);
				banner.setTextColor(Color.BLACK);
				banner.setBackgroundColor(Color.LTGRAY);
				layout.addView(banner, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			banner.setVisibility(View.VISIBLE);
		}
	};

	public Ad(Activity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	// shows the banner after the delay
	public void start(long delayMillis) {
		handler.removeCallbacks(show);
		handler.postDelayed(show, delayMillis);
	}

	// cancels a pending show and hides the banner
	public void stop() {
		handler.removeCallbacks(show);
		if (banner != null)
			banner.setVisibility(View.GONE);
	}

	// releases the banner; the flag of the AdMob wrapper changes nothing here
	public void destroy(boolean keep) {
		handler.removeCallbacks(show);
		if (banner != null) {
			layout.removeView(banner);
			banner = null;
		}
	}

}
