/*
 * A text field built on BasicHistoryJTextField that reports its own look-and-feel ID and
 * accessibility settings. The history name is read only from the "historyKey" client property. The
 * name setter and the property-change callback do nothing, so neither can change that key.
 */
package com.sap.platin.wdp.awt.swing;

import com.sap.platin.base.awt.swing.BasicHistoryJTextField;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.Document;

public class WdpHistoryJTextfield extends BasicHistoryJTextField implements PropertyChangeListener {

    /**
     * Same ID as WdpJTextField, so both resolve to the same UI delegate class.
     */
    private static final String uiClassID = "WdpJTextFieldUI";

    public WdpHistoryJTextfield(String text) {
        super(text);
    }

    public WdpHistoryJTextfield(int columns) {
        super(columns);
    }

    public WdpHistoryJTextfield(String text, int columns) {
        super(text, columns);
    }

    public WdpHistoryJTextfield(Document doc, String text, int columns) {
        super(doc, text, columns);
    }

    public WdpHistoryJTextfield() {
        super();
    }

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public final String getHistoryName() {
        // Returns null until a "historyKey" client property is put; a non-String value would throw
        // ClassCastException.
        return (String) getClientProperty("historyKey");
    }

    /**
     * Declared final, so subclasses cannot turn this back into a working setter.
     */
    public final void setHistoryName(String name) {
        // nothing here - explicit setting of historyKey not allowed here.
    }

    public final AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
        // Accessibility lookups go through the instance returned by
        // AccWdpContextDispatcherFactory.getInstance.
        return AccWdpContextDispatcherFactory.getInstance();
    }

    protected String getComponentKey() {
        // Same key as WdpJTextField, so both fields share one accessibility key.
        return "AccUR.Inputfield";
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // dynamical change of History Key - currently not supported in platin
    }


}
