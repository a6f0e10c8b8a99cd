/*
 * Binds the item_user_level_widget layout, whose root is the app's UserLevelLabelWidget, to its
 * level icon, a GradientTextView rank and a plain text label. The inflate overloads inflate the
 * layout and call bind, which resolves the three children in order and builds the holder only if
 * all are found, otherwise throwing with the missing id's name.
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
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.UserLevelLabelWidget;

public final class ItemUserLevelWidgetBinding implements ViewBinding {
  /**
   * Typed as UserLevelLabelWidget, so getRoot exposes the custom root directly.
   */
  @NonNull
  private final UserLevelLabelWidget rootView;

  @NonNull
  public final ImageView levelIcon;

  /**
   * A GradientTextView rather than a plain TextView, so level_rank must be declared as that class
   * in the layout.
   */
  @NonNull
  public final GradientTextView levelRank;

  @NonNull
  public final TextView levelText;

  private ItemUserLevelWidgetBinding(@NonNull UserLevelLabelWidget rootView,
      @NonNull ImageView levelIcon, @NonNull GradientTextView levelRank,
      @NonNull TextView levelText) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.levelRank = levelRank;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public UserLevelLabelWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLevelWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLevelWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_level_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLevelWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_rank;
      // The generic lookup casts to GradientTextView; a plain TextView with this id fails with
      // ClassCastException instead of reaching the null check.
      GradientTextView levelRank = ViewBindings.findChildViewById(rootView, id);
      if (levelRank == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // The layout's root element must be a UserLevelLabelWidget or a subclass, or this cast
      // fails.
      return new ItemUserLevelWidgetBinding((UserLevelLabelWidget) rootView, levelIcon, levelRank,
          levelText);
    }
    // getResourceName turns the id kept from the failed lookup into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
