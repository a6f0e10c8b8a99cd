/*
 * Binds the fragment_sing_preview_mv layout, a NestedScrollView holding one RecyclerView and two
 * TextViews. inflate passes the built tree to bind, which checks the three ids in order and builds
 * the binding only when all are present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentSingPreviewMvBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView since bind casts the root to it; a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * It has no adapter or layout manager from this class, so the caller must set both before any
   * items appear.
   */
  @NonNull
  public final RecyclerView animationsLayout;

  @NonNull
  public final TextView mvPicTips;

  @NonNull
  public final TextView mvVipLayout;

  private FragmentSingPreviewMvBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView animationsLayout, @NonNull TextView mvPicTips,
      @NonNull TextView mvVipLayout) {
    this.rootView = rootView;
    this.animationsLayout = animationsLayout;
    this.mvPicTips = mvPicTips;
    this.mvVipLayout = mvVipLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingPreviewMvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingPreviewMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sing_preview_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingPreviewMvBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.animationsLayout;
      RecyclerView animationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationsLayout == null) {
        break missingId;
      }

      id = R.id.mv_pic_tips;
      TextView mvPicTips = ViewBindings.findChildViewById(rootView, id);
      if (mvPicTips == null) {
        break missingId;
      }

      id = R.id.mv_vip_layout;
      TextView mvVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvVipLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view, so every field is non-null.
      return new FragmentSingPreviewMvBinding((NestedScrollView) rootView, animationsLayout,
          mvPicTips, mvVipLayout);
    }
    // Example: if mv_vip_layout is absent, the first two lookups pass and the message ends with
    // :id/mv_vip_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
