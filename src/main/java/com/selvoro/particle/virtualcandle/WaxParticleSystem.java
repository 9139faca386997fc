/*
 * Builds a continuously running cocos2d quad particle emitter with orange, semi-opaque particles
 * that drift from a point near the horizontal centre of the screen. The constructor applies the
 * constant table below to the inherited particle fields in one pass. The static factories create a
 * 40-particle instance, and the width and height setters move the emitter afterwards. The
 * horizontal start position is read from the shared director's window size when the class is first
 * initialised, so the director must already know its window size by then.
 */
package com.selvoro.particle.virtualcandle;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class WaxParticleSystem extends CCQuadParticleSystem {
	public static final float ANGLE = 330.0f;
	private static final float ANGLE_VARIANCE = 0.000000f;
	private static final float DURATION = -1.000000f;
	private static final float EMITTER_TYPE = 0.000000f;
	private static final float FINISH_COLOR_ALPHA = 1.000000f;
	private static final float FINISH_COLOR_BLUE = 0.000000f;
	private static final float FINISH_COLOR_GREEN = 0.340000f;
	private static final float FINISH_COLOR_RED = 0.740000f;
	private static final float FINISH_COLOR_VARIANCE_ALPHA = 0.020000f;
	private static final float FINISH_COLOR_VARIANCE_BLUE = 0.020000f;
	private static final float FINISH_COLOR_VARIANCE_GREEN = 0.020000f;
	private static final float FINISH_COLOR_VARIANCE_RED = 0.020000f;
	private static final float FINISH_PARTICLE_SIZE = 15.00000f;
	private static final float FINISH_PARTICLE_SIZE_VARIANCE = 0.000000f;
	private static final float GRAVITYX = 0.000000f;
	private static final float GRAVITYY = 0.000000f;
	private static final float MAX_RADIUS = 100.000000f;
	private static final float MAX_RADIUS_VARIANCE = 0.000000f;
	private static final float MIN_RADIUS = 0.000000f;
	private static final float PARTICLE_LIFESPAN = 5.000000f;
	private static final float PARTICLE_LIFESPAN_VARIANCE = 1.118400f;
	private static final float RADIAL_ACCELERATION = 32.000000f;
	private static final float RADIAL_ACCEL_VARIANCE = 9.000000f;
	private static final float ROTATE_PER_SECOND = 0.000000f;
	private static final float ROTATE_PER_SECOND_VARIANCE = 0.000000f;
	private static final float ROTATION_END = 0.000000f;
	private static final float ROTATION_END_VARIANCE = 0.000000f;
	private static final float ROTATION_START = 0.000000f;
	private static final float ROTATION_START_VARIANCE = 0.000000f;
	private static final float SPEED = 60.000000f;
	private static final float SPEED_VARIANCE = 6.000000f;
	private static final float SOURCE_POSITION_VARIANCEX = 2.000000f;
	private static final float SOURCE_POSITION_VARIANCEY = 2.000000f;
	
	private static final float SOURCE_POSITIONY = 0.000000f;
	/**
	 * Evaluated once, at class initialisation: for a 480-wide window this gives 240 + 11 - 2 =
	 * 249, so the emitter sits slightly right of centre.
	 */
	private static final float SOURCE_POSITIONX = (CCDirector.sharedDirector().winSize().width/2.0f)+(11.0f)-SOURCE_POSITION_VARIANCEX;
	private static final float START_COLOR_ALPHA = 1.000000f;
	private static final float START_COLOR_BLUE = 0.000000f;
	private static final float START_COLOR_GREEN = 0.340000f;
	private static final float START_COLOR_RED = 0.740000f;
	private static final float START_COLOR_VARIANCE_ALPHA = 0.000000f;
	private static final float START_COLOR_VARIANCE_BLUE = 0.000000f;
	private static final float START_COLOR_VARIANCE_GREEN = 0.000000f;
	private static final float START_COLOR_VARIANCE_RED = 0.000000f;
	public static final float START_PARTICLE_SIZE = 22.000000f;
	private static final float START_PARTICLE_SIZE_VARIANCE = 7.000000f;
	private static final float TANGENTIAL_ACCELERATION = 0.000000f;
	private static final float TANGENTIAL_ACCEL_VARIANCE = 0.000000f;
	private static final String TEXTURE_FILE_NAME = "particle.png";
	private static final int BLEND_FUNC_SOURCE = GL10.GL_ONE;
	private static final int BLEND_FUNC_DESTINATION = GL10.GL_ONE_MINUS_SRC_ALPHA;

	/**
	 * Returns the same kind of instance as node_2, typed as a plain CCNode for callers that only
	 * add it to a scene; each call builds a new emitter.
	 */
	public static CCNode node() {
		return node_2();
	}
	
	public static WaxParticleSystem node_2() {
		return new WaxParticleSystem(40);
	}
	
	/**
	 * Current emitter position; each setter changes one coordinate and re-applies both through
	 * setPosition.
	 */
	private float width, height;
	
	public float getWidth() {
		return width;
	}
	
	/**
	 * The incoming value is multiplied by the display density and then lowered by 11
	 * density-scaled units; for example, 100 at density 2 gives 200 - 22 = 178.
	 */
	public void setHeight(float height) {
		this.height = height;
		
		this.height *= MainActivity.density;
		
		this.height -= 11.0f*MainActivity.density;
		
		this.setPosition(width, this.height);
	}

	/**
	 * Unlike setHeight, the value is stored and applied unchanged, with no density scaling or
	 * offset.
	 */
	public void setWidth(float width) {
		this.width = width;
		
		this.setPosition(this.width, height);
	}
	
	protected WaxParticleSystem(int numberOfParticles) {
		super(numberOfParticles);
		angle = ANGLE;
		angleVar = ANGLE_VARIANCE;
		setBlendFunc(new ccBlendFunc(BLEND_FUNC_SOURCE, BLEND_FUNC_DESTINATION));
		// A duration of -1 makes the cocos2d system emit indefinitely rather than stopping after a
		// fixed time.
		duration = DURATION;
		// With EMITTER_TYPE at zero, gravity mode (0) is chosen; the radius and rotation settings
		// in the other branch take effect only if that constant is changed.
		if(EMITTER_TYPE == 0.000000f) {
			setEmitterMode(0);
			CGPoint gravity = new CGPoint();
			gravity.set(GRAVITYX, GRAVITYY);
			setGravity(gravity);
			setSpeed(SPEED);
			setSpeedVar(SPEED_VARIANCE);
			setRadialAccel(RADIAL_ACCELERATION);
			setRadialAccelVar(RADIAL_ACCEL_VARIANCE);
			setTangentialAccel(TANGENTIAL_ACCELERATION);
			setTangentialAccelVar(TANGENTIAL_ACCEL_VARIANCE);
		} else {
			setEmitterMode(1);
			setStartRadius(MAX_RADIUS);
			setStartRadiusVar(MAX_RADIUS_VARIANCE);
			setEndRadius(MIN_RADIUS);
			setRotatePerSecond(ROTATE_PER_SECOND);
			setRotatePerSecondVar(ROTATE_PER_SECOND_VARIANCE);
		}
		width = SOURCE_POSITIONX;
		height = SOURCE_POSITIONY;
		
		setPosition(width, height);
		CGPoint sourcePosition = new CGPoint();
		// Each particle spawns up to 2 units either side of the emitter position on each axis.
		sourcePosition.set(SOURCE_POSITION_VARIANCEX, SOURCE_POSITION_VARIANCEY);
		posVar = sourcePosition;
		setStartSpin(ROTATION_START);
		setStartSpinVar(ROTATION_START_VARIANCE);
		setEndSpin(ROTATION_END);
		setEndSpinVar(ROTATION_END_VARIANCE);
		life = PARTICLE_LIFESPAN;
		lifeVar = PARTICLE_LIFESPAN_VARIANCE;
		setStartSize(START_PARTICLE_SIZE);
		setStartSizeVar(START_PARTICLE_SIZE_VARIANCE);
		setEndSize(FINISH_PARTICLE_SIZE);
		setEndSizeVar(FINISH_PARTICLE_SIZE_VARIANCE);
		// Spreads the particle pool over one lifetime: 40 particles over a 5 second life gives 8
		// per second, so new particles appear at roughly the rate old ones expire.
		emissionRate = totalParticles / life;
		startColor.r = START_COLOR_RED;
		startColor.g = START_COLOR_GREEN;
		startColor.b = START_COLOR_BLUE;
		startColor.a = START_COLOR_ALPHA;
		startColorVar.r = START_COLOR_VARIANCE_RED;
		startColorVar.g = START_COLOR_VARIANCE_GREEN;
		startColorVar.b = START_COLOR_VARIANCE_BLUE;
		startColorVar.a = START_COLOR_VARIANCE_ALPHA;
		endColor.r = FINISH_COLOR_RED;
		endColor.g = FINISH_COLOR_GREEN;
		endColor.b = FINISH_COLOR_BLUE;
		endColor.a = FINISH_COLOR_ALPHA;
		endColorVar.r = FINISH_COLOR_VARIANCE_RED;
		endColorVar.g = FINISH_COLOR_VARIANCE_GREEN;
		endColorVar.b = FINISH_COLOR_VARIANCE_BLUE;
		endColorVar.a = FINISH_COLOR_VARIANCE_ALPHA;
		// The texture is loaded through the shared cache, so repeated emitters reuse one loaded
		// image.
		setTexture(CCTextureCache.sharedTextureCache().addImage(TEXTURE_FILE_NAME));
		setAutoRemoveOnFinish(false);
		setBlendAdditive(false);
		// Scales the whole system by the display density, which also scales the particle sizes set
		// above.
		setScale(MainActivity.density);
	}
	
	@Override
	public ccBlendFunc getBlendFunc() {
		return null;
	}
	
	@Override
	public void setBlendFunc(ccBlendFunc blendFunc) {}
	
}
