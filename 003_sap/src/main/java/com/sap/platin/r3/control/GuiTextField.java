package com.sap.platin.r3.control;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.history.HistoryComponentI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.api.GuiTextFieldAutoI;
import com.sap.platin.r3.api.GuiTextFieldProxyI;
import com.sap.platin.r3.api.GuiVComponentImplInfo;
import com.sap.platin.r3.api.GuiVComponentProxyI;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.r3.dragdrop.GuiDragRelateMgr;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.PersonasGuiComboBoxI;
import com.sap.platin.r3.personas.api.PersonasGuiTextFieldI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnChangeEvent;
import com.sap.platin.r3.personas.util.PersonasComboBoxValue;
import com.sap.platin.r3.personas.util.PersonasF4HelpHash;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * This is the peer class of the GuiTextField class. It is responible for the GUI representation
 * when colors, fonts... changes for example.
 * Personas: onchange, f4, clickable, required, numerical
 */
public class GuiTextField extends GuiTextComponent implements GuiTextFieldAutoI, GuiTextFieldProxyI, PersonasScriptCallbackI
{
	// Revision string
	public static final String __PerforceId1 = "$" + "Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTextField.java#51 $";

	////////////////////////////////////////////////////////////////////////////////

	private boolean mIsOutputField = false;
	/**
	 * True only while this field is registered with the drag and relate manager; gates the icon
	 * hit tests for mouse events.
	 */
	private boolean mHasDragRelateData = false;
	private boolean mValueForHistory = false;
	private boolean mHistoryEnabled = false;
	private String mDragRelateURL = null;

	private GuiTextComponent.GuiTextComponentDocumentListener mGuiDocumentListener = null;

	/**
	 * Text at the last sync point; handleOnChange compares against it to decide whether the
	 * onChange script fires.
	 */
	private String mOldOnChangeText = null;

	////////////////////////////////////////////////////////////////////////////////

	public void attachListeners(Component component)
	{
		super.attachListeners(component);

		// Listen for mouse move events to atach a different cursor if the
		// mouse is over the drag and relate button
		component.addMouseMotionListener(this);

		// install document and input checking listeners
		if (component instanceof SAPTextFieldI)
		{
			SAPTextFieldI tf = (SAPTextFieldI) component;

			// A new listener is made on each attach; detachListeners cleans up and nulls it, so
			// attach and detach must be paired.
			mGuiDocumentListener =
				new GuiTextComponentDocumentListener(
					this,
					component);


			// Install the document and input checking listeners in the textfield
			tf.addGuiDocumentListener(mGuiDocumentListener);
		}
		else
		{
			T.raceError(
				"GuiTextComponent.attachListeners(): Component "
					+ component.getClass().getName()
					+ " was not of type SAPTextFieldI");
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	public void detachListeners(Component component)
	{
		super.detachListeners(component);

		component.removeMouseMotionListener(this);

		if (component instanceof SAPTextFieldI)
		{
			SAPTextFieldI tf = (SAPTextFieldI) component;

			// cleanup method must be invoked to avoid memory leakage
			mGuiDocumentListener.cleanup();
			tf.removeGuiDocumentListener(mGuiDocumentListener);
			mGuiDocumentListener = null;
		}
		else
		{
			T.raceError(
				"GuiTextComponent.detachListeners(): Component "
					+ component.getClass().getName()
					+ " was not of type SAPTextFieldI");
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	protected void setUncheckedText(SAPTextFieldI c, String text)
	{
		c.setUncheckedText(text);
	}

	/**
	* Setup up/transfer old textfield contents to the new textfield object. We also have to
	* access the underlying TextField object and copy properties. The normal textfield does
	* not have access to anything but the mText property. The real Object is created to
	* perform validation tests during editing.
	*/
	protected void setupComponentImpl(final Component c)
	{
		if (c == null) return;

		final SAPTextFieldI tf = (SAPTextFieldI) c;
		super.setupComponentImpl (c);

		// Remember the current text to detect changes for the Personas onChange event
		mOldOnChangeText = getPersonasText();

		// Several properties from Personas
		if (tf.isNumerical() != isPersonasNumerical())
		{
			// Set only on change, avoiding a needless property update on the component.
			tf.setNumerical(isPersonasNumerical());
		}

		// Drag and relate
		setupDragAndRelate(tf);
		tf.setHistoryName(getHistoryKey());

		// Only display the F4 button if the Personas delegate defines an onF4 handler
		boolean f4 = false;
		PersonasGuiTextFieldI pd = getPersonasTextFieldDelegate();
		if (pd != null)
		{
			if (pd.getOnF4() != null) f4 = true;
		}
		// F4 mode follows whether this is a new Personas control, while the button itself needs an
		// onF4 handler.
		tf.setPersonasF4Mode(isPersonasNewControl());
		tf.hasF4Button(f4);
	}

	protected boolean isPersonasshowF4Button()
	{
		return isPersonasNewControl();
	}

	/**
	 * Field is numerical?
	 */
	public boolean isPersonasNumerical()
	{
		boolean numerical = isNumerical();
		if (!numerical)
		{
			PersonasGuiTextFieldI pd = getPersonasTextFieldDelegate();
			if (pd != null)
			{
				if (pd.isNumerical() != null) numerical = pd.isNumerical();
			}
		}
		return numerical;
	}

	////////////////////////////////////////////////////////////////////////////////

	// The component is only updated once the Personas proxy is initialized.
	public void endComponentUpdate()
	{
		if (isPersonasProxyInitialized())
		{
			super.endComponentUpdate();

			// Check if we have history data for this input in the parentinfo.
			GuiParentInfo parentInfo = getParentInfo();
			if (parentInfo != null)
			{
				// History entries are written only after the base update, so the text recorded is
				// the updated one.
				if (isValueForHistory())
				{
					GuiSessionRootI sessionRoot = getParentInfo().getSessionRoot();
					if (sessionRoot != null && canWriteHistory(mAWTComponent))
					{
						HistoryControl.addEntry(sessionRoot.getId(), getHistoryKey(), getId(), getText(), false);
					}
				}
				if (HistoryManager.isHistoryManagerActive())
				{
					// If history is active for this field, rewrite it with the Personas setting.
					String MD5Key = GuiUtilities.getMd5HexString(getName());
					if (HistoryManager.isHistoryActive(MD5Key))
					{
						// Only fields whose history is already active are rewritten; inactive ones
						// stay inactive regardless of Personas.
						HistoryManager.setHistoryActive(MD5Key, !isPersonasHistoryDisabled());
					}
				}
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Setup properties that correspond to properties of the R/3 control - the
	 * output field mode and the required flag.
	 *
	 * @param   tf   SAPTextFieldI
	 */
	protected void setupR3Flags(SAPTextFieldI tf)
	{
		// setup textfield data
		tf.setOutputField(isOutputField() ? 2 : 1);
		boolean required = isRequired();
		
		// overwrite with the delegate (the proxy) data
		PersonasBasicComponentI bpd = getBasicPersonasDelegate();
		PersonasGuiTextFieldI pd = null;
		if (bpd instanceof PersonasGuiTextFieldI)
		{
			pd = (PersonasGuiTextFieldI) bpd;
			// The delegate's "recommended" flag overrides the R/3 required flag when it is
			// non-null.
			if (pd.isRecommended() != null) required = pd.isRecommended().booleanValue();
		}

		if (tf.isRequired() != required) {
			tf.setRequired(required);
		}

		super.setupR3Flags (tf);
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Setup Drag and relate information with icons
	 */
	protected void setupDragAndRelate(SAPTextFieldI c)
	{
		if (c == null) return;
		if (mParentInfo == null) return;

		GuiDragRelateMgr drm = ((GuiParentInfo) mParentInfo).getSessionRoot().getDragRelateManager();

		if (drm != null)
		{
			// Unregistered first so each setup starts from a clean registration, whichever branch
			// follows.
			drm.unregisterDragRelateComponent(this);

			if (mName != null
                && (mName != null && !"".equals(mName.trim()))
                && ((mDragRelateURL != null && mDragRelateURL.length() > 0)
					|| (drm.hasDragRelateData(mName))))
			{
				// An empty changeable field has nothing to drag, so it shows the visualization but
				// is marked as an invalid source and not registered.
				if (isChangeable()
					&& ((getText() == null) || "".equals(getText().trim())))
				{
					// If the field is changeable and there is no text in here,
					// show that there EXISTS (at least) an context menu
					c.setDragRelateVisualization(true);
					c.setInvalidatedDragSource(true);
					mHasDragRelateData = false;
				}
				else
				{
					drm.registerDragRelateComponent(
						this,
						(Component) c,
						mDragRelateURL,
						getText(),
						isInTable());
					c.setDragRelateVisualization(true);
					mHasDragRelateData = true;
				}
			}
			else
			{
				drm.unregisterDragRelateComponent(this);
				c.setDragRelateVisualization(false);
				mHasDragRelateData = false;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Invoked when a key has been released
	 * @see javax.swing.event.KeyListener#keyReleased
	 */
	public void keyReleased(KeyEvent e)
	{
		super.keyReleased(e);

		// Typing that changes the text away from the stored value invalidates the drag source
		// until the next setup.
		if (delegate() != null
		&& !delegate().getText().equals(getTextValue()))
		{
			// Source is invalidated....Remove link
			GuiDragRelateMgr drm = ((GuiParentInfo) mParentInfo).getSessionRoot().getDragRelateManager();
			if (drm != null)
			{
				drm.unregisterDragRelateComponent(this);
				delegate().setInvalidatedDragSource(true);
				mHasDragRelateData = false;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	public void focusLost(FocusEvent e)
	{
		super.focusLost(e);
		// Only a permanent focus loss triggers the Personas onChange handling
		if (e == null || !e.isTemporary())
		{
			handleOnChange();
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	public boolean handleOnChange()
	{
		if (isAWTInit())
		{
			// The onChange event fires only when the text differs from the baseline and an
			// onChange script is set.
			if (!getPersonasText().equals(mOldOnChangeText) && getPersonasDelegate() != null)
			{
				if (getPersonasTextFieldDelegate().getOnChange() != null)
				{
					// Init the GuiLocalPersonasOnChangeEvent
					String scriptId = getPersonasTextFieldDelegate().getOnChange();
					GuiLocalPersonasOnChangeEvent event = new GuiLocalPersonasOnChangeEvent(this, scriptId, getScriptingID(), null);
					event.addEventParam("oldValue", mOldOnChangeText);
					event.addEventParam("newValue", getPersonasText());
					// Returning true here does not reset the baseline; scriptCallback does that
					// once the script has run.
					getParentContainer().guiEventOccurred(event);
					return true;
				}
			}
		}
		return false;
	}

	public void scriptCallback(Object context, String result) {
		// Resets the baseline so the same value does not fire onChange again.
		mOldOnChangeText = getPersonasText();
	}

	////////////////////////////////////////////////////////////////////////////////

	public void cleanUp()
	{
		if (mParentInfo != null)
		{
			GuiDragRelateMgr drm = ((GuiParentInfo) mParentInfo).getSessionRoot().getDragRelateManager();

			if (drm != null)
			{
				drm.unregisterDragRelateComponent(this);
			}
		}

		if (mAWTComponent instanceof JComponent)
		{
			((JComponent)mAWTComponent).putClientProperty("update", Boolean.FALSE);
		}

		if (mAWTComponent != null &&
			mAWTComponent instanceof HistoryComponentI)
		{
			((HistoryComponentI)mAWTComponent).setHistoryName(null);
		}
		mOldOnChangeText = null;
		super.cleanUp();
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Invoked when the mouse enters the component
	 * @see java.awt.event.MouseListener#mouseEntered
	 */
	public void mouseEntered(MouseEvent e)
	{
		// Set different cursor if the user is hovering over the drag and relate icon
		if (getSAPTextField() != null && mHasDragRelateData)
		{
			Rectangle bounds = ((Component) getSAPTextField()).getBounds();

			// The x-Position of the icon is always the boundaries.width of the
			// Drag and relate. We react on the event within the last 3 pixels
			// of the boundaries
			if (e.getX() >= bounds.width - 3
				&& e.getX() <= bounds.width
				&& e.getY() >= 0
				&& e.getY() <= bounds.height)
			{
				((Component) getSAPTextField()).setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
			else
			{
				((Component) getSAPTextField()).setCursor(new Cursor(Cursor.TEXT_CURSOR));
			}
		}
		super.mouseEntered(e);
	}

	public boolean showHandCursor() {
		return isPersonasClickable() && isOutputField();
	}

	/**
	 * Invoked when the mouse had been moved
	 * @see java.awt.event.MouseMotionListener#mouseMoved
	 */
	public void mouseMoved(MouseEvent e)
	{
		// Set different cursor if the user is hovering over the drag and relate icon
		if (getSAPTextField() != null
			&& mHasDragRelateData)
		{
			Rectangle bounds = ((Component) getSAPTextField()).getBounds();

			// The x-Position of the icon is always the boundaries.width of the
			// Drag and relate. We react on the event within the last 3 pixels
			// of the boundaries
			if (e.getX() >= bounds.width-3
				&& e.getX() <= bounds.width
				&& e.getY() >= 0
				&& e.getY() <= bounds.height)
			{

				((Component) getSAPTextField()).setCursor(new Cursor(Cursor.HAND_CURSOR));

			}
			else
			{
				((Component) getSAPTextField()).setCursor(new Cursor(Cursor.TEXT_CURSOR));
			}
		}

		super.mouseMoved(e);
	}

	/**
	 * Decides whether a mouse click fires the F2 key: a single click on a
	 * clickable output field or any double click.
	 */
	protected boolean fireF2Key(MouseEvent e) {
		// A single click fires only on clickable output fields; a double click always fires.
		boolean fire = e.getClickCount() == 1 && isPersonasClickable() && isOutputField();
		fire |= e.getClickCount() == 2;
		return fire;
	}

	/**
	 * Invoked when the mouse has been exited
	 * @see java.awt.event.MouseListener#mouseExited
	 */
	public void mouseExited(MouseEvent e)
	{
		// Set back cursor if the user has left hovering over the drag and relate icon
		if (getSAPTextField() != null)
		{
			((Component) getSAPTextField()).setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}

		super.mouseExited(e);
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Invoked when the mouse has been clicked
	 * @see java.awt.event.MouseListener#mouseClicked
	 */
	public void mouseClicked(MouseEvent e)
	{
		// React on the event within the last 3 pixels of the boundaries
		if (getSAPTextField() != null
			&& e.getClickCount() == 1
			&& mHasDragRelateData)
		{
			Rectangle bounds = ((Component) getSAPTextField()).getBounds();

			// The x-Position of the icon is always the boundaries. Width of the
			// Drag and relate.
			if (e.getX() >= bounds.width-3
				&& e.getX() <= bounds.width
				&& e.getY() >= 0
				&& e.getY() <= bounds.height)
            {
				GuiDragRelateMgr drm = ((GuiParentInfo) mParentInfo).getSessionRoot().getDragRelateManager();
                // drm is not null checked here, unlike the other uses of the manager.
                drm.fireActionEvent(mName, getText(), isInTable());
            }
        }

        super.mouseClicked(e);
    }  // method

    ////////////////////////////////////////////////////////////////////////////////

	/**
	 * Is this field an outputfield
	 * @return boolean
	 */
	public boolean isOutputField()
	{
		return mIsOutputField;
	}

	/**
	 * Is this field an outputfield
	 */
	public void setOutputField(boolean value)
	{
		mIsOutputField = value;
		// Changing output mode re-runs setup so the component picks up the new flag.
		setupComponent();
	}

	/**
	 * Sets the drag and relate URL
	 */
	public void setDragAndRelateURL(String url)
	{
		mDragRelateURL = url;
	}

	/**
	 * Query the DragAndRelate url
	 */
	public String getDragAndRelateURL()
	{
		return mDragRelateURL;
	}

	public boolean hasDragRelateData()
	{
		return mHasDragRelateData;
	}

	/**
	 *  Set the Boolean value if this textfield shall be fed with History
	 */
	public void setValueForHistory(boolean value)
	{
		mValueForHistory = value;
	}

	/**
	 * Query if the user enable to fill
	 * the history-component with the input
	 * of this textfield
	 * @return value
	 */
	public boolean isValueForHistory()
	{
		return mValueForHistory;
	}

	/**
	 * Set the Boolean value if this textfield shall be offered with History
	 */
	public void setHistoryEnabled(boolean value)
	{
		mHistoryEnabled = value;
	}

	/**
	 * Query if the value of this
	 * textfield is offered in History menu
	 * @return value
	 */
	public boolean isHistoryEnabled()
	{
		return mHistoryEnabled;
	}

	/**
	 * Decide if history is disabled, but also involve Personas to set this.
	 * @return history is disabled or not
	 */
	public boolean isPersonasHistoryDisabled()
	{
		boolean disabled = isHistoryDisabled();
		PersonasGuiTextFieldI pd = getPersonasTextFieldDelegate();
		if (pd != null)
		{
			if (pd.isHistoryDisabled() != null) disabled = pd.isHistoryDisabled().booleanValue();
		}
		return disabled;
	}

	////////////////////////////////////////////////////////////////////////////////

	protected void requestAWTFocus(boolean defaultFocus)
	{
		super.requestAWTFocus(defaultFocus);
		// auto select text if desired
		if (delegate() != null)
		{
			// auto select so a single letter replaces the current text.
			delegate().autoSelect(true);
		}
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Calc layout of the control
	 * @param	rect Control bounds in  html mode - otherwise unit pixel.
	 */
	public GuiRectangle calcLayout(GuiRectangle rect)
	{
		// If metrics are not convertible we must wait for a new GuiRectangle
		if (!getSessionMetric().isConvertible(rect.getMetric())) return rect;
		
		GuiRectangle bounds = super.calcLayout(rect);

		// for components in tables we can return the unchaged rectangle.
		if (!isInList())
		{
			// Do this for an output field only whose width covers the maximum length.
			if (this.isOutputField() && (getGuiBounds().width >= getPersonasMaxLength()))
			{
				// compute width for icons and border
				int iconWidth = (getIcon() != null) ? getIcon().getIconWidth() : 0;
				int iconGap = 0;
				Insets insets = getInsets();
				int insetWidth = 0;
				if (insets != null)
				{
					insetWidth = insets.left + insets.right;
				}
				if(mAWTComponent != null)
				{
					iconGap = ((SAPTextFieldI)mAWTComponent).getSapIconGap();
				}
					
				// compute width for text in defined font
				FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(FontInfo.getFont(mFont));
				// Alignment 1 trims trailing blanks, otherwise leading blanks, before measuring.
				int textWidth=(getAlignment() == 1)?
    				SwingUtilities.computeStringWidth(fm, this.trimRight(this.getTextValue())):
    				SwingUtilities.computeStringWidth(fm, this.trimLeft(this.getTextValue()));

				// compute the new width for a transfer to the bounds
				int newBoundsWidth = 3+iconGap+insetWidth+textWidth+iconWidth;
				// if it is bigger than the curent calculated width, add 3 characters
				if (newBoundsWidth > bounds.width) {
					// When the text is wider than the layout, three character widths are added
					// from the session metric.
					int additionalWidth = getSessionMetric().convertWidth(1, GuiMetric.DYNPRO, GuiMetric.PIXEL);
					bounds.width += additionalWidth;
				}
				// Limit the width to the calculated newBoundsWidth
				if (getAlignment() == 1)
				{
					// For alignment 1 the width is then capped at the measured width, so it can
					// shrink below the layout width.
					bounds.width = Math.min(bounds.width, newBoundsWidth);
				}
			}
			
			// Add one pixel for field seperation
			bounds.width += 1;
		}
		
		return bounds;
	}

	////////////////////////////////////////////////////////////////////////////////

	/**
	 * For debugging and regression tests. Generate a GuiCollection that contains
	 * the curent state of the control.
	 * @param   part         optional subcomponets specifaction
	 * @return  GuiCollection
	 */
	public GuiCollection dumpState(String part)
	{
		GuiControlState state = new GuiControlState();

		// Add entries
		state.addEntry("GPR", "changeable", new Boolean(isChangeable()));
		state.addEntry("GPR", "text", getText()
			);

		return (GuiCollection) state.getState();
	}

	////////////////////////////////////////////////////////////////////////////////
	//PERSONAS methods
	////////////////////////////////////////////////////////////////////////////////

	public void keyPressed(KeyEvent e)
	{
		// F4 is consumed if Personas handles the F4 help.
		if (e.getKeyCode() == KeyEvent.VK_F4 && showF4Help())
		{
			e.consume();
		}

		// Forward all to default behaviour
		super.keyPressed(e);
	}

	public void pressF4()
	{
		if (getSessionRoot().getPersonasManager().isPersonasActive())
		{
			// If we are a Personas component, we must make sure to connect with the host.
			if (isPersonasProxy()) {
				// Forcing the proxy update before sending F4 makes the host see the current
				// Personas state.
				proxyForceUpdate();
			}
		}
		registerFocussedComponent();
		// 115 is the key code of F4 (VK_F4).
		sendVKey(115);
	}

	/**
	 * @return if Personas has to handle F4
	 */
	public boolean showF4Help()
	{
		boolean retVal = false;
		PersonasGuiTextFieldI pd = getPersonasTextFieldDelegate();
		if (pd != null)
		{
			if (pd.getShowF4Help() != null)
			{
				// Calling this method has the side effect of opening the help; it is not a pure
				// query.
				retVal = true;
				// Now we can request the F4 event from the delegate
				PersonasF4HelpHash showF4Help = pd.getShowF4Help();
				showF4Help(showF4Help.getTable(), showF4Help.getField(), getPersonasText());
			}
		}
		return retVal;
	}

	/**
	 * F4 Help of this component
	 */
	public void showF4Help(String table, String field, String value)
	{
		String sid = getPersonasId();
		// For a proxy, the original id of the delegate addresses the help instead of the Personas
		// id.
		if (isPersonasProxy() && getPersonasDelegate() != null && getPersonasDelegate().getOriginalId() != null) {
			sid = getPersonasDelegate().getOriginalId();
		}
		if (value == null) value = getPersonasText();
		getSessionRoot().getPersonasManager().showF4Help(sid, table, field, value);
		GuiShellAction ev = new GuiShellAction(getSessionRoot(), "%_GS 0 4", -1);
		
		// Send event to parent
		BasicContainerI parent = getParentContainer();
		if (parent != null)
			{
			parent.guiEventOccurred(ev);
			}
	}
	
	////////////////////////////////////////////////////////////////////////////////
	//private methods
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the Personas delegate as atomic control
	 */
	private PersonasGuiAtomicControlI getPersonasDelegate()
	{
		return (PersonasGuiAtomicControlI) getBasicPersonasDelegate();
	}

	/**
	 * Returns the delegate
	 *
	 * @return	the delegate
	 */
	private PersonasGuiTextFieldI getPersonasTextFieldDelegate()
	{
		PersonasGuiTextFieldI retVal = null;
		PersonasBasicComponentI pbo = getBasicPersonasDelegate();
		if (pbo instanceof PersonasGuiTextFieldI)
		{
			retVal = (PersonasGuiTextFieldI) pbo;
		}

		return retVal;
	}

	/**
	 * Create or update the Proxy with the R/3 data.
	 */
	protected void setupR3Configuration()
	{
		super.setupR3Configuration();
		
		// History is always enabled in Personas
		if (isPersonasNewControl()) {
			setHistoryEnabled(true);
		}
		
		// If the personas delegate has a new text we should use it.
		if (!Objects.equals(getText(), getPersonasText())) {
			setText(getPersonasText());
		}
	}

	/**
	 * Returns the maxLength in chars using the Personas delegate or the R/3 comp.
	 *
	 * @return the maximum length
	 */
	public int getPersonasMaxLength()
	{
		// Initialize return value with stored value
		int retVal = getMaxLength();

		// If we have been addressed, we must see if we are a Personas component and
		// overwrite
		PersonasGuiTextFieldI po = getPersonasTextFieldDelegate();
		if (po != null)
		{
			if (po.getMaxLength() != null)
			{
				retVal = (po.getMaxLength()).intValue();
			}
		}

		return retVal;
	}

	public boolean isHistoryDisabled()
	{
		return !isHistoryEnabled();
	}

	/**
	 * Init this Object to the given from field. We copy some of the
	 * vision properties into the new object
	 *
	 * @param   from the bc to derive the property from.
	 */
	public void copyPropertiesFrom(BasicComponentI from)
	{

		if (from instanceof GuiTextField)
		{
			super.copyPropertiesFrom(from);
		}
		else if (from instanceof GuiComboBox)
		{
			preCopyProperties(from);

			// From a combo box only proxy properties are copied, between the pre and post copy
			// hooks.
			GuiVComponentImplInfo.copyProxyProperties((GuiVComponentProxyI) from, (GuiVComponentProxyI) this);

			
			GuiComboBox fromCB = (GuiComboBox)from;
			PersonasGuiComboBoxI pd = fromCB.getPersonasDelegate();
			if (pd != null)
			{
				if (pd.getElements() != null)
				{
					// If there is an entry in the list for the initial key, then we take this value.
					ArrayList<PersonasComboBoxValue> list = pd.getElements();
					for (PersonasComboBoxValue entry : list) {
						// The combo key is mapped to its display value; with no matching key the
						// text is not set here.
						if (entry.getKey().equals(fromCB.getText())) {
							// We found the element. Use this value.
							setText(entry.getValue());
							break;
						}
					}
				}
			}
			
			postCopyProperties(from);
			}
        }

    public boolean isPersonasClickable() {
        boolean clickable = isClickable();
        PersonasGuiTextFieldI pd = getPersonasTextFieldDelegate();
        if (pd != null)
        {
            // A non-null delegate value replaces the R/3 clickable flag, even when it is false.
            if (pd.isClickable() != null) clickable = pd.isClickable();
            }
        return clickable;
        }

    }  // GuiTextField
