/*
 * Binds the item_box_ktv_group_task_item layout, a LinearLayout holding one ImageView and one
 * TextView, to typed fields. inflate delegates to bind, which looks up the image before the text
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemBoxKtvGroupTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemItemBoxTaskIv;

  @NonNull
  public final TextView itemItemBoxTaskTv;

  private ItemBoxKtvGroupTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemItemBoxTaskIv, @NonNull TextView itemItemBoxTaskTv) {
    this.rootView = rootView;
    this.itemItemBoxTaskIv = itemItemBoxTaskIv;
    this.itemItemBoxTaskTv = itemItemBoxTaskTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxKtvGroupTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxKtvGroupTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; with attachToParent true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_box_ktv_group_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxKtvGroupTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_item_box_task_iv;
      // If both views are missing, only item_item_box_task_iv is named, since its lookup comes
      // first and breaks out at once.
      ImageView itemItemBoxTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (itemItemBoxTaskIv == null) {
        break missingId;
      }

      id = R.id.item_item_box_task_tv;
      TextView itemItemBoxTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (itemItemBoxTaskTv == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemBoxKtvGroupTaskItemBinding((LinearLayout) rootView, itemItemBoxTaskIv,
          itemItemBoxTaskTv);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
