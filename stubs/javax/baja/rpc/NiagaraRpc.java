// Stand-in of the framework, written from the project's calls.
package javax.baja.rpc;

import java.lang.annotation.*;

@Retention(RetentionPolicy.SOURCE) @Target(ElementType.METHOD)
public @interface NiagaraRpc {
	String permissions() default "";
	Transport[] transports() default {};
}
