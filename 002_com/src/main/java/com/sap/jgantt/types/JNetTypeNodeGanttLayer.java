package com.sap.jgantt.types;

import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.BitSet;
import java.util.Objects;

/**
 * A layer in a gantt-specific node
 */
public class JNetTypeNodeGanttLayer extends JNetTypeNode
{
  /** straightforward date index */
  protected int dateIndex_ = -1;

  /** date index of an end date */
  protected int dateEndIndex_ = -1;

  /** which percentage of the bar should be highlighted */
  protected int percentage_ = -1;

  /**
   * lower layer index, which is used as a reference for the start and
   * end date
   */
  protected int iReferenceLayer_ = -1;

  /**
   * Defaults to true; only a "calendarSensitive" attribute can clear it.
   */
  protected boolean isCalendarSensitive_ = true;

  /**
   * Null unless the layer element has a "draggedLayers" attribute.
   */
  private BitSet bsDraggedLayers_ = null;

  public JNetTypeNodeGanttLayer()
  {
    super();
    this.tname = "NODEGANTTLAYER";
  }

  /**
   * {@inheritDoc}
   */
  protected void fromDOMElement(UDOMElement element)
  {
    // Each attribute is read with its current value as the default, so an absent attribute keeps
    // the earlier value.
    super.fromDOMElement(element);
    dateIndex_ = UDOM.getAttributeInt(element, "dateIndex", dateIndex_);
    dateEndIndex_ = UDOM.getAttributeInt(element, "dateEndIndex", dateEndIndex_);
    percentage_  = UDOM.getAttributeInt(element, "percentage", percentage_);
    iReferenceLayer_
      = UDOM.getAttributeInt(element, "refLayerIndex", iReferenceLayer_);
    isCalendarSensitive_
      = UDOM.getAttributeBoolean(element, "calendarSensitive", isCalendarSensitive_);
    bsDraggedLayers_
      = UDOM.getAttributeBitSet(element, "draggedLayers", bsDraggedLayers_);
  }

  public UDOMElement toDOMElement(UDOMElement parentElement, String name, JNetType recentType_, boolean bFull) {
    UDOMElement layerElement = super.toDOMElement(parentElement, name, recentType_, bFull);
    if(null == layerElement)
      return null;
    // Without a reference type, the base type is compared against.
    if(null == recentType_)
      recentType_ = getBaseType();
    JNetTypeNodeGanttLayer recentType = (JNetTypeNodeGanttLayer)recentType_;
    UDOM.addAttributeC(layerElement, "dateIndex", dateIndex_, recentType.dateIndex_, bFull);
    UDOM.addAttributeC(layerElement, "dateEndIndex", dateEndIndex_, recentType.dateEndIndex_, bFull);
    UDOM.addAttributeC(layerElement, "percentage", percentage_, recentType.percentage_, bFull);
    UDOM.addAttributeC(layerElement, "refLayerIndex", iReferenceLayer_, recentType.iReferenceLayer_, bFull);
    UDOM.addAttributeC(layerElement, "calendarSensitive", isCalendarSensitive_, recentType.isCalendarSensitive_, bFull);
    // Objects.toString with a null default gives null for a missing set, and both sides are
    // compared as text.
    UDOM.addAttributeC(layerElement, "draggedLayers", Objects.toString(bsDraggedLayers_, null), Objects.toString(recentType.bsDraggedLayers_, null), bFull);
    return layerElement;
  }

  public int hashCode()
  {
    // isCalendarSensitive_ adds 0 when true and 1 when false; a null set adds nothing.
    int nReturn
      = 37 * super.hashCode() + (isCalendarSensitive_ ? 0 : 1);
    nReturn = 37 * nReturn + dateIndex_;
    nReturn = 37 * nReturn + dateEndIndex_;
    nReturn = 37 * nReturn + percentage_;
    nReturn = 37 * nReturn + iReferenceLayer_;
    if(bsDraggedLayers_ != null)
      nReturn = 37 * nReturn + bsDraggedLayers_.hashCode();
    return nReturn;
  }

  public boolean equals(Object object) {
    if(this == object)
      return true;
    if( ! (object instanceof JNetTypeNodeGanttLayer) )
      return false;
    JNetTypeNodeGanttLayer transition = (JNetTypeNodeGanttLayer)object;
    // The dragged-layer sets are compared with U.equals, so two null sets count as equal.
    if( super.equals(transition) &&
        this.dateIndex_ == transition.dateIndex_ &&
        this.dateEndIndex_ == transition.dateEndIndex_ &&
        this.percentage_ == transition.percentage_ &&
        this.iReferenceLayer_ == transition.iReferenceLayer_ &&
        this.isCalendarSensitive_ == transition.isCalendarSensitive_ &&
        U.equals(transition.bsDraggedLayers_, this.bsDraggedLayers_)
      )
    {
      return true;
    }
    return false;
  }

  /**
   * Returns a copy of this layer type; the dragged layers are copied.
   *
   * @return a copy of this object
   *
   * @exception CloneNotSupportedException
   *              if the object cannot be cloned
   */
  public Object clone() throws CloneNotSupportedException {
    JNetTypeNodeGanttLayer transition = (JNetTypeNodeGanttLayer)super.clone();
    // BitSet is mutable, so the clone gets its own copy instead of sharing the set.
    if(bsDraggedLayers_ != null)
      transition.bsDraggedLayers_ = (BitSet)bsDraggedLayers_.clone();
    return transition;
  }
    
  public String toString()
  {
    // For example, start index 0 and end index 2 give "NODEGANTTLAYER(0->2)".
    StringBuffer layerString_ = new StringBuffer()
      .append(this.tname)
      .append('(')
      .append(this.dateIndex_)
      .append("->")
      .append(this.dateEndIndex_)
      .append(')');
    return layerString_.toString();
  }

  public int getDateIndex(boolean end)
  {
    // Passing true selects the end-date index; both default to -1.
    return end ? this.dateEndIndex_ : this.dateIndex_;
  }

  public int getPercentage()
  {
    return this.percentage_;
  }

  public int getReferenceLayerIndex()
  {
    return iReferenceLayer_;
  }

  public boolean isCalendarSensitive()
  {
    return this.isCalendarSensitive_;
  }

  public BitSet getDraggedLayers()
  {
    // Returns the held set itself, so changes made by the caller also change this layer.
    return bsDraggedLayers_;
  }
}
