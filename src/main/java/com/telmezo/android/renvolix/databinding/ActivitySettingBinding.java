/*
 * Exposes the views of one data-binding layout as public final fields and offers static factories
 * that create or attach a binding for that layout. A subclass finds the views and passes them, in
 * parameter order, to the protected constructor, which stores each one once. The short inflate and
 * bind overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those deprecated overloads are the only ones that call into ViewDataBinding with the
 * fixed layout id. Callers reach every view through the fields; this type declares no variables or
 * setters of its own.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPasswordClose;

  @NonNull
  public final TextView btnPasswordSetted;

  @NonNull
  public final View dividerAccountDeletion;

  @NonNull
  public final RelativeLayout settingAccountBind;

  @NonNull
  public final RelativeLayout settingAccountDeletion;

  @NonNull
  public final RelativeLayout settingAgreement;

  @NonNull
  public final RelativeLayout settingAlbum;

  @NonNull
  public final RelativeLayout settingAuthTip;

  @NonNull
  public final TextView settingCache;

  @NonNull
  public final ImageView settingCacheForward;

  @NonNull
  public final RelativeLayout settingClearData;

  @NonNull
  public final TextView settingCurrentVersion;

  @NonNull
  public final RelativeLayout settingEvaluate;

  @NonNull
  public final RelativeLayout settingFeedback;

  @NonNull
  public final RelativeLayout settingHeadset;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final RelativeLayout settingMedal;

  @NonNull
  public final RelativeLayout settingMessage;

  @NonNull
  public final RelativeLayout settingMiniLive;

  @NonNull
  public final RelativeLayout settingPasswordSetted;

  @NonNull
  public final RelativeLayout settingPlayer;

  @NonNull
  public final RelativeLayout settingPrivacy;

  @NonNull
  public final ImageView settingPrivacyArrow;

  @NonNull
  public final TextView settingPrivacyTitle;

  @NonNull
  public final RelativeLayout settingQrScan;

  @NonNull
  public final RelativeLayout settingRoom;

  @NonNull
  public final RelativeLayout settingSkin;

  @NonNull
  public final RelativeLayout settingStudentAuth;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final RelativeLayout settingUpdateVersion;

  @NonNull
  public final ImageView settingUpdateVersionForward;

  @NonNull
  public final TextView settingUpdateVersionNewTag;

  @NonNull
  public final RelativeLayout settingUserDataTip;

  @NonNull
  public final RelativeLayout settingVipMember;

  @NonNull
  public final RelativeLayout settingVipTrading;

  @NonNull
  public final View statusBarView;

  /**
   * Arguments follow field declaration order; a subclass that passes two views of the same type in
   * swapped positions still compiles but wires the wrong views, so keep this list and the
   * subclass's arguments aligned when adding a view.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPasswordClose, TextView btnPasswordSetted, View dividerAccountDeletion,
      RelativeLayout settingAccountBind, RelativeLayout settingAccountDeletion,
      RelativeLayout settingAgreement, RelativeLayout settingAlbum, RelativeLayout settingAuthTip,
      TextView settingCache, ImageView settingCacheForward, RelativeLayout settingClearData,
      TextView settingCurrentVersion, RelativeLayout settingEvaluate,
      RelativeLayout settingFeedback, RelativeLayout settingHeadset, TextView settingLogout,
      RelativeLayout settingMedal, RelativeLayout settingMessage, RelativeLayout settingMiniLive,
      RelativeLayout settingPasswordSetted, RelativeLayout settingPlayer,
      RelativeLayout settingPrivacy, ImageView settingPrivacyArrow, TextView settingPrivacyTitle,
      RelativeLayout settingQrScan, RelativeLayout settingRoom, RelativeLayout settingSkin,
      RelativeLayout settingStudentAuth, Toolbar settingToolbar,
      RelativeLayout settingUpdateVersion, ImageView settingUpdateVersionForward,
      TextView settingUpdateVersionNewTag, RelativeLayout settingUserDataTip,
      RelativeLayout settingVipMember, RelativeLayout settingVipTrading, View statusBarView) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivitySettingBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordClose = btnPasswordClose;
    this.btnPasswordSetted = btnPasswordSetted;
    this.dividerAccountDeletion = dividerAccountDeletion;
    this.settingAccountBind = settingAccountBind;
    this.settingAccountDeletion = settingAccountDeletion;
    this.settingAgreement = settingAgreement;
    this.settingAlbum = settingAlbum;
    this.settingAuthTip = settingAuthTip;
    this.settingCache = settingCache;
    this.settingCacheForward = settingCacheForward;
    this.settingClearData = settingClearData;
    this.settingCurrentVersion = settingCurrentVersion;
    this.settingEvaluate = settingEvaluate;
    this.settingFeedback = settingFeedback;
    this.settingHeadset = settingHeadset;
    this.settingLogout = settingLogout;
    this.settingMedal = settingMedal;
    this.settingMessage = settingMessage;
    this.settingMiniLive = settingMiniLive;
    this.settingPasswordSetted = settingPasswordSetted;
    this.settingPlayer = settingPlayer;
    this.settingPrivacy = settingPrivacy;
    this.settingPrivacyArrow = settingPrivacyArrow;
    this.settingPrivacyTitle = settingPrivacyTitle;
    this.settingQrScan = settingQrScan;
    this.settingRoom = settingRoom;
    this.settingSkin = settingSkin;
    this.settingStudentAuth = settingStudentAuth;
    this.settingToolbar = settingToolbar;
    this.settingUpdateVersion = settingUpdateVersion;
    this.settingUpdateVersionForward = settingUpdateVersionForward;
    this.settingUpdateVersionNewTag = settingUpdateVersionNewTag;
    this.settingUserDataTip = settingUserDataTip;
    this.settingVipMember = settingVipMember;
    this.settingVipTrading = settingVipTrading;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component; with attachToRoot true
    // the inflated layout is added to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and not
    // attached, and the caller must add the root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Wraps an existing, already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in all three library calls and must stay identical across them.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, 2131558623, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, 2131558623, null, false, component);
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast; the component may be null, as
    // the annotation allows.
    return (ActivitySettingBinding)bind(component, view, 2131558623);
  }
}
