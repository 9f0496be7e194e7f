/*
 * Supplies the link delegate for a step link inside a breadcrumb, built on WdpNovaAbstractLinkUI.
 * Text colour comes from "Link.*" keys chosen by enabled and rollover state. updateSkin instead
 * sets the component's foreground from "BreadCrumb.*" keys chosen by the parent step renderer's
 * state, and "rollover", "multilink" and "enabled" changes trigger it. Painting updates rendering
 * hints first and reports a focused link to the current NovaFocusPaintManager afterwards.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.awt.WdpBreadCrumbStepLink;
import com.sap.platin.wdp.awt.WdpBreadCrumbStepRenderer;
import com.sap.platin.wdp.awt.swing.WdpJButton;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class WdpNovaBreadCrumbStepLinkUI extends WdpNovaAbstractLinkUI
{

  public static ComponentUI createUI( JComponent c )
  {
    return new WdpNovaBreadCrumbStepLinkUI();
  }
  
  WdpBreadCrumbStepLink mBreadCrumbStepLink;

  public void installDefaults( AbstractButton c )
  {
    super.installDefaults( c );
    // Kept for updateSkin and cleared on uninstall; the cast means installDefaults needs a
    // WdpBreadCrumbStepLink.
    mBreadCrumbStepLink = ( WdpBreadCrumbStepLink ) c;
    
    if (c instanceof WdpJButton)
    {
      ((WdpJButton)c).setTransparent( true );
    }
  }

  public void uninstallDefaults( AbstractButton b )
  {
    super.uninstallDefaults( b );
    mBreadCrumbStepLink = null;
  }

  protected LinkType getType( JComponent c )
  {
    return null;
  }

  public void paint(Graphics g, JComponent c) 
  {
    UIUtils.updateRenderingHints( g );
    super.paint(g, c);
    // The focus check runs only after the link has painted itself.
    paintFocus(c);
  }

  private void paintFocus( JComponent comp )
  {
    if (comp.hasFocus())
    {
        NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(comp);
    }
  }
  
  public void update(Graphics g, JComponent c) 
  {
    super.update( g, c );
    
  }

  protected Color getTextColor( JComponent c )
  {
    Color foreground = null;
    if( c.isEnabled() )
    { 
      // The rollover colour needs both the model's rollover flag and rollover being enabled on the
      // button; a disabled link gets the disabled colour without either check.
      if( ( ( AbstractButton )c ).getModel().isRollover() && ( ( AbstractButton )c ).isRolloverEnabled() )
      {
        foreground = UIManager.getColor( "Link.rolloverForeground" );
      }
      else
      {
       foreground = UIManager.getColor( "Link.navigationForeground" );
      }
    }
    else
    {
      foreground = UIManager.getColor( "Link.disabledForeground" );
    }
    return foreground;
  }
  
  public void propertyChange(PropertyChangeEvent e)
  {
    super.propertyChange( e );
    
    String propertyName = e.getPropertyName();
    if ( "rollover".equals( propertyName )
       || "multilink".equals( propertyName )
       || "enabled".equals( propertyName )
       )
    {
       updateSkin();
    }
    
  }
  
  protected void updateSkin()
  {
    // The parent must be a WdpBreadCrumbStepRenderer or null, and a link not yet inside a renderer
    // keeps its foreground. Disabled wins over rollover, so a disabled renderer under the pointer
    // still gets the disabled colour.
    WdpBreadCrumbStepRenderer stepRenderer = ( WdpBreadCrumbStepRenderer ) mBreadCrumbStepLink.getParent(); 

    if ( stepRenderer != null )
    {
      if ( !stepRenderer.isEnabled() )
      {
        mBreadCrumbStepLink.setForeground( UIManager.getColor( "BreadCrumb.disabledForeground" ) );
      }
      else if ( stepRenderer.isRollOver() )
      {
        mBreadCrumbStepLink.setForeground( UIManager.getColor( "BreadCrumb.hoverForeground" ) );
      }
      else
      {
        mBreadCrumbStepLink.setForeground( UIManager.getColor( "BreadCrumb.foreground" ) );
      }      
    }
  }

}
