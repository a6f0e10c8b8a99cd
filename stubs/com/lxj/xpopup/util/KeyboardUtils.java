// Stands in for XPopup's com.lxj.xpopup.util.KeyboardUtils (not on Maven Central): tells a
// listener the soft keyboard's height whenever it changes (0 when it closes), read from how much
// of the window's content the keyboard covers.
package com.lxj.xpopup.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class KeyboardUtils {
  public interface OnSoftInputChangedListener {
    void onSoftInputChanged(int height);
  }

  private KeyboardUtils() {
  }

  public static void registerSoftInputChangedListener(Window window, View popup,
      final OnSoftInputChangedListener listener) {
    if (window == null) {
      return;
    }
    final View decor = window.getDecorView();
    final int[] last = {keyboardHeight(decor)};
    final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
      int height = keyboardHeight(decor);
      if (height != last[0]) {
        last[0] = height;
        listener.onSoftInputChanged(height);
      }
    };
    decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    popup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        decor.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        v.removeOnAttachStateChangeListener(this);
      }
    });
  }

  private static int keyboardHeight(View decor) {
    Rect visible = new Rect();
    decor.getWindowVisibleDisplayFrame(visible);
    int covered = decor.getRootView().getHeight() - visible.bottom;
    // Less than a fifth of the screen is taken to be the navigation bar, not a keyboard.
    return covered > decor.getRootView().getHeight() / 5 ? covered : 0;
  }
}
