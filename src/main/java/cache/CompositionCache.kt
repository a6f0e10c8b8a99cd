package cache

import com.airbnb.lottie.model.LottieCompositionCache

/** Lottie's cache of loaded compositions, under the name that some files import. */
typealias CompositionCache = LottieCompositionCache
