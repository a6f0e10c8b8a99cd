/*
 * Draws a rounded card showing the room topic, with edit entry points only for the owner or
 * presenter. TopicPresenter sets itself as presenter and supplies the role flag, then pushes
 * topics through setTopic. Both edit buttons open a TopicEditDialog preloaded with the current
 * text, and submitted text goes back to the presenter's sendTopic. Any open dialog is dismissed
 * when the view leaves the window.
 */
package com.telmezo.android.renvolix.liveroom.social.game.topicboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ViewTopicBinding
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.comfortwidget.widget.CftConstraintLayout
import net.selnedor.topic.TopicData

class TopicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CftConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewTopicBinding.inflate(LayoutInflater.from(context), this)
    private var presenter: TopicPresenter? = null
    /**
     * Most recently opened dialog, kept so that onDetachedFromWindow can dismiss it.
     */
    private var editDialog: TopicEditDialog? = null

    /**
     * Read only inside setTopic, so changing it does not update the buttons until the next
     * setTopic call.
     */
    private var isOwnerOrMc = false
    /**
     * Current topic text, empty when there is none, used as the dialog's starting text.
     */
    private var content = ""

    init {
        initView()
    }

    private fun initView() {
        setNormalBackgroundColor(context.getColor(R.color.tip))
        setRadius(
            DensityUtils2.dpFloatToPx(12f),
            DensityUtils2.dpFloatToPx(12f),
            DensityUtils2.dpFloatToPx(12f),
            DensityUtils2.dpFloatToPx(12f)
        )

        binding.btnTopicSetting.setOnClickListener {
            showEditDialog()
        }

        binding.btnReEdit.setOnClickListener {
            showEditDialog()
        }
    }

    private fun showEditDialog() {
        presenter?.trackEditClick()
        // Each click builds a new dialog and replaces the stored reference.
        editDialog = TopicEditDialog.show(context, content, object : TopicEditDialog.OnTopicSubmitListener {
            override fun onSubmit(topic: String) {
                presenter?.sendTopic(topic)
            }
        })
    }

    /**
     * Only stores the flag, so callers must call setTopic afterwards to apply it.
     */
    fun isOwnerOrMc(value: Boolean) {
        isOwnerOrMc = value
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        editDialog?.dismiss()
    }

    fun setPresenter(presenter: TopicPresenter) {
        this.presenter = presenter
    }

    fun setTopic(topicData: TopicData?) {
        this.content = topicData?.content ?: ""

        // A null topic or empty content shows the set button to the owner or presenter and the
        // no-topic text to everyone else, and hides both the content and the re-edit button.
        if (topicData?.content.isNullOrEmpty()) {
            setVisibleOrGone(binding.btnTopicSetting, isOwnerOrMc)
            setVisibleOrGone(binding.tvTopicNoSetting, !isOwnerOrMc)
            setGone(binding.svTopicContent)
            setGone(binding.btnReEdit)
        } else {
            setGone(binding.btnTopicSetting)
            setGone(binding.tvTopicNoSetting)
            binding.tvTopicContent.text = topicData?.content
            setVisible(binding.svTopicContent)
            setVisibleOrGone(binding.btnReEdit, isOwnerOrMc)
        }
    }
}
