/*
 * Builds a group box from nested panels and routes each added child to the right one by its
 * constraint. A caption goes into a header pane, which sits at the top of the box only while the
 * caption text is non-empty. A toolbar goes to the top of a design box, and every other child goes
 * into the content pane inside that design box. The design and padding settings restyle the
 * caption and content, and focus changes toggle a flag on the header pane.
 */
package com.sap.platin.wdp.awt;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.GroupDesign;
import com.sap.platin.wdp.control.Standard.GroupViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The default implementation of the GroupView.
 * The GroupView is a scrollable group box. 
 * 
 *
 */


public class WdpGroupBox extends WdpScrollContainer implements WdpResetI, GroupViewI, FocusListener, PropertyChangeListener, AccessKeyComponentI, TextTransferHandler.TextCopyComponentI {
   
    /**
     * Constraint strings that send a child to the header pane or to the design box instead of the
     * content pane.
     */
    private static final String kGroupCaption = "GroupCaption";
    private static final String kGroupToolBar = "GroupToolBar";

	/**
	 * Header pane that holds the caption; it is attached to the top of this box only when the
	 * caption has text.
	 */
	private JPanel mHeaderPane = null;
	private WdpPanel mGroupContentPane = null;
	/**
	 * Wraps the content pane (center) and the toolbar (north), and carries the line border for
	 * designs 0 and 3.
	 */
	private WdpPanel mDesignBox = null;
	private WdpCaptionRenderer mCaptionRenderer = null;
	private Component mToolbar = null;
	private boolean mContentPadding = false;
	private GroupDesign mDesign = GroupDesign.PRIMARYCOLOR;
	/**
	 * Remembered so a caption added later gets the same access-key state as one that is already
	 * present.
	 */
	private boolean mAccessKeyEnabled = false;
	
    private static final String uiClassID = "WdpGroupBoxUI";
    /**
     * The box itself can take focus, so focus events can toggle the header's paintFocus flag.
     */
    public WdpGroupBox() {
        super();
        createDefaultRenderer();
		// mainly for keyboard focus
        setFocusable(true);
        addFocusListener(this);
        
        putClientProperty("WdpGroupBox", Boolean.TRUE);
	}
	
    public String getUIClassID() {
        return uiClassID;
    }

    
    public void setup() {
        createDefaultRenderer();
    }
    
	public void createDefaultRenderer() {
		super.createDefaultRenderer();
		// The row gap is 1 pixel unless the current look and feel is Synth, in which case it is 0.
		int gap = 0;
		if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
			gap = 1;
		}
		BorderLayout layout = new BorderLayout(0, gap);
		setLayout(layout);
		// An anonymous panel whose only change is the UI class id it reports, WdpFocusPanelUI.
		mHeaderPane = new JPanel() {
		    static private final String uiClassID = "WdpFocusPanelUI";
		    public String getUIClassID() {
		        return uiClassID;
		    }
		};
		mHeaderPane.setLayout(new BorderLayout(0, 0));
		mHeaderPane.putClientProperty("flavour", "ContainerBlockHeader");
		mGroupContentPane = new WdpPanel();
		mGroupContentPane.setOpaque(true);
		mDesignBox = new WdpPanel();
		mDesignBox.setLayout(new BorderLayout(0, gap));
		mDesignBox.add(mGroupContentPane, BorderLayout.CENTER);
		super.add(mDesignBox, BorderLayout.CENTER);
		// The scroll pane is created after the design box has been added, and then attached
		// through superAdd.
		mScrollContainer = new WdpScrollPane(getContentPane());
		superAdd(mScrollContainer);
	}
	
	/**
	 * Detaches and unstyles the caption, empties the header and content panes, and drops the
	 * toolbar. The caption reference itself is kept, so getGroupCaption still returns it
	 * afterwards.
	 */
	public void reset() {
		if (mCaptionRenderer != null) {
			mCaptionRenderer.putClientProperty("style", null);
			mCaptionRenderer.removePropertyChangeListener(this);
		}
		mHeaderPane.removeAll();
		mGroupContentPane.removeAll();
		if (mToolbar != null) {
			mDesignBox.remove(mToolbar);
		}
		mToolbar = null;
	}
	
	public void reset(WdpComponent _wdpCtrl) {
		// resets everything 
		reset();
	}
	
	/**
	 * A caption is wired to this box for text changes, styled, and added at the top of the header
	 * pane, whose background then takes the caption's colour. A toolbar goes to the top of the
	 * design box. Any other String constraint is logged as an error and then still added to the
	 * content pane along with the constraint.
	 */
	public void add(Component comp, Object constraints) {
		Container parent = (Container) getResponsibleContainer(comp, constraints);
		if (constraints != null && constraints instanceof String) {
			String cons = (String) constraints;
			if (cons.equals(kGroupCaption)) {
			    if (T.race("GROUP")){
					T.race("GROUP","WdpGroupBox.add() a caption.");
			    }
	            // caption
				mCaptionRenderer = (WdpCaptionRenderer) comp;
				mCaptionRenderer.setFocusable(false);
				mCaptionRenderer.addPropertyChangeListener(this);
				mCaptionRenderer.setAccessKeyEnabled(this, mAccessKeyEnabled);
				// Runs before the caption is inserted, so the header pane is attached or detached
				// from the caption's current text right away.
				udpateLocalPane();
				updateDesign();		    
				parent.add(comp, BorderLayout.NORTH);
				parent.setBackground(mCaptionRenderer.getBackground());
				return;
			} else if (cons.equals(kGroupToolBar)) {
			    if (T.race("GROUP")){
					T.race("GROUP","WdpGroupBox.add() a toolbar.");
			    }
		        // toolbar
				comp.setFocusable(true);
				mToolbar = comp;
				parent.add(comp, BorderLayout.NORTH);
				return;
			} else { 
			    T.raceError("WdpGroupBox.add() unknown constraints: " + cons);
			}
		}
		// default add
	    if (T.race("GROUP")){
			T.race("GROUP","WdpGroupBox.add() a child: " + comp + " constraints: " + constraints);
	    }
		if (mGroupContentPane != null) {
			mGroupContentPane.add(comp, constraints);
		} else {
			T.raceError("WdpGroupBox.add() no content pane found.");
		}
	}
	
    /**
     * These add overloads take their target from getResponsibleContainer. With a null or
     * unrecognised constraint the target is the content pane, and a non-Component child yields
     * null, which is logged.
     */
    public Component add(Component comp, int index) {
		Container parent = (Container) getResponsibleContainer(comp, null);
		if (parent != null) {
			return parent.add(comp, index);
	    } else {
	        T.raceError("WdpGroupBox.add() no content pane found.");
	    }
        return null;	
    }

	public void add(Component comp, Object constraints, int index) {
		Container parent = (Container) getResponsibleContainer(comp, constraints);
		if (parent != null) {
			parent.add(comp, constraints, index);
        } else {   
            T.raceError("WdpGroupBox.add() no content pane found.");
		}	    
	}

	public Component add(Component comp) {
		Container parent = (Container) getResponsibleContainer(comp, null);
		if (parent != null) {
			return parent.add(comp);
	    } else {
	        T.raceError("WdpGroupBox.add() no content pane found.");
	    }
        return null;	
	}

    public Component add(String cons, Component comp) {
		Container parent = (Container) getResponsibleContainer(comp, cons);
		if (parent != null) {
			return parent.add(cons, comp);
        } else { 
            T.raceError("WdpGroupBox.add() no content pane found.");
		}	    
        return null;
    }	
	
	/**
	 * Returns null for anything that is not a Component. The constraint strings pick the header
	 * pane or the design box, and every other constraint, including null, picks the content pane.
	 */
	public Object getResponsibleContainer(Object awtC, Object constraints) {
		if (!(awtC instanceof Component)) {
			return null;
		}
		if (constraints != null) {
			if (constraints.equals(kGroupCaption)) {
				return mHeaderPane;
			} else if (constraints.equals(kGroupToolBar)) {
				return mDesignBox;
			}
		} 
		return mGroupContentPane;
	}
	
	public void setWdpLayoutMgr(LayoutManager _wdpLayoutMgr) {
		if (mGroupContentPane != null) {
			mGroupContentPane.setLayout(_wdpLayoutMgr);
		}		
	}

	public LayoutManager getWdpLayoutMgr() {
        LayoutManager retval = null;
		if (mGroupContentPane != null) {
			retval = mGroupContentPane.getLayout();
		}
		return retval;
	}	

	/**
	 * Removal looks only in the content pane, so a caption or toolbar is not removed through this
	 * method; the superclass is used only when no content pane exists.
	 */
	public void remove(Component comp) {
		if (mGroupContentPane != null) {
			mGroupContentPane.remove(comp);
		} else {
		    super.remove(comp);
		}
	}

	public void remove(int index) {
		if (mGroupContentPane != null) { 
			mGroupContentPane.remove(index);
	    } else {
	        super.remove(index);
	    }
	}

	/**
	 * Empties only the content pane; the header, design box and scroll pane stay in place.
	 */
	public void removeAll() {
		if (mGroupContentPane != null) { 
			mGroupContentPane.removeAll();
		}		
	}

	/**
	 * Set the name to the name of the grouping control.
	 * The WdpPanel used as the content pane of the grouping control
	 * will get <name>_contentPane.
	 */
	public void setName(String _name) {
	    // getName() is read after the superclass call, so the content pane name follows the stored
	    // value, e.g. "address" gives "address_contentPane".
	    super.setName(_name);
		if (mGroupContentPane != null) {
			mGroupContentPane.setName(getName() + "_contentPane");
		}
	}

    /**
	 * Delivers the AWT Component of a {@link GroupView}'s toolbar.
	 * 
	 * @return Component the toolbar component or null, if there is no toolbar
	 *         set
	 */

    public Component getGroupToolbar() {
        return mToolbar;
    }

    /**
     * Delivers the WdpCaptionRenderer of a {@link GroupView}'s caption.
     * 
     * @return WdpCaptionRenderer the caption or null, if there is no caption
     *         set
     */

    public JLabel getGroupCaption() {
        return mCaptionRenderer;
    }

    /**
     * Delivers the AWT JComponent of a {@link GroupView}'s content.
     * 
     * @return JComponent the content container or null, if there is no content
     *         container set
     */

    public JComponent getGroupContentPane() {
        return mGroupContentPane;
    }

    /**
     * Returns the captions accessible text
     * @return caption text
     */
    public String getCaptionText() {
        // Uses the caption's accessible name rather than its label text. Returns null when there
        // is no caption or it has no accessible context.
        if (mCaptionRenderer != null) {
            AccessibleContext ac = mCaptionRenderer.getAccessibleContext();
            if (ac != null) {
                return ac.getAccessibleName(); 
            }
        }
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.control.usability.TextTransferHandler.TextCopyComponentI#getCopyText()
     */
    public String getCopyText() {
        return getCaptionText();
    }

	public String getToolTipText() {
		// The plain tooltip is passed through AccTooltipManager with an accessibility extension
		// built for this box.
		return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText(),
				new AccWdpTooltipExtension(this));
	}
    
	public boolean shouldReceiveEndMarker(){
		return true;	
	}
    
	/**
	 * Styling is skipped entirely under a Synth look and feel. Designs 0 and 3 give the content
	 * pane the sapColorContent background and a line border around the design box in the
	 * sapColorCaption colour. Designs 1, 2 and 4 use primaryColorContent and no border. Any other
	 * value leaves the colours and borders unchanged, although the padding border is still
	 * applied.
	 */
	private void updateDesign() {
		if (!ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
			if (mCaptionRenderer != null) {
				mCaptionRenderer.putClientProperty("style", "group");
				mCaptionRenderer.putClientProperty("flavour", "GroupCaption");
				mCaptionRenderer.setFocusable(false);
				switch (mDesign.intValue()) { 
					case 0: {
						mCaptionRenderer.setBackground(new WdpDynamicColor(this, "Ur.Group.sapColorCaption"));
						break;
					} 
					case 1: {
						mCaptionRenderer.setBackground(new WdpDynamicColor(this, "Ur.Group.primaryColorCaption"));
						break;
					} 
					case 2: {
						mCaptionRenderer.setBackground(new WdpDynamicColor(this, "Ur.Group.secondaryColorCaption"));
						break;
					} 
					case 3: {
						mCaptionRenderer.setBackground(new WdpDynamicColor(this, "Ur.Group.secondaryBoxCaption"));
						break;
					} 
					case 4: {
						mCaptionRenderer.setBackground(new WdpDynamicColor(this, "Ur.Group.secondaryBoxColorCaption"));
						break;
					}
				}
			}
			if (mGroupContentPane != null) {
				if (mContentPadding) {
					mGroupContentPane.setBorder(UIManager.getBorder("Ur.Group.contentPaddingBorder"));
				} else {
					mGroupContentPane.setBorder(null);
				}
				switch (mDesign.intValue()) { 
					case 0: {
						mGroupContentPane.setBackground(new WdpDynamicColor(this, "Ur.Group.sapColorContent"));
						mDesignBox.setBorder(BorderFactory.createLineBorder(new WdpDynamicColor(this, "Ur.Group.sapColorCaption")));
						break;
					} 
					case 1: {
						mGroupContentPane.setBackground(new WdpDynamicColor(this, "Ur.Group.primaryColorContent"));
						mDesignBox.setBorder(null);
						break;
					} 
					case 2: {
						mGroupContentPane.setBackground(new WdpDynamicColor(this, "Ur.Group.primaryColorContent"));
						mDesignBox.setBorder(null);
						break;
					} 
					case 3: {
						mGroupContentPane.setBackground(new WdpDynamicColor(this, "Ur.Group.sapColorContent"));
						mDesignBox.setBorder(BorderFactory.createLineBorder(new WdpDynamicColor(this, "Ur.Group.sapColorCaption")));
						break;
					} 
					case 4: {
						mGroupContentPane.setBackground(new WdpDynamicColor(this, "Ur.Group.primaryColorContent"));
						mDesignBox.setBorder(null);
						break;
					}
				}
			} 
		}	
	}

	public GroupDesign getDesign() {
		return mDesign;
	}
	
	/**
	 * Fires a groupboxdesign change event with the old and new values, then restyles the caption
	 * and content.
	 */
	public void setDesign(GroupDesign _design) {
		GroupDesign oldDesign = mDesign;
		mDesign = _design;
		if (T.race("GBV")) {
			T.race("GBV","WdpGroupBox.setDesign() old design: " + oldDesign.stringValue() + " new: " + mDesign.stringValue());
		}
		firePropertyChange("groupboxdesign", oldDesign, mDesign);
		// Restyles the caption and content immediately. setContentPadding does the same.
		updateDesign();
	}	

	public void setContentPadding(boolean _contentPadding) {
		boolean oldPadding = mContentPadding;
		mContentPadding = _contentPadding;
		if (T.race("GBV")) {
			T.race("GBV","WdpGroupBox.setContentPadding() old padding: " + oldPadding + " new: " + mContentPadding);
		}
		// Fires the event and applies the border.
		firePropertyChange("groupboxpadding", oldPadding, mContentPadding);
		updateDesign();
	}
	
	/**
	 * Enables or disables the access key on the caption.
	 */
	public void setAccessKeyEnabled(boolean _enabled) {
		mAccessKeyEnabled = _enabled;
		if (mCaptionRenderer != null) {
			mCaptionRenderer.setAccessKeyEnabled(this, _enabled); 
		}	
	}
	
	/**
	 * Moves focus to the first component of this box under the default focus traversal policy.
	 * Returns false when there is none, or the result of requestFocusInWindow otherwise.
	 */
	public boolean accessKeyPerformed(int _keyIndex) {
		Component c = getAccessKeyComponent(_keyIndex);
		if (c != null) {
			return c.requestFocusInWindow();
		}
		return false;
	}
	
	public Component getAccessKeyComponent(int _keyIndex) {
		FocusTraversalPolicy tp = KeyboardFocusManager
				.getCurrentKeyboardFocusManager()
				.getDefaultFocusTraversalPolicy();
		return tp.getFirstComponent(this);
	}
	
    /**
     * Focus on the box sets the paintFocus client property of the header pane; losing focus clears
     * it.
     */
    public void focusGained(FocusEvent e) {
        mHeaderPane.putClientProperty("paintFocus", Boolean.TRUE);    
    }

    
    public void focusLost(FocusEvent e) {
        mHeaderPane.putClientProperty("paintFocus", Boolean.FALSE);	
    }

	public void setLocalWidth(WdpSize _width) {
		super.setLocalWidth(_width);
	}

	public boolean isGroupingContainer() {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent _evt) {
		// Only text changes of the caption matter here, because they decide whether the header
		// pane is shown.
		if (_evt.getSource() instanceof WdpCaptionRenderer) {
			if (_evt.getPropertyName().equals("text")) {
				udpateLocalPane();
			}
		}
	}

	/**
	 * Empty or null caption text removes the header pane from this box, while any other text adds
	 * it at the north position, so a caption whose text becomes "" is hidden.
	 */
	private void udpateLocalPane() {
		if (mCaptionRenderer != null) {
			String text = mCaptionRenderer.getText();
			if (text == null || "".equals(text)) {
				super.remove(mHeaderPane);
			} else {
				super.add(mHeaderPane, BorderLayout.NORTH);
			}
		}
	}
}
