package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.MV

/**
 * checkMvCoinLevel under the slot names the profile moment rows use: action is the top (diamond)
 * level, action2 gold, action3 silver, action4 crystal and action5 the plain MV. A slot left null
 * runs nothing for that level.
 */
fun MV.applyMvLevel(
    action: (() -> Unit)? = null,
    action2: (() -> Unit)? = null,
    action3: (() -> Unit)? = null,
    action4: (() -> Unit)? = null,
    action5: () -> Unit
) = this.checkMvCoinLevel(action, action2, action3, action4, action5)
