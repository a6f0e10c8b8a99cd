/*
 * Binds the five child views of the chip-detail dialog layout to typed fields, reached through
 * either inflate overload or by calling bind directly. bind walks the ids in a fixed order inside
 * a labeled block. The first missing view breaks out of the block, and the code after it turns the
 * id being tried into a NullPointerException message, so any returned instance has every field
 * set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds the five views of dialog_avatar_clothes_chip_detail, found once at bind time. All fields
 * are non-null in a built instance.
 */
public final class DialogAvatarClothesChipDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View avatarClothesChipDetailCancel;

  @NonNull
  public final View avatarClothesChipDetailConfirm;

  @NonNull
  public final ImageView avatarClothesChipDetailIcon;

  @NonNull
  public final RecyclerView avatarClothesChipDetailRecycler;

  @NonNull
  public final TextView avatarClothesChipDetailTitle;

  /**
   * Private and called only from bind after all five lookups have succeeded; the first two
   * parameters are both View, so swapping the cancel and confirm arguments would compile without
   * complaint.
   */
  private DialogAvatarClothesChipDetailBinding(@NonNull FrameLayout rootView,
      @NonNull View avatarClothesChipDetailCancel, @NonNull View avatarClothesChipDetailConfirm,
      @NonNull ImageView avatarClothesChipDetailIcon,
      @NonNull RecyclerView avatarClothesChipDetailRecycler,
      @NonNull TextView avatarClothesChipDetailTitle) {
    this.rootView = rootView;
    this.avatarClothesChipDetailCancel = avatarClothesChipDetailCancel;
    this.avatarClothesChipDetailConfirm = avatarClothesChipDetailConfirm;
    this.avatarClothesChipDetailIcon = avatarClothesChipDetailIcon;
    this.avatarClothesChipDetailRecycler = avatarClothesChipDetailRecycler;
    this.avatarClothesChipDetailTitle = avatarClothesChipDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarClothesChipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws; the inflater receives
   * parent even when not attaching, so it can build matching layout parameters.
   */
  @NonNull
  public static DialogAvatarClothesChipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root rather than parent; attaching
    // is done by hand on the next line.
    View root = inflater.inflate(R.layout.dialog_avatar_clothes_chip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarClothesChipDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is reassigned before each lookup, so after a
    // break it names the missing view; if only the recycler is absent, id equals
    // R.id.avatar_clothes_chip_detail_recycler when control leaves the block.
    int id;
    // A break jumps past the return to the throw after the block; the block cannot finish normally
    // because it ends in a return.
    missingId: {
      id = R.id.avatar_clothes_chip_detail_cancel;
      View avatarClothesChipDetailCancel = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailCancel == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_chip_detail_confirm;
      View avatarClothesChipDetailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailConfirm == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_chip_detail_icon;
      ImageView avatarClothesChipDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailIcon == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_chip_detail_recycler;
      RecyclerView avatarClothesChipDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_chip_detail_title;
      TextView avatarClothesChipDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesChipDetailTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the FrameLayout cast comes last, so a
      // root of another type fails here with ClassCastException rather than the missing-view
      // error.
      return new DialogAvatarClothesChipDetailBinding((FrameLayout) rootView,
          avatarClothesChipDetailCancel, avatarClothesChipDetailConfirm,
          avatarClothesChipDetailIcon, avatarClothesChipDetailRecycler,
          avatarClothesChipDetailTitle);
    }
    // Runs only after a break, when id holds the resource id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
