/*
 * Enlarges a view's touch target by giving its parent a TouchDelegate. The delegate's rectangle is
 * the view's hit rect grown by per-side pixel margins. The work is posted to the parent, so it
 * runs later on the UI thread rather than during the call.
 */
package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

object TouchExpander {

    fun expandTouchAreaUniform(v: View, size: Int) {
        expandTouchAreaBounds(v, size, size, size, size)
    }

    fun expandTouchAreaBounds(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (v.parent == null) {
            return
        }
        val parent = v.parent as View
        parent.post { applyTouchDelegate(v, left, top, right, bottom) }
    }

    private fun applyTouchDelegate(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        val bounds = Rect()
        v.isEnabled = true
        v.getHitRect(bounds)
        // A hit rect of (10,10,50,50) with all margins 8 becomes (2,2,58,58).
        bounds.top -= top
        bounds.bottom += bottom
        bounds.left -= left
        bounds.right += right
        val targetParent = v.parent
        val touchDelegate = TouchDelegate(bounds, v)
        if (View::class.java.isInstance(targetParent)) {
            (targetParent as View).touchDelegate = touchDelegate
        }
    }
}
