package com.selvoro.particle.virtualcandle;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

/**
 * Radius-mode emitter (EMITTER_TYPE 1) for a short burst: particles start on a ring around the
 * emitter and draw in towards it. SOURCE_POSITIONX reads the director's window size once, when the
 * class loads, so the director must be set up first. It comes to half the width plus 6.63.
 */
public class StartParticleSystem extends CCQuadParticleSystem {

		/** Emitter type: 0 for gravity mode, 1 for radius mode */
		private static float EMITTER_TYPE = 1.0f;

		// Horizontal position of the emitter: centre of the screen shifted 
		// by +16.63 and -10
		private static final float SOURCE_POSITIONX = 
			CCDirector.sharedDirector().winSize().width/2 + 16.63f - 10 ;

		/** sourcePosition Variance x */
		private static final float SOURCE_POSITION_VARIANCEX = 5.00f;

		/** sourcePosition Variance y */
		private static final float SOURCE_POSITION_VARIANCEY = 5.00f;
		
		/**
		 * Base height added to the setHeight argument; 0 puts the emitter on the bottom edge.
		 */
		private static final float SOURCE_POSITIONY = 0;
		
		/** Particle Lifespan */
		private static final float PARTICLE_LIFESPAN = 1.00f;

		/** Particle Lifespan Variance */
		private static final float PARTICLE_LIFESPAN_VARIANCE = 0.30f;

		/** Start Color Red */
		private static final float START_COLOR_RED = 0.70f;

		/** Start Color Green */
		private static final float START_COLOR_GREEN = 0.34f;

		/** Start Color Blue */
		private static final float START_COLOR_BLUE = 0.22f;

		/** Start Color Alpha */
		private static final float START_COLOR_ALPHA = 1.00f;

		/** Start Color Variance Red */
		private static final float START_COLOR_VARIANCE_RED = 0.00f;

		/** Start Color Variance Green */
		private static final float START_COLOR_VARIANCE_GREEN = 0.00f;

		/** Start Color Variance Blue */
		private static final float START_COLOR_VARIANCE_BLUE = 0.00f;

		/** Start Color Variance Aplha */
		private static final float START_COLOR_VARIANCE_ALPHA = 0.00f;

		/** Finish Color Red */
		private static final float FINISH_COLOR_RED = 0.42f;

		/** Finish Color Green */
		private static final float FINISH_COLOR_GREEN = 0.22f;

		/** Finish Color Blue */
		private static final float FINISH_COLOR_BLUE = 0.00f;

		/** Finish Color Alpha */
		private static final float FINISH_COLOR_ALPHA = 0.70f;

		/** Finish Color Variance Red */
		private static final float FINISH_COLOR_VARIANCE_RED = 0.30f;

		/** Finish Color Variance Green */
		private static final float FINISH_COLOR_VARIANCE_GREEN = 0.05f;

		/** Finish Color Variance Blue */
		private static final float FINISH_COLOR_VARIANCE_BLUE = 0.05f;

		/** Finish Color Variance Aplha */
		private static final float FINISH_COLOR_VARIANCE_ALPHA = 0.00f;

		/** Blend Function Source */
		private static final int BLEND_FUNC_SOURCE = GL10.GL_SRC_ALPHA;

		/** Blend Function Destination */
		private static final int BLEND_FUNC_DESTINATION = GL10.GL_ONE;

		/** Particle Start Size */
		private static final float START_PARTICLE_SIZE = 33.26f;

		/** Particle Start Size Variance */
		private static final float START_PARTICLE_SIZE_VARIANCE = 8.00f;

		/** Particle Finish Size */
		private static final float FINISH_PARTICLE_SIZE = 5.70f;

		/** Particle Finish Size Variance */
		private static final float FINISH_PARTICLE_SIZE_VARIANCE = 0.00f;

		/** Duration */
		private static final float DURATION = 0.50f;

		/** Gravity x */
		private static final float GRAVITYX = 0.00f;

		/** Gravity y */
		private static final float GRAVITYY = 0.00f;

		/** Speed */
		private static final float SPEED = 72.37f;

		/** Speed Variance */
		private static final float SPEED_VARIANCE = 32.89f;

		/** Tangential Acceleration */
		private static final float TANGENTIAL_ACCELERATION = 0.00f;

		/** Tangential Acceleration Variance */
		private static final float TANGENTIAL_ACCEL_VARIANCE = 0.00f;

		/** Radial Acceleration */
		private static final float RADIAL_ACCELERATION = 0.00f;

		/** Radial Acceleration Variance */
		private static final float RADIAL_ACCEL_VARIANCE = 0.00f;

		/** Texture File Name */
		private static final String TEXTURE_FILE_NAME = "particle.png";

		/** Start Spin */
		private static final float ROTATION_START = 0.00f;

		/** Start Spin Variance */
		private static final float ROTATION_START_VARIANCE = 0.00f;

		/** End Spin */
		private static final float ROTATION_END = 0.00f;

		/** End Spin Variance */
		private static final float ROTATION_END_VARIANCE = 0.00f;

		/** Angle */
		private static final float ANGLE = 0.00f;

		/** Angle Variance */
		private static final float ANGLE_VARIANCE = 360.00f;
		
	    /** Minimum radius at which particles are drawn when rotating */
	    private static final float MIN_RADIUS = 0.0f;
	    /** Maximum radius at which particles are drawn when rotating */
	    private static final float MAX_RADIUS = 7.0f;
	    /** Maximum radius variance at which particles are drawn when rotating */
	    private static final float MAX_RADIUS_VARIANCE = 28.0f;
	    /** Number of degrees to rotate a particle around the source pos per second */
	    private static final float ROTATE_PER_SECOND = 0.0f;
	    /** Variance in degrees for rotatePerSecond */
	    private static final float ROTATE_PER_SECOND_VARIANCE = 25.0f;
	    
		
		/**
		 * Same as node_2, typed as CCNode for callers that only add it to a scene.
		 */
		public static CCNode node() {
			return node_2();
		}

		/**
		 * The pool size comes from Particles.maxParticles, truncated to int.
		 */
		public static StartParticleSystem node_2() {
			return new StartParticleSystem(
					(int) Particles.maxParticles);
		}

		/**
		 * emissionRate divides totalParticles by life, so life must be set before it. With life 1,
		 * the rate per second equals the pool size. Duration 0.5 stops emission after half a
		 * second, and auto-remove off keeps the node in its parent after that.
		 */
		protected StartParticleSystem(int particles) {
			super(particles);

			// angle
			angle = ANGLE;
			// A variance of 360 around angle 0 lets particles start in any direction around the
			// emitter.
			angleVar = ANGLE_VARIANCE;

			// blend function
			setBlendFunc(new ccBlendFunc(BLEND_FUNC_SOURCE,
					BLEND_FUNC_DESTINATION));

			// duration
			duration = DURATION;

			// Gravity Mode
			if (EMITTER_TYPE == 0) {
				// While EMITTER_TYPE is 1 this gravity branch is not taken.
				setEmitterMode(0);

				// gravity
				CGPoint gravity = new CGPoint();
				gravity.set(GRAVITYX, GRAVITYY);
				setGravity(gravity);

				// speed of particles
				setSpeed(SPEED);
				setSpeedVar(SPEED_VARIANCE);

				// radial acceleration
				setRadialAccel(RADIAL_ACCELERATION);
				setRadialAccelVar(RADIAL_ACCEL_VARIANCE);

				// tangential acceleration
				setTangentialAccel(TANGENTIAL_ACCELERATION);
				setTangentialAccelVar(TANGENTIAL_ACCEL_VARIANCE);

			} else { // Radius Mode
				// Radius mode does not use speed or gravity; radius and rotation drive the motion.
				setEmitterMode(1);
				// Start radius 7 ± 28 with end radius MIN_RADIUS (0): each particle moves from its
				// starting ring into the emitter centre over its lifetime.
				setStartRadius(MAX_RADIUS);
				setStartRadiusVar(MAX_RADIUS_VARIANCE);
				setEndRadius(MIN_RADIUS);
			    setRotatePerSecond(ROTATE_PER_SECOND);
			    // Each particle turns about the centre at -25 to 25 degrees per second.
			    setRotatePerSecondVar(ROTATE_PER_SECOND_VARIANCE);			    
			}
			setHeight (SOURCE_POSITIONY);

			// position variance
			CGPoint sourcePositionVar = new CGPoint();
			sourcePositionVar.set(SOURCE_POSITION_VARIANCEX,
					SOURCE_POSITION_VARIANCEY);
			// Spawn centres vary by ±5 in both x and y.
			posVar = sourcePositionVar;

			// spin of particles
			setStartSpin(ROTATION_START);
			setStartSpinVar(ROTATION_START_VARIANCE);
			setEndSpin(ROTATION_END);
			setEndSpinVar(ROTATION_END_VARIANCE);

			// lifespan of particles
			life = PARTICLE_LIFESPAN;
			// Lifespans range from 0.7 to 1.3 seconds.
			lifeVar = PARTICLE_LIFESPAN_VARIANCE;

			// size of particles
			setStartSize(START_PARTICLE_SIZE);
			// Start sizes run from 25.26 to 41.26, and all shrink to 5.7.
			setStartSizeVar(START_PARTICLE_SIZE_VARIANCE);
			setEndSize(FINISH_PARTICLE_SIZE);
			setEndSizeVar(FINISH_PARTICLE_SIZE_VARIANCE);

			// Particle emission rate
			emissionRate = totalParticles / life;

			// color of particles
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

			// A red variance of 0.3 gives end red anywhere from 0.12 to 0.72.
			endColorVar.r = FINISH_COLOR_VARIANCE_RED;
			endColorVar.g = FINISH_COLOR_VARIANCE_GREEN;
			endColorVar.b = FINISH_COLOR_VARIANCE_BLUE;
			endColorVar.a = FINISH_COLOR_VARIANCE_ALPHA;

			// texture
			setTexture(CCTextureCache.sharedTextureCache().addImage(
					TEXTURE_FILE_NAME));

			// additive
			setAutoRemoveOnFinish(false);
			// Source alpha with destination one: each particle's colour times its alpha is added
			// onto the background.
			setBlendAdditive(true);
			// Scales particle sizes and radii by screen density; the emitter's own position is set
			// in setHeight.
			setScale(MainActivity.density);
		}

		/**
		 * Returns null, and setBlendFunc below discards its argument, so blending is set only
		 * through setBlendAdditive.
		 */
		@Override
		public ccBlendFunc getBlendFunc() {
			return null;
		}

		@Override
		public void setBlendFunc(ccBlendFunc blendFunc) {
		}

		/**
		 * Moves the emitter vertically only: y is (SOURCE_POSITIONY + height) × density and x
		 * stays fixed. For example, height 80 at density 2 gives y 160.
		 */
		public void setHeight (float height) {

			setPosition (
						SOURCE_POSITIONX,
						(SOURCE_POSITIONY + height) * MainActivity.density);
		
		}
}
