package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaScrollBarUI;
import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * 
 * The Personas look and feel delegate for JScrollBars. Custom increase and decrease
 * buttons can be set; clicks on disabled buttons are ignored.
 *
 */
public class SAPNovaPersonasScrollBarUI extends NovaScrollBarUI implements  MouseMotionListener
{
    /**
     * Custom arrow buttons supplied from outside. When they are null, the superclass buttons are
     * created instead.
     */
    JButton mIncreaseButton;
    JButton mDecreaseButton;
    
    JComponent mAnimatedView;
    

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaPersonasScrollBarUI();
    }

   
    protected void installDefaults()
    {
    	
        // Registers for drags so mouseDragged runs; the listener is removed again in
        // uninstallDefaults.
        scrollbar.addMouseMotionListener(this);
        
        super.installDefaults();

    }
    protected void uninstallDefaults()
    {
    	scrollbar.removeMouseMotionListener(this);
        super.uninstallDefaults();	
    }
    public void setIncreaseButton(JButton incrButton)
    {
    		// Takes effect only if set before the scroll bar creates its buttons; a later call
    		// just changes the field.
    		mIncreaseButton = incrButton;
    }
    public void setDecreaseButton(JButton decrButton)
    {
    		mDecreaseButton = decrButton;
    }
    /**
     * Creates an increase button to handle scrolling down.
     *
     * @param orientation INT representing the desired orientation
     * @return a <code>JButton</code> which scrolls down
     */
    protected JButton createIncreaseButton(int orientation)
    {
    	// If custom SAP scroll bar buttons are not set by an sub-component of this scrollbar
    	// do not do any complex handling and use the default button
    	if( mIncreaseButton == null )
    	  return super.createIncreaseButton( orientation );
    	
    	// The orientation is stored on the supplied button, but the icon is always the right arrow
    	// whatever the orientation.
    	mIncreaseButton.putClientProperty("orientation", orientation);
        
        mIncreaseButton.setIcon(GuiBitmapMgr.getIcon("runtime-flavors-nav-arrow-right"));
 
    	return mIncreaseButton;
    }

    /**
     * Creates a decrease button to handle scrolling up.
     *
     * @param orientation INT representing the desired orientation
     * @return a <code>JButton</code> which scrolls up
     */
    protected JButton createDecreaseButton(int orientation)
    {
    	// If custom SAP scroll bar buttons are not set by an sub-component of this scrollbar
    	// do not do any complex handling and use the default button
    	if( mDecreaseButton == null )
    	  return super.createDecreaseButton( orientation );
    	
    	mDecreaseButton.putClientProperty("orientation", orientation);
      	// Always the left arrow, whatever the orientation.
      	mDecreaseButton.setIcon(GuiBitmapMgr.getIcon("runtime-flavors-nav-arrow-left"));
    	return mDecreaseButton;
    }

    
    protected BasicScrollBarUI.ArrowButtonListener createArrowButtonListener()
    {
        return new PersonasArrowButtonListener( );
    }
    public class PersonasArrowButtonListener extends NovaScrollBarUI.NovaArrowButtonListener
    {   
        public PersonasArrowButtonListener()
        {
            super();
        }
        public void mousePressed(MouseEvent e) 
        {
		    // Presses and releases from sources that are not buttons, or from disabled buttons,
		    // never reach the superclass listener.
		    if ( !(e.getSource() instanceof JButton) )
			    return;
		    
        	if ( !((JButton)e.getSource()).isEnabled() )
        		return;
        	
        	super.mousePressed( e );
        }
        
        public void mouseReleased(MouseEvent e) 
        {
    
		    if ( !(e.getSource() instanceof JButton) )
			    return;

        	if ( !((JButton)e.getSource()).isEnabled() )
        		return;
        	super.mouseReleased( e );
        }
        
    }
    

	public void mouseDragged(MouseEvent e) 
	{
		// A drag sets "suppressanimation" to FALSE, while unit scrolling clears it to null.
		if ( mAnimatedView != null )
		    mAnimatedView.putClientProperty("suppressanimation", Boolean.FALSE);
	}

	public void mouseMoved(MouseEvent e) 
	{
	}
	protected void scrollByUnit(int direction) {
	    if ( mAnimatedView != null )
	    	mAnimatedView.putClientProperty("suppressanimation", null);
		super.scrollByUnit( direction );
	}
	
	/**
	 * Public entry points for the protected scroll methods. This one goes through the override, so
	 * it also clears "suppressanimation".
	 */
	public void scrollByUnit2(int direction) {
	    scrollByUnit( direction );
    }
	
	public void scrollByBlock2(int direction ) {    	
	    scrollByBlock(direction);
    }
    protected void layoutHScrollbar(JScrollBar sb)
    {
        super.layoutHScrollbar( sb );
        // Custom placement applies only when both custom buttons are set. Both are placed at
        // (0,0) with the increase button's preferred size.
        if ( mIncreaseButton == null || mDecreaseButton == null )
            return;
        mIncreaseButton.setBounds( 0, 0, mIncreaseButton.getPreferredSize().width, mIncreaseButton.getPreferredSize().height  );
        mDecreaseButton.setBounds( 0, 0, mIncreaseButton.getPreferredSize().width, mIncreaseButton.getPreferredSize().height  );
    }
 
    /**
     * Left empty so the superclass button configuration is skipped.
     */
    protected void configureScrollButtons(JScrollBar sb){}


	/**
	 * The panel that receives the "suppressanimation" client property.
	 */
	public void setAnimatedView(JPanel mViewPanel) {
		mAnimatedView = mViewPanel;
	}


	
}
