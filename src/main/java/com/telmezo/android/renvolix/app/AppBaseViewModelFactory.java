package com.telmezo.android.renvolix.app;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import qb.a_2;

/**
 * Declares no members and only combines the listed interfaces into one type.
 */
public abstract class AppBaseViewModelFactory
        implements jb.e, HiltViewModelFactory.c_2, a_2 {
}
