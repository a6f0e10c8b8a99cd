/*
 * Gives typed access to the views of the Christmas carriage drop gift container layout: a root
 * ConstraintLayout and nineteen children. The children are four numbered gift slots, each holding
 * an avatar ImageView, an icon ImageView, a Group and a Layer, plus three Guidelines. Both inflate
 * methods end in bind, and bind is the only caller of the private constructor, so every binding
 * comes from a root whose children were all found. bind looks the children up one by one in a
 * fixed order and stops at the first missing one, throwing a NullPointerException that names its
 * resource id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds final references set once at construction and never looked up again, so the fields keep
 * pointing at the views found at bind time for the life of the object.
 */
public final class LayoutRoomChristmasCarriageDropGiftContainerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Slot 1 of four; slots 2 to 4 repeat the same avatar, Group, icon and Layer pattern, and each
   * field matches the R.id carrying the same slot number.
   */
  @NonNull
  public final ImageView christmasCarriageDropGift1Avatar;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call can
   * show or hide a set of views together.
   */
  @NonNull
  public final Group christmasCarriageDropGift1Group;

  @NonNull
  public final ImageView christmasCarriageDropGift1Icon;

  /**
   * A ConstraintLayout Layer applies its rotation, scale and translation to the views it
   * references, so they can be moved or animated as one.
   */
  @NonNull
  public final Layer christmasCarriageDropGift1Layer;

  @NonNull
  public final ImageView christmasCarriageDropGift2Avatar;

  @NonNull
  public final Group christmasCarriageDropGift2Group;

  @NonNull
  public final ImageView christmasCarriageDropGift2Icon;

  @NonNull
  public final Layer christmasCarriageDropGift2Layer;

  @NonNull
  public final ImageView christmasCarriageDropGift3Avatar;

  @NonNull
  public final Group christmasCarriageDropGift3Group;

  @NonNull
  public final ImageView christmasCarriageDropGift3Icon;

  @NonNull
  public final Layer christmasCarriageDropGift3Layer;

  @NonNull
  public final ImageView christmasCarriageDropGift4Avatar;

  @NonNull
  public final Group christmasCarriageDropGift4Group;

  @NonNull
  public final ImageView christmasCarriageDropGift4Icon;

  @NonNull
  public final Layer christmasCarriageDropGift4Layer;

  /**
   * Guidelines are not drawn and only serve as anchors for constraints, yet bind still requires
   * them: a layout without them fails like any other missing child.
   */
  @NonNull
  public final Guideline christmasCarriageDropGiftGuideline1;

  @NonNull
  public final Guideline christmasCarriageDropGiftGuideline2;

  @NonNull
  public final Guideline christmasCarriageDropGiftGuideline3;

  /**
   * Private so that instances come only from bind, which passes in views it has already checked
   * for null; the constructor itself only stores them.
   */
  private LayoutRoomChristmasCarriageDropGiftContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView christmasCarriageDropGift1Avatar, @NonNull Group christmasCarriageDropGift1Group,
      @NonNull ImageView christmasCarriageDropGift1Icon, @NonNull Layer christmasCarriageDropGift1Layer,
      @NonNull ImageView christmasCarriageDropGift2Avatar, @NonNull Group christmasCarriageDropGift2Group,
      @NonNull ImageView christmasCarriageDropGift2Icon, @NonNull Layer christmasCarriageDropGift2Layer,
      @NonNull ImageView christmasCarriageDropGift3Avatar, @NonNull Group christmasCarriageDropGift3Group,
      @NonNull ImageView christmasCarriageDropGift3Icon, @NonNull Layer christmasCarriageDropGift3Layer,
      @NonNull ImageView christmasCarriageDropGift4Avatar, @NonNull Group christmasCarriageDropGift4Group,
      @NonNull ImageView christmasCarriageDropGift4Icon, @NonNull Layer christmasCarriageDropGift4Layer,
      @NonNull Guideline christmasCarriageDropGiftGuideline1,
      @NonNull Guideline christmasCarriageDropGiftGuideline2,
      @NonNull Guideline christmasCarriageDropGiftGuideline3) {
    this.rootView = rootView;
    this.christmasCarriageDropGift1Avatar = christmasCarriageDropGift1Avatar;
    this.christmasCarriageDropGift1Group = christmasCarriageDropGift1Group;
    this.christmasCarriageDropGift1Icon = christmasCarriageDropGift1Icon;
    this.christmasCarriageDropGift1Layer = christmasCarriageDropGift1Layer;
    this.christmasCarriageDropGift2Avatar = christmasCarriageDropGift2Avatar;
    this.christmasCarriageDropGift2Group = christmasCarriageDropGift2Group;
    this.christmasCarriageDropGift2Icon = christmasCarriageDropGift2Icon;
    this.christmasCarriageDropGift2Layer = christmasCarriageDropGift2Layer;
    this.christmasCarriageDropGift3Avatar = christmasCarriageDropGift3Avatar;
    this.christmasCarriageDropGift3Group = christmasCarriageDropGift3Group;
    this.christmasCarriageDropGift3Icon = christmasCarriageDropGift3Icon;
    this.christmasCarriageDropGift3Layer = christmasCarriageDropGift3Layer;
    this.christmasCarriageDropGift4Avatar = christmasCarriageDropGift4Avatar;
    this.christmasCarriageDropGift4Group = christmasCarriageDropGift4Group;
    this.christmasCarriageDropGift4Icon = christmasCarriageDropGift4Icon;
    this.christmasCarriageDropGift4Layer = christmasCarriageDropGift4Layer;
    this.christmasCarriageDropGiftGuideline1 = christmasCarriageDropGiftGuideline1;
    this.christmasCarriageDropGiftGuideline2 = christmasCarriageDropGiftGuideline2;
    this.christmasCarriageDropGiftGuideline3 = christmasCarriageDropGiftGuideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is not attached anywhere,
   * so the caller must add it itself.
   */
  @NonNull
  public static LayoutRoomChristmasCarriageDropGiftContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomChristmasCarriageDropGiftContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // for that parent while leaving the actual adding to the next step.
    View root = inflater.inflate(R.layout.layout_room_christmas_carriage_drop_gift_container, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view already added to parent above still goes through bind, so a layout missing a child
    // throws after it has been added.
    return bind(root);
  }

  @NonNull
  public static LayoutRoomChristmasCarriageDropGiftContainerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code after the block can name it.
    int id;
    // Each lookup that returns null breaks out of this block and skips the return, falling through
    // to the throw; the return is reached only when all nineteen lookups succeed.
    missingId: {
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. The order of these lookups decides which id is reported when several are absent.
      // For example, if only the gift 3 layer were missing, the eleven lookups before it succeed,
      // id holds R.id.christmas_carriage_drop_gift_3_layer at the break, and the message ends with
      // christmas_carriage_drop_gift_3_layer.
      id = R.id.christmas_carriage_drop_gift_1_avatar;
      ImageView christmasCarriageDropGift1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift1Avatar == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_1_group;
      Group christmasCarriageDropGift1Group = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift1Group == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_1_icon;
      ImageView christmasCarriageDropGift1Icon = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift1Icon == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_1_layer;
      Layer christmasCarriageDropGift1Layer = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift1Layer == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_2_avatar;
      ImageView christmasCarriageDropGift2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift2Avatar == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_2_group;
      Group christmasCarriageDropGift2Group = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift2Group == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_2_icon;
      ImageView christmasCarriageDropGift2Icon = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift2Icon == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_2_layer;
      Layer christmasCarriageDropGift2Layer = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift2Layer == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_3_avatar;
      ImageView christmasCarriageDropGift3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift3Avatar == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_3_group;
      Group christmasCarriageDropGift3Group = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift3Group == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_3_icon;
      ImageView christmasCarriageDropGift3Icon = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift3Icon == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_3_layer;
      Layer christmasCarriageDropGift3Layer = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift3Layer == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_4_avatar;
      ImageView christmasCarriageDropGift4Avatar = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift4Avatar == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_4_group;
      Group christmasCarriageDropGift4Group = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift4Group == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_4_icon;
      ImageView christmasCarriageDropGift4Icon = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift4Icon == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_4_layer;
      Layer christmasCarriageDropGift4Layer = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGift4Layer == null) {
        break missingId;
      }

      // The three Guidelines are checked last, after all sixteen slot views.
      id = R.id.christmas_carriage_drop_gift_guideline_1;
      Guideline christmasCarriageDropGiftGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGiftGuideline1 == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_guideline_2;
      Guideline christmasCarriageDropGiftGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGiftGuideline2 == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_guideline_3;
      Guideline christmasCarriageDropGiftGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGiftGuideline3 == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root type raises
      // ClassCastException here even when all nineteen children were found.
      return new LayoutRoomChristmasCarriageDropGiftContainerBinding((ConstraintLayout) rootView,
          christmasCarriageDropGift1Avatar, christmasCarriageDropGift1Group,
          christmasCarriageDropGift1Icon, christmasCarriageDropGift1Layer,
          christmasCarriageDropGift2Avatar, christmasCarriageDropGift2Group,
          christmasCarriageDropGift2Icon, christmasCarriageDropGift2Layer,
          christmasCarriageDropGift3Avatar, christmasCarriageDropGift3Group,
          christmasCarriageDropGift3Icon, christmasCarriageDropGift3Layer,
          christmasCarriageDropGift4Avatar, christmasCarriageDropGift4Group,
          christmasCarriageDropGift4Icon, christmasCarriageDropGift4Layer,
          christmasCarriageDropGiftGuideline1, christmasCarriageDropGiftGuideline2,
          christmasCarriageDropGiftGuideline3);
    }
    // Turns the numeric id into its full resource name, such as
    // com.telmezo.android.renvolix:id/christmas_carriage_drop_gift_2_icon, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although no null reference was used; the message is the
    // fixed prefix concatenated with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
