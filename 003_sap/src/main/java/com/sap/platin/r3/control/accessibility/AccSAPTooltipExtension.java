package com.sap.platin.r3.control.accessibility;

import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractTooltipExtension;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiTableControl;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.r3.control.sapawt.SAPButtonRenderer;
import com.sap.platin.r3.control.sapawt.SAPEditorComponentI;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.trace.T;

import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Extendend class for <code>AccTooltipManager</code>.
 *
 * 
 */
public class AccSAPTooltipExtension extends AccBasicAbstractTooltipExtension
{
    /**
     * Returns the tooltip extended with SAP specific information; the
     * accessibility tooltip is only added in accessibility modus.
     * 
     */
    public static String getExtendedSAPTooltip(JComponent c, String tooltip)
    {
        // Special handling for editor components
        if ( (c instanceof SAPEditorComponentI) && tooltip != null )
        {
            SAPEditorComponentI ec = (SAPEditorComponentI)c;
            // Get the accessibility tooltip
            String at = ec.getAccessibleToolTipText();                
            // Get the "hint" tooltip
            String dt = ec.getDefaultToolTipText();                
            // Trim both
            if ( at != null )
            {
                at = at.trim();
            }
            if ( dt != null )
            {
                dt = dt.trim();
            }
                
            if ( T.race("TOOLTIP") )
            {
                // Mark them if they exist
                if ( at != null && at.length() > 0 )
                {
                    // These markers show up in the visible tooltip only when tracing is on, so the
                    // source of each part can be seen.
                    at = "<TT_ACC>" + at + "</TT_ACC>";
                }
                if ( dt != null && dt.length() > 0 )
                {
                    dt = "<TT_DEF>" + dt + "</TT_DEF>";
                }                    
            }
                
            // In accessibility modus ?    
            if ( GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() )
            {
                // add the a11y tooltip if existing
                tooltip += ( ( at != null && at.length() > 0 ) ? ( ( tooltip.length() > 0 ) ? " - " + at : at ) : "" );
            }
            // Append the hint only if defined
            tooltip += ( ( dt != null && dt.length() > 0 ) ? ( ( tooltip.length() > 0 ) ? " - " +  dt : dt ) : "" );
            // Special code to add the column tool tip to our table's tool tip
            GroupContainerI gc = SAPGroupContainerUtils.getInstance().getGroupContainer(c);
            if ( gc != null && gc instanceof SAPTableContainer )
            {
                // The table container exposes its host component only through this weak reference,
                // so it may already be cleared; a null result just skips the column tooltip.
                WeakReference<GuiVComponent> wr = (WeakReference<GuiVComponent>)((SAPTableContainer)gc).getClientProperty("guihostcomponent");
                GuiTableControl tc = (wr != null?(GuiTableControl)wr.get():null);
                if ( tc != null )
                {                        
                    // The tooltip of the active column is used, not the column under the mouse.
                    String columnToolTip = tc.getColumnToolTipAt(tc.getActiveCol());
                    if ( columnToolTip != null && columnToolTip.length() > 0 )
                    {
                        // Add the text next to the active column
                        tooltip += ((tooltip.length()>0?" - ":"") + columnToolTip);
                    }
                }
            }
        }

        // Let the standard accessibility tooltip manager extend the tooltip.
        tooltip = AccTooltipManager.getExtendedTooltip(c, tooltip, new AccSAPTooltipExtension(c));
        
        // The accelerator is added after the base manager has run, so it always ends up last, e.g.
        // "Save (Ctrl S)".
        if ( c instanceof SAPButtonRenderer )
        {
            SAPButtonRenderer button = (SAPButtonRenderer)c;
            // Disabled buttons get no accelerator hint, because the key would not trigger them.
            if ( button.isEnabled() )
            {
                // Adding the button's accelerator to the tooltip text
                KeyStroke accelerator = button.getAcceleratorKeyStroke();
                if ( accelerator != null )
                {
                    // The base manager may have returned null, so start from an empty string
                    // before appending the accelerator.
                    if ( tooltip == null )
                    {
                        tooltip = "";
                    }
                    
                    // looks like " ([Shift ]F1)":
                    // - the modifier text followed by a space, if a modifier exists
                    // - the key text
                    tooltip += " (" +
                                (accelerator.getModifiers() != 0 ?
                                    KeyEvent.getModifiersExText(accelerator.getModifiers()) + " ": 
                                    "") +
                                KeyEvent.getKeyText(accelerator.getKeyCode()) + ")";
                }                
            }
        }
        
        // Return the final tooltip used. As we might have added stuff to it, we
        // trim it.
        return (tooltip!=null?tooltip.trim():tooltip);
    }

	public AccSAPTooltipExtension(JComponent c) {
		super(c);
	}

	/**
	 * Create the tool tip prefix for the SAP controls in general (which may be customized
	 * via sub classing for specific ones).
	 * @return The extended prefix, null if none is given
	 */
	public String getTooltipPrefix()  {
        // Use the accessible name of the labeling component, if any
        Object label = mComponent.getClientProperty(AccessibleRelation.LABELED_BY); 
        String ret = null;
        // The client property may be absent or of some other type; instanceof also rejects null.
        if ( label instanceof Accessible )
        {
            AccessibleContext ac = ((Accessible)label).getAccessibleContext();
            if ( ac != null )
            {
                String lt = ac.getAccessibleName();
                // A blank accessible name is treated the same as no label.
                if ( lt != null && lt.trim().length() > 0 )
                {
                    ret = lt;
                }
            }
        }
        return ret;
	}
}
