/*
 * Lets the user choose whether a post is synced to families, and to which ones: all families, the
 * families they own, or a picked subset, with a switch to turn syncing off. Every choice is
 * written to the SingPublishViewModel shared with the hosting SingPublishActivity. The familyType
 * observer then redraws the radio marks, the family list and the switch from that value. The
 * picked family ids also live in the view model, and after each change the fragment hands that
 * list back to SingPublishFamilyAdapter so the check marks redraw. The family list is paged
 * through loadUserFamilyList and the view model's cursor.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentSingPublishFamilyBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.widget.KaraSwitch
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class SingPublishFamilyFragment : KaraBindFragment<FragmentSingPublishFamilyBinding>(), View.OnClickListener, View.OnKeyListener, OnItemClickListener {

    /**
     * Taken from the host activity in initDataBinding, so choices made here outlive this fragment.
     */
    private lateinit var viewModel: SingPublishViewModel
    /**
     * Set in initView, it gates type 2 both in the row's disabled look and in onClick.
     */
    private var isFamilyCreator = false

    private fun backPressed() {
        // Asks the host, through the shared view model, to close this page, and the family type
        // check below runs after that request.
        viewModel.startCloseModeSelectPageAnim.value = 1
        // Family type 3 (specified families) with nothing selected falls back to 1 (all families)
        if (viewModel.familyType.value == 3
                && viewModel.familySelectList.isEmpty()) {
            viewModel.familyType.value = 1
        }
    }

    private fun initObserver() {
        viewModel.familyType.observe(viewLifecycleOwner, Observer {
            mViewBinding.allFamilyContainer.setImageVisibility(if (it == 1) View.VISIBLE else View.INVISIBLE)
            mViewBinding.meFamilyContainer.setImageVisibility(if (it == 2) View.VISIBLE else View.INVISIBLE)
            mViewBinding.joinedFamilyContainer.setImageVisibility(if (it == 3) View.VISIBLE else View.INVISIBLE)
            mViewBinding.familyRecyclerView.setVisibleOrGone(it == 3)
            // -1 and 0 mean the moment is not synced to any family
            val isFamilySync = !(it == -1 || it == 0)
            mViewBinding.familyPublicSwitch.setCheck(isFamilySync)
            mViewBinding.familySyncContainer.setVisibleOrGone(isFamilySync)
            // Any type other than 3 drops the picked families. The list is cleared in place and
            // reassigned so that the adapter redraws the rows unchecked.
            if (it != 3) {
                viewModel.familySelectList.clear()
                familyAdapter.dataSelectedList = viewModel.familySelectList
            }
        })

        viewModel.familyListLiveData.observe(viewLifecycleOwner, Observer {
            // An empty cursor means the last page has arrived, so further load-more is shut off;
            // otherwise it is turned back on.
            mViewBinding.refreshLayout.finishLoadMore()
            if (TextUtils.isEmpty(viewModel.cursor)) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.setNoMoreData(false)
            }
            // Each emission replaces the adapter's whole list.
            familyAdapter.refreshData(it)
        })
    }

    private fun initView() {
        // The view needs focus so that it receives the back key in onKey.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(this@SingPublishFamilyFragment)
        }
        mViewBinding.familyPublicSwitch.setOnCheckListener(object: KaraSwitch.OnCheckListener {
            override fun onCheck(view: View, checked: Boolean) {
                mViewBinding.familySyncContainer.setVisibleOrGone(checked)
                // Switching on selects all families (1). Switching off sets 0, which the observer
                // treats as not synced and which also clears any picked families.
                viewModel.familyType.value = if (checked) 1 else 0
                if (!checked) {
                    // Set to true here and never reset anywhere in this fragment.
                    viewModel.publishFamilyDelete = true
                }
            }
        })
        mViewBinding.familyPublicSwitch.setOnUnEnableListener(object: KaraSwitch.OnUnEnableTouchListener {
            override fun onUnEnableTouch(view: View) {
                context?.let {
                    toastCenterString(it, this@SingPublishFamilyFragment.resources.getString(R.string.Tip_NonPubliciseFamily))
                }
            }
        })
        // The switch is only usable when the post visibility type is 1
        mViewBinding.familyPublicSwitch.isEnabled = viewModel.visibleType.value == 1
        familyAdapter.onItemClickListener = this
        familyAdapter.dataSelectedList = viewModel.familySelectList
        mViewBinding.familyRecyclerView?.adapter = familyAdapter
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadUserFamilyList(false)
        }
        // Cell type 20 marks the family owner
        isFamilyCreator = AccountManager.getFamilyRelation()?.cellType == 20
        // Non-owners see the own-family row disabled with a hint, and onClick also refuses them
        // type 2.
        mViewBinding.meFamilyContainer.isArticleDisable = !isFamilyCreator
        mViewBinding.meFamilyContainer.mDesc = resources.getString(if (isFamilyCreator) R.string.all_family_item_subtitle else R.string.Tip_NoCreateFamily)
        // Loads the first page. The result still reaches the adapter even though initObserver
        // registers later, because LiveData hands its latest value to a new observer.
        viewModel.loadUserFamilyList(true)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_sing_publish_family
    }

    override fun initDataBinding(vb: FragmentSingPublishFamilyBinding) {
        // Precondition: the host must be SingPublishActivity, otherwise this cast throws.
        viewModel = (activity as SingPublishActivity).viewModel
        vb.viewModel = viewModel
        vb.listener = this
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.all_family_container -> {
                AppLog.logLabelEvent("sing", "all_family")
                viewModel.familyType.value = 1
            }
            R.id.me_family_container -> {
                AppLog.logValueEvent("sing", "self_family", isFamilyCreator.toString())
                if (isFamilyCreator) {
                    viewModel.familyType.value = 2
                } else {
                    context?.let {
                        toastCenterString(it, getString(R.string.Tip_NoCreateFamily))
                    }
                }
            }
            R.id.joined_family_container -> {
                AppLog.logLabelEvent("sing", "specify_family")
                viewModel.familyType.value = 3
            }
            R.id.backBtnIv -> backPressed()
        }
    }

    /**
     * Created along with the fragment, so it already exists when initView wires it up.
     */
    private val familyAdapter = SingPublishFamilyAdapter()

    companion object Factory {
        fun newInstance(): SingPublishFamilyFragment {
            return SingPublishFamilyFragment()
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up is consumed, and the key-down falls through with false.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK
                && event.action == KeyEvent.ACTION_UP) {
            backPressed()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UmengLogger.logEvent("sing_synchro_family", "enter")
        initView()
        initObserver()
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        AppLog.logValueEvent("sing", "family_item_click", position.toString())
        // The position is resolved again here instead of using data. For a stale position getItem
        // returns null, which is passed on to clickFamilyItem unchanged.
        val familyEntity = familyAdapter.getItem(position)
        viewModel.clickFamilyItem(familyEntity)
        // Reassigns the same view model list so the adapter redraws the check marks after
        // clickFamilyItem has changed it.
        familyAdapter.dataSelectedList = viewModel.familySelectList
    }

}
