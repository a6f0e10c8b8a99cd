/*
 * Binds a layout with a RelativeLayout root and two FrameLayouts found below it. As in the other
 * bindings, inflate funnels into bind, which resolves rank_history_content first and then
 * rank_history_fragment_container. It stops at the first absent one and throws with that view's
 * resource name. The root is exposed twice, through getRoot and through rankHistoryRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityRankHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout rankHistoryContent;

  @NonNull
  public final FrameLayout rankHistoryFragmentContainer;

  /**
   * Same object as rootView, since bind sets both from one cast of the root; it gives public field
   * access to the root.
   */
  @NonNull
  public final RelativeLayout rankHistoryRoot;

  private ActivityRankHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout rankHistoryContent,
      @NonNull FrameLayout rankHistoryFragmentContainer, @NonNull RelativeLayout rankHistoryRoot) {
    this.rootView = rootView;
    this.rankHistoryContent = rankHistoryContent;
    this.rankHistoryFragmentContainer = rankHistoryFragmentContainer;
    this.rankHistoryRoot = rankHistoryRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rank_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a failed search leaves the block with the failing id.
    // If both FrameLayouts are missing, only rank_history_content is named.
    missingId: {
      id = R.id.rank_history_content;
      FrameLayout rankHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (rankHistoryContent == null) {
        break missingId;
      }

      id = R.id.rank_history_fragment_container;
      FrameLayout rankHistoryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankHistoryFragmentContainer == null) {
        break missingId;
      }

      // Taken from the root itself by a cast instead of an id lookup; a root that is not a
      // RelativeLayout throws ClassCastException here, after both lookups have succeeded.
      RelativeLayout rankHistoryRoot = (RelativeLayout) rootView;

      return new ActivityRankHistoryBinding((RelativeLayout) rootView, rankHistoryContent,
          rankHistoryFragmentContainer, rankHistoryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
