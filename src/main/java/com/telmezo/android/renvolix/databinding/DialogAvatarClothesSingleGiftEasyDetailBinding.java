/*
 * Binds the dialog_avatar_clothes_single_gift_easy_detail layout. bind finds five children by id
 * and uses the root itself as a sixth reference, then builds the holder through the private
 * constructor. The avatarClothesEggDetailRoot field and the private rootView field point at one
 * object, so getRoot and that field can be used interchangeably. inflate only creates the tree,
 * optionally attaches it, and then delegates to bind, which throws if any required child is
 * absent.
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

import com.telmezo.android.renvolix.R;

public final class DialogAvatarClothesSingleGiftEasyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarClothesEggDetailOk;

  /**
   * Never looked up by id: bind assigns the root view here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout avatarClothesEggDetailRoot;

  @NonNull
  public final ConstraintLayout avatarClothesSingleGiftEasyDetailContainer;

  @NonNull
  public final View avatarClothesSingleGiftEasyDetailImgBg;

  @NonNull
  public final ImageView avatarClothesSingleGiftEasyDetailImgIcon;

  @NonNull
  public final TextView avatarClothesSingleGiftEasyDetailTitle;

  /**
   * Private; the first and third arguments are the same root object when called from bind.
   */
  private DialogAvatarClothesSingleGiftEasyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarClothesEggDetailOk,
      @NonNull ConstraintLayout avatarClothesEggDetailRoot,
      @NonNull ConstraintLayout avatarClothesSingleGiftEasyDetailContainer,
      @NonNull View avatarClothesSingleGiftEasyDetailImgBg,
      @NonNull ImageView avatarClothesSingleGiftEasyDetailImgIcon,
      @NonNull TextView avatarClothesSingleGiftEasyDetailTitle) {
    this.rootView = rootView;
    this.avatarClothesEggDetailOk = avatarClothesEggDetailOk;
    this.avatarClothesEggDetailRoot = avatarClothesEggDetailRoot;
    this.avatarClothesSingleGiftEasyDetailContainer = avatarClothesSingleGiftEasyDetailContainer;
    this.avatarClothesSingleGiftEasyDetailImgBg = avatarClothesSingleGiftEasyDetailImgBg;
    this.avatarClothesSingleGiftEasyDetailImgIcon = avatarClothesSingleGiftEasyDetailImgIcon;
    this.avatarClothesSingleGiftEasyDetailTitle = avatarClothesSingleGiftEasyDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarClothesSingleGiftEasyDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false mean the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarClothesSingleGiftEasyDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; the parent only supplies layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_avatar_clothes_single_gift_easy_detail, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarClothesSingleGiftEasyDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so at any break it names the child that was just found
    // to be missing.
    missingId: {
      id = R.id.avatar_clothes_egg_detail_ok;
      TextView avatarClothesEggDetailOk = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesEggDetailOk == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException after the ok button is found but before the container
      // is searched.
      ConstraintLayout avatarClothesEggDetailRoot = (ConstraintLayout) rootView;

      id = R.id.avatar_clothes_single_gift_easy_detail_container;
      ConstraintLayout avatarClothesSingleGiftEasyDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSingleGiftEasyDetailContainer == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_single_gift_easy_detail_img_bg;
      View avatarClothesSingleGiftEasyDetailImgBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSingleGiftEasyDetailImgBg == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_single_gift_easy_detail_img_icon;
      ImageView avatarClothesSingleGiftEasyDetailImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSingleGiftEasyDetailImgIcon == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_single_gift_easy_detail_title;
      TextView avatarClothesSingleGiftEasyDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSingleGiftEasyDetailTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; this is the same object as
      // avatarClothesEggDetailRoot.
      return new DialogAvatarClothesSingleGiftEasyDetailBinding((ConstraintLayout) rootView,
          avatarClothesEggDetailOk, avatarClothesEggDetailRoot,
          avatarClothesSingleGiftEasyDetailContainer, avatarClothesSingleGiftEasyDetailImgBg,
          avatarClothesSingleGiftEasyDetailImgIcon, avatarClothesSingleGiftEasyDetailTitle);
    }
    // Reached only from a break; the resolved package:type/entry name makes the message identify
    // the missing child directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
