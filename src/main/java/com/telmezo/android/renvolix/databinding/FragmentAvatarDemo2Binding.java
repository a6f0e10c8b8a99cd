/*
 * Binds the fragment_avatar_demo2 layout. inflate builds the tree, and bind collects the root and
 * six child views into final fields. bind throws a NullPointerException naming the first id it
 * cannot find. The root itself is stored as avatarContainer, so that field and getRoot return the
 * same ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;

public final class FragmentAvatarDemo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnColor;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ZegoAvatarViewer zegoAvatarView;

  @NonNull
  public final Button zegoBtn;

  private FragmentAvatarDemo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull Button btnCamera,
      @NonNull Button btnColor, @NonNull Button btnGet, @NonNull ConstraintLayout clLayout,
      @NonNull ZegoAvatarViewer zegoAvatarView, @NonNull Button zegoBtn) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.btnCamera = btnCamera;
    this.btnColor = btnColor;
    this.btnGet = btnGet;
    this.clLayout = clLayout;
    this.zegoAvatarView = zegoAvatarView;
    this.zegoBtn = zegoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarDemo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarDemo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatar_demo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarDemo2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById only searches below the
      // root. A root of another type fails here with ClassCastException before any lookup runs.
      ConstraintLayout avatarContainer = (ConstraintLayout) rootView;

      // Lookups run in field order, so if both btn_color and zegoBtn are missing, only btn_color
      // is reported.
      id = R.id.btn_camera;
      Button btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_color;
      Button btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_get;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.zegoAvatarView;
      ZegoAvatarViewer zegoAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zegoAvatarView == null) {
        break missingId;
      }

      id = R.id.zegoBtn;
      Button zegoBtn = ViewBindings.findChildViewById(rootView, id);
      if (zegoBtn == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as avatarContainer.
      return new FragmentAvatarDemo2Binding((ConstraintLayout) rootView, avatarContainer, btnCamera,
          btnColor, btnGet, clLayout, zegoAvatarView, zegoBtn);
    }
    // Reached only through a break, with id holding the first missing resource in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
