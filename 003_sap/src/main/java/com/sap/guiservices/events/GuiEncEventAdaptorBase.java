package com.sap.guiservices.events;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.AncestorEvent;

/**
 * <p>An Adaptor between an event source and another object registering to <code>GuiEncEvents</code>.
 *
 * <p>Subclasses decide what is recorded by overriding the listener methods:
 * <p><tt>
 * public class SomeComponentEncEventAdaptor extends GuiEncEventAdaptorBase {
 * <code>
 * <br> ...
 * <br> public void actionPerformed(ActionEvent evt) {
 * <br> &nbsp;&nbsp;&nbsp; fire(evt,&quot;actionPerformed&quot;);
 * <br> }
 * <br> ...
 * </code></tt>
 * <p>If you do not want something to be recorded override the event method like so:<p>
 * <p><tt>
 * <code>
 * <br> public void keyPressed(KeyEvent evt) {
 * <br> &nbsp;&nbsp;&nbsp; // do not record
 * <br> }
 * <br> public void keyReleased(KeyEvent evt) {
 * <br> &nbsp;&nbsp;&nbsp; // do not record
 * <br> }
 * <br> public void keyTyped(KeyEvent evt) {
 * <br> &nbsp;&nbsp;&nbsp; fire(evt,&quot;keyTyped&quot;);
 * <br> }
 * <br> ...
 * </code></tt>
 */
public class GuiEncEventAdaptorBase implements
        GuiEncEventAdaptorI,
        java.awt.event.ActionListener,
        java.awt.event.AdjustmentListener,
        java.awt.event.ComponentListener,
        java.awt.event.ContainerListener,
        java.awt.event.FocusListener,
        java.awt.event.ItemListener,
        java.awt.event.KeyListener,
        java.awt.event.MouseListener,
        java.awt.event.MouseMotionListener,
        java.beans.PropertyChangeListener,
        java.awt.event.TextListener,
        java.beans.VetoableChangeListener,
        java.awt.event.WindowListener,
        javax.swing.event.AncestorListener{

    /**
     * Perforce revision id.
     */
    public final static String __PerforceId = "$Id: //bas/BIN/src/java/com/sap/platin/cet/GuiEncEventAdaptorBase.java#2 $";

    protected Object source = null;
    protected Class<?> sourceClass = null;
    protected Class<?>[] eventListeners = null;
    protected Vector<GuiEncEventListener> listeners = null;

    /**
     * Specifies whether this adaptor must implement all event-listeners of the
     * source class. If true, a RuntimeException is thrown when one of them
     * is not implemented or cannot be registered.
     */
    protected boolean mMustImplAll;

    private static final String ADAPTOR_SUFFIX = "EncEventAdaptor";
    protected static String adaptorSuffix = ADAPTOR_SUFFIX;


    /**
     * <p>creates a <b>GuiEncEventAdaptor</b> whose source class name is this class's
     * name without the adaptor suffix. The Adaptor itself must be
     * registered to <code>GuiEncEventListeners</code>.
     *
     * @exception RuntimeException is thrown if the class name does not end with the
     * adaptor suffix, the source class cannot be found or a listener is not implemented.
     */
    public GuiEncEventAdaptorBase() {
        // The adaptor's own class name must end with the suffix. The source class is the same
        // fully qualified name without it, so a.b.FooEncEventAdaptor looks for a.b.Foo.
        String sourceClassName = getClass().getName();
        if (!sourceClassName.endsWith(adaptorSuffix)) {
            throw new RuntimeException("Adaptor class "+sourceClassName+" does not end with "+adaptorSuffix);
        }
        sourceClassName = sourceClassName.substring(0, sourceClassName.length()-adaptorSuffix.length());
        try {
            // The source class is loaded by name. A missing class becomes a RuntimeException, and
            // the adaptor cannot be built.
            sourceClass = Class.forName(sourceClassName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("ClassNotFoundException: "+e);
        }
        // The no-argument constructor always requires every listener interface of the source
        // class.
        mMustImplAll = true;
        buildEventListeners();
    }

    /**
     * <p>creates a <b>GuiEncEventAdaptor</b> with given <code>_sourceClass</code>.
     *
     * @param _sourceClass the class of the event source for this adaptor.
     * @exception RuntimeException is thrown if a listener interface of the source
     * class is not implemented by this adaptor.
     */
    public GuiEncEventAdaptorBase(Class<?> _sourceClass) {
        // No null check is made here. A null class reaches the introspector, whose exception is
        // swallowed in buildEventListeners.
        sourceClass = _sourceClass;
        mMustImplAll = true;
        buildEventListeners();
    }

    /**
     * Like {@link #GuiEncEventAdaptorBase(Class)}.
     *
     * @param _sourceClass -the class of the eventsource for this event-adaptor.
     * @param mustImplAll -specifies whether this adaptor must implement all
     *                     event-listeners of the source class.
     * @exception RuntimeException - is thrown with detailed information describing
     * the cause of this exception.
     */
    public GuiEncEventAdaptorBase(Class<?> _sourceClass, boolean mustImplAll) {
        sourceClass = _sourceClass;
        mMustImplAll = mustImplAll;
        buildEventListeners();
    }

    private void buildEventListeners() {
        BeanInfo aBeanInfo = null;
        // The listener vector is created once. Later calls keep any GuiEncEventListener
        // registered before.
        if (listeners == null) {
            listeners = new Vector<GuiEncEventListener>(0, 1);
        }
        try {
             // Introspection failures are swallowed. eventListeners and listenerIDs then keep
             // whatever they held before, and no listener check is made.
             aBeanInfo = Introspector.getBeanInfo(sourceClass);
        } catch (Exception e) {}
        if (aBeanInfo != null) {
            EventSetDescriptor[] esd = aBeanInfo.getEventSetDescriptors();
            // One entry per event set of sourceClass, in descriptor order. addAdaptorToSource and
            // removeAdaptorFromSource index the source's descriptors with the same i, so the two
            // arrays must line up.
            eventListeners = new Class[esd.length];
            for (int i = 0; i < eventListeners.length; i ++) {
                eventListeners[i] = esd[i].getListenerType();
                // tell the user if we have a 'hole' in our implementation
                if (mMustImplAll) {
                    // With mMustImplAll the first listener interface this class does not implement
                    // aborts construction.
                    if (! eventListeners[i].isAssignableFrom(getClass())) {
                        throw new RuntimeException("Listener interface not implemented: "+eventListeners[i].getName());
                    }
                }
            }
            // build the listenerIDs Hashtable
            listenerIDs = new Hashtable<String, Integer>();
            // The id table is filled only after every listener type has passed the check, so a
            // throw above leaves it unset.
            createListenerIDs();
        }
    }

    /**
     * <p>Answer true if our implementation implements listener <code>listener</code>
     * @param listener a listener of ours!
     * @return <code>true</code> if so , <code>false</code> else.
     */
    public boolean isListenerImplemented(Class<GuiEncEventListener> listener) {
        // True when this adaptor's runtime class, including subclasses, implements the given
        // interface.
        return listener.isAssignableFrom(getClass());
    }
    /**
     * <p>Set the suffix to be used for Adaptor classes. If you do not like the
     * "EncEventAdaptor" you may set this speaking suffix to whatever you like.
     * @param suffix Specifies the suffix.
     */
    public static void setAdaptorSuffix(String suffix) {
        // This changes a shared static value for every adaptor created afterwards. The endsWith
        // check in the no-argument constructor uses this value too.
        adaptorSuffix = suffix;
    }

    /**
     * <p>Answer the Adaptor suffix.
     * @return Specifies the suffix.
     */
    public static String getAdaptorSuffix() {
        return adaptorSuffix;
    }

    /**
     * <p>Set the event source for which this adaptor will be used.
     */
    public void setEventSource(Object _source) {
        // The finally block runs on every path, including the two throws, so registration with
        // whatever source is current is attempted even after a failed switch.
        try {
            Object oldSource = source;
            if (source != null) {
                // an old source is registered. Remove this adaptor.
                removeAdaptorFromSource();
            }
            // The check runs on the new source's runtime class against sourceClass. If it throws,
            // the old source has already been unregistered and is still held in source.
            if (!_source.getClass().isAssignableFrom(sourceClass)) {
                // tell the user that we have to do with a new source but not the right one
                throw new RuntimeException(_source+" is not a superclass of "+sourceClass);
            }
            try {
                source = _source;
                // buildEventListeners keeps the existing listener vector, so the isEmpty test in
                // the finally block sees the listeners registered before this call.
                buildEventListeners();
            } catch (Exception e) {
                // roll-back
                source = oldSource;
                throw new RuntimeException(e.toString());
            }
        } finally {
            // in every case try to add this Adaptor to new source
            if (!listeners.isEmpty()) {
                addAdaptorToSource();
            }
        }
    }

    /**
     * Answer an id for this listener-method. The id can be used to distinguish methods
     * from different listeners. The default implementation only knows the methods of
     * the listeners implemented by this class.
     * @param lm The method that triggers the current event.
     * @return An id for the calling methods listener, or -1 if unknown.
     */
    public int getListenerMethodID(Method lm) {
        if (lm == null) {
            return -1;
        }
        // Ids are keyed by method name only, so a same-named method of any listener maps to the
        // same id.
        Integer id = listenerIDs.get(lm.getName());
        if ( id == null ) {
            // -1 means unknown. No entry in the table uses -1.
            return -1;
        }
        return id.intValue();
    }

    /**
     * The base class never supplies a trigger type. Subclasses override this to supply one.
     */
    public int getPersonasTriggerType(Method lm) {
        return -1;
    }

    /**
     * <p>register a <code>GuiEncEventListener</code> with this
     * <code>GuiEncEventAdaptor</code>. A listener that is already registered
     * is not added again.
     */
    public void addGuiEncEventListener (GuiEncEventListener el) throws Exception {
        synchronized (listeners) {
            // The adaptor attaches itself to the source on the first listener, before that
            // listener is stored. If attaching throws, the listener is not added.
            if (listeners.isEmpty()) {
                addAdaptorToSource();
            }
            // Duplicates are checked with equals via contains, so an equal listener is kept only
            // once.
            if (! listeners.contains(el)) {
                listeners.addElement(el);
            }
        }
    }

    /**
     * <p>Remove a <code>GuiEncEventListener</code> from this <code>GuiEncEventAdaptor</code>.
     * When no listener remains, the adaptor is removed from the source.
     */
    public void removeGuiEncEventListener(GuiEncEventListener el) throws Exception {
        synchronized (listeners) {
            if (listeners.contains(el)) {
                listeners.removeElement(el);
            }
            // Checked on every call, so removing an unknown listener while none are registered
            // still unregisters from the source.
            if (listeners.isEmpty()) {
                removeAdaptorFromSource();
            }
        }
    }

    protected void addAdaptorToSource() {
        Class<?> ourClass = getClass();
        EventSetDescriptor[] esd = null;
        try {
            esd = Introspector.getBeanInfo(source.getClass()).getEventSetDescriptors();
        } catch (Exception e) { /* event source does not implement Java Beans conventions */}
        if (esd != null) {
            Object[] args = new Object[1];
            args[0] = this;
            // esd comes from the source object's runtime class while eventListeners comes from
            // sourceClass. Both are walked by the same index.
            for (int i = 0; i < eventListeners.length; i ++) {
                if (eventListeners[i].isAssignableFrom(ourClass)) {
                    // register this adaptor at the source's event set
                    try {
                        // Registration calls the source's add method for the event set with this
                        // adaptor as the only argument.
                        esd[i].getAddListenerMethod().invoke(source, args);
                    } catch (Exception e) {
                        // Without mMustImplAll, a failed registration is skipped silently and the
                        // loop goes on with the next event set.
                        if (mMustImplAll) {
                            throw new RuntimeException("Could not register to listener "+eventListeners[i].getName());
                        }
                    }
                } else {
                    if (mMustImplAll) {
                        throw new RuntimeException(eventListeners[i].getName()+" is not implemented by "+getClass().getName());
                    }
                }
            }
        }
    }

    protected void removeAdaptorFromSource() {
        Class<?> ourClass = getClass();
        EventSetDescriptor[] esd = null;
        try {
            // Like registration, this needs a non-null source. The introspection call is inside
            // the try, so a null source leaves esd null and nothing is removed.
            esd = Introspector.getBeanInfo(source.getClass()).getEventSetDescriptors();
        } catch (Exception e) { /* event source does not implement Java Beans conventions */}
        if (esd != null) {
            Object[] args = new Object[1];
            args[0] = this;
            for (int i = 0; i < eventListeners.length; i ++) {
                if (eventListeners[i].isAssignableFrom(ourClass)) {
                    // unregister this adaptor from the source's event set
                    try {
                        // Unregistration failures are always ignored, whatever mMustImplAll says.
                        esd[i].getRemoveListenerMethod().invoke(source, args);
                    } catch (Exception e) {
                        // just be quiet
                    }
                }
            }
        }
    }

    /**
     * The placeholder entry is used only because the caller gave no script information.
     */
    protected void fire (EventObject e, Method lm, Object[] args) {
        // Placeholder script entry, no script information available.
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR: no scripting available");

        // create the event
        GuiEncEvent ee = createGuiEncEvent(e, lm, args, entry);

        // and fire the poor thing
        fire(ee, lm);
    }

    /**
     * Fire given EventObject to all registered GuiEncEventListeners
     * @param e The original EventObject which occurred in the target.
     * @param lm The listener method that catched the event.
     * @param args The arguments passed to the listener method.
     * @param scriptEntry A scriptEntry containing information about a call resulting from the current event.
     */
    protected void fire (EventObject e, Method lm, Object[] args, GuiScriptEntryI scriptEntry) {
        // create the event
        GuiEncEvent ee = createGuiEncEvent(e, lm, args, scriptEntry);

        // and fire the poor thing
        fire(ee, lm);
    }

    /**
     * Fire given EventObject to all registered GuiEncEventListeners
     * @param e The original EventObject which occurred in the target.
     * @param lm The listener method that catched the event.
     * @param args The arguments passed to the listener method.
     * @param scriptCalls A Vector with script information generated from the current e.
     */
    protected void fire (EventObject e, Method lm, Object[] args, Vector<GuiScriptEntryI> scriptCalls) {

        // create the event
        GuiEncEvent ee = createGuiEncEvent(e, lm, args, scriptCalls);

        // and fire the poor thing
        fire(ee, lm);
    }

    /**
     * Fire given GuiEncEvent to all registered GuiEncEventListeners
     * @param ee the GuiEncEvent to be fired to all registered GuiEncEventListeners
     * @param lm The listener method that catched the event.
     */
    protected void fire (GuiEncEvent ee, Method lm) {
        // notify a copy of the listeners outside the lock
        Vector<GuiEncEventListener> copy = null;
        GuiEncEventListener eel = null;
        // Only the clone happens under the lock. Listeners are called outside it, so a listener
        // may add or remove listeners during delivery without disturbing this loop. Such changes
        // take effect from the next fire.
        synchronized (listeners) {
            copy = (Vector<GuiEncEventListener>)listeners.clone();
        }
        // and fire the poor thing
        for (int i = 0;  i < copy.size(); i++) {
            eel = copy.elementAt(i);
            try {
                // Only GuiEncEventException is handled per listener. Any other exception
                // propagates out of fire and the remaining listeners in the copy are not notified.
                eel.encapsulatedEvent(ee);
            } catch (GuiEncEventException eee) {
                try {
                    // handleEncapsulatedEventException always throws. The catch below discards
                    // that throw, so nothing reaches the caller of fire. A null lm also ends up
                    // there as a NullPointerException.
                    handleEncapsulatedEventException(eee, eel, lm);
                } catch (Exception ex) {
                    // cannot handle exception - be quiet
                }
            }
        }
    }

    /**
     * Create a new <code>GuiEncEvent</code> instance based on the given EventObject.
     * @param e The original EventObject which occurred in the target.
     * @param methodName The name of the listener method that catched the event.
     * @return The new <code>GuiEncEvent</code> instance.
     */
    protected GuiEncEvent createGuiEncEvent(EventObject e, String methodName) {

        // Placeholder script entry, no script information available.
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR: no scripting available");

        return createGuiEncEvent(e, methodName, entry);
    }

    /**
     * Create a new <code>GuiEncEvent</code> instance based on the given EventObject.
     * @param e The original EventObject which occurred in the target.
     * @param methodName The name of the listener method that catched the event.
     * @param scriptEntry The script information resulting from the current event.
     * @return The new <code>GuiEncEvent</code> instance.
     */
    protected GuiEncEvent createGuiEncEvent(EventObject e, String methodName, GuiScriptEntryI scriptEntry) {

        // prepare the scriptCalls as a vector
        Vector<GuiScriptEntryI> scriptCalls = new Vector<GuiScriptEntryI>();
        // The single entry is wrapped in a one-element vector, so every path reaches the
        // vector-based overload.
        scriptCalls.addElement(scriptEntry);

        // A null lm here yields the generic property arguments and an id of -1 in the created
        // event.
        Method lm = getListenerMethod(methodName, e.getClass());

        return createGuiEncEvent(e,
                                 lm,
                                 getEventArgs(lm, e),
                                 scriptCalls);
    }

    /**
     * Create a new <code>GuiEncEvent</code> instance based on the given EventObject.
     * @param e The original EventObject which occurred in the target.
     * @param methodName The name of the listener method that catched the event.
     * @param args The arguments of the method call
     * @param scriptCalls The script lines resulting from the current EventObject
     * @return The new <code>GuiEncEvent</code> instance.
     */
    public GuiEncEvent createGuiEncEvent(EventObject e, String methodName, Object[] args, Vector<GuiScriptEntryI> scriptCalls) {

        Method lm = getListenerMethod(methodName, e.getClass());

        return createGuiEncEvent(e,
                                 lm,
                                 args,
                                 scriptCalls);
    }

    /**
     * Create a new <code>GuiEncEvent</code> instance based on the given EventObject.
     * @param e The original EventObject which occurred in the target.
     * @param lm The method that responded to the event
     * @param args The arguments of the method call
     * @param scriptEntry The script information resulting from the current event.
     * @return The new <code>GuiEncEvent</code> instance.
     */
    protected GuiEncEvent createGuiEncEvent(EventObject e, Method lm, Object[] args, GuiScriptEntryI scriptEntry) {

        // prepare the scriptCalls as a vector
        Vector<GuiScriptEntryI> scriptCalls = new Vector<GuiScriptEntryI>();
        scriptCalls.addElement(scriptEntry);

        return createGuiEncEvent(e, lm, args, scriptCalls);
    }


    /**
     * Create a new <code>GuiEncEvent</code> instance based on the given EventObject.
     * @param e The original EventObject which occurred in the target.
     * @param lm The method that responded to the event
     * @param args The arguments of the method call
     * @param scriptCalls The script lines resulting from the current EventObject
     * @return The new <code>GuiEncEvent</code> instance.
     */
    public GuiEncEvent createGuiEncEvent(EventObject e, Method lm, Object[] args, Vector<GuiScriptEntryI> scriptCalls) {
        // The event's source is taken from the EventObject, not from this adaptor's source field.
        GuiEncEvent ee = null;

        // create the event
        ee = new GuiEncEvent(e.getSource(),
                             e,
                             lm,
                             args,
                             getListenerMethodID(lm), // listenerMethodID
                             getPersonasTriggerType(lm), // personasTriggerType
                             scriptCalls);
        return ee;
    }

    /**
     * Fire given EventObject to all registered GuiEncEventListeners
     * @param e The original EventObject which occurred in the target.
     * @param methodName The method that catched the event.
     */
    protected void fire (EventObject e, String methodName) {

        // Placeholder script entry, no script information available.
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR: no scripting available");

        // Prepare the scriptCalls as a vector
        Vector<GuiScriptEntryI> scriptCalls = new Vector<GuiScriptEntryI>();
        scriptCalls.addElement(entry);

        // Every name-based fire path ends in the Method-based fire via a one-element or
        // caller-supplied script vector.
        fire (e, methodName, scriptCalls);
    }

    /**
     * Fire given EventObject to all registered GuiEncEventListeners
     * @param e The original EventObject which occurred in the target.
     * @param methodName The method that catched the event.
     * @param scriptEntry A scriptEntry containing information about a call resulting from the current event.
     */
    protected void fire (EventObject e, String methodName, GuiScriptEntryI scriptEntry) {

        // Prepare the scriptCalls as a vector
        Vector<GuiScriptEntryI> scriptCalls = new Vector<GuiScriptEntryI>();
        scriptCalls.addElement(scriptEntry);

        fire (e, methodName, scriptCalls);
    }

    /**
     * Fire given EventObject to all registered GuiEncEventListeners
     * @param e The original EventObject which occurred in the target.
     * @param methodName -The method that catched the event.
     * @param scriptList A Vector containing the information about scripting resulting from the current event.
     */
    protected void fire (EventObject e, String methodName, Vector<GuiScriptEntryI> scriptList) {

        // find the method, then fire.
        Method lm = getListenerMethod(methodName, e.getClass());
        // Method lookup and argument decoding happen here once per event, before any listener is
        // notified.
        fire (e, lm, getEventArgs(lm, e), scriptList);
    }

    private Method getListenerMethod(String name, Class<?> evtObjClass)  {
        try {

            Class[] args = new Class[1];
            args[0] = evtObjClass;
            // getMethod needs an exact parameter type match on a public method. For an event whose
            // runtime class is a subclass of the declared parameter type, nothing is found and
            // null is returned. Callers then fall back to crackEvent and an id of -1.
            return getClass().getMethod(name, args);
        } catch (Exception e) {}
        return null;
    }

    /**
     * <p>Handle the encapsulated event exception <code>ex</code></p>
     * <p>If the listener method declares the exception, the original exception is
     * rethrown, otherwise a <code>RuntimeException</code> is thrown.
     *
     * @param ex The exception to be handled.
     * @param eel The EventListener raising the EncapsulatedEventException.
     * @param lm The listenerMethod that catched the event.
     * @exception Exception always; the original exception or a RuntimeException.
     */
    protected final void handleEncapsulatedEventException(GuiEncEventException ex, GuiEncEventListener eel, Method lm) throws Exception {

        // check whether it's thrown by our listener method
        Class<?> ec = ex.getExceptionClass();
        // The exception is passed on unchanged only if its class is a subtype of one the listener
        // method declares. Otherwise it is wrapped in a RuntimeException.
        Class<?>[] ext = lm.getExceptionTypes();
        for (int i = 0; i < ext.length; i ++) {
            // For example, if the listener method declares IOException and the listener raised
            // FileNotFoundException, the latter is rethrown as is.
            if (ext[i].isAssignableFrom(ec)) {
                // declared by the listener method, pass it on
                throw ex.getException();
            }
        }
        // the user did not prepare it... bad for you.
        throw new RuntimeException("Event Source ["+source
                                   +"] is not prepared to catch ["+ex.getException()
                                   +"] from listener ["+eel);
    }

    private Object[] crackEvent(EventObject e) {
        Object[] result = null;
        try {
            // Entry 0 is always the event itself. Entries 1..n follow the order of the bean
            // introspector's property descriptors, so positions depend on that order and not on
            // declaration order.
            BeanInfo info = Introspector.getBeanInfo(e.getClass());
            PropertyDescriptor[] props = info.getPropertyDescriptors();

            // now get the info by reflection

            // Compose the args array
            result = new Object[props.length + 1];
            // event itself
            result[0] = e;
            // one arg per property
            for (int i = 0; i < props.length; i ++) {
                Method readMethod = props[i].getReadMethod();
                if (readMethod != null) {
                    try {
                        // A property whose getter throws, or that has no getter, leaves null at
                        // its position. The array length stays props.length + 1.
                        result[i + 1] = readMethod.invoke(e);
                    } catch (Exception x) {
                        // write null there ...
                        result[i + 1] = null;
                    }
                } else {
                    // bye bye, will be null too
                    result[i + 1] = null;
                }
            }
        } catch (Exception x) {
            // all else failed, return the event itself
            result = new Object[1];
            // When introspection itself fails, the result is a one-element array holding only the
            // event.
            result[0] = e;
        }
        return result;
    }

    /**
     * <p>Tries to crack the goodies of an Event and return the appropriate values
     * as an Object-array.
     * <br>
     * <br>For events other than mouse and key events, or if the listener method is
     * <code>null</code>, the event itself followed by its bean property values is returned.
     * @param listenerMethod
     * @param eventObject
     * @return Object[] containing the goodies:
     * <br><b><code>KeyEvent.keyPressed / keyReleased</code></b>
     * <br><li>Object[0] is <code>new Integer(keyCode)</code></li>
     * <li>Object[1] is <code>new Integer(shiftState)</code></li>
     * <br><b><code>KeyEvent.keyTyped</code></b>
     * <br><li>Object[0] is <code>new Integer(keyChar)</code></li>
     * <br><b><code>MouseEvent</code></b>
     * <li>Object[0] is the <code>new Integer(button)</code></li>
     * <li>Object[1] is the <code>new Integer(shiftState)</code></li>
     * <li>Object[2] is the <code>new Integer(x)</code> of the mouse position.</li>
     * <li>Object[3] is the <code>new Integer(y)</code> of the mouse position.</li>
     */
    protected Object[] getEventArgs(Method listenerMethod, EventObject eventObject) {

        // no listener method: fall back to the event's properties
        if (listenerMethod == null) {
            // With no listener method, mouse and key events are not specially decoded. They get
            // the generic property array like any other event.
            return crackEvent(eventObject);
        }

        try {
            Object[] result = null;
            if (eventObject instanceof MouseEvent) {
                // provide Button1..3 in first Integer, Shift/Ctrl/Alt in second Integer
                MouseEvent me = (MouseEvent) eventObject;
                // getModifiers holds the old-style masks, which is what the BUTTONn_MASK and
                // SHIFT/CTRL/ALT_MASK tests below expect.
                int modifiers = me.getModifiers();
                int buttonNo = 0;
                int shiftState = 0;
                // Button code: button 1 adds 1, button 3 adds 2, button 2 adds 4. Left plus right
                // pressed gives 1 + 2 = 3.
                if (( modifiers & MouseEvent.BUTTON1_MASK) != 0) {
                  buttonNo++;
                }
                if (( modifiers & MouseEvent.BUTTON2_MASK) != 0) {
                  buttonNo += 4;
                }
                if (( modifiers & MouseEvent.BUTTON3_MASK) != 0) {
                  buttonNo += 2;
                }
                // Shift state: Shift adds 1, Ctrl adds 2, Alt adds 4. Ctrl+Alt gives 2 + 4 = 6,
                // and no modifier gives 0. The key branch below uses the same encoding.
                if (( modifiers & java.awt.event.InputEvent.SHIFT_MASK) != 0) {
                  shiftState++;
                }
                if (( modifiers & java.awt.event.InputEvent.CTRL_MASK) != 0) {
                  shiftState += 2;
                }
                if (( modifiers & java.awt.event.InputEvent.ALT_MASK) != 0) {
                  shiftState += 4;
                }
                // Mouse events always yield exactly four entries: button code, shift state, x, y.
                result = new Object [4] ;
                result[0] = new Integer(buttonNo);
                result[1] = new Integer(shiftState);
                result[2] = new Integer(me.getX());
                result[3] = new Integer(me.getY());
            } else if (eventObject instanceof KeyEvent) {
                // provide keyCode in first Integer, Shift/Ctrl/Alt in second Integer
                KeyEvent ke = (KeyEvent) eventObject;

                // keyTyped is recognised by the listener method's name, not by the event id. A
                // subclass method with another name that receives a KeyEvent gets keyCode and
                // shift state instead.
                if (listenerMethod.getName().equals("keyTyped")) {
                    // only the typed character is of interest
                    result = new Object[1];
                    // The char is widened to its numeric value, so the entry is an Integer, not a
                    // Character.
                    result[0] = new Integer(ke.getKeyChar());
                } else {
                    // key code and shift state
                    int modifiers = ke.getModifiers();
                    int shiftState = 0;
                    if (( modifiers & java.awt.event.InputEvent.SHIFT_MASK) != 0) {
                      shiftState++;
                    }
                    if (( modifiers & java.awt.event.InputEvent.CTRL_MASK) != 0) {
                      shiftState += 2;
                    }
                    if (( modifiers & java.awt.event.InputEvent.ALT_MASK) != 0) {
                      shiftState += 4;
                    }
                    result = new Object[2];
                    result[0] = new Integer(ke.getKeyCode());
                    result[1] = new Integer(shiftState);
                }
            }
            // other events - store each property
            else {
                result = crackEvent(eventObject);
            }
            return result;
        } catch (Exception e) {
            // Any failure while decoding mouse or key data also falls back to the generic property
            // array.
            return crackEvent(eventObject);
        }
    }

    private Hashtable<String, Integer> listenerIDs;
    /**
     * Ids are negative and unique per method name. ancestorAdded, ancestorRemoved and
     * ancestorMoved have no entry and map to -1.
     */
    private void createListenerIDs() {
        // ids per listener method name
        listenerIDs.put("actionPerformed", new Integer(-1010));
        listenerIDs.put("adjustmentValueChanged", new Integer(-1020));
        listenerIDs.put("componentHidden", new Integer(-1030));
        listenerIDs.put("componentMoved", new Integer(-1031));
        listenerIDs.put("componentResized", new Integer(-1032));
        listenerIDs.put("componentShown", new Integer(-1033));
        listenerIDs.put("componentAdded", new Integer(-1040));
        listenerIDs.put("componentRemoved", new Integer(-1041));
        listenerIDs.put("windowActivated", new Integer(-1050));
        listenerIDs.put("windowClosed", new Integer(-1051));
        listenerIDs.put("windowClosing", new Integer(-1052));
        listenerIDs.put("windowDeactivated", new Integer(-1053));
        listenerIDs.put("windowDeiconified", new Integer(-1054));
        listenerIDs.put("windowIconified", new Integer(-1055));
        listenerIDs.put("windowOpened", new Integer(-1056));
        listenerIDs.put("focusGained", new Integer(-1060));
        listenerIDs.put("focusLost", new Integer(-1061));
        listenerIDs.put("itemStateChanged", new Integer(-1070));
        listenerIDs.put("keyPressed", new Integer(-602));
        listenerIDs.put("keyReleased", new Integer(-604));
        listenerIDs.put("keyTyped", new Integer(-603));
        listenerIDs.put("mouseClicked", new Integer(-600));
        listenerIDs.put("mouseEntered", new Integer(-1000));
        listenerIDs.put("mouseExited", new Integer(-1001));
        listenerIDs.put("mousePressed", new Integer(-605));
        listenerIDs.put("mouseReleased", new Integer(-607));
        listenerIDs.put("mouseDragged", new Integer(-1002));
        listenerIDs.put("mouseMoved", new Integer(-606));
        listenerIDs.put("propertyChange", new Integer(-1080));
        listenerIDs.put("vetoableChange", new Integer(-1090));
        listenerIDs.put("textValueChanged", new Integer(-1100));
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Each default handler records the event with a placeholder script entry. Subclasses
        // override these to supply real script information or to suppress recording.
        Method lm = getListenerMethod("actionPerformed", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.actionPerformed() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
        Method lm = getListenerMethod("adjustmentValueChanged", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.adjustmentValueChanged() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void componentHidden(java.awt.event.ComponentEvent e) {
        Method lm = getListenerMethod("componentHidden", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.componentHidden() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void componentMoved(java.awt.event.ComponentEvent e) {
        Method lm = getListenerMethod("componentMoved", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.componentMoved() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void componentResized(java.awt.event.ComponentEvent e) {
        Method lm = getListenerMethod("componentResized", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.fire() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void componentShown(java.awt.event.ComponentEvent e) {
        Method lm = getListenerMethod("componentShown", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.componentResized() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void componentAdded(java.awt.event.ContainerEvent e) {
        Method lm = getListenerMethod("componentAdded", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.componentAdded() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void componentRemoved(java.awt.event.ContainerEvent e) {
        Method lm = getListenerMethod("componentRemoved", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.componentRemoved() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void focusGained(java.awt.event.FocusEvent e) {
        Method lm = getListenerMethod("focusGained", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.focusGained() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void focusLost(java.awt.event.FocusEvent e) {
        Method lm = getListenerMethod("focusLost", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.focusLost() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void itemStateChanged(java.awt.event.ItemEvent e) {
        Method lm = getListenerMethod("itemStateChanged", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.itemStateChanged() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void keyPressed(java.awt.event.KeyEvent e) {
        Method lm = getListenerMethod("keyPressed", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.keyPressed() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void keyReleased(java.awt.event.KeyEvent e) {
        Method lm = getListenerMethod("keyReleased", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.keyReleased() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void keyTyped(java.awt.event.KeyEvent e) {
        Method lm = getListenerMethod("keyTyped", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.keyTyped() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mouseClicked(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mouseClicked", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mouseClicked() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mouseEntered(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mouseEntered", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mouseEntered() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mouseExited(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mouseExited", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mouseExited() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mousePressed(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mousePressed", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mousePressed() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mouseReleased(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mouseReleased", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mouseReleased() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mouseDragged(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mouseDragged", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mouseDragged() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void mouseMoved(java.awt.event.MouseEvent e) {
        Method lm = getListenerMethod("mouseMoved", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.mouseMoved() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void propertyChange(java.beans.PropertyChangeEvent e) {
        Method lm = getListenerMethod("propertyChange", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.propertyChange() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void textValueChanged(java.awt.event.TextEvent e) {
        Method lm = getListenerMethod("textValueChanged", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.textValueChanged() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void vetoableChange(java.beans.PropertyChangeEvent e) {
        Method lm = getListenerMethod("vetoableChange", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.vetoableChange() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowActivated(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowActivated", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowActivated() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowClosed(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowClosed", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowClosed() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowClosing(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowClosing", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowClosing() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowDeactivated(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowDeactivated", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowDeactivated() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowDeiconified(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowDeiconified", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowDeiconified() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowIconified(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowIconified", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowIconified() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    public void windowOpened(java.awt.event.WindowEvent e) {
        Method lm = getListenerMethod("windowOpened", e.getClass());
        GuiScriptEntry entry = new GuiScriptEntry(0, "*** ERROR GuiEncEventAdaptorBase.windowOpened() no valid script information.");
        fire (e, lm, getEventArgs(lm, e), entry);
    }
    /**
     * Ancestor events are accepted but never recorded, so registering for them only satisfies the
     * listener check.
     */
    public void ancestorAdded(AncestorEvent e){
    }
    public void ancestorRemoved(AncestorEvent e){
    }
    public void ancestorMoved(AncestorEvent e){
    }
}
