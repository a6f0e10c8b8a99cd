/*
 * Binds a ConstraintLayout-rooted layout holding an AvatarView, an ImageView, a divider View, a
 * TextView and a UserMarkWidgetViewGroup. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves each child by id in field order and throws, naming the first id it
 * cannot find. The root is exposed twice, through getRoot and through the public rootView field,
 * and both refer to the same object.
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

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.basic.R;

public final class ItemGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AvatarView itemMessageContentAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineDivider;

  /**
   * Same object as rootView_. It is set from the cast root inside bind, so callers may use either.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGreet;

  @NonNull
  public final UserMarkWidgetViewGroup tvName;

  private ItemGreetingBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AvatarView itemMessageContentAvatar, @NonNull ImageView ivIcon,
      @NonNull View lineDivider, @NonNull ConstraintLayout rootView, @NonNull TextView tvGreet,
      @NonNull UserMarkWidgetViewGroup tvName) {
    this.rootView_ = rootView_;
    this.itemMessageContentAvatar = itemMessageContentAvatar;
    this.ivIcon = ivIcon;
    this.lineDivider = lineDivider;
    this.rootView = rootView;
    this.tvGreet = tvGreet;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is its own root and not parent,
    // while parent still sets its layout params. addView then attaches it when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(2131559604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreetingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131366443;
      AvatarView itemMessageContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentAvatar == null) {
        break missingId;
      }

      id = 2131367105;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131367624;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even if later children are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131373333;
      TextView tvGreet = ViewBindings.findChildViewById(rootView, id);
      if (tvGreet == null) {
        break missingId;
      }

      // This id comes from com.telmezo.basic.R, so the layout must use the id declared there.
      id = R.id.tv_name;
      UserMarkWidgetViewGroup tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The first argument and the local root are the same view, filling rootView_ and rootView.
      return new ItemGreetingBinding((ConstraintLayout) rootView, itemMessageContentAvatar, ivIcon,
          lineDivider, root, tvGreet, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
