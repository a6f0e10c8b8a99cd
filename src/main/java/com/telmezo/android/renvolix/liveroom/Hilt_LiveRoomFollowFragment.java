/*
 * Base bottom-sheet fragment that performs Hilt injection during attach. Both onAttach overloads
 * create a cached Hilt context wrapper around the host context, then call inject(). inject() casts
 * this to a GeneratedComponentManagerHolder, fetches its component and injects the concrete
 * LiveRoomFollowFragment through FollowFragmentInjector. getContext() returns the wrapper, and
 * onGetLayoutInflater() clones the inflater around a wrapper, so views inflated here get a context
 * tied to this fragment.
 */
package com.telmezo.android.renvolix.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment;

public abstract class Hilt_LiveRoomFollowFragment<V extends ViewBinding> extends BaseBottomSheetDialogFragment<V> {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public Context getContext() {
    // With no raw context and the flag still false, as before any attach, null is returned instead
    // of a wrapper around nothing. After an attach that set the flag true, the cached wrapper is
    // returned even when detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting because both onAttach overloads call inject(), and androidx's
      // onAttach(Context) calls onAttach(Activity) for activity hosts.
      injected = true;
      ((FollowFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((LiveRoomFollowFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Since the wrapper is created only once, reattaching to another activity would reuse a stale
    // one; the check fails instead.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
