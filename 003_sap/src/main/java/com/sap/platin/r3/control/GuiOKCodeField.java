/*
 * Binds the command field to an SAPOKCodeField whose inner JTextField does the editing, with
 * delegate() returning that inner field and getSAPOKCodeField the wrapper. attachListeners and
 * detachListeners share one document listener kept in mGuiDocumentListener, so a detach has to
 * follow the attach on the same component. setupComponentImpl copies system and theme names from
 * the session info, sets the stand-alone flag, switches to proxy mode when needed and wires input
 * history. registerFocussedComponent routes focus through the user area of the session's topmost
 * modal window.
 */
package com.sap.platin.r3.control;

import com.sap.platin.base.history.HistoryComponentI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiOKCodeFieldAutoI;
import com.sap.platin.r3.api.GuiOKCodeFieldProxyI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPOKCodeField;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.r3.personas.api.PersonasGuiOKCodeFieldI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JTextField;

public class GuiOKCodeField extends GuiTextComponent implements GuiOKCodeFieldAutoI, GuiOKCodeFieldProxyI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiOKCodeField.java#19 $";

    private GuiTextComponent.GuiTextComponentDocumentListener mGuiDocumentListener = null;

    /**
     * Creates a new GuiOKCodeField object.
     */
    public GuiOKCodeField() {

        if (T.race("COM"))
            T.race("COM", "new GuiOKCodeField");

        mCacheDelegate = false;
        super.setFont(1);
        set3DBorder(true);
        setChangeable(true);
        setOpened(true); 

    }

    /**
     * @see GuiComponent#calculateName()
     */
    protected void calculateName() {
        // The name is not taken from the host data: the original name is empty and the id is
        // whatever the parent container assigns to this child.
        mOriginalName = "";
        mName = getParentContainer().getIdForChild(this);
    }
    
    /**
     * @see GuiComponent#attachListeners(Component)
     */
    public void attachListeners(Component component) {
        super.attachListeners(component);
        if (component instanceof SAPTextFieldI) {
            SAPTextFieldI tf = (SAPTextFieldI)component;
            // The listener is kept in a field so detachListeners removes the same instance it
            // added.
            mGuiDocumentListener = new GuiTextComponent.GuiTextComponentDocumentListener(this, component);
            tf.addGuiDocumentListener(mGuiDocumentListener);
        } else {
            // Components that are not SAPTextFieldI get no document listener.
            T.raceError("GuiTextComponent.attachListeners(): Component " + 
            		    component.getClass().getName() + 
            		    " was not of type SAPTextFieldI");
        }
    }

    /**
     * @see GuiComponent#detachListeners(Component)
     */    
    public void detachListeners(Component component) {
        super.detachListeners(component);
        if (component instanceof SAPTextFieldI) {
            SAPTextFieldI tf = (SAPTextFieldI)component;
            tf.removeGuiDocumentListener(mGuiDocumentListener);
            mGuiDocumentListener = null;
        } else {
            T.raceError("GuiTextComponent.detachListeners(): Component " + 
                        component.getClass().getName() + 
                        " was not of type SAPTextFieldI");
        }
    }
    
    /**
     * 
     * @param editorClassType int
     * @return Class<?>
     */
    public Class<?> getEditorClass(int editorClassType) {
        Class<?> editorClass = null;

        // Editor types 0 and 2 and renderer types 0 and 1 map to SAPOKCodeField; every other type
        // gives null, so type 1 has a renderer but no editor.
        switch (editorClassType) {
        case 0:
        case 2:
            editorClass = SAPOKCodeField.class;
            break;

        default:
            editorClass = null;            
        }
        return editorClass;
    }
    
    /**
     * @param rendererClassType int
     * @return Class<?>
     */
    public Class<?> getRendererClass(int rendererClassType) {
        Class<?> rendererClass = null;

        switch (rendererClassType) {
        case 0:
        case 1:
            rendererClass = SAPOKCodeField.class;
            break;

        default:
            rendererClass = null;            
        }
        return rendererClass;
    }    
    
    /**
     * Check, if write history is possible, This method may be overridden.
     */
    protected boolean canWriteHistory(Component comp) {
        // Always allows history writing for this field.
        return true;
    }

    public void setupFromEditor(Component editor) {
        if (editor != null) {
            SAPOKCodeField okCodeField = (SAPOKCodeField)editor;
            // Copies the editor's text into the text value; a null editor is ignored and a
            // non-SAPOKCodeField editor throws ClassCastException.
            setTextValue(okCodeField.getText());
        }
        
    }

    
    /**
     * @see GuiComponent#setComponentsSize(Component,GuiRectangle)
     */
    public Rectangle setComponentsSize(Component c, GuiRectangle rect) {
        return super.setComponentsSize(c, rect);
    }

    /**
     * @see GuiComponent#setComponentsBounds(Component,GuiRectangle)
     */
    public Rectangle setComponentsBounds(Component c, GuiRectangle rect) {
        return super.setComponentsBounds(c, rect);
    }
    
    public Rectangle resetGuiBounds(Component c) {
        // Bounds are reset only in Personas proxy mode; otherwise nothing is touched and null is
        // returned.
        if (isPersonasProxy()) {
        return super.resetGuiBounds(c);        
        }
        else {
          return null;  
        } 
    }
    
    protected void setupR3Configuration() {
        super.setupR3Configuration();

        // Initialize the value of AWT Component    
        if (!Objects.equals(getText(), getPersonasText())) {
            setText(getPersonasText());
        }
    }    
    
    /*
     * @see GuiComponent#setupComponentImpl(Component)
     */
    protected void setupComponentImpl(Component c) {
        
        if(c instanceof SAPOKCodeField) {
            
            SAPOKCodeField okCodeField = (SAPOKCodeField)c;

            // Set the values for the caption if any
            GuiSessionRootI sessionRoot = ((GuiParentInfo)mParentInfo).getSessionRoot();
            if (sessionRoot != null) {
                this.mSessionInfo = sessionRoot.getInfo();
                if (this.mSessionInfo != null) {
                    okCodeField.setSystemName(mSessionInfo.getSystemName());
                    okCodeField.setThemeName(mSessionInfo.getTheme());
                } 
            }
            
            // The flag is set to TRUE or cleared with null, so a TRUE from an earlier setup does
            // not linger.
            if (isPersonasNewControl() || isPersonasProxy()) {
                okCodeField.putClientProperty("personasStandAloneControl", Boolean.TRUE);
            } else {
                okCodeField.putClientProperty("personasStandAloneControl", null);
            }    
        }  
        
        // A null component already skipped the block above because instanceof fails, and returning
        // here keeps it away from the inherited setup.
        if (c == null) {
            
            return;
        }

        super.setupComponentImpl(c);

        // From here on c is cast to SAPOKCodeField, so any other non-null component type throws
        // ClassCastException.
        if (isPersonasProxy()) {
            ((SAPOKCodeField) c).switchToPersonasProxyMode();
        }
        
        // The history name is applied only when the inner field supports HistoryComponentI, but
        // setupHistoryData runs in every case.
        JTextField tf = ((SAPOKCodeField)c).getTextField();
        if (tf instanceof HistoryComponentI) {
            ((HistoryComponentI)tf).setHistoryName(getHistoryKey());
        } 
        setupHistoryData(tf); 
    }

    
/**
 * Method is similar to <code>getAWTComponent()</code>
 * 
 * @return Native SAPTextField or null
 * 
 * @see #getAWTComponent()
 */    
	protected SAPTextFieldI delegate()
    {
        SAPTextFieldI textField = null;
        if (mAWTComponent != null) {
            // Returns the inner text field, not the wrapper, so text, caret and focus calls in
            // this class act on the editable field.
            textField = (SAPTextFieldI) ((SAPOKCodeField) mAWTComponent).getTextField();
        }
		return textField;
	}
	
    protected SAPOKCodeField getSAPOKCodeField() { 
        return (SAPOKCodeField) mAWTComponent; 
     } 
    
    
	/**
	 * Register manually as focussed component to the GuiUserArea.	 
	 */
	public void registerFocussedComponent() {
			
		GuiParentInfo parentInfo = getParentInfo();
		if (null != parentInfo) {
			GuiSession ses = 	(GuiSession) parentInfo.getSessionRoot();
			if(ses != null){
					// Focus is registered in the user area of the topmost modal window, which is
					// dereferenced without a null check.
					GuiUserArea usr = (GuiUserArea)ses.getTopMostModalWindow().findById("usr");
					usr.registerFocussedComponent();
					GuiVComponent fc = (GuiVComponent) usr.getR3Focus();
					if(fc != null && fc.isPersonasNewControl()) {
						// If current focus owner is a new Personas control, give focus to its proxy always 
						usr.setR3Focus(null);	
					}
			}
		}

	}
	
	protected void requestAWTFocus(boolean defaultFocus) {
	    if (delegate() != null) {
	        // Moves the caret to the end before requesting focus, so for the text "abc" it sits at
	        // 3 and typing appends; defaultFocus is not used.
	        delegate().setCaretPosition(delegate().getText().length());
    	    delegate().requestFocusInWindow();
	    }
	}	
	
    public void removeIcon() {
        getSAPOKCodeField().removeIcons();
    }
    
    public void mousePressed(MouseEvent e) {
        // Arms a pressed JButton's model directly, and the inherited mousePressed is not called.
        if (e.getSource() instanceof JButton) {
            ((JButton) e.getSource()).getModel().setArmed(true);
        }
    }
    
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
    }

    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
    }

    public void setOpened(boolean opened) {
        // Both methods tolerate a missing component; isOpened then reports true, matching the
        // setOpened(true) in the constructor.
        if (getSAPOKCodeField() != null) {
            getSAPOKCodeField().setOpened(opened);
        }
    }
    public boolean isOpened() {
        if (getSAPOKCodeField() != null) {
           return  getSAPOKCodeField().isOpened();
        }
        return true;
    }
    
	//--------------------------------
	// Personas

	private PersonasGuiOKCodeFieldI getPersonasDelegate() {
		return (PersonasGuiOKCodeFieldI) getBasicPersonasDelegate();		
	}

}
