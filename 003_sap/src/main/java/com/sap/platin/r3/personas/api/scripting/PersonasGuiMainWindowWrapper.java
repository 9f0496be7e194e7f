/*
 * Exposes the Personas background settings and size of a GuiMainWindow to scripts, and adds
 * string-keyed property access on top of the frame-window wrapper. Every public accessor runs the
 * same sequence: trace the call, check the token, reject a wrapper whose mScriptObject is null, do
 * the work inside Subject.doAsPrivileged under getSubject(), then check the token again.
 * Background getters read from the window's Personas delegate and yield null when there is none.
 * Setters first create and attach a delegate if needed, then report each change to the Personas
 * manager as a flavor augment. _getProperty and _setProperty map property names onto these
 * accessors, reject names that cannot be read or written, and pass any other name to the
 * superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_backgroundRepeat;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiMainWindowI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wraps an R3 GuiMainWindow as a GuiMainWindow to be used by the Scripting Interface
 */
public class PersonasGuiMainWindowWrapper extends PersonasGuiFrameWindowWrapper {   

    /**
     * Creates a scripting wrapper for a GuiMainWindow.
     * @param r3gui The wrapped R3 object
     * @param session The session the wrapped object belongs to
     */
    public PersonasGuiMainWindowWrapper(Object r3gui, Object session) {
        // No main-window state is kept here. Every accessor casts mScriptObject to GuiMainWindow
        // inside its privileged block, so if mScriptObject does not hold a GuiMainWindow, the
        // first accessor call throws ClassCastException rather than this constructor.
        super(r3gui, session);
    }

    /**
     * Returns the vertical alignment of the background image for this mainwindow or null if none defined.
     */
    public String getBackgroundVerticalAlign() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundVerticalAlign() started");
        // The token is checked before the window is touched, so a failing check stops the call
        // before any delegate lookup.
        checkToken();
        // A null mScriptObject marks the wrapper as no longer usable; the unchecked
        // RuntimeException reaches the script caller directly.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        // The lambda runs as the subject from getSubject(). With a null access control context,
        // the caller's own context is not combined with that subject's permissions.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // The getter never creates a delegate, so reading leaves the window unchanged. Before
            // any setter has run on this window, the result is null.
            if ( comp.getBasicPersonasDelegate() != null ) {
                Object _backgroundVerticalAlign = ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).getBackgroundVerticalAlign();
                // The delegate returns an enum-like value, which is handed to the script as its
                // toString text, or as null when the delegate has no value set.
                return _backgroundVerticalAlign != null ? _backgroundVerticalAlign.toString() : null;
            } else
                return null;
        }, null);
    
        // The token is checked a second time after the privileged work, so a check also follows
        // every delegate access.
        checkToken();
        // A null result is logged as the text 'null' inside the quotes, because string
        // concatenation turns null into that text.
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundVerticalAlign() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * Set the vertical alignment of the background image for this mainwindow.
     */
    public void setBackgroundVerticalAlign(String _backgroundVerticalAlign) {
        // The argument is logged before validation, so the trace also records values that later
        // fail to convert.
        traceExecution("JavaScript call: " + getClass().getName() + ".setBackgroundVerticalAlign('" + _backgroundVerticalAlign + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        // PrivilegedAction<Void> has to return null; the lambda produces no value and the call
        // result is discarded.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // A delegate is created and attached on first write. After that, later getters see a
            // non-null delegate and return its values instead of null.
            if ( comp.getBasicPersonasDelegate() == null ) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).setBackgroundVerticalAlign(PersonasEnum_verticalAlign.fromString(String.valueOf(_backgroundVerticalAlign)));
            // The augment is recorded only after the delegate has accepted the value, so an
            // exception from fromString or the delegate setter leaves no augment behind. A null
            // argument reaches both calls as the four-letter text "null" through String.valueOf.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundVerticalAlign", comp.getPersonasId(), String.valueOf(_backgroundVerticalAlign));
            return null;
        }, null);
    
        // A setter logs only its start and returns nothing, so no completion trace follows this
        // final token check.
        checkToken();
    }
    
    /**
     * Returns the horizontal alignment of the background image for this mainwindow or null if none defined.
     */
    public String getBackgroundHorizontalAlign() {
        // The horizontal alignment getter follows the same token, validity and privileged steps as
        // the vertical one, and differs only in the delegate method it reads.
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundHorizontalAlign() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // With no delegate attached the result is null, whether or not an alignment was ever
            // requested through another path.
            if ( comp.getBasicPersonasDelegate() != null ) {
                Object _backgroundHorizontalAlign = ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).getBackgroundHorizontalAlign();
                // The enum-like value is converted with toString so the script always receives a
                // String or null.
                return _backgroundHorizontalAlign != null ? _backgroundHorizontalAlign.toString() : null;
            } else
                return null;
        }, null);
    
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundHorizontalAlign() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * Set the horizontal alignment of the background image for this mainwindow.
     */
    public void setBackgroundHorizontalAlign(String _backgroundHorizontalAlign) {
        // Logging the raw argument before any checks keeps a record even when the wrapper turns
        // out to be invalid.
        traceExecution("JavaScript call: " + getClass().getName() + ".setBackgroundHorizontalAlign('" + _backgroundHorizontalAlign + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // The delegate is created lazily here as well; both alignment setters share the same
            // delegate once it exists.
            if ( comp.getBasicPersonasDelegate() == null ) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_backgroundHorizontalAlign)));
            // The augment uses the key "backgroundHorizontalAlign", which is the same name
            // _getProperty and _setProperty accept for this property.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundHorizontalAlign", comp.getPersonasId(), String.valueOf(_backgroundHorizontalAlign));
            return null;
        }, null);
    
        checkToken();
    }
    
    /**
     * The background image for this mainwindow.
     */
    public Object getBackgroundImage() {
        // Unlike the other background getters, this one returns an Object, not a String.
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundImage() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            if ( comp.getBasicPersonasDelegate() != null ) {
                // The image is passed back exactly as the delegate holds it, with no toString
                // conversion; only _getProperty turns it into text.
                return ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).getBackgroundImage();
            } else
                return null;
        }, null);
    
        checkToken();
        // The trace shows the image through its toString, so very large or structured image
        // objects are logged in that form.
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundImage() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * Set the background image for this mainwindow.
     */
    public void setBackgroundImage(Object _backgroundImage) {
        // The argument's toString is written into the trace before the wrapper is validated.
        traceExecution("JavaScript call: " + getClass().getName() + ".setBackgroundImage('" + _backgroundImage + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) ()->
        {
            // The image setter uses the same lazy delegate creation as the alignment setters.
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            if ( comp.getBasicPersonasDelegate() == null ) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).setBackgroundImage(_backgroundImage);
            // The delegate receives the original object, while the augment stores only
            // String.valueOf of it. For example, a non-string image object is kept whole by the
            // delegate but recorded as its text form, and null is recorded as "null".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundImage", comp.getPersonasId(), String.valueOf(_backgroundImage));
            return null;
        }, null);
    
        checkToken();
    }
    
    /**
     * Returns the stretch of the background image for this mainwindow or null if none defined.
     */
    public String getBackgroundStretch() {
        // The stretch getter reads the same delegate as the other background getters, so it also
        // returns null until a delegate exists.
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundStretch() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            if ( comp.getBasicPersonasDelegate() != null ) {
                Object _backgroundStretch = ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).getBackgroundStretch();
                // The stretch value is returned as toString text, or null when the delegate holds
                // none.
                return _backgroundStretch != null ? _backgroundStretch.toString() : null;
            } else
                return null;
        }, null);
    
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundStretch() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * Set the stretch  of the background image for this mainwindow.
     */
    public void setBackgroundStretch(String _backgroundStretch) {
        // The stretch setter accepts any string; conversion to the stretch enum happens only
        // inside the privileged block.
        traceExecution("JavaScript call: " + getClass().getName() + ".setBackgroundStretch('" + _backgroundStretch + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // Creating the delegate before the cast is required, because the following line calls
            // through the delegate without a null check.
            if ( comp.getBasicPersonasDelegate() == null ) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).setBackgroundStretch(PersonasEnum_stretch.fromString(String.valueOf(_backgroundStretch)));
            // The augment is keyed by the window's Personas type and id plus the property name,
            // and it stores the raw text rather than the converted enum.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundStretch", comp.getPersonasId(), String.valueOf(_backgroundStretch));
            return null;
        }, null);
    
        checkToken();
    }
    
    /**
     * Returns the repeat of the background image for this mainwindow or null if none defined.
     */
    public String getBackgroundRepeat() {
        // The repeat getter uses the same null-when-no-delegate rule as the other background
        // getters.
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundRepeat() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            if ( comp.getBasicPersonasDelegate() != null ) {
                Object _backgroundRepeat = ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).getBackgroundRepeat();
                // The result is the toString text of the repeat value, or null.
                return _backgroundRepeat != null ? _backgroundRepeat.toString() : null;
            } else
                return null;
        }, null);
    
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundRepeat() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * Set the repeat  of the background image for this mainwindow.
     */
    public void setBackgroundRepeat(String _backgroundRepeat) {
        // The repeat setter mirrors the stretch setter, converting through
        // PersonasEnum_backgroundRepeat instead.
        traceExecution("JavaScript call: " + getClass().getName() + ".setBackgroundRepeat('" + _backgroundRepeat + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            if ( comp.getBasicPersonasDelegate() == null ) {
                // The delegate is attached to the window itself, so it is shared by every wrapper
                // that reads this window.
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiMainWindowI)comp.getBasicPersonasDelegate()).setBackgroundRepeat(PersonasEnum_backgroundRepeat.fromString(String.valueOf(_backgroundRepeat)));
            // The augment is recorded after the delegate update, so the recorded text matches a
            // value the delegate accepted.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundRepeat", comp.getPersonasId(), String.valueOf(_backgroundRepeat));
            return null;
        }, null);
    
        // The closing token check runs after the augment, so a failure here surfaces only once the
        // change is already applied.
        checkToken();
    }
    
    /**
     * The width of the layout container.
     */
    public int getWidth() {
        // Width is read-only for scripts; _setProperty rejects it.
        traceExecution("JavaScript call: " + getClass().getName() + ".getWidth() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        // The lambda yields an Integer that is unboxed into retval.
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // The width comes from the window itself, not from the Personas delegate, so it is
            // available even when no delegate was ever created.
            return comp.getPersonasWidth();
        }, null);
    
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getWidth() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * The height of the layout container.
     */
    public int getHeight() {
        // Height follows the same path as getWidth and is likewise read-only.
        traceExecution("JavaScript call: " + getClass().getName() + ".getHeight() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }

        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) ()->
        {
            GuiMainWindow comp = (GuiMainWindow) mScriptObject;
            // The height is read directly from the window and does not depend on any delegate.
            return comp.getPersonasHeight();
        }, null);
    
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getHeight() returns '" + retval + "'");
        return  retval;
    }
    
    /**
     * Dynamically calls the getter corresponding to the propertyName.
     * @param propertyName The propertyName for which the getter needs to be called. Note parent has not been implemented in the getProperty function of this object.
     */
    @Override
    protected String _getProperty(String propertyName) throws PersonasIllegalAccess, PersonasInvalidArgument {
        String retval = null;
        // Switching on a String throws NullPointerException when propertyName is null, before any
        // case is tested.
        switch (propertyName) {
            case "backgroundColor":
                // getBackgroundColor is not declared in this class, so this call reaches the
                // inherited accessor.
                Object _backgroundColor = getBackgroundColor();
                retval = _backgroundColor != null ? _backgroundColor.toString() : null;
                break;
            case "backgroundVerticalAlign":
                // Each background case goes through the public getter, so tracing, token checks
                // and the validity check all apply to property reads as well.
                Object _backgroundVerticalAlign = getBackgroundVerticalAlign();
                retval = _backgroundVerticalAlign != null ? _backgroundVerticalAlign.toString() : null;
                break;
            case "backgroundHorizontalAlign":
                Object _backgroundHorizontalAlign = getBackgroundHorizontalAlign();
                retval = _backgroundHorizontalAlign != null ? _backgroundHorizontalAlign.toString() : null;
                break;
            case "backgroundImage":
                // getBackgroundImage may return a non-string object; toString turns it into the
                // single string result this method must return.
                Object _backgroundImage = getBackgroundImage();
                retval = _backgroundImage != null ? _backgroundImage.toString() : null;
                break;
            case "backgroundStretch":
                Object _backgroundStretch = getBackgroundStretch();
                retval = _backgroundStretch != null ? _backgroundStretch.toString() : null;
                break;
            case "backgroundRepeat":
                Object _backgroundRepeat = getBackgroundRepeat();
                retval = _backgroundRepeat != null ? _backgroundRepeat.toString() : null;
                break;
            case "width":
                // Integer sizes are turned into text. For example, a width of 1024 is returned as
                // "1024", never as null.
                retval = String.valueOf(getWidth());
                break;
            case "height":
                retval = String.valueOf(getHeight());
                break;
            // These names are known properties that cannot be read. Throwing here stops them from
            // reaching the superclass, which might otherwise handle them.
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "onAfterRefresh":
                throw new PersonasIllegalAccess("getProperty(): The property 'onAfterRefresh' is NOT Readable property.");
            case "onBeforeRefresh":
                throw new PersonasIllegalAccess("getProperty(): The property 'onBeforeRefresh' is NOT Readable property.");
            case "onEnter":
                throw new PersonasIllegalAccess("getProperty(): The property 'onEnter' is NOT Readable property.");
            case "onLoad":
                throw new PersonasIllegalAccess("getProperty(): The property 'onLoad' is NOT Readable property.");
            case "onResize":
                throw new PersonasIllegalAccess("getProperty(): The property 'onResize' is NOT Readable property.");
            case "top":
                throw new PersonasIllegalAccess("getProperty(): The property 'top' is NOT Readable property.");
            case "defaultRasterWidth":
                throw new PersonasIllegalAccess("getProperty(): The property 'defaultRasterWidth' is NOT Readable property.");
            case "defaultRasterHeight":
                throw new PersonasIllegalAccess("getProperty(): The property 'defaultRasterHeight' is NOT Readable property.");
            // These two properties resolve to component objects. Because this method can only
            // return strings, they are rejected with PersonasInvalidArgument rather than
            // PersonasIllegalAccess.
            case "systemFocus":
                throw new PersonasInvalidArgument("getProperty(): The property 'systemFocus' has a return type of 'GuiVComponent' which is not supported by the getProperty function.");
            case "parent":
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                // Identity properties come from inherited getters and are returned unchanged,
                // without toString conversion.
                retval = getParentID();
                break;
            case "id":
                retval = getId();
                break;
            case "title":
                retval = getTitle();
                break;
            case "type":
                retval = getType();
                break;
            default:
                // Only names not matched above reach the superclass, so every case in this switch
                // overrides any superclass handling of the same name.
                retval = super._getProperty(propertyName);
                break;
        }
        return retval;
    }

    /**
     * Dynamically calls the setter corresponding to the propertyName.
     * @param propertyName The propertyName for which the corresponding setter needs to be invoked.
     * @param propertyValue The propertyValue to be passed to the relevant setter.
     */
    @Override
    protected void _setProperty(String propertyName, Object propertyValue) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // A null propertyName throws NullPointerException at the switch, as in _getProperty.
        switch (propertyName) {
            case "backgroundColor":
                // Each writable property is passed on as text, and a null value stays null. The
                // target setter then turns null into the text "null" when it calls String.valueOf.
                setBackgroundColor(propertyValue != null ? propertyValue.toString() : null);
                break;
            case "backgroundVerticalAlign":
                setBackgroundVerticalAlign(propertyValue != null ? propertyValue.toString() : null);
                break;
            case "backgroundHorizontalAlign":
                setBackgroundHorizontalAlign(propertyValue != null ? propertyValue.toString() : null);
                break;
            case "backgroundImage":
                // setBackgroundImage receives the string form of the value, not the original
                // object, so a delegate updated through this path always holds a String or null.
                setBackgroundImage(propertyValue != null ? propertyValue.toString() : null);
                break;
            case "backgroundStretch":
                setBackgroundStretch(propertyValue != null ? propertyValue.toString() : null);
                break;
            case "backgroundRepeat":
                setBackgroundRepeat(propertyValue != null ? propertyValue.toString() : null);
                break;
            // Width and height can be read through _getProperty but are refused here, because
            // neither has a setter.
            case "width":
                throw new PersonasIllegalAccess("setProperty(): The property 'width' is Read-Only property.");
            case "height":
                throw new PersonasIllegalAccess("setProperty(): The property 'height' is Read-Only property.");
            // Event and layout names that are also unreadable for _getProperty are refused here
            // too, so scripts can neither read nor write them through these methods.
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "onAfterRefresh":
                throw new PersonasIllegalAccess("setProperty(): The property 'onAfterRefresh' is Read-Only property.");
            case "onBeforeRefresh":
                throw new PersonasIllegalAccess("setProperty(): The property 'onBeforeRefresh' is Read-Only property.");
            case "onEnter":
                throw new PersonasIllegalAccess("setProperty(): The property 'onEnter' is Read-Only property.");
            case "onLoad":
                throw new PersonasIllegalAccess("setProperty(): The property 'onLoad' is Read-Only property.");
            case "onResize":
                throw new PersonasIllegalAccess("setProperty(): The property 'onResize' is Read-Only property.");
            case "top":
                throw new PersonasIllegalAccess("setProperty(): The property 'top' is Read-Only property.");
            case "defaultRasterWidth":
                throw new PersonasIllegalAccess("setProperty(): The property 'defaultRasterWidth' is Read-Only property.");
            case "defaultRasterHeight":
                throw new PersonasIllegalAccess("setProperty(): The property 'defaultRasterHeight' is Read-Only property.");
            // For writes, component-typed properties raise PersonasIllegalAccess, unlike reads,
            // which raise PersonasInvalidArgument for them.
            case "systemFocus":
                throw new PersonasIllegalAccess("setProperty(): The property 'systemFocus' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            // The identity properties are readable through _getProperty but are always refused on
            // write.
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "title":
                throw new PersonasIllegalAccess("setProperty(): The property 'title' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            default:
                // Any other name goes to the superclass, which decides whether the property is
                // writable.
                super._setProperty(propertyName, propertyValue);
                break;
        }
    }
}
