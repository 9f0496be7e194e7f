package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Standard.MenuViewI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 * Shows a SearchHelp-Icon for any Component put into it. If the SearchHelp-Icon is clicked
 * a Menu is shown to which any Component can be added that is wrapped by
 * <code>WdpMenuItemPanel</code>. SearchHelp-Icon can be disabled by setting
 * the enabled state of the wrapped Component.
**/
public class WdpPopupTriggerPanel extends WdpPanel 
        implements WdpPopupTriggerI, WdpComponentSizeI, PropertyChangeListener,
                   MenuViewI, ChangeListener
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpPopupTriggerPanel.java#1 $";
    
    private static final String uiClassID = "WdpPopupTriggerPanelUI";
    
    /** Triggers the Menupopup */
    protected WdpJButton mIconButton = null;
    /** Contains all the MenuItems to be shown */
    private JPopupMenu mPopupMenu = null;

    /** Icon of the button; do not set icons directly but update() */
    protected Icon mIcon = null;
    /** Blank icon with the dimensions of mIcon, shown while not in rollover. */
    protected Icon mBlankIcon = null;
    
    private Component mComponent;
    
    /** MouseListener */
    protected PopupListener mPopupListener;
    
    public WdpPopupTriggerPanel()
    {
        // update() sets icons on mIconButton, so the button has to exist first.
        setupRenderer();
        update();
    }
    
	public Visibility getWdpVisible()
    {
		Visibility v = Visibility.VISIBLE;
		// Reports VISIBLE unless the wrapped component has its own wdp visibility.
		if (mComponent instanceof UIElementViewI) {
			v = ((UIElementViewI)mComponent).getWdpVisible();
		}
        return v;
    }
	
	public void setOpaque(boolean isOpaque)
	{
		if (mComponent instanceof JComponent) {
			((JComponent)mComponent).setOpaque(isOpaque);
		}
		super.setOpaque(isOpaque);
	}
    
    /**
     * Sets up Panel and MenuElements for Buttonrendering.
     */
    public void setupRenderer()
    {
        setLayout(new BorderLayout());

        mPopupMenu = new JPopupMenu();

        mIconButton = new WdpJButton();
        mIconButton.setTransparent(true);
        mIconButton.setOpaque(false);
        mIconButton.setBorder(null);
        mIconButton.setFocusable(false);

        mPopupListener = new PopupListener();
        mIconButton.addMouseListener(mPopupListener);

        PopupActionListener actionListener = new PopupActionListener();
        mIconButton.addActionListener(actionListener);
        mIconButton.addChangeListener(this);
        // super.add is used because the overridden add(Component, Object) would hand the button to
        // getResponsibleContainer and not place it at EAST.
        super.add(mIconButton, BorderLayout.EAST);
        setOpaque(false);
    }

    
    
    /**
     * Initializes icons
     */
    protected void update()
    {
        mIcon = ResManager.getIcon(null,"Ur.PopupTrigger.indicatorHoverIcon");
        // The blank icon keeps the real icon's size, so the button does not change size when
        // rollover swaps the icons.
        mBlankIcon = new BlankIcon(mIcon);
        mIconButton.setIcon(mBlankIcon);
        mIconButton.setDisabledIcon(mBlankIcon);
        mIconButton.setPressedIcon(mIcon);
    	mIconButton.setRolloverIcon(mIcon);
    }
    
    
    
    /**
     * Returns the name of the L&amp;F class that renders this component.
     * @return the ID
    **/
    public String getUIClassID()
    {
        return uiClassID;
    }
    
    /**
     * Hide/show popup menu
     */
    public void toggleMenu()
    {
    	if (mPopupMenu.isVisible()) {
    		mPopupMenu.setVisible(false);
    	} else {
    		// doClick fires the action listener, which opens the popup only if the button is
    		// showing and enabled.
    		mIconButton.doClick(0);
    	}
    }
    
    public void add(Component comp, Object constraints)
    {
        // The "Items" constraint routes components into the popup menu; any other non-null
        // constraint drops the component silently.
        Container container = (Container)getResponsibleContainer(comp, constraints);
        if (container != null) {
            container.add(comp);
        }
    }
    
    /**
     * Add new Component in the center of the panel
     */
    public Component add(Component component)
    {
        Container container = (Container)getResponsibleContainer(component, null);
        // Only one inner component is tracked. A later add replaces mComponent without removing
        // the listeners from the earlier one.
        mComponent = component;
        addMouseListener(mPopupListener);
        mComponent.addPropertyChangeListener(this);
        // The trigger starts with the component's enabled state and then follows its "enabled"
        // property changes.
        mIconButton.setEnabled(mComponent.isEnabled());
        // Index 0 keeps the inner component first, ahead of the icon button, so setRollover() can
        // read it as getComponent(0).
        return container.add(component, 0);
    }
    
    public Object getResponsibleContainer(Object awtC, Object constraints)
    {
        if (!(awtC instanceof java.awt.Component)) {
            return null;
        }
        if (constraints != null) {
            if (constraints.equals("Items")) {
                return mPopupMenu;
            } else {
                return null;            
            }
        }
        return this;    
    }
    
    public Component getInnerComponent()
    {
        return mComponent;
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpPopupTriggerI#setRollover(boolean)
     */
    public void setRollover(boolean rollover) {
    	if (rollover) {
    		mIconButton.setIcon(mIcon);
    		mIconButton.repaint();
    		((JComponent)getComponent(0)).putClientProperty("paintRollover", Boolean.TRUE);
    	} else {
    		mIconButton.setIcon(mBlankIcon);
    		mIconButton.repaint();
    		((JComponent)getComponent(0)).putClientProperty("paintRollover", Boolean.FALSE);
    	}
    }

    // see UIElementI:  Returns the Dimension for this WdpPopupTriggerPanel
    public Dimension getWdpSize(int width, int height)
    {
        Dimension retValue;
        
        if(mComponent instanceof WdpComponentSizeI) {
        	// Width is: sum of mIconButton (fixed) and giving mComponent the intended width 
        			// (e.g. for spanning to e.g. the textarea-editable). 
        	// Height is: wdpSize height of mComponent plus the panel insets.
        	Insets insets = getInsets();
        	// The button's horizontal insets are added to its preferred width on purpose, together
        	// with the panel insets. Example: button 16 + 1 + 1, panel insets 2 + 2, width 200:
        	// the inner component gets 178 and the result is its width + 22.
        	int buttonWidth = mIconButton.getPreferredSize().width + mIconButton.getInsets().left + mIconButton.getInsets().right;
        	int popupWidthInsets = insets.left + insets.right;
        	int popupHeightInsets = insets.top + insets.bottom;
        	retValue = ((WdpComponentSizeI)mComponent).getWdpSize(width - buttonWidth - popupWidthInsets, height - popupHeightInsets);
        	retValue.width += buttonWidth + popupWidthInsets;
            retValue.height += popupHeightInsets;
        } else {
        	retValue = getPreferredSize();
        }
        return retValue;
    }

    
    /**
     * Show the Popup Menu
     */
    private void maybeShowPopup()
    {
        if(mIconButton.isShowing() && mIconButton.isEnabled()) {
            Point popupLocation = SwingUtilities.convertPoint(
                    this,
                    new Point(mIconButton.getX() + mIconButton.getWidth() - (int)(mPopupMenu.getPreferredSize().getWidth()),
                            mIconButton.getY() + mIconButton.getHeight()),
                    mIconButton);
    
            mPopupMenu.show(mIconButton, (int)(popupLocation.getX()), (int)(popupLocation.getY()));
        }
    }
    
    
    
    /**
     * Listener that displays and hides indicator icon during hovering
     */
    class PopupListener extends MouseInputAdapter 
    {
    
        public void mouseEntered(MouseEvent e)
        {
            e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
    		WdpPopupTriggerPanel.this.setRollover(true);
        }
    

        public void mouseExited(MouseEvent e)
        {
            e.getComponent().setCursor(Cursor.getDefaultCursor());
    		WdpPopupTriggerPanel.this.setRollover(false);
        }

        
        /**
         * Both press and release try to open the popup, to cover platforms that trigger on either
         * one.
         */
        public void mousePressed(MouseEvent e)
        {
            maybeShowPopup();
        }
    
        public void mouseReleased(MouseEvent e)
        {
            maybeShowPopup();
        }
    
    }
    
    
    /**
     * Listener for indicator button (maybe show popup only if indicatorButton is pressed)
     */
    class PopupActionListener implements ActionListener
    {
    
        public void actionPerformed(ActionEvent e)
        {
            maybeShowPopup();
        }
        
    }
    
    /**
     * Blank icon with dimension imported from delegate icon
     */
    class BlankIcon implements Icon
    {
    	
    	private Icon mIcon = null;
    	
    	public BlankIcon(Icon icon)
    	{
    		mIcon = icon;
    	}
    	
		/* (non-Javadoc)
		 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}
		/* (non-Javadoc)
		 * @see javax.swing.Icon#getIconWidth()
		 */
		public int getIconWidth() {
			return mIcon.getIconWidth();
		}
		/* (non-Javadoc)
		 * @see javax.swing.Icon#getIconHeight()
		 */
		public int getIconHeight() {
			return mIcon.getIconHeight();
		}
    	
    }

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent evt) {
		// Button rollover is mirrored onto the icon and onto the inner component's "paintRollover"
		// property.
		if (evt.getSource() == mIconButton) {
			setRollover(mIconButton.getModel().isRollover());
		}
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getSource() == mComponent
				&& evt.getPropertyName().equals("enabled")) {
			mIconButton.setEnabled(((Boolean) evt.getNewValue()).booleanValue());
		} else if ("paintRollover".equals(evt.getPropertyName())) { 
    	    // A non-Boolean "paintRollover" value is treated as false.
    	    if (evt.getNewValue() instanceof Boolean) {
    		    setRollover(((Boolean)evt.getNewValue()).booleanValue());
    	    } else {
    		    setRollover(false);
    	    }
    	}
	}

	public void setText(String t) {
		// do nothing
	}
	
	public void setTextDirection(TextDirection textDirection) {
		// do nothing
	}
	
}
