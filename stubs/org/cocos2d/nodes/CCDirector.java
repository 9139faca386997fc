// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class CCDirector {
	public static final int kCCDeviceOrientationPortrait = 1;

	private static final CCDirector shared = new CCDirector();
	CCGLSurfaceView view;
	// as CCNode: its package-private tick and visit are reachable here
	private CCNode scene;
	private float interval = 1 / 60f;
	private int orientation;
	private boolean displayFPS;

	// main loop: runs the schedules, redraws, posts itself again
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable loop = new Runnable() {
		public void run() {
			scene.tick(interval);
			view.invalidate();
			handler.postDelayed(this, (long) (interval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public void setDeviceOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setDisplayFPS(boolean displayFPS) {
		// Only stored; unlike cocos2d, nothing draws a frame-rate counter here.
		this.displayFPS = displayFPS;
	}

	public void setAnimationInterval(float interval) {
		this.interval = interval;
	}

	public void runWithScene(CCScene scene) {
		this.scene = scene;
		resume();
	}

	// the view's display size in pixels
	public CGSize winSize() {
		DisplayMetrics m = view.getContext().getResources().getDisplayMetrics();
		return new CGSize(m.widthPixels, m.heightPixels);
	}

	public CGSize displaySize() {
		return winSize();
	}

	public void pause() {
		handler.removeCallbacks(loop);
	}

	public void resume() {
		pause();
		if (scene != null)
			handler.post(loop);
	}

	public void end() {
		pause();
		scene = null;
	}

	// called by the view's onDraw
	public void drawScene(Canvas canvas) {
		if (scene != null)
			scene.visit(canvas, view.getHeight());
	}
}
