// Stand-in for the name under which the files import Glide's transition (Glide 4.16 is served).
package transition

typealias ResourceTransition<R> = com.bumptech.glide.request.transition.Transition<R>
