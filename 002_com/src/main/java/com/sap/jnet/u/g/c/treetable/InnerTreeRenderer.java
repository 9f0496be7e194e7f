package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.c.UGC;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * This renderer paints the icons and text itself, so the renderer's background and foreground are
 * ignored.
 */
public class InnerTreeRenderer extends DefaultTreeCellRenderer
    implements TreeCellRenderer {

    private int rowHeight;
    private Icon userIcon;
    protected boolean paintLine;
    private InnerTree tree_;
    /**
     * -1 means the default gap has not been captured yet. It is captured the first time a custom
     * gap is applied and restored at the start of every later row.
     */
    private int defaultIconTextGap_ = -1;

    // save ITreeTableNode for text offset of editor
    private ITreeTableNode node_;

    public InnerTreeRenderer (InnerTree tree)
    {
        tree_ = tree;
        InnerTreeRenderer.this.setOpaque(false);
    }

    public void updateUI()
    {
        InnerTreeRenderer.this.setOpaque(false);
    }

    /**
     * Considers the icon of the user object's custom as well as the node's or the
     * table's default custom icon.
     * 
     * @return Returns the Component in his current state.
     * 
     * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent DefaultTreeCellRenderer
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent TreeCellRenderer
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        this.hasFocus = hasFocus;

        ITreeTableNode node = (ITreeTableNode)value;
        // save ITreeTableNode for text offset of editor
        node_ = node;
        
        // A node height of -1 means the table's row height applies.
        rowHeight = node.getHeight();
        userIcon  = null;
        
        if (-1 == rowHeight)
            rowHeight = ((InnerTree)tree).getTable().getRowHeight();

        // A tree column of -1 means no column supplies the text; value is left as passed in.
        int node_column = ((InnerTree)tree).getTreeColumn();
        ICustom nodeCustom;

        // reset iconTextGap for current row
        if (defaultIconTextGap_ >= 0)
            setIconTextGap(defaultIconTextGap_);

        paintLine = false;
        if (-1 != node_column)
        {
            IUserObject name = node.getUserObject(node_column);
            if (null == name)
            {
                // A missing user object renders as empty text.
                value = null;
            }
            else
            {
                value = name.getText();
                // Text whose user object triggers an event is underlined in paint.
                paintLine = name.triggersEvent();
                
                // user icon?
                if (null != (nodeCustom = name.getCustom ()) && null != (userIcon = nodeCustom.getIcon()))
                {
                    int iconTextGap = nodeCustom.getIconTextGap();
                    
                    if (iconTextGap >= 0)
                    {
                        // remember the default gap before changing it
                        if (defaultIconTextGap_ < 0)
                            defaultIconTextGap_ = getIconTextGap();
    
                        // set specific gap
                        setIconTextGap(iconTextGap);
                    }
                }
            }
        }
            
        // The superclass sets the text, state and default icon. Icon overrides must come after
        // this call or it would replace them.
        super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);

        // if default custom was set ensure that icon of this default
        // shall be considered, too
        if ((nodeCustom = node.getCustom()) != null && nodeCustom.getIcon() != null)
            setIcon(nodeCustom.getIcon());
        else
        {
            // if the node does not have a node custom, the default custom
            // of the table provides the icon
            ICustom defaultCustom = ((InnerTree)tree).getTable().getDefaultCustom();
            if (defaultCustom!=null && defaultCustom.getIcon()!=null)
                setIcon(defaultCustom.getIcon());
        }
        // background and foreground are not set by this renderer
        this.setBackground(null);
        this.setForeground(null);
        return this;
    }

    /**
     * @see javax.swing.tree.DefaultTreeCellRenderer#getLeafIcon()
     */
    public Icon getLeafIcon() {
        // In UR mode no leaf icon is shown.
        return tree_.getTable().isUR() ? null : super.getLeafIcon();
    }

    /**
     * Considers the class icon as well as the user icon.
     * 
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        int width = 0;
        
        // The width must match what paint draws: the class icon plus gap, the user icon plus gap,
        // and the text. For example, icons of 16 and 12 with a gap of 4 and text 50 wide give 86.
        Icon icon = tree_.getTable().isUR() ? null : getIcon();
        if (icon != null)
            width += icon.getIconWidth() + getIconTextGap();
        
        if (userIcon != null)
            width += userIcon.getIconWidth() + getIconTextGap();

        if (getText() != null)
    	    width += getFontMetrics(getFont()).stringWidth(getText());
    	
    	return new Dimension(width, rowHeight);
    }

    /**
     * @see javax.swing.tree.DefaultTreeCellRenderer#paint(Graphics)
     */
    public void paint(Graphics graphics) {
        // if the tree may overwrite the clip of a scaled graphics,
        // widen the clip to the whole tree width
        Shape clip = null;

        Graphics2D g2d = (Graphics2D)graphics;
        // Under a horizontally scaled graphics the clip may be too narrow. It is widened to the
        // rest of the tree width and restored at the end.
        if (Boolean.TRUE == UG.getGraphicsProperty(g2d, UG.GP_TREE_MAY_OVERWRITE_CLIP))
        {
            AffineTransform scale = g2d.getTransform();
            
            if (scale.getScaleX() != 1.0)
            {
                clip = graphics.getClip();
                if (null != clip)
                {
                    // Only the bounding rectangle of the clip is kept, so a non-rectangular clip
                    // becomes a rectangle.
                    Rectangle bounds = clip.getBounds();    // pure rectangle
                    graphics.setClip(
                            0,
                            bounds.y,
                            tree_.getWidth() - getX(),
                            bounds.height);
                }
            }
        }

        int fstOffset, sndOffset;
        boolean rtl = UGC.isRTL(this);
        fstOffset = sndOffset = 0;

        int offset = 0;
        int iconTextGap = getIconTextGap();
        
        Icon icon = tree_.getTable().isUR() ? null : getIcon();
        if (icon != null)
        	offset = icon.getIconWidth();
       
        if (rtl)
            fstOffset = getWidth() - offset;

        if (!tree_.getTable().isUR())
        {
            if (icon != null)
            {
                // Icons are centered vertically in rowHeight; for example, row 20 with icon 16
                // gives y 2.
                icon.paintIcon(this, graphics, fstOffset, (rowHeight - icon.getIconHeight()) / 2);
                if (rtl)
                    fstOffset -= iconTextGap;
                else
                    fstOffset += offset + iconTextGap;
            }
        }

        if (userIcon != null)
        {
            offset = userIcon.getIconWidth();
            if (rtl)
                fstOffset -= offset;
            userIcon.paintIcon(this, graphics, fstOffset, (rowHeight - userIcon.getIconHeight()) / 2);
            if (rtl)
                fstOffset -= iconTextGap;
            else
                fstOffset += offset + iconTextGap;
        }

        // text is vertically centered on the row
        FontMetrics fm = null;

        graphics.setColor(getForeground());
        fm           = graphics.getFontMetrics();

        int fontHeight = fm.getHeight();
        // The baseline centers the font height in the row; for example, row 20, height 14 and
        // ascent 11 give 14.
        int baseline = ((rowHeight - fontHeight) / 2) +
                fm.getAscent();

        // The text width is needed for right-to-left placement and for the length of the
        // underline.
        if (rtl || paintLine)
            sndOffset = fm.stringWidth(getText());
        else
            sndOffset = 0;
        if (rtl)
            fstOffset -= sndOffset;
        graphics.drawString(getText(), fstOffset, baseline);
        if (paintLine)
            graphics.drawLine(fstOffset, baseline,
                              fstOffset + sndOffset, baseline);

        // adjust offset for cell editor
        if (null != node_)
        {
            if (rtl)
                node_.setTextOffset(tree_.getWidth() - 2 - getX() - sndOffset);
            else
                node_.setTextOffset(fstOffset + getX());
        }
        
        // after painting, finally reset the original clip if changed before
        if (null != clip)
            graphics.setClip(clip);
    }
}
