/*
 * Abstract type with no members that joins the app's injector, provider and repository interfaces,
 * SingHost, several Hilt entry points and GeneratedComponent, leaving every interface method to
 * concrete subclasses.
 */
package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.section.singnew.SingHost;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public abstract class AppBaseMixin
        implements AppComponentInjector, LiveRepositoryProvider,
        AvatarProvider, LiveRoomRepositoryProvider, SudGameRepositoryProvider, PersonalProvider,
        LiveRoomProvider, SingNewProvider, SingHost,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
