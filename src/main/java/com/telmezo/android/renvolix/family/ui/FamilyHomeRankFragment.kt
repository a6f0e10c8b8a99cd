/*
 * Shows a family's internal rankings as a list where each row has a title, a description and up to
 * three top users with avatar and name. The fragment observes LiveData on an activity-scoped
 * FamilyHomeViewModel. Ranking data flows through setData into the adapter, and
 * notifyDataSetChanged then rebinds every row. A rank error clears the rows and shows the empty
 * label. Tapping an avatar opens that user's profile tagged with this screen's page name, and the
 * question icon opens a dialog for the row.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.databinding.FamilyHomeRankItemViewBinding
import com.telmezo.android.renvolix.databinding.FragmentFamilyHomeRankBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyInnerRank
import com.telmezo.android.renvolix.family.dialog.FamilyInnerRankDialog
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.CircleBorderOptions
import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults

class FamilyHomeRankFragment : KaraFragment<FragmentFamilyHomeRankBinding>() {

    /**
     * activityViewModels scopes the model to the host activity, so other fragments of that
     * activity see the same instance and its LiveData.
     */
    val viewModel: FamilyHomeViewModel by activityViewModels()
    /**
     * Stays null if initViews ran without an attached activity, and every use goes through ?. so
     * data arriving then updates only the empty label.
     */
    var mAdapter: FamilyInnerRankAdapter? = null
    /**
     * Sent as pageName to ProfileActivity.openProfile when an avatar is tapped, naming this screen
     * as the source.
     */
    val page = "family_profile_ranking"

    companion object FamilyHomeRankFragmentFactory {
        /**
         * Returns a new fragment with no arguments; newInstance delegates here, so both entry
         * points give the same result.
         */
        fun create() : Fragment {
            val f = FamilyHomeRankFragment()
            return f
        }

        fun newInstance(): Fragment = create()
    }

    override fun bindingView(): FragmentFamilyHomeRankBinding {
        // Inflates with the fragment's own layoutInflater and no parent container.
        return FragmentFamilyHomeRankBinding.inflate(layoutInflater)
    }

    /**
     * initViews must run before initObservers: LiveData delivers its current value on observe, and
     * the adapter has to exist by then or that first list is dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    private fun initObservers() {
        // A null or empty list shows the empty label and setData leaves zero rows. A list of three
        // ranks hides the label and shows three rows.
        viewModel.familyLoungeRankData.observe(viewLifecycleOwner) {
            if (it.list.isNullOrEmpty()) {
                mViewBinding.tvEmpty.visibility = View.VISIBLE
            } else {
                mViewBinding.tvEmpty.visibility = View.GONE
            }
            mAdapter?.setData(it.list)
        }

        viewModel.familyInfoResponse.observe(viewLifecycleOwner) {
                viewModel.familyInnerRankData
        }
        // Any error wipes whatever rows were shown before and forces the empty label on, whatever
        // the emission holds.
        viewModel.rankErrorLiveData.observe(viewLifecycleOwner) {
            mAdapter?.setData(arrayListOf())
            mViewBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun initViews() {
        // The adapter is only built when an activity is attached, because that activity is its
        // context for inflating rows and opening profiles.
        this.activity?.let {
            mAdapter = FamilyInnerRankAdapter(it)
            mViewBinding.recyclerView.adapter = mAdapter
        }

    }

    /**
     * Keeps the row binding as v so the adapter sets views directly from it.
     */
    class FamilyInnerRankViewHolder(val v: FamilyHomeRankItemViewBinding) :
        KaraViewHolder<FamilyHomeRankItemViewBinding>(v)

    /**
     * Declared inner so binding can reach the fragment's getString, activity and page field.
     */
    inner class FamilyInnerRankAdapter(context: Activity) :
        RecyclerView.Adapter<FamilyInnerRankViewHolder>() {
        /**
         * Owned by the adapter. setData copies elements into it, so the caller's list can change
         * without touching the rows until the next setData.
         */
        val list = arrayListOf<FamilyInnerRank>()
        var context: Activity = context

        /**
         * Replaces the contents wholesale. Null or empty input leaves the adapter empty, and with
         * no diffing every row is redrawn.
         */
        fun setData(newData: ArrayList<FamilyInnerRank>?) {
            list.clear()
            newData?.let {
                if (it.isNotEmpty()) {
                    list.addAll(it)
                }
            }
            notifyDataSetChanged()
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onBindViewHolder(holder: FamilyInnerRankViewHolder, position: Int) {
            val model = list[position]
            val v = holder.v
            // This local page is the fragment, not the page string, so page.page below reads the
            // fragment's field.
            val page = this@FamilyHomeRankFragment

            v.tvTitle.text = model.name
            v.tvDesc.text = model.desc

            // Reset all three slots to the placeholder avatar and text before binding users
            v.ivAvatarFirst.loadStaticImage(2131236367)
            v.ivAvatarSecond.loadStaticImage(2131236367)
            v.ivAvatarThird.loadStaticImage(2131236367)

            v.tvFirst.text = page.getString(2131887318)
            v.tvSecond.text = page.getString(2131887318)
            v.tvThird.text = page.getString(2131887318)

            // The empty listeners replace any left from a recycled row. A slot with no user here
            // then ignores taps instead of opening another row's user.
            v.ivAvatarFirst.setOnClickListener {

            }
            v.ivAvatarSecond.setOnClickListener {

            }
            v.ivAvatarThird.setOnClickListener {

            }

            // A user's list index picks the slot: 0 first, 1 second, 2 third. Null users keep the
            // reset placeholder, and indexes above 2 are ignored. For users [A, null, C], the
            // first slot shows A, the second stays a placeholder and the third shows C.
            if (model.users?.isNotEmpty() == true) {
                model.users?.forEachIndexed { index, user ->
                    if (user != null) {
                        when (index) {
                            0 -> {
                                // Each slot gets a circle border in its own colour: color_63
                                // first, color_62 second, color_64 third.
                                v.ivAvatarFirst.loadStaticImage(
                                    createPendantImageInfoWithDefaults(
                                        user.avatarUrl, user.avatarModifiers
                                    ),
                                    options = GlideImageOptions.Builder().circleBorder(
                                        CircleBorderOptions(
                                                ContextCompat.getColor(
                                                v.ivAvatarFirst.context,
                                                R.color.color_63
                                            )
                                        )
                                    )
                                )
                                v.tvFirst.text = user.screenName
                                // The lambda captures this bind's user, so a tap opens that user.
                                // this.context is the adapter's Activity.
                                v.ivAvatarFirst.setOnClickListener {
                                    ProfileActivity.openProfile(
                                        user,
                                        this.context,
                                        pageName = page.page
                                    )
                                }
                            }

                            1 -> {
                                v.ivAvatarSecond.loadStaticImage(
                                    createPendantImageInfoWithDefaults(
                                        user.avatarUrl, user.avatarModifiers
                                    ),
                                    options = GlideImageOptions.Builder().circleBorder(
                                        CircleBorderOptions(
                                                ContextCompat.getColor(
                                                v.ivAvatarFirst.context,
                                                R.color.color_62
                                            )
                                        )
                                    )
                                )
                                v.tvSecond.text = user.screenName
                                v.ivAvatarSecond.setOnClickListener {
                                    ProfileActivity.openProfile(
                                        user,
                                        this.context,
                                        pageName = page.page
                                    )
                                }
                            }

                            2 -> {
                                v.ivAvatarThird.loadStaticImage(
                                    createPendantImageInfoWithDefaults(
                                        user.avatarUrl, user.avatarModifiers
                                    ),
                                    options = GlideImageOptions.Builder().circleBorder(
                                        CircleBorderOptions(
                                            ContextCompat.getColor(
                                                v.ivAvatarFirst.context,
                                                R.color.color_64
                                            )
                                        )
                                    )
                                )
                                v.tvThird.text = user.screenName
                                v.ivAvatarThird.setOnClickListener {
                                    ProfileActivity.openProfile(
                                        user,
                                        this.context,
                                        pageName = page.page
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            // The dialog gets the whole row model. The tap is ignored while the fragment has no
            // activity.
            v.ivQuestion.setOnClickListener {
                page.activity?.let {
                    FamilyInnerRankDialog(it, model).show()
                }
            }

        }

        /**
         * The count follows the backing list, so it is zero after an error or an empty update.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FamilyInnerRankViewHolder {
            // Inflates with the activity context and attachToParent false, since RecyclerView
            // attaches the row itself.
            val binding = FamilyHomeRankItemViewBinding
                .inflate(LayoutInflater.from(context), parent, false)
            return FamilyInnerRankViewHolder(binding)
        }

    }

}
