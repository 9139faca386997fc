package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.R;
import com.selvoro.particle.virtualcandle.Options;

/**
 * Plays the video ad of the first provider that has one, then opens the activity named by
 * the extra "ExtraActivityTarget".
 */
public class VideoAd extends Activity {

	private String activityTarget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoad);

		// This is a class name inside this package, as setClassName(Context, String) expects.
		activityTarget = getIntent().getStringExtra("ExtraActivityTarget");

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.FrameLayoutVideoAd);

		Runnable onEnd = new Runnable() {

			@Override
			public void run() {
				end();
			}
		};

		// the providers in their order; the first with an ad plays it
		for (String name : Options.VIDEOAD_PROVIDER_LOCAL) {
			VideoAdProvider provider;
			try {
				// Each name must be a VideoAdProvider with a no-argument constructor. Any failure
				// stops the activity with a RuntimeException.
				provider = (VideoAdProvider) Class.forName(name).getDeclaredConstructor()
						.newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// On true, the provider owns the ending and calls onEnd itself, so end() must not run
			// here as well.
			if (provider.show(this, frameLayout, onEnd))
				return;
		}

		// no provider has an ad
		end();
	}

	// the ad is over: go on to the target
	private void end() {
		startActivity(new Intent().setClassName(this, activityTarget));
		finish();
	}

	// a video-ad network
	public interface VideoAdProvider {
		// shows its ad in the frame and calls onEnd (on the main thread) when it ends;
		// false when it has no ad
		boolean show(Activity activity, FrameLayout frameLayout, Runnable onEnd);
	}

}
