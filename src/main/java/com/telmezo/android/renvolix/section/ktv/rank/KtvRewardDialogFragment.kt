/*
 * Full-screen, undimmed reward popup showing a user's avatar and a title. When the description
 * starts with "<em>", it also shows a time and a rank extracted from it. newInstance stores the
 * user as JSON plus title and description in the arguments, and onViewCreated reads them back. A
 * saved state containing "USER" then overrides all three values. The popup closes after four
 * seconds or on a tap outside the bottom panel, and dismiss cancels the timer before closing.
 */
package com.telmezo.android.renvolix.section.ktv.rank

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogKtvRewardBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.widget.AvatarView

class KtvRewardDialogFragment : KaraDialogFragment<DialogKtvRewardBinding>() {

  companion object {
    fun newInstance(description: String?, title: String?, user: User?): KtvRewardDialogFragment = KtvRewardDialogFragment().also {
      it.arguments = Bundle().apply {
        // Null description or title is stored as "", so the later reads never yield null.
        putString("reward_desc", description ?: "")
        putString("reward_title", title ?: "")
        putString("USER", GsonUtils.instance.toJson(user))
      }
    }
  }

  /**
   * The interval equals the total, so onTick does nothing and onFinish dismisses the dialog 4000
   * ms after start().
   */
  private val countDownTimer: CountDownTimer = object : CountDownTimer(4000, 4000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
      dismissDialog()
    }
  }
  private var title: String? = null
  private var description: String = ""
  private var user: User? = null

  override fun bindingView(): DialogKtvRewardBinding {
    return DialogKtvRewardBinding.inflate(layoutInflater)
  }

  override fun dismiss() {
    countDownTimer.cancel()
    super.dismiss()
  }

  override fun onStart() {
    super.onStart()
    val window = dialog!!.window
    val lp = window?.attributes
    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
    lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
    window?.attributes = lp
    // 设置背景区域透明度，0为完全透明，1为完全不透明
    window?.setDimAmount(0f)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.let {
      // An unparsable or empty string leaves user null, and the avatar is then set with a null
      // URL.
      user = try {
        GsonUtils.instance.fromJson(it.getString("USER", ""), User::class.java)
      } catch (e: Exception) {
        null
      }
      title = it.getString("reward_title", "")
      description = it.getString("reward_desc", "")
    }

    // This applies only when the saved bundle has "USER", and then title and description are
    // replaced as well.
    savedInstanceState?.takeIf { it.containsKey("USER") }?.let {
      user = try {
        GsonUtils.instance.fromJson(it.getString("USER", ""), User::class.java)
      } catch (e: Exception) {
        null
      }
      title = it.getString("reward_title", "")
      description = it.getString("reward_desc", "")
    }

    mViewBinding.dialogKtvRewardAvatar.setAvatar(user?.avatarUrl)
    mViewBinding.dialogKtvRewardName.text = title

    // Without the "<em>" prefix, the time and rank views keep their layout content.
    if (description.startsWith("<em>")) {
      mViewBinding.dialogKtvRewardTime.text = NumberUtils.extractTime(description)
      mViewBinding.dialogKtvRewardRank.text = NumberUtils.extractRank(description)
    }

    mViewBinding.dialogKtvRewardRoot.setOnClickListener {
      dismissDialog()
    }
    mViewBinding.dialogKtvRewardBottom.setOnClickListener {
      // Swallow clicks so they do not reach the root and dismiss the dialog
    }

    // Started on every view creation, and cancelled in dismiss.
    countDownTimer.start()
  }

}
