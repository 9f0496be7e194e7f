package com.sap.platin.base.cfw;

import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.TraverseTreeAction;

/**
 * Inner node of graph structure of GUI components.
 * Same properties as other BasicComponentI components, but allows to be a father of other BasicComponentI elements in the graph.
 */
public interface BasicContainerI extends BasicComponentI {

   /**
    * This is true if the component is a direct child of this container.
    */
   public boolean contains(BasicComponentI component);

   /**
    * This adds the component as a child and sets this container as its parent.
    */
   public void add(BasicComponentI component);

   @Override
   public void cleanUp();

   public void traverseTree(BasicComponentI root, TraverseTreeAction action);

   public void guiEventOccurred(GuiEventI event);

   public void remove(BasicComponentI component);

   /** Access child components of this component. */
   public BasicComponentI[] getComponents();

   /**
    * Returns the direct children visible to scripting.
    * @return a collection of the children
    */
   public GuiCollection getChildren();

   /**
    * This returns the path segment of the child below this container, which is used in id building
    * and lookup.
    */
   public String getIdForChild(BasicComponentI child);
   
   /**
    * Search styles:
    * <ul>
    *   <li>id starts with "/" = absolute search</li>
    *   <li>id starts not with "/" = relative search</li>
    * </ul>
    * @param id the id to search for
    * @return the matching object, or <code>null</code>
    */
   public BasicComponentI findById(String id);
   
   @Override
   public void fireValueChanges(BasicContainerI container, boolean saveState);
   
   @Override
   public void trace(String offset);   
}
