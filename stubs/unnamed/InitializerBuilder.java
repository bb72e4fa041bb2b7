// Stand-in for a library's initializer builder, made by ResultMapper's initializer kind.
package unnamed;

public class InitializerBuilder {
}
