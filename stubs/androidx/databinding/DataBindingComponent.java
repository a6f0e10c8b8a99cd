// Stands in for androidx.databinding.DataBindingComponent, the interface that the data-binding
// compiler generates for an app. The app's binding adapters (app/binding/BindingAdapters.kt) are
// top-level functions, which need no component instance, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
