/*
 * Binds a ConstraintLayout with five required children: a background typed as plain View, three
 * TextViews and a close ImageView. inflate may add the root to a parent and then calls bind. bind
 * resolves each child in order and stops at the first missing one with a NullPointerException
 * carrying its resource name. After a successful bind every final field is non-null.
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

public final class RequireChanceForQiHuaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast, and any view
   * class with this id satisfies the lookup.
   */
  @NonNull
  public final View requireChangeBg;

  @NonNull
  public final TextView requireChangeBtn;

  @NonNull
  public final ImageView requireChangeClose;

  @NonNull
  public final TextView requireChangeDesc;

  @NonNull
  public final TextView requireChangeTitle;

  private RequireChanceForQiHuaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View requireChangeBg, @NonNull TextView requireChangeBtn,
      @NonNull ImageView requireChangeClose, @NonNull TextView requireChangeDesc,
      @NonNull TextView requireChangeTitle) {
    this.rootView = rootView;
    this.requireChangeBg = requireChangeBg;
    this.requireChangeBtn = requireChangeBtn;
    this.requireChangeClose = requireChangeClose;
    this.requireChangeDesc = requireChangeDesc;
    this.requireChangeTitle = requireChangeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequireChanceForQiHuaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequireChanceForQiHuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated view as the root; adding it afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131560531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequireChanceForQiHuaBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bg, btn, close, desc, title. For example, with btn and title both absent, id
    // ends as R.id.require_change_btn and title is never searched.
    missingId: {
      id = R.id.require_change_bg;
      View requireChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (requireChangeBg == null) {
        break missingId;
      }

      id = R.id.require_change_btn;
      TextView requireChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (requireChangeBtn == null) {
        break missingId;
      }

      id = R.id.require_change_close;
      ImageView requireChangeClose = ViewBindings.findChildViewById(rootView, id);
      if (requireChangeClose == null) {
        break missingId;
      }

      id = R.id.require_change_desc;
      TextView requireChangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (requireChangeDesc == null) {
        break missingId;
      }

      id = R.id.require_change_title;
      TextView requireChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (requireChangeTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException for any other root type, after
      // all five children were found.
      return new RequireChanceForQiHuaBinding((ConstraintLayout) rootView, requireChangeBg,
          requireChangeBtn, requireChangeClose, requireChangeDesc, requireChangeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
