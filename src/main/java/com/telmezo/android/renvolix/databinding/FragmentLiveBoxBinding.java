/*
 * Connects the views of the fragment_live_box layout to typed, non-null fields. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated root straight to bind. bind looks up twenty-four child views by id in a fixed
 * order and hands them, with the root cast to ConstraintLayout, to the private constructor. The
 * first lookup that comes back null stops the chain and becomes an exception naming that id. After
 * construction every field is final and the instance holds no other state.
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

public final class FragmentLiveBoxBinding implements ViewBinding {
  /**
   * The root that bind received; it is exposed only through getRoot and is the view the fields
   * below were found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View ktvBoxBaseLine1;

  @NonNull
  public final View ktvBoxBaseLine2;

  @NonNull
  public final View ktvBoxBaseLine3;

  @NonNull
  public final ImageView ktvBoxIcon6;

  @NonNull
  public final TextView ktvBoxInfo6;

  @NonNull
  public final ConstraintLayout ktvBoxInfoOpenedGift6;

  @NonNull
  public final TextView ktvBoxOpenBtn6;

  @NonNull
  public final TextView ktvBoxOpenedGiftCount6;

  @NonNull
  public final ImageView ktvBoxOpenedGiftIcon6;

  @NonNull
  public final ConstraintLayout ktvBoxTask0;

  @NonNull
  public final ConstraintLayout ktvBoxTask1;

  @NonNull
  public final ConstraintLayout ktvBoxTask2;

  @NonNull
  public final ConstraintLayout liveBoxContainer0;

  @NonNull
  public final ConstraintLayout liveBoxContainer1;

  @NonNull
  public final ConstraintLayout liveBoxContainer2;

  @NonNull
  public final ConstraintLayout liveBoxContainer3;

  @NonNull
  public final ConstraintLayout liveBoxContainer4;

  @NonNull
  public final ConstraintLayout liveBoxContainer5;

  @NonNull
  public final ConstraintLayout liveBoxContainer6;

  @NonNull
  public final TextView liveBoxContent;

  @NonNull
  public final TextView liveBoxDesc;

  @NonNull
  public final TextView liveBoxTitle;

  @NonNull
  public final View liveBoxTopBg;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check before reaching here; it only stores references and does no lookups.
   */
  private FragmentLiveBoxBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View ktvBoxBaseLine1, @NonNull View ktvBoxBaseLine2, @NonNull View ktvBoxBaseLine3,
      @NonNull ImageView ktvBoxIcon6, @NonNull TextView ktvBoxInfo6,
      @NonNull ConstraintLayout ktvBoxInfoOpenedGift6, @NonNull TextView ktvBoxOpenBtn6,
      @NonNull TextView ktvBoxOpenedGiftCount6, @NonNull ImageView ktvBoxOpenedGiftIcon6,
      @NonNull ConstraintLayout ktvBoxTask0, @NonNull ConstraintLayout ktvBoxTask1,
      @NonNull ConstraintLayout ktvBoxTask2, @NonNull ConstraintLayout liveBoxContainer0,
      @NonNull ConstraintLayout liveBoxContainer1, @NonNull ConstraintLayout liveBoxContainer2,
      @NonNull ConstraintLayout liveBoxContainer3, @NonNull ConstraintLayout liveBoxContainer4,
      @NonNull ConstraintLayout liveBoxContainer5, @NonNull ConstraintLayout liveBoxContainer6,
      @NonNull TextView liveBoxContent, @NonNull TextView liveBoxDesc,
      @NonNull TextView liveBoxTitle, @NonNull View liveBoxTopBg) {
    this.rootView = rootView;
    this.bg = bg;
    this.ktvBoxBaseLine1 = ktvBoxBaseLine1;
    this.ktvBoxBaseLine2 = ktvBoxBaseLine2;
    this.ktvBoxBaseLine3 = ktvBoxBaseLine3;
    this.ktvBoxIcon6 = ktvBoxIcon6;
    this.ktvBoxInfo6 = ktvBoxInfo6;
    this.ktvBoxInfoOpenedGift6 = ktvBoxInfoOpenedGift6;
    this.ktvBoxOpenBtn6 = ktvBoxOpenBtn6;
    this.ktvBoxOpenedGiftCount6 = ktvBoxOpenedGiftCount6;
    this.ktvBoxOpenedGiftIcon6 = ktvBoxOpenedGiftIcon6;
    this.ktvBoxTask0 = ktvBoxTask0;
    this.ktvBoxTask1 = ktvBoxTask1;
    this.ktvBoxTask2 = ktvBoxTask2;
    this.liveBoxContainer0 = liveBoxContainer0;
    this.liveBoxContainer1 = liveBoxContainer1;
    this.liveBoxContainer2 = liveBoxContainer2;
    this.liveBoxContainer3 = liveBoxContainer3;
    this.liveBoxContainer4 = liveBoxContainer4;
    this.liveBoxContainer5 = liveBoxContainer5;
    this.liveBoxContainer6 = liveBoxContainer6;
    this.liveBoxContent = liveBoxContent;
    this.liveBoxDesc = liveBoxDesc;
    this.liveBoxTitle = liveBoxTitle;
    this.liveBoxTopBg = liveBoxTopBg;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrowing the View return type declared by
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach, so the root gets no
   * layout parameters from a parent and stays detached.
   */
  @NonNull
  public static FragmentLiveBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentLiveBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters
    // here; attaching by hand below keeps root as the layout's own root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_live_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw if the inflated layout lacks a required id; when attachToParent was true the
    // root has already been added to the parent by that point.
    return bind(root);
  }

  /**
   * The root must come from fragment_live_box or carry the same ids, and must be a
   * ConstraintLayout because it is cast before construction.
   */
  @NonNull
  public static FragmentLiveBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the return and falls
    // through to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss, so a layout lacking both
      // ktv_box__base_line_1 and live_box_title reports only ktv_box__base_line_1, and the views
      // after it are never searched.
      id = R.id.ktv_box__base_line_1;
      View ktvBoxBaseLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxBaseLine1 == null) {
        break missingId;
      }

      id = R.id.ktv_box__base_line_2;
      View ktvBoxBaseLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxBaseLine2 == null) {
        break missingId;
      }

      id = R.id.ktv_box__base_line_3;
      View ktvBoxBaseLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxBaseLine3 == null) {
        break missingId;
      }

      id = R.id.ktv_box__icon_6;
      // findChildViewById is generic, so the assignment casts the result to ImageView; a view with
      // this id but another type fails with ClassCastException rather than the missing-view
      // exception.
      ImageView ktvBoxIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxIcon6 == null) {
        break missingId;
      }

      id = R.id.ktv_box__info_6;
      TextView ktvBoxInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxInfo6 == null) {
        break missingId;
      }

      id = R.id.ktv_box__info_opened_gift_6;
      ConstraintLayout ktvBoxInfoOpenedGift6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxInfoOpenedGift6 == null) {
        break missingId;
      }

      id = R.id.ktv_box__open_btn_6;
      TextView ktvBoxOpenBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenBtn6 == null) {
        break missingId;
      }

      id = R.id.ktv_box__opened_gift_count_6;
      TextView ktvBoxOpenedGiftCount6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenedGiftCount6 == null) {
        break missingId;
      }

      id = R.id.ktv_box__opened_gift_icon_6;
      ImageView ktvBoxOpenedGiftIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenedGiftIcon6 == null) {
        break missingId;
      }

      id = R.id.ktv_box__task_0;
      ConstraintLayout ktvBoxTask0 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTask0 == null) {
        break missingId;
      }

      id = R.id.ktv_box__task_1;
      ConstraintLayout ktvBoxTask1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTask1 == null) {
        break missingId;
      }

      id = R.id.ktv_box__task_2;
      ConstraintLayout ktvBoxTask2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTask2 == null) {
        break missingId;
      }

      id = R.id.live_box_container_0;
      ConstraintLayout liveBoxContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer0 == null) {
        break missingId;
      }

      id = R.id.live_box_container_1;
      ConstraintLayout liveBoxContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer1 == null) {
        break missingId;
      }

      id = R.id.live_box_container_2;
      ConstraintLayout liveBoxContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer2 == null) {
        break missingId;
      }

      id = R.id.live_box_container_3;
      ConstraintLayout liveBoxContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer3 == null) {
        break missingId;
      }

      id = R.id.live_box_container_4;
      ConstraintLayout liveBoxContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer4 == null) {
        break missingId;
      }

      id = R.id.live_box_container_5;
      ConstraintLayout liveBoxContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer5 == null) {
        break missingId;
      }

      id = R.id.live_box_container_6;
      ConstraintLayout liveBoxContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContainer6 == null) {
        break missingId;
      }

      id = R.id.live_box_content;
      TextView liveBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxContent == null) {
        break missingId;
      }

      id = R.id.live_box_desc;
      TextView liveBoxDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxDesc == null) {
        break missingId;
      }

      id = R.id.live_box_title;
      TextView liveBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxTitle == null) {
        break missingId;
      }

      id = R.id.live_box_top_bg;
      View liveBoxTopBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxTopBg == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the root is cast here, after the
      // searches, so a root that is some other ViewGroup passes every lookup and fails only at
      // this cast.
      return new FragmentLiveBoxBinding((ConstraintLayout) rootView, bg, ktvBoxBaseLine1,
          ktvBoxBaseLine2, ktvBoxBaseLine3, ktvBoxIcon6, ktvBoxInfo6, ktvBoxInfoOpenedGift6,
          ktvBoxOpenBtn6, ktvBoxOpenedGiftCount6, ktvBoxOpenedGiftIcon6, ktvBoxTask0, ktvBoxTask1,
          ktvBoxTask2, liveBoxContainer0, liveBoxContainer1, liveBoxContainer2, liveBoxContainer3,
          liveBoxContainer4, liveBoxContainer5, liveBoxContainer6, liveBoxContent, liveBoxDesc,
          liveBoxTitle, liveBoxTopBg);
    }
    // Turns the numeric id into its full package:type/entry resource name, using the resources of
    // the view being bound, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
