/*
 * Shows an ad screen with one clickable view for each store link in AD_FIRST_LINK, plus a close
 * view that finishes the activity. onCreate fills the view array by index, so view i and link i
 * belong together. The shared click listener finds the clicked view's index and opens that link,
 * URL-encoded, through a redirect address.
 */
package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.ads.R;

import java.net.URLEncoder;

public class FirstAd extends Activity {
	
	// different links for each view
	private static final String[] AD_FIRST_LINK = {
		"market://details?id=com.selvoro.talking.baum.TalkingJohnDogandSoundboard",
		"market://details?id=com.selvoro.talking.baum.TalkingPenguandPengaPenguin",
		"market://details?id=com.selvoro.talking.baum.TalkingJamesSquirrel",
		"market://details?id=com.selvoro.talking.baum.TalkingBabsyBaby",
		"market://details?id=com.selvoro.talking.baum.TalkingCatandBackgroundDog",
		"market://details?id=com.selvoro.talking.baum.TalkingDonaldDonkey",
		"market://details?id=com.selvoro.talking.baum.TalkingGeorgetheGiraffe",
		"market://details?id=com.selvoro.talking.baum.TalkingSmilingSimon",
		"market://details?id=com.selvoro.talking.account1.TalkingandAnsweringJennaBot",
		"market://details?id=com.selvoro.talking.baum.TalkingLuisLion",
		"market://details?id=com.selvoro.talking.baum.TalkingDiditheDodo",
		"market://details?id=com.selvoro.talking.baum.TalkingOrk",
	};
	
	private View viewClose;
	/**
	 * Runs in parallel with AD_FIRST_LINK: slot i holds the view whose id name ends in i+1.
	 */
	private View[] view = new View[AD_FIRST_LINK.length];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admob_layout_320_50_test);
		viewClose = findViewById(com.selvoro.particle.virtualcandle.R.id.ViewFirstAdClose);
		
		// The layout must define one ViewFirstAdAd id per link; otherwise findViewById returns
		// null and setOnClickListener fails.
		for (int i=0; i<AD_FIRST_LINK.length; i++) {
			// ad views are looked up by their numbered id names
			view[i] = findViewById(getResources().getIdentifier("ViewFirstAdAd" + (i+1), "id", getPackageName()));
			// adClickListener is a field initializer, so it already exists when onCreate runs.
			view[i].setOnClickListener(adClickListener);
		}
		
		// close button
		viewClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FirstAd.this.finish();
				
			}
		});
	}
	
	// listener for all sponsored ads
	private View.OnClickListener adClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Linear search by id: clicking ViewFirstAdAd3 matches at i=2 and opens the third
			// link.
			int i = 0;
			while (i<AD_FIRST_LINK.length) {
				if (view[i].getId() == v.getId()) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://redirect.android.adlinks.example/android/data/redirect/redirect_url.pl?friendsgallery&url="+URLEncoder.encode(AD_FIRST_LINK[i])));
					// NO_HISTORY keeps the opened activity off the back stack.
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
					// Stops at the first match, so one click starts only one activity.
					break;
				}
				i++;
			}
		}
	};

}
