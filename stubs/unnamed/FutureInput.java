// Stand-in for a listenable future given as a chained future's input.
package unnamed;

public interface FutureInput {
}
