package com.selvoro.particle.virtualcandle;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class FlameParticleSystem extends CCQuadParticleSystem {

	public static final float ANGLE = 90f;
	private static final float ANGLE_VARIANCE = 0f;
	private static final int BLEND_FUNC_DESTINATION = 1;
	private static final int BLEND_FUNC_SOURCE = 770;
	private static final float DURATION = -1.0F;
	private static final float FINISH_COLOR_ALPHA = 1.0F;
	private static final float FINISH_COLOR_BLUE = 0.1F;
	private static final float FINISH_COLOR_GREEN = 0.1F;
	private static final float FINISH_COLOR_RED = 0.5F;
	private static final float FINISH_COLOR_VARIANCE_ALPHA = 0.0F;
	private static final float FINISH_COLOR_VARIANCE_BLUE = 0.05F;
	private static final float FINISH_COLOR_VARIANCE_GREEN = 0.05F;
	private static final float FINISH_COLOR_VARIANCE_RED = 0.3F;
	private static final float FINISH_PARTICLE_SIZE = 0.0F;
	private static final float FINISH_PARTICLE_SIZE_VARIANCE = 0.0F;
	private static final float GRAVITYX = 0.0F;
	private static final float GRAVITYY = 0.0F;
	private static final float MAX_RADIUS = 100.0F;
	private static final float MAX_RADIUS_VARIANCE = 0.0F;
	private static final float MIN_RADIUS = 0f;
	private static final float PARTICLE_LIFESPAN = 1.25F;
	private static final float PARTICLE_LIFESPAN_VARIANCE = 0.25F;
	private static final float RADIAL_ACCELERATION = 0.0F;
	private static final float RADIAL_ACCEL_VARIANCE = 0.0F;
	private static final float ROTATE_PER_SECOND = 0.0F;
	private static final float ROTATE_PER_SECOND_VARIANCE = 0.0F;
	private static final float ROTATION_END = 0.0F;
	private static final float ROTATION_END_VARIANCE = 0.0F;
	private static final float ROTATION_START = 0.0F;
	private static final float ROTATION_START_VARIANCE = 0.0F;
	/**
	 * Read once when the class loads, so the director's window size must already be known by then;
	 * the x position is half the width plus 5.
	 */
	private static final float SOURCE_POSITIONX = CCDirector.sharedDirector()
			.winSize().width / 2 + 25 - 20f;
	private static final float SOURCE_POSITIONY = 0.0F;
	private static final float SOURCE_POSITION_VARIANCEX = 10.0F;
	private static final float SOURCE_POSITION_VARIANCEY = 2.0F;
	private static final float SPEED = 120.0F;
	private static final float SPEED_VARIANCE = 10.0F;
	private static final float START_COLOR_ALPHA = 10.0F;
	private static final float START_COLOR_BLUE = 0.12F;
	private static final float START_COLOR_GREEN = 0.25F;
	private static final float START_COLOR_RED = 0.76F;
	private static final float START_COLOR_VARIANCE_ALPHA = 0.0F;
	private static final float START_COLOR_VARIANCE_BLUE = 0.0F;
	private static final float START_COLOR_VARIANCE_GREEN = 0.0F;
	private static final float START_COLOR_VARIANCE_RED = 0.0F;
	public static final float START_PARTICLE_SIZE = 50.0F;
	private static final float START_PARTICLE_SIZE_VARIANCE = 15.0F;
	private static final float TANGENTIAL_ACCELERATION = 0.0F;
	private static final float TANGENTIAL_ACCEL_VARIANCE = 0.0F;
	private static final String TEXTURE_FILE_NAME = "particle.png";
	private static float EMITTER_TYPE = 0; // 0 = Gravity, 1 = Radial

	public static CCNode node() {
		return node_2();
	}

	public static FlameParticleSystem node_2() {
		return new FlameParticleSystem((int) Particles.maxParticles);
	}

	protected FlameParticleSystem(int numberOfParticles) {
		super(numberOfParticles);
		this.angle = 90.0F;
		this.angleVar = 0.0F;
		// setBlendFunc is overridden below to do nothing, so this call has no effect; blending
		// comes from setBlendAdditive.
		this.setBlendFunc(new ccBlendFunc(770, 1));
		// A duration of -1 makes the emitter run until stopSystem is called.
		this.duration = -1.0F;
		// EMITTER_TYPE is never reassigned in this class, so only the gravity branch runs here.
		if (EMITTER_TYPE == 0) {

			this.setEmitterMode(0);
			CGPoint gravity = new CGPoint();
			gravity.set(0.0F, 0.0F);
			this.setGravity(gravity);
			this.setSpeed(120.0F);
			this.setSpeedVar(10.0F);
			this.setRadialAccel(0.0F);
			this.setRadialAccelVar(0.0F);
			this.setTangentialAccel(0.0F);
			this.setTangentialAccelVar(0.0F);
		} else {

			this.setEmitterMode(1);
			this.setStartRadius(100.0F);
			this.setStartRadiusVar(0.0F);
			this.setEndRadius(0);
			this.setRotatePerSecond(0.0F);
			this.setRotatePerSecondVar(0.0F);
		}

		// Places the emitter at the bottom of the candle until MainActivity calls setHeight with
		// the real flame height.
		this.setHeight(0.0F);

		CGPoint source = new CGPoint();
		source.set(10.0F, 2.0F);
		this.posVar = source;

		this.setStartSpin(0.0F);
		this.setStartSpinVar(0.0F);
		this.setEndSpin(0.0F);
		this.setEndSpinVar(0.0F);

		this.life = 1.25F;
		this.lifeVar = 0.25F;
		this.setStartSize(50.0F);
		this.setStartSizeVar(15.0F);
		this.setEndSize(0.0F);
		this.setEndSizeVar(0.0F);
		// With the rate equal to total particles divided by mean life, the pool is roughly full at
		// steady state; for example 100 particles over 1.25 seconds gives 80 per second.
		this.emissionRate = ((float) this.totalParticles / this.life);
		this.startColor.r = 0.76F;
		this.startColor.g = 0.25F;
		this.startColor.b = 0.12F;
		// Alpha is set above 1 here, while the end alpha is 1.0.
		this.startColor.a = 10.0F;
		this.startColorVar.r = 0.0F;
		this.startColorVar.g = 0.0F;
		this.startColorVar.b = 0.0F;
		this.startColorVar.a = 0.0F;
		this.endColor.r = 0.5F;
		this.endColor.g = 0.1F;
		this.endColor.b = 0.1F;
		this.endColor.a = 1.0F;
		this.endColorVar.r = 0.3F;
		this.endColorVar.g = 0.05F;
		this.endColorVar.b = 0.05F;
		this.endColorVar.a = 0.0F;
		// Taken from the shared cache, so other systems loading the same file reuse one texture.
		this.setTexture(CCTextureCache.sharedTextureCache().addImage(
				"particle.png"));
		// Prevents the system from leaving the scene when stopped, because MainActivity restarts
		// it with resetSystem.
		this.setAutoRemoveOnFinish(false);
		this.setBlendAdditive(true);

		// scale particles to match screen density
		setScale(MainActivity.density);
	}

	// block blend function
	@Override
	public ccBlendFunc getBlendFunc() {
		return null;
	}

	// block blend function
	@Override
	public void setBlendFunc(ccBlendFunc blendFunc) {
	}

	// for defining starting point
	public void setHeight(float height) {
		// Only the height is scaled by density; x uses the fixed centre offset in
		// SOURCE_POSITIONX.
		this.setPosition(SOURCE_POSITIONX, (SOURCE_POSITIONY + height)
				* MainActivity.density);
	}

}
