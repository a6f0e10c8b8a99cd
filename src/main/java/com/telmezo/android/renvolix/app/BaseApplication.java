/*
 * Application base that owns the app's dependency component and injects the application into it on
 * creation. The component comes through the manager from a supplier, and onCreate runs injection
 * once before the parent's onCreate.
 */
package com.telmezo.android.renvolix.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private boolean injected;
    /**
     * The supplier builds a fresh component with this application as its context module; the
     * manager decides when to call it.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.newAppComponentBuilder()
                            .contextModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<?> componentManager() {
        return applicationComponentManager();
    }

    protected void hiltInternalInject() {
        // The flag keeps injection to a single pass if this is called again, and the cast requires
        // the running application to be an App.
        if (!injected) {
            injected = true;
            ((AppComponentInjector) generatedComponent())
                    .inject((App) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injects first, so the fields are already set when Application.onCreate runs and when any
        // subclass code after super.onCreate() runs.
        hiltInternalInject();
        super.onCreate();
    }

    public final ApplicationComponentManager applicationComponentManager() {
        return componentManager;
    }
}
