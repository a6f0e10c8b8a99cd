/*
 * Binds the item_live_danmu_view tree, giving typed access to its background image, text view and
 * avatar image under a ConstraintLayout root. inflate builds the tree and calls bind; bind looks
 * up the three children in order and throws, naming the first missing one, instead of returning a
 * partial instance.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveDanmuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView danmuBg;

  @NonNull
  public final TextView danmuContent;

  @NonNull
  public final ImageView danmuUserAvatar;

  private ItemLiveDanmuViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView danmuBg,
      @NonNull TextView danmuContent, @NonNull ImageView danmuUserAvatar) {
    this.rootView = rootView;
    this.danmuBg = danmuBg;
    this.danmuContent = danmuContent;
    this.danmuUserAvatar = danmuUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView below does that, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveDanmuViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this block leaves id on the absent
    // view; with danmu_bg present but danmu_content missing, the message names danmu_content and
    // danmu_user_avatar is not searched.
    missingId: {
      id = R.id.danmu_bg;
      ImageView danmuBg = ViewBindings.findChildViewById(rootView, id);
      if (danmuBg == null) {
        break missingId;
      }

      id = R.id.danmu_content;
      TextView danmuContent = ViewBindings.findChildViewById(rootView, id);
      if (danmuContent == null) {
        break missingId;
      }

      id = R.id.danmu_user_avatar;
      ImageView danmuUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (danmuUserAvatar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type fails here with
      // ClassCastException.
      return new ItemLiveDanmuViewBinding((ConstraintLayout) rootView, danmuBg, danmuContent,
          danmuUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
