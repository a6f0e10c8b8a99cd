/*
 * Lets the user pick who may open a KTV room and reports the chosen policy to AnalyticsTracker on
 * confirm. The first-level options (TYPE_1..TYPE_3) are exclusive. The partial option instead
 * combines three checkboxes, whose values are summed into currentType. paraseAuthPolicy turns an
 * incoming AuthPolicy into that integer, getRealAuthPolicy turns it back, and every click rebuilds
 * the UI from currentType through firstLevelSelect or refreshUIbyType after resetUI. Each checkbox
 * row's view tag mirrors its checked state, and the click listeners read it to decide whether to
 * add or subtract.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.AuthPolicy
import com.telmezo.android.renvolix.databinding.ActivityCreateKtvOpenRangeBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import analytics.AnalyticsTracker

class CreateKtvOpenRangeActivity : KaraActivity<ActivityCreateKtvOpenRangeBinding>() {
    /**
     * Holds either a first-level value (1..3) or a sum of the second-level values 4, 5 and 6, so
     * any value above TYPE_3 means the partial option is active.
     */
    private var currentType:Int = TYPE_1
    /**
     * The policy passed in by launch, kept only when the extra is present.
     */
    private var authPolicy:AuthPolicy? = null
    companion object Launcher {
        const val TYPE_1 = 1
        const val TYPE_2 = 2

        const val TYPE_3 = 3

        //以上是一级按钮选项

        const val TYPE_4 = 4

        const val TYPE_5 = 5
        const val TYPE_6 = 6

        //以上是二级按钮选项

        //以下是 type == 10 的时候 subAuthArr 的sub 选项
        //2 : TYPE_4  3: TYPE_5  1: TYPE_6

        //动态数值选项
        const val TYPE_7 =9 //4 + 5

        /**
         * Every possible sum (4, 5, 6, 9, 10, 11, 15) is distinct and above TYPE_3, so a sum
         * decodes back to exactly one set of checkboxes.
         */
        const val TYPE_8 = 10 //4 + 6

        const val TYPE_9 = 11 ////5 + 6
        const val TYPE_10 = 15 ////4 + 5 + 6

        /**
         * A null context starts nothing; the policy travels as an extra that initView reads back
         * with getSerializableExtra.
         */
        fun launch(context: Context?, authPolicy: AuthPolicy?) {
            context?.also {
                val intent = Intent(it, CreateKtvOpenRangeActivity::class.java)
                intent.putExtra("auth_policy", authPolicy)
                it.startActivity(intent)
            }
        }
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        //如果创建房间的时候从其它界面进来，则需要解析previous的选项状态
        intent?.getSerializableExtra("auth_policy")?.let {
            authPolicy = intent?.getSerializableExtra("auth_policy") as AuthPolicy
            paraseAuthPolicy(authPolicy)
        }

        mViewBinding.apply {

            flAllUser.setOnClickListener { refreshSelectUI(TYPE_1) }
            flLoginUser.setOnClickListener { refreshSelectUI(TYPE_2) }
            flInviteUser.setOnClickListener { refreshSelectUI(TYPE_3) }

            flPartUser.setOnClickListener {
                // Only acts from a first-level state, where it enters the partial option with the
                // follow box checked; once partial is active, tapping it again changes nothing.
                if (currentType <= TYPE_3)  secondLevelSelect(TYPE_4, true)
            }
            // A null tag counts as unchecked; the click flips the tag that refreshUIbyType or
            // resetUI last wrote.
            flFollowUser.setOnClickListener {(it.tag ?: false).let {b-> secondLevelSelect(TYPE_4,!(b as Boolean))} }
            flRoomUser.setOnClickListener {(it.tag ?: false).let {b-> secondLevelSelect(TYPE_5,!(b as Boolean))}}
            flFans.setOnClickListener {(it.tag ?: false).let {b-> secondLevelSelect(TYPE_6,!(b as Boolean))}}

            tvConfirm.setOnClickListener {
                // The confirm click sends the policy mapped from currentType and then closes the
                // screen.
                AnalyticsTracker.track("event_record_open_range", getRealAuthPolicy(currentType))
                finish()
            }

            toolbarBack.setOnClickListener { finish() }
        }
    }

    private fun secondLevelSelect(selectType: Int, isChecked: Boolean) {
        if (isChecked) {
            // Leaving first level replaces the value, while adding to a partial state sums it. For
            // example, currentType 4 with TYPE_6 checked becomes 10, which is TYPE_8.
            currentType = if (currentType <= TYPE_3) selectType else currentType + selectType
            refreshUIbyType()
        } else {
            currentType -= selectType

            // Unchecking the last box reaches 0, for example 4 - 4. The screen then falls back to
            // TYPE_1 instead of showing an empty partial state.
            if (currentType <= 0) {
                //所有二级都解除，回到根节点
                currentType = TYPE_1
                firstLevelSelect(TYPE_1)
            } else {
                refreshUIbyType()
            }
        }
    }

    /**
     * isChecked only matters for TYPE_4..TYPE_6; the shown callers pass first-level values, and
     * any other value does nothing.
     */
    private fun refreshSelectUI(selectType: Int, isChecked: Boolean = true) {

        when(selectType){
            TYPE_1,TYPE_2,TYPE_3 -> firstLevelSelect(selectType)
            TYPE_4,TYPE_5,TYPE_6 -> secondLevelSelect(selectType,isChecked)
        }
    }



    private fun refreshUIbyType() {
        resetUI()
        // The partial indicator is shown for every second-level value. A value matched by no
        // branch leaves all three boxes unchecked with their tags false.
        mViewBinding.ivSelect4.setVisible()
        when(currentType) {
            TYPE_4 ->{
                mViewBinding.ivPart1.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flFollowUser.tag = true
            }

            TYPE_5->{
                mViewBinding.ivPart2.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flRoomUser.tag = true
            }


            TYPE_6->{
                mViewBinding.ivPart3.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flFans.tag = true
            }

            TYPE_7-> {
                mViewBinding.ivPart1.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.ivPart2.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flFollowUser.tag = true
                mViewBinding.flRoomUser.tag = true
            }

            TYPE_8-> {
                mViewBinding.ivPart1.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.ivPart3.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flFollowUser.tag = true
                mViewBinding.flFans.tag = true
            }

            TYPE_9-> {
                mViewBinding.ivPart2.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.ivPart3.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flRoomUser.tag = true
                mViewBinding.flFans.tag = true
            }

            TYPE_10 -> {
                mViewBinding.ivPart1.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.ivPart2.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.ivPart3.setImageResource(R.mipmap.ic_checkbox_select)
                mViewBinding.flFollowUser.tag = true
                mViewBinding.flRoomUser.tag = true
                mViewBinding.flFans.tag = true
            }

        }
    }

    private fun firstLevelSelect(selectType: Int) {
        // resetUI also clears the checkbox tags, so after a first-level choice the next checkbox
        // tap counts as checking.
        resetUI()
        currentType = selectType

        when(selectType) {
            TYPE_1-> mViewBinding.ivSelect1.setVisible()
            TYPE_2->mViewBinding.ivSelect2.setVisible()
            TYPE_3->mViewBinding.ivSelect3.setVisible()
        }
    }


    private fun resetUI() {
        mViewBinding.apply {
            ivSelect1.setGone()
            ivSelect2.setGone()
            ivSelect3.setGone()
            ivSelect4.setGone()

            ivPart1.setImageResource(R.mipmap.ic_checkbox_unselect)
            ivPart2.setImageResource(R.mipmap.ic_checkbox_unselect)
            ivPart3.setImageResource(R.mipmap.ic_checkbox_unselect)

            flFollowUser.tag = false
            flRoomUser.tag = false
            flFans.tag = false
        }
    }

    //获取真实的选择作为返回选择
    private fun getRealAuthPolicy(type:Int) = when(type){
        // The first-level options map to policy codes 3, 0 and 2, while every partial choice uses
        // 10 plus sub codes: 2 for follow, 3 for room and 1 for fans. Any unmatched value falls
        // back to 3.
        TYPE_1->AuthPolicy(authPolicy = 3)
        TYPE_2->AuthPolicy(authPolicy = 0)
        TYPE_3->AuthPolicy(authPolicy = 2)
        TYPE_4->AuthPolicy(authPolicy = 10,intArrayOf(2))
        TYPE_5->AuthPolicy(authPolicy = 10,intArrayOf(3))
        TYPE_6->AuthPolicy(authPolicy = 10,intArrayOf(1))
        TYPE_7->AuthPolicy(authPolicy = 10,intArrayOf(2,3))
        TYPE_8->AuthPolicy(authPolicy = 10,intArrayOf(2,1))
        TYPE_9->AuthPolicy(authPolicy = 10,intArrayOf(3,1))
        TYPE_10->AuthPolicy(authPolicy = 10,intArrayOf(2,3,1))
        else -> AuthPolicy(authPolicy = 3)
    }

    /**
     * This is the inverse of getRealAuthPolicy. A null policy or an unknown code leaves
     * currentType unchanged and refreshes nothing.
     */
    private fun paraseAuthPolicy(authPolicy: AuthPolicy?) {
        authPolicy?.also {
            when(it.authPolicy){
                3-> currentType = TYPE_1
                0 -> currentType = TYPE_2
                2 -> currentType = TYPE_3
                10 -> {
                    // An empty or null sub array leaves currentType as it was. Unknown sub codes
                    // are skipped, and a repeated code is added twice, so [2,2] gives 8, which
                    // refreshUIbyType matches to no checkbox.
                    if (authPolicy.subAuthArr?.isNotEmpty() == true) {
                        currentType = 0
                        authPolicy.subAuthArr?.forEach {
                            when(it){
                                // Order doesn't matter: [1,2] and [2,1] both sum to 10, which is
                                // TYPE_8.
                                2 -> currentType += TYPE_4
                                3 -> currentType +=TYPE_5
                                1 -> currentType +=TYPE_6
                            }
                        }
                    }
                }
            }

            // A sum above TYPE_3 restores the checkboxes, and anything else restores the matching
            // first-level indicator.
            if (currentType > TYPE_3) {
                refreshUIbyType()
            } else {
                refreshSelectUI(currentType)
            }
        }
    }

    override fun bindingView() = ActivityCreateKtvOpenRangeBinding.inflate(layoutInflater)
}
