/*
 * A JLabel that draws table cells and stands in for a text field in read-only form. For each cell,
 * getTableCellRendererComponent passes this one shared label to the cell value's setupComponent,
 * which sets text, icon and state through the setters here. The caret, selection, highlighter and
 * listener methods do nothing or return fixed values, apart from optional "STLR" tracing. Context,
 * list colors, highlight, output field type and 3D border are only stored until
 * realizeConfiguration hands the label to the UI delegate. reset puts the label back into a
 * hidden, empty state so it can be reused.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiLabelI;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.control.sapawt.util.SAPComponentTypes;
import com.sap.platin.r3.personas.PersonasIconComponentConsumerI;
import com.sap.platin.r3.plaf.basic.BasicSAPLabelRendererUI;
import com.sap.platin.r3.plaf.basic.SAPLabelUII;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.Highlighter;

public class SAPLabelRenderer extends JLabel
    implements SAPLabelI, TableCellRenderer, SAPResetI, 
    PersonasIconComponentConsumerI
{
    /**
     * Key that updateUI looks up in UIManager; if no UI class is registered under it, a
     * BasicSAPLabelRendererUI is installed instead.
     */
    private static final String uiClassID = "SAPLabelRendererUI";

    /**
     * Starts at 0 but reset sets it to Integer.MAX_VALUE; setText does not check it.
     */
    protected int                mMaxChars = 0;
    protected SAPComponentTypes  mSAPComponentTypes;
    // Gap from the look and feel, 4 if none is configured
    protected int                mIconGap = UIManager.get("SAPTextField.textIconGap") != null
                                     ? UIManager.getInt("SAPTextField.textIconGap") : 4;
    protected boolean            mEditable = true;
    protected boolean            mDragRelateVisualization = false;

    /**
     * Passed to the UI by realizeConfiguration; a new instance starts with 2, while reset sets 1.
     */
    protected int                mContext = 2;
    protected int                mListBackColor;
    protected int                mListForeColor;
    protected boolean            mHighlighted;
    protected int                mOutputFieldType;
    protected boolean            m3DBorder;
    protected boolean            mSelected;
    
    protected boolean            mRequired = false;

    /**
     * The no-arg constructor applies this default of 2 through setFontIndex, which also writes the
     * "fontType" client property.
     */
    private int                  mFontIndex = 2;
    private boolean              mClickable;
    /**
     * -1 means no position has been chosen yet; setHorizontalIconPosition accepts only LEADING or
     * TRAILING, so once set it cannot return to -1.
     */
    private int                  mHorizontalIconPosition = -1;
    private String               mAccessibleTooltip = null;
    private String               mDefaultTooltip = null;
    private AccIdentifierInformation mIdentifierInfo;
    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    
    /**
     * Reset us to a known state, not visible , no text and no icon.
     */
    public void reset()
    {
        // Hides the label, shrinks it to zero size, drops the icon, text and border, lifts the
        // character limit and sets context 1. mEditable, mClickable, mRequired, mSelected, the
        // tooltips and the personas styles are left unchanged.
        setVisible(false);
        setBounds(0, 0, 0, 0);
        setDragRelateVisualization(false);
        removeSapIcon();
        setMaxChars(Integer.MAX_VALUE);
        setCaretPosition(0);
        setText("");
        setBorder(null);

        mOutputFieldType = 0;
        mContext = 1;
        mListBackColor = 0;
        mListForeColor = 0;
        mHighlighted = false;
        mOutputFieldType = 0;
        m3DBorder = false;
        
    }

    public GuiVComponent getHostComponent() {
        GuiVComponent retVal = null;
        // The host is held through a WeakReference in the "guihostcomponent" client property, so
        // this returns null both when the property is missing and when the host has been garbage
        // collected.
        WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>)getClientProperty("guihostcomponent");
        if (host != null) {
            retVal = host.get();
        }
        return retVal;        
    }
    
    public void reset(GuiComponent component){
        // Listeners are detached from the given component before the label is reset; component
        // must not be null.
        component.detachListeners(this);
        reset();
    }
    
    public boolean isRequired() {
        return mRequired;
    }

    public void setRequired(final boolean required) {
        mRequired = required;
    }
    
    public boolean isFocusable() {
        return true;
    }
    
    /**
     * The checks run in a fixed order. Identifier info that asks for labeled-component traversal
     * turns the keys off whenever the label lacks focus, even in accessibility mode. Otherwise
     * accessibility mode turns them on. Otherwise, for example with a non-editable label that has
     * no focus, the result is false.
     */
    public boolean getFocusTraversalKeysEnabled() {
        // Disable the traversal keys if the acc identifier information leads us to do so
        if (mIdentifierInfo != null) {
            if (mIdentifierInfo.getFocusTraversableEnabledLabeledComponents()
                    && !isFocusOwner()) {
                // [ACC] Disable the Ctrl-Tab focus traversal keys for this (
                // label proxy ) component
                // if this tab does not have the focus,
                // if it should be handled using the architecture.
                return false;
            }
        }
        if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
            // [ACC] Enable the focus traversal keys for TAB, SHIFT-TAB....()
            return true;
        }
        return isEditable() || isFocusOwner();
    }

    public void setUncheckedText(String text) {
        setText(text);
    }
    
    public boolean isRequestFocusEnabled()
    {
        return true;
    }

    /**
     * Constructor for SAPLabelRenderer.
     */
    public SAPLabelRenderer()
    {
        // The constructor chain runs first, so setFontIndex acts on a fully built label with its
        // UI installed.
        this("");
        setFontIndex(mFontIndex);
    }

    /**
     * Constructor for SAPLabelRenderer.
     * @param text
     */
    public SAPLabelRenderer(String text)
    {
        super(text);
        this.setOpaque(true);
        this.setEnabled(true);
        mSAPComponentTypes = new SAPComponentTypes();
        this.putClientProperty("TextField.iconLeading", Boolean.TRUE);
    }

    /**
     * Set font.
     */
    public void setFontIndex(int index)
    {
        // The font itself is not changed here. The "font" event reaches listeners only if getFont
        // now returns a different font, because AWT drops events whose old and new values are
        // equal and non-null.
        Font oldFont = getFont();

        mFontIndex = index;
        putClientProperty("fontType", index);

        // Inform the layout manager
        firePropertyChange("font", oldFont, getFont());
    }

    public void setFont()
    {
    }

    public void updateUI()
    {
        // Looks up a registered UI under this class's ID, falling back to the basic renderer UI.
        if(UIManager.getString(this.getUIClassID()) != null){
            setUI(UIManager.getUI(this));
        } else {
            setUI(new BasicSAPLabelRendererUI());
        }
    }

    public String getUIClassID()
    {
        return uiClassID;
    }

    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // This one instance renders every cell, so the enabled and selection state from the
        // previous cell are reset first.
        setEnabled(true);
        setRendererSelected(isSelected);

        if (value != null)
        {
            // value must implement GuiEditableComponentI, or the cast throws ClassCastException.
            // For a hidden cell, text and icon are cleared so that content left from an earlier
            // cell is not shown.
            GuiEditableComponentI obj = (GuiEditableComponentI)value;
            obj.setupComponent(this);
            if (!obj.isVisible()) {
                setText("");
                removeSapIcon();
            }
            setVisible(obj.isVisible());
            if(T.race("STLR"))
                T.race("STLR", "Start Renderer at "+row+", "+column);
        }
        else
        {
            if(T.race("STLR"))
                T.race("STLR", "Start Renderer at "+row+", "+column + "which is null");
            // A null cell is drawn hidden, empty and disabled. setEditable(false) carries over to
            // later cells unless their setupComponent sets it again.
            setVisible(false);
            setEditable(false);
            setText("");
            this.setEnabled(false);
        }

        return this;
    }

    public int getMaxChars()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getMaxChars()");
        return mMaxChars;
    }

    public void setMaxChars(int maxChars)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setMaxChars()");
        this.mMaxChars = maxChars;
    }

    /**
     * This method returns the Icon gap  between the icon and the string.
     * @return
     */
    public int getSapIconGap() {
        // Total space the icon takes before the text. A 16-pixel-wide icon with the default gap of
        // 4 gives 20; with no icon the result is 0, not the gap.
        int retVal = 0;
        if(getIcon() != null) {
            retVal = getIcon().getIconWidth() + mIconGap;
        }
        return retVal;
    }
    /**
     * This method returns the base Icon gap
     * @return
     */
    public int getGap(){
        return mIconGap;
    }

    public void setSapIcon(Icon sapIcon)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setSapIcon()");
        this.setIcon(sapIcon);
    }

    public Icon getSapIcon()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getSapIcon()");
        return this.getIcon();
    }

    public void removeSapIcon()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.removeSapIcon()");
        this.setIcon(null);
    }

    public boolean hasSapIcon()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.hasSapIcon()");
        return(getIcon() != null);
    }

    /**
     * A label has no document, caret or selection. The text-component methods from here on only
     * trace; their queries return 0, null or black, and their setters store nothing.
     */
    public void setUnderline(boolean underline)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setUnderline()");

    }

    public Highlighter getHighlighter()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getHighlighter()");
        return null;
    }

    public void setHighlighter(Highlighter h)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setHighlighter()");
    }

    public void setCaretPosition(int pos)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setCaretPosition()");
    }

    public int getCaretPosition()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getCaretPosition()");
        return 0;
    }

    public Color getSelectionColor()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getSelectionColor()");
        return Color.black;
    }

    public void setCaretColor(Color c)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setCaretColor()");
    }

    public void selectAll()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.selectAll().");
    }

    public void select(int selectionStart, int selectionEnd)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.select()");
    }

    public int getSelectionStart()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getSelectionStart()");
        return 0;
    }

    public int getSelectionEnd()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getSelectionEnd()");
        return 0;
    }

    public String getSelectedText()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getSelectedText()");
        return null;
    }

    /**
     * Unlike the caret methods, the editable flag is really kept, because
     * getFocusTraversalKeysEnabled depends on it.
     */
    public boolean isEditable()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.isEditable()");
        return mEditable;
    }

    public void setEditable(boolean e)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setEditable()");
        mEditable = e;
    }

    public Color getSelectedTextColor()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getSelectedTextColor()");
        return Color.black;
    }

    public void setDragRelateVisualization(boolean visualization)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setDragRelateVisualization()"+visualization);
        mDragRelateVisualization = visualization;
    }

    public void setInvalidatedDragSource(boolean invalid)
    {
    }

    /**
     * The installed UI must implement SAPLabelUII, or the cast throws ClassCastException. Call
     * this after the context and color setters, because it reads the stored values.
     */
    public void realizeConfiguration()
    {
        ((SAPLabelUII)getUI()).setupSAPLabelRenderer(mContext, this);
    }

    public void setContentEncoding(String encoding)
    {
    }

    public void setContext(int context)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setContext()" + context);
        mContext = context;
    }

    public int getContext()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getContext()" + mContext);
        return mContext;
    }

    public void setListColorForeground(int forecolor)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setListColorForeground()" + forecolor);
        mListForeColor = forecolor;
    }

    public int getListColorForeground()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getListColorForeground()" + mListForeColor);
        return mListForeColor;
    }

    public void setListColorBackground(int backcolor)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setListColorBackground()" + backcolor);
        mListBackColor = backcolor;
    }

    public int getListColorBackground()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getListColorBackground()" + mListBackColor);
        return mListBackColor;
    }

    public void setHighlighted(boolean highlighted)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setHighlighted()" + highlighted);
        mHighlighted = highlighted;
    }

    public boolean isHighlighted()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.isHighlighted()" + mHighlighted);
        return mHighlighted;
    }

    public void setOutputField(int fieldtype)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setOutputField" + fieldtype);
        mOutputFieldType = fieldtype;
    }

    public int getOutputField()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.getOutputField0");
        return mOutputFieldType;
    }

    public void set3DBorder(boolean b)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.set3DBorder" + b);
        m3DBorder = b;
    }

    public boolean has3DBorder()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.has3DBorder" + m3DBorder);
        return m3DBorder;
    }

    public void setClickable(boolean clickable)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.setClickable" + clickable);
        boolean oldValue = mClickable;
        mClickable = clickable;
        // Fires only when the value actually changes, because equal Boolean values are dropped.
        firePropertyChange("clickable", oldValue, mClickable);
    }

    public boolean isClickable()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.has3DBorder" + mClickable);
        return mClickable;
    }
    
    public boolean isNumerical()
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.isNumerical" + false);
        return false;
    }

    public void setNumerical(boolean numerical)
    {
        if(T.race("STLR"))
            T.race("STLR", "SAPLabelRenderer.has3DBorder" + false);
    }

    public void autoSelect(boolean focus)
    {
    }

    /**
     * Called on every render. The "rendererSelected" event therefore fires only when selection
     * differs from the previous cell.
     */
    private void setRendererSelected(boolean selected)
    {
        boolean oldValue = mSelected;
        mSelected = selected;
        firePropertyChange("rendererSelected", oldValue, mSelected);
    }

    public boolean isRendererSelected()
    {
        return mSelected;
    }

    public void paint(java.awt.Graphics g)
    {
        super.paint(g);
        if (mDragRelateVisualization)
        {

            // Draws a blue bar along the right edge. For bounds 100×20 it starts at x=97, y=1 with
            // height 18; painting is clipped to the label, so only the last 3 pixels show.
            Rectangle bounds = this.getBounds();
            g.setColor(new Color(0x33, 0x7d, 0xff));
            g.fillRect(bounds.width - 3, 1, bounds.width, bounds.height - 2);
        }
    }

     /**
      * Default processing runs first, then a press with the left button takes focus. isFocusable
      * and isRequestFocusEnabled always return true, so the request is not refused on that
      * account.
      */
     protected void processMouseEvent(java.awt.event.MouseEvent e)
    {
        super.processMouseEvent(e);
        int id = e.getID();
        int modifiers = e.getModifiers();
        if((modifiers & MouseEvent.BUTTON1_MASK) != 0)
        {
            switch(id)
            {
            case MouseEvent.MOUSE_PRESSED:
                requestFocus();
                break;
            case MouseEvent.MOUSE_RELEASED:
                break;
            default:
                break;
            }
        }
     }
    
     public void setHistoryName(String historyName)
     {
     }
    
     public String getHistoryName()
     {
         return null;
     }
     
     public String getAccessibleToolTipText() {
         return mAccessibleTooltip;
     }
     
     public void setAccessibleToolTipText(String tooltip) {
             mAccessibleTooltip = tooltip;
     }
     
     public String getDefaultToolTipText() {
         return mDefaultTooltip;
     }
     
     public void setDefaultToolTipText(String tooltip) {
         mDefaultTooltip = tooltip;
     }
    /**
     * This method sets the Identifiers used on left and right for convert
     * to accessibility names. It is used here, when the TEXT labels are replaced
     * in table headingss and UIs. 
     */
    public void setSpecialIdentifiers(Component leftIcon, Component rightIcon) {
        AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIcon, rightIcon);
    }
    
    public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
        AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
    }

     /**
     * This method sets the Identifiers used during the 
     * {@link AccSAPMultiLabelRepresentative#setupRelations}.
     * It is used when the label is not a 
     * text, but a proxy representative of the label.
     * 
     * @param identifierInfo
     */
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
        mIdentifierInfo = identifierInfo;
    }

    public AccIdentifierInformation getIdentifierInformation() {
        return mIdentifierInfo;
    }   
    
    /**
     * Get map with style attributes depending on the corresponding GUI element.
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }
    
    /**
     * Sets the style attributes map depending on the corresponding GUI element.
     */
    public void setPersonasStyles(final Map<Integer, Map<Integer, String>> personasStyles) {
        // The fixed old and new values always differ, so the "personas" event is delivered on
        // every call. A new value of false means styles are present, and true means they were
        // removed.
        mPersonasStyles = personasStyles;
        
        // Set up the property change pair, so that the events
        // coming from the manager can change the component's rendering
        if(mPersonasStyles != null) {
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
    }
    
    
    public void addGuiDocumentListener(javax.swing.event.DocumentListener l)
    {
        
    }
    
    public void removeGuiDocumentListener(javax.swing.event.DocumentListener l)
    {
        
    }
    
    public void addGuiCaretListener(CaretListener l)
    {
        
    }
    
    public void removeGuiCaretListener(CaretListener l)
    {
        
    }
    
    public void setIconFirst()
    {
        setHorizontalIconPosition(JLabel.LEADING);
    }
    
    public void setIconLast()
    {
        setHorizontalIconPosition(JLabel.TRAILING);
    }
    
    public void setHorizontalIconPosition(int iconPosition)
    {
        // A repeated value returns early without validation or an event. Otherwise anything other
        // than LEADING or TRAILING throws IllegalArgumentException.
        if ( iconPosition == mHorizontalIconPosition )
            return;
        
        if ( iconPosition != JLabel.LEADING && iconPosition != JLabel.TRAILING )
            throw new IllegalArgumentException( "Wrong value for horizontalIconPosition: " + iconPosition );
        
        int oldValue = mHorizontalIconPosition;
        
        // The event fires before the field is updated, so a listener calling
        // getHorizontalIconPosition during it still sees the old value. For the first call with
        // LEADING, the old value is -1.
        firePropertyChange("horizontalIconPosition", oldValue, iconPosition);
        mHorizontalIconPosition = iconPosition;
    }
    
    public int getHorizontalIconPosition()
    {
        return mHorizontalIconPosition;
    }    

    
    public void handleSpacePressed() {
        // The click reaches the host only while it is still alive and implements GuiLabelI;
        // otherwise the space key does nothing.
        GuiVComponent vc = getHostComponent();
        if (vc != null && vc instanceof GuiLabelI) {
            GuiLabelI host = (GuiLabelI) vc;
            host.handleClick();
        }       
    }

    @Override
    public void setPersonasF4Mode(boolean mode) {
        
    }

    @Override
    public void hasF4Button(boolean show) {
        
    }

}
