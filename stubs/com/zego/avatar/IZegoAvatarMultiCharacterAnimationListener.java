// Stand-in for the Zego avatar SDK (not on Maven Central; its engine is native and Unity-based): listener of a multi-character
// animation, told of each role's resource as its animation ends (the app's one listener only logs; with no engine here no
// animation plays, so it is never called).
package com.zego.avatar;

public interface IZegoAvatarMultiCharacterAnimationListener {
    void onAnimationEnd(String resId);
}
