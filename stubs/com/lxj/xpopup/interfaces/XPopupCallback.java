// Stands in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (not on Maven Central): what a
// popup tells of its life; every method may be left out.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
  default void onCreated(BasePopupView popupView) {
  }

  default void beforeShow(BasePopupView popupView) {
  }

  default void onShow(BasePopupView popupView) {
  }

  default void beforeDismiss(BasePopupView popupView) {
  }

  default void onDismiss(BasePopupView popupView) {
  }

  default void onClickOutside(BasePopupView popupView) {
  }

  /** The soft keyboard's height changed while the popup showed; the stand-in has no keyboard. */
  default void onKeyboardStateChanged(BasePopupView popupView, int height) {
  }

  /** The back key; true keeps the popup from handling it. */
  default boolean onBackPressed(BasePopupView popupView) {
    return false;
  }

  /** The popup was dragged; the stand-in's popups don't drag. */
  default void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
  }
}
