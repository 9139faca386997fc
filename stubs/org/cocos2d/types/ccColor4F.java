// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.types;

// colour with 0-1 channels
public class ccColor4F {
	public float r, g, b, a;
}
