/*
 * Holds typed references to the views of the fragment_ktv_box layout, whose root must be a
 * ConstraintLayout. A caller either inflates the layout through one of the two inflate overloads
 * or passes an already inflated tree to bind. Both routes end in bind, which looks up each
 * required child by id and hands all of them to the private constructor. Because bind is the only
 * caller of that constructor, every instance has all twenty-four public view fields filled. If any
 * id is absent, bind throws instead of returning a partial binding.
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

/**
 * Instances never change after construction: every field is final and is assigned exactly once in
 * the constructor.
 */
public final class FragmentKtvBoxBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as ktvBoxRoot, because bind casts the one root view
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three base lines are typed as plain View, so callers reach only View methods on them
   * without a cast.
   */
  @NonNull
  public final View ktvBoxBaseLine1;

  @NonNull
  public final View ktvBoxBaseLine2;

  @NonNull
  public final View ktvBoxBaseLine3;

  /**
   * The seven containers, 0 through 6, are looked up separately in bind, and each one must exist
   * in the layout or binding fails.
   */
  @NonNull
  public final ConstraintLayout ktvBoxContainer0;

  @NonNull
  public final ConstraintLayout ktvBoxContainer1;

  @NonNull
  public final ConstraintLayout ktvBoxContainer2;

  @NonNull
  public final ConstraintLayout ktvBoxContainer3;

  @NonNull
  public final ConstraintLayout ktvBoxContainer4;

  @NonNull
  public final ConstraintLayout ktvBoxContainer5;

  @NonNull
  public final ConstraintLayout ktvBoxContainer6;

  @NonNull
  public final TextView ktvBoxContent;

  /**
   * The fields ending in 6, from here through ktvBoxOpenedGiftIcon6, are found like every other
   * field; the 6 is only part of the id, as in ktv_box_icon6.
   */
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

  /**
   * Not found by an id lookup: bind assigns the cast root view itself, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout ktvBoxRoot;

  /**
   * The three task layouts follow the same rule as the containers; each needs its own id in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout ktvBoxTask0;

  @NonNull
  public final ConstraintLayout ktvBoxTask1;

  @NonNull
  public final ConstraintLayout ktvBoxTask2;

  @NonNull
  public final TextView ktvBoxTitle;

  @NonNull
  public final View ktvBoxTopBg;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * every lookup has returned non-null.
   */
  private FragmentKtvBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ktvBoxBaseLine1, @NonNull View ktvBoxBaseLine2, @NonNull View ktvBoxBaseLine3,
      @NonNull ConstraintLayout ktvBoxContainer0, @NonNull ConstraintLayout ktvBoxContainer1,
      @NonNull ConstraintLayout ktvBoxContainer2, @NonNull ConstraintLayout ktvBoxContainer3,
      @NonNull ConstraintLayout ktvBoxContainer4, @NonNull ConstraintLayout ktvBoxContainer5,
      @NonNull ConstraintLayout ktvBoxContainer6, @NonNull TextView ktvBoxContent,
      @NonNull ImageView ktvBoxIcon6, @NonNull TextView ktvBoxInfo6,
      @NonNull ConstraintLayout ktvBoxInfoOpenedGift6, @NonNull TextView ktvBoxOpenBtn6,
      @NonNull TextView ktvBoxOpenedGiftCount6, @NonNull ImageView ktvBoxOpenedGiftIcon6,
      @NonNull ConstraintLayout ktvBoxRoot, @NonNull ConstraintLayout ktvBoxTask0,
      @NonNull ConstraintLayout ktvBoxTask1, @NonNull ConstraintLayout ktvBoxTask2,
      @NonNull TextView ktvBoxTitle, @NonNull View ktvBoxTopBg,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.ktvBoxBaseLine1 = ktvBoxBaseLine1;
    this.ktvBoxBaseLine2 = ktvBoxBaseLine2;
    this.ktvBoxBaseLine3 = ktvBoxBaseLine3;
    this.ktvBoxContainer0 = ktvBoxContainer0;
    this.ktvBoxContainer1 = ktvBoxContainer1;
    this.ktvBoxContainer2 = ktvBoxContainer2;
    this.ktvBoxContainer3 = ktvBoxContainer3;
    this.ktvBoxContainer4 = ktvBoxContainer4;
    this.ktvBoxContainer5 = ktvBoxContainer5;
    this.ktvBoxContainer6 = ktvBoxContainer6;
    this.ktvBoxContent = ktvBoxContent;
    this.ktvBoxIcon6 = ktvBoxIcon6;
    this.ktvBoxInfo6 = ktvBoxInfo6;
    this.ktvBoxInfoOpenedGift6 = ktvBoxInfoOpenedGift6;
    this.ktvBoxOpenBtn6 = ktvBoxOpenBtn6;
    this.ktvBoxOpenedGiftCount6 = ktvBoxOpenedGiftCount6;
    this.ktvBoxOpenedGiftIcon6 = ktvBoxOpenedGiftIcon6;
    this.ktvBoxRoot = ktvBoxRoot;
    this.ktvBoxTask0 = ktvBoxTask0;
    this.ktvBoxTask1 = ktvBoxTask1;
    this.ktvBoxTask2 = ktvBoxTask2;
    this.ktvBoxTitle = ktvBoxTitle;
    this.ktvBoxTopBg = ktvBoxTopBg;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast
    // to use layout-specific methods.
    return rootView;
  }

  @NonNull
  public static FragmentKtvBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root's layout_ attributes get no parent
    // LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams can be built from the root's layout_
    // attributes. Attaching is always left to the next step, which keeps the returned root the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_ktv_box, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.ktv_box_base_line1;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. For a root that is not a ViewGroup it returns null, so this first lookup fails. A
      // found view of the wrong type raises ClassCastException at the assignment.
      View ktvBoxBaseLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxBaseLine1 == null) {
        break missingId;
      }

      id = R.id.ktv_box_base_line2;
      View ktvBoxBaseLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxBaseLine2 == null) {
        break missingId;
      }

      id = R.id.ktv_box_base_line3;
      View ktvBoxBaseLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxBaseLine3 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container0;
      ConstraintLayout ktvBoxContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer0 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container1;
      ConstraintLayout ktvBoxContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer1 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container2;
      ConstraintLayout ktvBoxContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer2 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container3;
      ConstraintLayout ktvBoxContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer3 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container4;
      ConstraintLayout ktvBoxContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer4 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container5;
      ConstraintLayout ktvBoxContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer5 == null) {
        break missingId;
      }

      id = R.id.ktv_box_container6;
      ConstraintLayout ktvBoxContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContainer6 == null) {
        break missingId;
      }

      id = R.id.ktv_box_content;
      TextView ktvBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxContent == null) {
        break missingId;
      }

      id = R.id.ktv_box_icon6;
      ImageView ktvBoxIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxIcon6 == null) {
        break missingId;
      }

      id = R.id.ktv_box_info6;
      TextView ktvBoxInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxInfo6 == null) {
        break missingId;
      }

      id = R.id.ktv_box_info_opened_gift6;
      ConstraintLayout ktvBoxInfoOpenedGift6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxInfoOpenedGift6 == null) {
        break missingId;
      }

      id = R.id.ktv_box_open_btn6;
      TextView ktvBoxOpenBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenBtn6 == null) {
        break missingId;
      }

      id = R.id.ktv_box_opened_gift_count6;
      TextView ktvBoxOpenedGiftCount6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenedGiftCount6 == null) {
        break missingId;
      }

      id = R.id.ktv_box_opened_gift_icon6;
      ImageView ktvBoxOpenedGiftIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxOpenedGiftIcon6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It sits between
      // lookups because the steps follow the alphabetical order of the field names, and that order
      // also decides which id the error message reports when several are missing.
      ConstraintLayout ktvBoxRoot = (ConstraintLayout) rootView;

      id = R.id.ktv_box_task0;
      ConstraintLayout ktvBoxTask0 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTask0 == null) {
        break missingId;
      }

      id = R.id.ktv_box_task1;
      ConstraintLayout ktvBoxTask1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTask1 == null) {
        break missingId;
      }

      id = R.id.ktv_box_task2;
      ConstraintLayout ktvBoxTask2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTask2 == null) {
        break missingId;
      }

      id = R.id.ktv_box_title;
      TextView ktvBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTitle == null) {
        break missingId;
      }

      id = R.id.ktv_box_top_bg;
      View ktvBoxTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxTopBg == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Every local is non-null here, and the root is cast a second time for the rootView field.
      return new FragmentKtvBoxBinding((ConstraintLayout) rootView, ktvBoxBaseLine1,
          ktvBoxBaseLine2, ktvBoxBaseLine3, ktvBoxContainer0, ktvBoxContainer1, ktvBoxContainer2,
          ktvBoxContainer3, ktvBoxContainer4, ktvBoxContainer5, ktvBoxContainer6, ktvBoxContent,
          ktvBoxIcon6, ktvBoxInfo6, ktvBoxInfoOpenedGift6, ktvBoxOpenBtn6, ktvBoxOpenedGiftCount6,
          ktvBoxOpenedGiftIcon6, ktvBoxRoot, ktvBoxTask0, ktvBoxTask1, ktvBoxTask2, ktvBoxTitle,
          ktvBoxTopBg, mainContainer);
    }
    // Turns the failing id back into its resource name. For example, a layout lacking
    // ktv_box_title yields a name ending in :id/ktv_box_title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to recover from a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
