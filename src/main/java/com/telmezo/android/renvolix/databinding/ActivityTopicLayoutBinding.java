/*
 * Abstract data binding for the topic list screen that holds final references to the layout's
 * views plus a bindable TopicViewModel. Its static factories either inflate the layout or attach
 * to a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those do the work through
 * ViewDataBinding.inflateInternal or bind, and a subclass supplies setTopicViewModel.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.topic.TopicViewModel;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTopicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RecyclerView topicCommonRv;

  @NonNull
  public final ConstraintLayout topicContainer;

  @NonNull
  public final EmptyView topicEmptyView;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final View topicTitleBarSplit;

  @NonNull
  public final Toolbar topicToolbar;

  /**
   * Null until a model is set; getTopicViewModel returns it unchanged.
   */
  @Bindable
  protected TopicViewModel mTopicViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The subclass casts
   * the views to their types before passing them in this parameter order.
   */
  protected ActivityTopicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, View statusBarView, RecyclerView topicCommonRv,
      ConstraintLayout topicContainer, EmptyView topicEmptyView, TextView topicTitle,
      View topicTitleBarSplit, Toolbar topicToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.topicCommonRv = topicCommonRv;
    this.topicContainer = topicContainer;
    this.topicEmptyView = topicEmptyView;
    this.topicTitle = topicTitle;
    this.topicTitleBarSplit = topicTitleBarSplit;
    this.topicToolbar = topicToolbar;
  }

  public abstract void setTopicViewModel(@Nullable TopicViewModel topicViewModel);

  @Nullable
  public TopicViewModel getTopicViewModel() {
    return mTopicViewModel;
  }

  @NonNull
  public static ActivityTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in every factory here, so inflate and bind always produce
    // bindings for the same layout.
    return ViewDataBinding.<ActivityTopicLayoutBinding>inflateInternal(inflater, 2131558665, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicLayoutBinding>inflateInternal(inflater, 2131558665, null, false, component);
  }

  public static ActivityTopicLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type for the given layout id.
    return (ActivityTopicLayoutBinding)bind(component, view, 2131558665);
  }
}
