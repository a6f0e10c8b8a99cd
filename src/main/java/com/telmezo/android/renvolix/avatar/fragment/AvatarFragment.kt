/*
 * Shows an avatar and tries out avatar actions. On view creation it takes the layout's avatar
 * viewer, wires two buttons and asks the shared resource loader to set up. When that loader
 * reports Paused, it fetches the user's avatar profile and loads its packages, and
 * SdkConfigCallback binds the result to the viewer. One button records a frame pack of one motion
 * on a hidden second viewer after a delay. The other button loads one package through
 * characterHelper. The resource loader is released before setup and again in onDestroy.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import com.telmezo.android.renvolix.avatar.bean.AvatarCameraConfigData
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarPaths
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentAvatarDemo2Binding
import com.telmezo.android.renvolix.utils.GsonManager
import com.zego.avatar.bean.ZegoGifAnimationBean
import timber.log.Timber

class AvatarFragment : KaraFragment<FragmentAvatarDemo2Binding>() {


    /**
     * The store, extras and factory all come from the activity, so this is the same
     * AvatarHomeViewModel that other fragments of that activity receive. Passing null as the
     * extras producer makes the activity's defaults apply.
     */
    private val mAvatarViewModel by createViewModelLazy(AvatarHomeViewModel::class,
        ActivityViewModelStoreProducer(this),
        ActivityCreationExtrasProducer(null, this),
        ActivityViewModelFactoryProducer(this))

    /**
     * Set in initView from the binding. SdkConfigCallback reads it and does nothing while it is
     * still null.
     */
    var zegoAvatarView: ZegoAvatarViewer? = null


    val TAG = "AvatarFragment"

    /**
     * Created by SdkConfigCallback on the first successful load and reused afterwards. Until then
     * it is null, so every call made through ?. is skipped.
     */
    var characterHelper: CharacterHelper? = null

    override fun bindingView(): FragmentAvatarDemo2Binding {
        return FragmentAvatarDemo2Binding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData so zegoAvatarView is assigned before loading starts.
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        createAvatarView()
        mViewBinding.zegoBtn.setOnClickListener {
            testBatchGif2()
        }
    }

    private fun createAvatarView() {
        zegoAvatarView = mViewBinding.zegoAvatarView
    }


    private fun loadAvatarData() {

        // Only the profile's myWomanResource config starts package loading. If it has no
        // sdkConfig, nothing is loaded and the callback never runs.
        mAvatarViewModel.avatarRepository.getAvatarProfile(AccountManager.instance.currentUidOrFallback) { avatarProfile ->
            avatarProfile.myWomanResource?.sdkConfig?.let { cfg ->
                AvatarManager.instance.loadPackages(cfg.allPackages,
                        AccountManager.instance.currentUidOrFallback,
                        SdkConfigCallback(this@AvatarFragment, cfg, avatarProfile)
                )
            }
        }
    }


    /**
     * 生成
     */
    private fun testBatchGif2() {

        // A separate helper is seeded from the view model's avatar data, so recording does not go
        // through the on-screen characterHelper.
        val tempCharacterHelper = CharacterHelper().apply {
            loadAvatar(mAvatarViewModel.mCharacterHelper?.avatarDict)
        }

        createTempAvatarView()?.let {
            tempCharacterHelper.setAvatarView(it) {
                tempCharacterHelper.setAnimationEnabled(true)
                it.enableCameraScale(false)
                // A factor of 1 selects distance 2.0 and vertical offset 1.6 in
                // getHalfAvatarConfigStr.
                avatarTempModelView?.setCameraByConfig(getHalfAvatarConfigStr(1))
            }
        }
        // The block runs 2500 ms later through the temp viewer's queue. If the viewer is null,
        // nothing is scheduled.
        avatarTempModelView?.postDelayed({
            val motion = "45"
            // When the motion package is absent, recording is skipped without any log.
            if (!AvatarManager.instance.hasPackage(motion)) {
                return@postDelayed
            }
            // The package path depends on the gender in the view model's avatar data, which may be
            // null.
            val motionPath = AvatarPaths.getPackagePath(motion, mAvatarViewModel.mCharacterHelper?.avatarDict?.gender)
            val gifAnimationBean1 = ZegoGifAnimationBean()
            gifAnimationBean1.addPath(motionPath)
            DebugLog.log(
                Timber.tag("CharacterHelper"),
                "设置第1个动作-----motion1==$motion motionPath==$motionPath gifAnimationBean1==${gifAnimationBean1.toJson()}"
            )
            // The first callback gets a code, id and path for each recorded animation. The second
            // gets the overall finish code. Both callbacks only log.
            avatarTempModelView?.recordFramePackByAnimations(gifAnimationBean1.toJson(),
                { code, id, path ->
                    DebugLog.log(Timber.tag("CharacterHelper"), "recordSingleAnimation code = $code" + ",id = $id,path = $path")

                },
                { code ->
                    DebugLog.log(Timber.tag("CharacterHelper"), "recordAnimations  allFinishCode = $code")
                }
            )

        }, 2500)
    }

    private var avatarTempModelView: ZegoAvatarViewer? = null

    /**
     * Created once per fragment view and reused; it is added full-size but INVISIBLE, so it takes layout space
     * without being shown.
     */
    private fun createTempAvatarView(): ZegoAvatarViewer? {
        // A new viewer is made when none exists or when the old one is no longer inside
        // avatarContainer, as happens after the view and its binding are recreated.
        if (avatarTempModelView == null || avatarTempModelView?.parent != mViewBinding.avatarContainer) {
            avatarTempModelView = ZegoAvatarViewer(requireContext())
            mViewBinding.avatarContainer.addView(avatarTempModelView,
                    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            )
            avatarTempModelView?.visibility = View.INVISIBLE
        }
        return avatarTempModelView
    }


    /**
     * Any factor other than 1 gives distance 1.7 and offset 1.45. The config is serialized to JSON
     * with Gson for setCameraByConfig.
     */
    private fun getHalfAvatarConfigStr(avatarGenderFactor: Int): String {
        val json = AvatarCameraConfigData()
        if (avatarGenderFactor == 1) {
            json.config.distance = 2.0f
            json.config.verticalOffset = 1.6f
        } else {
            json.config.distance = 1.7f
            json.config.verticalOffset = 1.45f
        }
        DebugLog.log(Timber.tag("avatar_tag"), "verticalOffset--------${json.config.verticalOffset}")
        return GsonManager.instance.gson().toJson(json)
    }

    private fun testBatchGifs() {
        val motion = "9"
        val motion2 = "10"
        val gifAnimationBean = ZegoGifAnimationBean()
        // This uses getPackageDir rather than the gender-dependent getPackagePath.
        gifAnimationBean.addPath(AvatarPaths.getPackageDir(motion))
        gifAnimationBean.addPath(AvatarPaths.getPackageDir(motion2))
        val bundleMap = ArrayMap<String, String>()
        // t1 is reset after each animation, so each per-animation log shows the time since the
        // previous one. t0 stays fixed, so the final log shows the total time.
        var t0 = System.currentTimeMillis()
        var t1 = System.currentTimeMillis()
        zegoAvatarView?.recordFramePackByAnimations(gifAnimationBean.toJson(),
            { code, id, path ->
                DebugLog.log(
                    Timber.tag("CharacterHelper"),
                    "recordSingleAnimation time=" + (System.currentTimeMillis() - t1) + " code = $code" + ",id = $id,path = $path"
                )
                t1 = System.currentTimeMillis()
                // Each recorded id is mapped to its output path, and a repeated id overwrites the
                // earlier entry.
                bundleMap[id] = path
            },
            { code ->
                DebugLog.log(
                    Timber.tag("CharacterHelper"),
                    "recordAnimations time:" + (System.currentTimeMillis() - t0) + " allFinishCode = $code"
                )
            }
        )
    }

    private fun testTwoActions() {
        characterHelper?.playAction("30", false)
        characterHelper?.playAction("29", false)
    }

    private fun testTwoPackages() {
        characterHelper?.loadPackage("2000001", true)
    }

    fun initClick() {
        mViewBinding.btnGet.setOnClickListener {
            testTwoPackages()
        }
    }

    fun initData() {
        //1.初始化
        AvatarManager.instance.resourceLoader.release()
        AvatarManager.instance.resourceLoader.fallbackActions(callback = { result ->
            when (result) {
                is AvatarResult.Paused -> {
                    loadAvatarData()
                    testTwoPackages()
                }
                is AvatarResult.AvatarError -> {
                    DebugLog.log(Timber.tag("avatar_tag"), "初始化失败,重新尝试:${result.message}")
                }
                else -> Unit
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // The release is in onDestroy, not onDestroyView, so the loader stays held while the
        // fragment outlives its view.
        AvatarManager.instance.resourceLoader.release()
    }

}
