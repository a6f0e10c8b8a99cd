/*
 * Typed handle for the fragment_feedback layout under the data-binding runtime. A subclass
 * constructor sets the nine view fields once. Every static inflate and bind overload passes the
 * fragment_feedback layout id to ViewDataBinding. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), so callers who need a specific binding component must use
 * the deprecated overloads.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

/**
 * Abstract: the views reach these fields only through a subclass calling the protected
 * constructor.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout feedbackContainer;

  @NonNull
  public final Button feedbackHistoryTicket;

  @NonNull
  public final ProgressBar feedbackLoading;

  @NonNull
  public final Button feedbackNewTicket;

  @NonNull
  public final RecyclerView feedbackRv;

  @NonNull
  public final TextView feedbackTicketUnreadCount;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * FragmentFeedbackBindingImpl passes 0.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, FrameLayout feedbackContainer, Button feedbackHistoryTicket,
      ProgressBar feedbackLoading, Button feedbackNewTicket, RecyclerView feedbackRv,
      TextView feedbackTicketUnreadCount, TextView historyTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.feedbackContainer = feedbackContainer;
    this.feedbackHistoryTicket = feedbackHistoryTicket;
    this.feedbackLoading = feedbackLoading;
    this.feedbackNewTicket = feedbackNewTicket;
    this.feedbackRv = feedbackRv;
    this.feedbackTicketUnreadCount = feedbackTicketUnreadCount;
    this.historyTitle = historyTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated layout gets no layout params from a container and is never
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_feedback into root, attaching it only when
    // attachToRoot is true, and returns the binding for the inflated layout.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and no attaching, so no layout params come from
    // a container.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view by the fragment_feedback layout id; the cast
    // assumes view was inflated from that layout.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
