// Stand-in of the framework, written from the project's calls.
package com.honeywell.versionmanager;

import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.sys.BSimple;
import javax.baja.sys.Type;

/** A dotted version number; a module's version is its package's implementation version (NULL when unknown). */
public final class BHonVersion extends BSimple {
	public static final BHonVersion NULL = new BHonVersion("");
	private final String version;

	private BHonVersion(String version) { this.version = version; }

	public static BHonVersion getModuleVersion(Type type, RuntimeProfile profile) {
		Package p = type.getTypeClass().getPackage();
		String v = p == null ? null : p.getImplementationVersion();
		return v == null ? NULL : new BHonVersion(v);
	}

	public static boolean isNull(BHonVersion v) { return v == null || v.version.isEmpty(); }

	/** Negative, zero or positive as this version is before, equal to or after other, part by part. */
	public int compareToolVersion(BHonVersion other) {
		String[] a = version.split("\\."), b = other.version.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int c = Integer.compare(part(a, i), part(b, i));
			if (c != 0) return c;
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i]) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override public boolean equals(Object o) { return o instanceof BHonVersion && ((BHonVersion) o).version.equals(version); }

	@Override public int hashCode() { return version.hashCode(); }

	@Override public String toString() { return version; }
}
