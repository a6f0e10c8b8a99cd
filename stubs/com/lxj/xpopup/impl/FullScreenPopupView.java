// Stands in for XPopup's com.lxj.xpopup.impl.FullScreenPopupView (not on Maven Central): a popup
// whose layout (contentView) fills the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class FullScreenPopupView extends BasePopupView {
  protected View contentView;

  public FullScreenPopupView(Context context) {
    super(context);
  }

  @Override
  protected void addInnerContent() {
    contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  protected PopupAnimation defaultAnimation() {
    return PopupAnimation.TranslateFromBottom;
  }
}
