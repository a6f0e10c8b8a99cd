/*
 * Activity-retained level of the component hierarchy. It adds Hilt's ActivityRetainedComponent and
 * entry points for building activity components and reaching the retained lifecycle. It declares
 * no members itself.
 */
package com.telmezo.android.renvolix.app;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.components.ActivityRetainedComponent;

public abstract class AppHiltComponentBase
        implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
