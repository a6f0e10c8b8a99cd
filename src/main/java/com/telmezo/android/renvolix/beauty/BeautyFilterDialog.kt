/*
 * Shows a full-screen panel of beauty filters and sends the chosen filter and its strength to the
 * activity-scoped BeautyViewModel. When the view is created, initData merges the regular and music
 * filter lists and marks the current filter as selected. It then wires the list and seek bar, and
 * both of them write into viewModel.beautyFilter. If too few filters are available, an empty view
 * offers a config fetch that runs initData again. Dismissing the panel posts beautyViewShow as
 * false.
 */
package com.telmezo.android.renvolix.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.BeautyResourceDownloadManager
import com.telmezo.android.renvolix.databinding.DialogBeautyFilterLayoutBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.singnew.BeautyViewModel
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr

class BeautyFilterDialog : KaraDialogFragment<DialogBeautyFilterLayoutBinding>() {
	/**
	 * Scoped to the host activity, so values posted here reach observers outside the dialog.
	 */
	val viewModel: BeautyViewModel by activityViewModels()

	companion object Factory {
		/** create() under the name the video live page uses. */
		fun newInstance(): BeautyFilterDialog = create()

		fun create(): BeautyFilterDialog {
            return BeautyFilterDialog().apply {
                arguments = Bundle()
                setStyle(STYLE_NO_TITLE, R.style.DefaultDialog)
            }
		}
	}

	private fun initData() {
		if (activity == null || activity?.isActivityDestroyed() == true) return
		// The activity check runs again inside the posted block because the activity can be
		// destroyed between posting and running.
		baseHandler.post {
			if (activity == null || activity?.isActivityDestroyed() == true) return@post
			// Stops the loading state started by a tap on the empty view, on a later rerun.
			mViewBinding.beautyFilterEmptyLoading?.loadComplete()
			val beautyFilterList = arrayListOf<FaceUnityAttr>()
			beautyFilterList.addAll(BeautyResourceManager.allFilter)
			BeautyResourceManager.allMusicFilter.let {
				beautyFilterList.addAll(it)
			}

			// 重置所有为未选中
			for (index in 0..<beautyFilterList.size) {
				// The list holds the same FaceUnityAttr objects as BeautyResourceManager, so flags
				// left from an earlier opening must be cleared.
				if (beautyFilterList[index].isSelected) {
					beautyFilterList[index].isSelected = false
				}
			}
			// The regular filter wins over the music filter. Items are matched by key, and only
			// the first match is selected.
			val currentBeaurityFilter =
				BeautyManager.mCurrentFilter ?: BeautyManager.musicFilterEffect
			var lastSelectIndex = -1
			currentBeaurityFilter?.let { currentFilter ->
				for (position in 0..<beautyFilterList.size) {
					if (beautyFilterList[position].key == currentFilter.key) {
						beautyFilterList[position].isSelected = true
						// needPostValue is false, so opening the panel does not re-apply the
						// filter.
						setUpSeekBar(position, beautyFilterList[position], false)
						lastSelectIndex = position
						break
					}
				}
			}
			// If nothing matched, item 0 is selected, and lastSelectIndex stays -1, so the list
			// does not scroll.
			if (lastSelectIndex == -1 && beautyFilterList.size > 0) {
				beautyFilterList[0].isSelected = true
				setUpSeekBar(0, beautyFilterList[0], false)
			}
			// 没有可用滤镜时显示空视图并清空列表
			if (beautyFilterList.isEmpty() || beautyFilterList.size == 1) {
				mViewBinding.beautyFilterEmpty?.setVisible()
				beautyFilterList.clear()
				AppLog.logLabelEvent("effect_panel", "filter_empty")
			} else {
				mViewBinding.beautyFilterEmpty?.setGone()
			}
			// Tapping fetches the beauty config and then rebuilds everything through initData.
			mViewBinding.beautyFilterEmpty?.setOnClickListener {
				mViewBinding.beautyFilterEmptyLoading?.loading()
				BeautyResourceDownloadManager.fetchBeautyConfig(App.getContext()) {
					initData()
				}
			}
			mViewBinding.beautyFilterRecyclerview?.apply {
				layoutManager =
					LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
				// A tap on an item goes through setUpSeekBar with needPostValue at its default of
				// true.
				adapter = BeautyFilterAdapter(beautyFilterList) { position, filter ->
					setUpSeekBar(position, filter)
				}
				if (lastSelectIndex != -1) {
					scrollToPosition(lastSelectIndex)
				}
			}

            mViewBinding.beautyFilterSeekBar.apply {
                beautyFilterTvFilterName?.apply {
                    layoutParams = layoutParams.apply {
                        height = context.dpToPxWithContext(30f).toInt()
                    }
                }
                beautyFilterTvFilterProgress?.apply {
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {}

                        // This also fires when setUpSeekBar sets progress in code, since fromUser
                        // is not checked. The selected item's defaultValue is rewritten and posted
                        // each time; for example, progress 75 gives 0.75.
                        override fun onProgressChanged(
                            seekBar: SeekBar?, progress: Int, fromUser: Boolean
                        ) {
                            mViewBinding.beautyFilterSeekBar.beautyFilterTvFilterNum?.text =
                                progress.toString()
                            (mViewBinding.beautyFilterRecyclerview?.adapter as? BeautyFilterAdapter)
                                ?.selectedItemData?.apply {
                                    defaultValue = progress / 100f
                                }?.let {
                                    viewModel.beautyFilter.postValue(it)
                                }
                        }
                    })
                }
            }
		}
	}

	private fun setUpSeekBar(
		position: Int, faceUnityAttr: FaceUnityAttr, needPostValue: Boolean = true
	) {
		// The seek bar is hidden for moduleType 16 and for position 0, whatever the item.
		if (faceUnityAttr.moduleType != 16 && position != 0) {
			mViewBinding.beautyFilterSeekBar.root.setVisible()
            mViewBinding.beautyFilterSeekBar.apply {
                // Values are scaled by 100. A maxValue of 1.0 gives max 100, and a defaultValue of
                // 0.4 gives progress 40 and the label "40".
                beautyFilterTvFilterProgress?.max = (faceUnityAttr.maxValue * 100f).toInt()
                beautyFilterTvFilterProgress?.progress = (faceUnityAttr.defaultValue * 100f).toInt()
                beautyFilterTvFilterNum?.text = (faceUnityAttr.defaultValue * 100f).toInt().toString()
                beautyFilterTvFilterName?.text = faceUnityAttr.title
            }
		} else {
            mViewBinding.beautyFilterSeekBar.root.setGone()
		}
		if (needPostValue) {
            // Choosing a moduleType 16 item first clears stickersFilter, then posts the filter.
            if (faceUnityAttr.moduleType == 16) {
                viewModel.stickersFilter.postValue(null)
            }
            viewModel.beautyFilter.postValue(faceUnityAttr)
        }
	}

	override fun onDismiss(dialog: DialogInterface) {
		(mViewBinding.beautyFilterRecyclerview?.adapter as? BeautyFilterAdapter)
			?.apply {
				// Resets the adapter's remembered selection so the next opening starts fresh.
				lastSelectIndex = -1
			}
		// Posted before super.onDismiss so observers learn the panel has closed.
		viewModel.beautyViewShow.postValue(false)
		super.onDismiss(dialog)
	}

	override fun onStart() {
		super.onStart()
		// Fills the screen with no dim behind it; dialog is expected to exist once onStart runs.
		val window = dialog!!.window
		val params = window?.attributes
		params?.width = WindowManager.LayoutParams.MATCH_PARENT
		params?.height = WindowManager.LayoutParams.MATCH_PARENT
		window?.attributes = params
		window?.setDimAmount(0f)
	}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the top area closes the panel.
        mViewBinding.beautyFilterTop.setOnClickListener {
            dismissDialog()
        }
        // Runs after the binding exists, because initData reads its views.
        initData()
    }

    override fun bindingView(): DialogBeautyFilterLayoutBinding =
        DialogBeautyFilterLayoutBinding.inflate(layoutInflater)
}
