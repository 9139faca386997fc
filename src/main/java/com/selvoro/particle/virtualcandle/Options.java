/*
 * Holds static ad settings: an ad unit id, the names of three video-ad provider classes in a fixed
 * order, and the domain, server address and query parameters for one provider.
 */
package com.selvoro.particle.virtualcandle;

import com.selvoro.marketing.Kaufcom;
import com.selvoro.marketing.VideoAdEmpty;
import com.selvoro.marketing.YuMe;

public class Options {
	// AdMob
	public static final String ADMOB_ID = "YOUR_ADMOB_ID";

	// VideoAd providers
	public static final String[] VIDEOAD_PROVIDER_LOCAL = {
			YuMe.class.getName(), Kaufcom.class.getName(),
			VideoAdEmpty.class.getName() };

	// YuMe
	public static final String YUME_DOMAINID = "YOUR_YUME_DOMAIN_ID";
	public static final String YUME_ADSERVERURL = "http://plg1.yumenetworks.com/";
	public static final String YUME_QSPARAMS = "pubchannel=talkingcat";
}
