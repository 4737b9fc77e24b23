// Stand-in of the framework, written from the project's calls.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE) @Target(ElementType.TYPE)
public @interface NiagaraAction {
	String name();
}
