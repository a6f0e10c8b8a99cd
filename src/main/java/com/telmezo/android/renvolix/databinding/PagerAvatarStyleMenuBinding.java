/*
 * Binds pager_avatar_style_menu: a FrameLayout root with a LinearLayout, an AvatarStyleSelectView
 * and a TextView. inflate builds the tree from the layout and hands it to bind. bind finds the
 * three children by id and only then casts the root. A child that cannot be found turns into a
 * NullPointerException carrying its resource name.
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
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarStyleSelectView;

public final class PagerAvatarStyleMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up through R.id.ll_empty and required like the others, so the layout must contain it
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout llEmpty;

  /**
   * The field is named after its id, skin_color_select_view, while its type is
   * AvatarStyleSelectView; the lookup casts to that type at assignment.
   */
  @NonNull
  public final AvatarStyleSelectView skinColorSelectView;

  @NonNull
  public final TextView tvJumpMall;

  private PagerAvatarStyleMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull AvatarStyleSelectView skinColorSelectView,
      @NonNull TextView tvJumpMall) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.skinColorSelectView = skinColorSelectView;
    this.tvJumpMall = tvJumpMall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAvatarStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAvatarStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; parent, if given, supplies
    // LayoutParams, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pager_avatar_style_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAvatarStyleMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Order is ll_empty, skin_color_select_view, tv_jump_mall. For example, a missing
    // skin_color_select_view leaves id at that value, the error names it, and tv_jump_mall is not
    // searched.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.skin_color_select_view;
      AvatarStyleSelectView skinColorSelectView = ViewBindings.findChildViewById(rootView, id);
      if (skinColorSelectView == null) {
        break missingId;
      }

      id = R.id.tv_jump_mall;
      TextView tvJumpMall = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpMall == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all three children exist; another root type
      // throws ClassCastException.
      return new PagerAvatarStyleMenuBinding((FrameLayout) rootView, llEmpty, skinColorSelectView,
          tvJumpMall);
    }
    // The thrown message holds the resource name of the id that was being looked up when the
    // search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
