// Stand-in for a library's builder scope, the receiver of an initializer lambda.
package unnamed;

public class BuilderScope {
}
