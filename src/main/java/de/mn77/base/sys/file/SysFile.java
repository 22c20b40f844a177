package de.mn77.base.sys.file;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * A file of the file system, which may or may not exist.
 */
public class SysFile implements I_File {

	private final File file;


	public SysFile(final File file) {
		Err.ifNull(file);
		this.file = file;
	}

	@Override
	public FileOutputStream write() throws Err_FileSys {
		try {
			// Creates or empties the file; the caller closes the stream.
			return new FileOutputStream(this.file);
		}
		catch(final FileNotFoundException e) {
			// Err.wrap turns this into Err_FileSys and adds the path as a detail.
			throw Err.wrap(e, this.file.getAbsolutePath());
		}
	}

}
