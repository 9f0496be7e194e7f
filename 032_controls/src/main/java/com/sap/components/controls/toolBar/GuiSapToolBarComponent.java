/*
 * Wraps one button of a SapToolBar as a scripting and Personas GUI component. createGuiComponent
 * picks the wrapper subclass from the button's type, copies the button's state into it and links
 * the two through setAWTComponent. Presses, script callbacks and event swapping are passed on to
 * the owning SapToolBar. setupComponent pushes the merged state onto the button: for visibility
 * and selection, a value set on the Personas delegate wins, and the wrapper's own value is used
 * otherwise. cleanUp drops the toolbar, button and script-wrapper references, so methods that use
 * mSapToolBar must not be called after it.
 */
package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.SapTBCLButtonI;
import com.sap.components.controls.toolBar.buttons.SapTBCLSeparator;
import com.sap.components.controls.toolBar.buttons.SapTBCLToggleButton;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.components.util.IconUtil;
import com.sap.components.util.PersonasGuiEventRouterI;
import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.guiservices.scripting.base.PersonasScriptWrapperUserI;
import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.cfw.GuiPersonasVComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.control.GuiDropDownButton;
import com.sap.platin.r3.control.GuiToolBarToggleButton;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasObjectFactory;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiButtonI;
import com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Gui scripting wrapper for <code>SapToolbarButtons</code> in <code>SapToolBar</code>.
 **/

public class GuiSapToolBarComponent extends GuiVComponent
					   implements GuiSapToolBarComponentI, GuiPersonasVComponentI, PersonasScriptWrapperUserI,
								  PersonasScriptCallbackI, PersonasGuiEventRouterI, BasicPersonasComponentI {

	// reference to container of all toolbarbuttons
	private SapToolBar mSapToolBar = null;
	// own id in parent
	private String mId = null;
	// reference to scripting wrapper, released in cleanUp
	private PersonasScriptWrapper mScriptWrapper = null;

	/**
	 * The bounds start as an empty pixel rectangle; createGuiComponent replaces them with the
	 * button's own bounds.
	 */
	public GuiSapToolBarComponent(SapToolBar tb, String id) {
		mSapToolBar = tb;
		mId = id;
		setGuiBoundsRect(new GuiRectangle(0, 0, 0, 0, GuiMetric.PIXEL));
	}

	/**
	 * Factory that picks the wrapper class by testing the button's type in a fixed order:
	 * separator, then toggle, then drop-down menu; any other button gets a plain
	 * GuiSapToolBarButton.
	 */
	static protected GuiSapToolBarComponent createGuiComponent(SapTBCLButtonI comp, SapToolBar tb, String id) {
		if (SapToolBar.traceOutputPersonas()) {
			tb.traceOutputPersonas("GuiSapToolBarComponent.createGuiComponent(SapTBCLButtonI fcode: [" + comp.getFCode() + "], SapToolBar, id:" + id + ")");
		}
		GuiSapToolBarComponent ret = null;

		if (comp instanceof SapTBCLSeparator) {
			ret = new GuiSapToolBarSeparator(tb, id);
		}
		else if (comp instanceof SapTBCLToggleButton) {
			ret = new GuiSapToolBarToggleButton(tb, id);
		}
		else if (comp instanceof SapTBCLToolbarDropMenuButton) {
			ret = new GuiSapToolBarDropDown(tb, id);
		}
		else {
			ret = new GuiSapToolBarButton(tb, id);
		}
		ret.setIconString(comp.getIconString());
		ret.setChangeable(comp.isChangeable());
		ret.setTextValue(comp.getText());
		ret.setVisible(comp.isVisible());
		ret.setTooltip(comp.getToolTipText());
		ret.setSelected(comp.isToggleSelected());
		// Linking also registers this wrapper on the button, so each side can reach the other.
		ret.setAWTComponent(comp);
		// local bounds of the button within the toolbar
		ret.setGuiBoundsRect(new GuiRectangle(comp.getBounds(), GuiMetric.PIXEL));
		return ret;
	}

	/**
	 * Returns null when the toolbar reference is gone (after cleanUp) or when the toolbar's GUI
	 * component is not a container.
	 */
	public BasicContainerI getParentContainer() {
		if (mSapToolBar != null) {
			GuiSapToolBar orCreateGuiComponent = mSapToolBar.getOrCreateGuiComponent();
			// the returned instance is not necessarily a BasicContainerI
			if (orCreateGuiComponent instanceof BasicContainerI) {
				return (BasicContainerI) orCreateGuiComponent;
			}
		}
		return null;
	}

	@Override
	public GuiParentInfo getParentInfo() {
		// Without a parent container there is no parent info, so the result is null.
		BasicContainerI shell = getParentContainer();
		if (shell == null) {
			return null;
		}
		return (GuiParentInfo)shell.getParentInfo();
	}

	@Override
	public void cleanUp() {
		super.cleanUp();

		mScriptWrapper = null;
		mAWTComponent = null;
		mSapToolBar = null;
	}

	/**
	 * The legacy id is preferred; the shellId/mId form is used only when getLegacyID returns null.
	 */
	public String getId() {
		String id = getLegacyID();
		if (id != null) {
			return id;
		}
		return getShellId() + "/" + mId;
	}

	/**
	 * With a parent container, its id P and the id C it assigns to this child give "P/C"; without
	 * one, the result is "/" plus getIdBase().
	 */
	public String getLegacyID() {
		BasicContainerI parentContainer = getParentContainer();
		if (parentContainer == null) {
			return "/" + getIdBase();
		}
		String parentId = parentContainer.getContainerID();
		return parentId + "/" + parentContainer.getIdForChild(this);
	}

	public String getContainerID() {
		return getId();
	}

	public String getShellId() {
		return mSapToolBar.getShellId();
	}

	/**
	 * The cast holds for any component set through setAWTComponent, which accepts only
	 * SapTBCLButtonI.
	 */
	public SapTBCLButtonI getAWTComponentImpl() {
		return (SapTBCLButtonI)getAWTComponent();
	}

	/**
	 * The button must also be an AWT Component, or the cast fails; a null argument clears only
	 * this side of the link.
	 */
	public void setAWTComponent(SapTBCLButtonI awtComp) {
		mAWTComponent = (Component)awtComp;
		if (awtComp != null) {
			awtComp.setGuiComponent(this);
		}
	}

	public void setPersonasScriptWrapper(PersonasScriptWrapper scriptWrapper) {
		mScriptWrapper = scriptWrapper;
	}

	public void removePersonasScriptWrapper() {
		mScriptWrapper = null;
	}

	public PersonasScriptWrapper getPersonasScriptWrapper() {
		return mScriptWrapper;
	}

	/**
	 * Both name methods return the base class name, so every subclass reports the same scripting
	 * class.
	 */
	public String getGuiScriptingClassName() {
		return GuiSapToolBarComponent.class.getName();
	}

	public String getPersonasScriptingClassName() {
		return GuiSapToolBarComponent.class.getName();
	}

	// PersonasGuiVComponentI methods
	public PersonasGuiVComponentI getPersonasDelegate() {
		return (PersonasGuiVComponentI) getBasicPersonasDelegate();
	}

	/**
	 * The superclass copies the common properties first, then the static helper copies the
	 * toolbar-specific ones.
	 */
	@Override
	public void copyPropertiesFrom(BasicComponentI from) {
		super.copyPropertiesFrom(from);
		copyPropertiesFrom(this, from);
	}

	/**
	 * Works in one direction only. If the source is not a toolbar wrapper, data flows into the
	 * target only when the target is a toolbar wrapper; otherwise the toolbar wrapper is the
	 * source. A toggle source never reaches the drop-down branch, and a plain GuiButton adds
	 * nothing beyond the common properties.
	 */
	public static void copyPropertiesFrom(BasicComponentI to, BasicComponentI from) {
		if (!(from instanceof GuiSapToolBarComponent)) {
			if (!(to instanceof GuiSapToolBarComponent)) {
				return;
			}

			// C to TBC
			if (from instanceof GuiVComponentI) {
				GuiSapToolBarComponent but = (GuiSapToolBarComponent)to;
				GuiVComponentI fromComp = (GuiVComponentI)from;
				but.setText(fromComp.getText());
				but.setTooltip(fromComp.getTooltip());
				but.setIconString(fromComp.getIconString());
				but.setVisible(fromComp.isVisible());
				but.setChangeable(fromComp.isChangeable());
			}
			if (from instanceof GuiToolBarToggleButton) {
				GuiSapToolBarComponent but = (GuiSapToolBarComponent)to;
				GuiToolBarToggleButton fromToggle = (GuiToolBarToggleButton)from;
				but.setSelected(fromToggle.isSelected());
			} else if (from instanceof GuiDropDownButton) {
				// The split flag is only copied when the target is a toolbar drop-down wrapper.
				if (to instanceof GuiSapToolBarDropDown) {
					GuiSapToolBarDropDown butToTBC = (GuiSapToolBarDropDown)to;
					GuiDropDownButton butFromDropDownButton = (GuiDropDownButton)from;
					butToTBC.setSplit(butFromDropDownButton.isSplit());
				}
			} else if (from instanceof GuiButton) {
				// do nothing (nothing to do)
			}
			return;
		}

		// TBC to C
		if (to instanceof GuiVComponentI) {
			GuiVComponentI but = (GuiVComponentI)to;
			but.setText(((GuiVComponentI)from).getText());
			but.setTooltip(((GuiVComponentI)from).getTooltip());
			but.setIconString(((GuiVComponentI)from).getIconString());
			but.setVisible(((GuiVComponentI)from).isVisible());
			but.setChangeable(((GuiVComponentI)from).isChangeable());
		}
		// For a toggle target, the selection comes from the source wrapper's isSelected, which
		// reads the source's linked button.
		if (to instanceof GuiToolBarToggleButton) {
			GuiToolBarToggleButton butto = (GuiToolBarToggleButton)to;
			butto.setSelected(((GuiSapToolBarComponent)from).isSelected());
		} else if (to instanceof GuiDropDownButton) {
			GuiDropDownButton dropDownBut = (GuiDropDownButton)to;
			if (from instanceof GuiSapToolBarDropDown) {
				GuiSapToolBarDropDown butfromTBC = (GuiSapToolBarDropDown)from;
				dropDownBut.setSplit(butfromTBC.isSplit());
			} else{
				GuiDropDownButton butfromTBC = (GuiDropDownButton)from;
				dropDownBut.setSplit(butfromTBC.isSplit());
			}
		} else if (to instanceof GuiButton) {
			// do nothing (nothing to do)
		}
	}

	@Override
	public void setIconString(String newIconString) {
		// store iconString in GuiComponent
		super.setIconString(newIconString);
	}

	// GuiToggleButtonI methods
	public boolean isSelected() {
		// Reads the linked button directly, so a linked button is required.
		SapTBCLButtonI comp = getAWTComponentImpl();
		return comp.isToggleSelected();
	}

	/**
	 * Without a linked button this is a no-op.
	 */
	public void setSelected(boolean selected) {
		SapTBCLButtonI comp = getAWTComponentImpl();
		if (comp != null) {
			comp.setToggleSelected(selected);
		}
	}

	/**
	 * A selection set by the Personas delegate overrides the button's own state.
	 */
	public boolean isPersonasSelected() {
		// A null from the delegate means the selection is unset, so the button's own state stands;
		// for example, button selected true and delegate FALSE gives false.
		boolean selected = isSelected();
		PersonasGuiVComponentI pd = getPersonasDelegate();
		if (pd!=null){
			if (pd instanceof PersonasGuiToggleButtonI){
				PersonasGuiToggleButtonI pgtb = (PersonasGuiToggleButtonI)pd;
				if (pgtb.isSelected()!=null){
					selected = pgtb.isSelected();
				}
			}
		}
		return selected;
	}

	// GuiButtonI methods
	public void press() {
		// The lock check only writes an error trace; the press is still passed to the toolbar with
		// this wrapper as the source.
		if (mSapToolBar.isEventsLocked()) {
			T.raceError("SapToolBarComponent.press() SapToolBar EventsLocked!");
		}
		mSapToolBar.press(this);
	}

	/**
	 * Same as press(), but the toolbar receives the given proxy control instead of this wrapper.
	 */
	public void press(GuiVComponentI proxyComp) {
		if (mSapToolBar.isEventsLocked()) {
			T.raceError("SapToolBarComponent.press() SapToolBar EventsLocked!");
		}

		mSapToolBar.press(proxyComp);
	}

	// PersonasScriptCallbackI methods
	public void scriptCallback(Object context, String result) {
		// As with press, a lock is only traced and the callback is still forwarded.
		if (mSapToolBar.isEventsLocked()) {
			T.raceError("SapToolBarComponent.scriptCallback() SapToolBar EventsLocked!");
		}
		mSapToolBar.scriptCallback(context, result);
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any letter case; null or any other text gives
	 * false.
	 */
	public static boolean stopEvent(String result) {
		return Boolean.valueOf(result);
	}

	// PersonasBasicComponentI methods
	@Override
	public String getPersonasType() {
		// The base type is resolved through the factory; the subclasses override this with fixed
		// type names.
		return PersonasObjectFactory.getPersonasTypeForGuiComponent(this);
	}

	@Override
	public void initPersonasControl() {
		super.initPersonasControl();
	}

	/**
	 * Reads the live bounds from the AWT component in pixels and converts them only when another
	 * metric is asked for; returns null when no component is linked.
	 */
	public GuiRectangle getCurrentGuiBounds(int metric) {
		GuiRectangle rectangle = null;
		if (getAWTComponent() == null) {
			return null;
		}
		rectangle = new GuiRectangle(getAWTComponent().getBounds(), GuiMetric.PIXEL);
		if ( metric == GuiMetric.PIXEL) {
			return rectangle;
		}

		return getSessionMetric().convertMetric(rectangle, rectangle.metric, metric);
	}

	@Override
	public void endComponentUpdate() {
		super.endComponentUpdate();
	}

	public void setupComponent() {
		// This method must check if the component fields have been changed and update the aComp if necessary.
		setupComponent(null);
	}

	@Override
	public void setupComponent(Component c) {
		// The order matters. Styles are cleared when there is no delegate, so none from an earlier
		// delegate remain. The button then sets itself up, after which the delegate's style map is
		// applied. Enabled state, visibility, text, tooltip, icon and selection follow, each
		// written only when it differs from the merged Personas value.
		super.setupComponent(c);
		SapTBCLButtonI awtComp = getAWTComponentImpl();
		if (awtComp == null){
			return;
		}
		if (this.getPersonasDelegate()==null){
			awtComp.setPersonasStyles(null);
		}
		awtComp.setupComponentImpl();
		if (getPersonasDelegate()!=null){
			if (getPersonasDelegate().getStyleMap()!=null) {
				awtComp.setPersonasStyles(getPersonasDelegate().getStyleMap());
			}
		}
		if (this.isPersonasEnabled()!=awtComp.isChangeable()){
			awtComp.setChangeable(isPersonasEnabled());
		}
		if (this.isPersonasVisible()!=awtComp.isVisible()){
			((Component)awtComp).setVisible(isPersonasVisible());
		}
		// A null text or tooltip on the button always counts as different and is rewritten.
		if (awtComp.getText()==null || !awtComp.getText().equals(this.getPersonasText())){
			awtComp.setText(getPersonasText());
		}
		if (awtComp.getToolTipText()==null || !awtComp.getToolTipText().equals(getPersonasTooltip())){
			awtComp.setToolTipText(getPersonasTooltip());
		}
// Update icon
		String strIcon = getIconString();
		// A GUI icon string is dropped when a delegate exists but reports no Personas icon. An
		// empty string clears the icon. A failed or null lookup leaves the current icon in place,
		// and any exception is swallowed.
		if (strIcon != null) {
			if (getPersonasDelegate() != null) {
				if (!isHasPersonasIcon()) {
					strIcon = null;
				}
			}
			if (strIcon != null) {
				awtComp.setIconString(strIcon);
			}
			Icon icon = null;
			try {
				if ((strIcon == null) || (strIcon.length() == 0)) {
					awtComp.setIcon(icon);
				} else {
					// The icon is resolved through the toolbar's GUI service.
					icon = IconUtil.getIcon(mSapToolBar.getGuiService(), strIcon);
					if (icon != null) {
						awtComp.setIcon(icon);
					}
				}
			} catch (Exception e) {
				// No icon found
			}
		} else { // strIcon==null
			// No gui url icon
			if (getPersonasIconId() != null) {
				// No gui, but personas icon
				if (isHasPersonasIcon()) {
					// No gui, but state has icon
					// do nothing
				} else {
					// No gui, no personas state icon
					awtComp.setIcon(null);
				}
			} else {
				// No gui, no personas icon
				awtComp.setIcon(null);
			}
		}
		// Selection is synced last, from the delegate-over-button value of isPersonasSelected.
		if (this.isPersonasSelected()!=awtComp.isToggleSelected()){
			awtComp.setToggleSelected(isPersonasSelected());
		}
	}

	@Override
	protected void setupComponentImpl(Component c) {
		super.setupComponentImpl(c);
	}

	@Override
	public BasicComponent getParent() {
		// Unlike getParentContainer, this returns the toolbar's GUI component without a type
		// check.
		return mSapToolBar.getOrCreateGuiComponent();
	}

	public void proxyForceUpdate() {
		// Nothing to do for toolbar components.
	}

	public GuiActionEvent swapActionEventToValid(GuiActionEvent originalActionEvent, GuiVComponentI proxyControl) {
		if (T.race("EVENT")){
			T.race("EVENT", "GuiSapToolBarComponent.swapActionEventToValid() " + originalActionEvent);
		}
		// The toolbar decides the valid event and receives this wrapper's button to do so.
		return mSapToolBar.swapActionEventToValid(originalActionEvent, proxyControl, this.getAWTComponentImpl());
	}

	@Override
	public String getProperty(String propertyName) {
		// Reading never creates a delegate; without one the result is null.
		PersonasBasicComponentI pbc = getBasicPersonasDelegate();
		if (pbc!=null){
			return pbc.getProperty(propertyName);
		}
		return null;
	}

	/**
	 * Looks up the control registered under this component's Personas id plus "_proxy"; the result
	 * is null when this is itself a proxy or there is no parent info.
	 */
	public GuiVComponentI getPersonasProxyControl() {
		GuiVComponentI proxy = null;
		if (!isPersonasProxy()){
			GuiParentInfo parentInfo = getParentInfo() ;
			if (parentInfo != null) {
				PersonasManager pm = parentInfo.getSessionRoot().getPersonasManager();
				proxy = pm.getPersonasControl(this.getPersonasId()+"_proxy");
			}
		}
		return proxy;
	}

	public void setProperty(String propertyName, String propertyValue) {
		// A delegate is created if needed, and setupComponent then re-runs so the new value
		// reaches the button.
		PersonasBasicComponentI pbc = getOrCreateBasicPersonasDelegate(this.getPersonasManager());
		if (pbc!=null){
			pbc.setProperty(propertyName, propertyValue);
			setupComponent();
		}
	}

	// PersonasGuiVComponentI methods
	public boolean isPersonasVisible() {
		// Same rule as isPersonasSelected: a non-null delegate value overrides the wrapper's own
		// visibility.
		boolean visible = isVisible();
		PersonasGuiVComponentI pd = getPersonasDelegate();
		if (pd!=null){
			if (pd.isVisible()!=null){
				visible = pd.isVisible();
			}
		}
		return visible;
	}

	public void hideContextMenu() {
	}

	public void hide() {
		setPersonasVisibility(false);
	}

	public void show() {
		setPersonasVisibility(true);
	}

	/**
	 * Without a Personas manager nothing happens. Otherwise the value is recorded as the flavor
	 * augment "true" or "false", a delegate is created if missing, and setupComponent pushes the
	 * result to the button.
	 */
	private void setPersonasVisibility(boolean visible) {
		PersonasManager pm = this.getPersonasManager();
		if (pm == null) {
			return;
		}

		pm.addFlavorAugment(this.getPersonasType(), "visible", this.getPersonasId(), visible ? "true" : "false");

		// Create the PersonasDelegate if there is none yet
		if (getPersonasDelegate() == null) {
			this.setPersonasDelegate(pm.createPersonasDelegateForGuiComponent(this));
		}
		this.getPersonasDelegate().setVisible(visible);

		// We must recalc the dynamic properties for the Personas DOM here
		setupComponent();
	}

	public void setPersonasIconId(String _iconId) {
		// The delegate must already exist and be a PersonasGuiButtonI for the casts below; a null
		// id is recorded as the text "null".
		getPersonasManager().addFlavorAugment(this.getType(), "iconId", this.getPersonasId(), String.valueOf(_iconId));
		// It is not allowed to set both iconId and iconUrl at the same time.
		// So null the other and set hasIcon to true if in field icon id
		if (_iconId == null || _iconId.isEmpty()) {
			((PersonasGuiButtonI)getPersonasDelegate()).setHasIcon(false);
			getPersonasManager().addFlavorAugment(this.getType(), "hasIcon", this.getPersonasId(), String.valueOf(false));
		} else {
			((PersonasGuiButtonI)getPersonasDelegate()).setIconUrl(null);
			getPersonasManager().addFlavorAugment(this.getType(), "iconUrl", this.getPersonasId(), null);
			((PersonasGuiButtonI)getPersonasDelegate()).setHasIcon(true);
			getPersonasManager().addFlavorAugment(this.getType(), "hasIcon", this.getPersonasId(), String.valueOf(true));
		}
	}

	public String getPersonasIconUrl() {
		return getIconUrl();
	}

	/**
	 * Mirrors setPersonasIconId: a non-empty URL clears the icon id and marks hasIcon true, while
	 * an empty or null URL only marks hasIcon false.
	 */
	public void setPersonasIconUrl(String _iconUrl) {
		getPersonasManager().addFlavorAugment(this.getType(), "iconUrl", this.getPersonasId(), String.valueOf(_iconUrl));
		// It is not allowed to set both iconId and iconUrl at the same time.
		// So null the other and set hasIcon to true if in field icon Url
		if (_iconUrl == null || _iconUrl.isEmpty()) {
			((PersonasGuiButtonI)getPersonasDelegate()).setHasIcon(false);
			getPersonasManager().addFlavorAugment(this.getType(), "hasIcon", this.getPersonasId(), String.valueOf(false));
		} else {
			((PersonasGuiButtonI)getPersonasDelegate()).setIconId(null);
			getPersonasManager().addFlavorAugment(this.getType(), "iconId", this.getPersonasId(), null);
			((PersonasGuiButtonI)getPersonasDelegate()).setHasIcon(true);
			getPersonasManager().addFlavorAugment(this.getType(), "hasIcon", this.getPersonasId(), String.valueOf(true));
		}
	}

	/**
	 * A left value set on the delegate's position group wins; otherwise the stored bounds x is
	 * converted from its own metric into metric 7.
	 */
	public int getPersonasLeft() {
		PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
		if (basicDelegate != null) {
			if (basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
				PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI)basicDelegate;
				if (propGroupSize.getLeft() != null) {
					return propGroupSize.getLeft();
				}
			}
		}

		return getSessionMetric().convertX(getGuiBounds().x, getGuiBounds().metric, 7);
	}

	/**
	 * Same rule as getPersonasLeft, applied to the y coordinate.
	 */
	public int getPersonasTop() {
		PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
		if (basicDelegate != null) {
			if (basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
				PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI)basicDelegate;
				if (propGroupSize.getTop() != null) {
					return propGroupSize.getTop();
				}
			}
		}
		return getSessionMetric().convertY(getGuiBounds().y, getGuiBounds().metric, 7);
	}

	/**
	 * Same rule as getPersonasLeft, applied to the width.
	 */
	public int getPersonasWidth() {
		PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
		if (basicDelegate != null) {
			if (basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
				PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI)basicDelegate;
				if (propGroupSize.getWidth() != null) {
					return propGroupSize.getWidth();
				}
			}
		}

		return getSessionMetric().convertWidth(getGuiBounds().width, getGuiBounds().metric, 7);
	}

	/**
	 * Same rule as getPersonasLeft, applied to the height.
	 */
	public int getPersonasHeight() {
		PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
		if (basicDelegate != null) {
			if (basicDelegate instanceof PersonasPropGroup_POSITION_SIZEI) {
				PersonasPropGroup_POSITION_SIZEI propGroupSize = (PersonasPropGroup_POSITION_SIZEI)basicDelegate;
				if (propGroupSize.getHeight() != null) {
					return propGroupSize.getHeight();
				}
			}
		}

		return getSessionMetric().convertHeight(getGuiBounds().height, getGuiBounds().metric, 7);
	}

	@Override
	public void resetForBrainwash() {
		super.resetForBrainwash();
	}

	/**
	 * -1 means no group; the toggle subclass overrides this with the button's group.
	 */
	public int getGroupId() {
		return -1;
	}

	/**
	 * No alignment is defined, so both alignment getters return null.
	 */
	public PersonasEnum_horizontalAlign getHorizontalAlign() {
		return null;
	}

	public PersonasEnum_verticalAlign getVerticalAlign() {
		return null;
	}
}
