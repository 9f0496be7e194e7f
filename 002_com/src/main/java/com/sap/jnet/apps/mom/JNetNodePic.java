/*
 * Draws and drives one node of the MOM organisation graph. The constructor reads the node's
 * properties (step root, child placement, plus sign, tag, disabled look, collapse/expand on
 * disabled nodes) and adds a tag label when needed. setColours then copies colours and borders
 * from a prototype node that JNetGraphPic holds for each enabled, highlighted and person state.
 * getSelectableLabel turns label hits into actions: it opens the menu popup (at once, or deferred
 * through doPop_ until setSelected(true)) or collapses and expands the node. dragTo shows a
 * phantom image and highlights the node under the pointer, and collapse and expand refresh the
 * icons through setIcon.
 */
package com.sap.jnet.apps.mom;

import com.sap.jnet.JNetError;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeComponent;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGBorder;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGShape;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Names the superclass by its full name because this class shadows its simple name.
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {

    /**
     * The constructor reads each property under names[constant], so these constants must stay
     * consecutive indexes from 0 up to TAG.
     */
    public static class PropsNode {

        public static final int STEP_ROOT = 0;
        public static final int CP_VERTICAL = STEP_ROOT + 1;
        public static final int SHOW_PLUS = CP_VERTICAL + 1;
        public static final int TAG = SHOW_PLUS + 1;
        static final String[] names = U.getEnumNames(PropsNode.class, false, TAG);
    }

    private static final String MENU = "MENU";

    private static final String BORDER = "BORDER";

    private static final int ILAB_NAME1_ = 1;

    private static final int ILAB_NAME2_ = 2;

    private static final int ILAB_BORDER_ = 2;

    /**
     * Index of the plus/minus label. When isMOMDisabled_ is set, getSelectableLabel lets only this
     * label be hit.
     */
    private static final int ILAB_PLUSMINUS_ = 3;

    /**
     * Default menu label index. The constructor replaces it with the index of the last label whose
     * ID is "MENU".
     */
    private static final int ILAB_MENU_ = 5;

    /**
     * Index that setColours expects the tag label to have when it greys the tag icon.
     */
    private static final int ILAB_TAG_ = 6;

    /* Grey versions of the tag icons */

    private static Image[] GRAY_TAGS = new Image[1];

    private boolean isConstructed_; // node construction complete

    /**
     * When true, setIcon clears the plus/minus icon unless showPlus_ or graph property 5 is set.
     */
    boolean isLeaf = true;

    /**
     * Re-cast in setGraph so it always follows the current parent.
     */
    private JNetGraphPic graph_ = null; // my customized parent graph

    /**
     * Shared by all nodes and drawn only when non-null and drawing is pure.
     */
    private static UGShape shadow_ = null;

    private static UGShape selFrame_ = null;

    private boolean isStepRoot_ = false;

    private boolean cpVertical_ = false;

    private boolean showPlus_ = false;

    /**
     * -1 means untagged; a value is used only while it lies inside GRAY_TAGS.
     */
    private int iTag_ = -1;

    private boolean isSelected_;

    private boolean looksLikeDisabled_ = false;

    /**
     * Loaded from the "enableCollapeExpand" property. It keeps the plus/minus label hittable, and
     * its icon enabled-looking, on nodes that are disabled.
     */
    private boolean isMOMDisabled_ = false;

    /**
     * Colour kept for the normal state, so that copying from ND_LO does not overwrite the node's
     * own colour.
     */
    private Color clrBase_ = null;

    private int iLabMenu_ = ILAB_MENU_;

    /**
     * Popup requested by a menu-label hit on an unselected node; setSelected(true) consumes it.
     */
    boolean doPop_ = false;

    /**
     * Non-null only while a drag is in progress. It is appended as the last deco and raises
     * getZOrderLayer to 1000.
     */
    private UGShape phantom_ = null;

    private JNetNodePic ndHigh_ = null; // used by phantom in drag-over

    /**
     * Pointer offset from the node's top-left corner, taken at drag start, so the phantom keeps
     * its position relative to the pointer.
     */
    private Point mseOffset_ = new Point();

    /**
     * True only when the event's component is a node of this class and the event parameter is the
     * decimal text of its menu label index; for example, iLabMenu_ 5 matches "5".
     */
    static boolean isPopupEvent(JNetEvent e) {
        JNetGraphComponent c = e.getGraphComponent();
        if (c == null) {
            return false;
        }
        if (c instanceof JNetNodePic && Integer.toString(((JNetNodePic) c).iLabMenu_).equals(e.getParameter())) {
            return true;
        }
        return false;
    }

    /**
     * If this runs before field initializers (inside a superclass constructor), iLabMenu_ is still
     * 0, so it is reset to the default here.
     */
    protected void setType(JNetTypeNode tp) {
        if (this.iLabMenu_ == 0) {
            this.iLabMenu_ = ILAB_MENU_;
        }
        // A null gNode_ means the type is being applied for the first time. The type's selected
        // state is copied only then.
        boolean doFire = super.gNode_ != null;
        // The cursor is overridden only for types that are enabled, selectable and moveable all at
        // once.
        if (tp.state.enabled && tp.editprops.selectable && tp.editprops.moveable) {
            tp.shape.cursor = 34;
        }
        super.setType(tp);
        if (!doFire && tp.state.selected) {
            this.setSelected(true);
        }
        gNode_.setCustomDisabledLookAndFeel(true);
    }

    public JNetNodePic(JNetGraph graph, JNetTypeNode tNode) {
        super(graph, tNode);
        // Set right after super(), so any setColours call made during superclass construction
        // returns early.
        this.isConstructed_ = true;

        graph_ = (JNetGraphPic) super.parent_;

        // Scans every label, so if several labels have the ID "MENU" the last one wins; with none,
        // the default index stays.
        for (int i = 0; i < tNode.labels.length; i++) {
            if (tNode.labels[i] != null && tNode.labels[i].getID() != null
                    && MENU.equals(tNode.labels[i].getID())) {
                iLabMenu_ = i;
            }
        }

        setSelectionDeco(false);

        /* read the node's properties */
        if (U.parseBoolean(super.typeNode_.getProperty("collapsed"), false)) {
            this.tmp = graph_;
        }

        // Each property falls back to the field's current value, which is passed in as the
        // default.
        this.isStepRoot_ = U.parseBoolean(typeNode_.getProperty(PropsNode.names[PropsNode.STEP_ROOT]), isStepRoot_);
        this.cpVertical_ = U.parseBoolean(typeNode_.getProperty(PropsNode.names[PropsNode.CP_VERTICAL]), cpVertical_);
        this.showPlus_ = U.parseBoolean(typeNode_.getProperty(PropsNode.names[PropsNode.SHOW_PLUS]), showPlus_);
        this.looksLikeDisabled_ = U.parseBoolean(typeNode_.getProperty("looksLikeDisabled"), looksLikeDisabled_);
        this.isMOMDisabled_ = U.parseBoolean(typeNode_.getProperty("enableCollapeExpand"), isMOMDisabled_);

        this.iTag_ = U.parseInt(tNode.getProperty(PropsNode.names[PropsNode.TAG]), iTag_);
        // This range check keeps GRAY_TAGS[iTag_] in bounds. Any tag outside it gets no tag label,
        // and isTagged reports false for it.
        if (iTag_ >= 0 && iTag_ < GRAY_TAGS.length) {
            JNgLabel l = new JNgLabel(jnet_, JNetGraphPic.Types.tpTag_);
            this.labels_ = (JNgLabel[]) U.appendArray(this.labels_, l);
            Point zeroAlign = JNetTypeComponent.calcBoxOffset(this.bounds_.width, this.bounds_.height, JNetGraphPic.Types.tpTag_);
            l.setRelPos(zeroAlign.x, zeroAlign.y);
            gNode_.addDeco(l);
            // The grey icon is computed once per tag index and shared by all nodes through the
            // static array.
            if (GRAY_TAGS[iTag_] == null) {
                GRAY_TAGS[iTag_] = UG.toGray(null, l.getIcon());
            }
            // make room for the tag:
            UGBorder b = this.labels_[0].getBorder();
            // Widens the right inset of the first label's border by 20 so its text leaves room for
            // the tag.
            Insets ins = b.getInsets();
            b.setInsets(ins.top, ins.left, ins.bottom, ins.right + 20);
        }

        // Captures the node's own colour before setColours can replace it with a prototype colour.
        if (this.clrBase_ == null) {
            this.clrBase_ = super.gNode_.getColor();
        }
        this.setColours();

    }

    protected void setGraph(com.sap.jnet.graph.JNetGraphPic g) {
        super.setGraph(g);
        // Re-casts the new parent so graph_ does not keep pointing at the old graph.
        this.graph_ = (JNetGraphPic) super.parent_;
    }

    private void doPop() {
        // Stops any in-place edit before the popup opens.
        graph_.stopInplaceEditor();

        Rectangle r = gNode_.getBounds();
        JNcDrawingArea da = ((JNcDrawingArea) graph_.getComponent());
        // Opens the menu 3 pixels inside the node's bottom-right corner; bounds (100,50,80,40)
        // give (177,87).
        da.popupMenu(r.x + r.width - 3, r.y + r.height - 3, false);
        this.doPop_ = false;
    }

    void setSelected(boolean val) {
        // Does nothing when the state is unchanged, so a pending popup fires only on a real change
        // to selected.
        if (val == this.isSelected_) {
            return;
        }
        this.isSelected_ = val;
        // Selection is shown as highlight, which recolours the node through setColours.
        this.setHighlighted(this.isSelected_);
        if (this.isSelected_ && this.doPop_) {
            this.doPop();
        }
    }

    /**
     * Returns the node to copy properties from for a given enabled/highl'd state
     */
    private static final JNetNodePic getNodeForState(boolean ena, boolean hi, boolean person) {
        // Disabled wins over highlight: with ena false, hi is ignored.
        if (!ena) {
            return person ? JNetGraphPic.ND_PERSON_GRAY : JNetGraphPic.ND_DISABLED;
        }
        if (hi) {
            return person ? JNetGraphPic.ND_PERSON_HI : JNetGraphPic.ND_HI;
        }
        return person ? JNetGraphPic.ND_PERSON : JNetGraphPic.ND_LO;
    }

    private void setColours() {
        if (!this.isConstructed_) {
            return;
        }
        // The state follows looksLikeDisabled_, not the node's real enabled state.
        JNetNodePic tmpND = getNodeForState(!this.looksLikeDisabled_, isHighlighted_, isPersonNode());
        // Null while JNetGraphPic's prototype nodes are not yet set up.
        if (tmpND == null) {
            return;
        }
        // A prototype node does not copy its look from itself.
        if (this == tmpND) {
            return;
        }

        /* NodePic */
        if (this.clrBase_ != null && (tmpND == JNetGraphPic.ND_LO)) {
            gNode_.setColor(this.clrBase_);
        } else {
            gNode_.setColor(tmpND.gNode_.getColor());
        }
        gNode_.setBorder(tmpND.gNode_.getBorder());

        /* Labels */
        if (labels_ != null) {
            // Requires the prototype to have at least as many labels as this node, and at least
            // two.
            for (int i = 0; i < labels_.length; i++) {
                if (labels_[i].getBorder() != null && tmpND.labels_[i].getBorder() != null) {
                    labels_[i].getBorder().setColor(tmpND.labels_[i].getBorder().getColor());
                }
                // Every label takes its foreground and background from prototype label 1, whatever
                // its own index.
                labels_[i].setColor(tmpND.labels_[1].getColor()); // 1 has standard foreground
                labels_[i].setBackground(tmpND.labels_[1].getBackground());
            }
        }
        // Icons depend on the selected and disabled look, so they are refreshed along with the
        // colours.
        this.setIcon();
        if (this.isTagged() && this.looksLikeDisabled_) {
            labels_[ILAB_TAG_].setIcon(GRAY_TAGS[iTag_]);
        }
    } //-

    public void setHighlighted(boolean val) {
        if (val == this.isHighlighted_) {
            return;
        }
        // The flag is stored even when recolouring is skipped, so a later setColours uses it.
        this.isHighlighted_ = val;
        if (JNetGraphPic.ND_HI == null) {
            return;
        } // still initialising
        if (this.isConstructed_) {
            setColours();
        }
    }

    /**
     * Returns the index of the hit label, or -1. The hit also acts on the graph: it opens or
     * defers the menu, or collapses or expands the node.
     */
    public int getSelectableLabel(int x, int y) {
        if (isZoomNode()) {
            return -1;
        }
        int sl = -1; // hit
        // When not highlighted, the first label within both arrays that is selectable or editable
        // and contains the point wins.
        if (!isHighlighted()) {
            for (int i = 0; i < Math.min(labels_.length, typeNode_.labels.length); i++) {
                if (labels_[i] != null && typeNode_.labels[i] != null
                        && (typeNode_.labels[i].editprops.selectable || this.isLabelEditable(i))
                        && labels_[i].getBounds().contains(x, y)) {
                    sl = i;
                    break;
                }
            }
        } else {
            sl = super.getSelectableLabel(x, y);
        }
        // With isMOMDisabled_, every hit except the plus/minus label is reported as no hit.
        if (isMOMDisabled_ && ILAB_PLUSMINUS_ != sl) {
            return -1;
        }
        // A menu hit on a selected node pops up at once; otherwise the popup waits for
        // setSelected(true).
        if (iLabMenu_ == sl) {
            if (isLabelVisible(iLabMenu_)) {
                if (this.isSelected_) {
                    doPop();
                } else {
                    this.doPop_ = true;
                }
            }
        } else if (ILAB_PLUSMINUS_ == sl) {
            // With showPlus_, only a node event is fired. Otherwise the node collapses or expands,
            // with the negated graph property 5 as the flag.
            if (this.showPlus_) { /* send just an Event */
                graph_.fireNodeEvent(3, this);
            } else {
                graph_.collapseExpand(this, !graph_.props.getBoolean(5));
            }
        }
        return sl;
    } //-

    public boolean testSelection(UGSelectable.Selection s) {
        if (!isZoomNode()) {
            // Disabled nodes are never selected. With isMOMDisabled_, the label hit test still
            // runs so that plus/minus clicks take effect.
            if (!isEnabled()) {
                if (isMOMDisabled_) {
                    getSelectableLabel(s.x, s.y);
                }
                return false;
            }
            boolean ret = super.testSelection(s);
            // A hit outside every label leaves parameter null and is rejected.
            if (ret && null == s.parameter) {
                return false; /* makes margin not to be treated as selectable */
            }
            return ret;
        }
        // For zoom nodes, a click inside the bounds steps in or out and is not treated as a
        // selection.
        if (getBounds().contains(s.x, s.y)) {
            if (isZoomNode()) {
                graph_.stepInOrOut(null);
                return false;
            }
            return true;
        } else {
            return false;
        }
    } //-

    public void draw(Graphics g, boolean pure) {
        // The shadow is drawn before the node, offset by (4,6), so the node covers it. The
        // selection frame is drawn after the node, at its position.
        if (shadow_ != null && pure) {
            Point p = gNode_.getPos();
            shadow_.draw(g, p.x + 4, p.y + 6);
        }
        super.draw(g, pure);

        if (selFrame_ != null && pure) {
            Point p = gNode_.getPos();
            selFrame_.draw(g, p.x, p.y);
        }
    } //-

    public boolean isDraggable(int x, int y) {
        if (isPersonNode()) {
            return super.isDraggable(x, y);
        }
        // Non-person nodes also require the pointer to be inside the node's bounds.
        if (super.isDraggable(x, y)) {
            return this.getBounds().contains(x, y);
        }
        return false;
    }

    /**
     * Drags a phantom image of the node and highlights the enabled node under the pointer.
     */
    public boolean dragTo(int x, int y, boolean dropped, short action) {
        if (dropped) {
            return super.dragTo(x, y, dropped, action);
        }
        // Action 0 starts the drag. The phantom is built once from createImage(40) and appended as
        // the last deco; a press at (130,70) on a node at (100,50) stores the offset (30,20).
        if (action == 0) {
            if (this.phantom_ == null) {
                Image phtm = super.createImage(40);
                this.phantom_ = new UGShape(6);
                this.phantom_.setImage(phtm);
                this.phantom_.setSize(phtm.getWidth(null), phtm.getHeight(null));
            }
            UGObject[] os = (UGObject[]) U.appendArray(gNode_.getDecos(), this.phantom_, UGObject.class);
            gNode_.setDecos(os);
            mseOffset_.x = x - bounds_.x;
            mseOffset_.y = y - bounds_.y;
        } else if (action == 1) {
            // Action 1 highlights the node under the pointer if it is another enabled non-person
            // node, and unhighlights the one before. If the pointer is over nothing, the previous
            // highlight is cleared.
            JNetNodePic nd = (JNetNodePic) graph_.getNodeForPoint(x, y, this, true);
            if (nd != null) {
                if (!nd.equals(this) && !nd.isPersonNode() && nd.isEnabled()) {
                    nd.setHighlighted(true);
                    if (null != this.ndHigh_ && this.ndHigh_ != nd) {
                        this.ndHigh_.setHighlighted(false);
                    }
                    ndHigh_ = nd;
                }
            } else {
                if (null != this.ndHigh_) {
                    this.ndHigh_.setHighlighted(false);
                }
                this.ndHigh_ = nd;
            }
        } else if (action == 2) {
            // Action 2 drops the last deco, which relies on the phantom still being last. It then
            // clears the highlight and hands the rest to super.
            UGObject[] os = gNode_.getDecos();
            if(os != null) {
                os = (UGObject[])U.copyArray(os, 0, os.length - 1);
                gNode_.setDecos(os);
            }
            if (this.ndHigh_ != null) {
                this.ndHigh_.setHighlighted(false);
            }
            this.phantom_ = null;
            return super.dragTo(x, y, dropped, action);
        } else {
            return super.dragTo(x, y, dropped, action);
        }
        // For actions 0 and 1 the phantom follows the pointer minus the stored offset; with offset
        // (30,20), the pointer at (200,200) places it at (170,180).
        if (this.phantom_ != null) {
            this.phantom_.setPos(x - mseOffset_.x, y - mseOffset_.y);
        }
        return false;
    } //-

    public Cursor getDraggingCursor(short action, Object o) {
        Cursor cu = super.getDraggingCursor(action, o);
        if (o != null && o instanceof JNetNodePic && !((JNetNodePic) o).isEnabled()) {
            // When dragging over a disabled node, the move cursor is shown.
            cu = jnet_.getCursor(UG.Cursor.MOVE);
        }
        return cu;
    } //-

    public int getZOrderLayer() {
        return this.phantom_ != null ? 1000 : super.getZOrderLayer();
    }

    public JNetError collapse() {
        // The plus/minus icon is refreshed after the inherited collapse so that it matches the new
        // state.
        JNetError ret = super.collapse();
        setIcon();
        return ret;
    }

    public JNetError expand(int recur) {
        // Refreshes the icons after expanding, as collapse does.
        JNetError ret = super.expand(recur);
        setIcon();
        return ret;
    }

    /**
     * No edges are created from this node.
     */
    public JNetEdgePic createEdge(Point endPoint, int style) {
        return null;
    }

    boolean isStepRoot() {
        return this.isStepRoot_;
    }

    void setChildPlacement(boolean vert) {
        if (this.cpVertical_ == vert) {
            return;
        }
        this.cpVertical_ = vert;
    } //-

    void copyPerson(JNetNodePic person) {
        // Zoom and person nodes keep their own names; other nodes take both name labels from the
        // person.
        if (isZoomNode() || isPersonNode()) {
            return;
        }
        this.setLabel(ILAB_NAME1_, person.getLabel(ILAB_NAME1_));
        this.setLabel(ILAB_NAME2_, person.getLabel(ILAB_NAME2_));
    }

    boolean isZoomNode() {
        // Matches the exact type name, while isPersonNode also accepts subtypes through
        // isInstanceOf.
        return "MOMNode.Zoom".equals(getType(false).tname);
    }

    boolean isPersonNode() {
        return JNetType.isInstanceOf(getType(false), "MOMNode.Employee");
    }

    boolean isTagged() {
        // Uses the same bounds check the constructor uses before adding the tag label.
        return this.iTag_ >= 0 && this.iTag_ < GRAY_TAGS.length;
    }

    void setIcon() {
        if (isZoomNode()) {
            return;
        }
        boolean e = !this.looksLikeDisabled_;
        // Person nodes keep their plus/minus label unchanged. Collapsed nodes get plus and
        // expanded nodes get minus, and isMOMDisabled_ keeps these looking enabled even when
        // looksLikeDisabled_ is set.
        if (!isPersonNode()) {
            if (this.isLeaf) {
                if (!this.showPlus_ && !graph_.props.getBoolean(5)) {
                    labels_[ILAB_PLUSMINUS_].setIcon(null);
                } else {
                    setLabelType(ILAB_PLUSMINUS_,
                            JNetGraphPic.Types.getTypeForState(
                            JNetGraphPic.Types.tpPlus_,
                            e,
                            isSelected_));
                }
            } else if (isCollapsed_) {
                setLabelType(ILAB_PLUSMINUS_,
                        JNetGraphPic.Types.getTypeForState(
                        JNetGraphPic.Types.tpPlus_,
                        e || isMOMDisabled_,
                        isSelected_));
            } else {
                setLabelType(ILAB_PLUSMINUS_,
                        JNetGraphPic.Types.getTypeForState(
                        JNetGraphPic.Types.tpMinus_,
                        e || isMOMDisabled_,
                        isSelected_));
            }
        }

        // The menu triangle is updated only while the menu label is visible.
        if (isLabelVisible(iLabMenu_)) {
            setLabelType(iLabMenu_,
                    JNetGraphPic.Types.getTypeForState(
                    JNetGraphPic.Types.tpTria_,
                    e,
                    isSelected_));
        }
    } //-

    private void fireEvent(int ev) {
        JNcDrawingArea da = (JNcDrawingArea) graph_.getComponent();
        // An event is sent only when the graph has a drawing area. It carries the current single
        // selection and this node's id.
        if (da != null) {
            da.eventHappened(new Event(jnet_, ev, graph_.getSelectionManager().getSingleSelection(), new String[]{id_}));
        }
    }
}
