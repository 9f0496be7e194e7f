package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.r3.control.GuiTableColumnI;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasObjectFactory;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;

import java.awt.Component;
import java.util.Vector;

/**
 * Exposes one grid column as a GuiTableColumnI. It stores only the column ID and looks up the
 * position through getColPosFromID on every call. Most BasicComponentI methods are empty or return
 * null.
 */
public class SapGridColumn implements GuiTableColumnI {

    //***************************************************************************
    //P R I V A T E   D A T A
    //***************************************************************************
    /**
     Prefix that is used in column personas IDs. Full ID is built as "gridCtrlPersId/" + prefix + colIdBase
     */
    public static final String PERSONAS_ID_PREFIX = "col";

    /**
    * Reference to the table control that contains the column 
    */
    private SapGrid mGrid;

    /**
     * ID of the grid's column that represents this Persona column. 
     */
    private String mColId;

    /**
     * Flag if the grid is a Personas control (and hence the column also). 
     */
    private boolean mIsPersonasControl;

    /**
     * Personas delegate object 
     */
    private PersonasGuiTableColumnI mPersonasDelegate;
    
    /**
	 * Origin Show/Hide State of Column, used in Personas 
	 */
	private int mOrigState;

    //***************************************************************************
    //P U B L I C
    //***************************************************************************
    /**
     * Constructor. 
     */
    SapGridColumn(SapGrid grid, String colId){
        mGrid = grid;
        mColId = colId;
    }

    /********************************************************
     * Personas functionality
     ********************************************************/
    /**
     * Personas interface compatibility
     */
    public void setupComponentImpl(){
	    // mOrigState is 0 when no state is stored, 1 when the column was visible and 2 when it was
	    // hidden. With no delegate, the stored state is restored once, because show() and hide()
	    // reset mOrigState to 0.
	    if(mPersonasDelegate == null && mOrigState > 0) {
	        // Set the column to the previous state
	        if( mOrigState == 1) { //column was visible at the start
	            show();
	        } else { //column was hidden at start
	            hide();
	        }
	    } else {
	        //Personas changes are available so execute them
            Boolean visible;
            // A null from isVisible() means there is no pending visibility change, so nothing is
            // applied.
            if(mPersonasDelegate!=null && (visible=mPersonasDelegate.isVisible())!=null) {
                //set origin state to the previous state to be able to restore it
                int oldState = (mOrigState > 0) ? mOrigState : (isVisible() ? 1 : 2);       
                if(visible) {
                    show();
                } else {
                    hide();
                }
                if(oldState > 0){
                    mOrigState = oldState;
                }
                // reset visible property
                mPersonasDelegate.setVisible(null);
            }
        }
	    
	    // changing title & visibility must refresh the column info control's text
        mGrid.chooseColInfoText(mGrid.getColPosFromID(mColId));
    }
    
    /********************************************************
     * BasicComponentI interface & co
     ********************************************************/
    /**
     * Interface compatibility
     */
    public void setParent(BasicContainerI _bc, BasicParentInfoI _parentInfo){}

    /**
     * Interface compatibility
     */
    public BasicContainerI getParentContainer(){ return null;}
    /**
     * Interface compatibility.
     */
    public BasicParentInfoI getParentInfo() { return null; }

    /**
     * Interface compatibility.
     */
    public void cleanUp() {
        // After cleanUp, every method that reaches mGrid throws NullPointerException.
        mGrid = null;
        mColId = null;
    }

    /**
     * Interface compatibility.
     */
    public void copyPropertiesFrom(BasicComponentI _src){}

    /**
     * Interface compatibility.
     */
    public void attachListeners(Component _comp ) {}

    /**
     * Interface compatibility.
     */
    public void detachListeners( Component _comp ) {}

    /**
     * Interface compatibility
     */
    public void fireValueChanges(BasicContainerI _guiContainer, boolean _nameOnly) {}

    /**
     * Interface compatibility
     */
    public void trace(String _prefix) {}

    /**
     * Interface compatibility, as for GuiTableColumn: a column is no Personas proxy.
     */
    public boolean isPersonasProxy() {
        return false;
    }

    /**
     * Interface compatibility, as for GuiTableColumn.
     */
    public void resetForBrainwash() {}

    /**
     * Returns the raw column ID, while getId() returns the full Personas ID.
     */
    public String getName()    {
        return mColId;
    }

    /**
     * ID is the Personas ID.
     *
     * @see #getPersonasId()
     */
    public String getId()  {
        return getPersonasId();
    }
    
    /**
    * Interface compatibility
    */
    public String getScriptingID() {
        return getId();
    }

    /**
     * Interface compatibility
     */
    public String getContainerID()  {
        return getId();
    }
    
    public String getIdBase()  {
    	return mColId;
    }

    public String getType() {
        return "GuiTableColumn";
    }

    public long getTypeAsNumber() {
        return 0L;
    }

    public String getTypeId() {
        return PERSONAS_ID_PREFIX;
    }

    /**
     * interface compatibility
     */
    public String getPersonasSubtype(){
    	return null;
    }                

    /**
    * Interface compatibility.
    */
    public int getMaxEventType(){
        return 0;
    }
    /**
     * Interface compatibility.
     */
    public void translateToScript(Vector<GuiScriptEntry> _vec, GuiExternalEvent _geEvent)  {}

    /**
    * Interface compatibility.
    */
    public BasicComponentI getScriptingObject(){
        return (BasicComponentI)this;
    }
    
    /********************************************************
     * PERSONAS INTERFACE METHODS
     ********************************************************/
    public void markPersonasControl() {
        mIsPersonasControl = true;
    }

    public boolean isPersonasControl() {
        return mIsPersonasControl;
    }

    public PersonasBasicComponentI getBasicPersonasDelegate() {
        return mPersonasDelegate;
    }
    
    public PersonasGuiComponentI getOrCreateBasicPersonasDelegate(PersonasManager _manager) {
        if (mPersonasDelegate == null) {
            PersonasBasicComponentI comp = _manager.createPersonasDelegateForGuiComponent(this);
            this.setPersonasDelegate(comp);
        }
        // The delegate is created at most once and reused on later calls.
        return (PersonasGuiComponentI)mPersonasDelegate;
    }

    public void setPersonasDelegate(PersonasBasicComponentI _delegate) {
        // A delegate that is not a PersonasGuiTableColumnI fails here with ClassCastException.
        mPersonasDelegate = (PersonasGuiTableColumnI)_delegate;
    }

    public void executeWebRequest(String _reqMethod, String _req, String _reqArgs,
                                  String _reqContent, String _reqParmas) {}
    public String getPersonasId() {
        // For a grid Personas ID "g" and column ID "5", the result is "g/col5".
        return mGrid.getPersonasService().getPersonasId() + "/" + PERSONAS_ID_PREFIX + mColId;
    }
    public PersonasManager getPersonasManager()
    {
        return mGrid.getGuiHostComponentService().getPersonasManager();
    }
    
    public String getPersonasType() { 
        return PersonasObjectFactory.getPersonasTypeForGuiComponent(this);
    }
    
    /**
     * Method to determine if any history processing is disabled for this object
     */
    private boolean isHistoryDisabled() {
        return false;
    }

    public boolean isPersonasHistoryDisabled() {
        return isHistoryDisabled();
    }
    /**
     * interface compatibility
     */
    public boolean isPersonasNewControl(){
    	return false;
    }

	   /**
    * interface compatibility
    */
    public BasicComponent getParent()
    {
        return null;
    }
    /**
    * interface compatibility
    */
    public String getPersonasParentId(){
    	return getType();
    }

    //**************************************************************************
    //INTERFACE I M P L E M E N T A T I O N S
    //**************************************************************************  
    public String getTitle() {
        // A Personas title takes precedence. Otherwise the text comes from header row 0 at the
        // column's current position.
        String title = mPersonasDelegate != null ? mPersonasDelegate.getTitle() : null;
        if(title != null) {
            return title;
        }
        
        return mGrid.getGridComponent().getStyleRowColDirect(0, mGrid.getColPosFromID(mColId)).getValue();
    }
    
    public void setTitle(String _title) {
        // TODO: personas: Add change column title here!
    }
    
    public boolean isVisible() {
        return mGrid.getGridComponent().isColumnVisible(mGrid.getColPosFromID(mColId));
    }
    
    public void show() {
        mGrid.getGridComponent().setColumnVisible(mGrid.getColPosFromID(mColId), true);
        mOrigState = 0;
    }
    
    public void hide() {
        mGrid.getGridComponent().setColumnVisible(mGrid.getColPosFromID(mColId), false);
        mOrigState = 0;
    }
    
    public int getWidth() {
        return mGrid.getPersonasService().getSessionMetric().convertWidth(mGrid.getGridComponent().getColumn
          (mGrid.getColPosFromID(mColId)).getPrefWidth(), 3, 7);

    }
    
    public void setWidth(int _width) {
        // The convertWidth argument pair is swapped relative to getWidth, so getting and setting
        // convert in opposite directions.
        mGrid.getGridComponent().getColumn(mGrid.getColPosFromID(mColId)).setPreferredWidth(mGrid.getPersonasService().getSessionMetric().convertWidth(_width, 7, 3));
    }
    
    public void setSelected(boolean _selected) {
        int colPos = mGrid.getColPosFromID(mColId);
        if(_selected) {
            // The interval covers exactly this one column.
            mGrid.getGridComponent().addColumnSelectionInterval(colPos, colPos);
        } else {
            mGrid.getGridComponent().removeColumnSelectionInterval(colPos, colPos);
        }
    }
    
    public boolean isSelected() {
        int selCols[] = mGrid.getGridComponent().getSelectedColumns();
        for(int col : selCols) {
            // Selected positions are mapped back to IDs and compared by ID, not by position.
            if(mGrid.getColID(col).equals(mColId)) {
                return true;
            }
        }
        return false;
    }

}
