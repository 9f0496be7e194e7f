/*
 * Exposes the properties of a box-style group container to Personas scripts as typed getters and
 * setters, plus the name-keyed _getProperty and _setProperty dispatchers that route a property
 * name to those accessors or to the parent wrapper. Every public accessor follows one sequence:
 * trace the call, run checkToken, reject a null mScriptObject, do the work inside
 * Subject.doAsPrivileged for getSubject(), then run checkToken again. Position, size and text are
 * read straight from the GuiGroupContainer, while styling values are read from its Personas
 * delegate, which setters create on first use. Each setter also reports the new value to the
 * Personas manager through addFlavorAugment.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiGroupContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_backgroundRepeat;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiBoxI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Box wrapper class for Personas scripting.
 */
public class PersonasGuiBoxWrapper extends PersonasGuiVContainerWrapper {

  /**
   * Passes the scripted GUI object and the security token to the parent wrapper unchanged. Every
   * accessor below reads the object back as mScriptObject and casts it to GuiGroupContainer, so an
   * object of any other type makes those casts throw ClassCastException.
   */
  public PersonasGuiBoxWrapper(final Object aScriptObject, final Object aSecurityToken) {
    super(aScriptObject, aSecurityToken);
  }

  /**
   * Retrieve the top position of the container element in pixels from the start of the parent element.
   *
   * @public Returns          - Returns the top position.
   */
  public int getTop() {
    // Assigned exactly once, from the value the privileged action yields; any exception on the way
    // leaves the method before the return trace is written.
    final int retval;

    // The start trace is written before any check, so a call rejected by checkToken or by the null
    // test below still appears in the trace, with no matching 'returns' line.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
    // Token check before the script object is touched; a second check follows the work, so each
    // accessor is bracketed by two checks.
    this.checkToken();

    // A null mScriptObject is treated as a wrapper that is no longer valid. The message uses
    // getClass().getName(), so a subclass reports its own class name rather than this one.
    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // With a null AccessControlContext the action runs as the Subject from getSubject() under a
    // new context that carries none of the calling script's protection domains; the Integer it
    // yields is unboxed into retval.
    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Integer>)() -> {
          // Position comes from the container, not from the Personas delegate, so it is available
          // before any setter has created a delegate.
          return ((GuiGroupContainer)this.mScriptObject).getPersonasTop()
              ;
        },
        null
        );

    // Second token check, after the value is read; if it throws, the value is never traced or
    // returned.
    this.checkToken();
    // Because retval is an int, the trace always shows a number; a container 25 pixels below its
    // parent's top is traced as returns '25'.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the top position of the container element in pixels from the start of the parent element.
   *
   * @param _top              - [in]  Top position.
   * @public
   */
  public void setTop(final int _top) {
    // Writes go to the container's Personas delegate rather than to the container, and the change
    // is then reported to the manager; the int is passed on as given, with no range check here.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Same Subject and null-context arrangement as the getters. The action is typed Void, and its
    // result is ignored.
    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Lazy delegate creation: the first setter to reach a container asks the Personas
          // manager for a delegate and attaches it, and every later getter or setter on that
          // container finds and reuses the same one.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // Attaching must happen before the delegate is read back and cast; otherwise
            // getBasicPersonasDelegate would still yield null. The cast needs a delegate that
            // implements PersonasGuiBoxI, or a ClassCastException leaves the privileged action.
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setTop(_top);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));

          // Reached only after both the delegate update and the augment. For example, setTop(40)
          // stores 40 in the delegate and then sends an augment for "top" with value "40",
          // together with the container's Personas type and id. If the delegate setter throws, no
          // augment is sent.
          return null;
        },
        null
    );

    // Trailing token check. If it throws, the value has already been applied and the augment
    // already sent.
    this.checkToken();
  }

  /**
   * Retrieve the left position of the container element in pixels from the start of the parent element.
   *
   * @public Returns          - Returns the left position.
   */
  public int getLeft() {
    // Same flow as getTop, but reads the left offset from the container.
    final int retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The privileged call yields an Integer that is unboxed into the int result; a container 16
    // pixels from its parent's left edge yields 16, traced as returns '16'.
    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Integer>)() -> {
          // Read directly from the container, so no delegate is needed and none is created.
          return ((GuiGroupContainer)this.mScriptObject).getPersonasLeft()
              ;
        },
        null
        );

    // Checked again after the read, so a failing token suppresses the result.
    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the left position of the container element in pixels from the start of the parent element.
   *
   * @param _left             - [in]  Left position.
   * @public
   */
  public void setLeft(final int _left) {
    // The trace records the raw argument before validation, e.g. setLeft('16') started.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The delegate update and the manager notification run together inside one privileged action,
    // in that order.
    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first setter call on this container creates and attaches the delegate; later calls
          // reuse it.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setLeft(_left);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));

          // For example, setLeft(16) leaves the delegate holding 16 and sends an augment for
          // "left" with value "16".
          return null;
        },
        null
    );

    // Runs after the change is already in place, so a failure here does not undo it.
    this.checkToken();
  }

  /**
   * Retrieve the width of the container element.
   *
   * @public Returns          - Returns the width.
   */
  public int getWidth() {
    // Width is read from the container's getPersonasWidth; like top and left, it never consults
    // the delegate.
    final int retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // A container 300 pixels wide yields 300 here; _getProperty later renders the same value as
    // "300".
    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Integer>)() -> {
          return ((GuiGroupContainer)this.mScriptObject).getPersonasWidth()
              ;
        },
        null
        );

    // Post-read token check, as in the other getters.
    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the width of the container element.
   *
   * @param _width            - [in]  Width positon.
   * @public
   */
  public void setWidth(final int _width) {
    // The width is stored through the delegate; negative or zero values are passed on unchecked.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Creates the delegate on the first write to this container and keeps it attached for
          // later calls.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setWidth(_width);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));

          // For example, setWidth(300) ends with the delegate holding 300 and an augment for
          // "width" with value "300".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the height of the container element.
   *
   * @public Returns          - Returns the height.
   */
  public int getHeight() {
    // Height is read from the container's getPersonasHeight, independent of whether a delegate
    // exists.
    final int retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Integer>)() -> {
          // The int from the container is boxed for the PrivilegedAction and unboxed again into
          // retval.
          return ((GuiGroupContainer)this.mScriptObject).getPersonasHeight()
              ;
        },
        null
        );

    // Token check after the read; if it throws, the caller receives no height.
    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the height of the container element.
   *
   * @param _height           - [in]  The height position.
   * @public
   */
  public void setHeight(final int _height) {
    // Height setter; like the other int setters, it relies on the delegate to apply the value.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Only the first write creates a delegate; a container that already has one skips this
          // block.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setHeight(_height);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));

          // For example, setHeight(120) stores 120 in the delegate and sends an augment for
          // "height" with value "120".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the vertical alignment of the background image on the container element.
   *
   * @public Returns          - Returns the alignment.
   */
  public String getBackgroundVerticalAlign() {
    // Unlike the position getters, this reads the delegate, so it returns null until some setter
    // has created a delegate for the container.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundVerticalAlign() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Without a delegate the getter returns null and, unlike the setters, does not create
          // one.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _backgroundVerticalAlign = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBackgroundVerticalAlign();
          // A delegate can exist with no vertical alignment stored; that case also yields null
          // instead of calling toString on null.
          if (_backgroundVerticalAlign != null) {
            return _backgroundVerticalAlign.toString();
            }
          }

          // Shared fall-through for both null cases above.
          return null;
        },
        null
        );

    this.checkToken();
    // A null result is traced as returns 'null' through string concatenation.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundVerticalAlign() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the vertical alignment of the background image on the container element.
   *
   * @param _backgroundVerticalAlign - [in]  The alignment.
   * @public
   */
  public void setBackgroundVerticalAlign(final String _backgroundVerticalAlign) {
    // Takes text and converts it through PersonasEnum_verticalAlign.fromString before it reaches
    // the delegate; the augment keeps the text as passed in.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundVerticalAlign('" + _backgroundVerticalAlign + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            // String.valueOf turns a null argument into the text "null", and that text is what
            // fromString receives below and what the augment records. How fromString treats that
            // or any unknown text is up to that enum.
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBackgroundVerticalAlign(PersonasEnum_verticalAlign.fromString(String.valueOf(_backgroundVerticalAlign)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundVerticalAlign", comp.getPersonasId(), String.valueOf(_backgroundVerticalAlign));

          // The augment is sent only after the delegate accepted the value, so an exception from
          // fromString or from the delegate means no augment.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the horizontal alignment of the background image on the container element.
   *
   * @public Returns          - Returns the alignment.
   */
  public String getBackgroundHorizontalAlign() {
    // Reads the horizontal alignment from the delegate; the result is text, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundHorizontalAlign() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate means nothing has been written through a setter yet, and null is returned.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _backgroundHorizontalAlign = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBackgroundHorizontalAlign();
          // A delegate with no horizontal alignment stored also yields null; otherwise the value
          // is rendered with toString.
          if (_backgroundHorizontalAlign != null) {
            return _backgroundHorizontalAlign.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundHorizontalAlign() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the horizontal alignment of the background image on the container element.
   *
   * @param _backgroundHorizontalAlign - [in]  The alignment.
   * @public
   */
  public void setBackgroundHorizontalAlign(final String _backgroundHorizontalAlign) {
    // The text is converted with PersonasEnum_horizontalAlign.fromString for the delegate, while
    // the augment carries the unconverted text.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundHorizontalAlign('" + _backgroundHorizontalAlign + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The delegate is created here if this is the first write to the container.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_backgroundHorizontalAlign)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundHorizontalAlign", comp.getPersonasId(), String.valueOf(_backgroundHorizontalAlign));

          // An argument of null reaches both fromString and the augment as the text "null",
          // through String.valueOf.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the image to be displayed as background of the container element.
   *
   * @public Returns          - Returns the image.
   */
  public Object getBackgroundImage() {
    // Returns the delegate's object unchanged, not its text; _getProperty applies toString when a
    // string is needed.
    final Object retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundImage() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Object>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Without a delegate the result is null, and no delegate is created.
          if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBackgroundImage();
          }

          return null;
        },
        null
        );

    // Trailing token check. The returned object is traced through its own string form.
    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundImage() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the image to be displayed as background of the container element.
   *
   * @param _backgroundImage  - [in]  The image.
   * @public
   */
  public void setBackgroundImage(final Object _backgroundImage) {
    // Accepts any object and hands it to the delegate untouched; only the augment converts it,
    // through String.valueOf, so a null image is recorded as "null".
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundImage('" + _backgroundImage + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write creates the delegate that later calls to getBackgroundImage read from.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBackgroundImage(_backgroundImage);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundImage", comp.getPersonasId(), String.valueOf(_backgroundImage));

          // After this point the delegate holds the image object and the manager has the image's
          // string form.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the stretching policy of the background image on the container element.
   *
   * @public Returns          - Returns the policy.
   */
  public String getBackgroundStretch() {
    // Reads the stretch policy from the delegate as text; null if no delegate exists or none is
    // stored.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundStretch() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Guards against a container that has never been written to through this wrapper.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _backgroundStretch = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBackgroundStretch();
          // Avoids calling toString on an unset policy; that case falls through to null.
          if (_backgroundStretch != null) {
            return _backgroundStretch.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundStretch() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the stretching policy of the background image on the container element.
   *
   * @param _backgroundStretch - [in]  The policy.
   * @public
   */
  public void setBackgroundStretch(final String _backgroundStretch) {
    // Converts the text with PersonasEnum_stretch.fromString for the delegate and sends the
    // original text in the augment.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundStretch('" + _backgroundStretch + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Creates and attaches the delegate on the first write.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBackgroundStretch(PersonasEnum_stretch.fromString(String.valueOf(_backgroundStretch)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundStretch", comp.getPersonasId(), String.valueOf(_backgroundStretch));

          // Both the enum conversion and the delegate update succeed before the augment is sent; a
          // failure in either stops it.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the repeat policy of the background image on the container element.
   *
   * @public Returns          - Returns the repeat policy.
   */
  public String getBackgroundRepeat() {
    // Reads the repeat policy from the delegate, rendered with toString, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundRepeat() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate yet gives null, without creating one.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _backgroundRepeat = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBackgroundRepeat();
          // An unset repeat policy also gives null.
          if (_backgroundRepeat != null) {
            return _backgroundRepeat.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundRepeat() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the repeat policy of the background image on the container element.
   *
   * @param _backgroundRepeat - [in]  The repeat policy.
   * @public
   */
  public void setBackgroundRepeat(final String _backgroundRepeat) {
    // Converts the text with PersonasEnum_backgroundRepeat.fromString before it is stored; the
    // augment carries the text as given.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundRepeat('" + _backgroundRepeat + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write to the container creates the delegate here.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBackgroundRepeat(PersonasEnum_backgroundRepeat.fromString(String.valueOf(_backgroundRepeat)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundRepeat", comp.getPersonasId(), String.valueOf(_backgroundRepeat));

          // A null argument is recorded in the augment as the text "null".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the border color of the container element
   *
   * @public Returns          - Returns the border color.
   */
  public Object getBorderColor() {
    // Returns the delegate's colour object as-is; it is turned into text only by callers such as
    // _getProperty.
    final Object retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Object>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Null when the container has no delegate yet.
          if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBorderColor();
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the border color of the container element.
   *
   * @param _borderColor      - [in]  The border color.
   * @public
   */
  public void setBorderColor(final Object _borderColor) {
    // The colour object goes to the delegate untouched, while the augment receives its
    // String.valueOf form.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Creates the delegate on the first write so that getBorderColor has something to read.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));

          // Calls from _setProperty pass the colour as a String, so in that path the delegate also
          // receives text.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Get border radius of the container element.
   *
   * @public Returns          - Returns the border radius.
   */
  public String getBorderRadius() {
    // Reads the border radius from the delegate and returns its toString form, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate gives null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _borderRadius = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBorderRadius();
          // A delegate without a stored radius also gives null.
          if (_borderRadius != null) {
            return _borderRadius.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the border radius of the container element.
   *
   * @param _borderRadius     - [in]  The border radius.
   * @public
   */
  public void setBorderRadius(final String _borderRadius) {
    // The text is parsed into an enum value with fromString before it reaches the delegate, while
    // the augment keeps the text as given.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write to the container creates and attaches the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));

          // Under the name "borderRadius", the augment carries the String.valueOf form of the
          // argument, so null becomes "null".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Get border width of the container element.
   *
   * @public Returns          - Returns the border width.
   */
  public String getBorderWidth() {
    // Reads the border width from the delegate as text; null if no delegate exists or nothing is
    // stored.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate yet gives null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _borderWidth = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBorderWidth();
          // An unset width also gives null instead of failing on toString.
          if (_borderWidth != null) {
            return _borderWidth.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the border width of the container element.
   *
   * @param _borderWidth      - [in]  The border width.
   * @public
   */
  public void setBorderWidth(final String _borderWidth) {
    // Parses the text with PersonasEnum_borderWidth.fromString for the delegate; the augment keeps
    // the text as passed in.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Delegate creation on the first write, as in the other setters.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));

          // An exception from fromString ends the action before the augment is sent.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Get border color of the container element when it is hovered by the user.
   *
   * @public Returns          - Returns the border color on hover
   */
  public Object getHoverBorderColor() {
    // Hover colour is read from the delegate unconverted; null when no delegate exists.
    final Object retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Object>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Without a delegate, null is returned and no delegate is created.
          if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the border color of the container element when it is hovered by the user.
   *
   * @param _hoverBorderColor - [in]  The border color on hover.
   * @public
   */
  public void setHoverBorderColor(final Object _hoverBorderColor) {
    // Stores the hover colour object in the delegate as given; only the augment turns it into
    // text.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write creates the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));

          // The augment is sent under the name "hoverBorderColor", with the value's String.valueOf
          // form.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Get border color of the container element when it is disabled.
   *
   * @public Returns          - Returns the border color when disabled.
   */
  public Object getDisabledBorderColor() {
    // Disabled-state colour comes from the delegate as an object, or null.
    final Object retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Object>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Null without a delegate.
          if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the border color of the container element when it is disabled.
   *
   * @param _disabledBorderColor - [in]  The border color on disabled.
   * @public
   */
  public void setDisabledBorderColor(final Object _disabledBorderColor) {
    // Stores the disabled-state colour object in the delegate unchanged and reports its text form.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The delegate is created on demand here.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));

          // The augment goes out only after the delegate has accepted the colour.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the border style of the container element.
   *
   * @public Returns          - Returns the border style.
   */
  public String getBorderStyle() {
    // Border style comes from the delegate as text, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate yet gives null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _borderStyle = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getBorderStyle();
          // An unset style gives null instead of calling toString on null.
          if (_borderStyle != null) {
            return _borderStyle.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the border style of the container element.
   *
   * @param _borderStyle      - [in]  The border style.
   * @public
   */
  public void setBorderStyle(final String _borderStyle) {
    // Parses the text with PersonasEnum_borderStyle.fromString before storing it; the augment
    // keeps the raw text.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write to the container creates the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));

          // A null argument reaches both fromString and the augment as the text "null".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the text to be displayed by the element.
   *
   * @public Returns          - Returns the text.
   */
  public String getText() {
    // Text is read from the container's getPersonasText rather than from the delegate, so a value
    // is returned even without a delegate.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          // The container's own text accessor is used here, whereas setText writes into the
          // delegate.
          return ((GuiGroupContainer)this.mScriptObject).getPersonasText()
              ;
        },
        null
        );

    // Token check after the read; a failure discards the text.
    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the text to be displayed by the element.
   *
   * @param _text             - [in]  The text.
   * @public
   */
  public void setText(final String _text) {
    // Stores the text in the delegate without conversion; a null argument is passed on as null,
    // but the augment records it as "null".
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + _text + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write creates and attaches the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setText(_text);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));

          // For example, setText("Total") stores "Total" in the delegate and sends an augment for
          // "text" with value "Total".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the font family of the container element&apos;s text.
   *
   * @public Returns          - Returns the font family.
   */
  public String getFontFamily() {
    // Font family comes from the delegate as text, or null if there is no delegate or no stored
    // family.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate yet gives null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _fontFamily = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getFontFamily();
          if (_fontFamily != null) {
            return _fontFamily.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the font family of the container element&apos;s text.
   *
   * @param _fontFamily       - [in]  The font family.
   * @public
   */
  public void setFontFamily(final String _fontFamily) {
    // Parses the text with PersonasEnum_fontFamily.fromString for the delegate; the augment keeps
    // the text as given.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Delegate creation on the first write.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));

          // An exception from fromString ends the action before the augment.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the font color of the container element&apos;s text.
   *
   * @public Returns          - Returns the font color.
   */
  public Object getFontColor() {
    // Font colour is returned as the delegate's object, not as text; null without a delegate.
    final Object retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Object>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Null when no delegate has been attached.
          if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getFontColor();
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the font color of the container element&apos;s text.
   *
   * @param _fontColor        - [in]  The font color.
   * @public
   */
  public void setFontColor(final Object _fontColor) {
    // The colour object is stored in the delegate as given; the augment uses its String.valueOf
    // form.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write creates the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));

          // From _setProperty this setter always receives a String or null.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the weight of the container element&apos;s font.
   *
   * @public Returns          - Returns the font weight.
   */
  public String getFontWeight() {
    // Font weight comes from the delegate, rendered with toString, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate gives null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _fontWeight = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getFontWeight();
          if (_fontWeight != null) {
            return _fontWeight.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the weight of the container element&apos;s font.
   *
   * @param _fontWeight       - [in]  The font weight.
   * @public
   */
  public void setFontWeight(final String _fontWeight) {
    // Parses the text with PersonasEnum_fontWeight.fromString before storing it; the augment
    // carries the original text.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The delegate is created on the first write.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));

          // The augment follows a successful delegate update, in that order.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the style of the container element&apos;s font.
   *
   * @public Returns          - Returns the font style.
   */
  public String getFontStyle() {
    // Font style comes from the delegate as text, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Null without a delegate; an unset style is also null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _fontStyle = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getFontStyle();
          if (_fontStyle != null) {
            return _fontStyle.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the style of the container element&apos;s font.
   *
   * @param _fontStyle        - [in]  The font style.
   * @public
   */
  public void setFontStyle(final String _fontStyle) {
    // Parses the text with PersonasEnum_fontStyle.fromString for the delegate; the augment keeps
    // the raw text.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write creates the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));

          // A null argument is recorded in the augment as the text "null".
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the size of the container element&apos;s font.
   *
   * @public Returns          - Returns the font size.
   */
  public String getFontSize() {
    // Font size comes from the delegate as text, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate yet gives null.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _fontSize = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getFontSize();
          if (_fontSize != null) {
            return _fontSize.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the size of the container element&apos;s font.
   *
   * @param _fontSize         - [in]  The font size.
   * @public
   */
  public void setFontSize(final String _fontSize) {
    // Parses the text with PersonasEnum_fontSize.fromString before it is stored; the augment
    // carries the text as passed in.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Delegate creation on the first write.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));

          // An exception from fromString or from the delegate leaves no augment behind.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Retrieve the decoration of the container element&apos;s text.
   *
   * @public Returns          - Returns the text decoration.
   */
  public String getTextDecoration() {
    // Text decoration comes from the delegate, rendered with toString, or null.
    final String retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<String>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // No delegate gives null, and none is created.
          if (comp.getBasicPersonasDelegate() != null) {
            Object _textDecoration = ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getTextDecoration();
          if (_textDecoration != null) {
            return _textDecoration.toString();
            }
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the decoration of the container element&apos;s text.
   *
   * @param _textDecoration   - [in]  The text decoration.
   * @public
   */
  public void setTextDecoration(final String _textDecoration) {
    // Parses the text with PersonasEnum_textDecoration.fromString for the delegate; the augment
    // keeps the raw text.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write creates and attaches the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));

          // The augment is sent under the name "textDecoration", after the delegate accepted the
          // value.
          return null;
        },
        null
    );

    this.checkToken();
  }

  /**
   * Get the header background color of the container element.
   *
   * @public Returns          - Returns the header background.
   */
  public Object getHeaderBackgroundColor() {
    // Header background colour comes from the delegate as an object, or null.
    final Object retval;

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Object>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // Null without a delegate.
          if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).getHeaderBackgroundColor();
          }

          return null;
        },
        null
        );

    this.checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeaderBackgroundColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Update the header background color of the container element.
   *
   * @param _headerBackgroundColor - [in]  The header background.
   * @public
   */
  public void setHeaderBackgroundColor(final Object _headerBackgroundColor) {
    // Stores the colour object unchanged in the delegate and reports its String.valueOf form to
    // the manager.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeaderBackgroundColor('" + _headerBackgroundColor + "') started");
    this.checkToken();

    if (this.mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(this.getSubject(),
        (PrivilegedAction<Void>)() -> {
          final GuiGroupContainer comp = (GuiGroupContainer)this.mScriptObject;
          // The first write to the container creates the delegate.
          if (comp.getBasicPersonasDelegate() == null) {
            final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }

          ((PersonasGuiBoxI)comp.getBasicPersonasDelegate()).setHeaderBackgroundColor(_headerBackgroundColor);

          //Notification to send augment
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBackgroundColor", comp.getPersonasId(), String.valueOf(_headerBackgroundColor));

          // For example, setHeaderBackgroundColor("#FFFFFF") stores that string and sends the same
          // text in the augment.
          return null;
        },
        null
    );

    // Last token check of this setter; the change is already applied when it runs.
    this.checkToken();
  }

  /*      overridden function-wrapper for get-String.       */
  /*(non-Javadoc)
    * @see com.sap.platin.r3.personas.api.scripting.PersonasGuiVContainerWrapper#_getProperty(java.lang.String)
    */
  @Override
  protected String _getProperty(final String name)
      throws PersonasIllegalAccess, PersonasInvalidArgument {
    // Maps a property name to its typed getter and turns the result into text. Object results pass
    // through toString, and null stays null. Any name not listed falls to the parent wrapper, so
    // properties handled here take precedence over the parent's.
    switch (name) {
      // getBackgroundColor is inherited rather than declared here; its result is rendered with
      // toString.
      case "backgroundColor": {
        Object _backgroundColor = getBackgroundColor();
        return _backgroundColor != null ?
          _backgroundColor.toString()
        :
          null;
      }
      case "backgroundHorizontalAlign": {
        Object _backgroundHorizontalAlign = getBackgroundHorizontalAlign();
        return _backgroundHorizontalAlign != null ?
          _backgroundHorizontalAlign.toString()
        :
          null;
      }
      // The image object from the delegate is returned in its toString form, or null.
      case "backgroundImage": {
        Object _backgroundImage = getBackgroundImage();
        return _backgroundImage != null ?
          _backgroundImage.toString()
        :
          null;
      }
      case "backgroundRepeat": {
        Object _backgroundRepeat = getBackgroundRepeat();
        return _backgroundRepeat != null ?
          _backgroundRepeat.toString()
        :
          null;
      }
      case "backgroundStretch": {
        Object _backgroundStretch = getBackgroundStretch();
        return _backgroundStretch != null ?
          _backgroundStretch.toString()
        :
          null;
      }
      case "backgroundVerticalAlign": {
        Object _backgroundVerticalAlign = getBackgroundVerticalAlign();
        return _backgroundVerticalAlign != null ?
          _backgroundVerticalAlign.toString()
        :
          null;
      }
      // Colour objects are turned into text here; a missing delegate yields null.
      case "borderColor": {
        Object _borderColor = getBorderColor();
        return _borderColor != null ?
          _borderColor.toString()
        :
          null;
      }
      case "borderRadius": {
        Object _borderRadius = getBorderRadius();
        return _borderRadius != null ?
          _borderRadius.toString()
        :
          null;
      }
      case "borderStyle": {
        Object _borderStyle = getBorderStyle();
        return _borderStyle != null ?
          _borderStyle.toString()
        :
          null;
      }
      case "borderWidth": {
        Object _borderWidth = getBorderWidth();
        return _borderWidth != null ?
          _borderWidth.toString()
        :
          null;
      }
      // Boolean properties are rendered as the literal strings "true" or "false", never null.
      case "clickable": {
        return isClickable() ? "true" : "false";
      }
      // This name and the next two cannot be read at all; each raises PersonasIllegalAccess
      // instead of returning a value.
      case "contextMenuVisible": {
        throw new PersonasIllegalAccess(
          "getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
      }
      case "create": {
        throw new PersonasIllegalAccess(
          "getProperty(): The property 'create' is NOT Readable property.");
      }
      case "customStyle": {
        throw new PersonasIllegalAccess(
          "getProperty(): The property 'customStyle' is NOT Readable property.");
      }
      case "disabledBorderColor": {
        Object _disabledBorderColor = getDisabledBorderColor();
        return _disabledBorderColor != null ?
          _disabledBorderColor.toString()
        :
          null;
      }
      case "fontColor": {
        Object _fontColor = getFontColor();
        return _fontColor != null ?
          _fontColor.toString()
        :
          null;
      }
      case "fontFamily": {
        Object _fontFamily = getFontFamily();
        return _fontFamily != null ?
          _fontFamily.toString()
        :
          null;
      }
      case "fontSize": {
        Object _fontSize = getFontSize();
        return _fontSize != null ?
          _fontSize.toString()
        :
          null;
      }
      case "fontStyle": {
        Object _fontStyle = getFontStyle();
        return _fontStyle != null ?
          _fontStyle.toString()
        :
          null;
      }
      case "fontWeight": {
        Object _fontWeight = getFontWeight();
        return _fontWeight != null ?
          _fontWeight.toString()
        :
          null;
      }
      case "headerBackgroundColor": {
        Object _headerBackgroundColor = getHeaderBackgroundColor();
        return _headerBackgroundColor != null ?
          _headerBackgroundColor.toString()
        :
          null;
      }
      // Int properties are formatted with String.valueOf, so a height of 120 gives "120" and never
      // null.
      case "height":
        return String.valueOf(getHeight());
      // Rendered as "true" or "false" from isHighlighted.
      case "highlighted": {
        return isHighlighted() ? "true" : "false";
      }
      case "hoverBorderColor": {
        Object _hoverBorderColor = getHoverBorderColor();
        return _hoverBorderColor != null ?
          _hoverBorderColor.toString()
        :
          null;
      }
      // The id, parent id, tooltip and type come from inherited getters and are returned as they
      // are.
      case "id":
        return getId();
      case "left":
        return String.valueOf(getLeft());
      // Rejected as an invalid argument rather than as illegal access, because its value is a
      // component and not text.
      case "parent": {
        throw new PersonasInvalidArgument(
          "getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
      }
      case "parentID":
        return getParentID();
      // Text is returned without conversion from getText, which reads the container.
      case "text":
        return getText();
      case "textDecoration": {
        Object _textDecoration = getTextDecoration();
        return _textDecoration != null ?
          _textDecoration.toString()
        :
          null;
      }
      case "tooltip":
        return getTooltip();
      case "top":
        return String.valueOf(getTop());
      case "type":
        return getType();
      // Readable here, although _setProperty rejects writes to it.
      case "visible": {
        return isVisible() ? "true" : "false";
      }
      case "width":
        return String.valueOf(getWidth());
      // Names not matched above, including unknown ones, go to the parent wrapper, which decides
      // how to handle them.
      default: {
        /** Call super class&apos; _getProperty() method.      */
        return super._getProperty(name);
      }
    }
  }

  /*      overridden function-wrapper for set-String.       */
  /*(non-Javadoc)
    * @see com.sap.platin.r3.personas.api.scripting.PersonasGuiVContainerWrapper#_setProperty(java.lang.String, java.lang.Object)
    */
  @Override
  protected void _setProperty(final String name,
                              final Object value)
      throws PersonasInvalidArgument, PersonasIllegalAccess {
    // Maps a property name to its typed setter, converting the script value to that setter's
    // parameter type; read-only names raise PersonasIllegalAccess, and names not listed go to the
    // parent wrapper.
    switch (name) {
      // Non-null values are passed as their toString text; null is passed on as null.
      case "backgroundColor": {
        setBackgroundColor(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "backgroundHorizontalAlign": {
        setBackgroundHorizontalAlign(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "backgroundImage": {
        // The value reaches setBackgroundImage as a String, so the delegate receives text rather
        // than the original script object.
        setBackgroundImage(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "backgroundRepeat": {
        setBackgroundRepeat(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "backgroundStretch": {
        setBackgroundStretch(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "backgroundVerticalAlign": {
        setBackgroundVerticalAlign(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "borderColor": {
        // Colour values are converted to text here, so the Object-typed colour setters receive a
        // String or null in this path.
        setBorderColor(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "borderRadius": {
        setBorderRadius(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "borderStyle": {
        setBorderStyle(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "borderWidth": {
        setBorderWidth(
          value != null
          ? value.toString()
          : null);
        return;
      }
      // Readable through _getProperty, but listed here as read-only.
      case "clickable": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'clickable' is Read-Only property.");
      }
      case "contextMenuVisible": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'contextMenuVisible' is Read-Only property.");
      }
      case "create": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'create' is Read-Only property.");
      }
      case "customStyle": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'customStyle' is Read-Only property.");
      }
      case "disabledBorderColor": {
        setDisabledBorderColor(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "fontColor": {
        setFontColor(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "fontFamily": {
        setFontFamily(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "fontSize": {
        setFontSize(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "fontStyle": {
        setFontStyle(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "fontWeight": {
        setFontWeight(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "headerBackgroundColor": {
        setHeaderBackgroundColor(
          value != null
          ? value.toString()
          : null);
        return;
      }
      // The text is trimmed before parsing, so " 120 " becomes 120; text that is not a plain
      // decimal int, such as "120px" or an empty string, makes Integer.valueOf throw
      // NumberFormatException before setHeight runs.
      case "height": {
        setHeight(
          value != null
          ? Integer.valueOf(value.toString().trim())
          : null);
        return;
      }
      case "highlighted": {
        // Boolean.valueOf gives true only for "true" in any letter case; "yes", "1" or "on" become
        // false.
        setHighlighted(
          value != null
          ? Boolean.valueOf(value.toString())
          : null);
        return;
      }
      case "hoverBorderColor": {
        setHoverBorderColor(
          value != null
          ? value.toString()
          : null);
        return;
      }
      // Identity and structure properties, such as id, parent, parentID and type, cannot be
      // written through this path.
      case "id": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'id' is Read-Only property.");
      }
      // Parsed the same way as height: trimmed, then read as a decimal int, so " 16" sets a left
      // offset of 16.
      case "left": {
        setLeft(
          value != null
          ? Integer.valueOf(value.toString().trim())
          : null);
        return;
      }
      case "parent": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'parent' is Read-Only property.");
      }
      case "parentID": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'parentID' is Read-Only property.");
      }
      // Text is passed through as its toString form, so a script number such as 42 is stored as
      // "42".
      case "text": {
        setText(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "textDecoration": {
        setTextDecoration(
          value != null
          ? value.toString()
          : null);
        return;
      }
      // setTooltip is inherited; the value is passed on as text.
      case "tooltip": {
        setTooltip(
          value != null
          ? value.toString()
          : null);
        return;
      }
      case "top": {
        setTop(
          value != null
          ? Integer.valueOf(value.toString().trim())
          : null);
        return;
      }
      case "type": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'type' is Read-Only property.");
      }
      // Visibility is readable through _getProperty but cannot be set here.
      case "visible": {
        throw new PersonasIllegalAccess(
          "setProperty(): The property 'visible' is Read-Only property.");
      }
      // Trimmed and parsed as a decimal int; "300" sets a width of 300, while "300.5" throws
      // NumberFormatException.
      case "width": {
        setWidth(
          value != null
          ? Integer.valueOf(value.toString().trim())
          : null);
        return;
      }
      // Names not matched above go to the parent wrapper, which applies its own rules to them.
      default: {
        /** Call super class&apos; _setProperty() method.      */
        super._setProperty(name, value);
        return;
      }
    }
  }

} /* End of public class: PersonasGuiBoxWrapper. */
