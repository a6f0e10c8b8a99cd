package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.MV

/** MV.checkMvCoinLevel with the MV as the first argument, as the playback user widget calls it. */
fun checkMvCoinLevel(
    mv: MV,
    diamond: (() -> Unit)? = null,
    gold: (() -> Unit)? = null,
    silver: (() -> Unit)? = null,
    crystal: (() -> Unit)? = null,
    normal: () -> Unit
) = mv.checkMvCoinLevel(diamond, gold, silver, crystal, normal)
