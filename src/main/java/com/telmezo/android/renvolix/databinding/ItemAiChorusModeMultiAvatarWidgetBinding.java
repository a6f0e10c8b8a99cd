/*
 * Binds the item_ai_chorus_mode_multi_avatar_widget layout, whose root is a ConstraintLayout, to
 * two typed fields. The inflate overloads inflate the layout, optionally add it to a parent, and
 * call bind, which finds both children by ID in order. A missing child ends bind with a
 * NullPointerException naming the ID, so any instance it returns has both fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAiChorusModeMultiAvatarWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView multiModeAvatar;

  @NonNull
  public final AppCompatImageView multiModeAvatarFollow;

  private ItemAiChorusModeMultiAvatarWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView multiModeAvatar,
      @NonNull AppCompatImageView multiModeAvatarFollow) {
    this.rootView = rootView;
    this.multiModeAvatar = multiModeAvatar;
    this.multiModeAvatarFollow = multiModeAvatarFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChorusModeMultiAvatarWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChorusModeMultiAvatarWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true it is added
    // below and must then be non-null.
    View root = inflater.inflate(R.layout.item_ai_chorus_mode_multi_avatar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChorusModeMultiAvatarWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it could not find,
    // which the error path below reports.
    missingId: {
      id = R.id.multi_mode_avatar;
      RoundCornerImageView multiModeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (multiModeAvatar == null) {
        break missingId;
      }

      id = R.id.multi_mode_avatar_follow;
      AppCompatImageView multiModeAvatarFollow = ViewBindings.findChildViewById(rootView, id);
      if (multiModeAvatarFollow == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; any other class makes this cast throw
      // ClassCastException.
      return new ItemAiChorusModeMultiAvatarWidgetBinding((ConstraintLayout) rootView,
          multiModeAvatar, multiModeAvatarFollow);
    }
    // The integer ID is converted to its resource name so the thrown message says which of the two
    // views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
