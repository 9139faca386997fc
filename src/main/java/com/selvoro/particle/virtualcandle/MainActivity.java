package com.selvoro.particle.virtualcandle;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selvoro.marketing.Ad;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor4B;

public class MainActivity extends Activity implements View.OnTouchListener,
		SensorEventListener {
	// sensor sensibility
	private static final float SENSOR_MIN_X_AXIS = 11.0f;

	// current status
	private int status;
	private static final int STATUS_UNUSED = 0;
	private static final int STATUS_FLAME = 1;
	private static final int STATUS_SMOKE = 2;

	// base properties
	public static float density, heightStart, waxLeft, waxRight;
	private CCScene scene = CCScene.node_2();
	private CCGLSurfaceView gLSurfaceView;

	// visual elements
	private FlamelightLayer flamelightLayer;
	private StartParticleSystem startParticleSystem;
	private FlameParticleSystem flameParticleSystem;
	private SmokeParticleSystem smokeParticleSystem;
	private WaxParticleSystem waxParticleSystem;

	// effect control properties
	private Sensor sensor;
	private SensorManager sensorManager;
	private OrientationEventListener orientationEventListener;
	private Voice voice;
	private boolean orientationUsed;
	private Timer timer[] = new Timer[1];

	// ads
	private Ad ad;

	// temporally handler (smoke wait)
	private Handler handler = new Handler();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set layout
		setContentView(R.layout.main);

		// set density
		density = getResources().getDisplayMetrics().density;

		gLSurfaceView = new CCGLSurfaceView(this);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.FrameLayoutMain);
		frameLayout.setOnTouchListener(this);
		frameLayout.addView(gLSurfaceView, 0);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.match);
		SoundEngine.sharedEngine().preloadSound(this, R.raw.candle);

		// for sensor (shake to light)
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// for voice (speech blow out)
		voice = new Voice();
		voice.setOnVoiceListener(new Voice.OnVoiceListener() {
			public void OnLimitReached() {
				if (status == STATUS_FLAME)
					setStatus(STATUS_SMOKE);
			}
		});

		// ad
		ad = new Ad(this, (LinearLayout) findViewById(R.id.LinearLayoutMainAd));

		// for auto rotation
		orientationEventListener = new OrientationEventListener(this,
				SensorManager.SENSOR_DELAY_FASTEST) {
			public void onOrientationChanged(int orientation) {
				if (orientation != ORIENTATION_UNKNOWN) {
					orientationUsed = true;
					// change flow direction
					switch (status) {
					case STATUS_FLAME:
						// Between 100 and 260 degrees the device is roughly upside down, so the
						// flame goes out.
						if (orientation > 100 && orientation < 260)
							setStatus(STATUS_SMOKE);
						else {
							flameParticleSystem
									.setAngle(orientation + 90f);
							// Wax runs to the right only for 40 to 100 degrees and to the left
							// only for 260 to 320; other angles stop it.
							if (orientation > 40 && orientation < 100) {
								// Restarts only an inactive system, so repeated orientation events
								// do not reset the particles already falling.
								if (!waxParticleSystem.getActive())
									waxParticleSystem.resetSystem();
								waxParticleSystem.setWidth(waxRight);
								waxParticleSystem
										.setAngle(orientation + 90
												- 180f);
							} else if (orientation > 260 && orientation < 320) {
								if (!waxParticleSystem.getActive())
									waxParticleSystem.resetSystem();
								waxParticleSystem.setWidth(waxLeft);
								waxParticleSystem
										.setAngle(orientation + 90
												- 180f);
							} else
								waxParticleSystem.stopSystem();
						}
						break;
					case STATUS_SMOKE:
						smokeParticleSystem.setAngle(orientation + 90f);
						break;
					}
				}
			}
		};

		// get max particle number
		new Particles();

		// prevent screen off
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// bind volume buttons to the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// base properties
		CCDirector.sharedDirector().attachInView(gLSurfaceView);
		CCDirector.sharedDirector().setDeviceOrientation(
				CCDirector.kCCDeviceOrientationPortrait);
		CCDirector.sharedDirector().setDisplayFPS(false);
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
		CCDirector.sharedDirector().runWithScene(scene);

		// background layer
		BackgroundLayer backgroundLayer = new BackgroundLayer(ccColor4B.ccc4(0,
				0, 0, 0));
		scene.addChild(backgroundLayer);

		// flamelight layer
		flamelightLayer = new FlamelightLayer(ccColor4B.ccc4(0, 0, 0, 0));
		scene.addChild(flamelightLayer);

		// smoke
		smokeParticleSystem = SmokeParticleSystem.node_2();
		scene.addChild(smokeParticleSystem);

		// wax
		waxParticleSystem = WaxParticleSystem.node_2();
		scene.addChild(waxParticleSystem);

		// candle layer
		CandleUsedLayer candleUsedLayer = new CandleUsedLayer(
				ccColor4B.ccc4(0, 0, 0, 0));
		// heightStart && waxLeft && waxRight
		heightStart = candleUsedLayer.getFullHeight();
		float screenMiddle = CCDirector.sharedDirector().winSize().width / 2;
		// Both wax edges sit 30 unscaled units inside the candle's half width, mirrored around the
		// screen middle.
		waxLeft = screenMiddle
				- (candleUsedLayer.getFullWidth() / 2 - 30) * density;
		waxRight = (candleUsedLayer.getFullWidth() / 2 - 30) * density
				+ screenMiddle;

		scene.addChild(candleUsedLayer);

		// start particle
		startParticleSystem = StartParticleSystem.node_2();
		scene.addChild(startParticleSystem);

		// flame particle
		flameParticleSystem = FlameParticleSystem.node_2();
		scene.addChild(flameParticleSystem);

		// init height
		setHeight(heightStart);

		// init status
		setStatus(STATUS_UNUSED);

		// display ad
		ad.start(0);

		orientationUsed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// shake detection again, unless the candle burns
		if (status != STATUS_FLAME)
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		CCDirector.sharedDirector().resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The accelerometer listener is unregistered here and registered again in onResume.
		sensorManager.unregisterListener(this);
		CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// stop timer
		for (Timer t : timer)
			if (t != null)
				t.cancel();

		// stop voice
		voice.stop();

		// remove all scene children
		scene.removeAllChildren(true);

		// stop sound effect and background music
		SoundEngine.sharedEngine().stopEffect(this, R.raw.match);
		SoundEngine.sharedEngine().pauseSound();

		// disable orientation event listener
		if (orientationEventListener.canDetectOrientation())
			orientationEventListener.disable();

		// end cocos2d
		CCDirector.sharedDirector().end();

		// stop ad
		ad.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// stop listening voice processing
		voice.release();

		// clean ad session
		ad.destroy(false);
	}

	private void setStatus(final int status) {
		this.status = status;
		switch (status) {
		case STATUS_UNUSED:
			// enable shake detection
			if (timer[0] != null)
				timer[0].cancel();
			if (orientationEventListener.canDetectOrientation())
				orientationEventListener.disable();

			// start accelerometer event listener
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
			break;
		case STATUS_FLAME:
			// stop waiting for STATUS_UNUSED (a shake relights the smoke)
			if (timer[0] != null)
				timer[0].cancel();

			// disable shake detection
			sensorManager.unregisterListener(this);

			// start background music and sound effect
			SoundEngine.sharedEngine().playEffect(this, R.raw.match);
			SoundEngine.sharedEngine().playSound(this, R.raw.candle, true);

			// start flamelight
			flamelightLayer.start();

			// start listening voice
			voice.listen();

			// start orientation event listener
			if (orientationEventListener.canDetectOrientation())
				orientationEventListener.enable();
			break;
		case STATUS_SMOKE:
			// enable shake detection
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);

			// stop listening voice
			voice.stop();

			// stop sound effect and background music
			SoundEngine.sharedEngine().stopEffect(this, R.raw.match);
			SoundEngine.sharedEngine().pauseSound();

			// stop flamelight layer
			flamelightLayer.stop();

			// wait for STATUS_UNUSED
			if (timer[0] != null)
				timer[0].cancel();
			// After half the smoke duration, the callback is posted through the handler so
			// setStatus runs on the main thread rather than the timer thread.
			timer[0] = new Timer();
			timer[0].schedule(new TimerTask() {
				@Override
				public void run() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							setStatus(STATUS_UNUSED);
						}
					});
				}
			}, (long) (smokeParticleSystem.getDuration() * 1000 / 2));
			break;
		}
		// update particle active status
		setParticle();
	}

	// update particles according to status
	private void setParticle() {
		// disable all systems at first
		startParticleSystem.stopSystem();
		flameParticleSystem.stopSystem();
		smokeParticleSystem.stopSystem();
		waxParticleSystem.stopSystem();

		// start particle systems according to status
		switch (status) {
		case STATUS_UNUSED:
			break;
		case STATUS_FLAME:
			startParticleSystem.resetSystem();
			flameParticleSystem.resetSystem();
			// Wax starts at once only if an orientation event has arrived since onStart.
			if (orientationUsed)
				waxParticleSystem.resetSystem();
			break;
		case STATUS_SMOKE:
			smokeParticleSystem.resetSystem();
			break;
		}
	}

	// set flame height
	private void setHeight(float height) {
		// offset height by 32
		height = height - 32;
		// set height
		flamelightLayer.setHeight(height);
		startParticleSystem.setHeight(height);
		flameParticleSystem.setHeight(height);
		smokeParticleSystem.setHeight(height);
		waxParticleSystem.setHeight(height);
	}

	// touch event listener of the main frame
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (status) {
			case STATUS_UNUSED:
				setStatus(STATUS_FLAME);
				break;
			case STATUS_FLAME:
				setStatus(STATUS_SMOKE);
				break;
			case STATUS_SMOKE:
				setStatus(STATUS_UNUSED);
				break;
			}
			break;
		}
		// Returns false, so the event is not consumed.
		return false;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		// An x reading beyond plus or minus 11 counts as a shake; it relights from both unused and
		// smoke.
		if ((status == STATUS_UNUSED || status == STATUS_SMOKE)
				&& (event.values[0] > SENSOR_MIN_X_AXIS || event.values[0] < -SENSOR_MIN_X_AXIS))
			setStatus(STATUS_FLAME);
	}
}
