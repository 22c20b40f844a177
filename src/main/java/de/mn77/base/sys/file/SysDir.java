package de.mn77.base.sys.file;

import de.mn77.base.error.Err;

import java.io.File;

/**
 * A directory of the file system.
 */
public class SysDir {

	/**
	 * The temp directory of the system.
	 */
	public static SysDir temp() {
		return new SysDir(new File(System.getProperty("java.io.tmpdir")));
	}


	private final File dir;


	/**
	 * Only temp creates these.
	 */
	private SysDir(final File dir) {
		this.dir = dir;
	}

	/**
	 * The file "name.suffix" in this directory, whether it exists or not.
	 */
	public I_File fileMay(final String name, final String suffix) {
		Err.ifEmpty(name);
		// A null or empty suffix leaves the name bare: ("a", null) gives "a", ("a", "txt") gives
		// "a.txt".
		return new SysFile(new File(this.dir, suffix == null || suffix.isEmpty() ? name : name + "." + suffix));
	}

}
