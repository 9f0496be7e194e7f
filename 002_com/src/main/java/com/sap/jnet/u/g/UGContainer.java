package com.sap.jnet.u.g;

import com.sap.jnet.u.U;

import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

/**
 * This implementation can be used as a container for arbitrary objects in the arbitrary object world.
 */
public class UGContainer extends UGSelectionObject {

   //-------------------------------
   // members
   //-------------------------------

   /**
    * _Layouter, if set.
    */
   protected UGLayouter layouter_ = new UGAlignmentLayout();
   
   /**
    * _Array of components, if set.
    */
   protected UGObject[] comps_ = null;

   /**
    * _Insets for arranging components.
    */
   protected Insets insets_ = null;

   /**
    * _Container for components; not allowed to contain null.
    */
   private Vector vComps_ = new Vector();

   /**
    * _Container for layout infos; set to empty (not null) if no layout infos are given.
    */
   private Vector vInfos_ = new Vector();
   

   //-------------------------------
   // public methods
   //-------------------------------

   /**
    * Getter for _all _components.
    * 
    * @return  the array of _components; not null but may be empty.
    */
   public UGObject[] getComponents() {
      
      // The array is built lazily and cached; every method that changes vComps_ resets it to null
      // so the next call rebuilds it from the vector.
      if(comps_ == null) {
         comps_ = (UGObject[]) vComps_.toArray(new UGObject[vComps_.size()]);
      }
      return comps_;
   }

   /**
    * Getter for _a _layoutInfo object.
    * 
    * @param   i the component index.
    * 
    * @return  the  _layoutInfo object at the given index or null,
    *          if no object({@link #vInfos_} isn't larger than i).
    */
   public Object getLayoutInfo(int i) {

      // Infos are stored by position, parallel to the components. An index at or past the end,
      // including when setLayoutInfo held fewer entries, yields null rather than an exception.
      if(vInfos_.size() > i) {
         return vInfos_.get(i);
      } else {
         return null;
      }
   }

   /**
    * Add a _component to this container.
    * @param o the item to add.
    * @param layoutInfo the associated layout info for the item.
    */
   public void addComponent(UGObject o, Object layoutInfo) {

      // Component and info are appended together so index i in both vectors refers to the same
      // item, even when the info is null.
      vComps_.add(o);
      vInfos_.add(layoutInfo);
      // Dropping the cached array forces getComponents to rebuild it with the new item.
      comps_ = null;
   }

   /**
    * Add a _component to this container.
    * With no layout info. Calls {@link #addComponent(UGObject,Object)}
    * 
    * @param o the item to add.
    */
   public void addComponent(UGObject o) {

      addComponent(o, null);
   }

   /**
    * Removes a _component from this container.
    * @param o the item to remove.
    */
   public void removeComponent(UGObject o) {

      // The info must be removed by index before the component is removed, because afterwards
      // indexOf no longer finds the component and the two vectors would fall out of step.
      vInfos_.remove(vComps_.indexOf(o));
      vComps_.remove(o);
      comps_ = null;
   }

   /**
    * Setter for all _components of this object.
    * 
    * @param newComps array of components or null;
    *        '_components' may _not contain null.
    */
   public void setComponents(UGObject[] newComps) {

      // Null and empty arrays both give an empty component list. The layout infos are left
      // untouched here and may no longer line up with the new components.
      if(!U.isNonEmptyArray(newComps)) {
         vComps_ = new Vector();
         comps_ = null;
      } else {
         vComps_ = new Vector(newComps.length);
         for(int i = 0; i < newComps.length; i++) {
            vComps_.add(newComps[i]);
         }
         // The cache is filled with a copy, so later changes to the caller's array do not reach
         // this container.
         comps_ = new UGObject[newComps.length];
         System.arraycopy(newComps, 0, comps_, 0, newComps.length);
      }
   }

   /**
    * Setter for all layout infos of this object.
    * 
    * @param newInfos array of infos or null. There may be null objects within
    *        i.e. a 'newInfos' may look like: [null, layoutInfo]
    */
   public void setLayoutInfo(Object[] newInfos) {

      // Null or empty clears the infos, and the layouter is not told. A non-empty array also goes
      // to the layouter, so layouter and container see the same list.
      if(!U.isNonEmptyArray(newInfos)) {
         vInfos_ = new Vector();
      } else {
         vInfos_ = new Vector(newInfos.length);
         for(int i = 0; i < newInfos.length; i++) {
            vInfos_.add(newInfos[i]);
         }
         if(layouter_ != null) {
            layouter_.setComponentInfo(newInfos);
         }
      }
   }

   /**
    * Layouter setter.
    * @param newLayouter: the _layouter.
    */
   public void setLayout(UGLayouter newLayouter) {
      layouter_ = newLayouter;
   }

   /**
    * Insets setter.
    * @param insets the new insets
    */
   public void setInsets(Insets insets) {
      insets_ = insets;
   }

   /**
    * Insets getter.
    * @return the current valid insets
    */
   public Insets getInsets() {
       
      // When no insets were set, zero insets are stored for later use. A new Insets is returned
      // each time, so callers can change it without affecting this container.
      if(null == insets_) {
         insets_ = new Insets(0, 0, 0, 0);
      }
      return new Insets(insets_.top, insets_.left, insets_.bottom, insets_.right);
   }

   /**
    * Layout this container.
    */
   public void layoutComponents() {
    
      if(null != layouter_) {
         layouter_.layoutContainer(this);
      } else {
         // Without a layouter, each non-null component fills the whole area inside the insets. For
         // example, a 100x50 container with insets of 5 on every side gives each component 90x40
         // at pos_ plus (5, 5).
         comps_ = getComponents();
         if(null != comps_) {
            for(int i = 0; i < comps_.length; i++) {
               if(null == comps_[i]) {
                  continue;
               }
               // This reads insets_ directly, after getInsets has stored zero insets if none were
               // set.
               getInsets();
               int width  = dim_.width - insets_.left - insets_.right;
               int height = dim_.height - insets_.top - insets_.bottom;
               comps_[i].setSize(width, height);
               comps_[i].setPos(pos_.x + insets_.left, pos_.y + insets_.top);
            }
         }
      }
   }

   /**
    * The container itself is moved and all contained _components are move too,
    * as specified by {@link com.sap.jnet.u.g.UGObject#moveBy(int,int)}
    * 
    * @param dx the value in x direction.
    * @param dy the value in y direction.
    */
   public void moveBy(int dx, int dy) {
    
      // Children move by the same delta as the container, which keeps their offsets inside it.
      super.moveBy(dx, dy);
    
      UGObject[] comps = getComponents();
      for(int i = 0; i < comps.length; i++) {
         comps[i].moveBy(dx, dy);
      }
   }

   /**
    * The container itself is drawn and all contained items are draw as
    * specified by {@link com.sap.jnet.u.g.UGSelectionObject#draw(Graphics)}.
    * 
    * @param g the Graphics object.
    */
   public void draw(Graphics g) {
    
      // The container is drawn first, so its components paint on top of it.
      super.draw(g);
    
      UGObject[] comps = getComponents();
      for(int i = 0; i < comps.length; i++) {
         comps[i].draw(g);
      }
   }
}
