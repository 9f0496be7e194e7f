package com.sap.platin.base.cfw;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.BasicParentInfoI;

import java.awt.Component;
import java.util.Vector;

/**
 * Specifies nodes of the graph structure of GUI components.
 * As member methods we have the following classes of operations:<br>
 * <ul>
 *  <li>Simple properties, queried via get- and set via set-methods</li>
 *  <li>Shared operations (trace, fireValueChanges...)</li>
 * </ul>
 */
public interface BasicComponentI {
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/BasicComponentI.java#13 $";

   /**
    * Each trace level adds these two blanks to the offset.
    */
   public static final String OFFSET = "  ";

   // --------------------------------- Gets/Sets ------------------------------------------------------------
   /**
    * Sets the parent container of this component.
    * @param container Parent container this component is inserted at.
    * @param parentInfo Application-specific additional information.
    */
   public void setParent(BasicContainerI container, BasicParentInfoI parentInfo);

   /**
    * Receives container component (if supported by implementing GUI library).
    * If no parent exists, this method may return null.
    */
   public BasicContainerI getParentContainer();

   /**
    * Receives parent info element (if supported by implementing GUI library).
    * If none exists, this method must return null (without throwing an exception).
    */
   public BasicParentInfoI getParentInfo();

   // --------------------------------- Methods --------------------------------------------------------------
    /**
     * Get rid of this component.
     * Release all resources that might keep the object from being
     * garbage-collected.
     */
    public void cleanUp();

    /**
     * Copy all relevant attributes from another object.
     * @param from Instance to copy properties from
     */
    public void copyPropertiesFrom(BasicComponentI from);
    
   /**
    * Add listener for action and gui events.
    * @param parent Component to attach the listeners to.
    */
   public void attachListeners(Component parent);

   /**
    * Remove listener for action and gui events.
    * @param parent Component to remove the listeners from.
    */
   public void detachListeners(Component parent);

   /**
    * This collects the pending value changes and reports them to the given top-level container.
    */
   public void fireValueChanges(BasicContainerI container, boolean saveState);

   /**
    * Recursive trace method (called on composite tree).
    * @param offset Hierarchy depth.
    * @see BasicComponentI#OFFSET
    */
   public void trace(String offset);

   // ---------------------------------- Getters --------------------------------------------------------------
   /**
    * Returns the name of this component.
    */
   public String getName();

   /**
    * Get the scripting ID.
    * This is an absolute path which can be used to get the object with findById().
    */
   public String getId();
   
   /**
    * Return the ID used as base for the IDs of contained components.
    */
   public String getContainerID();
   
   /**
    * Return the scripting ID.
    */
   public String getScriptingID();
   
   /**
    * A "default" component ID.
    * This is normally determined by concatenating <code>getTypeId()</code> and <code>getOriginalName()</code>.
    */
   public String getIdBase();

   /**
    * Appends the id base ({@link #getIdBase()}) to the builder.
    */
   public default void addIdBase(StringBuilder sb) {
      sb.append(getIdBase());
   }
  
   /**
    * Return the user visible component type.
    */
   public String getType();
   
   /**
    * Get the type id.
    */
   public String getTypeId();

   /**
    * Get a type number as defined by the Scripting Services
    * @return get the type number
    */
   public long getTypeAsNumber();

   /**
    * This is the highest event number this component can raise.
    */
   public int getMaxEventType();

   /**
    * This appends the script entries that describe the given event to the script vector.
    */
   public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event);

   /**
    * Return the object which makes available the basic scripting interface.
    */
   public BasicComponentI getScriptingObject();

}
