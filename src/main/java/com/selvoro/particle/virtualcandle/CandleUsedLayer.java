package com.selvoro.particle.virtualcandle;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class CandleUsedLayer extends CCColorLayer {
	private CCSprite sprite = CCSprite.sprite("candle.png");

	protected CandleUsedLayer(ccColor4B color) {
		super(color);
		// scale sprite to match screen density
		sprite.setScale(MainActivity.density);
		// The y position is half the scaled height, so the candle's bottom edge sits on the bottom
		// of the screen.
		sprite.setPosition(CGPoint.ccp(
				CCDirector.sharedDirector().displaySize().getWidth() / 2,
				sprite.getContentSize().getHeight() / 2 * MainActivity.density));
		// add sprite to layer
		this.addChild(sprite);
	}

	// get full sprite height
	public float getFullHeight() {
		// Returns the unscaled content height; callers that need screen pixels must multiply by
		// density themselves.
		return sprite.getContentSize().getHeight();
	}

	// get full sprite width
	public float getFullWidth() {
		return sprite.getContentSize().getWidth();
	}
}
