package com.sap.jnet.clib;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.g.UGToolTipManager;
import com.sap.jnet.u.g.c.UGC;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * JNcWorkArea is a scroll pane showing a drawing area together with its corner,
 * row header and column header.
 * The DOM element of the configuration is processed in two categories:
 * - ScrollBars.
 *   The scrollbars attribute defines the policy of the scrollbars which will be
 *   displayed next to the drawing pane, scrollbarUnit their unit increment.
 * - ToolTips.
 *   The ToolTips element defines the delays of the tool tip manager.
*/
public class JNcWorkArea extends JScrollPane {
    //{{{ <init>

    public JNcWorkArea(JNcDrawingArea drawing, UDOMElement de) {
        super(drawing);

        setBorder(null);

        // Process the configuration:

        if (de != null) {
            processDOMElement(this, de);
            // The same routine handles both the WorkArea element itself and its ToolTips child;
            // the name of each element decides which branch applies.
            processDOMElement(this, de.getChild(Names.TOOL_TIPS));
        }

        // configure the header bars

        Component c = drawing.getCorner();

        if (c != null) {
            // The corner is placed at the leading corner, which is resolved against this pane's
            // orientation.
            setCorner(UGC.convertCornerSpecifyer("UPPER_LEADING_CORNER", this), c);
        }

        c = drawing.getRowHeader();

        if (c != null) {
            setRowHeaderView(c);
        }

        c = drawing.getColumnHeader();

        if (c != null) {
            setColumnHeaderView(c);
        }
    }

    //}}}
    //{{{ processDOMElement

    public static void processDOMElement(JComponent component, UDOMElement de) {
        if (de == null) {
            return;
        }

        // process a ToolTips element

        if (Names.TOOL_TIPS.equals(de.getName())) {
            // A value of -1 is passed when an attribute is missing.
            UGToolTipManager.setDelays(UDOM.getAttributeInt(de, Names.INITIAL_DELAY, -1),
                                       UDOM.getAttributeInt(de, Names.DISMISS_DELAY, -1),
                                       UDOM.getAttributeInt(de, Names.RESHOW_DELAY, -1));
        } else
        // process a WorkArea element
        if ("WorkArea".equals(de.getName())) {
            // Requires the component to be a JScrollPane whenever the element is named WorkArea,
            // otherwise the cast fails.
            JScrollPane pane = (JScrollPane)component;

            // A missing or unrecognised scrollbars value falls back to ALWAYS.
            switch (UDOM.getAttributeEnum(de, Names.SCROLLBARS, ScrollBarPolicy.names, ScrollBarPolicy.ALWAYS)) {
                case ScrollBarPolicy.ALWAYS:
                    pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
                    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                    break;

                case ScrollBarPolicy.AS_NEEDED:
                    pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                    break;

                case ScrollBarPolicy.NEVER:
                    pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
                    break;
            }

            // default for scrollBarUnit is 10

            int scrollBarUnit = 10;

            if (de != null) {
                // If scrollbarUnit is absent, the unit increment stays at 10 pixels per step, and
                // it is applied to both bars alike.
                scrollBarUnit = UDOM.getAttributeInt(de, Names.SCROLLBAR_UNIT, scrollBarUnit);
            }

            JScrollBar sb = pane.getVerticalScrollBar();

            if (sb != null) {
                sb.setUnitIncrement(scrollBarUnit);
            }

            sb = pane.getHorizontalScrollBar();

            if (sb != null) {
                sb.setUnitIncrement(scrollBarUnit);
            }
        }
    }

    //}}}

    //{{{ *** Sub-Classes / Interfaces

    //{{{ Names

    public static final class Names {
        public static final String SCROLLBARS      = "scrollbars";
        public static final String SCROLLBAR_UNIT  = "scrollbarUnit";
        public static final String TOOL_TIPS       = "ToolTips";
        public static final String INITIAL_DELAY   = "initialDelay";
        public static final String DISMISS_DELAY   = "dismissDelay";
        public static final String RESHOW_DELAY    = "reshowDelay";
        public static final String LAYOUT          = "layout";
    }

    //}}}
    //{{{ ScrollBarPolicy

    /**
     * ScrollBarPolicy is the type enumeration for the scrollbars attribute.
    */
    public static final class ScrollBarPolicy
      extends UNamedEnum {
        public static final int ALWAYS    = 0;
        public static final int AS_NEEDED = 1;
        public static final int NEVER     = 2;

        /**
         * The names array is built from the constants up to NEVER and maps attribute strings to
         * the policy values 0 to 2.
         */
        public static final String[] names = U.getEnumNames(
            ScrollBarPolicy.class,
            false,
            NEVER
        );
    }

    //}}}
    //}}}
}
