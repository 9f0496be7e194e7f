/*
 * Keeps the value sets of one session grouped by the session root's IMode string. setSessionRoot
 * stores the root and registers this manager for its IMode notifications; until it has been
 * called, setValueSet stores nothing and only reports an error trace. setValueSet files each set
 * under the root's current IMode, replacing a set of the same name, and also hands it to the
 * session root. getValueSet looks a set up by IMode and name, and delIMode drops a whole IMode's
 * group when the root reports that IMode gone.
 */
package com.sap.platin.r3.dataprovider.valueset;

import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiIModeListener;
import com.sap.platin.trace.T;

import java.util.Hashtable;
import java.util.Vector;

public class GuiValueSetMgr implements GuiIModeListener {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/valueset/GuiValueSetMgr.java#2 $";


    /**
     * Create a new GuiValueSetMgr.
     */
    public GuiValueSetMgr(GuiDataMgr dataMgr) {

        if (T.race("VSET")) {
            T.race("VSET", "new GuiValueSetMgr");
        }
        
        // The map stays empty until setValueSet fills it, and groups are created on demand rather
        // than in newIMode.
        mIModes = new Hashtable<String, Vector<GuiValueSet>>();

        mSessionRoot = null;

    }  

    /**
     * Set a new GuiSessionRoot to this GuiValueMgr instance and register
     * for its IMode notifications
     */
    public void setSessionRoot(GuiSessionRootI session) {
        
	    mSessionRoot = session;
        mSessionRoot.addGuiIModeListener(this);

    }
    
    
    /**
     * set a value set
     */
    public void setValueSet(GuiValueSet valueSet) {

        Vector<GuiValueSet> currentVector = null;
        
        if(T.race("AUTO")){
            T.race("AUTO", "Valueset Manager: Adding ValueSet " + valueSet.getName() + "for context" + mSessionRoot.getIMode());
        }

        if (mSessionRoot != null){

            // The IMode is read at call time, so a set lands in whichever IMode is current when it
            // arrives, not the one it was created in.
            String currentIMode = mSessionRoot.getIMode();
            
            if (currentIMode != null){
                currentVector = mIModes.get(currentIMode);
            }
            
            if (currentVector == null){
                currentVector = new Vector<GuiValueSet>();
                mIModes.put(currentIMode, currentVector);
            }
        
            // The set is stored locally first and then forwarded, so the manager's map and the
            // session root both see the same object.
            insertValueSet(currentVector,valueSet);
    	    mSessionRoot.setValueSet(valueSet);
        
        } else {
            T.raceError ("GuiValueSetMgr.setValueSet: no session root.");
        }

    }
    
    /**
     * Get a value set
     */
    public GuiValueSet getValueSet(String iMode, String name) {

        if(T.race("VSET")){
            T.race("VSET", "Valueset Manager: Getting ValueSet " + name);
        }

        // A null IMode or an IMode with no stored sets yields null, just like an unknown name.
        if ( iMode != null ){
            
            Vector<GuiValueSet> currentVector = mIModes.get(iMode);
                
            if ( currentVector != null){
                    
                for (int ii = 0; ii < currentVector.size(); ii++){
                        
                    GuiValueSet valueSet = currentVector.elementAt(ii);
                        
                    if ( valueSet.getName().equals(name)){
                        return valueSet;
                    }
                        
                }
                  
            }
                
        }
        
        return null;
         
    }
    
    /**
     * Deliberately empty: a group for a new IMode is created lazily by the first setValueSet under
     * it.
     */
    public void newIMode(String iMode){
        
    }  
        
    public void delIMode(String iMode){
        
        if( iMode != null ){
                
                // The loop below only writes trace lines; the removal at the end runs whether or
                // not tracing is on.
                if(T.race("AUTO")){
                    
                    T.race("AUTO", "GuiValueSetMgr: CleanUp Call for context " + iMode);
                     
                     Vector<GuiValueSet> currentVector = mIModes.get(iMode);
                     
                     if (currentVector != null){
                         
                         for (int ii = 0; ii < currentVector.size(); ii++){
                             
                             GuiValueSet valueSet = currentVector.elementAt(ii);
                             T.race("AUTO", "GuiValueSetMgr: Removing Valueset " + valueSet.getName());
                             
                         }
                         
                     }
                    
                }
                
                mIModes.remove(iMode);
                
        }
        
    }       
    
    private void insertValueSet(Vector<GuiValueSet> currentVector, GuiValueSet valueSet ){

        String name = valueSet.getName();
        
        // Names are compared exactly, so inserting a new "B" into [A, B] gives [A, B'] with the
        // replacement last.
        for (int jj = 0; jj < currentVector.size(); jj++) {
                
            GuiValueSet oldValueSet = currentVector.elementAt(jj);
                
            if ( oldValueSet.getName().equals(name)){
                currentVector.removeElement(oldValueSet);
            }
                
        }
        
        currentVector.addElement(valueSet);
        
    }
        
    /**
     * Maps each IMode string to the value sets registered while it was current.
     */
    private Hashtable<String, Vector<GuiValueSet>> mIModes;
    
    /**
     * The session root object
    */      
    private GuiSessionRootI mSessionRoot;    
    
    
}
