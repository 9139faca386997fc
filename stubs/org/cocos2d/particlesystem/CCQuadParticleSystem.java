// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.particlesystem;

import android.graphics.Canvas;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

// No particles are simulated: while active, the system draws its texture once at its position.
// The setters only keep their values.
public class CCQuadParticleSystem extends CCNode {
	/**
	 * An active flag, false at first, gates draw: resetSystem sets it and stopSystem clears it,
	 * whereas in cocos2d a new system is already active.
	 */
	protected int totalParticles;
	protected float angle, angleVar, duration, life, lifeVar, emissionRate;
	protected CGPoint posVar = new CGPoint();
	protected ccColor4F startColor = new ccColor4F(), startColorVar = new ccColor4F(),
			endColor = new ccColor4F(), endColorVar = new ccColor4F();

	private boolean active, autoRemoveOnFinish, blendAdditive;
	private int emitterMode;
	private CGPoint gravity;
	private float speed, speedVar, radialAccel, radialAccelVar, tangentialAccel, tangentialAccelVar,
			startRadius, startRadiusVar, endRadius, rotatePerSecond, rotatePerSecondVar,
			startSpin, startSpinVar, endSpin, endSpinVar, startSize, startSizeVar, endSize, endSizeVar;
	private CCTexture2D texture;
	private ccBlendFunc blendFunc;

	public CCQuadParticleSystem(int numberOfParticles) {
		totalParticles = numberOfParticles;
	}

	public void resetSystem() {
		active = true;
	}

	public void stopSystem() {
		// Hides the texture at once; in cocos2d stopping only ends emission and particles already
		// emitted live out their lives.
		active = false;
	}

	public boolean getActive() {
		return active;
	}

	public float getDuration() {
		return duration;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public ccBlendFunc getBlendFunc() {
		return blendFunc;
	}

	public void setBlendFunc(ccBlendFunc blendFunc) {
		this.blendFunc = blendFunc;
	}

	public void setEmitterMode(int mode) { emitterMode = mode; }
	public void setGravity(CGPoint g) { gravity = g; }
	public void setSpeed(float v) { speed = v; }
	public void setSpeedVar(float v) { speedVar = v; }
	public void setRadialAccel(float v) { radialAccel = v; }
	public void setRadialAccelVar(float v) { radialAccelVar = v; }
	public void setTangentialAccel(float v) { tangentialAccel = v; }
	public void setTangentialAccelVar(float v) { tangentialAccelVar = v; }
	public void setStartRadius(float v) { startRadius = v; }
	public void setStartRadiusVar(float v) { startRadiusVar = v; }
	public void setEndRadius(float v) { endRadius = v; }
	public void setRotatePerSecond(float v) { rotatePerSecond = v; }
	public void setRotatePerSecondVar(float v) { rotatePerSecondVar = v; }
	public void setStartSpin(float v) { startSpin = v; }
	public void setStartSpinVar(float v) { startSpinVar = v; }
	public void setEndSpin(float v) { endSpin = v; }
	public void setEndSpinVar(float v) { endSpinVar = v; }
	public void setStartSize(float v) { startSize = v; }
	public void setStartSizeVar(float v) { startSizeVar = v; }
	public void setEndSize(float v) { endSize = v; }
	public void setEndSizeVar(float v) { endSizeVar = v; }
	public void setTexture(CCTexture2D t) { texture = t; }
	public void setAutoRemoveOnFinish(boolean b) { autoRemoveOnFinish = b; }
	public void setBlendAdditive(boolean b) { blendAdditive = b; }

	@Override
	protected void draw(Canvas canvas, float viewHeight) {
		if (active && texture != null)
			drawBitmap(canvas, viewHeight, texture.bitmap, 255);
	}
}
