/*
 * A row that shows one of the user's hashtags with a delete control. Tapping delete passes the
 * bound tag and this view to a listener, which can then remove both. The tag is set through
 * refresh, and the binding exists only after inflation from XML finishes, so refresh must not be
 * called on a view built in code.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.databinding.ItemUserLabelWidgetBinding

class UserTagView : ConstraintLayout {
    private var mHashTag: Hashtag? = null
    private var deleteListener: OnDeleteLabelListener? = null

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : this(ctx, attributeSet, 0)
    constructor(ctx: Context, attributeSet: AttributeSet?, defStyleAtrr: Int) : super(ctx, attributeSet, defStyleAtrr)

    private lateinit var mViewBinding: ItemUserLabelWidgetBinding

    private fun initView() {
        mViewBinding.labelDelete.setOnClickListener {
            // If delete is tapped before refresh, the tag is null and the listener is still
            // called.
            deleteListener?.onDeleteTag(mHashTag, this)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemUserLabelWidgetBinding.bind(this)
        initView()
    }

    fun refresh(hashTag: Hashtag) {
        this.mHashTag = hashTag
        mViewBinding.labelText.text = hashTag.tag
    }

    fun setOnClickDeleteLabelListener(deleteListener: OnDeleteLabelListener) {
        this.deleteListener = deleteListener
    }

    interface OnDeleteLabelListener {
        fun onDeleteTag(mHashTag: Hashtag?, view: UserTagView)
    }
}
