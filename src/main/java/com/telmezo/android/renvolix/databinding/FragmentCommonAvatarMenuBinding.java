/*
 * Gives typed, final references to the fragment_common_avatar_menu layout: a FrameLayout root with
 * an AvatarParamAdjustView, an AvatarColorPickView, a RecyclerView, a plain View and a ViewPager2.
 * Both inflate methods lead to bind, which looks the five children up by ID below the root. It
 * builds the instance through the private constructor only when all five exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarColorPickView;
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarParamAdjustView;

public final class FragmentCommonAvatarMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast rather than searched for, so the
   * layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarParamAdjustView adjustView;

  @NonNull
  public final AvatarColorPickView colorPickView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 vpAvatar;

  private FragmentCommonAvatarMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarParamAdjustView adjustView, @NonNull AvatarColorPickView colorPickView,
      @NonNull RecyclerView rvMenu, @NonNull View viewLine, @NonNull ViewPager2 vpAvatar) {
    this.rootView = rootView;
    this.adjustView = adjustView;
    this.colorPickView = colorPickView;
    this.rvMenu = rvMenu;
    this.viewLine = viewLine;
    this.vpAvatar = vpAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonAvatarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from its layout width
    // and height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is done by addView below,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_common_avatar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonAvatarMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the order adjustView, colorPickView, rv_menu, view_line, vp_avatar. When
      // several are missing, this order decides which ID the error names.
      id = R.id.adjustView;
      AvatarParamAdjustView adjustView = ViewBindings.findChildViewById(rootView, id);
      if (adjustView == null) {
        break missingId;
      }

      id = R.id.colorPickView;
      AvatarColorPickView colorPickView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickView == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_avatar;
      ViewPager2 vpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vpAvatar == null) {
        break missingId;
      }

      return new FragmentCommonAvatarMenuBinding((FrameLayout) rootView, adjustView, colorPickView,
          rvMenu, viewLine, vpAvatar);
    }
    // A layout holding every child except vp_avatar passes four checks, and the message ends with
    // :id/vp_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
