/*
 * A password input control built on the text-field control. SAPPasswordField serves as both editor
 * and renderer, created through the object cache. attachListeners puts a document listener on the
 * component and stores it in a field, and detachListeners cleans up and removes that same
 * instance, so detach expects an earlier attach. Setup forces the '*' echo character, and text
 * arrives as a char array or a string that is cut to the maximum length. A Personas delegate can
 * override that maximum length.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.r3.api.GuiPasswordFieldAutoI;
import com.sap.platin.r3.api.GuiPasswordFieldProxyI;
import com.sap.platin.r3.control.sapawt.SAPPasswordField;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiPasswordFieldI;
import com.sap.platin.trace.T;

import java.awt.Component;

import javax.swing.JPasswordField;

/**
 * @editor-info:generate
 */
public class GuiPasswordField extends GuiTextField implements GuiPasswordFieldAutoI, GuiPasswordFieldProxyI {

    /**
     * Perforce Id
     */
    public static final String __perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiPasswordField.java#11 $";

    /**
     * Listener for listen on text modifications
     */
    private GuiTextComponent.GuiTextComponentDocumentListener mGuiDocumentListener = null;

    public GuiPasswordField() {
        super();
    }

    // -------------------------------------------------------------------------
    // Renderer methods
    // -------------------------------------------------------------------------

    @Override
    public Component createDefaultEditor() {
        // Editing and display use the same component type, so the editor is built exactly as the
        // renderer is.
        return createDefaultRenderer();
    }

    @Override
    public Component createDefaultRenderer() {
        // The class comes from the inherited no-argument getEditorClass, and mCacheDelegate is
        // passed on to the cache, which decides whether an instance is reused.
        return (Component) GuiObjectCache.createObject(getEditorClass(), mCacheDelegate);
    }

    /**
     * Return the editor class.
     * @return Class the editor class
     */
    @Override
    public Class<?> getEditorClass(int editorClassType) {
        // The type argument is ignored, so every editor type maps to SAPPasswordField.
        return SAPPasswordField.class;
    }

    /**
     * Return the renderer class. The renderer is the same as the editor.
     * @return Class the renderer class
     */
    @Override
    public Class<?> getRendererClass(int rendererClassType) {
        // Delegating to the editor lookup keeps both lookups on the same class.
        return getEditorClass(rendererClassType);
    }

    // -------------------------------------------------------------------------
    // Event handling methods
    // -------------------------------------------------------------------------

    /**
     * Attach listeners to component.
     * @param  component The component
     */
    @Override
    public void attachListeners(Component component) {
        super.attachListeners(component);
        if (component instanceof SAPTextFieldI) {
            SAPTextFieldI tf = (SAPTextFieldI) component;
            // A new listener is made on each attach and kept in the field so detach can clean up
            // and remove this exact instance.
            mGuiDocumentListener = new GuiTextComponentDocumentListener(this, component);
            tf.addGuiDocumentListener(mGuiDocumentListener);
        } else {
            // A component of any other type gets only the superclass listeners, and the field is
            // left as it was.
            T.raceError("GuiTextComponent.attachListeners(): Component " + component.getClass().getName() + " was not of type SAPTextFieldI");
        }
    }

    /**
     * Detach listeners from component.
     * @param  component The component
     */
    @Override
    public void detachListeners(Component component) {
        super.detachListeners(component);
        if (component instanceof SAPTextFieldI) {
            SAPTextFieldI tf = (SAPTextFieldI) component;

            // Cleanup when removing listener
            mGuiDocumentListener.cleanup();

            tf.removeGuiDocumentListener(mGuiDocumentListener);
            // Dropping the reference lets the detached listener be released once no one else holds
            // it.
            mGuiDocumentListener = null;
        } else {
            T.raceError("GuiTextComponent.detachListeners(): Component " + component.getClass().getName() + " was not of type SAPTextFieldI");
        }
    }

    /**
     * Set up JComponent according to current values.
     * This method sets the same values as GuiTextField and additionally
     * makes sure the echo character is '*'.
     * @param c Component to setup
     */
    @Override
    protected void setupComponentImpl(Component c) {
        if (c == null) {
            // For a null component nothing is set up, not even the superclass part.
            return;
        }

        super.setupComponentImpl(c);

        // The cast requires a JPasswordField; any other non-null component throws
        // ClassCastException.
        JPasswordField pf = (JPasswordField) c;

        // The echo character is written only when it differs, which avoids a redundant property
        // change.
        if (pf.getEchoChar() != '*') {
            pf.setEchoChar('*');
        }
    }

    /**
     * NOOP
     */
    protected void updateHistory() {
    }

    // -------------------------------------------------------------------------
    // START dummy functions ---------------------------------------------------
    // -------------------------------------------------------------------------

    public void setIconDefinition(String iconDefinition) {
    }

    public void setIconType(int iconType) {
    }

    public void setText(char[] textAsChar) {
        // A null array is passed on as null, which setText(String) turns into an empty field.
        setText(textAsChar == null ? null : new String(textAsChar));
    }

    @Deprecated
    public void setText(String text) {

        int caretPos = 0;

        // Both null and "?" clear the field and leave the caret at 0.
        if (text != null && !text.equals("?")) {
            if (text.length() > getMaxLength()) {
                // For example, with a maximum length of 8, "abcdefghij" is stored as "abcdefgh"
                // and the caret goes to 8.
                text = text.substring(0, getMaxLength());
            }

            super.setText(text);
            caretPos = text.length();
        } else {
            super.setText("");
        }

        setCaretPosition(caretPos);
    }

    public void setListColorForeground(int forecolor) {
    }

    public void setListColorBackground(int backcolor) {
    }

    public void setHighlighted(boolean highlighted) {
    }

    public void setOutputField(int fieldtype) {
    }
    
    public GuiCollection dumpState(String part)
    {
      // An empty collection is returned, so no state entries are reported for this control.
      return new GuiCollection();
    }
    
    public int getPersonasMaxLength() {
        // The Personas maximum replaces the control's own only when a delegate exists and defines
        // one, so an own length of 10 and a delegate value of 5 give 5.
        int retVal = getMaxLength();
        PersonasGuiPasswordFieldI po = getPersonasPasswordFieldDelegate();
        if(po != null && po.getMaxLength() != null) {
            retVal = po.getMaxLength();
        }
        return retVal;
    }
    
    private PersonasGuiPasswordFieldI getPersonasPasswordFieldDelegate() {
        PersonasGuiPasswordFieldI retVal = null;
        PersonasBasicComponentI pbo = getBasicPersonasDelegate();
        // The instanceof test is false for null, so a missing delegate or one of another kind
        // yields null.
        if(pbo instanceof PersonasGuiPasswordFieldI) {
            retVal = (PersonasGuiPasswordFieldI) pbo;
        }
        return retVal;
    }
}
