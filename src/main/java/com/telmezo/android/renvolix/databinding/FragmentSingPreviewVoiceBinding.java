/*
 * Declares the data-binding class for the fragment_sing_preview_voice layout: public final fields
 * for its views, plus two bindable variables, a SingPreviewViewModel and a click listener. Their
 * setters are abstract and are implemented by a concrete subclass that refreshes the views. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or the library's bind with
 * this layout's id. When the caller gives no component, DataBindingUtil's default component is
 * passed. The getters return the stored variables as last set; these are null until a setter runs.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel;
import com.telmezo.android.renvolix.widget.AdjustAudioToneSeekBar;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public abstract class FragmentSingPreviewVoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioToneLayout;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final RelativeLayout layoutDeviceVocal;

  @NonNull
  public final AdjustAudioToneSeekBar sbAudioTone;

  @NonNull
  public final SeekBar sbDeviceVocal;

  @NonNull
  public final TextView textDeviceNumber;

  @NonNull
  public final TextView textDeviceVocal;

  @NonNull
  public final TextView textToneHigh;

  @NonNull
  public final TextView textToneLow;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toneBuyBtn;

  @NonNull
  public final ImageView toneBuyLogo;

  @NonNull
  public final ImageView vipLogo;

  @NonNull
  public final KaraSwitch voiceSw;

  @NonNull
  public final TextView voiceTv;

  /**
   * Written by the subclass's setVm, which also marks the binding dirty. Assigning the field
   * directly would skip the rebind.
   */
  @Bindable
  protected SingPreviewViewModel mVm;

  /**
   * Written by the subclass's setListener and later handed to a view as its click listener.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * Protected, so instances come from the data-binding library after inflation. _localFieldCount
   * tells the base class how many observable values the subclass tracks.
   */
  protected FragmentSingPreviewVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioToneLayout, RealtimeBlurView blurView, RelativeLayout layoutDeviceVocal,
      AdjustAudioToneSeekBar sbAudioTone, SeekBar sbDeviceVocal, TextView textDeviceNumber,
      TextView textDeviceVocal, TextView textToneHigh, TextView textToneLow, TextView title,
      ConstraintLayout toneBuyBtn, ImageView toneBuyLogo, ImageView vipLogo, KaraSwitch voiceSw,
      TextView voiceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioToneLayout = audioToneLayout;
    this.blurView = blurView;
    this.layoutDeviceVocal = layoutDeviceVocal;
    this.sbAudioTone = sbAudioTone;
    this.sbDeviceVocal = sbDeviceVocal;
    this.textDeviceNumber = textDeviceNumber;
    this.textDeviceVocal = textDeviceVocal;
    this.textToneHigh = textToneHigh;
    this.textToneLow = textToneLow;
    this.title = title;
    this.toneBuyBtn = toneBuyBtn;
    this.toneBuyLogo = toneBuyLogo;
    this.vipLogo = vipLogo;
    this.voiceSw = voiceSw;
    this.voiceTv = voiceTv;
  }

  /**
   * The implementation must store vm in mVm and schedule a rebind so the views pick up the new
   * model.
   */
  public abstract void setVm(@Nullable SingPreviewViewModel vm);

  @Nullable
  public SingPreviewViewModel getVm() {
    return mVm;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentSingPreviewVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload with no parent, so the root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSingPreviewVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingPreviewVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. It attaches the root to parent
    // only when attachToParent is true.
    return ViewDataBinding.<FragmentSingPreviewVoiceBinding>inflateInternal(inflater, R.layout.fragment_sing_preview_voice, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSingPreviewVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPreviewVoiceBinding>inflateInternal(inflater, R.layout.fragment_sing_preview_voice, null, false, component);
  }

  public static FragmentSingPreviewVoiceBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingPreviewVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_sing_preview_voice tree, for which the
    // library creates this binding type.
    return (FragmentSingPreviewVoiceBinding)bind(component, view, R.layout.fragment_sing_preview_voice);
  }
}
