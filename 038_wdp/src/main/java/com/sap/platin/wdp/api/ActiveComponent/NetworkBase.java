package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.wdp.control.ActiveComponent.AbstractActiveComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * This is the component interface of the Network component.
 * Containing Events and Properties
 */
public abstract class NetworkBase extends AbstractActiveComponent
{

    /**
      * Property dataSource name constant
      */
    public static final String DATASOURCE = "dataSource";
    /**
      * Property layout name constant
      */
    public static final String LAYOUT = "layout";
    /**
      * Property lookAndFeel name constant
      */
    public static final String LOOKANDFEEL = "lookAndFeel";
    // Event-Constants

   /**
    * This event is raised if a model has been modified.
    */
    public static final String MODELDIRTY_EVENT = "onModelDirty";


   /**
    * This event is raised if a edge is removed.
    */
    public static final String EDGEREMOVED_EVENT = "onEdgeRemoved";


   /**
    * This event is raised when the network is initialized.
    */
    public static final String INITIALIZED_EVENT = "onInitialized";


   /**
    * This event is raised if an edge is created.
    */
    public static final String EDGEADDED_EVENT = "onEdgeAdded";


   /**
    * This event is raised if generic command is issued
    */
    public static final String GENERIC_EVENT = "onGeneric";


   /**
    * This event is raised if a node is selected.
    * Detail parameter contains the node id and the graphId
    */
    public static final String NODESELECTED_EVENT = "onNodeSelected";


   /**
    * This event is raised if the trace level is changed.
    */
    public static final String TRACELEVELCHANGED_EVENT = "onTraceLevelChanged";


   /**
    * This event is raised if a custom command is issued.
    */
    public static final String CUSTOMCOMMAND_EVENT = "onCustomCommand";


   /**
    * This event is raised if a sub model is extracted from a graph
    */
    public static final String MODELEXTRACTED_EVENT = "onModelExtracted";


   /**
    * This event is raised if a nodes properties were changed
    */
    public static final String NODEPROPSCHANGED_EVENT = "onNodePropsChanged";


   /**
    * This event is raised if the frame is switched.
    */
    public static final String FRAMESWITCHED_EVENT = "onFrameSwitched";


   /**
    * This event is raised if edge's properties changed 
    */
    public static final String EDGEPROPSCHANGED_EVENT = "onEdgePropsChanged";


   /**
    * This event is raised if a rectangle area is selected.
    */
    public static final String RECTANGLESELECTED_EVENT = "onRectangleSelected";


   /**
    * This event is raised if a model is saved.
    */
    public static final String MODELSAVED_EVENT = "onModelSaved";


   /**
    * This event is raised if a model is added
    */
    public static final String MODELADDED_EVENT = "onModelAdded";


   /**
    * This event is raised if selected nodes and edges has changed.
    * Parameter graph contains the graph id.
    */
    public static final String SELECTIONCHANGED_EVENT = "onSelectionChanged";


   /**
    * This event is raised if a subgraph was added.
    */
    public static final String GRAPHADDED_EVENT = "onGraphAdded";


   /**
    * This event is raised if a link is removed.
    */
    public static final String LINKREMOVED_EVENT = "onLinkRemoved";


   /**
    * This event is raised if the layout changes.
    */
    public static final String LAYOUTCHANGED_EVENT = "onLayoutChanged";


   /**
    * This event is raised if a node is double-clicked.
    * Detail parameter contains the node id
    */
    public static final String NODEDOUBLECLICKED_EVENT = "onNodeDoubleClicked";


   /**
    * This event is raised if a graph is removed.
    */
    public static final String GRAPHREMOVED_EVENT = "onGraphRemoved";


   /**
    * This event is raised if a link is added.
    */
    public static final String LINKADDED_EVENT = "onLinkAdded";


   /**
    * This event is raised if a link is changed.
    */
    public static final String LINKCHANGED_EVENT = "onLinkChanged";


   /**
    * This event is raised if a node is created.
    */
    public static final String NODEADDED_EVENT = "onNodeAdded";


   /**
    * This event is raised if a node is removed.
    */
    public static final String NODEREMOVED_EVENT = "onNodeRemoved";


   /**
    * This event is raised if a edge is selected.
    * Detail parameter contains the edge id and the graphId
    */
    public static final String EDGESELECTED_EVENT = "onEdgeSelected";


    /**
     *  Constructor, which initializes the binding modes of the properties
     */
    public NetworkBase()
    {
      // The binding modes of the three properties are declared once, when the component is
      // constructed.
      super();
      //Component attribute initialization
      setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
      // The dataSource property is declared mandatory, while layout and lookAndFeel are only
      // bindable. A component can therefore omit the latter two and fall back on the defaults in
      // their getters.
      setAttributeProperty(LAYOUT, "bindingMode", "BINDABLE");
      setAttributeProperty(LOOKANDFEEL, "bindingMode", "BINDABLE");
    }
    
    //property methods
    /**
     * Tool to bind a data context to the Network. 
     * This is the general way to transport data to the AC.
     */
    public void setWdpDataSource(Object _wdpDataSource)  
    {
      // The value is stored with Object as its type, so any data context is accepted without a
      // type check here.
      setProperty(Object.class,DATASOURCE, _wdpDataSource);
    }
    /**
     * Tool to bind a data context to the Network. 
     * This is the general way to transport data to the AC.
     */
    public Object getWdpDataSource() 
    {
      Object retVal = null;
      // When the property has never been set, this returns null, because the data source has no
      // default, unlike layout and lookAndFeel.
      Object tmpVal = getProperty(Object.class,DATASOURCE);
      if(tmpVal != null)
      {
        // The cast to Object does nothing. The value is returned exactly as it was stored.
        retVal = tmpVal;
      }
      return retVal;
    }
    /**
     * Tool to bind a data context to the Network. 
     * This is the general way to transport data to the AC.
     */
    public BindingKey getKeyWdpDataSource() 
    {
      // This returns the binding key of the dataSource property, which is separate from its
      // current value.
      return getPropertyKey(DATASOURCE);
    }

    /**
     * Tool to specify layout type
     */
    public void setWdpLayout(NetworkLayout _wdpLayout) 
    {
      // Passing null here leaves the getter falling back to STANDARD.
      setProperty(NetworkLayout.class,LAYOUT, _wdpLayout);
    }
    /**
     * Tool to specify layout type
     */
    public NetworkLayout getWdpLayout() 
    {
      // STANDARD is the default when no layout is set. valueOf returns the shared STANDARD
      // instance, so callers can compare the result by identity.
      NetworkLayout retVal = NetworkLayout.valueOf("STANDARD");
      // The stored value is cast to NetworkLayout, so the setter must only ever store that type
      // under LAYOUT.
      NetworkLayout tmpVal = (NetworkLayout)getProperty(NetworkLayout.class,LAYOUT);
      if(tmpVal != null)
      {
        retVal = tmpVal;
      }
      return retVal;
    }
    /**
     * Tool to specify layout type
     */
    public BindingKey getKeyWdpLayout() 
    {
      // This returns the binding key of the layout property, which is separate from its current
      // value.
      return getPropertyKey(LAYOUT);
    }

    /**
     * Tool to specify lookAndFeel to set in Network.
     */
    public void setWdpLookAndFeel(LookAndFeel _wdpLookAndFeel) 
    {
      // Passing null here leaves the getter falling back to the "UR" value.
      setProperty(LookAndFeel.class,LOOKANDFEEL, _wdpLookAndFeel);
    }
    /**
     * Tool to specify lookAndFeel to set in Network.
     */
    public LookAndFeel getWdpLookAndFeel() 
    {
      // The "UR" value of LookAndFeel is the default when no lookAndFeel is set.
      LookAndFeel retVal = LookAndFeel.valueOf("UR");
      // The stored value is cast to LookAndFeel, so only that type may be stored under
      // LOOKANDFEEL.
      LookAndFeel tmpVal = (LookAndFeel)getProperty(LookAndFeel.class,LOOKANDFEEL);
      if(tmpVal != null)
      {
        retVal = tmpVal;
      }
      return retVal;
    }
    /**
     * Tool to specify lookAndFeel to set in Network.
     */
    public BindingKey getKeyWdpLookAndFeel() 
    {
      // This returns the binding key of the lookAndFeel property, which is separate from its
      // current value.
      return getPropertyKey(LOOKANDFEEL);
    }


    /**
     * creates an Event
     * @param graph - graph id
     * @param parameters - additional settings
     */
    public class ModelDirtyEvent extends WdpActionEvent
    {
      /**
       * Every event class here is an inner, non-static class, so it can only be created through a
       * NetworkBase instance, for example network.new ModelDirtyEvent(g, p). The event takes its
       * source, view id and UI element id from that enclosing component.
       */
      public ModelDirtyEvent(String graph, String parameters)
      {
        // The event name constant determines which handler receives the event. Pairing a class
        // with a different constant would route it to that other handler.
        super(1, NetworkBase.this, MODELDIRTY_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // Parameter names are plain string keys read by the receiver, so renaming one breaks
        // handlers that look it up. Values go in unchanged, including null.
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - edge
     * @param parameters - additional settings
     */
    public class EdgeRemovedEvent extends WdpActionEvent
    {
      public EdgeRemovedEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, EDGEREMOVED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // This event is reported under the parameter name "component", whereas EdgeSelected and
        // EdgePropsChanged use "edge" for the same kind of value.
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param parameters - additional settings
     */
    public class InitializedEvent extends WdpActionEvent
    {
      public InitializedEvent(String graph, String parameters)
      {
        super(1, NetworkBase.this, INITIALIZED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - edge
     * @param parameters - additional settings
     */
    public class EdgeAddedEvent extends WdpActionEvent
    {
      public EdgeAddedEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, EDGEADDED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param name - name of generic command
     * @param graph - graph id
     * @param component - node, edge or graph id
     * @param parameters - additional settings
     */
    public class GenericEvent extends WdpActionEvent
    {
      public GenericEvent(String name, String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, GENERIC_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("name", name);
        addParameter("graph", graph);
        // The component can be a node, an edge or a graph id, so receivers cannot assume one kind.
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param node - node id
     * @param subComponents - sub components
     * @param parameters - additional settings
     */
    public class NodeSelectedEvent extends WdpActionEvent
    {
      public NodeSelectedEvent(String graph, String node, String subComponents, String parameters)
      {
        super(1, NetworkBase.this, NODESELECTED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // Both NodeSelected and NodeDoubleClicked send "subComponents" as well as "node". Their
        // parameter sets match, so one handler shape fits both.
        addParameter("node", node);
        addParameter("subComponents", subComponents);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param level - level id
     * @param parameters - additional settings
     */
    public class TraceLevelChangedEvent extends WdpActionEvent
    {
      public TraceLevelChangedEvent(String graph, String level, String parameters)
      {
        super(1, NetworkBase.this, TRACELEVELCHANGED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("level", level);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - node or edge
     * @param parameters - additional settings
     */
    public class CustomCommandEvent extends WdpActionEvent
    {
      public CustomCommandEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, CUSTOMCOMMAND_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param newGraph - new graph id
     * @param parameters - additional settings
     */
    public class ModelExtractedEvent extends WdpActionEvent
    {
      public ModelExtractedEvent(String graph, String newGraph, String parameters)
      {
        super(1, NetworkBase.this, MODELEXTRACTED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // "newGraph" holds the id of the extracted sub model, and "graph" holds the graph it came
        // from.
        addParameter("newGraph", newGraph);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param node - node id
     * @param parameters - additional settings
     */
    public class NodePropsChangedEvent extends WdpActionEvent
    {
      public NodePropsChangedEvent(String graph, String node, String parameters)
      {
        super(1, NetworkBase.this, NODEPROPSCHANGED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("node", node);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - node or edge
     * @param parameters - additional settings
     */
    public class FrameSwitchedEvent extends WdpActionEvent
    {
      public FrameSwitchedEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, FRAMESWITCHED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param edge - edge
     * @param parameters - additional settings
     */
    public class EdgePropsChangedEvent extends WdpActionEvent
    {
      public EdgePropsChangedEvent(String graph, String edge, String parameters)
      {
        super(1, NetworkBase.this, EDGEPROPSCHANGED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // Edge events split here: EdgeSelected and EdgePropsChanged use the key "edge", while
        // EdgeAdded and EdgeRemoved use "component".
        addParameter("edge", edge);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - node, edge, graph or nil
     * @param parameters - additional settings
     */
    public class RectangleSelectedEvent extends WdpActionEvent
    {
      public RectangleSelectedEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, RECTANGLESELECTED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // The component may be nil when the rectangle selected nothing, so receivers must handle
        // an empty value.
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param reply - reply
     * @param parameters - additional settings
     */
    public class ModelSavedEvent extends WdpActionEvent
    {
      public ModelSavedEvent(String graph, String reply, String parameters)
      {
        super(1, NetworkBase.this, MODELSAVED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // "reply" carries the outcome of the save as a plain string.
        addParameter("reply", reply);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param parameters - additional settings
     */
    public class ModelAddedEvent extends WdpActionEvent
    {
      public ModelAddedEvent(String graph, String parameters)
      {
        super(1, NetworkBase.this, MODELADDED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - nil, graph, node or edge
     * @param parameters - additional settings
     */
    public class SelectionChangedEvent extends WdpActionEvent
    {
      public SelectionChangedEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, SELECTIONCHANGED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // The component may be nil, for example when the selection is cleared.
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param subGraph - graph id
     * @param parameters - additional settings
     */
    public class GraphAddedEvent extends WdpActionEvent
    {
      public GraphAddedEvent(String graph, String subGraph, String parameters)
      {
        super(1, NetworkBase.this, GRAPHADDED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // "subGraph" is the added graph, and "graph" is the graph it was added to.
        addParameter("subGraph", subGraph);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param link - the link
     * @param parameters - additional settings
     */
    public class LinkRemovedEvent extends WdpActionEvent
    {
      public LinkRemovedEvent(String graph, String link, String parameters)
      {
        super(1, NetworkBase.this, LINKREMOVED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // Link events use the key "link", except LinkChanged, which uses "component" and may send
        // nil.
        addParameter("link", link);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param node - node id
     * @param parameters - additional settings
     */
    public class LayoutChangedEvent extends WdpActionEvent
    {
      public LayoutChangedEvent(String graph, String node, String parameters)
      {
        super(1, NetworkBase.this, LAYOUTCHANGED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // Despite the event name, the second parameter is sent under the key "node".
        addParameter("node", node);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param node - node id
     * @param subComponents - sub components
     * @param parameters - additional settings
     */
    public class NodeDoubleClickedEvent extends WdpActionEvent
    {
      public NodeDoubleClickedEvent(String graph, String node, String subComponents, String parameters)
      {
        super(1, NetworkBase.this, NODEDOUBLECLICKED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("node", node);
        addParameter("subComponents", subComponents);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param subGraph - graph id
     * @param parameters - additional settings
     */
    public class GraphRemovedEvent extends WdpActionEvent
    {
      public GraphRemovedEvent(String graph, String subGraph, String parameters)
      {
        super(1, NetworkBase.this, GRAPHREMOVED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // This mirrors GraphAddedEvent. "subGraph" is the removed graph, and "graph" is its
        // parent.
        addParameter("subGraph", subGraph);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param link - added link
     * @param parameters - additional settings
     */
    public class LinkAddedEvent extends WdpActionEvent
    {
      public LinkAddedEvent(String graph, String link, String parameters)
      {
        super(1, NetworkBase.this, LINKADDED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("link", link);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param component - link or nil
     * @param parameters - additional settings
     */
    public class LinkChangedEvent extends WdpActionEvent
    {
      public LinkChangedEvent(String graph, String component, String parameters)
      {
        super(1, NetworkBase.this, LINKCHANGED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // The component is either a link or nil.
        addParameter("component", component);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param node - node id
     * @param parameters - additional settings
     */
    public class NodeAddedEvent extends WdpActionEvent
    {
      public NodeAddedEvent(String graph, String node, String parameters)
      {
        super(1, NetworkBase.this, NODEADDED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // NodeAdded, NodeRemoved and NodePropsChanged share the keys graph, node and parameters.
        addParameter("node", node);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param node - node id
     * @param parameters - additional settings
     */
    public class NodeRemovedEvent extends WdpActionEvent
    {
      public NodeRemovedEvent(String graph, String node, String parameters)
      {
        super(1, NetworkBase.this, NODEREMOVED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        addParameter("node", node);
        addParameter("parameters", parameters);
      }
    }
 
    /**
     * creates an Event
     * @param graph - graph id
     * @param edge - edge id
     * @param parameters - additional settings
     */
    public class EdgeSelectedEvent extends WdpActionEvent
    {
      public EdgeSelectedEvent(String graph, String edge, String parameters)
      {
        super(1, NetworkBase.this, EDGESELECTED_EVENT,
          NetworkBase.this.getViewId(),NetworkBase.this.getUIElementId());
        //parameters of the event
        addParameter("graph", graph);
        // This sends the key "edge", matching EdgePropsChangedEvent.
        addParameter("edge", edge);
        addParameter("parameters", parameters);
      }
    }
 
}
