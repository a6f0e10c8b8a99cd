/*
 * Holds typed references to the 21 child views of the item_rank_online_top layout under a
 * ConstraintLayout root. The views come in seven kinds, each repeated with suffixes 1 to 3: an
 * AvatarView, an AppCompatImageView, a LinearLayout and four TextViews. inflate builds the tree
 * and hands the root to bind, which finds every child by id in a fixed order and throws naming the
 * first one missing. Only a fully found set reaches the private constructor, and callers address
 * an index by picking the fields with that suffix.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemRankOnlineTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * av1, av2 and av3 line up with the other groups by suffix, so index 2 means av2, imgOnline2Bg,
   * layoutName2, name2, txtEmpty2, txtFollow2 and txtTime2.
   */
  @NonNull
  public final AvatarView av1;

  @NonNull
  public final AvatarView av2;

  @NonNull
  public final AvatarView av3;

  @NonNull
  public final AppCompatImageView imgOnline1Bg;

  @NonNull
  public final AppCompatImageView imgOnline2Bg;

  @NonNull
  public final AppCompatImageView imgOnline3Bg;

  @NonNull
  public final LinearLayout layoutName1;

  @NonNull
  public final LinearLayout layoutName2;

  @NonNull
  public final LinearLayout layoutName3;

  /**
   * name1 to name3 are plain TextViews, separate from the LinearLayout fields layoutName1 to
   * layoutName3, which are bound on their own.
   */
  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView txtEmpty1;

  @NonNull
  public final TextView txtEmpty2;

  @NonNull
  public final TextView txtEmpty3;

  @NonNull
  public final TextView txtFollow1;

  @NonNull
  public final TextView txtFollow2;

  @NonNull
  public final TextView txtFollow3;

  @NonNull
  public final TextView txtTime1;

  @NonNull
  public final TextView txtTime2;

  @NonNull
  public final TextView txtTime3;

  /**
   * Arguments are positional and many share a type, so a call that swaps two TextViews still
   * compiles but binds the wrong views; bind must pass them in exactly this order.
   */
  private ItemRankOnlineTopBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView av1,
      @NonNull AvatarView av2, @NonNull AvatarView av3, @NonNull AppCompatImageView imgOnline1Bg,
      @NonNull AppCompatImageView imgOnline2Bg, @NonNull AppCompatImageView imgOnline3Bg,
      @NonNull LinearLayout layoutName1, @NonNull LinearLayout layoutName2,
      @NonNull LinearLayout layoutName3, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull TextView name3, @NonNull TextView txtEmpty1, @NonNull TextView txtEmpty2,
      @NonNull TextView txtEmpty3, @NonNull TextView txtFollow1, @NonNull TextView txtFollow2,
      @NonNull TextView txtFollow3, @NonNull TextView txtTime1, @NonNull TextView txtTime2,
      @NonNull TextView txtTime3) {
    this.rootView = rootView;
    this.av1 = av1;
    this.av2 = av2;
    this.av3 = av3;
    this.imgOnline1Bg = imgOnline1Bg;
    this.imgOnline2Bg = imgOnline2Bg;
    this.imgOnline3Bg = imgOnline3Bg;
    this.layoutName1 = layoutName1;
    this.layoutName2 = layoutName2;
    this.layoutName3 = layoutName3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.txtEmpty1 = txtEmpty1;
    this.txtEmpty2 = txtEmpty2;
    this.txtEmpty3 = txtEmpty3;
    this.txtFollow1 = txtFollow1;
    this.txtFollow2 = txtFollow2;
    this.txtFollow3 = txtFollow3;
    this.txtTime1 = txtTime1;
    this.txtTime2 = txtTime2;
    this.txtTime3 = txtTime3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankOnlineTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankOnlineTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // leaving attaching to the check below.
    View root = inflater.inflate(R.layout.item_rank_online_top, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankOnlineTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run through the avatars, then the AppCompatImageViews, the name layouts, the
      // names, and the empty, follow and time text, each over 1 to 3. id is set before each
      // lookup, so a break leaves it naming the first absent view. E.g. if every view up to
      // txt_empty2 exists but txt_empty3 does not, id is R.id.txt_empty3 and the later ids are
      // never checked.
      id = R.id.av1;
      // findChildViewById returns null when no view below the root carries this id, which is what
      // each check tests.
      AvatarView av1 = ViewBindings.findChildViewById(rootView, id);
      if (av1 == null) {
        break missingId;
      }

      id = R.id.av2;
      AvatarView av2 = ViewBindings.findChildViewById(rootView, id);
      if (av2 == null) {
        break missingId;
      }

      id = R.id.av3;
      AvatarView av3 = ViewBindings.findChildViewById(rootView, id);
      if (av3 == null) {
        break missingId;
      }

      id = R.id.img_online1_bg;
      AppCompatImageView imgOnline1Bg = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline1Bg == null) {
        break missingId;
      }

      id = R.id.img_online2_bg;
      AppCompatImageView imgOnline2Bg = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline2Bg == null) {
        break missingId;
      }

      id = R.id.img_online3_bg;
      AppCompatImageView imgOnline3Bg = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline3Bg == null) {
        break missingId;
      }

      id = R.id.layout_name1;
      LinearLayout layoutName1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutName1 == null) {
        break missingId;
      }

      id = R.id.layout_name2;
      LinearLayout layoutName2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutName2 == null) {
        break missingId;
      }

      id = R.id.layout_name3;
      LinearLayout layoutName3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutName3 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.txt_empty1;
      TextView txtEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty1 == null) {
        break missingId;
      }

      id = R.id.txt_empty2;
      TextView txtEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty2 == null) {
        break missingId;
      }

      id = R.id.txt_empty3;
      TextView txtEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty3 == null) {
        break missingId;
      }

      id = R.id.txt_follow1;
      TextView txtFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFollow1 == null) {
        break missingId;
      }

      id = R.id.txt_follow2;
      TextView txtFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFollow2 == null) {
        break missingId;
      }

      id = R.id.txt_follow3;
      TextView txtFollow3 = ViewBindings.findChildViewById(rootView, id);
      if (txtFollow3 == null) {
        break missingId;
      }

      id = R.id.txt_time1;
      TextView txtTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime1 == null) {
        break missingId;
      }

      id = R.id.txt_time2;
      TextView txtTime2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime2 == null) {
        break missingId;
      }

      id = R.id.txt_time3;
      TextView txtTime3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the 21
      // children follow the constructor's order.
      return new ItemRankOnlineTopBinding((ConstraintLayout) rootView, av1, av2, av3, imgOnline1Bg,
          imgOnline2Bg, imgOnline3Bg, layoutName1, layoutName2, layoutName3, name1, name2, name3,
          txtEmpty1, txtEmpty2, txtEmpty3, txtFollow1, txtFollow2, txtFollow3, txtTime1, txtTime2,
          txtTime3);
    }
    // Resolves the leftover id to its full resource name so the message identifies the view, e.g.
    // ending in id/txt_time3.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get this exception instead of a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
