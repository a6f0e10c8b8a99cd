/*
 * Declares a data-binding holder for the activity_topic_home_layout layout with twenty-one view
 * references: a status bar view, an app bar with blurred and rounded backgrounds, title,
 * description, share and back controls, a MagicIndicator tab strip above a ViewPager2, and an
 * EmptyView. Unlike a plain view binding, it extends ViewDataBinding, so inflation and binding go
 * through DataBindingUtil's component and layout-id machinery rather than local id lookups. Each
 * overload without a component argument forwards to the deprecated one that takes it, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraBlurView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract, so it is never built directly; the static factories get an instance from
 * ViewDataBinding's inflateInternal or bind, typed to this class by cast.
 */
public abstract class ActivityTopicHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppBarLayout topicHomeAppbar;

  @NonNull
  public final RelativeLayout topicHomeAppbarRlTop;

  @NonNull
  public final FrameLayout topicHomeBottomContainer;

  @NonNull
  public final ImageView topicHomeBottomSing;

  @NonNull
  public final ViewPager2 topicHomeBottomViewpager;

  @NonNull
  public final ImageView topicHomeBtnBack;

  @NonNull
  public final ConstraintLayout topicHomeContainer;

  @NonNull
  public final CoordinatorLayout topicHomeCoordinatorLayout;

  @NonNull
  public final EmptyView topicHomeEmptyView;

  @NonNull
  public final MagicIndicator topicHomeMagicIndicator;

  @NonNull
  public final RelativeLayout topicHomeRlIndicator;

  @NonNull
  public final ImageView topicHomeShare;

  @NonNull
  public final TextView topicHomeTitle;

  @NonNull
  public final RoundCornerImageView topicHomeTitleBarBg1;

  @NonNull
  public final RelativeLayout topicHomeTitleContainer;

  @NonNull
  public final RoundCornerImageView topicHomeTopBackground;

  @NonNull
  public final KaraBlurView topicHomeTopBackgroundBlur;

  @NonNull
  public final KaraBlurView topicHomeTopBackgroundBlur1;

  @NonNull
  public final TextView topicHomeTvDesc;

  @NonNull
  public final TextView topicHomeTvSing;

  protected ActivityTopicHomeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View statusBarView, AppBarLayout topicHomeAppbar,
      RelativeLayout topicHomeAppbarRlTop, FrameLayout topicHomeBottomContainer,
      ImageView topicHomeBottomSing, ViewPager2 topicHomeBottomViewpager,
      ImageView topicHomeBtnBack, ConstraintLayout topicHomeContainer,
      CoordinatorLayout topicHomeCoordinatorLayout, EmptyView topicHomeEmptyView,
      MagicIndicator topicHomeMagicIndicator, RelativeLayout topicHomeRlIndicator,
      ImageView topicHomeShare, TextView topicHomeTitle,
      RoundCornerImageView topicHomeTitleBarBg1, RelativeLayout topicHomeTitleContainer,
      RoundCornerImageView topicHomeTopBackground, KaraBlurView topicHomeTopBackgroundBlur,
      KaraBlurView topicHomeTopBackgroundBlur1, TextView topicHomeTvDesc,
      TextView topicHomeTvSing) {
    // super receives the binding component, the root and _localFieldCount, the number of
    // observable local fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarView = statusBarView;
    this.topicHomeAppbar = topicHomeAppbar;
    this.topicHomeAppbarRlTop = topicHomeAppbarRlTop;
    this.topicHomeBottomContainer = topicHomeBottomContainer;
    this.topicHomeBottomSing = topicHomeBottomSing;
    this.topicHomeBottomViewpager = topicHomeBottomViewpager;
    this.topicHomeBtnBack = topicHomeBtnBack;
    this.topicHomeContainer = topicHomeContainer;
    this.topicHomeCoordinatorLayout = topicHomeCoordinatorLayout;
    this.topicHomeEmptyView = topicHomeEmptyView;
    this.topicHomeMagicIndicator = topicHomeMagicIndicator;
    this.topicHomeRlIndicator = topicHomeRlIndicator;
    this.topicHomeShare = topicHomeShare;
    this.topicHomeTitle = topicHomeTitle;
    this.topicHomeTitleBarBg1 = topicHomeTitleBarBg1;
    this.topicHomeTitleContainer = topicHomeTitleContainer;
    this.topicHomeTopBackground = topicHomeTopBackground;
    this.topicHomeTopBackgroundBlur = topicHomeTopBackgroundBlur;
    this.topicHomeTopBackgroundBlur1 = topicHomeTopBackgroundBlur1;
    this.topicHomeTvDesc = topicHomeTvDesc;
    this.topicHomeTvSing = topicHomeTvSing;
  }

  @NonNull
  public static ActivityTopicHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id with root and attachToRoot as given and binds
    // the result, so this class never calls findViewById itself.
    return ViewDataBinding.<ActivityTopicHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_topic_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopicHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, mirroring the one-argument view-binding inflate.
    return ViewDataBinding.<ActivityTopicHomeLayoutBinding>inflateInternal(inflater, R.layout.activity_topic_home_layout, null, false, component);
  }

  public static ActivityTopicHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here, not the view's type, selects which binding ViewDataBinding
    // builds; the result is then narrowed to this class.
    return (ActivityTopicHomeLayoutBinding)bind(component, view, R.layout.activity_topic_home_layout);
  }
}
