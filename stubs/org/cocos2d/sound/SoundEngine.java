// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.sound;

import android.content.Context;

// plays nothing: keeps which effect and which looping sound play (resource ids, 0 for none)
public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private int effect, sound;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void preloadEffect(Context context, int id) {
	}

	public void preloadSound(Context context, int id) {
	}

	public void playEffect(Context context, int id) {
		effect = id;
	}

	// a sound that does not loop is over at once
	public void playSound(Context context, int id, boolean loop) {
		sound = loop ? id : 0;
	}

	public void stopEffect(Context context, int id) {
		if (effect == id)
			effect = 0;
	}

	/**
	 * This forgets the sound rather than pausing it.
	 */
	public void pauseSound() {
		sound = 0;
	}

	public int getPlayingEffect() {
		return effect;
	}

	public int getPlayingSound() {
		return sound;
	}
}
