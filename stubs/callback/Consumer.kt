// Stand-in for the name under which some files import RxJava 2's Consumer (served).
package callback

typealias Consumer<T> = io.reactivex.functions.Consumer<T>
