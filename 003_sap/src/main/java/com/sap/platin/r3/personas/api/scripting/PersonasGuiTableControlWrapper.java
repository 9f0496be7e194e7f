/*
 * Exposes a table control to script callers as typed properties and methods, forwarding each call
 * to the GuiTableControl held in mScriptObject. Each public method traces the call, runs
 * checkToken, rejects a cleared script object, does its work inside Subject.doAsPrivileged under
 * getSubject(), runs checkToken again, and getters then trace what they return. Property setters
 * attach a delegate from the control's manager when none exists, push the value into it and record
 * the change as a flavor augment; the matching style getters read that delegate and yield null
 * until one exists. Checked exceptions raised inside a privileged action are returned as values
 * and rethrown afterwards. _getProperty and _setProperty map property names onto these accessors,
 * converting to and from strings, and hand unknown names to the parent class.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiTableControlI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * The wrapper keeps no table state of its own: each call reads mScriptObject from the parent
 * wrapper and casts it to GuiTableControl inside the privileged action, so values live in the
 * control, its delegate and its manager.
 */
public class PersonasGuiTableControlWrapper extends PersonasGuiVContainerWrapper
{

    /**
     * Both objects go to the parent wrapper unchanged; the methods below cast mScriptObject to
     * GuiTableControl, so a first argument of any other type makes those calls fail with a
     * ClassCastException.
     */
    public PersonasGuiTableControlWrapper(Object tableControl, Object session)
    {
        super(tableControl, session);
    }
    
    public String getFontFamily() // Property getter for fontFamily
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");

        // Runs before any access to the control, so every method performs this check ahead of the
        // privileged work and again once it has finished.
        checkToken();    

        String retval;
        // A wrapper whose script object has been cleared must not reach the cast inside the
        // action; failing here with an unchecked exception gives the script a clear message
        // instead of a NullPointerException deep in the control code.
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The null context passed as the last argument means the action runs with the wrapper's
        // subject and does not inherit the permissions of the calling stack.
        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Unlike the setters, this getter never creates a delegate, so reading fontFamily on a
            // table whose style has never been set returns null and leaves the control unchanged.
            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                // The delegate's value is turned into a string with toString, so the script
                // receives text rather than the enum-like object the delegate stores.
                Object _vn_retval = ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getFontFamily();
                if(_vn_retval != null)
                {
                    return _vn_retval.toString();
                }
            }
            return null; 
        },
        null);

        // Repeated after the privileged block so the check also covers the time spent in the
        // control, before the result is traced or returned.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Accepts the value as a string, converts it through PersonasEnum_fontFamily.fromString for
     * the delegate and records the same text as a flavor augment.
     */
    public void setFontFamily(String fontFamily) // Property setter for fontFamily
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + fontFamily + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // The delegate must be in place before the cast on the following lines, since that
            // cast and the setter call would otherwise operate on null.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                // The manager builds a delegate for this specific control and it is attached at
                // once, so later getters on this wrapper find it and stop returning null.
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(fontFamily)));

            // Added only after the delegate call returns, so an exception from fromString or the
            // delegate leaves no augment behind; the key is the control's type, the property name
            // and its id. A null argument becomes the text "null" through String.valueOf, both
            // here and in the fromString call.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "fontFamily" , positiveObj.getPersonasId(), String.valueOf(fontFamily));

            return null; 
        },
        null);

        // Runs after the change has been applied and recorded; setters return nothing, so no
        // result trace follows.
        checkToken();
    }
    
    /**
     * Unlike the other style getters, this one reads getHorizontalAlign straight from the control
     * and does not consult the delegate, so it can return a value before any setter has run.
     */
    public String getHorizontalAlign() // Property getter for horizontalAlign
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Whatever the control returns is passed through toString; a null from the control
            // stays null instead of becoming the text "null".
            Object _vn_retval = positiveObj.getHorizontalAlign();
            if(_vn_retval != null)
            {
                return _vn_retval.toString();
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Writes through the delegate like the other style setters, while the getter above reads the
     * control itself.
     */
    public void setHorizontalAlign(String  horizontalAlign) // Property setter for horizontalAlign
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + horizontalAlign + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Same on-demand delegate creation as in setFontFamily; the first style setter called
            // on a table creates the delegate that every later setter and delegate-backed getter
            // shares.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(horizontalAlign)));

            // Recorded under the name "horizontalAlign" with the raw argument text, not the value
            // produced by PersonasEnum_horizontalAlign.fromString.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "horizontalAlign" , positiveObj.getPersonasId(), String.valueOf(horizontalAlign));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Delegate-backed like getFontFamily: null until a setter has created the delegate, otherwise
     * the delegate's value as a string.
     */
    public String getFontSize() // Property getter for fontSize
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // No delegate means no font size has been set through this API yet, so null is
            // returned instead of a default.
            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                Object _vn_retval = ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getFontSize();
                if(_vn_retval != null)
                {
                    return _vn_retval.toString();
                }
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * The incoming text is parsed with PersonasEnum_fontSize.fromString before reaching the
     * delegate; the augment keeps the text exactly as passed.
     */
    public void setFontSize(String fontSize) // Property setter for fontSize
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + fontSize + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Shared lazy creation step; after it the delegate cast below sees a non-null object.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(fontSize)));

            // Recorded as property "fontSize" for this control's type and id, for example the text
            // "12" if that string was passed in.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "fontSize" , positiveObj.getPersonasId(), String.valueOf(fontSize));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Reads the decoration from the delegate and converts it to text; null when no delegate exists
     * or the delegate holds none.
     */
    public String getTextDecoration() // Property getter for textDecoration
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                Object _vn_retval = ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getTextDecoration();
                if(_vn_retval != null)
                {
                    return _vn_retval.toString();
                }
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Follows the shared setter sequence: attach a delegate if missing, set the parsed
     * PersonasEnum_textDecoration value, then record the raw text as an augment.
     */
    public void setTextDecoration(String textDecoration) // Property setter for textDecoration
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + textDecoration + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // The delegate is created inside the privileged action, so the manager's creation call
            // runs with the same subject as the rest of the change.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(textDecoration)));

            // The augment is added even when the value equals the current one; nothing here
            // compares old and new values.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "textDecoration" , positiveObj.getPersonasId(), String.valueOf(textDecoration));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Reads getPersonasText from the control directly, with no delegate check, so this getter
     * works whether or not a setter has run.
     */
    public String getText() // Property getter for text
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // The control's string is returned as is; unlike the style getters there is no
            // toString step and no null handling here.
            return positiveObj.getPersonasText();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Passes the text to the delegate unconverted, so a null argument reaches the delegate as null
     * while the augment stores the text "null".
     */
    public void setText(String text) // Property setter for text
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + text + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Lazy delegate creation, identical to the other property setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setText(text);

            // Only this augment uses String.valueOf; the delegate call above received the raw
            // argument.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "text" , positiveObj.getPersonasId(), String.valueOf(text));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Delegate-backed style getter; returns null until some setter has created the delegate for
     * this control.
     */
    public String getFontStyle() // Property getter for fontStyle
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // The presence of a delegate is the only condition checked; no style value is read
            // from the control itself.
            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                Object _vn_retval = ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getFontStyle();
                if(_vn_retval != null)
                {
                    return _vn_retval.toString();
                }
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Parses through PersonasEnum_fontStyle.fromString for the delegate and records the unparsed
     * text, so the augment and the delegate can differ in form.
     */
    public void setFontStyle(String fontStyle) // Property setter for fontStyle
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + fontStyle + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Same on-demand creation; the check and the creation run inside the one privileged
            // action.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(fontStyle)));

            // Recorded under "fontStyle" with this control's type and id.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "fontStyle" , positiveObj.getPersonasId(), String.valueOf(fontStyle));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Returns the delegate's color object unchanged, without converting it to a string, so the
     * script receives whatever type the delegate holds.
     */
    public Object getFontColor() // Property getter for fontColor
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");

        checkToken();    

        Object retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The action is typed PrivilegedAction<Object> because the color is not turned into text
        // here; only the trace line below calls its toString through string concatenation.
        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                return ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getFontColor();
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * The color is an Object and is handed to the delegate as received; only the augment turns it
     * into text with String.valueOf.
     */
    public void setFontColor(Object fontColor) // Property setter for fontColor
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + fontColor + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Lazy delegate creation, as in the other setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setFontColor(fontColor);

            // For a color object the augment stores whatever its toString yields, or "null" for a
            // null argument.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "fontColor" , positiveObj.getPersonasId(), String.valueOf(fontColor));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Delegate-backed and converted with toString, like the other font getters.
     */
    public String getFontWeight() // Property getter for fontWeight
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Without a delegate the method returns null rather than reading a weight from the
            // control.
            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                Object _vn_retval = ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getFontWeight();
                if(_vn_retval != null)
                {
                    return _vn_retval.toString();
                }
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Parses with PersonasEnum_fontWeight.fromString before the delegate call; the raw text is
     * what the augment stores.
     */
    public void setFontWeight(String fontWeight) // Property setter for fontWeight
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + fontWeight + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Same on-demand creation of the delegate.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(fontWeight)));

            // Recorded under "fontWeight"; nothing is recorded if the delegate call fails.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "fontWeight" , positiveObj.getPersonasId(), String.valueOf(fontWeight));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Position and size getters read the control directly through its getPersonas accessors, not
     * the delegate.
     */
    public int getTop() // Property getter for top
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The action returns an Integer that is unboxed on assignment to the int retval.
        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Whatever position the control reports is returned as is; the value set through
            // setTop goes to the delegate, not to this accessor.
            return positiveObj.getPersonasTop();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Sends the int to the delegate and records its decimal text, for example 120 is stored as
     * "120".
     */
    public void setTop(int top) // Property setter for top
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + top + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Lazy delegate creation shared by all property setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setTop(top);

            // String.valueOf on an int never yields null, so the augment always carries a number.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "top" , positiveObj.getPersonasId(), String.valueOf(top));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Reads getPersonasLeft from the control; no delegate is involved.
     */
    public int getLeft() // Property getter for left
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            return positiveObj.getPersonasLeft();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Same sequence as setTop: delegate first, then an augment under "left".
     */
    public void setLeft(int left) // Property setter for left
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + left + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // The delegate is created here if this is the first property change on the table.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setLeft(left);

            // Stored as text, for example a left of 0 becomes "0".
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "left" , positiveObj.getPersonasId(), String.valueOf(left));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Direct control read through getPersonasWidth; the result is unboxed from the action's
     * Integer.
     */
    public int getWidth() // Property getter for width
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            return positiveObj.getPersonasWidth();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Width goes to the delegate and into an augment named "width".
     */
    public void setWidth(int width) // Property setter for width
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + width + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // On-demand delegate creation, as above.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setWidth(width);

            // The augment stores the width's decimal text.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "width" , positiveObj.getPersonasId(), String.valueOf(width));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Direct control read through getPersonasHeight.
     */
    public int getHeight() // Property getter for height
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            return positiveObj.getPersonasHeight();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Height follows the same path as width: delegate, then augment.
     */
    public void setHeight(int height) // Property setter for height
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + height + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // On-demand delegate creation, as above.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setHeight(height);

            // Recorded under "height" for this control's type and id.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "height" , positiveObj.getPersonasId(), String.valueOf(height));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Reads the selection string stored on the control, which setSelectedColumns writes as well as
     * the delegate.
     */
    public String getSelectedColumns() // Property getter for selectedColumns
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedColumns() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // The control's string is returned without conversion; null stays null.
            return positiveObj.getPersonasSelectedColumns();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedColumns() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Unlike the style setters, this one writes to the delegate and to the control, and records an
     * augment only for new controls.
     */
    public void setSelectedColumns(String selectedColumns) // Property setter for selectedColumns
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedColumns('" + selectedColumns + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // The delegate is still created on demand even though the control is written directly
            // below.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setSelectedColumns(selectedColumns);

            // Copying the value onto the control is what lets getSelectedColumns, which reads the
            // control, return the new selection straight away.
            positiveObj.setPersonasSelectedColumns(selectedColumns);
            if(positiveObj.isPersonasNewControl())   // No flavor entries for old controls
            {
                // The augment records the raw selection string under "selectedColumns", or "null"
                // when the argument was null.
                positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                                    "selectedColumns" , positiveObj.getPersonasId(), String.valueOf(selectedColumns));
            }
             
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Reads getPersonasMaxRows from the control as an Object; a null result is reported as
     * Integer.MIN_VALUE, so a table with no stored limit gives -2147483648 and a stored 25 gives
     * 25.
     */
    public int getMaxRows() // Property getter for maxRows
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxRows() started");

        checkToken();    

        Object retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Typed as PrivilegedAction<Object> so a missing value can come back as null instead
            // of failing on unboxing inside the action.
            return positiveObj.getPersonasMaxRows();
        },
        null);

        checkToken();

        // Adds an extra trace line when the result is a PersonasInvalidArgument, before the
        // general return trace.
        if(retval instanceof PersonasInvalidArgument)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxRows() throws exception PersonasInvalidArgument");
        }
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxRows() returns '" + retval + "'");

        // Example: retval Integer 40 returns 40, retval null returns -2147483648.
        return retval != null  ? ((Integer) retval).intValue(): Integer.MIN_VALUE;
    }
    
    /**
     * May throw PersonasInvalidArgument raised by the delegate; in that case the control's stored
     * maximum and the augment stay unchanged.
     */
    public void setMaxRows(int maxRows) throws PersonasInvalidArgument // Property setter for maxRows
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setMaxRows('" + maxRows + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The action returns either null for success or the caught exception, since
        // PrivilegedAction.run cannot declare the checked PersonasInvalidArgument.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            try
            {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // Delegate creation happens inside the try, so an exception raised here unchecked
            // still escapes the action normally; only PersonasInvalidArgument is caught.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setMaxRows(maxRows);

            // Reached only if the delegate accepted the value; the control then stores the same
            // maximum that getMaxRows reads back.
            positiveObj.setPersonasMaxRows(maxRows);
            if(positiveObj.isPersonasNewControl())   // No flavor entries for old controls
            {
                // Augment text is the decimal value, for example "50".
                positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                                    "maxRows" , positiveObj.getPersonasId(), String.valueOf(maxRows));
            }
             
                return null;
            }
            catch(PersonasInvalidArgument ex)
            {
                // handed back so it can be rethrown outside the privileged block
                return ex;
            }
        },
        null);

        // Runs before the rethrow, so the token check happens on the failure path as well.
        checkToken();

        // Any other return value is null, so a successful call simply returns.
        if(retval instanceof PersonasInvalidArgument)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setMaxRows() throws exception PersonasInvalidArgument");
            throw (PersonasInvalidArgument) retval;

        } // if (retval instanceof PersonasInvalidArgument)        
    }
    
    /**
     * Read-only count taken from the control; _setProperty rejects writes to visibleRowCount.
     */
    public int getVisibleRowCount() // Property getter for visibleRowCount
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getVisibleRowCount() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // The control's count is returned unchanged; nothing is cached in the wrapper.
            return positiveObj.getVisibleRowCount();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getVisibleRowCount() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Returns the control's column collection passed through the inherited wrap, so the script
     * gets a wrapped object rather than the raw collection.
     */
    public Object getColumns() // Property getter for columns
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumns() started");

        checkToken();    

        Object retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // wrap runs inside the privileged action, under the same subject as the control call.
            return wrap(positiveObj.getColumns());
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumns() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Reads the selection string stored on the control by setSelectedRows.
     */
    public String getSelectedRows() // Property getter for selectedRows
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRows() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Returned without conversion; a table with no stored selection string yields whatever
            // the control holds, possibly null.
            return positiveObj.getPersonasSelectedRows();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRows() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Same three-step update as setSelectedColumns: delegate, control, then an augment for new
     * controls only.
     */
    public void setSelectedRows(String selectedRows) // Property setter for selectedRows
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedRows('" + selectedRows + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // On-demand delegate creation, as in the other setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setSelectedRows(selectedRows);

            // Mirrors the value on the control so getSelectedRows sees it at once.
            positiveObj.setPersonasSelectedRows(selectedRows);
            if(positiveObj.isPersonasNewControl())   // No flavor entries for old controls
            {
                // Stored under "selectedRows" with the raw text.
                positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                                    "selectedRows" , positiveObj.getPersonasId(), String.valueOf(selectedRows));
            }
             
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Read-only row count from the control; no setter exists and _setProperty rejects it.
     */
    public int getRowCount() // Property getter for rowCount
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getRowCount() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // The Integer from the control is unboxed into retval after the action returns.
            return positiveObj.getRowCount();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getRowCount() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Reads the first visible row from the control directly.
     */
    public int getFirstVisibleRow() // Property getter for firstVisibleRow
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFirstVisibleRow() started");

        checkToken();    

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            return positiveObj.getFirstVisibleRow();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFirstVisibleRow() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Writes through the delegate and records an augment, but unlike the selection setters it does
     * not write the control and does not check isPersonasNewControl.
     */
    public void setFirstVisibleRow(int firstVisibleRow) // Property setter for firstVisibleRow
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFirstVisibleRow('" + firstVisibleRow + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // On-demand delegate creation, as in the other setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setFirstVisibleRow(firstVisibleRow);

            // Example: firstVisibleRow 10 is recorded as the text "10".
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "firstVisibleRow" , positiveObj.getPersonasId(), String.valueOf(firstVisibleRow));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Reads the absolute selection string stored on the control by the matching setter.
     */
    public String getSelectedRowsAbsolute() // Property getter for selectedRowsAbsolute
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRowsAbsolute() started");

        checkToken();    

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // The control's value is returned as is.
            return positiveObj.getPersonasSelectedRowsAbsolute();
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRowsAbsolute() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Same three-step update as setSelectedRows, using the absolute variant on both delegate and
     * control.
     */
    public void setSelectedRowsAbsolute(String selectedRowsAbsolute) // Property setter for selectedRowsAbsolute
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedRowsAbsolute('" + selectedRowsAbsolute + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // On-demand delegate creation, as in the other setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setSelectedRowsAbsolute(selectedRowsAbsolute);

            // The mirror write keeps getSelectedRowsAbsolute consistent with the value just set.
            positiveObj.setPersonasSelectedRowsAbsolute(selectedRowsAbsolute);
            if(positiveObj.isPersonasNewControl())   // No flavor entries for old controls
            {
                // Recorded under "selectedRowsAbsolute" only when the control reports itself as
                // new.
                positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                                    "selectedRowsAbsolute" , positiveObj.getPersonasId(), String.valueOf(selectedRowsAbsolute));
            }
             
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Delegate-backed like getFontColor: the raw color object, or null when no delegate exists.
     */
    public Object getHeaderBackgroundColor() // Property getter for headerBackgroundColor
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() started");

        checkToken();    

        Object retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;

            // Reading does not create the delegate, so the header color stays null until a setter
            // has run.
            if(positiveObj.getBasicPersonasDelegate() != null)
            {
                return ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).getHeaderBackgroundColor();
            }
            return null; 
        },
        null);

        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * The color object reaches the delegate unchanged; the augment stores its text form.
     */
    public void setHeaderBackgroundColor(Object headerBackgroundColor) // Property setter for headerBackgroundColor
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBackgroundColor('" + headerBackgroundColor + "') started");

        checkToken();    

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            GuiTableControl positiveObj = (GuiTableControl)mScriptObject;
  
            // On-demand delegate creation, as in the other setters.
            if(positiveObj.getBasicPersonasDelegate() == null) // create the Personas delegate on demand
            {
                PersonasBasicComponentI componentDelegate = positiveObj.getPersonasManager().createPersonasDelegateForGuiComponent(positiveObj);
                positiveObj.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiTableControlI)positiveObj.getBasicPersonasDelegate()).setHeaderBackgroundColor(headerBackgroundColor);

            // String.valueOf turns a null color into "null" in the augment.
            positiveObj.getPersonasManager().addFlavorAugment(positiveObj.getPersonasType(), 
                               "headerBackgroundColor" , positiveObj.getPersonasId(), String.valueOf(headerBackgroundColor));

            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Arguments arrive as a positional array: index 0 is the row, 1 the column name, 2 the new
     * value; for example (3, "COL1", "x") changes row 3 of that column.
     */
    public void modifyCell(Object... argv) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange // Method modifyCell# 3 parameter(s)
    {
        // Parameters are read and converted before the trace and token check, so a conversion
        // failure in the helper happens before any access to the control.
        int rowIndex              = _getParameterAsint(argv,0);    
        String columnName         = _getParameterAsString(argv,1);    
        String value              = _getParameterAsString(argv,2);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".modifyCell(rowIndex:'" + rowIndex + "'\tcolumnName:'" + columnName + "'\tvalue:'" + value + "'\t        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Calls personasModifyCell on the control directly, bypassing the delegate and recording
        // no augment.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            try
            {
                ((GuiTableControl)mScriptObject).personasModifyCell(rowIndex,columnName,value);
                // null signals success; the caught exceptions are the only other possible return
                // values.
                return null;
            }
            catch(PersonasWrongColumnName|PersonasRowIndexOutOfRange ex)
            {
                // Returned rather than thrown because PrivilegedAction.run cannot declare these
                // checked exceptions.
                return ex;
            }
        },
        null);

        // Runs before either rethrow, so the token is checked on both success and failure.
        checkToken();
        // Only one exception can come back, so at most one of these two checks throws.
        if (retval instanceof PersonasWrongColumnName)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".modifyCell() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        } // if (retval instanceof PersonasWrongColumnName )
        if (retval instanceof PersonasRowIndexOutOfRange)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".modifyCell() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        } // if (retval instanceof PersonasRowIndexOutOfRange)
    }
    
    /**
     * Positional arguments: index 0 is the row, 1 the column name; the cell value is returned as a
     * string.
     */
    public String getCellValue(Object... argv)throws PersonasWrongColumnName, PersonasRowIndexOutOfRange // Method getCellValue# 2 parameter(s)
    {
        int rowIndex              = _getParameterAsint(argv,0);    
        String columnName         = _getParameterAsString(argv,1);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue(rowIndex:'" + rowIndex + "'\tcolumnName:'" + columnName + "'\t        ) started");

        checkToken();

        Object retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // retval holds either the cell value or a caught exception, so the instanceof checks below
        // must run before the value is used.
        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            try
            {
                // Passes the row and column name to the control's getCellValue unchanged; range
                // and name checks happen there.
                return ((GuiTableControl)mScriptObject).getCellValue(rowIndex,columnName);
            }
            catch(PersonasWrongColumnName|PersonasRowIndexOutOfRange ex)
            {
                return ex;
            }
        },
        null);

        checkToken();
        
        // Checked before tracing the result, so a failure is traced as a thrown exception rather
        // than as a returned value.
        if(retval instanceof PersonasWrongColumnName)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        }
        if(retval instanceof PersonasRowIndexOutOfRange)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        }
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue() returns '" + retval + "'");

        // Any value is converted with toString; a null cell value stays null.
        return retval != null  ?  retval.toString()  : null;
    }
    
    /**
     * Like getCellValue, but returns the control's cell object passed through wrap instead of its
     * text.
     */
    public Object getCell(Object... argv)throws PersonasWrongColumnName, PersonasRowIndexOutOfRange // Method getCell# 2 parameter(s)
    {
        int rowIndex              = _getParameterAsint(argv,0);    
        String columnName         = _getParameterAsString(argv,1);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getCell(rowIndex:'" + rowIndex + "'\tcolumnName:'" + columnName + "'\t        ) started");

        checkToken();

        Object retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // wrap is called only on success; on failure the exception is returned unwrapped and
        // rethrown below.
        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            try
            {
                return wrap(((GuiTableControl)mScriptObject).getPersonasCell(rowIndex,columnName));
            }
            catch(PersonasWrongColumnName|PersonasRowIndexOutOfRange ex)
            {
                return ex;
            }
        },
        null);

        // Token check happens before either rethrow.
        checkToken();
        
        if(retval instanceof PersonasWrongColumnName)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getCell() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        }
        if(retval instanceof PersonasRowIndexOutOfRange)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getCell() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        }
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getCell() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Calls clearSelection on the control directly; no delegate is created and no augment is
     * recorded.
     */
    public void clearSelection() // Method clearSelection# 0 parameter(s)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".clearSelection(        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The action returns nothing, so no result is traced.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            ((GuiTableControl)mScriptObject).clearSelection();
            
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Positional arguments: index 0 is the row, 1 the color text; both go to the control
     * unchanged, with no delegate and no augment.
     */
    public void setRowBackgroundColor(Object... argv) // Method setRowBackgroundColor# 2 parameter(s)
    {
        int row                   = _getParameterAsint(argv,0);    
        String color              = _getParameterAsString(argv,1);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setRowBackgroundColor(row:'" + row + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Unlike the property setters, a row color change leaves no flavor augment behind.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            ((GuiTableControl)mScriptObject).setRowBackgroundColor(row,color);
            
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Same shape as setRowBackgroundColor, calling setRowTextColor on the control.
     */
    public void setRowTextColor(Object... argv) // Method setRowTextColor# 2 parameter(s)
    {
        int row                   = _getParameterAsint(argv,0);    
        String color              = _getParameterAsString(argv,1);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setRowTextColor(row:'" + row + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Runs under the wrapper's subject; the color string is not parsed here.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            ((GuiTableControl)mScriptObject).setRowTextColor(row,color);
            
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Positional arguments: index 0 is the row, 1 the column id, 2 the color; all three reach the
     * control unchanged.
     */
    public void setCellBackgroundColor(Object... argv) // Method setCellBackgroundColor# 3 parameter(s)
    {
        int row                   = _getParameterAsint(argv,0);    
        String columnId           = _getParameterAsString(argv,1);    
        String color              = _getParameterAsString(argv,2);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setCellBackgroundColor(row:'" + row + "'\tcolumnId:'" + columnId + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // No delegate is involved and nothing is recorded as an augment.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            ((GuiTableControl)mScriptObject).setCellBackgroundColor(row,columnId,color);
            
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Same shape as setCellBackgroundColor, calling setCellTextColor on the control.
     */
    public void setCellTextColor(Object... argv) // Method setCellTextColor# 3 parameter(s)
    {
        int row                   = _getParameterAsint(argv,0);    
        String columnId           = _getParameterAsString(argv,1);    
        String color              = _getParameterAsString(argv,2);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setCellTextColor(row:'" + row + "'\tcolumnId:'" + columnId + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Arguments pass straight to the control inside the privileged action.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            ((GuiTableControl)mScriptObject).setCellTextColor(row,columnId,color);
            
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Takes a single column name at index 0 and returns the control's index for it via
     * getColumnIndexById.
     */
    public int getColumnIndex(Object... argv) // Method getColumnIndex# 1 parameter(s)
    {
        String columnName         = _getParameterAsString(argv,0);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnIndex(columnName:'" + columnName + "'\t        ) started");

        checkToken();

        int retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            // The control decides what an unknown name yields; nothing here checks the result.
            return ((GuiTableControl)mScriptObject).getColumnIndexById(columnName);
        },
        null);

        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnIndex() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * The inverse lookup: index 0 is a column position and the control's getPersonasColumnName
     * supplies the name.
     */
    public String getColumnName(Object... argv) // Method getColumnName# 1 parameter(s)
    {
        int columnIndex           = _getParameterAsint(argv,0);    
       
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnName(columnIndex:'" + columnIndex + "'\t        ) started");

        checkToken();

        String retval;
        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            // The name is returned as the control gives it; no range check happens in this
            // wrapper.
            return ((GuiTableControl)mScriptObject).getPersonasColumnName(columnIndex);
        },
        null);

        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnName() returns '" + retval + "'");

        return retval;
    }
    
    /**
     * Calls personasSelectAll on the control; no delegate is created and no augment is recorded.
     */
    public void selectAll() // Method selectAll# 0 parameter(s)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".selectAll(        ) started");

        checkToken();

        if(mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The action returns nothing, so the method traces only its start.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
            ((GuiTableControl)mScriptObject).personasSelectAll();
            
            return null; 
        },
        null);

        checkToken();
    }
    
    /**
     * Maps a property name to its getter and returns the value as text; numbers pass through
     * String.valueOf, booleans become "true" or "false", and names not listed fall through to the
     * parent class.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        // A switch on a String throws NullPointerException for a null name, before any case is
        // tested.
        switch(name)
        {
            // Write-only or event-like names are refused with PersonasIllegalAccess rather than
            // returning a value.
            case "contextMenuVisible":
            {
                throw new PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
            }
            case "create":
            {
                throw new PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
            }
            // "parent" and "columns" are readable in principle but return objects, so they are
            // refused with PersonasInvalidArgument instead of PersonasIllegalAccess.
            case "parent":
            {
                throw new PersonasInvalidArgument("getProperty(): The property '" + name + "' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            }
            case "columns":
            {
                throw new PersonasInvalidArgument("getProperty(): The property '" + name + "' has a return type of 'GuiCollection' which is not supported by the getProperty function.");
            }
            case "left":
            {
                // The int is turned into text, for example a left of 15 returns "15".
                return String.valueOf(getLeft());
            }
            case "maxRows":
            {
                // getMaxRows maps a missing value to Integer.MIN_VALUE, so this case then returns
                // "-2147483648".
                return String.valueOf(getMaxRows());
            }
            case "text":
            {
                return getText();
            }
            case "id":
            {
                return getId();
            }
            case "fontColor":
            {
                // Color objects are converted with toString while null stays null rather than
                // becoming "null".
                Object _fontColor = getFontColor();
                return (_fontColor != null) ? _fontColor.toString() : null;
            }
            case "clickable":
            {
                // Boolean getters are rendered as the literal strings "true" or "false".
                return isClickable() ? "true":"false";
            }
            case "highlighted":
            {
                return isHighlighted() ? "true":"false";
            }
            case "type":
            {
                return getType();
            }
            case "height":
            {
                return String.valueOf(getHeight());
            }
            case "tooltip":
            {
                return getTooltip();
            }
            case "firstVisibleRow":
            {
                return String.valueOf(getFirstVisibleRow());
            }
            case "fontStyle":
            {
                Object _fontStyle = getFontStyle();
                return (_fontStyle != null) ? _fontStyle.toString() : null;
            }
            case "fontSize":
            {
                Object _fontSize = getFontSize();
                return (_fontSize != null) ? _fontSize.toString() : null;
            }
            case "width":
            {
                return String.valueOf(getWidth());
            }
            case "visible":
            {
                return isVisible() ? "true":"false";
            }
            case "horizontalAlign":
            {
                Object _horizontalAlign = getHorizontalAlign();
                return (_horizontalAlign != null) ? _horizontalAlign.toString() : null;
            }
            case "top":
            {
                return String.valueOf(getTop());
            }
            case "backgroundColor":
            {
                Object _backgroundColor = getBackgroundColor();
                return (_backgroundColor != null) ? _backgroundColor.toString() : null;
            }
            case "parentID":
            {
                return getParentID();
            }
            case "rowCount":
            {
                return String.valueOf(getRowCount());
            }
            case "customStyle":
            {
                throw new PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
            }
            case "fontWeight":
            {
                Object _fontWeight = getFontWeight();
                return (_fontWeight != null) ? _fontWeight.toString() : null;
            }
            case "onCellDoubleClick":
            {
                throw new PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
            }
            case "onSelect":
            {
                throw new PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
            }
            case "headerBackgroundColor":
            {
                Object _headerBackgroundColor = getHeaderBackgroundColor();
                return (_headerBackgroundColor != null) ? _headerBackgroundColor.toString() : null;
            }
            case "selectedRowsAbsolute":
            {
                return getSelectedRowsAbsolute();
            }
            case "visibleRowCount":
            {
                return String.valueOf(getVisibleRowCount());
            }
            case "textDecoration":
            {
                Object _textDecoration = getTextDecoration();
                return (_textDecoration != null) ? _textDecoration.toString() : null;
            }
            case "selectedRows":
            {
                return getSelectedRows();
            }
            case "selectedColumns":
            {
                return getSelectedColumns();
            }
            case "fontFamily":
            {
                Object _fontFamily = getFontFamily();
                return (_fontFamily != null) ? _fontFamily.toString() : null;
            }
            // Names not handled above are resolved by the parent class, which decides whether they
            // exist.
            default:
            { // inherited properties
                return super._getProperty(name);
            }
        }    
    } 

    /**
     * Maps a property name to its setter, converting the value from its script form; read-only
     * names throw PersonasIllegalAccess and unknown names go to the parent class.
     */
    @Override
    protected void _setProperty(String name,Object value) throws PersonasInvalidArgument,PersonasIllegalAccess
    {
        // A null name throws NullPointerException from the String switch before any case is
        // tested.
        switch(name)
        {
            // Names that are readable only, or not properties at all, are refused before any
            // conversion of value.
            case "contextMenuVisible":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "create":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "parent":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "columns":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "text":
            {
                // String properties pass through String.valueOf, so a number 5 becomes "5" while a
                // null value is passed on as null.
                setText(value != null ? String.valueOf(value): null);
                return;
            }
            case "left":
            {
                // Integer properties are parsed from the trimmed text, so " 40 " becomes 40; text
                // that is not a number makes Integer.valueOf throw NumberFormatException.
                setLeft(value != null ? Integer.valueOf(value.toString().trim()): null);
                return;
            }
            case "maxRows":
            {
                // setMaxRows may throw PersonasInvalidArgument, which this method declares and
                // lets pass to its caller.
                setMaxRows(value != null ? Integer.valueOf(value.toString().trim()): null);
                return;
            }
            case "id":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "fontColor":
            {
                setFontColor(value != null ? String.valueOf(value): null);
                return;
            }
            case "clickable":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "highlighted":
            {
                // Boolean.valueOf accepts "true" in any letter case as true; every other text, for
                // example "yes", becomes false.
                setHighlighted(value != null ? Boolean.valueOf(value.toString()): null);
                return;
            }
            case "type":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "height":
            {
                setHeight(value != null ? Integer.valueOf(value.toString().trim()): null);
                return;
            }
            case "tooltip":
            {
                setTooltip(value != null ? String.valueOf(value): null);
                return;
            }
            case "firstVisibleRow":
            {
                setFirstVisibleRow(value != null ? Integer.valueOf(value.toString().trim()): null);
                return;
            }
            case "fontStyle":
            {
                setFontStyle(value != null ? String.valueOf(value): null);
                return;
            }
            case "fontSize":
            {
                setFontSize(value != null ? String.valueOf(value): null);
                return;
            }
            case "width":
            {
                setWidth(value != null ? Integer.valueOf(value.toString().trim()): null);
                return;
            }
            case "visible":
            {
                // "visible" is readable through _getProperty but refused here.
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "horizontalAlign":
            {
                setHorizontalAlign(value != null ? String.valueOf(value): null);
                return;
            }
            case "top":
            {
                setTop(value != null ? Integer.valueOf(value.toString().trim()): null);
                return;
            }
            case "backgroundColor":
            {
                setBackgroundColor(value != null ? String.valueOf(value): null);
                return;
            }
            case "parentID":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "rowCount":
            {
                // rowCount has a getter but no setter, so writes are refused.
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "customStyle":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "fontWeight":
            {
                setFontWeight(value != null ? String.valueOf(value): null);
                return;
            }
            case "onCellDoubleClick":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "onSelect":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "headerBackgroundColor":
            {
                setHeaderBackgroundColor(value != null ? String.valueOf(value): null);
                return;
            }
            case "selectedRowsAbsolute":
            {
                setSelectedRowsAbsolute(value != null ? String.valueOf(value): null);
                return;
            }
            case "visibleRowCount":
            {
                throw new PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
            }
            case "textDecoration":
            {
                setTextDecoration(value != null ? String.valueOf(value): null);
                return;
            }
            case "selectedRows":
            {
                setSelectedRows(value != null ? String.valueOf(value): null);
                return;
            }
            case "selectedColumns":
            {
                setSelectedColumns(value != null ? String.valueOf(value): null);
                return;
            }
            case "fontFamily":
            {
                setFontFamily(value != null ? String.valueOf(value): null);
                return;
            }
            // Only names not matched above reach the parent class, so a name handled here always
            // takes this class's meaning.
            default:
            { // inherited properties
                super._setProperty(name, value);
                return;
            }
        }    
    } 
}
