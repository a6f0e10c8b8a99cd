/*
 * Holds typed references to the three child views of the item_ai_chorus_mode_double_avatar_widget
 * layout, whose root is a FrameLayout. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by ID in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that resource. When all three are found, it casts the
 * root and passes everything to the private constructor, so every public field of a returned
 * instance is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAiChorusModeDoubleAvatarWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView doubleModeMineAvatar;

  @NonNull
  public final AppCompatImageView doubleModeSelectIcon;

  @NonNull
  public final RoundCornerImageView doubleModeTailAvatar;

  private ItemAiChorusModeDoubleAvatarWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView doubleModeMineAvatar,
      @NonNull AppCompatImageView doubleModeSelectIcon,
      @NonNull RoundCornerImageView doubleModeTailAvatar) {
    this.rootView = rootView;
    this.doubleModeMineAvatar = doubleModeMineAvatar;
    this.doubleModeSelectIcon = doubleModeSelectIcon;
    this.doubleModeTailAvatar = doubleModeTailAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChorusModeDoubleAvatarWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChorusModeDoubleAvatarWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent forced to false even when the caller asked to
    // attach, so parent only supplies layout params here; attaching happens once, through addView
    // below.
    View root = inflater.inflate(R.layout.item_ai_chorus_mode_double_avatar_widget, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but dereferenced here, so calling with attachToParent
      // true requires a non-null parent or a NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChorusModeDoubleAvatarWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block and skips the return, landing on the error path below with id
    // still holding the ID whose lookup failed.
    missingId: {
      id = R.id.double_mode_mine_avatar;
      RoundCornerImageView doubleModeMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeMineAvatar == null) {
        break missingId;
      }

      id = R.id.double_mode_select_icon;
      AppCompatImageView doubleModeSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeSelectIcon == null) {
        break missingId;
      }

      id = R.id.double_mode_tail_avatar;
      RoundCornerImageView doubleModeTailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (doubleModeTailAvatar == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root class makes this cast throw
      // ClassCastException.
      return new ItemAiChorusModeDoubleAvatarWidgetBinding((FrameLayout) rootView,
          doubleModeMineAvatar, doubleModeSelectIcon, doubleModeTailAvatar);
    }
    // Turns the failing integer ID back into its resource name so the exception message tells
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
