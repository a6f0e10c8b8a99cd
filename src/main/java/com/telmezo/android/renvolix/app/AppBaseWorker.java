package com.telmezo.android.renvolix.app;

import qb.a_2;

/**
 * Declares no members and only joins the two interfaces into one type.
 */
public abstract class AppBaseWorker
        implements jb.f_2, a_2 {
}
