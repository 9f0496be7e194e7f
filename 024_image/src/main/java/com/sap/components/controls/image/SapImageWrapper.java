package com.sap.components.controls.image;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script wrapper for {@link SapImage SapImage}. Every call is executed on the wrapped bean
 * with the privileges of the session's subject.
 */
public class SapImageWrapper extends GuiBeanWrapper {

    /**
     * Creates the wrapper.
     *
     * @param scriptObject the script object that is to be wrapped; the bean is obtained from it through its
     *                     <code>getObject</code> method
     * @param session      the session the script object belongs to
     */
    public SapImageWrapper(final Object scriptObject, final Object session) {
        // The superclass keeps the script object and session. Every method here reads
        // mScriptObject from it and treats null as a wrapper that may no longer be used.
        super(scriptObject, session);
    }

    /**
     * @return the bean subtype, always <code>Picture</code>
     */
    public static String getBeanSubtype() {
        // This constant is fixed and takes no state. Changing it changes how scripts address every
        // image wrapped by this class.
        return "Picture";
    }

    /**
     * Gets the display mode of the image.
     *
     * @return The current display mode
     */
    public String getDisplayMode() {
        // The token is checked before the null test. An invalid token is therefore reported ahead
        // of a discarded script object.
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // The lambda runs with only the permissions granted to the session's subject, because the
        // null context drops the caller's protection domains. Code on the call stack cannot widen
        // or narrow what the bean call may do.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            // getObject is looked up on the runtime class of the script object for each call, so
            // the bean is never cached in the wrapper. A missing method, an access failure, an
            // exception inside getObject or the bean, or a bean that is not a SapImage
            // (ClassCastException) all land in the catch below.
            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                return ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).getDisplayMode();
            } catch (Exception e) {
                // Returning rather than throwing keeps the failure out of doAsPrivileged. The
                // message carries only e.toString(), so a reflective failure shows as an
                // InvocationTargetException, and the bean's own exception is reachable only
                // through getCause of that object, not through the new exception.
                return new RuntimeException("can't call method: getDisplayMode();\n" + e.toString());
            }
        },
        // no access control context
        null);

        // The token is checked again after the bean call, so a call that succeeded still throws if
        // the token became invalid while it ran. The error or result is only looked at after this
        // check.
        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

        // A getter that yields null passes through unchanged, so callers may receive null. Only a
        // RuntimeException result is treated as failure, so a bean whose getter returned a
        // RuntimeException-typed value could not be told apart; String results never are.
        return (String) result;
    }

    /**
     * Gets the name of the associated icon.
     *
     * @return The name of the associated icon
     */
    public String getIcon() {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // This call runs under the subject's privileges only, as in getDisplayMode.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                return ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).getIcon();
            } catch (Exception e) {
                return new RuntimeException("can't call method: getIcon();\n" + e.toString());
            }
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

        return (String) result;
    }

    /**
     * Gets the URL of the image.
     *
     * @return The associated URL
     */
    public String getUrl() {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // This call runs under the subject's privileges only, as in getDisplayMode.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                return ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).getUrl();
            } catch (Exception e) {
                return new RuntimeException("can't call method: getUrl();\n" + e.toString());
            }
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

        return (String) result;
    }

    /**
     * Triggers a click on the image.
     */
    public void click() {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // Void actions return null on success, so any non-null result can only be the wrapped
        // error.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).click();
            } catch (Exception e) {
                return new RuntimeException("can't call method: click();\n" + e.toString());
            }
            // Success is signalled by null, which the instanceof test below never matches.
            return null;
        },
        // no access control context
        null);

        // The second token check applies even though there is no result to return. An action
        // already performed on the bean is not undone when this check throws.
        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

    }

    /**
     * Triggers a double click on the image.
     */
    public void doubleClick() {

        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // The leading checkToken and null test sit after a blank line here but run in the same
        // order as in the other methods.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).doubleClick();
            } catch (Exception e) {
                return new RuntimeException("can't call method: doubleClick();\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;
    }

    /**
     * Triggers a click on the picture area at the given position.
     *
     * @param x X coordinate within the picture.
     * @param y Y coordinate within the picture.
     */
    public void clickPictureArea(final int x,
                                 final int y) {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // The coordinates are effectively final, which lets the lambda capture them. They are
        // passed to the bean unchanged, with no range check here.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).clickPictureArea(x, y);
            } catch (Exception e) {
                // x and y appear quoted in the message even though they are ints. For example
                // clickPictureArea(3, 7) reports clickPictureArea("3", "7").
                return new RuntimeException(
                        "can't call method: clickPictureArea(\"" + x + "\", \"" + y + "\");\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

    }

    /**
     * Triggers a double click on the picture area at the given position.
     *
     * @param x X coordinate within the picture.
     * @param y Y coordinate within the picture.
     */
    public void doubleClickPictureArea(final int x,
                                       final int y) {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).doubleClickPictureArea(x, y);
            } catch (Exception e) {
                return new RuntimeException(
                        "can't call method: doubleClickPictureArea(\"" + x + "\", \"" + y + "\");\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;
    }

    /**
     * Triggers a click on the control area at the given position.
     *
     * @param x X coordinate within the picture.
     * @param y Y coordinate within the picture.
     */
    public void clickControlArea(final int x,
                                 final int y) {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // Control-area coordinates are forwarded unchanged, as for the picture area. Any bounds
        // handling is left to the bean.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).clickControlArea(x, y);
            } catch (Exception e) {
                return new RuntimeException(
                        "can't call method: clickControlArea(\"" + x + "\", \"" + y + "\");\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

    }

    /**
     * Triggers a double click on the control area at the given position.
     *
     * @param x X coordinate within the picture.
     * @param y Y coordinate within the picture.
     */
    public void doubleClickControlArea(final int x,
                                       final int y) {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).doubleClickControlArea(x, y);
            } catch (Exception e) {
                return new RuntimeException(
                        "can't call method: doubleClickControlArea(\"" + x + "\", \"" + y + "\");\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

    }

    /**
     * Opens the context menu at the given position.
     *
     * @param x X coordinate within the picture.
     * @param y Y coordinate within the picture.
     */
    public void contextMenu(final int x,
                            final int y) {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // The position is forwarded as given. Selecting an entry is a separate call,
        // selectContextMenuItem.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).contextMenu(x, y);
            } catch (Exception e) {
                return new RuntimeException(
                        "can't call method: contextMenu(\"" + x + "\", \"" + y + "\");\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;

    }

    /**
     * Selects the given context menu item.
     *
     * @param id identifier of the context menu item to select.
     */
    public void selectContextMenuItem(final String id) {
        checkToken();

        // Check if the script object is still available.
        if (mScriptObject == null) throw new RuntimeException(
                "script object " + getClass().getName() + " is no longer valid.");

        // The id is handed to the bean unchecked, so empty or unknown ids are resolved or rejected
        // by the bean. Any resulting exception comes back through the catch below.
        Object result = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {

            try {
                // the wrapped bean is obtained via reflection
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapImage)getBeanMethod.invoke(
                        mScriptObject)).selectContextMenuItem(id);
            } catch (Exception e) {
                // A null id is concatenated as the text null, so the message reads
                // selectContextMenuItem("null"). The id itself is still passed to the bean as
                // null.
                return new RuntimeException(
                        "can't call method: selectContextMenuItem(\"" + id + "\");\n" + e.toString());
            }
            return null;
        },
        // no access control context
        null);

        checkToken();

        // errors are returned from the privileged action and rethrown here
        if (result instanceof RuntimeException)
            throw (RuntimeException)result;
    }
}
