// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Gets the events of the components it subscribed to, synchronously. */
public class Subscriber {
	public void subscribe(BComponent c) { c.subscribe(this); }

	public void unsubscribe(BComponent c) { c.unsubscribe(this); }

	public void event(BComponentEvent event) {}
}
