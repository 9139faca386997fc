package com.selvoro.particle.virtualcandle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.marketing.Ad;
import com.selvoro.marketing.FirstAd;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Pread;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.UserInfos;
import com.selvoro.marketing.VideoAd;

import java.util.Locale;

/**
 * Launch screen: fills two web views, runs Pread for a result and then opens FirstAd. Tapping the
 * image opens VideoAd, handing it MainActivity's class name. Back leaves through checkout.
 */
public class Start extends Activity {

	/**
	 * Defaults to true when absent, so the first checkout shows the rating screen.
	 */
	private final String PREFERENCES_RATING_SHOW = "ShowRating";

	private ImageView imageView;

	private Ad ad;

	private String appNameUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// set the layout view
		setContentView(R.layout.start);

		imageView = (ImageView) findViewById(R.id.ImageViewStart);

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent startIntent = new Intent();
				startIntent.setClass(v.getContext(), VideoAd.class);
				startIntent.putExtra("ExtraActivityTarget",MainActivity.class.getName());
				startActivity(startIntent);
			}
		});

		// reading of the parameters
		StringBuilder PARAM_URL = UserInfos.UserParams(this);

		// convert to low case, as the name for the directories
		appNameUrl = getString(R.string.app_name).toLowerCase(Locale.US)
				.replaceAll("[^a-z0-9]", "");
		
		WebView[] webView = new WebView[2];
					
		for (int i = 0; i < 2; i++) {
			
			// Views are looked up by name as WebViewAdMain1 and WebViewAdMain2. If the layout
			// lacks one, findViewById returns null and the next line throws.
			webView[i] =
					(WebView) findViewById(getResources().getIdentifier("WebViewAdMain" 
							+ (i + 1), "id", getPackageName()));
			
			// black background
			webView[i].setBackgroundColor(0xFF000000);

			
			
			
			// client of the web view => tell that the owner of the view
			// implements the necessary functions
			webView[i].setWebViewClient(new LinkWebViewClient());
			webView[i].getSettings().setJavaScriptEnabled(true);

			switch (i) {
			case 0:
				// appNameUrl is lower-cased with Locale.US, so the device language cannot change
				// letters, and keeps only a-z and 0-9. For example, an app name "My Candle 2"
				// gives the host mycandle2.android.ads.example.
				webView[i].loadUrl("http://"+appNameUrl
						+ ".android.ads.example/android/ad_inside.pl?"
						+ PARAM_URL + "&ad_show=all");
				break;
			case 1:
				webView[i].loadUrl("http://"+appNameUrl
						+ ".android.ads.example/android/marketing/" 
						+ appNameUrl + "/default.pl?"
						+ PARAM_URL);
				break;
			}

		}
		
		ad = new Ad (this, (LinearLayout) findViewById(R.id.LinearLayoutStartAd));
		
		// the pread reports back through onActivityResult
		Intent preadIntent = new Intent(this, Pread.class);

		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(preadIntent, 1);
		
	}

	/**
	 * Result code and data are not inspected: any return from Pread, even a cancel, opens FirstAd.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// if called by the pread
		if (requestCode == 1) {
			
			// now load the list of the applications
			Intent appList = new Intent(this, FirstAd.class);
			appList.putExtra("CallBy", "FirstAd");
			startActivity(appList);

		}

	}
	
	// if the win re-appears, with an ad that was finished before
	// this will reload a new one
	@Override
	protected void onStart() {
		super.onStart();

		// ad is created in onCreate, which always runs before onStart.
		ad.start(0L);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ad.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// release the advert space
		ad.destroy(false);
	}
	
	/**
	 * The first call shows Rating and records that it was shown; later calls show Postad. Either
	 * way this activity finishes.
	 */
	public void checkout () {
		
		// the name of the local settings is the name of the package with "_preferences" added
		SharedPreferences preferences = getSharedPreferences(
				getPackageName() + "_preferences", MODE_PRIVATE);
		
		// ask for the rating only once
		if (preferences.getBoolean(PREFERENCES_RATING_SHOW, true)) {

			Intent intentRating = new Intent(this, Rating.class);
			// NO_HISTORY drops the rating screen from the back stack once the user leaves it.
			intentRating.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intentRating);
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(PREFERENCES_RATING_SHOW, false);
			editor.commit();
			
		}
		else {
			// just the post ad
			Intent postadIntent = new Intent(this, Postad.class);
			startActivity(postadIntent);
		}
		
		finish(); // this window
	}
	
	// quit the system by the back or home key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

			checkout();
		}
		// Returning false leaves the key unconsumed, so the default handling still runs.
		return false;
	}

	// nested class
	public class LinkWebViewClient extends WebViewClient {

		// here the code checks if the link is not internal, then open another
		// browser
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only URLs on this app's own host stay in the view. Others go to an external app, and
			// if none handles them the link is dropped.
			if (!url.startsWith("http://"+appNameUrl+".")) {
				// create an "action", here it is viewing a web page
				Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intentWeb);
				} catch (ActivityNotFoundException e) {
					// no app opens this link
				}
			} else {
				view.loadUrl(url);
			}

			// True stops the WebView from loading the URL itself; internal URLs are loaded
			// explicitly above.
			return true;
		}

		// if there is an error in a web view
		@Override
		public void onReceivedError(WebView webView, int errorCode,
				String description, String failingUrl) {

			// The first view is hidden on error; the second shows the no_conn text on black
			// instead.
			switch (webView.getId()) {
			case R.id.WebViewAdMain1:

				// hide the ad view
				webView.setVisibility(View.GONE);

				break;

			case R.id.WebViewAdMain2:
				// displays the reason for the error
				webView.loadData(
								"<html><body bgcolor='#000000'>"
										+ "<div style=\"text-align:center;\"><br><font color='#FFFFFF'>"
										+ getString(R.string.no_conn)
										+ "</font></div></body></html>", "text/html",
								"utf-8");

				// no scrollbars
				webView.setVerticalScrollBarEnabled(false);

				webView.setHorizontalScrollBarEnabled(false);

				break;
			}
		}

	}

}
