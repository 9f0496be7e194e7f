package com.sap.components.controls.contextMenu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * SAP specific JMenuItem.
 * A class to hold additional functionality needed from SAP
 *
 * The only purpose of this class is the implementation of
 * SapMenuElement.
 *
 */
@Deprecated
public class Function
	extends JMenuItem
	implements SapMenuElement
{
    /** Version string */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/Function.java#2 $";


	/**
	 * The level, fCode, default flag, key and position are kept here only; JMenuItem does not use
	 * them.
	 */
	private int level;
	private String functionCode;
	private boolean defaultFunction;
	private char acceleratorKey;
	private int mFunctionPosition;


	/** 
	* getLevel
	* returns the level
	* 
	*/
	@Override
	public int getLevel()
	{
		return level;
	}
	
	/**
	* setLevel
	* stores the level
	*
	*/
	@Override
	public void setLevel( int newLevel)
	{
		level = newLevel;
	}
	
	@Override
	public void setFunctionCode( String newFunctionCode)
	{
		functionCode = newFunctionCode;
	}
	
	@Override
	public String getFunctionCode()
	{
		return functionCode;
	}
	

	/** 
	* setChecked
	* The Function does not support the checked state
	* Calling setChecked() result in an exception.
	* Thus the programmer must be aware that checkable Functions
	* are not used
	*
	*/
	@Override
	public void setChecked( boolean newChecked)
		throws NoValidPropertyException
	{
		// This class has no checked state; code that needs it must use FunctionChecked.
		throw new NoValidPropertyException( "checked");
	}
	
	/**
	* isChecked
	* Since the Function does not support the checked state
	* a exception is thrown
	*
	*/
	@Override
	public boolean isChecked()
		throws NoValidPropertyException
	{
		throw new NoValidPropertyException( "checked");
	}
	
	@Override
	public void setDefaultFunction( boolean newDefaultFunction)
	{
		defaultFunction = newDefaultFunction;
	}
	
	@Override
	public boolean isDefaultFunction()
	{
		return defaultFunction;
	}
	
	@Override
	public void setAcceleratorKey( char newAcceleratorKey)
	{
		// The raw key is stored and also registered as an Alt+key Swing accelerator, so pressing
		// Alt with that character triggers the item.
		acceleratorKey = newAcceleratorKey;
		// Build a KeyStroke out of the given char:
		// alt + key
		KeyStroke acc = KeyStroke.getKeyStroke( KeyEvent.getExtendedKeyCodeForChar( newAcceleratorKey),
								InputEvent.ALT_MASK);
		super.setAccelerator( acc);
	}
	
	
	@Override
	public char getAcceleratorKey()
	{
		return acceleratorKey;
	}

	/**
	* Returns the FunctionPosition, which was received from the Dataprovider
	*
	*/
	@Override
	public int getFunctionPosition() {		
		// The position is the 1-based function counter taken from the parse order of function
		// rows.
		return mFunctionPosition;
	}
	/**
	* see getFunctionPosition
	*
	*/
	@Override
	public void setFunctionPosition(int functionPosition) {
		mFunctionPosition = functionPosition;
	}
}
