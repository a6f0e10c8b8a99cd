/*
 * Wraps a ConstraintLayout root and seven child views for a view-binding layout. inflate creates
 * the layout, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * child by id in field order. It either builds the object through the private constructor or
 * throws, naming the first view not found. All fields are final and only bind creates an instance.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;

public final class ActivitySharedBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView sharedBillingBuy;

  @NonNull
  public final TextView sharedBillingInstructionContent;

  @NonNull
  public final TextView sharedBillingInstructionTitle;

  @NonNull
  public final RecyclerView sharedBillingRecycler;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout titleContainer;

  private ActivitySharedBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView sharedBillingBuy,
      @NonNull TextView sharedBillingInstructionContent,
      @NonNull TextView sharedBillingInstructionTitle, @NonNull RecyclerView sharedBillingRecycler,
      @NonNull View statusBarView, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.sharedBillingBuy = sharedBillingBuy;
    this.sharedBillingInstructionContent = sharedBillingInstructionContent;
    this.sharedBillingInstructionTitle = sharedBillingInstructionTitle;
    this.sharedBillingRecycler = sharedBillingRecycler;
    this.statusBarView = statusBarView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(2131558624, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, leaving id at the
    // failed view; for example, a missing buy view leaves id = 2131371202 for the message below.
    missingId: {
      id = 2131363169;
      // findChildViewById searches the children of rootView, so an id carried by rootView itself
      // is not found.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131371202;
      TextView sharedBillingBuy = ViewBindings.findChildViewById(rootView, id);
      if (sharedBillingBuy == null) {
        break missingId;
      }

      id = 2131371203;
      TextView sharedBillingInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (sharedBillingInstructionContent == null) {
        break missingId;
      }

      id = 2131371204;
      TextView sharedBillingInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedBillingInstructionTitle == null) {
        break missingId;
      }

      id = 2131371205;
      RecyclerView sharedBillingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sharedBillingRecycler == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This id comes from the R class of com.telmezo.basic, not from this package's resources.
      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new ActivitySharedBillingBinding((ConstraintLayout) rootView, btnBack,
          sharedBillingBuy, sharedBillingInstructionContent, sharedBillingInstructionTitle,
          sharedBillingRecycler, statusBarView, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name in package:type/entry form rather than the raw
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
