// Stands in for XPopup's com.lxj.xpopup.util.KeyboardUtils (not on Maven Central): tells a
// listener the soft keyboard's height whenever it changes (0 when it closes), read from how much
// of the window's content the keyboard covers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

  /** Hides the soft keyboard from the view's window (XPopup's short name c). */
  public static void c(View view) {
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /** Shows the soft keyboard for the view (XPopup's short name g). */
  public static void g(View view) {
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      view.requestFocus();
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private static int keyboardHeight(View decor) {
    Rect visible = new Rect();
    decor.getWindowVisibleDisplayFrame(visible);
    int covered = decor.getRootView().getHeight() - visible.bottom;
    // Less than a fifth of the screen is taken to be the navigation bar, not a keyboard.
    return covered > decor.getRootView().getHeight() / 5 ? covered : 0;
  }
}
