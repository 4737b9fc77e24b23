// Stand-in of the framework, written from the project's calls.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE) @Target({})
public @interface Facet {
	String name() default "";
	String value() default "";
}
