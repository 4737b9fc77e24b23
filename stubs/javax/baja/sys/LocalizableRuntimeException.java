// Stand-in of the framework, written from the project's calls.
package javax.baja.sys;

/** The text is already localized by the caller; the module is not kept. */
public class LocalizableRuntimeException extends RuntimeException {
	/**
	 * Niagara's class instead looks the text up by key in that module's lexicon.
	 */
	public LocalizableRuntimeException(String module, String text) { super(text); }
}
