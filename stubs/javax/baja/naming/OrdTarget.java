// Stand-in of the framework, written from the project's calls.
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

/** What an ord resolved to, and the component that holds it. */
public class OrdTarget {
	private final BObject object;
	private final BComplex holder;

	OrdTarget(BObject object, BComplex holder) {
		this.object = object;
		this.holder = holder;
	}

	public BObject get() { return object; }

	public BComponent getComponent() {
		for (BComplex c = object instanceof BComplex ? (BComplex) object : holder; c != null; c = c.getParent())
			if (c instanceof BComponent) return (BComponent) c;
		return null;
	}
}
