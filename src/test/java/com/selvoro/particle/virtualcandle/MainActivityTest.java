/*
 * Drives MainActivity under Robolectric and checks how touch, shake, tilt and microphone level
 * move its candle between unused, flame and smoke. setUp gives every AudioRecord a source that
 * returns the shared level, registers an accelerometer before the activity is built, and keeps the
 * controller so tests can step the lifecycle. Helpers read private fields such as status, the
 * particle systems, their angles and the light layer by name, so renaming those fields in
 * MainActivity breaks these tests. waitFor sleeps in real time and idles the main looper, because
 * the smoke and voice timers run on their own threads.
 */
package com.selvoro.particle.virtualcandle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * These must equal the values MainActivity stores in its private status field, since status()
	 * is compared against them.
	 */
	private static final int UNUSED = 0, FLAME = 1, SMOKE = 2;
	// the microphone's samples
	private static volatile short level;

	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Static, so it is reset here; otherwise a level set by one test would leak into the next.
		level = 0;
		// Each read fills the requested range with the current level, so every sample the activity
		// sees equals level; on interrupt it reports 0 samples read.
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return 0;
				}
				Arrays.fill(buffer, offset, offset + size, level);
				return size;
			}
		});
		// The sensor must be added before setup, so the activity finds an accelerometer when it
		// registers its listeners.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		// setup runs create, start and resume; the controller is kept for the pause, stop, restart
		// and destroy steps in the tests.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// The lifecycle test destroys the activity itself, so it is only torn down here if still
		// alive.
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	/**
	 * getDeclaredField does not search superclasses, so c must be the class that declares the
	 * field.
	 */
	private Object field(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private int status() throws Exception {
		return (Integer) field(activity, MainActivity.class, "status");
	}

	private CCQuadParticleSystem system(String name) throws Exception {
		// For example, "flame" reads the field flameParticleSystem.
		return (CCQuadParticleSystem) field(activity, MainActivity.class, name + "ParticleSystem");
	}

	private boolean active(String name) throws Exception {
		return system(name).getActive();
	}

	private float angle(String name) throws Exception {
		// angle is declared on CCQuadParticleSystem, so it is read there even for a subclass such
		// as WaxParticleSystem.
		return (Float) field(system(name), CCQuadParticleSystem.class, "angle");
	}

	private boolean lightVisible() throws Exception {
		// The light layer's visibility sits in CCNode's private field, which the layer inherits.
		return (Boolean) field(field(activity, MainActivity.class, "flamelightLayer"), CCNode.class, "visible");
	}

	private Voice voice() throws Exception {
		return (Voice) field(activity, MainActivity.class, "voice");
	}

	private int recordingState() throws Exception {
		return ((AudioRecord) field(voice(), Voice.class, "audioRecord")).getRecordingState();
	}

	private void touch() {
		// Only ACTION_DOWN at (10, 10) is sent, so the activity must react to the down event
		// alone.
		activity.findViewById(R.id.FrameLayoutMain)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	private void accelerate(float x, float y) {
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] { x, y, 0 })
						.setTimestamp(System.nanoTime()).build());
	}

	// gravity that OrientationEventListener reads as this many degrees
	private void tilt(int degrees) {
		// Worked example: 0 degrees gives x 0 and y 9.81, 90 degrees gives x -9.81 and y about 0.
		double r = Math.toRadians(degrees);
		accelerate((float) (-9.81 * Math.sin(r)), (float) (9.81 * Math.cos(r)));
	}

	// waits real time (timer threads) until the status is reached, running the main looper
	private void waitFor(int status, long maxMillis) throws Exception {
		// The loop stops at the status or at the deadline; a timeout just leaves the old status
		// for the caller's assertion to catch.
		for (long end = System.currentTimeMillis() + maxMillis; status() != status
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private ViewGroup banner() {
		return (ViewGroup) activity.findViewById(R.id.LinearLayoutMainAd);
	}

	@Test
	public void touchCyclesUnusedFlameSmoke() throws Exception {
		touch();
		assertEquals(FLAME, status());
		assertTrue(active("start") && active("flame"));
		assertFalse(active("smoke") || active("wax"));
		assertEquals(R.raw.match, SoundEngine.sharedEngine().getPlayingEffect());
		assertEquals(R.raw.candle, SoundEngine.sharedEngine().getPlayingSound());
		assertTrue(lightVisible());
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, recordingState());
		// The flame's angle is the tilt plus 90: 10 degrees gives 100.
		tilt(10); // the orientation listener listens
		assertEquals(100, angle("flame"), 0.01);

		touch();
		assertEquals(SMOKE, status());
		assertTrue(active("smoke"));
		assertFalse(active("start") || active("flame") || active("wax"));
		assertEquals(0, SoundEngine.sharedEngine().getPlayingEffect());
		assertEquals(0, SoundEngine.sharedEngine().getPlayingSound());
		assertFalse(lightVisible());
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, recordingState());

		touch();
		assertEquals(UNUSED, status());
		assertFalse(active("start") || active("flame") || active("smoke") || active("wax"));

		touch(); // an orientation event came: the wax runs at once
		assertEquals(FLAME, status());
		assertTrue(active("start") && active("flame") && active("wax"));
	}

	@Test
	public void smokeGoesBackToUnusedAfterHalfItsDuration() throws Exception {
		touch();
		long start = System.currentTimeMillis();
		touch(); // smoke lasts 2 s
		waitFor(UNUSED, 2500);
		long took = System.currentTimeMillis() - start;
		assertEquals(UNUSED, status());
		// Smoke returns to unused after half its 2 s, so between 1000 and 1950 ms after the second
		// touch.
		assertTrue("took " + took, took >= 1000 && took < 1950);
	}

	@Test
	public void shakeBeyondElevenLightsFromUnusedAndSmoke() throws Exception {
		// A shake of exactly 11 does not light the candle; 11.5 does, so the threshold lies
		// strictly above 11.
		accelerate(11, 0);
		accelerate(-11, 0);
		assertEquals(UNUSED, status());
		accelerate(11.5f, 0);
		assertEquals(FLAME, status());

		touch();
		accelerate(-11, 0);
		assertEquals(SMOKE, status());
		accelerate(-11.5f, 0);
		assertEquals(FLAME, status());
		assertTrue(active("flame"));
		// Lighting from smoke must cancel the smoke's timer: after 1500 ms the status is still
		// flame.
		waitFor(UNUSED, 1500); // the smoke's wait is over
		assertEquals(FLAME, status());
	}

	@Test
	public void blowingOf20000PutsTheFlameOut() throws Exception {
		touch();
		// 19999 stays below the blowing threshold even while the voice listens; 20000 reaches it.
		level = 19999;
		waitFor(SMOKE, 300);
		assertTrue(voice().isListening);
		assertEquals(FLAME, status());
		level = 20000;
		waitFor(SMOKE, 2000);
		assertEquals(SMOKE, status());
	}

	@Test
	public void tiltTurnsTheFlameRunsTheWaxAndTipsItOver() throws Exception {
		touch();
		// Angles just inside the wax ranges 41 to 99 and 261 to 319: wax angle is the tilt minus
		// 90, and its width is waxRight below 180 and waxLeft above; tilt(20) first switches the
		// wax off.
		for (int degrees : new int[] { 41, 99, 261, 319 }) {
			tilt(20);
			assertFalse(active("wax"));
			tilt(degrees);
			assertEquals(degrees + 90, angle("flame"), 0.01);
			assertTrue(active("wax"));
			assertEquals(degrees - 90, angle("wax"), 0.01);
			assertEquals(degrees < 180 ? MainActivity.waxRight : MainActivity.waxLeft,
					((WaxParticleSystem) system("wax")).getWidth(), 0.01);
		}
		// The bounds 40, 100, 260 and 320 themselves turn the flame but start no wax.
		for (int degrees : new int[] { 40, 100, 260, 320 }) {
			tilt(60);
			tilt(degrees);
			assertEquals(FLAME, status());
			assertEquals(degrees + 90, angle("flame"), 0.01);
			assertFalse(active("wax"));
		}
		// 101 and 259 lie beyond the wax ranges and tip the candle over into smoke; the two
		// touches between go smoke, unused, flame.
		tilt(101);
		assertEquals(SMOKE, status());
		touch();
		touch();
		tilt(259);
		assertEquals(SMOKE, status());
	}

	@Test
	public void stopSilencesEverythingAndStartShowsTheCandleAgain() throws Exception {
		// The first child of the main frame is the drawing view, whose invalidation shows whether
		// the main loop is running.
		View view = ((ViewGroup) activity.findViewById(R.id.FrameLayoutMain)).getChildAt(0);
		touch();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner().getChildAt(0).getVisibility());

		// After stop nothing redraws for 100 ms; after restart it does again and the status is
		// back to unused.
		controller.pause().stop();
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, recordingState());
		assertEquals(0, SoundEngine.sharedEngine().getPlayingEffect());
		assertEquals(0, SoundEngine.sharedEngine().getPlayingSound());
		assertEquals(View.GONE, banner().getChildAt(0).getVisibility());
		shadowOf(view).clearWasInvalidated();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(shadowOf(view).wasInvalidated());

		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(shadowOf(view).wasInvalidated());
		assertEquals(UNUSED, status());
		assertEquals(View.VISIBLE, banner().getChildAt(0).getVisibility());

		touch();
		touch(); // smoke: its timer runs
		// A smoke timer started before stop does not bring the status back to unused within 1300
		// ms.
		controller.pause().stop();
		waitFor(UNUSED, 1300);
		assertEquals(SMOKE, status());
		controller.destroy();
		// Destroy removes the banner from its layout.
		assertEquals(0, banner().getChildCount());
	}
}
