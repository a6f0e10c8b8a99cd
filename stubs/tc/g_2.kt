// Stand-in for the short name under which some files import RxJava 2's Consumer (served).
package tc

typealias g_2<T> = io.reactivex.functions.Consumer<T>
