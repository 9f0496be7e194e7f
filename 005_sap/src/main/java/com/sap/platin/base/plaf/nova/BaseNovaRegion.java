package com.sap.platin.base.plaf.nova;

import com.sap.plaf.synth.Region;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIDefaults;

/**
 * A set of standard <code>Region</code> constants.  Applications
 * applications should make extensive use the <code>Region</code> constants, however in
 * cases where extending an existing <code>Region</code> is required this class
 * is extendable.  For example, to create a <code>Region</code> to represent
 * our own custom <code>JComponent</code>:<pre>
 *   public class MyRegion extends NovaRegion {
 *     private static final Map&lt;String, Object&gt; uiKeyToRegionMap = new HashMap&lt;String, Object&gt;();
 *
 *     public static final Region myregionNAME = new NovaRegion("MyRegion");
 *
 *     static Region getRegion(JComponent c) {
 *       Region r = (Region)uiKeyToRegionMap.get(c.getUIClassID();
 *       if (r == null) {
 *         r = NovaRegion.getRegion(c);
 *       }
 *       return r;
 *     }
 *   }
 * </pre>
 */
public class BaseNovaRegion {
  /**
   * UI class ID to region, shared by all instances; filled only by constructors given a non-null
   * ui. A later region for the same ID replaces the earlier one.
   */
  protected static final Map<String, Object> uiToRegionMap = new HashMap<String, Object>();
  private static final Map<BaseNovaRegion, String> lowerCaseNameMap = new HashMap<BaseNovaRegion, String>();

  static {
      // Registers this class with Region as soon as the class loads.
      Region.addRegionClass(BaseNovaRegion.class.getName());
  }

  /**
   * Returns the <code>BaseNovaRegion</code> for the passed in <code>JComponent</code>.
   * @param c The <code>JComponent</code> to query in search of the <code>BaseNovaRegion</code>.
   * @return the <code>BaseNovaRegion</code> for the passed in <code>JComponent</code>.
   */

  static Region getRegion(JComponent c) {
        // Returns null when no Region is registered for the component's UI class ID; a stored
        // BaseNovaRegion is not a Region and also gives null.
        Object region = uiToRegionMap.get(c.getUIClassID());
        return (region instanceof Region) ? (Region)region : null;
  }

  /**
   * Intended to register the UI keys of this class in the passed table.
   * Currently no entries are added.
   *
   * @param table the <code>UIDefaults</code> which needs to bind the UI
   *        key to the appropriate <code>BaseNovaRegion</code>
   */
  public static void registerUIs(UIDefaults table) {
        uiToRegionMap.keySet().iterator();
    }

  /**
   * Initializes all the constants defined by this class.  Will be called
   * by reflection when the LookAndFeel is initialized.
   */
  public static void initialize() {
  }


    private String name;
    private boolean subregion;

    /**
     * Name only: a subregion, not mapped. Name and ui: not a subregion, mapped under ui.
     */
    public BaseNovaRegion(String name) {
        this(name, null, true);
    }

    public BaseNovaRegion(String name, String ui) {
        this(name, ui, false);
    }

    protected BaseNovaRegion(String name, String ui, boolean subregion) {
        if (name == null) {
            throw new NullPointerException("You must specify a non-null name");
        }
        this.name = name;
        if (ui != null) {
            uiToRegionMap.put(ui, this);
        }
        this.subregion = subregion;
    }

    /**
     * These are plain Region objects, so they never enter uiToRegionMap.
     */
    public static final Region BUTTONCHOICE_ACTIONINDICATOR = new Region("ActionIndicator", true);
    public static final Region BUTTONCHOICE_CHOICEINDICATOR = new Region("ChoiceIndicator", true);

    /**
     * Keys must match the names the constants were built with; existing entries under these keys
     * are overwritten.
     */
    public static void updateAdditionalRegions(Map<String, Region> map) {
        map.put("ActionIndicator",BUTTONCHOICE_ACTIONINDICATOR);
        map.put("ChoiceIndicator",BUTTONCHOICE_CHOICEINDICATOR);
    }

    /**
     * Returns whether or not this Reigon represents a subregion.  This
     * returns true regardless of whether the subregion is painted with
     * its own Painter, or the Painter of the parent.
     *
     * @return whether or not this Region is a sub region
     */
    public boolean isSubregion() {
        return subregion;
    }

  /**
   * Returns the name of the <code>BaseNovaRegion</code>.
   * @return the name of the <code>BaseNovaRegion</code>.
   */
    public String getName() {
        return name;
    }

  /*
   * Get the lowercase name for this Region. If there is none, a new
   * String is computed, cached, and returned.
   */
    String getLowerCaseName() {
      // The cache is static and may be read from several threads, so the HashMap is only touched
      // under this lock. Locale.US keeps the result the same under any default locale.
      synchronized (lowerCaseNameMap) {
        String lowerCaseName = lowerCaseNameMap.get(this);
        if (lowerCaseName == null) {
          lowerCaseName = getName().toLowerCase(Locale.US);
          lowerCaseNameMap.put(this, lowerCaseName);
        }
        return lowerCaseName;
        }
    }

    public String toString() {
        return name;
    }

}
