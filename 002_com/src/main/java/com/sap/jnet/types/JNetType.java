package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConfiguration;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMAttribute;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Abstract base class of all JNet types. This class handles named types and serialization.
 */
public abstract class JNetType implements Cloneable {

  /** Reserved type name */
  public static final String NIL = "NIL";

  /**
   * This is the name of the type. It is filled from the XML type repository.
   */
  public String tname;

  /** Flag for strict XML -> type resolution */
  public static boolean TYPE_FROM_DOM_STRICT = false;

  /**
   * Inheritance information: the repository type this type inherits from.
   */
  private JNetType baseType_ = null;

  /** This is the XML type description serving as source for the type instance. */
  private UDOMElement domElement_ = null;

  /**
   * Properties "immediately" attached to the type XML as child element texts and provided for the
   * application.
   */
  private Properties immediateProperties_ = null;

  /**
   * Extension field for additional objects of this type.
   */
  protected Object extension_ = null;

  public boolean t = false;

  /** Registered JNetType extending classes */
  private static Hashtable htClassesExtra_ = new Hashtable();

  /**
   * Map from type names to <code>Vector</code> of XML childnode names for generic properties:
   * <code>htPropertyNames_&lt;typeName &lt;Vector &lt;childNodeName&gt;&gt;&gt;</code>
   */
  private static Hashtable htPropertyNames_ = new Hashtable();

  /** Type repository */
  static Hashtable htClasses_;

  /** Configuration */
  private static JNetConfiguration cfg_ = null;

  ////////////// methods to be overwritten by derived classes \\\\\\\\\\\\\

  /**
   * Set default values. Must be overwritten by derived class to initialize objects for properties
   * stored in <code>properties</code> map.
   * 
   * @param props typically the property map.
   */
  public void setDefaultValues(Object[] props) {}

  /**
   * Serialize this object to XML DOM element. Must be overwritten by derived class to serialize
   * <code>properties</code> map.
   * 
   * @return de: the serialized properties of this type as XML
   * @param parent: the parent node for the DOM element, can be null
   * @param tname: the type name
   * @param baseType: the base type of this type
   * @param force: <code>true</code> means force serialization of all non-default properties, even
   *        if already defined in base type
   */
  public UDOMElement toDOMElement(UDOMElement parent, String tname, JNetType baseType,
      boolean force) {
    // check for no difference to base type
    // only in case of non-forced export
    if (!force && U.equals(this, baseType))
      return null;
    return createDOMElement(parent, tname);
  }

  /**
   * This must be overwritten <em>after</em> a call to <code>super.fromDom(...)</code> to read in
   * the extensions specific properties.
   */
  void fromDOMElement(UDOMElement de) {

    // The source element is kept before the name check, so isElementSpecified and
    // isAttributeSpecified also work for anonymous types.
    domElement_ = de;
    // assign properties stored as immediate child texts
    if (!U.isString(tname)) // anonymous types may not have this property
      return;
    // Property names are looked up by type name. Only names registered through
    // registerPropertyName are read.
    Vector vProp = (Vector) htPropertyNames_.get(tname);
    if (vProp == null)
      return;
    if (immediateProperties_ == null)
      immediateProperties_ = new Properties();
    String[] propNames = (String[]) vProp.toArray(new String[vProp.size()]);
    for (int i = 0; i < propNames.length; i++) {
      UDOMElement propXML = de.getChild(propNames[i]); // may return null
      // Properties absent from this element keep any value already present, e.g. one inherited
      // through a clone.
      if (propXML != null)
        immediateProperties_.setProperty(propNames[i], propXML.getText());
    }

  }

  /////////////// implementation \\\\\\\\\\\\

  /**
   * Hook method for static initialization.
   */
  void initType() {}

  /**
   * To be called from extending applications to register new types
   */
  public static void registerClass(String type, JNetType o) {
    htClassesExtra_.put(type, o);
  }

  /**
   * Auxiliary method for static init: Check the Classes enum, create an initializes member.
   */
  private static JNetType typeForClass(String type) {

    // first look for registered extension
    JNetType ext = (JNetType) htClassesExtra_.get(type);
    // A registered extension is returned as the registered object itself, not a fresh instance as
    // for the built-in classes. Callers that change it change the shared registration.
    if (ext != null)
      return ext;

    // eval. type
    JNetType res = null;
    // Locale.ENGLISH keeps the upper-casing independent of the default locale. An unknown name
    // throws instead of returning null, so callers need not check for null.
    switch (U.indexOf(Classes.names, type.toUpperCase(Locale.ENGLISH))) {
      case Classes.MACRO:
        res = new JNetTypeMacro();
        break;
      case Classes.COLOR:
        res = new JNetTypeColor();
        break;
      case Classes.FONT:
        res = new JNetTypeFont();
        break;
      case Classes.BORDER:
        res = new JNetTypeBorder();
        break;
      case Classes.CURVE:
        res = new JNetTypeCurve();
        break;
      case Classes.SHAPE:
        res = new JNetTypeShape();
        break;
      case Classes.EDITPROPS:
        res = new JNetTypeEditprops();
        break;
      case Classes.STATE:
        res = new JNetTypeState();
        break;
      case Classes.LABEL:
        res = new JNetTypeLabel();
        break;
      case Classes.LAYOUT:
        res = new JNetTypeLayout();
        break;
      case Classes.SCALE:
        res = new JNetTypeScale();
        break;
      case Classes.TIMESCALE:
        res = new JNetTypeTimeScale();
        break;
      case Classes.TABLE:
        res = new JNetTypeTable();
        break;
      case Classes.NODE:
        res = new JNetTypeNode();
        break;
      case Classes.EDGE:
        res = new JNetTypeEdge();
        break;
      case Classes.GRAPH:
        res = new JNetTypeGraph();
        break;
      default:
        throw new IllegalArgumentException("JNetType.typeForClass: Unknown type class: " + type);
    } // switch
    return res;

  }

  /**
   * Initialize class
   */
  static void reset() {
    // Replaces the whole repository. Every type built earlier by classFromDOMElement or putType is
    // dropped.
    htClasses_ = new Hashtable();
    // create types for classes
    for (int i = 0; i < Classes.names.length; i++) {
      // The instances created here are used only to run the initType hook. Each is kept only if
      // its hook stores it somewhere.
      typeForClass(Classes.names[i]).initType();
    }
  }

  /**
   * Auxiliary method to derive the <code>tname</code> of the type from the class name (name of
   * derived class without type prefix).
   * 
   * @return the type name of this object
   */
  protected String getClassName() {
    String cn = this.getClass().getName();
    // prefix of name space is without package name, since derived classes reside in this package
    int iPfx = cn.lastIndexOf("JNetType") + 8; // JNetType = 8 chars
    return cn.substring(iPfx);
  }

  /**
   * Calculates the tag name for serialization.
   * <p>
   * Calls getClassName() and returns the type name in lowercase.
   * 
   * @return the XML tagName of this object
   */
  protected String getTagName() {
    return getClassName().toLowerCase(Locale.ENGLISH);
  }

  /**
   * Calculates the containment key name.
   * <p>
   * Calls getClassName() and returns the type name in uppercase.
   * 
   * @return the containment key name of this object
   */
  protected String getKeyName() {
    return getClassName().toUpperCase(Locale.ENGLISH);
  }

  ////////////// accessing and query methods \\\\\\\\\\\\\\\\\\\\\\\\\\

  /**
   * Get the DOM element used to create instance. To be used by extending types in
   * <code>setDefaultVlues(Object[])</code>
   */
  public UDOMElement getSource() {
    return domElement_;
  }

  /**
   * To be called in <code>setDefaultVlues(Object[])</code> to check if an <em>element</em> was
   * specified as source DOM for this type.
   * 
   * @return <code>true</code> if the give path of elements was specified inside the source DOM
   */
  public boolean isElementSpecified(String[] elementNames) {
    if (domElement_ == null)
      return false;
    return UDOM.getChild(domElement_, elementNames) != null;
  }

  /**
   * To be called in <code>setDefaultVlues(Object[])</code> to check if an <em>attribute</em> was
   * specified as source DOM for this type. This specific method allows to check if a given
   * attribute was explicitly specified.
   * 
   * @return <code>true</code> if the give attribute was specified inside the source DOM
   */
  public boolean isAttributeSpecified(String[] elementNames, String attName) {
    if (domElement_ == null)
      return false;

    UDOMElement elemSub = UDOM.getChild(domElement_, elementNames);
    if (elemSub == null || elemSub.getAttribute(attName) == null)
      return false;

    return true;
  }

  /**
   * Type predicate.
   * 
   * @return whether this is the default type from the type repository - to be used eg during
   *         serialization
   */
  public boolean isDefault() {
    // tname must be non-null here. The class default is the one whose name equals its key name.
    return tname.equals(getKeyName());
  }

  /**
   * Type predicate. Like <code>isDefault()</code> but if no name is assigned.
   *
   * @return whether this is a typed instance.
   */
  protected boolean isTyped() {
    // Unlike isDefault this tolerates a missing name. Anonymous types count as untyped.
    return U.isString(tname) && !tname.equals(getKeyName());
  }

  /**
   * Get this object's base type from the repository.
   * <p>
   * <em>Attention: 
   *   This method returns a <b>clone type</b> of this objects base type, not the base type itself!</em>
   * 
   * @return a clone of the base type for this type
   * @see #getBaseType(JNetType)
   */
  public JNetType getBaseType() {
    // Returns a clone, so the caller may change the result without touching the repository.
    return getBaseType(this).cloneType();
  }

  //////////////// cloning methods \\\\\\\\\\\\\\\\\\\\\\\\\

  /**
   * Serializes this type completely and returns the XML as string.
   */
  public synchronized String toString() {
    // Forced export gives the full description, not only the differences from the base.
    UDOMElement de = toDOMElement(null, null, getBaseType(this), true);
    return  de != null ? de.toString("  ", false) : "Type " + tname + "; de==null";
  }

  /**
   * Same as <code>toString()</code> but omitting flag. To be overridden by extended class.
   */
  public String toDOMString() {
    return this.toDOMElement(null, null, getBaseType(this), true).toString();
  }

  /**
   * Flags-dependent <code>toString</code> for generic type string creation.
   * 
   * @param type the type whose string should be created
   * @param flags the flags (e.g. short/long,include value...)
   * @return the string description
   */
  public static final String toString(JNetType type, int flags) {
    if (type == null)
      return "nil";
    switch (flags) {
      default:
        // default: for the moment only type name
        return type.tname;
    }
  }

  /**
   * Cloning. The clone methods in extending classes descending from here must implement deep
   * cloning of all variables (except name and de: reference will fine for both...).
   * 
   * @return the cloned object
   * @see Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // Only the immediate properties are copied here. Subclasses must deep-copy their own mutable
    // fields.
    JNetType typeClone = (JNetType) super.clone(); // shallow copy
    // deep copy immediate properties
    if (immediateProperties_ != null)
      typeClone.immediateProperties_ = (Properties) immediateProperties_.clone();

    return typeClone;
  }

  /**
   * Try to clone own type object. Traces the error and returns null on failure.
   * 
   * @return the cloned type on success or null
   */
  public JNetType cloneType() {
    try {
      return (JNetType) this.clone();
    }
    catch (CloneNotSupportedException e) {
      UTrace.dump(e, "Error in type cloneing: " + tname);
    }
    return null;
  }

  /**
   * For internal use only.
   */
  protected static final JNetType[] cloneTypeArray(JNetType[] types) {
    if (types == null)
      return null;
    // The result array keeps the runtime component type of the input, so it can be cast back to
    // the subclass array type.
    JNetType[] res = (JNetType[]) Array.newInstance(types.getClass().getComponentType(),
        types.length);
    for (int i = 0; i < types.length; i++) {
      // Null slots stay null.
      if (types[i] != null) res[i] = types[i].cloneType();
    }
    return res;
  }

  /////////////// Type creation methods \\\\\\\\\\\\\\\\\\\\\\\\\

  /**
   * Central method to create a JGraph type instance - or better a copy clone of the type in the
   * type repository. This method has the integer class code as parameter instead of the JNetType
   * itself.
   * 
   * @return the new instance
   * @param code the class index
   * @param de the XML DOM element from which to initialize the new instance
   */
  public static JNetType createFromDOM(int code, UDOMElement de) {
    String keyName = Classes.names[code];
    JNetType base = typeForClass(keyName);
    return createFromDOM(base, de);
  }

  /**
   * Central method to create a JGraph type instance - or better a copy clone of the type in the
   * type repository.
   * 
   * @return the new instance
   * @param code the class name
   * @param de the XML DOM element from which to initialize the new instance
   */
  public static JNetType createFromDOM(String code, UDOMElement de) {
    return createFromDOM(typeForClass(code), de);
  }

  /**
   * Central method to create a JGraph type instance - or better a copy clone of the type in the
   * type repository.
   * 
   * @param base the base to be used
   * @param de the XML DOM element from which to initialize the new instance
   * @param props the properties for initial values of set properties
   */
  public static JNetType createFromDOM(JNetType base, UDOMElement de, Object[] props) {
    // inner type dependencies
    JNetType inst = getBaseFromDOM(base, de);
    if (props != null && inst != null)
      inst.setDefaultValues(props);
    if (inst != null)
      inst.fromDOMElement(de);
    return inst;
  }

  /**
   * Central method to create a JGraph type instance - or better a copy clone of the type in the
   * type repository.
   * 
   * @param base the base type, must be not empty
   * @param de the XML DOM element from which to initialize the new instance
   */
  public static JNetType createFromDOM(JNetType base, UDOMElement de) {
    return createFromDOM(base, de, null);
  }

  /**
   * Returns a clone of the type referenced by the <code>type</code> attribute of <code>de</code>,
   * or a clone of <code>base</code> if none is referenced.
   */
  public static JNetType getBaseFromDOM(JNetType base, UDOMElement de) {

    if (base == null || de == null)
      return null;

    // check referenced type, use default or bail out
    String typeName = de.getAttribute("type");
    // A clone is requested so the caller's changes stay out of the repository.
    JNetType typeInst = getType(base.getKeyName(), typeName, true); // use a clone! Do not change type repo
    if (typeInst == null && typeName != null) {
      // A type reference that does not resolve throws only in strict mode. Otherwise it is traced
      // and the class default is used.
      if (TYPE_FROM_DOM_STRICT)
        throw new IllegalArgumentException("JNetType.createFromDOM: unknown type: " + typeName + "\n"
            + de);
      else
        UTrace.out.println("*** Data error: type not found: " + typeName);
    }

    JNetType baseInst = typeInst;
    if (baseInst == null) // prefer contained types over default types
      baseInst = base.cloneType();

    return baseInst;
  } // getBaseFromDOM

  /**
   * Return the default type for the type name in the type repository. Please consider reading
   * comments for JNetType.getType();
   * 
   * @param keyName the class name of the new instance
   * @return the desired default type
   */
  public static JNetType getDefaultForClass(String keyName) {
    String keyNameUpcase = keyName.toUpperCase(Locale.ENGLISH);
    // The default type is stored under its own upper-cased key name. If the repository lacks it, a
    // fresh, uninitialized class instance is returned.
    JNetType res = getType(keyNameUpcase, keyNameUpcase, false);
    // return default for class if not found in type repository
    if (res == null)
      res = typeForClass(keyNameUpcase);
    return res;
  }

  /**
   * Return the default type for the type name in the type repository. Please consider reading
   * comments for JNetType.getType(int, String);.
   * 
   * @param tcode class index
   * @return the desired default type
   */
  public static JNetType getDefaultForClass(int tcode) {
    return getDefaultForClass(Classes.names[tcode]);
  }

  /**
   * Clone a type from the repository. <em>Attention</em>: The returned type is a <em>clone</em> of
   * the type in the repository, so that the application may safely modify it.
   * 
   * @param tcode the type class index
   * @param typeName the name of the desired type
   * @return the desired type, a <em>clone</em> of a type in the repository
   */
  public static JNetType cloneType(int tcode, String typeName) {
    return getType(Classes.names[tcode], typeName, true);
  }

  /**
   * Clone a type from the repository. <em>Attention</em>: The returned type is a <em>clone</em> of
   * the type in the repository, so that the application may safely modify it.
   */
  public static JNetType cloneType(String keyName, String typeName) {
    return getType(keyName, typeName, true);
  }

  /////////////// Mid-level type methods \\\\\\\\\\\\\\\\\\\\\\

  /**
   * Access type map for the specified class <em>key name</em>.
   * 
   * @return the map with all types for a class
   * @param keyName the class <em>key name</em>
   */
  protected static Hashtable getTypes(String keyName) {
    // make sure, that htClasses_ was initialized
    if (htClasses_ != null) {
      return (Hashtable) htClasses_.get(keyName);
    }
    return null;
  }

  /**
   * Get a type instance stored in the type repository or a copy.
   * 
   * @return the desired type
   * @param keyName the type class name
   * @param typeName the name of the type
   * @param getCopy if true a cloned copy is returned - otherwise the instance in the repository is
   *        returned
   */
  protected static JNetType getType(String keyName, String typeName, boolean getCopy) {
    // A null or empty name never matches. Callers fall back to their own default.
    if (!U.isString(typeName))
      return null;
    Hashtable ht = getTypes(keyName);
    JNetType res = null;
    if (ht != null) {
      res = (JNetType) ht.get(typeName);
    }
    if (res == null)
      return null;
    // With getCopy false the repository object itself is returned, and changes to it affect every
    // later lookup.
    return (getCopy) ? res.cloneType() : res;
  }

  /**
   * Access a type using the class' code and return a clone object <em>or</em> the instance from
   * the hash.
   * 
   * @return the desired type
   * @param cls the type class index
   * @param name the name of the type
   * @param getCopy specify is a clone is desired - use a clone if you intend to modify the result
   */
  protected static JNetType getType(int cls, String name, boolean getCopy) {
    return getType(Classes.names[cls], name, getCopy);
  }

  /**
   * Put a type to the repository.
   * 
   * @param type the type object
   */
  protected static void putType(JNetType type) {

    // store the created type inside the type hashtable
    Hashtable ht = getTypes(type.getKeyName());
    // The first type of a class creates that class's table. htClasses_ must already exist.
    if (ht == null) { // then make new hashtable for this class
      ht = new Hashtable();
      htClasses_.put(type.getKeyName(), ht);
    }

    // overwrite existing entries
    ht.put(type.tname, type);
  }

  /**
   * Create a type from the XML description in the specified element (plus inheriting properties).
   * 
   * @param keyName the class name
   * @param de the XML DOM description
   */
  protected static void classFromDOMElement(String keyName, UDOMElement de) {

    // Elements that are neither the class tag nor an inner "types" node are only handled when they
    // are "type" elements, i.e. named derived types. Anything else is ignored.
    if (!de.getName().equals(keyName) && !de.getName().equals(JNetType.Names.TYPES)) {

      // not of specified tag name
      if (de.getName().equals(JNetType.Names.TYPE)) {
        Hashtable ht = getTypes(keyName);
        if (ht == null)
          return;
        JNetType base = null;
        // "inherits" is resolved against the repository as it stands now. A parent type must
        // therefore appear earlier in document order, or the class default is used instead.
        base = getType(keyName, de.getAttribute("inherits"), false);
        if (base == null) {
          base = getType(keyName, keyName, false);
        }
        if (base == null)
          return;
        // The clone is what gets stored. The repository parent stays unchanged and becomes the
        // baseType_ link.
        JNetType linst = base.cloneType();
        // baseType_ points at the repository instance, not at a clone. getBaseTypes and
        // isInstanceOf walk these links.
        linst.baseType_ = base;
        linst.tname = de.getAttribute(JNetType.Names.NAME);
        // A "type" element without a name is dropped silently.
        if (!U.isString(linst.tname))
          return;
        // NIL is rejected because getTypeFromDOMElement reads a reference to "NIL" (or "null") as
        // an explicit null type.
        if (NIL.equals(linst.tname)) {
          UTrace.out.println("*** Illegal type name: " + NIL + " is reserved");
          return;
        }
        linst.fromDOMElement(de);
        // A later definition with the same name replaces the earlier one.
        ht.put(linst.tname, linst);
      }
      return;
    }

    // check unnamed inner "types" node
    if (de.getName().equals(JNetType.Names.TYPES)) {
      // The class attribute is used as key name. An inner "types" node only has to carry a
      // non-empty class attribute to be accepted.
      keyName = de.getAttribute(JNetType.Names.CLASS);
      if (!U.isString(de.getAttribute(JNetType.Names.CLASS)))
        return;
    }

    // create the base instance only (scheme uses non-typed instance for inheritance)
    if (getType(keyName, keyName, false) == null) {
      JNetType inst = typeForClass(keyName);
      // fromDOMElement runs before tname is set, so immediate properties are read only if the
      // instance already carries a name at this point.
      inst.fromDOMElement(de);
      // non-modifiable name!
      inst.tname = keyName;
      putType(inst);
    }

    // recursively inspect subnodes which are typed instances
    UDOMElement[] children = de.getChildren();
    // Only direct "type" children are handled. They recurse with the same key name.
    for (int i = 0; i < children.length; i++) {
      if (children[i].getName().equals(JNetType.Names.TYPE)) {
        classFromDOMElement(keyName, children[i]);
      }
    }
  }

  /**
   * Print class types to stdout.
   */
  public static void dumpClass(String keyName, boolean full) {
    Hashtable ht = getTypes(keyName);

    if (ht == null)
      return;
    UTrace.out.print(".d.[" + keyName + "]");
    if (full) { // put instance of base type
      UTrace.out.println(": " + ht.get(keyName));
    } else
      UTrace.out.println();
    TreeSet ts = new TreeSet(ht.keySet());
    String[] types = (String[]) ts.toArray(new String[ts.size()]);
    for (int j = 0; j < types.length; j++) {
      if (keyName.equals(types[j]))
        continue; // base is dumped already
      UTrace.out.print("...[" + types[j] + "]");
      if (full) {
        UTrace.out.println(": " + ht.get(types[j]));
      } else
        UTrace.out.println();
    }
  }

  /**
   * Print all types instances to stdout sorted by class name.
   */
  public static void dumpAll(boolean full) {
    if (htClasses_ == null) {
      UTrace.out.println("JNetType: no types.");
      return;
    }

    String[] classes = getClasses();
    UTrace.out.println("__________JNetType: " + classes.length + " classes__________");
    for (int i = 0; i < classes.length; i++) {
      UTrace.out.println("___class " + classes[i] + "______________________");
      dumpClass(classes[i], full);
    }
  }

  /**
   * Get all types of a class in an array, sorted by type name.
   */
  private static JNetType[] getTypesForClass(String keyName) {
    Hashtable ht = getTypes(keyName);
    if (ht == null)
      return null;
    TreeSet ts = new TreeSet(ht.keySet());
    String[] types = (String[]) ts.toArray(new String[ts.size()]);
    JNetType[] res = new JNetType[types.length];
    for (int j = 0; j < types.length; j++) {
      res[j] = (JNetType) ht.get(types[j]);
    }
    return res;
  }

  /**
   * Print statistics for all types.
   */
  public static void dumpStats(int level) {
    if (htClasses_ == null) {
      UTrace.out.println("JNetType: no types.");
      return;
    }

    int typesCount = 0, theTypesCount;
    String[] classes = getClasses();
    UTrace.out.println("__________JNetType: " + classes.length + " classes__________");
    for (int i = 0; i < classes.length; i++) {
      theTypesCount = getTypes(classes[i]).keySet().size();
      UTrace.out.println("___class " + classes[i] + ": " + theTypesCount);
      typesCount += theTypesCount;
    }
    UTrace.out.println("JNetType: total # of types: " + typesCount);
  }

  /**
   * Get alphabetical list of key names for all known classes.
   * 
   * @return sorted array of key names for all classes.
   */
  public static final String[] getClasses() {
    // Requires the repository to be initialized, since htClasses_ is not checked for null here.
    TreeSet ts = new TreeSet(htClasses_.keySet());
    return (String[]) ts.toArray(new String[ts.size()]);
  }

  /**
   * Access locally defined type names for a class (informational use by apps mostly).
   * 
   * @param keyName the name of the class for which type names should be returned
   * @return alphabetically ordered array of type names for the specified class
   */
  public static final String[] getTypeNamesForClass(String keyName) {

    // The class must exist in the repository, since hClass is not checked.
    Hashtable hClass = (Hashtable) htClasses_.get(keyName);
    TreeSet ts = new TreeSet(hClass.keySet());
    return (String[]) ts.toArray(new String[ts.size()]);
  }

  /**
   * Get the code of the class to which the type belongs to.
   * 
   * @return the index. -1 if not found or the parameter was <code>null</code>
   * @param keyName name of the type
   */
  public static final int getClassForType(String keyName) {
    // quick null name test
    if (!U.isString(keyName))
      return -1;
    // test all class-type repositories
    Hashtable hClass;
    // Classes are searched in enum order. If a type name exists in several classes, the lowest
    // index wins.
    for (int i = 0; i < Classes.names.length; i++) {
      hClass = (Hashtable) htClasses_.get(Classes.names[i]);
      if (hClass == null)
        continue;
      // test for class type
      if (hClass.containsKey(keyName))
        return i;
    }
    // not found
    return -1;
  }

  /**
   * Register property name for generic <code>Properties</code> of JNetType.
   * 
   * @param name the type name for which the property of the childnode should be registered
   * @param key the XML element key (tagname of a childnode) that should be included as
   *        <code>immediateProperties_</code> during <code>fromDOMElement()</code>
   */
  public static void registerPropertyName(String name, String key) {
    // Duplicate registrations of the same key are ignored, so each property is read once.
    Vector vProp = (Vector) htPropertyNames_.get(name);
    if (vProp == null) {
      vProp = new Vector();
      htPropertyNames_.put(name, vProp);
    }
    if (!vProp.contains(key)) {
      vProp.add(key);
    }
  }

  /**
   * Access a generic properties of JNetType instance.
   * 
   * @param key the key of the property
   * @return the found string or <code>null</code> if not found
   */
  public String getImmediateProperty(String key) {
    if (immediateProperties_ != null)
      return immediateProperties_.getProperty(key);
    else
      return null;
  }

  /////////////// XML serialization methods \\\\\\\\\\\\\\\\\\\\

  /**
   * Returns the children named <code>subKey</code>, either directly below <code>de</code> or
   * below a child named <code>subKey</code> + "s".
   */
  static final UDOMElement[] getMultipleElements(UDOMElement de, String subKey) {
    UDOMElement[] elems = de.getChildren(subKey);
    if (U.isArray(elems))
      return elems;
    elems = null;
    // Falls back to a plural container, e.g. subKey "edge" looks for <edges><edge/>...</edges>.
    de = de.getChild(new StringBuffer().append(subKey).append("s").toString());
    if (de != null) {
      elems = de.getChildren(subKey);
    }
    return elems;
  }

  /**
   * Central method to create JGraph type description in XM DOM objects from existing type instance.
   * <p>
   * Implementation logic: <br>
   * - set type attribute to the type name of typed instances <br>
   * - add immediate properties as child elements
   * 
   * @param parent: the parent node
   * @param keyName: the element name (tag name if null is passed)
   */
  private UDOMElement createDOMElement(UDOMElement parent, String keyName) {

    if (null == keyName)
      keyName = this.getTagName();

    // override default parameter node name by specified one
    UDOMElement de = new UDOMElement(parent, keyName);

    // set type name if typed
    if (!isTyped()) {
      // base type or anonymous type: no type attribute
    } else {
      // named type, flat scheme: set type attribute only
      de.addAttribute(JNetType.Names.TYPE, tname);
    }

    // create immediate properties as child elements
    if (immediateProperties_ != null) {
      String propName;
      String propValue, propValueBase = null;
      Enumeration propNameEnum = immediateProperties_.propertyNames();
      while (propNameEnum.hasMoreElements()) {
        propName = (String) propNameEnum.nextElement();
        propValue = immediateProperties_.getProperty(propName);
        if (U.isString(propValue)) {
          JNetType base = getBaseType(this);
          if (base != null) {
            propValueBase = base.getImmediateProperty(propName);
          }
          if (!U.equals(propValue, propValueBase))
            new UDOMElement(de, propName, propValue);
        }
      }
    }

    return de;
  }

  /**
   * This is the fundamental method to serialize a type instance as an XML DOM element, compared
   * against its base type from the repository. It internally calls the more technical method.
   * 
   * @param parent the parent node for the DOM element, can be null
   */
  public UDOMElement toDOMElement(UDOMElement parent) {
    UDOMElement de = toDOMElement(parent, null, getBaseType(this), false);
    // if not serialized use own type
    if (de == null)
      de = createDOMElement(parent, null);
    return de;
  }

  /**
   * This is the fundamental method to serialize a type instance as an XML DOM element. It
   * internally calls the more technical method.
   * 
   * @param parent the parent node for the DOM element, can be null
   * @param baseType the base type of this type
   */
  public UDOMElement toDOMElement(UDOMElement parent, JNetType baseType) {
    UDOMElement de = toDOMElement(parent, null, baseType, false);
    // if not serialized use own type
    if (de == null)
      de = createDOMElement(parent, null);
    return de;
  }

  /**
   * Create a type instance from XML resources.
   * 
   * @param de: the parent XML DOM element
   * @param tcode class index
   * @param instance the base type of this type, maybe null
   * @param args initial arguments for properties
   */
  public static JNetType getTypeFromDOMElement(UDOMElement de, JNetType instance, int tcode, Object[] args) {

    // An unknown class index or a missing element leaves the passed instance unchanged.
    if (de == null || tcode < 0 || tcode >= Classes.names.length) {
      return instance;
    }

    // evaluate type and create new instance.
    // Calls setDefaultValues() during execution.
    JNetType inst = null;
    boolean refTypeSpecified = false;
    String typeName = de.getAttribute(JNetType.Names.TYPE);
    if (typeName != null && typeName.length() > 0) {
      refTypeSpecified = true;
      // check for nil values here
      if (typeName.equals("null") || typeName.equals(NIL))
        return null;
    }

    // if there is no type name use the class name
    if (typeName == null) {
      // Without a type attribute, the class default is looked up by key name.
      typeName = Classes.names[tcode];
    }
    inst = instance;
    // && binds tighter than ||. If inst is null, instance is null too and instance.tname is never
    // evaluated.
    if (inst == null || refTypeSpecified && !typeName.equals(instance.tname)) {
      inst = getType(Classes.names[tcode], typeName, false);
    }

    // An unresolvable reference falls back to the passed instance.
    if (inst == null)
      inst = instance;

    if (inst != null) {
      // The found type is always cloned, so neither the repository nor the caller's instance is
      // changed.
      inst = inst.cloneType();
      if (args != null)
        inst.setDefaultValues(args);
      inst.fromDOMElement(de);
    }

    if (TYPE_FROM_DOM_STRICT && null == inst) {
      String msg = "Unable to retrieve type for XML description " + de.toString(false);
      throw new JNetTypeException(null, de, msg);
    }

    return inst;
  }

  /**
   * Create a type instance from XML resources.
   * 
   * @param de: the parent XML DOM element
   * @param tcode class index
   * @param instance the base type of this type, maybe null
   */
  public static JNetType getTypeFromDOMElement(UDOMElement de, JNetType instance, int tcode) {
    return getTypeFromDOMElement(de, instance, tcode, null);
  }

  /**
   * @param tcode class index
   */
  protected static JNetType getTypeForName(int tcode, String name, JNetType ret) {
    if (!U.isString(name))
      return ret;
    JNetType res = getType(tcode, name, true);
    return (res != null) ? res : ret;
  }

  /**
   * Create a type instance from XML resources.
   * 
   * @param de: the parent XML DOM element
   * @param instance the base type of this type, maybe null
   */
  public static JNetType getTypeFromDOMElement(UDOMElement de, JNetType instance) {
    // Class resolution order: the passed instance's class, then the element tag (or the class
    // attribute of an inner "types" node), then a search of all classes for the referenced type
    // name.
    int t = -1;
    if (instance != null)
      t = Classes.indexOf(instance.getKeyName());
    // no explicit base type - use descr. node name
    if (t < 0 && de != null) {
      if (JNetType.Names.TYPES.equals(de.getName())) {
        // inner "types" node: use the class attribute:
        t = UDOM.getAttributeEnum(de, JNetType.Names.CLASS, Classes.names, -1);
      } else
        t = Classes.indexOf(de.getName().toUpperCase(Locale.ENGLISH));
    }
    // If no class was specified, look up type instance as class'
    // entry name.
    if (t < 0 && de != null)
      t = getClassForType(de.getAttribute(JNetType.Names.TYPE));

    return getTypeFromDOMElement(de, instance, t, null);
  }

  /**
   * Central method to create JGraph type instance from XML information. Aborts and throws exception
   * on error!
   * 
   * @param parent the parent node for the DOM element, can be null
   * @param nodeName the element name
   * @param instance: the base type of this type
   */
  protected static JNetType getChildType(UDOMElement parent, String nodeName, JNetType instance, int t) {
    if (!U.isString(nodeName))
      return instance;
    return getTypeFromDOMElement(parent.getChild(nodeName), instance, t);
  }

  /**
   * Central method to create JGraph type instance from XML information. Aborts and throws exception
   * on error!
   * 
   * @param parent the parent node for the DOM element, can be null
   * @param nodeName the element name
   * @param instance the base type of this type
   */
  protected static JNetType getChildType(UDOMElement parent, String nodeName, JNetType instance) {
    if (instance == null)
      return null;
    return getChildType(parent, nodeName, instance, Classes.indexOf(instance.getKeyName()));
  }

  /**
   * This is the interface method to create type arrays as needed by some types. Aborts and throws
   * exception on error!
   * 
   * @param parent the parent node for the DOM element, can be null
   * @param nodeName the element name to filter children of parent
   * @param instances: the base type array of this type, can be null
   * @param instance: the base type of this type
   */
  protected static JNetType[] getChildTypes(UDOMElement parent, String nodeName, JNetType[] instances,
      JNetType instance) {
    return getChildTypes(parent, nodeName, null, null, instances, instance, 0, false);
  }

  /**
   * "count" specifies the length of the result array.
   */
  protected static JNetType[] getChildTypes(UDOMElement parent, String nodeName, JNetType[] instances,
      JNetType instance, int count) {
    return getChildTypes(parent, nodeName, null, null, instances, instance, count, true);
  }

  /**
   * Like the other variants, with sorting of the child elements by the given key.
   */
  protected static JNetType[] getChildTypes(UDOMElement parent, String nodeName, String[] key,
      String seq, JNetType[] instances, JNetType instance, int count) {
    return getChildTypes(parent, nodeName, key, seq, instances, instance, count, true);
  }

  /**
   * Central method to create JGraph type instance from XML information. Aborts and throws exception
   * on error! Called by the other creator methods.
   * 
   * @param parent the parent node for the DOM element, can be null
   * @param nodeName the element name to filter children of parent
   * @param sortingKey the issued key (e.g. "index") for sorting children
   * @param sorting the sequence (null-> no sorting)
   * @param instances: the base type array of this type, can be null
   * @param instance: the base type of this type
   * @param count: the array length. Typically set to max(#childs,#instances) or set to <=0, if
   *        instances parameter carries the length of the array
   * @param mainExpl: <code>true</code> if a positive count is required
   */
  protected static JNetType[] getChildTypes(UDOMElement parent, String nodeName, String[] sortingKey,
      String sorting, JNetType[] instances, JNetType instance, int count, boolean mainExpl) {
    if (instance == null)
      return null;
    // explicit length required but not given
    if (mainExpl && count <= 0)
      return null;
    UDOMElement[] elems = null;
    if (parent != null) {
      elems = parent.getChildren(nodeName);
    }
    if (U.isArray(elems) && U.isArray(sortingKey, 1, -1) && sorting != null) {
      elems = UDOM.sortElements(elems, elems, sortingKey, sorting);
    }

    // if there are no elements <em>and</em> no hints for the length
    if (count <= 0) {
      if (!U.isArray(instances) && !U.isArray(elems)) {
        return null;
      }
      if (instances != null)
        count = instances.length;
      if (elems != null)
        count = (elems == null) ? count : Math.max(count, elems.length);
    }

    Object array = Array.newInstance(instance.getClass(), count);
    JNetType[] res = (JNetType[]) array;
    // count for length
    int iChildMax = (elems == null) ? //
        res.length : Math.max(res.length, elems.length);
    String keyName;
    // iterate over all children of parent, get the (base) instance,
    // mapping by index
    for (int i = 0; i < iChildMax; i++) {
      int iChild = i;
      JNetType item = instance; // if there is no default take this instance
      if (instances != null && i < instances.length && instances[i] != null) {
        item = instances[i];
      }
      // Each slot first gets its default (the per-index instance or the common instance),
      // uncloned. Slots without an element keep that shared reference.
      if (iChild < res.length && res[iChild] == null)
        res[iChild] = item;
      // specific indexes?
      if (elems != null && i < elems.length) {
        // An "index" attribute places the element in another slot. Without it the element goes to
        // its own position i. Indexes at or beyond the result length are skipped.
        iChild = UDOM.getAttributeInt(elems[i], "index", i);
        if (iChild < res.length) {
          if (instances != null && iChild != i && iChild < instances.length
              && instances[iChild] != null)
            item = instances[iChild];
          keyName = item.getKeyName();
          res[iChild] = getType(keyName, elems[i].getAttribute("type"), false);
          // If the referenced type is missing, or has the same name as the default, the default
          // item is used. This keeps the caller's state for an unchanged type reference.
          if (res[iChild] == null)
            res[iChild] = item;
          else if (res[iChild].tname.equals(item.tname))
            res[iChild] = item;
          // Cloned before reading the element, so neither the repository nor the passed defaults
          // are changed.
          res[iChild] = res[iChild].cloneType();
          res[iChild].fromDOMElement(elems[i]);
        }
      }
    }

    return res;
  }

  /**
   * Get attribute value (enum-version). Throws <code>JNetTypeException</code> if validation fails.
   * 
   * @param typeInst: the type we get the attribute from
   * @param de: XML Element which we find the attribute in
   * @param attName: the attribute's name
   * @param names: the legal enum names
   * @param def: the default value
   * @return the found value, eventually the default value
   */
  protected static final int getAttributeEnum(JNetType typeInst, UDOMElement de, String attName,
      String[] names, int def) {
    try {
      return UDOM.getAttributeEnum(de, attName, names, def, true);
      // throw exception after evaluation of exception "reason"
    }
    catch (UDOM.ValidationException exc) {
      String desc = "???";
      int x = exc.getReason();
      switch (x) {
        case 0: // illegal enum string
          desc =
              new StringBuffer().append("Illegal string for attribute '") //
                  .append(attName) //
                  .append("': '") //
                  .append(de.getAttribute(attName)) //
                  .append("'. Possible values are: ") //
                  .toString();
          desc = new StringBuffer().append(desc).append(U.buildStringFromArray(names, ",")).toString();
          break;
      }
      // Validation reasons other than 0 leave the description "???".
      throw new JNetTypeException(typeInst, de, desc);
    }
  }

  ///////////////// static external interface \\\\\\\\\\\\\\\\\\\\\

  /**
   * Get this object's real base type, no matter whether passed parameter was a clone object or an
   * instance in the repository. Locate the type repository and return the base type.
   * 
   * @return the base type for this this type
   * @param tt typically a clone of a type object
   */
  public static JNetType getBaseType(JNetType tt) {
    // Falls back to the class default when tt's name is not in the repository, e.g. for anonymous
    // types.
    String keyName = tt.getKeyName();

    // read inheritance information from instances in the repository
    JNetType base = JNetType.getType(keyName, tt.tname, /* getClone */false);

    // otherwise use the pure default type
    if (base == null)
      base = JNetType.getType(keyName, keyName, false);

    return base;
  } // getBaseType


  /**
   * Return all "flat-scheme" base type for this type in array. Utility method for external elements
   * collecting a type's base type information.
   *
   * @param tt the type whose base types should be returned
   * @return an array of base types, covering all inheritance levels
   */
  public static JNetType[] getBaseTypes(JNetType tt) {
    ArrayList list = new ArrayList(10);
    JNetType next = tt;
    // tt itself is the first entry. The following entries are repository instances, nearest parent
    // first.
    while (next != null && next != null) {
      // evaluate next parent (not cloned object!)
      list.add(next);
      next = next.baseType_;
    }
    return (JNetType[]) list.toArray(new JNetType[list.size()]);
  } // getBaseTypes

  /**
   * Test if a type object "inherits" from another type. True also if it "is" the specified base
   * type.
   * 
   * @param tt the type whose base type should be the specified one
   * @param baseName the name of hopefully the base type
   * @return <code>true</code> if <code>tt</code> inherits from the type <code>baseName</code>
   */
  public static boolean isInstanceOf(JNetType tt, String baseName) {
    JNetType next = tt;
    while (next != null) {
      if (next == null)
        break;
      // evaluate next parent (not cloned object!)
      if (U.isString(next.tname) && next.tname.equals(baseName))
        return true;
      next = next.baseType_;
    }
    return false;
  }

  /**
   * Auxiliary method to evaluate empty (=NIL) XML nodes. Such nodes can occur as empty nodes or
   * nodes only having the <code>type</code> attribute set.
   * 
   * @return <code>true</code> if the node is empty or has no children and exactly one attribute
   *         called type
   */
  protected static final boolean isEmptyType(UDOMElement de) {
    if (de.isEmpty())
      return true;
    if (de.getNumChildren() == 0) {
      UDOMAttribute[] attrs = de.getAttributes();
      // A node with only a "type" attribute counts as empty, e.g. <border type="x"/>.
      if (attrs.length == 1 && Names.TYPE.equals(attrs[0].getName()))
        return true;
    }
    return false;
  }

  /**
   * Auxiliary method to evaluate a node and return it's text value - with special text childnode
   * support
   */
  protected static final String getString(UDOMElement de, String orig) {
    if (de == null)
      return orig;
    // empty?
    if (UDOM.getAttributeBoolean(de, Names.EMPTY, false))
      return null;
    String res = de.getText();
    UDOMElement deText = de.getChild(Names.TEXT);
    // A child "text" element overrides the element's own text.
    if (deText != null) {
      if (UDOM.getAttributeBoolean(deText, Names.EMPTY, false))
        return null;
      String text = deText.getText();
      if (text != null)
        res = text;
    }
    if (U.isString(res))
      return U.replace(res, "\\n", "\n");
    return orig;
  }

  ////////////////////////////// XML exports \\\\\\\\\\\\\\\\\\\\

  /**
   * Add value-dependent elements to the parent XML node - called by children objects. This method
   * uses the single version internally.
   * 
   * @param parent the parent XML node
   * @param option the element name
   * @param value the current array value
   * @param refvalue the reference values
   * @param force always create value, even if default
   */
  protected static final UDOMElement[] addElementsC(UDOMElement parent, String option,
      JNetType[] value, JNetType[] refvalue, boolean force) {
    if (value == null)
      return null;
    Vector v = new Vector();
    JNetType refval;

    for (int i = 0; i < value.length; i++) {
      if (value[i] == null)
        continue;
      refval = null;
      if (refvalue != null && i < refvalue.length) {
        refval = refvalue[i];
      }
      // Only entries that differ from the reference at the same index are written, unless forced.
      if (force || !U.equals(refval, value[i])) {
        // only export element if a modified element was found
        UDOMElement de = addElementC(parent, option, value[i], refval, force);
        if (de != null) {
          if (value.length > 1) {
            // The index is written only for multi-element arrays, because skipped entries would
            // otherwise shift positions on reading. getChildTypes defaults a missing index to the
            // element's position.
            de.addAttribute("index", Integer.toString(i));
          }
          v.add(de);
        }
      }
    }

    return (UDOMElement[]) v.toArray(new UDOMElement[v.size()]);

  } // addElementsC

  /**
   * Add value-dependent (single) element to the parent XML node - called by children objects.
   * Returns null if element not created.
   * 
   * @param parent the parent XML node
   * @param option the element name
   * @param value the current value
   * @param refvalue the reference value
   * @param force always create value, even if default
   */
  protected static final UDOMElement addElementC(UDOMElement parent, String option, JNetType value,
      JNetType refvalue, boolean force) {
    if (null == value)
      return null;
    UDOMElement de = null;
    if (force || (refvalue == null || !value.equals(refvalue))) {
      // only export element if a modified element was found
      de = value.toDOMElement(parent, option, refvalue, force);
      // drop empty elements
      if (!force && de != null && de.isEmpty()) {
        if (parent != null)
          parent.removeElement(de);
        de = null;
      }
    }
    return de;

  } // addElementC

  /**
   * Creates the type repository from the XML resource once, initializing the types contained in
   * it.
   */
  public static void ensureBaseTypes() {

    // cfg_ doubles as the "already loaded" flag, so the repository XML is read at most once.
    // putType writes into htClasses_, so reset() must have run before this.
    if (cfg_ != null)
      return; // already done

    // create instance of XML resource
    cfg_ = new JNetConfiguration(null, "JNetType", 0);
    UDOMElement rootDe =
        cfg_.getResourceDOM("com/sap/jnet/TypeRepository.xml").getChild("TypeRepository");
    // Each direct child of TypeRepository is a class node, and its tag name is used as the class
    // key name.
    UDOMElement[] typeRoots = rootDe.getChildren();
    // element name, used as class key name
    String typeRootName = null;

    // create type repository
    // iterate over class nodes
    for (int i = 0; i < typeRoots.length; i++) {

      typeRootName = typeRoots[i].getName();
      if (U.isString(typeRootName)) {
        try {
          classFromDOMElement(typeRootName, typeRoots[i]);
        }
        catch (JNetTypeException exc) {
          UTrace.dump(exc);
        }
      }
    }
  } // ensureBaseTypes

  ///////////////// Utility inner classes \\\\\\\\\\\\\\\\\\\\\\\\\

  /** Class names to be instantiated (Not all extending classes!) */
  public static final class Classes extends UNamedEnum {
    public static final int MACRO = 0;
    public static final int COLOR = 1;
    public static final int FONT = 2;
    public static final int BORDER = 3;
    public static final int CURVE = 4;
    public static final int SHAPE = 5;
    public static final int EDITPROPS = 6;
    public static final int STATE = 7;
    public static final int LABEL = 8;
    public static final int LAYOUT = 9;
    public static final int SCALE = 10;
    public static final int TIMESCALE = 11;
    public static final int TABLE = 12;
    public static final int NODE = 13;
    public static final int EDGE = 14;
    public static final int GRAPH = 15;

    /**
     * typeForClass switches on the index of a name in this array, so the order of the names must
     * match the int constants MACRO..GRAPH (0..15). Adding a class needs a new constant, a new
     * case and a matching count here.
     */
    public static final String[] names = U.getEnumNames(Classes.class, false, 15);

    /**
     * Auxiliary method to get the correct enum value for a specific class name (case insensitive)
     * 
     * @param clasz the class name
     * @return the index in the above list
     */
    public static final int indexOf(String clasz) {
      return U.indexOf(names, clasz.toUpperCase(Locale.ENGLISH));
    }

    /**
     * Get code for class.
     * 
     * @return the class' code
     * @param cls the desired class
     */
    public static final int indexOf(Class cls) {
      String cn = U.trimClassName(cls.getName(), true);
      if (!cn.startsWith("JNetType"))
        return -1;
      // Strips the 8-character "JNetType" prefix, so "JNetTypeTimeScale" gives "TimeScale", which
      // indexOf upper-cases before the lookup.
      cn = cn.substring(8, cn.length());
      return indexOf(cn);
    }

    /**
     * Return class name for specified Java class object.
     * 
     * @return the class name, according to an index in 'names' or using htClassesExtra_.
     */
    public static final String nameForClass(Class cls) {
      int i = indexOf(cls);
      if (i >= 0)
        return names[i];
      // ... use htClassesExtra_ otherwise
      Enumeration e = htClassesExtra_.elements();
      Enumeration keys = htClassesExtra_.keys();
      String key;
      while (e.hasMoreElements()) {
        key = (String) keys.nextElement();
        // Relies on the keys and elements enumerations of the table walking in step.
        if (cls.equals(e.nextElement().getClass())) {
          return key;
        }
      }
      return null;
    } // nameForClass

  }

  /** Framework names */
  public static class Names {
    public static final String APPLICATION = "application";
    public static final String VERSION = "version";
    public static final String TYPE = "type";
    public static final String TYPES = "types";
    public static final String TYPEREP = "typerep";
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String PROPERTY = "property";
    public static final String IMPLMENTATION = "implementation";
    public static final String ID = "id";

    public static final String TYPE_CHANGE_POLICY = "typeChangePolicy";

    public static final String MAX = "max";
    public static final String MIN = "min";
    public static final String COLOR = "color";
    public static final String FILL_COLOR = "fillColor";
    public static final String FILL = "fill";
    public static final String BACK_COLOR = "backColor";
    public static final String SHADOW_COLOR = "shadowColor";
    public static final String UIMANAGER = "UIManager";
    public static final String RGB = "rgb";
    public static final String ORTHOGONAL_GRADIENT = "orthogonalGradient";
    public static final String PATTERN = "pattern";
    public static final String HEX = "hex";
    public static final String FAMILY = "family";
    public static final String SHAPE = "shape";
    public static final String LENGTH = "length";
    public static final String BREADTH = "breadth";
    public static final String ROTATE = "rotate";
    public static final String NODE_DISTANCE = "nodeDistance";
    public static final String NODE = "node";
    public static final String EDGE = "edge";
    public static final String EDGES = "edges";
    public static final String FROM = "from";
    public static final String TO = "to";
    public static final String PROPERTIES = "properties";
    public static final String DURATION = "duration";
    public static final String REPETITION = "repetition";
    public static final String PATH = "path";
    public static final String PLUG = "plug";
    public static final String SOCKET = "socket";
    public static final String EDITPROPS = "editprops";
    public static final String STATE = "state";
    public static final String LABEL = "label";
    public static final String INDEX = "index";
    public static final String INDEX_REPETITION = "indexRepetition";
    public static final String DIRECTED = "directed";
    public static final String THICKNESS = "thickness";
    public static final String STYLE = "style";
    public static final String STROKE = "stroke";
    public static final String DASHED_OPAQUE = "dashedOpaque";
    public static final String DASHED_TRANSPARENT = "dashedTransparent";
    public static final String SIZE = "size";
    public static final String UNDERLINE = "underline";
    public static final String UNDERLINE_DISTBASE = "distanceBaseline";
    public static final String TOOLTIP = "tooltip";
    public static final String PARSE_MACROES = "parseMacroes";
    public static final String SOURCEDECO = "sourcedeco";
    public static final String TARGETDECO = "targetdeco";
    public static final String TARGETDECOPLUGGED = "targetdecoPlugged";
    public static final String BENDINGSTRATEGY = "bendingStrategy";
    public static final String LAYERED = "layered";
    public static final String DIST_SOURCE = "distSource";
    public static final String DIST_NODE = "distNode";
    public static final String DIST_TARGET = "distTarget";
    public static final String NUM_POINTS = "numPoints";
    public static final String PORTS_INCLUDED = "portsIncluded";
    public static final String TOP = "top";
    public static final String BOTTOM = "bottom";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String SIDES = "sides";
    public static final String NORTH = "north";
    public static final String EAST = "east";
    public static final String SOUTH = "south";
    public static final String WEST = "west";
    public static final String SHADOW = "shadow";
    public static final String DEPTH = "depth";
    public static final String STYLE_INFO = "styleInfo";
    public static final String TITLE = "title";
    public static final String SELECTABLE = "selectable";
    public static final String MOVEABLE = "moveable";
    public static final String SIZEABLE = "sizeable";
    public static final String MIN_SIZE = "minSize";
    public static final String DELETEABLE = "deleteable";
    public static final String LINKABLE = "linkable";
    public static final String EDITABLE = "editable";
    public static final String INPLACE = "inplace";
    public static final String COORDINATES = "coordinates";
    public static final String GRID = "grid";
    public static final String OFFSET = "offset";
    public static final String VIEWPOS = "viewpos";
    public static final String SCALE = "scale";
    public static final String EXPORT = "export";
    public static final String SUPPORTED_FORMATS = "supportedFormats";
    public static final String VIEW = "view";
    public static final String PRINT = "print";
    public static final String PREVIEW = "preview";
    public static final String BOUNDS = "bounds";
    public static final String DECOS = "decos";
    public static final String RENDERING_HINTS = "renderingHints";
    public static final String INITIAL_ORIENTATION_DYNAMIC = "initialOrientationDynamic";
    public static final String CLOSE_ON_PRINT = "closeOnPrint";
    public static final String table = "table";
    public static final String repeat = "repeat";
    public static final String currentColumnView = "currentColumnView";
    public static final String footer = "footer";
    public static final String MODE = "mode";
    public static final String FIXIDS = "fixIDs";
    public static final String DIRECTION = "direction";
    public static final String COMPONENTS = "components";
    public static final String HEADERS = "headers";
    public static final String CORNER_SHAPE = "cornerShape";
    public static final String CORNER_LABEL = "cornerLabel";
    public static final String SCALE_HORZ = "scaleHorz";
    public static final String SCALE_VERT = "scaleVert";
    public static final String LAYOUTS = "layouts";
    public static final String LAYOUT = "layout";
    public static final String FILTERS = "filters";
    public static final String FILTER = "filter";
    public static final String ONLOAD = "onLoad";
    public static final String MIME_TYPE = "mime-type";
    public static final String ICON = "icon";
    public static final String ENCODING = "encoding";
    public static final String POSITION = "position";
    public static final String CURSOR = "cursor";
    public static final String EDGE_POSITION = "edgePosition";
    public static final String HALIGN = "halign";
    public static final String VALIGN = "valign";
    public static final String HALIGNTEXT = "halignText";
    public static final String VALIGNTEXT = "valignText";
    public static final String SPACE = "space";
    public static final String XSPACE = "xspace";
    public static final String YSPACE = "yspace";
    public static final String LOCATION = "location";
    public static final String DRAGGING_TOOLTIP = "draggingTooltip";
    public static final String DRAGGING_CURSOR = "draggingCursor";
    public static final String overNodes = "overNodes";
    public static final String DRAGGERS = "draggers";
    public static final String LAYOUT_HINTS = "layoutHints";
    public static final String MULTILINE = "multiline";
    public static final String WRAP_STYLE = "wrapStyle";
    public static final String INTER_LINE_EXTRA = "interLineExtra";
    public static final String FITTOSIZE = "fittosize";
    public static final String TRUNCATION_INDICATOR = "truncationIndicator";
    public static final String HYPER_LINK = "hyperLink";
    public static final String SELECT_ON_INNER_BOUNDS = "selectOnInnerBounds";
    public static final String SUPPRESS_EVENT = "suppressEvent";
    public static final String selectionToo = "selectionToo";
    public static final String DESCRIPTION = "description";
    public static final String TEXT = "text";
    public static final String TEXTS = "texts";
    public static final String MAX_TEXT_LENGTH = "maxTextLength";
    public static final String EMPTY = "empty";
    public static final String FONT = "font";
    public static final String BORDER = "border";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String COMPONENT = "component";
    public static final String newLine = "newLine";
    public static final String TR = "tr";
    public static final String TD = "td";
    public static final String WEIGHT = "weight";
    public static final String DEPENDS = "depends";
    public static final String DEFINED = "defined";
    public static final String NODEID = "nodeid";
    public static final String COLLAPSED = "collapsed";
    public static final String EXPANDED = "expanded";
    public static final String POTENTIAL_PARENT = "potentialParent";
    public static final String ALLOWED_DROP_TARGETS = "allowedDropTargets";
    public static final String FORBIDDEN_DROP_TARGETS = "forbiddenDropTargets";
    public static final String ALLOWED_PARENTS = "allowedParents";
    public static final String FORBIDDEN_PARENTS = "forbiddenParents";
    public static final String STATECHANGEABLE = "stateChangeable";
    public static final String automaticChildMove = "automaticChildMove";
    public static final String linksArePartnerSensitive = "linksArePartnerSensitive";
    public static final String skipInitialPartnerLinkCheck = "skipInitialPartnerLinkCheck";
    public static final String includeGivenEdgesInPartnerLinkCheck =
        "includeGivenEdgesInPartnerLinkCheck";
    public static final String processUncontainedNodes = "processUncontainedNodes";
    public static final String TYPEEXPANDED = "typeExpanded";
    public static final String TYPECOLLAPSED = "typeCollapsed";
    public static final String CONTAINER = "container";
    public static final String SOCKETS = "sockets";
    public static final String PLUGS = "plugs";
    public static final String PARENTCONTAINER = "parentContainer";
    public static final String ZORDERLAYER = "zorderLayer";
    public static final String TEMPORARY = "temporary";
    public static final String COORDS = "coords";
    public static final String ALIGNMENT = "alignment";
    public static final String NUMBER = "number";
    public static final String UNLIMITED = "UNLIMITED";
    public static final String POSITIONMODE = "positionMode";
    public static final String INDEX_FOR_MODE = "indexForMode";
    public static final String MULTIPLE = "multiple";
    public static final String DRAW = "draw";
    public static final String ARCWIDTH = "arcwidth";
    public static final String ARCHEIGHT = "archeight";
    public static final String CENTER_X = "centerX";
    public static final String CENTER_Y = "centerY";
    public static final String FILLED = "filled";
    public static final String PACK = "pack";
    public static final String POLYGON = "polygon";
    public static final String INSETS = "insets";
    public static final String VISIBLE = "visible";
    public static final String ENABLED = "enabled";
    public static final String SELECTED = "selected";
    public static final String HIGHLIGHTED = "highlighted";
    public static final String DIRTY = "dirty";
    public static final String CONTENT = "content";
    public static final String SNAP = "snap";
    public static final String CLASS = "class";
    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";
    public static final String ORIGIN_AT_EDGE = "originAtEdge";
    public static final String ORIGIN_AT_BOX = "originAtBox";
    public static final String POSITION_AT_OWNER = "positionAtOwner";
    public static final String OWNER = "owner";
    public static final String CONTAINER_REFERENCE = "containerReference";
    public static final String ACTIVE = "active";
    public static final String SELECTION_DECO_INSETS = "selectionDecoInsets";
    public static final String CLASS_NODE_PIC = "classNodePic";
    public static final String ACTION = "action";
    public static final String EVENT = "event";
    public static final String ON_MOUSE_OVER = "onMouseOver";
    public static final String DEPENDENTS = "dependents";
    public static final String GROUPS = "groups";
    public static final String IDS = "ids";
    public static final String INCLUDE_LINKS = "includeLinks";
    public static final String TYPE_TRUE = "typeTRUE";
    public static final String TYPE_FALSE = "typeFALSE";
    public static final String NAVIGATION = "navigation";
    public static final String HIDE = "hide";
    public static final String DRAG_AND_DROP = "dragAndDrop";
    public static final String ACCEPT = "accept";
    public static final String REJECT = "reject";
    public static final String SOURCES = "sources";
    public static final String asSource = "asSource";
    public static final String rejectDropOnEmptySpace = "rejectDropOnEmptySpace";
    public static final String INVERTED = "inverted";
    public static final String TICKS = "ticks";
    public static final String MINOR = "minor";
    public static final String SIZE_MINOR = "sizeMinor";
    public static final String SIZE_MAJOR = "sizeMajor";
    public static final String COLOR_MINOR = "colorMinor";
    public static final String COLOR_MAJOR = "colorMajor";
    public static final String LABELS = "labels";
    public static final String TICK_POSITION = "tickPosition";
    public static final String TICK_ALIGNMENT = "tickAlignment";
    public static final String TT_TRUC_LABELS = "tooltipTruncations";
    public static final String OVERLAP_TICKS = "overlapNextTicks";
    public static final String TICK_STYLE_VARIANTS = "tickStyleVariants";
    public static final String VARIANT = "variant";
    public static final String OCCURRENCE = "occurrence";
    public static final String FIRST = "first";
    public static final String NEXT = "next";
    public static final String TEXT_COLOR = "textColor";
    public static final String REFERENCE = "reference";
    public static final String CALENDAR_IDS = "calendarIDs";
    public static final String DATE = "date";
    public static final String FORMAT = "format";
    public static final String fontInheritageMode = "fontInheritageMode";
    public static final String oneClickDateSelect = "oneClickDateSelect";
    public static final String LOCALE = "locale";
    public static final String UNIT = "unit";
    public static final String UNITS_FOR_TICK = "unitsForTick";
    public static final String CHILD_RESTRICTIONS = "childRestrictions";
    public static final String ALLOWED_TYPES = "allowedTypes";
    public static final String ROWS = "rows";
    public static final String COLS = "cols";
    public static final String HEADER = "header";
    public static final String ROW = "row";
    public static final String TREE = "tree";
    public static final String SHOW_ROOT_ICONS = "showRootIcons";
    public static final String ALLOW_LINE_DRAG = "allowLineDrag";
    public static final String COLOR_DROP_TARGET_ROW = "colorDropTargetRow";
    public static final String selectSubTreeOnDrag = "selectSubTreeOnDrag";
    public static final String regardUserExpansionState = "regardUserExpansionState";
    public static final String fillPotentialSpaceInitially = "fillPotentialSpaceInitially";
    public static final String COMBO = "combo";
    public static final String MENU = "menu";
    public static final String ITEM = "item";
    public static final String EVENT_ON_VALUE_CHANGE = "eventOnValueChange";
    public static final String KEY = "key";
    public static final String ORDER = "order";
    public static final String DEFAULTS = "defaults";
    public static final String EDIT_EVENT_MODE = "editEventMode";
    public static final String showUneditablesAsDisabled = "showUneditablesAsDisabled";
    public static final String customSelectionColors = "customSelectionColors";
    public static final String convertMouseWheelToVerticalScroll = "convertMouseWheelToVerticalScroll";
    public static final String TYPE_CELL = "typeCell";
    public static final String TYPE_HEADER = "typeHeader";
    public static final String DEFAULT_TYPES = "defaultTypes";
    public static final String ROW_ID = "rowID";
    public static final String COL_ID = "colID";
    public static final String COL_IDS = "colIDs";
    public static final String MENU_ID = "menuID";
    public static final String MIN_HEIGHT = "minHeight";
    public static final String MIN_WIDTH = "minWidth";
    public static final String PARENT_ROW = "parentRow";
    public static final String SHOW_INITIALLY = "showInitially";
    public static final String SELECTION_MODE = "selectionMode";
    public static final String SELECTION_BY_DRAG = "selectionByDrag";
    public static final String TYPE_LABEL = "typeLabel";
    public static final String CHECKBOX = "checkbox";
    public static final String CHECKED = "checked";
    public static final String F4HELP = "f4help";
    public static final String CURVE = "curve";
    public static final String TYPE_CURVE = "typeCurve";
    public static final String sizeUnit = "sizeUnit";
    public static final String XVALUES = "xvalues";
    public static final String YVALUES = "yvalues";
    public static final String REF_ID = "refID";
    public static final String COMBINATION = "combination";
    public static final String CURVE1 = "curve1";
    public static final String CURVE2 = "curve2";
  } // Names

  /** Enum values for type change policy */
  public static final class TypeChangePolicy extends UNamedEnum {

    /** On referencing new type inherit from that type */
    public static final int NEW_TYPE = 0;
    /** Set all <em>changed</em> properties to current */
    public static final int SET_TO_CURRENT = 1;
    /** Ask for each <em>changed</em> property */
    public static final int PROMPT_USER = 2;

    public static final String[] names = U.getEnumNames(TypeChangePolicy.class, false, 2);

  } // TypeChangePolicy

  /**
   * ToolTip class - has no static type repository!
   */
  public static class ToolTip implements Cloneable {

    /** the text */
    private String text_;
    /** Flag whether macroes should be parsed */
    private boolean parseMacroes_ = false;

    /** Legal values of parseMacroes_ */
    public static final class Macroes extends UNamedEnum {

      /** legal values for property macroes processing */
      public static final int PROPERTY = 0;

      public static final String[] names = U.getEnumNames(Macroes.class, false, 0);

    } // Macroes

    public int hashCode() {
      int res = 17;
      // Uses the same fields as equals, so equal tooltips have equal hash codes.
      res = 37 * res + (parseMacroes_ ? 0 : 1);
      if (text_ != null)
        res = 37 * res + text_.hashCode();
      return res;
    }

    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (!(o instanceof ToolTip))
        return false;
      ToolTip other = (ToolTip) o;
      return parseMacroes_ == other.parseMacroes_ //
          && U.equals(text_, other.text_);
    }

    public Object clone() throws CloneNotSupportedException {
      ToolTip res = (ToolTip) super.clone();
      if (text_ != null)
        res.text_ = text_;
      return res;
    }

    ////// access methods

    public String getText() {
      return text_;
    }

    public boolean hasMacroes(int mode) {
      return parseMacroes_;
    }

    ////// init methods and cloning Factory

    void fromDOMElement(UDOMElement de) {

      if (de == null)
        return;
      // text can be null and be specified as node in NIL manner
      text_ = UDOM.getText(de, text_);
      // empty="true" clears the text even if the node has text.
      if (UDOM.getAttributeBoolean(de, Names.EMPTY, false))
        text_ = null;
      // macroes attribute
      String attVal = de.getAttribute("parseMacroes");
      if (U.isString(attVal)) {
        // Only the PROPERTY value enables macro parsing. Any other value leaves the flag as
        // inherited.
        if (attVal.equals(Macroes.names[Macroes.PROPERTY]))
          parseMacroes_ = true;
      }

    }

    /**
     * Clones passed instance (if passed) or creates a new one, then...<br>
     * ...parses the specified base node for "ToolTip" data to create an instance (or clones from
     * base) and returns it.
     *
     * @param de node which eventually consists of tooltip data
     * @param typeInst instance data from where to inherit from, may be null
     * 
     * @return created instance or passed instance if no node is passed.
     */
    public static final ToolTip createFromDOMElement(UDOMElement de, ToolTip typeInst) {
      if (de == null)
        return typeInst;
      // clones from base if specified
      ToolTip tip = null;
      if (typeInst != null) {
        try {
          tip = (ToolTip) typeInst.clone();
        }
        catch (CloneNotSupportedException ex) {
          UTrace.dump(ex);
        }
      }
      // With no base a fresh tooltip is used. Otherwise the clone is changed and the base stays as
      // it was.
      if (typeInst == null) {
        tip = new ToolTip();
      }
      tip.fromDOMElement(de);
      return tip;
    }
  }

  /**
   * Tooltip class for dragging tips.
   */
  public static class DraggingToolTip extends ToolTip {
    /** legal enum values for mode */
    public static final class Mode extends UNamedEnum {

      /** MOVE */
      public static final int MOVE = 0;
      /** SIZE */
      public static final int SIZE = 1;

      public static final String[] names = U.getEnumNames(Mode.class, false, 1);

    } // Mode

    /** Dragging mode */
    int mode = Mode.MOVE;

    /** relative position */
    int relPos = 4;

    /** offset */
    Point offset;

    ////// cloning and comparison methods

    public int hashCode() {
      int res = 17 * super.hashCode();
      res = 37 * res + mode;
      res = 37 * res + relPos;
      if (offset != null)
        res = 37 * res + offset.hashCode();
      return res;
    }

    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (!(o instanceof DraggingToolTip))
        return false;
      DraggingToolTip other = (DraggingToolTip) o;
      return super.equals(other) //
          && mode == other.mode //
          && relPos == other.relPos //
          && U.equals(offset, other.offset) //
      ;
    }

    public Object clone() throws CloneNotSupportedException {
      DraggingToolTip res = (DraggingToolTip) super.clone();
      if (offset != null)
        res.offset = (Point) offset.clone();
      return res;
    }

    ////// init methods and cloning Factory

    void fromDOMElement(UDOMElement de) {

      if (de == null)
        return;
      super.fromDOMElement(de);
      // mode
      mode = UDOM.getAttributeEnum(de, "mode", Mode.names, mode);
      // relative position
      relPos = UDOM.getAttributeEnum(de, "position", UG.D8.names, relPos);
      // offset
      offset = UDOM.getAttributePoint(de, "offset", offset);
    }

    /**
     * Clones passed instance (if passed) or creates a new one, then...<br>
     * ...parses the specified base node for "DraggingToolTip" data to create an instance (or clones
     * from base) and returns it.
     *
     * @param de node which eventually consists of tooltip data
     * @param typeInst instance data from where to inherit from, may be null
     * 
     * @return created instance or passed instance if no node is passed.
     */
    public static final DraggingToolTip createFromDOMElement(UDOMElement de,
        DraggingToolTip typeInst) {
      if (de == null)
        return typeInst;
      // clones from base if specified
      DraggingToolTip tip = null;
      if (typeInst != null) {
        try {
          tip = (DraggingToolTip) typeInst.clone();
        }
        catch (CloneNotSupportedException ex) {
          UTrace.dump(ex);
        }
      }
      if (typeInst == null)
        tip = new DraggingToolTip();
      tip.fromDOMElement(de);
      return tip;
    }

    ////// accessors

    public Point getOffset() {
      // Returns a copy, so callers cannot change the stored offset.
      if (offset != null)
        return new Point(offset);
      else
        return null;
    }

    public int getPosition() {
      return relPos;
    }

  }

  /** Icon embedded in the property descriptor */
  public static class Icon implements Cloneable {

    /** legal enum values for icons */
    public static final class Encoding extends UNamedEnum {

      /** url specified icon */
      public static final int URL = 0;
      /** uu-enc icon */
      public static final int UU_ENCODED = 1;
      /** argb-enc icon */
      public static final int ARGB_ENCODED = 2;
      /** SAP icon */
      public static final int SAP = 3;

      public static final String[] names = U.getEnumNames(Encoding.class, false, 3);

    } // Encoding

    /** enc value */
    private int encoding_ = Encoding.URL;

    /** value */
    private String text_;

    /** width for SAP icons */
    private int width_ = 0;

    ////// cloning and comparison methods

    public int hashCode() {
      int res = 17;
      res = 37 * res + encoding_;
      res = 37 * res + width_;
      if (text_ != null)
        res = 37 * res + text_.hashCode();
      return res;
    }

    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (!(o instanceof Icon))
        return false;
      Icon other = (Icon) o;
      return encoding_ == other.encoding_ && width_ == other.width_
          && U.equals(text_, other.text_);
    }

    public Object clone() throws CloneNotSupportedException {
      Icon res = (Icon) super.clone();
      if (text_ != null)
        res.text_ = text_;
      return res;
    }

    ////// access methods

    /** @return encoding, see interface */
    public int getEncoding() {
      return encoding_;
    }

    /** @return data (URL or uuencoded) */
    public String getText() {
      return text_;
    }

    /** @return Width (for SAP icons) */
    public int getWidth() {
      return width_;
    }

    ////// init methods and cloning Factory

    protected Icon() {}

    protected Icon(String data, int enc) {
      text_ = data;
      encoding_ = enc;
    }

    /**
     * Reads encoding, text and width from the specified node.
     *
     * @param de node which eventually consists of Icon data, may be null
     */
    protected void fromDOMElement(UDOMElement de) {
      if (de == null)
        return;
      // encoding
      encoding_ = UDOM.getAttributeEnum(de, Names.ENCODING, Encoding.names, encoding_);

      // text can be null and be specified as node in NIL manner
      text_ = UDOM.getText(de, text_);

      // width
      width_ = UDOM.getAttributeInt(de, Names.WIDTH, width_);

    }

    /**
     * This is the inverse function to fromDOMElement(): serialize to DE if...<br>
     * ...the instance is not equal to the specified base instance.
     *
     * @param deBase node where to create new child node
     * @param key the name of the new node
     * @param instBase instance data from where to inherit from, may be null
     * @param force serialize even if equal to the base instance
     * 
     * @return created node or null if nothing was serialized.
     */
    protected UDOMElement toDOMElement(UDOMElement deBase, String key, Icon instBase, boolean force) {

      // Without a base, the comparison is against an all-default icon.
      if (null == instBase)
        instBase = new Icon();

      // compare with specified instance
      if (!force && instBase.equals(this))
        return null;

      // create new
      UDOMElement de = new UDOMElement(deBase, key);

      // text
      if (!U.equals(text_, instBase.text_) || force)
        de.setText(text_);

      // encoding
      UDOM.addAttributeC(de, "encoding", encoding_, instBase.encoding_, Encoding.names, force);

      // width
      UDOM.addAttributeC(de, "width", width_, instBase.width_, force);

      return de;
    }

    /**
     * Clones passed instance (if passed) or creates a new one, then...<br>
     * ...parses the specified base node for "Icon" data to create an instance (or clones from base)
     * and returns it.
     *
     * @param de node which eventually consists of Icon data
     * @param typeInst instance data from where to inherit from, may be null
     * 
     * @return created instance or passed instance if no node is passed.
     */
    public static Icon createFromDOMElement(UDOMElement de, Icon typeInst) {
      if (de == null)
        return typeInst;
      // clones from base if specified
      Icon inst = null;
      if (typeInst != null) {
        try {
          inst = (Icon) typeInst.clone();
        }
        catch (CloneNotSupportedException ex) {
          UTrace.dump(ex);
        }
      }
      if (typeInst == null) {
        inst = new Icon();
      }
      inst.fromDOMElement(de);
      return inst;
    }

  }

  /** Location class for graphical types */
  public static class Location implements Cloneable {

    /** the absolute location */
    Point posAbsolute = null;

    /**
     * Drawing origin with respect to the containing box's bounds.
     */
    UG.Pt originAtBox = null;

    /** Origin along an edge */
    int originAtEdge = 0;

    /** Position at the owner */
    int positionAtOwner = -1;

    /** Additional offset */
    Point offset = null;

    /** Optional ID of the owner of the Location */
    String idOwner = null;

    ////// cloning and comparison methods

    public int hashCode() {
      int res = 17;
      res = 37 * res + originAtEdge;
      res = 37 * res + positionAtOwner;
      if (posAbsolute != null)
        res = 37 * res + posAbsolute.hashCode();
      if (originAtBox != null)
        res = 37 * res + originAtBox.hashCode();
      if (offset != null)
        res = 37 * res + offset.hashCode();
      if (idOwner != null)
        res = 37 * res + idOwner.hashCode();
      return res;
    }

    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (!(o instanceof Location))
        return false;
      Location other = (Location) o;

      return originAtEdge == other.originAtEdge && //
          positionAtOwner == other.positionAtOwner && //
          U.equals(originAtBox, other.originAtBox) //
          && U.equals(posAbsolute, other.posAbsolute) //
          && U.equals(offset, other.offset) //
          && U.equals(idOwner, other.idOwner);
    }

    public Object clone() throws CloneNotSupportedException {
      Location res = (Location) super.clone();
      // resolve reference and coord
      if (originAtBox != null)
        res.originAtBox = (UG.Pt) originAtBox.clone();
      if (posAbsolute != null)
        res.posAbsolute = (Point) posAbsolute.clone();
      if (offset != null)
        res.offset = (Point) offset.clone();

      return res;
    }

    /**
     * Serialize this location as a new <code>location</code> child of <code>deLocation</code>
     * unless it equals the template.
     * 
     * @param deLocation the parent node of the node to be created
     * @param typeBase the template for the current structure
     */
    void toDOMElement(UDOMElement deLocation, Location typeBase, boolean force) {

      // Without a base, the comparison is against an all-default location, and an unchanged
      // location writes nothing.
      if (null == typeBase)
        typeBase = new Location();

      // compare with specified instance
      if (!force && equals(typeBase))
        return;

      // create new
      UDOMElement de = new UDOMElement(deLocation, "location");

      // export location only if absolute and changed
      if (posAbsolute != null) {
        if (force || !U.equals(posAbsolute, typeBase.posAbsolute))
          de.setText(UG.unparsePoint(posAbsolute));
      }

      // unparse originAtBox only if defined and changed
      if (originAtBox != null) {
        UDOM.addAttributeC(de, Names.ORIGIN_AT_BOX, originAtBox, typeBase.originAtBox,
            originAtBox.unparse(), force);
      }

      // externalize originAtEdge only if changed
      UDOM.addAttributeC(de, Names.ORIGIN_AT_EDGE, originAtEdge, typeBase.originAtEdge,
          JNetTypeEdge.LabelPosAlongLine.names, force);

      // externalize positionAtOwner only if changed
      UDOM.addAttributeC(de, Names.POSITION_AT_OWNER, positionAtOwner, typeBase.positionAtOwner,
          UG.D4.names, force);

      // externalize offset only if defined and changed
      if (offset != null) {
        UDOM.addAttributeC(de, Names.OFFSET, offset, typeBase.offset,
            UG.unparsePoint(offset), force);
      }

    } // toDOMElement

    /**
     * Clones passed instance (if passed) or creates a new one, then...<br>
     * ...parses the specified base node for "Location" data (if present) and returns it as
     * ("inherited") location instance.
     * 
     * @param de node which eventually consists of location data, may be null
     * @param typeInst instance data from where to inherit from, may be null
     * 
     * @return created instance or passed clone if no node is passed.
     */
    public static final Location createFromDOMElement(UDOMElement de, Location typeInst) {

      // clones from base if specified
      Location inst = null;
      if (typeInst != null) {
        try {
          inst = (Location) typeInst.clone();
        }
        catch (CloneNotSupportedException ex) {
          UTrace.dump(ex);
        }
      }
      // no props specified?
      if (de == null)
        return inst;
      if (inst == null)
        inst = new Location();

      // originAtEdge
      inst.originAtEdge = UDOM.getAttributeEnum(de, Names.ORIGIN_AT_EDGE,
          JNetTypeEdge.LabelPosAlongLine.names, inst.originAtEdge);

      // positionAtOwner
      inst.positionAtOwner = UDOM.getAttributeEnum(de, Names.POSITION_AT_OWNER,
          UG.D4.names, inst.positionAtOwner);

      // originAtBox
      UG.Pt coord = UG.parsePt(de.getAttribute(Names.ORIGIN_AT_BOX));
      if (coord != null)
        inst.originAtBox = coord;

      // absolute location as the node's text
      inst.posAbsolute = U.parsePoint(de.getText(), inst.posAbsolute);

      // offset
      inst.offset = UDOM.getAttributePoint(de, Names.OFFSET, inst.offset);

      // owner
      inst.idOwner = UDOM.getAttribute(de, Names.OWNER, inst.idOwner);

      return inst;
    }

    public String toString() {

      String sOffs = "loc:";
      // position on owner
      if (positionAtOwner >= 0)
        sOffs += "@Onwer:" + UG.D4.names[positionAtOwner];
      // edge offset
      if (originAtEdge >= 0)
        sOffs += "@Edge:" + JNetTypeEdge.LabelPosAlongLine.names[originAtEdge];
      // box position
      if (originAtBox != null)
        sOffs += "; @Box:" + originAtBox.unparse();
      // absolute offset
      if (posAbsolute != null)
        sOffs += "; abs: " + UG.toString(posAbsolute);
      return sOffs;
    }

    /**
     * @return <code>true</code> if originAtBox is absolute in both directions
     */
    public boolean isAbsolute() {

      // absolute bounds -> Pt represents absolute position
      if (originAtBox == null || originAtBox.isXRelative || originAtBox.isYRelative)
        return false;
      return true;
    }

    /**
     * @return an absolute offset calculated from originAtBox (relative coordinates are percentages
     *         of the parent size) plus the offset, or null if originAtBox is not set.
     */
    public static final Point calcBoxOffset(Location loc, int parentWidth, int parentHeight) {

      if (null == loc.originAtBox)
        return null;

      UG.Pt gp = loc.originAtBox;
      Point res = new Point(gp.x, gp.y);

      // relative X -> percentage of width
      if (gp.isXRelative)
        res.x = (int) ((double) parentWidth * gp.x) / 100;
      // relative Y -> percentage of height
      if (gp.isYRelative)
        res.y = (int) ((double) parentHeight * gp.y) / 100;
      // The offset is added after the relative values have been resolved.
      if (loc.offset != null) {
        res.x += loc.offset.x;
        res.y += loc.offset.y;
      }
      return res;
    }

    /**
     * Sets the box coordinate information of this Location, overwriting existing coordinates.
     */
    public void setOriginAtBox(int x, int y) {
      // originAtBox must be non-null. It is changed in place, so any clone sharing it is not
      // affected, since clone copies it.
      originAtBox.setLocation(x, y);
    }

  } // Location

  /** This is the encapsulated property class */
  public static class ConditionalVisibility extends UGObject.ConditionalVisibility implements
      Cloneable {

    //////////////////////////////////////////////////////////////////
    // Cloning, comparison \\
    //////////////////////////////////////////////////////////////////

    public Object clone() throws CloneNotSupportedException {
      ConditionalVisibility res = (ConditionalVisibility) super.clone();
      return res;
    }

    //////////////////////////////////////////////////////////////////
    // Init methods \\
    //////////////////////////////////////////////////////////////////

    private void fromDOMElement(UDOMElement de) {
      if (de == null)
        return;
      minScale_ = UDOM.getAttributeDouble(de, Names.minScale, minScale_);
      minWidth_ = UDOM.getAttributeInt(de, Names.minWidth, minWidth_);
      minHeight_ = UDOM.getAttributeInt(de, Names.minHeight, minHeight_);
    }

    private static final ConditionalVisibility createFromDOMElement(UDOMElement de,
        ConditionalVisibility base) {
      // The base is changed in place, not cloned.
      ConditionalVisibility cv = base;
      if (cv == null)
        cv = new ConditionalVisibility();
      cv.fromDOMElement(de);
      return cv;
    }

    public static final ConditionalVisibility[] createFromDOMElement(UDOMElement deBase,
        ConditionalVisibility[] base) {

      if (deBase == null)
        return base;
      UDOMElement[] children = deBase.getChildren();
      if (children == null)
        return base;

      int depth;
      // The base array itself is grown or filled, so a caller's array and its entries are changed
      // in place.
      ConditionalVisibility[] res = base;

      for (int i = 0; i < children.length; i++) {

        if (children[i] == null)
          continue;
        // if we find a supported context we instantiate the arrays if
        // necessary
        depth = U.indexOf(JNet.DrawingContext.names, children[i].getName());
        // Only child tags named in JNet.DrawingContext.names are used. Their index is the array
        // slot.
        if (depth >= 0) {

          // create or extend array as necessary
          if (res == null) {
            // The array grows only as far as the highest context found, e.g. contexts 0 and 2 give
            // length 3 with slot 1 left null.
            res = new ConditionalVisibility[depth + 1];
          }
          else if (depth >= res.length) {
            ConditionalVisibility[] grown = new ConditionalVisibility[depth + 1];
            System.arraycopy(res, 0, grown, 0, res.length);
            res = grown;
          }

          res[depth] = createFromDOMElement(children[i], res[depth]);
        }
      }

      return res;

    }

    public static final class Names {
      public static final String conditionalVisibility = "conditionalVisibility";
      public static final String minScale = "minScale";
      public static final String minWidth = "minWidth";
      public static final String minHeight = "minHeight";
    }

  } // ConditionalVisibility

} // JNetType
