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
}
