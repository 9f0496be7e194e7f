/*
 * Date and time picker made of a text field in the center with a date button west and a time
 * button east, each button toggling a popup below itself. actualDate holds the current value.
 * stateChanged copies into it from whichever of the text field and the two popups reported, writes
 * popup results back into the field and notifies this control's change listeners. Open popups are
 * registered with the property sheet.
 */
package com.briviVex.gui.dialog.control.dateandtime;

import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.text.format.ICTextFormatFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*------------------------------------------------------------------------
 * A control than can be used for date and time selection.
 *-----------------------------------------------------------------------*/
public class ICDateAndTimeChoice 
	extends JPanel
	implements ChangeListener
{
	/******************************************************************
	 *	Constructor.
	 ******************************************************************/
	/**
	 * Constructor.
	 *
	 * @param	sheet		property sheet the popup windows are registered at
	 * @param	facFormt	format factory for the date selection
	 */
	public ICDateAndTimeChoice( ICPropertySheet sheet, ICTextFormatFactory facFormt )
	{
		super();	
		this.sheet = sheet;

		// The initial value is midnight on 1 January 1900 in the default time zone; the date popup
		// and the text field both start from it.
		GregorianCalendar calendar = new GregorianCalendar( TimeZone.getDefault() );
		calendar.set( 1900, 0, 1, 0, 0, 0 );
		actualDate = calendar.getTime();

		//
		// Create subcontrols.
		//
		setLayout( new BorderLayout() );
		pnlDate = new ICDateSelect( facFormt, actualDate );
		pnlTime = new ICTimeSelect();
		butDate = new ICDateSelectButton();
		butTime = new ICTimeSelectButton();
		edtDateTime = new ICDateAndTimeEdit( actualDate );
		buttonListener = new ButtonListener( this );
		changeListener = new Vector();

		add( "West", butDate );
		add( "East", butTime );
		add( "Center", edtDateTime );

		// Listeners are attached only after the text field is built, so the change event its
		// constructor fires through set reaches nobody.
		pnlDate.addChangeListener( this );
		pnlTime.addChangeListener( this );
		edtDateTime.addChangeListener( this );
		butDate.addMouseListener( buttonListener );
		butTime.addMouseListener( buttonListener );
	}

	/****************************************************************
	 * Operations.
	 ****************************************************************/
	public long getMillis()
	{
		return actualDate.getTime();
	}

	/**
	 * The text field's set fires a change event back into stateChanged, which copies the same time
	 * into actualDate and notifies this control's listeners, so setMillis and setDate both notify.
	 */
	public void setMillis( long lMillis )
	{
		actualDate.setTime( lMillis );
		edtDateTime.set( actualDate );		
	}
	
	public Date getDate()
	{
		// Returns a new Date so callers cannot alter actualDate through it.
		return new Date( actualDate.getTime() );
	}

	public void setDate( Date date )
	{
		actualDate.setTime( date.getTime() );
		edtDateTime.set( actualDate );
	}

	/**
	 * Set font of this control.
	 *
	 * @param	font	the font
	 */
	public void setFont( Font font )
	{
		super.setFont( font );
		// The null check covers calls made while the JPanel constructor is still running, before
		// edtDateTime is assigned.
		if ( edtDateTime != null ) edtDateTime.setFont( font );
	}

	/**
	 * Selects the first digit in child edit field.
	 */
	public void selectAll()
	{
		// The text field's selectAll selects only its first character.
		edtDateTime.selectAll();
	}

	/**
	 * Passes the focus to the edit field.
	 */
	public void requestFocus()
	{
		edtDateTime.requestFocus();
	}

	public void addChangeListener( ChangeListener listener )
	{
		changeListener.addElement( listener );
	}
	
	public void removeChangeListener( ChangeListener listener )
	{
		changeListener.removeElement( listener );
	}

	/****************************************************************
	 * Button events.
	 ****************************************************************/
	/**
	 * Show selection for date.
	 *
	 * @param	component		component for layout
	 */
	protected void showSelectDate( Component component )
	{
		//
		// Close other select boxes.
		//
		if ( pnlTime.isVisible() ) pnlTime.setVisible( false );
		// Pressing the date button while its popup is open only closes it, so the button toggles
		// the popup.
		if ( pnlDate.isVisible() ) { pnlDate.setVisible( false ); return; }
		//
		// Calculate and convert position for layout.
		//
		Point location = butDate.getLocation();
		// The button location is relative to this panel; going through screen coordinates moves it
		// into the target's space. ButtonListener passes the button itself as the target, so the
		// point becomes (0, 0) and the popup opens right below the button.
		SwingUtilities.convertPointToScreen( location, this );
		SwingUtilities.convertPointFromScreen( location, component );
		//
		// Show it.
		//
		pnlDate.set( actualDate );
		pnlDate.show( component, location.x, location.y+butDate.getSize().height );
		// Only one popup stays registered with the sheet at a time.
		sheet.registerPopupWindow( pnlDate );
		sheet.unregisterPopupWindow( pnlTime );
	}

	/**
	 * Show selection for time.
	 *
	 * @param	component		component for layout
	 */
	protected void showSelectTime( Component component )
	{
		//
		// Close other select boxes.
		//
		if ( pnlDate.isVisible() ) pnlDate.setVisible( false );
		if ( pnlTime.isVisible() ) { pnlTime.setVisible( false ); return; }
		//
		// Calculate and convert position for layout.
		//
		Point location = butTime.getLocation();
		SwingUtilities.convertPointToScreen( location, this );
		SwingUtilities.convertPointFromScreen( location, component );
		//
		// Show it.
		//
		pnlTime.set( actualDate );
		pnlTime.show( component, location.x, location.y+butTime.getSize().height );
		sheet.unregisterPopupWindow( pnlDate );
		sheet.registerPopupWindow( pnlTime );
	}

	protected void fireChangeEvent( ChangeEvent event )
	{
		// Walking from the end means a listener that removes itself during the callback does not
		// shift the entries still to be visited. Elements that are not ChangeListeners are
		// skipped.
		for ( int i = changeListener.size() - 1; i >= 0; i-- )
		{
			if ( changeListener.elementAt(i) instanceof ChangeListener )
			{
				((ChangeListener)changeListener.elementAt(i)).stateChanged( event );
			}
		}
	}
	
	public void stateChanged( ChangeEvent event )
	{
		if ( event.getSource() == edtDateTime )
		{
			actualDate.setTime( edtDateTime.get().getTime() );
			fireChangeEvent( new ChangeEvent( this ) );
		}
		// A popup choice is also written into the text field, and the popup is then unregistered
		// from the sheet.
		if ( event.getSource() == pnlDate )
		{
			actualDate.setTime( pnlDate.get().getTime() );
			edtDateTime.set( actualDate );
			sheet.unregisterPopupWindow( pnlDate );
			fireChangeEvent( new ChangeEvent( this ) );
		}
		if ( event.getSource() == pnlTime )
		{
			actualDate.setTime( pnlTime.get().getTime() );
			edtDateTime.set( actualDate );
			sheet.unregisterPopupWindow( pnlTime );
			fireChangeEvent( new ChangeEvent( this ) );
		}
	}

	/**
	 * Listener for the buttons.
	 */
	private class ButtonListener
		extends MouseAdapter
	{
		ICDateAndTimeChoice choice = null;

		ButtonListener( ICDateAndTimeChoice choice )
		{
			this.choice = choice; 
		}

		public void mousePressed( MouseEvent event )
		{
			// isEnabled here is the enclosing control's, because MouseAdapter has none, so a
			// disabled control ignores both buttons.
			if ( !isEnabled() ) return;

			//
			// Decide which button was pushed and select
			// corresponding select box..
			//
			if ( event.getSource() == butDate ) showSelectDate( event.getComponent() );
			if ( event.getSource() == butTime ) showSelectTime( event.getComponent() );
		}
	}
	
	/**
	 * Data.
	 */
	protected Date actualDate = null;
	protected ICPropertySheet sheet = null;
	protected ICDateSelect pnlDate = null;
	protected ICTimeSelect pnlTime = null;
	protected ICDateSelectButton butDate = null;
	protected ICTimeSelectButton butTime = null;
	protected ICDateAndTimeEdit edtDateTime = null;
	protected ButtonListener buttonListener = null;
	protected Vector changeListener = null;
}
