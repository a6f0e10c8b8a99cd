/*
 * Binds the activity_lounge_select_member layout, whose root must be a ConstraintLayout, to ten
 * typed views, among them two FrameLayout containers, a RecyclerView and a toolbar with back and
 * title views. inflate builds the tree from the layout and passes its root to bind. bind looks up
 * each id in a fixed order, stops at the first one not found and throws with its resource name,
 * and otherwise hands all views to the private constructor. Every field of a returned instance is
 * therefore non-null and lies in the tree returned by getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityLoungeSelectMemberBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout so getRoot can return it without a cast; it is the same view passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomBg and divider are held as plain View, so a view of any class with those ids passes the
   * lookup.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View divider;

  /**
   * fragmentContainer and searchContainer are separate FrameLayouts found by their own ids;
   * nothing here puts content into either.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * Only the reference is bound; nothing here sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView selectedUsers;

  @NonNull
  public final FrameLayout toolbar;

  /**
   * Declared as AppCompatImageView, unlike the ImageView back views in the other bindings, so the
   * toolbar_back view in this layout must be an AppCompatImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private and unchecked; bind is its only caller and passes each view only after its null check.
   */
  private ActivityLoungeSelectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull TextView confirmBtn, @NonNull View divider,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView searchBtn,
      @NonNull FrameLayout searchContainer, @NonNull RecyclerView selectedUsers,
      @NonNull FrameLayout toolbar, @NonNull AppCompatImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.searchBtn = searchBtn;
    this.searchContainer = searchContainer;
    this.selectedUsers = selectedUsers;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoungeSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoungeSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflated root is returned rather than parent; parent, when given,
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_lounge_select_member, parent, false);
    // parent must be non-null if attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoungeSelectMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in the order below, and only the first missing id is reported; a layout
    // lacking both confirm_btn and search_btn fails naming confirm_btn.
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.selected_users;
      RecyclerView selectedUsers = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsers == null) {
        break missingId;
      }

      // The lookup searches only under this rootView, so a view with the same toolbar id in
      // another layout cannot satisfy it.
      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all ten views are found; the cast requires a ConstraintLayout root,
      // otherwise a ClassCastException escapes instead of the missing-view error.
      return new ActivityLoungeSelectMemberBinding((ConstraintLayout) rootView, bottomBg, confirmBtn,
          divider, fragmentContainer, searchBtn, searchContainer, selectedUsers, toolbar,
          toolbarBack, toolbarTitle);
    }
    // Reached only through a break; the id from the failed step becomes a full resource name, for
    // example one ending in id/divider, for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
