// Stand-in of the framework, written from the project's calls.
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** A module's texts, read from the class-path resource /&lt;module&gt;.lexicon (properties format; none = empty). */
public final class Lexicon {
	private static final Map<String, Lexicon> LEXICONS = new HashMap<>();
	private final Properties texts = new Properties();

	private Lexicon(String module) {
		try (InputStream in = Lexicon.class.getResourceAsStream("/" + module + ".lexicon")) {
			if (in != null) texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Lexicon make(String module) {
		synchronized (LEXICONS) {
			return LEXICONS.computeIfAbsent(module, Lexicon::new);
		}
	}

	/** The text for key, else the key itself. */
	public String getText(String key) { return texts.getProperty(key, key); }

	/** The text for key with {0}, {1}, ... replaced by the arguments. */
	public String getText(String key, Object[] args) {
		String text = getText(key);
		for (int i = 0; args != null && i < args.length; i++) text = text.replace("{" + i + "}", String.valueOf(args[i]));
		return text;
	}

	public Properties getModuleProperties() { return texts; }
}
