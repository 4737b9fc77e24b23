// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** An action slot; BComponent.invoke calls the component's method do&lt;Name&gt;. */
public final class Action implements Slot {
	String name;

	@Override public String getName() { return name; }

	@Override public String toString() { return name; }
}
