/*
 * Binds the item_box_ktv_group_task layout, a ConstraintLayout root with eight required children:
 * two plain Views, two ImageViews, three TextViews and a RecyclerView. Both inflate methods funnel
 * into bind, which resolves the ids in declaration order and gives up at the first absent one with
 * a NullPointerException carrying its resource name. Fields are final and filled once by the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemBoxKtvGroupTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes bind; only its presence is
   * checked.
   */
  @NonNull
  public final View boxKtvItemTaskBg;

  @NonNull
  public final TextView boxKtvItemTaskGet;

  @NonNull
  public final ImageView boxKtvItemTaskIcon;

  /**
   * The binding only locates this nested list; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView boxKtvItemTaskRv;

  @NonNull
  public final TextView boxKtvItemTaskSubTitle;

  @NonNull
  public final ImageView boxKtvItemTaskTagIcon;

  @NonNull
  public final TextView boxKtvItemTaskTitle;

  @NonNull
  public final View boxKtvItemTimeSplit;

  private ItemBoxKtvGroupTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull View boxKtvItemTaskBg, @NonNull TextView boxKtvItemTaskGet,
      @NonNull ImageView boxKtvItemTaskIcon, @NonNull RecyclerView boxKtvItemTaskRv,
      @NonNull TextView boxKtvItemTaskSubTitle, @NonNull ImageView boxKtvItemTaskTagIcon,
      @NonNull TextView boxKtvItemTaskTitle, @NonNull View boxKtvItemTimeSplit) {
    this.rootView = rootView;
    this.boxKtvItemTaskBg = boxKtvItemTaskBg;
    this.boxKtvItemTaskGet = boxKtvItemTaskGet;
    this.boxKtvItemTaskIcon = boxKtvItemTaskIcon;
    this.boxKtvItemTaskRv = boxKtvItemTaskRv;
    this.boxKtvItemTaskSubTitle = boxKtvItemTaskSubTitle;
    this.boxKtvItemTaskTagIcon = boxKtvItemTaskTagIcon;
    this.boxKtvItemTaskTitle = boxKtvItemTaskTitle;
    this.boxKtvItemTimeSplit = boxKtvItemTimeSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxKtvGroupTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxKtvGroupTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params of parent's kind;
    // adding the view is a separate step below.
    View root = inflater.inflate(R.layout.item_box_ktv_group_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxKtvGroupTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if box_ktv_item_task_rv is absent, the block exits after the fourth lookup with
    // id set to it, and the four later ids go unchecked even if they are missing too.
    missingId: {
      id = R.id.box_ktv_item_task_bg;
      View boxKtvItemTaskBg = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskBg == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_task_get;
      TextView boxKtvItemTaskGet = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskGet == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_task_icon;
      ImageView boxKtvItemTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskIcon == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_task_rv;
      // A different widget under this id fails the inferred RecyclerView cast with a
      // ClassCastException.
      RecyclerView boxKtvItemTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskRv == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_task_sub_title;
      TextView boxKtvItemTaskSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskSubTitle == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_task_tag_icon;
      ImageView boxKtvItemTaskTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskTagIcon == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_task_title;
      TextView boxKtvItemTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTaskTitle == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_split;
      // Like the background view, the split only needs to exist, whatever its class.
      View boxKtvItemTimeSplit = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeSplit == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, even after all eight children
      // were found.
      return new ItemBoxKtvGroupTaskBinding((ConstraintLayout) rootView, boxKtvItemTaskBg,
          boxKtvItemTaskGet, boxKtvItemTaskIcon, boxKtvItemTaskRv, boxKtvItemTaskSubTitle,
          boxKtvItemTaskTagIcon, boxKtvItemTaskTitle, boxKtvItemTimeSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, so the example above would end in
    // :id/box_ktv_item_task_rv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
