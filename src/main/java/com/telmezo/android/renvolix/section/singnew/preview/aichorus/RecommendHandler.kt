/*
 * Stamps a received recommendation with state 1 and the visit source, hands it to
 * saveRecommendMvIds, then posts it to _aiChorusRecommend.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.telmezo.android.renvolix.data.bean.ChorusAIRecommend

/** 推荐演唱参数获取完成回调。 */
class RecommendHandler(
    private val visitSource: Int,
    private val viewModel: AiChorusViewModel
) : (ChorusAIRecommend) -> Unit {

    override fun invoke(recommend: ChorusAIRecommend) {
        recommend.state = 1
        recommend.visitSource = visitSource
        viewModel.saveRecommendMvIds(recommend)
        viewModel._aiChorusRecommend.postValue(recommend)
    }
}
