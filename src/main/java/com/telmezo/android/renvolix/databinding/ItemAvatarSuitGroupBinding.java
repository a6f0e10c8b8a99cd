/*
 * Binds the item_avatar_suit_group layout to typed fields: a ConstraintLayout root, two text
 * views, a text button, a rounded-corner image, a plain image, a ProgressBar and a mask container,
 * all required. inflate builds the tree and delegates to bind. bind locates each of the seven
 * descendants by id and either returns the complete binding or throws NullPointerException naming
 * the first missing view. The fields are final and set once in the private constructor, so a
 * binding refers only to the views of the tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemAvatarSuitGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first; if it is absent, bind fails before checking any other view.
   */
  @NonNull
  public final TextView avatarClothesGroupProgressDesc;

  @NonNull
  public final TextView avatarClothesGroupProgressNum;

  @NonNull
  public final CftTextButton btnLottery;

  @NonNull
  public final RoundCornerImageView ivGroupCover;

  @NonNull
  public final ImageView ivShishi;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final CftFrameLayout viewMask;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument for null
   * first.
   */
  private ItemAvatarSuitGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarClothesGroupProgressDesc,
      @NonNull TextView avatarClothesGroupProgressNum, @NonNull CftTextButton btnLottery,
      @NonNull RoundCornerImageView ivGroupCover, @NonNull ImageView ivShishi,
      @NonNull ProgressBar progressView, @NonNull CftFrameLayout viewMask) {
    this.rootView = rootView;
    this.avatarClothesGroupProgressDesc = avatarClothesGroupProgressDesc;
    this.avatarClothesGroupProgressNum = avatarClothesGroupProgressNum;
    this.btnLottery = btnLottery;
    this.ivGroupCover = ivGroupCover;
    this.ivShishi = ivShishi;
    this.progressView = progressView;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSuitGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSuitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so bind receives the layout's root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_avatar_suit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSuitGroupBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only progress_view is missing, the first five lookups succeed, id is set to
    // R.id.progress_view, that lookup returns null, and control jumps past the return to the throw
    // with that id.
    missingId: {
      id = R.id.avatar_clothes_group_progress_desc;
      TextView avatarClothesGroupProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupProgressDesc == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_progress_num;
      TextView avatarClothesGroupProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupProgressNum == null) {
        break missingId;
      }

      id = R.id.btn_lottery;
      CftTextButton btnLottery = ViewBindings.findChildViewById(rootView, id);
      if (btnLottery == null) {
        break missingId;
      }

      id = R.id.iv_group_cover;
      RoundCornerImageView ivGroupCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCover == null) {
        break missingId;
      }

      id = R.id.iv_shishi;
      ImageView ivShishi = ViewBindings.findChildViewById(rootView, id);
      if (ivShishi == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.view_mask;
      CftFrameLayout viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when every descendant was found.
      return new ItemAvatarSuitGroupBinding((ConstraintLayout) rootView,
          avatarClothesGroupProgressDesc, avatarClothesGroupProgressNum, btnLottery, ivGroupCover,
          ivShishi, progressView, viewMask);
    }
    // Converts the id of the failed lookup into its resource name so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
