/*
 * Binds R.layout.item_personal_level_up_detail, whose root is itself the one ImageView, so getRoot
 * and levelUpDetailIcon return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemPersonalLevelUpDetailBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView levelUpDetailIcon;

  private ItemPersonalLevelUpDetailBinding(@NonNull ImageView rootView,
      @NonNull ImageView levelUpDetailIcon) {
    this.rootView = rootView;
    this.levelUpDetailIcon = levelUpDetailIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalLevelUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalLevelUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_personal_level_up_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalLevelUpDetailBinding bind(@NonNull View rootView) {
    // Needed because no child lookup runs here: casting null succeeds, so without this check a
    // null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup, since the root is the icon; the cast throws ClassCastException if the layout
    // root is not an ImageView.
    ImageView levelUpDetailIcon = (ImageView) rootView;

    return new ItemPersonalLevelUpDetailBinding((ImageView) rootView, levelUpDetailIcon);
  }
}
