// Stand-in of the framework, written from the project's calls.
package javax.baja.nre.platform;

public enum RuntimeProfile { rt }
