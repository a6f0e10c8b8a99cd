package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeDialogInjector;

import qb.a_2;

/**
 * Declares no members and only joins three interfaces into one type.
 */
public abstract class AppBaseModel
        implements AvatarChipExchangeDialogInjector, jb.d_2, a_2 {
}
