package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.SynthUI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.Highlighter;

/**
 * A SAPOKCodeField represents a OkCode-field in a SAP system. It is a panel holding
 * a text field and a button to open or close the field. This control has a specified
 * aspect based on the SAP Look and feel.
 * <p>
 *
 */
public class SAPOKCodeField extends JPanel implements SAPTextFieldI, SAPResetI,
        PropertyChangeListener {

	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPOKCodeField.java#17 $";
    /**
     *  The field
     */

    OKCodeTextField mTextField = null;

    /**
     *  The Button
     */

    private JButton mButton;

    /**
     *  The Panel
     */

    private OKCodePanel mPanel;

    /**
     *  Button right icon
     */

    private Icon mRightBtn;

    /**
     *  Button left icon
     */

    private Icon mLeftBtn;

    /**
     *  This determines whether we provide the button to open the OKCode field or whether
     *  it is closed.
     */

    private boolean mOpened        = true;

    /**
     *  The dimension for the panel opened and closed. Closed means, the whole stuff with
     *  the textfield is invisible
     */

    private Dimension mOpenedSize  = new Dimension(167, 23);
    private Dimension mButtonSize  = new Dimension(22, 22);

    private String    mSystemName  = null;
    private String    mThemeName   = null;
    private Map<Integer, Map<Integer, String>> mPersonasStyles = null;

    /**
     *  Constructor which instantiates the sub-components
     */

    public SAPOKCodeField() {

        // Children are positioned by hand in layout(), so no layout manager may be installed here
        // or on the inner panel.
        this.setLayout(null);
        this.setDoubleBuffered(true);
        this.setVisible(true);
        this.setOpaque(true);

        mButton = new SAPButton();
        mButton.putClientProperty("OKCodeFieldButton", Boolean.TRUE);
        mButton.putClientProperty("flavour", "TopToolBar");
        mButton.putClientProperty("Insets", new Insets(5, 0, 5, 0));

        this.add(mButton);
        mButton.setVisible(true);

        mPanel = new OKCodePanel();
        mPanel.putClientProperty("OKCodeFieldPanel", Boolean.TRUE);
        mPanel.setLayout(null);
        this.add(mPanel);

        mTextField = new OKCodeTextField();
        mTextField.setOpaque(true);
        mTextField.setContext(0);
        mTextField.setBorder(null);
        mTextField.setBackground(null);
        // The UI is reloaded only after border and background are cleared, so that the
        // UI-dependent defaults are captured before realizeConfiguration() reapplies the custom
        // values.
        mTextField.updateUI(); // forces a reload of the UI and store UI dependent properties
        mTextField.realizeConfiguration(); // reset to custom UI dependent values

        mPanel.add(mTextField);

        this.setPreferredSize(mOpenedSize);
        this.setMaximumSize(mOpenedSize);
        this.setMinimumSize(mOpenedSize);

        // Icons are loaded only under the SAP look and feel. With any other look and feel both
        // icon fields stay null until updateUI() runs under SAP_LF.
        if (UIManager.getLookAndFeel().getID().equals("SAP_LF")) {
            // Load images for left and right button
            initializeIcons();
        }


        ActionListener lActionListener = new ActionListener();

        mButton.addActionListener(lActionListener);
        addPropertyChangeListener(this);
    }

    // support SAPResetI interface
    public void reset() {
        // Zero bounds plus invisibility take the control out of the screen, and removeChildren()
        // then detaches button, panel and text field. Only the text field is reset, so the field
        // references still point to the removed children.
        this.setVisible(false);
        this.setBounds(0, 0, 0, 0);

        removeIcons();

        removeChildren();

        putClientProperty("system", null);
        putClientProperty("theme", null);
        mTextField.reset();
    }

    public void reset(GuiComponent component) {
        // Listeners from the component are detached before the state is cleared, so no callback
        // reaches a half-reset control.
        component.detachListeners(this);
        reset();
    }

    /** Set the System Name. Will be used to set the bitmap in the button. */
    public void setSystemName(String systemName) {
        // The client property is written on every call, but children and the UI are only refreshed
        // when the name actually changes. A null name never equals the stored one, so setting null
        // while a name is stored still triggers a refresh.
        this.putClientProperty("system", systemName);

        if (mSystemName == null || ! mSystemName.equals(systemName)) {

        this.putClientProperty("system", systemName);
        mSystemName = systemName;

        // The children copy mSystemName rather than the argument, so the field must be assigned
        // before this call.
        setSystemNameOfChildren(systemName);
        updateUI();
        }
    }

    /** Set the Theme Name. Will be used to set the bitmap in the button. */
    public void setThemeName(String themeName) {
        // Same pattern as setSystemName: the property is always written, and the refresh happens
        // only on change.
        this.putClientProperty("theme", themeName);

        if (mThemeName == null || ! mThemeName.equals(themeName)) {

        this.putClientProperty("theme", themeName);
        mThemeName = themeName;

        // The children read mThemeName, so the field must be assigned first.
        setThemeNameOfChildren(themeName);
        updateUI();
        }
    }

    protected void setSystemNameOfChildren(String systemName) {

        mTextField.putClientProperty("system", mSystemName);
        mPanel.putClientProperty("system", mSystemName);
        mButton.putClientProperty("system", mSystemName);
    }

    protected void setThemeNameOfChildren(String themeName) {
        mTextField.putClientProperty("theme", mThemeName);
        mPanel.putClientProperty("theme", mThemeName);
        mButton.putClientProperty("theme", mThemeName);
    }

    /** Checks from outside, whether the panel is opened or not */

    public boolean isOpened() {
        return mOpened;
    }

    /** Let the outside set the open value directly */

    public void setOpened(boolean opened) {
        // Closed width is the button width plus the panel's left and right border insets. For
        // example, a 22 wide button with 2+2 insets gives 26. A panel without a border counts
        // as zero insets.
        mOpened = opened;

        if (opened) {
            this.setPreferredSize(mOpenedSize);
            this.setMaximumSize(mOpenedSize);
            this.setMinimumSize(mOpenedSize);
            mTextField.setVisible(true);
        } else {
            // The closed height equals the button height and ignores the panel insets.
            Dimension mClosedSize = new Dimension();
            Border lPanelBorder = mPanel.getBorder();
            Insets lPanelInsets = (lPanelBorder != null) ? lPanelBorder.getBorderInsets(mPanel) : new Insets(0, 0, 0, 0);
            mClosedSize.width = mButtonSize.width +
            lPanelInsets.left +
            lPanelInsets.right;
            mClosedSize.height = mButtonSize.height;
            this.setPreferredSize(mClosedSize);
            this.setMaximumSize(mClosedSize);
            this.setMinimumSize(mClosedSize);
            mTextField.setVisible(false);
        }

        // The parent is validated as well, so the new preferred size is honoured by the
        // surrounding layout.
        doLayout(); // The setVisible() on the text won't trigger a relayout automatically

        if (this.getParent() != null)
            this.getParent().validate();
    }

    public void switchToPersonasProxyMode() {
        // A zero button size gives the whole width to the panel and text field when opened. When
        // closed, the width shrinks to the panel border insets alone.
        mButtonSize  = new Dimension(0, 0);
    }

    public void layout() {

        // Only the SAP look and feel gets the button and panel layout. Any other look and feel
        // hides the button and stacks the panel and text field at the preferred size.
        if (UIManager.getLookAndFeel().getID().equals("SAP_LF")) {

        
          // We don't want an indentation from the button for theme 2000
          int insetLeftButton;
          int insetRight=5;
          int insetTop = 0;
          int insetBottom=7;
          int insetLeft=4;
          // A Synth UI means the 2008 theme, which indents the button by 5. The 2000 theme uses no
          // button indent.
          if( this.getUI() instanceof com.sap.plaf.synth.SynthUI ) { // Theme 2008
            insetLeftButton=5;
          } else { // Theme 2000
          	insetLeftButton=0;
          }
            
          // The panel border insets are added to the fixed margins, so the text field sits inside
          // the border.
          if ( mPanel != null && mPanel.getBorder() != null ) {
              insetLeft+=mPanel.getBorder().getBorderInsets(mPanel).left;
              insetRight+=mPanel.getBorder().getBorderInsets(mPanel).right;
              insetTop+=mPanel.getBorder().getBorderInsets(mPanel).top;
              insetBottom+=mPanel.getBorder().getBorderInsets(mPanel).bottom;
          }

          // A stand-alone Personas control drops all margins, including the border insets added
          // above.
          if (Boolean.TRUE.equals(this.getClientProperty("personasStandAloneControl"))) {
              insetBottom = 0;
              insetTop = 0;
              insetRight=0;
              insetLeft=0;
          }

          if (mOpened) {            	
        	setIcons();
            // When opened, the panel fills everything left of the button. For example, a 167 wide
            // control with a 22 wide button gets a 145 wide panel.
            mPanel.setBounds(0, 0, this.getBounds().width - mButtonSize.width,
                    this.getBounds().height);
            mButton.setBounds(this.getBounds().width - mButtonSize.width-insetLeftButton, 0, mButtonSize.width, this.getBounds().height);
            // Theme handles indent itself, otherwise text is too low:
            int insetbot = insetBottom;
            // Under Synth the theme handles vertical indentation itself, so the bottom margin is
            // dropped to keep the text from sitting too low.
            if( this.getUI() instanceof com.sap.plaf.synth.SynthUI) 
            {
            	insetbot=0;
            }
            // The text width is the control width minus the button, the right margin and the left
            // margin. For example, 167 - 22 - 5 - 4 gives 136, before border insets are added.
            mTextField.setBounds(insetLeft, insetTop,
                        this.getBounds().width - mButtonSize.width - insetRight - insetLeft, this.getBounds().height - insetbot);

          } else if (!mOpened) {
        	setIcons();
        	Insets mPanelInsets;        	
        	if(mPanel.getBorder() != null) {
        		mPanelInsets = mPanel.getBorder().getBorderInsets(mPanel);
        	}
        	else {
        		mPanelInsets = new Insets(0,0,0,0); //default default
        	}
            // When closed, the panel shrinks to its border insets and the button takes the rest of
            // the width.
            int mPanelClosedWidth=mPanelInsets.left + mPanelInsets.right;
            mPanel.setBounds(0, 0, mPanelClosedWidth, this.getBounds().height);
            mButton.setBounds(mPanelClosedWidth , 0, this.getBounds().width - mPanelClosedWidth, this.getBounds().height);
          }
        
    } else {            // Not the SAP Look and Feel
              mButton.setBounds(0, 0, 0, 0);
            mTextField.setBounds(0, 0, this.getPreferredSize().width,
                    this.getPreferredSize().height);
            mPanel.setBounds(0, 0, this.getPreferredSize().width,
                    this.getPreferredSize().height);
        }

        // The layout is null, so the superclass does not move the children placed above.
        super.layout(); // should do no layout of the children
    }

    public void setOKCodeHorizontalAlignment(int Alignment) {
        ((JTextField)mPanel.getComponent(0)).setHorizontalAlignment(Alignment);
    }

    public int getOKCodeHorizontalAlignment() {
        return ((JTextField)mPanel.getComponent(0)).getHorizontalAlignment();
    }

    public void set3DBorder(Border border) {
        // do nothing, because we not have to style the outside border of the panel by our
        // own.
        // Instead use the expanded SAPL&F handling for the Panel.spec
    }

    public JTextField getTextField() {
        return mTextField;
    }

    public void setBounds(int x, int y, int width, int height) {
        // Under the non-Synth SAP look and feel, y is forced to 0 and the height to the parent's
        // height. Without a parent the call is ignored entirely.
        if ((this.getUI() instanceof com.sap.plaf.synth.SynthUI)
                || !UIManager.getLookAndFeel().getID().equals("SAP_LF"))
            super.setBounds(x, y, width, height);
        else {
            if (this.getParent() != null) {
                int parentHeight = this.getParent().getBounds().height;

                super.setBounds(x, 0, width, parentHeight);
            }
        }
    }

    /**
     * Sets the button icon according to the opened state.
     */
    private void setIcons() {
        Icon mIcon = null;

        if (mOpened)
            mIcon = mRightBtn;
        else
            mIcon = mLeftBtn;

        mButton.setIcon(mIcon);
    }

    public void initializeIcons() {

        // The font-glyph icons are used only for the Blue Crystal and Belize look and feels, and
        // only when the bitmap manager has an icon map. Otherwise the UIManager icons are used,
        // falling back to the hue-shifted panel icons.
        if (!("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) || "Belize".equals(UIManager
                .getLookAndFeel().getName()))
                || (GuiBitmapMgr.getIconMap() == null)) {
            // The icon shown while opened is the close icon, and the one shown while closed is the
            // open icon.
            mRightBtn = (UIManager.getIcon("OKCodeField.closeIcon") != null) ? UIManager
                    .getIcon("OKCodeField.closeIcon")
                    : SystemHueShift.getIcon(this,
                            "Panel.okCodeField.RightBtnIcon");
            mLeftBtn = (UIManager.getIcon("OKCodeField.openIcon") != null) ? UIManager
                    .getIcon("OKCodeField.openIcon")
                    : SystemHueShift.getIcon(this,
                            "Panel.okCodeField.LeftBtnIcon");
        } else {
            mRightBtn = GuiBitmapMgr.getIcon("uniE1bf");
            mLeftBtn = GuiBitmapMgr.getIcon("uniE1c0");
            // Glyph icons carry their own colour, which the button is told to keep.
            mButton.putClientProperty("fixIconColor", Boolean.TRUE);
        }
    }

    public void setTextFieldBorder(Border b) {
        if (mTextField != null) {
            mTextField.setBorder(b);
        }
    }

    public void setBackground(Color color) {
        // ignore it here.. we have to do that in the edittext itself.
    }

    public void removeIcons() {
        mRightBtn = null;
        mLeftBtn = null;
    }

    public void removeChildren() {
        removeAll();
    }

    public void updateUI() {
        // updateUI() runs from the JPanel constructor before the fields exist, so mTextField is
        // checked for null.
        if ((mTextField != null)
                && UIManager.getLookAndFeel().getID().equals("SAP_LF")) {
            if ((UIManager.getColor("TextField.background") != null)
                    && (mTextField != null))
                mTextField.setBackground(UIManager
                        .getColor("TextField.background"));
            initializeIcons();
        }

        super.updateUI();

        // Synth paints its own background, so the panel turns transparent after the UI is
        // installed.
        if (this.getUI() instanceof com.sap.plaf.synth.SynthUI)
            this.setOpaque(false);
    }

    class ActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();

            if (object == mButton) {
                if (isOpened())
                    setOpened(false);
                else if (!isOpened())
                    setOpened(true);
            }
        }
    }

    class OKCodePanel extends JPanel {
        public void updateUI() {
            super.updateUI();
            // Under Synth the panel keeps whatever border the UI gives it. setOpened(false) uses
            // the panel border insets when a border is present.
            if (this.getUI() instanceof com.sap.plaf.synth.SynthUI)
                return;

            if (UIManager.getLookAndFeel().getID().equals("SAP_LF")
                    && UIManager.getBorder("Panel.okCodeField.Border") != null) {
                this.setBorder(UIManager.getBorder("Panel.okCodeField.Border"));

            }
        }

    }

    /**
     * Specialized TextFiled for OKCode field.
     */
    public class OKCodeTextField extends SAPTextField implements
            SAPEditorComponentI, MouseListener {

        /**
         * The name of the class which implements the Look&Feel of the component.
         */
	
	private static final String uiClassID        = "SAPOKCodeTextFieldUI";

        /**
         * Constructs the object.
         */
        public OKCodeTextField() {
	    super();
	    realizeConfiguration();
            this.addMouseListener(this);
	    // The history for this field compares entries with case taken into account.
	    this.putClientProperty("history.caseSensitive", Boolean.TRUE);
	}

	/** 
	 * Gets the UI class identifyer
	 * @return the UI class identifyer
	 */
	public String getUIClassID() {
	    return uiClassID;
	}

        /**
         * Sets the border of the component.
         */
        public void setBorder(Border b) {
            super.setBorder(b);
        }
        protected String getComponentKey() {
            return "AccSAP.OKTextfield";
        }
        /**
         * Sets the cursor of this component to the specified cursor.
         * @param cursor
         *            The cursor to display when the mouse pointer is over this
         *            component.
         */
        public void setCursor(Cursor cursor) {
            super.setCursor(cursor);
        }
        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
            this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }
    }
  /************************************************************************
   *
   ********  The delegate-methods for the text-field **********************
   *
   * The following methods simply pass the call on to the internal textfield-control.
   * And so far hide the internal implementation. ALL Borders must be accessed through
   * the panel-control... So all those setBorder() methods must be taken by the control
   * itself.
   *
   */
  /**
   * Gets the tooltip-text assigned to this control and which will be visible as it is
   * hovered.
   *
   * @return the tool-tip-text
   */
  public String getToolTipText() {
    return (mTextField.getToolTipText());
  }


  /**
   * Sets the tool-tip-text. And this text will be visible as it is hovered.
   *
   * @param tooltip - the text which should appear.
   */
  public void setToolTipText(String tooltip) {
    mTextField.setToolTipText(tooltip);
  }


  /**
   * Delegate for setting and getting the history-utility.
   */
  public String getHistoryName() { return mTextField.getHistoryName(); }
  public void   setHistoryName(String name) { mTextField.setHistoryName(name); }


	public String getText() { 


	return mTextField.getText(); 


	}


  /**
   * Gets the tooltip-text which the accessible components uses. So it should be the same
   * text as assigned to the element.
   * <p>
   * @return The text which contains the tool-tip text for the JAWS system or <code>null</code>
   */
  public String getAccessibleToolTipText() {
    return (mTextField.getAccessibleToolTipText());
  }


  /**
   * Sets the tool-tip-text. And this text will be used by the accessible element to check
   * against the real tool-tip-text. So it should be the same text as assigned to the
   * element. But in case of some reasons for dynamic (user-specific) tool-tip-texts it's
   * possible to set it separetely.
   * <p>
   * Only for JAWS usage!
   * <p>
   * @param tooltip - the text which should appear as the standard tool-tip-text.
   */
  public void setAccessibleToolTipText(String tooltip) {
    mTextField.setAccessibleToolTipText(tooltip);
  }


  /**
   * Gets the default (standard) tool-tip-text. This text will be visible in the
   * tool-tip-text area as it is hovered. So it should be the same text as returned by
   * <code>getToolTipText</code>. But in case the tool-tip is varying, this getter should
   * just return the original value. (Without any variations as i.e. caused by cursor-position
   * or such...)
   * <p>
   * @return the text which contains the tool-tip text for the standard tool-tip for display
   */
  public String getDefaultToolTipText() {
    return (mTextField.getDefaultToolTipText());
  }


  /**
   * Sets the default (standard) tool-tip-text. So it should be the same text as assigned
   * to the element if fi-is varying caused by i.e. the cursor-position, etc.
   * <p>
   * Internal for JAWS usage!
   * <p>
   * @param tooltip - the text which should appear as the default tool-tip-text.
   */
  public void setDefaultToolTipText(String tooltip) {
    mTextField.setDefaultToolTipText(tooltip);
  }


  /**
   * Sets the special identifiers for this control. Those identifiers are used to identify
   * the control from a user-specific view. To get the real naming which is used from
   * several users. Especially from the GUI-auto-tester to address this specific control.
   * Those identifiers are used alternated by the GUI designer to give some nice names to the
   * controls or by the top-level-appication to identify more common element of the control
   * set.
   * <p>
   * @param leftIdentifier  - identifying left-side-element
   * @param rightIdentifier - identifying right-side-element
   */
  public void setSpecialIdentifiers(Component leftIdentifier,
                        	    Component rightIdentifier){
    mTextField.setSpecialIdentifiers(leftIdentifier, rightIdentifier);
  }


  /**
   * Sets the extended identifiers for this control. Those identifiers are used to further
   * identify the control and to make it more secure that no dynamic identifying element
   * get lost.
   * <p>
   * @param labeledByList The prepared set of i.e. label-components
   */
  public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
    mTextField.setExtendedIdentifiers(labeledByList);
  }


    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
	mTextField.setIdentifierInformation( identifierInfo);
    }

    public AccIdentifierInformation getIdentifierInformation() {
	return mTextField.getIdentifierInformation();
    }

    /**
     * Sets the personas style supplied by the SystemElement property
     * <code>PersonasStyle</code>.
     * @param personasStyles the personas style extracted from the string
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;
        if(mPersonasStyles != null){
            // The old and new values always differ, so the property change is never suppressed as
            // a no-op.
            firePropertyChange("personas",true,false);
        } else {
            firePropertyChange("personas",false,true);
        }
    }

    /**
     * Gets the personas style supplied by the SystemElement property
     * <code>PersonasStyle</code>.
     * @return the personas style extracted from the string
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }

    public void autoSelect(boolean doit) {
	mTextField.autoSelect(doit);
    }

    public int getSapIconGap() {
	return mTextField.getSapIconGap();
    }
	
    public void setFontIndex(int index) {
	// not supported here...
    }
    
    public int getMaxChars() {
	return mTextField.getMaxChars();
    }

    public void setMaxChars(int maxChars) {
	mTextField.setMaxChars(maxChars);
    }

    public void setClickable(boolean clickable) {
	mTextField.setClickable( clickable);
    }

    public void setEditable(boolean b) { 

	mTextField.setEditable(b); 
    }
    
    public void setPersonasF4Mode(boolean f4Mode) {
    	
    }
    
    public void hasF4Button(boolean hasButton) {
    	
    }


  public void setText(String t) {
    mTextField.setText(t);
  }


  public void setUncheckedText(String t) {
     mTextField.setUncheckedText(t);
  }


    /**
     * The panel never takes focus itself, so focus goes to the inner text field, which also
     * receives the key and focus listeners added below.
     */
    public boolean isFocusable() {
	return false;
    }
    
  /**
   * Sets the horizontal Alignment of the internal text-field.
   *
   * @param newAlignment - the value-range of the alignment is restricted to the values as
   *                       defined as static constants in <code>SwingConstants</code>.
   *
   * @see javax.swing.SwingConstants
   */
  public void setHorizontalAlignment(int newAlignment) {
    mTextField.setHorizontalAlignment(newAlignment);
  }


  /**
   * Gets the horizontal Alignment of the internal text-field.
   *
   * @return int - the value-range of the alignment is restricted to the values as
   *                       defined as static constants in <code>SwingConstants</code>.
   *
   * @see javax.swing.SwingConstants
   */
  public int getHorizontalAlignment() {
    return (mTextField.getHorizontalAlignment());
  }


  /**
   * Sets the icon to show up in the internal input field of the control
   *
   * @param icon - the new icon which should be visible.
   */
  public void setSapIcon(Icon icon) {
    mTextField.setSapIcon(icon);
  }


  /**
   * Gets the icon which is visible in the internal input field of the control
   *
   * @return Icon
   */
  public Icon getSapIcon() {
    return (mTextField.getSapIcon());
  }


  /**
   * Removes a given icon from the field
   */
  public void removeSapIcon() {
    mTextField.removeSapIcon();
  }


  /**
   * Gets whether the icon is visible in the internal input field of the control
   *
   * @return boolean - <code>true</code> if a icon for the field is set
   */
  public boolean hasSapIcon() {
    return (mTextField.hasSapIcon());
  }


  /**
   * Gets the gap of the internal text-field.
   *
   * @return int - the gap
   */
  public int getGap() {
    return (mTextField.getGap());
  }


  /**
   * Gets the highlighter which is used for the settings within this instance.
   *
   * @return highlighter of this control
   */
  public Highlighter getHighlighter() {
    return (mTextField.getHighlighter());
  }
  


  /**
   * Sets the highlighter for the control
   *
   * @param highlighter - the new highlighter to use
   */
  public void setHighlighter(Highlighter highlighter) {
    mTextField.setHighlighter(highlighter);
  }


  /**
   * Sets the caret-position for the control
   *
   * @param offset - the new position within the text.
   */
  public void setCaretPosition(int offset) {
    mTextField.setCaretPosition(offset);
  }


  /**
   * Gets the caret-position of the control within the text.
   *
   * @return int the position of the caret within the control.
   */
  public int getCaretPosition() { return (mTextField.getCaretPosition()); }



  /**
   * Gets the color to render the selection with
   *
   * @return Color - the selection-color
   */
  public Color getSelectionColor() {
    return (mTextField.getSelectionColor());
  }


  /**
   * Sets the caret-color
   *
   * @param c - the new caret-color
   */
  public void setCaretColor(Color c) {
    mTextField.setCaretColor(c);
  }


  /**
   * Selects all the text of the control
   */
  public void selectAll() {
    mTextField.selectAll();
  }


  /**
   * Selects text of the control
   *
   * @param selectionStart - begin of the selection
   * @param selectionEnd   - end of selection
   */
  public void select(int selectionStart, int selectionEnd) {
    mTextField.select(selectionStart, selectionEnd);
  }


  /**
   * Gets the text-color of the selection
   *
   * @return Color - the text-color
   */
  public Color getSelectedTextColor() {
    return (mTextField.getSelectedTextColor());
  }


  /**
   * Gets the beginning to mark a selection
   *
   * @return int - the start of a selection
   */
  public int getSelectionStart() { return (mTextField.getSelectionStart()); }


  /**
   * Gets the end to mark a selection
   *
   * @return int - the end of a selection
   */
  public int getSelectionEnd() { return (mTextField.getSelectionEnd()); }
  
  /**
   * Gets the text within a selection
   *
   * @return String - the text within a selection
   */
  public String getSelectedText() { return (mTextField.getSelectedText()); }


  /**
   * Sets the relate-visualization of the control
   *
   * @param relate - <code>true</code> when a relating visualization should be appear
   *                 on this control when a drag is crossing.
   */
  public void setDragRelateVisualization(boolean relate) {
    mTextField.setDragRelateVisualization(relate);
  }


  /**
   * Sets the drag-source of the control to be invalidated completely. So nothing at all
   * should be possible anymore.
   *
   * @param invalidate - <code>true</code> if the drag-source or this drag-source should be
   *                     invalidated completely.
   */
  public void setInvalidatedDragSource(boolean invalidate) {
    mTextField.setInvalidatedDragSource(invalidate);
  }


  /**
   * Realizes the entire custom-specific configuration according to the current
   * user-registry settings or current look-and-feel settings
   */
  public void realizeConfiguration() {
    mTextField.realizeConfiguration();
  }

	
  /**
   * Checks whether the internal text-field is editable.
   *
   * @return boolean Indicate if the text-field is editable.
   */
  public boolean isEditable() {
      return (mTextField.isEditable());
  }


  /**
   * Sets the list-color of foreground to use
   *
   * @param color - the new color for list-foreground
   */
  public void setListColorForeground(int color) {
    mTextField.setListColorForeground(color);
  }


  /**
   * Sets the list-color of background to use
   *
   * @param color - the new color for list-background
   */
  public void setListColorBackground(int color) {
    mTextField.setListColorBackground(color);
  }


  /**
   * Gets the list-color of the foreground
   *
   * @return int - list-color code
   */
  public int getListColorForeground() { return (mTextField.getListColorForeground()); }


  /**
   * Gets the list-color of the background
   *
   * @return int - list-color code
   */
  public int getListColorBackground() { return (mTextField.getListColorBackground()); }


  /**
   * Sets whether this control should be highlighted.
   *
   * @param highlighted - <code>true</code> if a highlighted like. <code>false</code> if a
   *                      normal input-field like
   */
  public void setHighlighted(boolean highlighted) {
    mTextField.setHighlighted(highlighted);
  }


  /**
   * Checks whether the control is explicitly marked to be highlighted.
   *
   * @return boolean - <code>true</code> if it was set explicitly to represent than as
   *                   separate visual-mode...
   */
  public boolean isHighlighted() {
    return (mTextField.isHighlighted());
  }
	
  /**
   * Sets this instance to be used as output-field. So the background-color should be same
   * color as the underlying dialog or background of the control should be transparent
   * (no own background color) to simulate this same look.
   * The editable-state of the control will be set with the same flag.
   *
   * @see com.sap.platin.r3.control.sapawt.SAPInputAccI#setOutputField
   *
   * @param outputField - can be one of:
   *                        FIELD_NORMAL
   *                        FIELD_OUTPUT
   *                        FIELD_READONLY
   *                        FIELD_RESTRICTED
   */
  public void setOutputField(int outputField) {
       mTextField.setOutputField(outputField);
  }
	

  /**
   * Checks whether the control is explicitly marked as read-only.
   *
   * @return int - the output-mode of the field
   */
  public int getOutputField() {
     return (mTextField.getOutputField());
  }


  /**
   * Sets the required-field style of the control. That's just an optional style which
   * should be used to make this input-field more visible.
   *
   * @param required - if <code>true</code> a specific style should be used for the control
   */
  public void setRequired(boolean required) {
     mTextField.setRequired(required);
  }


  /**
   * Checks whether the control is explicitly marked as required-field.
   *
   * @return boolean - <code>true</code> if it was set explicitly to be required-field
   */
  public boolean isRequired() {
     return (mTextField.isRequired());
  }


	public void set3DBorder(boolean _3d) { mTextField.set3DBorder(_3d); }
	
  /**
   * Gets if a 3D-border should be visualized around the control. The 3D-border gets
   * around the control and the layout gets adapted.
   *
   * @return boolean - <code>true</code> if a border gets visualized
   */
  public boolean has3DBorder() {
     return (mTextField.has3DBorder());
  }


  /**
   * Sets the context of the control. To visualize it's context within a ClassicFlavoristic
   * surrounding.
   *
   * @param context - the context
   */
  public void setContext(int context) {
    mTextField.setContext(context);
  }


  /**
   * Gets the context of the control. To visualize it's context within a ClassicFlavoristic
   * surrounding.
   *
   * @return int - the context
   */
  public int getContext() { return (mTextField.getContext()); }


  /**
   * Sets the encoding which should be transported together with the content.
   *
   * @param encoding - The encoding to use for storing text
   */
  public void setContentEncoding(String encoding) {
    mTextField.setContentEncoding(encoding);
  }

  /**
   * Checks whether the field is clickable.
   *
   * @return boolean - <code>true</code> if the field could be clicked
   */
  public boolean isClickable() { return (mTextField.isClickable()); }


  /**
   * Sets the presentation-mode (right or left adjusted) according to the current set
   * direction
   *
   * @param numerical - Determines whether fixed alignment options should be used. So
   * regardless the processing direction, the alignment keep stable
   */
  public void setNumerical(boolean numerical) {
    mTextField.setNumerical(numerical);
  }


  /**
   * Gets if a fixed numerical adjustment should take place
   *
   * @return boolean - <code>true</code> if fixed adjustment should be done
   */
  public boolean isNumerical() {
    return (mTextField.isNumerical());
  }

    public void addKeyListener(KeyListener l ) {
	mTextField.addKeyListener(l);
    }

    public void addFocusListener(FocusListener l ) {
	mTextField.addFocusListener(l);
    }

    public void addMouseListener( MouseListener l) {
	mTextField.addMouseListener(l);
    }

    public void addMouseMotionListener(MouseMotionListener l ) {
	mTextField.addMouseMotionListener(l);
    }

    public void addGuiDocumentListener(DocumentListener l) {
	mTextField.getDocument().addDocumentListener(l);
    }

    public void removeGuiDocumentListener(DocumentListener l) {
	mTextField.getDocument().removeDocumentListener(l);
    }
    
    public int getHorizontalIconPosition() {
    	return SwingConstants.LEADING;
    }

    public void addGuiCaretListener(CaretListener l) {
	mTextField.addCaretListener(l);
    }
	
    public void removeGuiCaretListener( CaretListener l) {
	mTextField.removeCaretListener(l);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("personasNewControl".equals(evt.getNewValue())) {
            // A Personas replacement is announced through the new value of any property, which
            // forces a fresh manual layout.
            doLayout();
        }
    }
}
