/*
 * Keeps a table of on-demand data provider objects keyed by an integer handle and connects them to
 * shell beans as asynchronous data listeners. A data object is first stored with addDataObject.
 * assignDataObjToShell then resolves the shell through the control manager inherited from
 * GuiService and registers that shell's bean as a listener. destroy detaches every listener and
 * sets the table to null, so it has to be the last call on the instance.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.dataprovider.ondemand.GuiDataProviderOnDemand;
import com.sap.platin.trace.T;

import java.util.Enumeration;
import java.util.Hashtable;

public class GuiServiceDataManager extends GuiService {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/guiservices/GuiServiceDataManager.java#2 $";

  /**
   * This is a Hashtable, so access is synchronized and null values cannot be stored.
   */
  private Hashtable<Integer, GuiDataProviderOnDemand> mDpOnDemandHash = null;

  public GuiServiceDataManager() {
    if (T.race("DPOND"))
      T.race("DPOND", "new GuiServiceDataManager");
    mDpOnDemandHash = new Hashtable<Integer, GuiDataProviderOnDemand>();


  }

  /**
   * removes all async data listeners of each DpOnDemand (entry of hash) and drops the hash
   */
  public void destroy() {
    if (T.race("DPOND"))
      T.race("DPOND", "GuiServiceDataManager.destroy()");

    Enumeration<GuiDataProviderOnDemand> e = mDpOnDemandHash.elements();
    while (e.hasMoreElements()) {
      GuiDataProviderOnDemand dpOnDemand = e.nextElement();
      dpOnDemand.removeAllAsyncDataListeners();

    }
    mDpOnDemandHash = null;
  }

  /**
   * Only adds a trace entry before the default finalization.
   */
  protected void finalize() throws Throwable {
    if (T.race("DPOND"))
      T.race("DPOND", "GuiServiceDataManager().finalize");
    super.finalize();
  }

  /**
   * A Dataobject needs to get registered if is is needed by more than one bean.
   * Include handle into hash so that it can get another bean assigned.
   * @param dpOnDemand
   * @param handle
   */
  public void addDataObject(GuiDataProviderOnDemand dpOnDemand, int handle) {
    if (T.race("DPOND"))
      T.race("DPOND", "GuiServiceDataManager.addDataObject() for handle: " + handle);

    // A second add with the same handle replaces the object stored earlier under that handle.
    mDpOnDemandHash.put(new Integer(handle), dpOnDemand);
  }

  public void removeDataObject(int handle) {
    if (T.race("DPOND"))
      T.race("DPOND", "GuiServiceDataManager.removeDataObject() for handle: " + handle);

    // Removing an unknown handle does nothing, and listeners already added to the removed object
    // stay registered.
    mDpOnDemandHash.remove(new Integer(handle));
  }

  /**
   * assign the object to the shell
   * @param handle
   * @param shellId
   */
  public void assignDataObjToShell(int handle, int shellId) {
    if (T.race("DPOND"))
      T.race("DPOND", "GuiServiceDataManager.assignDataObjToShell() for handle: " + handle + " and shellId: " + shellId);

    // Each link in the chain is checked in turn: data object, control manager, shell, bean and
    // listener interface. The first missing one is traced as an error, and nothing is registered.
    // For example, handle 5 with shellId 3 is registered only if handle 5 was added, setCtlMgr was
    // called, shell 3 exists and its bean implements DPDataAsyncListener.
    GuiDataProviderOnDemand dpOnDemand = mDpOnDemandHash.get(new Integer(handle));
    if (dpOnDemand != null) {
      if (mCtlMgr != null) {
        GuiShell shell = mCtlMgr.findCtlShell(shellId);
        if (shell != null) {
          Object bean = shell.getObject();
          if (bean != null) {
            if (bean instanceof DPDataAsyncListener) {
              dpOnDemand.addAsyncDataListener((DPDataAsyncListener)bean);

            }
            else {
              T.raceError("***GuiServiceDataManager.assignDataObjToShell()."
                          + " bean doesn't implement async interface");
            }
          }
          else {
            T.raceError("***GuiServiceDataManager.assignDataObjToShell()."
                        + " No bean found for id: " + shellId);
          }
        }
        else {
          T.raceError("***GuiServiceDataManager.assignDataObjToShell()."
                      + " No shell for id: " + shellId);
        }
      }
      else {
        T.raceError("***GuiServiceDataManager.assignDataObjToShell()."
                    + " No CtlMgr available");
      }
    }
    else {
      T.raceError("***GuiServiceDataManager.assignDataObjToShell()."
                  + " No DPonDemand for handle: " + handle);
    }
  }
}
