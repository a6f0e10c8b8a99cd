/*
 * Holds typed references to the six child views of the first_charge_guide_dialog_fragment layout
 * under a ConstraintLayout root: two ImageViews, a CftTextButton, two TextViews and a
 * RecyclerView. The inflate overloads build the view tree and hand it to bind, while calling bind
 * directly binds a tree created elsewhere. In both cases bind checks each ID in order before it
 * builds the instance. The binding sets no text, adapter or listener itself; it only exposes the
 * views.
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
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class FirstChargeGuideDialogFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the root without a cast; bind casts the given
   * view once to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstChargeGuideClose;

  @NonNull
  public final CftTextButton firstChargeGuideConfirm;

  @NonNull
  public final TextView firstChargeGuideContent;

  @NonNull
  public final TextView firstChargeGuideCountdown;

  @NonNull
  public final RecyclerView firstChargeGuideRv;

  @NonNull
  public final ImageView firstChargeGuideTitle;

  /**
   * Reached only from bind once all six lookups have succeeded, so every field it sets is
   * non-null.
   */
  private FirstChargeGuideDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstChargeGuideClose, @NonNull CftTextButton firstChargeGuideConfirm,
      @NonNull TextView firstChargeGuideContent, @NonNull TextView firstChargeGuideCountdown,
      @NonNull RecyclerView firstChargeGuideRv, @NonNull ImageView firstChargeGuideTitle) {
    this.rootView = rootView;
    this.firstChargeGuideClose = firstChargeGuideClose;
    this.firstChargeGuideConfirm = firstChargeGuideConfirm;
    this.firstChargeGuideContent = firstChargeGuideContent;
    this.firstChargeGuideCountdown = firstChargeGuideCountdown;
    this.firstChargeGuideRv = firstChargeGuideRv;
    this.firstChargeGuideTitle = firstChargeGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargeGuideDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are ignored and the
    // caller receives a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstChargeGuideDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated layout; when attachToParent is
    // true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.first_charge_guide_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargeGuideDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstChargeGuideClose;
      ImageView firstChargeGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeGuideClose == null) {
        break missingId;
      }

      id = R.id.firstChargeGuideConfirm;
      // CftTextButton is a custom widget class; a view with this ID but another class throws
      // ClassCastException at this line rather than reaching the break.
      CftTextButton firstChargeGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeGuideConfirm == null) {
        break missingId;
      }

      id = R.id.firstChargeGuideContent;
      TextView firstChargeGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeGuideContent == null) {
        break missingId;
      }

      id = R.id.firstChargeGuideCountdown;
      TextView firstChargeGuideCountdown = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeGuideCountdown == null) {
        break missingId;
      }

      id = R.id.firstChargeGuideRv;
      RecyclerView firstChargeGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeGuideRv == null) {
        break missingId;
      }

      id = R.id.firstChargeGuideTitle;
      ImageView firstChargeGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeGuideTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FirstChargeGuideDialogFragmentBinding((ConstraintLayout) rootView,
          firstChargeGuideClose, firstChargeGuideConfirm, firstChargeGuideContent,
          firstChargeGuideCountdown, firstChargeGuideRv, firstChargeGuideTitle);
    }
    // The break leaves id at the failing lookup. For example, if the close ImageView exists but
    // firstChargeGuideConfirm does not, the message names firstChargeGuideConfirm, and later IDs
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
