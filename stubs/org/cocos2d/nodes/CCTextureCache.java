// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	// loads an asset through the attached view's context, once per name
	public CCTexture2D addImage(String name) {
		CCTexture2D t = textures.get(name);
		if (t == null) {
			try (InputStream in = CCDirector.sharedDirector().view.getContext().getAssets().open(name)) {
				t = new CCTexture2D(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				throw new RuntimeException("no asset " + name, e);
			}
			textures.put(name, t);
		}
		return t;
	}
}
