// Stand-in of the framework, written from the project's calls.
package javax.baja.collection;

import javax.baja.sys.BInterface;
import javax.baja.sys.Cursor;

public interface BITable<T> extends BInterface {
	Cursor<T> cursor();
}
