// Stand-in for the short name that the files give Glide's transition (Glide 4.16 is served).
package o1

typealias d_2<R> = com.bumptech.glide.request.transition.Transition<R>
