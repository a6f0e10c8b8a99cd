/*
 * Loads a user's avatar as a circular bitmap with Glide and turns it into an image span at the
 * start of a SpannableStringBuilder, suspending the caller until the load ends. The coroutine
 * resumes from onResourceReady with the span text followed by a space, or from onLoadFailed with
 * an empty builder. The isCompleted checks stop a second callback from resuming it again.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.android.renvolix.widget.ClickableImageSpan
import dimen.DimenUtils
import image.CircleBorderOptions
import image.GlideImageOptions
import image.requestManagerFor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun getUserAvatarIcon(
    user: User?,
    context: Context, width: Int, height: Int, model: Any? = null,
    avatarClickListener: (() -> Unit)? = null
): SpannableStringBuilder {
    // The coroutine stays suspended until one of the target callbacks below resumes it.
    return suspendCancellableCoroutine { cont ->
        val avatarOption = GlideImageOptions.Builder()
            .preferredFormat(DecodeFormat.PREFER_RGB_565)
            .scaleType(GlideImageOptions.ScaleMode.CIRCLE)
            .circleBorder(
                CircleBorderOptions(
                    border = DimenUtils.dp(0.5f)
                )
            ).build()
        val spannableBuilder: SpannableStringBuilder = SpannableStringBuilder()
        // model and context choose the request manager. The bitmap is decoded at the target's
        // width and height, with RGB_565 preferred and a 0.5 dp circle border. A user without a
        // valid URL passes null to load, which Glide reports through onLoadFailed, so the result
        // is an empty builder.
        requestManagerFor(model, context, null).asBitmap()
            .load(user?.avatarUrl?.getFirstValidUrl())
            .apply(avatarOption.requestOptions)
            .placeholder(R.drawable.pre_7_img_avatar_default)
            .error(R.drawable.pre_7_img_avatar_default)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val avatarDrawable: Drawable = BitmapDrawable(context.resources, resource)
                    // Bounds match the size requested from Glide. Without them the drawable's
                    // bounds stay at zero size.
                    avatarDrawable.setBounds(0, 0, width, height)
                    // A ClickableImageSpan with the handler is used only when a listener was
                    // passed. Both variants get the same drawable and -100.
                    val span: CenteredImageSpan =
                        if (avatarClickListener != null) {
                            //  0处理点击
                            ClickableImageSpan(avatarDrawable, -100)
                                .apply {
                                    setOnClickListener { avatarClickListener() }
                                }
                        } else CenteredImageSpan(avatarDrawable, -100)
                    // The text "icon" is what the span covers, and the trailing space separates
                    // the avatar from any text the caller appends.
                    spannableBuilder.appendWithSpan(
                        "icon",
                        span
                    )
                    spannableBuilder.append(" ")
                    if (!cont.isCompleted) {
                        cont.resume(spannableBuilder)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is the required method
                }

                // Resumes with an empty builder, so callers get no avatar text instead of an
                // exception. The error drawable Glide passes here is not used.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (!cont.isCompleted) {
                        cont.resume(spannableBuilder)
                    }
                }
            })
    }
}
