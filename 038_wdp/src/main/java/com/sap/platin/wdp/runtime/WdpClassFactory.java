package com.sap.platin.wdp.runtime;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.WdpClassFactoryMap;

import java.util.Hashtable;

/**
 * Design time classes need to get instances for their related runtime classes at runtime.
 *
 * For that the WebDynpro framework implements a class factory instantiating the appropriate
 * objects by the name of the design time class. This project implements this class factory
 * for a number of WebDynpro classes.
 *
 */

public class WdpClassFactory
{
  /**
   * One shared instance, created lazily on the first getClassFactory() call; the check-then-create
   * is not synchronized, so concurrent first calls may each build a factory.
   */
  private static WdpClassFactory mClassFactory = null;
  private Hashtable mClassHash = null;

  /**
   * returns a object of this class
   */
  public static WdpClassFactory getClassFactory()
  {
    if (mClassFactory == null)
    {
      mClassFactory = new WdpClassFactory();
    }

    return mClassFactory;
  }

  /*
   * constructor
   */
  private WdpClassFactory()
  {
    if (T.race ("CLASSFACT"))
    {
      T.race ("CLASSFACT", "new WdpClassFactory");
    }

    mClassHash = new Hashtable();
    initClassHash();
  }


  /*
   * creates an instance of the WebDynpro runtime class defining object for
   * the passed WebDynpro design time class
   */
  public Object createObject(String wdpClassName)
  {
    Object retVal = null;
    try
    {
       // Keys are stored upper-cased, so the lookup is case-insensitive; a null wdpClassName
       // throws here and is caught below, returning null.
       String realClassName = (String)mClassHash.get(wdpClassName.toUpperCase());
       if (T.race ("CLASSFACT"))
       {
          T.race ("CLASSFACT", "WdpClassFactory.createObject () wdpClassName: " +wdpClassName.toUpperCase() +", realClassName: " +realClassName);
       }
       // An unknown name is only traced, and the caller gets null rather than an exception.
       if (realClassName != null)
       {
          retVal = GuiAutomationDispatcher.createObject(realClassName);
       }
       else
       {
          T.raceError("WdpClassFactory.createObject() can't find Wdp class for: " +wdpClassName);
       }
    }
    catch (Exception e)
    {
      // Any failure while creating the object is traced and swallowed, so callers must check for
      // null.
      T.raceError("WdpClassFactory.createObject() exception occured: " +e);
    }

    return retVal;
  }


  /*
   * fills the hash table, that maps design time classes to runtime class names
   */
  private void initClassHash()
  {
    if (T.race("CLASSFACT"))
    {
      T.race("CLASSFACT", "WdpClassFactory.initClassHash()");
    }

    // The map is a flat array of pairs: even index holds the design time name, the following odd
    // index the runtime class name; an odd length would throw on the last pair.
    String[] mappingArray = WdpClassFactoryMap.mClassMap;

    // add some explicit mappings for those elements, that are not available in
    // the official mapping array WdpClassFactoryMap.mClassMap

    // basic layout elements
    mClassHash.put("WINDOW", "com.sap.platin.wdp.control.Window");
    // These explicit entries go in first, so a key also present in the official map is overwritten
    // by the map's value.
    mClassHash.put("VIEW", "com.sap.platin.wdp.control.view.View");
    mClassHash.put("CONTEXTMENUPOPUP", "com.sap.platin.wdp.control.ContextMenuPopup");
    mClassHash.put("CONTEXTMENU", "com.sap.platin.wdp.control.Standard.ContextMenu");

    // standard ui elements
    mClassHash.put("LOGINCHECKBOX", "com.sap.platin.wdp.control.Standard.LoginCheckBox");
    mClassHash.put("LOGINCONTAINER", "com.sap.platin.wdp.control.Standard.LoginContainer");
    mClassHash.put("DIAGCONTAINER", "com.sap.platin.wdp.control.Standard.DiagContainer");

    // testing ui elements
    mClassHash.put("SAPHM:ACTIVEXCONTROL", "com.sap.platin.wdp.control.Test.ActiveXControl");
    mClassHash.put("SAPHM:ACTIVEXPARAMETER", "com.sap.platin.wdp.control.Test.ActiveXParameter");

    for (int i = 0; i<mappingArray.length;i+=2)
    {
      if (T.race("CLASSFACT"))
      {
        T.race("CLASSFACT", "source: " +mappingArray[i].toUpperCase() +", dest: " +mappingArray[i+1]);
      }

      // put the mapping in the hash
      mClassHash.put(mappingArray[i].toUpperCase(), mappingArray[i+1]);
    }
  }
}
