/*
 * Abstract type with no members that joins AvatarChipExchangeDialogInjector with Hilt's
 * ViewComponent and GeneratedComponent.
 */
package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeDialogInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppBaseModel
        implements AvatarChipExchangeDialogInjector, dagger.hilt.android.components.ViewComponent, GeneratedComponent {
}
