// Stand-in of the framework, written from the project's calls.
package javax.baja.naming;

/** A path of slot names such as /a/b; names escape every character but letters, digits and '_' as $xx or $uxxxx. */
public class SlotPath {
	private final String body;

	public SlotPath(String body) { this.body = body; }

	public static String escape(String name) {
		StringBuilder s = new StringBuilder();
		for (char ch : name.toCharArray()) {
			if (Character.isLetterOrDigit(ch) && ch < 128 || ch == '_') s.append(ch);
			else s.append(ch < 256 ? String.format("$%02x", (int) ch) : String.format("$u%04x", (int) ch));
		}
		return s.toString();
	}

	public static String unescape(String name) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (ch != '$') {
				s.append(ch);
				continue;
			}
			int n = i + 1 < name.length() && name.charAt(i + 1) == 'u' ? 4 : 2;
			int from = i + 1 + (n == 4 ? 1 : 0);
			if (from + n > name.length()) throw new IllegalArgumentException("bad escape in " + name);
			s.append((char) Integer.parseInt(name.substring(from, from + n), 16));
			i = from + n - 1;
		}
		return s.toString();
	}

	@Override public String toString() { return "slot:" + body; }
}
