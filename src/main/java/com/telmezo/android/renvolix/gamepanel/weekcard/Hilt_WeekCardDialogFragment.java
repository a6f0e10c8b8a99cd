/*
 * Base bottom-sheet dialog fragment that wraps its host context in a Hilt component context and
 * injects the concrete WeekCardDialogFragment once. Either onAttach overload builds the wrapper on
 * first call and then runs inject(). getContext hands out that wrapper instead of the raw context.
 * onGetLayoutInflater clones the inflater into a wrapper as well.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WeekCardDialogFragment<V extends ViewBinding> extends BaseBottomSheetDialogFragment<V> {
  /**
   * Built once on first attach and kept afterwards, so later attaches reuse the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is built, so getContext returns null before the first attach.
   */
  private boolean disableGetContextFix;

  /**
   * Guards inject() so that the two onAttach overloads, which may both run, inject only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a missing base context such as after detach yields null rather than
    // the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WeekCardInjector) ((GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((WeekCardDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach passes only if the existing wrapper resolves to this same activity;
    // otherwise checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
