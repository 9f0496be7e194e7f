package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.Caption;
import com.sap.platin.wdp.control.Standard.TableColumnGroup;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the AbstractTableColumn element: its properties and events.
 */
public abstract class AbstractTableColumnBase extends ViewElement
{

  /**
   * Property accessibilityDescription for the control.
   */
  public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
  /**
   * Property explanation for the control.
   */
  public static final String EXPLANATION = "explanation";
  /**
   * Property fixedPosition for the control.
   */
  public static final String FIXEDPOSITION = "fixedPosition";
  /**
   * Property visible for the control.
   */
  public static final String VISIBLE = "visible";
  /**
   * Name of the onAction event.
   */
  public static final String ACTION_EVENT = "onAction";

  /**
   * Create an AbstractTableColumn base element.
   */
  public AbstractTableColumnBase()
  {
    super();
    setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
    setAttributeProperty(EXPLANATION, "bindingMode", "BINDABLE");
    setAttributeProperty(EXPLANATION, "viewStateChangeable", "true");
    // explanation and fixedPosition are the properties with setters here, and both are marked
    // viewStateChangeable.
    setAttributeProperty(FIXEDPOSITION, "bindingMode", "BINDABLE");
    setAttributeProperty(FIXEDPOSITION, "viewStateChangeable", "true");
    // This registers the "header" role, and getWdpHeader reads the same literal, so the two
    // strings must stay identical.
    addAggregationRole("header");
    setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the accessibilityDescription attribute.
   *
   * @return The accessibilityDescription value, the empty string when unset.
   */
  public String getWdpAccessibilityDescription()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, ACCESSIBILITYDESCRIPTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the explanation property.
   *
   * @param _wdpExplanation The explanation value.
   */
  public void setWdpExplanation(String _wdpExplanation)
  {
    setProperty(String.class, EXPLANATION, _wdpExplanation);
  }

  /**
   * Get the value for the explanation attribute.
   *
   * @return The explanation value, the empty string when unset.
   */
  public String getWdpExplanation()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, EXPLANATION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the fixedPosition property.
   *
   * @param _wdpFixedPosition The fixedPosition value.
   */
  public void setWdpFixedPosition(TableColumnFixedPosition _wdpFixedPosition)
  {
    setProperty(TableColumnFixedPosition.class, FIXEDPOSITION, _wdpFixedPosition);
  }

  /**
   * Get the value for the fixedPosition attribute.
   *
   * @return The fixedPosition value, NOTFIXED when unset.
   */
  public TableColumnFixedPosition getWdpFixedPosition()
  {
    // NOTFIXED is the fallback; setWdpFixedPosition stores under TableColumnFixedPosition.class,
    // so this cast matches what was stored.
    TableColumnFixedPosition retVal = TableColumnFixedPosition.valueOf("NOTFIXED");
    TableColumnFixedPosition tmpVal = (TableColumnFixedPosition)this.getProperty(TableColumnFixedPosition.class, FIXEDPOSITION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the header aggregation: its first child, or null.
   *
   * @return the header
   */
  public Caption getWdpHeader()
  {
    // getComponents must return an array, possibly empty, because a null result would throw
    // NullPointerException on the length check.
    BasicComponentI[] aggregation = getComponents("header");
    if (aggregation.length == 0)
    {
      return null;
    }
    // Only the first child counts; further header children are ignored, and a first child that is
    // not a Caption throws ClassCastException.
    return (Caption) aggregation[0];
  }

  /**
   * Get the value for the visible attribute.
   *
   * @return The visible value, VISIBLE when unset.
   */
  public Visibility getWdpVisible()
  {
    // Unlike the legend item's boolean, visible here is a Visibility value that defaults to
    // VISIBLE, and its BindingKey is exposed below.
    Visibility retVal = Visibility.valueOf("VISIBLE");
    Visibility tmpVal = (Visibility)this.getProperty(Visibility.class, VISIBLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for visible.
   *
   * @return the BindingKey for visible.
   */
  public BindingKey getKeyWdpVisible()
  {
    return this.getPropertyKey(VISIBLE);
  }

  /**
   * Typed event class for the onAction event.
   */
  public class ActionEvent extends WdpActionEvent
  {
    public ActionEvent(String col)
    {
      super(1, AbstractTableColumnBase.this, ACTION_EVENT, AbstractTableColumnBase.this.getViewId(), AbstractTableColumnBase.this.getUIElementId());
      // The column is identified by the string the caller supplies, passed on unconverted.
      addParameter("col", col);
    }
  }

  /**
   * Get the column group that holds this column directly.
   *
   * @return the enclosing TableColumnGroup, or null when the parent is no column group
   */
  public TableColumnGroup getWdpTableColumnGroup()
  {
    // This looks at the direct parent only, so a column nested deeper under a group, or one with
    // no parent at all, yields null, since instanceof is false for null.
    BasicContainerI parent = getParentContainer();
    if (parent instanceof TableColumnGroup)
    {
      return (TableColumnGroup) parent;
    }
    return null;
  }

}
