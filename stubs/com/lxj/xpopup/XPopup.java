// Stands in for XPopup's com.lxj.xpopup.XPopup (not on Maven Central): the builder that sets a
// custom popup's options.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
  public static class Builder {
    private final PopupInfo popupInfo = new PopupInfo();

    public Builder(Context context) {
    }

    public Builder popupAnimation(PopupAnimation popupAnimation) {
      popupInfo.popupAnimation = popupAnimation;
      return this;
    }

    public Builder dismissOnTouchOutside(Boolean isDismissOnTouchOutside) {
      popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
      return this;
    }

    public Builder setPopupCallback(XPopupCallback callback) {
      popupInfo.xPopupCallback = callback;
      return this;
    }

    public Builder animationDuration(int animationDuration) {
      popupInfo.animationDuration = animationDuration;
      return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = popupInfo;
      return popupView;
    }
  }
}
