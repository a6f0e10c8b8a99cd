/*
 * Abstract type with no members joining ViewWithFragmentComponent and GeneratedComponent.
 */
package com.telmezo.android.renvolix.app;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppBaseWorker
        implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
}
