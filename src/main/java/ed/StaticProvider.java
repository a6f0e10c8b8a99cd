package ed;

/**
 * Marks the classes that supply one value to the app's component through a static method (the
 * modules in app/ and the view-model key providers). It declares nothing.
 */
public interface StaticProvider {
}
