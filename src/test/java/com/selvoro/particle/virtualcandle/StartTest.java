/*
 * Checks the start flow of Start and the marketing activities under Robolectric: ad pages loaded
 * with the user's query parameters, Pread started for a result and then FirstAd, the start image
 * leading through VideoAd to MainActivity, back opening Rating once and Postad afterwards, and the
 * banner following the lifecycle. Started intents are taken in order from the shadow activity's
 * queue, so each test must remove those it does not examine before checking its own.
 */
package com.selvoro.particle.virtualcandle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selvoro.marketing.FirstAd;
import com.selvoro.marketing.Postad;
import com.selvoro.marketing.Pread;
import com.selvoro.marketing.Rating;
import com.selvoro.marketing.VideoAd;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Base address both ad pages of Start are expected to load from.
	 */
	private static final String HOST = "http://virtualcandle.android.ads.example/android/";

	// Start, launched, with the Pread request taken off
	private Start launch() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Removes the Pread request that launching queues, so the next queued intent is the one
		// the test causes.
		shadowOf(start).getNextStartedActivity();
		return start;
	}

	private static Class<?> startedClass(Activity activity) throws Exception {
		// Throws if no activity was started, which fails the test.
		return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static WebView web(Activity activity, int id) {
		return (WebView) activity.findViewById(id);
	}

	private static View banner(Activity activity) {
		return ((LinearLayout) activity.findViewById(R.id.LinearLayoutStartAd)).getChildAt(0);
	}

	@Test
	public void launchLoadsAdPagesShowsBannerAndGoesPreadThenFirstAd() throws Exception {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// Runs pending main-thread work, which the banner's visibility check needs.
		shadowOf(start.getMainLooper()).idle();

		// Matches UserInfos.UserParams: package name, manifest version 1.0 and the default
		// locale's language, which needs no encoding here.
		String params = "app=com.selvoro.particle.virtualcandle&version=1.0&lang="
				+ Locale.getDefault().getLanguage();
		assertEquals(HOST + "ad_inside.pl?" + params + "&ad_show=all",
				shadowOf(web(start, R.id.WebViewAdMain1)).getLastLoadedUrl());
		assertEquals(HOST + "marketing/virtualcandle/default.pl?" + params,
				shadowOf(web(start, R.id.WebViewAdMain2)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, banner(start).getVisibility());

		ShadowActivity.IntentForResult pread = shadowOf(start).getNextStartedActivityForResult();
		assertEquals(Pread.class.getName(), pread.intent.getComponent().getClassName());
		// Returning Pread's result, here canceled, makes Start open FirstAd.
		shadowOf(start).receiveResult(pread.intent, Activity.RESULT_CANCELED, null);
		assertEquals(FirstAd.class, startedClass(start));

		Pread preadActivity = Robolectric.buildActivity(Pread.class, pread.intent).setup().get();
		preadActivity.findViewById(R.id.ImageViewPread).performClick();
		assertTrue(preadActivity.isFinishing());
	}

	@Test
	public void webClientKeepsOwnLinksOpensOthersAndHandlesErrors() {
		Start start = launch();
		WebView main1 = web(start, R.id.WebViewAdMain1);
		WebView main2 = web(start, R.id.WebViewAdMain2);
		WebViewClient client = shadowOf(main1).getWebViewClient();

		// A link under HOST loads in the same web view and starts nothing; any other link opens an
		// ACTION_VIEW intent, and both return true.
		String own = HOST + "ad_inside.pl?page=2";
		assertTrue(client.shouldOverrideUrlLoading(main1, own));
		assertEquals(own, shadowOf(main1).getLastLoadedUrl());
		assertNull(shadowOf(start).getNextStartedActivity());

		String other = "http://example.org/app";
		assertTrue(client.shouldOverrideUrlLoading(main1, other));
		Intent view = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(other, view.getDataString());

		// On an error, the first web view is hidden, while the second loads the no_conn text into
		// itself.
		client.onReceivedError(main1, -2, "offline", own);
		assertEquals(View.GONE, main1.getVisibility());
		client.onReceivedError(main2, -2, "offline", own);
		assertTrue(shadowOf(main2).getLastLoadData().data.contains(start.getString(R.string.no_conn)));
	}

	@Test
	public void startImageGoesThroughVideoAdToMainActivity() throws Exception {
		Start start = launch();
		start.findViewById(R.id.ImageViewStart).performClick();
		Intent videoIntent = shadowOf(start).getNextStartedActivity();
		assertEquals(VideoAd.class.getName(), videoIntent.getComponent().getClassName());

		// VideoAd picks its provider in onCreate, so building it is enough for MainActivity to be
		// started and VideoAd to finish.
		VideoAd videoAd = Robolectric.buildActivity(VideoAd.class, videoIntent).setup().get();
		assertEquals(MainActivity.class, startedClass(videoAd));
		assertTrue(videoAd.isFinishing());
	}

	@Test
	public void firstAdLinksOpenRedirectAndCloseFinishes() throws Exception {
		FirstAd firstAd = Robolectric.buildActivity(FirstAd.class).setup().get();
		// The private static link list is read so each view ViewFirstAdAd1, ViewFirstAdAd2 and so
		// on can be matched to links[0], links[1] and so on.
		Field field = FirstAd.class.getDeclaredField("AD_FIRST_LINK");
		field.setAccessible(true);
		String[] links = (String[]) field.get(null);

		for (int i = 0; i < links.length; i++) {
			firstAd.findViewById(firstAd.getResources().getIdentifier(
					"ViewFirstAdAd" + (i + 1), "id", firstAd.getPackageName())).performClick();
			Intent intent = shadowOf(firstAd).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Each link goes through the redirect address with the target URL-encoded in UTF-8,
			// and without history.
			assertEquals("http://redirect.android.adlinks.example/android/data/redirect/"
					+ "redirect_url.pl?friendsgallery&url=" + URLEncoder.encode(links[i], "UTF-8"),
					intent.getDataString());
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
		}

		firstAd.findViewById(R.id.ViewFirstAdClose).performClick();
		assertTrue(firstAd.isFinishing());
	}

	@Test
	public void backAsksRatingOnceThenShowsPostad() throws Exception {
		Start start = launch();
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent ratingIntent = shadowOf(start).getNextStartedActivity();
		assertEquals(Rating.class.getName(), ratingIntent.getComponent().getClassName());
		assertTrue(start.isFinishing());
		// Start's preferences live in "<package>_preferences"; ShowRating turns false after the
		// first back, so the second launch in this test shows Postad.
		assertFalse(start.getSharedPreferences(start.getPackageName() + "_preferences",
				Activity.MODE_PRIVATE).getBoolean("ShowRating", true));

		Start later = launch();
		later.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent postadIntent = shadowOf(later).getNextStartedActivity();
		assertEquals(Postad.class.getName(), postadIntent.getComponent().getClassName());
		assertTrue(later.isFinishing());

		Postad postad = Robolectric.buildActivity(Postad.class, postadIntent).setup().get();
		postad.findViewById(R.id.ImageViewPostad).performClick();
		assertTrue(postad.isFinishing());
	}

	@Test
	public void ratingSendOpensMarketPageAndCloseFinishes() {
		Rating rating = Robolectric.buildActivity(Rating.class).setup().get();
		rating.findViewById(R.id.ButtonRatingSend).performClick();
		Intent market = shadowOf(rating).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market page is addressed by the app's package name.
		assertEquals("market://details?id=com.selvoro.particle.virtualcandle", market.getDataString());
		assertTrue(rating.isFinishing());

		Rating closed = Robolectric.buildActivity(Rating.class).setup().get();
		closed.findViewById(R.id.ButtonRatingClose).performClick();
		// Closing starts nothing and only finishes.
		assertNull(shadowOf(closed).getNextStartedActivity());
		assertTrue(closed.isFinishing());
	}

	@Test
	public void bannerFollowsStartLifecycle() {
		ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
		Start start = controller.get();
		LinearLayout layout = (LinearLayout) start.findViewById(R.id.LinearLayoutStartAd);
		shadowOf(start.getMainLooper()).idle();

		// Stop hides the banner; restart shows it again without adding a second view, and destroy
		// removes it.
		controller.pause().stop();
		assertEquals(View.GONE, banner(start).getVisibility());
		controller.restart().start();
		shadowOf(start.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner(start).getVisibility());
		assertEquals(1, layout.getChildCount());

		controller.stop().destroy();
		assertEquals(0, layout.getChildCount());
	}
}
