package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the position files that GameFrame reads. Those files are named by
 * BoardTables.labels or by the user and carry no suffix, so every file is shown.
 */
class DataFileFilter extends FileFilter {

	public final boolean accept(File file) {
		return true;
	}

	public final String getDescription() {
		return "";
	}
}
