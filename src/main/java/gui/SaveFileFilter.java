package gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.text.Messages;

/**
 * Shows folders and the group files that openDocument and saveFile create, by their suffix.
 */
class SaveFileFilter extends FileFilter {

	public final boolean accept(File file) {
		// CollectionTest expects a saved group file to be the chosen name plus this same suffix.
		return file.isDirectory() || file.getName().endsWith(Messages.get(736));
	}

	public final String getDescription() {
		return Messages.get(736);
	}
}
