package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiDynamicRendererI;
import com.sap.platin.r3.control.sapawt.SAPTextEditComponent;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiTextEditI;
import com.sap.platin.trace.T;

import java.awt.Component;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Control for handling multiline edit boxes.
 */
public class GuiTextEdit extends GuiMultiLineComponent implements GuiDynamicRendererI
{
	// Revision string
	public static final String __perforceId = "$" + "Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTextEdit.java#30 $";
	////////////////////////////////////////////////////////////////////////////////
	//
	// Member Variables
	//
	/**
	 * Max length set for this control. A max length defined by the Personas
	 * delegate takes precedence.
	 */
	private Integer mMaxLength; //

	// Listener that copies text changes of the editor into this control.
	private GuiTextEditDocumentListener mDocumentListener;

	////////////////////////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	public GuiTextEdit()
	{
		super();
		if (T.race("GTE"))
		{
			T.race("GTE", "new " + getClass().getName());
		}
		// Lets the base class keep the Personas delegate between calls instead of looking it up
		// each time.
		mCacheDelegate = true;
	}

	@Override
	public Class<?> getRendererClass(int rendererClassType)
	{
		return SAPTextEditComponent.class;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Return the delegate
	 * @return PersonasGuiTextEditI
	 */
	protected PersonasGuiTextEditI getPersonasDelegate()
	{
		return (PersonasGuiTextEditI) super.getPersonasDelegate();
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Setup up/transfer old textfield contents to the new textfield object. We also have to
	 * access the underlying TextField object and copy properties. The normal textfield does
	 * not have access to anything but the mText property. The real Object is created to
	 * perform validation tests during editing.
	 * @param   c   the AWT component to set up
	 */
	protected void setupComponentImpl(final Component c)
	{
		if (c == null) return;
		
		super.setupComponentImpl (c);

		SAPTextEditComponent tf = (SAPTextEditComponent) c;

		//Multiline has scroll bar as default
		tf.setScrollBarPolicy(true);

		// Zero when no max length was set and the delegate has none; the delegate's value wins
		// over setMaxLength.
		int maxLen = getPersonasMaxLength();

		tf.setMaxLength(maxLen);

		PersonasGuiTextEditI persDelegate = getPersonasDelegate();
		if (persDelegate != null)
		{
			// The delegate's own max length is already in maxLen from getPersonasMaxLength, so
			// this block changes nothing.
			if (persDelegate.getMaxLength() != null)
			{
			}
		}
	}

	public void setupFromEditor(Component editor)
	{
		if (editor == null) return;
		// Read-only controls never copy the editor's text back, so display-only content cannot
		// overwrite the stored text.
		if (!isChangeable()) return;
		
		SAPTextEditComponent tf = (SAPTextEditComponent) editor;		
		String text = tf.getText();
		
		// Routed through setPersonasText so the delegate, when present, becomes the holder of the
		// edited text.
		setPersonasText(text);
	}

	// The component is only updated once the Personas proxy is initialized.
	public void endComponentUpdate()
	{
		// If we are a "new" control and we haven't been addressed from Personas, show nothing.
		if (isPersonasProxyInitialized())
		{
			// Until the Personas proxy is initialized the update is dropped, so a new, unaddressed
			// control shows nothing.
			super.endComponentUpdate();
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	// Getters/Setters

	// Query the current max length
	public int getPersonasMaxLength()
	{
		// Initialize return value with stored value
		Integer maxlen = mMaxLength == null ? 0 : mMaxLength.intValue();

		// If we have been addressed, we must see if we are a Personas component and
		// overwrite
		PersonasGuiTextEditI pd = getPersonasDelegate();
		if (pd != null)
		{
			if (pd.getMaxLength() != null)
			{
				// A non-null delegate value replaces the stored one even when it is zero.
				maxlen = (pd.getMaxLength());
			}
		}
		return maxlen;
	}

	// Set max length
	public void setMaxLength(int _maxLength)
	{
		mMaxLength = _maxLength;
	}

	/**
	 * Returns the text from the personas delegate or from the peer component
	 *
	 * @return  just what the head line says
	 */
	public String getPersonasText()
	{
		String retVal = getText();
		PersonasGuiTextEditI pd = getPersonasDelegate();
		// only when the component is "newControl" the delegate should answer
		// for the text. Otherwise, there could be two data sources, the delegate
		// and the component itself. that can happen if the component is not
		// addressed from personas code, but is filled with data via the normal
		// GuiTextComponent functions.
		if (isPersonasNewControl() || !isAWTInit())
		{
			if (pd != null && pd.getText() != null)
			{
				retVal = pd.getText();
			}
		}
		return retVal;
	}

	public void setPersonasText(String text)
	{
		// Guitextcomponent does not sync AWT and Personas attributes
		// so we need to catch the setText to keep both attributes (this
		// func and the Personas equivalent), as well as the AWT object 
		// up to date. Personas has a handy check for it that we employ here.
		if (getPersonasDelegate() != null)
		{
			// With a delegate the text goes only to it; the base class setter is not called on
			// this path.
			getPersonasDelegate().setText (text);
		}
		else
		{
			// If we have no delegate, simply pass it up.
			super.setPersonasText (text);
		}
	}

	/**
	 * Return the tooltip from the delegate. Will return the
	 * tooltip in the R/3 style if no delegate is available.
	 * 
	 * @return Tooltip()
	 */
	public String getPersonasTooltip()
	{
		String tooltip = getTooltip();
		if (getPersonasDelegate() != null)
		{
			String persTooltip = getPersonasDelegate().getTooltip();
			// A null delegate tooltip keeps the R/3 tooltip rather than clearing it.
			if (persTooltip != null) tooltip = persTooltip;
		}
		return tooltip;
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the horizontal alignment for this text field.
	 *
	 * @return  the delegate's alignment, LEFT if there is no delegate
	 */
	public PersonasEnum_horizontalAlign getHorizontalAlign()
	{
		if (getPersonasDelegate() != null)
		{
			return getPersonasDelegate().getHorizontalAlign();
		}
		else
		{
			// LEFT is the fallback only when there is no delegate; a delegate that returns null
			// passes null through.
			return PersonasEnum_horizontalAlign.LEFT;
		}
	}

	public void attachListeners(Component component)
	{
		// install the document listener before calling super
		if (delegate() != null)
		{
			// One listener instance is reused across attach calls so detach can remove the same
			// object.
			if (mDocumentListener == null)
			{
				mDocumentListener = new GuiTextEditDocumentListener(this);
			}
			// Added before super.attachListeners so the listener is in place before the base class
			// wires its own listeners.
			delegate().addDocumentListener(mDocumentListener);
		}

		super.attachListeners(component);
	}

	public void detachListeners(Component component)
	{
		// The base listeners go first, the reverse of the attach order.
		super.detachListeners(component);

		if (delegate() != null)
		{
			if (mDocumentListener != null)
			{
				delegate().removeDocumentListener(mDocumentListener);
			}
		}
		// Cleared even without a delegate, so the next attach creates a fresh listener.
		mDocumentListener = null;
	}

	// Inner class to handle the document listener events
	static class GuiTextEditDocumentListener implements DocumentListener
	{
		/**
		 * Holds a strong reference to the control until detachListeners drops the listener.
		 */
		GuiTextEdit mComponent = null;

		public GuiTextEditDocumentListener(GuiTextEdit comp)
		{
			mComponent = comp;
		}

		public void insertUpdate(DocumentEvent e)
		{
			// Every insert, remove or attribute change copies the whole editor text back, not only
			// the changed range.
			mComponent.setupFromEditor();
		}

		public void removeUpdate(DocumentEvent e)
		{
			mComponent.setupFromEditor();
		}

		public void changedUpdate(DocumentEvent e)
		{
			mComponent.setupFromEditor();
		}
	}
}
