/*
 * Binds the children of the fragment_wish_rank layout, whose root is a ConstraintLayout, to typed
 * final fields. Both inflate methods inflate the layout detached, optionally add it to a parent
 * and pass the root to bind. bind finds the seven required children by id in a fixed order and
 * builds the binding. If any child is absent, it throws with that view's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWishRankBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the cast root passed to bind, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView wishRankClose;

  @NonNull
  public final TextView wishRankDesc;

  @NonNull
  public final RelativeLayout wishRankLl;

  @NonNull
  public final RecyclerView wishRankRecyclerview;

  /**
   * The lookup's generic result is cast to SmartRefreshLayout on assignment, so a view of another
   * class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final SmartRefreshLayout wishRankRefreshLayout;

  @NonNull
  public final TextView wishRankTitle;

  private FragmentWishRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ImageView wishRankClose,
      @NonNull TextView wishRankDesc, @NonNull RelativeLayout wishRankLl,
      @NonNull RecyclerView wishRankRecyclerview,
      @NonNull SmartRefreshLayout wishRankRefreshLayout, @NonNull TextView wishRankTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.wishRankClose = wishRankClose;
    this.wishRankDesc = wishRankDesc;
    this.wishRankLl = wishRankLl;
    this.wishRankRecyclerview = wishRankRecyclerview;
    this.wishRankRefreshLayout = wishRankRefreshLayout;
    this.wishRankTitle = wishRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentWishRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, shapes the layout params; the root is added to it only when attachToParent
   * is true, and that case needs a non-null parent.
   */
  @NonNull
  public static FragmentWishRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wish_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from emptyView to wishRankTitle, so when several ids are missing only the first in
   * that order is named. The root is not searched for itself; it is only cast to ConstraintLayout
   * once every child has been found.
   */
  @NonNull
  public static FragmentWishRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.wish_rank_close;
      ImageView wishRankClose = ViewBindings.findChildViewById(rootView, id);
      if (wishRankClose == null) {
        break missingId;
      }

      id = R.id.wish_rank_desc;
      TextView wishRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (wishRankDesc == null) {
        break missingId;
      }

      id = R.id.wish_rank_ll;
      RelativeLayout wishRankLl = ViewBindings.findChildViewById(rootView, id);
      if (wishRankLl == null) {
        break missingId;
      }

      id = R.id.wish_rank_recyclerview;
      RecyclerView wishRankRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (wishRankRecyclerview == null) {
        break missingId;
      }

      id = R.id.wish_rank_refresh_layout;
      SmartRefreshLayout wishRankRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishRankRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wish_rank_title;
      TextView wishRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishRankTitle == null) {
        break missingId;
      }

      return new FragmentWishRankBinding((ConstraintLayout) rootView, emptyView, wishRankClose,
          wishRankDesc, wishRankLl, wishRankRecyclerview, wishRankRefreshLayout, wishRankTitle);
    }
    // Example: if only wish_rank_title is missing, id still holds R.id.wish_rank_title, and the
    // message ends in id/wish_rank_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
