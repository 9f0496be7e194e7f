package com.sap.jnet.types;

import com.sap.jnet.JNetException;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * Exception that may occur when dealing with <code>JNetType</code>s.
 * The details of this exception describe the XML element that caused
 * the failure.
 * <br/>
 * A <code>JNetTypeException</code> instance attempts to describe the XML element
 * via a path to the element (<code>&lt;tag&gt;</code> per ancestor) and
 * some text at the failure position.
 */
public class JNetTypeException extends JNetException {
  /**
   * Shown in place of the type name, type name attribute or XML path when the type or element is
   * missing.
   */
  private static final String QMARK = "?";
  private String[] msgs_;

  /**
   * Creates a new exception containing description for
   * type, source and message.
   *
   * @param type the failed type
   * @param elem the XML element that caused failure
   * @param msg description of the problem
   * @param addContentsToPath determines if to add the failing
   *        xml element to the path (otherwise only the path
   *        to the element is inserted for readability
   */
  JNetTypeException(
    JNetType type, UDOMElement elem, String msg, boolean addContentsToPath
  ) {
    super(null, (short) 16);
    // Four slots in the order documented at getMessages().
    msgs_ = new String[4];

    String typename = QMARK;
    String name = QMARK;
    if (type != null) {
      typename = type.getClass().getName();
      name = type.tname;
    }
    msgs_[0] = typename;
    msgs_[1] = name;

    String xmlpath = QMARK; 
    if (elem != null) {
      StringBuffer pathbuf = new StringBuffer();
      UDOMElement[] filepath = elem.getPathToRoot();
      // Walks from the root down toward elem. Index 0 is skipped because the element itself is
      // appended below. For example, the path [polygon, curve, types] gives "<types><curve>"
      // followed by the element.
      for (int i = filepath.length - 1; i > 0; i--) {
        pathbuf.append('<');
        pathbuf.append(filepath[i].getName());
        pathbuf.append('>');
      }
      // With addContentsToPath, the element's toString(false) text replaces its bare tag name.
      if (addContentsToPath)
        pathbuf.append(elem.toString(false));
      else {
        pathbuf.append("<");
        pathbuf.append(elem.getName());
        pathbuf.append(">");
      }
      xmlpath = pathbuf.toString();
    }
    msgs_[2] = xmlpath;

    msgs_[3] = msg;
    setMessage(
       "\n\ttype="  + typename
      +";\n\tname=" + name
      +";\n\tXML="  + xmlpath
      +";\n\tmsg="  + msg
    );
  }

  /**
   * Simplified constructor.
   *
   * @param type the failed type
   * @param elem the XML element that caused failure
   * @param msg description of the problem
   */
  JNetTypeException(
    JNetType type, UDOMElement elem, String msg
  ) {
    this(type, elem, msg, false);
  }


  /**
   * Simple constructor.
   *
   * @param msg additional message
   */
  JNetTypeException(String msg) {
    // msgs_ stays null here, so getMessages() returns null for exceptions built this way.
    super(null, (short) 16);
    setMessage(msg);
  }

  /**
   * Simplified constructor.
   *
   * @param source the failed type, or <code>null</code>
   * @param msg additional message
   */
  JNetTypeException(JNetType source, String msg) {
    // The element comes from source.getSource(). A null source leaves type, name and XML path as
    // QMARK.
    this(source, (null == source ? null : source.getSource()), msg);
  }

  /**
   * Retrieves the messages that have been passed
   * to the exception instance.
   * <br/>
   * <code>msgs_&#91;0&#93;</code><br/>
   * The type's class name
   * <br/>
   * <code>msgs_&#91;1&#93;</code><br/>
   * The type's name attribute
   * <br/>
   * <code>msgs_&#91;2&#93;</code><br/>
   * A kind of description of the XML
   * <br/>
   * <code>msgs_&#91;3&#93;</code><br/>
   * Explaining the failure in detail
   */
  public String[] getMessages() {
    // Returns the internal array itself, which may be null.
    return msgs_;
  }

}
