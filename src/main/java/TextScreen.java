import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
 * This file implements the base JFrame for the
 * text screen.
 */

/**
 * @description Basic implementation of a screen containing text.
 */
public class TextScreen extends JFrame{

	// Serial UID so Eclipse doesn't get mad at me.
	private static final long serialVersionUID = 1L;
	
	// The text box itself
	JTextArea text;
	
	public TextScreen(String title, String inputText){
		
		// Create this window from the base JFrame
		super(title);
        text=new JTextArea(inputText);
		
		// Declare a scroll bar
		JScrollPane scrollpane = new JScrollPane();
		scrollpane.setViewportView(text);
		// The vertical bar stays visible even when the text fits.
		scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The 800x600 preferred size only matters when the frame is laid out, e.g. by pack().
		scrollpane.setPreferredSize(new Dimension(800,600));
		
		//Add the scrollpane to our master frame
		add(scrollpane);
	}
}
