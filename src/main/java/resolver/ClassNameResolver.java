package resolver;

/**
 * Turns a view model's class name into the key under which the app's component keeps it: the
 * name itself.
 */
public class ClassNameResolver {

    public static String resolve(String className) {
        return className;
    }
}
