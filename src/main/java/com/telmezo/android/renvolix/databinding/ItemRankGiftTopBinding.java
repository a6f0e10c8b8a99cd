/*
 * Binds a ConstraintLayout-rooted layout from R.layout.item_rank_gift_top. The layout repeats
 * seven kinds of child for each suffix 1, 2 and 3: an AvatarView, a plain View, a LinearLayout,
 * and TextViews in the emptyView, name, txtFollow and txtGiftCount groups. inflate creates the
 * tree and delegates to bind. bind resolves all 21 children by id and passes them to the private
 * constructor, or throws with the first id it could not find. Once a binding exists, every field
 * is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemRankGiftTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The av, bg, emptyView, layoutName, name, txtFollow and txtGiftCount fields come in sets of
   * three sharing the suffix 1, 2 or 3. Each field is resolved from the id with the matching
   * suffix, for example av2 from R.id.av2.
   */
  @NonNull
  public final AvatarView av1;

  @NonNull
  public final AvatarView av2;

  @NonNull
  public final AvatarView av3;

  /**
   * These are typed as plain View, so only View methods are available without a cast. bind accepts
   * a view of any class for these ids.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final TextView emptyView1;

  @NonNull
  public final TextView emptyView2;

  @NonNull
  public final TextView emptyView3;

  @NonNull
  public final LinearLayout layoutName1;

  @NonNull
  public final LinearLayout layoutName2;

  @NonNull
  public final LinearLayout layoutName3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView txtFollow1;

  @NonNull
  public final TextView txtFollow2;

  @NonNull
  public final TextView txtFollow3;

  @NonNull
  public final TextView txtGiftCount1;

  @NonNull
  public final TextView txtGiftCount2;

  @NonNull
  public final TextView txtGiftCount3;

  /**
   * Arguments must follow the exact order in which bind passes them. Parameters share types in
   * runs of three, so swapping two of the same type still compiles but binds the wrong view to a
   * field.
   */
  private ItemRankGiftTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView av1,
      @NonNull AvatarView av2,
      @NonNull AvatarView av3,
      @NonNull View bg1,
      @NonNull View bg2,
      @NonNull View bg3,
      @NonNull TextView emptyView1,
      @NonNull TextView emptyView2,
      @NonNull TextView emptyView3,
      @NonNull LinearLayout layoutName1,
      @NonNull LinearLayout layoutName2,
      @NonNull LinearLayout layoutName3,
      @NonNull TextView name1,
      @NonNull TextView name2,
      @NonNull TextView name3,
      @NonNull TextView txtFollow1,
      @NonNull TextView txtFollow2,
      @NonNull TextView txtFollow3,
      @NonNull TextView txtGiftCount1,
      @NonNull TextView txtGiftCount2,
      @NonNull TextView txtGiftCount3) {
    this.rootView = rootView;
    this.av1 = av1;
    this.av2 = av2;
    this.av3 = av3;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.emptyView1 = emptyView1;
    this.emptyView2 = emptyView2;
    this.emptyView3 = emptyView3;
    this.layoutName1 = layoutName1;
    this.layoutName2 = layoutName2;
    this.layoutName3 = layoutName3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.txtFollow1 = txtFollow1;
    this.txtFollow2 = txtFollow2;
    this.txtFollow3 = txtFollow3;
    this.txtGiftCount1 = txtGiftCount1;
    this.txtGiftCount2 = txtGiftCount2;
    this.txtGiftCount3 = txtGiftCount3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankGiftTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankGiftTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_rank_gift_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankGiftTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run group by group (all av, then bg, then emptyView and so on), each in suffix order
    // 1, 2, 3, and id is overwritten before each one. Example: if empty_view2 and name3 are both
    // absent, the search stops at empty_view2 with id holding R.id.empty_view2, and name3 is never
    // looked up.
    missingId: {
      id = R.id.av1;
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

      id = R.id.bg1;
      // Assigned to View, so any view class with this id is accepted. Typed lookups such as av1 or
      // layoutName1 instead throw ClassCastException when the found view has another class.
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.empty_view1;
      TextView emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view2;
      TextView emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.empty_view3;
      TextView emptyView3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView3 == null) {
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

      id = R.id.txt_gift_count1;
      TextView txtGiftCount1 = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftCount1 == null) {
        break missingId;
      }

      id = R.id.txt_gift_count2;
      TextView txtGiftCount2 = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftCount2 == null) {
        break missingId;
      }

      id = R.id.txt_gift_count3;
      TextView txtGiftCount3 = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftCount3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. The argument list
      // mirrors the constructor's parameter order exactly.
      return new ItemRankGiftTopBinding((ConstraintLayout) rootView, av1, av2, av3, bg1, bg2, bg3,
          emptyView1, emptyView2, emptyView3, layoutName1, layoutName2, layoutName3, name1, name2,
          name3, txtFollow1, txtFollow2, txtFollow3, txtGiftCount1, txtGiftCount2, txtGiftCount3);
    }
    // getResourceName turns the failed id into a full resource name, for example one ending in
    // id/empty_view2 in the case above. The exception message thus points to the exact child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
