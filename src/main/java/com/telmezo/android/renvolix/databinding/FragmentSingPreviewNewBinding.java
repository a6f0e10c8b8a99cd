/*
 * Declares typed view references and two bindable variables for one data-bound screen, and leaves
 * the binding logic to a concrete subclass. The subclass finds the views and passes them to the
 * constructor, which assigns each public field once. Callers can then reach the views directly
 * after inflate or bind. The vm and listener values live in protected fields: the subclass setters
 * write them and the getters here read them back. Every static inflate and bind overload ends in
 * ViewDataBinding with the same numeric resource constant and either a supplied component or the
 * default one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel;
import com.telmezo.android.renvolix.section.singnew.view.CenterProgressView;
import com.telmezo.android.renvolix.widget.CustomEffectView;
import com.telmezo.android.renvolix.widget.PreVolumeSelector;

public abstract class FragmentSingPreviewNewBinding extends ViewDataBinding {
  @NonNull
  public final CenterProgressView alignProgress;

  @NonNull
  public final CustomEffectView customEffectView;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageAlignLeft;

  @NonNull
  public final ImageView imageAlignRight;

  @NonNull
  public final RelativeLayout layoutAlign;

  @NonNull
  public final Group layoutChorusVocal;

  @NonNull
  public final Group layoutCompanion;

  @NonNull
  public final TextView layoutCut;

  @NonNull
  public final TextView layoutEq;

  @NonNull
  public final Group layoutVocal;

  @NonNull
  public final TextView layoutVolume;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final RecyclerView recyclerEffect;

  @NonNull
  public final SeekBar sbChorusVocal;

  @NonNull
  public final SeekBar sbCompanion;

  @NonNull
  public final SeekBar sbVocal;

  @NonNull
  public final NestedScrollView scrollviewContainer;

  @NonNull
  public final View splitLine0;

  @NonNull
  public final View splitLint1;

  @NonNull
  public final TextView textAlign;

  @NonNull
  public final TextView textAlignNumber;

  @NonNull
  public final TextView textAlignNumberhint;

  @NonNull
  public final ImageView textAlignNumbericon;

  @NonNull
  public final TextView textAlignReset;

  @NonNull
  public final TextView textChorusVocal;

  @NonNull
  public final TextView textChorusVocalNumber;

  @NonNull
  public final TextView textCompanion;

  @NonNull
  public final TextView textCompanionNumber;

  @NonNull
  public final TextView textVocal;

  /**
   * Unlike the other Number fields, this one is a PreVolumeSelector rather than a TextView, and
   * the subclass pushes the vocal volume into it through setVolumeNum.
   */
  @NonNull
  public final PreVolumeSelector textVocalNumber;

  @NonNull
  public final TextView vocalMsg;

  /**
   * Written by the subclass's setVm and read by getVm. It may be null, and in that case the
   * subclass shows zero or false for every model-driven value.
   */
  @Bindable
  protected SingPreviewViewModel mVm;

  /**
   * Written by the subclass's setListener, which gives this one instance to seven clickable views,
   * so a single callback receives clicks from all of them.
   */
  @Bindable
  protected View.OnClickListener mListener;

  protected FragmentSingPreviewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenterProgressView alignProgress, CustomEffectView customEffectView, View divider2,
      ImageView imageAlignLeft, ImageView imageAlignRight, RelativeLayout layoutAlign,
      Group layoutChorusVocal, Group layoutCompanion, TextView layoutCut, TextView layoutEq,
      Group layoutVocal, TextView layoutVolume, ConstraintLayout menuLayout,
      RecyclerView recyclerEffect, SeekBar sbChorusVocal, SeekBar sbCompanion, SeekBar sbVocal,
      NestedScrollView scrollviewContainer, View splitLine0, View splitLint1, TextView textAlign,
      TextView textAlignNumber, TextView textAlignNumberhint, ImageView textAlignNumbericon,
      TextView textAlignReset, TextView textChorusVocal, TextView textChorusVocalNumber,
      TextView textCompanion, TextView textCompanionNumber, TextView textVocal,
      PreVolumeSelector textVocalNumber, TextView vocalMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignProgress = alignProgress;
    this.customEffectView = customEffectView;
    this.divider2 = divider2;
    this.imageAlignLeft = imageAlignLeft;
    this.imageAlignRight = imageAlignRight;
    this.layoutAlign = layoutAlign;
    this.layoutChorusVocal = layoutChorusVocal;
    this.layoutCompanion = layoutCompanion;
    this.layoutCut = layoutCut;
    this.layoutEq = layoutEq;
    this.layoutVocal = layoutVocal;
    this.layoutVolume = layoutVolume;
    this.menuLayout = menuLayout;
    this.recyclerEffect = recyclerEffect;
    this.sbChorusVocal = sbChorusVocal;
    this.sbCompanion = sbCompanion;
    this.sbVocal = sbVocal;
    this.scrollviewContainer = scrollviewContainer;
    this.splitLine0 = splitLine0;
    this.splitLint1 = splitLint1;
    this.textAlign = textAlign;
    this.textAlignNumber = textAlignNumber;
    this.textAlignNumberhint = textAlignNumberhint;
    this.textAlignNumbericon = textAlignNumbericon;
    this.textAlignReset = textAlignReset;
    this.textChorusVocal = textChorusVocal;
    this.textChorusVocalNumber = textChorusVocalNumber;
    this.textCompanion = textCompanion;
    this.textCompanionNumber = textCompanionNumber;
    this.textVocal = textVocal;
    this.textVocalNumber = textVocalNumber;
    this.vocalMsg = vocalMsg;
  }

  /**
   * Abstract because setting the model must also mark the binding dirty and schedule a rebind; the
   * getter below only reads the stored field.
   */
  public abstract void setVm(@Nullable SingPreviewViewModel vm);

  @Nullable
  public SingPreviewViewModel getVm() {
    return mVm;
  }

  /**
   * Like setVm, the implementation marks the change and requests a rebind, so click handlers are
   * attached on the next binding pass and not during this call.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the new view is not added to it.
   */
  @NonNull
  public static FragmentSingPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The type argument on inflateInternal fixes the returned binding type, so no cast is needed
   * here, unlike in bind.
   */
  @Deprecated
  @NonNull
  public static FragmentSingPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPreviewNewBinding>inflateInternal(inflater, 2131559251, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the inflated view gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentSingPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSingPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingPreviewNewBinding>inflateInternal(inflater, 2131559251, null, false, component);
  }

  /**
   * Wraps a view that was inflated elsewhere, using the default component as inflate does.
   */
  public static FragmentSingPreviewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingPreviewNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the result is cast; the cast
    // assumes the view was inflated from the same resource constant used by inflate.
    return (FragmentSingPreviewNewBinding)bind(component, view, 2131559251);
  }
}
