// Stand-in for the short package name under which the MV cover scenes import Lottie's keyframe animation.
package keyframe

typealias KeyframeAnimation<K, A> = com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A>
