/*
 * Fills the screen with one background image on a color layer, scaled to cover the display and
 * centered on it.
 */
package com.selvoro.particle.virtualcandle;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class BackgroundLayer extends CCColorLayer {
	private CCSprite sprite = CCSprite.sprite("background.png");

	protected BackgroundLayer(ccColor4B color) {
		super(color);
		// scale sprite to fill screen
		final float scaleX = CCDirector.sharedDirector().displaySize()
				.getWidth()
				/ sprite.getContentSize().width;
		final float scaleY = CCDirector.sharedDirector().displaySize()
				.getHeight()
				/ sprite.getContentSize().height;
		// The larger ratio covers both axes and crops the other; e.g. a 480x800 display and a
		// 320x480 image give 1.5 and 1.67, so 1.67 is used.
		sprite.setScale(scaleX > scaleY ? scaleX : scaleY);
		// center sprite on screen
		sprite.setPosition(CGPoint.ccp(CCDirector.sharedDirector()
				.displaySize().getWidth() / 2,
				CCDirector.sharedDirector().displaySize().getHeight() / 2));
		// add sprite to layer
		this.addChild(sprite);
	}
}
