/*
 * Combo box UI used as the tab-list selector of a tabbed pane. Its model is cast to
 * TabComboBoxModel, whose selected tab index drives both the popup list selection and the check
 * mark drawn on each item. The UI listens for focus on the combo to remember the previous focus
 * owner. It also listens for property changes on the popup, so that when the popup turns invisible
 * focus goes back to that owner. A custom layouter places a square arrow button at the trailing
 * edge and sets the editor over the current-value area.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * SynthComboBoxUI for the selecting purpose on top of the tabbedpane.
 */
public class TabbedPaneSelectionComboBoxUI extends NovaComboBoxUI implements FocusListener 
{
  
  /**
   * The component that had the focus before this combobox gained it
   */
  protected Component focusOwner;
  
  /**
   * Creates the UI installed for tabbedpane selection combobox component
   * 
   * @param pJComponent
   *            the component to install the UI
   * @return the UI
   */
  public static ComponentUI createUI( JComponent pJComponent ) 
  {
    return new TabbedPaneSelectionComboBoxUI();
  }
  
  /**
   * {@inheritDoc}
   */
  protected void installDefaults() 
  {
    // Set before calling super so the property is already present during the superclass setup.
    comboBox.putClientProperty( "ComboBox.calculateMaxStringLength", Boolean.TRUE ); 
    
    super.installDefaults();
    comboBox.setFocusable( true );
    // With traversal keys disabled, Tab and Shift-Tab reach the combo as key events instead of
    // moving focus away.
    comboBox.setFocusTraversalKeysEnabled( false );
    
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void installUI( JComponent pJComponent ) 
  {
    super.installUI( pJComponent );
    // Set after super.installUI(), so it replaces any flavour left by the installation.
    comboBox.putClientProperty( "flavour", "ComboBoxNoStyle" );
    comboBox.setOpaque( false );
  }
  
  /**
   * {@inheritDoc}
   */
  protected void installListeners() 
  {
    super.installListeners();
    // Paired with the removal in uninstallListeners so focusGained stops recording after the UI is
    // removed.
    comboBox.addFocusListener( this );
  }
  
  /**
   * {@inheritDoc}
   */
  protected void uninstallListeners() 
  {
    super.uninstallListeners();
    comboBox.removeFocusListener( this );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected LayoutManager createLayoutManager() 
  {
    if ( mLayouter == null ) 
    {
      mLayouter = new SelectioButtonLayouter();
    }
    return new SelectioButtonLayouter();
  }
  
  /**
   * {@inheritDoc}
   */
  public void configureArrowButton() 
  {
    super.configureArrowButton();
    arrowButton.setPreferredSize( new Dimension( 17, 17 ) );
    if ( arrowButton != null ) 
    {
      // Clears the flavour so the arrow button does not take the style of the inherited combo
      // arrow.
      arrowButton.putClientProperty( "flavour", null ); // Reset the flavour to null
    }
    arrowButton.setIcon( UIManager.getIcon( "TabbedPane.listIcon" ) ); 
    arrowButton.setPressedIcon( UIManager.getIcon( "TabbedPane.listIconPS" ) );
    arrowButton.setBackground( UIManager.getColor( "TabbedPaneArea.background" ) ); 
    
    
    
    // For two specific themes the arrow button is made transparent so the tab area shows through.
    if( "Blue Crystal".equals( LookAndFeelUtil.getCurrentLAF() )
        || "Belize".equals( UIManager.getLookAndFeel().getName() ) )
      arrowButton.setOpaque( false );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void paintCurrentValueBackground( Graphics pGraphics, Rectangle pBounds, boolean pHasFocus ) 
  {
      super.paintCurrentValueBackground( pGraphics, pBounds, pHasFocus );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void paintCurrentValue( Graphics pGraphics, Rectangle pBounds, boolean pHasFocus ) 
  {

      super.paintCurrentValue( pGraphics, pBounds, pHasFocus );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void paintBorder( SynthContext pContext, Graphics pGraphics, int pX, int pY, int pW, int pH ) 
  {

      super.paintBorder( pContext, pGraphics, pX, pY, pW, pH );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override  
  protected JButton createArrowButton() 
  {
    return super.createArrowButton();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected ListCellRenderer createRenderer() 
  {
    // The renderer draws each entry as a check box menu item.
    return new TabbedPaneSelectionComboBoxRenderer();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected ComboPopup createPopup() 
  {
    BasicComboPopup popup = new SelectionComboPopup( comboBox );
    // Registering this UI on the popup is what lets propertyChange see the popup's visible
    // changes.
    popup.addPropertyChangeListener( this );
    return popup;
  }
  
  /**
   * Extends NovaComboPopup so that the list selection follows the selected
   * tab of the tabbed pane.
   */
  protected class SelectionComboPopup extends NovaComboPopup 
  {
    
    public SelectionComboPopup( JComboBox pCombobox ) 
    {
      super( pCombobox );
    }
    
    /**
     * 
     * @return create the list for this popup
     */
    @Override
    protected JList createList() 
    {
      JList list = super.createList();
      list.putClientProperty("updateLayoutState", Boolean.TRUE);
      return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void syncListSelectionWithComboBoxSelection()
    {
      // Just to show check mark on the menu for current selected tab , if there
      // is any selected.
      int selectedIndex = ((TabbedPaneSelectionCombobox.TabComboBoxModel)comboBox.getModel()).getSelectedIndexOfTabbedPane() ;
      // The tabbed pane's index is used directly as the list index; -1 means no tab is selected,
      // so the list selection is cleared.
      if ( selectedIndex == -1 ) 
      {
        list.clearSelection();
      }
      else 
      { 
       list.setSelectedIndex( selectedIndex );
      }
    }
  }
  
  /**
   * Extends JCheckBoxMenuItem to implement renderer for popuplist
   */
  public class TabbedPaneSelectionComboBoxRenderer  extends JCheckBoxMenuItem implements ListCellRenderer, UIResource 
  {
    
    @SuppressWarnings("unchecked")
    public Component getListCellRendererComponent( JList pList, Object pValue, int pIndex, boolean pIsSelected,
                                                   boolean pCellHasFocus ) 
    {
      setName( "ComboBox.listRenderer" );
      SynthLookAndFeel.resetSelectedUI();
      
      // Index -1 is the combo's own current-value area, which gets no label flavour.
      if ( pIndex != -1) 
      {
        putClientProperty( "flavour", "ComboBoxLabel" ); 
        
      }
      else 
      {
        putClientProperty( "flavour", null ); 
      }
      
      // The renderer component is reused for every cell, so the check state is reset before being
      // set only for the selected tab's index.
      setState( false );
      if ( ((TabbedPaneSelectionCombobox.TabComboBoxModel) comboBox.getModel()).getSelectedIndexOfTabbedPane() == pIndex ) 
      {
        setState( true );
      }
      
      // Only the highlighted cell switches its check box delegate into the mouse-over look.
      if ( pIsSelected ) 
      {
        SynthCheckBoxMenuItemUI delegate = 
                                  (SynthCheckBoxMenuItemUI)SynthLookAndFeel.getUIOfType( getUI(), SynthCheckBoxMenuItemUI.class );
        SynthLookAndFeel.setMouseOverUI( delegate, pIsSelected, pCellHasFocus, pList.isEnabled() );
      }
      
      
      // Foreground comes from the combo's state, not the list's, so all entries share the combo's
      // text color.
      int state = getComponentState( comboBox );
      SynthContext context = getContext( comboBox, state );
      
      setForeground( context.getStyle().getColor( context, ColorType.TEXT_FOREGROUND ) );
      setFont( pList.getFont() );
      if ( pValue instanceof Icon ) 
      {
        setIcon( (Icon)pValue );
        setText( "" );
      }
      else 
      {
        // Null or empty text becomes a single space so the cell keeps the height of one text line.
        String text = pValue == null ? " " : pValue.toString();
        if ( "".equals( text ) )
        {
          text = " ";
        }
        setText( text );
      }
      
      return this;
    }
  }
  
  /**
   * Specific layouter for tabbedpane selection
   */
  public class SelectioButtonLayouter extends NovaComboBoxUI.Layouter 
  {
    public SelectioButtonLayouter() 
    {
    }
    
    /**
     * {@inheritDoc}
     */
    public void layoutContainer( Container pParent ) 
    {
      JComboBox cb = (JComboBox)pParent;
      
      Insets comboInsets = cb.getInsets();
      int width = cb.getWidth();
      
      
      // Left-to-right places a square button against the right inset at the top. For example,
      // width 120, right inset 2 and size 17 give x 101. Right-to-left uses the right inset as x
      // and the full combo height.
      int buttonSize = getArrowButtonWidth();
      
      if ( arrowButton != null ) 
      {
        if ( cb.getComponentOrientation().isLeftToRight() ) 
        {
          arrowButton.setBounds( width - (buttonSize + comboInsets.right), 0, buttonSize, buttonSize );
        }
        else 
        {
          arrowButton.setBounds( comboInsets.right, 1, buttonSize, cb.getHeight() );
        }
      }
      
      if ( editor != null ) 
      {
        // The editor takes exactly the current-value rectangle so it does not overlap the button.
        Rectangle cvb = rectangleForCurrentValue();
        editor.setBounds( cvb );
      }
    }
  }

  public void focusGained(FocusEvent pEvent)
  {
    // Keep the last focus owner to restore it when this popup close.
    this.focusOwner = pEvent.getOppositeComponent();
  }

  public void focusLost(FocusEvent pEvent)
  {
  }

  public void propertyChange(PropertyChangeEvent pEvent)
  {
    // Superclass handling runs first; focus is restored only when the popup's visible property
    // turns false and the saved owner is still on screen.
    super.propertyChange(pEvent);

    String propertyName = pEvent.getPropertyName();

    if (propertyName.equals("visible") && Boolean.FALSE.equals(pEvent.getNewValue()))
    {
      if (this.focusOwner != null && this.focusOwner.isShowing())
      {
        this.focusOwner.requestFocusInWindow();
      }
    }
  }
}
