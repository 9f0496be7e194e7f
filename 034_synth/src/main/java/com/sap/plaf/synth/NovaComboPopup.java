package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup based on BasicComboPopup with overridden methods
 * for the Nova look and feel.
 * 
 * This is a standard <code>Popup</code> object containing
 * a <code>NovaPopupMenuUI</code> object.
 */
public class NovaComboPopup extends BasicComboPopup implements PropertyChangeListener
{
    
    /**
     * Set and cleared by ComboList while the mouse is over the list; read through isMouseEntered.
     */
    private boolean mMouseEntered = false;
    
    /** The m popup. */
    protected BasicComboPopup mPopup;
    
    /** The Constant LIGHTWEIGHT_KEYBOARD_NAVIGATION. */
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION = "JComboBox.lightweightKeyboardNavigation";
    
    /** The Constant LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON. */
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON = "Lightweight";
    
    /** The Constant LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF. */
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF = "Heavyweight";
    
    /** The light nav. */
    protected boolean lightNav = false;
    
    /**
     * Constructs a new instance of <code>BasicComboPopup</code>.
     *
     * @param combo the <code>JComboBox</code> to use
     */
    public NovaComboPopup(JComboBox combo)
    {
        super(combo);
        
        // Listens to the combo box so that a "readonly" property change enables or disables the
        // list.
        combo.addPropertyChangeListener(this);
        // Lets inner listeners check whether this popup is visible and reach its list.
        mPopup = this;
    }
    
    
    /**
     * @see javax.swing.plaf.basic.BasicComboPopup#updateUI()
     */
    public void updateUI()
    {
       super.updateUI();
       // Keeps the Nova popup menu UI even after a look-and-feel update has replaced it.
       if(!(this.getUI() instanceof NovaPopupMenuUI))
       {
           this.setUI(new NovaPopupMenuUI());
       }
    }

    /**
     * Configures the popup portion of the combo box. This is typically called
     * each time the popup is displayed.
     */
    protected void configurePopup() 
    {
            // Uses a vertical box layout, so the scroller is the only child and fills the popup.
            setLayout(new BoxLayout (this, BoxLayout.Y_AXIS));
            setBorderPainted(true);
            setOpaque(false);
            add(scroller);
            setDoubleBuffered(true);
            setFocusable(false);
   }
    
    /**
     * Cretates a scroller that contains the combo box's list. The
     * scroller will be added to the popup when the popup is configured.
     *
     * @return a new combo box scroller
     *
     * @see #configurePopup
     */
    protected JScrollPane createScroller()
    {
        JScrollPane retVal = super.createScroller();
        // The scroll pane border look is chosen through the "borderType" client property.
        retVal.putClientProperty("borderType", 3);
        return retVal;
    }
    
    
    /**
     * Creates a mouse listener that watches for mouse events in
     * the combo box, not the individual list items.
     *
     * @return the mouse listener
     *
     * @see javax.swing.plaf.basic.BasicComboPopup.InvocationMouseHandler
     */
    protected MouseListener createMouseListener()
    {
    	// The combo box and the list share one listener instance, so every handler first checks
    	// whether the event came from the list.
    	return getNovaMouseListener();
    }
    
    /**
     * Creates a mouse listener that watches for mouse events
     * in the combo box list.
     *
     * @return the list mouse listener
     */
    protected MouseListener createListMouseListener()
    {
    	return getNovaMouseListener();
    }    
    
    
    /** Mouse Handler for the List but implemented with Nova Mouse events */
    protected class NovaMouseListener implements MouseListener
    {
        public void mouseClicked(MouseEvent e)
        {
        }
        public void mouseEntered(MouseEvent e) 
        {
            // Ignore events coming from the list.
            if (e.getSource() == list) return;
            
            // Assumes the combo box uses NovaComboBoxUI; with any other UI this cast throws.
            JButton arrowButton = ((NovaComboBoxUI)comboBox.getUI()).getArrowButton();
            arrowButton.getModel().setRollover(true);
            
            comboBox.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            ((NovaComboBoxUI)comboBox.getUI()).updateComponentStates();

            comboBox.repaint();

        }
        public void mouseExited(MouseEvent e)
        {
            // Ignore events coming from the list.
            if (e.getSource() == list) return;

            JButton arrowButton = ((NovaComboBoxUI)comboBox.getUI()).getArrowButton();
            arrowButton.getModel().setRollover(false);
            
            ((NovaComboBoxUI)comboBox.getUI()).updateComponentStates();
            
            comboBox.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            comboBox.repaint();
        }
        
        public void mousePressed(MouseEvent e)
        {
            // Ignore events coming from the list.
            if (e.getSource() == list) return;

            
            
            if (SwingUtilities.isLeftMouseButton(e) && comboBox.isEnabled()) 
            {
            
                if (comboBox.isEditable()) 
                {
                    Component comp = comboBox.getEditor().getEditorComponent();
                    // Non-Swing editor components always get focus; Swing ones only when they
                    // allow focus requests.
                    if (!(comp instanceof JComponent) || ((JComponent)comp).isRequestFocusEnabled()) 
                    {
                          comp.requestFocus();
                    }
                } 
                else if (comboBox.isRequestFocusEnabled()) 
                {
                    comboBox.requestFocus();
                }
            
                if(mPopup.isVisible())
                {
                    // The flag is set only when a press closes a popup that is already open.
                    comboBox.putClientProperty("processEscAction", Boolean.TRUE);
                }

                togglePopup();
            }
        }
        
        public void mouseReleased(MouseEvent e) 
        {
            if (e.getSource() == list)
            {
                if (list.getModel().getSize() > 0) 
                {
        
                    // Re-picking the item that is already selected fires no selection change, so
                    // the editor is updated directly here.
                    if (comboBox.getSelectedIndex() == list.getSelectedIndex()) 
                    {
                        comboBox.getEditor().setItem(list.getSelectedValue());
                    }
                    comboBox.setSelectedIndex(list.getSelectedIndex());
                }
                // The popup closes on release over the list even when the list is empty.
                comboBox.setPopupVisible(false);
                if(comboBox.isEditable() && comboBox.getEditor() != null)
                {
                    comboBox.configureEditor(comboBox.getEditor(), comboBox.getSelectedItem());
                }
                return;
            }
            
            Component source = (Component)e.getSource();
            Dimension size = source.getSize();
            Rectangle bounds = new Rectangle (0, 0, size.width, size.height);
            // A release outside the source component means the user dragged into the popup, so the
            // item under the pointer is chosen.
            if (! bounds.contains(e.getPoint())) 
            {
                MouseEvent newEvent = convertMouseEvent(e);
                Point location = newEvent.getPoint();
                Rectangle r = new Rectangle();
                list.computeVisibleRect(r);
                if (r.contains(location)) 
                {
                    if (comboBox.getSelectedIndex() == list.getSelectedIndex()) 
                    {
                        comboBox.getEditor().setItem(list.getSelectedValue());
                    }
                    comboBox.setSelectedIndex(list.getSelectedIndex());
                }
                comboBox.setPopupVisible(false);
            }
            
        
            // Dragging and auto-scrolling always end on release, whatever the outcome.
            hasEntered = false;
            stopAutoScrolling();
        }
        
        public void mouseMoved(MouseEvent anEvent)
        {
            if (anEvent.getSource() == list)
            {
                Point location = anEvent.getPoint();
                Rectangle r = new Rectangle();
                list.computeVisibleRect(r);
                if (r.contains(location)) 
                {
                    // Hovering moves the list selection without changing the combo box selection.
                    updateListBoxSelectionForEvent(anEvent, false);
                }
            }
        }
        
        public void mouseDragged(MouseEvent e)
        {
        
            if (e.getSource() == list)
            {
                return;
            }
        
            if (isVisible())
            {
                MouseEvent newEvent = convertMouseEvent(e);
                Rectangle r = new Rectangle();
                list.computeVisibleRect(r);
                // The pointer is inside the visible rows vertically, which includes the last
                // visible pixel row.
                if (newEvent.getPoint().y >= r.y && newEvent.getPoint().y <= r.y + r.height -1) 
                {
                    hasEntered = true;
                    if (isAutoScrolling)
                    {
                        stopAutoScrolling();
                    }
                    
                    Point location = newEvent.getPoint();
                    if (r.contains(location)) 
                    {
                        updateListBoxSelectionForEvent(newEvent, false);
                    }
                } 
                else 
                {  // outside above
                    // Auto-scrolling only starts after the drag has once entered the list, or when
                    // it leaves the combo box at the top.
                    if (hasEntered) 
                    {
                        int directionToScroll = newEvent.getPoint().y<r.y ? SCROLL_UP : SCROLL_DOWN;
                        // Auto-scrolling is restarted when the drag changes direction, so it does
                        // not keep scrolling the old way.
                        if(isAutoScrolling && scrollDirection != directionToScroll) 
                        {
                            stopAutoScrolling();
                            startAutoScrolling(directionToScroll);
                        }
                        else if(!isAutoScrolling)
                        {
                            startAutoScrolling( directionToScroll );                    
                        }
                    } 
                    else 
                    {
                        if(e.getPoint().y < 0)
                        {
                            hasEntered = true;
                            startAutoScrolling( SCROLL_UP );
                        }
                    }
                }
                    
            }
        
        }
    }
    
    /**
     * Returns the appropriate listener to install on the list.
     */
    protected MouseListener getNovaMouseListener()
    {
    	// Created on first request; createMouseListener and createListMouseListener share this one
    	// instance.
    	if (mNovaMouseListener == null)
    	{
    		mNovaMouseListener = new NovaMouseListener();
    	}
    	return mNovaMouseListener;
    }
    
    protected boolean isComboBoxChangeable()
    {
    	return true;
    }
    
    
    protected NovaMouseListener mNovaMouseListener;
    
    
    
    /**
     * Set different size for the popup window: Determine size of the popup window based on the width 
     * of the items in the combobox. In consideration the scroll bars located in the popup window.
     * 
     * @see javax.swing.plaf.basic.BasicComboPopup#show()
     */
    public void show()
    {
        // No maximum row count: fall back to the default popup.
        if(this.comboBox.getMaximumRowCount() == 0)
        {
            super.show();
        }
        else
        {
	        // Set the popup size based on it's preferred size.
	        Dimension popupSize = comboBox.getSize();
	        
	        // Widens to the widest item only when the property is exactly Boolean.TRUE, the list
	        // is not empty and the renderer is a Swing component.
	        if(comboBox.getClientProperty("ComboBox.calculateMaxStringLength")!=null &&
	                comboBox.getClientProperty("ComboBox.calculateMaxStringLength").equals(Boolean.TRUE) &&
				   list.getModel().getSize()!=0 &&
				   comboBox.getRenderer() instanceof JComponent) 
	        {
	            popupSize.width = getPopupWidth();
	        }	    
	        // The height always comes from the maximum row count; the width is either the combo
	        // width or the widened width.
	        popupSize.setSize(popupSize.width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
	        Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, popupSize.width, popupSize.height);
	        // Minimum, preferred and maximum size are pinned to the same value so the layout
	        // cannot resize the scroller.
	        scroller.setMaximumSize(popupBounds.getSize());
	        scroller.setPreferredSize(popupBounds.getSize());
	        scroller.setMinimumSize(popupBounds.getSize());
	        
	        list.invalidate();
	        
	        // The list selection is synced before scrolling, so ensureIndexIsVisible sees the
	        // combo box selection.
	        syncListSelectionWithComboBoxSelection();
	        list.ensureIndexIsVisible(list.getSelectedIndex());
	     
	        
	        // Follows the combo box each time the popup is shown, so later changes to that setting
	        // are picked up.
	        setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
	     
	        show(comboBox, popupBounds.x, popupBounds.y);
        }
        

    }
    
    /**
     * Returns the new width of the combo Popup
     * @return    The new width of the combo Popup.
     */
    protected int getPopupWidth()
    {
        Dimension popupSize = comboBox.getSize();
        
        // The popup is never narrower than the combo box itself.
        return (Math.max(getWidthOfMaxStringLength(), popupSize.width));
    }
    
    /**
     * Returns the parent scrollpane 
     * @return The parent scrollpane.
     */
    public JScrollPane getScroller()
    {
        return scroller;
    }
    
    protected void syncListSelectionWithComboBoxSelection() 
    {
        int selectedIndex = comboBox.getSelectedIndex();
        if ( selectedIndex == -1 ) 
        {
            list.clearSelection();
        }
        else 
        {
            list.setSelectedIndex( selectedIndex );
        }
    }
    
    
    /** 
     * Returns the width of the widest element in comboboxmodel.
     * @return    The width of the widest element in comboboxmodel.
     */ 
    protected int getWidthOfMaxStringLength() 
    {
        int width = 0;
        int currentWidth = 0;
        ListCellRenderer renderer = comboBox.getRenderer();
        for(int i = 0; i < list.getModel().getSize(); i++) 
        {
            Object element = list.getModel().getElementAt(i);
            if(element !=null && element.toString() != null)
            {
                Component comp = renderer.getListCellRendererComponent(list, element, i, false, false);
                currentWidth = comp.getPreferredSize().width;
                // Each item width is capped at its renderer's maximum width.
                int maxWidth = comp.getMaximumSize().width;
                if (currentWidth > maxWidth)
                {
                    currentWidth = maxWidth;
                }
                if(width < currentWidth)
                {
                    width = currentWidth;
                }
            }
        } 
        
        // Adds room for a vertical scroll bar when there are more items than visible rows.
        if (comboBox.getMaximumRowCount() < comboBox.getModel().getSize()) 
        { 
            width += UIManager.getInt("ScrollBar.width"); 
        } 

        return width;
    } 
    
    /**
     * Creates the list used in the popup.  This method is called by
     * a constructor so subclasses must not rely on state being initialized
     * in the subclass, use <code>configureList</code> instead.
     *
     * @return a <code>ComboList</code> using a <code>NovaListUI</code>
     *
     * @see #configureList
     */
    protected JList createList() 
    {
        // Called from the superclass constructor, so fields of this class may not be set yet.
        JList list = new NovaComboPopup.ComboList(comboBox.getModel());
        
        if(!(list.getUI() instanceof NovaListUI))
        {
            list.setUI(new NovaListUI());
        }
              
        return list;
    }
    
    
    
    /**
     * Returns the <code>KeyListener</code> that will be added to the
     * <code>JComboBox</code>. Subclasses may overide this
     * to return a custom <code>KeyListener</code>
     *
     * @return The <code>KeyListener</code> that will be added
     * to the combo box
     */
    public KeyListener getKeyListener() 
    {
        return keyListener;
    }
    
    
    /**
     * Overriden for example to set lightNav
     */
    protected KeyListener createKeyListener()
    {
        return new InvocationKeyHandler();
    }
    
    /**
     * KeyListener.  
     */
    public class InvocationKeyHandler extends KeyAdapter 
    {
        public void keyPressed(KeyEvent e) 
        {
            // This local hides the field lightNav; the field is never changed here.
            boolean lightNav = false;
               
            if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                
                Object keyNav = getComboBox().getClientProperty(LIGHTWEIGHT_KEYBOARD_NAVIGATION);
                
                if (keyNav != null)
                {
                    if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON))
                    {
                        lightNav = true;
                    }
                    else if (keyNav.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF))
                    {
                        lightNav = false;
                    }
                }
                
                
                // In case of a sorted list, get the right selected item.
                if(getComboBox().getClientProperty("SortedList") != null)
                {
                    // For sorted lists the model selection is taken from the editor text before
                    // anything else runs.
                    comboBox.getModel().setSelectedItem(comboBox.getEditor().getItem());
                }
                
                
                if (lightNav)
                {
                    if (isVisible())
                    {
                        // With lightweight navigation, Space or Enter takes over the highlighted
                        // list row while the popup is open.
                        getComboBox().setSelectedIndex(mPopup.getList().getSelectedIndex());
                    }
                }
                

                
                // For non-editable combos Space is always consumed; Enter only closes the popup
                // when it is open.
                if (getComboBox().isEditable() == false)
                {
                    if (e.getKeyCode() == KeyEvent.VK_SPACE)
                    {   
                        e.consume();
                    }
                    else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && isVisible() )
                    {
                        togglePopup();
                        e.consume();
                    }
                }
                
                
            }
        }
    }
    
    
    protected JComboBox getComboBox()
    {
        return comboBox;
    }
    
    
    /**
     * List used in the popup. It ignores selection changes while disabled,
     * keeps its selection in sync with the combo box and tracks whether
     * the mouse is inside.
     */
    public class ComboList extends JList implements MouseListener
    {
    	public ComboList(ListModel dataModel)
    	{
    		super(dataModel);
    		this.addMouseListener(this);
    	}
        
        
    	public boolean isMouseEntered()
    	{
            return mMouseEntered;
    	}
    	
        public void setSelectedIndex(int index)
        {
            // While the list is disabled (read-only combo), selection calls are ignored.
            if (isEnabled())
            {    
                getSelectionModel().setSelectionInterval(index,index);
            }
        }
        public void setSelectionInterval(int anchor, int lead)
        {
        	if (isEnabled())
        	{
        		getSelectionModel().setSelectionInterval(anchor,lead);
        	}
        }
        
        
        /** 
         * @see javax.swing.JList#createSelectionModel()
         * 
         * Returns a selection model that takes the combo box selection
         * when no list selection is set.
         */
        protected ListSelectionModel createSelectionModel()
        {
            return new DefaultListSelectionModel()
                    {
                /*
                 * (non-Javadoc)
                 * @see javax.swing.DefaultListSelectionModel#getMinSelectionIndex()
                 */
                public int getMinSelectionIndex()
                {
                    // An empty selection falls back to the combo box selection, so readers always
                    // see the combo selection when there is one.
                    int min = super.getMinSelectionIndex();
                    if (min < 0)
                    {
                        syncListSelectionWithComboBoxSelection2();
                        min = super.getMinSelectionIndex();
                    }
                    return min;                
                } 
                
                /*
                 * (non-Javadoc)
                 * @see javax.swing.DefaultListSelectionModel#getMaxSelectionIndex()
                 */
                public int getMaxSelectionIndex()
                {
                    int max = super.getMaxSelectionIndex();
                    if (max < 0)
                    {
                        syncListSelectionWithComboBoxSelection2();
                        max = super.getMaxSelectionIndex();
                    }
                    return max;                
                }            
                    };
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
         */
        public void mouseClicked(MouseEvent e)
        {
            
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
         */
        public void mouseEntered(MouseEvent e)
        {
            // Repaints the popup so it can react to the mouse entering the list.
            NovaComboPopup.this.mMouseEntered = true;
            NovaComboPopup.this.repaint();            
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
         */
        public void mouseExited(MouseEvent e)
        {
            NovaComboPopup.this.mMouseEntered = false;
            NovaComboPopup.this.repaint();  
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        public void mousePressed(MouseEvent e)
        {
           
        }

        /*
         * (non-Javadoc)
         * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
         */
        public void mouseReleased(MouseEvent e)
        {
            
        }
    }

    /**
     * Sets the list selection index to the selected item
     * in the combo box. This method is used to synchronize the
     * list selection with the combo box selection.
     */
    protected void syncListSelectionWithComboBoxSelection2() 
    {
        int selectedIndex = comboBox.getSelectedIndex();
        if ( selectedIndex == -1 ) 
        {
            list.clearSelection();
        }
        else 
        {
            // Writes to the selection model directly, bypassing the enabled check in ComboList, so
            // syncing also works while the list is disabled.
            list.getSelectionModel().setSelectionInterval( selectedIndex, selectedIndex );
        }
    }
    
    /**
     * Enables or disables the list when the read only property changes.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propName = evt.getPropertyName();
        
        if ("readonly".equals(propName)
                && evt.getNewValue() instanceof Boolean)
        {
            // A readonly value of true disables the list and false enables it; values that are not
            // Boolean are ignored.
            list.setEnabled(!((Boolean) evt.getNewValue()).booleanValue());
        }
    }

}
