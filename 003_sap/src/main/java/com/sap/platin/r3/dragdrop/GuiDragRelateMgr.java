/*
 * Keeps drag-and-relate data per field, keyed by trimmed field name and filled through
 * setDragRelateData, plus one GuiDragRelateObjectI helper per registered GuiComponent.
 * getDragRelateUrl and fireActionEvent look up that data and build an object key, splicing table
 * cell text into the stored object id; the first returns URL parameters and the second sends a
 * command event to the parent container. setParent hooks the manager into the session root as its
 * drag relate manager and internal-mode listener, and delIMode then drops all field data.
 */
package com.sap.platin.r3.dragdrop;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.r3.api.GuiDragRelateMgrAutoI;
import com.sap.platin.r3.api.GuiDragRelateMgrProxyI;
import com.sap.platin.r3.api.event.GuiDragRelateMgrAction;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.dragdrop.service.GuiDragRelateObject;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiIModeListener;

import java.awt.Component;
import java.util.Hashtable;

public class GuiDragRelateMgr
   extends GuiVContainer
   implements GuiDragRelateMgrAutoI,
              GuiIModeListener,
              GuiDragRelateMgrProxyI
{
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/GuiDragRelateMgr.java#3 $";

   /**
    * Stays null until setParent receives parent info.
    */
   private GuiSessionRootI mSessionRoot;

   /**
    * Keys are trimmed on store, but lookups use the name exactly as given, so a name with
    * surrounding spaces finds nothing.
    */
   private Hashtable<String, GuiDragRelateData> mDragRelateInfos =
      new Hashtable<String, GuiDragRelateData>();
   /**
    * A second registration for the same component replaces the earlier helper in this table.
    */
   private Hashtable<GuiComponent, GuiDragRelateObjectI> mDRObjects =
      new Hashtable<GuiComponent, GuiDragRelateObjectI>();

   //****************************************************
   // Methods
   //****************************************************

   /**
    * Creates a new instance of GuiDragRelateMgr
    */
   public GuiDragRelateMgr()
   {
      mSessionRoot = null;
    }

   /*
    * Registers a component for drag and relate support.
    */
   public void registerDragRelateComponent(GuiComponent gcomponent,
                                    Component component,
                                    String url,
                                    String text,
                                    boolean isInTable )
   {
      GuiDragRelateObjectI drobject = new GuiDragRelateObject();
      // The helper gets this manager so it can reach it later.
      drobject.setData(component, gcomponent, url, text, isInTable, this);
      mDRObjects.put(gcomponent, drobject);
   }


   /*
    * Builds the drag relate URL parameters for the field of the given component.
    */
   public String getDragRelateUrl(GuiComponent gcomponent,
                            String text,
                            boolean isInTable )
   {
       // Field data is found by the component's name.
       String fldname = gcomponent.getName();
       GuiDragRelateData dragrelatedata = mDragRelateInfos.get (fldname);
       if (dragrelatedata != null)
       {
          String objectKey;
          // In a table the object id is a template: the prefix before the key offset is kept, the
          // cell text is inserted, and whatever follows offset plus length is appended, minus the
          // id's last character. Example: id "ABC12345X", offset 3, length 4, text "9999" gives
          // "ABC" + "9999" + "5" = "ABC99995". The key offset must not exceed the id length, or
          // substring throws.
          if (isInTable)
          {
             String initKey = dragrelatedata.getObjectId();
             objectKey = initKey.substring (0, dragrelatedata.getKeyOffs())
                         + text;
             if (initKey.length()-1 > dragrelatedata.getKeyOffs()+dragrelatedata.getKeyLen())
             {
                objectKey += initKey.substring (dragrelatedata.getKeyOffs()+dragrelatedata.getKeyLen(),initKey.length()-1);
             }
          }
          else
          {
             objectKey = dragrelatedata.getObjectId();
          }
          // The final "~=test" pair means every real parameter, the object key included, is
          // followed by '&'.
          String url = "~object_name=" + dragrelatedata.getObjectName()
                    + "&~logical_system=" + dragrelatedata.getLogSys()
                    + "&~object_type=" + dragrelatedata.getObjectType()
                    + "&~object_key=" + objectKey.trim()
                    + "&~=test"; // for trailing '&'
          // Spaces become '+' throughout, including inside the object name and key.
          return url.replace(' ', '+');
       }
       // Null means the field has no drag-and-relate data.
       return null;
   }

   /*
    * Removes a component from drag and relate support.
    */
   public void unregisterDragRelateComponent(GuiComponent gcomponent)
   {
      GuiDragRelateObjectI drobject = mDRObjects.get(gcomponent);
      if (drobject != null)
      {
         // cleanUp runs before removal so the helper can release its resources.
         drobject.cleanUp();
      }
      mDRObjects.remove(gcomponent);
   }

   /*
    * Sends the drag relate command for the given field to the parent container.
    */
   public void fireActionEvent(String fldname,
                         String text,
                         boolean isInTable )
   {
       GuiDragRelateData dragrelatedata = mDragRelateInfos.get (fldname);
       if (dragrelatedata == null)
       {
          // Fields without data send no event.
          return;
       }

      // Same key splicing as in getDragRelateUrl, with the same offset precondition.
      String objectKey;
      if (isInTable)
      {
         String initKey = dragrelatedata.getObjectId();
         objectKey = initKey.substring (0, dragrelatedata.getKeyOffs())
                     + text;
         if (initKey.length()-1 > dragrelatedata.getKeyOffs()+dragrelatedata.getKeyLen())
         {
            objectKey += initKey.substring (dragrelatedata.getKeyOffs()+dragrelatedata.getKeyLen(),initKey.length()-1);
         }
      }
      else
      {
         objectKey = dragrelatedata.getObjectId().trim();
      }
      // The command carries only object type and key; logical system and object name are not used
      // here.
      String param = "/N* SPO1 OBJECT_TYPE=" + dragrelatedata.getObjectType()
                  + "; OBJECT_KEY=" + objectKey.trim() + ";";
      GuiDragRelateMgrAction ev = new GuiDragRelateMgrAction(this, param);
      // Requires a parent container, so setParent must have run first.
      getParentContainer().guiEventOccurred(ev);
    }

    public boolean hasDragRelateData(String fldname)
    {
        GuiDragRelateData dragrelatedata = mDragRelateInfos.get (fldname);
        return dragrelatedata != null;
    }

    @Override
    public void setDragRelateData(String fldname,
                    String logsys,
                    String objecttype,
                    String objectname,
                    String objectid,
                    String keyoffs,
                    String keylen,
                    String abaptype)
    {
        // All values except the object id are trimmed; the id keeps its spacing because the key
        // offset counts positions in it as given.
        GuiDragRelateData dragrelatedata = new GuiDragRelateData(logsys.trim(),
                                                                 objecttype.trim(),
                                                                 objectname.trim(),
                                                                 objectid,
                                                                 keyoffs.trim(),
                                                                 keylen.trim(),
                                                                 abaptype.trim());
        mDragRelateInfos.put(fldname.trim(), dragrelatedata);
    }

   /**
    * Starting an internal mode needs no action.
    */
   @Override
   public void newIMode(String iMode)
   {
   }

   /*
    * implementation of interface GuiIModeListener
    */
   @Override
   public void delIMode(String iMode)
   {
      // All field data is dropped whenever any internal mode ends, while registered helpers in
      // mDRObjects stay.
      mDragRelateInfos.clear();
   }

   /**
    * Set the parent for this container. It makes the session root available
    */
   @Override
   public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
   {
      super.setParent(container, parentInfo);
      // Without parent info the manager is neither registered with the session root nor told about
      // internal modes.
      if (getParentInfo() != null)
      {
         mSessionRoot = getParentInfo().getSessionRoot();
         mSessionRoot.setDragRelateManager(this);
         mSessionRoot.addGuiIModeListener(this);
      }
   }

    // ------- Inner Class GuiDragRelateData -------
    /**
    * class GuiDragRelateData
    *
    * A <code>GuiDragRelateData</code> is used to hold the data for managing
    * drag and relate functionality of a field.
    *
    */
    class GuiDragRelateData
    {
        private String mLogSys;
        private String mObjectType;
        private String mObjectName;
        private String mObjectId;
        private int    mKeyOffs = 0;
        private int    mKeyLen = 0;
        private String mAbapType;

        public GuiDragRelateData(String logsys,
                           String objecttype,
                           String objectname,
                           String objectid,
                           String keyoffs,
                           String keylen,
                           String abaptype)
        {
            mLogSys = logsys;
            mObjectType = objecttype;
            mObjectName = objectname;
            mObjectId = objectid;
            // Offset and length are parsed in order, so a bad offset leaves both at 0, while a bad
            // length keeps the parsed offset and leaves the length at 0; a key length of 0 then
            // splices text without replacing any id characters.
            try {
            mKeyOffs = Integer.parseInt(keyoffs);
            mKeyLen = Integer.parseInt(keylen);
            }
            catch(NumberFormatException e){}
            mAbapType = abaptype;
        }

        public String getLogSys()
        {
            return mLogSys;
        }
        public String getObjectType()
        {
            return mObjectType;
        }
        public String getObjectName()
        {
            return mObjectName;
        }
        public String getObjectId()
        {
            return mObjectId;
        }
        public int getKeyOffs()
        {
            return mKeyOffs;
        }
        public int getKeyLen()
        {
            return mKeyLen;
        }
        public String getAbapType()
        {
            return mAbapType;
        }
    } // GuiDragRelateData
}
