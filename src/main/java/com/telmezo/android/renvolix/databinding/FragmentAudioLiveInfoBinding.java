/*
 * Holds typed references to the 35 child views of the fragment_audio_live_info layout, plus its
 * ConstraintLayout root, so callers can reach them without repeated id lookups. Both inflate
 * overloads build the view tree from that layout and pass it to bind. bind looks up each child id
 * in a fixed order and builds the holder only after every lookup has succeeded. A missing id makes
 * bind throw a NullPointerException that names the resource, so any holder that exists has every
 * field set. All fields are final and set once in the private constructor, so the references stay
 * fixed for the life of the holder.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentAudioLiveInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the view passed to it to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioInfoAvatarAdjust;

  /**
   * A ConstraintLayout Group. Changing its visibility or elevation applies to each view the layout
   * lists in it, so the grouped views can be switched together through this one reference.
   */
  @NonNull
  public final Group audioInfoAvatarAdjustGroup;

  @NonNull
  public final ImageView audioInfoAvatarAdjustIv;

  /**
   * Also a Group, with the same effect on its own set of referenced views as the group above.
   */
  @NonNull
  public final Group audioInfoAvatarGroup;

  @NonNull
  public final TextView audioInfoAvatarItem;

  @NonNull
  public final KaraSwitch audioInfoAvatarSwitch;

  @NonNull
  public final View audioInfoDivider1;

  @NonNull
  public final View audioInfoDivider2;

  @NonNull
  public final RoundCornerImageView audioLiveBg;

  @NonNull
  public final RoundCornerImageView audioLiveCover;

  @NonNull
  public final View audioLiveCoverBg;

  @NonNull
  public final TextView audioLiveCoverText;

  @NonNull
  public final TextView audioLiveCreate;

  @NonNull
  public final TextView audioLiveDescCount;

  @NonNull
  public final EditText audioLiveDescEdit;

  /**
   * Bound while it is still an uninflated stub. ViewStub.inflate replaces the stub in its parent
   * with the inflated view, so after inflation this field no longer refers to a view in the tree.
   * The inflated view must be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub audioLiveDescGuideHintStub;

  @NonNull
  public final TextView audioLiveNameCount;

  @NonNull
  public final EditText audioLiveNameEdit;

  @NonNull
  public final LinearLayout audioLivePushContainer;

  @NonNull
  public final ImageView audioLivePushIcon;

  /**
   * A stub like the other ViewStub fields: after it is inflated, this field refers to a view that
   * has left the tree.
   */
  @NonNull
  public final ViewStub audioLiveTitleGuideHintStub;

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
  public final TextView toolbarAudioLiveBg;

  @NonNull
  public final TextView toolbarAudioLiveEditDone;

  @NonNull
  public final TextView toolbarAudioLiveShare;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * A ConstraintLayout nested inside the root and found by id like any other child. It is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPublicRange;

  /**
   * Like the other ViewStub fields, this reference is only meaningful until the stub is inflated.
   */
  @NonNull
  public final ViewStub viewstubAvatarMode;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. The
   * constructor only stores the references and performs no checks of its own.
   */
  private FragmentAudioLiveInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioInfoAvatarAdjust, @NonNull Group audioInfoAvatarAdjustGroup,
      @NonNull ImageView audioInfoAvatarAdjustIv, @NonNull Group audioInfoAvatarGroup,
      @NonNull TextView audioInfoAvatarItem, @NonNull KaraSwitch audioInfoAvatarSwitch,
      @NonNull View audioInfoDivider1, @NonNull View audioInfoDivider2,
      @NonNull RoundCornerImageView audioLiveBg, @NonNull RoundCornerImageView audioLiveCover,
      @NonNull View audioLiveCoverBg, @NonNull TextView audioLiveCoverText,
      @NonNull TextView audioLiveCreate, @NonNull TextView audioLiveDescCount,
      @NonNull EditText audioLiveDescEdit, @NonNull ViewStub audioLiveDescGuideHintStub,
      @NonNull TextView audioLiveNameCount, @NonNull EditText audioLiveNameEdit,
      @NonNull LinearLayout audioLivePushContainer, @NonNull ImageView audioLivePushIcon,
      @NonNull ViewStub audioLiveTitleGuideHintStub, @NonNull View clickHolder,
      @NonNull View liveInfoInputBg, @NonNull LinearLayout llChangeRange,
      @NonNull Space spaceHolder0, @NonNull View splitLine0, @NonNull View statusBarView,
      @NonNull TextView toolbarAudioLiveBg, @NonNull TextView toolbarAudioLiveEditDone,
      @NonNull TextView toolbarAudioLiveShare, @NonNull ImageView toolbarBack,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarTitle,
      @NonNull TextView tvPublicRange, @NonNull ViewStub viewstubAvatarMode) {
    this.rootView = rootView;
    this.audioInfoAvatarAdjust = audioInfoAvatarAdjust;
    this.audioInfoAvatarAdjustGroup = audioInfoAvatarAdjustGroup;
    this.audioInfoAvatarAdjustIv = audioInfoAvatarAdjustIv;
    this.audioInfoAvatarGroup = audioInfoAvatarGroup;
    this.audioInfoAvatarItem = audioInfoAvatarItem;
    this.audioInfoAvatarSwitch = audioInfoAvatarSwitch;
    this.audioInfoDivider1 = audioInfoDivider1;
    this.audioInfoDivider2 = audioInfoDivider2;
    this.audioLiveBg = audioLiveBg;
    this.audioLiveCover = audioLiveCover;
    this.audioLiveCoverBg = audioLiveCoverBg;
    this.audioLiveCoverText = audioLiveCoverText;
    this.audioLiveCreate = audioLiveCreate;
    this.audioLiveDescCount = audioLiveDescCount;
    this.audioLiveDescEdit = audioLiveDescEdit;
    this.audioLiveDescGuideHintStub = audioLiveDescGuideHintStub;
    this.audioLiveNameCount = audioLiveNameCount;
    this.audioLiveNameEdit = audioLiveNameEdit;
    this.audioLivePushContainer = audioLivePushContainer;
    this.audioLivePushIcon = audioLivePushIcon;
    this.audioLiveTitleGuideHintStub = audioLiveTitleGuideHintStub;
    this.clickHolder = clickHolder;
    this.liveInfoInputBg = liveInfoInputBg;
    this.llChangeRange = llChangeRange;
    this.spaceHolder0 = spaceHolder0;
    this.splitLine0 = splitLine0;
    this.statusBarView = statusBarView;
    this.toolbarAudioLiveBg = toolbarAudioLiveBg;
    this.toolbarAudioLiveEditDone = toolbarAudioLiveEditDone;
    this.toolbarAudioLiveShare = toolbarAudioLiveShare;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvPublicRange = tvPublicRange;
    this.viewstubAvatarMode = viewstubAvatarMode;
  }

  /**
   * Returns the view that was passed to bind. When the holder came from inflate, this is the top
   * of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root's layout_ attributes therefore have no
   * container to be resolved against.
   */
  @NonNull
  public static FragmentAudioLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. The parent only supplies layout params for
    // the root, and the explicit addView below does the attaching after the root exists but before
    // bind runs. When attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_audio_live_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the children of this root and behaves the same whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 35 ids. findChildViewById searches the views below
   * rootView but not rootView itself. The final cast also requires rootView to be a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentAudioLiveInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Labeled block. Each failed lookup breaks out with id still set to the failing resource,
    // which skips the return and lands on the throw after the block. The block never finishes
    // normally, because it ends in a return.
    missingId: {
      // Lookups run in the same order as the fields, so when several ids are missing only the
      // first in this order is reported. For example, if both audio_live_cover and toolbar_title
      // are absent, the exception names audio_live_cover, and toolbar_title is never checked.
      id = R.id.audio_info_avatar_adjust;
      TextView audioInfoAvatarAdjust = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoAvatarAdjust == null) {
        break missingId;
      }

      id = R.id.audio_info_avatar_adjust_group;
      Group audioInfoAvatarAdjustGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoAvatarAdjustGroup == null) {
        break missingId;
      }

      id = R.id.audio_info_avatar_adjust_iv;
      ImageView audioInfoAvatarAdjustIv = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoAvatarAdjustIv == null) {
        break missingId;
      }

      id = R.id.audio_info_avatar_group;
      Group audioInfoAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoAvatarGroup == null) {
        break missingId;
      }

      id = R.id.audio_info_avatar_item;
      TextView audioInfoAvatarItem = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoAvatarItem == null) {
        break missingId;
      }

      id = R.id.audio_info_avatar_switch;
      KaraSwitch audioInfoAvatarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoAvatarSwitch == null) {
        break missingId;
      }

      id = R.id.audio_info_divider1;
      View audioInfoDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoDivider1 == null) {
        break missingId;
      }

      id = R.id.audio_info_divider2;
      View audioInfoDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoDivider2 == null) {
        break missingId;
      }

      id = R.id.audio_live_bg;
      RoundCornerImageView audioLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveBg == null) {
        break missingId;
      }

      id = R.id.audio_live_cover;
      RoundCornerImageView audioLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveCover == null) {
        break missingId;
      }

      id = R.id.audio_live_cover_bg;
      View audioLiveCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveCoverBg == null) {
        break missingId;
      }

      id = R.id.audio_live_cover_text;
      TextView audioLiveCoverText = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveCoverText == null) {
        break missingId;
      }

      id = R.id.audio_live_create;
      TextView audioLiveCreate = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveCreate == null) {
        break missingId;
      }

      id = R.id.audio_live_desc_count;
      TextView audioLiveDescCount = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveDescCount == null) {
        break missingId;
      }

      // findChildViewById is generic over the target type, so the result is cast to EditText at
      // assignment. A view with this id of another type fails with ClassCastException, not the
      // missing-view exception.
      id = R.id.audio_live_desc_edit;
      EditText audioLiveDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveDescEdit == null) {
        break missingId;
      }

      id = R.id.audio_live_desc_guide_hint_stub;
      ViewStub audioLiveDescGuideHintStub = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveDescGuideHintStub == null) {
        break missingId;
      }

      id = R.id.audio_live_name_count;
      TextView audioLiveNameCount = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveNameCount == null) {
        break missingId;
      }

      id = R.id.audio_live_name_edit;
      EditText audioLiveNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveNameEdit == null) {
        break missingId;
      }

      id = R.id.audio_live_push_container;
      LinearLayout audioLivePushContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioLivePushContainer == null) {
        break missingId;
      }

      id = R.id.audio_live_push_icon;
      ImageView audioLivePushIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioLivePushIcon == null) {
        break missingId;
      }

      id = R.id.audio_live_title_guide_hint_stub;
      ViewStub audioLiveTitleGuideHintStub = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveTitleGuideHintStub == null) {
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

      id = R.id.toolbar_audio_live_bg;
      TextView toolbarAudioLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAudioLiveBg == null) {
        break missingId;
      }

      id = R.id.toolbar_audio_live_edit_done;
      TextView toolbarAudioLiveEditDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAudioLiveEditDone == null) {
        break missingId;
      }

      id = R.id.toolbar_audio_live_share;
      TextView toolbarAudioLiveShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAudioLiveShare == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Looked up as a child even though it has the same type as the root, so it must sit below
      // rootView. The root itself is never matched by this search.
      id = R.id.toolbar_container;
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

      // This is the last lookup. Once it passes, all 35 references are non-null, which is what the
      // constructor's @NonNull parameters rely on.
      id = R.id.viewstub_avatar_mode;
      ViewStub viewstubAvatarMode = ViewBindings.findChildViewById(rootView, id);
      if (viewstubAvatarMode == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the NullPointerException below.
      return new FragmentAudioLiveInfoBinding((ConstraintLayout) rootView, audioInfoAvatarAdjust,
          audioInfoAvatarAdjustGroup, audioInfoAvatarAdjustIv, audioInfoAvatarGroup,
          audioInfoAvatarItem, audioInfoAvatarSwitch, audioInfoDivider1, audioInfoDivider2,
          audioLiveBg, audioLiveCover, audioLiveCoverBg, audioLiveCoverText, audioLiveCreate,
          audioLiveDescCount, audioLiveDescEdit, audioLiveDescGuideHintStub, audioLiveNameCount,
          audioLiveNameEdit, audioLivePushContainer, audioLivePushIcon, audioLiveTitleGuideHintStub,
          clickHolder, liveInfoInputBg, llChangeRange, spaceHolder0, splitLine0, statusBarView,
          toolbarAudioLiveBg, toolbarAudioLiveEditDone, toolbarAudioLiveShare, toolbarBack,
          toolbarContainer, toolbarTitle, tvPublicRange, viewstubAvatarMode);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form, so the message names the missing view. If id is unknown to rootView's Resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
