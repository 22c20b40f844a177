package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.FileOutputStream;

/**
 * A file that can be written; it need not exist yet.
 */
public interface I_File {

	/**
	 * A stream on the file, created new or emptied.
	 */
	public FileOutputStream write() throws Err_FileSys;

}
