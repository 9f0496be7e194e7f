/*
 * Defines the abstract base of a Gantt-style active component. It registers two attributes,
 * dataSource and lookAndFeel, with their binding modes, and exposes typed setters, getters and
 * binding-key lookups that all delegate to the inherited property store by attribute name. It also
 * nests one inner event class per event-name constant. Each event class passes the enclosing
 * component, its event name, and the component's view id and UI element id to WdpActionEvent, then
 * attaches its constructor arguments as named string parameters. Because the event classes are
 * non-static inner classes, they can only be created through an existing GanttBase instance.
 */
package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.wdp.control.ActiveComponent.AbstractActiveComponent;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * <pre>
 * ActiveComponentBase class implementing property access methods and event types.
 * </pre>
 */
public abstract class GanttBase extends AbstractActiveComponent {
    /**
     * Attribute names. The constructor and accessors below spell these names as string literals
     * instead of using the constants, so renaming one means changing every matching literal as
     * well.
     */
    public static final String DATASOURCE = "dataSource";
    public static final String LOOKANDFEEL = "lookAndFeel";
    /**
     * Event-name constants. Each is used only by the inner event class of the matching name. The
     * string values, not the Java identifiers, are what each event is constructed with.
     */
    public static final String MODELDIRTY_EVENT  = "onModelDirty";
    public static final String CELLEDITED_EVENT  = "onCellEdited";
    public static final String EDGEREMOVED_EVENT  = "onEdgeRemoved";
    public static final String INITIALIZED_EVENT  = "onInitialized";
    public static final String COLUMNREMOVED_EVENT  = "onColumnRemoved";
    public static final String EDGEADDED_EVENT  = "onEdgeAdded";
    public static final String GENERIC_EVENT  = "onGeneric";
    public static final String NODESELECTED_EVENT  = "onNodeSelected";
    public static final String ROWCOLLAPSED_EVENT  = "onRowCollapsed";
    public static final String TRACELEVELCHANGED_EVENT  = "onTraceLevelChanged";
    public static final String COLUMNADDED_EVENT  = "onColumnAdded";
    public static final String CUSTOMCOMMAND_EVENT  = "onCustomCommand";
    public static final String MODELEXTRACTED_EVENT  = "onModelExtracted";
    public static final String CELLSSELECTED_EVENT  = "onCellsSelected";
    public static final String NODEPROPSCHANGED_EVENT  = "onNodePropsChanged";
    public static final String FRAMESWITCHED_EVENT  = "onFrameSwitched";
    public static final String ROWADDED_EVENT  = "onRowAdded";
    public static final String EDGEPROPSCHANGED_EVENT  = "onEdgePropsChanged";
    public static final String RECTANGLESELECTED_EVENT  = "onRectangleSelected";
    public static final String MODELSAVED_EVENT  = "onModelSaved";
    public static final String MODELADDED_EVENT  = "onModelAdded";
    public static final String SELECTIONCHANGED_EVENT  = "onSelectionChanged";
    public static final String GRAPHADDED_EVENT  = "onGraphAdded";
    public static final String ROWREMOVED_EVENT  = "onRowRemoved";
    public static final String ROWMOVED_EVENT  = "onRowMoved";
    public static final String LINKREMOVED_EVENT  = "onLinkRemoved";
    public static final String LAYOUTCHANGED_EVENT  = "onLayoutChanged";
    public static final String NODEDOUBLECLICKED_EVENT  = "onNodeDoubleClicked";
    public static final String COLUMNMOVED_EVENT  = "onColumnMoved";
    public static final String GRAPHREMOVED_EVENT  = "onGraphRemoved";
    public static final String LINKADDED_EVENT  = "onLinkAdded";
    public static final String LINKCHANGED_EVENT  = "onLinkChanged";
    public static final String NODEADDED_EVENT  = "onNodeAdded";
    public static final String NODEREMOVED_EVENT  = "onNodeRemoved";
    public static final String EDGESELECTED_EVENT  = "onEdgeSelected";
    public static final String ROWSELECTED_EVENT  = "onRowSelected";
    public static final String ROWEXPANDED_EVENT  = "onRowExpanded";

    /**
     * Registers attribute metadata for every instance: dataSource gets bindingMode
     * BINDABLE_MANDATORY and lookAndFeel gets BINDABLE. Because an implicit super() runs first,
     * these settings are in place before any subclass constructor body runs.
     */
    public GanttBase() {
        setAttributeProperty("dataSource", "bindingMode", "BINDABLE_MANDATORY");
        setAttributeProperty("lookAndFeel", "bindingMode", "BINDABLE");
    }

    /**
     * Sets the chart's dataSource.
     * @param _wdpDataSource The new dataSource for the chart.
     */
    public void setWdpDataSource(java.lang.Object _wdpDataSource) {
        // Stores the value under the dataSource name with type Object, so a value of any type is
        // accepted here; this class does not check its shape.
        setProperty(java.lang.Object.class, "dataSource", _wdpDataSource);
    }

    /**
     * Returns the chart's dataSource. [default = null]
     * @return chart's data model.
     */
    public java.lang.Object getWdpDataSource() {
        // Returns exactly what the property store yields for dataSource, because the null test
        // only keeps null as null. Unlike the look-and-feel getter, there is no non-null default,
        // so callers must handle null.
        java.lang.Object retVal = null;
        Object tmpVal = getProperty(java.lang.Object.class, "dataSource");
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Looks up the binding key by the same attribute name the setter and getter use, so all three
     * refer to one attribute.
     */
    public BindingKey getKeyWdpDataSource() {
        return getPropertyKey("dataSource");
    }

    /**
     * Sets the chart's LookAndFeel.
     * @param _wdpLookAndFeel The new LookAndFeel for the chart.
     */
    public void setWdpLookAndFeel(LookAndFeel _wdpLookAndFeel) {
        // Stores the value with LookAndFeel.class as its type; the cast in getWdpLookAndFeel
        // relies on values stored under this name being LookAndFeel instances.
        setProperty(LookAndFeel.class, "lookAndFeel", _wdpLookAndFeel);
    }

    /**
     * Returns the chart's LookAndFeel. [default = UR]
     * @return chart's LookAndFeel.
     */
    public LookAndFeel getWdpLookAndFeel() {
        // The default comes from valueOf, which upper-cases "UR" and looks it up in the instance
        // table, yielding LookAndFeel.UR. It is replaced only when the store returns a non-null
        // value, so an unset property reads as UR, never null.
        LookAndFeel retVal = LookAndFeel.valueOf("UR");
        LookAndFeel tmpVal = (LookAndFeel)getProperty(LookAndFeel.class, "lookAndFeel");
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Binding key for the lookAndFeel attribute, under the same name as its setter and getter.
     */
    public BindingKey getKeyWdpLookAndFeel() {
        return getPropertyKey("lookAndFeel");
    }


    
    /**
     * 
     * Fired when the data model is changed.
     */

    public class ModelDirtyEvent extends WdpActionEvent {
        
        /**
         * Calls super with a fixed leading 1, the enclosing component as source, MODELDIRTY_EVENT,
         * and the component's view id and UI element id, all read when the event is built rather
         * than later. It then attaches graph, chart and parameters under those exact key names.
         */
        public ModelDirtyEvent(String graph, String chart, String parameters) {
            super(1, GanttBase.this, GanttBase.MODELDIRTY_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("parameters", parameters);
        }
        
    }

    /**
     * Must be created as someGantt.new CellEditedEvent(...), because this inner class is bound to
     * a GanttBase instance whose ids it reads.
     */
    public class CellEditedEvent extends WdpActionEvent {
        
        /**
         * Attaches four parameters in the order graph, chart, component, parameters. Most row,
         * column, cell and selection events below share this four-key shape.
         */
        public CellEditedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.CELLEDITED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class EdgeRemovedEvent extends WdpActionEvent {
        
        /**
         * Same key set as the cell-edited event; the event name EDGEREMOVED_EVENT is the only
         * thing that distinguishes them.
         */
        public EdgeRemovedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.EDGEREMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class InitializedEvent extends WdpActionEvent {
        
        /**
         * Three-argument shape like the model-dirty event: no component key is attached, only
         * graph, chart and parameters.
         */
        public InitializedEvent(String graph, String chart, String parameters) {
            super(1, GanttBase.this, GanttBase.INITIALIZED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("parameters", parameters);
        }
        
    }

    public class ColumnRemovedEvent extends WdpActionEvent {
        
        /**
         * Name COLUMNREMOVED_EVENT, with keys graph, chart, component and parameters.
         */
        public ColumnRemovedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.COLUMNREMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class EdgeAddedEvent extends WdpActionEvent {
        
        /**
         * Name EDGEADDED_EVENT, with the same four keys as edge removal. No edge key is used here,
         * unlike the edge-selected and edge-props events.
         */
        public EdgeAddedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.EDGEADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class GenericEvent extends WdpActionEvent {
        
        /**
         * The only event taking a name argument, attached first under key name, ahead of graph,
         * chart, component and parameters. The event name is always GENERIC_EVENT, so the name
         * parameter is what varies: new GenericEvent("zoom", "g", "c", "bar", "p") carries
         * name=zoom under event name onGeneric.
         */
        public GenericEvent(String name, String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.GENERIC_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("name", name);
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class NodeSelectedEvent extends WdpActionEvent {
        
        /**
         * Five-argument event that adds node and subComponents keys between chart and parameters.
         * NodeDoubleClickedEvent uses the identical key set.
         */
        public NodeSelectedEvent(String graph, String chart, String node, String subComponents, String parameters) {
            super(1, GanttBase.this, GanttBase.NODESELECTED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("node", node);
            addParameter("subComponents", subComponents);
            addParameter("parameters", parameters);
        }
        
    }

    public class RowCollapsedEvent extends WdpActionEvent {
        
        /**
         * Name ROWCOLLAPSED_EVENT. It carries the same four keys as RowExpandedEvent, so only the
         * event name separates collapse from expand.
         */
        public RowCollapsedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.ROWCOLLAPSED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    /**
     * 
     * Fired when the traceLevel of the chart is changed.
     */

    public class TraceLevelChangedEvent extends WdpActionEvent {
        
        /**
         * Carries the new level under key level, between chart and parameters.
         */
        public TraceLevelChangedEvent(String graph, String chart, String level, String parameters) {
            super(1, GanttBase.this, GanttBase.TRACELEVELCHANGED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("level", level);
            addParameter("parameters", parameters);
        }
        
    }

    public class ColumnAddedEvent extends WdpActionEvent {
        
        /**
         * Name COLUMNADDED_EVENT, with keys graph, chart, component and parameters.
         */
        public ColumnAddedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.COLUMNADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class CustomCommandEvent extends WdpActionEvent {
        
        /**
         * Name CUSTOMCOMMAND_EVENT. The command content can only come through the component and
         * parameters strings, because no other key is attached.
         */
        public CustomCommandEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.CUSTOMCOMMAND_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class ModelExtractedEvent extends WdpActionEvent {
        
        /**
         * Third argument goes under key newGraph, so receivers read it by that name, not by
         * component.
         */
        public ModelExtractedEvent(String graph, String chart, String newGraph, String parameters) {
            super(1, GanttBase.this, GanttBase.MODELEXTRACTED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("newGraph", newGraph);
            addParameter("parameters", parameters);
        }
        
    }

    public class CellsSelectedEvent extends WdpActionEvent {
        
        /**
         * Name CELLSSELECTED_EVENT, with keys graph, chart, component and parameters.
         */
        public CellsSelectedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.CELLSSELECTED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class NodePropsChangedEvent extends WdpActionEvent {
        
        /**
         * Third argument is stored under key node, matching the node-added and node-removed
         * events.
         */
        public NodePropsChangedEvent(String graph, String chart, String node, String parameters) {
            super(1, GanttBase.this, GanttBase.NODEPROPSCHANGED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("node", node);
            addParameter("parameters", parameters);
        }
        
    }

    public class FrameSwitchedEvent extends WdpActionEvent {
        
        /**
         * Name FRAMESWITCHED_EVENT, with keys graph, chart, component and parameters.
         */
        public FrameSwitchedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.FRAMESWITCHED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class RowAddedEvent extends WdpActionEvent {
        
        /**
         * Name ROWADDED_EVENT, with the same four keys as row removal and row move.
         */
        public RowAddedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.ROWADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class EdgePropsChangedEvent extends WdpActionEvent {
        
        /**
         * Third argument is stored under key edge, the same key EdgeSelectedEvent uses.
         */
        public EdgePropsChangedEvent(String graph, String chart, String edge, String parameters) {
            super(1, GanttBase.this, GanttBase.EDGEPROPSCHANGED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("edge", edge);
            addParameter("parameters", parameters);
        }
        
    }

    public class RectangleSelectedEvent extends WdpActionEvent {
        
        /**
         * Name RECTANGLESELECTED_EVENT, with keys graph, chart, component and parameters.
         */
        public RectangleSelectedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.RECTANGLESELECTED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class ModelSavedEvent extends WdpActionEvent {
        
        /**
         * Third argument is stored under key reply. It is the only event using that key.
         */
        public ModelSavedEvent(String graph, String chart, String reply, String parameters) {
            super(1, GanttBase.this, GanttBase.MODELSAVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("reply", reply);
            addParameter("parameters", parameters);
        }
        
    }

    public class ModelAddedEvent extends WdpActionEvent {
        
        /**
         * Three-argument event with keys graph, chart and parameters only, like the model-dirty
         * and initialized events.
         */
        public ModelAddedEvent(String graph, String chart, String parameters) {
            super(1, GanttBase.this, GanttBase.MODELADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("parameters", parameters);
        }
        
    }

    public class SelectionChangedEvent extends WdpActionEvent {
        
        public SelectionChangedEvent(String graph, String chart, String component, String parameters) {
            // Name SELECTIONCHANGED_EVENT, with keys graph, chart, component and parameters.
            super(1, GanttBase.this, GanttBase.SELECTIONCHANGED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class GraphAddedEvent extends WdpActionEvent {
        
        /**
         * Third argument is stored under key subGraph; GraphRemovedEvent uses the same key.
         */
        public GraphAddedEvent(String graph, String chart, String subGraph, String parameters) {
            super(1, GanttBase.this, GanttBase.GRAPHADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("subGraph", subGraph);
            addParameter("parameters", parameters);
        }
        
    }

    public class RowRemovedEvent extends WdpActionEvent {
        
        /**
         * Name ROWREMOVED_EVENT, with keys graph, chart, component and parameters.
         */
        public RowRemovedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.ROWREMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class RowMovedEvent extends WdpActionEvent {
        
        /**
         * Name ROWMOVED_EVENT. The same four keys as row add and remove are used, so the event
         * name tells them apart.
         */
        public RowMovedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.ROWMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class LinkRemovedEvent extends WdpActionEvent {
        
        /**
         * Third argument is stored under key link, as in LinkAddedEvent.
         */
        public LinkRemovedEvent(String graph, String chart, String link, String parameters) {
            super(1, GanttBase.this, GanttBase.LINKREMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("link", link);
            addParameter("parameters", parameters);
        }
        
    }

    public class LayoutChangedEvent extends WdpActionEvent {
        
        /**
         * Despite its name, this event stores its third argument under key node, not component.
         */
        public LayoutChangedEvent(String graph, String chart, String node, String parameters) {
            super(1, GanttBase.this, GanttBase.LAYOUTCHANGED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("node", node);
            addParameter("parameters", parameters);
        }
        
    }

    public class NodeDoubleClickedEvent extends WdpActionEvent {
        
        /**
         * Same graph, chart, node, subComponents and parameters keys as NodeSelectedEvent; only
         * the event name NODEDOUBLECLICKED_EVENT differs.
         */
        public NodeDoubleClickedEvent(String graph, String chart, String node, String subComponents, String parameters) {
            super(1, GanttBase.this, GanttBase.NODEDOUBLECLICKED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("node", node);
            addParameter("subComponents", subComponents);
            addParameter("parameters", parameters);
        }
        
    }

    public class ColumnMovedEvent extends WdpActionEvent {
        
        /**
         * Name COLUMNMOVED_EVENT, with keys graph, chart, component and parameters.
         */
        public ColumnMovedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.COLUMNMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class GraphRemovedEvent extends WdpActionEvent {
        
        /**
         * Stores its third argument under key subGraph, paired with GraphAddedEvent.
         */
        public GraphRemovedEvent(String graph, String chart, String subGraph, String parameters) {
            super(1, GanttBase.this, GanttBase.GRAPHREMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("subGraph", subGraph);
            addParameter("parameters", parameters);
        }
        
    }

    public class LinkAddedEvent extends WdpActionEvent {
        
        /**
         * Stores its third argument under key link, paired with LinkRemovedEvent.
         */
        public LinkAddedEvent(String graph, String chart, String link, String parameters) {
            super(1, GanttBase.this, GanttBase.LINKADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("link", link);
            addParameter("parameters", parameters);
        }
        
    }

    public class LinkChangedEvent extends WdpActionEvent {
        
        /**
         * Unlike the link-added and link-removed events, this one attaches its third argument
         * under key component, not link.
         */
        public LinkChangedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.LINKCHANGED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class NodeAddedEvent extends WdpActionEvent {
        
        /**
         * Stores its third argument under key node, alongside graph, chart and parameters.
         */
        public NodeAddedEvent(String graph, String chart, String node, String parameters) {
            super(1, GanttBase.this, GanttBase.NODEADDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("node", node);
            addParameter("parameters", parameters);
        }
        
    }

    public class NodeRemovedEvent extends WdpActionEvent {
        
        /**
         * Same keys as NodeAddedEvent; only NODEREMOVED_EVENT differs.
         */
        public NodeRemovedEvent(String graph, String chart, String node, String parameters) {
            super(1, GanttBase.this, GanttBase.NODEREMOVED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("node", node);
            addParameter("parameters", parameters);
        }
        
    }

    public class EdgeSelectedEvent extends WdpActionEvent {
        
        /**
         * Stores its third argument under key edge, matching EdgePropsChangedEvent.
         */
        public EdgeSelectedEvent(String graph, String chart, String edge, String parameters) {
            super(1, GanttBase.this, GanttBase.EDGESELECTED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("edge", edge);
            addParameter("parameters", parameters);
        }
        
    }

    public class RowSelectedEvent extends WdpActionEvent {
        
        /**
         * Name ROWSELECTED_EVENT, with keys graph, chart, component and parameters.
         */
        public RowSelectedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.ROWSELECTED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

    public class RowExpandedEvent extends WdpActionEvent {
        
        /**
         * Name ROWEXPANDED_EVENT; its keys mirror RowCollapsedEvent.
         */
        public RowExpandedEvent(String graph, String chart, String component, String parameters) {
            super(1, GanttBase.this, GanttBase.ROWEXPANDED_EVENT, GanttBase.this.getViewId(), GanttBase.this.getUIElementId());
            addParameter("graph", graph);
            addParameter("chart", chart);
            addParameter("component", component);
            addParameter("parameters", parameters);
        }
        
    }

}
