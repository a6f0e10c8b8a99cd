/*
 * Gives typed references to the views of the fragment_avatar_live_info layout, looked up once so
 * callers can reach them without repeated id lookups. The inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up each required view under that root in
 * a fixed order, throws on the first one it can't find, and otherwise hands them all to the
 * private constructor. Every field is final and set once, so an instance stays tied to the one
 * view tree it was bound to.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.AvatarLiveDownloadView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Implements ViewBinding, so any code that only needs getRoot can take this object; every public
 * field is a non-null view resolved by bind.
 */
public final class FragmentAvatarLiveInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its ConstraintLayout type comes from the cast bind
   * applies to the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarDownloadBg;

  @NonNull
  public final AvatarLiveDownloadView avatarDownloadView;

  @NonNull
  public final TextView avatarInfoAvatarAdjust;

  @NonNull
  public final ImageView avatarInfoAvatarAdjustIv;

  /**
   * A ConstraintLayout helper rather than a visible widget; setting its visibility is applied to
   * the views it references in the layout.
   */
  @NonNull
  public final Group avatarInfoAvatarGroup;

  @NonNull
  public final View avatarInfoDivider1;

  @NonNull
  public final RoundCornerImageView avatarLiveBg;

  @NonNull
  public final RoundCornerImageView avatarLiveCover;

  @NonNull
  public final View avatarLiveCoverBg;

  @NonNull
  public final TextView avatarLiveCoverText;

  @NonNull
  public final TextView avatarLiveCreate;

  @NonNull
  public final View avatarLiveCreateBg;

  @NonNull
  public final TextView avatarLiveDescCount;

  @NonNull
  public final EditText avatarLiveDescEdit;

  /**
   * Other bound views may sit inside this scroll view; bind's lookups search the whole tree below
   * the root, so that nesting does not change how they are found.
   */
  @NonNull
  public final NestedScrollView avatarLiveInfoSv;

  @NonNull
  public final TextView avatarLiveNameCount;

  @NonNull
  public final EditText avatarLiveNameEdit;

  @NonNull
  public final LinearLayout avatarLivePushContainer;

  @NonNull
  public final ImageView avatarLivePushIcon;

  @NonNull
  public final View clickHolder;

  @NonNull
  public final View liveInfoInputBg;

  @NonNull
  public final LinearLayout llChangeRange;

  @NonNull
  public final Space spaceHolder0;

  @NonNull
  public final View splitLine0;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView toolbarAvatarLiveBg;

  @NonNull
  public final TextView toolbarAvatarLiveEditDone;

  @NonNull
  public final TextView toolbarAvatarLiveShare;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView; the toolbar fields are
   * resolved from the root just like the other views.
   */
  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPublicRange;

  /**
   * Holds the stub itself; ViewStub.inflate() detaches the stub and returns the new view, which
   * callers must take from that return value rather than from this field.
   */
  @NonNull
  public final ViewStub viewstubZegoAvatarView;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there; arguments arrive in the same order as the fields are declared.
   */
  private FragmentAvatarLiveInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarDownloadBg,
      @NonNull AvatarLiveDownloadView avatarDownloadView, @NonNull TextView avatarInfoAvatarAdjust,
      @NonNull ImageView avatarInfoAvatarAdjustIv, @NonNull Group avatarInfoAvatarGroup,
      @NonNull View avatarInfoDivider1, @NonNull RoundCornerImageView avatarLiveBg,
      @NonNull RoundCornerImageView avatarLiveCover, @NonNull View avatarLiveCoverBg,
      @NonNull TextView avatarLiveCoverText, @NonNull TextView avatarLiveCreate,
      @NonNull View avatarLiveCreateBg, @NonNull TextView avatarLiveDescCount,
      @NonNull EditText avatarLiveDescEdit, @NonNull NestedScrollView avatarLiveInfoSv,
      @NonNull TextView avatarLiveNameCount, @NonNull EditText avatarLiveNameEdit,
      @NonNull LinearLayout avatarLivePushContainer, @NonNull ImageView avatarLivePushIcon,
      @NonNull View clickHolder, @NonNull View liveInfoInputBg, @NonNull LinearLayout llChangeRange,
      @NonNull Space spaceHolder0, @NonNull View splitLine0, @NonNull View statusBarView,
      @NonNull TextView toolbarAvatarLiveBg, @NonNull TextView toolbarAvatarLiveEditDone,
      @NonNull TextView toolbarAvatarLiveShare, @NonNull ImageView toolbarBack,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarTitle,
      @NonNull TextView tvPublicRange, @NonNull ViewStub viewstubZegoAvatarView) {
    this.rootView = rootView;
    this.avatarDownloadBg = avatarDownloadBg;
    this.avatarDownloadView = avatarDownloadView;
    this.avatarInfoAvatarAdjust = avatarInfoAvatarAdjust;
    this.avatarInfoAvatarAdjustIv = avatarInfoAvatarAdjustIv;
    this.avatarInfoAvatarGroup = avatarInfoAvatarGroup;
    this.avatarInfoDivider1 = avatarInfoDivider1;
    this.avatarLiveBg = avatarLiveBg;
    this.avatarLiveCover = avatarLiveCover;
    this.avatarLiveCoverBg = avatarLiveCoverBg;
    this.avatarLiveCoverText = avatarLiveCoverText;
    this.avatarLiveCreate = avatarLiveCreate;
    this.avatarLiveCreateBg = avatarLiveCreateBg;
    this.avatarLiveDescCount = avatarLiveDescCount;
    this.avatarLiveDescEdit = avatarLiveDescEdit;
    this.avatarLiveInfoSv = avatarLiveInfoSv;
    this.avatarLiveNameCount = avatarLiveNameCount;
    this.avatarLiveNameEdit = avatarLiveNameEdit;
    this.avatarLivePushContainer = avatarLivePushContainer;
    this.avatarLivePushIcon = avatarLivePushIcon;
    this.clickHolder = clickHolder;
    this.liveInfoInputBg = liveInfoInputBg;
    this.llChangeRange = llChangeRange;
    this.spaceHolder0 = spaceHolder0;
    this.splitLine0 = splitLine0;
    this.statusBarView = statusBarView;
    this.toolbarAvatarLiveBg = toolbarAvatarLiveBg;
    this.toolbarAvatarLiveEditDone = toolbarAvatarLiveEditDone;
    this.toolbarAvatarLiveShare = toolbarAvatarLiveShare;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvPublicRange = tvPublicRange;
    this.viewstubZegoAvatarView = viewstubZegoAvatarView;
  }

  /**
   * Returns the exact view passed to bind, i.e. the outermost view of the layout, which the host
   * attaches or returns as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no ViewGroup to build layout params for the root, and
   * nothing is attached; the caller adds the root to a container later.
   */
  @NonNull
  public static FragmentAvatarLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is the layout's own root
    // rather than the parent, which is what bind needs; passing the parent still lets the root's
    // layout params be built for that parent.
    View root = inflater.inflate(R.layout.fragment_avatar_live_info, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent makes the
    // next line throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView must contain a view for each of the 33 ids below, each of the declared
   * type, and rootView itself must be a ConstraintLayout. A missing view raises
   * NullPointerException and a view of the wrong type raises ClassCastException at its lookup,
   * both before the root cast on the return statement is reached.
   */
  @NonNull
  public static FragmentAvatarLiveInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's only normal exit is the return, so reaching the code after it means some break
    // ran and id names the view that failed.
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming that lookup; for
      // example, if avatar_download_bg is found but avatar_download_view is not, id equals
      // R.id.avatar_download_view when control reaches the error message.
      id = R.id.avatar_download_bg;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own id is never matched; the typed assignment casts the result, so a view of another class
      // under this id fails with ClassCastException.
      View avatarDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadBg == null) {
        break missingId;
      }

      id = R.id.avatar_download_view;
      AvatarLiveDownloadView avatarDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadView == null) {
        break missingId;
      }

      id = R.id.avatar_info_avatar_adjust;
      TextView avatarInfoAvatarAdjust = ViewBindings.findChildViewById(rootView, id);
      if (avatarInfoAvatarAdjust == null) {
        break missingId;
      }

      id = R.id.avatar_info_avatar_adjust_iv;
      ImageView avatarInfoAvatarAdjustIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarInfoAvatarAdjustIv == null) {
        break missingId;
      }

      id = R.id.avatar_info_avatar_group;
      // A Group is a real View in the hierarchy, so it is found by id like any widget.
      Group avatarInfoAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarInfoAvatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar_info_divider1;
      View avatarInfoDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarInfoDivider1 == null) {
        break missingId;
      }

      id = R.id.avatar_live_bg;
      RoundCornerImageView avatarLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveBg == null) {
        break missingId;
      }

      id = R.id.avatar_live_cover;
      RoundCornerImageView avatarLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveCover == null) {
        break missingId;
      }

      id = R.id.avatar_live_cover_bg;
      View avatarLiveCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveCoverBg == null) {
        break missingId;
      }

      id = R.id.avatar_live_cover_text;
      TextView avatarLiveCoverText = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveCoverText == null) {
        break missingId;
      }

      id = R.id.avatar_live_create;
      TextView avatarLiveCreate = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveCreate == null) {
        break missingId;
      }

      id = R.id.avatar_live_create_bg;
      View avatarLiveCreateBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveCreateBg == null) {
        break missingId;
      }

      id = R.id.avatar_live_desc_count;
      TextView avatarLiveDescCount = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveDescCount == null) {
        break missingId;
      }

      id = R.id.avatar_live_desc_edit;
      EditText avatarLiveDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveDescEdit == null) {
        break missingId;
      }

      id = R.id.avatar_live_info_sv;
      // Lookups do not depend on nesting, so views inside this scroll view resolve the same way as
      // direct children of the root.
      NestedScrollView avatarLiveInfoSv = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveInfoSv == null) {
        break missingId;
      }

      id = R.id.avatar_live_name_count;
      TextView avatarLiveNameCount = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveNameCount == null) {
        break missingId;
      }

      id = R.id.avatar_live_name_edit;
      EditText avatarLiveNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveNameEdit == null) {
        break missingId;
      }

      id = R.id.avatar_live_push_container;
      LinearLayout avatarLivePushContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarLivePushContainer == null) {
        break missingId;
      }

      id = R.id.avatar_live_push_icon;
      ImageView avatarLivePushIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarLivePushIcon == null) {
        break missingId;
      }

      id = R.id.click_holder;
      View clickHolder = ViewBindings.findChildViewById(rootView, id);
      if (clickHolder == null) {
        break missingId;
      }

      id = R.id.live_info_input_bg;
      View liveInfoInputBg = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoInputBg == null) {
        break missingId;
      }

      id = R.id.ll_change_range;
      LinearLayout llChangeRange = ViewBindings.findChildViewById(rootView, id);
      if (llChangeRange == null) {
        break missingId;
      }

      id = R.id.space_holder_0;
      // The layout must declare this view with the androidx.legacy Space class; a view of a
      // different class under this id fails the typed assignment.
      Space spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = R.id.split_line_0;
      View splitLine0 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine0 == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar_live_bg;
      TextView toolbarAvatarLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarLiveBg == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar_live_edit_done;
      TextView toolbarAvatarLiveEditDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarLiveEditDone == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar_live_share;
      TextView toolbarAvatarLiveShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarLiveShare == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Finding the toolbar container does not change the search root; the toolbar views that
      // follow are still looked up from rootView.
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_public_range;
      TextView tvPublicRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicRange == null) {
        break missingId;
      }

      id = R.id.viewstub_zego_avatar_view;
      // ViewStub removes itself from its parent when inflated, so binding a tree whose stub was
      // already inflated finds nothing here (unless the inflated view carries this same id) and
      // bind throws.
      ViewStub viewstubZegoAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubZegoAvatarView == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded; a non-ConstraintLayout
      // root fails here with ClassCastException.
      return new FragmentAvatarLiveInfoBinding((ConstraintLayout) rootView, avatarDownloadBg,
          avatarDownloadView, avatarInfoAvatarAdjust, avatarInfoAvatarAdjustIv,
          avatarInfoAvatarGroup, avatarInfoDivider1, avatarLiveBg, avatarLiveCover,
          avatarLiveCoverBg, avatarLiveCoverText, avatarLiveCreate, avatarLiveCreateBg,
          avatarLiveDescCount, avatarLiveDescEdit, avatarLiveInfoSv, avatarLiveNameCount,
          avatarLiveNameEdit, avatarLivePushContainer, avatarLivePushIcon, clickHolder,
          liveInfoInputBg, llChangeRange, spaceHolder0, splitLine0, statusBarView,
          toolbarAvatarLiveBg, toolbarAvatarLiveEditDone, toolbarAvatarLiveShare, toolbarBack,
          toolbarContainer, toolbarTitle, tvPublicRange, viewstubZegoAvatarView);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException because the failure is a required view that resolved to null; the
    // method never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
