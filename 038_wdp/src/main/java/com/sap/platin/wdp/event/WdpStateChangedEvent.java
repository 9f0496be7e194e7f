package com.sap.platin.wdp.event;

import com.sap.platin.base.util.GuiObjectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic view event.
 */
public class WdpStateChangedEvent {

   // the version string
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/event/WdpStateChangedEvent.java#1 $";

   // A few predefine event ids

   public static final int STATE_CHANGED = 0;

   /**
    * The default trigger equals STATE_CHANGED, so the one-argument constructor stores 0 for both
    * id and trigger.
    */
   public static final int kDefaultEvent = WdpStateChangedEvent.STATE_CHANGED;

   // Constant for popup trigger event.
   public static final int kPopupTriggerEvent = -1000;

   // Members
   private int mEventId = -1;
   private Object mEventSource = null;
   private long mTimeStamp = -1;
   private int mTrigger = -1;

   private List<Object> mParameters = null;

   /**
    * Only stored and returned here; setting it changes nothing else in this class.
    */
   private boolean mQueued = false;

   /**
    * Constructs a new event with a default id and the current
    * time as the timestamp.
    * @param source
    */
   public WdpStateChangedEvent(Object source) {
      this(source, STATE_CHANGED, System.currentTimeMillis(), kDefaultEvent);
   }

   /**
    * Constructs a new event with a default id, a trigger and the current
    * time as the timestamp.
    * @param source
    * @param trigger describes the trigger of the event
    */
   public WdpStateChangedEvent(Object source, int trigger) {
      this(source, STATE_CHANGED, System.currentTimeMillis(), trigger);
   }

   /**
    * Constructs a new event with the specified source and a timestamp for
    * the time when the event occurred.
    * @param source
    * @param id
    * @param when
    */
   public WdpStateChangedEvent(Object source, int id, long when) {
      // This constructor leaves mTrigger at -1, unlike the others, which always set it.
      mEventSource = source;
      mEventId = id;
      mTimeStamp = when;
   }

   /**
    * Constructs a new event with the specified source and a timestamp for
    * the time when the event occurred.
    * @param source
    * @param id
    * @param when
    * @param trigger
    */
   public WdpStateChangedEvent(Object source, int id, long when, int trigger) {
      mEventSource = source;
      mEventId = id;
      mTimeStamp = when;
      mTrigger = trigger;
   }

   /**
    * Constructs a new event with the specified source and the current
    * time as the timestamp.
    * @param source
    * @param id
    * @param trigger
    */
   public WdpStateChangedEvent(Object source, int id, int trigger) {
      this(source, id, System.currentTimeMillis(), trigger);
   }

   /**
    * Constructs a new event with the specified source, the given parameters
    * and the current time as the timestamp.
    * @param source
    * @param id
    * @param trigger
    * @param parameters
    */
   public WdpStateChangedEvent(Object source, int id, int trigger, List<Object> parameters){
      this(source, id, System.currentTimeMillis(), trigger);
      // mParameters is always null at this point, so a fresh list is always created; a null
      // parameters list makes addAll throw NullPointerException.
      if(mParameters == null)
         mParameters = new ArrayList<Object>();
      mParameters.addAll(parameters);
   }

   /**
    * Returns the source of the event
    * @return source object
    */
   public Object getSource() {
      return mEventSource;
   }

   /**
    * Get the trigger of an state changed event.
    * @return The trigger of the event
    */
   public int getTrigger() {
      return mTrigger;
   }

   /**
    * Get the event id.
    * @return the event id
    */
   public int getId() {
      return mEventId;
   }

   /**
    * Get the timestamp of the event. The timestamp gets specified at
    * construction time and may or may not represent the real time when the user
    * raised the event.
    * @return The time stamp of the event
    */
   public long getTimeStamp() {
      return mTimeStamp;
   }

   /**
    * Never returns null: an event without parameters yields an empty array, and each call returns
    * a new array.
    */
   public Object[] getParameters(){
      if(mParameters == null)
         return new Object[0];
      return mParameters.toArray();
   }

   /**
    * dummy toString method for debugging
    * @return A string representation of this object.
    */
   public String toString() {
      String str = GuiObjectInfo.trimClassName(this.getClass().getName());
      str += " [";
      // add source
      str += getSource() + ", ";
      // add event id
      str += getId() + ", ";
      // add trigger
      str += getTrigger() + ", ";
      // add parameter
      if(mParameters != null && mParameters.size() > 0){
         str += " Parameter: ";
         for(int i = 0;i < mParameters.size();i++){
            Object param = mParameters.get(i);
            str += "[" + param.toString() + "]";
            // Separator between entries only, so two parameters print as "[a], [b]".
            if(i < (mParameters.size() -1))
               str += ", ";
         }
      }
      str += "]";
      return str;
   }

   /**
    * The list is created lazily on the first add; null entries are accepted and stored.
    */
   public void addParameter(Object param){
      if(mParameters == null)
         mParameters = new ArrayList<Object>();
      mParameters.add(param);
   }

   public boolean isQueued(){
      return mQueued;
   }

   public void setQueued(boolean queued){
      mQueued = queued;
   }
}
