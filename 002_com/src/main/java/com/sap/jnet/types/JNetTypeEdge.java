package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGLine;
import com.sap.jnet.u.g.UGPlugOrSocket;
import com.sap.jnet.u.g.UGShape;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds default settings for the appearance and behavior of real edge objects.
*/
public class JNetTypeEdge extends JNetType {

   /** 
    * Returns an instance of class Decoration.
    * @param fromDOM reads settings from this DOM element
    * @param deco use settings of this instance
    */
   private Decoration createDecoration(UDOMElement fromDOM, Decoration deco) {
      // A missing DOM element leaves the given decoration as it is, and that may be null.
      if (null == fromDOM)
         return deco;
      // A new Decoration is built only when the DOM supplies settings and nothing exists yet; it
      // starts from the field defaults, such as shape 7.
      if (null == deco)
         deco = new Decoration();
      // The existing instance is updated in place, so any attribute the element leaves out keeps
      // its current value.
      deco.fromDOMElement(fromDOM);
      return deco;
   } 

   /** Creates a label specifically for edges (fittosize=false) */
   private JNetTypeLabel getDefaultLabelType() {
      // The result of getDefaultForClass(8) is cloned, so the changes below touch only the copy
      // and not the shared default; the cast expects that type to be a JNetTypeLabel.
      JNetTypeLabel label = (JNetTypeLabel) getDefaultForClass(8).cloneType();
      
      // Edge labels keep their own size (fittosize off) and cannot be edited, unlike the generic
      // default they are copied from.
      label.halign = 0;
      label.valign = 4;
      label.fittosize = false;
      label.editprops.editable = false;
      return label;
   }
   //#------------------------------------------------------------------------------------------
   /** 
    * Puts values from DOM element.
    * Does not overwrite original values of attributes not given in the DOM.
    */
   public void fromDOMElement(UDOMElement de) {
      // Base attributes are read first; each child lookup below passes the current value as its
      // fallback, so absent children leave the fields unchanged.
      super.fromDOMElement(de);
      editprops = (JNetTypeEditprops) getChildType(de, "editprops", editprops);
      state = (JNetTypeState) getChildType(de, "state", state);
      color = (JNetTypeColor) getChildType(de, "color", color);
      backColor = (JNetTypeColor) getChildType(de, "backColor", backColor, 1);
      clrShadow_ = (JNetTypeColor) getChildType(de, "shadowColor", clrShadow_, 1);
      zorderLayer_ = UDOM.getChildInt(de, "zorderLayer", zorderLayer_);
      // The label array size is the largest of 1, the number of label elements, each index
      // attribute plus one, and the current array length. For example, two label elements with one
      // carrying index="3" give max(1, 2, 4) = 4 slots.
      int iMaxLabels = 1;
      UDOMElement[] labels = getMultipleElements(de, "label");
      if (null != labels) {
         iMaxLabels = Math.max(iMaxLabels, labels.length);
         for (int i = 0; i < labels.length; ++i) 
            iMaxLabels = Math.max(iMaxLabels, UDOM.getAttributeInt(labels[i], "index", 0) + 1);
      }
      // The array never shrinks, so labels set up by an earlier layer survive a DOM that lists
      // fewer of them.
      iMaxLabels = Math.max(iMaxLabels, this.labels.length);
      // New label slots are built from the existing first label when there is one, otherwise from
      // the edge default label with fittosize off.
      JNetTypeLabel defaultLabel = getDefaultLabelType(); 
      this.labels = (JNetTypeLabel[]) getChildTypes(de, "label", this.labels, 
         this.labels[0] != null ? this.labels[0] : defaultLabel, iMaxLabels); 
      // directed, thickness, shape and stroke each keep their earlier value when their child
      // element is missing.
      directed = UDOM.getChildBoolean(de, "directed", directed);
      thickness = UDOM.getChildInt(de, "thickness", thickness);
      shape = UDOM.getChildEnum(de, "shape", Shape.names, shape);
      // Attributes of the shape element are collected as free properties, merged with any already
      // present.
      shapeProperties_ = UDOM.getChildAttributeProperties(de, "shape", shapeProperties_);
      stroke = UDOM.getChildEnum(de, "stroke", UGLine.Stroke.names, stroke);
      // The two dash lengths are read from the stroke element's attributes only when stroke equals
      // 2; for any other stroke they keep their earlier values.
      if (2 == stroke) { // additional dash attributes
         dashedPatOpaque_ = UDOM.getChildAttributeFloat(de, "stroke", "dashedOpaque", dashedPatOpaque_);
         dashedPatTransparent_ = UDOM.getChildAttributeFloat(de, "stroke", "dashedTransparent", dashedPatTransparent_);
      }
      
      // These factory calls receive a child that may be null together with the current value, and
      // return the value to keep.
      tooltip_ = ToolTip.createFromDOMElement(de.getChild("tooltip"), tooltip_); 
      navigation = JNetTypeGraph.Navigation.createInstance(de.getChild("navigation"), navigation);
      // Both end decorations go through createDecoration, which also handles a missing child
      // element.
      decoSource = createDecoration(de.getChild("sourcedeco"), decoSource); //null safe
      decoTarget = createDecoration(de.getChild("targetdeco"), decoTarget);
      // bendingStrategy_ is never null here; its fromDOMElement returns at once when the child is
      // missing.
      bendingStrategy_.fromDOMElement(de.getChild("bendingStrategy"));
      
      draggingTT_ = DraggingToolTip.createFromDOMElement(de.getChild("draggingTooltip"), draggingTT_);
      // The draggers object is created only when a draggers element appears, and then it is
      // updated in place.
      UDOMElement DraggersDOM= de.getChild("draggers");
      if (null != DraggersDOM) {
         if (draggers_ == null)
            draggers_ = new Draggers();
         draggers_.fromDOMElement(DraggersDOM);
      }
      
      // Layout hints are grouped by their type attribute, and a missing or empty type is stored
      // under "*". The properties already stored for the same key are passed in, so several
      // elements with the same type add to one set instead of replacing it.
      UDOMElement[] aLayoutHintsDOM = de.getChildren("layoutHints");
      if (null != aLayoutHintsDOM) {
         if (layoutHints_ == null)
            layoutHints_= new Hashtable();
         for (int i = 0; i < aLayoutHintsDOM.length; ++i) {
            String sLayouter = aLayoutHintsDOM[i].getAttribute("type");
            if (!U.isString(sLayouter))
               sLayouter = "*";
            Properties existingProp = (Properties) layoutHints_.get(sLayouter);
            Properties layoutHintProp = UDOM.getProperties(aLayoutHintsDOM[i], existingProp);
            //now overwrite in hashtable
            layoutHints_.put(sLayouter, layoutHintProp);
         }
      }
      // Attributes of the edge element itself become the free edge type properties, merged over
      // the earlier ones.
      edgeTypeProperties_ = UDOM.getProperties(de, edgeTypeProperties_);
      
      // An absent PopupMenu keeps the inherited menu, while a present but empty one clears it to
      // null.
      UDOMElement deMenu = de.getChild("PopupMenu");
      if (deMenu != null) {
         if (deMenu.isEmpty())
            deMenu = null;
         dePopupMenu_ = deMenu;
      }
      
      // Conditional visibility entries are read through the shared JNetType helper, with the
      // current array as fallback.
      cvs_ = JNetType.ConditionalVisibility.createFromDOMElement(
               de.getChild("conditionalVisibility"), cvs_);
      // from and to are replaced on every call; when the child is missing, the new IO has a null
      // idNode and iIO 0.
      from = new IO(de.getChild("from"));
      to = new IO(de.getChild("to"));
   }

   //#------------------------------------------------------------------------------------------
   /** Writes this type as a DOM element below tvars, leaving out values equal to those of const_.
       @param tvars append to this element
       @param tname name of the DOM element
       @param const_ constant values derived from parent types
       @param bCompact write all values, not only those differing from const_
       @return returns null if the DOM would be empty, otherwise the DOM element
   */
   public UDOMElement toDOMElement(UDOMElement tvars, String tname, JNetType const_, boolean bCompact) {
      // When the base class writes nothing, the edge members are skipped as well and null is
      // returned.
      UDOMElement de = super.toDOMElement(tvars, tname, const_, bCompact);
      if (null == de)
         return null;
      //if this is a derived type, then we have to compare ourself to the basetypes:
      if (null == const_ || isTyped())
         const_ = JNetType.getBaseType(this);
      // When no comparison type is given, or this type is typed, the comparison is made with the
      // base type instead; from here on, every member is written only if it differs from const_2
      // or bCompact is set.
      JNetTypeEdge const_2 = (JNetTypeEdge)const_;
      //compare all members which may be changed in derived types: 
      addElementC(de, "editprops", editprops, const_2.editprops, bCompact);
      addElementC(de, "state", state, const_2.state, bCompact);
      UDOM.addElementC(de, "shape", shape, const_2.shape, Shape.names, bCompact);
      UDOM.addElementC(de, "zorderLayer", zorderLayer_, const_2.zorderLayer_, bCompact);
      addElementC(de, "color", color, const_2.color, bCompact);
      addElementC(de, "backColor", backColor, const_2.backColor, bCompact);
      addElementC(de, "shadowColor", clrShadow_, const_2.clrShadow_, bCompact);
      UDOM.addElementC(de, "stroke", stroke, const_2.stroke, UGLine.Stroke.names, bCompact);
      UDOM.addElementC(de, "thickness", thickness, const_2.thickness, bCompact);
      // The bending strategy adds its child only when it differs or bCompact is set, and otherwise
      // adds nothing.
      bendingStrategy_.toDOMElement(de, "bendingStrategy", const_2.bendingStrategy_, bCompact);
      UDOM.addElementC(de, "directed", directed, const_2.directed, bCompact);
      
      // A decoration is written only when it is set. Its child is removed again if it ends up with
      // no content, so an unchanged decoration leaves no empty element behind.
      if (null != decoSource) {
         UDOMElement decoDOM = decoSource.toDOMElement(de, "sourcedeco", const_2.decoSource, bCompact);
         if (decoDOM != null && decoDOM.isEmpty())
            de.removeElement(decoDOM);
      }
      if (null != decoTarget) {
         UDOMElement decoDOM = decoTarget.toDOMElement(de, "targetdeco", const_2.decoTarget, bCompact);
         if (decoDOM != null && decoDOM.isEmpty())
            de.removeElement(decoDOM);
      }
      //LABEL: (clones may be without label[0])
      if (const_2.labels[0] == null)
         const_2.labels[0] = getDefaultLabelType();
      // Before this call, an empty first label slot in const_2 is filled with the edge default
      // label. This changes the comparison object itself, so cloned types without label 0 are
      // compared against a real default label instead of null.
      JNetType.addElementsC(de, "label", labels, const_2.labels, bCompact);   

      // The popup menu element is attached as it stands when bCompact is set or when it differs
      // from the comparison menu.
      if (dePopupMenu_ != null && (bCompact  || !U.equals(dePopupMenu_, const_2.dePopupMenu_)))
            de.addElement(dePopupMenu_);
      // The free properties are written through UDOM, with const_2's properties as the comparison.
      UDOM.putProperties(de, edgeTypeProperties_, const_2.edgeTypeProperties_, bCompact);
      return de;
   }
   //#------------------------------------------------------------------------------------------
   public int hashCode() {
      // Hashes are combined with the multiplier 37 and null members are skipped; directed adds 0
      // for true and 1 for false.
      int result = 17;
      result = 37* result + (directed ? 0 : 1);
      result = 37* result + shape;
      result = 37* result + stroke;
      result = 37* result + thickness;
      result = 37* result + zorderLayer_;
      // The dash lengths are truncated to int, so 5.0 and 5.9 add the same amount; floats that are
      // equal always give equal ints, so this still agrees with equals.
      result = 37* result + (int) dashedPatOpaque_;
      result = 37* result + (int) dashedPatTransparent_;
      if (null != to)
         result = 37* result + to.hashCode();
      if (null != from)
         result = 37* result + from.hashCode();
      if (null != editprops)
         result = 37* result + editprops.hashCode();
      if (null != state)
         result = 37* result + state.hashCode();
      if (null != color)
         result = 37* result + color.hashCode();
      if (null != tooltip_)  
         result = 37* result + tooltip_.hashCode();
      if (null != navigation)
         result = 37* result + navigation.hashCode();
      if (null != backColor)
         result = 37* result + backColor.hashCode();
      if (null != clrShadow_)
         result = 37* result + clrShadow_.hashCode();
      if (null != decoSource)
         result = 37* result + decoSource.hashCode();
      if (null != decoTarget)
         result = 37* result + decoTarget.hashCode();
      if (null != draggingTT_)
         result = 37* result + draggingTT_.hashCode();      
      if (null != draggers_)
         result = 37* result + draggers_.hashCode();
      if (null != shapeProperties_) 
         result = 37* result + shapeProperties_.hashCode();
      if (layoutHints_ != null)
         result = 37* result + layoutHints_.hashCode();
      if (dePopupMenu_ != null)
         result = 37* result + dePopupMenu_.hashCode();
      if (edgeTypeProperties_ != null)
         result = 37* result + edgeTypeProperties_.hashCode();
      result = 37* result + U.calcHashCode(labels);
      result = 37 * result + U.calcHashCode(cvs_);
      return result;
   }
   //#------------------------------------------------------------------------------------------
   public boolean equals(Object o) {
      // The primitive fields are compared first, as a cheap early exit.
      if (this == o) 
         return true;
      if(!(o instanceof JNetTypeEdge))
         return false;
      JNetTypeEdge n = (JNetTypeEdge) o;
      // ATOMIC VALUES:
      if (n.shape != shape || n.stroke != stroke 
       || n.dashedPatOpaque_ != dashedPatOpaque_ || n.dashedPatTransparent_ != dashedPatTransparent_
       || n.thickness != thickness 
       || n.directed != directed 
       || zorderLayer_ != n.zorderLayer_)
         return false;
      // editprops, state and color are compared by calling equals on n's members directly, so n
      // must have them set; all other members go through U.equals.
      if (U.equals(n.to, to)
         && U.equals(n.from, from)
         && n.editprops.equals(editprops)
         && n.state.equals(state)
         && n.color.equals(color)
         && U.equals(n.bendingStrategy_, bendingStrategy_)
         && U.equals(n.tooltip_, tooltip_)
         && U.equals(n.navigation, navigation)
         && U.equals(n.labels, labels)
         && U.equals(n.backColor, backColor)
         && U.equals(n.clrShadow_, clrShadow_)
         && U.equals(n.decoSource, decoSource)
         && U.equals(n.decoTarget, decoTarget) 
         && U.equals(n.draggingTT_, draggingTT_)
         && U.equals(n.draggers_, draggers_)
         && U.equals(n.shapeProperties_, shapeProperties_)
         && U.equals(layoutHints_, n.layoutHints_)
         && U.equals(dePopupMenu_, n.dePopupMenu_)
         && U.equals(edgeTypeProperties_, n.edgeTypeProperties_)
         && U.equals(cvs_, n.cvs_)
         ) {
         return true;
      } 
      return false;
   }
   //#------------------------------------------------------------------------------------------
   public Object clone() throws CloneNotSupportedException  {
      // super.clone copies only references; each mutable member below is then given its own copy,
      // so a derived type can change it without altering this one.
      JNetTypeEdge clone = (JNetTypeEdge) super.clone();
      clone.editprops = (JNetTypeEditprops) editprops.cloneType();
      clone.state = (JNetTypeState) state.cloneType();
      clone.color = (JNetTypeColor) color.cloneType();
      clone.bendingStrategy_ = (BendingStrategy) bendingStrategy_.clone();
      if (null != backColor)
         clone.backColor = (JNetTypeColor) backColor.cloneType();
      if (null != clrShadow_)
         clone.clrShadow_ = (JNetTypeColor) clrShadow_.cloneType();
      if (from != null)
         clone.from = (IO) from.clone();
      if (to != null)
         clone.to = (IO) to.clone();
      if (null != tooltip_)
         clone.tooltip_ = (ToolTip) tooltip_.clone();
      if (null != navigation)
         clone.navigation = (JNetTypeGraph.Navigation) navigation.clone();
      // The label array is copied entry by entry through cloneTypeArray and is not shared.
      clone.labels = (JNetTypeLabel[]) cloneTypeArray(labels);
      if (null != decoSource)
         clone.decoSource = (Decoration) decoSource.clone();
      // decoTarget is cloned without a null check. It starts as a Decoration, and createDecoration
      // keeps a non-null value non-null.
      clone.decoTarget = (Decoration) decoTarget.clone();
      if (null != draggingTT_)
         clone.draggingTT_ = (DraggingToolTip) draggingTT_.clone();
      if (null != draggers_)
         clone.draggers_ = (Draggers) draggers_.clone();
      if (null != shapeProperties_)
         clone.shapeProperties_ = (Properties) shapeProperties_.clone();
      if (null != layoutHints_)
         clone.layoutHints_ = JNetTypeNode.cloneLayoutHints(layoutHints_);
      if (null != dePopupMenu_)
         clone.dePopupMenu_ = dePopupMenu_.copy();
      if (null != edgeTypeProperties_)
         clone.edgeTypeProperties_ = (Properties) edgeTypeProperties_.clone();
      // Conditional visibility entries are cloned one by one into a new array of the same length.
      if (cvs_ != null){
         clone.cvs_ = new JNetType.ConditionalVisibility[cvs_.length];
         for (int i = 0; i < cvs_.length; ++i) {
            clone.cvs_[i] = (JNetType.ConditionalVisibility) cvs_[i].clone();
         }
      }
      return clone;
   }
   //#------------------------------------------------------------------------------------------
   public String toString() {
      // Gives the type name and the from and to end points, each shown as node(index).
      return "EDGE[" + tname + "] " + "(" + from + "->" + to + ")";
   }
   //#------------------------------------------------------------------------------------------
   public final static class Shape extends UNamedEnum {
      /**
       * Line shapes of an edge; the names array gives the text that shape values are read from and
       * written to in the DOM.
       */
      public static final int DIRECT = 0;
      public static final int STRAIGHT = 1;
      public static final int BENT = 2;
      public static final int BENT_ROUNDED = 3;
      public static final int ELLIPSE = 4;
      public static final int BEZIER = 5;  //start point, end point and two control points (the two in the middle)
      public static final int FOUR_POINT_CURVE = 6;
      public static final String[] names = U.getEnumNames(Shape.class, false, 6);
   }
   /** Position of a label along the line of an edge */
   public final static class LabelPosAlongLine extends UNamedEnum {
      /**
       * Each value selects where along the line a label is placed.
       */
      public static final int SMART = 0;
      public static final int SOURCE = 1;
      public static final int MIDDLE = 2;
      public static final int TARGET = 3;
      public static final int BEST_FOR_BUS = 4;
      public static final String[] names = U.getEnumNames(LabelPosAlongLine.class, false, 4);
   }
   
   
   /** Strategy how an edge is bent around other edges */
   public static class BendingStrategy implements Cloneable{
      /**
       * Bending types; the name of type_ is the text content of the bendingStrategy element.
       */
      public static final class Type extends UNamedEnum {
         public static final int SOURCE = 0;
         public static final int CENTER = 1;
         public static final int TARGET = 2;
         public static final int SMART = 3; //(default) gets an optimum from Source, Center and Target
         public static final int CUSTOM = 4;
         public static final String[] names = U.getEnumNames(BendingStrategy.Type.class, false, 4);
      }
      
      /**
       * Default distances used in bending: 20 at the source, 10 at the target, 5 from nodes.
       */
      private int distSource_ = 20;
      private int distTarget_ = 10;
      private int distNode_ = 5;
         
      /**
       * SMART is the default type, with two points and layered bending off.
       */
      private int type_ = Type.SMART;
      private boolean layered_ = false;
      private int bsQPoints_ = 2;
      public int hashCode() {
         // Covers the same six fields that equals compares, so equal strategies hash alike.
         int result = 17;
         result = 37 * result + type_;
         result = 37 * result + bsQPoints_;
         result = 37 * result + distSource_;
         result = 37 * result + distTarget_;
         result = 37 * result + distNode_;
         result = 37 * result + (layered_ ? 0 : 1);
         return result;
      }
      public boolean equals(Object o) {
         if (this == o) 
            return true;
         if(!(o instanceof BendingStrategy))
            return false;
         BendingStrategy n = (BendingStrategy) o;
         if (n.type_ != type_  
            || n.bsQPoints_ != bsQPoints_
            || n.layered_ != layered_
            || n.distSource_ != distSource_ 
            || n.distTarget_ != distTarget_
            || n.distNode_ != distNode_
            ) {
            return false;
         } 
         return true;
      }
      public Object clone() throws CloneNotSupportedException  {
         // A shallow copy is enough because every field is a primitive.
         BendingStrategy clone = (BendingStrategy) super.clone();
         return clone;
      }
      void fromDOMElement(UDOMElement de) {
         // A missing element leaves every field unchanged. The type comes from the element's text
         // and the other values from its attributes, each defaulting to the current value.
         if (de == null)
            return;
         type_ = UDOM.getEnum(de, Type.names, type_);
         layered_ = UDOM.getAttributeBoolean(de, "layered", layered_);
         bsQPoints_ = UDOM.getAttributeInt(de, "numPoints", bsQPoints_);
         distSource_ = UDOM.getAttributeInt(de, "distSource", distSource_);
         distTarget_ = UDOM.getAttributeInt(de, "distTarget", distTarget_);
         distNode_ = UDOM.getAttributeInt(de, "distNode", distNode_);
      }
      UDOMElement toDOMElement(UDOMElement parent, String tagname, BendingStrategy const_, boolean bCompact) {
         // Returns null when nothing differs and bCompact is off. const_ must not be null, since
         // its fields are read below.
         if (!bCompact && equals(const_))
            return null;
         UDOMElement bsDOM = new UDOMElement(parent, tagname);
         // The type is written as the element text, matching how fromDOMElement reads it back.
         if (bCompact || type_ != const_.type_) 
            bsDOM.setText(Type.names[type_]);
         UDOM.addAttributeC(bsDOM, "layered", layered_, const_.layered_, bCompact);
         UDOM.addAttributeC(bsDOM, "numPoints", bsQPoints_, const_.bsQPoints_, bCompact);
         UDOM.addAttributeC(bsDOM, "distSource", distSource_, const_.distSource_, bCompact);
         UDOM.addAttributeC(bsDOM, "distTarget", distTarget_, const_.distTarget_, bCompact);
         UDOM.addAttributeC(bsDOM, "distNode", distNode_, const_.distNode_, bCompact);
         return bsDOM;
      }
      /** @return a BendingStrategy.Type value */
      public int getType() { 
         // The value is one of the BendingStrategy.Type constants.
         return type_;
      }
      public int getNumPoints() {
         // Number of bend points, read from the numPoints attribute.
         return bsQPoints_;
      }
      public int getSourceDistance() {
         // Distance kept at the source end, 20 unless set by distSource.
         return distSource_;
      }
      public int getNodeDistance() {
         // Distance from nodes, 5 unless set by distNode.
         return distNode_;
      }
      public int getTargetDistance() {
         // Distance kept at the target end, 10 unless set by distTarget.
         return distTarget_;
      }
      /** @return whether layered bending is switched on */
      public boolean isLayered() { 
         // Whether layered bending is on, read from the layered attribute.
         return layered_;
      }
   }

   //#------------------------------------------------------------------------------------------ 
   public class IO implements Cloneable {
      /**
       * End point of an edge: the node id and its plug or socket index. It is an inner class, so
       * each instance belongs to a JNetTypeEdge.
       */
      public String idNode;
      public int iIO = 0; //socket or plug
      /**
       * A null element leaves idNode null and iIO 0.
       */
      IO(UDOMElement de) {
         if (de == null)
            return;
         idNode = de.getAttribute("node");
         // A "from" element takes its index from the plug attribute, and any other name takes it
         // from socket.
         String sIO = de.getName().equals("from") ? "plug" : "socket";
         try {
            // A missing or non-numeric index is traced and iIO stays 0; the exception does not
            // propagate.
            iIO = Integer.parseInt(de.getAttribute(sIO));
         } catch (Exception ex) {
            UTrace.dump(ex);
         }
      }
      //#------------------------------------------------------------------------------------------
      public String toString() {
         return idNode + "(" + iIO + ")";
      }
      //#------------------------------------------------------------------------------------------
      public int hashCode() {
         // Matches equals: the index, plus the node id when it is set.
         int result = 17;
         result = 37 * result + iIO;
         if (idNode != null)
            result = 37 * result + idNode.hashCode();
         return result;
      }
      //#------------------------------------------------------------------------------------------
      public boolean equals(Object o) {
         if (this == o)
            return true;
         if (!(o instanceof IO))
            return false;
         IO n = (IO) o;
         // Two end points are equal when the node ids match (both null counts as a match) and the
         // indexes match.
         if (U.equals(idNode, n.idNode)
         &&  iIO == n.iIO
            ) {
            return true; 
         } else {
            return false;
         }   
      }
      //#------------------------------------------------------------------------------------------
      /** clone - is made as shallow as possible => references only!*/
      public Object clone() throws CloneNotSupportedException  {
         // A shallow copy is enough, since the fields are a String and an int.
         IO clone = (IO) super.clone();
         return clone;
      }
   }
   
   /** 
    * Decoration drawn at the source or target end of an edge, optionally with an icon.
    */
   public class Decoration implements Cloneable {
      /**
       * Defaults for a decoration: shape 7, plug or socket default size, thickness 1, no node
       * distance, no rotation, no colours and no icon.
       */
      public int shape = 7;
      public int length = UGPlugOrSocket.Default.LENGTH;
      public int breadth = UGPlugOrSocket.Default.BREADTH;
      public int thickness = 1;
      /**
       * Distance between the node centre and the tip of the arrow, 0 unless set by nodeDistance.
       */
      public int nodeDistance = 0; //the distance between node center and the coordinate of the end of the arrow
      public boolean rotate = false;
      public JNetTypeColor color = null; 
      public JNetTypeColor fillColor = null;
      private JNetType.Icon icon_ = null;

      //#------------------------------------------------------------------------------------------
      // Constructors
      //#------------------------------------------------------------------------------------------
      private Decoration() {
      }
      //#------------------------------------------------------------------------------------------
      public Decoration(int _shape) {
         // A shape outside the range of UGShape.names is ignored and the default 7 is kept.
         if (_shape >= 0 && _shape < UGShape.names.length)
            shape = _shape;

      }
      //#------------------------------------------------------------------------------------------
      public Decoration(String _name) {
         // The name is turned into an index in UGShape.names, and that index then goes through the
         // same range check.
         this(U.indexOf(UGShape.names, _name));
      }
      //#------------------------------------------------------------------------------------------
      public int hashCode() {
         // Colours and the icon add to the hash only when they are set.
         int result = 17;
         result = 37 * result + shape;
         result = 37 * result + length;
         result = 37 * result + breadth;
         result = 37 * result + (rotate ? 0 : 1);
         result = 37 * result + thickness;
         result = 37 * result + nodeDistance;
         if (null != color)
            result = 37 * result + color.hashCode();
         if (null != fillColor)
            result = 37 * result + fillColor.hashCode();
         if (null != icon_)
            result = 37 * result + icon_.hashCode();
         return result;
      }
      //#------------------------------------------------------------------------------------------
      public boolean equals(Object o) {
         if (this == o)
            return true;
         if (!(o instanceof Decoration))
            return false;
         Decoration n = (Decoration) o;
         if (n.shape != shape 
            || n.length != length 
            || n.breadth != breadth 
            || n.rotate != rotate 
            || n.thickness != thickness
            || n.nodeDistance != nodeDistance
            || n.rotate != rotate) {
            return false;
         }
         // Colours and the icon are compared null-aware through U.equals.
         if(!U.equals(n.color, color))
            return false;
         if(!U.equals(n.fillColor, fillColor))
            return false;
         if(!U.equals(n.icon_, icon_))
            return false;

         return true;
      }
      //#------------------------------------------------------------------------------------------
      public Object clone() throws CloneNotSupportedException {
         // Colours and the icon are copied so the clone can change them alone; the primitive
         // fields are copied by super.clone.
         Decoration clone = (Decoration) super.clone();
         if (null != color)
            clone.color = (JNetTypeColor) color.cloneType();
         if (null != fillColor)
            clone.fillColor = (JNetTypeColor) fillColor.cloneType();
         if (null != icon_)
            clone.icon_ = (Icon) icon_.clone();
         return clone;
      }
      //#------------------------------------------------------------------------------------------
      public String toString() {
         // Uses shape as an index into UGShape.names, so shape must be in range.
         return UGShape.names[shape] + "[l=" + length + ",b=" + breadth + "]";
      }
      void fromDOMElement(UDOMElement de) {
         // Each attribute falls back to the current value, so a partial element only changes what
         // it names.
         shape = UDOM.getAttributeEnum(de, "shape", UGShape.names, shape);
         length = UDOM.getAttributeInt(de, "length", length);
         breadth = UDOM.getAttributeInt(de, "breadth", breadth);
         thickness = UDOM.getAttributeInt(de, "thickness", thickness);
         nodeDistance = UDOM.getAttributeInt(de, "nodeDistance", nodeDistance);
         rotate = UDOM.getAttributeBoolean(de, "rotate", rotate);
         color = (JNetTypeColor) JNetType.getChildType(de, "color", color, 1);
         fillColor = (JNetTypeColor) JNetType.getChildType(de, "fillColor", fillColor, 1);
         icon_ = Icon.createFromDOMElement(de.getChild("icon"), icon_);
      }
      UDOMElement toDOMElement(UDOMElement parent, String tagname, Decoration const_, boolean bCompact) {
         // Without a comparison, a fresh Decoration with shape 20 is used. A decoration with the
         // default shape 7 therefore differs from it, and its shape attribute is always written.
         if (null == const_) {
            const_ = new Decoration();
            const_.shape = 20;
         }   
         // An unchanged decoration produces no element when bCompact is off.
         if (!bCompact && equals(const_))
            return null;
         UDOMElement arrowDOM = new UDOMElement(parent, tagname);
         UDOM.addAttributeC(arrowDOM, "shape", shape, const_.shape, UGShape.names, bCompact);
         UDOM.addAttributeC(arrowDOM, "length", length, const_.length, bCompact);
         UDOM.addAttributeC(arrowDOM, "breadth", breadth, const_.breadth, bCompact);
         UDOM.addAttributeC(arrowDOM, "thickness", thickness, const_.thickness, bCompact);
         UDOM.addAttributeC(arrowDOM, "nodeDistance", nodeDistance, const_.nodeDistance, bCompact);
         UDOM.addAttributeC(arrowDOM, "rotate", rotate, const_.rotate, bCompact);
         JNetType.addElementC(arrowDOM, "color", color, const_.color, bCompact);
         JNetType.addElementC(arrowDOM, "fillColor", fillColor, const_.fillColor, bCompact);
         // The icon is compared with the comparison icon, or with a default icon if there is none.
         if (null != icon_)
            icon_.toDOMElement(arrowDOM, "icon", const_.icon_, bCompact);
         // The icon is written only when one is set.
         return arrowDOM;
      }
      
      public JNetType.Icon getIcon() {
         // The icon read from the icon child element, or null if there is none.
         return icon_;
      }
   }
   
   //=================================================================================================
   // DRAGGERS
   //=================================================================================================
   class Draggers implements Cloneable{
      /**
       * Number of draggers on the edge and the shape they are drawn with; none and no shape by
       * default.
       */
      private int num_ = 0;
      private JNetTypeShape shape_ = null;

      public int hashCode() {
         // Matches equals: the count, plus the shape when it is set.
         int result = 17;
         result = 37 * result + num_;
         if (null != shape_)
            result = 37 * result + shape_.hashCode();
         return result;
      }
      //#------------------------------------------------------------------------------------------
      public boolean equals(Object o) {
         if (this == o)
            return true;
         if(!(o instanceof Draggers))
            return false;
         Draggers n = (Draggers) o;
         // Equal when the counts match and the shapes are equal or both null.
         if(n.num_ == num_
         && U.equals(n.shape_, shape_)){
            return true;
         }
         return false;
      }
      //#------------------------------------------------------------------------------------------
      public Object clone() throws CloneNotSupportedException  {
         // The shape is copied with cloneType so the clone owns its own instance.
         Draggers clone = (Draggers) super.clone();
         if (null != shape_)
            clone.shape_ = (JNetTypeShape) shape_.cloneType();
         return clone;
      }
      void fromDOMElement(UDOMElement de) {
         // The number attribute and the shape child both fall back to the current values.
         num_ = UDOM.getAttributeInt(de, "number", num_);
         shape_ = (JNetTypeShape) JNetType.getChildType(de, "shape", shape_, 5);
      }
   }
   
   /** Default Z-order layer of edges */
   private int zorderLayer_ = 0;
   //=====================================================================================================
   // - prc
   //=====================================================================================================
   /** @return the zorderLayer */
   public int getZOrderLayer(){
      // Z-order layer of the edge, 0 unless set by zorderLayer.
      return zorderLayer_;
   }
   //=====================================================================================================
   public JNetTypeEditprops editprops = new JNetTypeEditprops(); 
   /**
    * Each edge type owns its editprops and state instances, and clone gives each copy new ones.
    */
   public JNetTypeState state = new JNetTypeState(); 
   /** Main color of an edge */
   public JNetTypeColor color = new JNetTypeColor();
   /** Attaches or binds the corresponding label to the line. */
   public JNetTypeLabel[] labels = new JNetTypeLabel[1]; 
   /** @return true if one of the labels is bound (typeChangePolicy other than 1) */
   public boolean hasBoundLabels() {
      // Empty slots are skipped; the result is false for a null or all-empty array.
      if(labels != null)
         for (int i = 0; i < labels.length; ++i) {
            if (null != labels[i] && labels[i].typeChangePolicy != 1)
               return true;
         }
      return false;
   }
   /**
    * Thickness of the line.
    */
   public int thickness = 1;
   //#------------------------------------------------------------------------------------------
   /** Background color of the edge */
   public JNetTypeColor backColor = null; 
   

   /**
    * Shadow colour, null unless given by a shadowColor element.
    */
   private JNetTypeColor clrShadow_ = null;
   //#------------------------------------------------------------------------------------------
   /** Direction of the edge */
   public boolean directed = true;
   //#------------------------------------------------------------------------------------------
   /** Defines the geometric shape of the edge. */
   public int shape = JNetTypeEdge.Shape.STRAIGHT;
   /**
    * Extra attributes of the shape element, kept as properties; null until a DOM supplies them.
    */
   private Properties shapeProperties_ = null;
   //#------------------------------------------------------------------------------------------
   private UDOMElement dePopupMenu_ = null;
   /**
    * Stroke style as an index into UGLine.Stroke.names; the value 2 is the one for which dash
    * lengths are read.
    */
   public int stroke = 0;
   /** an arrow symbolizing the start of the edge */   
   public Decoration decoSource = null;  
   /** an arrow symbolizing the end of the edge */
   public Decoration decoTarget = new Decoration(7);  
   //#------------------------------------------------------------------------------------------
   private Hashtable layoutHints_ = null;
   /**
    * Free properties taken from the edge element's own attributes.
    */
   private Properties edgeTypeProperties_ = null;
   /** always defined (maybe with default values) */ 
   private BendingStrategy bendingStrategy_ = new BendingStrategy(); 
   //#------------------------------------------------------------------------------------------
   private ToolTip tooltip_= null;
   public JNetTypeGraph.Navigation navigation = null;
   //#------------------------------------------------------------------------------------------
   private DraggingToolTip draggingTT_ = null; 
   //#------------------------------------------------------------------------------------------
   public  IO from = null;
   public IO to = null;
   /**
    * Draggers shown on the edge.
    */
   private Draggers draggers_ = null;
   /**
    * Dash lengths, 5 for opaque and 2 for transparent segments; they are read from the stroke
    * element only when stroke is 2.
    */
   private float dashedPatOpaque_ = 5f;
   private float dashedPatTransparent_ = 2f;
   /**
    * Conditional visibility entries; null when none have been read.
    */
   private JNetType.ConditionalVisibility[] cvs_ = null;
   //#------------------------------------------------------------------------------------------
   public String getToolTipText() {
      // Returns null when the type has no tooltip.
      if (tooltip_ != null)
         return tooltip_.getText();
      return null;
   }
   //#------------------------------------------------------------------------------------------
   public boolean hasToolTipMacroes() {
      // Asks the tooltip about macros with argument 0; returns false when there is no tooltip.
      if (tooltip_ != null)
         return tooltip_.hasMacroes(0);
      return false;
   }
   //#------------------------------------------------------------------------------------------
   public DraggingToolTip getDraggingToolTip() {
      // The tooltip used while dragging, or null if none was read.
      return draggingTT_;
   }
   //#------------------------------------------------------------------------------------------
   public JNetTypeShape getDraggerShape() {
      // Returns null when no draggers element has been read.
      if (draggers_ != null)
         return draggers_.shape_;
      return null;
   }
   //#------------------------------------------------------------------------------------------
   public int getNumDraggers() {
      // Returns 0 when no draggers element has been read.
      if (draggers_ != null)
         return draggers_.num_;
      return 0;
   }
   //#------------------------------------------------------------------------------------------
   public BendingStrategy getBendingStrategy() {
      // The returned object is the live instance, so changes to it affect this type.
      return bendingStrategy_;
   }
   //#------------------------------------------------------------------------------------------
   public void setBendingStrategy(int type, boolean layered) {
      // Changes the strategy in place; clones made earlier are not affected, since clone copies
      // bendingStrategy_.
      bendingStrategy_.type_ = type;
      bendingStrategy_.layered_ = layered;
   }
   //#------------------------------------------------------------------------------------------
   public Properties getShapeProperties() {
      // The live properties, or null when the shape element had no attributes.
      return shapeProperties_;
   }
   //#------------------------------------------------------------------------------------------
   /** @return the dash length of opaque (true) or transparent (false) segments */
   public float getDashedPattern(boolean bOpaque) {
      // For example, with the defaults, true gives 5 and false gives 2.
      return bOpaque ? dashedPatOpaque_ : dashedPatTransparent_;
   }
   //#------------------------------------------------------------------------------------------
   public JNetTypeColor getShadowColor() {
      // Returns null when no shadowColor was read.
      return clrShadow_;
   }
   //#------------------------------------------------------------------------------------------
   public String getLayoutHint(String sLayouter, String sHint) {
      // The lookup is done by the helper shared with node types, which also handles null hints.
      return JNetTypeNode.getLayoutHint(layoutHints_, sLayouter, sHint);
   }
   //#------------------------------------------------------------------------------------------
   public boolean hasLayoutHints() {
      // True once any layoutHints element has been read, even if it carried no hints.
      return layoutHints_ != null;
   }
   //#------------------------------------------------------------------------------------------
   public UDOMElement getPopupDOM() {
      // The popup menu element, or null when none is set or an empty one was read.
      return dePopupMenu_;
   }
   //#------------------------------------------------------------------------------------------
   public Properties getProperties() {
      // The free edge type properties, or null when none were read.
      return edgeTypeProperties_;
   }
   //#------------------------------------------------------------------------------------------
   public JNetType.ConditionalVisibility getConditionalVisibility(int index) {
      // Returns null unless U.isArrayMemberSet accepts the index for cvs_.
      if (!U.isArrayMemberSet(cvs_, index))
         return null;
      return cvs_[index];
   }
   //#------------------------------------------------------------------------------------------
   /** @return plug index of a "from" element, socket index of a "to" element, -1 otherwise, -2 for null */
   public static final int getIndexForDOMElement(UDOMElement de) {
      // A null element gives -2, so callers can tell it apart from an element without an index.
      if (de == null)
         return -2;
      // For example, <from plug="3"/> gives 3, <to/> with no socket gives -1, and any other name
      // gives -1; the name check ignores case.
      int index = -1;
      if ("from".equalsIgnoreCase(de.getName()))
         index = UDOM.getAttributeInt(de, "plug", -1);
      else if ("to".equalsIgnoreCase(de.getName()))
         index = UDOM.getAttributeInt(de, "socket", -1);
      return index;
   }
}
