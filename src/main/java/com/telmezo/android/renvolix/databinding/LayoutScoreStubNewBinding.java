/*
 * Declares the typed handle for the score stub layout: final fields expose its midi view, root
 * linear layout, score progress view and skill board view, and one bindable field holds the sing
 * view model. Callers get an instance through the bind or inflate factories. These pass this
 * layout's resource id to the data binding library and cast the result. A concrete subclass
 * implements setVm, which stores the model and schedules a rebind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.view.SingScoreBoardView;
import com.telmezo.android.renvolix.section.sing.view.SingScoreProgressView;
import com.telmezo.android.renvolix.section.singnew.SingMainViewModel;
import com.telmezo.android.renvolix.widget.KaraMidiGLTextureView;

@SuppressWarnings("deprecation")
public abstract class LayoutScoreStubNewBinding extends ViewDataBinding {

  /**
   * Written only by the subclass's setVm; getVm returns it unchanged, and it is null until a model
   * is set.
   */
  @Bindable
  @Nullable
  protected SingMainViewModel mVm;

  @NonNull
  public final KaraMidiGLTextureView midiView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SingScoreProgressView scoreProgress;

  @NonNull
  public final SingScoreBoardView skillBoardView;

  /**
   * Receives the views already resolved from the inflated hierarchy; _localFieldCount tells the
   * base class how many observable values the subclass will register.
   */
  protected LayoutScoreStubNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KaraMidiGLTextureView midiView, LinearLayout root, SingScoreProgressView scoreProgress,
      SingScoreBoardView skillBoardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.midiView = midiView;
    this.root = root;
    this.scoreProgress = scoreProgress;
    this.skillBoardView = skillBoardView;
  }

  public abstract void setVm(@Nullable SingMainViewModel vm);

  @Nullable
  public SingMainViewModel getVm() {
    return mVm;
  }

  public static LayoutScoreStubNewBinding bind(@NonNull View view) {
    // Delegates with the library's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScoreStubNewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutScoreStubNewBinding)bind(bindingComponent, view, R.layout.layout_score_stub_new);
  }

  @NonNull
  public static LayoutScoreStubNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutScoreStubNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScoreStubNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutScoreStubNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_stub_new, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutScoreStubNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return (LayoutScoreStubNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_score_stub_new, null, false, bindingComponent);
  }
}
