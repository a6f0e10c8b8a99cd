package dimens

import android.content.res.Resources

/** Pixels to dp through the display density (the inverse of dimen.DimenUtils.dp). */
fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
