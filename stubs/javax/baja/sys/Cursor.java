// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

public interface Cursor<T> {
	boolean next();

	T get();
}
