package com.sap.components.controls.contextMenu;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

/**
 * SAP specific JCheckBoxMenuItem.
 * A class to hold additional functionality needed from SAP
 *
 * The only purpose of this class is the implementation of SapMenuElement
 *
 */
@Deprecated
public class FunctionChecked
	extends JCheckBoxMenuItem
	implements SapMenuElement
{
    /** Version string */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/FunctionChecked.java#2 $";


	private int level;
	private String functionCode;
	private boolean defaultFunction;
	private char acceleratorKey;
	private int mFunctionPosition;


	/**
	 * New instances start checked, unlike the JCheckBoxMenuItem default of unchecked.
	 */
	public FunctionChecked()
	{
		// we always start with state=checked
		super.setState( true);
	}


	@Override
	public int getLevel()
	{
		return level;
	}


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


	@Override
	public void setChecked( boolean newChecked)
	{
		// The checked state is held only in the Swing state, not in a separate field.
		super.setState( newChecked);
	}


	@Override
	public boolean isChecked()
	{
		return super.getState();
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
		// As in Function, the key is registered as an Alt+key accelerator.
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
	* see Function
	*/
	@Override
	public int getFunctionPosition() {		
		return mFunctionPosition;
	}
	/**
	* see Function
	*
	*/
	@Override
	public void setFunctionPosition(int functionPosition) {
		mFunctionPosition = functionPosition;
	}
}
