/*
 * Relays chart events onward. Each ChartListener method looks up its own public method by name,
 * with the event's runtime class as the parameter type. It then hands the event, that Method and
 * an array of boxed event fields to the inherited fire. Any exception during lookup or firing is
 * caught and printed, so a listener call never throws back to the chart. getListenerMethodID maps
 * each relayed method name to a numeric ID, and any other name gets -1.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.event.ChartButtonClickEvent;
import com.briviVex.beans.chtchart.event.ChartChangeDataEvent;
import com.briviVex.beans.chtchart.event.ChartChangeLabelEvent;
import com.briviVex.beans.chtchart.event.ChartChangeTimeBarEvent;
import com.briviVex.beans.chtchart.event.ChartChangeValueEvent;
import com.briviVex.beans.chtchart.event.ChartDoubleClickEvent;
import com.briviVex.beans.chtchart.event.ChartListener;
import com.briviVex.beans.chtchart.event.ChartScrollEvent;
import com.briviVex.beans.chtchart.event.ChartSelectEvent;
import com.briviVex.beans.chtchart.event.ChartUndoEvent;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;

import java.lang.reflect.Method;

public class CHTChartEncEventAdaptor
   extends GuiEncEventAdaptorBase
   implements ChartListener
{
   public void select( ChartSelectEvent e )
   {
      try
      {
         // Arguments go as item type, first index, second index, item name, then object ID. Keep
         // this order, since receivers read them by position.
         fire( e,
               getClass().getMethod( "select", new Class[] {e.getClass()} ),
               new Object[] {
               new Integer(e.getItemType()), new Integer(e.getIndex1()), new Integer(e.getIndex2()), e.getItemName(), e.getObjectID()
               } );
      }
      catch( Exception ex )
      {
         // getMethod needs an exact parameter match, so if the event's runtime class differs from
         // the declared parameter type, the NoSuchMethodException lands here and nothing is fired.
         ex.printStackTrace();
      }
   }

   public void scroll( ChartScrollEvent e )
   {
      try
      {
         fire( e,
               getClass().getMethod( "scroll", new Class[] {e.getClass()} ),
               new Object[] {new Integer(e.getAxis()), new Double(e.getPosition())} );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   /**
    * Undo events stop here: nothing is fired, and getListenerMethodID has no entry for this name,
    * so it yields -1.
    */
   public void undo( ChartUndoEvent e )
   {
   }

   public void changeData( ChartChangeDataEvent e )
   {
      try
      {
         // The empty array means fire gets only the event and the method, with no extracted
         // fields.
         fire( e,
               getClass().getMethod( "changeData", new Class[] {e.getClass()} ),
               new Object[] {} );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   public void changeValue( ChartChangeValueEvent e )
   {
      try
      {
         // Row index, point index and value type are boxed as Long, the three values as Double,
         // and the flag as Boolean. Receivers must unbox these exact types.
         fire( e,
               getClass().getMethod( "changeValue", new Class[] {e.getClass()} ),
               new Object[] {new Long(e.getDataRowIndex()), new Long(e.getPointIndex()),
                             new Double(e.getValueX()), new Double(e.getValueY()), new Boolean(e.isDataChanged()),
                             e.getObjectID(), new Double(e.getValueRadius()), new Long(e.getValueType())} );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   public void changeLabel( ChartChangeLabelEvent e )
   {
      try
      {
         fire( e,
               getClass().getMethod( "changeLabel", new Class[] {e.getClass()} ),
               new Object[] {new Integer(e.getType()), new Integer(e.getIndex1()), new Integer(e.getIndex2()), e.getText(), e.getObjectID()} );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   public void changeTimeBar( ChartChangeTimeBarEvent e )
   {
      try
      {
         fire( e,
               getClass().getMethod( "changeTimeBar", new Class[] {e.getClass()} ),
               new Object[] {new Integer(e.getAxisGroup()), new Integer(e.getAxis()), new Integer(e.getChangeCode())} );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   public void dblClick( ChartDoubleClickEvent e )
   {
      try
      {
         // A single space takes the slot where select passes the item name, so both events keep
         // the same five-argument layout.
         fire( e,
               getClass().getMethod( "dblClick", new Class[] {e.getClass()} ),
               new Object[] {
               new Integer(e.getItemType()), new Integer(e.getIndex1()), new Integer(e.getIndex2()), " ", e.getObjectID()
               } );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   public void buttonClick( ChartButtonClickEvent e )
   {
      try
      {
         // This event is fired even though getListenerMethodID has no branch for buttonClick and
         // returns -1 for it.
         fire( e,
               getClass().getMethod( "buttonClick", new Class[] {e.getClass()} ),
               new Object[] {new Integer(e.getIndex())} );
      }
      catch( Exception ex )
      {
         ex.printStackTrace();
      }
   }

   public int getListenerMethodID( Method m )
   {
      String n;

      n = m.getName();
      // Matching is by method name only, so overloads would share an ID.
      if ( "select".equals( n ) ) return 12;
      else if ( "scroll".equals( n ) ) return 2;
      else if ( "changeValue".equals( n ) ) return 13;
      else if ( "changeTimeBar".equals( n ) ) return 4;
      else if ( "changeData".equals( n ) ) return 6;
      else if ( "changeLabel".equals( n ) ) return 14;
      else if ( "dblClick".equals( n ) ) return 16;
      else return -1;
   }
}
