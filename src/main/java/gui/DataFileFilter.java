package gui;

import java.io.File;
import java.util.Arrays;

import javax.swing.filechooser.FileFilter;

import app.ai.BoardTables;
import app.ai.SearchWorker;
import app.text.Messages;

/**
 * Shows folders and the position files that GameFrame reads, by name: those named by
 * BoardTables.labels, the learned positions of SearchWorker.statePath and the book backup.
 */
class DataFileFilter extends FileFilter {

	public final boolean accept(File file) {
		String name = file.getName();
		// Whole names are compared, not suffixes, so a renamed copy of a position file is hidden;
		// folders always pass so the user can browse.
		return file.isDirectory() || Arrays.asList(BoardTables.labels).contains(name)
				|| name.equals(SearchWorker.statePath) || name.equals(Messages.get(602));
	}

	public final String getDescription() {
		return "";
	}
}
