package com.selvoro.particle.virtualcandle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the app's start in its host here, Robolectric (see README). Starts the activity of
 * the manifest's launcher intent, prints its views and the screen it opens, and draws it to
 * target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null if the manifest has no launcher activity, and the next line then fails.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// setup() runs create through resume and makes the window visible, so the views are laid
		// out and have a size.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(
						Activity.class), launch).setup().get();
		// Runs the tasks already due on the main looper, such as posted page loads, before
		// printing.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// Prints null if the launcher activity started nothing.
		System.out.println("opens: " + shadowOf(activity).getNextStartedActivity());

		// createBitmap throws for a zero width or height, so this needs the laid-out decor view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, because FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// one line a view: its class, id name and what it shows
	private void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		// Views without an id have NO_ID (-1), which has no entry name.
		if (view.getId() > 0)
			line += " " + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		if (view instanceof WebView)
			line += " " + shadowOf((WebView) view).getLastLoadedUrl();
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
