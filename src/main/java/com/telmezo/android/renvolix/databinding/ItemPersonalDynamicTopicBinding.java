/*
 * Binds R.layout.item_personal_dynamic_topic, a nested base section plus a content TextView and an
 * image view, and exposes them through final fields. inflate builds the tree and passes it to
 * bind. bind checks the three ids in order and wraps the base view in
 * ItemPersonalDynamicBaseBinding. It throws a NullPointerException naming the first id that has no
 * matching view.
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

public final class ItemPersonalDynamicTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding, not a view; the base section's children are reached through it.
   */
  @NonNull
  public final ItemPersonalDynamicBaseBinding itemPersonalDynamicBase;

  @NonNull
  public final TextView itemPersonalDynamicTopicContent;

  @NonNull
  public final RoundCornerImageView itemPersonalDynamicTopicImg;

  private ItemPersonalDynamicTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPersonalDynamicBaseBinding itemPersonalDynamicBase,
      @NonNull TextView itemPersonalDynamicTopicContent,
      @NonNull RoundCornerImageView itemPersonalDynamicTopicImg) {
    this.rootView = rootView;
    this.itemPersonalDynamicBase = itemPersonalDynamicBase;
    this.itemPersonalDynamicTopicContent = itemPersonalDynamicTopicContent;
    this.itemPersonalDynamicTopicImg = itemPersonalDynamicTopicImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from a non-null parent but
    // leaves attaching to the check below.
    View root = inflater.inflate(R.layout.item_personal_dynamic_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is set at the start of each lookup, so breaking out of this block hands the failed id to
    // the message built after it.
    missingId: {
      id = R.id.item_personal_dynamic_base;
      View itemPersonalDynamicBase = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBase == null) {
        break missingId;
      }
      // Runs before the topic ids are checked, so an exception from the nested bind comes before
      // any missing content or image view.
      ItemPersonalDynamicBaseBinding binding_itemPersonalDynamicBase = ItemPersonalDynamicBaseBinding.bind(itemPersonalDynamicBase);

      id = R.id.item_personal_dynamic_topic_content;
      TextView itemPersonalDynamicTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicTopicContent == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_topic_img;
      RoundCornerImageView itemPersonalDynamicTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicTopicImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemPersonalDynamicTopicBinding((ConstraintLayout) rootView,
          binding_itemPersonalDynamicBase, itemPersonalDynamicTopicContent,
          itemPersonalDynamicTopicImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
