/*
 * Binds the views of the fragment_greeting layout: an edit button and its container, an
 * empty-state view, a SmartRefreshLayout and a RecyclerView. Callers get an instance from inflate,
 * which inflates the layout and passes its root to bind, or from bind on an existing root. bind
 * finds each child by ID in a fixed order and throws on the first missing one. It constructs the
 * binding only when all five are present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGreetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEditGreet;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flEditGreetContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessageList;

  private FragmentGreetingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEditGreet,
      @NonNull EmptyView emptyView, @NonNull FrameLayout flEditGreetContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.btnEditGreet = btnEditGreet;
    this.emptyView = emptyView;
    this.flEditGreetContainer = flEditGreetContainer;
    this.refreshLayout = refreshLayout;
    this.rvMessageList = rvMessageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root itself, which bind needs. A true
    // attachToParent then adds it to parent by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message below.
    int id;
    missingId: {
      // Checked in field order. For example, with refreshLayout absent, the first three views are
      // found, the message names refreshLayout, and rvMessageList is never looked up.
      TextView btnEditGreet = ViewBindings.findChildViewById(rootView, R.id.btnEditGreet);
      if (btnEditGreet == null) {
        id = R.id.btnEditGreet;
        break missingId;
      }

      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }

      FrameLayout flEditGreetContainer = ViewBindings.findChildViewById(rootView, R.id.flEditGreetContainer);
      if (flEditGreetContainer == null) {
        id = R.id.flEditGreetContainer;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, R.id.rvMessageList);
      if (rvMessageList == null) {
        id = R.id.rvMessageList;
        break missingId;
      }

      // All five children were found. The root is cast to LinearLayout here, which throws
      // ClassCastException for any other root type.
      return new FragmentGreetingBinding((LinearLayout) rootView, btnEditGreet, emptyView,
          flEditGreetContainer, refreshLayout, rvMessageList);
    }
    // Turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
