/*
 * Binds the twenty views of the dialog_migrate_notice layout to final fields over a
 * ConstraintLayout root. Among them are two nested ConstraintLayout groups, a RecyclerView, a
 * HintBubbleView and spacers of two distinct Space classes. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks the views one by one and only then calls the
 * private constructor, so an instance never holds a null field. A missing view ends the lookups
 * early with a NullPointerException naming that view's ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.view.HintBubbleView;

import com.telmezo.android.renvolix.R;

public final class DialogMigrateNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMore;

  /**
   * Declared as android.widget.Space, unlike migrateSpace and migrateSpaceBottom. The view with
   * this ID must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Space dividerLayer;

  /**
   * Typed as plain View, so bind accepts any view class for this ID.
   */
  @NonNull
  public final View migrateBg;

  @NonNull
  public final ImageView migrateClose;

  @NonNull
  public final ConstraintLayout migrateLeft;

  @NonNull
  public final TextView migrateLeftDesc;

  @NonNull
  public final ImageView migrateLeftLogo;

  @NonNull
  public final TextView migrateLeftTitle;

  @NonNull
  public final ImageView migrateLogo;

  @NonNull
  public final HintBubbleView migrateMoreBubble;

  @NonNull
  public final TextView migrateMoreFlag;

  @NonNull
  public final RecyclerView migrateMoreRv;

  @NonNull
  public final ConstraintLayout migrateRight;

  @NonNull
  public final TextView migrateRightDesc;

  @NonNull
  public final ImageView migrateRightLogo;

  @NonNull
  public final TextView migrateRightTitle;

  /**
   * Written fully qualified because android.widget.Space already holds the simple name in this
   * file. Swapping the two Space types, here or in the layout, breaks the cast in bind.
   */
  @NonNull
  public final androidx.legacy.widget.Space migrateSpace;

  @NonNull
  public final androidx.legacy.widget.Space migrateSpaceBottom;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order, and bind passes its arguments in that same order. With many
   * parameters of one type, such as the TextViews, a swap would still compile but bind the wrong
   * views, so keep both lists in step.
   */
  private DialogMigrateNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnMore, @NonNull Space dividerLayer, @NonNull View migrateBg,
      @NonNull ImageView migrateClose, @NonNull ConstraintLayout migrateLeft,
      @NonNull TextView migrateLeftDesc, @NonNull ImageView migrateLeftLogo,
      @NonNull TextView migrateLeftTitle, @NonNull ImageView migrateLogo,
      @NonNull HintBubbleView migrateMoreBubble, @NonNull TextView migrateMoreFlag,
      @NonNull RecyclerView migrateMoreRv, @NonNull ConstraintLayout migrateRight,
      @NonNull TextView migrateRightDesc, @NonNull ImageView migrateRightLogo,
      @NonNull TextView migrateRightTitle, @NonNull androidx.legacy.widget.Space migrateSpace,
      @NonNull androidx.legacy.widget.Space migrateSpaceBottom, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.dividerLayer = dividerLayer;
    this.migrateBg = migrateBg;
    this.migrateClose = migrateClose;
    this.migrateLeft = migrateLeft;
    this.migrateLeftDesc = migrateLeftDesc;
    this.migrateLeftLogo = migrateLeftLogo;
    this.migrateLeftTitle = migrateLeftTitle;
    this.migrateLogo = migrateLogo;
    this.migrateMoreBubble = migrateMoreBubble;
    this.migrateMoreFlag = migrateMoreFlag;
    this.migrateMoreRv = migrateMoreRv;
    this.migrateRight = migrateRight;
    this.migrateRightDesc = migrateRightDesc;
    this.migrateRightLogo = migrateRightLogo;
    this.migrateRightTitle = migrateRightTitle;
    this.migrateSpace = migrateSpace;
    this.migrateSpaceBottom = migrateSpaceBottom;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMigrateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; placing it is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMigrateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build the root's layout params from
    // parent. It also keeps the returned view the layout root that bind expects, rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_migrate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMigrateNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it points at the view that came back
    // null, and the first absence in lookup order is the one reported. Example: with
    // migrate_more_rv and tv_title both absent, the eleven lookups before migrate_more_rv succeed,
    // the twelfth breaks, and the message names migrate_more_rv, never tv_title.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.divider_layer;
      Space dividerLayer = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayer == null) {
        break missingId;
      }

      id = R.id.migrate_bg;
      View migrateBg = ViewBindings.findChildViewById(rootView, id);
      if (migrateBg == null) {
        break missingId;
      }

      id = R.id.migrate_close;
      ImageView migrateClose = ViewBindings.findChildViewById(rootView, id);
      if (migrateClose == null) {
        break missingId;
      }

      id = R.id.migrate_left;
      ConstraintLayout migrateLeft = ViewBindings.findChildViewById(rootView, id);
      if (migrateLeft == null) {
        break missingId;
      }

      id = R.id.migrate_left_desc;
      TextView migrateLeftDesc = ViewBindings.findChildViewById(rootView, id);
      if (migrateLeftDesc == null) {
        break missingId;
      }

      id = R.id.migrate_left_logo;
      ImageView migrateLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (migrateLeftLogo == null) {
        break missingId;
      }

      id = R.id.migrate_left_title;
      TextView migrateLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (migrateLeftTitle == null) {
        break missingId;
      }

      id = R.id.migrate_logo;
      ImageView migrateLogo = ViewBindings.findChildViewById(rootView, id);
      if (migrateLogo == null) {
        break missingId;
      }

      id = R.id.migrate_more_bubble;
      HintBubbleView migrateMoreBubble = ViewBindings.findChildViewById(rootView, id);
      if (migrateMoreBubble == null) {
        break missingId;
      }

      id = R.id.migrate_more_flag;
      TextView migrateMoreFlag = ViewBindings.findChildViewById(rootView, id);
      if (migrateMoreFlag == null) {
        break missingId;
      }

      id = R.id.migrate_more_rv;
      RecyclerView migrateMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (migrateMoreRv == null) {
        break missingId;
      }

      id = R.id.migrate_right;
      ConstraintLayout migrateRight = ViewBindings.findChildViewById(rootView, id);
      if (migrateRight == null) {
        break missingId;
      }

      id = R.id.migrate_right_desc;
      TextView migrateRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (migrateRightDesc == null) {
        break missingId;
      }

      id = R.id.migrate_right_logo;
      ImageView migrateRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (migrateRightLogo == null) {
        break missingId;
      }

      id = R.id.migrate_right_title;
      TextView migrateRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (migrateRightTitle == null) {
        break missingId;
      }

      id = R.id.migrate_space;
      // A view of android.widget.Space under this ID fails the cast on assignment with
      // ClassCastException, not the missing-view NullPointerException.
      androidx.legacy.widget.Space migrateSpace = ViewBindings.findChildViewById(rootView, id);
      if (migrateSpace == null) {
        break missingId;
      }

      id = R.id.migrate_space_bottom;
      androidx.legacy.widget.Space migrateSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (migrateSpaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. Any other root class
      // throws ClassCastException, and only after every child lookup has already succeeded.
      return new DialogMigrateNoticeBinding((ConstraintLayout) rootView, btnMore, dividerLayer,
          migrateBg, migrateClose, migrateLeft, migrateLeftDesc, migrateLeftLogo, migrateLeftTitle,
          migrateLogo, migrateMoreBubble, migrateMoreFlag, migrateMoreRv, migrateRight,
          migrateRightDesc, migrateRightLogo, migrateRightTitle, migrateSpace, migrateSpaceBottom,
          tvSubTitle, tvTitle);
    }
    // Resolves the failing ID to its package:type/entry name for the message. Callers that want to
    // handle a missing view must catch NullPointerException, since that is the type thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
