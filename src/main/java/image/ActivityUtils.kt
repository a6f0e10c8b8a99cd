/*
 * Reports an activity as unusable when null, finishing or already destroyed.
 */
package image

import android.app.Activity

object ActivityUtils {
    fun isActivityUnusable(mActivity: Activity?): Boolean {
        return mActivity == null || mActivity.isFinishing || mActivity.isDestroyed
    }
}
