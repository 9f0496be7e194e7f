package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGSnapGrid;
import com.sap.jnet.u.g.c.UGC;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.print.attribute.PrintRequestAttribute;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * a window showing a print preview form
 *
 * This is used internally and usually should not be used directly from
 * an application program.
 * 
 *
 */
public class JNcPreviewFrame extends JDialog {

	private JNet jnet_;
	private Client client_;
	private JNcPreviewArea pa_;
	private Frame ownerFrame_ = null;
	private static final String MY_ACTION = "myAction";

	public JNcPreviewFrame(JNet jnet, Client pproject) {
		super(jnet.getRootFrame(), jnet.getText("JNetApplet.TITLE_PREVIEW"), false);
		setComponentOrientation(jnet.getComponentOrientation());
		jnet_ = jnet;
		client_ = pproject;

		// disable the owner frame while the preview is open
		ownerFrame_ = jnet.getRootFrame();
		if (ownerFrame_ != null) {
			ownerFrame_.setEnabled(false);
		}

		JPanel mainP = new JPanel();
		try {
			pa_ = new JNcPreviewArea(jnet_, pproject);
		} catch (JNetException e) {
			UTrace.dump(e);
			// If the preview area cannot be built, the owner is enabled again and the dialog stays
			// empty and hidden.
			close();
			return;
		}

		mainP.setLayout(new BorderLayout());
		mainP.add("North", pa_.bp);
		mainP.add("South", pa_.bbp);
		mainP.add(pa_);
		getContentPane().add(mainP);

		// set window attributes
		UGC.propagateComponentOrientation(this);
		pack();
		setResizable(true);

		// set new location and size relative to the root window
		Component ccChild = jnet_.getRootWindow();
		if (ccChild == null) {
			// This throws after the owner frame was disabled, so close() enables it again first.
			close();
			throw new IllegalStateException("JNcPreviewPane requires root window");
		}

		// convert to screen coordinates
		Point pp = new Point(0, 0);
		SwingUtilities.convertPointToScreen(pp, ccChild);

		// The size is limited so the frame fits on screen at pp, measured in screen coordinates.
		Dimension max = UGC.calcMaxSizeForFramePos(pp, getSize());
		int nBtnSpace = pa_.bp.getPreferredSize().width + 10;
		if (max.width < nBtnSpace) {
			// widen to fit the button panel, shifting the frame accordingly
			pp.x -= nBtnSpace - max.width;
			max.width = nBtnSpace;
		}
		setSize(max);
		setLocation(pp.x, pp.y);

		try {
			// The dialog is shown before the listener and keys are registered, and it is not
			// modal, so these lines run right after showing.
			setVisible(true);
		} catch (IllegalArgumentException ex) {
			UTrace.dump(ex);
		}

		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				close();
			}

			public void windowClosing(WindowEvent e) {
				// Both closing and closed call close(); enabling the owner twice is harmless.
				close();
			}
		});

		// All keys map to one action; JNcPreviewAreaClosure then tells them apart by the action
		// command.
		InputMap inputMap = mainP.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), MY_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0), MY_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, 0), MY_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0), MY_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, 0), MY_ACTION);

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.ALT_MASK), MY_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK), MY_ACTION);
		mainP.getActionMap().put(MY_ACTION, pa_.actionHandler_);
	} // constructor

	/**
	 * This only enables the owner again; it does not dispose the dialog.
	 */
	final void close() {
		if (ownerFrame_ != null) {
			ownerFrame_.setEnabled(true);
		}
	}

	/**
	 * The client interface to JNcPreviewFrame.
     * 
     */
	public static interface Client
	{

		/**
		 * These are component ids for getPrintComponent; LAST equals the number of ids.
		 */
		public static final class Components {
			public static final int BORDER = 0;
			public static final int HEADER = 1;
			public static final int FOOTER = 2;
			public static final int LEADING_HORZ = 3;
			public static final int LEADING_VERT = 4;
			public static final int LAST = 5;
		}

		Dimension getPreviewSize();

		UGSnapGrid getPreviewGrid();

		boolean usePageDialog();

		/**
		 * Returns the printer dialog style to be used by the preview frame.
		 * 
		 * @return the desired printer dialog style.
		 */
		int usePrinterDialog();

		boolean isLandscape();

		/**
		 * Returns whether the preview should be closed when the print button is clicked.
		 * 
		 * @return <code>true</code> - the preview should be closed on print,
		 *         <code>false</code> - the preview should not be closed on print.
		 */
		boolean getCloseOnPrint();

		/**
		 * Returns the rendering hints to be used for printer related display.
		 * 
		 * @return the rendering hints.
		 */
		RenderingHints getPrinterRenderingHints();

		/** get drawing component for border, header, footer, leading_horz, leading_vert */
		Object getPrintComponent(int id, int z);

		int getPrintComponentSize(int id);

		void drawPreview(Graphics g, int page, boolean bDrawPaper);
	} // interface Client

	/**
	 * Provides an attribute for the location of the imageable area of the page.
     * 
	 */
	public static class ImageableOffset extends Point implements PrintRequestAttribute {

		/**
		 * Creates an imageable offset attribute with the given X and Y location.
         * 
		 * @param x
		 *            X-coordinate of the location
		 * @param y
		 *            Y-coordinate of the location
         * 
		 */
		ImageableOffset(int x, int y) {
			super(x, y);
		}

		/**
		 * The class itself is the category, so a request holds at most one ImageableOffset.
		 */
		public Class getCategory() {
			return ImageableOffset.class;
		}

		public String getName() {
			return ("ImageableOffset");
		}
	} // ImageableOffset

} // class JNcPreviewFrame
