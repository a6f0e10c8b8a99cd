/*
 * Binds a medal badge layout: a ConstraintLayout root, exposed both as getRoot and as clContent,
 * plus an icon, a rank label and a text label. inflate builds the layout unattached, adds it to a
 * parent if asked, and passes the root to bind. bind casts the root, then resolves the three child
 * ids in order and throws a NullPointerException naming the first one missing.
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
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class WearMedalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; the content container is the layout root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundCornerImageView itemActivityMedalIcon;

  @NonNull
  public final GradientTextView itemActivityMedalRank;

  @NonNull
  public final TextView itemActivityMedalText;

  private WearMedalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RoundCornerImageView itemActivityMedalIcon,
      @NonNull GradientTextView itemActivityMedalRank,
      @NonNull TextView itemActivityMedalText) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.itemActivityMedalIcon = itemActivityMedalIcon;
    this.itemActivityMedalRank = itemActivityMedalRank;
    this.itemActivityMedalText = itemActivityMedalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WearMedalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WearMedalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the return value is the layout root that bind expects.
    View root = inflater.inflate(R.layout.wear_medal_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WearMedalViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the root, since it is the view passed in. The cast fails with
      // ClassCastException before any id is checked if the root is not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // From here, each null lookup breaks with id set to the view that is missing.
      id = R.id.item_activity_medal_icon;
      RoundCornerImageView itemActivityMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalIcon == null) {
        break missingId;
      }

      id = R.id.item_activity_medal_rank;
      GradientTextView itemActivityMedalRank = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalRank == null) {
        break missingId;
      }

      id = R.id.item_activity_medal_text;
      TextView itemActivityMedalText = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityMedalText == null) {
        break missingId;
      }

      return new WearMedalViewBinding((ConstraintLayout) rootView, clContent, itemActivityMedalIcon,
          itemActivityMedalRank, itemActivityMedalText);
    }
    // Names only the first missing child; the later ones are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
