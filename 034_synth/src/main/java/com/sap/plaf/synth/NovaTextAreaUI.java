/*
 * Supplies the text area delegate. It marks the component with focuspainted false, applies the
 * font named by getFontName, switches the cursor on mouse enter and exit, and copies the "type"
 * property into "flavour". It adds a read-only state bit for the painter, paints the background
 * only when colors and border come from the look and feel, and lets an "editorKit" client property
 * replace the inherited editor kit.
 */
package com.sap.plaf.synth;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;

/**
 * Delegate for text areas, according to L&F.
 */
public class NovaTextAreaUI extends SynthTextAreaUI implements MouseListener{
    
    public static final String FONTNAME	= "TextArea.font";
	
   /**
     * Returns a new delegate.
     *
     * @param ta The text are for which the delegate is assigned.
     * @return A new delegate.
     */
    public static ComponentUI createUI(JComponent ta) {
    	return new NovaTextAreaUI();
    }
    public void installUI(JComponent c) { 
    	super.installUI(c); 
   		c.putClientProperty("focuspainted", Boolean.FALSE);
   	}

    /**
     * Assigns default values defined by the L&F.
     */
	protected void installDefaults() {
		super.installDefaults();
		NovaFontUpdater.updateFont(getComponent(), getFontName());
    }    
   
	protected void installListeners() {
		super.installListeners();
		getComponent().addMouseListener(this);
	}

	protected void uninstallListeners() {
		super.uninstallListeners();
		getComponent().removeMouseListener(this);
	}

   /**
    * Subclasses can return another key; installDefaults and propertyChange both use it.
    */
   protected String getFontName() {
   	return FONTNAME;
   }

    /**
     * This method processes changes of the properties of the delegates text area.
     *
     * @param e Property change event from the text area.
     */
    public void propertyChange(PropertyChangeEvent e) {
    	super.propertyChange(e);
    	if ("type".equals(e.getPropertyName()) && 
    		e.getSource() instanceof JComponent)
    		((JComponent)e.getSource()).putClientProperty("flavour", e.getNewValue());
    	NovaFontUpdater.propertyChange(e, getFontName());
    	// A horizontalAlign change calls modelChanged, so the text views are rebuilt with the new
    	// alignment.
    	if ("horizontalAlign".equals(e.getPropertyName()))       		   
    		modelChanged();
    }
    public void update(Graphics g, JComponent c) {
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        // A background or border set by the application, which is not a UIResource, skips the
        // painter's background.
        if (c.isOpaque() && c.getBackground() instanceof ColorUIResource && c.getBorder() instanceof UIResource)
            context.getPainter().paintTextAreaBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
        paint(context, g);
        context.dispose();
    }
    protected int getComponentState(JComponent c) {
        int state = super.getComponentState(c);
        // Read-only text areas add the READONLY bit, so styles can differ for text that cannot be
        // edited.
        if (c instanceof JTextArea) {
            JTextArea textArea = (JTextArea) c;
            // extra state bit for read-only text areas
            if (!textArea.isEditable())
                state |= SynthConstants.READONLY;
        }
        return state;
    }
    protected void paint(SynthContext context, Graphics g) {
			super.paint(context, g);
			// Only a focused area is reported to the focus manager after painting.
			if (context.getComponent().hasFocus())
				NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(context.getComponent());
	}
	public void mouseClicked(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	/**
	 * The cursor becomes a text cursor on entry and goes back to the default on exit.
	 */
	public void mouseEntered(MouseEvent e) {
		getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public EditorKit getEditorKit(JTextComponent tc) {
    	// A non-null "editorKit" client property must be an EditorKit, or the cast throws
    	// ClassCastException.
    	Object editorKit = tc.getClientProperty("editorKit");
    	if (editorKit != null)
    		return (EditorKit)editorKit;
		return super.getEditorKit(tc);
	}
}
