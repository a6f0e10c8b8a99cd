// Stand-in for the short names under which some files import RxJava 2's functional interfaces (RxJava 2.2 is served).
package io.reactivex.c

typealias a_2 = io.reactivex.functions.Action

typealias e<T> = io.reactivex.functions.Consumer<T>
