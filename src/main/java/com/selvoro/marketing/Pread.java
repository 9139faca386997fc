package com.selvoro.marketing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.ads.R;

/**
 * The pre-ad shown at launch; Start gets its result and then opens FirstAd.
 */
public class Pread extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the image over the whole screen
		setContentView(R.layout.pread);

		// a tap closes it, as back does
		findViewById(R.id.ImageViewPread).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No result is set, so Start gets RESULT_CANCELED and opens FirstAd.
				Pread.this.finish();
			}
		});
	}

}
