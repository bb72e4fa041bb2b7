// Stand-in for Kotlin's lambda base class, which records the lambda's number of parameters.
package unnamed;

public abstract class ArityFunction {
    public final int arity;

    public ArityFunction(int arity) {
        this.arity = arity;
    }
}
