/*
 * Builds the candle flame as a quad particle system whose settings all come from the constants
 * below, applied once in the constructor. EMITTER_TYPE picks gravity or radial mode; the emitter's
 * x is fixed near the screen middle while setHeight moves its y, scaled by MainActivity.density.
 * The particle pool size is Particles.maxParticles, so that value should be computed before node_2
 * is called. Blend-function access is overridden to do nothing, and additive blending is switched
 * on directly.
 */
package com.selvoro.particle.virtualcandle;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class FlameParticleSystem extends CCQuadParticleSystem {

	/**
	 * Degrees; 90 sends particles straight up, and callers may change it later through setAngle.
	 */
	public static final float ANGLE = 90f;
	private static final float ANGLE_VARIANCE = 0f;
	private static final int BLEND_FUNC_DESTINATION = GL10.GL_ONE;
	private static final int BLEND_FUNC_SOURCE = GL10.GL_SRC_ALPHA;
	/**
	 * Negative duration means the emitter runs until stopSystem is called.
	 */
	private static final float DURATION = -1.0F;
	private static final float FINISH_COLOR_ALPHA = 1.0F;
	private static final float FINISH_COLOR_BLUE = 0.1F;
	private static final float FINISH_COLOR_GREEN = 0.1F;
	private static final float FINISH_COLOR_RED = 0.5F;
	private static final float FINISH_COLOR_VARIANCE_ALPHA = 0.0F;
	private static final float FINISH_COLOR_VARIANCE_BLUE = 0.05F;
	private static final float FINISH_COLOR_VARIANCE_GREEN = 0.05F;
	private static final float FINISH_COLOR_VARIANCE_RED = 0.3F;
	/**
	 * End size 0 makes every particle shrink to nothing by the end of its life.
	 */
	private static final float FINISH_PARTICLE_SIZE = 0.0F;
	private static final float FINISH_PARTICLE_SIZE_VARIANCE = 0.0F;
	private static final float GRAVITYX = 0.0F;
	private static final float GRAVITYY = 0.0F;
	private static final float MAX_RADIUS = 100.0F;
	private static final float MAX_RADIUS_VARIANCE = 0.0F;
	private static final float MIN_RADIUS = 0f;
	/**
	 * With the variance below, each particle lives between 1.0 and 1.5 seconds.
	 */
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
	 * Evaluated once when the class loads, so the director must already report a window size then;
	 * e.g. width 480 gives 240 + 25 - 20 = 245. Unlike y, this x is not scaled by density.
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
	/**
	 * Not final and compared with == in the constructor: 0 selects the gravity branch, any other
	 * value the radial one.
	 */
	private static float EMITTER_TYPE = 0; // 0 = Gravity, 1 = Radial

	/**
	 * Same object as node_2, typed as CCNode.
	 */
	public static CCNode node() {
		return node_2();
	}

	public static FlameParticleSystem node_2() {
		// The float limit is truncated to int; it is 100 unless Particles was constructed earlier
		// and reset it.
		return new FlameParticleSystem((int) Particles.maxParticles);
	}

	protected FlameParticleSystem(int numberOfParticles) {
		super(numberOfParticles);
		this.angle = ANGLE;
		this.angleVar = ANGLE_VARIANCE;
		this.setBlendFunc(new ccBlendFunc(BLEND_FUNC_SOURCE, BLEND_FUNC_DESTINATION));
		this.duration = DURATION;
		if (EMITTER_TYPE == 0) {

			this.setEmitterMode(0);
			CGPoint gravity = new CGPoint();
			gravity.set(GRAVITYX, GRAVITYY);
			this.setGravity(gravity);
			this.setSpeed(SPEED);
			this.setSpeedVar(SPEED_VARIANCE);
			this.setRadialAccel(RADIAL_ACCELERATION);
			this.setRadialAccelVar(RADIAL_ACCEL_VARIANCE);
			this.setTangentialAccel(TANGENTIAL_ACCELERATION);
			this.setTangentialAccelVar(TANGENTIAL_ACCEL_VARIANCE);
		} else {

			this.setEmitterMode(1);
			this.setStartRadius(MAX_RADIUS);
			this.setStartRadiusVar(MAX_RADIUS_VARIANCE);
			this.setEndRadius(MIN_RADIUS);
			this.setRotatePerSecond(ROTATE_PER_SECOND);
			this.setRotatePerSecondVar(ROTATE_PER_SECOND_VARIANCE);
		}

		// Places the emitter at height 0; MainActivity later raises it through setHeight.
		this.setHeight(SOURCE_POSITIONY);

		CGPoint source = new CGPoint();
		source.set(SOURCE_POSITION_VARIANCEX, SOURCE_POSITION_VARIANCEY);
		// Spawn points spread up to 10 units sideways and 2 vertically around the position.
		this.posVar = source;

		this.setStartSpin(ROTATION_START);
		this.setStartSpinVar(ROTATION_START_VARIANCE);
		this.setEndSpin(ROTATION_END);
		this.setEndSpinVar(ROTATION_END_VARIANCE);

		this.life = PARTICLE_LIFESPAN;
		this.lifeVar = PARTICLE_LIFESPAN_VARIANCE;
		this.setStartSize(START_PARTICLE_SIZE);
		this.setStartSizeVar(START_PARTICLE_SIZE_VARIANCE);
		this.setEndSize(FINISH_PARTICLE_SIZE);
		this.setEndSizeVar(FINISH_PARTICLE_SIZE_VARIANCE);
		// Spawns a full pool per average lifespan, e.g. 100 particles / 1.25 s = 80 per second.
		this.emissionRate = this.totalParticles / this.life;
		this.startColor.r = START_COLOR_RED;
		this.startColor.g = START_COLOR_GREEN;
		this.startColor.b = START_COLOR_BLUE;
		this.startColor.a = START_COLOR_ALPHA;
		this.startColorVar.r = START_COLOR_VARIANCE_RED;
		this.startColorVar.g = START_COLOR_VARIANCE_GREEN;
		this.startColorVar.b = START_COLOR_VARIANCE_BLUE;
		this.startColorVar.a = START_COLOR_VARIANCE_ALPHA;
		this.endColor.r = FINISH_COLOR_RED;
		this.endColor.g = FINISH_COLOR_GREEN;
		this.endColor.b = FINISH_COLOR_BLUE;
		this.endColor.a = FINISH_COLOR_ALPHA;
		this.endColorVar.r = FINISH_COLOR_VARIANCE_RED;
		this.endColorVar.g = FINISH_COLOR_VARIANCE_GREEN;
		this.endColorVar.b = FINISH_COLOR_VARIANCE_BLUE;
		this.endColorVar.a = FINISH_COLOR_VARIANCE_ALPHA;
		this.setTexture(CCTextureCache.sharedTextureCache().addImage(
				TEXTURE_FILE_NAME));
		// Keeps the node in the scene after it stops, so resetSystem can restart it later.
		this.setAutoRemoveOnFinish(false);
		this.setBlendAdditive(true);

		// scale particles to match screen density
		setScale(MainActivity.density);
	}

	// block blend function
	@Override
	public ccBlendFunc getBlendFunc() {
		// Returns null, and the empty setter below discards its argument, so the constructor's
		// setBlendFunc call changes nothing.
		return null;
	}

	// block blend function
	@Override
	public void setBlendFunc(ccBlendFunc blendFunc) {
	}

	// for defining starting point
	public void setHeight(float height) {
		// Only y follows the height: e.g. height 100 at density 1.5 puts the emitter at y 150.
		this.setPosition(SOURCE_POSITIONX, (SOURCE_POSITIONY + height)
				* MainActivity.density);
	}

}
