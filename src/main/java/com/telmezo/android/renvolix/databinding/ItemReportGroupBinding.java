/*
 * Binds the item_report_group layout, whose one required child is the group name TextView under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which checks the child by
 * id and throws a NullPointerException naming the id when it is missing.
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

public final class ItemReportGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reportGroupName;

  private ItemReportGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reportGroupName) {
    this.rootView = rootView;
    this.reportGroupName = reportGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps root pointing at the inflated
    // layout, which is the tree bind needs to search.
    View root = inflater.inflate(R.layout.item_report_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.report_group_name;
      TextView reportGroupName = ViewBindings.findChildViewById(rootView, id);
      if (reportGroupName == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when the child is present.
      return new ItemReportGroupBinding((ConstraintLayout) rootView, reportGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
