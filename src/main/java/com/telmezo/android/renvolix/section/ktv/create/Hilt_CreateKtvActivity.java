/*
 * Base activity that fills in a CreateKtvActivity's dependencies once its context becomes
 * available. The constructor registers a context listener, and that listener calls inject().
 * inject() passes this instance to the CreateKtvActivityInjector taken from the component this
 * object holds.
 */
package com.telmezo.android.renvolix.section.ktv.create;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.common.baseview.KaraActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateKtvActivity<V extends ViewBinding> extends KaraActivity<V> {
	private boolean injected = false;
	Hilt_CreateKtvActivity() {
		super();
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	@Override
	protected void inject() {
		// The flag is set before injecting, so every later inject() call does nothing and
		// dependencies are assigned at most once per instance.
		if (!injected) {
			injected = true;
			((CreateKtvActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CreateKtvActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
