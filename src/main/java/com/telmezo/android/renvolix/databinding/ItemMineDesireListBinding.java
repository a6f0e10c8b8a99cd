/*
 * Holds typed, non-null references into an inflated item_mine_desire_list row whose root is a
 * ConstraintLayout, covering five children: one RoundCornerImageView, one ImageView and three
 * TextViews. The inflate overloads inflate that layout and delegate to bind. bind finds the five
 * children by ID and either constructs the binding or throws naming the first ID that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMineDesireListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView mineDesireListAvatar;

  @NonNull
  public final TextView mineDesireListReplyCount;

  @NonNull
  public final ImageView mineDesireListReplyIcon;

  @NonNull
  public final TextView mineDesireListTime;

  @NonNull
  public final TextView mineDesireListTitle;

  private ItemMineDesireListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView mineDesireListAvatar,
      @NonNull TextView mineDesireListReplyCount, @NonNull ImageView mineDesireListReplyIcon,
      @NonNull TextView mineDesireListTime, @NonNull TextView mineDesireListTitle) {
    this.rootView = rootView;
    this.mineDesireListAvatar = mineDesireListAvatar;
    this.mineDesireListReplyCount = mineDesireListReplyCount;
    this.mineDesireListReplyIcon = mineDesireListReplyIcon;
    this.mineDesireListTime = mineDesireListTime;
    this.mineDesireListTitle = mineDesireListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters and is
   * attached to nothing.
   */
  @NonNull
  public static ItemMineDesireListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDesireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing false lets the parent supply layout
    // parameters, while the explicit addView below decides whether the root is attached.
    View root = inflater.inflate(R.layout.item_mine_desire_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDesireListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, reply count, reply icon, time, title. When several are absent, id at the
    // break holds the earliest one in that order; for example, a layout missing both time and
    // title reports mineDesireListTime.
    missingId: {
      id = R.id.mineDesireListAvatar;
      RoundCornerImageView mineDesireListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireListAvatar == null) {
        break missingId;
      }

      id = R.id.mineDesireListReplyCount;
      TextView mineDesireListReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireListReplyCount == null) {
        break missingId;
      }

      id = R.id.mineDesireListReplyIcon;
      ImageView mineDesireListReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireListReplyIcon == null) {
        break missingId;
      }

      id = R.id.mineDesireListTime;
      TextView mineDesireListTime = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireListTime == null) {
        break missingId;
      }

      id = R.id.mineDesireListTitle;
      TextView mineDesireListTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireListTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when all five lookups succeeded; a root of
      // another class throws ClassCastException here.
      return new ItemMineDesireListBinding((ConstraintLayout) rootView, mineDesireListAvatar,
          mineDesireListReplyCount, mineDesireListReplyIcon, mineDesireListTime,
          mineDesireListTitle);
    }
    // Resolves the int ID to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
