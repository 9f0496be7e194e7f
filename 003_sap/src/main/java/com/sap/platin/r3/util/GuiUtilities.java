package com.sap.platin.r3.util;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.GuiBox;
import com.sap.platin.r3.personas.PersonasIconComponentConsumerI;
import com.sap.platin.r3.personas.PersonasIconGuiConsumerI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_ICONI;

import java.awt.Point;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Collection of static methods that are used in several other components
 */
public class GuiUtilities {


  public GuiUtilities() {
    super();
  }

   /**
   * This method translates a Personas field name to representing the ABAP field name from a list of ABAP fields.
   *
   * @param personasFieldName Personas field name
   * @param abapFieldNames List of ABAP fields
   * @return ABAP field name
   */

  public static String translateToAbapFieldNameFromPersonasFieldName( String personasFieldName, List<String> abapFieldNames ) {
      for( String abapFieldName : abapFieldNames ) {
        // Keeps only ASCII letters, digits, underscore and square brackets, so "MY-FIELD[1]" is
        // compared as "MYFIELD[1]". The first ABAP name in list order whose stripped form matches
        // wins, and it is returned unstripped. An empty list or no match gives null.
        String strippedAbapFieldName = abapFieldName.replaceAll("[^a-zA-Z\\d_\\[\\]]", ""); 
        if( personasFieldName.equals( strippedAbapFieldName )) {
          return abapFieldName; 
        }
      }
    return null; 
  }

  /**
   * This method translates a ABAP field name to representing the Personas field name .
   *
   * @param abapFieldName ABAP_FIELD_NAME
   * @return Personas field name
   */  
  public static String translateToPersonasFieldNameFromAbapFieldName(String abapFieldName) {
      // Uses the same character set as translateToAbapFieldNameFromPersonasFieldName, so a name
      // produced here matches its source there.
      return abapFieldName.replaceAll("[^a-zA-Z\\d_\\[\\]]", "");
  }
  
  /**
   * Holds the same pattern as the literals in the two methods above. Changing one without the
   * others breaks the round trip between ABAP and Personas names.
   */
  public static final String fieldNameStrippedCharacterRegex = "[^a-zA-Z\\d_\\[\\]]"; 

  
  /**
   * Takes the PersonasIconGuiConsumer settings and applies it to the PersonasAction. This includes
   * the icon and its position relative to the text.
   * @param iconGuiComponent the GuiS that is the information source
   * @param iconComponent the PersonasActionI that will get icon information
   */
  public static void setupComponentIcon(PersonasIconGuiConsumerI iconGuiComponent, PersonasIconComponentConsumerI iconComponent) {
    // Both casts require the consumer to be a GuiVComponent whose Personas delegate implements
    // PersonasPropGroup_ICONI; otherwise a ClassCastException is thrown. The delegate itself may
    // be null, which the position check below allows.
    GuiVComponent    iconGuiCompV = (GuiVComponent)iconGuiComponent;
    PersonasPropGroup_ICONI personasObj = (PersonasPropGroup_ICONI)iconGuiCompV.getBasicPersonasDelegate();
    
    Icon theIcon = iconGuiComponent.getIconNormalized();
    String iconString = iconGuiCompV.getPersonasIconId();
    boolean hasIcon = iconGuiCompV.isHasPersonasIcon();

    // set button image
    if (hasIcon) {
      // The icon is replaced only when none is set, or when the existing GuiIcon has a different
      // id or URL. A non-null icon that is not a GuiIcon is left in place.
      Icon oldIcon = iconComponent.getSapIcon();
      // Create a new icon only when same icon isn't set yet.
      if (oldIcon == null
          || oldIcon instanceof GuiIcon && !((GuiIcon)oldIcon).equals(iconString, iconGuiCompV.getIconUrl())) {
        GuiIcon guiIcon = new GuiIcon(iconGuiCompV.getPersonasManager(),theIcon,iconString, iconGuiCompV.getIconUrl());
        iconGuiComponent.setIcon(guiIcon);
        iconComponent.setSapIcon(guiIcon);
        // The "iconName" client property mirrors the icon id and is cleared together with the icon
        // in the else branch.
        iconGuiCompV.putClientProperty("iconName",iconString);
      }
      // position the icon before or after the text
      if(personasObj != null && personasObj.isIconFirst() != null && personasObj.isIconFirst() == false) {
        iconComponent.setIconLast();
      } else {
        iconComponent.setIconFirst();
      }
    } else {
      // There is no longer an icon, null all related structures, if
      // they aren't null already.
      iconGuiComponent.setIcon(null);
      iconComponent.setSapIcon(null);
      iconGuiCompV.putClientProperty("iconName",null);
      // the icon position falls back to first
      iconComponent.setIconFirst();
    }
  }
  
  
  /* other helper functions */ 


  /**
   * updateComponentTree updates the complete component tree starting at c
   *
   */
  public static void updateComponentTree(GuiComponentI c) {
    // Delegates to the recursive helper, which takes the wider BasicComponentI type so it can walk
    // any child.
    updateComponentTree0 (c);
  } // updateComponentTree

  /**
   * Helperfunction - test how many childs have this component.
   */
  public static synchronized int getNumOfChilds(GuiVContainer container, String childType ){
    // Counts direct children only, not grandchildren. childType must not be null because equals is
    // called on it. The lock is on the GuiUtilities class, not on the container.
    int                  counter = 0;
    BasicComponentI       component;
    BasicComponentI[]     components = container.getComponents();

    for (int i=0; i<components.length; i++) {
      component = components[i];
      if(childType.equals(component.getTypeId())) counter++;
    }
    return counter;
  }

  /**
   * Helperfunction - return the id for this shell in the list of all shells in
   * the parent, if they are sorted by shellId
   */
  public static synchronized int getShellIndex(GuiVContainer container, GuiShell child)
    throws java.lang.Exception {
    // Returns the zero-based position of child among the direct-child shells of the same type,
    // ordered by shellId. For shells of one type with ids 7, 3 and 5, the shell with id 5 gets
    // index 1. Throws if child is not found among them.
    int            retval = -1;
    int            counter = -1;
    BasicComponentI component;
    Vector<GuiShell> sortedShells = new Vector<GuiShell>();
    BasicComponentI[] components = container.getComponents();

      // sort shells
    for (int i=0; i<components.length; i++) {
      component = components[i];
      if(component instanceof GuiShell)
        sortShells(sortedShells, (GuiShell) component);
    }
    String          childType = child.getTypeId();
    // Now search the shell
    for (int i=0; i<sortedShells.size(); i++) {
      GuiShell curShell = sortedShells.elementAt(i);
      if(childType.equals(curShell.getTypeId())) {
        counter++;
        if(child.equals(curShell)){
          retval = counter;
          break;
        }
      }
    }
    if (retval == -1)
      throw new java.lang.Exception("can't find ID for shell: " + child.getId());
    return retval;
  }

 /**
   * Helperfunction - ordnet eine gefundene shell ein
   */
  public static void sortShells(Vector<GuiShell> sortedShells, GuiShell shell) {
    // This is an insertion sort. A shell goes before the first one with a strictly greater id, so
    // shells with equal ids keep their child order. An empty vector falls through to the append.
    if (sortedShells.size() > 0) {
      for (int i = 0; i<sortedShells.size(); i++) {
        GuiShell curShell = sortedShells.elementAt(i);
        if(shell.getShellId() < curShell.getShellId()) {
          sortedShells.insertElementAt(shell, i);
          return;
        }
      }
    }
    sortedShells.addElement(shell);
  }

  /**
   * Return the component which is the deepest down the component tree, but still is a
   * container which is at least one level deeper down then the rootContainer, which
   * contains the point p.
   * The inContainer is the container which is not to be searched further down.
   *
   * The chosen GuiVComponent is the one that would become the selected component container
   * when clicking the rootContainer.
   */
  public static GuiVComponent getGuiVComponentContainingPoint(GuiVContainer rootContainer,
                                                              GuiVContainer inContainer,
                                                              Point point) {
    // Searches depth first in child array order, and the first hit wins. Null children are
    // skipped. Any child that is not a GuiVContainer is cast to GuiVComponent.
    BasicComponentI[] components = rootContainer.getComponents();

    if(components == null || components.length == 0) {
      // A container without any children can still be a spy mode container,
      // but since the containment tree will not be iterated further it must
      // be dealt with here.
      if(rootContainer.containsContainerPoint(inContainer, point)) {
        return rootContainer;
      }
      return null;
    }

    for(int i=0; i<components.length; i++) {
      BasicComponentI component = components[i];
      if(component != null) {
        if(component instanceof GuiVContainer) {
          GuiVContainer vcontainer = (GuiVContainer)component;

          // Containers that are not spy mode containers are skipped together with all their
          // children. When a recursive search returns null, the search continues with the
          // remaining siblings.
          if(vcontainer.isSpyModeContainer()) {
            if(vcontainer.isDeepestSpyModeContainer()) {
              // This is the next spy mode container
              if(vcontainer.containsContainerPoint(inContainer, point))
                return vcontainer;
            }
            else {
              // We have found a spy mode container, continue searching
              // downwards to see if there are any spy mode containers
              // further down.
              GuiVComponent vcomponent = getGuiVComponentContainingPoint(vcontainer,
                                                                          inContainer,
                                                                          point);
              if(vcomponent != null) {
                return vcomponent;
              }
            }
          }
        }
        else {
          // Check only spymodecomponents.
          GuiVComponent vcomponent = (GuiVComponent)component;
          if(vcomponent.isSpyModeComponent() &&
             vcomponent.containsContainerPoint(inContainer, point) &&
             !(vcomponent instanceof GuiBox)) {
            return vcomponent;
          }
        }
      }
    }
    // No child of this container contains the point
    return null;
  }



  /**
   * updateComponentTree0 updates the complete component tree starting at c
   * an internal function is used to allow recursive processing
   *
   */
  private static void updateComponentTree0(BasicComponentI c) {
    // Setup runs in pre-order: setupFromEditor before setupComponent, and a parent before its
    // children. GuiContainer is tested before GuiVContainer.
    if(c instanceof GuiVComponent) {
      ((GuiVComponent)c).setupFromEditor();
      ((GuiVComponent)c).setupComponent();
    }
    BasicComponentI[] children = null;
    if(c instanceof GuiContainer)
      children = ((GuiContainer)c).getComponents();
    else if (c instanceof GuiVContainer)
      children = ((GuiVContainer)c).getComponents();

    if (children != null) {
      for (int i=0; i<children.length; i++)
        updateComponentTree0(children[i]);
    }
  } // updateComponentTree0

}
