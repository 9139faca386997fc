// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private final Bitmap bitmap;
	private int opacity = 255;

	private CCSprite(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	// image from the assets
	public static CCSprite sprite(String name) {
		return new CCSprite(CCTextureCache.sharedTextureCache().addImage(name).bitmap);
	}

	public CGSize getContentSize() {
		return new CGSize(bitmap.getWidth(), bitmap.getHeight());
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	@Override
	protected void draw(Canvas canvas, float viewHeight) {
		drawBitmap(canvas, viewHeight, bitmap, opacity);
	}
}
