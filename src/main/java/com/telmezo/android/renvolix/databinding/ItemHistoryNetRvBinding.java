/*
 * Gives typed, non-null access to the views of a list item layout whose ConstraintLayout root
 * holds one RoundCornerImageView and several TextViews. Both inflate overloads produce a view and
 * pass it to bind. bind resolves each child by ID in a fixed order and stops at the first missing
 * one with a NullPointerException naming its resource; otherwise it builds the instance, whose
 * fields are all final.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHistoryNetRvBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so getRoot can return that type; it is the object handed
   * to bind, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundCornerImageView; a view of another class under this ID makes bind throw
   * ClassCastException rather than treating the view as missing.
   */
  @NonNull
  public final RoundCornerImageView itemHistoryNetAvatar;

  @NonNull
  public final TextView itemHistoryNetHighquality;

  @NonNull
  public final TextView itemHistoryNetName;

  @NonNull
  public final TextView itemHistoryNetOperate;

  @NonNull
  public final TextView itemHistoryNetPoint;

  @NonNull
  public final TextView itemHistoryNetPriority;

  @NonNull
  public final TextView itemHistoryNetScore;

  @NonNull
  public final TextView itemHistoryNetSinger;

  private ItemHistoryNetRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemHistoryNetAvatar,
      @NonNull TextView itemHistoryNetHighquality, @NonNull TextView itemHistoryNetName,
      @NonNull TextView itemHistoryNetOperate, @NonNull TextView itemHistoryNetPoint,
      @NonNull TextView itemHistoryNetPriority, @NonNull TextView itemHistoryNetScore,
      @NonNull TextView itemHistoryNetSinger) {
    this.rootView = rootView;
    this.itemHistoryNetAvatar = itemHistoryNetAvatar;
    this.itemHistoryNetHighquality = itemHistoryNetHighquality;
    this.itemHistoryNetName = itemHistoryNetName;
    this.itemHistoryNetOperate = itemHistoryNetOperate;
    this.itemHistoryNetPoint = itemHistoryNetPoint;
    this.itemHistoryNetPriority = itemHistoryNetPriority;
    this.itemHistoryNetScore = itemHistoryNetScore;
    this.itemHistoryNetSinger = itemHistoryNetSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryNetRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so LayoutInflater drops the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryNetRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the item root itself; parent only supplies
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_history_net_rv, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the root is added to the parent before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryNetRvBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries id, the ID just looked up and found null, to the error path.
    missingId: {
      id = R.id.item_history_net_avatar;
      RoundCornerImageView itemHistoryNetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetAvatar == null) {
        break missingId;
      }

      id = R.id.item_history_net_highquality;
      TextView itemHistoryNetHighquality = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetHighquality == null) {
        break missingId;
      }

      id = R.id.item_history_net_name;
      TextView itemHistoryNetName = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetName == null) {
        break missingId;
      }

      id = R.id.item_history_net_operate;
      TextView itemHistoryNetOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetOperate == null) {
        break missingId;
      }

      id = R.id.item_history_net_point;
      TextView itemHistoryNetPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetPoint == null) {
        break missingId;
      }

      id = R.id.item_history_net_priority;
      TextView itemHistoryNetPriority = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetPriority == null) {
        break missingId;
      }

      id = R.id.item_history_net_score;
      TextView itemHistoryNetScore = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetScore == null) {
        break missingId;
      }

      id = R.id.item_history_net_singer;
      TextView itemHistoryNetSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetSinger == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout passes every ID check and
      // then fails here with ClassCastException.
      return new ItemHistoryNetRvBinding((ConstraintLayout) rootView, itemHistoryNetAvatar,
          itemHistoryNetHighquality, itemHistoryNetName, itemHistoryNetOperate, itemHistoryNetPoint,
          itemHistoryNetPriority, itemHistoryNetScore, itemHistoryNetSinger);
    }
    // Example: if item_history_net_point is missing, the first four lookups succeed, the fifth
    // breaks, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
