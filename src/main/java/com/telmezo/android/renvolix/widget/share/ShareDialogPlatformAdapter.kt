package com.telmezo.android.renvolix.widget.share

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.databinding.ItemSharePlatformBinding
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

/**
 * The platform grid of the share panel. A tap reports the platform name to clickPlatFormCall,
 * runs the item's own action when it has one, else shares shareData to the item's platform;
 * either way the panel closes. Share outcomes reach platFormResultCall as ShareSourceText
 * (success), ShareSourceVideo (error) or ShareSourceImage (cancel), after shareData's own listener.
 */
class ShareDialogPlatformAdapter(
    val dataList: List<ShareOuterData>,
    val recyclerView: RecyclerView,
    private val clickPlatFormCall: ((String) -> Unit)?,
    val isLogin: Boolean,
    private val context: Activity,
    private val currentDialog: Dialog,
    private val shareData: ShareData,
    val logExtra: HashMap<String, String>?,
    val refer: String?,
    private val platFormResultCall: ((String, ShareSource) -> Unit)?
) : RecyclerView.Adapter<SharePlatformAdapter.ShareViewHolder>() {

    // The listener shareData came with; each share wraps this one, not an earlier wrapper.
    private val baseListener: ShareListener? = shareData.listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharePlatformAdapter.ShareViewHolder {
        val view = ItemSharePlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SharePlatformAdapter.ShareViewHolder(view)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: SharePlatformAdapter.ShareViewHolder, position: Int) {
        val d = dataList[position]
        holder.root.txtSharePlatform.setText(d.stringRes)
        holder.root.imgSharePlatform.loadStaticImageWithDefaults(d.iconRes,
            options = GlideImageOptions.Builder().roundedCorners(UIUtils.dp2px(11.0f, holder.itemView.context).toInt()))
        // As in SharePlatformAdapter: only the first item can carry the "last shared" tag.
        holder.root.txtLastShareTag.visibility =
            if (position == 0 && d.lastShareTime > 10) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onClickPlatform(d) }
    }

    private fun onClickPlatform(item: ShareOuterData) {
        if (context.isFinishing || context.isDestroyed) {
            return
        }
        val name = item.platName ?: ""
        clickPlatFormCall?.invoke(name)
        val outerAction = item.clickOuterData
        if (outerAction != null) {
            outerAction()
        } else {
            ShareOuterDataProvider.markShared(item)
            shareData.platform = item.platform
            shareData.listener = object : ShareListener {
                override fun onSuccess() {
                    baseListener?.onSuccess()
                    platFormResultCall?.invoke(name, ShareSource.ShareSourceText)
                }

                override fun onError(e: Exception) {
                    baseListener?.onError(e)
                    platFormResultCall?.invoke(name, ShareSource.ShareSourceVideo)
                }

                override fun onCancel() {
                    baseListener?.onCancel()
                    platFormResultCall?.invoke(name, ShareSource.ShareSourceImage)
                }
            }
            ShareManager.getInstance().requestAndShare(shareData)
        }
        currentDialog.dismiss()
    }
}
