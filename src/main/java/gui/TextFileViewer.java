package gui;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import app.text.Messages;

/**
 * Shows contents of specified file in a read-only
 * viewer.
 */
public class TextFileViewer extends JFrame {
    private JEditorPane editor;

    /**
     * Opens the file, reads the content.
     * 
     * @param filePath path of file to show
     */
    public TextFileViewer(String filePath, Image icon, Master master) {
        super(Messages.get(1884));
        setIconImage(icon);
        Dimension screenSize = master.getToolkit().getScreenSize();
        // Placement assumes a width of 400, but the width set below is 500, so the window sits 50
        // pixels right of centre.
        setLocation((screenSize.width - 400) / 2, (screenSize.height - 400) / 3);
        setSize(new Dimension(500, 400));
        addWindowListener(new HideOnCloseAdapter(this));
        editor = new JEditorPane();
        editor.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(editor);
        // The second argument is a BorderLayout constraint string taken from the string table.
        this.getContentPane().add(scrollPane, Messages.get(1896));
        File file = new File(filePath);
        try (FileReader reader = new FileReader(file)) {
            // A null description lets the pane pick a default document type.
            editor.read(reader, null);
        } catch (IOException e) {
            // On a read failure the viewer still opens, empty, and the file name is printed to the
            // console.
            System.out.println(Messages.get(1903) + file.getName());
        } // try
        setVisible(true);
    } // Constructor TextFileViewer
} // class TextFileViewer
