/*
 * Abstract data-binding type for the feedback layout, exposing its single FrameLayout and leaving
 * change tracking to a concrete subclass. Every inflate and bind overload ends up in
 * ViewDataBinding: either inflateInternal with R.layout.activity_feedback or the protected bind
 * keyed on that layout. The default component is filled in when the caller supplies none.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout feedbackContainer;

  /**
   * The local field count goes to ViewDataBinding, which uses it to track observable fields; the
   * feedbackContainer view is stored as given.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout feedbackContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackContainer = feedbackContainer;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a detached root, the same result as the view-binding
    // style single-argument inflate.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for view. The cast holds
    // because that class extends this one.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
