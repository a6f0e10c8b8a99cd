/*
 * Shows an attached popup holding the probability guide layout with a fixed drawable, and both its
 * close icon and OK button just dismiss it.
 */
package com.telmezo.android.renvolix.common.gift

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.AttachPopupView
import image.loadResourceIdImage

class ProbabilityGiftGuideView(context: Context) : AttachPopupView(context) {

    /**
     * Supplies the layout the popup shows as its content, so the ids looked up in onCreate must
     * exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_probability_guide_pop
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_img).let {
            loadResourceIdImage(it, R.drawable.iv_pk_img)
        }
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }
    }
}
