// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

// a plain View that draws the director's running scene
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	/**
	 * This runs only when the view is invalidated, while GLSurfaceView renders continuously.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		CCDirector.sharedDirector().drawScene(canvas);
	}
}
