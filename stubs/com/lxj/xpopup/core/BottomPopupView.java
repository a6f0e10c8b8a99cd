// Stands in for XPopup's com.lxj.xpopup.core.BottomPopupView (not on Maven Central): a popup
// whose layout spans the bottom of the window and slides up from it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {
  protected FrameLayout bottomPopupContainer;

  public BottomPopupView(Context context) {
    super(context);
    bottomPopupContainer = new FrameLayout(context);
    addView(bottomPopupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
  }

  @Override
  protected void addInnerContent() {
    bottomPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(),
        bottomPopupContainer, false));
  }

  @Override
  protected PopupAnimation defaultAnimation() {
    return PopupAnimation.TranslateFromBottom;
  }
}
