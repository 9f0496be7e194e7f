/*
 * Exposes one tab page of a tab strip to scripts by wrapping the GuiTab held in mScriptObject and
 * forwarding each property read or write either to that component or to its PersonasGuiTabI
 * delegate. Every public accessor runs in the same order: trace the call, checkToken, reject a
 * null mScriptObject, do the work inside Subject.doAsPrivileged under getSubject(), run checkToken
 * again, then trace the result. Style getters only read from the delegate and return null while
 * none exists. Setters create and attach the delegate on first use, store the value there and
 * register a flavor augment keyed by the property name. _getProperty and _setProperty map property
 * names onto these accessors, converting values to and from text and passing names they do not
 * list to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTab;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiTabI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Name         PersonasGuiTabWrapper
 * 
 * Function     Interface for a Tab-Page within a TabStrip control
 *
 */
public class PersonasGuiTabWrapper extends PersonasGuiVContainerWrapper { 
    
    /**
     * Declared final but not static, so each wrapper instance carries its own copy and the
     * constants can only be reached through an instance, not through the class name.
     */
    public final int MODE_ONSELECT  = 0;
    public final int MODE_ONPROXY   = 1;
    
    
    /**
     * Constructor
     * 
     * @param _object
     * @param _session
     */
    public PersonasGuiTabWrapper(Object _object, Object _session) {
        // Nothing here checks the type of _object; each accessor below casts mScriptObject to
        // GuiTab when it runs, so a component of another type only surfaces then, as a
        // ClassCastException inside the privileged action.
        super(_object, _session);
    }

    /**
     * Get property text
     * @return String text
     */
    public String getText() {
       // Reads the label straight from the wrapped GuiTab through getText, not from the
       // PersonasGuiTabI delegate, so unlike the style getters further down it can return a value
       // even when no script has ever written a property on this tab.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");

       // checkToken runs before the validity test and again after the component call, bracketing
       // the only place the component is touched; every accessor in this class keeps that same
       // order, and new accessors should too.
       checkToken();

       // A null mScriptObject marks a wrapper whose component is gone; stopping here with an
       // unchecked RuntimeException keeps the cast inside the privileged action from ever
       // receiving null.
       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       // doAsPrivileged runs the lambda as getSubject() with a null AccessControlContext, so
       // access checks made inside see that subject's principals instead of the calling script's
       // stack; whatever the lambda returns is handed back as retval.
       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              return comp.getText();
       }, null);

       // Runs after the component was read and before the result is traced or returned, so the
       // token is checked against the state left by the call itself.
       checkToken();

       // String concatenation prints a null result as null inside the quotes, so the trace cannot
       // tell a missing label from the literal text null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property text
     * @param _text  text
     */
    public void setText(String _text) {
       // Writes the label in two places inside one privileged action: the text property of the
       // PersonasGuiTabI delegate and a flavor augment keyed text that carries the same value as a
       // string.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + _text + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   // PrivilegedAction<Void> still needs a return value, hence the trailing return null;
	   // nothing is passed back to the caller of setText.
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Delegates are created lazily on the first write: the component's manager builds
              // one through createPersonasDelegateForGuiComponent and attaches it, so later reads
              // on this tab find it; the cast that follows throws ClassCastException if the
              // attached delegate is not a PersonasGuiTabI.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setText(_text);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));

              // By this point the delegate has received _text exactly as passed while the augment
              // got String.valueOf(_text); for a null argument the delegate therefore stores null
              // but the augment carries the four-letter text null.
              return null;
       }, null);

       // The closing token check runs only after both the delegate write and the augment
       // registration have completed.
       checkToken();

    }

    /**
     * Get property enabled
     * @return boolean enabled
     */
    public boolean isEnabled() {
       // Reports isPersonasEnabled from the component itself rather than from the delegate, so no
       // delegate is needed and the result is never null; the Boolean coming out of the privileged
       // action is unboxed into the primitive retval.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       // Autoboxing happens at the lambda's return and unboxing at this assignment, because
       // PrivilegedAction must be typed with the wrapper class Boolean.
       boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              return comp.isPersonasEnabled();
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property enabled
     * @param _enabled  enabled
     */
    public void setEnabled(boolean _enabled) {
       // Because _enabled is a primitive, String.valueOf yields exactly true or false; for example
       // setEnabled(false) stores false on the delegate and registers the augment key enabled with
       // the value false.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setEnabled('" + _enabled + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // The same lazy creation as in setText; without it a first call of setEnabled on an
              // untouched tab would cast a null delegate and fail with NullPointerException on the
              // store.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setEnabled(_enabled);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(_enabled));

              // isEnabled above reads isPersonasEnabled on the component, not this delegate
              // property, so what a later read reports depends on how the component derives that
              // flag.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property fontFamily
     * @return String fontFamily
     */
    public String getFontFamily() {
       // Reads only through the delegate and never creates one, so a tab that no setter has
       // touched yields null; for example getFontFamily on a fresh tab skips the if below, reaches
       // the final return null and traces returns 'null'.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Unlike the setters, a getter must not attach a delegate, so reading a style never
              // changes the component's state.
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _fontFamily = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getFontFamily();
                  // The delegate hands back the stored value typed as Object; toString turns it
                  // into script text, and the null test keeps a delegate that holds no font family
                  // from raising NullPointerException.
                  return ((_fontFamily != null) ? _fontFamily.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property fontFamily
     * @param _fontFamily  fontFamily
     */
    public void setFontFamily(String _fontFamily) {
       // Parses the argument with PersonasEnum_fontFamily.fromString before storing it on the
       // delegate, while the augment keyed fontFamily receives the raw script text, so the two may
       // differ in form if the parser normalises the value.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // The first style write on this tab creates and attaches the delegate; only once it
              // exists can the PersonasGuiTabI cast and the store that follow succeed.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));

              // String.valueOf ran before fromString, so a null argument reached the parser as the
              // text null; what the delegate then holds depends on how
              // PersonasEnum_fontFamily.fromString treats that text.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property fontColor
     * @return Object fontColor
     */
    public Object getFontColor() {
       // Colors are returned as whatever Object the delegate holds, with no toString, unlike the
       // enum-backed getters; _getProperty converts the value to text only when a script reads
       // fontColor by name.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // No delegate means no style was ever written on this tab, and null is returned
              // without creating one.
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getFontColor();
              }
              return null;
       }, null);

       checkToken();

       // The trace line still renders the color through string concatenation, which calls its
       // toString, even though the caller receives the object itself.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property fontColor
     * @param _fontColor  fontColor
     */
    public void setFontColor(Object _fontColor) {
       // Color arguments go to the delegate unparsed, as the same Object the script passed; only
       // the augment keyed fontColor uses String.valueOf, so an object argument is sent as its
       // toString text.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy delegate creation, identical to the other setters; a delegate created here
              // also becomes visible to every style getter on this tab.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property fontWeight
     * @return String fontWeight
     */
    public String getFontWeight() {
       // Mirrors getFontFamily: null without a delegate or without a stored weight, otherwise the
       // toString of the value the delegate holds.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _fontWeight = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getFontWeight();
                  // The ternary is the only guard against a delegate whose weight was never set;
                  // removing it turns that case into a NullPointerException inside the privileged
                  // action.
                  return ((_fontWeight != null) ? _fontWeight.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property fontWeight
     * @param _fontWeight  fontWeight
     */
    public void setFontWeight(String _fontWeight) {
       // Parses with PersonasEnum_fontWeight.fromString for the delegate while the augment under
       // key fontWeight keeps the raw text; for example passing bold stores whatever fromString
       // makes of bold and sends the text bold.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // The same parser also serves setDisabledFontWeight and setSelectedFontWeight, so
              // all three weights accept one set of texts.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property fontStyle
     * @return String fontStyle
     */
    public String getFontStyle() {
       // Returns toString of the delegate's font style, or null when either the delegate or the
       // stored style is absent; the result is traced before being returned.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _fontStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getFontStyle();
                  return ((_fontStyle != null) ? _fontStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property fontStyle
     * @param _fontStyle  fontStyle
     */
    public void setFontStyle(String _fontStyle) {
       // Uses PersonasEnum_fontStyle.fromString, the same parser as setDisabledFontStyle and
       // setSelectedFontStyle, so all three font-style properties accept identical texts; the
       // augment key is fontStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Creating the delegate here also means that every style getter on this tab starts
              // returning stored values, or null per property, instead of null for lack of a
              // delegate.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property fontSize
     * @return String fontSize
     */
    public String getFontSize() {
       // Same read path as the other enum-backed getters; the text a script sees is the toString
       // of whatever PersonasEnum_fontSize.fromString produced when the size was written.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _fontSize = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getFontSize();
                  return ((_fontSize != null) ? _fontSize.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property fontSize
     * @param _fontSize  fontSize
     */
    public void setFontSize(String _fontSize) {
       // Parses with PersonasEnum_fontSize.fromString, the only setter in this class that uses
       // that parser, and sends the unparsed text under key fontSize.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));

              // As in all setters, the privileged action returns nothing; any exception from
              // fromString or the manager propagates out of doAsPrivileged and the closing
              // checkToken is skipped.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property textDecoration
     * @return String textDecoration
     */
    public String getTextDecoration() {
       // Returns the text form of the stored decoration or null; it reads the plain decoration
       // only, while getSelectedTextDecoration reads the selected-state variant.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _textDecoration = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getTextDecoration();
                  return ((_textDecoration != null) ? _textDecoration.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property textDecoration
     * @param _textDecoration  textDecoration
     */
    public void setTextDecoration(String _textDecoration) {
       // PersonasEnum_textDecoration.fromString is shared with setSelectedTextDecoration; this
       // class has no disabled-state decoration property, so these two are the only callers here.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy creation of the delegate before the cast, as in every setter of this class.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property backgroundColor
     * @return Object backgroundColor
     */
    @Override
    public Object getBackgroundColor() {
       // Overrides the inherited accessor, so on a tab both direct calls and the backgroundColor
       // case of _getProperty read from the PersonasGuiTabI delegate and return its Object
       // unchanged, or null when no delegate exists.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getBackgroundColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property backgroundColor
     * @param _backgroundColor  backgroundColor
     */
    @Override
    public void setBackgroundColor(Object _backgroundColor) {
       // Overrides the inherited setter so the value lands on the tab's delegate and is announced
       // under key backgroundColor; the value is stored unparsed, and _setProperty passes it in as
       // a String.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundColor('" + _backgroundColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // The override keeps the same lazy creation as the rest of this class, so calling it
              // first on a fresh tab is enough to attach the delegate.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor", comp.getPersonasId(), String.valueOf(_backgroundColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property borderColor
     * @return Object borderColor
     */
    public Object getBorderColor() {
       // Border color of the tab in its normal state, returned as the delegate's Object; the
       // disabled and selected variants are separate properties with their own getters below.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getBorderColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property borderColor
     * @param _borderColor  borderColor
     */
    public void setBorderColor(Object _borderColor) {
       // Stores the border color unparsed and sends String.valueOf of it under key borderColor;
       // for example a script passing the text red stores red and sends red.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Delegate creation must precede the cast; a null delegate would otherwise throw
              // NullPointerException on the store.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property borderStyle
     * @return String borderStyle
     */
    public String getBorderStyle() {
       // toString of the delegate's border style or null; the text comes from whatever
       // PersonasEnum_borderStyle.fromString stored on write.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _borderStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getBorderStyle();
                  return ((_borderStyle != null) ? _borderStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property borderStyle
     * @param _borderStyle  borderStyle
     */
    public void setBorderStyle(String _borderStyle) {
       // PersonasEnum_borderStyle.fromString parses this value and also the header, disabled and
       // selected border styles, so all four accept the same texts; the augment key is
       // borderStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));

              // The augment value is the raw argument text, not the parsed style, so the front-end
              // and the delegate may hold differently formatted values for the same property.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property borderWidth
     * @return String borderWidth
     */
    public String getBorderWidth() {
       // Reads the border width as text; a null result means either no delegate yet or a delegate
       // that never received a width.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _borderWidth = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getBorderWidth();
                  return ((_borderWidth != null) ? _borderWidth.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property borderWidth
     * @param _borderWidth  borderWidth
     */
    public void setBorderWidth(String _borderWidth) {
       // Parses the width with PersonasEnum_borderWidth.fromString, which in this class also
       // parses every other width and every radius, header, disabled and selected included.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy delegate creation, shared pattern; the created delegate comes from the
              // manager, so its concrete type is decided there, not here.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property borderRadius
     * @return String borderRadius
     */
    public String getBorderRadius() {
       // Returns the radius as text or null; _getProperty wraps this String in an Object and calls
       // toString, which returns the same text.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _borderRadius = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getBorderRadius();
                  return ((_borderRadius != null) ? _borderRadius.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property borderRadius
     * @param _borderRadius  borderRadius
     */
    public void setBorderRadius(String _borderRadius) {
       // Radius text is parsed by PersonasEnum_borderWidth.fromString, the same parser as the
       // width setters, so borderRadius accepts exactly the texts that parser accepts; the augment
       // key is borderRadius.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));

              // Nothing is returned; the closing checkToken follows once the radius is stored and
              // announced.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledBackgroundColor
     * @return Object disabledBackgroundColor
     */
    public Object getDisabledBackgroundColor() {
       // Background color for the disabled state, returned as the delegate's raw Object with no
       // conversion, or null when the tab has no delegate.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledBackgroundColor
     * @param _disabledBackgroundColor  disabledBackgroundColor
     */
    public void setDisabledBackgroundColor(Object _disabledBackgroundColor) {
       // Stores the disabled-state background color unparsed and registers it under key
       // disabledBackgroundColor using its String.valueOf text.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBackgroundColor('" + _disabledBackgroundColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // First write on the tab attaches the delegate; after that this branch is skipped
              // and the existing delegate is reused.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property headerBorderColor
     * @return Object headerBorderColor
     */
    public Object getHeaderBorderColor() {
       // Header border color, returned as stored; null when no delegate exists, without creating
       // one.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getHeaderBorderColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property headerBorderColor
     * @param _headerBorderColor  headerBorderColor
     */
    public void setHeaderBorderColor(Object _headerBorderColor) {
       // Stores the header border color as passed and sends its String.valueOf text under key
       // headerBorderColor; a null argument is stored as null and sent as the text null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBorderColor('" + _headerBorderColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Same lazy creation; the order matters because the cast and store read the delegate
              // straight after this block.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setHeaderBorderColor(_headerBorderColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBorderColor", comp.getPersonasId(), String.valueOf(_headerBorderColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property headerBorderStyle
     * @return String headerBorderStyle
     */
    public String getHeaderBorderStyle() {
       // Text form of the header border style via toString, or null when the delegate or the value
       // is missing.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _headerBorderStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getHeaderBorderStyle();
                  return ((_headerBorderStyle != null) ? _headerBorderStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property headerBorderStyle
     * @param _headerBorderStyle  headerBorderStyle
     */
    public void setHeaderBorderStyle(String _headerBorderStyle) {
       // Parses with PersonasEnum_borderStyle.fromString, the same parser as setBorderStyle, and
       // sends the raw text under key headerBorderStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBorderStyle('" + _headerBorderStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setHeaderBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_headerBorderStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBorderStyle", comp.getPersonasId(), String.valueOf(_headerBorderStyle));

              // Like every setter, the augment is registered only after the delegate store
              // returned, so a failing parse leaves no augment behind.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property headerBorderWidth
     * @return String headerBorderWidth
     */
    public String getHeaderBorderWidth() {
       // Header border width as text; the null guard on the stored value matters for delegates
       // that were created by another setter and never received this width.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderWidth() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _headerBorderWidth = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getHeaderBorderWidth();
                  return ((_headerBorderWidth != null) ? _headerBorderWidth.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderWidth() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property headerBorderWidth
     * @param _headerBorderWidth  headerBorderWidth
     */
    public void setHeaderBorderWidth(String _headerBorderWidth) {
       // Parses with PersonasEnum_borderWidth.fromString and announces the raw text under key
       // headerBorderWidth; for example passing 2px stores whatever fromString makes of 2px and
       // sends 2px.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBorderWidth('" + _headerBorderWidth + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Creation of the delegate is shared by all setters, so any earlier style write on
              // this tab already attached it.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setHeaderBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_headerBorderWidth)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBorderWidth", comp.getPersonasId(), String.valueOf(_headerBorderWidth));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property headerBorderRadius
     * @return String headerBorderRadius
     */
    public String getHeaderBorderRadius() {
       // Header border radius as text, read from the delegate only, never from the component
       // itself.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderRadius() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _headerBorderRadius = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getHeaderBorderRadius();
                  return ((_headerBorderRadius != null) ? _headerBorderRadius.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBorderRadius() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property headerBorderRadius
     * @param _headerBorderRadius  headerBorderRadius
     */
    public void setHeaderBorderRadius(String _headerBorderRadius) {
       // The header radius goes through PersonasEnum_borderWidth.fromString as well, matching
       // setBorderRadius, and the augment key is headerBorderRadius.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBorderRadius('" + _headerBorderRadius + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setHeaderBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_headerBorderRadius)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBorderRadius", comp.getPersonasId(), String.valueOf(_headerBorderRadius));

              // The privileged action finishes here; the closing token check runs outside it,
              // under the caller's own context.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledFontColor
     * @return Object disabledFontColor
     */
    public Object getDisabledFontColor() {
       // Font color for the disabled state, returned as the raw Object the delegate holds.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledFontColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledFontColor
     * @param _disabledFontColor  disabledFontColor
     */
    public void setDisabledFontColor(Object _disabledFontColor) {
       // Stores the disabled-state font color unparsed and sends String.valueOf of it under key
       // disabledFontColor.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledFontColor('" + _disabledFontColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy creation, as in every setter; the delegate attached here is shared by all
              // disabled, selected and header properties of this tab.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledFontColor(_disabledFontColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(_disabledFontColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledFontStyle
     * @return String disabledFontStyle
     */
    public String getDisabledFontStyle() {
       // Text of the disabled-state font style, or null; it reads a separate delegate property
       // from getFontStyle, so the two can differ.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _disabledFontStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledFontStyle();
                  return ((_disabledFontStyle != null) ? _disabledFontStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledFontStyle
     * @param _disabledFontStyle  disabledFontStyle
     */
    public void setDisabledFontStyle(String _disabledFontStyle) {
       // Parses with PersonasEnum_fontStyle.fromString, the same parser as setFontStyle, and
       // announces the raw text under key disabledFontStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledFontStyle('" + _disabledFontStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Delegate creation has to happen before the cast; otherwise the first
              // disabled-style write on a fresh tab would fail.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_disabledFontStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontStyle", comp.getPersonasId(), String.valueOf(_disabledFontStyle));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledFontWeight
     * @return String disabledFontWeight
     */
    public String getDisabledFontWeight() {
       // Text of the disabled-state font weight or null; read only, so calling it never attaches a
       // delegate.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontWeight() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _disabledFontWeight = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledFontWeight();
                  return ((_disabledFontWeight != null) ? _disabledFontWeight.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontWeight() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledFontWeight
     * @param _disabledFontWeight  disabledFontWeight
     */
    public void setDisabledFontWeight(String _disabledFontWeight) {
       // Parses with PersonasEnum_fontWeight.fromString, shared with setFontWeight, and sends the
       // unparsed text under key disabledFontWeight.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledFontWeight('" + _disabledFontWeight + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_disabledFontWeight)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontWeight", comp.getPersonasId(), String.valueOf(_disabledFontWeight));

              // The augment value is the argument text, so the front-end receives the script's
              // spelling even if the parser normalises it.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledBorderColor
     * @return Object disabledBorderColor
     */
    public Object getDisabledBorderColor() {
       // Disabled-state border color, returned as stored without text conversion.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledBorderColor
     * @param _disabledBorderColor  disabledBorderColor
     */
    public void setDisabledBorderColor(Object _disabledBorderColor) {
       // Stores the disabled-state border color unparsed; the augment under key
       // disabledBorderColor carries its String.valueOf text.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy creation of the delegate, identical to the other setters.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledBorderStyle
     * @return String disabledBorderStyle
     */
    public String getDisabledBorderStyle() {
       // Text form of the disabled-state border style or null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _disabledBorderStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledBorderStyle();
                  return ((_disabledBorderStyle != null) ? _disabledBorderStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledBorderStyle
     * @param _disabledBorderStyle  disabledBorderStyle
     */
    public void setDisabledBorderStyle(String _disabledBorderStyle) {
       // PersonasEnum_borderStyle.fromString parses the value, matching the other three
       // border-style setters; the augment key is disabledBorderStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderStyle('" + _disabledBorderStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_disabledBorderStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderStyle", comp.getPersonasId(), String.valueOf(_disabledBorderStyle));

              // The action yields nothing to the caller.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledBorderWidth
     * @return String disabledBorderWidth
     */
    public String getDisabledBorderWidth() {
       // Disabled-state border width as text, or null when no delegate or no stored width exists.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderWidth() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _disabledBorderWidth = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledBorderWidth();
                  return ((_disabledBorderWidth != null) ? _disabledBorderWidth.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderWidth() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledBorderWidth
     * @param _disabledBorderWidth  disabledBorderWidth
     */
    public void setDisabledBorderWidth(String _disabledBorderWidth) {
       // Parses with PersonasEnum_borderWidth.fromString and sends the raw text under key
       // disabledBorderWidth.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderWidth('" + _disabledBorderWidth + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // First write on a fresh tab attaches the delegate here before the cast.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_disabledBorderWidth)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderWidth", comp.getPersonasId(), String.valueOf(_disabledBorderWidth));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property disabledBorderRadius
     * @return String disabledBorderRadius
     */
    public String getDisabledBorderRadius() {
       // Disabled-state border radius as text; same null handling as the other radius getters.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderRadius() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _disabledBorderRadius = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getDisabledBorderRadius();
                  return ((_disabledBorderRadius != null) ? _disabledBorderRadius.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderRadius() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property disabledBorderRadius
     * @param _disabledBorderRadius  disabledBorderRadius
     */
    public void setDisabledBorderRadius(String _disabledBorderRadius) {
       // Like the other radius setters, the value is parsed with
       // PersonasEnum_borderWidth.fromString; the augment key is disabledBorderRadius.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderRadius('" + _disabledBorderRadius + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setDisabledBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_disabledBorderRadius)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderRadius", comp.getPersonasId(), String.valueOf(_disabledBorderRadius));

              // Control returns from doAsPrivileged after this, and the token is checked once
              // more.
              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedBackgroundColor
     * @return Object selectedBackgroundColor
     */
    public Object getSelectedBackgroundColor() {
       // Background color for the selected state, returned as the raw Object from the delegate or
       // null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBackgroundColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedBackgroundColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBackgroundColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedBackgroundColor
     * @param _selectedBackgroundColor  selectedBackgroundColor
     */
    public void setSelectedBackgroundColor(Object _selectedBackgroundColor) {
       // Stores the selected-state background color unparsed and sends its String.valueOf text
       // under key selectedBackgroundColor.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedBackgroundColor('" + _selectedBackgroundColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Delegate creation is lazy, so selecting a tab does not attach one; only a setter
              // does.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedBackgroundColor(_selectedBackgroundColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedBackgroundColor", comp.getPersonasId(), String.valueOf(_selectedBackgroundColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedFontColor
     * @return Object selectedFontColor
     */
    public Object getSelectedFontColor() {
       // Selected-state font color, returned as stored.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedFontColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedFontColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedFontColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedFontColor
     * @param _selectedFontColor  selectedFontColor
     */
    public void setSelectedFontColor(Object _selectedFontColor) {
       // Stores the selected-state font color as passed; the augment under key selectedFontColor
       // carries String.valueOf of it, so a null argument is sent as the text null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedFontColor('" + _selectedFontColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Same lazy creation guard before the PersonasGuiTabI cast.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedFontColor(_selectedFontColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedFontColor", comp.getPersonasId(), String.valueOf(_selectedFontColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedFontStyle
     * @return String selectedFontStyle
     */
    public String getSelectedFontStyle() {
       // Text of the selected-state font style, independent of the plain and disabled font styles.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedFontStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _selectedFontStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedFontStyle();
                  return ((_selectedFontStyle != null) ? _selectedFontStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedFontStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedFontStyle
     * @param _selectedFontStyle  selectedFontStyle
     */
    public void setSelectedFontStyle(String _selectedFontStyle) {
       // Parses with PersonasEnum_fontStyle.fromString, the third user of that parser here, and
       // sends the raw text under key selectedFontStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedFontStyle('" + _selectedFontStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Creation precedes the cast, as in every setter.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_selectedFontStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedFontStyle", comp.getPersonasId(), String.valueOf(_selectedFontStyle));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedFontWeight
     * @return String selectedFontWeight
     */
    public String getSelectedFontWeight() {
       // Text of the selected-state font weight, or null when nothing is stored.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedFontWeight() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _selectedFontWeight = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedFontWeight();
                  return ((_selectedFontWeight != null) ? _selectedFontWeight.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedFontWeight() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedFontWeight
     * @param _selectedFontWeight  selectedFontWeight
     */
    public void setSelectedFontWeight(String _selectedFontWeight) {
       // Parses with PersonasEnum_fontWeight.fromString and announces the unparsed text under key
       // selectedFontWeight.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedFontWeight('" + _selectedFontWeight + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy delegate creation shared by all setters.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_selectedFontWeight)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedFontWeight", comp.getPersonasId(), String.valueOf(_selectedFontWeight));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedBorderColor
     * @return Object selectedBorderColor
     */
    public Object getSelectedBorderColor() {
       // Selected-state border color as the delegate's raw Object.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedBorderColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedBorderColor
     * @param _selectedBorderColor  selectedBorderColor
     */
    public void setSelectedBorderColor(Object _selectedBorderColor) {
       // Stores the selected-state border color unparsed; the augment under key
       // selectedBorderColor carries its text form.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedBorderColor('" + _selectedBorderColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // First write attaches the delegate; later writes reuse it.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedBorderColor(_selectedBorderColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedBorderColor", comp.getPersonasId(), String.valueOf(_selectedBorderColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedBorderStyle
     * @return String selectedBorderStyle
     */
    public String getSelectedBorderStyle() {
       // Text of the selected-state border style or null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderStyle() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _selectedBorderStyle = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedBorderStyle();
                  return ((_selectedBorderStyle != null) ? _selectedBorderStyle.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderStyle() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedBorderStyle
     * @param _selectedBorderStyle  selectedBorderStyle
     */
    public void setSelectedBorderStyle(String _selectedBorderStyle) {
       // PersonasEnum_borderStyle.fromString parses this value as it does the other border styles;
       // the augment key is selectedBorderStyle.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedBorderStyle('" + _selectedBorderStyle + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy creation before the cast.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_selectedBorderStyle)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedBorderStyle", comp.getPersonasId(), String.valueOf(_selectedBorderStyle));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedBorderWidth
     * @return String selectedBorderWidth
     */
    public String getSelectedBorderWidth() {
       // Selected-state border width as text.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderWidth() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _selectedBorderWidth = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedBorderWidth();
                  return ((_selectedBorderWidth != null) ? _selectedBorderWidth.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderWidth() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedBorderWidth
     * @param _selectedBorderWidth  selectedBorderWidth
     */
    public void setSelectedBorderWidth(String _selectedBorderWidth) {
       // Parses with PersonasEnum_borderWidth.fromString and sends the raw text under key
       // selectedBorderWidth.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedBorderWidth('" + _selectedBorderWidth + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Same creation guard as the other setters.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_selectedBorderWidth)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedBorderWidth", comp.getPersonasId(), String.valueOf(_selectedBorderWidth));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedBorderRadius
     * @return String selectedBorderRadius
     */
    public String getSelectedBorderRadius() {
       // Selected-state border radius as text, or null without a delegate.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderRadius() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _selectedBorderRadius = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedBorderRadius();
                  return ((_selectedBorderRadius != null) ? _selectedBorderRadius.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedBorderRadius() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedBorderRadius
     * @param _selectedBorderRadius  selectedBorderRadius
     */
    public void setSelectedBorderRadius(String _selectedBorderRadius) {
       // The selected radius is parsed with PersonasEnum_borderWidth.fromString, like every radius
       // in this class; the augment key is selectedBorderRadius.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedBorderRadius('" + _selectedBorderRadius + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Delegate creation precedes the cast and store.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_selectedBorderRadius)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedBorderRadius", comp.getPersonasId(), String.valueOf(_selectedBorderRadius));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property selectedTextDecoration
     * @return String selectedTextDecoration
     */
    public String getSelectedTextDecoration() {
       // Text of the selected-state decoration, the only decoration variant besides the plain
       // textDecoration.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedTextDecoration() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  Object _selectedTextDecoration = ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getSelectedTextDecoration();
                  return ((_selectedTextDecoration != null) ? _selectedTextDecoration.toString() : null);
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getSelectedTextDecoration() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property selectedTextDecoration
     * @param _selectedTextDecoration  selectedTextDecoration
     */
    public void setSelectedTextDecoration(String _selectedTextDecoration) {
       // Parses with PersonasEnum_textDecoration.fromString, shared with setTextDecoration, and
       // sends the raw text under key selectedTextDecoration.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelectedTextDecoration('" + _selectedTextDecoration + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // Lazy creation of the delegate.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setSelectedTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_selectedTextDecoration)));

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selectedTextDecoration", comp.getPersonasId(), String.valueOf(_selectedTextDecoration));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get property headerBackgroundColor
     * @return Object headerBackgroundColor
     */
    public Object getHeaderBackgroundColor() {
       // Header background color, returned as the delegate's Object or null.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }

       Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              if ( comp.getBasicPersonasDelegate() != null ) {
                  return ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).getHeaderBackgroundColor();
              }
              return null;
       }, null);

       checkToken();

       traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() returns '" + retval + "'");
       return retval;
    }

    /**
     * Set property headerBackgroundColor
     * @param _headerBackgroundColor  headerBackgroundColor
     */
    public void setHeaderBackgroundColor(Object _headerBackgroundColor) {
       // Stores the header background color unparsed and registers its String.valueOf text under
       // key headerBackgroundColor.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBackgroundColor('" + _headerBackgroundColor + "') started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // The delegate attached here is the same one used by every other style property of
              // this tab.
              if ( comp.getBasicPersonasDelegate() == null ) {
                  PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                          .createPersonasDelegateForGuiComponent(comp);
                  comp.setPersonasDelegate(componentDelegate);
              }
              ((PersonasGuiTabI)comp.getBasicPersonasDelegate()).setHeaderBackgroundColor(_headerBackgroundColor);

              // send augment to SAP Front-end
              comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBackgroundColor", comp.getPersonasId(), String.valueOf(_headerBackgroundColor));

              return null;
       }, null);

       checkToken();

    }

    /**
     * Invoke method select
     */
    public void select() {
       // Unlike the setters, select neither creates a delegate nor registers an augment; it only
       // calls select on the GuiTab inside the privileged action, between the usual two token
       // checks.
       traceExecution("JavaScript call: " + this.getClass().getName() + ".select(        ) started");

       checkToken();

       if ( mScriptObject == null ) {
           throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
       }
	   Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
              GuiTab comp = (GuiTab)mScriptObject;
              // The component does the selection; this wrapper adds no state of its own.
              comp.select();

              return null;
       }, null);

       checkToken();

    }

    /**
     * Get a property value by its name
     * @param name  property name
     * @return String property value
     */
    @Override
    protected String _getProperty(String name)
        throws PersonasIllegalAccess, PersonasInvalidArgument {
        // Switching on a String uses name.hashCode, so a null name throws NullPointerException
        // before any case; names not listed here leave the switch and are resolved by
        // super._getProperty.
        switch (name) {
          case "backgroundColor":
            // Each color case turns the getter's Object into text with toString and keeps null as
            // null, so a tab without a delegate reports null rather than the text null.
            Object _backgroundColor = getBackgroundColor();
            return ((_backgroundColor != null) ? _backgroundColor.toString() : null);

          case "borderColor":
            Object _borderColor = getBorderColor();
            return ((_borderColor != null) ? _borderColor.toString() : null);

          case "borderRadius":
            // getBorderRadius already returns a String, so the toString here hands back the same
            // text; the style cases below follow the same shape.
            Object _borderRadius = getBorderRadius();
            return ((_borderRadius != null) ? _borderRadius.toString() : null);

          case "borderStyle":
            Object _borderStyle = getBorderStyle();
            return ((_borderStyle != null) ? _borderStyle.toString() : null);

          case "borderWidth":
            Object _borderWidth = getBorderWidth();
            return ((_borderWidth != null) ? _borderWidth.toString() : null);

        case "clickable":
            // Boolean properties come back as the literal strings true or false; clickable comes
            // from the inherited isClickable.
            return ((isClickable()) ? "true" : "false");

          case "contextMenuVisible":
            // Names marked not readable throw PersonasIllegalAccess here instead of falling
            // through, so the superclass never gets to answer for them.
            throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");

          case "create":
            throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");

          case "customStyle":
            throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");

          case "disabledBackgroundColor":
            Object _disabledBackgroundColor = getDisabledBackgroundColor();
            return ((_disabledBackgroundColor != null) ? _disabledBackgroundColor.toString() : null);

          case "disabledBorderColor":
            Object _disabledBorderColor = getDisabledBorderColor();
            return ((_disabledBorderColor != null) ? _disabledBorderColor.toString() : null);

          case "disabledBorderRadius":
            Object _disabledBorderRadius = getDisabledBorderRadius();
            return ((_disabledBorderRadius != null) ? _disabledBorderRadius.toString() : null);

          case "disabledBorderStyle":
            Object _disabledBorderStyle = getDisabledBorderStyle();
            return ((_disabledBorderStyle != null) ? _disabledBorderStyle.toString() : null);

          case "disabledBorderWidth":
            Object _disabledBorderWidth = getDisabledBorderWidth();
            return ((_disabledBorderWidth != null) ? _disabledBorderWidth.toString() : null);

          case "disabledFontColor":
            Object _disabledFontColor = getDisabledFontColor();
            return ((_disabledFontColor != null) ? _disabledFontColor.toString() : null);

          case "disabledFontStyle":
            Object _disabledFontStyle = getDisabledFontStyle();
            return ((_disabledFontStyle != null) ? _disabledFontStyle.toString() : null);

          case "disabledFontWeight":
            Object _disabledFontWeight = getDisabledFontWeight();
            return ((_disabledFontWeight != null) ? _disabledFontWeight.toString() : null);

          case "enabled":
            // enabled is answered through isEnabled, which reads isPersonasEnabled on the
            // component, not the delegate.
            return ((isEnabled()) ? "true" : "false");

          case "fontColor":
            Object _fontColor = getFontColor();
            return ((_fontColor != null) ? _fontColor.toString() : null);

          case "fontFamily":
            Object _fontFamily = getFontFamily();
            return ((_fontFamily != null) ? _fontFamily.toString() : null);

          case "fontSize":
            Object _fontSize = getFontSize();
            return ((_fontSize != null) ? _fontSize.toString() : null);

          case "fontStyle":
            Object _fontStyle = getFontStyle();
            return ((_fontStyle != null) ? _fontStyle.toString() : null);

          case "fontWeight":
            Object _fontWeight = getFontWeight();
            return ((_fontWeight != null) ? _fontWeight.toString() : null);

          case "headerBackgroundColor":
            Object _headerBackgroundColor = getHeaderBackgroundColor();
            return ((_headerBackgroundColor != null) ? _headerBackgroundColor.toString() : null);

          case "headerBorderColor":
            Object _headerBorderColor = getHeaderBorderColor();
            return ((_headerBorderColor != null) ? _headerBorderColor.toString() : null);

          case "headerBorderRadius":
            Object _headerBorderRadius = getHeaderBorderRadius();
            return ((_headerBorderRadius != null) ? _headerBorderRadius.toString() : null);

          case "headerBorderStyle":
            Object _headerBorderStyle = getHeaderBorderStyle();
            return ((_headerBorderStyle != null) ? _headerBorderStyle.toString() : null);

          case "headerBorderWidth":
            Object _headerBorderWidth = getHeaderBorderWidth();
            return ((_headerBorderWidth != null) ? _headerBorderWidth.toString() : null);

        case "highlighted":
            // highlighted relies on the inherited isHighlighted and is writable again in
            // _setProperty.
            return ((isHighlighted()) ? "true" : "false");

          case "id":
            // id is returned unchanged; _setProperty rejects writes to it.
            return (getId());

          case "onActivated":
            throw new PersonasIllegalAccess("getProperty(): The property 'onActivated' is NOT Readable property.");

          case "parent":
            // parent uses PersonasInvalidArgument, not PersonasIllegalAccess, because the value
            // exists but its component type cannot be returned as text.
            throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");

          case "parentID":
            // parentID is readable as text even though parent itself is not.
            return (getParentID());

          case "selectedBackgroundColor":
            Object _selectedBackgroundColor = getSelectedBackgroundColor();
            return ((_selectedBackgroundColor != null) ? _selectedBackgroundColor.toString() : null);

          case "selectedBorderColor":
            Object _selectedBorderColor = getSelectedBorderColor();
            return ((_selectedBorderColor != null) ? _selectedBorderColor.toString() : null);

          case "selectedBorderRadius":
            Object _selectedBorderRadius = getSelectedBorderRadius();
            return ((_selectedBorderRadius != null) ? _selectedBorderRadius.toString() : null);

          case "selectedBorderStyle":
            Object _selectedBorderStyle = getSelectedBorderStyle();
            return ((_selectedBorderStyle != null) ? _selectedBorderStyle.toString() : null);

          case "selectedBorderWidth":
            Object _selectedBorderWidth = getSelectedBorderWidth();
            return ((_selectedBorderWidth != null) ? _selectedBorderWidth.toString() : null);

          case "selectedFontColor":
            Object _selectedFontColor = getSelectedFontColor();
            return ((_selectedFontColor != null) ? _selectedFontColor.toString() : null);

          case "selectedFontStyle":
            Object _selectedFontStyle = getSelectedFontStyle();
            return ((_selectedFontStyle != null) ? _selectedFontStyle.toString() : null);

          case "selectedFontWeight":
            Object _selectedFontWeight = getSelectedFontWeight();
            return ((_selectedFontWeight != null) ? _selectedFontWeight.toString() : null);

          case "selectedTextDecoration":
            Object _selectedTextDecoration = getSelectedTextDecoration();
            return ((_selectedTextDecoration != null) ? _selectedTextDecoration.toString() : null);

          case "text":
            // text goes through getText, which reads the label from the GuiTab directly, so it can
            // be non-null on a tab without a delegate.
            return (getText());

          case "textDecoration":
            Object _textDecoration = getTextDecoration();
            return ((_textDecoration != null) ? _textDecoration.toString() : null);

          case "tooltip":
            // tooltip, type and visible come from inherited getters.
            return (getTooltip());

          case "type":
            return (getType());

        case "visible":
            return ((isVisible()) ? "true" : "false");

        }

        // Reached only for names without a case above; the superclass decides whether they exist.
        return super._getProperty(name);
    }

    /**
     * Set a property value by its name
     * @param name   property name
     * @param value  property value
     */
    @Override
    protected void _setProperty(String name, Object value)
        throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Every value is reduced to its toString text before the typed setter runs, so the color
        // setters declared with Object parameters receive a String from here; a null name throws
        // NullPointerException from the string switch.
        switch (name) {
          case "backgroundColor":
            // For example an Integer value 42 becomes the text 42, which setBackgroundColor stores
            // as is and sends in the augment as 42.
            setBackgroundColor( ((value != null) ? value.toString() : null) );
            return;

          case "borderColor":
            setBorderColor( ((value != null) ? value.toString() : null) );
            return;

          case "borderRadius":
            // The radius text then passes through setBorderRadius and
            // PersonasEnum_borderWidth.fromString.
            setBorderRadius( ((value != null) ? value.toString() : null) );
            return;

          case "borderStyle":
            setBorderStyle( ((value != null) ? value.toString() : null) );
            return;

          case "borderWidth":
            setBorderWidth( ((value != null) ? value.toString() : null) );
            return;

          case "clickable":
            // clickable can be read through _getProperty but writing it throws
            // PersonasIllegalAccess.
            throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");

          case "contextMenuVisible":
            // contextMenuVisible, create and customStyle can be neither read nor written through
            // these two methods.
            throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");

          case "create":
            throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");

          case "customStyle":
            throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");

          case "disabledBackgroundColor":
            setDisabledBackgroundColor( ((value != null) ? value.toString() : null) );
            return;

          case "disabledBorderColor":
            setDisabledBorderColor( ((value != null) ? value.toString() : null) );
            return;

          case "disabledBorderRadius":
            setDisabledBorderRadius( ((value != null) ? value.toString() : null) );
            return;

          case "disabledBorderStyle":
            setDisabledBorderStyle( ((value != null) ? value.toString() : null) );
            return;

          case "disabledBorderWidth":
            setDisabledBorderWidth( ((value != null) ? value.toString() : null) );
            return;

          case "disabledFontColor":
            setDisabledFontColor( ((value != null) ? value.toString() : null) );
            return;

          case "disabledFontStyle":
            setDisabledFontStyle( ((value != null) ? value.toString() : null) );
            return;

          case "disabledFontWeight":
            setDisabledFontWeight( ((value != null) ? value.toString() : null) );
            return;

          case "enabled":
            // Boolean.valueOf(String) is true only for the text true in any letter case; for
            // example TRUE gives true, while 1 or yes give false.
            setEnabled( ((value != null) ? Boolean.valueOf(value.toString()) : null ) );
            return;

          case "fontColor":
            setFontColor( ((value != null) ? value.toString() : null) );
            return;

          case "fontFamily":
            setFontFamily( ((value != null) ? value.toString() : null) );
            return;

          case "fontSize":
            setFontSize( ((value != null) ? value.toString() : null) );
            return;

          case "fontStyle":
            setFontStyle( ((value != null) ? value.toString() : null) );
            return;

          case "fontWeight":
            setFontWeight( ((value != null) ? value.toString() : null) );
            return;

          case "headerBackgroundColor":
            setHeaderBackgroundColor( ((value != null) ? value.toString() : null) );
            return;

          case "headerBorderColor":
            setHeaderBorderColor( ((value != null) ? value.toString() : null) );
            return;

          case "headerBorderRadius":
            setHeaderBorderRadius( ((value != null) ? value.toString() : null) );
            return;

          case "headerBorderStyle":
            setHeaderBorderStyle( ((value != null) ? value.toString() : null) );
            return;

          case "headerBorderWidth":
            setHeaderBorderWidth( ((value != null) ? value.toString() : null) );
            return;

          case "highlighted":
            // highlighted uses the same text-to-Boolean conversion and the inherited
            // setHighlighted.
            setHighlighted( ((value != null) ? Boolean.valueOf(value.toString()) : null ) );
            return;

          case "id":
            // id, onActivated, parent and parentID all reject writes with PersonasIllegalAccess.
            throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");

          case "onActivated":
            throw new PersonasIllegalAccess("setProperty(): The property 'onActivated' is Read-Only property.");

          case "parent":
            // Writing parent throws PersonasIllegalAccess, whereas reading it throws
            // PersonasInvalidArgument.
            throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");

          case "parentID":
            throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");

          case "selectedBackgroundColor":
            setSelectedBackgroundColor( ((value != null) ? value.toString() : null) );
            return;

          case "selectedBorderColor":
            setSelectedBorderColor( ((value != null) ? value.toString() : null) );
            return;

          case "selectedBorderRadius":
            setSelectedBorderRadius( ((value != null) ? value.toString() : null) );
            return;

          case "selectedBorderStyle":
            setSelectedBorderStyle( ((value != null) ? value.toString() : null) );
            return;

          case "selectedBorderWidth":
            setSelectedBorderWidth( ((value != null) ? value.toString() : null) );
            return;

          case "selectedFontColor":
            setSelectedFontColor( ((value != null) ? value.toString() : null) );
            return;

          case "selectedFontStyle":
            setSelectedFontStyle( ((value != null) ? value.toString() : null) );
            return;

          case "selectedFontWeight":
            setSelectedFontWeight( ((value != null) ? value.toString() : null) );
            return;

          case "selectedTextDecoration":
            setSelectedTextDecoration( ((value != null) ? value.toString() : null) );
            return;

          case "text":
            // The label text flows into setText, which stores it on the delegate and sends it in
            // the augment keyed text.
            setText( ((value != null) ? value.toString() : null) );
            return;

          case "textDecoration":
            setTextDecoration( ((value != null) ? value.toString() : null) );
            return;

          case "tooltip":
            // tooltip is writable here through the inherited setTooltip.
            setTooltip( ((value != null) ? value.toString() : null) );
            return;

          case "type":
            // type can be read but not written.
            throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");

          case "visible":
            // visible is readable through isVisible yet rejected here as read-only.
            throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");

        }

        // Only names without a case above reach the superclass, so every property listed here is
        // handled by this class alone.
        super._setProperty(name, value);
    }


}
