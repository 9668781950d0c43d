/*
 * Abstract hub task with a fixed kind whose owner is filled in by the subclass's createOwner when
 * resolveOwner runs.
 */
package links;

import entities.Kind;
import entities.Owner;
import failures.ResolveException;
import app.executor2.ServiceHub;

public abstract class Link extends HubTask {
	public final Kind kind;
	public Owner owner;

	public Link(ServiceHub hub, Kind kind) {
		super(hub);

		this.kind = kind;
	}

	public Owner getOwner() {
		return owner;
	}

	public Kind getKind() {
		return kind;
	}

	@Override
	public final void resolveOwner() throws ResolveException {
		owner = createOwner();
	}

	public abstract Owner createOwner() throws ResolveException;

	@Override
	public String toString() {
		// Prints only the runtime simple class name in parentheses, so a subclass Foo prints
		// (Foo).
		return "(" + this.getClass().getSimpleName() + ")";
	}

}
