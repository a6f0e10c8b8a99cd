/*
 * Shows a comment list in a RecyclerView with three row kinds: official comments, ad cells and
 * regular user comments, chosen per row by getItemViewType. The adapter holds the caller's
 * dataList by reference, changes it through loadMore and delete, and refreshes every row after
 * each change. Regular rows build their emoji text on Dispatchers.Default, set it on the main
 * thread, then apply a color scheme, a custom bubble, an emoji animation and an optional
 * replied-comment section. A scroll listener, added on attach and removed on detach, pauses the
 * emoji animations while the list moves and resumes them when it stops. Likes from either row kind
 * go through likeComment, which requires login, updates the Comment model and rebinds the row.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.d2p
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.CommentOfficial
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemPlaybackCommentBinding
import com.telmezo.android.renvolix.databinding.ItemPlaybackCommentOfficialBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.CommentListAdapter
import com.telmezo.android.renvolix.section.playback.ProfileLinkSpan
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.NinePatchChunkLoader
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import com.telmezo.android.renvolix.widget.likeview.LikeView
import com.telmezo.android.renvolix.widget.recyclerview.OnItemLongClickListener
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.clearImage
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dataList is mutated in place by loadMore and delete, so the caller's list and the adapter stay
 * the same object. glideWith is passed to every avatar load, itemListener receives row clicks and
 * long clicks, and coroutineScope runs the text-building and bubble-loading jobs of regular rows.
 */
class ImmersiveCommentAdapter(
	val dataList: ArrayList<Comment>,
	val glideWith: Any? = null,
	val itemListener: OnItemLongClickListener,
	val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

	/**
	 * Read each time it is used. When it is null or cleared, profile spans get a null activity and
	 * the login screen is not launched for likes.
	 */
	var activity: WeakReference<Activity>? = null


	private fun getOfficialCommentSpannableStringByType(context: Context, comment: Comment): SpannableString? {
		if(comment.official == null){
			// A parse error is swallowed and official stays null, so the defaults below are used
			// and parsing is tried again on the next bind.
			try {
				comment.official = GsonHolder.instance.fromJson(comment.content, CommentOfficial::class.java)
			} catch (e: Exception) {
			}
		}

		val uid = comment.official?.uid ?: ""
		val name = comment.official?.screenName ?: ""
		val text = comment.official?.songName ?: ""
		comment.official?.date
		// Fallbacks when fields are missing: the current time for the date, rank 1, and tipType 0,
		// which goes to the else branch.
		val dateTs = comment.official?.dateTs ?: System.currentTimeMillis()
		val rank = comment.official?.rank ?: 1
		val tipType = comment.official?.tipType ?: 0
		val calendar: Calendar = Calendar.getInstance()

		// One Calendar is read twice: first at dateTs for the comment's year, month and day, then
		// at the current time for this year. Calendar.MONTH is zero-based, hence the +1. A date in
		// the current year yields single_month(month, day); a date from an earlier year yields
		// full_month(year, month, day).
		calendar.timeInMillis = dateTs
		val year: String = calendar.get(Calendar.YEAR).toString()
		val month: String = (calendar.get(Calendar.MONTH) + 1).toString()
		val day: String = (calendar.get(Calendar.DAY_OF_MONTH)).toString()

		calendar.timeInMillis = System.currentTimeMillis()

		val curTimeYear = calendar.get(Calendar.YEAR).toString()

		var date: String = ""

		date = if ((year == curTimeYear)) {
			context.getString(R.string.single_month, month, day)
		} else {
			context.getString(R.string.full_month, year, month, day)
		}

		// The profile span covers 0 until atName.length, so it only lines up when the formatted
		// template starts with the at-name argument.
		val atName = "@$name"
		val songName = "「$text」"

		val contentStr: String?
		val contentSpanStr: SpannableString?
		when (tipType) {
			// tipType 1 and 3 use templates without a rank number. tipType 2 and every other value
			// use the 2nd_rank template, which also receives the rank.
			1 -> {
				contentStr = context.getString(R.string.comment_first_rank, atName, songName, date)
				contentSpanStr = SpannableString(contentStr)
				contentSpanStr.setSpan(
					ProfileLinkSpan(
						activity?.get(), User(uid),
						true, CommentListAdapter.linkColor
					),
					0, atName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
				val servedSongSpan = StyledClickableSpan(Color.parseColor("#e148c6")) {
				}
				//Start from the index of servedSongName
				contentSpanStr.setSpan(servedSongSpan, atName.length + 6, atName.length + 6 + songName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
				comment.convertContent = (contentStr)
			}

			2 -> {
				contentStr = context.getString(R.string.comment_2nd_rank, atName, songName, date, rank.toString())
				contentSpanStr = SpannableString(contentStr)
				contentSpanStr.setSpan(
					ProfileLinkSpan(
						activity?.get(), User(uid),
						true, CommentListAdapter.linkColor
					),
					0, atName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
				val servedSongSpan = StyledClickableSpan(Color.parseColor("#e148c6")) {
				}
				// The song span begins six characters after the at-name. For "@Ann" (length 4) and
				// songName "「X」" (length 3) it covers indexes 10 to 13. If the formatted text is
				// shorter, setSpan throws; both callers catch this and show no text.
				contentSpanStr.setSpan(servedSongSpan, atName.length + 6, atName.length + 6 + songName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
				comment.convertContent = (contentStr)
			}

			3 -> {
				contentStr = context.getString(R.string.comment_3rd_rank, atName, songName, date)
				contentSpanStr = SpannableString(contentStr)
				contentSpanStr.setSpan(
					ProfileLinkSpan(
						activity?.get(), User(uid),
						true, CommentListAdapter.linkColor
					),
					0, atName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
				val servedSongSpan = StyledClickableSpan(Color.parseColor("#e148c6")) {
				}
				contentSpanStr.setSpan(servedSongSpan, atName.length + 6, atName.length + 6 + songName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
				comment.convertContent = (contentStr)
			}

			else -> {
				// Identical to the tipType 2 branch, so unknown types, including the default 0,
				// render with the rank template.
				contentStr = context.getString(R.string.comment_2nd_rank, atName, songName, date, rank.toString())
				contentSpanStr = SpannableString(contentStr)
				contentSpanStr.setSpan(
					ProfileLinkSpan(
						activity?.get(), User(uid),
						true, CommentListAdapter.linkColor
					),
					0, atName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				)
				val servedSongSpan = StyledClickableSpan(Color.parseColor("#e148c6")) {
				}
				//Start from the index of servedSongName
				contentSpanStr.setSpan(servedSongSpan, atName.length + 6, atName.length + 6 + songName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
				comment.convertContent = (contentStr)
			}
		}
		return contentSpanStr

	}

	/**
	 * Without login it only opens the login screen, and only if the activity is still alive.
	 * Otherwise it disables the view so repeated taps send no extra requests until the response
	 * arrives. It then sends 1 to like or 0 to unlike, based on the state at tap time.
	 */
	@SuppressLint("CheckResult")
	private fun likeComment(pos: Int, comment: Comment, likeView: View) {
		if (!AccountManager.isLoggedIn) {
			val likeView1 = activity?.get()
			likeView1?.let {
				LoginActivity.launch(it, "playback", autoLogin = false)
			}
			return
		}
		likeView.isEnabled = false
		// A null liked counts as not liked. Example: liked false and likeCount 5 sends 1; on
		// success liked becomes true, the count becomes 6 and the like animation plays if the view
		// is a LikeView.
		val wasLiked = comment.liked == true
		val like = !wasLiked
		HttpManager.api
			.likeComment(
				comment.id,
				if (like) 1 else 0
			)
			.unwrapOnMainThread()
			.subscribe({
				likeView.isEnabled = true
				comment.liked = !wasLiked
				if (wasLiked) {
					comment.likeCount = comment.likeCount - 1
				} else {
					if (likeView is LikeView) {
						likeView.showLikeAnim()
					}
					comment.likeCount = comment.likeCount + 1
				}
				// pos is the position captured when the row was bound. The rebind shows the new
				// count and selected state. The error path only re-enables the view and leaves the
				// model unchanged.
				notifyItemChanged(pos)
			}, { e ->
				likeView.isEnabled = true
				DebugLog.logDebug(e.message)
			})
	}

	/**
	 * With isRefresh the list is replaced; otherwise the new comments are appended. Either way
	 * every row is rebound.
	 */
	fun loadMore(list: List<Comment>, isRefresh: Boolean = false) {
		if (isRefresh) {
			dataList.clear()
		}
		dataList.addAll(list)
		notifyDataSetChanged()

	}

	/**
	 * Passes on only real state changes: a repeated event with the same state is ignored, so
	 * animations are not restarted or stopped twice.
	 */
	private val onScrollListener = object : RecyclerView.OnScrollListener() {

		private var lastState = 0

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			if (lastState != newState) {
				onRecycleViewStateChanged(recyclerView, newState)
			}
			lastState = newState
		}
	}


	/**
	 * Works only with a LinearLayoutManager. Idle means play; dragging or settling means pause. An
	 * empty list reports -1 positions and returns early. Only regular comment rows have
	 * animations, so other holders are skipped.
	 */
	private fun onRecycleViewStateChanged(recyclerView: RecyclerView, newState: Int) {
		val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
		val play = newState == RecyclerView.SCROLL_STATE_IDLE
		val start = lm.findFirstVisibleItemPosition()
		val end = lm.findLastVisibleItemPosition()
		if (start < 0 || end < 0 || end < start) {
			return
		}
		for (pos in start..end) {
			when (val vh = recyclerView.findViewHolderForLayoutPosition(pos)) {
				is CommonViewHolder -> {
					if (play) {
						vh.resumeAnim()
					} else {
						vh.pauseAnim()
					}
				}
			}
		}
	}

	/**
	 * Keeps one job for the main text and one for the reply text. A rebind cancels the previous
	 * job before launching a new one, so text built for an earlier comment cannot land on a reused
	 * view.
	 */
	inner class CommonViewHolder(val root: ItemPlaybackCommentBinding, val coroutineScope: CoroutineScope) :
		KaraViewHolder<ItemPlaybackCommentBinding>(root) {

		private var mainTextJob: Job? = null
		private var subTextJob: Job? = null

		/**
		 * Captures the adapter, position, comment and binding at bind time; each bind installs a
		 * new instance.
		 */
		private inner class CommonLikeListener(
			private val adapter: ImmersiveCommentAdapter,
			private val position: Int,
			private val comment: Comment,
			private val binding: ItemPlaybackCommentBinding
		) : LikeView.OnLikeListener {
			override fun onLikeToggled(toLike: Boolean) {
				adapter.likeComment(position, comment, binding.likeView)
			}
		}

		private suspend fun getSubCommentString(mTextPaint: Paint, subComment: Comment): SpannableStringBuilder {
			val reply: String = subComment.user?.screenName ?: ""
			val at = "@$reply"
			val s = SpannableStringBuilder(at)
				.append(
					EmojiManager.buildSpannableWithEmoji(mTextPaint, if (TextUtils.isEmpty(at)) subComment.content else "\n" + subComment.content)
				)
			s.setSpan(
				ProfileLinkSpan(
					activity?.get(), subComment.user, true, CommentListAdapter.linkColor
				), 0, at.length
				, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			)
			return s
		}


		/**
		 * Renders a replied official comment into replyOfficialComment. Any exception leaves the
		 * text null. LinkMovementMethod is needed for the clickable spans to receive taps.
		 */
		private fun isReplyOfficialComment(mComment: Comment) {
			val contentSpanStr = try {
				getOfficialCommentSpannableStringByType(root.root.context, mComment)
			} catch (e: Exception) {
				null
			}
			this.root.replyOfficialComment.text = contentSpanStr
			this.root.replyOfficialComment.movementMethod = LinkMovementMethod.getInstance()
		}

		/**
		 * A null gifId becomes -1. The view is shown only for a positive id that exists in the
		 * emoji map, and it loads that emoji's url; otherwise the view is hidden.
		 */
		private fun playMainAnim(data: Comment) {
			var gifId = data.gifId ?: -1
			val mainFrameAnim = EmojiManager.getEmojiMap()[gifId.toString()]
			if (gifId > 0 && mainFrameAnim != null) {
				root.mainCommentFrameAnim.setVisible()
				root.mainCommentFrameAnim.loadStaticImageWithDefaults(info = mainFrameAnim.url, options = GlideImageOptions.Builder().placeHolder(0).errorHolder(R.drawable.ic_avatar_error))
			} else {
				root.mainCommentFrameAnim.setGone()
			}
		}

		/**
		 * Used for contentType 2. It loads gifUrl into the same view as playMainAnim and hides the
		 * view when the url is null or empty.
		 */
		private fun playMainAvatar(data: Comment) {
			var gifId = data.gifUrl ?: ""
			if (gifId.isNotEmpty()) {
				root.mainCommentFrameAnim.setVisible()
				root.mainCommentFrameAnim.loadStaticImageWithDefaults(info = gifId, options = GlideImageOptions.Builder().placeHolder(0).errorHolder(R.drawable.ic_avatar_error))
			} else {
				root.mainCommentFrameAnim.setGone()
			}
		}

		/**
		 * Follows the same rule as playMainAnim: shown only for a positive id with a matching
		 * emoji entry.
		 */
		private fun playSubCommentAnim(gifId: Int, subFrameAnim: PokeEmojiBean?) {
			if (gifId > 0 && subFrameAnim != null) {
				root.subCommentFrameAnim.setVisible()
				root.subCommentFrameAnim.loadStaticImageWithDefaults(info = subFrameAnim.url, options = GlideImageOptions.Builder().placeHolder(0).errorHolder(R.drawable.ic_avatar_error))
			} else {
				root.subCommentFrameAnim.setGone()
			}
		}

		/**
		 * maxLines 3 marks the collapsed state. Expanding removes the line limit and shows the
		 * reply's emoji if it has one; collapsing hides it again, so the reply emoji only appears
		 * while the reply is expanded.
		 */
		private fun toggleSubCommentExpand(binding: ItemPlaybackCommentBinding, hasSubGifAnimation: Boolean, v: View?) {
			if (binding.subComment.maxLines == 3) {
				binding.subComment.maxLines = Int.MAX_VALUE
				binding.subCommentFrameAnim.setVisibleOrGone(hasSubGifAnimation)
				binding.subCommentEllipsize.setTextRes(R.string.Collapse_reply)
			} else {
				binding.subComment.maxLines = 3
				binding.subCommentFrameAnim.setGone()
				binding.subCommentEllipsize.setTextRes(R.string.Read_all)
			}
		}

		/**
		 * Sets every view's visibility and listener explicitly in each branch, because holders are
		 * reused and would otherwise keep state from the comment bound before.
		 */
		fun bind(data: Comment, position: Int) {
			root.run {
				commentAvatar.loadStaticImage(info = createPendantImageInfo(data.user?.avatarUrl, data.user?.avatarModifiers), placeHolderResId = 0, with = glideWith)
				name.setData(
					data.user,
					name.context.d2p(name.context.resources.getDimensionPixelOffset(R.dimen.user_name_font_size_mid_mini)), nameColor = com.mbridge.msdk.R.color.white
				)
				textTime.text = formatTimeAgo(root.context, data.createdTime ?: 0)
				// A count of zero shows empty text instead of "0".
				textLike.text = if(data.likeCount==0){""}else{ data.likeCount.toString()}
				textLike.isSelected = data.liked == true

				likeView?.setLikeStatus(data.liked == true)
				likeView?.setOnLikeListener(CommonLikeListener(adapter = this@ImmersiveCommentAdapter,
					position = position,
					comment = data,
					binding = this@CommonViewHolder.root))
				EmojiManager.typeface?.let {
					mainComment.typeface = it
				}

				if (data.content.isNotBlank()) {
					mainComment.setVisible()

					//异步设置文字
					mainTextJob?.cancel()
					// The emoji spannable is measured with the TextView's paint off the main
					// thread; only the final text assignment switches to Main.
					mainTextJob = coroutineScope.launch(Dispatchers.Default) {
						val content = EmojiManager.buildSpannableWithEmoji(mainComment.paint, data.content)
						withContext(Dispatchers.Main) {
							mainComment.text = content
						}
					}

					//设置渐变色主评文字
					val colors = ColorFontManager.getColorsByScheme(data.colorScheme, position != 1, true)
					// More than one color needs a gradient sized to the view's width, which is
					// known only after layout, hence post. One color, or none (which falls back to
					// white), clears the shader first, because the paint may still carry the
					// gradient of a previously bound comment.
					if (colors.size > 1) {
						mainComment.post {
							mainComment.paint?.let {
								it.shader = ColorFontShader.getGradientShader(data.colorScheme.toString(), mainComment.width)
								mainComment.invalidate()
							}
						}
					} else if (colors.size == 1) {
						mainComment.paint?.let { it.shader = null }
						mainComment.textColor = colors[0]

					} else {
						mainComment.paint?.let { it.shader = null }
						mainComment.textColor = Color.WHITE

					}
				} else {
					mainComment.setGone()
				}

				//自定义气泡
				val customBubble = data.user?.commentBoxImage
				// A custom bubble is used only when the user has at least one bubble url and the
				// comment has text. It loads the first url as a nine-patch with 12dp horizontal
				// and 10dp vertical padding. Otherwise the background is cleared so a reused row
				// does not keep an old bubble.
				if (customBubble?.urls?.isNotEmpty() == true
						&& data.content.isNotBlank()) {
					val paddingRect = Rect(
						UIUtils.dp2px(12f, App.context2).toInt(),
						UIUtils.dp2px(10f, App.context2).toInt(),
						UIUtils.dp2px(12f, App.context2).toInt(),
						UIUtils.dp2px(10f, App.context2).toInt())
					NinePatchChunkLoader.loadNineChunk(root.context, mainComment, customBubble.urls!![0], coroutineScope, paddingRect)
				} else {
					mainComment.backgroundDrawable = null
				}
				// contentType 2 shows gifUrl and the view is not clickable. Other types show the
				// emoji by id, and a tap loads it again.
				if (data.contentType == 2) {
					playMainAvatar(data)
					mainCommentFrameAnim.setOnClickListener(null)
					mainCommentFrameAnim.isClickable = false
				} else {
					playMainAnim(data)
					mainCommentFrameAnim.setOnClickListener {
						playMainAnim(data)
					}
				}
				val replyComment = data.repliedComment

				if (replyComment != null) {
					// A replied comment of type 1 is rendered as official text, matching the type
					// 1 rule in getItemViewType. Any other type uses the regular reply section.
					if (replyComment.type != 1) {
						replyOfficialLayout.visibility = View.GONE
						subCommentAvatar.setVisible()
						subCommentLayout.setVisible()
						subComment.setVisible()
						EmojiManager.typeface?.let {
							subComment.typeface = it
						}
						subCommentAvatar.loadStaticImage(info = data.repliedComment?.user?.avatarUrl, placeHolderResId = 0, with = glideWith)
						// Reads data.repliedComment at click time, so the profile opened matches
						// the model then.
						subCommentAvatar.setOnClickListener {
							val repliedComment = data.repliedComment
							if (repliedComment != null) {
								repliedComment.user?.let {
									ProfileActivity.openProfile(it, root.context, "comment_msg")
								}
							}
						}

						val subGifId = replyComment.gifId ?: -1
						val subFrameAnim = EmojiManager.getEmojiMap()[subGifId.toString()]

						val emojiName = subFrameAnim?.expression
						val hasSubGifAnimation = subGifId > 0 && subFrameAnim != null

						subCommentFrameAnim.setOnClickListener {
							playSubCommentAnim(subGifId, subFrameAnim)
						}
						playSubCommentAnim(subGifId, subFrameAnim)

						// Writes into the model. Blank reply text that has an emoji animation
						// becomes the emoji's expression name, or the send_a_gif string when the
						// name is blank, and later binds see this text.
						replyComment.content = if (replyComment.content.isBlank() && hasSubGifAnimation) {
							if (emojiName.isNullOrBlank()) {
								root.resources.getString(R.string.send_a_gif)
							} else {
								emojiName
							}
						} else {
							replyComment.content
						}

						// The width of three lines, used to guess whether the reply overflows
						// three lines. For a 1080px screen at density 3, 81dp is 243px, giving
						// (1080 − 243) × 3 = 2511px.
						val textWidth =
							(UIUtils.getScreenWidth(App.context2) - (UIUtils.dp2px(81f, App.context2))) * 3
						subComment.movementMethod = LinkMovementMethod.getInstance()
						subComment.maxLines = 3
						//异步设置文字
						subTextJob?.cancel()
						subTextJob = coroutineScope.launch(Dispatchers.Default) {
							// 评论内容
							val subCommentString = getSubCommentString(subComment.paint, replyComment)
							// getDesiredWidth measures the whole reply as if laid out on one line,
							// so a value above textWidth means more than three lines are needed.
							val maxLines = Layout.getDesiredWidth(subCommentString, subComment.paint) > textWidth
							withContext(Dispatchers.Main) {
								subComment.text = subCommentString
								// Overflowing text or an emoji animation shows the "Read all"
								// toggle and hides the emoji until the reply is expanded;
								// otherwise both are hidden. The view starts collapsed because
								// maxLines was set to 3 before this job.
								if (maxLines || hasSubGifAnimation) {
									subCommentEllipsize.setVisible()
									subCommentFrameAnim.setGone()
									subCommentEllipsize.setOnClickListener {
										toggleSubCommentExpand(this@CommonViewHolder.root, hasSubGifAnimation, it)
									}
								} else {
									subCommentFrameAnim.setGone()
									subCommentEllipsize.setGone()
								}
							}
						}

						//获取渐变色字体
						val colors = ColorFontManager.getColorsByScheme(replyComment.colorScheme, position != 1, true)
						// Same color rules as the main text, using the reply's own color scheme.
						if (colors.size > 1) {
							subComment.post {
								subComment.paint?.let {
									it.shader = ColorFontShader.getGradientShader(replyComment.colorScheme.toString(), subComment.width)
									subComment.invalidate()
								}
							}
						} else if (colors.size == 1) {
							subComment.paint?.let { it.shader = null }
							subComment.textColor = colors[0]
						} else {
							subComment.paint?.let { it.shader = null }
							subComment.textColor = Color.WHITE
						}
					} else {
						// An official reply swaps the regular reply section for the official
						// layout.
						subCommentLayout.visibility = View.GONE
						replyOfficialLayout.visibility = View.VISIBLE
						isReplyOfficialComment(replyComment)
					}
				} else {
					// No reply: the text is cleared and both reply layouts are hidden, so nothing
					// from a previous comment shows.
					subComment.text = ""
					subCommentLayout.visibility = View.GONE
					replyOfficialLayout.visibility = View.GONE
				}

				// The row, the reply area and the avatar all forward a click with the bound
				// position and comment. The long-click handler returns true so the long press is
				// consumed.
				root.setOnClickListener {
					itemListener.onClickItem(it, position, data)
				}

				subCommentLayout.setOnClickListener {
					itemListener.onClickItem(it, position, data)
				}
				root.setOnLongClickListener {
					itemListener.onLongClickItem(it, position, data)
					true
				}
				commentAvatar.setOnClickListener {
					itemListener.onClickItem(it, position, data)
				}
			}
		}

		/**
		 * Called from onViewRecycled for non-ad holders; it releases both emoji images.
		 */
		override fun clearImage(visitSource: String?) {
			root.run {
				mainCommentFrameAnim.clearImage()
				subCommentFrameAnim.clearImage()
			}

		}

		/**
		 * Only drawables that implement Animatable are stopped; other images are left as they are.
		 */
		fun pauseAnim() {
			(root.mainCommentFrameAnim.drawable as? Animatable)?.stop()
			(root.subCommentFrameAnim.drawable as? Animatable)?.stop()
		}

		fun resumeAnim() {
			(root.mainCommentFrameAnim.drawable as? Animatable)?.start()
			(root.subCommentFrameAnim.drawable as? Animatable)?.start()
		}
	}

	/**
	 * Removes the first comment equal to the given one, does nothing if none matches, and rebinds
	 * every row.
	 */
	fun delete(comment: Comment) {
		dataList.remove(comment)
		notifyDataSetChanged()
	}

	override fun getItemCount() = dataList.size

	/**
	 * Type 1 is checked first, so an official comment with an ad id still shows as official. A
	 * non-empty ad id gives an ad cell; everything else is a regular comment.
	 */
	override fun getItemViewType(position: Int): Int {
		val comment = dataList[position]
		return when {
			comment.type == 1 -> OFFICIAL_COMMENT_VIEW_TYPE
			comment.adId?.isNotEmpty() == true -> COMMON_COMMENT_AD_TYPE
			else -> COMMON_COMMENT_VIEW_TYPE
		}
	}

	/**
	 * Counts the comments whose isAd() is false.
	 */
	fun getNonAdCount(): Int {
		var ans = 0
		dataList.forEach {
			if (it is Comment && !it.isAd()) {
				ans++
			}
		}
		return ans
	}

	/**
	 * The same listener instance is added here and removed on detach, so it is registered at most
	 * once per attachment.
	 */
	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		recyclerView.addOnScrollListener(onScrollListener)
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		recyclerView.removeOnScrollListener(onScrollListener)
		super.onDetachedFromRecyclerView(recyclerView)
	}

	/**
	 * Binds a top-level official comment. Its body comes from
	 * getOfficialCommentSpannableStringByType, and any exception leaves the body empty.
	 */
	inner class OfficialViewHolder(val root: ItemPlaybackCommentOfficialBinding) :
		KaraViewHolder<ItemPlaybackCommentOfficialBinding>(root) {

		private inner class OfficialLikeListener(
			private val adapter: ImmersiveCommentAdapter,
			private val position: Int,
			private val comment: Comment,
			private val binding: ItemPlaybackCommentOfficialBinding
		) : LikeView.OnLikeListener {
			override fun onLikeToggled(toLike: Boolean) {
				adapter.likeComment(position, comment, binding.likeView)
			}
		}

		fun bind(data: Comment, position: Int) {

			root.run {
				officialCommentAvatar.loadStaticImage(info = createPendantImageInfo(data.user?.avatarUrl, data.user?.avatarModifiers), placeHolderResId = 0, with = glideWith)
				val name = data.user?.screenName ?: ""
				officialName.text = name
				officialTextLike.text = if(data.likeCount==0){""}else{ data.likeCount.toString()}
				officialTextLike.isSelected = data.liked == true
				officialTextTime.text = formatTimeAgo(root.context, data.createdTime ?: 0)
				likeView?.setLikeStatus(data.liked == true)
				likeView?.setOnLikeListener(OfficialLikeListener(
					adapter = this@ImmersiveCommentAdapter,
					position = position,
					comment = data,
					binding = this@OfficialViewHolder.root
				))
				val contentSpanStr = try {
					getOfficialCommentSpannableStringByType(root.context, data)
				} catch (e: Exception) {
					null
				}
				officialMainComment.text = contentSpanStr
				officialMainComment.movementMethod = LinkMovementMethod.getInstance()
				root.setOnClickListener {
					itemListener.onClickItem(it, position, data)
				}
				officialCommentAvatar.setOnClickListener {
					itemListener.onClickItem(it, position, data)
				}
				root.setOnLongClickListener {
					itemListener.onLongClickItem(it, position, data)
					true
				}
			}
		}
	}

	/**
	 * Ad holders get an AdBean built from the comment's ad fields, with source "comment". A holder
	 * of any other type is left unbound.
	 */
	override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
		val comment = dataList[position]
		when (holder) {
			is OfficialViewHolder -> holder.bind(dataList[position], position)
			is AdCommonViewHolder -> holder.bind(AdBean(
				adId = comment.adId,
				vipEnable = comment.vipEnabled,
				cellType = comment.cellType
			), "comment")
			is CommonViewHolder -> holder.bind(comment, position)
		}
	}

	/**
	 * Any view type other than official or ad creates a regular comment holder that shares the
	 * adapter's coroutine scope.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
		return when (viewType) {
			OFFICIAL_COMMENT_VIEW_TYPE -> OfficialViewHolder(
				ItemPlaybackCommentOfficialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			)
			COMMON_COMMENT_AD_TYPE -> {
				val binding = ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				AdCommonViewHolder(binding, parent)
			}
			else -> CommonViewHolder(
				ItemPlaybackCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				coroutineScope = coroutineScope
			)
		}
	}

	/**
	 * Ad holders close their popup and are destroyed when recycled; every other holder only clears
	 * its images.
	 */
	override fun onViewRecycled(holder: KaraViewHolder<*>) {
		super.onViewRecycled(holder)
		when (holder) {
			is AdCommonViewHolder -> {
				holder.hideMorePopup()
				holder.destroy()
			}
			else -> holder.clearImage()
		}

	}


	/**
	 * View type ids returned by getItemViewType and matched in onCreateViewHolder.
	 */
	companion object {
		private const val COMMON_COMMENT_VIEW_TYPE = 1000
		private const val OFFICIAL_COMMENT_VIEW_TYPE = 1001
		private const val COMMON_COMMENT_AD_TYPE = 1911
	}

}
