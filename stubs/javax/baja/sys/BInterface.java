// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Marker of the framework's interface types. */
public interface BInterface {}
