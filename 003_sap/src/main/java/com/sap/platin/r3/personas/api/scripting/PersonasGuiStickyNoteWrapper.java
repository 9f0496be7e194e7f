/*
 * Exposes a sticky-note GUI control to scripts as named property getters and setters, each working
 * on the GuiStickyNote held in the inherited mScriptObject field. Every accessor follows the same
 * sequence: trace the start, call checkToken, reject a cleared script object, do the work inside
 * Subject.doAsPrivileged under the wrapper's subject, and call checkToken again before returning.
 * Style setters attach a Personas delegate to the control on first use, push the parsed value into
 * that delegate, and then record the raw text with the Personas manager as a flavor augment keyed
 * by the property name. Style getters read back from the delegate and return null while none is
 * attached, whereas position, size, text, tooltip, title and collapsed reads go to the control
 * directly. _getProperty and _setProperty map property-name strings onto these accessors, convert
 * values to and from text, and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiStickyNote;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiStickyNoteI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Declares no fields of its own. The script object and access context handed to the constructor go
 * to the superclass. Each accessor reads mScriptObject afresh, so once that field has been cleared
 * every later call fails with a RuntimeException instead of using the old control.
 */
public class PersonasGuiStickyNoteWrapper extends PersonasGuiVComponentWrapper {
    /**
     * Passes both arguments to the superclass unchanged and does nothing else, so nothing about
     * the script object is checked until the first accessor call.
     */
    public PersonasGuiStickyNoteWrapper(Object scrObj, Object acc_context) {
        super(scrObj,acc_context);
    }
    
    /**
     * Reads the font family from the Personas delegate rather than from the control. It therefore
     * returns null until a setter has attached a delegate, and also when the delegate holds no
     * value. Otherwise it returns the value's toString form, so an enum constant comes back as its
     * string.
     */
    public String getFontFamily() {
        // The start trace is written before checkToken, so if the token check throws, the trace
        // holds a "started" entry with no matching "returns" entry.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily()" + " started");
        checkToken();
        // Rejects a wrapper whose script object has been cleared. Without this check the cast
        // inside the action would yield null and the first call on comp would throw a
        // NullPointerException instead of this clearer message.
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        // With a null access control context, doAsPrivileged runs the action with the subject's
        // permissions alone, not combined with those of the calling script stack. A
        // RuntimeException thrown inside the action reaches the caller unchanged.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            // A missing delegate is read as "never styled". The read does not create one, so
            // getters leave the control's delegate state as they found it.
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontFamily = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getFontFamily();
                if (_fontFamily != null) {
                    return _fontFamily.toString();
                }
            }
            return null;
        }, null);
        // This second checkToken call runs after the privileged read and before the value is
        // traced and returned. If it throws, the caller receives no value even though the read has
        // already happened.
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Writes a font family through the delegate and then records it as a flavor augment. The
     * argument goes through String.valueOf before parsing, so setFontFamily(null) hands the
     * four-letter text "null" both to PersonasEnum_fontFamily.fromString and to addFlavorAugment,
     * not a null reference.
     */
    public void setFontFamily(
        final String _fontFamily
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            // Creates and attaches the delegate on the first write. The cast and setter call below
            // need it, because without a delegate they would dereference null. Once
            // getBasicPersonasDelegate returns the attached delegate, later setters skip this
            // branch and write into that same object.
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));

            // The augment is recorded only after the delegate has accepted the parsed value. If
            // fromString or the delegate setter throws, the exception leaves the action before
            // this line, so nothing is recorded. The stored value is the raw argument text, not
            // the parsed enum, keyed by the control's Personas type, the name "fontFamily" and the
            // control's Personas id.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", 
                          comp.getPersonasId(), String.valueOf(_fontFamily));
            // The Void action has to return something, so it returns null; doAsPrivileged's result
            // is discarded by the setter.
            return null;
        }, null);
        checkToken();
    }
    /**
     * Unlike the other style getters, reads alignment from the control's own getHorizontalAlign
     * rather than from the delegate. The result therefore does not depend on a delegate having
     * been attached, and it is turned to text through toString when non-null.
     */
    public String getHorizontalAlign() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            Object _horizontalAlign = ((GuiStickyNote) mScriptObject).getHorizontalAlign();
            if (_horizontalAlign != null) {
                return _horizontalAlign.toString();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses the text with PersonasEnum_horizontalAlign and writes it to the delegate. It then
     * records the raw text under "horizontalAlign", creating the delegate first if needed, in the
     * same order as setFontFamily.
     */
    public void setHorizontalAlign(
        final String _horizontalAlign
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "horizontalAlign", 
                          comp.getPersonasId(), String.valueOf(_horizontalAlign));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Same delegate-backed read as getFontFamily. It returns null before any delegate exists or
     * when no size is held, and otherwise the size value's toString form.
     */
    public String getFontSize() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontSize = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getFontSize();
                if (_fontSize != null) {
                    return _fontSize.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses the text through PersonasEnum_fontSize. For example, setFontSize("12") passes "12" to
     * fromString and, if the delegate accepts the result, records "12" under "fontSize". A null
     * argument travels as the text "null".
     */
    public void setFontSize(
        final String _fontSize
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));

            // Same ordering as the other setters: the augment is recorded only when the parse and
            // the delegate write have both completed without throwing.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", 
                          comp.getPersonasId(), String.valueOf(_fontSize));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's text decoration as a string. It returns null while no delegate is
     * attached, exactly as the other delegate-backed style reads do.
     */
    public String getTextDecoration() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _textDecoration = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getTextDecoration();
                if (_textDecoration != null) {
                    return _textDecoration.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_textDecoration, writes the result to the delegate and records
     * the unparsed text under "textDecoration".
     */
    public void setTextDecoration(
        final String _textDecoration
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", 
                          comp.getPersonasId(), String.valueOf(_textDecoration));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Reads getPersonasText straight from the control with no delegate check, so the text is
     * available even before any Personas delegate has been attached.
     */
    public String getText() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<String>) () -> ((GuiStickyNote) mScriptObject).getPersonasText(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Text is stored without parsing. The delegate receives _text exactly as given, including
     * null, while the augment records String.valueOf(_text). So setText(null) leaves null in the
     * delegate but records the text "null".
     */
    public void setText(
        final String _text
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + _text + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setText(_text);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", 
                          comp.getPersonasId(), String.valueOf(_text));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's font style via toString, or null when there is no delegate or no
     * style value.
     */
    public String getFontStyle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontStyle = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getFontStyle();
                if (_fontStyle != null) {
                    return _fontStyle.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_fontStyle before writing to the delegate. The augment keeps the
     * caller's original text under "fontStyle", not the enum's own string form.
     */
    public void setFontStyle(
        final String _fontStyle
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", 
                          comp.getPersonasId(), String.valueOf(_fontStyle));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Colors are returned as the delegate's raw object without conversion, so scripts get whatever
     * type the delegate stores. _getProperty applies toString itself when "fontColor" is requested
     * by name.
     */
    public Object getFontColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                return ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getFontColor();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Colors are not parsed. The object goes to the delegate as is, and only the augment uses its
     * String.valueOf text. A color object is thus stored as the object in the delegate but
     * recorded as its string form.
     */
    public void setFontColor(
        final Object _fontColor
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setFontColor(_fontColor);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", 
                          comp.getPersonasId(), String.valueOf(_fontColor));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's font weight as text, or null when no delegate or weight exists.
     */
    public String getFontWeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontWeight = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getFontWeight();
                if (_fontWeight != null) {
                    return _fontWeight.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_fontWeight, writes the parsed value to the delegate and records
     * the raw text under "fontWeight".
     */
    public void setFontWeight(
        final String _fontWeight
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", 
                          comp.getPersonasId(), String.valueOf(_fontWeight));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's border color object unchanged, or null before a delegate has been
     * attached.
     */
    public Object getBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                return ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getBorderColor();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Stores the color object in the delegate without parsing and records its String.valueOf text
     * under "borderColor". A null color is therefore recorded as "null".
     */
    public void setBorderColor(
        final Object _borderColor
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", 
                          comp.getPersonasId(), String.valueOf(_borderColor));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's border radius as text through toString, or null when there is no
     * delegate or no radius.
     */
    public String getBorderRadius() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _borderRadius = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getBorderRadius();
                if (_borderRadius != null) {
                    return _borderRadius.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * The radius text is parsed with PersonasEnum_borderWidth, the same enum setBorderWidth uses,
     * so both properties accept the same inputs. The augment keeps the original text under the key
     * "borderRadius".
     */
    public void setBorderRadius(
        final String _borderRadius
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", 
                          comp.getPersonasId(), String.valueOf(_borderRadius));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's border width as text, or null before any delegate exists.
     */
    public String getBorderWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _borderWidth = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getBorderWidth();
                if (_borderWidth != null) {
                    return _borderWidth.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses the width text through PersonasEnum_borderWidth, writes it to the delegate and
     * records the unparsed text under "borderWidth".
     */
    public void setBorderWidth(
        final String _borderWidth
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", 
                          comp.getPersonasId(), String.valueOf(_borderWidth));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's hover border color object as stored, without string conversion, or
     * null when no delegate is attached.
     */
    public Object getHoverBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                return ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHoverBorderColor();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Stores the hover color object in the delegate as given and records its String.valueOf text
     * under "hoverBorderColor".
     */
    public void setHoverBorderColor(
        final Object _hoverBorderColor
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", 
                          comp.getPersonasId(), String.valueOf(_hoverBorderColor));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's disabled-state border color object, or null while no delegate exists.
     */
    public Object getDisabledBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                return ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getDisabledBorderColor();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Stores the disabled-state color object unparsed and records its text form under
     * "disabledBorderColor", after creating the delegate if needed.
     */
    public void setDisabledBorderColor(
        final Object _disabledBorderColor
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", 
                          comp.getPersonasId(), String.valueOf(_disabledBorderColor));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's border style via toString, or null when no delegate or no style is
     * held.
     */
    public String getBorderStyle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _borderStyle = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getBorderStyle();
                if (_borderStyle != null) {
                    return _borderStyle.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_borderStyle, writes the parsed value to the delegate and records
     * the raw text under "borderStyle".
     */
    public void setBorderStyle(
        final String _borderStyle
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", 
                          comp.getPersonasId(), String.valueOf(_borderStyle));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Position comes from the control's getPersonasTop, not from the delegate. The action's
     * Integer result is unboxed into the int retval on assignment.
     */
    public int getTop() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiStickyNote) mScriptObject).getPersonasTop(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Writes the position to the delegate and records it as decimal text; for example, setTop(25)
     * records "25". This method applies no range check, so negative or very large values are
     * passed on as given.
     */
    public void setTop(
        final int _top
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setTop(_top);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", 
                          comp.getPersonasId(), String.valueOf(_top));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Reads the left position from the control's getPersonasLeft. A delegate is not needed for
     * this read.
     */
    public int getLeft() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiStickyNote) mScriptObject).getPersonasLeft(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Writes the left position to the delegate and records its decimal text under "left"; for
     * example, -10 is recorded as "-10".
     */
    public void setLeft(
        final int _left
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setLeft(_left);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", 
                          comp.getPersonasId(), String.valueOf(_left));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Reads the width from the control's getPersonasWidth and unboxes it into an int.
     */
    public int getWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiStickyNote) mScriptObject).getPersonasWidth(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Writes the width to the delegate and records the decimal text under "width". Zero and
     * negative widths are not rejected here.
     */
    public void setWidth(
        final int _width
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setWidth(_width);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", 
                          comp.getPersonasId(), String.valueOf(_width));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Reads the height from the control's getPersonasHeight. The delegate is not consulted.
     */
    public int getHeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiStickyNote) mScriptObject).getPersonasHeight(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Writes the height to the delegate and records the decimal text under "height", in the same
     * order as the other setters.
     */
    public void setHeight(
        final int _height
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeight(_height);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", 
                          comp.getPersonasId(), String.valueOf(_height));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Title is read-only on the script side: this class has no title setter and _setProperty
     * rejects "title". The value comes from the control's getTitle with no delegate involved.
     */
    public String getTitle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTitle()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<String>) () -> ((GuiStickyNote) mScriptObject).getTitle(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTitle()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Reads the control's collapsed flag directly. _getProperty exposes this reader under the name
     * "collapsed".
     */
    public boolean isCollapsed() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isCollapsed()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        boolean retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Boolean>) () -> ((GuiStickyNote) mScriptObject).isCollapsed(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isCollapsed()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Stores the flag in the delegate but records the augment under the key "isCollapsed", with
     * the literal text "true" or "false". The augment key therefore differs from the name
     * "collapsed" that _setProperty uses to reach this method.
     */
    public void setCollapsed(
        final boolean _collapsed
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setCollapsed('" + _collapsed + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setCollapsed(_collapsed);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "isCollapsed", 
                          comp.getPersonasId(), _collapsed ? "true" : "false");
            return null;
        }, null);
        checkToken();
    }
    /**
     * A separate read from the control's isIsCollapsed, exposed by _getProperty as the read-only
     * "isCollapsed" property. It is distinct from isCollapsed, which reads the control's
     * isCollapsed.
     */
    public boolean isIsCollapsed() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isIsCollapsed()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        boolean retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Boolean>) () -> ((GuiStickyNote) mScriptObject).isIsCollapsed(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isIsCollapsed()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Returns the delegate's header font family via toString, or null when no delegate or no value
     * exists. It is kept apart from the body font family.
     */
    public String getHeaderFontFamily() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontFamily()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _headerFontFamily = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHeaderFontFamily();
                if (_headerFontFamily != null) {
                    return _headerFontFamily.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontFamily()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses the header family with PersonasEnum_fontFamily, the same enum setFontFamily uses, but
     * writes it to a separate delegate slot and records it under "headerFontFamily".
     */
    public void setHeaderFontFamily(
        final String _headerFontFamily
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderFontFamily('" + _headerFontFamily + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeaderFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_headerFontFamily)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerFontFamily", 
                          comp.getPersonasId(), String.valueOf(_headerFontFamily));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's header font color object unconverted, or null before a delegate has
     * been attached.
     */
    public Object getHeaderFontColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontColor()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                return ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHeaderFontColor();
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontColor()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Stores the header color object as given and records its String.valueOf text under
     * "headerFontColor".
     */
    public void setHeaderFontColor(
        final Object _headerFontColor
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderFontColor('" + _headerFontColor + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeaderFontColor(_headerFontColor);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerFontColor", 
                          comp.getPersonasId(), String.valueOf(_headerFontColor));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's header font weight as text, or null when there is no delegate or no
     * weight.
     */
    public String getHeaderFontWeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontWeight()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _headerFontWeight = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHeaderFontWeight();
                if (_headerFontWeight != null) {
                    return _headerFontWeight.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontWeight()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_fontWeight into the header weight slot and records the raw text
     * under "headerFontWeight".
     */
    public void setHeaderFontWeight(
        final String _headerFontWeight
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderFontWeight('" + _headerFontWeight + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeaderFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_headerFontWeight)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerFontWeight", 
                          comp.getPersonasId(), String.valueOf(_headerFontWeight));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's header font style via toString, or null while no delegate exists.
     */
    public String getHeaderFontStyle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontStyle()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _headerFontStyle = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHeaderFontStyle();
                if (_headerFontStyle != null) {
                    return _headerFontStyle.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontStyle()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_fontStyle, writes the header style to the delegate and records
     * the unparsed text under "headerFontStyle".
     */
    public void setHeaderFontStyle(
        final String _headerFontStyle
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderFontStyle('" + _headerFontStyle + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeaderFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_headerFontStyle)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerFontStyle", 
                          comp.getPersonasId(), String.valueOf(_headerFontStyle));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's header font size as text, or null when no delegate or size exists.
     */
    public String getHeaderFontSize() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontSize()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _headerFontSize = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHeaderFontSize();
                if (_headerFontSize != null) {
                    return _headerFontSize.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderFontSize()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_fontSize into the header size slot. A null argument is parsed
     * and recorded as the text "null".
     */
    public void setHeaderFontSize(
        final String _headerFontSize
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderFontSize('" + _headerFontSize + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeaderFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_headerFontSize)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerFontSize", 
                          comp.getPersonasId(), String.valueOf(_headerFontSize));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Returns the delegate's header text decoration via toString, or null before any delegate
     * exists.
     */
    public String getHeaderTextDecoration() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderTextDecoration()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() != null) {
                Object _headerTextDecoration = ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).getHeaderTextDecoration();
                if (_headerTextDecoration != null) {
                    return _headerTextDecoration.toString();
                }
            }
            return null;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderTextDecoration()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Parses through PersonasEnum_textDecoration, writes the header decoration to the delegate and
     * records the raw text under "headerTextDecoration".
     */
    public void setHeaderTextDecoration(
        final String _headerTextDecoration
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderTextDecoration('" + _headerTextDecoration + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setHeaderTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_headerTextDecoration)));

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerTextDecoration", 
                          comp.getPersonasId(), String.valueOf(_headerTextDecoration));
            return null;
        }, null);
        checkToken();
    }
    /**
     * Reads getPersonasTooltip from the control directly, so the tooltip is returned whether or
     * not a delegate exists.
     */
    public String getTooltip() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip()" + " started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        String retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<String>) () -> ((GuiStickyNote) mScriptObject).getPersonasTooltip(), null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip()" + " returns '" + retval + "'");
        return retval;
    }
    /**
     * Like setText, passes the tooltip to the delegate unparsed, null included, while the augment
     * records String.valueOf(_tooltip), so a null tooltip is recorded as "null".
     */
    public void setTooltip(
        final String _tooltip
    ) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiStickyNote comp = (GuiStickyNote) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

                comp.setPersonasDelegate(componentDelegate);
            }

            ((PersonasGuiStickyNoteI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);

            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", 
                          comp.getPersonasId(), String.valueOf(_tooltip));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Maps a property name to its getter and renders the result as a String. Object values go
     * through toString with null kept as null, ints through String.valueOf, and booleans as "true"
     * or "false". Names that cannot be read, or whose type getProperty cannot represent, throw,
     * and unknown names go to the superclass. For example, "width" with a width of 300 returns
     * "300".
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        switch (name) {
            // The accessors for id, backgroundColor, clickable, highlighted, parentID, type and
            // visible are not declared in this class, so these calls resolve to accessors
            // inherited from the superclass chain.
            case "id" :     return this.getId();
            case "text" :     return this.getText();
            case "tooltip" :     return this.getTooltip();
            case "fontColor" :     {
                                            // For color names this toString turns the raw delegate
                                            // object into text. For enum-backed names the getter
                                            // already returns a String, so toString returns it
                                            // unchanged.
                                            Object __local = this.getFontColor();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "fontFamily" :     {
                                            Object __local = this.getFontFamily();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "fontWeight" :     {
                                            Object __local = this.getFontWeight();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "fontStyle" :     {
                                            Object __local = this.getFontStyle();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "fontSize" :     {
                                            Object __local = this.getFontSize();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "borderRadius" :     {
                                            Object __local = this.getBorderRadius();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "borderWidth" :     {
                                            Object __local = this.getBorderWidth();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "borderColor" :     {
                                            Object __local = this.getBorderColor();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "borderStyle" :     {
                                            Object __local = this.getBorderStyle();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "backgroundColor" :     {
                                            Object __local = this.getBackgroundColor();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "horizontalAlign" :     {
                                            Object __local = this.getHorizontalAlign();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "disabledBorderColor" :     {
                                            Object __local = this.getDisabledBorderColor();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "hoverBorderColor" :     {
                                            Object __local = this.getHoverBorderColor();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            // An int getter cannot return null, so String.valueOf always yields digits here; for
            // example, a top of 25 becomes "25".
            case "top" :     return String.valueOf(this.getTop());
            case "left" :     return String.valueOf(this.getLeft());
            case "width" :     return String.valueOf(this.getWidth());
            case "height" :     return String.valueOf(this.getHeight());
            case "title" :     return this.getTitle();
            case "headerFontColor" :     {
                                            Object __local = this.getHeaderFontColor();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "headerFontFamily" :     {
                                            Object __local = this.getHeaderFontFamily();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "headerFontWeight" :     {
                                            Object __local = this.getHeaderFontWeight();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "headerFontStyle" :     {
                                            Object __local = this.getHeaderFontStyle();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "headerFontSize" :     {
                                            Object __local = this.getHeaderFontSize();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "textDecoration" :     {
                                            Object __local = this.getTextDecoration();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            case "headerTextDecoration" :     {
                                            Object __local = this.getHeaderTextDecoration();
                                            return (__local != null) ? __local.toString() : null;
                                        }
            // The two collapsed names read different sources: "collapsed" goes to isCollapsed and
            // "isCollapsed" goes to isIsCollapsed.
            case "collapsed" :     return this.isCollapsed() ? "true" : "false";
            case "isCollapsed" :     return this.isIsCollapsed() ? "true" : "false";
            case "clickable" :     return this.isClickable() ? "true" : "false";
            // These names throw PersonasIllegalAccess here and so never reach the default branch
            // that passes names to the superclass.
            case "contextMenuVisible" :     throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "customStyle" :     throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "highlighted" :     return this.isHighlighted() ? "true" : "false";
            case "longText" :     throw new PersonasIllegalAccess("getProperty(): The property 'longText' is NOT Readable property.");
            // "parent" is rejected with PersonasInvalidArgument rather than PersonasIllegalAccess,
            // because its value is a GuiComponent and not a string-convertible value. Callers can
            // tell the two failure kinds apart by exception type.
            case "parent" :     throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID" :     return this.getParentID();
            case "type" :     return this.getType();
            case "visible" :     return this.isVisible() ? "true" : "false";
            // Any name not listed here, including a misspelled one, is handed to the superclass,
            // which decides whether it is known.
            default : return super._getProperty(name);
        }
    }

    /**
     * Routes a named write to the matching setter after converting the object. Text properties get
     * toString with null kept as null, numeric ones are trimmed and parsed as decimal, and boolean
     * ones go through Boolean.valueOf on the text. Read-only names throw PersonasIllegalAccess
     * before the value is looked at, and unknown names go to the superclass.
     */
    @Override
    protected void _setProperty(String name, Object obj) throws PersonasInvalidArgument , PersonasIllegalAccess {
        switch (name) {
            // Read-only names throw before any conversion, so the supplied object is never
            // inspected or traced.
            case "id" :     throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "text" :     this.setText((obj != null) ? obj.toString() : null); break;
            case "tooltip" :     this.setTooltip((obj != null) ? obj.toString() : null); break;
            // The color setters accept Object, but from here they always receive the value's
            // toString text, so a color set by name reaches the delegate as a String.
            case "fontColor" :     this.setFontColor((obj != null) ? obj.toString() : null);break;
            case "fontFamily" :     this.setFontFamily((obj != null) ? obj.toString() : null);break;
            case "fontWeight" :     this.setFontWeight((obj != null) ? obj.toString() : null);break;
            case "fontStyle" :     this.setFontStyle((obj != null) ? obj.toString() : null);break;
            case "fontSize" :     this.setFontSize((obj != null) ? obj.toString() : null);break;
            case "borderRadius" :     this.setBorderRadius((obj != null) ? obj.toString() : null);break;
            case "borderWidth" :     this.setBorderWidth((obj != null) ? obj.toString() : null);break;
            case "borderColor" :     this.setBorderColor((obj != null) ? obj.toString() : null);break;
            case "borderStyle" :     this.setBorderStyle((obj != null) ? obj.toString() : null);break;
            case "backgroundColor" :     this.setBackgroundColor((obj != null) ? obj.toString() : null);break;
            case "horizontalAlign" :     this.setHorizontalAlign((obj != null) ? obj.toString() : null);break;
            case "disabledBorderColor" :     this.setDisabledBorderColor((obj != null) ? obj.toString() : null);break;
            case "hoverBorderColor" :     this.setHoverBorderColor((obj != null) ? obj.toString() : null);break;
            // The text is trimmed before parsing, so " 25 " sets top to 25. Text that is not a
            // decimal integer, such as "25px", makes Integer.valueOf throw NumberFormatException
            // before setTop runs, and the control is left unchanged.
            case "top" :     this.setTop((obj != null) ? Integer.valueOf(obj.toString().trim()) : null);break;
            case "left" :     this.setLeft((obj != null) ? Integer.valueOf(obj.toString().trim()) : null);break;
            case "width" :     this.setWidth((obj != null) ? Integer.valueOf(obj.toString().trim()) : null);break;
            case "height" :     this.setHeight((obj != null) ? Integer.valueOf(obj.toString().trim()) : null);break;
            case "title" :     throw new PersonasIllegalAccess("setProperty(): The property 'title' is Read-Only property.");
            case "headerFontColor" :     this.setHeaderFontColor((obj != null) ? obj.toString() : null);break;
            case "headerFontFamily" :     this.setHeaderFontFamily((obj != null) ? obj.toString() : null);break;
            case "headerFontWeight" :     this.setHeaderFontWeight((obj != null) ? obj.toString() : null);break;
            case "headerFontStyle" :     this.setHeaderFontStyle((obj != null) ? obj.toString() : null);break;
            case "headerFontSize" :     this.setHeaderFontSize((obj != null) ? obj.toString() : null);break;
            case "textDecoration" :     this.setTextDecoration((obj != null) ? obj.toString() : null);break;
            case "headerTextDecoration" :     this.setHeaderTextDecoration((obj != null) ? obj.toString() : null);break;
            // Boolean.valueOf gives true only for "true" in any letter case. "yes" or "1"
            // therefore set the flag to false rather than failing.
            case "collapsed" :     this.setCollapsed((obj != null) ? Boolean.valueOf(obj.toString()) : null); break;
            // "isCollapsed" is read-only here even though setCollapsed records its augment under
            // that key; writes go through the name "collapsed".
            case "isCollapsed" :     throw new PersonasIllegalAccess("setProperty(): The property 'isCollapsed' is Read-Only property.");
            case "clickable" :     throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible" :     throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "customStyle" :     throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            // highlighted uses the same text-to-boolean rule as collapsed, so any text other than
            // a case-insensitive "true" clears the flag.
            case "highlighted" :     this.setHighlighted((obj != null) ? Boolean.valueOf(obj.toString()) : null); break;
            case "longText" :     throw new PersonasIllegalAccess("setProperty(): The property 'longText' is Read-Only property.");
            case "parent" :     throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID" :     throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "type" :     throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible" :     throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            // Unknown names fall through to the superclass. Because this is the last label, it
            // needs no break.
            default : super._setProperty(name, obj);
        }

    }
}
