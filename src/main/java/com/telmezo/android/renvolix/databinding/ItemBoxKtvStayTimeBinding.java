/*
 * Holds direct references to the views of the item_box_ktv_stay_time layout so callers can reach
 * them without searching by id again. Callers get an instance from inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or they call bind on a tree that
 * already exists. bind looks up 28 child views by id in a fixed order, stops at the first one that
 * is absent and throws, and otherwise passes every view to the private constructor, which stores
 * them in final fields. getRoot then returns the ConstraintLayout those views were found under.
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

public final class ItemBoxKtvStayTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View boxKtvItemTimeBg;

  @NonNull
  public final TextView boxKtvItemTimeCount1;

  @NonNull
  public final TextView boxKtvItemTimeCount2;

  @NonNull
  public final TextView boxKtvItemTimeCount3;

  @NonNull
  public final TextView boxKtvItemTimeCount4;

  @NonNull
  public final TextView boxKtvItemTimeCount5;

  @NonNull
  public final TextView boxKtvItemTimeCount6;

  @NonNull
  public final TextView boxKtvItemTimeDesc1;

  @NonNull
  public final TextView boxKtvItemTimeDesc2;

  @NonNull
  public final TextView boxKtvItemTimeDesc3;

  @NonNull
  public final TextView boxKtvItemTimeDesc4;

  @NonNull
  public final TextView boxKtvItemTimeDesc5;

  @NonNull
  public final TextView boxKtvItemTimeDesc6;

  @NonNull
  public final TextView boxKtvItemTimeGet;

  /**
   * Unlike the numbered boxKtvItemTimeProgress1 to 6 fields, which are plain Views, this one is a
   * TextView, so bind needs the view with this id to be a TextView.
   */
  @NonNull
  public final TextView boxKtvItemTimeProgress;

  @NonNull
  public final View boxKtvItemTimeProgress1;

  @NonNull
  public final View boxKtvItemTimeProgress2;

  @NonNull
  public final View boxKtvItemTimeProgress3;

  @NonNull
  public final View boxKtvItemTimeProgress4;

  @NonNull
  public final View boxKtvItemTimeProgress5;

  @NonNull
  public final View boxKtvItemTimeProgress6;

  @NonNull
  public final ImageView boxKtvItemTimeReward1;

  @NonNull
  public final ImageView boxKtvItemTimeReward2;

  @NonNull
  public final ImageView boxKtvItemTimeReward3;

  @NonNull
  public final ImageView boxKtvItemTimeReward4;

  @NonNull
  public final ImageView boxKtvItemTimeReward5;

  @NonNull
  public final ImageView boxKtvItemTimeReward6;

  @NonNull
  public final TextView boxKtvItemTimeTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores references and does no lookup of its own.
   */
  private ItemBoxKtvStayTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View boxKtvItemTimeBg, @NonNull TextView boxKtvItemTimeCount1,
      @NonNull TextView boxKtvItemTimeCount2, @NonNull TextView boxKtvItemTimeCount3,
      @NonNull TextView boxKtvItemTimeCount4, @NonNull TextView boxKtvItemTimeCount5,
      @NonNull TextView boxKtvItemTimeCount6, @NonNull TextView boxKtvItemTimeDesc1,
      @NonNull TextView boxKtvItemTimeDesc2, @NonNull TextView boxKtvItemTimeDesc3,
      @NonNull TextView boxKtvItemTimeDesc4, @NonNull TextView boxKtvItemTimeDesc5,
      @NonNull TextView boxKtvItemTimeDesc6, @NonNull TextView boxKtvItemTimeGet,
      @NonNull TextView boxKtvItemTimeProgress, @NonNull View boxKtvItemTimeProgress1,
      @NonNull View boxKtvItemTimeProgress2, @NonNull View boxKtvItemTimeProgress3,
      @NonNull View boxKtvItemTimeProgress4, @NonNull View boxKtvItemTimeProgress5,
      @NonNull View boxKtvItemTimeProgress6, @NonNull ImageView boxKtvItemTimeReward1,
      @NonNull ImageView boxKtvItemTimeReward2, @NonNull ImageView boxKtvItemTimeReward3,
      @NonNull ImageView boxKtvItemTimeReward4, @NonNull ImageView boxKtvItemTimeReward5,
      @NonNull ImageView boxKtvItemTimeReward6, @NonNull TextView boxKtvItemTimeTitle) {
    this.rootView = rootView;
    this.boxKtvItemTimeBg = boxKtvItemTimeBg;
    this.boxKtvItemTimeCount1 = boxKtvItemTimeCount1;
    this.boxKtvItemTimeCount2 = boxKtvItemTimeCount2;
    this.boxKtvItemTimeCount3 = boxKtvItemTimeCount3;
    this.boxKtvItemTimeCount4 = boxKtvItemTimeCount4;
    this.boxKtvItemTimeCount5 = boxKtvItemTimeCount5;
    this.boxKtvItemTimeCount6 = boxKtvItemTimeCount6;
    this.boxKtvItemTimeDesc1 = boxKtvItemTimeDesc1;
    this.boxKtvItemTimeDesc2 = boxKtvItemTimeDesc2;
    this.boxKtvItemTimeDesc3 = boxKtvItemTimeDesc3;
    this.boxKtvItemTimeDesc4 = boxKtvItemTimeDesc4;
    this.boxKtvItemTimeDesc5 = boxKtvItemTimeDesc5;
    this.boxKtvItemTimeDesc6 = boxKtvItemTimeDesc6;
    this.boxKtvItemTimeGet = boxKtvItemTimeGet;
    this.boxKtvItemTimeProgress = boxKtvItemTimeProgress;
    this.boxKtvItemTimeProgress1 = boxKtvItemTimeProgress1;
    this.boxKtvItemTimeProgress2 = boxKtvItemTimeProgress2;
    this.boxKtvItemTimeProgress3 = boxKtvItemTimeProgress3;
    this.boxKtvItemTimeProgress4 = boxKtvItemTimeProgress4;
    this.boxKtvItemTimeProgress5 = boxKtvItemTimeProgress5;
    this.boxKtvItemTimeProgress6 = boxKtvItemTimeProgress6;
    this.boxKtvItemTimeReward1 = boxKtvItemTimeReward1;
    this.boxKtvItemTimeReward2 = boxKtvItemTimeReward2;
    this.boxKtvItemTimeReward3 = boxKtvItemTimeReward3;
    this.boxKtvItemTimeReward4 = boxKtvItemTimeReward4;
    this.boxKtvItemTimeReward5 = boxKtvItemTimeReward5;
    this.boxKtvItemTimeReward6 = boxKtvItemTimeReward6;
    this.boxKtvItemTimeTitle = boxKtvItemTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the root that bind received, so callers can add it to a
    // hierarchy or pass it on as the item's view.
    return rootView;
  }

  @NonNull
  public static ItemBoxKtvStayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root from,
    // and nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxKtvStayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attachment
    // is always false here. Any attaching is done by the explicit addView below, so the returned
    // root is the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.item_box_ktv_stay_time, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks one of the expected ids, and in that case the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemBoxKtvStayTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only the path where
    // all 28 lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.box_ktv_item_time_bg;
      // findChildViewById returns null when no view with this id exists under rootView, and that
      // null is what sends control out of the block.
      View boxKtvItemTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeBg == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_count_1;
      // The result is assigned to a TextView local, so a view of another class with this id fails
      // with ClassCastException here rather than reaching the null check.
      TextView boxKtvItemTimeCount1 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeCount1 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_count_2;
      TextView boxKtvItemTimeCount2 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeCount2 == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If both count_3 and desc_1 were absent, id would hold
      // box_ktv_item_time_count_3 at the break, and only that name would appear in the message.
      id = R.id.box_ktv_item_time_count_3;
      TextView boxKtvItemTimeCount3 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeCount3 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_count_4;
      TextView boxKtvItemTimeCount4 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeCount4 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_count_5;
      TextView boxKtvItemTimeCount5 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeCount5 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_count_6;
      TextView boxKtvItemTimeCount6 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeCount6 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_desc_1;
      TextView boxKtvItemTimeDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeDesc1 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_desc_2;
      TextView boxKtvItemTimeDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeDesc2 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_desc_3;
      TextView boxKtvItemTimeDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeDesc3 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_desc_4;
      TextView boxKtvItemTimeDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeDesc4 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_desc_5;
      TextView boxKtvItemTimeDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeDesc5 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_desc_6;
      TextView boxKtvItemTimeDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeDesc6 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_get;
      TextView boxKtvItemTimeGet = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeGet == null) {
        break missingId;
      }

      // Same naming stem as the numbered progress views below, but this lookup expects a TextView
      // while those accept any View.
      id = R.id.box_ktv_item_time_progress;
      TextView boxKtvItemTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_progress_1;
      View boxKtvItemTimeProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress1 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_progress_2;
      View boxKtvItemTimeProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress2 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_progress_3;
      View boxKtvItemTimeProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress3 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_progress_4;
      View boxKtvItemTimeProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress4 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_progress_5;
      View boxKtvItemTimeProgress5 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress5 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_progress_6;
      View boxKtvItemTimeProgress6 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeProgress6 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_reward_1;
      ImageView boxKtvItemTimeReward1 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeReward1 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_reward_2;
      ImageView boxKtvItemTimeReward2 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeReward2 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_reward_3;
      ImageView boxKtvItemTimeReward3 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeReward3 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_reward_4;
      ImageView boxKtvItemTimeReward4 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeReward4 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_reward_5;
      ImageView boxKtvItemTimeReward5 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeReward5 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_reward_6;
      ImageView boxKtvItemTimeReward6 = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeReward6 == null) {
        break missingId;
      }

      id = R.id.box_ktv_item_time_title;
      TextView boxKtvItemTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvItemTimeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all child lookups have passed.
      return new ItemBoxKtvStayTimeBinding((ConstraintLayout) rootView, boxKtvItemTimeBg,
          boxKtvItemTimeCount1, boxKtvItemTimeCount2, boxKtvItemTimeCount3, boxKtvItemTimeCount4,
          boxKtvItemTimeCount5, boxKtvItemTimeCount6, boxKtvItemTimeDesc1, boxKtvItemTimeDesc2,
          boxKtvItemTimeDesc3, boxKtvItemTimeDesc4, boxKtvItemTimeDesc5, boxKtvItemTimeDesc6,
          boxKtvItemTimeGet, boxKtvItemTimeProgress, boxKtvItemTimeProgress1,
          boxKtvItemTimeProgress2, boxKtvItemTimeProgress3, boxKtvItemTimeProgress4,
          boxKtvItemTimeProgress5, boxKtvItemTimeProgress6, boxKtvItemTimeReward1,
          boxKtvItemTimeReward2, boxKtvItemTimeReward3, boxKtvItemTimeReward4, boxKtvItemTimeReward5,
          boxKtvItemTimeReward6, boxKtvItemTimeTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry form. For example, if only the title lookup failed, the name
    // ends in id/box_ktv_item_time_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with absent
    // views, so every public field can be used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
