package com.selvoro.marketing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.ads.R;

/**
 * The post-ad shown when the user leaves the app (after the first time, see Rating).
 */
public class Postad extends Activity {

	/**
	 * A tap and back both just finish; no result is set and nothing else is started.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the logo over the whole screen
		setContentView(R.layout.postad);

		// a tap closes it, as back does
		findViewById(R.id.ImageViewPostad).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is started here. Start is already finishing when it opens the post-ad,
				// so this screen is the last one.
				Postad.this.finish();
			}
		});
	}

}
