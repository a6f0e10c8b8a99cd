/*
 * Binds layout_beauty_other_layout_item_view, a LinearLayout holding a FrameLayout, a
 * RoundCornerImageView and a TextView, to typed fields. Both inflate overloads build the tree
 * without attaching and pass the root to bind. bind finds the three children in order and either
 * returns the binding or throws a NullPointerException naming the first absent ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutBeautyOtherLayoutItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBeautyIcon;

  /**
   * Looked up by its own ID anywhere below the root, independently of flBeautyIcon.
   */
  @NonNull
  public final RoundCornerImageView ivBeautyIcon;

  @NonNull
  public final TextView tvBeautyName;

  private LayoutBeautyOtherLayoutItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBeautyIcon, @NonNull RoundCornerImageView ivBeautyIcon,
      @NonNull TextView tvBeautyName) {
    this.rootView = rootView;
    this.flBeautyIcon = flBeautyIcon;
    this.ivBeautyIcon = ivBeautyIcon;
    this.tvBeautyName = tvBeautyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyOtherLayoutItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyOtherLayoutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's root. addView below attaches it
    // when asked and fails if the parent is null.
    View root = inflater.inflate(R.layout.layout_beauty_other_layout_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyOtherLayoutItemViewBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried so the failure path can name it; after a break it is the ID of the
    // missing view.
    int id;
    missingId: {
      id = R.id.fl_beauty_icon;
      FrameLayout flBeautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (flBeautyIcon == null) {
        break missingId;
      }

      id = R.id.iv_beauty_icon;
      RoundCornerImageView ivBeautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyIcon == null) {
        break missingId;
      }

      id = R.id.tv_beauty_name;
      TextView tvBeautyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given another view
      // type.
      return new LayoutBeautyOtherLayoutItemViewBinding((LinearLayout) rootView, flBeautyIcon, ivBeautyIcon, tvBeautyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
