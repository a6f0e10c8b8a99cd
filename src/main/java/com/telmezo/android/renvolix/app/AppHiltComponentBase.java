package com.telmezo.android.renvolix.app;

import dagger.hilt.android.internal.managers.a_2;

import jb.b_2;

/**
 * Abstract base that only lists component interfaces; it declares no methods of its own.
 */
public abstract class AppHiltComponentBase
        implements b_2,
        a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        qb.a_2 {
}
