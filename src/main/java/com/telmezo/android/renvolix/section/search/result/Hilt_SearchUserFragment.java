/*
 * Base for SearchUserFragment that supplies a context wrapper carrying the fragment and fills its
 * dependencies from the component on attach. Both onAttach overloads call super, build the cached
 * wrapper from the host context, then inject. The injected flag keeps later calls from
 * reinjecting. getContext returns the wrapper, and onGetLayoutInflater clones the inflater around
 * a similar one.
 */
package com.telmezo.android.renvolix.section.search.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchUserFragment<V extends ViewBinding> extends KaraFragment<V> {
  private ContextWrapper componentContext;

  /**
   * Read once when the wrapper is built. While it is false and the fragment is detached,
   * getContext returns null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Needs super.getContext() set by super.onAttach. Only the first call creates the wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, no context is reported unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is flipped before the call, so a failure is not retried. The casts require this
      // to be a SearchUserFragment.
      injected = true;
      ((SearchUserFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((SearchUserFragment) UnsafeCasts.unsafeCast(this)));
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
    // Cloning around a fragment-carrying wrapper ties the inflated views' context to this
    // fragment.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails when a fragment that was attached to activity A is attached to B. The very first
    // attach passes since no wrapper is cached yet.
    Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
