/*
 * Holds typed references to the views of the edit-profile layout so callers can reach them without
 * repeated lookups. It also offers static factories that create an instance either by inflating
 * R.layout.activity_edit_profile or by binding to a view tree already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding's own inflateInternal or bind, which build the
 * concrete subclass. The protected constructor only stores what that subclass passes in. Four
 * profile rows and the voice greeting section are nested bindings, so their inner views are
 * reached through those fields, and every reference is final once the constructor has run.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Abstract, so instances come only from the factories below, which let the data binding runtime
 * build the concrete subclass for this layout.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final View avatarDivider;

  /**
   * One of four fields that share the nested row binding type; each wraps a separate included row,
   * so changing a row's inner views means changing that row binding, not this class.
   */
  @NonNull
  public final ItemEditProfileBinding backpackMicDynamicItem;

  @NonNull
  public final ItemEditProfileBinding backpackMvCommentItem;

  @NonNull
  public final ItemEditProfileBinding backpackSendGiftItem;

  @NonNull
  public final ItemEditProfileBinding backpackUserCoverItem;

  @NonNull
  public final TextView editAge;

  @NonNull
  public final ImageView editAgeForward;

  @NonNull
  public final TextView editAvatarCount;

  @NonNull
  public final ImageView editAvatarForward;

  @NonNull
  public final LinearLayout editAvatarLayout;

  @NonNull
  public final TextView editConstellation;

  @NonNull
  public final ImageView editConstellationForward;

  @NonNull
  public final RelativeLayout editConstellationLayout;

  @NonNull
  public final TextView editDesc;

  @NonNull
  public final ImageView editDescForward;

  @NonNull
  public final TextView editDescLabel;

  @NonNull
  public final RelativeLayout editDescLayout;

  @NonNull
  public final TextView editGender;

  @NonNull
  public final ImageView editGenderForward;

  @NonNull
  public final RelativeLayout editGenderLayout;

  @NonNull
  public final RelativeLayout editGenerationLayout;

  @NonNull
  public final TextView editId;

  @NonNull
  public final TextView editName;

  @NonNull
  public final ImageView editNameForward;

  @NonNull
  public final RelativeLayout editNameLayout;

  @NonNull
  public final AvatarView editPendant;

  @NonNull
  public final ImageView editPendantForward;

  @NonNull
  public final RelativeLayout editPendantLayout;

  @NonNull
  public final RoundCornerImageView editPersonalityCover;

  @NonNull
  public final FrameLayout editPersonalityCoverContainer;

  @NonNull
  public final ImageView editPersonalityCoverForward;

  @NonNull
  public final TextView editPersonalityCoverLabel;

  @NonNull
  public final RelativeLayout editPersonalityCoverLayout;

  @NonNull
  public final ImageView editPersonalityLabelForward;

  @NonNull
  public final TextView editPersonalityLabelInfo;

  @NonNull
  public final TextView editPersonalityLabelLabel;

  @NonNull
  public final RelativeLayout editPersonalityLabelLayout;

  /**
   * A nested binding for the voice greeting section; its child views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final EditProfileVoiceGreetItemBinding editProfileVoiceGreet;

  @NonNull
  public final Toolbar editToolbar;

  @NonNull
  public final ImageView ivEditAgeDesc;

  @NonNull
  public final ImageView ivGenderDesc;

  @NonNull
  public final RelativeLayout nickNameLayout;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout roomAnimateLayout;

  @NonNull
  public final RecyclerView rvAvatarThumb;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvEditAge;

  @NonNull
  public final TextView tvEditGender;

  /**
   * The views arrive in the same order as the field declarations. A caller that swaps two
   * arguments of the same type, such as two of the many TextView or RelativeLayout slots, compiles
   * fine but attaches the wrong view to a field.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View avatarDivider, ItemEditProfileBinding backpackMicDynamicItem,
      ItemEditProfileBinding backpackMvCommentItem, ItemEditProfileBinding backpackSendGiftItem,
      ItemEditProfileBinding backpackUserCoverItem, TextView editAge, ImageView editAgeForward,
      TextView editAvatarCount, ImageView editAvatarForward, LinearLayout editAvatarLayout,
      TextView editConstellation, ImageView editConstellationForward,
      RelativeLayout editConstellationLayout, TextView editDesc, ImageView editDescForward,
      TextView editDescLabel, RelativeLayout editDescLayout, TextView editGender,
      ImageView editGenderForward, RelativeLayout editGenderLayout,
      RelativeLayout editGenerationLayout, TextView editId, TextView editName,
      ImageView editNameForward, RelativeLayout editNameLayout, AvatarView editPendant,
      ImageView editPendantForward, RelativeLayout editPendantLayout,
      RoundCornerImageView editPersonalityCover, FrameLayout editPersonalityCoverContainer,
      ImageView editPersonalityCoverForward, TextView editPersonalityCoverLabel,
      RelativeLayout editPersonalityCoverLayout, ImageView editPersonalityLabelForward,
      TextView editPersonalityLabelInfo, TextView editPersonalityLabelLabel,
      RelativeLayout editPersonalityLabelLayout,
      EditProfileVoiceGreetItemBinding editProfileVoiceGreet, Toolbar editToolbar,
      ImageView ivEditAgeDesc, ImageView ivGenderDesc, RelativeLayout nickNameLayout,
      RelativeLayout rlAvatar, RelativeLayout roomAnimateLayout, RecyclerView rvAvatarThumb,
      View statusBarView, TextView tvEditAge, TextView tvEditGender) {
    // The binding component, root view and count of observed local fields go to ViewDataBinding
    // before any field is stored, because the super call must come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarDivider = avatarDivider;
    this.backpackMicDynamicItem = backpackMicDynamicItem;
    this.backpackMvCommentItem = backpackMvCommentItem;
    this.backpackSendGiftItem = backpackSendGiftItem;
    this.backpackUserCoverItem = backpackUserCoverItem;
    this.editAge = editAge;
    this.editAgeForward = editAgeForward;
    this.editAvatarCount = editAvatarCount;
    this.editAvatarForward = editAvatarForward;
    this.editAvatarLayout = editAvatarLayout;
    this.editConstellation = editConstellation;
    this.editConstellationForward = editConstellationForward;
    this.editConstellationLayout = editConstellationLayout;
    this.editDesc = editDesc;
    this.editDescForward = editDescForward;
    this.editDescLabel = editDescLabel;
    this.editDescLayout = editDescLayout;
    this.editGender = editGender;
    this.editGenderForward = editGenderForward;
    this.editGenderLayout = editGenderLayout;
    this.editGenerationLayout = editGenerationLayout;
    this.editId = editId;
    this.editName = editName;
    this.editNameForward = editNameForward;
    this.editNameLayout = editNameLayout;
    this.editPendant = editPendant;
    this.editPendantForward = editPendantForward;
    this.editPendantLayout = editPendantLayout;
    this.editPersonalityCover = editPersonalityCover;
    this.editPersonalityCoverContainer = editPersonalityCoverContainer;
    this.editPersonalityCoverForward = editPersonalityCoverForward;
    this.editPersonalityCoverLabel = editPersonalityCoverLabel;
    this.editPersonalityCoverLayout = editPersonalityCoverLayout;
    this.editPersonalityLabelForward = editPersonalityLabelForward;
    this.editPersonalityLabelInfo = editPersonalityLabelInfo;
    this.editPersonalityLabelLabel = editPersonalityLabelLabel;
    this.editPersonalityLabelLayout = editPersonalityLabelLayout;
    this.editProfileVoiceGreet = editProfileVoiceGreet;
    this.editToolbar = editToolbar;
    this.ivEditAgeDesc = ivEditAgeDesc;
    this.ivGenderDesc = ivGenderDesc;
    this.nickNameLayout = nickNameLayout;
    this.rlAvatar = rlAvatar;
    this.roomAnimateLayout = roomAnimateLayout;
    this.rvAvatarThumb = rvAvatarThumb;
    this.statusBarView = statusBarView;
    this.tvEditAge = tvEditAge;
    this.tvEditGender = tvEditGender;
  }

  /**
   * Uses the process-wide default binding component, so callers that never installed one still get
   * a working binding; with attachToRoot true the new tree is also added to root.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id fixed here tells inflateInternal which binding class to build, so it must stay
   * the layout this class describes.
   */
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the new tree detached, which the one-argument overload relies
    // on.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_edit_profile instead of creating a new
   * one, again with the default component.
   */
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the runtime builds the binding registered for this layout id, and
    // that binding extends this class.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
