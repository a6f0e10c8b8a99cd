package com.telmezo.android.renvolix.avatar.photo

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoBgBean
import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoResourceBean
import com.telmezo.android.renvolix.avatar.widget.HorizontalScrollBarDecoration
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.comfortwidget.widget.CftFrameLayout
import com.telmezo.comfortwidget.widget.CftTextButton
import image.loadStaticImageWithDefaults

class AvatarPhotoBgSelectDialog(
    context: Context,
    private val avatarPhotoResourceBean: AvatarPhotoResourceBean
) : BottomPopupView(context) {

    /**
     * The no-arg form (the photo page's background button): the dialog opens over the current
     * activity with no resource bean of its own, so its list is empty until a bean is given.
     */
    constructor() : this(KaraBaseActivity.currentActivity() ?: App.context, AvatarPhotoResourceBean())

    interface AvatarBgSelectListener {
        fun onBgSelected(bg: AvatarPhotoBgBean) {}
        fun onBgConfirmed(bg: AvatarPhotoBgBean?) {}
        // A tap on a background, with its position in the list (told with onBgSelected).
        fun onBgSelect(photoBg: AvatarPhotoBgBean, position: Int) {}
    }

    /**
     * curSelectBg is the last tapped item. curUsedBg is what gets reported on dismiss, and only
     * confirm changes it.
     */
    private var curSelectBg: AvatarPhotoBgBean? = null
    private var curUsedBg: AvatarPhotoBgBean? = null

    private val mAdapter by lazy { AvatarPhotoBgAdapter() }

    override fun getImplLayoutId(): Int = R.layout.dialog_avatar_photo_bg_select

    private fun initView() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        val btnConfirm = findViewById<CftTextButton>(R.id.tv_confirm)

        // Two rows that scroll sideways.
        recycler.layoutManager = GridLayoutManager(
            recycler.context,
            2,
            RecyclerView.HORIZONTAL,
            false
        )
        recycler.addItemDecoration(HorizontalScrollBarDecoration())
        recycler.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as AvatarPhotoBgBean
            curSelectBg = data
            // Clears the flags in the shared bean list so only the tapped item is highlighted. The
            // bean itself is changed, not a copy.
            val list = avatarPhotoResourceBean.bg?.list
            list?.forEach { it.isSelected = false }
            data.isSelected = true
            avatarBgSelectListener?.onBgSelected(mAdapter.getItem(position))
            avatarBgSelectListener?.onBgSelect(mAdapter.getItem(position), position)
            mAdapter.notifyDataSetChanged()
        }

        // Marks only the item whose privId matches usedId. With no match, nothing is selected and
        // curUsedBg stays null.
        if (!avatarPhotoResourceBean.bg?.list.isNullOrEmpty()) {
            avatarPhotoResourceBean.bg?.list?.forEach {
                if (avatarPhotoResourceBean.bg?.usedId == it.privId) {
                    it.isSelected = true
                    curUsedBg = it
                } else {
                    it.isSelected = false
                }
            }
            mAdapter.setList(avatarPhotoResourceBean.bg?.list)
        }

        btnConfirm.setOnClickListener {
            // Only confirm promotes the selection, so other dismissals report the previous
            // background. Confirming without tapping keeps the current one.
            curUsedBg = curSelectBg ?: curUsedBg
            dismiss()
        }
    }

    private var avatarBgSelectListener: AvatarBgSelectListener? = null
    override fun onDismiss() {
        // Runs on every dismiss and writes usedId back into the bean before the listener is told.
        avatarPhotoResourceBean.bg?.usedId = curUsedBg?.privId
        avatarBgSelectListener?.onBgConfirmed(curUsedBg)
        super.onDismiss()
    }

    fun setAvatarBgSelectListener(avatarBgSelectListener: AvatarBgSelectListener) {
        this.avatarBgSelectListener = avatarBgSelectListener
    }

    /** The listener in property form (setAvatarBgSelectListener). */
    var listener: AvatarBgSelectListener?
        get() = avatarBgSelectListener
        set(value) {
            avatarBgSelectListener = value
        }

    /** Shows the popup over its activity (the fragment manager and tag name the caller only). */
    fun show(fragmentManager: FragmentManager, tag: String?) {
        show()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    class AvatarPhotoBgAdapter :
        BaseQuickAdapter<AvatarPhotoBgBean, BaseViewHolder>(R.layout.item_avatar_photo_bg) {
        // The photo page's background row: an item tap (view, position, position of the
        // background chosen before, item), and each change of the chosen background.
        var onItemHolderViewClick: ((View, Int, Int, AvatarPhotoBgBean?) -> Unit)? = null
        var onSelectChanged: ((AvatarPhotoBgBean?) -> Unit)? = null

        /** The chosen background: it alone is marked selected. */
        var selectedItem: AvatarPhotoBgBean? = null
            set(value) {
                field = value
                data.forEach { it.isSelected = it === value }
                notifyDataSetChanged()
                onSelectChanged?.invoke(value)
            }

        init {
            // A tap chooses the item (the dialog sets its own click listener over this one).
            setOnItemClickListener { _, view, position ->
                val item = getItemOrNull(position)
                onItemHolderViewClick?.invoke(view, position, data.indexOf(selectedItem), item)
                selectedItem = item
            }
        }

        /** Shows list (setList); the chosen background stays marked if it is still there. */
        fun submitList(list: List<AvatarPhotoBgBean>?) {
            list?.forEach { it.isSelected = it === selectedItem }
            setList(list)
        }

        /**
         * Highlight comes from item.isSelected, so flags must be set before the adapter is
         * notified.
         */
        override fun convert(holder: BaseViewHolder, item: AvatarPhotoBgBean) {
            val roundCornerImageView = holder.getView<RoundCornerImageView>(R.id.iv_image)
            val selectedGroup = holder.getView<Group>(R.id.g_select_mark_group)
            val root = holder.getView<CftFrameLayout>(R.id.root)

            if (item.isSelected) {
                selectedGroup.setVisible()
                root.isSelected = true
            } else {
                selectedGroup.setGone()
                root.isSelected = false
            }

            roundCornerImageView.loadStaticImageWithDefaults(
                info = item.image,
                placeHolder = R.drawable.ic_image_default_placeholder
            )
        }
    }
}
