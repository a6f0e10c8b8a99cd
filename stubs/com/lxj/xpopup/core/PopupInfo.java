// Stands in for XPopup's com.lxj.xpopup.core.PopupInfo: the options that XPopup.Builder gives a
// popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
  public Boolean isDismissOnBackPressed = true;
  public Boolean isDismissOnTouchOutside = true;
  public PopupAnimation popupAnimation;
  public XPopupCallback xPopupCallback;
  public int animationDuration = 300;
}
