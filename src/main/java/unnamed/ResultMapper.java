/*
 * One function class whose kind picks the mapping. Kind 0 returns its BaseElement argument only if
 * it is a ValueElement, otherwise null. Any other kind checks that its BuilderScope argument is
 * not null and returns a new InitializerBuilder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper extends ArityFunction implements Transform {
	public final static ResultMapper AS_VALUE_ELEMENT = new ResultMapper(1, 0);
	public final static ResultMapper INITIALIZER = new ResultMapper(1, 1);
	// selects which mapping apply performs
	public final int kind;
	
	public ResultMapper(int arity, int kind) {
		super(arity);
		this.kind = kind;
	}
	
	@Override
	public final Object apply(Object p) {
		switch (kind) {
			case 0: {
				BaseElement element = (BaseElement)p;
				return element instanceof ValueElement ? element : null;
			}
			default: {
				BuilderScope scope = (BuilderScope)p;
				Intrinsics.checkNotNullParameter(scope, "$this$initializer");
				return new InitializerBuilder();
			}
		}
	}
}
