/*
 * Turns the item_song_age_list layout into a typed holder: a FrameLayout row with a check image, a
 * text and a divider. The layout is inflated without attaching and optionally added to a parent.
 * bind then resolves age_check, age_text and divider, in that order, and either builds the binding
 * or throws naming the first missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSongAgeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ageCheck;

  @NonNull
  public final TextView ageText;

  /**
   * Held as a plain View, so the layout can change the divider's widget class without affecting
   * this binding.
   */
  @NonNull
  public final View divider;

  private ItemSongAgeListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ageCheck,
      @NonNull TextView ageText, @NonNull View divider) {
    this.rootView = rootView;
    this.ageCheck = ageCheck;
    this.ageText = ageText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongAgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongAgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here sets the root's layout params, while the parent.addView call below
    // decides whether the root is attached.
    View root = inflater.inflate(R.layout.item_song_age_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongAgeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When age_check is found but age_text is not, id equals R.id.age_text at the break. The
    // message then names age_text even if divider is also missing.
    missingId: {
      id = R.id.age_check;
      ImageView ageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ageCheck == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here; a root of another type whose three children are
      // found still throws ClassCastException.
      return new ItemSongAgeListBinding((FrameLayout) rootView, ageCheck, ageText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
