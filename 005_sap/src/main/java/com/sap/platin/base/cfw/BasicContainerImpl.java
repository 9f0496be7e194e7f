package com.sap.platin.base.cfw;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The <code>BasicContainerImpl</code> is a helper class that implements base container functionality
 * by keeping the children in a list.
 */
public class BasicContainerImpl extends AbstractContainerImpl implements Cloneable {

   private ArrayList<BasicComponentI> mComponents = new ArrayList<BasicComponentI>();

   @Override
   public synchronized Object clone() throws CloneNotSupportedException {
      // The list is copied so the clone does not share children with the original. The host is
      // cleared so the clone never calls back into the original's host.
      BasicContainerImpl bci = (BasicContainerImpl) super.clone();
      bci.mComponents = (ArrayList) bci.mComponents.clone();
      bci.setHost(null);
      return bci;
   }
   
   // ============================ Methods =========================
   //--------------------------------------------------------------------------
   /**
    * Add a component to a container<br/>
    * <code>cmp</code> is added at position <code>index</code>, or appended if <code>index</code> is negative.
    * @param cmp Component to add.
    * @param index Position to add a component at.
    */
   @Override
     public final void add(BasicComponentI cmp, int index) {
      // A negative index appends; an index greater than the size throws IndexOutOfBoundsException.
      if (index >= 0) {
         mComponents.add(index, cmp);
      } else {
         mComponents.add(cmp);
      }
      // Set parent info for component
      cmp.setParent(getHost(), getHostComponent().getParentInfo());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void remove(BasicComponentI cmp) {
      // The parent is cleared before the child leaves the list. Only the first occurrence is
      // removed if the child was added twice.
      cmp.setParent((BasicContainerI) null, getHostComponent().getParentInfo());
      mComponents.remove(cmp);
   }

   /**
    * Query for containment
    * @param cmp A component
    */
   public boolean contains(BasicComponentI cmp) {
      return mComponents.contains(cmp);
   }

   
   // ============================ Basic GETS/SETS ====================
   //--------------------------------------------------------------------------
   /**
    * Call getter for component member.
    * @return array of contained components
    */
   @Override
   public BasicComponentI[] getComponents() {
      // A copy is returned, so callers can change the container while they iterate over the
      // result.
      return mComponents.toArray(new BasicComponentI[mComponents.size()]);
   }
   
   /**
    * Set the components contained in the component. This
    * method is for internal usage to replicate a container.
    */
   public void setComponents(BasicComponentI[] components) {
      // setComponents does not call setParent, so the children keep whatever parent they had
      // before.
      mComponents.clear();
      mComponents.addAll(Arrays.asList(components));
   }
}
