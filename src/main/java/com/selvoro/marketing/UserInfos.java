package com.selvoro.marketing;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * The facts about the app and the user that the maker's ad pages get.
 */
public class UserInfos {

	// the query parameters, without a leading "?": app=...&version=...&lang=...
	public static StringBuilder UserParams(Context context) {
		String packageName = context.getPackageName();

		// the version of the manifest
		String versionName = "";
		try {
			// Flags 0 are enough because only versionName is read. If the lookup fails, the
			// version stays empty and is sent as "version=".
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// the own package is always there
		}

		StringBuilder params = new StringBuilder();
		// Every value is form-encoded, so a space becomes +.
		params.append("app=").append(encode(packageName));
		params.append("&version=").append(encode(versionName));
		params.append("&lang=").append(encode(Locale.getDefault().getLanguage()));
		// Returned as a builder so that callers can append more, e.g. "&ad_show=all" in StartTest.
		return params;
	}

	// a value made safe for the url
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported
			throw new IllegalStateException(e);
		}
	}

}
