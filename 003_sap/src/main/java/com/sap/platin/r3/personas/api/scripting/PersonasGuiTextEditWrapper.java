/*
 * Lets scripts read and change a text-edit control's styling, position, size, text and state. The
 * wrapped script object can take either of two forms: a GuiShell whose bean is a SapTextEdit, or a
 * GuiTextEdit. Every public accessor runs the same sequence: trace the call, check the token,
 * reject a cleared mScriptObject, do the work inside Subject.doAsPrivileged under the wrapper's
 * subject, then check the token again. Most getters read the component's Personas delegate and
 * give null when none exists yet, while every setter creates that delegate on first use, stores
 * the value in it and records the change with the Personas manager as a flavor augment keyed by
 * property name. _getProperty and _setProperty map property names onto these accessors as text,
 * refuse names they treat as unreadable or read-only, and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.textEdit.SapTextEdit;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiTextEdit;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiTextEditI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Declares no fields of its own. mScriptObject, checkToken, getSubject and traceExecution all come
 * from PersonasGuiShellWrapper, so once the shared script object is cleared, every public call in
 * this class throws a RuntimeException before it touches any control.
 */
public class PersonasGuiTextEditWrapper extends PersonasGuiShellWrapper {

    /**
     * The constructor does no type check on the script object, so an object of any class is
     * accepted. If it is neither a GuiShell nor a GuiTextEdit, every getter later falls through to
     * its default (null, -1 or false) and every setter silently does nothing.
     */
    public PersonasGuiTextEditWrapper(Object aScriptObject, Object aToken) {
        super(aScriptObject, aToken);
    }

    // ----------------------------------------------------------------------------------------------
    // Properties
    // ----------------------------------------------------------------------------------------------
    public String getFontFamily() {
        // Font family is read only from the Personas delegate, and this getter never creates one.
        // A control whose delegate no setter has made yet reports null, not the family it is
        // actually drawn with.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");
        // The token is checked before the script object is touched and once more after the
        // privileged block, so the work done on the control is guarded on both sides. The same
        // pair of checks appears in every public accessor of this class.
        checkToken();

        // A null mScriptObject would not fail by itself: both instanceof tests are false for null,
        // and the action would quietly return null. This explicit throw is what turns an outlived
        // wrapper into an error the script can see instead of an empty value.
        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // With a null AccessControlContext, Subject.doAsPrivileged runs the action in a fresh
        // context tied to the subject from getSubject. Permission checks made inside the action
        // therefore do not consult the protection domains of the callers above this method,
        // including the script layer that invoked it.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            // The GuiShell branch covers the control hosted as a shell, and the GuiTextEdit branch
            // covers the classic component. Each branch reads the delegate attached to its own
            // object, and the two branches share no state; the first instanceof that matches
            // decides which one runs.
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);
                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontFamily = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontFamily();
                    // The delegate's value becomes the script-visible string through toString. A
                    // delegate that holds no family returns null here, which a caller cannot tell
                    // apart from a control that has no delegate at all.
                    return (_fontFamily != null) ? _fontFamily.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);
                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontFamily = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontFamily();
                    return (_fontFamily != null) ? _fontFamily.toString() : null;
                }
            }
            // Reached both when the delegate is missing and when mScriptObject is neither a
            // GuiShell nor a GuiTextEdit. The two cases give the same null, so a script that needs
            // to tell them apart must check the control type some other way.
            return null;
        }, null);
        // If checkToken throws at this point, a value already read from the control is dropped
        // rather than returned. The trace line below then never runs, so the trace shows a start
        // with no matching result.
        checkToken();
        // String concatenation writes a null result as the text null inside the quotes, so tracing
        // never fails on an empty property and unset values are easy to spot in the log.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");
        return retval;
    }

    /**
     * Applies a font family and records it for the flavor. String.valueOf runs before
     * PersonasEnum_fontFamily.fromString, so a null argument reaches the parser as the four-letter
     * text null rather than as a null reference. How names the enum does not know are treated is
     * left entirely to fromString.
     */
    public void setFontFamily(String _fontFamily) {
        // The argument is traced before any check, so even a call that then fails on the token or
        // on a cleared script object leaves the attempted value in the trace. This helps when
        // finding which script line sent it.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // The Void result of doAsPrivileged is discarded. The action exists only for its side
        // effects on the delegate and the Personas manager, and it returns null to satisfy
        // PrivilegedAction<Void>.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);
                // The delegate is created lazily: the Personas manager builds one for this
                // component, and it is attached before the cast below, which would otherwise act
                // on null. Once it is attached, later getters on the same control find a delegate
                // and report stored values instead of null.
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
                // The augment is filed after the delegate update, keyed by the component's
                // Personas type and id plus the property name fontFamily. It stores the caller's
                // raw text, not the parsed enum, so the flavor keeps exactly what the script
                // passed even when fromString normalises it.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));
            } else if (mScriptObject instanceof GuiTextEdit) {
                // The GuiTextEdit path repeats the same create, set and record steps against the
                // classic component. A change to the order in one branch has to be made in the
                // other too, or the two forms of the control start to behave differently.
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Horizontal alignment is the only style value here read from the control itself, the
     * SapTextEdit bean or the GuiTextEdit, instead of from the delegate. It therefore returns a
     * value even when no setter has run on this control.
     */
    public String getHorizontalAlign() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // retval is a String because the action is typed PrivilegedAction<String>. The cast in
        // front of the lambda selects the doAsPrivileged overload that takes a PrivilegedAction
        // rather than a PrivilegedExceptionAction, so no checked exception has to be handled.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                // In shell form the widget is the bean returned by getObject. The cast expects a
                // SapTextEdit, and any other bean raises ClassCastException inside the privileged
                // action, which then propagates out of doAsPrivileged to the calling script.
                SapTextEdit theBean = (SapTextEdit)comp.getObject();
                Object _getHorizontalAlign = theBean.getHorizontalAlign();
                return (_getHorizontalAlign != null) ? _getHorizontalAlign.toString() : null;
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                // The classic component exposes getHorizontalAlign directly, so this path needs no
                // bean lookup and no cast beyond the one to GuiTextEdit.
                Object _getHorizontalAlign = comp.getHorizontalAlign();
                return (_getHorizontalAlign != null) ? _getHorizontalAlign.toString() : null;
            }
            // Only an object of some third type reaches this line. Unlike the delegate-based
            // getters, a missing delegate never produces this null, because the alignment comes
            // from the control.
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");
        return retval;
    }

    /**
     * Reads and writes of alignment use different objects. This setter parses through
     * PersonasEnum_horizontalAlign.fromString and updates the delegate and the flavor augment,
     * while getHorizontalAlign asks the bean or GuiTextEdit. A read straight after a write
     * therefore returns whatever the control itself reports.
     */
    public void setHorizontalAlign(String _horizontalAlign) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(), String.valueOf(_horizontalAlign));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(), String.valueOf(_horizontalAlign));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Font size is returned as the toString of the delegate's value, so scripts get text even for
     * sizes that look numeric. _getProperty hands it on unchanged, and with no delegate the result
     * is null rather than the size in use.
     */
    public String getFontSize() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                // Only an existing delegate is queried. A script that only reads properties never
                // causes a delegate to be created here; creation happens solely in the setters.
                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontSize = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontSize();
                    return (_fontSize != null) ? _fontSize.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontSize = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontSize();
                    return (_fontSize != null) ? _fontSize.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");
        return retval;
    }

    /**
     * Sizes are parsed by PersonasEnum_fontSize.fromString after String.valueOf, while the augment
     * keeps the argument as written. For example, setFontSize("12") records the text 12 under key
     * fontSize, whatever constant the enum maps it to.
     */
    public void setFontSize(String _fontSize) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }
                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
                // No comparison with the current size is made before addFlavorAugment. Setting the
                // same size twice reaches the manager twice, with identical type, property name,
                // id and value.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }
                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Text decoration is read only when a delegate exists, and its value is turned into text with
     * toString. With no delegate, an unsupported object type, or a delegate that holds no
     * decoration, the script gets null and the trace shows 'null'.
     */
    public String getTextDecoration() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                // Without this delegate check, the cast and call would act on null. The guard is
                // what makes "no delegate yet" read as null instead of throwing a
                // NullPointerException out of the privileged action.
                if (comp.getBasicPersonasDelegate() != null) {
                    Object _textDecoration = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getTextDecoration();
                    return (_textDecoration != null) ? _textDecoration.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _textDecoration = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getTextDecoration();
                    return (_textDecoration != null) ? _textDecoration.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
        return retval;
    }

    /**
     * Parsing goes through PersonasEnum_textDecoration.fromString. The shell and classic branches
     * convert and record the value identically; they differ only in which component owns the
     * delegate and the augment.
     */
    public void setTextDecoration(String _textDecoration) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }
                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
                // _setProperty routes the name textDecoration to this method. Both entry points
                // therefore record under the same key and with the same raw text of the argument.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }
                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Font style is read from the delegate as text. A freshly wrapped control with no delegate
     * reports null, even though the control is drawn with some style.
     */
    public String getFontStyle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontStyle = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontStyle();
                    return (_fontStyle != null) ? _fontStyle.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontStyle = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontStyle();
                    return (_fontStyle != null) ? _fontStyle.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");
        return retval;
    }

    /**
     * PersonasEnum_fontStyle.fromString parses the value before the augment is written. If
     * fromString throws, the delegate keeps its old style and addFlavorAugment is never reached,
     * but a delegate just created above stays attached to the component.
     */
    public void setFontStyle(String _fontStyle) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Colour getters return the delegate's value as an Object, without converting it, so scripts
     * receive whatever type the delegate stores. Only _getProperty flattens colours to text with
     * toString.
     */
    public Object getFontColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // Typed as PrivilegedAction<Object> because colour values pass through unconverted; the
        // trace below prints them through string concatenation.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Colours go to the delegate as the Object the caller passed, with no enum parsing. Only the
     * augment copy is turned into text, so a null colour reaches the delegate as null but is
     * recorded as the text null.
     */
    public void setFontColor(Object _fontColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
                // Through _setProperty the colour already arrives as a String, so String.valueOf
                // changes nothing here. A direct script call can pass another kind of object, and
                // then its toString form is what the flavor keeps.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Font weight follows the same rule as the other enum-valued properties: it yields the
     * toString of the delegate value. The text a script sees is the enum's string form, which may
     * differ from the text originally given to setFontWeight.
     */
    public String getFontWeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontWeight = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontWeight();
                    return (_fontWeight != null) ? _fontWeight.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _fontWeight = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getFontWeight();
                    return (_fontWeight != null) ? _fontWeight.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * Weight text is parsed by PersonasEnum_fontWeight.fromString and stored on the delegate. The
     * augment under fontWeight again holds the caller's original text, so the parsed value and the
     * recorded one can differ in spelling.
     */
    public void setFontWeight(String _fontWeight) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Geometry depends on the form. For a GuiShell, the value comes from the GuiVContainer found
     * by traverseUpAndFindPersonasHandlingControl, so it describes that enclosing container rather
     * than the shell. A GuiTextEdit reports its own getPersonasTop, and any other object yields
     * -1.
     */
    public int getTop() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // doAsPrivileged returns the Integer produced by the PrivilegedAction<Integer>, and the
        // (int) cast unboxes it for the primitive return type.
        int retval = (int)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                // The container is looked up on every call and not cached in the wrapper, so a
                // change in the component tree between two calls shows up in the next read.
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                return comp.getPersonasTop();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasTop();
            }
            // -1 marks an unsupported object type. It reaches the script as an ordinary number,
            // and reaches _getProperty callers as the text -1, not as null.
            return -1;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
        return retval;
    }

    /**
     * In shell form this moves the enclosing container. The lookup finds the GuiVContainer, its
     * delegate is created if needed and cast to PersonasPropGroup_POSITION_SIZEI, and the augment
     * is filed under the container's Personas type and id. A GuiTextEdit keeps the value on its
     * own delegate through PersonasGuiTextEditI.
     */
    public void setTop(int _top) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                // The delegate checked and possibly created here belongs to the container, not to
                // the shell. Whenever the container is not the shell itself, style setters on the
                // same wrapper and this call work on two different delegates.
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setTop(_top);
                // Example: setTop(40) on a shell-hosted edit stores 40 on the container's delegate
                // and records the text 40 under key top, together with the container's Personas
                // type and id.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
            } else if (mScriptObject instanceof GuiTextEdit) {
                // The classic component has no container step. The same GuiTextEdit that reports
                // getPersonasTop receives the new top, and its own id goes into the augment.
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setTop(_top);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Left follows the same split as top: the enclosing container for a GuiShell, the component
     * itself for a GuiTextEdit, and -1 for any other object.
     */
    public int getLeft() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        int retval = (int)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                return comp.getPersonasLeft();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasLeft();
            }
            return -1;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes left along the same container route as setTop. The flavor keeps String.valueOf of the
     * int, so -5 becomes the text -5; no range check is made on the way.
     */
    public void setLeft(int _left) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setLeft(_left);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setLeft(_left);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * For a shell-hosted edit, width is read from the container found by the upward search. When
     * that container is not the shell itself, the script sees the container's width, not the
     * edit's.
     */
    public int getWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        int retval = (int)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                // getPersonasWidth is asked of the container, so two shells that resolve to the
                // same container report the same width.
                return comp.getPersonasWidth();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasWidth();
            }
            return -1;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * setWidth resizes the container in shell form and the component in classic form. The int is
     * handed to the delegate as it is, so zero or negative widths pass through this method without
     * checks.
     */
    public void setWidth(int _width) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setWidth(_width);
                // The key width matches the width case of _setProperty, which trims and parses its
                // argument before calling here. For example, " 300 " arrives as 300 and is
                // recorded as the text 300.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setWidth(_width);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Height reads mirror width: the container's height for a shell, the component's height for a
     * GuiTextEdit, and -1 otherwise. _getProperty turns the int into decimal text.
     */
    public int getHeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        int retval = (int)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                return comp.getPersonasHeight();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasHeight();
            }
            return -1;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * In shell form, height changes land on the container's PersonasPropGroup_POSITION_SIZEI
     * delegate, the same object setTop, setLeft and setWidth use. All four geometry values of a
     * shell-hosted edit therefore share one delegate and one Personas id in the flavor.
     */
    public void setHeight(int _height) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell _comp = ((GuiShell)mScriptObject);
                GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasPropGroup_POSITION_SIZEI)comp.getBasicPersonasDelegate()).setHeight(_height);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHeight(_height);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Disabled font colour is read only from the delegate and returned as the stored Object. Null
     * means no delegate, no colour set, or an unsupported object type.
     */
    public Object getDisabledFontColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getDisabledFontColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getDisabledFontColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Sets the font colour used for the disabled state on the delegate, without interpreting it,
     * and records its text form under disabledFontColor.
     */
    public void setDisabledFontColor(Object _disabledFontColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledFontColor('" + _disabledFontColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setDisabledFontColor(_disabledFontColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(_disabledFontColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setDisabledFontColor(_disabledFontColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(_disabledFontColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Hover background colour comes back as the delegate's raw Object, or null when no delegate
     * exists. Nothing here converts it or checks its format.
     */
    public Object getHoverBackgroundColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBackgroundColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getHoverBackgroundColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getHoverBackgroundColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBackgroundColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * The hover background colour is stored on the delegate without interpretation. Any value a
     * caller passes, including colour text in an unexpected format, is accepted at this level and
     * recorded as its String.valueOf form.
     */
    public void setHoverBackgroundColor(Object _hoverBackgroundColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBackgroundColor('" + _hoverBackgroundColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHoverBackgroundColor(_hoverBackgroundColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBackgroundColor", comp.getPersonasId(), String.valueOf(_hoverBackgroundColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHoverBackgroundColor(_hoverBackgroundColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBackgroundColor", comp.getPersonasId(), String.valueOf(_hoverBackgroundColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Disabled background colour is read from the delegate only, as a raw Object, with null when
     * the delegate is missing. Nothing here falls back to the colour the control actually draws
     * with.
     */
    public Object getDisabledBackgroundColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Stores the disabled background colour both on the delegate and in the flavor augment. The
     * two copies differ in type whenever a non-String object is passed: the delegate holds the
     * object, the augment its text.
     */
    public void setDisabledBackgroundColor(Object _disabledBackgroundColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBackgroundColor('" + _disabledBackgroundColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Enabled state is read from the control, through the bean's isPersonasEnabled or the
     * GuiTextEdit's, not from the delegate. It reflects the control even when no setter has run,
     * and false is the fallback for other object types.
     */
    public boolean isEnabled() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        boolean retval = (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                // Uses the same SapTextEdit cast as the other bean reads; the bean's
                // isPersonasEnabled result is exactly what the script receives.
                SapTextEdit theBean = (SapTextEdit)comp.getObject();
                return theBean.isPersonasEnabled();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.isPersonasEnabled();
            }
            // This false cannot be told apart from a control that really is disabled.
            return false;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() returns '" + retval + "'");
        return retval;
    }

    /**
     * Passes the boolean to the delegate, then records it as the text true or false under key
     * enabled. isEnabled later reads the control, not this delegate value.
     */
    public void setEnabled(boolean _enabled) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setEnabled('" + _enabled + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setEnabled(_enabled);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(_enabled));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setEnabled(_enabled);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(_enabled));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Hover font colour is read as the delegate's Object, or null. Within this class, _getProperty
     * is the only caller that turns it into text.
     */
    public Object getHoverFontColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverFontColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getHoverFontColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getHoverFontColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverFontColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes the hover font colour to the delegate as given and records its text. No colour
     * parsing takes place anywhere in this class.
     */
    public void setHoverFontColor(Object _hoverFontColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverFontColor('" + _hoverFontColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHoverFontColor(_hoverFontColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverFontColor", comp.getPersonasId(), String.valueOf(_hoverFontColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHoverFontColor(_hoverFontColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverFontColor", comp.getPersonasId(), String.valueOf(_hoverFontColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Border colour read: the delegate's raw Object, or null when no delegate has been attached or
     * the object is of another type.
     */
    public Object getBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes the border colour to the delegate without interpreting it and files its text under
     * borderColor. The borderColor case of _setProperty converts its argument to a String before
     * calling here.
     */
    public void setBorderColor(Object _borderColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Border radius comes back as the toString of the delegate value, so the result is already a
     * String. The extra toString that _getProperty applies to it leaves it unchanged.
     */
    public String getBorderRadius() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _borderRadius = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderRadius();
                    return (_borderRadius != null) ? _borderRadius.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _borderRadius = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderRadius();
                    return (_borderRadius != null) ? _borderRadius.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
        return retval;
    }

    /**
     * The radius text is parsed with PersonasEnum_borderWidth.fromString, the same enum
     * setBorderWidth uses, so the radius accepts exactly the names that enum accepts. The augment
     * under borderRadius keeps the argument as written.
     */
    public void setBorderRadius(String _borderRadius) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Border width read: the toString of the delegate value, or null. The script sees the enum's
     * string form, while the flavor augment written by setBorderWidth keeps the caller's original
     * text.
     */
    public String getBorderWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _borderWidth = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderWidth();
                    return (_borderWidth != null) ? _borderWidth.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _borderWidth = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderWidth();
                    return (_borderWidth != null) ? _borderWidth.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * Border width goes through PersonasEnum_borderWidth.fromString and is recorded under
     * borderWidth. A null argument becomes the text null, both for the parser and in the augment.
     */
    public void setBorderWidth(String _borderWidth) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Hover border colour read: the delegate's Object is returned as it is, or null when no
     * delegate is attached or the script object is of another type.
     */
    public Object getHoverBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes the hover border colour without conversion and records its text under
     * hoverBorderColor. Like every setter here, it may first attach a new delegate to the control.
     */
    public void setHoverBorderColor(Object _hoverBorderColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Disabled border colour is read like the hover border colour: the delegate's Object
     * unchanged, or null without a delegate. The trace prints it through its toString.
     */
    public Object getDisabledBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes the disabled border colour without conversion and records its text under
     * disabledBorderColor, after creating a delegate if the control had none.
     */
    public void setDisabledBorderColor(Object _disabledBorderColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Border style read: the toString of the delegate's style value, or null when no delegate
     * exists.
     */
    public String getBorderStyle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _borderStyle = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderStyle();
                    return (_borderStyle != null) ? _borderStyle.toString() : null;
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() != null) {
                    Object _borderStyle = ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).getBorderStyle();
                    return (_borderStyle != null) ? _borderStyle.toString() : null;
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
        return retval;
    }

    /**
     * PersonasEnum_borderStyle.fromString parses the style after String.valueOf, and the flavor
     * augment stores the original text under borderStyle. Both branches create the delegate first
     * if the control has none.
     */
    public void setBorderStyle(String _borderStyle) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Maximum length is read from the control, the bean or the GuiTextEdit, rather than from the
     * delegate. -1 is returned only for an unsupported object type.
     */
    public int getMaxLength() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxLength() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        int retval = (int)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                SapTextEdit theBean = (SapTextEdit)comp.getObject();
                return theBean.getPersonasMaxLength();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasMaxLength();
            }
            return -1;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxLength() returns '" + retval + "'");
        return retval;
    }

    /**
     * The limit is stored on the delegate and recorded as decimal text under maxLength.
     * getMaxLength reads the control instead, not this delegate value.
     */
    public void setMaxLength(int _maxLength) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setMaxLength('" + _maxLength + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setMaxLength(_maxLength);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "maxLength", comp.getPersonasId(), String.valueOf(_maxLength));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setMaxLength(_maxLength);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "maxLength", comp.getPersonasId(), String.valueOf(_maxLength));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Text is read from the control itself, through getPersonasText on the SapTextEdit bean in
     * shell form or on the GuiTextEdit. This method supplies null only for an unsupported object
     * type; otherwise it returns whatever the control reports.
     */
    public String getText() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                SapTextEdit theBean = (SapTextEdit)comp.getObject();
                return theBean.getPersonasText();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasText();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");
        return retval;
    }

    /**
     * Unlike the other setters, this writes the text twice: first to the delegate, then straight
     * to the control through setPersonasText. The control's own setter is reached within the same
     * privileged action. The augment is added only when isPersonasNewControl() is true.
     */
    public void setText(String _text) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + _text + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);
                // The bean is fetched and cast before the delegate is created. A shell holding
                // some other bean therefore fails with ClassCastException before any delegate is
                // attached or any text changes.
                SapTextEdit theBean = (SapTextEdit)comp.getObject();

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setText(_text);
                theBean.setPersonasText(_text);
                // isPersonasNewControl() is asked of the GuiShell itself. Where it is false, the
                // text change stays on the delegate and the bean, and no augment entry is added to
                // the flavor.
                if (comp.isPersonasNewControl()) {
                    comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
                }
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setText(_text);
                comp.setPersonasText(_text);
                if (comp.isPersonasNewControl()) {
                    comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
                }
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Tooltip is read from the control, the bean or GuiTextEdit, through getPersonasTooltip. It
     * need not match the value last given to setTooltip, which writes only the delegate and the
     * augment.
     */
    public String getTooltip() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                SapTextEdit theBean = (SapTextEdit)comp.getObject();
                return theBean.getPersonasTooltip();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.getPersonasTooltip();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
        return retval;
    }

    /**
     * Stores the tooltip on the delegate and records it under tooltip on every call, whether the
     * control is new or not, unlike setText.
     */
    public void setTooltip(String _tooltip) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTextEditI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
            }
            return null;
        }, null);
        checkToken();
    }


    /**
     * Overrides the inherited visibility read so that a text edit reports the control's
     * isPersonasVisible, from the SapTextEdit bean or the GuiTextEdit, with false for unsupported
     * object types. This class has no visibility setter, and _setProperty refuses the name
     * visible.
     */
    @Override
    public boolean isVisible() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() started");
        checkToken();

        if (null == mScriptObject)
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        boolean retval = (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
            if (mScriptObject instanceof GuiShell) {
                GuiShell comp = ((GuiShell)mScriptObject);

                SapTextEdit theBean = (SapTextEdit)comp.getObject();
                return theBean.isPersonasVisible();
            } else if (mScriptObject instanceof GuiTextEdit) {
                GuiTextEdit comp = ((GuiTextEdit)mScriptObject);

                return comp.isPersonasVisible();
            }
            return false;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() returns '" + retval + "'");
        return retval;
    }


    /**
     * PERSONAS-ACCESS: All properties of GuiTextEdit are accessed in common manner via internal "getProperty API".
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {

        // Each case returns text: booleans as "true" or "false", ints through String.valueOf, and
        // objects through toString with null kept as null. Every getter called here runs its own
        // token checks and trace, so one property read traces like one direct script call.
        // Example: with no delegate, "fontSize" gives null; for a GuiTextEdit whose height is 120,
        // "height" gives "120".
        switch (name) {
        // backgroundColor uses the inherited getBackgroundColor, not a delegate read defined in
        // this class; only the text conversion happens here.
        case "backgroundColor":
            Object _backgroundColor = getBackgroundColor();
            return (_backgroundColor != null) ? _backgroundColor.toString() : null;
        case "borderColor":
            Object _borderColor = getBorderColor();
            return (_borderColor != null) ? _borderColor.toString() : null;
        // getBorderRadius already returns a String, so this toString only passes the value
        // through. The same holds for the other String-returning getters handled this way.
        case "borderRadius":
            Object _borderRadius = getBorderRadius();
            return (_borderRadius != null) ? _borderRadius.toString() : null;
        case "borderStyle":
            Object _borderStyle = getBorderStyle();
            return (_borderStyle != null) ? _borderStyle.toString() : null;
        case "borderWidth":
            Object _borderWidth = getBorderWidth();
            return (_borderWidth != null) ? _borderWidth.toString() : null;
        // clickable, highlighted, id, parentID, shellId and type come from inherited methods. This
        // switch only turns their results into text.
        case "clickable":
            return (isClickable()) ? "true" : "false";
        // Names this switch treats as unreadable throw PersonasIllegalAccess instead of reaching
        // the default, so the superclass never handles them.
        case "contextMenuVisible":
            throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
        case "customStyle":
            throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
        case "disabledBackgroundColor":
            Object _disabledBackgroundColor = getDisabledBackgroundColor();
            return (_disabledBackgroundColor != null) ? _disabledBackgroundColor.toString() : null;
        case "disabledBorderColor":
            Object _disabledBorderColor = getDisabledBorderColor();
            return (_disabledBorderColor != null) ? _disabledBorderColor.toString() : null;
        case "disabledFontColor":
            Object _disabledFontColor = getDisabledFontColor();
            return (_disabledFontColor != null) ? _disabledFontColor.toString() : null;
        case "enabled":
            // enabled reflects the control's flag through isEnabled; an unsupported object type
            // reads as "false".
            return (isEnabled()) ? "true" : "false";
        case "fontColor":
            Object _fontColor = getFontColor();
            return (_fontColor != null) ? _fontColor.toString() : null;
        case "fontFamily":
            Object _fontFamily = getFontFamily();
            return (_fontFamily != null) ? _fontFamily.toString() : null;
        case "fontSize":
            Object _fontSize = getFontSize();
            return (_fontSize != null) ? _fontSize.toString() : null;
        case "fontStyle":
            Object _fontStyle = getFontStyle();
            return (_fontStyle != null) ? _fontStyle.toString() : null;
        case "fontWeight":
            Object _fontWeight = getFontWeight();
            return (_fontWeight != null) ? _fontWeight.toString() : null;
        // For an unsupported object type getHeight returns -1, which comes back as the text -1
        // rather than null.
        case "height":
            return String.valueOf(getHeight());
        case "highlighted":
            return (isHighlighted()) ? "true" : "false";
        case "horizontalAlign":
            Object _horizontalAlign = getHorizontalAlign();
            return (_horizontalAlign != null) ? _horizontalAlign.toString() : null;
        case "hoverBackgroundColor":
            Object _hoverBackgroundColor = getHoverBackgroundColor();
            return (_hoverBackgroundColor != null) ? _hoverBackgroundColor.toString() : null;
        case "hoverBorderColor":
            Object _hoverBorderColor = getHoverBorderColor();
            return (_hoverBorderColor != null) ? _hoverBorderColor.toString() : null;
        case "hoverFontColor":
            Object _hoverFontColor = getHoverFontColor();
            return (_hoverFontColor != null) ? _hoverFontColor.toString() : null;
        case "id":
            // id and parentID are returned exactly as the inherited getters give them, with no
            // null handling added here.
            return getId();
        case "left":
            return String.valueOf(getLeft());
        case "longText":
            throw new PersonasIllegalAccess("getProperty(): The property 'longText' is NOT Readable property.");
        case "maxLength":
            return String.valueOf(getMaxLength());
        // new can be neither read here nor written in _setProperty. The same holds for
        // contextMenuVisible, customStyle, longText, readonlyBackgroundColor and
        // readonlyFontColor.
        case "new":
            throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
        // parent is refused with PersonasInvalidArgument, not PersonasIllegalAccess, because its
        // value is a GuiComponent that this text-based API cannot express.
        case "parent":
            throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
        case "parentID":
            return getParentID();
        case "readonlyBackgroundColor":
            throw new PersonasIllegalAccess("getProperty(): The property 'readonlyBackgroundColor' is NOT Readable property.");
        case "readonlyFontColor":
            throw new PersonasIllegalAccess("getProperty(): The property 'readonlyFontColor' is NOT Readable property.");
        case "shellId":
            return String.valueOf(getShellId());
        // text and tooltip are returned as their getters give them, which may be null, with no
        // further conversion.
        case "text":
            return getText();
        case "textDecoration":
            Object _textDecoration = getTextDecoration();
            return (_textDecoration != null) ? _textDecoration.toString() : null;
        case "tooltip":
            return getTooltip();
        case "top":
            return String.valueOf(getTop());
        case "type":
            return getType();
        case "visible":
            return (isVisible()) ? "true" : "false";
        case "width":
            return String.valueOf(getWidth());
        // Names not listed here fall through to the superclass's _getProperty, which decides
        // whether they are valid.
        default:
            return super._getProperty(name);
        }
    }

    /**
     * PERSONAS-ACCESS: All properties of GuiTextEdit are accessed in common manner via internal "setProperty API".
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {

        // Values arrive as Object and are converted case by case: String.valueOf for strings and
        // colours, Boolean.valueOf on the text for flags, and Integer.valueOf on the trimmed text
        // for numbers. Each accepted call then goes through the public setter, so it traces,
        // checks the token and records its augment just like a direct call.
        switch (name) {
        case "backgroundColor":
            // For string and colour properties, a null value stays null here instead of becoming
            // the text null. The setter then applies its own String.valueOf for parsing and
            // recording.
            setBackgroundColor(value != null ? String.valueOf(value) : null);
            return;
        case "borderColor":
            setBorderColor(value != null ? String.valueOf(value) : null);
            return;
        case "borderRadius":
            setBorderRadius(value != null ? String.valueOf(value) : null);
            return;
        case "borderStyle":
            setBorderStyle(value != null ? String.valueOf(value) : null);
            return;
        case "borderWidth":
            setBorderWidth(value != null ? String.valueOf(value) : null);
            return;
        // Names treated as read-only throw PersonasIllegalAccess before the value is converted at
        // all. This includes clickable and visible, which _getProperty can read.
        case "clickable":
            throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
        case "contextMenuVisible":
            throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
        case "customStyle":
            throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
        case "disabledBackgroundColor":
            setDisabledBackgroundColor(value != null ? String.valueOf(value) : null);
            return;
        case "disabledBorderColor":
            setDisabledBorderColor(value != null ? String.valueOf(value) : null);
            return;
        case "disabledFontColor":
            setDisabledFontColor(value != null ? String.valueOf(value) : null);
            return;
        // Boolean.valueOf on the text is true only for "true" in any letter case. "TRUE" gives
        // true, while "yes" or "1" give false, so a mistyped flag disables the control instead of
        // failing.
        case "enabled":
            setEnabled(value != null ? Boolean.valueOf(String.valueOf(value)) : null);
            return;
        case "fontColor":
            setFontColor(value != null ? String.valueOf(value) : null);
            return;
        case "fontFamily":
            setFontFamily(value != null ? String.valueOf(value) : null);
            return;
        case "fontSize":
            setFontSize(value != null ? String.valueOf(value) : null);
            return;
        case "fontStyle":
            setFontStyle(value != null ? String.valueOf(value) : null);
            return;
        case "fontWeight":
            setFontWeight(value != null ? String.valueOf(value) : null);
            return;
        // Numbers are parsed from the trimmed text of the value. " 120 " becomes 120, while
        // "120px" or "12.5" make Integer.valueOf throw NumberFormatException before the setter
        // runs. A Double such as 12.0 fails too, because its text is "12.0".
        case "height":
            setHeight(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
            return;
        // highlighted goes to the inherited setHighlighted, with the same true-only-for-"true"
        // parsing as enabled.
        case "highlighted":
            setHighlighted(value != null ? Boolean.valueOf(String.valueOf(value)) : null);
            return;
        case "horizontalAlign":
            setHorizontalAlign(value != null ? String.valueOf(value) : null);
            return;
        case "hoverBackgroundColor":
            setHoverBackgroundColor(value != null ? String.valueOf(value) : null);
            return;
        case "hoverBorderColor":
            setHoverBorderColor(value != null ? String.valueOf(value) : null);
            return;
        case "hoverFontColor":
            setHoverFontColor(value != null ? String.valueOf(value) : null);
            return;
        case "id":
            throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
        case "left":
            // left uses the same trimmed-integer parsing as height. For example, "-10" parses to
            // -10 and is passed on without a range check.
            setLeft(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
            return;
        case "longText":
            throw new PersonasIllegalAccess("setProperty(): The property 'longText' is Read-Only property.");
        case "maxLength":
            // maxLength is parsed the same way; "0" passes 0 through to setMaxLength, and no
            // special meaning is given to it here.
            setMaxLength(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
            return;
        case "new":
            throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
        case "parent":
            throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
        case "parentID":
            throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
        case "readonlyBackgroundColor":
            throw new PersonasIllegalAccess("setProperty(): The property 'readonlyBackgroundColor' is Read-Only property.");
        case "readonlyFontColor":
            throw new PersonasIllegalAccess("setProperty(): The property 'readonlyFontColor' is Read-Only property.");
        case "shellId":
            throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
        // text takes the same route as a direct setText call, so the flavor augment is added only
        // for a new control.
        case "text":
            setText(value != null ? String.valueOf(value) : null);
            return;
        case "textDecoration":
            setTextDecoration(value != null ? String.valueOf(value) : null);
            return;
        case "tooltip":
            setTooltip(value != null ? String.valueOf(value) : null);
            return;
        case "top":
            setTop(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
            return;
        case "type":
            throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
        // visible is refused here even though isVisible can be read; this class offers no way to
        // change visibility by name.
        case "visible":
            throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
        case "width":
            setWidth(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
            return;
        // Any name this switch does not list goes to the superclass's _setProperty, where it is
        // handled or rejected.
        default:
            super._setProperty(name, value);
            return;
        }
    }
}
