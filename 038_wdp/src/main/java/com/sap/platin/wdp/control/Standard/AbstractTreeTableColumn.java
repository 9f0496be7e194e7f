package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.AbstractTreeTableColumnBase;

/**
 * This is the base implementation class for WDP Tree Table Columns.
 */
public class AbstractTreeTableColumn extends AbstractTreeTableColumnBase {
    /**
     * Fires an event requesting the children of the node with the given path.
     *
     * @param path    the path of the node whose children are requested.
     */
    public void fireOnLoadChildren(String path)
    {
        // No event is fired while the control is applying data changes, so updates from the server
        // do not echo back as requests.
        if (isChanging()) {
          return; // don't fire event during dataevent processing
        }
        if (T.race("EVENT")) {
            T.race("EVENT", "AbstractTreeTableColumn.fireOnLoadChildren() " + getName() + "  path: <" + path + ">");
        }

      LoadChildrenEvent ev = new LoadChildrenEvent(path);
      fireEvent(ev);
    }
}
