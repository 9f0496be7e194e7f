/*
 * Base for components drawn by an SAPTextEditComponent: editor-class requests fall through to the
 * subclass's getRendererClass, cleanUp strips the component back to neutral settings, and
 * setupComponentImpl refills it with the current text, editability and alignment.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiDynamicRendererI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPTextEditComponent;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_TEXT_BASEI;

import java.awt.Component;
import java.util.Objects;

import javax.swing.JComponent;

public abstract class GuiMultiLineComponent extends GuiVComponent implements GuiDynamicRendererI {

    public Class<?> getEditorClass() {
        // Type 0 is the default used by both no-argument lookups.
        return getEditorClass(0);
    }

    public Class<?> getEditorClass(int editorClassType) {
        // Editor and renderer are the same class for every type, as decided by the subclass.
        return getRendererClass(editorClassType);
    }

    public Class<?> getRendererClass() {
        return getRendererClass(0);
    }

    public abstract Class<?> getRendererClass(int rendererClassType);

    protected PersonasGuiVComponentI getPersonasDelegate() {
        return (PersonasGuiVComponentI) getBasicPersonasDelegate();
    }
   
    public void setPersonasDelegate(PersonasGuiVComponentI obj) {
        super.setPersonasDelegate(obj);
    }

    /**
     * Method is similar to <code>getAWTComponent()</code>
     * 
     * @return Native SAPTextEditComponent
     * 
     * @see #getAWTComponent()
     */
	protected SAPTextEditComponent delegate() { return (SAPTextEditComponent)mAWTComponent; }    

    /**
     * @see GuiComponent#cleanUp()
     */
    public void cleanUp() {

        // Clearing these four client properties keeps values tied to this component from staying
        // on the AWT component.
        if (mAWTComponent != null) {
            if (mAWTComponent instanceof JComponent) {
                JComponent tf = (JComponent)mAWTComponent;
                tf.putClientProperty("sessionId", null);
                tf.putClientProperty("historyKey", null);
                tf.putClientProperty("uiElementId", null);
                tf.putClientProperty("write", null); 
            }
        }
        
        if (delegate() != null) {
            // Resets text, alignment, enabled, editable and styles so a later setup starts from
            // plain settings, before the inherited cleanup runs.
            delegate().setMaxLength(0);
            delegate().setText("");
            delegate().setHorizontalAlignment(PersonasEnum_horizontalAlign.LEFT);
            delegate().setEnabled(true);
            delegate().setEditable(true);
            delegate().setPersonasStyles(null);
        }
        super.cleanUp();               
    }


    protected void setupComponentImpl(Component c) {
        super.setupComponentImpl(c);
        SAPTextEditComponent te = (SAPTextEditComponent) c;

        te.setEnabled(true);
        // The component is always enabled, but editable only when Personas is enabled.
        te.setEditable(isPersonasEnabled());
        
        // Objects.equals tolerates null; text and caret are reset only when the text changed, so
        // an unchanged field keeps its caret position.
        if (!Objects.equals(te.getText(), getPersonasText())) {
            te.setText(getPersonasText());
            te.setCaretposition(0);
        }
        PersonasGuiVComponentI persDelegate = getPersonasDelegate();
		// Alignment is applied only when the delegate implements the text property group and gives
		// a non-null value; otherwise the current alignment, LEFT after cleanUp, stays.
		if (persDelegate != null && persDelegate instanceof PersonasPropGroup_TEXT_BASEI) {
		    PersonasPropGroup_TEXT_BASEI pd = (PersonasPropGroup_TEXT_BASEI) persDelegate;			
			PersonasEnum_horizontalAlign alignment = pd.getHorizontalAlign();
			if (alignment != null) {
				te.setHorizontalAlignment(alignment);
			}			
		} 
    }    
}
