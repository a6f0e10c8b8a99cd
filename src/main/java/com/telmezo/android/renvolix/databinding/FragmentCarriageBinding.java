/*
 * Binds the fragment_carriage layout, exposing twenty-one children of a ConstraintLayout root: six
 * TextViews, three ImageViews, a FrameLayout, two Group and two Layer helpers, three Space views,
 * a Barrier, a ViewStub and two animation views. inflate builds the tree without attaching it and
 * calls bind. bind resolves every child by id in a fixed order and throws on the first one that is
 * absent. Only when all are found does the constructor store them. The fields are final, so each
 * refers to the view found at bind time for the binding's whole life.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentCarriageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper whose position follows the views it references; it draws nothing and
   * is held so code can read or change those references.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Space views draw nothing and only occupy layout space, so resizing or hiding one moves any
   * view constrained to it.
   */
  @NonNull
  public final Space carriageHintTextAnchor;

  /**
   * Valid only until the stub is inflated: ViewStub.inflate replaces the stub in its parent with
   * the inflated layout, so this field then refers to a detached view.
   */
  @NonNull
  public final ViewStub christmasCarriageDropGiftContainerStub;

  @NonNull
  public final TextView christmasCarriageEnterHint;

  /**
   * Setting visibility or elevation on a Group applies it to every view the group references.
   */
  @NonNull
  public final Group christmasCarriageGroup;

  /**
   * A Layer applies rotation, scale and translation to all the views it references as one unit.
   */
  @NonNull
  public final Layer christmasCarriageHint;

  @NonNull
  public final Space christmasCarriageHintAnchor;

  @NonNull
  public final TextView christmasCarriageHintCountText;

  @NonNull
  public final ImageView christmasCarriageHintHideAnim;

  @NonNull
  public final ImageView christmasCarriageHintIcon;

  @NonNull
  public final TextView christmasCarriageHintLeave;

  @NonNull
  public final TextView christmasCarriageHintLevel;

  @NonNull
  public final FrameLayout christmasCarriageHintLevelContainer;

  @NonNull
  public final TextView christmasCarriageHintText;

  @NonNull
  public final Group christmasCarriageLevelUpGroup;

  @NonNull
  public final Layer christmasCarriageLevelUpHint;

  @NonNull
  public final Space christmasCarriageLevelUpHintAnchor;

  @NonNull
  public final ImageView christmasCarriageLevelUpHintIcon;

  @NonNull
  public final TextView christmasCarriageLevelUpHintText;

  /**
   * Animation views of library types; this class only locates them and starts no playback.
   */
  @NonNull
  public final SVGAImageView christmasCarriageSvga;

  @NonNull
  public final AnimView christmasCarriageVap;

  /**
   * Private so that every instance comes from bind, which only calls it after every lookup has
   * returned a view.
   */
  private FragmentCarriageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Space carriageHintTextAnchor,
      @NonNull ViewStub christmasCarriageDropGiftContainerStub,
      @NonNull TextView christmasCarriageEnterHint, @NonNull Group christmasCarriageGroup,
      @NonNull Layer christmasCarriageHint, @NonNull Space christmasCarriageHintAnchor,
      @NonNull TextView christmasCarriageHintCountText,
      @NonNull ImageView christmasCarriageHintHideAnim, @NonNull ImageView christmasCarriageHintIcon,
      @NonNull TextView christmasCarriageHintLeave, @NonNull TextView christmasCarriageHintLevel,
      @NonNull FrameLayout christmasCarriageHintLevelContainer,
      @NonNull TextView christmasCarriageHintText, @NonNull Group christmasCarriageLevelUpGroup,
      @NonNull Layer christmasCarriageLevelUpHint,
      @NonNull Space christmasCarriageLevelUpHintAnchor,
      @NonNull ImageView christmasCarriageLevelUpHintIcon,
      @NonNull TextView christmasCarriageLevelUpHintText,
      @NonNull SVGAImageView christmasCarriageSvga, @NonNull AnimView christmasCarriageVap) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.carriageHintTextAnchor = carriageHintTextAnchor;
    this.christmasCarriageDropGiftContainerStub = christmasCarriageDropGiftContainerStub;
    this.christmasCarriageEnterHint = christmasCarriageEnterHint;
    this.christmasCarriageGroup = christmasCarriageGroup;
    this.christmasCarriageHint = christmasCarriageHint;
    this.christmasCarriageHintAnchor = christmasCarriageHintAnchor;
    this.christmasCarriageHintCountText = christmasCarriageHintCountText;
    this.christmasCarriageHintHideAnim = christmasCarriageHintHideAnim;
    this.christmasCarriageHintIcon = christmasCarriageHintIcon;
    this.christmasCarriageHintLeave = christmasCarriageHintLeave;
    this.christmasCarriageHintLevel = christmasCarriageHintLevel;
    this.christmasCarriageHintLevelContainer = christmasCarriageHintLevelContainer;
    this.christmasCarriageHintText = christmasCarriageHintText;
    this.christmasCarriageLevelUpGroup = christmasCarriageLevelUpGroup;
    this.christmasCarriageLevelUpHint = christmasCarriageLevelUpHint;
    this.christmasCarriageLevelUpHintAnchor = christmasCarriageLevelUpHintAnchor;
    this.christmasCarriageLevelUpHintIcon = christmasCarriageLevelUpHintIcon;
    this.christmasCarriageLevelUpHintText = christmasCarriageLevelUpHintText;
    this.christmasCarriageSvga = christmasCarriageSvga;
    this.christmasCarriageVap = christmasCarriageVap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarriageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root are ignored, so callers that
    // need them should use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarriageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build layout params for the root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_carriage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarriageBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the error path after the block still knows
    // which lookup failed.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the variable's type, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.carriage_hint_text_anchor;
      Space carriageHintTextAnchor = ViewBindings.findChildViewById(rootView, id);
      if (carriageHintTextAnchor == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_drop_gift_container_stub;
      // The stub is found only if bind runs before it is inflated; afterwards it is gone from the
      // tree, and this lookup breaks out with the stub's id.
      ViewStub christmasCarriageDropGiftContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageDropGiftContainerStub == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_enter_hint;
      TextView christmasCarriageEnterHint = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageEnterHint == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_group;
      Group christmasCarriageGroup = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageGroup == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint;
      Layer christmasCarriageHint = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHint == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_anchor;
      Space christmasCarriageHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintAnchor == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_count_text;
      TextView christmasCarriageHintCountText = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintCountText == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_hide_anim;
      ImageView christmasCarriageHintHideAnim = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintHideAnim == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_icon;
      ImageView christmasCarriageHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintIcon == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_leave;
      TextView christmasCarriageHintLeave = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintLeave == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_level;
      TextView christmasCarriageHintLevel = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintLevel == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_level_container;
      FrameLayout christmasCarriageHintLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintLevelContainer == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_hint_text;
      TextView christmasCarriageHintText = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageHintText == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_level_up_group;
      Group christmasCarriageLevelUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageLevelUpGroup == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_level_up_hint;
      Layer christmasCarriageLevelUpHint = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageLevelUpHint == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_level_up_hint_anchor;
      Space christmasCarriageLevelUpHintAnchor = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageLevelUpHintAnchor == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_level_up_hint_icon;
      ImageView christmasCarriageLevelUpHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageLevelUpHintIcon == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_level_up_hint_text;
      TextView christmasCarriageLevelUpHintText = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageLevelUpHintText == null) {
        break missingId;
      }

      id = R.id.christmas_carriage_svga;
      SVGAImageView christmasCarriageSvga = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageSvga == null) {
        break missingId;
      }

      // Last check: reaching the constructor means all twenty-one lookups returned views.
      id = R.id.christmas_carriage_vap;
      AnimView christmasCarriageVap = ViewBindings.findChildViewById(rootView, id);
      if (christmasCarriageVap == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root of the wrong type surfaces
      // as ClassCastException, not as a missing-id error.
      return new FragmentCarriageBinding((ConstraintLayout) rootView, barrier,
          carriageHintTextAnchor, christmasCarriageDropGiftContainerStub, christmasCarriageEnterHint,
          christmasCarriageGroup, christmasCarriageHint, christmasCarriageHintAnchor,
          christmasCarriageHintCountText, christmasCarriageHintHideAnim, christmasCarriageHintIcon,
          christmasCarriageHintLeave, christmasCarriageHintLevel, christmasCarriageHintLevelContainer,
          christmasCarriageHintText, christmasCarriageLevelUpGroup, christmasCarriageLevelUpHint,
          christmasCarriageLevelUpHintAnchor, christmasCarriageLevelUpHintIcon,
          christmasCarriageLevelUpHintText, christmasCarriageSvga, christmasCarriageVap);
    }
    // Worked case: if christmas_carriage_hint_level is absent, the chain stops there with id set
    // to that resource, getResourceName gives a name in the form
    // package:id/christmas_carriage_hint_level, and the message ends with it; views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
