package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.u.UTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * JNet as a bean: a panel that holds the root window of its own JNet controller. Commands,
 * properties and events pass through the methods that JNetBeanBeanInfo describes.
 */
public class JNetBean extends JPanel {

  /** Receives the JNet events as strings (event id, JNet id, component id, parameter). */
  public interface EventListener extends java.util.EventListener {
    public void eventHappened(String event);
  }

  private JNetControllerImpl jci_;
  private ArrayList listeners_ = new ArrayList();

  /**
   * Passes each JNet event to the bean's listeners as one string, parts joined by commas, with
   * null parts left empty. Example: {"a", null, "c"} becomes "a,,c".
   */
  private final JNetEventListener adapter_ = new JNetEventListener() {
    public void eventHappened(JNetEvent event) {
      String[] sa = jci_.getEventAsStrings(event);
      StringBuffer sb = new StringBuffer();
      for (int i = 0; sa != null && i < sa.length; i++) {
        if (i > 0) sb.append(',');
        if (sa[i] != null) sb.append(sa[i]);
      }
      // A copy of the listener list, so a listener may add or remove listeners while it is called.
      Object[] ls = listeners_.toArray();
      for (int i = 0; i < ls.length; i++) {
        ((EventListener) ls[i]).eventHappened(sb.toString());
      }
    }
  };

  public JNetBean() {
    super(new BorderLayout());
    jci_ = new JNetControllerImpl(1, true);
    // The bean flag is set before init(); moving it after init() would let init() run without it.
    jci_.cfg_.setBean(true);
    jci_.init();
    Component win = jci_.cfg_.getRootWindow();
    // The root window is added only if it has no parent yet, as an AWT component can be in only
    // one container.
    if (win != null && win.getParent() == null) {
      add(win, BorderLayout.CENTER);
    }
  }

  public String processCommand(String id, String command, String param, String data) {
    return jci_.processCommand(id, command, param, data);
  }

  /** as processCommand, with the parameter given as bytes (byte[]) in the named encoding */
  public String processCommandBytes(String id, String command, Object param, String encoding, String data) {
    String sParam = null;
    if (param instanceof byte[]) {
      try {
        // Without an encoding, the bytes are decoded with the platform's default charset.
        sParam = encoding != null ? new String((byte[]) param, encoding) : new String((byte[]) param);
      } catch (UnsupportedEncodingException e) {
        UTrace.dump(e);
        // An unknown encoding runs no command and returns null.
        return null;
      }
    } else if (param != null) {
      // Any other object is passed by its toString().
      sParam = param.toString();
    }
    return processCommand(id, command, sParam, data);
  }

  /** registers the events (comma separated) for the bean's listeners */
  public void registerEvents(String events) {
    jci_.registerEvents("Java", events);
  }

  public void setProperty(String name, String value) {
    jci_.setProperty(name, value);
  }

  public String getProperty(String name) {
    return jci_.cfg_.getProperty(name);
  }

  /** the XML of the model in the window of that id (without an id: of the current model) */
  public String getCurrentXML(String id, String modelId) {
    // The window id takes precedence over the model id.
    JNcAppWindow win = jci_.getAppWinForID(id != null ? id : modelId, true);
    if (win == null) return null;
    try {
      return win.createJNioXMLWriter(null).writeDOMToString(win.toDOMElement());
    } catch (Exception e) {
      jci_.cfg_.handleException(e);
      return null;
    }
  }

  public void addJNetEventListener(EventListener l) {
    // Null and already registered listeners are ignored.
    if (l == null || listeners_.contains(l)) return;
    listeners_.add(l);
    jci_.addJNetEventListener(adapter_);
  }

  public void removeJNetEventListener(EventListener l) {
    listeners_.remove(l);
    // Once the last listener is gone, the adapter is taken off the controller, so events are no
    // longer turned into strings.
    if (listeners_.isEmpty()) jci_.removeJNetEventListener(adapter_);
  }

  public void setLocked(boolean b) {
    jci_.setLocked(b);
  }

  /**
   * Same as setLocked(true); unlockEvents is the same as setLocked(false).
   */
  public void lockEvents() {
    setLocked(true);
  }

  public void unlockEvents() {
    setLocked(false);
  }

  public void destroy() {
    jci_.destroy();
  }

  /**
   * Same as destroy().
   */
  public void free() {
    destroy();
  }
}
