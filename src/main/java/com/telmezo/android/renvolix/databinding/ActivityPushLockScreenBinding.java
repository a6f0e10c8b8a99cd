/*
 * Declares the data-binding type for the push lock-screen layout. It holds final references to
 * nine views and supplies static inflate and bind entry points, while the layout-specific wiring
 * lives in the Impl subclass. Every factory method ends in a ViewDataBinding routine that inflates
 * or binds R.layout.activity_push_lock_screen and returns the binding created for that layout. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take a component.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

public abstract class ActivityPushLockScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView lockScreenBg;

  @NonNull
  public final AppCompatTextView lockScreenClose;

  @NonNull
  public final AppCompatTextView lockScreenContent;

  @NonNull
  public final ConstraintLayout lockScreenContentWrapper;

  @NonNull
  public final AppCompatTextView lockScreenDate;

  @NonNull
  public final ImageView lockScreenIc;

  @NonNull
  public final ImageView lockScreenImg;

  @NonNull
  public final AppCompatTextView lockScreenMore;

  @NonNull
  public final AppCompatTextView lockScreenTime;

  /**
   * Protected so that only a subclass constructs it. _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ActivityPushLockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView lockScreenBg, AppCompatTextView lockScreenClose,
      AppCompatTextView lockScreenContent, ConstraintLayout lockScreenContentWrapper,
      AppCompatTextView lockScreenDate, ImageView lockScreenIc, ImageView lockScreenImg,
      AppCompatTextView lockScreenMore, AppCompatTextView lockScreenTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockScreenBg = lockScreenBg;
    this.lockScreenClose = lockScreenClose;
    this.lockScreenContent = lockScreenContent;
    this.lockScreenContentWrapper = lockScreenContentWrapper;
    this.lockScreenDate = lockScreenDate;
    this.lockScreenIc = lockScreenIc;
    this.lockScreenImg = lockScreenImg;
    this.lockScreenMore = lockScreenMore;
    this.lockScreenTime = lockScreenTime;
  }

  @NonNull
  public static ActivityPushLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, and returns the binding that inflateInternal
    // creates for this layout id.
    return ViewDataBinding.<ActivityPushLockScreenBinding>inflateInternal(inflater, R.layout.activity_push_lock_screen, null, false, component);
  }

  @NonNull
  public static ActivityPushLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the parentless version, but root and attachToRoot are passed through so
    // inflateInternal can attach the inflated layout when asked.
    return ViewDataBinding.<ActivityPushLockScreenBinding>inflateInternal(inflater, R.layout.activity_push_lock_screen, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component. The three-argument bind looks up the binding by this
   * layout id, and its result is cast to this type.
   */
  public static ActivityPushLockScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushLockScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPushLockScreenBinding)bind(component, view, R.layout.activity_push_lock_screen);
  }
}
