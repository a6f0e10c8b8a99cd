/*
 * Binds the dialog_live_age_certify layout, a ConstraintLayout holding four TextViews, to public
 * fields. inflate turns the layout resource into views and passes the root to bind. bind finds
 * button_over_18, button_under_18, tv_content and tv_title in that order and builds the holder
 * only when all four exist. The first id that is not found ends the lookups and is named in a
 * NullPointerException.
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

public final class DialogLiveAgeCertifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the layout's view for button_over_18 must be a TextView or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final TextView buttonOver18;

  @NonNull
  public final TextView buttonUnder18;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveAgeCertifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOver18, @NonNull TextView buttonUnder18, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonOver18 = buttonOver18;
    this.buttonUnder18 = buttonUnder18;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveAgeCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveAgeCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.dialog_live_age_certify, parent, false);
    // A true attachToParent with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveAgeCertifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_over_18;
      TextView buttonOver18 = ViewBindings.findChildViewById(rootView, id);
      if (buttonOver18 == null) {
        break missingId;
      }

      id = R.id.button_under_18;
      TextView buttonUnder18 = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnder18 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when the three earlier views were all
      // found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new DialogLiveAgeCertifyBinding((ConstraintLayout) rootView, buttonOver18,
          buttonUnder18, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
