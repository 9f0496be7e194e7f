package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.control.AWTGroupBox;
import com.sap.platin.base.util.Language;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Requests a specific font from the user. This class can be used in 2 ways:
 * <ul>
 * 	<li>Using showDialog(Component, Font) and getFont() to get a font from the user.</li>
 *  <li>Using the static method getFont(Component, Font, FontFilterI) to request a font.</li>
 * </ul>
 * The fonts listed are those passed by the given FontFilterI, see FontFilterFactory for pre-defined filters.
 */
public class FontChooser {

	// Internal fields
	private Font mFont;
	private JPanel mPanel;
	private JDialog mDialog;

	// Font Panel and components
	private AWTGroupBox mFontPanel;
	private JLabel mFontName;
	private JList mFontFamily;
	private JLabel mFontSize;
	private JList mSize;
	private AWTGroupBox mFontPreviewPanel;
	private JTextField mEditPreview;
	private JLabel mFontLabel;

	public static final int kOK_OPTION = 0;
	public static final int kCANCEL_OPTION = 1;

	/**
	 * Point sizes offered in the size list; a starting font whose size is not listed here leaves
	 * the size list unselected.
	 */
	private static final int[] kSIZE = { 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 20, 22, 24 };

	public FontChooser(Font fnt, FontFilterI inFilter) {
		Font theControlFont = UIManager.getFont("useConstFontSize");
		// Copies only name, style and size into a new Font, so the caller's font object is never
		// modified by later selections.
		mFont = new Font(fnt.getName(), fnt.getStyle(), fnt.getSize());

		// contains all components of the Chooser
		mPanel = new JPanel();
		// Null layout: every child below is placed by absolute setBounds inside the fixed 316x340
		// panel, so changing one size means rechecking the others.
		mPanel.setLayout(null);
		mPanel.setSize(316, 340);

		Dimension thePanelSize = new Dimension(316, 340);
		mPanel.setMinimumSize(thePanelSize);
		mPanel.setMaximumSize(thePanelSize);
		mPanel.setPreferredSize(thePanelSize);

		// Construct the Font-Panel with all its components, i.e. the font name,
		// size list.
		mFontPanel = new AWTGroupBox();
		mFontPanel.setLayout(null);
		mFontPanel.setBounds(8, 124, 300, 220);
		mFontPanel.setFont(theControlFont);
		mFontPanel.putClientProperty("useConstFontSize", Boolean.TRUE);
		mFontPanel.setText(Language.getLanguageString("fntc_Font", "Font"));

		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] names = env.getAvailableFontFamilyNames();

		// Filter fonts if necessary.
		Vector<String> families = inFilter.filtrate(names);

		mFontFamily = new JList<String>(families);
		mFontFamily.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mFontFamily.setVisibleRowCount(12);

		// Create a new FontListener to update the other components of the Chooser
		// after a new family has been selected.
		mFontFamily.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				String theFont = (String) mFontFamily.getSelectedValue();
				// Keeps the current style and size and replaces only the family, so picking a
				// family never resets the size chosen in the other list.
				mFont = new Font(theFont, mFont.getStyle(), mFont.getSize());
				mEditPreview.setFont(mFont);
				setFontLabel(mFont);
			}

		});

		// Render the logical font names bold in the font list.
		mFontFamily.setCellRenderer(new DefaultListCellRenderer() {
			// Bold copy of the renderer's own font, built on the first rendered cell and then
			// reused for every later logical-family entry.
			private Font mLogicFont = null;

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				Component theResult = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (theResult != null) {
					if (mLogicFont == null) {
						Font theFont = theResult.getFont();
						mLogicFont = new Font(theFont.getName(), Font.BOLD, theFont.getSize());
					}
					// Only the logical family names listed here are bolded; any other family keeps
					// the renderer's regular font.
					if (value.equals("Monospaced") || value.equals("Serif") || value.equals("SansSerif")
							|| value.equals("Dialog") || value.equals("Default") || value.equals("DialogInput")) {
						theResult.setFont(mLogicFont);
					}
				}
				return theResult;
			}
		});

		// Font family list goes into a scroll pane to make it scrollable.
		JScrollPane scrollFontPane = new JScrollPane(mFontFamily);
		scrollFontPane.setBounds(16, 36, 200, 164);
		mFontName = new JLabel(Language.getLanguageString("fntc_Name", "Name"));
		mFontName.setBounds(16, 14, 200, 18);
		mFontName.setFont(theControlFont);
		mFontName.setHorizontalAlignment(SwingUtilities.CENTER);

		Vector<String> sizes = new Vector<String>();
		for (int i = 0; i < kSIZE.length; i++) {
			sizes.add(Integer.toString(kSIZE[i]));
		}

		mSize = new JList<String>(sizes);
		mSize.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		mSize.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				String s = (String) mSize.getSelectedValue();
				// The size list holds only the integer strings built from kSIZE, so this parse can
				// fail only if no row is selected.
				mFont = new Font(mFont.getName(), mFont.getStyle(), new Integer(s).intValue());
				mEditPreview.setFont(mFont);
				setFontLabel(mFont);
			}

		});

		JScrollPane scrollSizePane = new JScrollPane(mSize);
		scrollSizePane.setBounds(236, 36, 48, 164);
		mFontSize = new JLabel(Language.getLanguageString("fntc_Size", "Size"));
		mFontSize.setBounds(236, 14, 42, 18);
		mFontSize.setFont(theControlFont);
		mFontSize.setHorizontalAlignment(SwingUtilities.CENTER);

		mFontPanel.add(mFontName);
		mFontPanel.add(scrollFontPane);
		mFontPanel.add(mFontSize);
		mFontPanel.add(scrollSizePane);

		// Construct the Preview Panel and its components.
		mFontPreviewPanel = new AWTGroupBox();
		mFontPreviewPanel.setLayout(null);
		mFontPreviewPanel.setBounds(8, 6, 300, 112);
		mFontPreviewPanel.setFont(theControlFont);
		mFontPreviewPanel.putClientProperty("useConstFontSize", Boolean.TRUE);
		mFontPreviewPanel.setText(Language.getLanguageString("fntc_FntPreview", "Font Preview"));

		mEditPreview = new JTextField("The quick brown fox jumps over the lazy dog 1096528374 times. WOW!");
		mEditPreview.setFont(mFont);
		mEditPreview.setHorizontalAlignment(SwingUtilities.CENTER);
		mEditPreview.setBounds(16, 32, 268, 40);

		mFontLabel = new JLabel("");
		mFontLabel.setBounds(16, 78, 268, 18);
		mFontLabel.setFont(theControlFont);
		mFontLabel.setHorizontalAlignment(SwingUtilities.CENTER);
		setFontLabel(mFont);

		mFontPreviewPanel.add(mEditPreview);
		mFontPreviewPanel.add(mFontLabel);
		mPanel.add(mFontPreviewPanel);
		mPanel.add(mFontPanel);
		// Selecting the incoming family and size fires the listeners above, which rebuild mFont
		// from the selection. If the family or size is not in its list, nothing is selected and
		// mFont keeps the values copied from the argument.
		mFontFamily.setSelectedValue(mFont.getName(), true);
		mSize.setSelectedValue(Integer.toString(mFont.getSize()), true);
	}

	/**
	 * Set the text of the Font Label to the information of the actual Font
	 */
	private void setFontLabel(Font inFont) {
		mFontLabel.setText(inFont.getName() + ", " + inFont.getSize() + "pt");
	}

	/**
	 * Shows the Font Chooser as a Dialog.
	 */
	public int showDialog(Component comp, Font font) {
		// Only the label font changes here; the font argument does not change the current
		// selection, which the constructor already set.
		font = new Font(font.getName(), font.getStyle(), font.getSize());
		mFontLabel.setFont(font);
		return showDialog(comp, (WaitingTask) null);
	}

	/**
	 * Shows the Font Chooser as a Dialog.
	 */
	public int showDialog(Component comp, final WaitingTask inWaitingTask) {
		final JOptionPane pane = new JOptionPane(mPanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
				null, null, null);
		mDialog = pane.createDialog(comp, Language.getLanguageString("fntc_FntChooser", "Font Chooser"));
		mDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The waiting task is finished only after the dialog has been created, right before it
		// becomes visible.
		if (inWaitingTask != null) {
			inWaitingTask.finish();
		}
		mDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				pane.setValue(new Integer(JOptionPane.CANCEL_OPTION));
			}
		});

		mDialog.setVisible(true);
		Integer result = null;
		// Loops until the option pane holds an Integer; any other value, such as the uninitialized
		// value, reshows the dialog. Closing the window is turned into CANCEL_OPTION by the
		// listener above, so the loop also ends on close.
		while (true) {
			Object obj = pane.getValue();
			if (obj instanceof Integer) {
				result = (Integer) obj;
				break;
			} else {
				mDialog.setVisible(true);
			}
		}
		mDialog.dispose();
		mDialog = null;
		// mDialog and mPanel are cleared after disposal, so showDialog can run only once per
		// instance; a second call would pass a null panel.
		mPanel = null;
		// Maps the option pane result onto this class's own kOK_OPTION/kCANCEL_OPTION; anything
		// except OK counts as cancel.
		if (result.intValue() == JOptionPane.OK_OPTION) {
			return kOK_OPTION;
		} else {
			return kCANCEL_OPTION;
		}
	}

	/**
	 * Returns the selected font.
	 * 
	 * @return the selected font
	 */
	public Font getFont() {
		return mFont;
	}

	public static Font getFont(Component comp, Font fnt, FontFilterI inFilter) {

		// Create the pop-up window displayed on font loading
		JWindow theWaitWindow = new JWindow();
		theWaitWindow.getContentPane().setLayout(new BorderLayout());
		theWaitWindow.setSize(200, 36);

		// Calculate where to display the pop-up window. It should be centered
		Dimension theDialogSize = theWaitWindow.getSize();
		Dimension theScreenSize = theWaitWindow.getToolkit().getScreenSize();
		theWaitWindow.setLocation((theScreenSize.width - theDialogSize.width) / 2,
				(theScreenSize.height - theDialogSize.height) / 2);

		// Add the warning label
		JLabel theWaitLabel = new JLabel(Language.getLanguageString("fntc_Wait", "Loading font list..."));
		theWaitLabel.setSize(200, 40);
		theWaitLabel.setHorizontalAlignment(SwingUtilities.CENTER);
		theWaitLabel.setVerticalAlignment(SwingUtilities.CENTER);
		theWaitLabel.setFont(UIManager.getFont("useConstFontSize"));
		theWaitWindow.getContentPane().add(theWaitLabel);

		// Create the task managing the pop-up window and the loading of the
		// FontChooser
		TimerTask theTask = new WaitingTask(theWaitWindow);

		// Create the timer that fires the task
		Timer theTimer = new Timer();

		// Now fire the task after 1 sec. Loading the dialog has 1 sec to end.
		theTimer.schedule(theTask, 1000);

		FontChooser fc = new FontChooser(fnt, inFilter);
		int res = fc.showDialog(comp, (WaitingTask) theTask);

		// close the timer once the dialog is done.
		theTimer.cancel();

		// Returns null on cancel or window close, so callers must handle null as "no change".
		if (res == kOK_OPTION) {
			return fc.getFont();
		} else {
			return null;
		}
	}

	/**
	 * Factory for pre-defined font filters.
	 */
	public static class FontFilterFactory {

		/**
		 * Prevent instantiation.
		 */
		private FontFilterFactory() {
		}

		/**
		 * Returns a new filter of the given type.
		 * 
		 * @param type
		 *            the type of the filter
		 * @return a font filter that is able to filtrate the fonts
		 */
		public static FontFilterI getFilter(int type) {
			// Type 1 selects the fixed-width filter; every other value falls back to the default
			// filter.
			if (type == 1) {
				return new FixedFontFilter();
			}

			return new DefaultFilter();
		}

		/**
		 * The default filter allows all fonts, but removes all doubled entries.
		 */
		private static class DefaultFilter implements FontFilterI {

			public Vector<String> filtrate(String[] inFontNames) {
				// A null name array yields an empty list, so the chooser still opens, but with no
				// families.
				if (inFontNames == null) {
					return new Vector<String>();
				}

				Vector<String> families = new Vector<String>(inFontNames.length);
				for (int i = 0; i < inFontNames.length; i++) {
					// The indexOf check makes deduplication quadratic in the number of names; the
					// sorted result holds each name only once.
					if (families.indexOf(inFontNames[i]) == -1) {
						families.add(inFontNames[i]);
					}
				}

				Collections.sort(families);
				return families;
			}
		}

		/**
		 * The filter only allows fixed fonts. It removes all fonts with different size "w" != "i".
		 */
		private static class FixedFontFilter implements FontFilterI {

			public Vector<String> filtrate(String[] inFontNames) {
				if (inFontNames == null) {
					return new Vector<String>();
				}

				// Dummy component used to obtain the font metrics.
				JComponent dummy = new JComponent() {
				};
				Vector<String> families = new Vector<String>(inFontNames.length);
				for (int i = 0; i < inFontNames.length; i++) {
					if (families.indexOf(inFontNames[i]) == -1) {
						// A family is kept only if "i" and "w" measure the same width in its
						// plain 18pt font.
						FontMetrics fm = dummy.getFontMetrics(new Font(inFontNames[i], Font.PLAIN, 18));
						int w1 = SwingUtilities.computeStringWidth(fm, "i");
						int w2 = SwingUtilities.computeStringWidth(fm, "w");

						if (w1 == w2) {
							families.add(inFontNames[i]);
						}
					}
				}

				Collections.sort(families);
				return families;
			}
		}

	}

	/**
	 * This filter allows filtrating the fonts (java.awt.GraphicEnvironment.getAvailableFontFamilyNames()) before they
	 * are used by FontChooser. Implementations of this interface can be passed to
	 * {@link FontChooser#FontChooser(Font, FontFilterI)}.
	 */
	public static interface FontFilterI {

		/**
		 * Given an array of strings containing font family names, return a Vector of String objects containing
		 * the font family names that pass the filter. For information on font naming, see
		 * java.awt.GraphicsEnvironment.getAvailableFontFamilyNames()
		 */
		Vector<String> filtrate(String[] inFontNames);

	}

}
