// Stands in for XPopup's com.lxj.xpopup.core.AttachPopupView (not on Maven Central): a small
// popup (a tip or menu) whose layout is shown near the top of the window, with no dimming.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
  protected FrameLayout attachPopupContainer;

  public AttachPopupView(Context context) {
    super(context);
    setBackgroundColor(Color.TRANSPARENT);
    attachPopupContainer = new FrameLayout(context);
    addView(attachPopupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
  }

  @Override
  protected void addInnerContent() {
    attachPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(),
        attachPopupContainer, false));
  }
}
