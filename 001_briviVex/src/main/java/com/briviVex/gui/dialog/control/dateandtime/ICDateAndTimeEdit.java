package com.briviVex.gui.dialog.control.dateandtime;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*------------------------------------------------------------------------
 * Edit field for the ICDateAndTimeChoice.
 *-----------------------------------------------------------------------*/
public class ICDateAndTimeEdit 
	extends JTextField
{
	/******************************************************************
	 *	(static) Member.
	 ******************************************************************/
	/**
	 * Formatter for the date.
	 */
	protected static SimpleDateFormat dateFormatter = null;	

	/**
	 * One formatter is shared by every instance; the layout is fixed at 19 characters, with
	 * separators at positions 2, 5, 10, 13 and 16.
	 */
	static 
	{
		dateFormatter = 
			new SimpleDateFormat( "dd.MM.yyyy HH:mm:ss" );
	}

	/******************************************************************
	 *	Constructor.
	 ******************************************************************/
	/**
	 * Constructor.
	 *
	 * @param	date	initial date
	 */
	public ICDateAndTimeEdit( Date date )
	{
		super();		
		this.date = new Date();
		changeListener = new Vector();

		set( date );
	}

	/****************************************************************
	 * Operations.
	 ****************************************************************/
	/**
	 * Get date.
	 *
	 * @return		actual date
	 */
	public Date get()
	{
		return new Date( date.getTime() );
	}

	/**
	 * Set date.
	 *
	 * @param	date	new date
	 */
	public void set( Date date )
	{
		// Copies the time value rather than keeping the caller's Date object.
		this.date.setTime( date.getTime() );
		setText( dateFormatter.format( this.date ));
		
		// Every set fires a change event, including the one made from the constructor.
		fireChangeEvent( new ChangeEvent( this ));
	}

	/**
	 * Select the first digit in this field.
	 */
	public void selectAll()
	{
		if ( getText() == null || getText().length() <= 0 ) return;
		select( 0, 1 );
	}

	/**
	 * Register for change notification in this field.
	 *
	 * @param	listener		new change listener
	 */
	public void addChangeListener( ChangeListener listener )
	{
		changeListener.addElement( listener );
	}
	
	public void removeChangeListener( ChangeListener listener )
	{
		changeListener.removeElement( listener );
	}

	/****************************************************************
	 * Event processing.
	 ****************************************************************/
	/**
	 * Adjust selection for mouse navigation.
	 */
	protected void adjustSelection()
	{
		//
		// Get last position, selection start and end.
		//
		int iPos = getCaretPosition();
		int iStart = getSelectionStart();
		int iEnd = getSelectionEnd();

		//
		// Reduce selection to a single character.
		//
		if ( iPos == iStart )
		{
			// The selection is narrowed to one character on the side where the caret sits.
			iEnd = iStart + 1;
		}
		else
		{
			iStart = iEnd - 1;
		}
				
		select( iStart, iEnd );

		//
		// Select certain text if end / start reached.
		//
		if ( iPos == 2 && iStart == 2 && iEnd == 3 ||
			 iPos == 5 && iStart == 5 && iEnd == 6 ||
			 iPos == 10 && iStart == 10 && iEnd == 11 ||
			 iPos == 13 && iStart == 13 && iEnd == 14 ||
			 iPos == 16 && iStart == 16 && iEnd == 17 )
		{
			select( iPos - 1, iPos );
		}
		else
		if ( iPos == 3 && iStart == 2 && iEnd == 3 ||
			 iPos == 6 && iStart == 5 && iEnd == 6 ||
			 iPos == 11 && iStart == 10 && iEnd == 11 ||
			 iPos == 14 && iStart == 13 && iEnd == 14 ||
			 iPos == 17 && iStart == 16 && iEnd == 17 )
		{
			select( iPos, iPos + 1 );
		}
	}

	protected void fireChangeEvent( ChangeEvent event )
	{
		for ( int i = changeListener.size() - 1; i >= 0; i-- )
		{
			if ( changeListener.elementAt(i) instanceof ChangeListener )
			{
				((ChangeListener)changeListener.elementAt(i)).stateChanged( event );
			}
		}
	}
	
	/**
	 * Focus events.
	 * 
	 * @param event		a focus event
	 */
	protected void processFocusEvent( FocusEvent event )
	{
		super.processFocusEvent( event );

		//
		// Select first text in field if focus is gained.
		//
		if ( event.getID() == FocusEvent.FOCUS_GAINED ) select( 0, 1 );
	}

	/**
	 * Mouse motion events.
	 * 
	 * @param event		a mouse event
	 */
	protected void processMouseMotionEvent( MouseEvent event )
	{
		super.processMouseMotionEvent( event );

		//
		// Realize selection.
		//
		if ( hasFocus() ) adjustSelection();
	}

	/**
	 * Mouse events.
	 * 
	 * @param event		a mouse event
	 */
	protected void processMouseEvent( MouseEvent event )
	{
		super.processMouseEvent( event );

		//
		// Realize selection.
		//
		if ( hasFocus() ) adjustSelection();
	}

	/**
	 * Component key events.
	 * 
	 * @param event		a key event
	 */
	protected void processComponentKeyEvent( KeyEvent event )
	{
		//
		// Accept number input and arrow keys.
		//
		if ( event.getKeyChar() == '1' ||
			 event.getKeyChar() == '2' ||
			 event.getKeyChar() == '3' ||
			 event.getKeyChar() == '4' ||
			 event.getKeyChar() == '5' ||
			 event.getKeyChar() == '6' ||
			 event.getKeyChar() == '7' ||
			 event.getKeyChar() == '8' ||
			 event.getKeyChar() == '9' ||
			 event.getKeyChar() == '0' ||
			 event.getKeyCode() == KeyEvent.VK_LEFT ||
			 event.getKeyCode() == KeyEvent.VK_RIGHT )
		{
			//
			// Let JTextField process event and resolve
			// caret position.
			//
			super.processComponentKeyEvent( event );

			//
			// Only typed keys and arrow key releases are processed further; on release the
			// caret has already been moved by the arrow key press.
			//
			if ( event.getID() == KeyEvent.KEY_TYPED ||
				 event.getID() == KeyEvent.KEY_RELEASED &&
				 ( event.getKeyCode() == KeyEvent.VK_LEFT || event.getKeyCode() == KeyEvent.VK_RIGHT ) )
			{
				//
				// Caret position after event handling.
				//
				int iPos = getCaretPosition();
	
				//
				// Swap text position if on dot in date-string.
				//
				if ( iPos == 3 ||
					 iPos == 6 ||
					 iPos == 11 ||
					 iPos == 14 ||
					 iPos == 17 )
				{
					switch( event.getKeyCode() )
					{
						case KeyEvent.VK_LEFT : iPos--; break;
						default: iPos++; break;
					}
					setCaretPosition( iPos );
				}

				//
				// If it is not the arrow keys fill up actual
				// date string to whole length.
				//
				if ( event.getKeyCode() != KeyEvent.VK_LEFT &&
					 event.getKeyCode() != KeyEvent.VK_RIGHT )
				{
					// The text is padded from this template or cut to 19 characters, so a partial
					// entry still parses; the template only supplies the missing characters.
					String string = "01.01.1970 00:00:00";
					String text = getText();
					if ( text.length() > string.length() ) text = text.substring( 0, string.length() );
					if ( text.length() < string.length() ) text = text + string.substring( text.length(), string.length() );
					char[] chars = text.toCharArray();
				
					//
					// Insert dots in date and colons in time if
					// they where deleted.
					//
					if ( chars[2] != '.' ) chars[2] = '.';
					if ( chars[5] != '.' ) chars[5] = '.';
					if ( chars[10] != ' ' ) chars[10] = ' ';
					if ( chars[13] != ':' ) chars[13] = ':';
					if ( chars[16] != ':' ) chars[16] = ':';

					//
					// Setup date and fire a change event.
					//
					text = new String( chars );
					set( dateFormatter.parse( text, new ParsePosition( 0 )));
				}
				
				//
				// Select digit at caret position.
				//
				if ( iPos <= 0 ) select( 0, 1 );
				else if ( ( event.getKeyCode() == KeyEvent.VK_LEFT || event.getKeyCode() == KeyEvent.VK_RIGHT ) && iPos <= 19 ) select( iPos - 1, iPos );
				else if ( iPos <= 18 )
				{					
					// When the next character is a separator, the digit after it is selected
					// instead.
					if ( iPos + 1 == 3 ||
						 iPos + 1 == 6 ||
						 iPos + 1 == 11 ||
						 iPos + 1 == 14 ||
						 iPos + 1 == 17 )
						 select( iPos + 1, iPos + 2 );
					else select( iPos, iPos + 1 );
				}
				else if ( iPos == 19 ) select( iPos - 1, iPos );
			}
		}
	}

	/**
	 * Data.
	 */
	protected Date date = null;
	protected Vector changeListener = null;
}
