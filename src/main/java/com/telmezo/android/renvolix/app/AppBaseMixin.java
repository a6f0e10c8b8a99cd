package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.section.singnew.SingHost;

import dagger.hilt.android.internal.managers.b_2;

/**
 * Has no body and only gathers the listed interfaces into one supertype.
 */
public abstract class AppBaseMixin
        implements AppComponentInjector, LiveRepositoryProvider,
        AvatarProvider, LiveRoomRepositoryProvider, SudGameRepositoryProvider, PersonalProvider,
        LiveRoomProvider, SingNewProvider, SingHost,
        kb.a_2.a_3,
        b_2.b_3, qb.a_2 {
}
