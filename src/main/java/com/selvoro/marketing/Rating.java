package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.ads.R;

/**
 * The one-time request to rate the app in the market.
 */
public class Rating extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rating);

		// the two parts of the intro, one under the other
		TextView intro = (TextView) findViewById(R.id.TextViewRatingIntro);
		// Joined into one TextView rather than two views, with intro1 on top.
		intro.setText(getString(R.string.rating_text_intro1) + "\n"
				+ getString(R.string.rating_text_intro2));

		// open the page of this app in the market
		findViewById(R.id.ButtonRatingSend).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName()));
				startActivity(intent);
				// Finished right after the start, so going back from the store does not land on
				// the request again.
				Rating.this.finish();
			}
		});

		// no, thanks
		findViewById(R.id.ButtonRatingClose).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Rating.this.finish();
			}
		});
	}

}
