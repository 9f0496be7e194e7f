/*
 * Connects script calls to a grid shell and sends each request to one of three targets. Styling
 * goes to the shell's personas delegate. Position and size go to the GuiVContainer returned by
 * traverseUpAndFindPersonasHandlingControl. Rows, columns, cells and selection go to the SapGrid
 * bean from getObject(). Each script-facing method traces its start, calls checkToken, stops on a
 * null mScriptObject, does its work inside Subject.doAsPrivileged under getSubject(), then calls
 * checkToken again and traces the result. Checked exceptions leave the privileged action as return
 * values and are rethrown afterwards. _getProperty and _setProperty map property names onto these
 * accessors.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.advancedGrid.SapGrid;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Declares no fields of its own, so all grid state is reached through the inherited mScriptObject.
 * The methods expect it to be a GuiShell whose getObject() is a SapGrid and whose delegate, once
 * created, implements PersonasGuiGridViewI.
 */
public class PersonasGuiGridViewWrapper extends PersonasGuiContainerShellWrapper{

    /**
     * Both arguments go unchanged to the superclass. Nothing grid-specific is cached here, so
     * every later call reads current state through mScriptObject.
     */
    public PersonasGuiGridViewWrapper( Object obj, Object session ){
        super(obj, session);
    }

    /**
     * Reads the font family from the shell's delegate. A grid that has never had a style setter
     * called has no delegate, so it reports null rather than a default.
     */
    public String getFontFamily(){

        // The start trace is written before any check, so a call on a dead wrapper leaves a start
        // entry with no matching return entry.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");

        // The first token check comes before the null test. Together with the check after the
        // privileged work, it brings every mScriptObject access in this class between two
        // checkToken calls.
        checkToken();
        // A null mScriptObject means the wrapper no longer points at a control. The exception text
        // names the concrete wrapper class through getClass().getName().
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The lambda runs with the subject from getSubject() and a null access control context.
        // Whatever the lambda returns becomes retval.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                // When mScriptObject is not a GuiShell, the lambda skips the lookup and ends at
                // the final return null.
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // Getters never create a delegate; only the setters do. Reading before any
                    // setter therefore returns null instead of building one as a side effect.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getFontFamily() request to the delegate and return the result.
                        Object _fontFamily = ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getFontFamily();
                        // The delegate hands back an object, and toString() turns it into the
                        // string the script receives. A null from the delegate stays null.
                        return _fontFamily!=null?_fontFamily.toString():null;
                    }
                }
                // This null covers both a non-GuiShell script object and a shell without a
                // delegate, so the caller cannot tell the two apart.
                return null;
            }
        , null);

        // Second token check after the work. If it throws, the value already computed is dropped
        // and never traced or returned.
        checkToken();

        // retval is concatenated inside quotes, so a null result appears in the trace as 'null'.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");

        // Hands the caller the string produced inside the privileged action, or null for any of
        // the fallback cases.
        return retval;
    }

    /**
     * Stores a font family on the grid's delegate and registers the change with the personas
     * manager. A delegate is created first if the shell has none.
     */
    public void setFontFamily( String  _fontFamily ){

        // The raw argument is traced before conversion, so a null argument shows as 'null' here
        // too.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");

        // Same guard sequence as the getters: token check, then the null test on mScriptObject.
        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // A Void privileged action; the lambda has to return null to satisfy
        // PrivilegedAction<Void>.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    // For a script object that is not a GuiShell, nothing is changed and no
                    // augment is recorded.
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // The first setter call on a shell makes the manager build a delegate and
                        // attach it. Later getters and setters reuse that same delegate.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setFontFamily() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
                        // String.valueOf turns a null argument into the text "null", so the enum
                        // lookup and this augment both receive "null". The augment is keyed by the
                        // shell's personas type, the name "fontFamily" and the personas id. It is
                        // added only after the delegate call returns normally.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));
                    }
                    // The return value is ignored by the caller; it exists only to satisfy the
                    // PrivilegedAction<Void> signature.
                    return null;
                }
        ,null);

        // The trailing token check runs after the delegate and the augment are already updated, so
        // a failure here does not undo the change.
        checkToken();
    }
    
    /**
     * Unlike the delegate-backed style getters, reads alignment straight from the SapGrid bean. It
     * answers without a delegate, and it does not read the delegate that setHorizontalAlign writes
     * to.
     */
    public String getHorizontalAlign(){

        // Start trace, then the usual token and null guards.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // No delegate is consulted in this lambda, so the result depends only on the bean.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                // Non-GuiShell script objects fall through to null.
                if(mScriptObject instanceof GuiShell){
                    // The shell is needed only to reach the bean through getObject().
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // getObject() is cast to SapGrid on the line above; a shell holding some other
                    // bean would raise ClassCastException.
                    Object _getHorizontalAlign = theBean.getHorizontalAlign();
                    // A null from the bean stays null; any other value reaches the script through
                    // toString().
                    return _getHorizontalAlign!=null?_getHorizontalAlign.toString():null;
                }
                return null;
            }
        , null);

        // Closing token check before the result is traced and returned.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");

        return retval;
    }

    /**
     * Converts the string to a PersonasEnum_horizontalAlign for the delegate and records the raw
     * string under "horizontalAlign". The SapGrid bean that getHorizontalAlign reads is not
     * written here.
     */
    public void setHorizontalAlign( String  _horizontalAlign ){

        // Traces the unconverted argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged action with no result; it returns null.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Lazy delegate creation, the same as in every delegate-backed setter in
                        // this class.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setHorizontalAlign() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
                        // The augment receives String.valueOf(_horizontalAlign), which is the
                        // argument text, or "null" for a null argument.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(), String.valueOf(_horizontalAlign));
                    }
                    return null;
                }
        ,null);

        // The token check after the change.
        checkToken();
    }
    
    /**
     * Returns the font size held by the delegate as a string, or null when no delegate exists or
     * the script object is not a GuiShell.
     */
    public String getFontSize(){

        // Start trace before any validation.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The delegate lookup runs inside the privileged action so that it executes under
        // getSubject().
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // Without a delegate no font size has been set through this wrapper, so null
                    // is returned.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getFontSize() request to the delegate and return the result.
                        Object _fontSize = ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getFontSize();
                        // The delegate's object is converted with toString(); a null stays null.
                        return _fontSize!=null?_fontSize.toString():null;
                    }
                }
                return null;
            }
        , null);

        // The token is re-validated before the value leaves the method.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");

        return retval;
    }

    /**
     * Sets the font size through the delegate, creating the delegate if needed, and records the
     * setting with the personas manager.
     */
    public void setFontSize( String  _fontSize ){

        // Traces the size string exactly as the script passed it.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The update runs as a privileged action that returns null.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // A delegate is created only when the shell has none; an existing delegate
                        // is kept along with its earlier settings.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setFontSize() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
                        // Example: setFontSize("12") first passes
                        // PersonasEnum_fontSize.fromString("12") to the delegate, then records an
                        // augment with value "12" under "fontSize". If the delegate call throws,
                        // no augment is added.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));
                    }
                    return null;
                }
        ,null);

        // Trailing token check.
        checkToken();
    }
    
    /**
     * Text decoration comes from the delegate and is returned as a string. A shell without a
     * delegate yields null.
     */
    public String getTextDecoration(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the decoration text or null.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // Guard against a missing delegate; getters never create one.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getTextDecoration() request to the delegate and return the result.
                        Object _textDecoration = ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getTextDecoration();
                        // toString() on the delegate's value; null passes through.
                        return _textDecoration!=null?_textDecoration.toString():null;
                    }
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");

        return retval;
    }

    /**
     * Stores a text decoration on the delegate as a PersonasEnum_textDecoration and records the
     * raw string under "textDecoration".
     */
    public void setTextDecoration( String  _textDecoration ){

        // Traces the raw argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Creates and attaches a delegate when the shell lacks one.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setTextDecoration() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
                        // The augment records the text form of the argument; a null argument is
                        // recorded as "null".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Reads the text from the bean's getPersonasText, while setText writes to the delegate, so a
     * value just set is read back from a different source.
     */
    public String getText(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the bean's string directly.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                // Falls through to null for non-GuiShell script objects.
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's string is returned unchanged, with no null-to-text conversion.
                    return theBean.getPersonasText();
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");

        return retval;
    }

    /**
     * Passes the string to the delegate without any enum conversion. A null argument reaches the
     * delegate as null, while the augment records String.valueOf(_text), which is "null".
     */
    public void setText( String  _text ){

        // Traces the text argument as given.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + _text + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Lazy delegate creation before the text is set.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setText() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setText(_text);
                        // The augment is keyed by the shell's personas type and id under "text".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
                    }
                    return null;
                }
        ,null);

        // Trailing token check.
        checkToken();
    }
    
    /**
     * Font style is read from the delegate and returned as text, or null when no delegate exists.
     */
    public String getFontStyle(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action yields the style string or null.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // A missing delegate means no style was set through this wrapper.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getFontStyle() request to the delegate and return the result.
                        Object _fontStyle = ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getFontStyle();
                        // The delegate's value is converted with toString(); null stays null.
                        return _fontStyle!=null?_fontStyle.toString():null;
                    }
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");

        return retval;
    }

    /**
     * Converts the string with PersonasEnum_fontStyle.fromString for the delegate and records the
     * raw text under "fontStyle".
     */
    public void setFontStyle( String  _fontStyle ){

        // Traces the raw style argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update returning null.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Delegate created on demand.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setFontStyle() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
                        // The augment is added only after the delegate accepted the enum value
                        // without throwing.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Returns the delegate's colour as a plain Object rather than a string, so the script gets
     * whatever object the delegate holds. Without a delegate the result is null.
     */
    public Object getFontColor(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Typed as PrivilegedAction<Object> because the colour is returned unconverted.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // Delegate presence check; no delegate means a null colour.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getFontColor() request to the delegate and return the result.
                        return ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getFontColor();
                    }
                }
                // Null for non-GuiShell script objects or shells without a delegate.
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        // String concatenation calls toString() on the colour object only for the trace; the
        // object itself is returned unchanged.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");

        return retval;
    }

    /**
     * Hands the colour object to the delegate as is and records its String.valueOf form, so the
     * augment holds the object's toString() text.
     */
    public void setFontColor( Object  _fontColor ){

        // The trace shows the colour's text form.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update returning null.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Lazy delegate creation.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setFontColor() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
                        // For a null colour the delegate receives null, but the augment records
                        // "null".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));
                    }
                    return null;
                }
        ,null);

        // Trailing token check.
        checkToken();
    }
    
    /**
     * Font weight is read from the delegate and returned as a string, or null when no delegate
     * exists.
     */
    public String getFontWeight(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the weight text or null.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // Getters do not create delegates, so no delegate means null.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getFontWeight() request to the delegate and return the result.
                        Object _fontWeight = ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getFontWeight();
                        // The delegate's value passes through toString(); null stays null.
                        return _fontWeight!=null?_fontWeight.toString():null;
                    }
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");

        return retval;
    }

    /**
     * Converts the string to a PersonasEnum_fontWeight for the delegate and records the raw string
     * under "fontWeight".
     */
    public void setFontWeight( String  _fontWeight ){

        // Traces the raw weight argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Creates the delegate when the shell has none.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setFontWeight() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
                        // The augment value is the text form of the argument, or "null" for a null
                        // argument.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Top is read from the GuiVContainer that traverseUpAndFindPersonasHandlingControl returns for
     * the shell, not from the shell or the grid bean.
     */
    public int getTop(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The (int) cast unboxes the Integer returned by the privileged action.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell _comp = (GuiShell) mScriptObject;
                    // Position and size go to the control found by this traversal. Any later read
                    // or write of top, left, width or height uses that container.
                    GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                    // The container's getPersonasTop supplies the value.
                    return comp.getPersonasTop();
                }
                // -1 marks a script object that is not a GuiShell.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        // Traces the numeric result inside quotes.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");

        return retval;
    }

    /**
     * Sets top on the container found by traversal. The container's delegate is created if absent
     * and must implement PersonasPropGroup_POSITION_SIZEI.
     */
    public void setTop( int  _top ){

        // Traces the int argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell _comp = (GuiShell) mScriptObject;
                        // The container, not the shell, receives the delegate and the augment
                        // below.
                        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                        // Lazy delegate creation on the container.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setTop() request to the delegate.
                        ( (PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setTop(_top);
                        // The augment uses the container's personas type and id, so the recorded
                        // "top" belongs to that container. Example: setTop(120) records the value
                        // "120".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Left comes from the container returned by traverseUpAndFindPersonasHandlingControl.
     */
    public int getLeft(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The Integer result is unboxed by the (int) cast.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell _comp = (GuiShell) mScriptObject;
                    // Same traversal as getTop, so all position reads share one source.
                    GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                    // The container's getPersonasLeft supplies the value.
                    return comp.getPersonasLeft();
                }
                // -1 for a non-GuiShell script object.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");

        return retval;
    }

    /**
     * Sets left on the traversed container's delegate and records it under that container's type
     * and id.
     */
    public void setLeft( int  _left ){

        // Traces the int argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update returning null.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell _comp = (GuiShell) mScriptObject;
                        // Position writes target the traversed container.
                        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                        // Creates the container's delegate if missing.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setLeft() request to the delegate.
                        ( (PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setLeft(_left);
                        // Example: setLeft(40) sends 40 to the delegate and records the value "40"
                        // under "left".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Width is taken from the traversed container, like the other position and size getters.
     */
    public int getWidth(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Unboxes the Integer from the privileged action.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell _comp = (GuiShell) mScriptObject;
                    // The container lookup matches the one setWidth uses.
                    GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                    // The container's getPersonasWidth supplies the value.
                    return comp.getPersonasWidth();
                }
                // -1 when mScriptObject is not a GuiShell.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");

        return retval;
    }

    /**
     * Applies width through the container's position-and-size delegate and records it for that
     * container.
     */
    public void setWidth( int  _width ){

        // Traces the int argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell _comp = (GuiShell) mScriptObject;
                        // Width is written to the traversed container, not to the shell.
                        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                        // Lazy delegate creation on the container.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setWidth() request to the delegate.
                        ( (PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setWidth(_width);
                        // The augment stores the width as decimal text, for example "300" for 300.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Height is read from the traversed container.
     */
    public int getHeight(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Unboxes the Integer result.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell _comp = (GuiShell) mScriptObject;
                    // Same traversal as setHeight.
                    GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                    // The container's getPersonasHeight supplies the value.
                    return comp.getPersonasHeight();
                }
                // -1 for non-GuiShell script objects.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");

        return retval;
    }

    /**
     * Sets height through the container's PersonasPropGroup_POSITION_SIZEI delegate and records
     * it.
     */
    public void setHeight( int  _height ){

        // Traces the int argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell _comp = (GuiShell) mScriptObject;
                        // The height change targets the traversed container.
                        GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
                    
                        // Creates the container's delegate if missing.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setHeight() request to the delegate.
                        ( (PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setHeight(_height);
                        // The augment records the height as text under the container's type and
                        // id.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Reads the selected columns from the bean's getPersonasSelectedColumns, so the answer comes
     * from the grid itself rather than from the delegate.
     */
    public String getSelectedColumns(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedColumns() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the bean's string unchanged.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                // Non-GuiShell script objects yield null.
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // No conversion is applied; the bean's string is passed on as is.
                    return theBean.getPersonasSelectedColumns();
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedColumns() returns '" + retval + "'");

        return retval;
    }

    /**
     * Writes the selection to the delegate and then to the bean, so a later getSelectedColumns,
     * which reads the bean, sees it. The augment is recorded only when isPersonasNewControl() is
     * true.
     */
    public void setSelectedColumns( String  _selectedColumns ){

        // Traces the raw selection string.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedColumns('" + _selectedColumns + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the value is set on the grid bean as well as on the delegate.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // Lazy delegate creation before both writes.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setSelectedColumns() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setSelectedColumns(_selectedColumns);
                        // Runs only if the delegate call above returned normally.
                        theBean.setPersonasSelectedColumns(_selectedColumns);
                        // Unlike the style setters, this property is recorded as an augment only
                        // for controls the manager reports as new through isPersonasNewControl().
                        if( comp.isPersonasNewControl()){
                            comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "selectedColumns", comp.getPersonasId(), String.valueOf(_selectedColumns));
                        }
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Reads the row limit from the bean's getPersonasMaxRows and returns it as an int.
     */
    public int getMaxRows(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxRows() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // retval is Object, so it holds either the bean's boxed value or the boxed fallback -1.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's value is boxed into the Object result.
                    return theBean.getPersonasMaxRows();
                }
                // -1 for a non-GuiShell script object.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        // This branch only writes a trace line; the getter does not throw here.
        if(retval instanceof PersonasInvalidArgument){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxRows() throws exception PersonasInvalidArgument");
        }

        // Traces the boxed value inside quotes.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxRows() returns '" + retval + "'");

        // A null retval maps to Integer.MIN_VALUE; otherwise the boxed number is unboxed, for
        // example -1 when mScriptObject is not a GuiShell.
        return (retval!=null?(int) retval:Integer.MIN_VALUE);
    }

    /**
     * Sets the row limit on the delegate and then on the bean, and forwards
     * PersonasInvalidArgument from the delegate to the script.
     */
    public void setMaxRows( int  _maxRows ) throws PersonasInvalidArgument {

        // Traces the int argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setMaxRows('" + _maxRows + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // PrivilegedAction.run cannot throw checked exceptions, so the lambda catches
        // PersonasInvalidArgument and returns it as its value.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
                // The try covers delegate creation, both writes and the augment.
                try{
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the value is set on the grid bean as well as on the delegate.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // Lazy delegate creation before the limit is applied.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setMaxRows() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setMaxRows(_maxRows);
                        // Reached only if the delegate accepted the value. A rejected value leaves
                        // the bean unchanged and records no augment.
                        theBean.setPersonasMaxRows(_maxRows);
                        // Like the other selection and row setters, records an augment only when
                        // isPersonasNewControl() is true.
                        if( comp.isPersonasNewControl()){
                            comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "maxRows", comp.getPersonasId(), String.valueOf(_maxRows));
                        }
                    }
                    // A null result means the update completed or there was no GuiShell.
                    return null;
                }
                catch (PersonasInvalidArgument ex){
                    // The caught exception becomes the action's result, to be rethrown outside.
                    return ex;
                }
            }
        ,null);

        // Token check before any rethrow, so a token failure takes precedence over the argument
        // error.
        checkToken();

        // The exception is traced and rethrown as the declared checked type.
        if(retval instanceof PersonasInvalidArgument){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setMaxRows() throws exception PersonasInvalidArgument");
            throw (PersonasInvalidArgument) retval;
        }
    }

    /**
     * Visible row count comes straight from the bean; there is no setter for it, and _setProperty
     * refuses it.
     */
    public int getVisibleRowCount(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getVisibleRowCount() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The (int) cast unboxes the privileged action's Integer.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's getVisibleRowCount supplies the value.
                    return theBean.getVisibleRowCount();
                }
                // -1 when mScriptObject is not a GuiShell.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getVisibleRowCount() returns '" + retval + "'");

        return retval;
    }

    /**
     * Returns the bean's columns after passing them through the inherited wrap. The script
     * receives what wrap produces, not the bean's raw object.
     */
    public Object getColumns(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumns() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Object-typed because the wrapped result is not a string or number.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's columns go through wrap before they are returned.
                    return wrap(theBean.getColumns());
                }
                // Null for non-GuiShell script objects.
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumns() returns '" + retval + "'");

        return retval;
    }

    /**
     * Reads the selected rows from the bean's getPersonasSelectedRows.
     */
    public String getSelectedRows(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRows() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the bean's string unchanged.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's string is passed on without conversion.
                    return theBean.getPersonasSelectedRows();
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRows() returns '" + retval + "'");

        return retval;
    }

    /**
     * Writes the row selection to the delegate and then to the bean. The augment is recorded only
     * for controls flagged by isPersonasNewControl().
     */
    public void setSelectedRows( String  _selectedRows ){

        // Traces the raw selection string.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedRows('" + _selectedRows + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the value is set on the grid bean as well as on the delegate.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // Lazy delegate creation before the writes.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setSelectedRows() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setSelectedRows(_selectedRows);
                        // The bean is updated only after the delegate call returned normally;
                        // getSelectedRows reads this bean value.
                        theBean.setPersonasSelectedRows(_selectedRows);
                        // Conditional augment, the same as for selectedColumns and maxRows.
                        if( comp.isPersonasNewControl()){
                            comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "selectedRows", comp.getPersonasId(), String.valueOf(_selectedRows));
                        }
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Row count is read from the bean; _setProperty treats it as read-only.
     */
    public int getRowCount(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getRowCount() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Unboxes the Integer result.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's getRowCount supplies the value.
                    return theBean.getRowCount();
                }
                // -1 for a non-GuiShell script object.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getRowCount() returns '" + retval + "'");

        return retval;
    }

    /**
     * The first visible row is read from the bean's getPersonasFirstVisibleRow.
     */
    public int getFirstVisibleRow(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFirstVisibleRow() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Unboxes the Integer result.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean supplies the value, while setFirstVisibleRow writes only to the
                    // delegate.
                    return theBean.getPersonasFirstVisibleRow();
                }
                // -1 when mScriptObject is not a GuiShell.
                return -1;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFirstVisibleRow() returns '" + retval + "'");

        return retval;
    }

    /**
     * Sends the row number to the delegate and records it; the bean is not written directly here.
     */
    public void setFirstVisibleRow( int  _firstVisibleRow ){

        // Traces the int argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFirstVisibleRow('" + _firstVisibleRow + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                        
                        // Lazy delegate creation.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setFirstVisibleRow() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setFirstVisibleRow(_firstVisibleRow);
                        // The augment is recorded for every control here, unlike the selection
                        // setters. Example: 5 is recorded as "5".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "firstVisibleRow", comp.getPersonasId(), String.valueOf(_firstVisibleRow));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Reads the absolute row selection from the bean's getPersonasSelectedRowsAbsolute.
     */
    public String getSelectedRowsAbsolute(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRowsAbsolute() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the bean's string.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // Passed on unchanged.
                    return theBean.getPersonasSelectedRowsAbsolute();
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedRowsAbsolute() returns '" + retval + "'");

        return retval;
    }

    /**
     * Writes the absolute selection to the delegate only and always records it as an augment. This
     * differs from setSelectedRows, which also writes the bean and records conditionally.
     */
    public void setSelectedRowsAbsolute( String  _selectedRowsAbsolute ){

        // Traces the raw argument.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedRowsAbsolute('" + _selectedRowsAbsolute + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Lazy delegate creation.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setSelectedRowsAbsolute() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setSelectedRowsAbsolute(_selectedRowsAbsolute);
                        // Unconditional augment under "selectedRowsAbsolute".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "selectedRowsAbsolute", comp.getPersonasId(), String.valueOf(_selectedRowsAbsolute));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * The tooltip is read from the bean's getPersonasTooltip, while setTooltip writes to the
     * delegate.
     */
    public String getTooltip(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the bean's string.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the getter is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // Returned as is, so a null stays null.
                    return theBean.getPersonasTooltip();
                }
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");

        return retval;
    }

    /**
     * Passes the tooltip string to the delegate unchanged and records it as an augment.
     */
    public void setTooltip( String  _tooltip ){

        // Traces the raw tooltip.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Lazy delegate creation.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setTooltip() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
                        // A null tooltip reaches the delegate as null but is recorded as "null".
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }
    
    /**
     * Returns the header background colour object from the delegate unconverted, or null without a
     * delegate.
     */
    public Object getHeaderBackgroundColor(){

        // Start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Object-typed so the delegate's colour is passed through as is.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;
                    // A missing delegate yields null.
                    if(comp.getBasicPersonasDelegate() != null){
                        
                        //Send a getHeaderBackgroundColor() request to the delegate and return the result.
                        return ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).getHeaderBackgroundColor();
                    }
                }
                // Fallback null for both a non-GuiShell script object and a missing delegate.
                return null;
            }
        , null);

        // Token check after the read.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() returns '" + retval + "'");

        return retval;
    }

    /**
     * Gives the colour object to the delegate unchanged and records its String.valueOf text under
     * "headerBackgroundColor".
     */
    public void setHeaderBackgroundColor( Object  _headerBackgroundColor ){

        // Traces the colour's text form.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBackgroundColor('" + _headerBackgroundColor + "') started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged update with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;
                    
                        // Lazy delegate creation.
                        if(comp.getBasicPersonasDelegate() == null){
                            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                            comp.setPersonasDelegate(componentDelegate);
                        }

                        //Send a setHeaderBackgroundColor() request to the delegate.
                        ( (PersonasGuiGridViewI) comp.getBasicPersonasDelegate()).setHeaderBackgroundColor(_headerBackgroundColor);
                        // The recorded value is the colour's toString() text, or "null" for a null
                        // colour.
                        comp.getPersonasManager().addFlavorAugment( comp.getPersonasType(), "headerBackgroundColor", comp.getPersonasId(), String.valueOf(_headerBackgroundColor));
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Changes one cell through the bean's personasModifyCell. The variadic parameters are read by
     * position as row index, column name and value.
     */
    public void modifyCell( Object ... _params )  throws PersonasWrongColumnName,PersonasRowIndexOutOfRange{

        // Parameters are extracted before the trace so that the trace shows the converted values.
        int rowIndex = _getParameterAsint(_params, 0);
        String columnName = _getParameterAsString(_params, 1);
        String value = _getParameterAsString(_params, 2);

        // The trace lists each named argument separated by tabs.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".modifyCell(rowIndex:'" + rowIndex + "'\tcolumnName:'" + columnName + "'\tvalue:'" + value + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The result is either null or one of the two checked exceptions caught inside.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
                // The try exists because the privileged action cannot throw
                // PersonasWrongColumnName or PersonasRowIndexOutOfRange directly.
                try{
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();

                        // No delegate is involved and no augment is recorded; the change goes only
                        // to the bean.
                        theBean.personasModifyCell(rowIndex,columnName,value);
                    }
                    return null;
                }
                catch (PersonasWrongColumnName | PersonasRowIndexOutOfRange ex){
                    // The caught exception is returned so it can be rethrown after the token
                    // check.
                    return ex;
                }
            }
        ,null);

        // Token check before any exception is rethrown.
        checkToken();

        // An unknown column name is traced and rethrown as its declared type.
        if(retval instanceof PersonasWrongColumnName){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".modifyCell() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        }

        // A row index outside the bean's range is traced and rethrown.
        if(retval instanceof PersonasRowIndexOutOfRange){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".modifyCell() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        }
    }

    /**
     * Reads one cell from the bean's getCellValue using the row index at position 0 and the column
     * name at position 1, and returns it as text.
     */
    public String getCellValue( Object ... _params )  throws PersonasWrongColumnName,PersonasRowIndexOutOfRange{

        // The two parameters are converted before tracing and before the token checks.
        int rowIndex = _getParameterAsint(_params, 0);
        String columnName = _getParameterAsString(_params, 1);

        // Traces both arguments, tab-separated.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue(rowIndex:'" + rowIndex + "'\tcolumnName:'" + columnName + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // retval holds either the cell value or a caught exception, so it is typed Object.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
                // The try carries the bean's checked exceptions out of the privileged action.
                try{
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();

                        // The bean's result is returned inside the Object-typed action.
                        return theBean.getCellValue(rowIndex,columnName);
                    }
                    return null;
                }
                catch (PersonasWrongColumnName | PersonasRowIndexOutOfRange ex){
                    // The caught exception becomes the action's result.
                    return ex;
                }
            }
        ,null);

        // Token check before rethrowing or returning.
        checkToken();

        // The exception cases are tested first, so an exception object is never converted to text
        // and returned as a value.
        if(retval instanceof PersonasWrongColumnName){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        }

        // A row index outside the range is traced and rethrown.
        if(retval instanceof PersonasRowIndexOutOfRange){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        }

        // Only reached when retval is not one of the two exceptions.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getCellValue() returns '" + retval + "'");

        // Converts the cell value with toString(); a null value, or a non-GuiShell script object,
        // yields null.
        return (retval!=null?retval.toString():null);
    }

    /**
     * Clears the grid selection by calling the bean directly; nothing is recorded with the
     * personas manager.
     */
    public void clearSelection(  ){

        // Start trace for a call without arguments.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".clearSelection(        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged call with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // The bean's clearSelection does the work.
                        theBean.clearSelection();
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Colours a whole row through the bean using the row number at position 0 and the colour
     * string at position 1. No delegate or augment is involved.
     */
    public void setRowBackgroundColor( Object ... _params ) {

        // Both parameters are converted before tracing.
        int row = _getParameterAsint(_params, 0);
        String color = _getParameterAsString(_params, 1);

        // Traces the row and colour, tab-separated.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setRowBackgroundColor(row:'" + row + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged call with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // The bean receives the row and the colour string as converted.
                        theBean.setRowBackgroundColor(row,color);
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Sets a row's text colour on the bean from parameters in the order row, colour. Nothing is
     * recorded as an augment.
     */
    public void setRowTextColor( Object ... _params ) {

        // The parameters are read before the trace.
        int row = _getParameterAsint(_params, 0);
        String color = _getParameterAsString(_params, 1);

        // Traces both arguments.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setRowTextColor(row:'" + row + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged call with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // The bean's setRowTextColor applies the colour.
                        theBean.setRowTextColor(row,color);
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Colours one cell's background through the bean. The parameters are read by position as row,
     * column id and colour.
     */
    public void setCellBackgroundColor( Object ... _params ) {

        // Three positional parameters are extracted before tracing.
        int row = _getParameterAsint(_params, 0);
        String columnId = _getParameterAsString(_params, 1);
        String color = _getParameterAsString(_params, 2);

        // Traces all three arguments, tab-separated.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setCellBackgroundColor(row:'" + row + "'\tcolumnId:'" + columnId + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged call with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // The bean does the work; no delegate or augment is involved.
                        theBean.setCellBackgroundColor(row,columnId,color);
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Sets one cell's text colour through the bean, using the parameter order row, column id,
     * colour.
     */
    public void setCellTextColor( Object ... _params ) {

        // Parameters are converted before the trace.
        int row = _getParameterAsint(_params, 0);
        String columnId = _getParameterAsString(_params, 1);
        String color = _getParameterAsString(_params, 2);

        // Traces all three arguments.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setCellTextColor(row:'" + row + "'\tcolumnId:'" + columnId + "'\tcolor:'" + color + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged call with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // The bean's setCellTextColor applies the colour.
                        theBean.setCellTextColor(row,columnId,color);
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Looks up a column's index through the bean from the column name at position 0.
     */
    public int getColumnIndex( Object ... _params ){

        // The single parameter is read as a string.
        String columnName = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnIndex(columnName:'" + columnName + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The (int) cast unboxes the privileged action's Integer.
        int retval = (int) Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Integer>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the function is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's getColumnIndex produces the index.
                    return theBean.getColumnIndex(columnName);
                }
                // -1 when mScriptObject is not a GuiShell.
                return -1;
            }
        , null);

        // Token check after the lookup.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnIndex() returns '" + retval + "'");

        return retval;
    }

    /**
     * Maps a column index, the parameter at position 0, to its name through the bean.
     */
    public String getColumnName( Object ... _params ){

        // The parameter is converted to int before tracing.
        int columnIndex = _getParameterAsint(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnName(columnIndex:'" + columnIndex + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The privileged action returns the bean's string.
        String retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<String>) () -> {
            
                if(mScriptObject instanceof GuiShell){
                    GuiShell comp = (GuiShell) mScriptObject;

                    //the function is defined directly in the grid bean, so it is called directly.
                    SapGrid theBean = (SapGrid) comp.getObject();
                    
                    // The bean's getColumnName produces the name.
                    return theBean.getColumnName(columnIndex);
                }
                // Null for non-GuiShell script objects.
                return null;
            }
        , null);

        // Token check after the lookup.
        checkToken();

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getColumnName() returns '" + retval + "'");

        return retval;
    }

    /**
     * Triggers the bean's personasDoubleClick on a cell chosen by row index and column name, and
     * forwards the bean's two checked exceptions.
     */
    public void doubleClick( Object ... _params )  throws PersonasWrongColumnName,PersonasRowIndexOutOfRange{

        // Parameters are read by position before tracing.
        int rowIndex = _getParameterAsint(_params, 0);
        String columnName = _getParameterAsString(_params, 1);

        // Traces both arguments.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".doubleClick(rowIndex:'" + rowIndex + "'\tcolumnName:'" + columnName + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The result is null or one of the caught exceptions.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
                // The try carries the checked exceptions out of the privileged action.
                try{
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();

                        // Only the bean is involved; nothing is recorded with the personas
                        // manager.
                        theBean.personasDoubleClick(rowIndex,columnName);
                    }
                    return null;
                }
                catch (PersonasWrongColumnName | PersonasRowIndexOutOfRange ex){
                    // The caught exception becomes the action's result.
                    return ex;
                }
            }
        ,null);

        // Token check before any rethrow.
        checkToken();

        // A wrong column name is traced and rethrown.
        if(retval instanceof PersonasWrongColumnName){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".doubleClick() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        }

        // A row index outside the range is traced and rethrown.
        if(retval instanceof PersonasRowIndexOutOfRange){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".doubleClick() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        }
    }

    /**
     * Selects everything through the bean's personasSelectAll.
     */
    public void selectAll(  ){

        // Start trace for a call without arguments.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".selectAll(        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Privileged call with no result.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();
                        
                        // The bean does the selection; there is no delegate or augment.
                        theBean.personasSelectAll();
                    }
                    return null;
                }
        ,null);

        // Closing token check.
        checkToken();
    }

    /**
     * Moves the current cell through the bean's setPersonasCurrentCell, using the row at position
     * 0 and the column name at position 1, and forwards its checked exceptions.
     */
    public void setCurrentCell( Object ... _params )  throws PersonasWrongColumnName,PersonasRowIndexOutOfRange{

        // Parameters are converted before tracing.
        int row = _getParameterAsint(_params, 0);
        String columnName = _getParameterAsString(_params, 1);

        // Traces both arguments.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setCurrentCell(row:'" + row + "'\tcolumnName:'" + columnName + "'\t        ) started");

        checkToken();
        if(mScriptObject == null){
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The result is null or a caught exception.
        Object retval = Subject.doAsPrivileged(getSubject(), 
            (PrivilegedAction<Object>) () -> {
                // The try lets the checked exceptions leave the privileged action as values.
                try{
                    if(mScriptObject instanceof GuiShell){
                        GuiShell comp = (GuiShell) mScriptObject;

                        //the function is defined directly in the grid bean, so it is called directly.
                        SapGrid theBean = (SapGrid) comp.getObject();

                        // The bean applies the change directly.
                        theBean.setPersonasCurrentCell(row,columnName);
                    }
                    return null;
                }
                catch (PersonasWrongColumnName | PersonasRowIndexOutOfRange ex){
                    // The caught exception is returned for rethrowing outside.
                    return ex;
                }
            }
        ,null);

        // Token check before any rethrow.
        checkToken();

        // A wrong column name is traced and rethrown.
        if(retval instanceof PersonasWrongColumnName){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setCurrentCell() throws exception PersonasWrongColumnName");
            throw (PersonasWrongColumnName) retval;
        }

        // A row index outside the range is traced and rethrown.
        if(retval instanceof PersonasRowIndexOutOfRange){
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setCurrentCell() throws exception PersonasRowIndexOutOfRange");
            throw (PersonasRowIndexOutOfRange) retval;
        }
    }

    /**
     * Turns a property name into its string value by calling the matching getter. Read-refused
     * names raise PersonasIllegalAccess, names whose type is not a string raise
     * PersonasInvalidArgument, and any other name goes to the superclass.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess,PersonasInvalidArgument{

        // A string switch compares by equals, so names are case-sensitive; "Height" would not
        // match and would go to the superclass.
        switch (name){
            
            
            // The getter comes from the superclass; its result is turned into text with
            // toString().
            case "backgroundColor":
                
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor!=null?_backgroundColor.toString():null;

            
            case "clickable":
                // Booleans become the literal strings "true" or "false".
                return isClickable()?"true":"false";
            
            
            case "columns":

                // Columns are reachable only through getColumns, not through this string-valued
                // lookup.
                throw new PersonasInvalidArgument("getProperty(): The property 'columns' has a return type of 'GuiCollection' which is not supported by the getProperty function.");

            
            case "contextMenuVisible":

                // This property is refused for reading; _setProperty also refuses it as read-only.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
                
            
            case "customStyle":

                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
                
            
            case "firstVisibleRow":
                // Example: a first visible row of 3 becomes "3".
                return String.valueOf(getFirstVisibleRow());

            
            case "fontColor":
                
                // The colour object from the delegate is converted to text here, unlike
                // getFontColor, which returns the object itself.
                Object _fontColor = getFontColor();
                return _fontColor!=null?_fontColor.toString():null;

            
            case "fontFamily":
                
                Object _fontFamily = getFontFamily();
                return _fontFamily!=null?_fontFamily.toString():null;

            
            case "fontSize":
                
                Object _fontSize = getFontSize();
                return _fontSize!=null?_fontSize.toString():null;

            
            case "fontStyle":
                
                Object _fontStyle = getFontStyle();
                return _fontStyle!=null?_fontStyle.toString():null;

            
            case "fontWeight":
                
                Object _fontWeight = getFontWeight();
                return _fontWeight!=null?_fontWeight.toString():null;

            
            case "headerBackgroundColor":
                
                Object _headerBackgroundColor = getHeaderBackgroundColor();
                return _headerBackgroundColor!=null?_headerBackgroundColor.toString():null;

            
            case "height":
                // Example: a height of 250 from the traversed container becomes "250".
                return String.valueOf(getHeight());

            
            case "highlighted":
                // Boolean from the superclass's isHighlighted, rendered as "true" or "false".
                return isHighlighted()?"true":"false";
            
            
            case "horizontalAlign":
                
                Object _horizontalAlign = getHorizontalAlign();
                return _horizontalAlign!=null?_horizontalAlign.toString():null;

            
            case "id":
                return getId();
            
            
            case "left":
                return String.valueOf(getLeft());

            
            case "maxRows":
                // When getMaxRows falls back to Integer.MIN_VALUE, this returns "-2147483648".
                return String.valueOf(getMaxRows());

            
            case "onCellDoubleClick":

                throw new PersonasIllegalAccess("getProperty(): The property 'onCellDoubleClick' is NOT Readable property.");
                
            
            case "onSelect":

                throw new PersonasIllegalAccess("getProperty(): The property 'onSelect' is NOT Readable property.");
                
            
            case "parent":

                // A component-typed value cannot be given as a string, so the request is rejected.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");

            
            case "parentID":
                return getParentID();
            
            
            case "rowCount":
                // Example: 10 rows become "10".
                return String.valueOf(getRowCount());

            
            case "selectedColumns":
                return getSelectedColumns();
            
            
            case "selectedRows":
                return getSelectedRows();
            
            
            case "selectedRowsAbsolute":
                return getSelectedRowsAbsolute();
            
            
            case "shellId":
                // String.valueOf is used so that whatever getShellId returns is rendered as text.
                return String.valueOf(getShellId());

            
            case "text":
                return getText();
            
            
            case "textDecoration":
                
                Object _textDecoration = getTextDecoration();
                return _textDecoration!=null?_textDecoration.toString():null;

            
            case "tooltip":
                return getTooltip();
            
            
            case "top":
                // Example: a top of -1 for a non-GuiShell script object becomes "-1".
                return String.valueOf(getTop());

            
            case "type":
                return getType();
            
            
            case "visible":
                // Visibility comes from the superclass's isVisible.
                return isVisible()?"true":"false";
            
            
            case "visibleRowCount":
                return String.valueOf(getVisibleRowCount());

            
            case "width":
                return String.valueOf(getWidth());

            
            default:

                // Names not handled here are passed to PersonasGuiContainerShellWrapper.
                return super._getProperty(name);
        }
    }

    /**
     * Applies a property value by converting it to the setter's parameter type and calling that
     * setter. Read-only names raise PersonasIllegalAccess, and unknown names go to the superclass.
     */
    @Override
    protected void _setProperty( String name,Object value) throws PersonasInvalidArgument,PersonasIllegalAccess{

        // A case-sensitive string switch, matching _getProperty.
        switch (name){
            
            
            case "backgroundColor":

                // The value is passed as text through toString().
                setBackgroundColor(value!=null?value.toString():null);
                break;
            
            
            case "clickable":

                // Clickable can be read through _getProperty but not written.
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");

            
            case "columns":

                // Columns are read-only here, and _getProperty rejects them too.
                throw new PersonasIllegalAccess("setProperty(): The property 'columns' is Read-Only property.");

            
            case "contextMenuVisible":

                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");

            
            case "customStyle":

                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");

            
            case "firstVisibleRow":

                // Integer properties are parsed from trimmed text. Example: " 7 " becomes 7; "abc"
                // makes Integer.valueOf throw NumberFormatException.
                setFirstVisibleRow(value!=null?Integer.valueOf(value.toString().trim()):null);
                break;
            
            
            case "fontColor":

                // The colour is passed as its string form, so the delegate receives text rather
                // than the original object.
                setFontColor(value!=null?value.toString():null);
                break;
            
            
            case "fontFamily":

                setFontFamily(value!=null?value.toString():null);
                break;
            
            
            case "fontSize":

                setFontSize(value!=null?value.toString():null);
                break;
            
            
            case "fontStyle":

                setFontStyle(value!=null?value.toString():null);
                break;
            
            
            case "fontWeight":

                setFontWeight(value!=null?value.toString():null);
                break;
            
            
            case "headerBackgroundColor":

                setHeaderBackgroundColor(value!=null?value.toString():null);
                break;
            
            
            case "height":

                // Example: "300" sets a height of 300 on the traversed container.
                setHeight(value!=null?Integer.valueOf(value.toString().trim()):null);
                break;
            
            
            case "highlighted":

                // Boolean.valueOf gives true only for "true", in any letter case; any other text,
                // such as "yes", gives false.
                setHighlighted(value!=null?Boolean.valueOf(value.toString()):null);
                break;
            
            
            case "horizontalAlign":

                setHorizontalAlign(value!=null?value.toString():null);
                break;
            
            
            case "id":

                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");

            
            case "left":

                setLeft(value!=null?Integer.valueOf(value.toString().trim()):null);
                break;
            
            
            case "maxRows":

                // setMaxRows can throw PersonasInvalidArgument, which propagates out of
                // _setProperty as declared.
                setMaxRows(value!=null?Integer.valueOf(value.toString().trim()):null);
                break;
            
            
            case "onCellDoubleClick":

                throw new PersonasIllegalAccess("setProperty(): The property 'onCellDoubleClick' is Read-Only property.");

            
            case "onSelect":

                throw new PersonasIllegalAccess("setProperty(): The property 'onSelect' is Read-Only property.");

            
            case "parent":

                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");

            
            case "parentID":

                // The parent id is derived from the component tree and is refused for writing.
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");

            
            case "rowCount":

                // Row count belongs to the bean and is refused here.
                throw new PersonasIllegalAccess("setProperty(): The property 'rowCount' is Read-Only property.");

            
            case "selectedColumns":

                // Goes through setSelectedColumns, so the bean and the delegate are both updated.
                setSelectedColumns(value!=null?value.toString():null);
                break;
            
            
            case "selectedRows":

                setSelectedRows(value!=null?value.toString():null);
                break;
            
            
            case "selectedRowsAbsolute":

                // Only the delegate is updated, as setSelectedRowsAbsolute does.
                setSelectedRowsAbsolute(value!=null?value.toString():null);
                break;
            
            
            case "shellId":

                throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");

            
            case "text":

                // Text passed here reaches the delegate; the getter reads from the bean.
                setText(value!=null?value.toString():null);
                break;
            
            
            case "textDecoration":

                setTextDecoration(value!=null?value.toString():null);
                break;
            
            
            case "tooltip":

                setTooltip(value!=null?value.toString():null);
                break;
            
            
            case "top":

                // Integer parsing as for the other position properties, with surrounding spaces
                // trimmed first.
                setTop(value!=null?Integer.valueOf(value.toString().trim()):null);
                break;
            
            
            case "type":

                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");

            
            case "visible":

                // Visibility is readable through _getProperty but refused for writing.
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");

            
            case "visibleRowCount":

                throw new PersonasIllegalAccess("setProperty(): The property 'visibleRowCount' is Read-Only property.");

            
            case "width":

                // Width text is parsed and applied to the traversed container.
                setWidth(value!=null?Integer.valueOf(value.toString().trim()):null);
                break;
            
            
            default:

                // Any name not listed here is handled by the superclass's _setProperty.
                super._setProperty(name,value);
                break;
            }
    }
}
