/*
 * Shows a user's profile page. Every companion launcher funnels into the private launch, which
 * puts the user, uid, refer and a serializable extra map into the intent. onCreate reads those
 * extras back into PersonalViewModel and seeds the header with any passed user. It then wires the
 * pager, observes personalLiveData into bindProfile and starts loadData(true). viewModel.user is
 * the shared state: the intent and every bound profile write it, and follow() reads it, so
 * following does nothing until some user is known.
 */
package com.telmezo.android.renvolix.section.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Lounge
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.ActivityOtherProfileBinding
import com.telmezo.android.renvolix.databinding.StubProfileActivityCommodityBinding
import com.telmezo.android.renvolix.databinding.StubProfileActivityDailyFollowGuideContentBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModel
import com.telmezo.android.renvolix.section.me.personal.PersonalViewPagerAdapter
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Another user's (or one's own) profile page: the header from [PersonalViewModel.personalLiveData],
 * a follow button, and the moment/dynamic/chorus/ugc tabs of [PersonalViewPagerAdapter]. The
 * launch functions below carry the user, the uid, the refer and the log extras in the intent.
 */
class ProfileActivity : Hilt_ProfileActivity<ActivityOtherProfileBinding>() {

    /**
     * Opens a profile by uid from lists that only know the uid.
     */
    object Launcher {
        /**
         * Only uid, context and refer are passed, so every other openProfileByUid parameter is
         * null and a null refer ends up as "".
         */
        fun launch(uid: String?, context: Context?, refer: String?) =
            openProfileByUid(uid, context, refer)
    }

    companion object {
        private const val EXTRA_USER = "user"
        private const val EXTRA_UID = "uid"
        private const val EXTRA_REFER = "refer"
        private const val EXTRA_EXTRA = "extra"

        /**
         * Lets callers reach the uid-only launcher as ProfileActivity.launcher.launch(...).
         */
        val launcher = Launcher

        /**
         * Callers name the refer and the log map in several ways; each name lands in the same
         * intent extra.
         */
        @JvmStatic
        fun openProfile(
            user: User?,
            context: Context?,
            refer: String? = null,
            extra: Map<String, String>? = null,
            fromWhere: String? = null,
            extras: Map<String, String>? = null,
            attributes: Map<String, String>? = null,
            tcParam: Map<String, String>? = null,
            pageName: String? = null,
            sourceName: String? = null
        ) {
            // A null user starts nothing. The uid comes from user.uid, so launch also drops a user
            // whose uid is blank.
            user ?: return
            // The first non-null refer name wins. For example, refer=null, fromWhere="feed" and
            // pageName="home" give "feed", and all null gives "". The four log maps are merged
            // into one.
            launch(
                user, user.uid, context, refer ?: fromWhere ?: pageName ?: sourceName ?: "",
                merge(extra, extras, attributes, tcParam)
            )
        }

        @JvmStatic
        fun openProfileByUid(
            uid: String?,
            context: Context? = null,
            refer: String? = null,
            extra: Map<String, String>? = null,
            activity: Context? = null,
            from: String? = null,
            reqId: String? = null,
            visitSource: String? = null,
            enterRefer: String? = null,
            eventCategory: String? = null,
            props: Map<String, String>? = null
        ) {
            // context falls back to the activity parameter, and the refer falls back through the
            // named alternatives in the order listed.
            launch(
                null, uid, context ?: activity,
                refer ?: from ?: reqId ?: visitSource ?: enterRefer ?: eventCategory ?: "",
                merge(extra, props)
            )
        }

        /**
         * The form with a user beside the uid; a given user is shown until its profile loads.
         */
        @JvmStatic
        fun openProfileByUid(
            uid: String?,
            context: Context?,
            refer: String?,
            user: User?,
            extra: Map<String, String>?
        ) = launch(user, uid, context, refer ?: "", extra)

        @JvmStatic
        fun openProfileByUser(user: User?, context: Context?, refer: String?) =
            openProfile(user, context, refer)

        @JvmStatic
        fun launchByUid(uid: String?, context: Context?, refer: String?) =
            openProfileByUid(uid, context, refer)

        @JvmStatic
        fun start(user: User?, context: Context?, refer: String?, extra: Map<String, String>? = null) =
            openProfile(user, context, refer, extra)

        @JvmStatic
        fun start(uid: String?, context: Context?, refer: String?) =
            openProfileByUid(uid, context, refer)

        /**
         * Maps are copied in argument order, so a later map overrides earlier ones on a shared
         * key. For example, extra {a=1} and extras {a=2} give {a=2}. Null maps are skipped, and
         * all nulls give an empty map.
         */
        private fun merge(vararg maps: Map<String, String>?): HashMap<String, String> {
            val map = HashMap<String, String>()
            maps.forEach { it?.let { m -> map.putAll(m) } }
            return map
        }

        private fun launch(
            user: User?,
            uid: String?,
            context: Context?,
            refer: String,
            extra: Map<String, String>?
        ) {
            // No context or a blank uid returns silently, with nothing started and no error.
            context ?: return
            if (uid.isNullOrBlank()) return
            val intent = Intent(context, ProfileActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            user?.let { intent.putExtra(EXTRA_USER, it) }
            intent.putExtra(EXTRA_UID, uid)
            intent.putExtra(EXTRA_REFER, refer)
            // The extra is always put as a fresh HashMap, empty when extra is null. That matches
            // the HashMap cast onCreate does with getSerializableExtra.
            intent.putExtra(EXTRA_EXTRA, HashMap<String, String>().apply { extra?.let { putAll(it) } })
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var singRepository: SingRepository

    val viewModel: PersonalViewModel by viewModels()

    /**
     * Built on first use, which is the adapter assignment in onCreate.
     */
    val personalViewPagerAdapter: PersonalViewPagerAdapter by lazy {
        PersonalViewPagerAdapter(this, PersonalViewPagerAdapter.VISIT_PROFILE)
    }

    var mViewStubCommodityViewBinding: StubProfileActivityCommodityBinding? = null
    var mViewStubFollowGuideViewBinding: StubProfileActivityDailyFollowGuideContentBinding? = null

    /**
     * The relation to the shown user (0 none, 1 following, 3 mutual), as the server last said.
     */
    var mRelation: Int? = null
    var lounge: Lounge? = null
    /**
     * Starts false and gates checkShowRecommendWindow.
     */
    var hasFollow = false

    override fun bindingView(): ActivityOtherProfileBinding =
        ActivityOtherProfileBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun getPathId(): String = "profile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uid = intent.getStringExtra(EXTRA_UID)
        // refer and extra are filled in before init and before any load, so the requests started
        // from this onCreate can read them.
        viewModel.refer = intent.getStringExtra(EXTRA_REFER)
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra(EXTRA_EXTRA) as? HashMap<String, String>)?.let {
            viewModel.extra.putAll(it)
        }
        viewModel.init(PersonalViewModel.TYPE_PROFILE, uid)
        viewModel.uid = uid
        // A user passed in the intent is bound at once, so the header shows before the network
        // profile arrives. LiveData delivers this value once the observer below becomes active.
        intent.getParcelableExtra<User>(EXTRA_USER)?.let {
            viewModel.user = it
            viewModel.personalLiveData.value = UserProfile(user = it)
        }

        mViewBinding.btnBack.setOnClickListener { finish() }
        mViewBinding.itemProfileRightLayout.setOnClickListener { follow() }
        mViewBinding.bottomViewpager.adapter = personalViewPagerAdapter
        // The adapter gets the tab ids 0, 1, 2 and 4.
        personalViewPagerAdapter.refreshData(listOf(0, 1, 2, 4))
        mViewBinding.bottomViewpager.registerOnPageChangeCallback(TabPageChangeCallback(this))

        viewModel.personalLiveData.observe(this) { bindProfile(it) }
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            repeatCollectSecondCoroutine(
                this@ProfileActivity,
                Lifecycle.State.STARTED,
                viewModel.showSingLevelGuideDialog,
                this@ProfileActivity
            )
        }
        // Called after the observer is registered, so loaded profiles reach bindProfile.
        loadData(true)
    }

    override fun onDestroy() {
        // The view model is torn down before the base class's onDestroy runs.
        viewModel.destroy()
        super.onDestroy()
    }

    private fun bindProfile(profile: UserProfile?) {
        // A null profile, or one without a user, leaves the header as it was.
        val user = profile?.user ?: return
        viewModel.user = user
        lounge = profile.lounge
        mRelation = user.relation
        mViewBinding.itemProfileUsername.text = user.screenName
        // With no displayId, the id text and its leading view keep their previous state.
        user.displayId?.let {
            mViewBinding.itemProfileId.text = it.toString()
            mViewBinding.itemProfileIdStart.setVisible()
        }
        mViewBinding.itemProfileDesc.text = user.signature
        // The counts are only written when the profile carries extra data; otherwise the old
        // numbers stay.
        profile.extra?.let {
            mViewBinding.itemProfileFansCount.text = it.followerCount.toString()
            mViewBinding.itemProfileFollowCount.text = it.followingCount.toString()
            mViewBinding.itemProfileGiftCount.text = it.gold.toString()
        }
        // One's own profile has no follow button.
        if (viewModel.isOther()) {
            mViewBinding.itemProfileBottomContainer.setVisible()
        } else {
            mViewBinding.itemProfileBottomContainer.setGone()
        }
        // A new coroutine starts on every profile emission, since each one calls bindProfile.
        lifecycleScope.launch { kolExtraParseCoroutine(user, this@ProfileActivity) }
    }

    private fun follow() {
        val user = viewModel.user ?: return
        val uid = user.uid
        // A signed-out user is sent to login with refer "profile", and no request is made.
        if (!AccountManager.instance.isLoggedIn) {
            LoginActivity.start(this, "profile")
            return
        }
        // Disabled until the request ends; the success handler enables it again.
        mViewBinding.itemProfileRightLayout.isEnabled = false
        // The request is added to baseDisposable. FollowSuccessHandler gets the user, this
        // activity and the uid, and the error path restores the button and shows a toast.
        baseDisposable.add(
            HttpManager.instance.api.followUsers2(u = uid).unwrapOnMainThread().subscribe(
                FollowSuccessHandler(user, this, uid)
            ) {
                mViewBinding.itemProfileRightLayout.isEnabled = true
                toastErrorDefault(it)
            }
        )
    }

    /**
     * Reloads the header data, e.g. after the privacy-visit dialog closes.
     */
    fun loadProfileData() {
        // Both requests only start here; their results come back through the view model.
        viewModel.loadProfile()
        viewModel.loadRelationShip()
    }

    /**
     * Reloads the header and every tab.
     */
    fun loadData(isRefresh: Boolean) {
        // isRefresh is passed to each tab's loader, so true restarts every tab list.
        loadProfileData()
        viewModel.loadMoment(isRefresh)
        viewModel.loadDynamic(isRefresh)
        viewModel.loadChorus(isRefresh)
        viewModel.loadUgc(isRefresh)
    }

    /**
     * After a follow, the entry to users like this one shows on other users' profiles.
     */
    fun checkShowRecommendWindow() {
        // Shows the entry only on another user's profile after a follow, and never hides it again.
        if (viewModel.isOther() && hasFollow) {
            mViewBinding.itemProfileFollowRecommend.setVisible()
        }
    }
}
