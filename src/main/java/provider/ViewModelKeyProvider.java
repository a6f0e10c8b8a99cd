package provider;

/**
 * Marks a class that gives a view model's key (its class name) through a static method; one of the
 * providers that the app's component reads (see ed.StaticProvider).
 */
public interface ViewModelKeyProvider extends ed.StaticProvider {
}
