// Stand-in for the cocos2d-android engine class (plain, no GL, no audio); not the engine.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

// root of the tree that the director runs and draws
public class CCScene extends CCNode {
	public static CCScene node_2() {
		return new CCScene();
	}
}
