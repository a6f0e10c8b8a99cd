/*
 * Wraps one inflated layout and gives typed access to its views: a blur background, ten
 * VerticalRangeSeekBar bars each paired with two TextViews, a RecyclerView, a Group and a Layer
 * helper, a play button with a seek bar and a duration label, and reset and title labels. Control
 * runs inflate, then bind, then the private constructor; bind finds every view once and the
 * constructor stores them in final fields. Every field is set exactly once, so a binding never
 * changes which views it holds afterwards. If any required id is absent, bind throws a
 * NullPointerException that names the first absent id instead of returning a partial binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraBlurView;

/**
 * Immutable holder of view references; instances come only from bind, directly or through either
 * inflate overload, because the constructor is private.
 */
public final class FragmentSingEqEditFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it is given to ConstraintLayout
   * to fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KaraBlurView eqEditBlurBg;

  /**
   * Ten bars declared in the order 1, 10, 2 through 9, the same order the constructor parameters
   * use. All ten share one type, so swapping two arguments would still compile but bind the wrong
   * bar.
   */
  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar1;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar10;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar2;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar3;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar4;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar5;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar6;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar7;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar8;

  @NonNull
  public final VerticalRangeSeekBar eqEditEqBar9;

  /**
   * Text views paired with bars 1 to 10, in the same 1, 10, 2 through 9 order; all are TextView,
   * so argument order is the only thing that keeps each one with the right bar.
   */
  @NonNull
  public final TextView eqEditEqBarText1;

  @NonNull
  public final TextView eqEditEqBarText10;

  @NonNull
  public final TextView eqEditEqBarText2;

  @NonNull
  public final TextView eqEditEqBarText3;

  @NonNull
  public final TextView eqEditEqBarText4;

  @NonNull
  public final TextView eqEditEqBarText5;

  @NonNull
  public final TextView eqEditEqBarText6;

  @NonNull
  public final TextView eqEditEqBarText7;

  @NonNull
  public final TextView eqEditEqBarText8;

  @NonNull
  public final TextView eqEditEqBarText9;

  /**
   * A ConstraintLayout Group does not contain its views; it applies visibility and elevation to
   * the views it references. Toggling this field therefore shows or hides several views at once.
   */
  @NonNull
  public final Group eqEditEqOptionGroup;

  @NonNull
  public final RecyclerView eqEditEqRv;

  /**
   * Second set of ten TextViews, again ordered 1, 10, 2 through 9; they are separate views from
   * the eqEditEqBarText fields.
   */
  @NonNull
  public final TextView eqEditEqValue1;

  @NonNull
  public final TextView eqEditEqValue10;

  @NonNull
  public final TextView eqEditEqValue2;

  @NonNull
  public final TextView eqEditEqValue3;

  @NonNull
  public final TextView eqEditEqValue4;

  @NonNull
  public final TextView eqEditEqValue5;

  @NonNull
  public final TextView eqEditEqValue6;

  @NonNull
  public final TextView eqEditEqValue7;

  @NonNull
  public final TextView eqEditEqValue8;

  @NonNull
  public final TextView eqEditEqValue9;

  @NonNull
  public final ImageView eqEditPlayBt;

  @NonNull
  public final TextView eqEditPlayDuration;

  /**
   * A ConstraintLayout Layer helper: it does not parent its referenced views but can apply
   * rotation, scale and translation to all of them together.
   */
  @NonNull
  public final Layer eqEditPlayLayer;

  @NonNull
  public final AppCompatSeekBar eqEditPlaySeekbar;

  @NonNull
  public final TextView eqEditReset;

  @NonNull
  public final TextView eqEditTitle;

  private FragmentSingEqEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull KaraBlurView eqEditBlurBg, @NonNull VerticalRangeSeekBar eqEditEqBar1,
      @NonNull VerticalRangeSeekBar eqEditEqBar10, @NonNull VerticalRangeSeekBar eqEditEqBar2,
      @NonNull VerticalRangeSeekBar eqEditEqBar3, @NonNull VerticalRangeSeekBar eqEditEqBar4,
      @NonNull VerticalRangeSeekBar eqEditEqBar5, @NonNull VerticalRangeSeekBar eqEditEqBar6,
      @NonNull VerticalRangeSeekBar eqEditEqBar7, @NonNull VerticalRangeSeekBar eqEditEqBar8,
      @NonNull VerticalRangeSeekBar eqEditEqBar9, @NonNull TextView eqEditEqBarText1,
      @NonNull TextView eqEditEqBarText10, @NonNull TextView eqEditEqBarText2,
      @NonNull TextView eqEditEqBarText3, @NonNull TextView eqEditEqBarText4,
      @NonNull TextView eqEditEqBarText5, @NonNull TextView eqEditEqBarText6,
      @NonNull TextView eqEditEqBarText7, @NonNull TextView eqEditEqBarText8,
      @NonNull TextView eqEditEqBarText9, @NonNull Group eqEditEqOptionGroup,
      @NonNull RecyclerView eqEditEqRv, @NonNull TextView eqEditEqValue1,
      @NonNull TextView eqEditEqValue10, @NonNull TextView eqEditEqValue2,
      @NonNull TextView eqEditEqValue3, @NonNull TextView eqEditEqValue4,
      @NonNull TextView eqEditEqValue5, @NonNull TextView eqEditEqValue6,
      @NonNull TextView eqEditEqValue7, @NonNull TextView eqEditEqValue8,
      @NonNull TextView eqEditEqValue9, @NonNull ImageView eqEditPlayBt,
      @NonNull TextView eqEditPlayDuration, @NonNull Layer eqEditPlayLayer,
      @NonNull AppCompatSeekBar eqEditPlaySeekbar, @NonNull TextView eqEditReset,
      @NonNull TextView eqEditTitle) {
    this.rootView = rootView;
    this.eqEditBlurBg = eqEditBlurBg;
    this.eqEditEqBar1 = eqEditEqBar1;
    this.eqEditEqBar10 = eqEditEqBar10;
    this.eqEditEqBar2 = eqEditEqBar2;
    this.eqEditEqBar3 = eqEditEqBar3;
    this.eqEditEqBar4 = eqEditEqBar4;
    this.eqEditEqBar5 = eqEditEqBar5;
    this.eqEditEqBar6 = eqEditEqBar6;
    this.eqEditEqBar7 = eqEditEqBar7;
    this.eqEditEqBar8 = eqEditEqBar8;
    this.eqEditEqBar9 = eqEditEqBar9;
    this.eqEditEqBarText1 = eqEditEqBarText1;
    this.eqEditEqBarText10 = eqEditEqBarText10;
    this.eqEditEqBarText2 = eqEditEqBarText2;
    this.eqEditEqBarText3 = eqEditEqBarText3;
    this.eqEditEqBarText4 = eqEditEqBarText4;
    this.eqEditEqBarText5 = eqEditEqBarText5;
    this.eqEditEqBarText6 = eqEditEqBarText6;
    this.eqEditEqBarText7 = eqEditEqBarText7;
    this.eqEditEqBarText8 = eqEditEqBarText8;
    this.eqEditEqBarText9 = eqEditEqBarText9;
    this.eqEditEqOptionGroup = eqEditEqOptionGroup;
    this.eqEditEqRv = eqEditEqRv;
    this.eqEditEqValue1 = eqEditEqValue1;
    this.eqEditEqValue10 = eqEditEqValue10;
    this.eqEditEqValue2 = eqEditEqValue2;
    this.eqEditEqValue3 = eqEditEqValue3;
    this.eqEditEqValue4 = eqEditEqValue4;
    this.eqEditEqValue5 = eqEditEqValue5;
    this.eqEditEqValue6 = eqEditEqValue6;
    this.eqEditEqValue7 = eqEditEqValue7;
    this.eqEditEqValue8 = eqEditEqValue8;
    this.eqEditEqValue9 = eqEditEqValue9;
    this.eqEditPlayBt = eqEditPlayBt;
    this.eqEditPlayDuration = eqEditPlayDuration;
    this.eqEditPlayLayer = eqEditPlayLayer;
    this.eqEditPlaySeekbar = eqEditPlaySeekbar;
    this.eqEditReset = eqEditReset;
    this.eqEditTitle = eqEditTitle;
  }

  /**
   * Returns the same ConstraintLayout on every call; callers such as a fragment's view creation
   * step return this as the content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from any parent and is left
   * detached.
   */
  @NonNull
  public static FragmentSingEqEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingEqEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the layout root, and bind would then search from the wrong view. The parent, when given, is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sing_eq_edit_fragment, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that has already been inflated, for example one a fragment created itself. The
   * view must be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentSingEqEditFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: any break jumps past the return to the error lines at the end, and id still
    // holds the id of the lookup that failed.
    missingId: {
      // findChildViewById searches the given view's descendants by id; the result is cast to the
      // declared local type, so a view of the wrong class under a matching id would fail with
      // ClassCastException here, not with the missing-view error.
      id = R.id.eq_edit_blur_bg;
      KaraBlurView eqEditBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (eqEditBlurBg == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. For example, if both
      // eq_edit_eq_bar1 and eq_edit_title were absent, only eq_edit_eq_bar1 would be reported.
      id = R.id.eq_edit_eq_bar1;
      VerticalRangeSeekBar eqEditEqBar1 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar1 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar10;
      VerticalRangeSeekBar eqEditEqBar10 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar10 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar2;
      VerticalRangeSeekBar eqEditEqBar2 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar2 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar3;
      VerticalRangeSeekBar eqEditEqBar3 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar3 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar4;
      VerticalRangeSeekBar eqEditEqBar4 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar4 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar5;
      VerticalRangeSeekBar eqEditEqBar5 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar5 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar6;
      VerticalRangeSeekBar eqEditEqBar6 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar6 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar7;
      VerticalRangeSeekBar eqEditEqBar7 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar7 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar8;
      VerticalRangeSeekBar eqEditEqBar8 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar8 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar9;
      VerticalRangeSeekBar eqEditEqBar9 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBar9 == null) {
        break missingId;
      }

      // Same pattern for the bar text views; id is reassigned before each lookup so the error path
      // always names the current id.
      id = R.id.eq_edit_eq_bar_text1;
      TextView eqEditEqBarText1 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText1 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text10;
      TextView eqEditEqBarText10 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText10 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text2;
      TextView eqEditEqBarText2 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText2 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text3;
      TextView eqEditEqBarText3 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText3 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text4;
      TextView eqEditEqBarText4 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText4 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text5;
      TextView eqEditEqBarText5 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText5 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text6;
      TextView eqEditEqBarText6 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText6 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text7;
      TextView eqEditEqBarText7 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText7 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text8;
      TextView eqEditEqBarText8 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText8 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_bar_text9;
      TextView eqEditEqBarText9 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqBarText9 == null) {
        break missingId;
      }

      // A Group is itself a view in the layout, so it is found by id like the other views even
      // though it draws nothing.
      id = R.id.eq_edit_eq_option_group;
      Group eqEditEqOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqOptionGroup == null) {
        break missingId;
      }

      // The list is only located here; its adapter and layout manager are not set by this class.
      id = R.id.eq_edit_eq_rv;
      RecyclerView eqEditEqRv = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqRv == null) {
        break missingId;
      }

      // Value text lookups, ordered 1, 10, 2 through 9 to match the field and parameter order.
      id = R.id.eq_edit_eq_value1;
      TextView eqEditEqValue1 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue1 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value10;
      TextView eqEditEqValue10 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue10 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value2;
      TextView eqEditEqValue2 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue2 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value3;
      TextView eqEditEqValue3 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue3 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value4;
      TextView eqEditEqValue4 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue4 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value5;
      TextView eqEditEqValue5 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue5 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value6;
      TextView eqEditEqValue6 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue6 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value7;
      TextView eqEditEqValue7 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue7 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value8;
      TextView eqEditEqValue8 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue8 == null) {
        break missingId;
      }

      id = R.id.eq_edit_eq_value9;
      TextView eqEditEqValue9 = ViewBindings.findChildViewById(rootView, id);
      if (eqEditEqValue9 == null) {
        break missingId;
      }

      // Playback controls follow: button, duration text, Layer helper and seek bar, each required
      // like every other view.
      id = R.id.eq_edit_play_bt;
      ImageView eqEditPlayBt = ViewBindings.findChildViewById(rootView, id);
      if (eqEditPlayBt == null) {
        break missingId;
      }

      id = R.id.eq_edit_play_duration;
      TextView eqEditPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (eqEditPlayDuration == null) {
        break missingId;
      }

      id = R.id.eq_edit_play_layer;
      Layer eqEditPlayLayer = ViewBindings.findChildViewById(rootView, id);
      if (eqEditPlayLayer == null) {
        break missingId;
      }

      id = R.id.eq_edit_play_seekbar;
      AppCompatSeekBar eqEditPlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (eqEditPlaySeekbar == null) {
        break missingId;
      }

      // Last two lookups; reaching the return below means all 39 child lookups succeeded.
      id = R.id.eq_edit_reset;
      TextView eqEditReset = ViewBindings.findChildViewById(rootView, id);
      if (eqEditReset == null) {
        break missingId;
      }

      id = R.id.eq_edit_title;
      TextView eqEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (eqEditTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the cast is the one place where
      // the root's type is checked.
      return new FragmentSingEqEditFragmentBinding((ConstraintLayout) rootView, eqEditBlurBg,
          eqEditEqBar1, eqEditEqBar10, eqEditEqBar2, eqEditEqBar3, eqEditEqBar4, eqEditEqBar5,
          eqEditEqBar6, eqEditEqBar7, eqEditEqBar8, eqEditEqBar9, eqEditEqBarText1,
          eqEditEqBarText10, eqEditEqBarText2, eqEditEqBarText3, eqEditEqBarText4, eqEditEqBarText5,
          eqEditEqBarText6, eqEditEqBarText7, eqEditEqBarText8, eqEditEqBarText9, eqEditEqOptionGroup,
          eqEditEqRv, eqEditEqValue1, eqEditEqValue10, eqEditEqValue2, eqEditEqValue3, eqEditEqValue4,
          eqEditEqValue5, eqEditEqValue6, eqEditEqValue7, eqEditEqValue8, eqEditEqValue9, eqEditPlayBt,
          eqEditPlayDuration, eqEditPlayLayer, eqEditPlaySeekbar, eqEditReset, eqEditTitle);
    }
    // Reached only through a break. getResourceName turns the int id into the form
    // package:type/entry; for example, an absent eq_edit_reset yields a name ending in
    // id/eq_edit_reset.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with a NullPointerException instead of returning null, so callers
    // never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
