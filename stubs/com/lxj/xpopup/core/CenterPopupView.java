// Stands in for XPopup's com.lxj.xpopup.core.CenterPopupView (not on Maven Central): a popup
// whose layout (contentView) sits in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
  protected FrameLayout centerPopupContainer;
  protected View contentView;

  public CenterPopupView(Context context) {
    super(context);
    centerPopupContainer = new FrameLayout(context);
    addView(centerPopupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  @Override
  protected void addInnerContent() {
    contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer,
        false);
    centerPopupContainer.addView(contentView);
  }
}
