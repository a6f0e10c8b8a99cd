/*
 * Maps the fragment_jank_reducer_detail layout, rooted at a CftConstraintLayout, to typed fields:
 * a CftTextButton, four TextViews, three ImageViews, a plain View and a ConstraintLayout Group.
 * Both inflate overloads end in bind. bind looks up all ten children by id in a fixed order and
 * throws on the first missing one. The private constructor only stores what bind found, so a
 * binding exists only when every view is present.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class FragmentJankReducerDetailBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftTextButton jankReducerDetailDone;

  @NonNull
  public final TextView jankReducerDetailHideAll;

  @NonNull
  public final ImageView jankReducerDetailHideAllSelected;

  @NonNull
  public final TextView jankReducerDetailHideAvatar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View jankReducerDetailHideAvatarDivider;

  /**
   * A ConstraintLayout Group has no children of its own. Setting its visibility applies to the
   * views it references in the layout, so callers can show or hide several views through this one
   * field.
   */
  @NonNull
  public final Group jankReducerDetailHideAvatarGroup;

  @NonNull
  public final ImageView jankReducerDetailHideAvatarSelected;

  @NonNull
  public final TextView jankReducerDetailShowAll;

  @NonNull
  public final ImageView jankReducerDetailShowAllSelected;

  @NonNull
  public final TextView jankReducerDetailTitle;

  private FragmentJankReducerDetailBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftTextButton jankReducerDetailDone, @NonNull TextView jankReducerDetailHideAll,
      @NonNull ImageView jankReducerDetailHideAllSelected,
      @NonNull TextView jankReducerDetailHideAvatar, @NonNull View jankReducerDetailHideAvatarDivider,
      @NonNull Group jankReducerDetailHideAvatarGroup,
      @NonNull ImageView jankReducerDetailHideAvatarSelected,
      @NonNull TextView jankReducerDetailShowAll, @NonNull ImageView jankReducerDetailShowAllSelected,
      @NonNull TextView jankReducerDetailTitle) {
    this.rootView = rootView;
    this.jankReducerDetailDone = jankReducerDetailDone;
    this.jankReducerDetailHideAll = jankReducerDetailHideAll;
    this.jankReducerDetailHideAllSelected = jankReducerDetailHideAllSelected;
    this.jankReducerDetailHideAvatar = jankReducerDetailHideAvatar;
    this.jankReducerDetailHideAvatarDivider = jankReducerDetailHideAvatarDivider;
    this.jankReducerDetailHideAvatarGroup = jankReducerDetailHideAvatarGroup;
    this.jankReducerDetailHideAvatarSelected = jankReducerDetailHideAvatarSelected;
    this.jankReducerDetailShowAll = jankReducerDetailShowAll;
    this.jankReducerDetailShowAllSelected = jankReducerDetailShowAllSelected;
    this.jankReducerDetailTitle = jankReducerDetailTitle;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJankReducerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent; the root is not attached and
    // carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJankReducerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added below only when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_jank_reducer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJankReducerDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor parameters. For example, if
    // jank_reducer_detail_hide_avatar is absent, the block breaks with id equal to
    // R.id.jank_reducer_detail_hide_avatar. The three views found before it are dropped, and the
    // six after it are never searched.
    missingId: {
      id = R.id.jank_reducer_detail_done;
      CftTextButton jankReducerDetailDone = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailDone == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_hide_all;
      TextView jankReducerDetailHideAll = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailHideAll == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_hide_all_selected;
      ImageView jankReducerDetailHideAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailHideAllSelected == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_hide_avatar;
      TextView jankReducerDetailHideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailHideAvatar == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_hide_avatar_divider;
      View jankReducerDetailHideAvatarDivider = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailHideAvatarDivider == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_hide_avatar_group;
      Group jankReducerDetailHideAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailHideAvatarGroup == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_hide_avatar_selected;
      ImageView jankReducerDetailHideAvatarSelected = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailHideAvatarSelected == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_show_all;
      TextView jankReducerDetailShowAll = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailShowAll == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_show_all_selected;
      ImageView jankReducerDetailShowAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailShowAllSelected == null) {
        break missingId;
      }

      id = R.id.jank_reducer_detail_title;
      TextView jankReducerDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (jankReducerDetailTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CftConstraintLayout, since getRoot returns that
      // type; any other root throws ClassCastException here.
      return new FragmentJankReducerDetailBinding((CftConstraintLayout) rootView,
          jankReducerDetailDone, jankReducerDetailHideAll, jankReducerDetailHideAllSelected,
          jankReducerDetailHideAvatar, jankReducerDetailHideAvatarDivider,
          jankReducerDetailHideAvatarGroup, jankReducerDetailHideAvatarSelected,
          jankReducerDetailShowAll, jankReducerDetailShowAllSelected, jankReducerDetailTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
