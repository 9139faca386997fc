// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.types.CGPoint;

// Positions are in scene coordinates (origin bottom-left): layers stay at the origin.
public class CCNode {
	private final List<CCNode> children = new ArrayList<>();
	// method name -> { interval, elapsed }
	private final Map<String, float[]> schedules = new LinkedHashMap<>();
	private boolean visible = true;
	private final CGPoint position = new CGPoint();
	private float scale = 1;

	public void addChild(CCNode child) {
		children.add(child);
	}

	// nothing to clean up: removed nodes are no longer ticked
	public void removeAllChildren(boolean cleanup) {
		// The flag is ignored; in cocos2d, true also stops the children's actions and schedules.
		children.clear();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	// calls the public method name(float) every interval seconds
	public void schedule(String name, float interval) {
		schedules.put(name, new float[] { interval, 0 });
	}

	public void unschedule(String name) {
		schedules.remove(name);
	}

	// one main loop step for this node and its children
	void tick(float dt) {
		for (Map.Entry<String, float[]> e : new ArrayList<>(schedules.entrySet())) {
			float[] s = e.getValue();
			s[1] += dt;
			if (s[1] < s[0])
				continue;
			try {
				getClass().getMethod(e.getKey(), float.class).invoke(this, s[1]);
			} catch (ReflectiveOperationException ex) {
				throw new RuntimeException(ex);
			}
			s[1] = 0;
		}
		for (CCNode child : new ArrayList<>(children))
			child.tick(dt);
	}

	// draws this node, then its children; viewHeight flips y
	void visit(Canvas canvas, float viewHeight) {
		if (!visible)
			return;
		draw(canvas, viewHeight);
		for (CCNode child : children)
			child.visit(canvas, viewHeight);
	}

	protected void draw(Canvas canvas, float viewHeight) {
	}

	// bitmap centred on the position, scaled, with alpha 0-255
	protected void drawBitmap(Canvas canvas, float viewHeight, Bitmap bitmap, int alpha) {
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(alpha);
		canvas.save();
		canvas.translate(position.x, viewHeight - position.y);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
		canvas.restore();
	}
}
