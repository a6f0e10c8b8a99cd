/*
 * Holds typed references to the views of the ktv_box_level_new_layout resource after that layout
 * has been inflated into a parent the caller supplies. inflate adds the layout's views to that
 * parent and then passes the parent to bind, so the parent itself becomes the binding's root. bind
 * looks up fourteen child views by id in a fixed order. It builds the binding only when every one
 * of them is found, and otherwise throws naming the first id that is absent. The public fields are
 * final, so a binding never changes which views it points to once it is built.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class KtvBoxLevelNewLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind stores the view it is given without a cast; after inflate
   * this is the caller's parent, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView boxIvProgressProtect;

  @NonNull
  public final ImageView boxLevelCurrent;

  @NonNull
  public final AppCompatImageView boxLevelProtectIv;

  @NonNull
  public final View boxLevelView;

  @NonNull
  public final View boxTvDescSplit;

  @NonNull
  public final TextView boxTvFractionCountDown;

  @NonNull
  public final TextView boxTvFractionDesc;

  @NonNull
  public final TextView boxTvLevelCurrent;

  @NonNull
  public final AppCompatImageView boxTvMore;

  @NonNull
  public final View boxTvProgress1;

  @NonNull
  public final ImageView boxTvProgress2;

  @NonNull
  public final AppCompatTextView boxTvProgressDesc;

  @NonNull
  public final TextView boxTvProtectState;

  @NonNull
  public final TextView boxTvTest;

  /**
   * Only bind calls this constructor, and only after all fourteen lookups have returned non-null,
   * so every field is set to a view found under rootView.
   */
  private KtvBoxLevelNewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView boxIvProgressProtect, @NonNull ImageView boxLevelCurrent,
      @NonNull AppCompatImageView boxLevelProtectIv, @NonNull View boxLevelView,
      @NonNull View boxTvDescSplit, @NonNull TextView boxTvFractionCountDown,
      @NonNull TextView boxTvFractionDesc, @NonNull TextView boxTvLevelCurrent,
      @NonNull AppCompatImageView boxTvMore, @NonNull View boxTvProgress1,
      @NonNull ImageView boxTvProgress2, @NonNull AppCompatTextView boxTvProgressDesc,
      @NonNull TextView boxTvProtectState, @NonNull TextView boxTvTest) {
    this.rootView = rootView;
    this.boxIvProgressProtect = boxIvProgressProtect;
    this.boxLevelCurrent = boxLevelCurrent;
    this.boxLevelProtectIv = boxLevelProtectIv;
    this.boxLevelView = boxLevelView;
    this.boxTvDescSplit = boxTvDescSplit;
    this.boxTvFractionCountDown = boxTvFractionCountDown;
    this.boxTvFractionDesc = boxTvFractionDesc;
    this.boxTvLevelCurrent = boxTvLevelCurrent;
    this.boxTvMore = boxTvMore;
    this.boxTvProgress1 = boxTvProgress1;
    this.boxTvProgress2 = boxTvProgress2;
    this.boxTvProgressDesc = boxTvProgressDesc;
    this.boxTvProtectState = boxTvProtectState;
    this.boxTvTest = boxTvTest;
  }

  /**
   * Returns the parent given to inflate, or the view given to bind, which may hold other children
   * besides this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required here: there is no overload without one, and a null parent fails with a
   * NullPointerException whose message is "parent" before any inflation is attempted.
   */
  @NonNull
  public static KtvBoxLevelNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent itself, which
    // is why the binding is then built from parent rather than from a separate layout root.
    inflater.inflate(R.layout.ktv_box_level_new_layout, parent);
    return bind(parent);
  }

  /**
   * Inflates nothing; rootView must already contain all fourteen ids, for example the parent that
   * inflate filled just before.
   */
  @NonNull
  public static KtvBoxLevelNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first in
      // this sequence is reported; box_iv_progress_protect is checked before box_level_current,
      // and so on.
      id = R.id.box_iv_progress_protect;
      AppCompatImageView boxIvProgressProtect = ViewBindings.findChildViewById(rootView, id);
      if (boxIvProgressProtect == null) {
        break missingId;
      }

      id = R.id.box_level_current;
      ImageView boxLevelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelCurrent == null) {
        break missingId;
      }

      id = R.id.box_level_protect_iv;
      AppCompatImageView boxLevelProtectIv = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelProtectIv == null) {
        break missingId;
      }

      id = R.id.box_level_view;
      View boxLevelView = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelView == null) {
        break missingId;
      }

      id = R.id.box_tv_desc_split;
      View boxTvDescSplit = ViewBindings.findChildViewById(rootView, id);
      if (boxTvDescSplit == null) {
        break missingId;
      }

      id = R.id.box_tv_fraction_count_down;
      TextView boxTvFractionCountDown = ViewBindings.findChildViewById(rootView, id);
      if (boxTvFractionCountDown == null) {
        break missingId;
      }

      id = R.id.box_tv_fraction_desc;
      TextView boxTvFractionDesc = ViewBindings.findChildViewById(rootView, id);
      if (boxTvFractionDesc == null) {
        break missingId;
      }

      id = R.id.box_tv_level_current;
      TextView boxTvLevelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boxTvLevelCurrent == null) {
        break missingId;
      }

      id = R.id.box_tv_more;
      AppCompatImageView boxTvMore = ViewBindings.findChildViewById(rootView, id);
      if (boxTvMore == null) {
        break missingId;
      }

      id = R.id.box_tv_progress1;
      View boxTvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProgress1 == null) {
        break missingId;
      }

      id = R.id.box_tv_progress2;
      ImageView boxTvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProgress2 == null) {
        break missingId;
      }

      id = R.id.box_tv_progress_desc;
      AppCompatTextView boxTvProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProgressDesc == null) {
        break missingId;
      }

      id = R.id.box_tv_protect_state;
      TextView boxTvProtectState = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProtectState == null) {
        break missingId;
      }

      id = R.id.box_tv_test;
      TextView boxTvTest = ViewBindings.findChildViewById(rootView, id);
      if (boxTvTest == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded; every break jumps past this return
      // to the error path below the block.
      return new KtvBoxLevelNewLayoutBinding(rootView, boxIvProgressProtect, boxLevelCurrent,
          boxLevelProtectIv, boxLevelView, boxTvDescSplit, boxTvFractionCountDown,
          boxTvFractionDesc, boxTvLevelCurrent, boxTvMore, boxTvProgress1, boxTvProgress2,
          boxTvProgressDesc, boxTvProtectState, boxTvTest);
    }
    // At this point id still holds the id of the failed lookup, because each id is assigned just
    // before its lookup and the break happens before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only box_tv_test is absent, every earlier lookup succeeds and the message
    // names that id's resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
