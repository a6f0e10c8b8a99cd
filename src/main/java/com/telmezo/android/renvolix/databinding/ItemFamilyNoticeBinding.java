/*
 * Turns the item_family_notice layout into an object of typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind, which looks up eleven child views
 * by id and passes them, with the root, to the private constructor. bind is the only caller of
 * that constructor, so any binding that exists holds a non-null reference in every field. If a
 * child is absent, bind stops at the first gap and throws a NullPointerException naming that
 * resource instead of returning a partial binding.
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
import com.telmezo.android.renvolix.family.ui.widget.RoleLabelView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Every view reference is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ItemFamilyNoticeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the supplied
   * view to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyAllNoticeHint;

  @NonNull
  public final ImageView familyArrow;

  @NonNull
  public final RoundCornerImageView familyCover;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView familyNewNotice;

  @NonNull
  public final RoundCornerImageView familyNoticeCreateBg;

  @NonNull
  public final ImageView familyNoticeRedPoint;

  @NonNull
  public final TextView familyNoticeRedPointCount;

  @NonNull
  public final RoleLabelView familyRole;

  @NonNull
  public final TextView familyUserCount;

  /**
   * Found among the root's children rather than being the root itself, because findChildViewById
   * does not match the view it starts from; it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout itemFamilyNoticeContainer;

  /**
   * Does no checks of its own; it relies on bind having confirmed that each lookup returned a
   * view.
   */
  private ItemFamilyNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyAllNoticeHint, @NonNull ImageView familyArrow,
      @NonNull RoundCornerImageView familyCover, @NonNull TextView familyName,
      @NonNull TextView familyNewNotice, @NonNull RoundCornerImageView familyNoticeCreateBg,
      @NonNull ImageView familyNoticeRedPoint, @NonNull TextView familyNoticeRedPointCount,
      @NonNull RoleLabelView familyRole, @NonNull TextView familyUserCount,
      @NonNull ConstraintLayout itemFamilyNoticeContainer) {
    this.rootView = rootView;
    this.familyAllNoticeHint = familyAllNoticeHint;
    this.familyArrow = familyArrow;
    this.familyCover = familyCover;
    this.familyName = familyName;
    this.familyNewNotice = familyNewNotice;
    this.familyNoticeCreateBg = familyNoticeCreateBg;
    this.familyNoticeRedPoint = familyNoticeRedPoint;
    this.familyNoticeRedPointCount = familyNoticeRedPointCount;
    this.familyRole = familyRole;
    this.familyUserCount = familyUserCount;
    this.itemFamilyNoticeContainer = itemFamilyNoticeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent while still returning the item root; attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.item_family_notice, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in a fixed order, so when several ids are absent the exception names the
    // earliest one checked: with both family_arrow and family_role missing, the message reports
    // family_arrow.
    missingId: {
      id = R.id.family_all_notice_hint;
      TextView familyAllNoticeHint = ViewBindings.findChildViewById(rootView, id);
      if (familyAllNoticeHint == null) {
        break missingId;
      }

      id = R.id.family_arrow;
      ImageView familyArrow = ViewBindings.findChildViewById(rootView, id);
      if (familyArrow == null) {
        break missingId;
      }

      id = R.id.family_cover;
      RoundCornerImageView familyCover = ViewBindings.findChildViewById(rootView, id);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_new_notice;
      TextView familyNewNotice = ViewBindings.findChildViewById(rootView, id);
      if (familyNewNotice == null) {
        break missingId;
      }

      id = R.id.family_notice_create_bg;
      RoundCornerImageView familyNoticeCreateBg = ViewBindings.findChildViewById(rootView, id);
      if (familyNoticeCreateBg == null) {
        break missingId;
      }

      id = R.id.family_notice_red_point;
      ImageView familyNoticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (familyNoticeRedPoint == null) {
        break missingId;
      }

      id = R.id.family_notice_red_point_count;
      TextView familyNoticeRedPointCount = ViewBindings.findChildViewById(rootView, id);
      if (familyNoticeRedPointCount == null) {
        break missingId;
      }

      id = R.id.family_role;
      RoleLabelView familyRole = ViewBindings.findChildViewById(rootView, id);
      if (familyRole == null) {
        break missingId;
      }

      id = R.id.family_user_count;
      TextView familyUserCount = ViewBindings.findChildViewById(rootView, id);
      if (familyUserCount == null) {
        break missingId;
      }

      id = R.id.item_family_notice_container;
      ConstraintLayout itemFamilyNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ItemFamilyNoticeBinding((ConstraintLayout) rootView, familyAllNoticeHint,
          familyArrow, familyCover, familyName, familyNewNotice, familyNoticeCreateBg,
          familyNoticeRedPoint, familyNoticeRedPointCount, familyRole, familyUserCount,
          itemFamilyNoticeContainer);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
