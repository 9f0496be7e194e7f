package com.sap.platin.r3.control;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.api.GuiCTextFieldAutoI;
import com.sap.platin.r3.api.GuiCTextFieldProxyI;
import com.sap.platin.r3.api.event.GuiTypeaheadSearchAction;
import com.sap.platin.r3.control.sapawt.SAPCTextFieldI;
import com.sap.platin.r3.control.sapawt.SAPCTextFieldRenderer;
import com.sap.platin.r3.control.sapawt.SAPLabelRenderer;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiParentInfo;

import java.awt.Component;

/**
 * TextField with a F4 button.
 */
public class GuiCTextField extends GuiTextField implements GuiCTextFieldAutoI, GuiCTextFieldProxyI {
  /**
   * Perforce Id.
   */
  public static final String __perforceId_ = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiCTextField.java#23 $";

  /**
   * Flag if the combobox is showed when gets focus.
   *  <table>
   *   <tr><td ALIGN=L>true     </td><td ALIGN=L>- The combobox is showed when gets focus.</td></tr>
   *   <tr><td ALIGN=L>false    </td><td ALIGN=L>- The combobox is hidden when gets focus.</td></tr>
   *  </table>
   */
  private boolean mComboOnFocus = true;

  /**
   * Determines if the Typeahead Search functionality is on/off.
   */
  private boolean mTypeaheadSearch = false;

  /**
   * Determines if the TypeaheadSearch depending on the actual number of input letters.
   */
  private boolean mTypeaheadSearchLimitText = false;

  /**
   * Fires an <code>GuiTypeaheadSearchAction</code> event
   * to the parent container.
   *
   */
  public void fireActionEvent(String input, boolean withTab) {
    // Typeahead events are sent only for controls with an automation id, a parent container, and
    // typeahead switched on.
    if (GuiAutomationDispatcher.hasAutomationId(this)) {
      BasicContainerI parent = getParentContainer();
      GuiTypeaheadSearchAction ev = new GuiTypeaheadSearchAction(this, input, withTab);
      if (parent != null) {
        if (isTypeaheadSearch()) {
          parent.guiEventOccurred(ev);
        }
      }
    }

  }

  /**
   * Toggles the <code>mComboOnFocus</code> value.
   * @param onFocus New value of the property.
   */
  public void setComboOnFocus(boolean onFocus) {
    if (com.sap.platin.trace.T.race("GCT")) {
      com.sap.platin.trace.T.race("GCT", "GuiCTextField.setComboOnFocus()");
    }
    mComboOnFocus = onFocus;
    // Each setter re-runs setupComponent so the rendered field picks up the change at once.
    setupComponent();
  }

  /**
   * Gets the <code>mComboOnFocus</code> value.
   * @return the actual value of the property
   */
  public boolean isComboOnFocus() {
    if (com.sap.platin.trace.T.race("GCT")) {
      com.sap.platin.trace.T.race("GCT", "GuiCTextField.getComboOnFocus()");
    }
    return mComboOnFocus;
  }

  public void setTypeaheadSearch(boolean typeaheadSearch) {
    if (com.sap.platin.trace.T.race("GCT")) {
      com.sap.platin.trace.T.race("GCT", "GuiCTextField.setTypeaheadSearch()");
    }
    mTypeaheadSearch = typeaheadSearch;
    setupComponent();
  }

  public boolean isTypeaheadSearch() {
    if (com.sap.platin.trace.T.race("GCT")) {
      com.sap.platin.trace.T.race("GCT", "GuiCTextField.isTypeaheadSearch()");
    }
    return mTypeaheadSearch;
  }

  public void setTypeaheadSearchLimitText(boolean typeaheadSearchLimitText) {
    if (com.sap.platin.trace.T.race("GCT")) {
      com.sap.platin.trace.T.race("GCT", "GuiCTextField.setTypeaheadSearchLimitText()");
    }
    mTypeaheadSearchLimitText = typeaheadSearchLimitText;
    setupComponent();
  }

  public boolean isTypeaheadSearchLimitText() {
    if (com.sap.platin.trace.T.race("GCT")) {
      com.sap.platin.trace.T.race("GCT", "GuiCTextField.isTypeaheadSearchLimitText()");
    }
    return mTypeaheadSearchLimitText;
  }

  /**
   * Returns the renderer class for editing of the text.
   * @param editorClassType editor class type
   * @return the implementation of the GuiCTextField  cell editor.
   */
  public Class<?> getEditorClass(int editorClassType) {
    Class<?> editorClass = null;
    switch (editorClassType) {
      // Types 0 and 2 edit with the F4-capable renderer; any other type gets null.
      case 0:
      case 2:
        editorClass = SAPCTextFieldRenderer.class;
        break;
      default:
        break;
    }
    return editorClass;
  }

  /**
   * Returns the renderer class that should render the component.
   * @param rendererClassType renderer class type
   * @return the implementation of the GuiCTextField cell renderer.
   */
  public Class<?> getRendererClass(int rendererClassType) {
    Class<?> rendererClass = null;
    switch (rendererClassType) {
      // Type 0 renders as an editable field, type 1 as a plain label; other types give null.
      case 0:
            rendererClass = SAPCTextFieldRenderer.class;
            break;
        case 1:
            rendererClass = SAPLabelRenderer.class;
            break;
        default:
            break;
    }
    return rendererClass;
  }

  /**
   * Sets appearance of component according to parameters (background color, foreground color, active, languagecode and systemname etc.).
   * By default  the method  is called from setupComponent().
   *
   * @param c AWT component which will be setup
   * @see com.sap.platin.base.cfw.GuiAbstractComponent#setupComponent
   * @see GuiUTBCellEditorI#uncoverEditorComponent
   * @see GuiUTBCellRendererI#setupRendererComponent
   */
  protected void setupComponentImpl(Component c) {
    if (com.sap.platin.trace.T.race("GCT0")) {
      com.sap.platin.trace.T.race("GCT0", "GuiCTextField.setupComponent()");
    }
    // may happen when in table
    if (c == null) {
      return;
    }

    // The base text field setup runs first, so the F4 settings below are applied on top of it.
    super.setupComponentImpl(c);

    // setup cctextfield related properties of the component
    if (c instanceof SAPCTextFieldI) {
      SAPCTextFieldI cTextField = (SAPCTextFieldI)c;
      // The F4 button is forced on for every setup, since the renderer may be shared with plain
      // fields.
      cTextField.hasF4Button(true);
      // The combo setting is written only when it differs, to avoid needless updates of the
      // renderer.
      if (cTextField.getComboOnFocus() != mComboOnFocus) {
        cTextField.setComboOnFocus(mComboOnFocus);
      }

      cTextField.setSystem(mSessionInfo.getSystemName());
      cTextField.setTheme(mSessionInfo.getTheme());
      // typeahead search is switched off while scripting is on
      if ((mParentInfo == null) || (!((GuiParentInfo)mParentInfo).getSessionRoot().isScriptingOn())) {
        cTextField.setTypeaheadSearch(isTypeaheadSearch());
      }
      else {
        cTextField.setTypeaheadSearch(false);
      }
      // The length limit is passed on even while typeahead is off.
      cTextField.setTypeAheadLimitLength(isTypeaheadSearchLimitText());
    }
  }

  public GuiCollection dumpState(String part) {
    GuiControlState state = new GuiControlState();
    state.addEntry("GPR", "changeable", new Boolean(isChangeable()));
    state.addEntry("GPR", "text", getText());
    return (GuiCollection)state.getState();
  }


}
