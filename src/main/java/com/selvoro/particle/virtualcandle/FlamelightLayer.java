package com.selvoro.particle.virtualcandle;

import java.util.Random;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class FlamelightLayer extends CCColorLayer {
	// maximum movement distance
	private static final int SPRITE_MAX_MOVEMENT = 6;
	// possible sprite opacities
	private static final int[] SPRITE_OPACITIES = { 64, 96, 128, 160, 192 };
	// sprite
	private CCSprite sprite;
	// sprite target height
	private float height, width;

	protected FlamelightLayer(ccColor4B color) {
		super(color);

		// set initial invisible state
		setVisible(false);

		// create sprite
		sprite = CCSprite.sprite("flamelight.png");

		// scale to match screen density
		sprite.setScale(MainActivity.density);

		// Calls stop first, so the layer starts hidden and unscheduled.
		reset();

		// add sprite to layer
		this.addChild(sprite);
	}

	// start rendering
	public void start() {
		// Positions the sprite before it becomes visible, so it never shows at a stale spot during
		// the first 0.2 seconds.
		update(0);
		setVisible(true);
		schedule("update", 0.2f);
	}

	// stop rendering
	public void stop() {
		setVisible(false);
		unschedule("update");
	}

	// reset to default state
	public void reset() {
		stop();
		width = CCDirector.sharedDirector().displaySize().getWidth() / 2;
		setHeight(MainActivity.heightStart);
	}

	// set target width
	public void setWidth(float width) {
		this.width = width;
	}

	// update flame height
	public void setHeight(float height) {
		this.height = height;
	}

	// redraw image
	public void update(float dt) {
		// set movement pattern
		int x = new Random().nextInt(SPRITE_MAX_MOVEMENT) + 1;
		if (new Random().nextInt(2) == 0)
			x -= x * 2;
		int y = new Random().nextInt(SPRITE_MAX_MOVEMENT) + 1;
		if (new Random().nextInt(2) == 0)
			y -= y * 2;

		// set new sprite position
		sprite.setPosition(CGPoint.ccp(width + (x * MainActivity.density),
				(height + y) * MainActivity.density));
		// set random opacity
		sprite.setOpacity(SPRITE_OPACITIES[new Random()
				.nextInt(SPRITE_OPACITIES.length)]);
	}
}
