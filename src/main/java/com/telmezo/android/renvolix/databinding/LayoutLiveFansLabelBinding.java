/*
 * Binds the fans label layout R.layout.layout_live_fans_label, whose root is a LiveFansClubLabel
 * holding an ImageView, a BorderTextViewV2 and a TextView. inflate only creates the tree and
 * passes its root to bind. bind finds the three children by id, in that order, before casting the
 * root and building the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel;
import com.telmezo.android.renvolix.widget.BorderTextViewV2;

public final class LayoutLiveFansLabelBinding implements ViewBinding {
  /**
   * Typed as LiveFansClubLabel, so getRoot returns that type and bind must cast the root to it.
   */
  @NonNull
  private final LiveFansClubLabel rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final BorderTextViewV2 labelLevel;

  @NonNull
  public final TextView labelText;

  private LayoutLiveFansLabelBinding(@NonNull LiveFansClubLabel rootView,
      @NonNull ImageView labelIcon, @NonNull BorderTextViewV2 labelLevel,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelLevel = labelLevel;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LiveFansClubLabel getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFansLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFansLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_fans_label, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFansLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // label_icon is checked first, so if it and label_text are both missing, the exception names
      // only label_icon.
      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_level;
      BorderTextViewV2 labelLevel = ViewBindings.findChildViewById(rootView, id);
      if (labelLevel == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root of another type raises
      // ClassCastException only when every child exists.
      return new LayoutLiveFansLabelBinding((LiveFansClubLabel) rootView, labelIcon, labelLevel,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
