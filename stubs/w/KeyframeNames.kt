// Stand-in for the short name that the MV cover image providers give Lottie's keyframe animation.
package w

typealias a_2<K, A> = com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A>
