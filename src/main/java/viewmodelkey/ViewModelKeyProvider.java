package viewmodelkey;

/**
 * The view-model key provider marker under the name that some providers import.
 */
public interface ViewModelKeyProvider extends provider.ViewModelKeyProvider {
}
