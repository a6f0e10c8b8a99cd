/*
 * Binds a notice row layout with a cover image, name, level image, role label, user count, notice
 * texts, a count text, an arrow, a divider and an inner container. bind looks up eleven children
 * by id in a fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException that names the first missing id. The inflate overloads create the view tree
 * and hand it to bind, and getRoot returns the outer ConstraintLayout.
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

public final class ItemLoungeNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyAllNoticeHint;

  @NonNull
  public final ImageView familyArrow;

  /**
   * RoundCornerImageView, like RoleLabelView below, is cast from the generic lookup on assignment.
   * A view with the matching id but another class makes bind fail with ClassCastException, not
   * with the missing-id message.
   */
  @NonNull
  public final RoundCornerImageView familyCover;

  @NonNull
  public final View familyDivider;

  @NonNull
  public final ImageView familyLevel;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView familyNewNotice;

  @NonNull
  public final TextView familyNoticeRedPointCount;

  @NonNull
  public final RoleLabelView familyRole;

  @NonNull
  public final TextView familyUserCount;

  /**
   * Unlike the root, this container is a separate ConstraintLayout found by id inside the root, so
   * it can be missing and is checked like the other views.
   */
  @NonNull
  public final ConstraintLayout itemFamilyNoticeContainer;

  /**
   * Only bind creates instances, after all eleven lookups have succeeded.
   */
  private ItemLoungeNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyAllNoticeHint, @NonNull ImageView familyArrow,
      @NonNull RoundCornerImageView familyCover, @NonNull View familyDivider,
      @NonNull ImageView familyLevel, @NonNull TextView familyName,
      @NonNull TextView familyNewNotice, @NonNull TextView familyNoticeRedPointCount,
      @NonNull RoleLabelView familyRole, @NonNull TextView familyUserCount,
      @NonNull ConstraintLayout itemFamilyNoticeContainer) {
    this.rootView = rootView;
    this.familyAllNoticeHint = familyAllNoticeHint;
    this.familyArrow = familyArrow;
    this.familyCover = familyCover;
    this.familyDivider = familyDivider;
    this.familyLevel = familyLevel;
    this.familyName = familyName;
    this.familyNewNotice = familyNewNotice;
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
  public static ItemLoungeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes are not turned into LayoutParams
    // until a container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row rather than the parent, which bind relies on.
    // When attachToParent is true the row is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_lounge_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeNoticeBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id that was missing.
    int id;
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

      id = R.id.family_divider;
      View familyDivider = ViewBindings.findChildViewById(rootView, id);
      if (familyDivider == null) {
        break missingId;
      }

      id = R.id.family_level;
      ImageView familyLevel = ViewBindings.findChildViewById(rootView, id);
      if (familyLevel == null) {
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

      // This is looked up last, so if both this container and an earlier view are missing, the
      // earlier one is reported.
      id = R.id.item_family_notice_container;
      ConstraintLayout itemFamilyNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContainer == null) {
        break missingId;
      }

      // The outer root is cast rather than looked up and must be a ConstraintLayout.
      return new ItemLoungeNoticeBinding((ConstraintLayout) rootView, familyAllNoticeHint,
          familyArrow, familyCover, familyDivider, familyLevel, familyName, familyNewNotice,
          familyNoticeRedPointCount, familyRole, familyUserCount, itemFamilyNoticeContainer);
    }
    // For example, without family_role the first eight lookups pass, id holds R.id.family_role,
    // and the message ends with a name of the form package:id/family_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
