/*
 * A label that shows one legend entry, its icon a 12 by 12 square colored by the entry's legend
 * item semantic. setWdpFrameworkSemantics reuses the current semantic icon when there is one, and
 * otherwise creates one and installs it. getFrameworkSemantic reads the semantic back from that
 * icon. Changing the semantic repaints the label. The legend reference is only stored and
 * returned.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.api.Standard.LegendItemSemantic;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Standard.FrameworkLegendItemViewI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;

public class WdpFrameworkLegendItem extends WdpJLabel implements UIElementViewI,
                                                                    FrameworkLegendItemViewI {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpFrameworkLegendItem.java#1 $";

    private WdpLegend mLegend = null;

    /**
     * Colors are static, so every legend item shares them.
     */
    private static Color kColorToday = Color.blue;

    private static Color kColorTotal = Color.yellow.darker();

    private static Color kColorSubTotal = Color.yellow;

    public WdpFrameworkLegendItem() {
        super();

        // The label paints no background of its own, so its parent shows through behind the icon
        // and text.
        setOpaque(false);

        // Starts with no icon, so getFrameworkSemantic returns null until setWdpFrameworkSemantics
        // is first called.
        setIcon(null);

        setName("WdpFrameworkLegendItem");
    }

    public WdpLegend getLegend() {
        return mLegend;
    }

    public void setLegend(WdpLegend theLegend) {
        mLegend = theLegend;
    }

    public void setWdpFrameworkSemantics(LegendItemSemantic wdpFrameworkSemantics) {
        Icon icon = getIcon();
        // A semantic icon is reused so only its semantic changes; no icon or any other icon is
        // replaced by a new one.
        if ((icon != null) && (icon instanceof LegendItemSemanticIcon)) {
            ((LegendItemSemanticIcon) icon).setLegendItemSemantic(wdpFrameworkSemantics);
        } else {
            icon = new LegendItemSemanticIcon(wdpFrameworkSemantics);
            setIcon(icon);
        }
    }

    public LegendItemSemantic getFrameworkSemantic() {
        Icon icon = getIcon();
        if (!(icon instanceof LegendItemSemanticIcon)) {
            return null;
        } else {
            return ((LegendItemSemanticIcon) icon).getLegendItemSemantic();
        }
    }

    /**
         * Returns the AccessibleContext for this class
         *
         * @return the AccessibleWdpJLabel to be used
         */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null)  {
            // Created once with a fixed key and then kept in the inherited field for later calls.
            accessibleContext = new WdpJLabel.AccessibleWdpJLabel("AccUR.Legend");
        }
        return accessibleContext;
    }
    
    class LegendItemSemanticIcon implements Icon {

        private LegendItemSemantic mSemantic;

        LegendItemSemanticIcon(LegendItemSemantic semantic) {
            setLegendItemSemantic(semantic);
        }

        public void paintIcon(Component component, Graphics g, int x, int y) {
            // TODAY is drawn as an outline only: at 12 by 12 this is a 10 by 10 rectangle at (x+1,
            // y+1), inside the outer border drawn below.
            if (mSemantic.equals(LegendItemSemantic.TODAY)) {
                g.setColor(kColorToday);
                // don't overwrite rect for "today"
                g.drawRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
            } else {
                // compared by its int code
                if (mSemantic.equals(1)) {
                    g.setColor(kColorSubTotal);
                } else if (mSemantic.equals(LegendItemSemantic.TOTAL)) {
                    g.setColor(kColorTotal);
                }
                // Other semantics fill the whole 12 by 12 area in the chosen color; if neither
                // branch matched, the color already set on the Graphics is used.
                g.fillRect(x, y, getIconWidth(), getIconHeight());
            }
            g.drawRect(x, y, getIconWidth(), getIconHeight());
        }

        public int getIconWidth() {
            return 12;
        }

        public int getIconHeight() {
            return 12;
        }

        void setLegendItemSemantic(LegendItemSemantic semantic) {
            mSemantic = semantic;
            // This is the enclosing label's repaint, so a new semantic shows without a separate
            // call.
            repaint();
        }

        LegendItemSemantic getLegendItemSemantic() {
            return mSemantic;
        }

    }

}
