/*
 * Shows a modal dialog that lists failed upload tasks and lets the user choose which to resubmit
 * through UploadManager.retryUpload. The selection is kept in checkPositionList as indexes into
 * uploadList. Both the retry button and the inner adapter's row click handlers read and change
 * that list, and every index starts out selected. onCreate sets the content view before initView
 * wires up the buttons and the RecyclerView. After retrying, the dialog closes and hands the retry
 * button view to the optional listener.
 */
package com.telmezo.android.renvolix.common.upload

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingAdapters
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.UploadTask
import com.telmezo.android.renvolix.databinding.DialogUploadFailedRetryBinding
import com.telmezo.android.renvolix.databinding.ItemUploadFailedRetryBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class UploadFailedRetryDialog(
    val ctx: Context,
    val uploadList: List<UploadTask>,
    val retryClickListener: View.OnClickListener? = null
) : Dialog(ctx, R.style.DefaultDialog) {
    /**
     * Fixed row height of 84dp converted to pixels, used only to size the RecyclerView in
     * initView.
     */
    private val oneItemHeight = DisplayUtils.dpIntToPxWithContext(ctx, 84).toInt()
    /**
     * Holds positions in uploadList rather than task objects, so it stays correct only while
     * uploadList keeps its order and size.
     */
    private var checkPositionList: MutableList<Int> = mutableListOf()
    private lateinit var adapter: UploadFailedAdapter
    /**
     * Inflated when the dialog is constructed through the dialog's own inflater, so the views
     * exist before onCreate attaches them.
     */
    private var mViewBinding = DialogUploadFailedRetryBinding.inflate(layoutInflater)

    private fun initView() {
        mViewBinding.run {
            btnClose.setOnClickListener {
                dismiss()
            }
            btnRetry.setOnClickListener {
                // A user who is not logged in is sent to login instead, and the dialog stays open
                // with its selection unchanged.
                if (!AccountManager.isLoggedIn()) {
                    LoginActivity.start(
                        it.context, "publish", hashMapOf("trigger" to "mv_publish"),
                        forceLogin = false
                    )
                    return@setOnClickListener
                }
                // Tasks are retried in selection order, with rows toggled back on appended last;
                // any index beyond uploadList is skipped.
                checkPositionList.forEach {
                    if (it < uploadList.size) {
                        UploadManager.retryUpload(uploadList[it])
                    }
                }

                dismiss()
                // The listener gets the button with its tag set to the first task's visibleType,
                // whichever tasks were actually selected.
                if (uploadList.isNotEmpty()) {
                    it.tag = uploadList[0].visibleType
                    retryClickListener?.onClick(it)
                }
            }
            rvRetry.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL,
                false
            )
            adapter = UploadFailedAdapter(uploadList)
            rvRetry.adapter = adapter
            // Show at most two and a half rows
            var lp = rvRetry.layoutParams
            // With 84dp rows, three or more tasks give 210dp, so half of the third row shows. An
            // empty list also falls to the else branch.
            when (uploadList.size) {
                1 -> lp.height = oneItemHeight
                2 -> lp.height = oneItemHeight * 2
                else -> lp.height = (oneItemHeight * 2.5f).toInt()
            }

            // Filled after the adapter is attached but before rows are laid out, so every row
            // first binds as selected.
            uploadList.forEachIndexed { index, uploadTask ->
                checkPositionList.add(index)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.setDimAmount(0.5f)
        // Must run after setContentView, because initView reads the RecyclerView's layout params
        // from the attached layout.
        initView()
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Back presses and outside taps cannot close the dialog, so only the close and retry
        // buttons dismiss it.
        setCancelable(false)
        AppLog.logUserAction(
            "popup", "pop",
            mapOf(
                "pop_name" to "upload_failed_retry"
            )
        )
    }

    inner class UploadFailedAdapter(var list: List<UploadTask>) :
        RecyclerView.Adapter<UploadFailedAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guard against a position beyond the list, leaving the holder's previous content in
            // place.
            if (list.size <= position) {
                return
            }
            // singleItem is computed per bind from the current list size and switches the row into
            // its fixed-selection mode.
            holder.bind(list[position], position, list.size == 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            var view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_upload_failed_retry,
                    parent, false
                )
            return ViewHolder(ItemUploadFailedRetryBinding.bind(view))
        }

        inner class ViewHolder(val view: ItemUploadFailedRetryBinding) :
            KaraViewHolder<ItemUploadFailedRetryBinding>(view) {
            fun bind(task: UploadTask, pos: Int, singleItem: Boolean) {
                // Tapping a row toggles whether its task is retried
                view.llRetryContainer.setOnClickListener {
                    // With one task the row ignores taps, so that task stays in checkPositionList
                    // and is always retried.
                    if (!singleItem) {
                        if (checkPositionList.contains(pos)) {
                            view.llRetryContainer.isSelected = false
                            view.ivRetrySelect.isSelected = false
                            // On a MutableList<Int>, remove(pos) removes the value pos, not the
                            // element at index pos, which is what clears this row's selection.
                            checkPositionList.remove(pos)
                        } else {
                            view.llRetryContainer.isSelected = true
                            view.ivRetrySelect.isSelected = true
                            checkPositionList.add(pos)
                        }
                    }
                }
                BindingAdapters.bindImageData(view.sdvCover, task.song.cover)
                view.tvMvTitle.text = task.song.name
                var saveTime = task.song.lastSingTime
                // A lone task is drawn as selected and its checkbox is hidden, matching the click
                // handler that ignores taps.
                if (singleItem) {
                    view.llRetryContainer.isSelected = true
                    view.ivRetrySelect.visibility = View.GONE
                } else {
                    view.llRetryContainer.isSelected = checkPositionList.contains(pos)
                    view.ivRetrySelect.isSelected = checkPositionList.contains(pos)
                    view.ivRetrySelect.visibility = View.VISIBLE
                }

                if (task.song.isHq()==1){
                    view.hasHqmusic.visibility = View.VISIBLE
                    view.llInfoMedium.visibility=View.VISIBLE
                }else{
                    view.hasHqmusic.visibility = View.GONE
                    view.llInfoMedium.visibility=View.GONE
                }

                if (task.song.canScore==1){
                    view.canScore.visibility = View.VISIBLE
                    view.llInfoMedium.visibility=View.VISIBLE
                }else{
                    view.canScore.visibility = View.GONE
                    view.llInfoMedium.visibility=View.GONE
                }
                // lastSingTime is treated as milliseconds since the epoch and shown as
                // hour:minute, three spaces, then year-month-day; if formatting throws, the field
                // is cleared.
                try {
                    val formatter: DateFormat = SimpleDateFormat("HH:mm   yyyy-MM-dd")
                    view.tvMvSaveTime.text = formatter.format(Date(saveTime))
                } catch (e: Exception) {
                    view.tvMvSaveTime.setText("")
                }
            }
        }


    }


}
