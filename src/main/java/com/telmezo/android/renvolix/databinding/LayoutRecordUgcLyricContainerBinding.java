/*
 * Declares the views of layout_record_ugc_lyric_container, which a concrete subclass wires up,
 * plus the bindable SingMainViewModel that the subclass stores through setVm. The static inflate
 * and bind methods resolve through ViewDataBinding using the default component from
 * DataBindingUtil, so callers never construct the class directly.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.SingMainViewModel;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.basic.view.lyric.LyricView;

public abstract class LayoutRecordUgcLyricContainerBinding extends ViewDataBinding {
  @NonNull
  public final com.telmezo.basic.view.lyric.LyricView ugcLyric;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ugcLyricDragHint;

  @NonNull
  public final TextView ugcLyricHint;

  @NonNull
  public final FrameLayout ugcLyricLayout;

  @NonNull
  public final HintBubbleView ugcLyricTip;

  /**
   * Read through getVm and written only by the subclass's setVm.
   */
  @Bindable
  protected SingMainViewModel mVm;

  /**
   * _localFieldCount sizes the table of observed fields that the base class keeps; the view
   * arguments are held as final fields.
   */
  protected LayoutRecordUgcLyricContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LyricView ugcLyric, LottieAnimationView ugcLyricDragHint,
      TextView ugcLyricHint, FrameLayout ugcLyricLayout, HintBubbleView ugcLyricTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ugcLyric = ugcLyric;
    this.ugcLyricDragHint = ugcLyricDragHint;
    this.ugcLyricHint = ugcLyricHint;
    this.ugcLyricLayout = ugcLyricLayout;
    this.ugcLyricTip = ugcLyricTip;
  }

  public abstract void setVm(@Nullable SingMainViewModel vm);

  @Nullable
  public SingMainViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root, and root must be non-null; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutRecordUgcLyricContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordUgcLyricContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordUgcLyricContainerBinding>inflateInternal(inflater, R.layout.layout_record_ugc_lyric_container, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view's layout parameters from the
   * XML are not applied until it is added to a parent.
   */
  @NonNull
  public static LayoutRecordUgcLyricContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordUgcLyricContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordUgcLyricContainerBinding>inflateInternal(inflater, R.layout.layout_record_ugc_lyric_container, null, false, component);
  }

  /**
   * The view must be the root of this layout; the binding returned for it is cast to this type.
   */
  public static LayoutRecordUgcLyricContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordUgcLyricContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutRecordUgcLyricContainerBinding)bind(component, view, R.layout.layout_record_ugc_lyric_container);
  }
}
