/*
 * Binds the traffic list item layout: eight child views under a ConstraintLayout root are found by
 * id, in a fixed order, and stored in public final fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind is the only caller of the private constructor. If any
 * child is absent, bind throws a NullPointerException whose message names that child's resource,
 * so a partly bound instance never exists.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTrafficListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView trafficListBoxName;

  /**
   * Typed as plain View, so any view class placed under this id in the layout is accepted.
   */
  @NonNull
  public final View trafficListContentBg;

  @NonNull
  public final TextView trafficListDesc;

  @NonNull
  public final TextView trafficListName;

  @NonNull
  public final RecyclerView trafficListRv;

  @NonNull
  public final View trafficListSplit;

  @NonNull
  public final TextView trafficListStatus;

  @NonNull
  public final TextView trafficListTime;

  /**
   * Takes the root and the eight children in the order bind found them; no argument is null at
   * this point.
   */
  private ItemTrafficListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView trafficListBoxName, @NonNull View trafficListContentBg,
      @NonNull TextView trafficListDesc, @NonNull TextView trafficListName,
      @NonNull RecyclerView trafficListRv, @NonNull View trafficListSplit,
      @NonNull TextView trafficListStatus, @NonNull TextView trafficListTime) {
    this.rootView = rootView;
    this.trafficListBoxName = trafficListBoxName;
    this.trafficListContentBg = trafficListContentBg;
    this.trafficListDesc = trafficListDesc;
    this.trafficListName = trafficListName;
    this.trafficListRv = trafficListRv;
    this.trafficListSplit = trafficListSplit;
    this.trafficListStatus = trafficListStatus;
    this.trafficListTime = trafficListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, which
    // bind needs. With true it would return the parent instead, so the attach is done separately
    // with addView.
    View root = inflater.inflate(R.layout.item_traffic_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficListLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one that was not found.
    int id;
    // Example: if traffic_list_rv is absent, the first four lookups succeed, the message names
    // traffic_list_rv, and the last three children are never searched.
    missingId: {
      id = R.id.traffic_list_box_name;
      TextView trafficListBoxName = ViewBindings.findChildViewById(rootView, id);
      if (trafficListBoxName == null) {
        break missingId;
      }

      id = R.id.traffic_list_content_bg;
      View trafficListContentBg = ViewBindings.findChildViewById(rootView, id);
      if (trafficListContentBg == null) {
        break missingId;
      }

      id = R.id.traffic_list_desc;
      TextView trafficListDesc = ViewBindings.findChildViewById(rootView, id);
      if (trafficListDesc == null) {
        break missingId;
      }

      id = R.id.traffic_list_name;
      TextView trafficListName = ViewBindings.findChildViewById(rootView, id);
      if (trafficListName == null) {
        break missingId;
      }

      id = R.id.traffic_list_rv;
      RecyclerView trafficListRv = ViewBindings.findChildViewById(rootView, id);
      if (trafficListRv == null) {
        break missingId;
      }

      id = R.id.traffic_list_split;
      View trafficListSplit = ViewBindings.findChildViewById(rootView, id);
      if (trafficListSplit == null) {
        break missingId;
      }

      id = R.id.traffic_list_status;
      TextView trafficListStatus = ViewBindings.findChildViewById(rootView, id);
      if (trafficListStatus == null) {
        break missingId;
      }

      id = R.id.traffic_list_time;
      TextView trafficListTime = ViewBindings.findChildViewById(rootView, id);
      if (trafficListTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // eight lookups have succeeded.
      return new ItemTrafficListLayoutBinding((ConstraintLayout) rootView, trafficListBoxName,
          trafficListContentBg, trafficListDesc, trafficListName, trafficListRv, trafficListSplit,
          trafficListStatus, trafficListTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
