// Stands in for XPopup's com.lxj.xpopup.core.BasePopupView (not on Maven Central): a popup laid
// over its activity's window with a dimmed backdrop. The first show() builds its content
// (addInnerContent, initPopupContent, onCreate); each show() then animates it in and calls
// onShow; dismiss() animates it out, takes it off the window and calls onDismiss. A tap on the
// backdrop or the back key dismisses it unless its options (or, for the back key, its callback) say not to. The popup's callback
// hears each step. It is the lifecycle owner of its content: created at a show, resumed once shown, destroyed once
// dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;
import ui.state.DialogState;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
  public PopupInfo popupInfo = new PopupInfo();
  public DialogState popupStatus = DialogState.Dismiss;
  private boolean created;
  private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
  private final Runnable dismissTask = this::dismiss;

  public BasePopupView(Context context) {
    super(context);
    setBackgroundColor(0x7F000000);
    setFocusableInTouchMode(true);
  }

  /** The layout that the popup shows; subclasses give it. */
  protected int getImplLayoutId() {
    return 0;
  }

  /** Puts the popup's layout into it; done once, on the first show. */
  protected void addInnerContent() {
    if (getImplLayoutId() != 0) {
      View content = inflate(getContext(), getImplLayoutId(), null);
      addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
  }

  /** Sets up the content after addInnerContent. */
  protected void initPopupContent() {
  }

  protected void onCreate() {
  }

  protected void onShow() {
  }

  protected void beforeDismiss() {
  }

  protected void onDismiss() {
  }

  /** The view that holds the popup's content and is animated. */
  public View getPopupContentView() {
    return getChildAt(0);
  }

  protected PopupAnimation defaultAnimation() {
    return PopupAnimation.ScaleAlphaFromCenter;
  }

  private Activity hostActivity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  public Window getHostWindow() {
    Activity activity = hostActivity();
    return activity == null ? null : activity.getWindow();
  }

  public BasePopupView show() {
    Activity activity = hostActivity();
    if (activity == null || activity.isFinishing() || popupStatus != DialogState.Dismiss) {
      return this;
    }
    if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
      lifecycleRegistry = new LifecycleRegistry(this);
    }
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    if (!created) {
      created = true;
      addInnerContent();
      initPopupContent();
      onCreate();
      if (popupInfo.xPopupCallback != null) {
        popupInfo.xPopupCallback.onCreated(this);
      }
    }
    if (popupInfo.xPopupCallback != null) {
      popupInfo.xPopupCallback.beforeShow(this);
    }
    popupStatus = DialogState.Showing;
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    requestFocus();
    animate(true, () -> {
      popupStatus = DialogState.Show;
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
      onShow();
      if (popupInfo.xPopupCallback != null) {
        popupInfo.xPopupCallback.onShow(this);
      }
    });
    return this;
  }

  public void dismiss() {
    removeCallbacks(dismissTask);
    if (popupStatus == DialogState.Dismiss || popupStatus == DialogState.Dismissing) {
      return;
    }
    popupStatus = DialogState.Dismissing;
    beforeDismiss();
    if (popupInfo.xPopupCallback != null) {
      popupInfo.xPopupCallback.beforeDismiss(this);
    }
    animate(false, () -> {
      if (getParent() instanceof ViewGroup) {
        ((ViewGroup) getParent()).removeView(this);
      }
      popupStatus = DialogState.Dismiss;
      lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      onDismiss();
      if (popupInfo.xPopupCallback != null) {
        popupInfo.xPopupCallback.onDismiss(this);
      }
    });
  }

  /** Created at a show, resumed once shown, destroyed once dismissed (a new show starts a new one). */
  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  public void delayDismiss(long delay) {
    postDelayed(dismissTask, delay);
  }

  private void animate(boolean in, Runnable end) {
    View content = getPopupContentView();
    PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation
        : defaultAnimation();
    if (content == null || animation == PopupAnimation.NoAnimation) {
      end.run();
      return;
    }
    float hiddenScale = 0.8f;
    float hiddenY = getResources().getDisplayMetrics().heightPixels;
    boolean scale = animation == PopupAnimation.ScaleAlphaFromCenter;
    if (in) {
      if (scale) {
        content.setScaleX(hiddenScale);
        content.setScaleY(hiddenScale);
        content.setAlpha(0f);
      } else {
        content.setTranslationY(hiddenY);
      }
    }
    content.animate()
        .scaleX(scale && !in ? hiddenScale : 1f)
        .scaleY(scale && !in ? hiddenScale : 1f)
        .alpha(scale && !in ? 0f : 1f)
        .translationY(!scale && !in ? hiddenY : 0f)
        .setDuration(popupInfo.animationDuration)
        .withEndAction(end)
        .start();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      View content = getPopupContentView();
      boolean outside = content == null || event.getX() < content.getLeft()
          || event.getX() > content.getRight() || event.getY() < content.getTop()
          || event.getY() > content.getBottom();
      if (outside) {
        if (popupInfo.xPopupCallback != null) {
          popupInfo.xPopupCallback.onClickOutside(this);
        }
        if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
          dismiss();
        }
      }
    }
    return true;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
        return true;
      }
      if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
        dismiss();
        return true;
      }
    }
    return super.dispatchKeyEvent(event);
  }
}
