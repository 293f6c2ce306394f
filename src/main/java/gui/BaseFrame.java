/*
 * A frame that shows one Board panel at a fixed position and hides instead of disposing when
 * closed.
 */
package gui;

import java.awt.Image;

import javax.swing.JFrame;

public class BaseFrame extends JFrame {

	final void setContent(Board panel) {
		setTitle("");
		getContentPane().add(panel);
		setLocation(230, 125);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	} // setContent

	final void setIcon(Image icon) {
		setIconImage(icon);
	}
} // class BaseFrame
