/*
 * Wraps the item_vip_member_sing_teach layout, whose ConstraintLayout root doubles as the
 * container field and which embeds a second layout bound through
 * ItemTeachSingRecommendWidgetBinding. inflate builds the tree and passes its root to bind. bind
 * checks two text views and the embedded view, builds the nested binding, then constructs this
 * one. A missing view ends in a NullPointerException naming its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberSingTeachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout teachSingContainer;

  @NonNull
  public final TextView teachSingMore;

  /**
   * A nested binding rather than a View; its root is the view found under
   * teach_sing_recommend_list, and its own fields reach into that embedded layout.
   */
  @NonNull
  public final ItemTeachSingRecommendWidgetBinding teachSingRecommendList;

  @NonNull
  public final TextView teachSingTitle;

  private ItemVipMemberSingTeachBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout teachSingContainer, @NonNull TextView teachSingMore,
      @NonNull ItemTeachSingRecommendWidgetBinding teachSingRecommendList,
      @NonNull TextView teachSingTitle) {
    this.rootView = rootView;
    this.teachSingContainer = teachSingContainer;
    this.teachSingMore = teachSingMore;
    this.teachSingRecommendList = teachSingRecommendList;
    this.teachSingTitle = teachSingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberSingTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberSingTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_member_sing_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberSingTeachBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child could be reported.
      ConstraintLayout teachSingContainer = (ConstraintLayout) rootView;

      id = R.id.teach_sing_more;
      TextView teachSingMore = ViewBindings.findChildViewById(rootView, id);
      if (teachSingMore == null) {
        break missingId;
      }

      id = R.id.teach_sing_recommend_list;
      View teachSingRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (teachSingRecommendList == null) {
        break missingId;
      }
      // The nested bind runs as soon as the embedded view is found and before the title lookup, so
      // any exception it throws comes ahead of a missing teach_sing_title.
      ItemTeachSingRecommendWidgetBinding binding_teachSingRecommendList = ItemTeachSingRecommendWidgetBinding.bind(teachSingRecommendList);

      id = R.id.teach_sing_title;
      TextView teachSingTitle = ViewBindings.findChildViewById(rootView, id);
      if (teachSingTitle == null) {
        break missingId;
      }

      return new ItemVipMemberSingTeachBinding((ConstraintLayout) rootView, teachSingContainer,
          teachSingMore, binding_teachSingRecommendList, teachSingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
