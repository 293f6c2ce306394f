/*
 * Displays a numbered, two-column list of moves in a scrollable window, with optional header lines
 * above it. build creates the panel and scroll pane once when the frame is constructed. updateInfo
 * later clears and refills that same panel from the entries and appendLines fields, which setList
 * and setItems replace without redrawing. Each row pairs a running number with up to two entries,
 * each formatted from a Cursor's from, to and cost, and short lists are padded with numbered
 * filler rows.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.ai.Cursor;
import app.notation.NotationFormatter;
import app.notation.StringTable;
import app.text.Messages;

public class ListFrame extends JFrame {

	/**
	 * Both fields are stored before initialize runs because build reads them; entries must be
	 * non-null and append must hold at least one element.
	 */
	public ListFrame(Master main, Vector entries, String[] append) {
		super(StringTable.text136);

		this.entries = entries;
		this.appendLines = append;

		setIconImage(main.loadImage(Messages.get(55)));

		setLocation(10, 125);
		setSize(210, 325);

		initialize();
	} // ListFrame

	/**
	 * Only swaps the array reference; the window shows the new lines after the next updateInfo
	 * call.
	 */
	final void setItems(String[] append) {
		appendLines = append;
	} // setItems

	final void setList(Vector entries) {
		this.entries = entries;
	} // setList

	private final void initialize() {

		String[] pattern = new String[5];
		pattern[0] = Messages.get(66);
		pattern[1] = Messages.get(72);
		pattern[2] = "";
		pattern[3] = "";
		pattern[4] = "";

		// With attacked true and id zero, every row starts in the left column and every move label
		// ends at 12 points.
		build(true, 0);
	} // initialize

	/**
	 * Refresh ListFrame. Rebuilds the panel content from the current
	 * entries and appended lines.
	 * 
	 * @param attacked when false, the first entry is placed in the right column
	 * @param id index from which entries get a different font size
	 */
	final void updateInfo(boolean attacked, int id) {

		// Clears the labels from the panel that build made, so build must have run first; the
		// fresh GridBagLayout drops the old constraints.
		panel.removeAll();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);

		double weight = 1.0;
		int row = 0;
		int number = 0;

		if ((appendLines[0] != null) && (!appendLines[0].equals(""))) {
			JLabel headerLabel = new JLabel(Messages.get(80) + appendLines[0] + Messages.get(82)
					+ appendLines[1]);
			headerLabel.setFont(headerLabel.getFont().deriveFont((float) 14.0));
			panel.add(headerLabel);
			addToLayout(gbl, headerLabel, 5, 1, 0, row, weight, weight);

			// Lines from index 2 on each take their own row until the first null or empty element,
			// which is set to an empty string and ends the header.
			for (int line = 2; line < appendLines.length; line++) {
				if ((appendLines[line] == null)
						|| (appendLines[line].equals(""))) {
					appendLines[line] = "";
					break;
				}
				row++;
				JLabel lineLabel = new JLabel(Messages.get(80) + appendLines[line]);
				lineLabel.setFont(lineLabel.getFont().deriveFont((float) 12.0));
				panel.add(lineLabel);
				addToLayout(gbl, lineLabel, 5, 1, 0, row, weight, weight);
			} // for
		}

		// Each pass fills one row: a number in column 0, then one or two entries, with the index
		// also advanced inside the body. For five entries with attacked true the rows hold (0,1),
		// (2,3), (4); with attacked false they hold (-,0), (1,2), (3,4).
		for (int index = 0; index < entries.size(); index++) {
			row++;
			number++;
			JLabel numberLabel = new JLabel(Messages.get(80) + number + Messages.get(86));
			numberLabel.setFont(numberLabel.getFont().deriveFont((float) 11.0));
			panel.add(numberLabel);
			addToLayout(gbl, numberLabel, 1, 1, 0, row, weight, weight);

			// A false attacked skips the left column only in the first row, so the first entry
			// lands on the right; the flag stays true afterwards.
			if (!attacked) {
				attacked = true;
			} else {
				Cursor info = (Cursor) entries.elementAt(index);
				String moveText = NotationFormatter.format(info.from, info.to, info.cost);
				JLabel moveLabel = new JLabel(moveText);
				moveLabel.setFont(moveLabel.getFont().deriveFont((float) 13.0));
				// Entries from index id onward get a smaller size, marking them apart from the
				// earlier ones.
				if (index >= id) {
					moveLabel.setFont(moveLabel.getFont().deriveFont((float) 12.0));
				}
				panel.add(moveLabel);
				addToLayout(gbl, moveLabel, 2, 1, 1, row, weight, weight);

				// Steps to the partner entry for the right column; the break fires when the left
				// entry was the last one, leaving the right cell empty.
				index++;

				if (index == entries.size()) {
					break;
				}
			}

			Cursor info = (Cursor) entries.elementAt(index);
			String moveText = NotationFormatter.format(info.from, info.to, info.cost);
			JLabel moveLabel = new JLabel(moveText);
			moveLabel.setFont(moveLabel.getFont().deriveFont((float) 13.0));
			if (index >= id) {
				moveLabel.setFont(moveLabel.getFont().deriveFont((float) 12.0));
			}
			panel.add(moveLabel);
			addToLayout(gbl, moveLabel, 2, 1, 3, row, weight, weight);
		} // for

		// filler rises by two per pass, so each padded row uses two slots: with 5 entries the loop
		// runs for filler 1, 3, ..., 21 and adds 11 rows, numbered on from the last entry row.
		if (entries.size() < 28) {
			// pad the list with placeholder rows
			for (int filler = 1; filler < (28 - entries.size()); filler++) {
				row++;
				number++;
				JLabel numberLabel = new JLabel(Messages.get(80) + number + Messages.get(86));
				numberLabel.setFont(numberLabel.getFont().deriveFont((float) 11.0));
				panel.add(numberLabel);
				addToLayout(gbl, numberLabel, 1, 1, 0, row, weight, weight);

				JLabel leftLabel = new JLabel(Messages.get(88));
				leftLabel.setFont(leftLabel.getFont().deriveFont((float) 10.0));
				addToLayout(gbl, leftLabel, 2, 1, 1, row, weight, weight);
				filler++;

				JLabel rightLabel = new JLabel(Messages.get(88));
				rightLabel.setFont(rightLabel.getFont().deriveFont((float) 10.0));
				addToLayout(gbl, rightLabel, 2, 1, 3, row, weight, weight);
			} // for
		} // if

		// Height grows 20 pixels per row so that long lists scroll; revalidate lays the panel out
		// again after its children changed.
		panel.setPreferredSize(new Dimension(150, row * 20));
		panel.revalidate();
	} // updateInfo

	/**
	 * Builds the initial panel and scroll pane, using the same row logic as updateInfo.
	 */
	final private void build(boolean attacked, int id) {

		// Unlike updateInfo, this creates the panel and scroll pane itself, then replaces whatever
		// the content pane held with the new scroll pane.
		scrollPane = new JScrollPane();
		panel = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		panel.setLayout(gbl);

		double weight = 1.0;
		int row = 0;
		int number = 0;

		if ((appendLines[0] != null) && (!appendLines[0].equals(""))) {
			JLabel headerLabel = new JLabel(Messages.get(80) + appendLines[0] + Messages.get(82)
					+ appendLines[1]);
			headerLabel.setFont(headerLabel.getFont().deriveFont((float) 14.0));
			panel.add(headerLabel);
			addToLayout(gbl, headerLabel, 5, 1, 0, row, weight, weight);

			for (int line = 2; line < appendLines.length; line++) {
				if ((appendLines[line] == null)
						|| (appendLines[line].equals(""))) {
					appendLines[line] = "";
					break;
				}
				row++;
				JLabel lineLabel = new JLabel(Messages.get(80) + appendLines[line]);
				lineLabel.setFont(lineLabel.getFont().deriveFont((float) 12.0));
				panel.add(lineLabel);
				addToLayout(gbl, lineLabel, 5, 1, 0, row, weight, weight);
			} // for
		}

		for (int index = 0; index < entries.size(); index++) {
			row++;
			number++;
			JLabel numberLabel = new JLabel(Messages.get(80) + number + Messages.get(86));
			numberLabel.setFont(numberLabel.getFont().deriveFont((float) 11.0));
			panel.add(numberLabel);
			addToLayout(gbl, numberLabel, 1, 1, 0, row, weight, weight);

			if (!attacked) {
				attacked = true;
			} else {
				Cursor info = (Cursor) entries.elementAt(index);
				String moveText = NotationFormatter.format(info.from, info.to, info.cost);
				JLabel moveLabel = new JLabel(moveText);
				moveLabel.setFont(moveLabel.getFont().deriveFont((float) 13.0));
				if (index >= id) {
					moveLabel.setFont(moveLabel.getFont().deriveFont((float) 12.0));
				}
				panel.add(moveLabel);
				addToLayout(gbl, moveLabel, 2, 1, 1, row, weight, weight);

				index++;

				if (index == entries.size()) {
					break;
				}
			}

			Cursor info = (Cursor) entries.elementAt(index);
			String moveText = NotationFormatter.format(info.from, info.to, info.cost);
			JLabel moveLabel = new JLabel(moveText);
			moveLabel.setFont(moveLabel.getFont().deriveFont((float) 13.0));
			if (index >= id) {
				moveLabel.setFont(moveLabel.getFont().deriveFont((float) 12.0));
			}
			panel.add(moveLabel);
			addToLayout(gbl, moveLabel, 2, 1, 3, row, weight, weight);
		} // for

		if (entries.size() < 28) {
			// pad the list with placeholder rows
			for (int filler = 1; filler < (28 - entries.size()); filler++) {
				row++;
				number++;
				JLabel numberLabel = new JLabel(Messages.get(80) + number + Messages.get(86));
				numberLabel.setFont(numberLabel.getFont().deriveFont((float) 11.0));
				panel.add(numberLabel);
				addToLayout(gbl, numberLabel, 1, 1, 0, row, weight, weight);

				JLabel leftLabel = new JLabel(Messages.get(88));
				leftLabel.setFont(leftLabel.getFont().deriveFont((float) 10.0));
				addToLayout(gbl, leftLabel, 2, 1, 1, row, weight, weight);
				filler++;

				JLabel rightLabel = new JLabel(Messages.get(88));
				rightLabel.setFont(rightLabel.getFont().deriveFont((float) 10.0));
				addToLayout(gbl, rightLabel, 2, 1, 3, row, weight, weight);
			} // for
		} // if

		panel.setPreferredSize(new Dimension(150, row * 20));
		panel.setBackground(Color.white);
		scrollPane.setViewportView(panel);

		getContentPane().removeAll();
		getContentPane().add(scrollPane);
	} // build

	/**
	 * Helper function, adds component to GridBagLayout.
	 */
	private final void addToLayout(GridBagLayout gbl, JComponent component,
			int gridWidth, int gridHeight, int gridX, int gridY,
			double weightX, double weightY) {
		// Only records constraints on the layout, so callers add the component to the panel
		// themselves; BOTH fill with weights of 1.0 lets every cell share extra space evenly.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = gridWidth;
		gbc.gridheight = gridHeight;
		gbc.gridx = gridX;
		gbc.gridy = gridY;
		gbc.weightx = weightX;
		gbc.weighty = weightY;
		gbl.setConstraints(component, gbc);
	} // addToLayout

	/** List of move infos to display in window. */
	Vector entries;

	/** Header lines shown above the moves. */
	String[] appendLines;

	/** ScrollPane to embed moves list. */
	JScrollPane scrollPane;

	/** Panel to put into scrollPane. */
	JPanel panel;
} // class ListFrame
