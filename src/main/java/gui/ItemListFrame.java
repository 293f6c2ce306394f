/*
 * Shows a Vector of ListData entries as rows of clickable labels in a scrolling grid, under a
 * strip of buttons that show, import, save, delete and move the selected entry. The constructor
 * stores the list, the Master and the file name, loads the images and calls rebuildUi once to
 * build both panels. Later edits call refreshList, which rebuilds only the rows. The methods share
 * the selected index, which decides which row is drawn with the other style, and the dirty flag.
 * Deleting, moving and importing set that flag, and save clears it. Each button's listener and
 * each row label is given this frame.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.notation.CubeFiles;
import app.notation.Logger;
import app.notation.StringTable;
import app.text.Messages;

public class ItemListFrame extends JFrame {
    boolean dirty = false;
    int selected = 0;
    int margin = 20;
    Vector items;
    JScrollPane scrollPane;
    JPanel buttonPanel, listPanel;
    Master master;
    Image bottomImage;
    Image topImage;
    String fileName;

    public ItemListFrame(String name, Vector initList, Master mgr)
    {
        super(StringTable.text111 + Messages.get(80) + name);

        items = initList;
        master = mgr;
        fileName = name;
        setBackground(Color.white);

        setIconImage(master.loadImage(Messages.get(55)));

        bottomImage = master.loadImage(Messages.get(1929));
        topImage = master.loadImage(Messages.get(1941));

        // The size is set before rebuildUi because rebuildUi scales both images to getWidth() -
        // 20, which is 615 pixels for this width.
        setSize(635, 430);
        rebuildUi();
    	
        Dimension screenSize = getToolkit().getScreenSize();
        // Centres the frame horizontally, then shifts it 50 pixels left, and places it a third of
        // the way down the spare height. For example, on a 1920x1080 screen x = 1285/2 - 50 = 592
        // and y = 650/3 = 216.
        setLocation(((screenSize.width - getWidth()) / 2) - 50, (screenSize.height - getHeight()) / 3);
        setVisible(true);

    }

    /**
     * rebuildUi
     * Rebuild the list and button panels, and readd them to the frame
     */
    private final void rebuildUi()
    {
        // The value is both the column span of each button and the step between their gridx
        // positions, so the six buttons start at columns 1, 5, 9, 13, 17 and 21.
        final int numberOfKeys = 4;// grid step between the buttons
        int buttonWidth = 60;// preferred button width
        int width;
        int height;
        // the current list panel size, or a default before the first build
        if (listPanel != null)
        {
            width = listPanel.getWidth();
            height = listPanel.getHeight();
        } else
        {
            width = 600;
            height = 100;
        }

        // -- remove the old scroll pane
        if (scrollPane != null)
        {
            // On the first call both panels are still null. On any later call the old scroll pane
            // and button panel are removed so that new ones do not stack on top of them.
            remove(scrollPane);
        }

        // - create the button panel
        if (buttonPanel != null)
        {
            remove(buttonPanel);
        }

        buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.white);
        GridBagLayout gridBag = new GridBagLayout();
        buttonPanel.setLayout(gridBag);

        // - top image
        Color pastelYellowColor = new Color(0xFE, 0XFE, 0XA5);

        // The top image is scaled to the frame width minus 20, using the bottom image's height.
        // topImage is reassigned to the scaled copy.
        topImage = topImage.getScaledInstance(getWidth() - 20, bottomImage.getHeight(this), Image.SCALE_AREA_AVERAGING);

        JLabel jl = new JLabel(new ImageIcon(topImage));
        buttonPanel.add(jl);
        // The image label spans numberOfKeys + 22 = 26 columns from column 0 in row 0. The buttons
        // sit in row 1 and the bottom image in row 2.
        constrainEven(gridBag, jl, numberOfKeys + 22, 1 /* spans width */, 0 /* begin at left */, 0 /* 0-based row */);

        JButton showButton = new JButton(StringTable.text112);
        showButton.setBackground(pastelYellowColor);
        showButton.setPreferredSize(new Dimension(buttonWidth, 18));
        showButton.addActionListener(new ShowSelectedForwarder(this));
        showButton.setToolTipText(StringTable.text170);
        buttonPanel.add(showButton);
        // The gridx values come from 1 + k * numberOfKeys for k = 0 to 5, so the buttons sit side
        // by side with no overlap.
        constrainEven(gridBag, showButton, numberOfKeys, 1, 1, 1);

        JButton importButton = new JButton(StringTable.text113);
        importButton.setBackground(pastelYellowColor);
        importButton.setPreferredSize(new Dimension(buttonWidth, 18));
        importButton.addActionListener(new ImportItemsForwarder(this));
        importButton.setToolTipText(StringTable.text171);
        buttonPanel.add(importButton);
        constrainEven(gridBag, importButton, numberOfKeys, 1, 1 + numberOfKeys, 1);

        JButton saveButton = new JButton(StringTable.text114);
        saveButton.setBackground(pastelYellowColor);
        saveButton.setPreferredSize(new Dimension(buttonWidth, 18));
        saveButton.addActionListener(new SaveForwarder(this));
        saveButton.setToolTipText(StringTable.text172);
        buttonPanel.add(saveButton);
        constrainEven(gridBag, saveButton, numberOfKeys, 1, 1 + (2 * numberOfKeys), 1);

        JButton deleteButton = new JButton(StringTable.text115);
        deleteButton.setBackground(pastelYellowColor);
        deleteButton.setPreferredSize(new Dimension(buttonWidth, 18));
        deleteButton.addActionListener(new DeleteSelectedForwarder(this));
        deleteButton.setToolTipText(StringTable.text173);
        buttonPanel.add(deleteButton);
        constrainEven(gridBag, deleteButton, numberOfKeys, 1, 1 + (3 * numberOfKeys), 1);

        JButton upButton = new JButton(StringTable.text116);
        upButton.setBackground(pastelYellowColor);
        upButton.setPreferredSize(new Dimension(buttonWidth, 18));
        upButton.addActionListener(new MoveUpForwarder(this));
        upButton.setToolTipText(StringTable.text174);
        buttonPanel.add(upButton);
        constrainEven(gridBag, upButton, numberOfKeys, 1, 1 + (4 * numberOfKeys), 1);

        JButton downButton = new JButton(StringTable.text117);
        downButton.setBackground(pastelYellowColor);
        downButton.setPreferredSize(new Dimension(buttonWidth, 18));
        downButton.addActionListener(new ActionRelay(this));
        downButton.setToolTipText(StringTable.text175);
        buttonPanel.add(downButton);
        constrainEven(gridBag, downButton, numberOfKeys, 1, 1 + (5 * numberOfKeys), 1);

        // - bottom image
        bottomImage = bottomImage.getScaledInstance(getWidth() - 20, bottomImage.getHeight(this), Image.SCALE_AREA_AVERAGING);

        JLabel jl2 = new JLabel(new ImageIcon(bottomImage));
        buttonPanel.add(jl2);
        constrainEven(gridBag, jl2, numberOfKeys + 22, 1 /* spans width */, 0 /* begin at left */, 2 /*
																		 * 0-based
																		 * row
																		 */);

        getContentPane().setLayout(new BorderLayout());
        // The button panel and, later, the scroll pane are placed in the BorderLayout with region
        // strings taken from Messages.
        getContentPane().add(buttonPanel, Messages.get(1442));

        // -- panel that lists the entries
        listPanel = new JPanel();
        GridBagLayout gridBag2 = new GridBagLayout();
        listPanel.setLayout(gridBag2);
        listPanel.setBackground(pastelYellowColor);

        // main loop
        for (int i = 0; i < items.size(); i++)
        {
            // loop through the items and create one row of labels for each

            // the selected row gets another style
            int color = 12;
            // The selected row gets style code 13 instead of 12. An index outside the list leaves
            // every row at 12.
            if (i == selected)
            {
                color = 13;
            }
            // Shows the 1-based row number between two message strings. The narrow constraint
            // gives this column half the weight of the others.
            ClickableLabel gGroupName = new ClickableLabel(i, this , Messages.get(80) + (i + 1) + Messages.get(86), 11.0f,
                color, 1);
            listPanel.add(gGroupName);
            constrainNarrow(gridBag2, gGroupName, 1, 1, 0, i + 3);

            // Each element is cast to ListData, so the Vector must hold only ListData objects.
            ListData gi = (ListData) items.elementAt(i);
            ClickableLabel gRepeats = new ClickableLabel(i, this , gi.items[0] + Messages.get(1462), 11.0f,
                color, 6);
            gRepeats.setHorizontalAlignment(JLabel.RIGHT);
            listPanel.add(gRepeats);
            constrainEven(gridBag2, gRepeats, numberOfKeys + 1, 1, 1, i + 3);

            ClickableLabel gMode = new ClickableLabel(i, this , Messages.get(1954) + gi.items[1], 11.0f, color,
                6);
            listPanel.add(gMode);
            constrainEven(gridBag2, gMode, numberOfKeys + 1, 1, numberOfKeys + 2, i + 3);

            // (list.size() + 1) / 2 rounds half the list length up. A list of 5 elements shows 3,
            // and one of 4 shows 2.
            ClickableLabel gSize = new ClickableLabel(i, this , gi.items[4] + Messages.get(1959) + (gi.list.size() + 1) / 2 + Messages.get(1470),
                11.0f, color, 6);
            listPanel.add(gSize);
            constrainEven(gridBag2, gSize, numberOfKeys + 1, 1, (2 * numberOfKeys) + 3, i + 3);

            ClickableLabel gLength = new ClickableLabel(i, this , gi.items[2], 11.0f, color, 6);
            listPanel.add(gLength);
            constrainEven(gridBag2, gLength, numberOfKeys + 1, 1, (3 * numberOfKeys) + 4, i + 3);

            ClickableLabel gComment = new ClickableLabel(i, this , gi.items[3], 11.0f, color, 6);
            // The tooltip holds the whole comment text in case the label is cut short.
            gComment.setToolTipText(gi.items[3]);
            listPanel.add(gComment);
            constrainWide(gridBag2, gComment, 25, 1, (4 * numberOfKeys) + 5, i + 3);
        }// -- end main loop

        // create and add a scroll pane for the list panel
        scrollPane = new JScrollPane(listPanel);
        getContentPane().add(scrollPane, Messages.get(1896));

    }// -- end rebuildUi

    /**
     * 
     * refresh the list of entries
     */
    private final void refreshList()
    {
        // -- panel that lists the entries
        listPanel.removeAll();
        // A fresh layout is made because removeAll discarded the labels that the old constraints
        // belonged to. Unlike rebuildUi, this pass sets no tooltip on the comment labels.
        GridBagLayout gridBag2 = new GridBagLayout();
        listPanel.setLayout(gridBag2);
        // Must match the value in rebuildUi so that the rows keep the same columns.
        final int numberOfKeys = 4; // grid step between the columns

        // main loop
        for (int i = 0; i < items.size(); i++)
        {
            // loop through the items and create one row of labels for each

            // the selected row gets another style
            int color = 12;
            if (i == selected)
            {
                color = 13;
            }
            ClickableLabel gGroupName = new ClickableLabel(i, this , Messages.get(80) + (i + 1) + Messages.get(86), 11.0f,
                color, 1);
            listPanel.add(gGroupName);
            constrainNarrow(gridBag2, gGroupName, 1, 1, 0, i + 3);

            ListData gi = (ListData) items.elementAt(i);
            ClickableLabel gRepeats = new ClickableLabel(i, this , gi.items[0] + Messages.get(1462), 11.0f,
                color, 6);
            gRepeats.setHorizontalAlignment(JLabel.RIGHT);
            listPanel.add(gRepeats);
            constrainEven(gridBag2, gRepeats, numberOfKeys + 1, 1, 1, i + 3);

            ClickableLabel gMode = new ClickableLabel(i, this , Messages.get(1954) + gi.items[1], 11.0f, color,
                6);
            listPanel.add(gMode);
            constrainEven(gridBag2, gMode, numberOfKeys + 1, 1, numberOfKeys + 2, i + 3);

            ClickableLabel gSize = new ClickableLabel(i, this , gi.items[4] + Messages.get(1959) + (gi.list.size() + 1) / 2 + Messages.get(1470),
                11.0f, color, 6);
            listPanel.add(gSize);
            constrainEven(gridBag2, gSize, numberOfKeys + 1, 1, (2 * numberOfKeys) + 3, i + 3);

            ClickableLabel gLength = new ClickableLabel(i, this , gi.items[2], 11.0f, color, 6);
            listPanel.add(gLength);
            constrainEven(gridBag2, gLength, numberOfKeys + 1, 1, (3 * numberOfKeys) + 4, i + 3);

            ClickableLabel gComment = new ClickableLabel(i, this , gi.items[3], 11.0f, color, 6);
            listPanel.add(gComment);
            constrainWide(gridBag2, gComment, 25, 1, (4 * numberOfKeys) + 5, i + 3);
        }// -- end main loop

        // revalidate makes Swing lay out the panel again after its children have been replaced.
        listPanel.revalidate();

    }// -- end refreshList

    /**
     * hand a copy of the selected entry to the master and bring its windows to front
     */
    public final void showSelected()
    {
        // This guards against an empty list or a stale index. For example, after the only entry is
        // deleted, selected stays 0 while the size is 0, so this returns.
        if (selected < 0 || selected >= items.size())
        {
            return;
        }
        // The master is given a new ListData built from this entry's items and list, rather than
        // the entry itself.
        ListData gi = (ListData) items.elementAt(selected);

        // pass a copy of the selected entry to the master
        master.applyState(new ListData(gi.items, gi.list));

        // toFront master window
        master.session.getFrame().toFront();

        // and return focus to user interface windows
        master.toFront();
    }

    /**
     * deleteSelected removes the selected item from
     * the list, adjusts the selected index,
     * then refreshes the display
     */
    final void deleteSelected()
    {
        // The same bounds guard as in showSelected, so nothing is removed from an empty list.
        if (selected < 0 || selected >= items.size())
        {
            return;
        }
        Logger.printLineAt(Messages.get(2048) + selected, Logger.levelHigh);

        // remove the selected item
        items.remove(selected);

        // attempt to reset the selection
        if (items.size() == selected && selected > 0)
        {
            // If the last row was removed, the selection moves up one. For example, with 3 items
            // and selected 2, the size becomes 2 and equals selected, so selected becomes 1.
            // Removing a middle row keeps the index, which now points at the next entry.
            --selected;
        }

        refreshList();
        dirty = true;
    }// -- end deleteSelected

    /**
     * moveUp moves the selected entry up one
     */
    final void moveUp()
    {
        // Row 0 cannot move up. A negative index also stops here.
        if (selected <= 0)
        {
            return;
        }
        // The entry is removed and inserted one place earlier, and the selection follows it. For
        // example, selected 2 moves the entry to index 1 and sets selected to 1.
        ListData gi = (ListData) items.elementAt(selected);
        items.remove(selected);
        items.insertElementAt(gi, selected - 1);
        --selected;
        refreshList();
        dirty = true;
    }

    /**
     * moveDown moves the selected entry down one
     */
    final void moveDown()
    {
        // The last row cannot move down. For example, with size 3, selected 2 >= 2 returns. An
        // empty list also returns because 0 >= -1.
        if (selected >= items.size() - 1)
        {
            return;
        }
        ListData gi = (ListData) items.elementAt(selected);
        items.remove(selected);
        items.insertElementAt(gi, selected + 1);
        ++selected;
        refreshList();
        dirty = true;
    }

    /**
     * selectIndex makes the given row the selected one
     */
    final void selectIndex(int index)
    {
        // No bounds check is made. An out-of-range index highlights no row, and the guarded
        // actions then return without acting.
        selected = index;
        refreshList();
    }

    /**
     * save saves the list to the filename
     */
    final void save()
    {
        // The file is cleared before every entry is written, so the file ends up holding exactly
        // the current list. Only after that is dirty reset.
        CubeFiles.clearFile(fileName);
        CubeFiles.writeGroups(fileName, items);
        dirty = false;
    }

    /**
     * load loads the list from the filename
     */
    final void load()
    {
        // Replaces the whole list with the file's contents. selected is not changed, so it may now
        // point past the end.
        items = CubeFiles.readGroups(fileName);
        refreshList();
    }

    /**
     * Fills the cell with weightx 1.0, giving each of these columns an equal share of spare width.
     */
    private final void constrainEven(GridBagLayout g, JComponent c, int w, int h, int x, int y)
    {
        GridBagConstraints cc = new GridBagConstraints();
        cc.fill = GridBagConstraints.BOTH;
        cc.gridwidth = w;
        cc.gridheight = h;
        cc.gridx = x;
        cc.gridy = y;
        cc.weightx = 1.0;
        cc.weighty = 1.0;
        g.setConstraints(c, cc);
    }

    /**
     * weightx 5.0 lets the comment column take five times the share of an even column.
     */
    private final void constrainWide(GridBagLayout g, JComponent c, int w, int h, int x, int y)
    {
        GridBagConstraints cc = new GridBagConstraints();
        cc.fill = GridBagConstraints.BOTH;
        cc.gridwidth = w;
        cc.gridheight = h;
        cc.gridx = x;
        cc.gridy = y;
        cc.weightx = 5.0;
        cc.weighty = 1.0;
        g.setConstraints(c, cc);
    }

    /**
     * weightx 0.5 keeps the row number column narrower than the even columns.
     */
    private final void constrainNarrow(GridBagLayout g, JComponent c, int w, int h, int x, int y)
    {
        GridBagConstraints cc = new GridBagConstraints();
        cc.fill = GridBagConstraints.BOTH;
        cc.gridwidth = w;
        cc.gridheight = h;
        cc.gridx = x;
        cc.gridy = y;
        cc.weightx = 0.5;
        cc.weighty = 1.0;
        g.setConstraints(c, cc);
    }

    final String getFileName()
    {
        return fileName;
    }

    /**
     * Import asks the master for a file name and appends the
     * entries read from that file to the list
     */
    final void importItems()
    {
        // A name ending in the suffix from Messages is parsed with parseGroups, and any other
        // non-empty name is read with readGroups. In both cases the entries are appended to the
        // end and the selection is left alone.
        String name = master.chooseFile(true);
        if (name.endsWith(Messages.get(2063)))
        {
            Vector v = CubeFiles.parseGroups(name);
            for (int q = 0; q < v.size(); q++)
            {
                items.add(v.elementAt(q));
            }
            dirty = true;
            refreshList();
            return;
        }

        // An empty name ends the import without changing the list.
        if (name.equals(""))
        {
            return;
        }
        Vector v = CubeFiles.readGroups(name);
        for (int q = 0; q < v.size(); q++)
        {
            items.add(v.elementAt(q));
        }
        dirty = true;
        refreshList();
    }// -- end importItems
}// end class ItemListFrame
