// Stands in for XPopup's com.lxj.xpopup.XPopup (not on Maven Central): the builder that sets a
// custom popup's options. The files also call it under short names: f, q, r and c stand where other
// callers write dismissOnTouchOutside, popupAnimation, setPopupCallback and asCustom; the other short
// options (anchor, offsets, heights, flags) don't tell what they set and have nothing to act on in this
// stand-in's popup, which lays itself over the whole window.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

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

    public Builder f(boolean isDismissOnTouchOutside) {
      return dismissOnTouchOutside(isDismissOnTouchOutside);
    }

    public Builder q(PopupAnimation popupAnimation) {
      return popupAnimation(popupAnimation);
    }

    public Builder r(XPopupCallback callback) {
      return setPopupCallback(callback);
    }

    public BasePopupView c(BasePopupView popupView) {
      return asCustom(popupView);
    }

    public Builder b(int value) {
      return this;
    }

    public Builder n(int value) {
      return this;
    }

    public Builder p(int value) {
      return this;
    }

    public Builder d(View anchor) {
      return this;
    }

    public Builder e(boolean value) {
      return this;
    }

    public Builder g(boolean value) {
      return this;
    }

    public Builder h(boolean value) {
      return this;
    }

    public Builder i(boolean value) {
      return this;
    }

    public Builder j(boolean value) {
      return this;
    }

    public Builder k(boolean value) {
      return this;
    }

    public Builder l(boolean value) {
      return this;
    }

    public Builder m(boolean value) {
      return this;
    }

    public Builder o(boolean value) {
      return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = popupInfo;
      return popupView;
    }
  }
}
