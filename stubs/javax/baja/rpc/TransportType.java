// Stand-in of the framework, written from the project's calls.
package javax.baja.rpc;

public enum TransportType { web, box }
