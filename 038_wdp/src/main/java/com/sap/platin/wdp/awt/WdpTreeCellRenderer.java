package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TreeNodeDesign;
import com.sap.platin.wdp.control.Standard.AbstractTreeNodeTypeViewI;
import com.sap.platin.wdp.control.Standard.Tree;
import com.sap.platin.wdp.control.Standard.TreeItemType;
import com.sap.platin.wdp.control.Standard.TreeNodeType;
import com.sap.platin.wdp.control.WdpComponentViewI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the WDP nodes and items in a tree.
 * Handle differences between icons and text
 */

public class WdpTreeCellRenderer extends DefaultTreeCellRenderer 
                                 implements AbstractTreeNodeTypeViewI, WdpComponentViewI,
                                 ContextMenuHandlerI {

    /** Perforce Version */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpTreeCellRenderer.java#2 $";
    /** Name of resource that handles the font to be used. */
    private static final String FONTRESOURCENAME = "Ur.Tree.font";
    /** name of the field in delegated renderer */
    private String mName = null;
    private ImageIcon mDefaultNodeIcon = null;
    private ImageIcon mDefaultItemIcon = null;
    private int defHeight = 0;
    boolean mRepaint = true;
    private JTree mJTree;

    /**
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent
    */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
        // The first tree that asks for a cell is kept and later used by setText to invalidate and
        // repaint; later calls with another tree do not replace it.
        if (mJTree == null) {
            mJTree = tree;
        } 
        // Suppresses the tree invalidate and repaint in setText while the row is being prepared,
        // so rendering a cell never schedules another repaint of the tree; it is turned back on
        // before returning.
        mRepaint = false;
        // Passes null instead of the node so the base class sets no text from toString of the
        // node; text and icon come from setupIcon and setupText below.
        super.getTreeCellRendererComponent(tree, null, sel, expanded, leaf, row,
                                           hasFocus);

        setupIcon(value);
        setupText(value);
        Dimension dim;
       // an empty text keeps the height of the last non-empty row
       if (getText() == null || getText().length() == 0) {
           // A single blank keeps the label from collapsing to zero height when the row has no
           // text.
           setText(" ");
           dim = getPreferredSize();
           // Rows with empty text are raised to the height of the last row that had text, so an
           // empty row is not shorter than its neighbours.
           if (dim.height < defHeight) {
               dim.height = defHeight;
               setPreferredSize(dim);
           }
       } else {
           // Records the height of a row with text for later empty rows, and clears any preferred
           // size fixed for an earlier empty row so this row is measured anew.
           defHeight = getPreferredSize().height;
           setPreferredSize(null);
       }
       mRepaint = true;
       return this;
    }

    public void setupText(Object value) {
        // Throws ClassCastException if the value is not a WdpTreeNode; null gives an empty text
        // and tooltip.
        WdpTreeNode theNode = (WdpTreeNode) value;
        if (theNode == null) {
            setText("");
            setToolTipText("");
        } else {
            String toolTip = null;
            Object comp =  theNode.getGuiComponent();
            if (comp instanceof Tree) {
                Tree wdpTree = (Tree) comp;
                String txt = wdpTree.getWdpRootText();
                setText(txt);
                toolTip = wdpTree.getWdpTooltip();
                // An empty tooltip is mapped to null so no empty tooltip box is shown; a null
                // tooltip from the tree is passed on as is.
                if (!"".equals(toolTip)) {
                    setToolTipText(toolTip);
                } else {
                    setToolTipText(null);
                }
            } else {
                // Nodes and items other than the tree root set their own text, icon and design on
                // this renderer.
                theNode.setupComponent(this);
            }
        }
    }

    private void setupIcon(Object value) {
        WdpTreeNode theNode = (WdpTreeNode) value;
        if (theNode != null) {
            Object comp =  theNode.getGuiComponent();
            // The root and tree nodes share the default node icon, and items use the default item
            // icon; other components keep the icon left by the base renderer.
            if (comp instanceof Tree) {
                setNodeIcon(getDefaultNodeIcon());
            } else if (comp instanceof TreeNodeType) {
                setNodeIcon(getDefaultNodeIcon());
            } else if (comp instanceof TreeItemType) {
                setNodeIcon(getDefaultItemIcon());
            }
        }
    }

    /**
     * Set the font
     *
     * @param f Font to set
    */
    public void setFont(Font f) {
        super.setFont(f);
    }

    /**
     * Clients will ask for responsible container of UI elements. In some times its
     * hard to find one, e.g for CellRendereres or Editors, which do not have
     * really a representation in a cointainer. This info is required for figuring
     * out the LAF of the element which is responsbile for this element. In yet not
     * responsible environments null is approriate here.
     *
     * @return Object represenating the container; Container in the AWT environment
     * @param awtC the underlying awt component
     * @param constraints constraints from the client
    */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any AWT component is answered with this renderer as its container; anything else has
        // none.
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }

    /**
     * Set name of the field
     *
     * @param name the name of the field
    */
    public void setName(String name) {
        mName = name;
    }

    /**
     * return name of the field
    */
    public String getName() { return mName; }

    /**
     * set an alternative text for an icon
     *
     * @param iconContent An icon to be rendered
     * @param iconUrl url of the icon
     * @param iconAltText alternative text
    */
    public void setNodeIcon(Object iconContent, String iconUrl, String iconAltText) {
        ImageIcon icon = null;
        // The icon is applied only when it is an ImageIcon and the url is non-empty; otherwise the
        // current icon stays and the alt text is not used.
        if (iconContent != null && iconContent instanceof ImageIcon) {
            if (iconUrl != null && iconUrl.length() > 0) {
                icon = (ImageIcon) iconContent;
                setNodeIcon(icon);
            }
        }

    }

    public void setNodeIcon(ImageIcon icon) {
        setIcon(icon);
        // Clearing the disabled icon makes Swing derive it from the new icon instead of showing a
        // stale one.
        setDisabledIcon(null);
    }

    /**
     * Set the font style
     *
     * @param design the node design
    */
    public void setDesign(TreeNodeDesign design) {
        Font font = ResManager.getFont(this, FONTRESOURCENAME);

        // The design value 1 renders bold and every other value plain; the font is derived only
        // when its style differs.
        int style = (design.equals(1) ? Font.BOLD : Font.PLAIN);
        if (font.getStyle() != style) {
            font = font.deriveFont(style);
        }
        setFont(font);
    }
    
    /**
     * Get the default icon, which has to be set for a node.
     *
     * @return the default Icon
    */
    public ImageIcon getDefaultNodeIcon() {
        return mDefaultNodeIcon;
    }

    /**
     * Set the default icon for a node.
     * If the node itself needs a special icon, this hast to be set instead of
     * using this default one.
     *
     * @param icon the Icon of type Object
    */
    public void setDefaultNodeIcon(Object icon) {
        mDefaultNodeIcon = (ImageIcon)icon;
    }

    /**
     * Get the default icon, which has to be set for an item.
     *
     * @return the default Icon
    */
    public ImageIcon getDefaultItemIcon() {
        return mDefaultItemIcon;
    }

    /**
     * Set the default icon for an item.
     * If the item itself needs a special icon, this hast to be set instead of
     * using this default one.
     *
     * @param icon the Icon of type Object
    */
    public void setDefaultItemIcon(Object icon) {
        mDefaultItemIcon = (ImageIcon)icon;
    }

    /**
     * Set the icon of the rendered text.
     *
     * @param icon Icon to render
    */
    public void setIcon(Icon icon) {
        try {
            // A NullPointerException while preparing the icon is traced and dropped so one bad
            // icon does not abort painting the row.
            super.setIcon(icon);
        } catch (NullPointerException e) {
            T.raceError("WdpTreeCellRenderer.setIcon() - caught NP during icon preparation", e);
        }
    }

    /**
     * Set the text of the rendered text.
     *
     * @param text text to render
    */
    public void setText(String text) {
        super.setText(text);
        // Only calls outside cell rendering invalidate and repaint the tree, so text changes made
        // later still become visible.
        if (mRepaint && mJTree != null) {
            mJTree.invalidate();
            mJTree.repaint();
        } 
    }

    /** 
     * Called from listener in WdpTree in order to try to handle ContextMenu event.
     *
     * @param x The x-coordinate of the point where context menu will be applied
     * @param y The y-coordinate
     */
    public void handleContextMenu(int x, int y) {
        T.race("TREE", "WdpTreeCellRenderer.handleContextMenu(int x, int y) NOT implemented");
    }
}
