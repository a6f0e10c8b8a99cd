// Stands in for XPopup's com.lxj.xpopup.enums.PopupAnimation (not on Maven Central): how a popup
// comes in and goes out.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
  ScaleAlphaFromCenter,
  TranslateFromBottom,
  NoAnimation
}
