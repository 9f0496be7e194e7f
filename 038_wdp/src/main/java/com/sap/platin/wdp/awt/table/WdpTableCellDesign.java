package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.Color;
import java.util.HashMap;

/**
 * Manages the cell designs for Wdp cell controls.
 * Supports user defined cell designs (initialized with null).
 * For classes without access to the corresponding instances of a table,
 * please use the method {@link #updateUIResources()} which properly updates
 * the colors according to their corresponding UIResources as defined in the LnF.
 * 
 */
public class WdpTableCellDesign {
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpTableCellDesign.java#1 $";

	static private String kUrString = "Ur.TableCellDesign.";

	/**
	 * This is a lazily created static cache keyed by UI resource name, and it holds one color per
	 * design.
	 */
	static private HashMap<String, Color> instanceTable = null;
	
	/**
	 * Returns the member color of {@link TableCellDesign} specified by cellDesign
	 * out of the Lnf UiManager.
	 * <BR>
	 * Note that, if the color is not found in UIResources it has to be registered 
	 * here.
	 * 
	 * @param cellDesign demanded design
	 * @return the WdpDynamicColor
	 */
	public static Color getColor(TableCellDesign cellDesign) {

		if (instanceTable == null) {
			instanceTable = new HashMap<String, Color>();
		}
		
		// For example, a design whose toString() gives "foo" maps to the key
		// "Ur.TableCellDesign.foo".
		String urdesign = kUrString + cellDesign.toString();
			
		Color color = instanceTable.get(urdesign);
		// The same color instance is returned for a key until updateUIResources clears the cache.
		if (color == null) {
			color = new WdpDynamicColor(null, urdesign);
			instanceTable.put(urdesign, color);
		}
		return color;
	}

	/**
	 * Used by UI managers to ensure that every instance has been updated,
	 * this unifies the design of instances which were created before it has been used
	 * and those which were created afterwards.
	 */
	public static void updateUIResources() {
		// Just clear the empty table ... others must care of their newly created cells.
		if (instanceTable != null) {
			// Colors already handed out keep working, and later calls create new instances.
			instanceTable.clear();
		}
	}

}
