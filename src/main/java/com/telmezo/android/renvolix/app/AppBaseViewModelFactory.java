/*
 * Abstract type with no members that joins ViewModelComponent, Hilt's view-model factories entry
 * point and GeneratedComponent.
 */
package com.telmezo.android.renvolix.app;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppBaseViewModelFactory
        implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
