/*
 * Gives typed access to the four text views of the privacy visit tips dialog, whose layout root is
 * a FrameLayout. inflate builds the layout and delegates to bind. bind resolves each view by ID
 * among the root's descendants and throws if any is missing. The root and the view references are
 * fixed once constructed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogPrivacyVisitBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the root to that type, so a layout with any other
   * root type makes bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipsPrivacy;

  @NonNull
  public final TextView tipsPrivacyClose;

  @NonNull
  public final TextView tipsPrivacyGoon;

  @NonNull
  public final TextView tipsPrivacyTitle;

  private DialogPrivacyVisitBinding(@NonNull FrameLayout rootView, @NonNull TextView tipsPrivacy,
      @NonNull TextView tipsPrivacyClose, @NonNull TextView tipsPrivacyGoon,
      @NonNull TextView tipsPrivacyTitle) {
    this.rootView = rootView;
    this.tipsPrivacy = tipsPrivacy;
    this.tipsPrivacyClose = tipsPrivacyClose;
    this.tipsPrivacyGoon = tipsPrivacyGoon;
    this.tipsPrivacyTitle = tipsPrivacyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-generated layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyVisitBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path, with id still naming
    // the view that was not found. For example, it names tips_privacy_goon if only that view is
    // missing.
    missingId: {
      id = R.id.tips_privacy;
      TextView tipsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tipsPrivacy == null) {
        break missingId;
      }

      id = R.id.tips_privacy_close;
      TextView tipsPrivacyClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsPrivacyClose == null) {
        break missingId;
      }

      id = R.id.tips_privacy_goon;
      TextView tipsPrivacyGoon = ViewBindings.findChildViewById(rootView, id);
      if (tipsPrivacyGoon == null) {
        break missingId;
      }

      id = R.id.tips_privacy_title;
      TextView tipsPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsPrivacyTitle == null) {
        break missingId;
      }

      return new DialogPrivacyVisitBinding((FrameLayout) rootView, tipsPrivacy, tipsPrivacyClose,
          tipsPrivacyGoon, tipsPrivacyTitle);
    }
    // Only reached by a break; the numeric ID is turned into its resource name so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
