package com.telmezo.android.renvolix.section.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.telmezo.android.renvolix.databinding.NotificationTaskUpdateProgressBinding
import image.loadStaticImageWithDefaults

/**
 * The task progress toast (layout notification_task_update_progress) that showNotification lays
 * over the top of the activity: the task's icon, title, sub title and text. It slides in from the
 * top, stays SHOW_MILLIS, slides out and removes itself; then the manager's showing flag is
 * cleared (setShowing(false)).
 */
class TaskUpdateProgressView(context: Context) : FrameLayout(context) {

    private val binding =
        NotificationTaskUpdateProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: TaskProgressData) {
        binding.taskUpdateProgressIcon.loadStaticImageWithDefaults(data.image)
        binding.taskUpdateProgressTitle.text = data.title.orEmpty()
        binding.taskUpdateProgressSubTitle.text = data.subTitle.orEmpty()
        binding.taskUpdateProgressText.text = data.text.orEmpty()
    }

    fun showWithAnimation(parent: ViewGroup?, lp: ViewGroup.LayoutParams) {
        if (parent == null) {
            setShowing(false)
            return
        }
        parent.addView(this, lp)
        post {
            translationY = -height.toFloat()
            animate().translationY(0f).setDuration(ANIM_MILLIS).withEndAction {
                postDelayed({ dismissWithAnimation() }, SHOW_MILLIS)
            }.start()
        }
    }

    private fun dismissWithAnimation() {
        animate().translationY(-height.toFloat()).setDuration(ANIM_MILLIS).withEndAction {
            (parent as? ViewGroup)?.removeView(this)
            setShowing(false)
        }.start()
    }

    companion object {
        private const val ANIM_MILLIS = 300L
        private const val SHOW_MILLIS = 3000L
    }
}
