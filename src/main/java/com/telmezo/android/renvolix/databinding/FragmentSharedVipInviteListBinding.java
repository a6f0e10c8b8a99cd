/*
 * Inflates or wraps the fragment_shared_vip_invite_list layout and exposes its FrameLayout root
 * with a back ImageView and a RecyclerView for the list. inflate inflates without attaching, adds
 * the root to the parent by hand when asked, and passes it to bind. bind looks up the two views in
 * order and throws a NullPointerException naming the first missing id, so a returned binding holds
 * both.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for fragment_shared_vip_invite_list: one field for each view with an id.
 */
public final class FragmentSharedVipInviteListBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after casting it to FrameLayout; another root type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView sharedVipInviteListRecycler;

  /**
   * Only bind calls this, after both lookups have returned views.
   */
  private FragmentSharedVipInviteListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView sharedVipInviteListRecycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.sharedVipInviteListRecycler = sharedVipInviteListRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedVipInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedVipInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached to get the root itself; attaching is done afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_shared_vip_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedVipInviteListBinding bind(@NonNull View rootView) {
    // btn_back is looked up first, so if both views are missing the message names btn_back.
    ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
    if (btnBack == null) {
      // The full resource name from getResourceName makes the missing id readable in a crash log.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btn_back)));
    }
    RecyclerView sharedVipInviteListRecycler = ViewBindings.findChildViewById(rootView, R.id.shared_vip_invite_list_recycler);
    if (sharedVipInviteListRecycler == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.shared_vip_invite_list_recycler)));
    }
    // The cast to FrameLayout comes only after both lookups, so a missing view is reported before
    // a wrong root type.
    return new FragmentSharedVipInviteListBinding((FrameLayout) rootView, btnBack,
        sharedVipInviteListRecycler);
  }
}
