// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** Complex value without lifecycle; its changes reach the owning component as a change of its slot. */
public abstract class BStruct extends BComplex {}
