package rxfunctions

/** RxJava 2's Consumer under the name section/save/AutoSaveManager2 imports it by. */
typealias Consumer<T> = io.reactivex.functions.Consumer<T>
