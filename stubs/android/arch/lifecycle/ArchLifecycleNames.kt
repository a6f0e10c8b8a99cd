// Stand-in for the old architecture-components names (android.arch.lifecycle) that some files import, joined to AndroidX.
package android.arch.lifecycle

typealias Observer<T> = androidx.lifecycle.Observer<T>

typealias MutableLiveData<T> = androidx.lifecycle.MutableLiveData<T>

typealias AndroidViewModel = androidx.lifecycle.AndroidViewModel

typealias LifecycleOwner = androidx.lifecycle.LifecycleOwner
