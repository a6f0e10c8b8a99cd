/*
 * Binds the view_avatar_style_select layout, whose only view is a RecyclerView root, so the
 * binding needs no child lookups. Both inflate overloads end in bind, which casts the root and
 * exposes it twice, as getRoot and as rvAvatarStyle.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ViewAvatarStyleSelectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAvatarStyle;

  private ViewAvatarStyleSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAvatarStyle) {
    this.rootView = rootView;
    this.rvAvatarStyle = rvAvatarStyle;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarStyleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params and leaves
    // attachment to the check below. That check needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_avatar_style_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarStyleSelectBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is reported directly as
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is itself the list, so rvAvatarStyle and rootView are the same object; a
    // root of any other type throws ClassCastException.
    RecyclerView rvAvatarStyle = (RecyclerView) rootView;

    return new ViewAvatarStyleSelectBinding((RecyclerView) rootView, rvAvatarStyle);
  }
}
