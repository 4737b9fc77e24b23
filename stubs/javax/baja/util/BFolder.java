// Stand-in of the framework, written from the project's calls.
package javax.baja.util;

import javax.baja.sys.BComponent;

public class BFolder extends BComponent {}
