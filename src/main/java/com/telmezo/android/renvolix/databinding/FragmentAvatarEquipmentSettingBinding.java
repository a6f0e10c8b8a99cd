/*
 * Gives typed, non-null references to the views of the avatar equipment setting layout so callers
 * avoid repeated id lookups. inflate builds the tree from
 * R.layout.fragment_avatar_equipment_setting and passes it to bind. bind finds each required child
 * by id in a fixed order and only then calls the private constructor. A missing view makes bind
 * throw, naming the id, so a returned instance has every field set. The root is not looked up but
 * cast to ConstraintLayout and exposed through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentAvatarEquipmentSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; unlike the children it is not
   * looked up, only cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's RoundCornerImageView, so a view of another class at this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundCornerImageView equipmentSettingActivityBanner;

  @NonNull
  public final ImageView equipmentSettingAvatarBg;

  @NonNull
  public final TextView equipmentSettingChip;

  @NonNull
  public final TextView equipmentSettingChipNum;

  @NonNull
  public final ImageView equipmentSettingClose;

  @NonNull
  public final FrameLayout equipmentSettingContainer;

  /**
   * Declared as plain View, so bind accepts any view class at this id and callers get only View
   * methods without casting.
   */
  @NonNull
  public final View equipmentSettingContainerMask;

  /**
   * Holds the ViewStub placeholder itself; once the stub is inflated it removes itself from the
   * tree, and this field still points at the detached stub, not the inflated content.
   */
  @NonNull
  public final ViewStub equipmentSettingGiftStub;

  @NonNull
  public final View equipmentSettingHomeBg;

  @NonNull
  public final TextView equipmentSettingMall;

  @NonNull
  public final TextView equipmentSettingMallTag;

  @NonNull
  public final ImageView equipmentSettingReset;

  @NonNull
  public final TextView equipmentSettingSelf;

  @NonNull
  public final View viewBack;

  /**
   * Private so only bind, after checking every argument, can create instances; it only stores the
   * references.
   */
  private FragmentAvatarEquipmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView equipmentSettingActivityBanner,
      @NonNull ImageView equipmentSettingAvatarBg, @NonNull TextView equipmentSettingChip,
      @NonNull TextView equipmentSettingChipNum, @NonNull ImageView equipmentSettingClose,
      @NonNull FrameLayout equipmentSettingContainer, @NonNull View equipmentSettingContainerMask,
      @NonNull ViewStub equipmentSettingGiftStub, @NonNull View equipmentSettingHomeBg,
      @NonNull TextView equipmentSettingMall, @NonNull TextView equipmentSettingMallTag,
      @NonNull ImageView equipmentSettingReset, @NonNull TextView equipmentSettingSelf,
      @NonNull View viewBack) {
    this.rootView = rootView;
    this.equipmentSettingActivityBanner = equipmentSettingActivityBanner;
    this.equipmentSettingAvatarBg = equipmentSettingAvatarBg;
    this.equipmentSettingChip = equipmentSettingChip;
    this.equipmentSettingChipNum = equipmentSettingChipNum;
    this.equipmentSettingClose = equipmentSettingClose;
    this.equipmentSettingContainer = equipmentSettingContainer;
    this.equipmentSettingContainerMask = equipmentSettingContainerMask;
    this.equipmentSettingGiftStub = equipmentSettingGiftStub;
    this.equipmentSettingHomeBg = equipmentSettingHomeBg;
    this.equipmentSettingMall = equipmentSettingMall;
    this.equipmentSettingMallTag = equipmentSettingMallTag;
    this.equipmentSettingReset = equipmentSettingReset;
    this.equipmentSettingSelf = equipmentSettingSelf;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentAvatarEquipmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarEquipmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attachToRoot stays false and attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_avatar_equipment_setting, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind, so a
    // failed lookup still leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarEquipmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw with id holding the failing id; if
    // equipment_setting_mall were missing, the earlier lookups succeed and the error names that id
    // even if later views are absent too.
    missingId: {
      id = R.id.equipment_setting_activity_banner;
      RoundCornerImageView equipmentSettingActivityBanner = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingActivityBanner == null) {
        break missingId;
      }

      id = R.id.equipment_setting_avatar_bg;
      ImageView equipmentSettingAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingAvatarBg == null) {
        break missingId;
      }

      id = R.id.equipment_setting_chip;
      TextView equipmentSettingChip = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingChip == null) {
        break missingId;
      }

      id = R.id.equipment_setting_chip_num;
      TextView equipmentSettingChipNum = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingChipNum == null) {
        break missingId;
      }

      id = R.id.equipment_setting_close;
      ImageView equipmentSettingClose = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingClose == null) {
        break missingId;
      }

      id = R.id.equipment_setting_container;
      FrameLayout equipmentSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingContainer == null) {
        break missingId;
      }

      id = R.id.equipment_setting_container_mask;
      View equipmentSettingContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingContainerMask == null) {
        break missingId;
      }

      id = R.id.equipment_setting_gift_stub;
      ViewStub equipmentSettingGiftStub = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingGiftStub == null) {
        break missingId;
      }

      id = R.id.equipment_setting_home_bg;
      View equipmentSettingHomeBg = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingHomeBg == null) {
        break missingId;
      }

      id = R.id.equipment_setting_mall;
      TextView equipmentSettingMall = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingMall == null) {
        break missingId;
      }

      id = R.id.equipment_setting_mall_tag;
      TextView equipmentSettingMallTag = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingMallTag == null) {
        break missingId;
      }

      id = R.id.equipment_setting_reset;
      ImageView equipmentSettingReset = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingReset == null) {
        break missingId;
      }

      id = R.id.equipment_setting_self;
      TextView equipmentSettingSelf = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSettingSelf == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root of another type throws
      // ClassCastException here rather than NullPointerException.
      return new FragmentAvatarEquipmentSettingBinding((ConstraintLayout) rootView,
          equipmentSettingActivityBanner, equipmentSettingAvatarBg, equipmentSettingChip,
          equipmentSettingChipNum, equipmentSettingClose, equipmentSettingContainer,
          equipmentSettingContainerMask, equipmentSettingGiftStub, equipmentSettingHomeBg,
          equipmentSettingMall, equipmentSettingMallTag, equipmentSettingReset,
          equipmentSettingSelf, viewBack);
    }
    // Converts the numeric id to its package:id/entry name for the message; an id that cannot be
    // resolved throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
