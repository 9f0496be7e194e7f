/*
 * Exposes a simple GUI container's position, size and background settings to JavaScript callers
 * through paired getters and setters, plus name-based _getProperty and _setProperty dispatch.
 * Every accessor traces its start, calls checkToken, rejects a null mScriptObject with a
 * RuntimeException, then does its work inside Subject.doAsPrivileged under getSubject() and calls
 * checkToken again. Setters attach a Personas delegate to the wrapped GuiSimpleContainer when none
 * exists, write the value into it and record it with the Personas manager as a flavor augment
 * keyed by property name. Background getters only read an existing delegate, and names not handled
 * here go to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiSimpleContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_backgroundRepeat;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiSimpleContainerI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script-facing wrapper whose mScriptObject is cast to GuiSimpleContainer in every accessor, so
 * the object handed to the constructor must be of that type or each call ends in a
 * ClassCastException inside the privileged action.
 */
public class PersonasGuiSimpleContainerWrapper extends PersonasGuiVContainerWrapper
{
    /**
     * Constructor.
     */
    public PersonasGuiSimpleContainerWrapper(Object obj, Object session)
    {
        // Both arguments go unchanged to PersonasGuiVContainerWrapper, which holds mScriptObject
        // and the session used by getSubject() and checkToken() in every accessor below.
        super(obj, session);
    }

    /**
     * Reads the top coordinate straight from the container's getPersonasTop, not from the Personas
     * delegate that setTop writes, so a value set through setTop is only seen here if the
     * container reports the delegate's value.
     */
    public int getTop()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
        // The token is checked before any access to the wrapped object; the same check runs again
        // after the privileged call, so each accessor is bracketed by two checks.
        checkToken();
        // A null mScriptObject marks a wrapper whose GUI object is gone; the call fails at once
        // with a RuntimeException naming the runtime class, so subclasses report their own name.
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        // The null context passed to doAsPrivileged means the action runs with the subject's
        // principals and its own code's protection domains, without the permissions of the calling
        // stack being intersected in; the Integer result is unboxed into retval.
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> ((GuiSimpleContainer) mScriptObject).getPersonasTop(), null);
        // Repeated after the privileged call so that a token that became invalid while the
        // container was being read makes the call fail instead of returning the value.
        checkToken();
        // The returned value is written to the trace in quotes, e.g. a top of 40 shows as returns
        // '40'.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
        return retval;
    }

    /**
     * Moves the container vertically by storing the value in the Personas delegate and recording
     * it as a "top" flavor augment; the getter reads the container itself, not the delegate.
     */
    public void setTop(int _top)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        // All container and manager calls run inside the privileged action so they execute under
        // the session subject rather than the script caller's permissions.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            // The delegate is created on first write only; later setters reuse it, so the first
            // setter called on a container decides when the delegate comes into being.
            if (comp.getBasicPersonasDelegate() == null)
            {
                // The manager builds a delegate suited to this component, which is then cast to
                // PersonasGuiSimpleContainerI; a delegate not implementing that interface would
                // fail the cast on the next statement.
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setTop(_top);
            // Records the change as a flavor augment of type, property name, component id and the
            // value as text, e.g. a top of 120 is stored as "120" under "top".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "top", comp.getPersonasId(), String.valueOf(_top));

            return null;

        }    , null);
        checkToken();
    }

    /**
     * Same flow as getTop, reading getPersonasLeft from the container itself.
     */
    public int getLeft()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> ((GuiSimpleContainer) mScriptObject).getPersonasLeft(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setTop, storing the horizontal position in the delegate and recording it under
     * the "left" key.
     */
    public void setLeft(int _left)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setLeft(_left);
            // The augment key "left" must match the name used by _setProperty and _getProperty so
            // that a recorded flavor can be replayed through the same property name.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "left", comp.getPersonasId(), String.valueOf(_left));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Same flow as getTop, reading getPersonasWidth from the container.
     */
    public int getWidth()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> ((GuiSimpleContainer) mScriptObject).getPersonasWidth(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setTop for the width; the value is passed on without range checks, so zero or
     * negative widths reach the delegate as given.
     */
    public void setWidth(int _width)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setWidth(_width);
            // The width is stored as its decimal text, e.g. 300 becomes "300" under the "width"
            // key.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "width", comp.getPersonasId(), String.valueOf(_width));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Same flow as getTop, reading getPersonasHeight from the container.
     */
    public int getHeight()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> ((GuiSimpleContainer) mScriptObject).getPersonasHeight(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setTop for the height; no range check is made here.
     */
    public void setHeight(int _height)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setHeight(_height);
            // Records the height as text under the "height" key for the component's Personas type
            // and id.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "height", comp.getPersonasId(), String.valueOf(_height));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Returns the vertical background alignment as text, taken from the enum's toString, or null
     * when no delegate exists yet or no alignment is set.
     */
    public String getBackgroundVerticalAlign()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundVerticalAlign() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            // Unlike the setters, the getter never creates a delegate, so reading a background
            // property on an untouched container has no side effect and yields null.
            if (comp.getBasicPersonasDelegate() != null)
            {
                Object _backgroundVerticalAlign = ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).getBackgroundVerticalAlign();
                // A null enum value is passed through as null rather than turned into the string
                // "null".
                if (_backgroundVerticalAlign == null)
                    return null;
                else
                    return _backgroundVerticalAlign.toString();
            }
            else
                return null;

        }    , null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundVerticalAlign() returns '" + retval + "'");
        return retval;
    }

    /**
     * Converts the script string to PersonasEnum_verticalAlign with fromString before storing it;
     * how unknown names are handled depends on that fromString.
     */
    public void setBackgroundVerticalAlign(String _backgroundVerticalAlign)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundVerticalAlign('" + _backgroundVerticalAlign + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setBackgroundVerticalAlign(PersonasEnum_verticalAlign.fromString(String.valueOf(_backgroundVerticalAlign)));
            // The augment keeps the raw script string, not the converted enum, so a null argument
            // is recorded as the text "null" via String.valueOf, matching what fromString
            // received.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "backgroundVerticalAlign", comp.getPersonasId(), String.valueOf(_backgroundVerticalAlign));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Same flow as getBackgroundVerticalAlign, returning the horizontal alignment enum as text or
     * null.
     */
    public String getBackgroundHorizontalAlign()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundHorizontalAlign() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        // Reads from the delegate only when one exists; otherwise null is returned without
        // creating a delegate.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null)
            {
                Object _backgroundHorizontalAlign = ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).getBackgroundHorizontalAlign();
                if (_backgroundHorizontalAlign == null)
                    return null;
                else
                    return _backgroundHorizontalAlign.toString();
            }
            else
                return null;

        }    , null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundHorizontalAlign() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setBackgroundVerticalAlign, converting the string with
     * PersonasEnum_horizontalAlign.fromString.
     */
    public void setBackgroundHorizontalAlign(String _backgroundHorizontalAlign)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundHorizontalAlign('" + _backgroundHorizontalAlign + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_backgroundHorizontalAlign)));
            // The raw string is recorded under "backgroundHorizontalAlign", so the augment
            // reflects the caller's spelling rather than the enum's.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "backgroundHorizontalAlign", comp.getPersonasId(), String.valueOf(_backgroundHorizontalAlign));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Returns the delegate's background image object unconverted, or null when no delegate exists;
     * _getProperty turns a non-null result into text.
     */
    public Object getBackgroundImage()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundImage() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            // No delegate means no image has been set through this wrapper, so null is returned.
            if (comp.getBasicPersonasDelegate() != null)
                return ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).getBackgroundImage();
            else
                return null;

        }    , null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundImage() returns '" + retval + "'");
        return retval;
    }

    /**
     * Accepts any object and hands it to the delegate as is, while the augment stores its
     * String.valueOf text; _setProperty always passes a String or null here.
     */
    public void setBackgroundImage(Object _backgroundImage)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundImage('" + _backgroundImage + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setBackgroundImage(_backgroundImage);
            // For a non-String image the recorded augment is its toString text, which may differ
            // from what the delegate keeps.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "backgroundImage", comp.getPersonasId(), String.valueOf(_backgroundImage));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Same flow as getBackgroundVerticalAlign, returning the stretch enum's text or null.
     */
    public String getBackgroundStretch()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundStretch() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null)
            {
                // The delegate's value is held as Object and only its toString is returned, so
                // callers see the enum's text form.
                Object _backgroundStretch = ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).getBackgroundStretch();
                if (_backgroundStretch == null)
                    return null;
                else
                    return _backgroundStretch.toString();
            }
            else
                return null;

        }    , null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundStretch() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as the alignment setters, converting the string with
     * PersonasEnum_stretch.fromString.
     */
    public void setBackgroundStretch(String _backgroundStretch)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundStretch('" + _backgroundStretch + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setBackgroundStretch(PersonasEnum_stretch.fromString(String.valueOf(_backgroundStretch)));
            // Records the raw stretch string under "backgroundStretch".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "backgroundStretch", comp.getPersonasId(), String.valueOf(_backgroundStretch));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Same flow as getBackgroundVerticalAlign, returning the repeat enum's text or null.
     */
    public String getBackgroundRepeat()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundRepeat() started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null)
            {
                // Read only when a delegate already exists, so no delegate is created by this
                // getter.
                Object _backgroundRepeat = ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).getBackgroundRepeat();
                if (_backgroundRepeat == null)
                    return null;
                else
                    return _backgroundRepeat.toString();
            }
            else
                return null;

        }    , null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundRepeat() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as the alignment setters, converting the string with
     * PersonasEnum_backgroundRepeat.fromString.
     */
    public void setBackgroundRepeat(String _backgroundRepeat)
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundRepeat('" + _backgroundRepeat + "') started");
        checkToken();
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiSimpleContainer comp = (GuiSimpleContainer) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null)
            {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiSimpleContainerI) comp.getBasicPersonasDelegate()).setBackgroundRepeat(PersonasEnum_backgroundRepeat.fromString(String.valueOf(_backgroundRepeat)));
            // Records the raw repeat string under "backgroundRepeat".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),  "backgroundRepeat", comp.getPersonasId(), String.valueOf(_backgroundRepeat));
            return null;

        }    , null);
        checkToken();
    }

    /**
     * Maps a property name to its getter and returns the result as text, throwing for names that
     * cannot be read and deferring any other name to the superclass.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        // Matching on the String uses equals, so names are case-sensitive: "Top" is not handled
        // here and goes to the superclass.
        switch (name) {
            case "top":
                // Numbers become decimal text, e.g. a top of 40 returns "40".
                return String.valueOf(getTop());
            case "width":
                return String.valueOf(getWidth());
            case "height":
                return String.valueOf(getHeight());
            case "left":
                return String.valueOf(getLeft());
            case "highlighted":
                // Booleans are returned as the literal strings "true" or "false".
                return isHighlighted() ? "true" : "false";
            case "clickable":
                return isClickable() ? "true" : "false";
            case "visible":
                return isVisible() ? "true" : "false";
            case "type":
                return getType();
            case "backgroundColor":
                // backgroundColor and the other object-valued cases return null rather than "null"
                // when the getter yields null.
                Object valueBackgroundColor = getBackgroundColor();
                return (valueBackgroundColor != null) ? valueBackgroundColor.toString() : null;
            case "backgroundImage":
                Object valueBackgroundImage = getBackgroundImage();
                return (valueBackgroundImage != null) ? valueBackgroundImage.toString() : null;
            case "backgroundStretch":
                Object valueBackgroundStretch = getBackgroundStretch();
                return (valueBackgroundStretch != null) ? valueBackgroundStretch.toString() : null;
            case "backgroundHorizontalAlign":
                Object valueBackgroundHorizontalAlign = getBackgroundHorizontalAlign();
                return (valueBackgroundHorizontalAlign != null) ? valueBackgroundHorizontalAlign.toString() : null;
            case "backgroundVerticalAlign":
                Object valueBackgroundVerticalAlign = getBackgroundVerticalAlign();
                return (valueBackgroundVerticalAlign != null) ? valueBackgroundVerticalAlign.toString() : null;
            case "backgroundRepeat":
                Object valueBackgroundRepeat = getBackgroundRepeat();
                return (valueBackgroundRepeat != null) ? valueBackgroundRepeat.toString() : null;
                // parentID, tooltip and id are returned directly from inherited getters without
                // conversion.
                case "parentID":
                return getParentID();
                case "parent":
                    // parent is rejected with PersonasInvalidArgument rather than
                    // PersonasIllegalAccess because it is readable but its GuiComponent type
                    // cannot be returned as text.
                    throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
                case "tooltip":
                return getTooltip();
                case "customStyle":
                // customStyle, contextMenuVisible and create are treated as not readable and
                // always throw PersonasIllegalAccess.
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
                case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
                case "create":
                throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
                case "id":
                return getId();
        }
        // Reached only for names with no case above, since every case either returns or throws.
        return super._getProperty(name);
    }

    /**
     * Maps a property name and an untyped script value to the matching setter, converting the
     * value first, and throws PersonasIllegalAccess for read-only names.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
            switch (name) {
                case "top":
                    // The value is turned into text, trimmed and parsed, e.g. " 120 " becomes 120;
                    // text that is not a whole number makes Integer.valueOf throw
                    // NumberFormatException.
                    setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);
                    break;
                case "width":
                    setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
                    break;
                case "height":
                    setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);
                    break;
                case "left":
                    setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);
                    break;
                case "highlighted":
                    // Boolean.valueOf yields true only for "true" in any letter case; any other
                    // text, e.g. "yes" or "1", sets false.
                    setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
                    break;
                case "clickable":
                    // clickable, visible and type can be read through _getProperty but every
                    // attempt to set them throws.
                    throw new PersonasIllegalAccess(
                            "setProperty(): The property 'clickable' is Read-Only property.");
                case "visible":
                    throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
                case "type":
                    throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
                case "backgroundColor":
                    // String-valued properties receive the value's toString, e.g. an enum or
                    // number passed from a script arrives as its text form.
                    setBackgroundColor(value != null ? value.toString() : null);
                    break;
                case "backgroundImage":
                    // The background image always arrives here as a String, even though
                    // setBackgroundImage accepts any object.
                    setBackgroundImage(value != null ? value.toString() : null);
                    break;
                case "backgroundStretch":
                    // The alignment, stretch and repeat cases pass text that the setters then
                    // convert with their enum's fromString.
                    setBackgroundStretch(value != null ? value.toString() : null);
                    break;
                case "backgroundHorizontalAlign":
                    setBackgroundHorizontalAlign(value != null ? value.toString() : null);
                    break;
                case "backgroundVerticalAlign":
                    setBackgroundVerticalAlign(value != null ? value.toString() : null);
                    break;
                case "backgroundRepeat":
                    setBackgroundRepeat(value != null ? value.toString() : null);
                    break;
                case "parentID":
                    throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
                case "parent":
                    throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
                case "tooltip":
                    setTooltip(value != null ? value.toString() : null);
                    break;
                case "customStyle":
                    throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
                case "contextMenuVisible":
                    throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
                case "create":
                    throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
                case "id":
                    throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
                default:
                    // Any name not matched above, including differently cased names, is handled by
                    // the superclass.
                    super._setProperty(name, value);
                    break;
            }

    }

}
