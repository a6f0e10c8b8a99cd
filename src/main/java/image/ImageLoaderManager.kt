package image

import com.airbnb.lottie.model.LottieCompositionCache

/**
 * Lottie's cache of loaded compositions, under the name the summer MV scene clears it by (the
 * ACG scene clears the same cache as cache.CompositionCache).
 */
typealias ImageLoaderManager = LottieCompositionCache
