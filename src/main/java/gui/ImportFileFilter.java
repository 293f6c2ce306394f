package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.text.Messages;

/**
 * Shows folders and the files in the other text format that importItems hands to CubeFiles.parseGroups, by their suffix.
 */
class ImportFileFilter extends FileFilter {

	public final boolean accept(File file) {
		// endsWith is case-sensitive, so the suffix in other letter case is hidden; the
		// description shows the suffix itself.
		return file.isDirectory() || file.getName().endsWith(Messages.get(2063));
	}

	public final String getDescription() {
		return Messages.get(2063);
	}
}
