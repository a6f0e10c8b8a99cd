/*
 * Binds the item_user_label_widget layout, whose root is the app's UserTagView, to its delete icon
 * and its text label. The inflate overloads end in bind, which looks up both children by id and
 * builds the holder only when both exist; otherwise it throws, naming the missing id.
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
import com.telmezo.android.renvolix.section.me.edit.labels.UserTagView;

public final class ItemUserLabelWidgetBinding implements ViewBinding {
  /**
   * Typed as UserTagView, so getRoot hands callers the custom root without a cast.
   */
  @NonNull
  private final UserTagView rootView;

  @NonNull
  public final ImageView labelDelete;

  @NonNull
  public final TextView labelText;

  private ItemUserLabelWidgetBinding(@NonNull UserTagView rootView,
      @NonNull ImageView labelDelete, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelDelete = labelDelete;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public UserTagView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLabelWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLabelWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_label_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLabelWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The delete icon is checked first, so if both children are missing the message names
    // label_delete.
    missingId: {
      id = R.id.label_delete;
      ImageView labelDelete = ViewBindings.findChildViewById(rootView, id);
      if (labelDelete == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The layout's root element must be a UserTagView or a subclass, or this cast fails.
      return new ItemUserLabelWidgetBinding((UserTagView) rootView, labelDelete, labelText);
    }
    // The failed lookup's id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
