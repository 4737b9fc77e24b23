// Stand-in of the framework, written from the project's calls.
package javax.baja.status;

import javax.baja.sys.BDouble;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/** A number with its status. */
public class BStatusNumeric extends BStruct {
	public static final Property value = newProperty(0, 0d, null);
	public static final Property status = newProperty(0, BStatus.ok, null);

	public BStatusNumeric() {}

	public BStatusNumeric(double value, BStatus status) {
		setValue(value);
		setStatus(status);
	}

	public double getValue() { return ((BDouble) get(value)).getDouble(); }

	public void setValue(double v) { set(value, BDouble.make(v)); }

	public BStatus getStatus() { return (BStatus) get(status); }

	public void setStatus(BStatus s) { set(status, s); }
}
