package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.awt.table.WdpTableCellDesign;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Standard.LegendItem;
import com.sap.platin.wdp.control.Standard.LegendItemViewI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Label for a legend item, showing an image or a colored semantics icon.
 */
public class WdpLegendItem extends WdpJLabel implements UIElementViewI, LegendItemViewI {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpLegendItem.java#1 $";

  /* the legend containing this item. */
  private WdpLegend mLegend;

  /* host item. */
  private LegendItem mLegendItemHost;

  /**
   * Colored icon for semantics.
   */
  private Semantic mSemantic;

  public WdpLegendItem() {
    super();
    setOpaque(false);
    
    setIcon(null);
    
    setName("WdpLegendItem");
  }

  /**
   * host item.
   */
  public void setHost(LegendItem legendItemHost) {
    mLegendItemHost = legendItemHost;
  }

  public LegendItem getHost() {
    return mLegendItemHost;
  }

  public void setSemantics(TableCellDesign design) {
    if (T.race("LEGEND")) {
      T.race("LEGEND", "WdpLegendItem.setSemantics(" + design + ")");
    }
    // The semantic icon is created on first use and updated even when an image icon is shown.
    getSemanticsInternal(true).setDesign(design);
    // if no icon set, set semantics.
    Icon icon = getIcon();

    // An existing icon takes precedence; the semantic icon is only installed when no icon is set.
    if (icon == null) {
      setIcon(mSemantic);
    }
  }

  /**
   * Returns semantics.
   *
   * @return the semantics
   */
  public TableCellDesign getSemantics() {
    // This needs a host set through setHost(); otherwise it fails.
    return mLegendItemHost.getWdpSemantics();
  }

  @Override
  public void setVisible(boolean flag) {
    super.setVisible(flag);
  }

  public void setImage(Object icon) {
    // A null value is not an ImageIcon either, so it takes the else branch.
    if (icon != null 
        && icon instanceof ImageIcon) {
      setIcon((ImageIcon)icon);
    }
    else {
      // wrong type of icon or icon not set, if not semantics, remove the icon
      if (getIcon() != null && !(getIcon() instanceof WdpLegendItem.Semantic)) {
        setIcon(null);        
      }
      setSemantics(mLegendItemHost.getWdpSemantics());
    }
  }
  
  /**
   * Private class to handle different colored status icon.
   */
  class Semantic implements javax.swing.Icon {

    /**
     * display a single box filled with the given color.
     */
    TableCellDesign mDesign;
    
    /**
     * real striped or not ?
     */
    boolean mStriped;

    Semantic() {
    }

    Semantic(TableCellDesign design) {
      mDesign = design;
    }

    /**
     * Paint the icon at (x, y).
     */
    public void paintIcon(Component component, Graphics g, int x, int y) {
      // Without a design only the stripes, if any, are painted. drawRect covers one pixel more
      // than fillRect, so the outline is 13 by 13.
      if (mDesign != null) {
        g.setColor(WdpTableCellDesign.getColor(mDesign));
        g.fillRect(x, y, getIconWidth(), getIconHeight());
        g.drawRect(x, y, getIconWidth(), getIconHeight());
      }
      // special code if the value shall be striped
      if (mStriped) {
        // With the 12-pixel size, pW is 6 and hx is 4. The first white stripe then has the y
        // values {6,7,3,2,6}, and the second one is moved 5 pixels lower.
        int pW = getIconWidth() / 2;
        g.setColor(Color.lightGray);
        g.fillRect(x, y, pW, getIconHeight() + 1);
        int hx = pW - 2;
        int[] pX = {2, 2, hx + 1, hx + 1, 2};
        int[] pY = {hx, hx + 1, 1, 0, hx};
        for (int i = 0; i < pY.length; i++) {
          pY[i] += 2;
        }
        Polygon mPol = new Polygon(pX, pY, pX.length);
        for (int i = 0; i < pY.length; i++) {
          pY[i] += hx + 1;
        }
        Polygon mPol2 = new Polygon(pX, pY, pX.length);
        g.setColor(Color.white);
        g.fillPolygon(mPol);
        g.fillPolygon(mPol2);
      }
    }

    public int getIconWidth() {
      return 12;
    }

    public int getIconHeight() {
      return 12;
    }

    /**
     * @param design design
     */
    void setDesign(TableCellDesign design) {
      mDesign = design;
      // A design change repaints the owning label, because the icon cannot repaint itself.
      WdpLegendItem.this.repaint();
    }

    /**
     * @return design
     */
    TableCellDesign getDesign() {
      return mDesign;
    }

    /**
     * @param striped The mStriped to set.
     */
    public void setStriped(boolean striped) {
      mStriped = striped;
      
    }
  }

  public WdpLegend getLegend() {
    return mLegend;
  }

  public void setLegend(WdpLegend legend) {
    this.mLegend = legend;
  }

  public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      // The accessible context is created once and reused.
      accessibleContext = new AccessibleWdpJLabel("AccUR.Legend");
    }
    return accessibleContext;
  }

  private Semantic getSemanticsInternal(boolean create) {
    if (create && mSemantic == null) {
      mSemantic = new Semantic();
    }
    return mSemantic;
  }

  public void setStriped(boolean striped) {
    getSemanticsInternal(true).setStriped(striped);
    
  }
  
}
