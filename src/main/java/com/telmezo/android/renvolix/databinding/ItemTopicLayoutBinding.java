/*
 * Binds the topic item layout, whose root is a ConstraintLayout, to six child views held in final
 * fields. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child by id, in a fixed order, and is the only caller of the private constructor. A fully built
 * instance therefore never holds a null view. If any child is absent, binding stops with an
 * exception that names that child's resource.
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

public final class ItemTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemTopicImg;

  @NonNull
  public final ImageView itemTopicIvMore;

  @NonNull
  public final ImageView itemTopicSelected;

  @NonNull
  public final TextView itemTopicTvDesc;

  @NonNull
  public final TextView itemTopicTvLabel;

  @NonNull
  public final TextView itemTopicTvName;

  /**
   * Reached only from bind once every lookup has returned a view, so none of these arguments is
   * null.
   */
  private ItemTopicLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemTopicImg, @NonNull ImageView itemTopicIvMore,
      @NonNull ImageView itemTopicSelected, @NonNull TextView itemTopicTvDesc,
      @NonNull TextView itemTopicTvLabel, @NonNull TextView itemTopicTvName) {
    this.rootView = rootView;
    this.itemTopicImg = itemTopicImg;
    this.itemTopicIvMore = itemTopicIvMore;
    this.itemTopicSelected = itemTopicSelected;
    this.itemTopicTvDesc = itemTopicTvDesc;
    this.itemTopicTvLabel = itemTopicTvLabel;
    this.itemTopicTvName = itemTopicTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false create the root without parent layout params and leave it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and the attach happens on the next
    // lines. With attachToParent true, a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Lookups stop at the first null, so only the earliest absent child in this order is reported
    // and the ones after it are never searched.
    missingId: {
      id = R.id.item_topic_img;
      RoundCornerImageView itemTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicImg == null) {
        break missingId;
      }

      id = R.id.item_topic_iv_more;
      ImageView itemTopicIvMore = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicIvMore == null) {
        break missingId;
      }

      id = R.id.item_topic_selected;
      ImageView itemTopicSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicSelected == null) {
        break missingId;
      }

      id = R.id.item_topic_tv_desc;
      TextView itemTopicTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicTvDesc == null) {
        break missingId;
      }

      id = R.id.item_topic_tv_label;
      TextView itemTopicTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicTvLabel == null) {
        break missingId;
      }

      id = R.id.item_topic_tv_name;
      TextView itemTopicTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicTvName == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // six children were found.
      return new ItemTopicLayoutBinding((ConstraintLayout) rootView, itemTopicImg, itemTopicIvMore,
          itemTopicSelected, itemTopicTvDesc, itemTopicTvLabel, itemTopicTvName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
