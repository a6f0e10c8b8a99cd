package classname;

/**
 * The class-name resolver under the name that some key providers import.
 */
public class ClassNameResolver extends resolver.ClassNameResolver {
}
