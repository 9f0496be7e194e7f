package com.sap.platin.r3.util;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * GuiHeavyWeightManager
 */
public class GuiHeavyWeightManager
{

   // Heavy weight components, grouped by their root component
   protected static Hashtable<Component, Vector<Component>> mHeavyWeightComponents = null;

   /**
    * Created on first use and never reset, so every caller shares one table; the lazy check is not
    * synchronized, although Hashtable and Vector lock their own single calls.
    */
   protected static Hashtable<Component, Vector<Component>> getHeavyWeightComponents()
   {
      if (mHeavyWeightComponents == null) {
         mHeavyWeightComponents = new Hashtable<Component, Vector<Component>>();
      }
      return mHeavyWeightComponents;
   }

   /**
    * Add a Heavy Weight component to the list
    * @param heavyComponent The component
    */
   public static void addHeavyWeightComponent(Component heavyComponent)
   {
      if(heavyComponent != null)
      {
         // Entries are keyed by the current root, so a component must already sit in a window when
         // added; one with no root is silently not tracked.
         Component componentRoot = SwingUtilities.getRoot(heavyComponent);
         if (componentRoot != null) {
            Hashtable<Component, Vector<Component>> heavyWeights = getHeavyWeightComponents();
            Vector<Component> vector = heavyWeights.get(componentRoot);
            if (vector == null) {
               vector = new Vector<Component>();
               heavyWeights.put(componentRoot, vector);
            }
            // Adding the same component twice keeps a single entry.
            if (!vector.contains(heavyComponent)) {
               vector.addElement(heavyComponent);   
            }
         }
      }
   }

   
   /**
    * Remove a Heavy Weight component from the list
    * @param heavyComponent The component
    */
   public static void removeHeavyWeightComponent(Component heavyComponent)
   {
      if (heavyComponent != null) {
         // The root is looked up again at removal time, so a component moved to another root or
         // detached since it was added is not found and its entry stays.
         Component componentRoot = SwingUtilities.getRoot(heavyComponent);
         if (componentRoot != null) {
            Hashtable<Component, Vector<Component>> heavyWeights = getHeavyWeightComponents();
            Vector<Component> vector = heavyWeights.get(componentRoot);
            if (vector != null) {
               vector.removeElement(heavyComponent);
               // An empty list is dropped so that getHeavyVector returns null instead of an empty
               // vector for that root.
               if (vector.size() == 0) {
                  heavyWeights.remove(componentRoot);
               }
            }
         }
      }
   }

   /**
    * Get the Heavy Weight components registered for the root of this component
    *
    * @param theComponent Swing component to start search from.
    * @return The registered components, or null if there are none
    */
   protected static Vector<Component> getHeavyVector(Component theComponent) {
      Vector<Component> vector = null;
      Hashtable<Component, Vector<Component>> heavyWeights = getHeavyWeightComponents();
      // Skips the root lookup while nothing at all is registered.
      if (heavyWeights.size() != 0) {
         Component componentRoot = SwingUtilities.getRoot(theComponent);
         if (componentRoot != null) {
            vector = heavyWeights.get(componentRoot);
         }
      }
      return vector;
   }
   
   /**
    * Check for Heavy Weight component inside the root of this component
    *
    * @param theComponent Swing component to start search from.
    * @return True if hit
    */
   public static boolean checkForHeavyWeight(Component theComponent)
   {
      boolean foundHeavyWeight = false;

      // is there any component tracked as a Heavy weight?
      Vector<Component> vector = getHeavyVector(theComponent);
      if (vector != null)
      {
         for (int index = 0; index < vector.size(); index++)
         {
            Component heavyComponent = vector.elementAt(index);
            // Each registered component is searched as a subtree, so a registered JComponent
            // counts only if it holds a visible non-Swing descendant.
            foundHeavyWeight = checkHeavyWeightTree(heavyComponent);
            //If we found one component we know that we have at least one!
            if (foundHeavyWeight)
            {
               break;
            }
         }
      }

      return foundHeavyWeight;
   }
   
   /**
    * Check for Heavy Weight component inside this rectangle
    *
    * @param theComponent Swing component to start search from.
    * @param localRect Rectangle in local coordinates
    * @return True if hit
    */
   public static boolean checkForHeavyWeight(Component theComponent, Rectangle localRect)
   {
      boolean componentIntersected = false;

      // is there any component tracked as a Heavy weight?
      Vector<Component> vector = getHeavyVector(theComponent);
      if (vector != null)
      {
         // convert local rectangle to global rectangle
         Rectangle globalRect = localToGlobal(theComponent, localRect);
         for (int index = 0; index < vector.size(); index++)
         {
            //Check whether each heavy weight component intersects our rectangle
            Component heavyComponent = vector.elementAt(index);
            componentIntersected = checkHeavyWeightTree(heavyComponent, globalRect);
            //If we intersected one component we know that we have at least one!
            if (componentIntersected)
            {
               break;
            }
         }
      }

      return componentIntersected;
   }

   /**
    * Checks whether this subtree intersects the rectangle given in global coordinates
    *
    * @param theComponent The component to check (can be JComponent, Container et al
    * @param globalRect A global rectangle to check for
    *
    * @return true if component(tree) intersects rectangle
    */
   protected static boolean checkHeavyWeightTree(Component theComponent, Rectangle globalRect)
   {
      boolean intersectsHeavyWeight = false;
      // Invisible components and their whole subtree are ignored, so hiding a panel hides its
      // heavyweights from this test.
      if (theComponent != null && theComponent.isVisible())
      {
         //Check whether a Swing Container has a subcomponent
         //that intersects the given rectangle
         if (theComponent instanceof JComponent)
         {
            // A JComponent with no children yields false; only non-JComponent leaves can produce a
            // hit.
            if (theComponent instanceof Container)
            {
               Container theContainer = (Container)theComponent;
               int componentCount = theContainer.getComponentCount();
               for (int index = 0; index < componentCount; index++)
               {
                  Component child = theContainer.getComponent(index);
                  //Recursively check whether the child tree intersects the rectangle
                  intersectsHeavyWeight = checkHeavyWeightTree(child, globalRect);
                  if (intersectsHeavyWeight)
                  {
                     break;
                  }
               }
            }
         }
         else
         {
            //Found a component that is not a JComponent - it is a heavy weight component
            Rectangle heavyBounds = getGlobalBounds(theComponent);
            if (heavyBounds.intersects(globalRect))
            {
               intersectsHeavyWeight = true;
            }
         }
      }
      return intersectsHeavyWeight;
   }

   /**
    * Checks whether this subtree has some heavyweight component
    *
    * @param theComponent The component to check (can be JComponent, Container et al
    * @return true if the component (tree) has some heavyweight component
    */
   protected static boolean checkHeavyWeightTree(Component theComponent)
   {
      boolean foundHeavyWeight = false;
      // Same walk as the rectangle variant, but any visible non-Swing component counts regardless
      // of position.
      if (theComponent != null && theComponent.isVisible())
      {
         //Check whether a Swing Container has a subcomponent
         //that is a heavy weight component
         if (theComponent instanceof JComponent)
         {
            if (theComponent instanceof Container)
            {
               Container theContainer = (Container)theComponent;
               int componentCount = theContainer.getComponentCount();
               for (int index = 0; index < componentCount; index++)
               {
                  Component child = theContainer.getComponent(index);
                  //Recursively check whether the child tree has a heavy weight component
                  foundHeavyWeight = checkHeavyWeightTree(child);
                  if (foundHeavyWeight)
                  {
                     break;
                  }
               }
            }
         }
         else
         {
            foundHeavyWeight = true;
         }
      }
      return foundHeavyWeight;
   }

   /**
    * Convert rectangle in local coordinates to rectangle in global coordinates
    * @param component A component that is in the parent chain of ...
    * @param localRectangle ...this local rectangle
    * @return the global rectangle
    */
   public static Rectangle localToGlobal(Component component, Rectangle localRectangle)
   {
      //Calculate top left corner in global coordinates
      Point location = new Point(0, 0);
      // Finds the screen position of the component's own origin; for example an origin at screen
      // (100,50) turns local (10,20,30,40) into (110,70,30,40).
      SwingUtilities.convertPointToScreen(location, component);
      // Copied so the caller's rectangle is not translated in place.
      Rectangle localRect = new Rectangle(localRectangle);
      localRect.translate(location.x, location.y);
      return localRect;
   }

   /**
    * Get the global bounds of a component
    * @param component The component
    * @return The global rectangle of the component
    */
   public static Rectangle getGlobalBounds(Component component)
   {
      // The component's own size is placed at its own screen origin, so a component at (5,5) in
      // its parent with screen origin (100,100) gives a rectangle starting at (100,100).
      Rectangle componentBounds = new Rectangle(component.getSize());
      Rectangle globalBounds = GuiHeavyWeightManager.localToGlobal(component, componentBounds);
      return globalBounds;
   }

   protected static boolean mComputeLightWeightEditor = true;
   protected static boolean mUseLightWeightEditor = true;

   /**
    * Use lightweight (Swing) text editor?
    * @return true to use lightweight text editor
    */
   public static boolean useLightWeightEditor()
   {
      // The flag is cleared but never read again, and the result does not depend on it.
      if (mComputeLightWeightEditor)
      {
         mComputeLightWeightEditor = false;
      }
      if (T.race("GHW"))
      {
         Locale localLocale = Locale.getDefault();
         String language = localLocale.getLanguage();
         String country  = localLocale.getCountry();
         T.race("GHW", "mUseLightWeightEditor    : "+mUseLightWeightEditor);
         T.race("GHW", "language                 : "+language);
         T.race("GHW", "country                  : "+country);
      }
      // The answer is always true; the locale is only written to the trace.
      return true;
   }

}
