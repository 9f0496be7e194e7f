package com.sap.platin.r3.session;

import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.security.GuiSessionPrincipal;
import com.sap.platin.base.security.GuiSessionPrincipalData;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.CustomMetricFunctionsI;
import com.sap.platin.base.util.CustomMetricI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.MetricType;
import com.sap.platin.r3.api.GuiSessionAutoI;
import com.sap.platin.r3.api.GuiSessionProxyI;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.r3.control.GuiConstants;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.trace.T;
import java.awt.Dimension;
import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.security.auth.Subject;

public class GuiSession
  extends GuiContainer
  implements GuiSessionRootI, GuiSessionAutoI, GuiSessionI, GuiR3SessionI, GuiSessionProxyI, PersonasScriptCallbackI
{
  /**
   * Returns a subject for this session.
   * @param userInfo the user info to add to the subject
   * @param addTransaction if set the transaction information is added to the subject
   * @param addProgram if set the program information is added to the subject
   *
   * @return the subject holding the user info
   */
  public Subject getSubject( String userInfo, boolean addTransaction, boolean addProgram )
  {
    // "*" is used in place of the transaction or program when the caller does not ask for it.
    String transaction = addTransaction ? getInfo().getTransaction() : "*";
    String program = addProgram ? getInfo().getProgram() : "*";
    String systemKey = getSystemKey();
    GuiSessionPrincipalData pd = new GuiSessionPrincipalData( systemKey, transaction, program,
                                                              userInfo );
    GuiSessionPrincipal p = new GuiSessionPrincipal( this, pd );
    Set<Principal> principals = Collections.synchronizedSet( new HashSet<Principal>() );
    principals.add( p );
    // The subject is created read-only, so its principal set cannot be changed after it is
    // returned. The public and private credential sets are empty.
    return new Subject( true, principals, Collections.emptySet(), Collections.emptySet() );
  }

  public Object findByRestGuiId( String guiId )
  {
    // Always returns null here.
    return null;
  }

  /**
   * Static, so every session returns the same GuiConstants instance.
   */
  private static GuiConstants _constants = new GuiConstants();

  public GuiConstants getConstants()
  {
    return _constants;
  }

  private boolean hasPendingRoundtrip()
  {
    // A roundtrip counts as pending while any of these Personas states is set: a deferred event, a
    // preset OK code, an update in progress, or more data expected.
    return mAfterwardEvent!=null || hasPresetOkCode() || mBeginUpdateInProcess || mMoreDataIndicator;
  }

  /**
   * Class to access the custom metric functions of the session.
   */
  private final class CustomSessionMetric implements CustomMetricFunctionsI
  {
    /**
     * Defaults to SAPGUI, so the custom sizes below are ignored until the type is changed.
     */
    private MetricType mMetricType = MetricType.SAPGUI;

    // -1 until custom values are set
    private int mBaseHeight = -1;
    private int mBaseWidth = -1;
    private int mTableBaseHeight = -1;
    private int mTableRowHeight = -1;

    public void setCustomMetricData( int baseHeight, int baseWidth,
                                     int tableBaseHeight, int tableRowHeight )
    {
      mBaseHeight = baseHeight;
      mBaseWidth = baseWidth;
      mTableBaseHeight = tableBaseHeight;
      mTableRowHeight = tableRowHeight;
    }

    public void setMetricType( MetricType type )
    {
      mMetricType = type;
    }

    public boolean isConvertible( int metric )
    {
      return GuiMetric.getFunctions().isConvertible( metric );
    }

    public void initializeMetric()
    {
      GuiMetric.getGlobalMetric().initializeMetric();
    }

    public int getCellHeight( int font )
    {
      // SAPGUI metric passes null so the global functions use their default metric. Any other type
      // passes this object, so its base sizes are used instead.
      return GuiMetric.getFunctions().getCellHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), font );
    }

    public int getCellWidth( int font )
    {
      return GuiMetric.getFunctions().getCellWidth( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), font );
    }

    public Dimension getCellDimension( int font )
    {
      return GuiMetric.getFunctions().getCellDimension( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), font );
    }

    public int convertX( int x, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertX( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), x,
                                                fromMetric, toMetric );
    }

    public int convertY( int y, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertY( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), y,
                                               fromMetric, toMetric );
    }

    public int convertWidth( int width, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertWidth( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), width,
                                                    fromMetric, toMetric );
    }

    public int convertHeight( int height, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), height,
                                                     fromMetric, toMetric );
    }

    public GuiRectangle convertMetric( GuiRectangle rect, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertMetric( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), rect,
                                                     fromMetric, toMetric );
    }

    public GuiPoint convertMetric( GuiPoint point, int fromMetric, int toMetric )
    {
      return GuiMetric.getFunctions().convertMetric( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this), point,
                                                     fromMetric, toMetric );
    }

    public int getTableBaseHeight()
    {
      return GuiMetric.getFunctions().getTableBaseHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this) );
    }

    public int getTableRowHeight()
    {
      return GuiMetric.getFunctions().getTableRowHeight( (CustomMetricI) (Object) ((mMetricType==MetricType.SAPGUI)?null:this) );
    }

    public int getCustomBaseHeight()
    {
      // Only CUSTOM returns the values from setCustomMetricData, which stay -1 until that is
      // called. Other types return the sizes fixed by their MetricType.
      return (mMetricType == MetricType.CUSTOM) ? mBaseHeight : mMetricType.getBaseHeight();
    }

    public int getCustomBaseWidth()
    {
      return (mMetricType == MetricType.CUSTOM) ? mBaseWidth : mMetricType.getBaseWidth();
    }

    public int getCustomTableBaseHeight()
    {
      return (mMetricType == MetricType.CUSTOM) ? mTableBaseHeight : mMetricType.getTableBaseHeight();
    }

    public int getCustomTableRowHeight()
    {
      return (mMetricType == MetricType.CUSTOM) ? mTableRowHeight : mMetricType.getTableRowHeight();
    }

    public MetricType getMetricType()
    {
      return mMetricType;
    }
  }

//<editor-fold defaultstate="collapsed" desc="Fields used for Personas">
  private boolean mMoreDataIndicator = false;
  private boolean mBeginUpdateInProcess = false;
  private GuiEventI mAfterwardEvent = null;
  private boolean mPersonasReadNotExecutedViaEndUpdate = false;

  public static enum GuiPersonasRunMode {
    NORMAL, PERS_FROM_SERVER, PERS_TO_SERVER, PERS_SCRIPT_RUNNING, PERS_WRITE_RUNNING, PERS_READ_RUNNING, PERS_WAIT_RUNNING;
  }
  
  public class PersonasInconsistentStateException extends Exception
  {
    public PersonasInconsistentStateException()
    {
    }

    public PersonasInconsistentStateException( String message )
    {
      super( message );
    }

    public PersonasInconsistentStateException( Throwable cause )
    {
      super( cause );
    }

    public PersonasInconsistentStateException( String message, Throwable cause )
    {
      super( message, cause );
    }
  }
  
  /**
   * This class is a definition of an element of the Linked List of Personas
   * run modes. .compareTo() returns true if another element has the same run mode.
   */
  public class GuiPersonasRunModeElement
  {
    private GuiPersonasRunMode mRunMode = null;
    private GuiFrameWindowI mWindow = null;

    public GuiPersonasRunModeElement( GuiPersonasRunMode runMode, GuiFrameWindowI window )
    {
      super();
      mRunMode = runMode;
      mWindow = window;
    }

    public GuiPersonasRunMode getRunMode()
    {
      return mRunMode;
    }

    public GuiFrameWindowI getWindow()
    {
      return mWindow;
    }
    
    @Override
    public String toString()
    {
      // A run mode may be recorded without a window; it then prints as "(NULL)".
      if ( mWindow == null )
        return mRunMode.toString() + "(NULL)";
      return mRunMode.toString() + "(" + mWindow.getName() + ")";      
    }
    
    /**
     * Matches by run mode only and ignores the window, so two elements for different windows with
     * the same mode count as equal. Unlike Comparable, this returns a boolean.
     */
    public boolean compareTo( GuiPersonasRunModeElement other )
    {
      if (other == null)
        return false;
      if ( other == this )
        return true;
      return (this.getRunMode() == other.getRunMode());
    }
  }

  /**
   * Deque used as a stack of Personas run modes, with the newest state at the tail. The
   * conditional add and poll methods and the peeks share this object's lock, so a peek-then-change
   * step cannot interleave with another such step.
   */
  private class SapConcurrentLinkedDeque<E extends GuiPersonasRunModeElement> extends ConcurrentLinkedDeque<E>
  {
    @Override
    synchronized public E peekLast()
    {
      return super.peekLast();
    }

    @Override
    synchronized public E peekFirst()
    {
      return super.peekFirst();
    }

    @Override
    synchronized public E peek()
    {
      return super.peek();
    }
    
    synchronized public E pollLastIf( E testElement )
    {
      // Pops only when the topmost element has the same run mode as the test element; otherwise it
      // dumps the run mode stack, reports the inconsistency and returns null without changing the
      // deque.
      if (this.peekLast().compareTo( testElement ) )
        return super.pollLast();
      else {
        // run modes have an inconsistent state
        GuiSession.this.dumpPersonasRunModesStack();
        T.raceError( "Tried to poll " + testElement.toString() + " from the stack, "
                    + "although it is not the topmost state!", new PersonasInconsistentStateException() );
      }
      return null;
    }
    
    synchronized public void addLastIf( E addedElement )
    {
      // Uses the added element as its own test, so it is refused when its run mode is already on
      // top.
      this.addLastIf( addedElement, addedElement );
    }
    
    synchronized public void addLastIf( E addedElement, E testElement )
    {
      // Pushes only if the current top has a different run mode than the test element. With the
      // one-argument form, the same run mode is never pushed twice in a row.
      if (! this.peekLast().compareTo( testElement ) )
      {
        super.addLast( addedElement);
      } else 
        T.raceError( "Tried to add " + addedElement.toString() + ", though " + testElement.toString() + " was "
                    + "already on the stack!", new PersonasInconsistentStateException() );
    }
  }

  public boolean isPersonasReadNotExecutedViaEndUpdate()
  {
    return mPersonasReadNotExecutedViaEndUpdate;
  }

  public void setPersonasReadNotExecutedViaEndUpdate( boolean mPersonasReadNotExecutedViaEndUpdate )
  {
    this.mPersonasReadNotExecutedViaEndUpdate = mPersonasReadNotExecutedViaEndUpdate;
  }

//</editor-fold>
}
