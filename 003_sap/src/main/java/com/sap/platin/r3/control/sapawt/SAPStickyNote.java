package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.synth.FontType;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiStickyNoteI;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
 * This class shows a collapsible text label, similar to the 
 * windows sticky note desktop gadget.
 * 
 * Please note that this element has no own '(non-)editable' property. To make
 * a note editable, simply set the background color of the textArea to a
 * suitable color.
 * 
 *
 */
public class SAPStickyNote extends JPanel implements PersonasStyleI, ActionListener, SAPResetI{
	public static final String TYPE_CONSTANT = "StickyNote";

	private boolean mCollapsed = false;
	private JPanel mHeaderPanel;

	StickyNoteLabel mTitle = new StickyNoteLabel();
	private JToggleButton mToggleButton;
	private Icon mIcon = GuiBitmapMgr.getIcon("stickynote");
	private SAPTextArea mTextArea;
	private JScrollPane mScrollPane;

	private Dimension mExpandedSize = null;


	private boolean mHasPersonasTooltip = false;            //property to know if there is a personas tooltip

	private GuiStickyNoteI mHostObject = null;

	private Map<Integer, Map<Integer, String>> mPersonasStyles;


	/**
	 * Default constructor
	 */
	public SAPStickyNote() {
		setFlavorValue(TYPE_CONSTANT);
    	initComponent();
	}

    /**
     * Sets the new flavor value.
     *
     * @param value the new flavor value
     */
    protected void setFlavorValue(String value)
    {
      putClientProperty("type", value);
    }

	/**
	 * Initialize the components
	 */
	private void initComponent() {
		// The button starts selected, which means expanded; handleAction relies on selected
		// meaning expanded.
		mToggleButton = new JToggleButton(mIcon, true);
		mToggleButton.addActionListener(this);
		//the expand / collapse button shows only its icon
		mToggleButton.setContentAreaFilled(false);

		mTextArea = new SAPTextArea();
		mTextArea.setLineWrap(true);
		mTextArea.setWrapStyleWord(true);
		mTextArea.setEnabled(true);
		mTextArea.setEditable(false);

		mScrollPane = new JScrollPane(mTextArea);
		mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		mScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		mHeaderPanel = new StickyNoteHeader();
		mHeaderPanel.setLayout(new BorderLayout(2, 0));
		mHeaderPanel.add(mToggleButton, BorderLayout.BEFORE_LINE_BEGINS);
		mHeaderPanel.add(mTitle, BorderLayout.CENTER);

		setLayout(new BorderLayout());

		add(mScrollPane, BorderLayout.CENTER);
		// BEFORE_FIRST_LINE places the header above the text, following the component orientation.
		add(mHeaderPanel, BorderLayout.BEFORE_FIRST_LINE);

    	mToggleButton.putClientProperty("flavour", "ButtonNoStyle");
		mToggleButton.setIcon(GuiBitmapMgr.getIcon("stickynoteexpand"));
    	mTitle.setOpaque(false);
    	// header title label shall be rendered with bold font separately
    	mTitle.putClientProperty("fontName", "genFontBold");
		mHeaderPanel.setOpaque(false);
    	mTextArea.setOpaque(false);
    	mTextArea.setBorder(null);
		// border on all sides
		mScrollPane.putClientProperty("borderType", 3);
		mScrollPane.setOpaque(false);
		mScrollPane.getViewport().setOpaque(false);
    	mHeaderPanel.putClientProperty("type", "StickyNoteHeader");

    	//REMARK: This property let us set the content in required UI-States too transparent look!
    	putClientProperty("BackgroundAlwaysPainted",Boolean.TRUE);

    	setOpaque(false);
    }


    /**
     * Checks if the current size equals the collapsed size.
     * @return true if the current size is the collapsed size
     */
    protected boolean isCollapsedSize(){
    	// Both width and height must equal the button-plus-insets size computed in
    	// getCollapsedSize.
    	if(getSize().width == getCollapsedSize().width &&
    			getSize().height == getCollapsedSize().height)
    		return true;
    	return false;
    }

	/**
	 * Handle action events
	 *
	 * @param e the <code>ActionEvent</code>
	 */
	public void actionPerformed(ActionEvent e)  {
		handleAction();
    }

    private void handleAction() {
		if(mToggleButton.isSelected())
			expand();
		else
			collapse();
	}
	public void initCollapsed(boolean collapsed){
		// The listener is removed while the selection is changed so that setSelected does not
		// trigger expand or collapse and notify the host.
		mToggleButton.removeActionListener(this);
		mCollapsed = collapsed;

		// Collapsing takes the text and title out of the layout completely, so only the toggle
		// button is left in the header.
		if (collapsed) {
			remove(mScrollPane);
			mHeaderPanel.remove(mTitle);
			mToggleButton.setSelected(false);
            mToggleButton.setIcon(GuiBitmapMgr.getIcon("stickynoteexpand"));
            mTextArea.setVisible(false);
            mTitle.setVisible(false);
		} else {
			// Adding with no constraint puts the title back in the header's CENTER position, which
			// is the BorderLayout default.
			mHeaderPanel.add(mTitle);
			add(mScrollPane, BorderLayout.CENTER);
			mToggleButton.setSelected(true);
            mToggleButton.setIcon(GuiBitmapMgr.getIcon("stickynotecollapse"));
            mTextArea.setVisible(true);
            mTitle.setVisible(true);
        }

		mToggleButton.addActionListener(this);

	}



	/**
	 * Expand the <code>StickyNote</code> to the full size
	 */
	private void expand() {
		mToggleButton.setSelected(true);
		mCollapsed = false;
		// Resizing is left to the host object; without a host only the flag and button state
		// change.
		if(mHostObject != null)
			mHostObject.expand();

		// Refocus on the toggle button
		mToggleButton.requestFocusInWindow();
	}

	/**
	 * Shrinks the <code>StickyNote</code> to the size of the <code>JToggleButton</code>
	 */
	private void collapse() {
		mToggleButton.setSelected(false);
		mCollapsed = true;
		if(mHostObject != null)
			mHostObject.collapse();

		// Refocus on the toggle button
		mToggleButton.requestFocusInWindow();

	}

	/**
	 * returns if the note is collapsed
	 *
	 * @return true if the note is collapsed
	 */
	public boolean isCollapsed() {
		return mCollapsed;
	}

	/**
	 * Returns the collapsed size, which is the size of the <code>JToggleButton</code> plus the insets
	 *
	 * @return the collapsed size
	 */
	public Dimension getCollapsedSize() {
		Dimension dim = new Dimension();
		// The collapsed size is the button's preferred size plus this panel's insets; for example
		// a 16x16 button with 2-pixel insets gives 20x20.
		dim.height = mToggleButton.getPreferredSize().height + getInsets().bottom + getInsets().top;
		dim.width = mToggleButton.getPreferredSize().width + getInsets().left + getInsets().right;
		return dim;
	}

	/**
	 * Sets the expanded Size of the StickyNote.
	 * @param d the expanded size
	 */
	public void setExpandedSize(Dimension d) {
		mExpandedSize = d;
	}

	/**
	 * Returns the expanded size of the StickyNote.
	 * @return the expanded size
	 */
	public Dimension getExpandedSize() {
		return mExpandedSize;
	}

	public Map<Integer, Map<Integer, String>> getPersonasStyles(){
    	return mPersonasStyles;
    }

	public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles){
		mPersonasStyles = personasStyles;

		//set the styles also on the inner textarea
		mTextArea.setPersonasStyles(personasStyles);

		Map<Integer, Map<Integer, String>> headerStyle = null;
		// Header font entries are copied under the plain font IDs, so the title label can use
		// ordinary font keys; other entries are dropped.
		if (personasStyles != null) {
			headerStyle = new HashMap<Integer, Map<Integer,String>>();

			for (Map.Entry<Integer, Map<Integer, String>> pairs : personasStyles.entrySet()) {
				if (pairs == null) {
					continue;
				}
				Map<Integer, String> value = pairs.getValue();
				if (value == null) {
					continue;
				}

				// map the header font styles to the plain font styles
				Map<Integer, String> headerInnerMap = new HashMap<Integer, String>();

				for (Map.Entry<Integer, String> pairs2 : value.entrySet()) {
					int id = pairs2.getKey().intValue();
		            if (id == FontType.HEADERFAMILY.getID()) {
		            	headerInnerMap.put(FontType.FAMILY.getID(), pairs2.getValue());
		            }

		            if (id == FontType.HEADERWEIGHT.getID()) {
		            	headerInnerMap.put(FontType.WEIGHT.getID(), pairs2.getValue());
		            }
		            if (id == FontType.HEADERSTYLE.getID()) {
		            	headerInnerMap.put(FontType.STYLE.getID(), pairs2.getValue());
		            }
		            if (id == FontType.HEADERSIZE.getID()) {
		            	headerInnerMap.put(FontType.SIZE.getID(), pairs2.getValue());
		            }
		            if (id == FontType.HEADERTEXTDECORATION.getID()) {
		            	headerInnerMap.put(FontType.TEXTDECORATION.getID(), pairs2.getValue());
		            }
				}
				headerStyle.put(pairs.getKey(), headerInnerMap);
			}
		}
		mTitle.setPersonasStyles(headerStyle);


		// The old and new values always differ so that the "personas" property change is never
		// suppressed as a no-op.
		if (mPersonasStyles != null) {
	    	firePropertyChange("personas", true, false);
	    } else {
	    	firePropertyChange("personas", false, true);
	    }
	}

	/**
	 * Sets the text of the contained <code>JTextArea</code>
	 *
	 * @param text the new note text
	 */
	public void setText(String text) {
		mTextArea.setText(text);
	}

	/**
	 * Sets the title of the contained <code>JLabel</code>
	 *
	 * @param title the new title
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * Sets the tooltip text for the contained <code>JToggleButton</code>,
	 * title and text area
	 *
	 * @param text the new tooltip text
	 */
	public void setToolTipText(String text) {
		// A null text leaves the existing tooltips unchanged rather than clearing them.
		if(text != null) {
            mToggleButton.setToolTipText(text);
            mTitle.setToolTipText(text);
            mTextArea.setToolTipText(text);
		}
	}

	/**
	 * Set if there is a personas tooltip
	 * @param _hasTooltip true if there is a personas tooltip
	 */
	public void setIsPersonasTooltip(boolean _hasTooltip) {
        if (mHasPersonasTooltip != _hasTooltip) {
            mHasPersonasTooltip = _hasTooltip;
        }
    }

	/**
	 * Sets if the contained <code>JTextArea</code> and
	 * <code>JLabel</code> are enabled
	 *
	 * @param isEnabled the new <code>enabled </code> property
	 */
	public void setEnabled(boolean isEnabled) {
		// The panel's own enabled state is not changed; only the text area and title follow.
		mTextArea.setEnabled(isEnabled);
		mTitle.setEnabled(isEnabled);
	}

	/**
	 * Set the caret position within the textArea
	 *
	 * @param pos Caret position
	 */
	public void setCaretPosition(int pos) {
		mTextArea.setCaretPosition(pos);
	}

	/**
	 * Set the bounds of this <code>StickyNote</code> and revalidate
	 *
	 * @param r the new bounds
	 */
	public void setBounds(Rectangle r) {
		super.setBounds(r);
		// The layout is revalidated on every bounds change so the contents follow an expand or
		// collapse size set by the host.
		revalidate();
	}
	/**
	 * No this is not a focusable control, here only the
	 * get focus to the toggle button.
	 */
	public boolean isFocusable() {
		// Whenever focusability is queried, focus is passed to the toggle button instead of this
		// panel.
		mToggleButton.requestFocusInWindow();
		return false;
	}

	/**
	 * Reset this <code>StickyNote</code>
	 */
	public void reset() {
		setVisible(false);
		setBounds(0,0,0,0);
	}
	/**
	 * Reset this <code>StickyNote</code>
	 */
	public void reset(GuiComponent guiComponent) {
		guiComponent.detachListeners(this);
		reset();
	}

	/**
	 * Sets the <code>GuiComponent</code> as host scripting object.
	 *
	 * @param component the host object
	 */
	public void setHostObject(GuiStickyNoteI component) {
		mHostObject = component;
	}

	public class StickyNoteLabel extends JLabel implements PersonasStyleI{

		private Map<Integer, Map<Integer, String>> mLabelPersonasStyles;

		public Map<Integer, Map<Integer, String>> getPersonasStyles() {
			return mLabelPersonasStyles;
		}

		public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
			mLabelPersonasStyles = personasStyles;
		}

		/**
	     * If a personas tooltip is set and the label text is cut, the
	     * tooltip is composed of the tooltip text and the label text.
	     *
	     * @return the tooltip text
	     */
	    public String getToolTipText() {
	    	// The label text is added to the tooltip only when it is shown truncated and a
	    	// personas tooltip is present.
	    	if (mHasPersonasTooltip && Boolean.TRUE.equals(getClientProperty("isTextCut"))) {
	            return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());
	        }

    		return super.getToolTipText();
	    }
	}

	class StickyNoteHeader extends JPanel {
		@Override
		public Insets getInsets() {
			// A fresh 1-pixel bottom inset is returned every time, which keeps a gap below the
			// header whatever border is installed.
			Insets insets = new Insets(0, 0, 1, 0);
			return insets;
		}
	}
}
