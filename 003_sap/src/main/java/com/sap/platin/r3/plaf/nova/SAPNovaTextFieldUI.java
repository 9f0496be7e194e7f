/*
 * Provides the Synth-based delegate that paints and styles the application's text fields.
 * setupComponent picks a "flavour" client property from the field's context (list, table or
 * plain), editability and border. getComponentState adds extra state bits from the field's flags.
 * propertyChange restyles the field, refreshes font-icon data and binds or removes a space key
 * action when the flavour changes. installUI records the editor in mEditor, which the painting
 * helpers read afterwards. update fills the background and hands one SynthContext to paint.
 * paintSafely adjusts the foreground, flags clipped text, updates the text view and then draws the
 * text, icon and clickable underline.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.FontIconI;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaTextFieldUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPCTextField;
import com.sap.platin.r3.control.sapawt.SAPLabelI;
import com.sap.platin.r3.control.sapawt.SAPTextField;
import com.sap.platin.r3.control.sapawt.SAPTextFieldI;
import com.sap.platin.r3.control.sapawt.util.SetupSAPComponentStyle;
import com.sap.platin.r3.plaf.basic.SAPTextFieldUII;
import com.sap.platin.r3.plaf.common.SAPTextFieldUtilities;
import com.sap.platin.r3.plaf.common.SAPTextFieldView;
import com.sap.platin.r3.plaf.common.StickyManager;
import com.sap.platin.r3.typeahead.TypeAheadManager;
import com.sap.platin.r3.util.GuiColor;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PasswordView;
import javax.swing.text.View;

/**
 * The SAPNovaTextFieldUI class is the Nova-based look and feel delegate for
 * a text field.
 * <p> 
 * This file contains all the methods which can not be implemented
 * by Themes, but only by code.
 */
public class SAPNovaTextFieldUI extends NovaTextFieldUI implements SAPTextFieldUII {
    /**
     * Set by installUI only when the component is a JTextComponent, otherwise left null;
     * updateIconData, getVisibleEditorRect, paintIcon, paintUnderline and paintSafely all
     * dereference it, so they need installUI to have run on a text component first.
     */
    protected JTextComponent mEditor = null;  
  
    /**
     * Returns a new instance of SAPNovaTextFieldUI.  SAPNovaTextFieldUI
     * delegates are allocated one per model.
     *
     * @param c the text field
     * @return the UI object
     */
    public static ComponentUI createUI(JComponent c) {
        // Each call builds a new delegate, so mEditor is never shared between fields.
        return new SAPNovaTextFieldUI();
    }
      
    /**
     * {@inheritDoc} 
     */
    public void installUI(JComponent c) {
        if (c instanceof JTextComponent) {
            // Recorded before super.installUI runs, so any override of this class reached during
            // installation already finds the editor.
            mEditor = (JTextComponent)c;
        }    
        super.installUI(c);
    }
  
    /**
     * {@inheritDoc} 
     */
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        // Clears the two client properties that setupComponent writes, so a delegate installed
        // later starts without a stale flavour or "TABLE" context.
        c.putClientProperty("flavour", null);
        c.putClientProperty("Context", null);
    }    
    
    /**
     * {@inheritDoc} 
     */
    protected void installListeners() {
        super.installListeners();
        // install sticky support if sticky is available
        if (T.race("STK")) {
            // Registration happens only when T.race reports "STK"; uninstallListeners unregisters
            // under the same test.
            StickyManager.registerForSticky(getComponent());
        }  
    }
    
    /**
     * {@inheritDoc} 
     */
    protected void uninstallListeners() {
        super.uninstallListeners();
        // uninstall sticky support if sticky is available
        if (T.race("STK")) {
            StickyManager.unregisterForSticky(getComponent());
        }   
    }
    
    /**
     *  {@inheritDoc} 
     */
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        
        // installs the keyboard action for typeahead search in table search dialogs
        if (getComponent() instanceof SAPCTextField) {
            // The listener looks up the component when the key is pressed, and starts a type-ahead
            // search only if the "enhancedSearchShortcut" configuration flag is true and the field
            // reports isTypeaheadSearch; the field's current text is passed as the starting search
            // text.
            ActionListener typeAheadAction = new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    
                    // only try to create a typeahead search instance if
                    // configuration parameter is set
                    if (GuiConfiguration.getBooleanValue("enhancedSearchShortcut")
                        && ((SAPCTextField)getComponent()).isTypeaheadSearch()) {
                    
                        TypeAheadManager.setTypeaheadSearchActive(true, getComponent().getText());
                    }
                }
            };      
            // Binds Ctrl+Shift+Q with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the stroke fires
            // while this field or one of its children has focus; only SAPCTextField instances get
            // the binding.
            getComponent().registerKeyboardAction(typeAheadAction, KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }
    }   

    /**
     * {@inheritDoc} 
     */
    public View create(Element elem) {
      // Password fields keep the standard PasswordView so their echo characters are drawn; every
      // other field gets an SAPTextFieldView, which paintSafely later feeds with focus and editor
      // bounds.
      if (getComponent() instanceof JPasswordField) {
          return new PasswordView(elem);
      } else {
          return new SAPTextFieldView(elem);
      }
    }
 
    /**
     * {@inheritDoc}
     */
     public int getComponentState(JComponent c) {
        // Unchecked cast: the component must implement SAPTextFieldI or a ClassCastException is
        // thrown.
        SAPTextFieldI textfield = (SAPTextFieldI)c;
        // The extra bits are OR-ed onto the superclass state independently; for example a
        // highlighted field that is not changeable gets both 0x20000000 and 0x10000000 added, that
        // is 0x30000000.
        int state = super.getComponentState(c);
        
        // Highlight this text field?
        // Not all text fields have this property, so test before invoking a method
        if ((textfield instanceof SAPTextField) && 
            ((SAPTextField)textfield).isHighlighted()) 
        {
            state |= 0x20000000;
        }

        // selected state
        if ((textfield instanceof SAPTextField) && 
            ((SAPTextField)textfield).isRendererSelected()) 
        {
            state |= 0x200;
        }
        
        // table context state
        if ("TABLE".equals(c.getClientProperty("Context")))
            state |= 0x8000;
            
        // Custom state for text fields that are not changeable
        if ((textfield instanceof SAPTextField) && 
             !((SAPTextField)textfield).isChangeable()) 
        {
            state |= 0x10000000;
        }        
        
        return state;
     }     
           
    // sets up the stylename and backgroundres
    /**
     * {@inheritDoc} 
     */    
    public void setupComponent(int context, JComponent c) {
        // context 1: list, context 2: table
        if ( ((SAPTextFieldI)c).getContext() == 1) {
            // Starts list fields at "List", but the branch below overwrites it with
            // "TextFieldList" when the field is editable or "TextField" when it has a 3D border;
            // so "List" survives only for non-editable list fields without a 3D border, which is
            // the case that update and propertyChange test for.
            c.putClientProperty("flavour", "List");
        } 
        if ( ((SAPTextFieldI)c).getContext() == 2) {
            // Table fields all get the same flavour whatever their editability, and the "TABLE"
            // marker that getComponentState turns into a state bit.
            SetupSAPComponentStyle.setOpaque(c, false);
            c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);          
            c.putClientProperty("Context", "TABLE");
            c.putClientProperty("flavour", "TextFieldTable");
        }
        else {
            // Clears a "TABLE" marker left by an earlier call for a field whose context has since
            // changed.
            c.putClientProperty("Context", null);
            if (((SAPTextFieldI)c).isEditable()) {
                SetupSAPComponentStyle.setOpaque(c, false);
                c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
                if ( ((SAPTextFieldI)c).getContext() == 1) {
                    c.putClientProperty("flavour", "TextFieldList");
                }
                else {
                    c.putClientProperty("flavour", "TextField");
                }
            }
            else {
                // A non-editable field with a 3D border is styled exactly like an editable plain
                // text field.
                if ( ((SAPTextFieldI)c).has3DBorder() ) {
                    SetupSAPComponentStyle.setOpaque(c, false);
                    c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);          
                    c.putClientProperty("flavour", "TextField");
                }
                else {
                    if ( ((SAPTextFieldI)c).getContext() == 1) {
                        SetupSAPComponentStyle.setOpaque(c, false);
                        c.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
                        // Borderless non-editable list fields still paint their background,
                        // whereas the plain output field below does not.
                        c.setBorder(null);
                    }
                    else {
                        SetupSAPComponentStyle.setOpaque(c, false);
                        c.putClientProperty("BackgroundAlwaysPainted", Boolean.FALSE);
                        c.setBorder(null);
                    }
                }
            }
        }
    }
  
    // handles specific properties
    /**
     * {@inheritDoc} 
     */
    public void propertyChange(PropertyChangeEvent e) {
        // The superclass handles the event first; the handling below only adds to it.
        super.propertyChange(e) ;
        String propertyName = e.getPropertyName();
        if (e.getSource() instanceof JTextComponent){
            JTextComponent textcomp = (JTextComponent)e.getSource();
            if ("flavour".equals(propertyName)) {
                // Restyles for the new flavour, then binds the space key handling when the flavour
                // becomes "SAPLabelField" and removes it when the flavour stops being
                // "SAPLabelField".
                updateStyle(textcomp);
                // Add the space key handling when the field becomes a label field
                if ("SAPLabelField".equals(e.getNewValue()))
                    addKeyboardActionSpacePressed();  
                
                // Remove the space key handling when the field is no longer a label field
                if ("SAPLabelField".equals(e.getOldValue()))
                    removeKeyboardActionSpacePressed();
                    
            } else if ("editable".equals(propertyName) || "enabled".equals(propertyName) ) {
                // only changes the style if the text is in list context
                if ("List".equals(textcomp.getClientProperty("flavour")))
                    updateStyle(textcomp);
            } else if ("typeaheadActive".equals(propertyName)) {
                // Writing the flavour here fires a nested "flavour" change whenever the value
                // differs, which re-enters this method and restyles the field. Clearing to null
                // also drops any earlier flavour such as "TextField".
                if (Boolean.TRUE.equals(e.getNewValue()))
                    textcomp.putClientProperty("flavour",  "typeaheadActive");
                else
                    textcomp.putClientProperty("flavour", null);
            }
            // Calculate new icon data
            if (("flavour".equals(propertyName) || "enabled".equals(propertyName) || "icon".equals(propertyName) || "font".equals(propertyName))
                 && getComponent() instanceof SAPTextField) {
                // Icon data is recomputed only for SAPTextField components whose icon is a font
                // icon, and only on flavour, enabled, icon or font changes.
                SAPTextField textfield = (SAPTextField)getComponent();
                if (textfield.getSapIcon() instanceof FontIconI) {
                    updateIconData(textfield);
                }
            }
            
            // Retrieve and install updated TextField fontType info
            if ("fontType".equals(propertyName)) {
                // Re-install font from Style
                SynthContext context = getContext(textcomp, getComponentState(textcomp));
                // Looks up the style for the field's current state and reinstalls its font, so a
                // "fontType" change takes effect without reinstalling the delegate.
                SynthStyle newStyle = SynthLookAndFeel.getStyle(context.getComponent(), context.getRegion());
                newStyle.installFont(context);
            }
        }
    }   
    
    /**
     * Sizes a font icon from the character cell of a metric. It prefers the session metric of the
     * host component held weakly under "guihostcomponent", and falls back to the global metric
     * when that property is absent or its referent has been collected. The cast is unchecked, so
     * the property must hold a WeakReference to a GuiVComponent.
     */
    protected void updateIconData(SAPTextField textfield) {
        // Get icon data
        Icon icon = textfield.getSapIcon();
        if (icon instanceof FontIconI) {
            GuiVComponent gvc = null;
            // Set font icon size etc according to current character size
            WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>) mEditor.getClientProperty("guihostcomponent");
            if (host != null) {
                gvc = host.get();
            }
            // Use session metric
            GuiMetricI m = GuiMetric.getGlobalMetric();
            if (gvc != null) {
                m = gvc.getSessionMetric();
            }
            
            // The DYNPRO cell dimension is the size unit handed to the icon, so icon size follows
            // the session's character size.
            Dimension dim = m.getCellDimension(GuiMetric.DYNPRO);
            ((FontIconI)icon).updateFontIconData(textfield, dim);
        }
    }
  
    /**
     * Paints the specified component according to the Look and Feel.
     * @param g the paintbrush used to paint the text
     * @param c the component to be painted
     */            
    public void update(Graphics g, JComponent c) {
        // One context serves the whole paint pass and is disposed only after paint has used it.
        SynthContext context = getContext(c);
        // Special handling for List flavours
        if (c.hasFocus() && "List".equals(c.getClientProperty("flavour")) && ((SAPTextField)c).isEditable()) {
            // A focused, editable list field is filled with the "List.focusEnabledText" colour
            // instead of its own background.
            g.setColor(UIManager.getColor("List.focusEnabledText"));
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        else {        
            // For components with individual colors, use their background color directly
            if ((c.getBackground() != null && !(c.getBackground() instanceof ColorUIResource))
                 || "List".equals(c.getClientProperty("flavour"))) {
                // An editable list field uses the same fill as in the focused case; a non-editable
                // one, or a field with an application-set (non-UIResource) background, is filled
                // directly with its background, bypassing Synth.
                if ("List".equals(c.getClientProperty("flavour")) && ((SAPTextField)c).isEditable()) {
                    g.setColor(UIManager.getColor("List.focusEnabledText"));
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
                else {        
                    g.setColor(c.getBackground());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            }
            else {
                // Fields with a themed background and no list flavour are filled through Synth.
                SynthLookAndFeel.update(context, g);
            }
        }
        
        // no background painting in table and list context
        if ( ((SAPTextFieldI)c).getContext() != 2
            && ((SAPTextFieldI)c).getContext() != 1) {
            // Contexts 1 (list) and 2 (table) skip this second background pass and go straight to
            // painting the content.
            paintBackground(context, g, c);
        }
        paint(context, g);
        context.dispose();
    }
    
    /** 
     * paint the border of textfields.
     */
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
        // Delegates unchanged to the superclass border painting.
        super.paintBorder(context, g, x, y, w, h);
    }

    /**
     * {@inheritDoc} 
     */
    public void paintSafely(Graphics g) {
       // Draw a mandatory icon?
        if (getComponent() instanceof SAPTextField)
        {
            // The required icon appears only when getOutputField() is 1, the field is unfocused,
            // is not a password field, is required and its trimmed text is empty; for example a
            // text of "   " trims to "" and still shows the icon.
            SAPTextField tf = (SAPTextField)getComponent();
            String         txt = tf.getText();
            
            if (txt == null) {
              txt = "";
            }
            txt = txt.trim();
            
            boolean required = tf.isRequired();        
    
            if (tf.getOutputField() == 1)
            {
                if (!tf.hasFocus())
                {
                    if (!(getComponent() instanceof JPasswordField)) { 
                        if (required && txt.equals("")) {
                            paintRequiredIcon(g, getComponent());
                        }
                    }
                }
            }
        }  
  
        // Highlighted fields get their foreground by the same choice whether focused or not:
        // editable fields use "INPUTINTFOREGROUND", non-editable list fields their list colour,
        // and other fields "outputIntForeground". When unfocused, the choice is skipped if T.race
        // reports "PERSONAS" and the foreground is not a ColorUIResource.
        if (getComponent() instanceof SAPTextFieldI && ((SAPTextFieldI)getComponent()).isHighlighted()) {
            int compType = ((SAPTextFieldI)getComponent()).getContext();
            // Set the highlight foreground color
            if (((SAPTextFieldI)getComponent()).hasFocus()) {
                if (((SAPTextFieldI)getComponent()).isEditable()) {
                    SetupSAPComponentStyle.setForeground(getComponent(),
                        UIManager.getColor("INPUTINTFOREGROUND"));
                }
                else {
                    if (compType == 1) {
                        // The list foreground code is turned by GuiColor into a key, which is then
                        // looked up in UIManager.
                        SetupSAPComponentStyle.setForeground(getComponent(), 
                            UIManager.getColor(GuiColor.getColorString(((SAPTextFieldI)getComponent()).getListColorForeground())));
                    }
                    else  {
                        SetupSAPComponentStyle.setForeground(getComponent(), 
                            UIManager.getColor("outputIntForeground"));
                    }
                }
            }
            else {
               // With Personas, an individually set foreground color is kept.
               if (!T.race("PERSONAS") || getComponent().getForeground() instanceof ColorUIResource) {
                if (((SAPTextFieldI)getComponent()).isEditable()) {
                    SetupSAPComponentStyle.setForeground(getComponent(),
                        UIManager.getColor("INPUTINTFOREGROUND"));
                }
                else {
                    if (compType == 1) {
                        SetupSAPComponentStyle.setForeground(getComponent(),
                            UIManager.getColor(GuiColor.getColorString(((SAPTextFieldI)getComponent()).getListColorForeground())));
                    }
                    else {
                        SetupSAPComponentStyle.setForeground(getComponent(), 
                            UIManager.getColor("outputIntForeground"));
                    }
                }
               }
            }
        }
        
        //Restore the normal list foreground color
        else if (getComponent() instanceof SAPTextFieldI && (((SAPTextFieldI)getComponent()).getContext() == 1)) {
            SAPTextFieldI textField = (SAPTextFieldI)getComponent();
            // A list background code of 6 forces "Label.foreground" regardless of editability;
            // otherwise editable list fields use "Label.foreground" and non-editable ones
            // "SAPList.foreground".
            if (textField.getListColorBackground() == 6) {
              SetupSAPComponentStyle.setForeground(getComponent(),
                UIManager.getColor("Label.foreground"));
            } else {
                if (((SAPTextFieldI)getComponent()).isEditable()) {
                    SetupSAPComponentStyle.setForeground(getComponent(),
                        UIManager.getColor("Label.foreground"));
                } else {
                    SetupSAPComponentStyle.setForeground(getComponent(),
                        UIManager.getColor("SAPList.foreground"));
                }
            }
         }else {    
            //Restore the normal foreground color
            JTextComponent comp = getComponent();
            // Fields that are neither highlighted nor in list context take the text foreground
            // from their Synth style.
            SynthContext context  = getContext(comp);
            context.getComponentState();
            SetupSAPComponentStyle.setForeground(comp, context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
        }
        
        // Check if the output text is cut out.
        if (getComponent() instanceof SAPTextFieldI) {
            // Uses the narrowed editor rectangle, so any font icon's space counts toward clipping.
            Rectangle rect = getVisibleEditorRect();
            SAPTextFieldI tf = (SAPTextFieldI)getComponent();
            String txt = tf.getText();
            int w = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), txt);
            
            // The flag is cleared and then recomputed on every paint, so it reflects only the
            // current text and size; for example 120 px of text in a 100 px rectangle sets it to
            // TRUE.
            if (tf.getClientProperty("isTextCut") != null) {
               tf.putClientProperty("isTextCut", null);
            }
            
            if (rect.width < w) {
                tf.putClientProperty("isTextCut", Boolean.TRUE);
            }
        }
        // Pass focus and editor rectangle to the text view
        View currentView = getRootView(getComponent()).getView(1);
        // Only an SAPTextFieldView receives focus and bounds; other views, such as PasswordView,
        // are left as they are.
        if (currentView instanceof SAPTextFieldView) {
            SAPTextFieldView view = (SAPTextFieldView)currentView;
            view.setFocused(getComponent().hasFocus());
            view.setEditorRect(getVisibleEditorRect());
        }
        
        // The text is drawn first, so the icon and underline are painted on top of it.
        super.paintSafely(g);
        paintIcon(g);
        paintUnderline(g);
    }
    
    protected Rectangle getVisibleEditorRect() {
        // SAPTextFieldUtilities adjusts the rectangle that the superclass computes, for text
        // fields that carry a font icon; paintSafely and paintUnderline both measure against the
        // result.
        Rectangle rect = super.getVisibleEditorRect();
        //Modify the size of visibleRectangle in case of TextField Fonticon
        return SAPTextFieldUtilities.getVisibleEditorRect(mEditor, rect);
    }
     
    protected void paintUnderline(Graphics g)
    {
        if (mEditor instanceof SAPTextField) {
            SAPTextField stc = (SAPTextField)mEditor;
            String         txt = stc.getText();
            
            // The underline is drawn only for clickable SAPTextField editors with non-empty text.
            if (!stc.isClickable() || txt == null || "".equals(txt)) {
                return;
            }
            
            Rectangle rect = getVisibleEditorRect();
            int w = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), txt);
            
            int      alignment = stc.getHorizontalAlignment();
            // Right-aligned text starts at the right edge minus the text width; for example rect.x
            // 2, width 100 and text 40 px wide give x = 62. Every other alignment starts at
            // rect.x.
            int x         = alignment == SwingConstants.RIGHT ? rect.x + rect.width - w : rect.x;
            // The line sits 3 px above the bottom of the visible rectangle.
            int y         = rect.y + rect.height-3;
            g.setColor(stc.getForeground());
            g.drawLine(x, y, x + w, y);    
            int selStart = stc.getSelectionStart();
            int selEnd = stc.getSelectionEnd();
            // The selected part is redrawn over the full underline using prefix widths: with text
            // "ABCDEF" and a selection from 2 to 4, it runs from width("AB") to width("ABCD") past
            // the text start.
            if (selStart != selEnd) {
                String startStr = txt.substring(0,selStart);
                String endStr = txt.substring(0,selEnd);
                int start = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), startStr);
                int end = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), endStr);
                // Computes the same start position as x above.
                int offset = alignment == SwingConstants.RIGHT ? rect.x + rect.width - w : rect.x;

                if (stc.hasFocus()){
                    // The selected-text colour is used only while focused; otherwise the segment
                    // keeps the foreground colour.
                    g.setColor(stc.getSelectedTextColor());
                 }
                else {
                    g.setColor(stc.getForeground());                
                }
                g.drawLine(offset + start, y, offset + end, y);
            }
        }
     }
     
    /**
     * Paint the field's icon.
     * 
     * @param g The Graphics object to paint on. 
     */
    private void paintIcon(Graphics g){
        
        // Icon placement and drawing are left to SAPTextFieldUtilities, which reads the field from
        // mEditor.
        SAPTextFieldUtilities.paintIcon(g, mEditor);
}

    /**
     * Paint the field's mandatory icon.
     * 
     * @param g       the Graphics object to paint on
     * @param textfield reference to the textfield component to paint.
     */    
    protected void paintRequiredIcon(Graphics g, JComponent textfield) {
        Icon icon = UIManager.getIcon("Edit.InputIcon");
        if (icon != null) {
            // Drawn 1 px inside the left inset at a fixed y of 5; nothing is painted if
            // "Edit.InputIcon" is not defined.
            icon.paintIcon(textfield, g, textfield.getInsets().left+1, 5);
        }
    }
        /**
     *  adds the space key handling for retrieving the help value on pressing (SPACE) while it is on List Label Text
     */
    private  void addKeyboardActionSpacePressed() {
        // The action acts only when the component also implements SAPLabelI and is clickable;
        // otherwise the key press is ignored.
        Action spacePressed  = new AbstractAction() {
            // handles a space key pressed event
            public void actionPerformed(ActionEvent e) {
                if (getComponent() instanceof SAPLabelI) {
                    SAPLabelI slabel = (SAPLabelI)getComponent();
                    if (slabel.isClickable()) {
                        slabel.handleSpacePressed();
                    }
                }
            }
        };
        // Bind the keys for focused inputMap
        InputMap im = getComponent().getInputMap();
        // Every binding in the shared "SAP.Label.focusInputMap" is copied into the field's input
        // map, replacing existing bindings for those keystrokes; the UIManager entry must exist,
        // or nm.allKeys() throws.
        InputMap nm = (InputMap)UIManager.get("SAP.Label.focusInputMap");
        KeyStroke[] nk = nm.allKeys();
        if (im != null) {
            for (int i=0; i < nk.length; i++) {
                im.put(nk[i], nm.get(nk[i]));
            }
        }
        // Bind the action
        ActionMap am = getComponent().getActionMap();
        if (am != null){
            // Registered under "pressed", so any keystroke that the copied map binds to "pressed"
            // reaches this action.
            am.put("pressed", spacePressed);
        }
    }

    /**
     * removes the keyboard handling for space pressed
     */
    private  void removeKeyboardActionSpacePressed(){
        // Removal deletes each keystroke of the shared map from the field's input map, whatever it
        // is bound to at that moment, so bindings replaced when the action was added are not
        // restored.
        InputMap im = getComponent().getInputMap();
        InputMap nm = (InputMap)UIManager.get("SAP.Label.focusInputMap");
        KeyStroke[] nk = nm.allKeys();
        if (im != null) {
            for (int i=0; i < nk.length; i++) {
                im.remove(nk[i]);
            }
        }
        // Unbind the action
        ActionMap am = getComponent().getActionMap();
        if (am != null){
            am.remove("pressed");
        }
    }
}
