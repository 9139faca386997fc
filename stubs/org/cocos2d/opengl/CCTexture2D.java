// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

// an image held as a Bitmap, not a GL texture
public class CCTexture2D {
	public final Bitmap bitmap;

	public CCTexture2D(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
