// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor4B;

// the colour is kept, not drawn (the app only uses transparent ones)
public class CCColorLayer extends CCNode {
	protected ccColor4B color;

	public CCColorLayer(ccColor4B color) {
		this.color = color;
	}
}
