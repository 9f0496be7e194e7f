/*
 * Adapts a JNet picture graph to the yFiles layout library. doLayout copies the visible nodes and
 * links into a yFiles DefaultLayoutGraph, runs the layouter that type_ selects (generic tree,
 * hierarchic, incremental hierarchic, circular, organic or edge routing only) and writes
 * positions, edge paths, port indices and label positions back onto the pictures. Options travel
 * through the inherited properties_ table: getProps reads them into fields in setGraph and again
 * in each doLayout, and putProps writes dialog changes back. Each node and link pic keeps its
 * yFiles element in its tmpLayout field between building the graph and reading it back, and the
 * graph's own tmpLayout keeps a Memento across runs. Several builders create their data-provider
 * maps only while the field is null, so doLayout disposes every map and nulls every field at the
 * end.
 */
package com.sap.jnet.layout.y;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UProfiler;
import com.sap.jnet.u.UTrace;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

import y.algo.GraphConnectivity;
import y.algo.SpanningTrees;
import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.EdgeMap;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeMap;
import y.geom.YDimension;
import y.geom.YPoint;
import y.geom.YRectangle;
import y.layout.BufferedLayouter;
import y.layout.CanonicMultiStageLayouter;
import y.layout.ComponentLayouter;
import y.layout.CompositeLayoutStage;
import y.layout.DefaultLayoutGraph;
import y.layout.DiscreteEdgeLabelModel;
import y.layout.EdgeLabelLayout;
import y.layout.EdgeLabelLayoutImpl;
import y.layout.EdgeLayout;
import y.layout.FreeEdgeLabelModel;
import y.layout.LabelLayoutDataRefinement;
import y.layout.LabelLayoutTranslator;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;
import y.layout.Layouter;
import y.layout.OrientationLayouter;
import y.layout.PortConstraint;
import y.layout.PortConstraintKeys;
import y.layout.SliderEdgeLabelModel;
import y.layout.circular.CircularLayouter;
import y.layout.grouping.GroupingKeys;
import y.layout.hierarchic.AsIsLayerer;
import y.layout.hierarchic.EdgeReverser;
import y.layout.hierarchic.GivenLayersLayerer;
import y.layout.hierarchic.HierarchicGroupLayouter;
import y.layout.hierarchic.HierarchicLayouter;
import y.layout.hierarchic.IncrementalHierarchicLayouter;
import y.layout.hierarchic.Layerer;
import y.layout.hierarchic.MementoSupport;
import y.layout.hierarchic.TopologicalLayerer;
import y.layout.hierarchic.incremental.SwimLaneDescriptor;
import y.layout.organic.OrganicLayouter;
import y.layout.router.ChannelRouter;
import y.layout.router.OrthogonalEdgeRouter;
import y.layout.tree.AbstractRotatableNodePlacer;
import y.layout.tree.AssistantPlacer;
import y.layout.tree.DefaultNodePlacer;
import y.layout.tree.DefaultPortAssignment;
import y.layout.tree.GenericTreeLayouter;
import y.layout.tree.NodePlacer;
import y.util.GraphHider;
import y.util.YVersion;

/**
 * JNetLayoutY.java -
 *
 * JNetLayouter interface implementation for yFiles.
 *
 */

public class JNetLayoutY extends JNetLayouter
{
    /**
     * JNet instance of the current graph, taken in setGraph; doLayout uses it for the trace level
     * and for showing and handling layout errors.
     */
    private JNet jnet_ = null;

    /**
     * Index into LayoutStyleHierarchic.names or, for the circular type 5, into
     * LayoutStyleCircular.names. getProps overwrites it from the STYLE property in both of its
     * branches, so this initial value is replaced before any layout runs. setOptionsFromPanel can
     * also set it from the style combo box index.
     */
    byte     layoutStyle_ = (type_ == 3) ?
                            (byte)LayoutStyleHierarchic.LINEAR_SEGMENTS : (byte)LayoutStyleCircular.BCC_COMPACT;
    /**
     * Value of the POST_PROCESSING property; only the string COMPONENT triggers a
     * ComponentLayouter pass after the main layout in doLayout, and null means no post-processing
     * and no entry in putProps.
     */
    String   postProcessing_ = null;
    /**
     * Added to every x coordinate (offsY_ to every y) when results are copied back in
     * getLayoutFromYGraph. setGraph derives both from the graph's normal node distance for all
     * types except edge routing.
     */
    int      offsX_ = 0;
    int      offsY_ = 0;
    /**
     * Minimal distances between layers, nodes and edges for the two hierarchic layouters. setGraph
     * presets the first two from the graph's normal node distance; distEdges_ starts at 10 and
     * changes only by property or dialog.
     */
    int      distLayers_ = 0;
    int      distNodes_ = 0;
    int      distEdges_ = 10;
    /**
     * Maximal deviation angle for the circular layouter; doLayout passes it on only when it is
     * positive, so 0 or less keeps the layouter's own setting.
     */
    int      devAngle_ = 90;
    /**
     * Index into HierarchicLayeringStrategy.names, read only for the hierarchic type and converted
     * by HierarchicLayeringStrategy.toY before it reaches yFiles; 0 is HIERARCHICAL_TIGHT_TREE.
     */
    int      hierarchicLayeringStrategy_ = 0;
    /**
     * True selects orthogonal routing in both hierarchic layouters. setGraph presets it to whether
     * any link of the graph is already bent, and the LINES_ORTHOGONAL property or the dialog can
     * override that.
     */
    boolean  bBentLines_ = false;
    /**
     * Enables buildEdgeGroupMaps, which gives bent edges that share a source or a target node a
     * common group id at that end.
     */
    boolean  bBusDesign_ = false;
    /**
     * When true, every visible label becomes a yFiles label layout in fillYGraph, a label stage is
     * enabled by setLabelLayouter, and the computed positions are copied back in
     * getLayoutFromYGraph.
     */
    boolean  bLayoutEdgeLabels_ = false;
    /**
     * With custom positions every free-model label uses preferredLabelPlacement_; otherwise each
     * label's own edge position and alignment are translated by yLPFromEdge.
     */
    boolean  bLPosCustom_ = false;
    /**
     * Indexes into LPosAlongLn.names and LPosOnLn.names; getProps combines them with
     * yLPFromIntegers into preferredLabelPlacement_, so both must be valid indexes before putProps
     * writes their names.
     */
    int      iLPosAlong_ = 0;
    int      iLPosOn_ = 0;
    /**
     * Enables buildSwimLaneMaps, whose map is registered under the incremental hierarchic
     * layouter's swim lane key.
     */
    boolean  bSwimLanes_ = false;
    /**
     * Placement bits in the layout PLPtoString reads: the low three bits give the position along
     * the edge (1 source, 2 target, 4 center, otherwise anywhere), 8 over, 0x10 left and 0x20
     * right. The initial 16 reads as ANYWHERE/LEFT; getProps recomputes it on every call.
     */
    byte     preferredLabelPlacement_ = 16;
    boolean  bHasLabels_ = false; // at least one edge with label visible
    /**
     * STABLE_LAYOUT: registers node and edge ids and reuses a hierarchic memento kept in
     * graph_.tmpLayout across runs. bTestMemento_ adds identity checks of the pics against the
     * first run, printed to the trace.
     */
    boolean  bUseMemento_ = false;
    boolean  bTestMemento_ = false;
    /**
     * When true a bus group id is written into both the source and the target group map of an
     * edge; getProps defaults it to the opposite of bUseMemento_.
     */
    boolean  bBindBothBusSides_ = true;
    /**
     * Adds a LabelLayoutDataRefinement stage in setLabelLayouter; buildNodeGroupMaps turns it off
     * when a visible child of a group node has an edge with visible labels.
     */
    boolean  bLabelLayoutRefinement_ = true;
    /**
     * Index into LayoutStyleCircular.Partition.names, converted by Partition.yStyle and used only
     * by the circular layouter.
     */
    byte     circularPartitionStyle_ = (byte)LayoutStyleCircular.Partition.CYCLIC;
    /**
     * Tree and edge router options filled by getProps and the dialog; genTree_ also caches the
     * default node placer that GenericTree.getNodePlacer builds on its first call.
     */
    GenericTreeOptions genTree_ = new GenericTreeOptions();
    EdgeRouterOptions  edgeRouter_ = new EdgeRouterOptions();

    /**
     * PortConstraint objects per edge end, created in fillYGraph only when some edge needs one.
     * getLayoutFromYGraph uses whether a map exists and whether an edge has an entry to decide if
     * an end point comes from yFiles or from the JNet node.
     */
    private EdgeMap mapPortConstraintsSource_ = null;
    private EdgeMap mapPortConstraintsTarget_ = null;
    /**
     * Bus group ids for edge ends, the shared JNetNodePic being the id; filled by
     * buildEdgeGroupMaps and nulled again when no edge qualifies.
     */
    private EdgeMap mapEdgeGroupSource_  = null;
    private EdgeMap mapEdgeGroupTarget_  = null;

    /**
     * Key under which fillYGraph registers the map of edges marked HIDE_FOR_LAYERING; the layerer
     * installed by doFilteredLayering reads the map back from the graph through this key.
     */
    private static final String EDGE_HIDER_DPKEY = "EDGE_HIDER_DPKEY";
    private static final String HIDE_FOR_LAYERING = "HIDE_FOR_LAYERING";
    /**
     * Created for the first link whose HIDE_FOR_LAYERING hint is TRUE; its presence makes doLayout
     * install doFilteredLayering for the hierarchic type.
     */
    private EdgeMap mapEdgesHideForLayering_ = null;

    /**
     * Set in fillYGraph when a laid-out node is an expanded container; it makes buildYGraph run
     * buildNodeGroupMaps and doLayout choose HierarchicGroupLayouter.
     */
    private boolean haveContainer_ = false;
    /**
     * Grouping maps: every laid-out node maps to its pic as id, every visible child maps to its
     * container pic as parent id, and group nodes are flagged; all are registered under the yFiles
     * GroupingKeys.
     */
    private NodeMap mapNodeID_   = null;
    private NodeMap mapParentNodeID_ = null;
    private NodeMap mapGroupNodeID_ = null;
    /**
     * Group insets copied from the node type's container insets; created only when at least one
     * group node has insets.
     */
    private NodeMap mapInsets_ = null;
    /**
     * Node and edge ids for the hierarchic memento, mapping each yFiles element to its pic.
     */
    private NodeMap mapMementoNodeID_ = null;
    private EdgeMap mapMementoEdgeID_ = null;
    /**
     * Generic tree only: the NodePlacer for each node, including the artificial source node; a
     * null entry is stored for leaves.
     */
    private NodeMap mapNodePlacer_ = null;
    /**
     * CHILD_ORDER hints for the LAYOUT_HINT child order, indexed by yFiles node index minus one;
     * allocated only for that order and set to null again by doLayout.
     */
    private int[] childOrders_ = null;
    /**
     * The layer map holds the given layer plus one, so that a node without a layer, which reads 0,
     * differs from one placed in layer 0.
     */
    private NodeMap mapSwimLanes_ = null;
    private NodeMap mapLayers_ = null;
    /**
     * Marks nodes whose ASSISTANT hint is TRUE; created only when the tree options use the
     * assistant placer.
     */
    private NodeMap mapAssistant_ = null;

    private boolean t = false;

    private static final String KEY_INSETS = "JNetInsets_for_yFiles";
    /**
     * Base name of the port constraint layout hints; getPortConstraintsForEdge first tries it with
     * a _SOURCE or _TARGET suffix, then the plain name.
     */
    private static final String PORT_CONSTRAINTS = "PORT_CONSTRAINTS";

    /**
     * Static and therefore shared by all instances: the yFiles version line is printed by the
     * first doLayout after the class is loaded and never again.
     */
    private static boolean isInitialStatic_ = true;

    /**
     * Kept in graph_.tmpLayout between layouts. yMemento holds the object from the hierarchic
     * MementoSupport, and htMyMemento holds the pics seen on the first run, keyed by id, for the
     * TEST_MEMENTO checks.
     */
    class Memento {
        Object yMemento = null;
        Hashtable  htMyMemento = null;
    } // Memento


    /**
     * type_ selects the layouter in doLayout: 2 generic tree, 3 hierarchic, 4 incremental
     * hierarchic, 5 circular, 6 organic and 7 edge routing only; any other value makes doLayout
     * throw IllegalArgumentException once a graph is set.
     */
    public JNetLayoutY(int type)
    {
        type_ = type;
    }

    /**
     * Maps a JNet side 0, 1, 2 or 3 to the yFiles side codes 1, 4, 2 and 8; any other side returns
     * null, and the callers then store no constraint. The strong flag is passed on unchanged;
     * callers also set the exact relative point only for strong constraints.
     */
    private PortConstraint createPortConstraint(int side, boolean strong)
    {
        PortConstraint pc = null;
        switch(side) {
            case 0:
                pc = PortConstraint.create((byte)1, strong);
            break;
            case 1:
                pc = PortConstraint.create((byte)4, strong);
            break;
            case 2:
                pc = PortConstraint.create((byte)2, strong);
            break;
            case 3:
                pc = PortConstraint.create((byte)8, strong);
            break;
        }
        return pc;

    } // createPortConstraint

    /**
     * Copies the visible, non-ignored nodes and links into g and stores each yFiles element in the
     * pic's tmpLayout, which every later builder and getLayoutFromYGraph read, so this must run
     * first. Port constraints, layering hide marks and edge labels are attached per edge. The port
     * constraint maps are created lazily inside the loop and therefore registered only after it.
     */
    private void fillYGraph(DefaultLayoutGraph g,
                            JNetNodePic[] nodes,
                            JNetEdgePic[] links)
    {
        int i;
        Node node;
        Edge edge;
        JNetNodePic pic0;       // == nodes[i]
        JNetNodePic pic3, pic4; // == links[i].getEnd()
        
        g.clear();
        
        Node sourceNode = null;
        // For the generic tree an artificial 1 by 1 source node is created first and linked to
        // every root, so a forest is laid out as one tree. Being created first after clear, it
        // gets index 0 and the real nodes start at index 1, which the childOrders_ offsets depend
        // on.
        if(type_ == 2) {
            mapNodePlacer_ = g.createNodeMap();
            g.addDataProvider(GenericTreeLayouter.NODE_PLACER_DPKEY, mapNodePlacer_);
            if(genTree_.useAssistantPlacer) {
                mapAssistant_ = g.createNodeMap();
                g.addDataProvider(AssistantPlacer.ASSISTANT_DPKEY, mapAssistant_);
            }
            sourceNode = g.createNode();
            g.setSize(sourceNode, 1.0, 1.0);

            // EVADE_SUBTREE root placement uses MyNodePlacer; only the default placer also gets a
            // horizontal distance, widened by offsX_.
            DefaultNodePlacer npSource = (0 == genTree_.rootPlacement) ?
                                            new DefaultNodePlacer() : new MyNodePlacer();
            npSource.setChildPlacement(GenericTree.ChildPlacement.toY(genTree_.childPlacement));
            npSource.setRootAlignment(GenericTree.Alignment.toY(genTree_.alignment));
            npSource.setRoutingStyle(GenericTree.Routing.toY(genTree_.routing));
            npSource.setVerticalDistance(genTree_.distVert);
            if(0 == genTree_.rootPlacement)
                npSource.setHorizontalDistance(genTree_.distHorz + offsX_);
            mapNodePlacer_.set(sourceNode, npSource);

            // 3 is ChildOrder.LAYOUT_HINT; entries of nodes without a CHILD_ORDER hint keep the
            // fill value 0.
            if(3 == genTree_.childOrder) {
                childOrders_ = new int[nodes.length];
                Arrays.fill(childOrders_, 0);
            }
        }

        // create nodes
        for (i = 0; i < nodes.length; i++) {
            // A node is taken only if visible, not marked IGNORE for this layout type's name and
            // not yet mapped; the tmpLayout test keeps a pic that appears twice from creating two
            // yFiles nodes.
            pic0 = nodes[i];
            if (pic0.isVisible()
                && !"TRUE".equals(pic0.getLayoutHint(JNetLayouter.Type.names[type_], "IGNORE"))
                && pic0.tmpLayout == null) {
                node = g.createNode();
                pic0.tmpLayout = node;
                pic0.invalidatePorts(false);
                // Latches: once one group node is found, later nodes are not checked.
                if( ! haveContainer_)
                    haveContainer_ = isGroupNode(pic0);
                
                Rectangle rect = pic0.getBounds();
                if (rect != null) {
                    g.setSize(node, rect.width, rect.height);
                    if(type_ == 7) // edge routing only: keep the current node positions
                        g.setLocation(node, rect.x, rect.y);
                }
                // Roots as GenericTree.isRoot decides are linked from the artificial source; each
                // node then gets its own placer, which is null for leaves.
                if(type_ == 2) {
                    if(null != sourceNode)
                        if(GenericTree.isRoot(pic0))
                            g.createEdge(sourceNode, node);
                    NodePlacer np = GenericTree.getNodePlacer(pic0, genTree_);
                    mapNodePlacer_.set(node, np);
                    if( null != mapAssistant_)
                        if("TRUE".equals(pic0.getLayoutHint("ASSISTANT")))
                            mapAssistant_.setBool(node, true);
                    if(null != childOrders_)
                        childOrders_[node.index() - 1] = U.parseInt(pic0.getLayoutHint("CHILD_ORDER"), 0);
                }
            }
        }

        // create edges
        for (i = 0; i < links.length; i++) {
            // Same filter as for nodes: visible, not ignored for this layout type and not yet
            // mapped.
            if (links[i].isVisible()
                && "TRUE".equals(links[i].getLayoutHint(JNetLayouter.Type.names[type_], "IGNORE"))
                == false && links[i].tmpLayout == null) {
                pic3 = (JNetNodePic)(links[i].getNodeFrom());
                pic4 = (JNetNodePic)(links[i].getNodeTo());
                // node takes the yFiles node of the source end and sourceNode is reused for the
                // target end. A ClassCastException means an end's tmpLayout is not a Node; the
                // link is then marked with Boolean false, so getLayoutFromYGraph resets its path
                // and clears the mark without reading an edge.
                try {
                    node = (Node)pic3.tmpLayout;
                    sourceNode = (Node)pic4.tmpLayout;
                }
                catch(ClassCastException ex) {
                    UTrace.dump(ex);
                    UTrace.out.println("   sorting out link "+links[i]);
                    links[i].tmpLayout = new Boolean(false);
                    continue;
                }

                // An end whose node was filtered out has a null tmpLayout; the link is hidden with
                // setVisible(false), so later layouts drop it already at the visibility test.
                if(node == null || sourceNode == null) {
                    UTrace.out.println("   sorting out unlinked edge: "+links[i]);
                    links[i].setVisible(false);
                    continue;
                }

                edge = g.createEdge(node, sourceNode);
                links[i].tmpLayout = edge;

                // 1 means weak and 2 strong, as in PortConstraints. For a strong constraint the
                // end's current relative position is also handed to yFiles as the port point, so
                // that end keeps its place.
                short iPC = getPortConstraintsForEdge(links[i], true);
                if(iPC > 0) {
                    if(mapPortConstraintsSource_ == null)
                        mapPortConstraintsSource_ = g.createEdgeMap();
                    boolean strong = (iPC == 2);
                    PortConstraint pc = createPortConstraint(links[i].getFrom().getSide(), strong);
                    if(pc != null) {
                        mapPortConstraintsSource_.set(edge, pc);
                    }
                    if(strong) {
                        Point pt = links[i].getFrom().getRelPos(true);
                        YPoint ypt = new YPoint(pt.x, pt.y);
                        g.setSourcePointRel(edge, ypt);
                    }
                }
                iPC = getPortConstraintsForEdge(links[i], false);
                if(iPC > 0) {
                    if(mapPortConstraintsTarget_ == null)
                        mapPortConstraintsTarget_ = g.createEdgeMap();
                    boolean strong = (iPC == 2);
                    PortConstraint pc = createPortConstraint(links[i].getTo().getSide(), strong);
                    if( pc != null ) {
                        mapPortConstraintsTarget_.set(edge, pc);
                    }
                    if(strong) {
                        Point pt = links[i].getTo().getRelPos(true);
                        YPoint ypt = new YPoint(pt.x, pt.y);
                        g.setTargetPointRel(edge, ypt);
                    }
                }

                // Marked edges still take part in the layout; only the layerer from
                // doFilteredLayering may hide them while assigning layers.
                if("TRUE".equals(links[i].getLayoutHint(HIDE_FOR_LAYERING))) {
                    if(mapEdgesHideForLayering_ == null) {
                        mapEdgesHideForLayering_ = g.createEdgeMap();
                        g.addDataProvider(EDGE_HIDER_DPKEY, mapEdgesHideForLayering_);
                    }
                    mapEdgesHideForLayering_.set(edge, Boolean.TRUE);
                }

                // One EdgeLabelLayoutImpl per visible label, in label order; getLayoutFromYGraph
                // walks the layouts back with its own counter and relies on that order.
                if(bLayoutEdgeLabels_ && links[i].hasVisibleLabels()) {
                    Vector evLayouts = new Vector();
                    String[] strs = links[i].getLabels();
                    EdgeLabelLayoutImpl elli;
                    Dimension dim;
                    DiscreteEdgeLabelModel dm;
                    for (int le = 0; le < strs.length; le++) {
                        if (links[i].isLabelVisible(le)) {
                            elli = new EdgeLabelLayoutImpl();
                            dim = links[i].getLabelSize(le);
                            if( strs[le] != null ) {
                                // A zero size is estimated from the text, 7 per character and 16
                                // high, so the label Order gets 35 by 16. A null text keeps its
                                // measured size, even a zero one.
                                if (dim.width == 0)
                                    dim.width = strs[le].length() * 7;
                                if (dim.height == 0)
                                    dim.height = 16;
                            }
                            elli.setBox(new YRectangle(0, 0, dim.width, dim.height));
                            // The EdgeLabelModel hint for this layout type picks the model, with 0
                            // passed as default, which is FreeEdgeLabelModel. Free labels get
                            // custom or per-label preferred placement bits.
                            switch (getLayoutHintEnum(links[i], JNetLayouter.Type.names[type_],
                                                      "EdgeLabelModel", EdgeLabelModelType.names, 0))
                            {
                                case EdgeLabelModelType.FreeEdgeLabelModel:
                                    elli.setPreferredPlacement(bLPosCustom_ ? preferredLabelPlacement_
                                                                            : yLPFromEdge(links[i], le) );
                                    elli.setEdgeLabelModel(new FreeEdgeLabelModel());
                                break;
                                case EdgeLabelModelType.DiscreteEdgeLabelModel:
                                    // Discrete model: the candidate positions come from the
                                    // DELMCandidateMask hint, and the DELMDistance hint sets the
                                    // distance only when it is 0 or more; the default -1 leaves
                                    // the model's own distance.
                                    int candidateMask = getDELMCandidateMaskForEdge(JNetLayouter.Type.names[type_], links[i]);
                                    dm = new DiscreteEdgeLabelModel(candidateMask);
                                    int nDist = getLayoutHintInt(links[i], JNetLayouter.Type.names[type_], "DELMDistance", -1);
                                    if(nDist >= 0)
                                        dm.setDistance(nDist);
                                    elli.setEdgeLabelModel(dm);
                                break;
                                case EdgeLabelModelType.SliderEdgeLabelModel:
                                    elli.setEdgeLabelModel(new SliderEdgeLabelModel((byte)1));
                                break;
                            }
                            evLayouts.add(elli);
                        }
                    }
                    // Labels are attached only if at least one was visible, so an edge whose
                    // labels are all hidden gets no label layouts.
                    if (evLayouts.size() > 0) {
                        EdgeLabelLayout[] layouts = new EdgeLabelLayout[evLayouts.size()];
                        g.setLabelLayout(edge, (EdgeLabelLayout[])(evLayouts.toArray(layouts)));
                    }
                }
            }
        }

        if( mapPortConstraintsSource_ != null )
            g.addDataProvider(PortConstraintKeys.SOURCE_PORT_CONSTRAINT_KEY,
                              mapPortConstraintsSource_);
        if( mapPortConstraintsTarget_ != null )
            g.addDataProvider(PortConstraintKeys.TARGET_PORT_CONSTRAINT_KEY,
                              mapPortConstraintsTarget_);
    } // fillYGraph

    /**
     * Runs only when fillYGraph saw a group node. Every laid-out node maps to its pic as id,
     * expanded containers are flagged and may get insets, and each visible child maps to its
     * container pic as parent id. Nodes that were not laid out, with a null tmpLayout, are
     * skipped.
     */
    private void buildNodeGroupMaps(DefaultLayoutGraph g, JNetNodePic[] nodes)
    {
        int i;
        Node node;
        JNetNodePic pic;
        
        mapNodeID_   = g.createNodeMap();
        mapParentNodeID_ = g.createNodeMap();
        mapGroupNodeID_ = g.createNodeMap();

        g.addDataProvider(GroupingKeys.NODE_ID_DPKEY, mapNodeID_);
        g.addDataProvider(GroupingKeys.PARENT_NODE_ID_DPKEY, mapParentNodeID_);
        g.addDataProvider(GroupingKeys.GROUP_DPKEY, mapGroupNodeID_);

        for(i=0; i < nodes.length; i++) {
            if(nodes[i].tmpLayout != null) {
                pic = nodes[i];
                node = (Node)pic.tmpLayout;
                mapNodeID_.set( node, pic );
                if(isGroupNode(pic)) {
                    mapGroupNodeID_.setBool(node, true);
                    // A new Insets is stored for each group, so yFiles receives a separate object
                    // rather than the node type's own insets instance.
                    Insets insets = ((JNetTypeNode)pic.getType(false)).container.insets;
                    if(insets != null) {
                        if(mapInsets_ == null) {
                            mapInsets_ = g.createNodeMap();
                            g.addDataProvider(GroupingKeys.GROUP_NODE_INSETS_DPKEY, mapInsets_);
                        }
                        mapInsets_.set(node, new Insets(insets.top, insets.left, insets.bottom, insets.right));
                    }
                    
                    JNetNodePic np;
                    JNetEdgePic[] links;
                    JNetNodePic[] childs = ((JNetContainerNodePic)pic).getChildNodes();
                    if(childs != null) {
                        for(int j = 0; j < childs.length; j++) {
                            if(childs[j].isVisible()) {
                                np = childs[j];
                                mapParentNodeID_.set((Node)np.tmpLayout, pic);
                                // Label refinement is switched off as soon as any visible child of
                                // a group has an edge with visible labels; once it is false, the
                                // edge scan is skipped for the remaining children.
                                if(bLabelLayoutRefinement_) {
                                    links = np.getEdges();
                                    for(int k = 0; k < links.length; k++) {
                                        if(links[k] != null) {
                                            if(links[k].hasVisibleLabels()) {
                                                bLabelLayoutRefinement_ = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    } // buildNodeGroupMaps

    /**
     * Bus design: for each laid-out bent link whose source uses position mode 0 and has more than
     * one successor, the source end gets the source pic as group id; likewise the target end when
     * the target uses mode 0 and has more than one predecessor. E.g. a node with three bent
     * outgoing links gives all three source ends the same id. With bBindBothBusSides_ the id goes
     * into the other end's map too. If no link qualified, both maps are disposed and nulled.
     */
    private void buildEdgeGroupMaps(DefaultLayoutGraph g, JNetEdgePic[] links)
    {
        int i;
        boolean bNeeded = false;
        
        JNetNodePic pic0, pic1;
        
        mapEdgeGroupSource_  = g.createEdgeMap();
        mapEdgeGroupTarget_  = g.createEdgeMap();

        for(i=0; i < links.length; i++) {
            if(links[i].tmpLayout != null && links[i].isBent()) {
                pic0 = (JNetNodePic)(links[i].getNodeFrom());
                pic1 = (JNetNodePic)(links[i].getNodeTo());
                if(pic0.getPositionMode(true, -1) == 0) {
                    // build group for OUTGOING edges?
                    if(graph_.getSuccessors(pic0, true).length > 1) {
                        mapEdgeGroupSource_.set(links[i].tmpLayout, pic0);
                        if(bBindBothBusSides_)
                            mapEdgeGroupTarget_.set(links[i].tmpLayout, pic0);
                        bNeeded = true;
                    }
                }
                if(pic1.getPositionMode(false, -1) == 0) {
                    // build group for INCOMING edges?
                    if(graph_.getPredecessors(pic1, true).length > 1) {
                        if(links[i].tmpLayout != null) {
                            mapEdgeGroupTarget_.set(links[i].tmpLayout, pic1);
                            if(bBindBothBusSides_)
                                mapEdgeGroupSource_.set(links[i].tmpLayout, pic1);
                            bNeeded = true;
                        }
                    }
                }
            }
        }
        if(bNeeded) {
            g.addDataProvider(PortConstraintKeys.SOURCE_GROUPID_KEY, mapEdgeGroupSource_);
            g.addDataProvider(PortConstraintKeys.TARGET_GROUPID_KEY, mapEdgeGroupTarget_);
        }
        else {
            g.disposeEdgeMap(mapEdgeGroupSource_);
            mapEdgeGroupSource_ = null;
            g.disposeEdgeMap(mapEdgeGroupTarget_);
            mapEdgeGroupTarget_ = null;
        }

    } // buildEdgeGroupMaps

    /**
     * Registers every laid-out node and edge under the yFiles node and edge id keys, with its pic
     * as id, and makes sure graph_.tmpLayout holds a Memento. On the first run yMemento is still
     * null here, because doLayout creates it only after buildYGraph; the test branches use that to
     * tell the first run from later ones.
     */
    private void buildMementoMaps(DefaultLayoutGraph g, JNetNodePic[] nodes, JNetEdgePic[] links)
    {
        int i;
        Memento mee = null;

        mapMementoNodeID_ = g.createNodeMap();
        mapMementoEdgeID_ = g.createEdgeMap();
        g.addDataProvider(Layouter.NODE_ID_DPKEY, mapMementoNodeID_);
        g.addDataProvider(Layouter.EDGE_ID_DPKEY, mapMementoEdgeID_);

        mee = (Memento)graph_.tmpLayout;
        if(mee == null) {
            mee = new Memento();
            mee.htMyMemento = new Hashtable();
            graph_.tmpLayout = mee;
        }

        for(i=0; i < nodes.length; i++) {
            if(nodes[i].tmpLayout != null) {
                mapMementoNodeID_.set(nodes[i].tmpLayout, nodes[i]);
                if(bTestMemento_) {
                    // First run: remember the pic by id. Later runs print ***??*** when the id is
                    // unknown, ***HC*** when the hash code differs and ***eq*** when equals fails;
                    // nothing else changes.
                    if(mee.yMemento == null)
                        mee.htMyMemento.put(nodes[i].getID(), nodes[i]);
                    else {
                        JNetNodePic dbgPic = (JNetNodePic)mee.htMyMemento.get(nodes[i].getID());
                        if(dbgPic == null)
                            UTrace.out.println("***??*** "+nodes[i]);
                        else if(dbgPic.hashCode() != nodes[i].hashCode())
                            UTrace.out.println("***HC*** "+nodes[i]);
                        else if(!dbgPic.equals(nodes[i]))
                            UTrace.out.println("***eq*** "+nodes[i]);
                    }
                }
            }
        }
        for(i=0; i < links.length; i++) {
            if(links[i].tmpLayout != null) {
                mapMementoEdgeID_.set(links[i].tmpLayout, links[i]);
                if(bTestMemento_) {
                    if(mee.yMemento == null)
                        mee.htMyMemento.put(links[i].getID(), links[i]);
                    else {
                        JNetEdgePic dbgPic = (JNetEdgePic)mee.htMyMemento.get(links[i].getID());
                        if(dbgPic == null)
                            UTrace.out.println("***??*** "+links[i]);
                        else if(dbgPic.hashCode() != links[i].hashCode())
                            UTrace.out.println("***HC*** "+links[i]);
                        else if(!dbgPic.equals(links[i]))
                            UTrace.out.println("***eq*** "+links[i]);
                    }
                }
            }
        }

    } // buildMementoMaps

    /**
     * One SwimLaneDescriptor per distinct LANE hint of the node type, shared by all nodes with
     * that value: two nodes with lane Sales and one with lane Ops yield two descriptors. Nodes
     * without a hint get no entry. The map is registered even when no node has a lane.
     */
    private void buildSwimLaneMaps(DefaultLayoutGraph g, JNetNodePic[] nodes)
    {
        int i;
        JNetTypeNode type;
        String sHint;
        SwimLaneDescriptor sld;

        mapSwimLanes_ = g.createNodeMap();

        Hashtable oHashtable = new Hashtable();

        for(i=0; i < nodes.length; i++) {
            if(nodes[i].tmpLayout != null) {
                type = (JNetTypeNode)nodes[i].getType(false);
                sHint = type.getLayoutHint("LANE");
                if(U.isString(sHint)) {
                    sld = (SwimLaneDescriptor)oHashtable.get(sHint);
                    if(null == sld) {
                        sld = new SwimLaneDescriptor(sHint);
                        oHashtable.put(sHint, sld);
                    }
                    mapSwimLanes_.set(nodes[i].tmpLayout, sld);
                }
            }
        }
        g.addDataProvider(IncrementalHierarchicLayouter.SWIMLANE_DESCRIPTOR_DPKEY, mapSwimLanes_);
    } // buildSwimLaneMaps
    
    /**
     * Takes the node type's LAYER hint, else its RLAYER hint, and stores the parsed value plus
     * one; text that does not parse or is negative is skipped, since the parse default is -1.
     * LAYER 0 is stored as 1 and LAYER 2 as 3. The map is created and registered only if some node
     * has a layer, and doLayout installs doLayering when it exists.
     */
    private void buildLayerMap(DefaultLayoutGraph g, JNetNodePic[] nodes)
    {
        int i, layer;
        JNetTypeNode type;
        String sHint;

        for(i=0; i < nodes.length; i++) {
            if(nodes[i].tmpLayout != null) {
                type = (JNetTypeNode)nodes[i].getType(false);
                sHint = type.getLayoutHint("LAYER");
                if(! U.isString(sHint))
                    sHint = type.getLayoutHint("RLAYER");
                if(U.isString(sHint)) {
                    layer = U.parseInt(sHint, -1);
                    if(layer > -1) {
                        if(mapLayers_ == null)
                            mapLayers_ = g.createNodeMap();
                        mapLayers_.setInt(nodes[i].tmpLayout, layer+1);
                    }
                }
            }
        }
        if(mapLayers_ != null) {
            g.addDataProvider(GivenLayersLayerer.LAYER_ID_KEY, mapLayers_);
        }

    } // buildLayerMap

    /**
     * Returns null without a graph. fillYGraph must run first: it creates the elements, sets
     * haveContainer_ for the group step and writes the tmpLayout fields that all later builders
     * read. Bus groups are not built for edge routing type 7, and the layer map is always
     * attempted.
     */
    private LayoutGraph buildYGraph()
    {
        if(graph_ == null)
            return null;

        JNetNodePic[]    nodes = (JNetNodePic[])(graph_.getNodes());
        JNetEdgePic[]    links = (JNetEdgePic[])(graph_.getLinks());

        DefaultLayoutGraph g = new DefaultLayoutGraph();

        fillYGraph(g, nodes, links);

        if(haveContainer_)
            buildNodeGroupMaps(g, nodes);

        if(bBusDesign_ && type_ != 7)
            buildEdgeGroupMaps(g, links);
        
        if(bUseMemento_)
            buildMementoMaps(g, nodes, links);

        if(bSwimLanes_)
            buildSwimLaneMaps(g, nodes);

        buildLayerMap(g, nodes);

        return((LayoutGraph)g);
    } // buildYGraph
    
    /**
     * Copies the result of g back to the pics, shifting everything by offsX and offsY, and clears
     * each tmpLayout. Nodes with a LAYER hint are gathered as rectangles first and then all
     * stretched to one common horizontal span; group nodes get full bounds, other nodes only a
     * position. For each edge it may recompute plug or socket indices, then sets the path, the end
     * positions and the label positions.
     */
    private void getLayoutFromYGraph(LayoutGraph g, int offsX, int offsY)
    {
        int i, y;
        int minLayer, maxLayer;
        Node node;
        Edge edge;
        YDimension dim;
        JNetNodePic[] nodes;
        JNetEdgePic[] links;
        JNetNodePic pic0, pic1;
        JNetNodeIOPic pic2, pic3;

        graph_.setSnap(false, 0, 0);
        
        // process nodes

        minLayer = Integer.MAX_VALUE;
        maxLayer = 0;

        nodes = (JNetNodePic[])(graph_.getNodes());
        for(i=0; i < nodes.length; i++) {
            if(nodes[i].tmpLayout != null && nodes[i].tmpLayout instanceof Node) {
                node = (Node)(nodes[i].tmpLayout);
                YPoint pt = g.getLocation(node);

                // Layer nodes are not placed yet: their rectangle is parked in tmpLayout while
                // minLayer and maxLayer track the leftmost start and rightmost end over all of
                // them.
                if(nodes[i].getLayoutHint("LAYER") != null) {
                    dim = g.getSize(node);
                    Rectangle r = new Rectangle((int)pt.getX()+offsX, (int)pt.getY()+offsY,
                                                (int)dim.getWidth(), (int)dim.getHeight());
                    minLayer = Math.min(minLayer, r.x);
                    maxLayer = Math.max(maxLayer, r.x+r.width);
                    nodes[i].tmpLayout = r;
                }
                else if(isGroupNode(nodes[i])) {
                    dim = g.getSize(node);
                    Rectangle r = new Rectangle((int)pt.getX()+offsX, (int)pt.getY()+offsY,
                                                (int)dim.getWidth(), (int)dim.getHeight());
                    nodes[i].setBounds(r, (short)-1);
                    nodes[i].tmpLayout = null;
                }
                else {
                    nodes[i].setPos((int)pt.getX()+offsX, (int)pt.getY()+offsY);
                    nodes[i].tmpLayout = null;
                }
            }
        }
        // Layer nodes at x 10 width 50 and at x 100 width 40 give minLayer 10 and maxLayer 140, so
        // both get x 10 and width 130. A maxLayer of 0 is taken to mean that no layer node was
        // seen.
        if(maxLayer != 0 && minLayer != Integer.MAX_VALUE) {
            for(i=0; i < nodes.length; i++) {
                if(nodes[i].tmpLayout != null) {
                    if(nodes[i].tmpLayout instanceof Rectangle) {
                        Rectangle r = (Rectangle)(nodes[i].tmpLayout);
                        r.x = minLayer;
                        r.width = maxLayer - minLayer;
                        nodes[i].setBounds(r, (short)3);
                    }
                    nodes[i].tmpLayout = null;
                }
            }
        }
        
        // process edges
        
        links = (JNetEdgePic[])(graph_.getLinks());
        // Every link's path is reset, including links that were not laid out; only links with a
        // yFiles edge get a new path.
        for(i=0; i < links.length; i++) {
            links[i].resetPath();
            if(links[i].tmpLayout != null) {
                if(links[i].tmpLayout instanceof Edge) {
                    edge = (Edge)(links[i].tmpLayout);
                    pic2 = (JNetNodeIOPic)(links[i].getFrom());
                    pic3 = (JNetNodeIOPic)(links[i].getTo());
                    pic0 = (JNetNodePic)pic2.getNode();
                    pic1 = (JNetNodePic)pic3.getNode();

                    // ignore source info?
                    if(mapPortConstraintsSource_ != null) {
                        PortConstraint pc = (PortConstraint)(mapPortConstraintsSource_.get(edge));
                        if(pc != null) {
                            if(pc.isStrong() == false) {
                                Node n = edge.source();
                                YPoint ypt = g.getSourcePointAbs(edge);
                                if(pic0.getPositionMode(true, -1) == 1) {
                                    int nSocketIndex = 0;
                                    int nEdges = getEdgeCountOnSide(g, n, pic2.getSide(), true);
                                    if(pic2.getSide() == 0 || pic2.getSide() == 2)
                                        nSocketIndex = (int)((ypt.getX() - g.getLocation(n).getX()) /
                                                        (g.getWidth(n) / nEdges));
                                    else
                                        nSocketIndex = (int)((ypt.getY() - g.getLocation(n).getY()) /
                                                        (g.getHeight(n) / nEdges));
                                    pic0.setPlugIndex(links[i], nSocketIndex);
                               }
                            }
                        }
                    }
                    // ignore target info?
                    if(mapPortConstraintsTarget_ != null) {
                        PortConstraint pc = (PortConstraint)(mapPortConstraintsTarget_.get(edge));
                        if(pc != null) {
                            if(pc.isStrong() == false) {
                                Node n = edge.target();
                                YPoint ypt = g.getTargetPointAbs(edge);
                                if(pic1.getPositionMode(false, -1) == 1) {
                                    int nSocketIndex = 0;
                                    int nEdges = getEdgeCountOnSide(g, n, pic3.getSide(), false);
                                    if(pic3.getSide() == 0 || pic3.getSide() == 2)
                                        nSocketIndex = (int)((ypt.getX() - g.getLocation(n).getX()) /
                                                        (g.getWidth(n) / nEdges));
                                    else
                                        nSocketIndex = (int)((ypt.getY() - g.getLocation(n).getY()) /
                                                        (g.getHeight(n) / nEdges));
                                    pic1.setSocketIndex(links[i], nSocketIndex);
                               }
                            }
                        }
                    }
                    
                    // The path runs from the source point through the bends to the target point;
                    // each point is shifted by the offsets and cut to int.
                    YPoint[] yPolyPts = (g.getPath(edge)).toArray();
                    Point[] points = new Point[yPolyPts.length];
                    for(y = 0; y < points.length; y++) {
                        points[y] = new Point((int)yPolyPts[y].getX() + offsX,
                                              (int)yPolyPts[y].getY() + offsY);
                    }

                    // An end takes its relative position from yFiles when no constraint map exists
                    // or this edge has no constraint at that end. Otherwise the end point of the
                    // path is replaced by the node's own plug or socket position, which reflects
                    // any index set above.
                    boolean bSetSourcePos = (null == mapPortConstraintsSource_);
                    boolean bSetTargetPos = (null == mapPortConstraintsTarget_);
                    boolean bSetSourcePoint = bSetSourcePos;
                    boolean bSetTargetPoint = bSetTargetPos;
                    if(mapPortConstraintsSource_ != null &&
                          (PortConstraint)(mapPortConstraintsSource_.get(edge)) == null)
                        bSetSourcePos = true;
                    if(mapPortConstraintsTarget_ != null &&
                          (PortConstraint)(mapPortConstraintsTarget_.get(edge)) == null)
                        bSetTargetPos = true;
                    // The relative position is the first path point minus the source node's
                    // location, both without offsets: node at (50, 20) and first point (95, 20)
                    // give (45, 0).
                    if(bSetSourcePos) {
                        YPoint pt = g.getLocation(edge.source());
                        pic2.setRelPos(
                            (int)(yPolyPts[0].getX() - pt.getX()),
                            (int)(yPolyPts[0].getY() - pt.getY())
                        );
                        bSetSourcePoint = false;
                    }
                    if(bSetTargetPos) {
                        YPoint pt = g.getLocation(edge.target());
                        pic3.setRelPos(
                            (int)(yPolyPts[yPolyPts.length - 1].getX() - pt.getX()),
                            (int)(yPolyPts[yPolyPts.length - 1].getY() - pt.getY())
                        );
                        bSetTargetPoint = false;
                    }
                    if(bSetSourcePoint)
                        points[0] = pic0.getPlugPos(pic2.getIndex());
                    if(bSetTargetPoint)
                        points[points.length-1] = pic1.getSocketPos(pic3.getIndex());
                    links[i].setPath(points, true);

                    // Walks the visible labels in the order fillYGraph added them, with nPos
                    // counting only visible ones. Each position is computed from the label's
                    // model, box, edge and end node layouts and its model parameter; the loop
                    // stops when yFiles holds fewer layouts or one without a model. The last
                    // argument to setLabelPos is true unless positions are custom.
                    if(bLayoutEdgeLabels_ && links[i].hasVisibleLabels()) {
                        int nPos = 0;
                        EdgeLabelLayout[] layouts = g.getLabelLayout(edge);
                        String[] strs = links[i].getLabels();
                        for (int le = 0; le < strs.length; le++) {
                            if (links[i].isLabelVisible(le)) {
                                if (layouts.length <= nPos || layouts[nPos].getLabelModel() == null)
                                    break;
                                Object param = layouts[nPos].getModelParameter();
                                YPoint ypt = layouts[nPos].getLabelModel().getLabelPlacement(layouts[nPos].getBox(), g.getEdgeLayout(edge),
                                                                    g.getNodeLayout(edge.source()), g.getNodeLayout(edge.target()),
                                                                    param);
                                if (ypt != null) {
                                    int labX = (int) ypt.getX();
                                    int labY = (int) ypt.getY();
                                    links[i].setLabelPos(le, labX + offsX, labY + offsY, !bLPosCustom_);
                                }
                                nPos++;
                            }
                        }
                    }
                }
                // Cleared for every mapped link, including those marked Boolean false in
                // fillYGraph, so the next fillYGraph can take them again.
                links[i].tmpLayout = null;
            }
        }
    } // getLayoutFromYGraph

    /**
     * Counts out edges (bSource) or in edges whose port point lies exactly on one side line: side
     * 0 at the node's y, side 2 at y plus height, side 3 at its x and any other side at x plus
     * width. The comparison is exact, so a point off by a fraction is not counted. The count is
     * the divisor for the plug and socket index in getLayoutFromYGraph.
     */
    private static final int getEdgeCountOnSide(LayoutGraph g, Node node, int side, boolean bSource)
    {
        double centerD;
        int n = 0;
        Edge edge;
        YPoint pt;
        YPoint ptNode = g.getLocation(node);

        EdgeCursor ec = (bSource ? node.outEdges() : node.inEdges());

        if(side == 0 || side == 2) {
            if(side == 0)
                centerD = ptNode.getY();
            else
                centerD = ptNode.getY() + g.getHeight(node);
            while((edge = ec.edge()) != null) {
                if(bSource)
                    pt = g.getSourcePointAbs(edge);
                else
                    pt = g.getTargetPointAbs(edge);
                if(pt.getY() == centerD)
                    n++;
                ec.next();
            }
        }
        else {
            if(side == 3)
                centerD = ptNode.getX();
            else
                centerD = ptNode.getX() + g.getWidth(node);
            while((edge = ec.edge()) != null) {
                if(bSource)
                    pt = g.getSourcePointAbs(edge);
                else
                    pt = g.getTargetPointAbs(edge);
                if(pt.getX() == centerD)
                    n++;
                ec.next();
            }
        }
        return(n);
    } // getEdgeCountOnSide
    
    /**
     * Returns 0, 1 or 2 as in PortConstraints: none, weak or strong. A PORT_CONSTRAINTS_SOURCE or
     * _TARGET hint wins over a plain PORT_CONSTRAINTS hint, and either is looked up in
     * PortConstraints.names with 0 passed as fallback. Without a hint the end's position mode
     * decides: 0, 2, 6 and 7 give strong, 1 gives weak except at a target whose node reports
     * multiple ports, which gives strong, and other modes give none.
     */
    private static final short getPortConstraintsForEdge(JNetEdgePic jEdge, boolean bSource)
    {
        short n = 0;
        String sHint = jEdge.getLayoutHint(PORT_CONSTRAINTS + ((bSource) ? "_SOURCE" : "_TARGET"));
        if(!U.isString(sHint))
            sHint = jEdge.getLayoutHint(PORT_CONSTRAINTS);

        if(U.isString(sHint))
            return((short)(U.indexOf(PortConstraints.names, sHint, false, 0)));

        JNetNodeIO jIO = ((bSource) ? jEdge.getFrom() : jEdge.getTo());

        switch(jIO.getPositionMode()) {
            case 0:
            case 2:
            case 6:
            case 7:
                n = 2;
                break;
            
            case 1:
                n = 1;
                if( ! bSource) {
                    JNetNodePic jNodePic = (JNetNodePic)(jIO.getNode());
                    if(jNodePic != null && jNodePic.arePortsMultiple(false))
                        n = 2;
                }
                break;
        }
        return(n);

    } // getPortConstraintsForEdge

    /**
     * Turns the DELMCandidateMask hint into a bit mask for DiscreteEdgeLabelModel; no hint (-1) or
     * an unknown value keeps 63. The wider masks are unions of single ones: 63 = 1|2|4|8|16|32
     * (SHEAD, HEAD, THEAD, STAIL, TAIL, TTAIL), 448 = 64|128|256 (SCENTER, CENTER, TCENTER) and 18
     * = 2|16 (HEAD, TAIL). CENTER and CENTERED give the same mask.
     */
    private static final int getDELMCandidateMaskForEdge(String sType, JNetEdgePic jEdge)
    {
        int nMask = 63;
        
        switch(getLayoutHintEnum(jEdge, sType, "DELMCandidateMask", DELMCandidateMask.names, -1)) {
            case DELMCandidateMask.CENTER:
                nMask = 128;
                break;
            case DELMCandidateMask.CENTERED:
                nMask = 128;
                break;
            case DELMCandidateMask.HEAD:
                nMask = 2;
                break;
            case DELMCandidateMask.SCENTER:
                nMask = 64;
                break;
            case DELMCandidateMask.SHEAD:
                nMask = 1;
                break;
            case DELMCandidateMask.SIX_POS:
                nMask = 63;
                break;
            case DELMCandidateMask.STAIL:
                nMask = 8;
                break;
            case DELMCandidateMask.TAIL:
                nMask = 16;
                break;
            case DELMCandidateMask.TCENTER:
                nMask = 256;
                break;
            case DELMCandidateMask.THEAD:
                nMask = 4;
                break;
            case DELMCandidateMask.THREE_CENTER:
                nMask = 448;
                break;
            case DELMCandidateMask.TTAIL:
                nMask = 32;
                break;
            case DELMCandidateMask.TWO_POS:
                nMask = 18;
                break;
        }

        return(nMask);
    } // getDELMCandidateMaskForEdge

    /**
     * Only a container that is not collapsed counts as a group; a collapsed container is laid out
     * as an ordinary node.
     */
    private static final boolean isGroupNode(JNetNodePic pic)
    {
        if(pic.isContainer(0)) {
            if( ! ((JNetContainerNodePic)pic).isCollapsed())
                return(true);
        }
        return(false);
    } // isGroupNode
    
    /**
     * Direction 0 disables the orientation stage; directions 1 to 4 are passed as yFiles
     * orientation bytes 1, 3, 0 and 2, and any other direction enables the stage without setting
     * an orientation.
     */
    private void setOrientationLayouter(CanonicMultiStageLayouter l)
    {
        l.setOrientationLayouterEnabled(graph_.getDirection() != 0);

        if(graph_.getDirection() != 0) {
            switch(graph_.getDirection()) {
                case 1:
                    l.setLayoutOrientation((byte)1);
                    break;
                case 2:
                    l.setLayoutOrientation((byte)3);
                    break;
                case 3:
                    l.setLayoutOrientation((byte)0);
                    break;
                case 4:
                    l.setLayoutOrientation((byte)2);
                    break;
            }
        }
    } // setOrientationLayouter
    
    /**
     * The label stage is enabled only when edge labels are laid out; the composite first runs the
     * label layout translator and then, unless buildNodeGroupMaps switched refinement off, the
     * refinement stage.
     */
    private void setLabelLayouter(CanonicMultiStageLayouter l)
    {
        l.setLabelLayouterEnabled(bLayoutEdgeLabels_);
        if(bLayoutEdgeLabels_) {
            CompositeLayoutStage labelLayouters = new CompositeLayoutStage();
            labelLayouters.appendStage(new LabelLayoutTranslator());
            if( bLabelLayoutRefinement_ )
                labelLayouters.appendStage(new LabelLayoutDataRefinement());
            l.setLabelLayouter(labelLayouters);
        }
    } // setLabelLayouter

    /**
     * Installed when buildLayerMap found given layers. The layouter's current layerer is kept as
     * delegate and replaced by a wrapper that chooses between given layers and per-component
     * layering; the component layouter is turned off at the same time.
     */
    private void doLayering(HierarchicLayouter l)
    {
        l.setComponentLayouterEnabled(false);

        final Layerer         layererDelegate = l.getLayerer();
        final GivenLayersLayerer givenLayersLayerer = new GivenLayersLayerer();

        l.setLayerer(new AsIsLayerer()
        {
            public int assignNodeLayer(LayoutGraph g, NodeMap layerMap, EdgeList reversedEdges)
            {
                Node n;
                Layerer workingDelegate = layererDelegate;
                // Given layers are used only when the graph's first node has a positive stored
                // layer. Since buildLayerMap stores layer plus one, a first node without a hint
                // reads 0 and the old layerer handles the whole graph, even if other nodes have
                // layers.
                DataProvider lmap = g.getDataProvider(GivenLayersLayerer.LAYER_ID_KEY);
                if(lmap != null) {
                    if(lmap.getInt(g.firstNode()) > 0)
                        workingDelegate = givenLayersLayerer;
                }
                if(workingDelegate == givenLayersLayerer)
                    return(workingDelegate.assignNodeLayer(g, layerMap, reversedEdges));
                
                // Otherwise each connected component is layered on its own: nodes of all other
                // components are hidden, the delegate fills layerMap for the visible ones, and the
                // largest layer count is returned, so components with 3 and 5 layers return 5. An
                // AsIsLayerer delegate is treated as one component.
                NodeMap components = g.createNodeMap();
                int componentCount;
                if(workingDelegate instanceof AsIsLayerer)
                    componentCount = 1;
                else
                    componentCount = GraphConnectivity.connectedComponents(g, components);
                int layerCount = 0;
                if(componentCount > 1) {
                    // layer each connected component on its own
                    GraphHider hider = new GraphHider(g);
                    for(int i = componentCount - 1; i >= 0; i--) {
                        for(NodeCursor nc = g.nodes(); nc.ok(); nc.next())
                        {
                            n = nc.node();
                            if(components.getInt(n) != i)
                                hider.hide(n);
                        }
                        layerCount = Math.max(layerCount, workingDelegate.assignNodeLayer(g, layerMap, reversedEdges));
                        hider.unhideAll();
                    }
                } else {
                    layerCount = workingDelegate.assignNodeLayer(g, layerMap, reversedEdges);
                }
                g.disposeNodeMap(components);
                return layerCount;
            }
        });
    } // doLayering

    /**
     * Wraps the current layerer, which is already the doLayering wrapper when doLayout installed
     * that first. Marked edges get weight 2 and others 1, so the minimum spanning tree prefers
     * unmarked edges; marked edges outside the tree are hidden while the delegate assigns layers.
     * After unhiding, edges that point upward in the layering are reversed and added to
     * reversedEdges. In a triangle with one marked edge, that edge is hidden; a marked bridge
     * stays.
     */
    private void doFilteredLayering(HierarchicLayouter l)
    {
        final Layerer layererDelegate = l.getLayerer();

        l.setLayerer(new TopologicalLayerer()
        {
            public int assignNodeLayer(LayoutGraph g, NodeMap layerMap, EdgeList reversedEdges)
            {
                // Read from the graph passed to the layerer through EDGE_HIDER_DPKEY rather than
                // from the field of the same name.
                DataProvider mapEdgesHideForLayering_ = g.getDataProvider(EDGE_HIDER_DPKEY);
                GraphHider hider = new GraphHider(g);

                Edge[] edges = g.getEdgeList().toEdgeArray();
                int edgeIndex;
                EdgeMap weights = g.createEdgeMap();
                for(edgeIndex = 0; edgeIndex < edges.length; edgeIndex++) {
                    if(mapEdgesHideForLayering_.getBool(edges[edgeIndex]))
                        weights.setInt(edges[edgeIndex], 2);
                    else
                        weights.setInt(edges[edgeIndex], 1);
                }
                EdgeList minimumEdges = SpanningTrees.minimum(g, weights);
                g.disposeEdgeMap(weights);
                EdgeMap mapEdgesMinSpanningTree = g.createEdgeMap();
                EdgeCursor minimumEdgesCursor = minimumEdges.edges();
                while(minimumEdgesCursor.ok())
                {
                    mapEdgesMinSpanningTree.setBool(minimumEdgesCursor.edge(), true);
                    minimumEdgesCursor.next();
                }

                // hide the marked edges that are not needed to keep the graph connected
                for(edgeIndex = 0; edgeIndex < edges.length; edgeIndex++)
                    if(mapEdgesHideForLayering_.getBool(edges[edgeIndex]))
                        if(!mapEdgesMinSpanningTree.getBool(edges[edgeIndex]))
                            hider.hide(edges[edgeIndex]);

                g.disposeEdgeMap(mapEdgesMinSpanningTree);
                int layerCount = layererDelegate.assignNodeLayer(g, layerMap, reversedEdges);
                hider.unhideAll();
                reversedEdges.splice(EdgeReverser.reverseUpwardEdges(g, layerMap));
                return layerCount;
            }
        });
    } // doFilteredLayering

    /**
     * Reads every option from properties_ into fields, mostly using the field's current value as
     * default so an absent key leaves it unchanged. It runs at the end of setGraph, where a
     * property overrides the scanned bBentLines_, and again at the start of doLayout; that is why
     * setOptionsFromPanel must write back with putProps.
     */
    private void getProps()
    {
        Properties props = properties_;
        
        if(type_ == 5) {
            // Circular reads STYLE and PARTITION_STYLE against its own name lists; every other
            // type reads STYLE against the hierarchic names, with LINEAR_SEGMENTS as the default
            // key.
            layoutStyle_ = (byte)U.parseEnum(props.getProperty("STYLE"), LayoutStyleCircular.names, 0);
            circularPartitionStyle_ = (byte)U.parseEnum(props.getProperty("PARTITION_STYLE"), LayoutStyleCircular.Partition.names, 0);
        }
        else
            layoutStyle_ = (byte)(LayoutStyleHierarchic.indexOf(props.getProperty("STYLE", "LINEAR_SEGMENTS"), true));
        
        if(type_ == 3) {
            hierarchicLayeringStrategy_ = HierarchicLayeringStrategy.indexOf(props.getProperty("LAYERING_STRATEGY",
                                                                             HierarchicLayeringStrategy.names[hierarchicLayeringStrategy_]), true);
        }
        
        offsX_ = U.parseInt(props.getProperty("OFFS_X"), offsX_);
        offsY_ = U.parseInt(props.getProperty("OFFS_Y"), offsY_);
        
        bLayoutEdgeLabels_ = U.parseBoolean(props.getProperty("LINES_LABELS"), bLayoutEdgeLabels_);
        bLPosCustom_ = U.parseBoolean(props.getProperty("LPOS_CUSTOM"), bLPosCustom_);
        iLPosAlong_ = U.parseEnum(props.getProperty("LPOS_ALONG_LINE"), LPosAlongLn.names, 0);
        iLPosOn_ = U.parseEnum(props.getProperty("LPOS_ON_LINE"), LPosOnLn.names, 0);
        // LPOS_ALONG_LINE SOURCE (index 1) with LPOS_ON_LINE RIGHT (index 2) gives 1 | 0x20 =
        // 0x21.
        preferredLabelPlacement_ = yLPFromIntegers(iLPosAlong_, iLPosOn_);

        bUseMemento_ = U.parseBoolean(props.getProperty("STABLE_LAYOUT"), bUseMemento_);
        bTestMemento_ = U.parseBoolean(props.getProperty("TEST_MEMENTO"), bTestMemento_);

        // Must follow the STABLE_LAYOUT read above: without a BIND_BOTH_BUS_SIDES key it becomes
        // the opposite of bUseMemento_.
        bBindBothBusSides_ = U.parseBoolean(props.getProperty("BIND_BOTH_BUS_SIDES"), ! bUseMemento_);

        postProcessing_     = props.getProperty("POST_PROCESSING");
        distLayers_              = U.parseInt(props.getProperty("DIST_LAYERS"), distLayers_);
        distNodes_               = U.parseInt(props.getProperty("DIST_NODES"), distNodes_);
        distEdges_               = U.parseInt(props.getProperty("DIST_EDGES"), distEdges_);
        bBentLines_              = U.parseBoolean(props.getProperty("LINES_ORTHOGONAL"), bBentLines_);
        bBusDesign_              = U.parseBoolean(props.getProperty("BUS_DESIGN"), bBusDesign_);
        bSwimLanes_              = U.parseBoolean(props.getProperty("SWIM_LANES"), bSwimLanes_);
        devAngle_                = U.parseInt(props.getProperty("MAXIMAL_DEVIATION_ANGLE"), devAngle_);
        
        genTree_.distHorz    = U.parseInt(props.getProperty(GenericTree.names[GenericTree.DIST_HORZ]), genTree_.distHorz);
        genTree_.distVert    = U.parseInt(props.getProperty(GenericTree.names[GenericTree.DIST_VERT]), genTree_.distVert);
        genTree_.childPlacement = U.indexOf(GenericTree.ChildPlacement.names,
                                                props.getProperty(GenericTree.names[GenericTree.CHILD_PLACEMENT]),
                                                true, genTree_.childPlacement);
        genTree_.alignment   = U.indexOf(GenericTree.Alignment.names,
                                                props.getProperty(GenericTree.names[GenericTree.ALIGNMENT]),
                                                true, genTree_.alignment);
        genTree_.routing     = U.indexOf(GenericTree.Routing.names,
                                                props.getProperty(GenericTree.names[GenericTree.ROUTING]),
                                                true, genTree_.routing);
        genTree_.rootPlacement = U.indexOf(GenericTree.RootPlacement.names,
                                                props.getProperty(GenericTree.names[GenericTree.ROOT_PLACEMENT]),
                                                true, genTree_.rootPlacement);
        genTree_.childOrder  = U.indexOf(GenericTree.ChildOrder.names,
                                                props.getProperty(GenericTree.names[GenericTree.CHILD_ORDER]),
                                                true, genTree_.childOrder);

        // Edge router keys TYPE and CHANNEL_*; a negative channel bound means routeEdgesInChannel
        // computes that bound from the node positions.
        edgeRouter_.type     = U.indexOf(EdgeRouterOptions.Type.names, props.getProperty("TYPE"), true, edgeRouter_.type);
        edgeRouter_.channelStart = U.parseInt(props.getProperty("CHANNEL_START"), edgeRouter_.channelStart);
        edgeRouter_.channelEnd   = U.parseInt(props.getProperty("CHANNEL_END"), edgeRouter_.channelEnd);
        edgeRouter_.channelHorizontal = U.parseBoolean(props.getProperty("CHANNEL_HORZ"), edgeRouter_.channelHorizontal);
    } // getProps

    /**
     * Writes the fields back under the keys getProps reads, so both methods must change together.
     * Booleans are written through Locale.ENGLISH, giving TRUE or FALSE whatever the default
     * locale's case rules are. POST_PROCESSING is written only when set. Name lookups index the
     * enum arrays with the fields, so each field must hold a valid index.
     */
    private void putProps()
    {
        if(type_ == 5) {
            properties_.put("STYLE", LayoutStyleCircular.names[layoutStyle_]);
        }
        else
            properties_.put("STYLE", LayoutStyleHierarchic.names[layoutStyle_]);

        if(type_ == 3) {
            properties_.put("LAYERING_STRATEGY", HierarchicLayeringStrategy.names[hierarchicLayeringStrategy_]);
        }
        
        properties_.put("OFFS_X", Integer.toString(offsX_));
        properties_.put("OFFS_Y", Integer.toString(offsY_));
        properties_.put("DIST_LAYERS", Integer.toString(distLayers_));
        properties_.put("DIST_NODES", Integer.toString(distNodes_));
        properties_.put("DIST_EDGES", Integer.toString(distEdges_));
        properties_.put("STABLE_LAYOUT", new Boolean(bUseMemento_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("TEST_MEMENTO", new Boolean(bTestMemento_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("BIND_BOTH_BUS_SIDES", new Boolean(bBindBothBusSides_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("LINES_ORTHOGONAL", new Boolean(bBentLines_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("BUS_DESIGN", new Boolean(bBusDesign_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("LINES_LABELS", new Boolean(bLayoutEdgeLabels_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("LPOS_CUSTOM", new Boolean(bLPosCustom_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("LPOS_ALONG_LINE", LPosAlongLn.names[iLPosAlong_]);
        properties_.put("LPOS_ON_LINE", LPosOnLn.names[iLPosOn_]);
        if( postProcessing_ != null )
            properties_.put("POST_PROCESSING", postProcessing_);
        properties_.put("SWIM_LANES", new Boolean(bSwimLanes_).toString().toUpperCase(Locale.ENGLISH));
        properties_.put("MAXIMAL_DEVIATION_ANGLE", Integer.toString(devAngle_));
        properties_.put(GenericTree.names[GenericTree.DIST_HORZ], Integer.toString(genTree_.distHorz));
        properties_.put(GenericTree.names[GenericTree.DIST_VERT], Integer.toString(genTree_.distVert));
        properties_.put(GenericTree.names[GenericTree.CHILD_PLACEMENT], GenericTree.ChildPlacement.names[genTree_.childPlacement]);
        properties_.put(GenericTree.names[GenericTree.ALIGNMENT], GenericTree.Alignment.names[genTree_.alignment]);
        properties_.put(GenericTree.names[GenericTree.ROUTING], GenericTree.Routing.names[genTree_.routing]);
        properties_.put(GenericTree.names[GenericTree.ROOT_PLACEMENT], GenericTree.RootPlacement.names[genTree_.rootPlacement]);
        properties_.put(GenericTree.names[GenericTree.CHILD_ORDER], GenericTree.ChildOrder.names[genTree_.childOrder]);

        properties_.put("TYPE", EdgeRouterOptions.Type.names[edgeRouter_.type]);
        properties_.put("CHANNEL_START", Integer.toString(edgeRouter_.channelStart));
        properties_.put("CHANNEL_END", Integer.toString(edgeRouter_.channelEnd));
        properties_.put("CHANNEL_HORZ", new Boolean(edgeRouter_.channelHorizontal).toString().toUpperCase(Locale.ENGLISH));

    } // putProps

    /**
     * Prefixes yFiles unless the version string already starts with y.
     */
    public String getName()
    {
        String str = YVersion.currentVersionString();
        if( ! str.startsWith("y"))
            str = "yFiles " + str;
        return(str);
    }
    
    /**
     * Stores the graph through the superclass, takes its JNet instance and presets offsets,
     * distances, bent lines and label presence from the graph before getProps lets properties
     * override them. A null graph stops after the superclass call.
     */
    public synchronized void setGraph(JNetGraphPic graph)
    {
        super.setGraph(graph);

        if(graph == null)
            return;

        jnet_ = graph.getJNetInstance();

        // OffsX/Y
        long totX = 0, totY = 0;
        Rectangle rect;
        JNetNodePic[] nodes = (JNetNodePic[])(graph.getNodes());
    
        // An empty node array clears the graph again, so a later doLayout returns at once.
        if(U.isNonEmptyArray(nodes) == false) {
            super.setGraph(null);
            return;
        }
            
        for(int i = 0; i < nodes.length; i++) {
            rect = nodes[i].getBounds();
            if(rect != null) {
                totX += rect.width;
                totY += rect.height;
            }
        }
        int avgX = (int)(totX / nodes.length);
        int avgY = (int)(totY / nodes.length);
        // Edge routing keeps its offsets and distances. For the other types, distLayers_ uses
        // graph_.isVertical() as argument and distNodes_ its negation, so the two distances swap
        // when the direction changes.
        if(type_ != 7) {
            offsX_ = graph_.getNormalNodeDistance(false);
            offsY_ = graph_.getNormalNodeDistance(true);
            distLayers_ = graph_.getNormalNodeDistance(graph_.isVertical());
            distNodes_ = graph_.getNormalNodeDistance(!graph_.isVertical());
        }
        
        bBentLines_ = false;
        bHasLabels_ = false;
        JNetEdgePic[] links = (JNetEdgePic[])(graph_.getLinks());
        // The scan ends as soon as both a bent link and a visible label have been seen.
        for(int i = 0; i < links.length && (!bBentLines_ || !bHasLabels_); i++) {
            if( ! bBentLines_) {
                if(links[i].isBent())
                    bBentLines_ = true;
            }
            if( ! bHasLabels_) {
                if(links[i].hasVisibleLabels())
                    bHasLabels_ = true;
            }
        }
        getProps();
    } // setGraph

    /**
     * Renders placement bits for the trace: 0x14 gives CENTER/LEFT, 0x21 SOURCE/RIGHT; when
     * several side bits are set, all are appended in the order LEFT, OVER, RIGHT.
     */
    private String PLPtoString(byte yLabelPos)
    {
        String sBuf = null;

        // low 3 bits: position along the edge
        switch(yLabelPos & 7) {
            case 1:
                sBuf = "SOURCE";
                break;
            case 2:
                sBuf = "TARGET";
                break;
            case 4:
                sBuf = "CENTER";
                break;
            default:
                sBuf = "ANYWHERE";
        }
        if((yLabelPos & 0x10) != 0)
            sBuf += "/LEFT";
        if((yLabelPos & 8) != 0)
            sBuf += "/OVER";
        if((yLabelPos & 0x20) != 0)
            sBuf += "/RIGHT";

        return(sBuf);
    } // PLPtoString

    /**
     * Routes every edge through ChannelRouter as a segment between the centers of its end nodes,
     * inside the band from start to end, horizontal when channelHorizontal is set. A graph without
     * edges throws IllegalArgumentException; doLayout calls this in its switch, before its try
     * block.
     */
    private void routeEdgesInChannel(LayoutGraph g)
    {
        if(g.getEdgeList() == null)
            throw new IllegalArgumentException("yFiles: graph has no edges");
        if(g.getEdgeList().firstEdge() == null)
            throw new IllegalArgumentException("yFiles: graph has no edges");

        boolean bHorz = (edgeRouter_.channelHorizontal);
        double start = edgeRouter_.channelStart;
        double end = edgeRouter_.channelEnd;

        // compute a good channel on-the-fly
        if(edgeRouter_.channelStart < 0 || edgeRouter_.channelEnd < 0) {
            if(edgeRouter_.channelStart < 0)
                start = Double.MIN_VALUE;
            if(edgeRouter_.channelEnd < 0)
                end = Double.MAX_VALUE;

            Node src, trg;
            EdgeCursor ec = g.edges();
            while(ec.ok()) {
                Edge e = ec.edge();
                src = e.source();
                trg = e.target();
                if(edgeRouter_.channelStart < 0) {
                    if(edgeRouter_.channelHorizontal)
                        start = Math.max(start, g.getY(src) + g.getHeight(src));
                    else
                        start = Math.max(start, g.getX(src) + g.getWidth(src));
                }
                if(edgeRouter_.channelEnd < 0) {
                    if(edgeRouter_.channelHorizontal)
                        end = Math.min(end, g.getY(trg));
                    else
                        end = Math.min(end, g.getX(trg));
                }
                ec.next();
            }
            if(edgeRouter_.channelStart < 0)
                start += 5.0;
            if(edgeRouter_.channelEnd < 0)
                end -= 15.0;
        }

        // route the edges
        ChannelRouter cr = new ChannelRouter(start, end, (byte)((bHorz) ? 1 : 0));
        // Each edge is added once; ChannelRouter then assigns each a coordinate in the channel,
        // read back below with getCoord.
        EdgeCursor ec2 = g.edges();
        while(ec2.ok()) {
            Edge e = ec2.edge();
            cr.addSegment(e, g.getCenter(e.source()), g.getCenter(e.target()));
            ec2.next();
        }
        cr.route();

        // import the edge layouts
        EdgeCursor ec3 = g.edges();
        while(ec3.ok()) {
            Edge e = ec3.edge();
            double coord = cr.getCoord(e);
            EdgeLayout el = g.getLayout(e);
            if(el.pointCount() > 0)
                el.clearPoints();
            // Each edge gets two bends at its channel coordinate, using the centers of its end
            // nodes on the other axis.
            if(bHorz) {
                el.addPoint(g.getCenterX(e.source()), coord);
                el.addPoint(g.getCenterX(e.target()), coord);
            }
            else {
                el.addPoint(coord, g.getCenterY(e.source()));
                el.addPoint(coord, g.getCenterY(e.target()));
            }
            ec3.next();
        }
    } // routeEdgesInChannel

    /**
     * Runs one layout: re-reads properties, builds the yFiles graph, configures the layouter for
     * type_, runs it and the optional post-processing, copies the result back and disposes all
     * maps. Types 2 to 6 store a layouter in l that runs inside the try block; type 7 routes edges
     * directly in the switch and leaves l null. Without a graph it does nothing.
     */
    public void doLayout()
    {
        if(graph_ == null)
            return;

        if(isInitialStatic_) {
            UTrace.out.println("<<< yFiles version "+YVersion.currentVersionString() +" >>>");
            isInitialStatic_ = false;
        }

        // Re-read here so property changes made since setGraph take effect for this run.
        getProps();

        UProfiler up = new UProfiler();
        LayoutGraph g = buildYGraph();

        // With given layers, hierarchic style 4 (SIMPLEX) falls back to LINEAR_SEGMENTS when the
        // number U.getVersionFromString extracts from the yFiles version is below 24. Only the
        // field changes, and the next getProps reads STYLE again.
        if(mapLayers_ != null && type_ == 3 && 4 == layoutStyle_)
            if(U.getVersionFromString(YVersion.currentVersionString(), 2) < 24)
                layoutStyle_ = LayoutStyleHierarchic.LINEAR_SEGMENTS;

        // At trace level 2 and above the effective options of the chosen type are printed before
        // the layout runs.
        if(jnet_.getTraceLevel() > 1) {
            UTrace.out.println("---"+getName()+" - "+JNetLayouter.Type.names[type_]+"---");
            UTrace.out.println("--- Direction: "+JNetTypeGraph.Direction.names[graph_.getDirection()]);
            if(type_ == 3) {
                UTrace.out.println("--- LayoutStyle: "+LayoutStyleHierarchic.names[layoutStyle_]);
                UTrace.out.println("--- LayeringStrategy: "+HierarchicLayeringStrategy.names[hierarchicLayeringStrategy_]);
            }
            else if(type_ == 5) {
                UTrace.out.println("--- LayoutStyle: "+LayoutStyleCircular.names[layoutStyle_]);
                UTrace.out.println("--- PartitionStyle: "+LayoutStyleCircular.Partition.names[circularPartitionStyle_]);
            }
            UTrace.out.println("--- Offsets: x: "+offsX_+", y: "+offsY_);
            if(type_ == 3 || type_ == 4) {
                UTrace.out.println("--- DistLayers: "+distLayers_);
                UTrace.out.println("--- DistNodes: "+distNodes_);
                UTrace.out.println("--- DistEdges: "+distEdges_);
                UTrace.out.println("--- Bent Lines: "+bBentLines_);
                UTrace.out.println("--- Bus Design: "+bBusDesign_);
                if(bBusDesign_)
                    UTrace.out.println("--- Bind both bus sides: "+bBindBothBusSides_);
                UTrace.out.println("--- Groups: Nodes="+haveContainer_+", Edges="+
                                        (mapEdgeGroupSource_ != null && mapEdgeGroupTarget_ != null));
                if(type_ == 4)
                    UTrace.out.println("--- Swim Lanes: "+bSwimLanes_);
            }
            else if(type_ == 5) {
                UTrace.out.println("--- MaxDevAngle: "+devAngle_);
            }
            else if(type_ == 2) {
                UTrace.out.println("--- Root Placement: "+GenericTree.RootPlacement.names[genTree_.rootPlacement]);
                UTrace.out.println("--- DistHorz: "+genTree_.distHorz);
                UTrace.out.println("--- DistVert: "+genTree_.distVert);
                UTrace.out.println("--- Child Placement: "+GenericTree.ChildPlacement.names[genTree_.childPlacement]);
                UTrace.out.println("--- Alignment: "+GenericTree.Alignment.names[genTree_.alignment]);
                UTrace.out.println("--- Routing: "+GenericTree.Routing.names[genTree_.routing]);
            }
            Object oMemento = null;
            if(graph_.tmpLayout != null) oMemento = ((Memento)graph_.tmpLayout).yMemento;
            UTrace.out.println("--- Memento: "+bUseMemento_+", Test: "+bTestMemento_+", Obj: "+oMemento);
            UTrace.out.println("--- Edge Labels: "+bLayoutEdgeLabels_);
            if(bLayoutEdgeLabels_) {
                UTrace.out.println("---         Global settings for FreeEdgeLabelModel");
                UTrace.out.println("---         Refinement: " + bLabelLayoutRefinement_ );
                UTrace.out.println("---         Pos: "+(bLPosCustom_ ? PLPtoString(preferredLabelPlacement_)
                                                                     : "<- label properties ->"));
            }
        }

        // layouter component
        CanonicMultiStageLayouter l = null;

        switch(type_) {
            case 3: // hierarchic
                // Group nodes need HierarchicGroupLayouter; without them the plain
                // HierarchicLayouter is used.
                HierarchicLayouter hl = haveContainer_ ? new HierarchicGroupLayouter()
                                                       : new HierarchicLayouter();
                setOrientationLayouter(hl);
                hl.setLayeringStrategy(HierarchicLayeringStrategy.toY(hierarchicLayeringStrategy_));
                hl.setMinimalLayerDistance(distLayers_);
                hl.setMinimalNodeDistance(distNodes_);
                hl.setMinimalEdgeDistance(distEdges_);

                // The TREE style uses MyTreeDrawer when the yFiles version string starts with 2.4;
                // every other case passes the style index unconverted to setLayoutStyle.
                if(LayoutStyleHierarchic.TREE == layoutStyle_ && YVersion.currentVersionString().startsWith("2.4"))
                    hl.setDrawer(new MyTreeDrawer());
                else
                    hl.setLayoutStyle(layoutStyle_);

                if(bBentLines_)
                    hl.setRoutingStyle((byte)1);
                
                setLabelLayouter(hl);
                
                // doLayering is installed before doFilteredLayering, so when both apply the
                // filtered layerer wraps the given-layers wrapper.
                if(mapLayers_ != null)
                    doLayering(hl);

                if(mapEdgesHideForLayering_ != null)
                    doFilteredLayering(hl);

                // graph_.tmpLayout is set here because buildMementoMaps ran in buildYGraph. On the
                // first run the modes get false and a memento is created from MementoSupport;
                // later runs pass true and reuse the stored memento, which is set on every run.
                // The component layouter is replaced by JNetLayoutYClosure4 built on this object.
                if(bUseMemento_ && graph_.tmpLayout != null) {
                    Memento mee = (Memento)graph_.tmpLayout;
                    MementoSupport ms = hl.getMementoSupport();

                    boolean bFirst = (mee.yMemento == null);

                    ms.setMementoMode((byte)1, bFirst == false);
                    ms.setMementoMode((byte)2, bFirst == false);

                    if(bFirst) {
                        mee.yMemento = ms.createMemento();
                    }
                    ms.setMemento(mee.yMemento);

                    hl.setComponentLayouter(new JNetLayoutYClosure4(this));
                }

                l = hl;
                break;
            case 4: // incremental hierarchic
                IncrementalHierarchicLayouter il = new IncrementalHierarchicLayouter();
                setOrientationLayouter(il);
                il.setMinimumLayerDistance(distLayers_);
                il.setNodeToNodeDistance(distNodes_);
                il.setEdgeToEdgeDistance(distEdges_);
                il.getEdgeLayoutDescriptor().setOrthogonallyRouted(bBentLines_);
                setLabelLayouter(il);
                il.setComponentLayouterEnabled(true);
                l = il;
                break;
            case 5: // circular
                CircularLayouter cl = new CircularLayouter();
                setOrientationLayouter(cl);
                cl.setLayoutStyle(LayoutStyleCircular.yStyle(layoutStyle_));
                cl.setPartitionLayoutStyle(LayoutStyleCircular.Partition.yStyle(circularPartitionStyle_));
                if(devAngle_ > 0) {
                    cl.setMaximalDeviationAngle(devAngle_);
                }
                setLabelLayouter(cl);
                l = cl;
                break;
            case 2: // generic tree
                GenericTreeLayouter gl = new GenericTreeLayouter();
                gl.setDefaultPortAssignment(new DefaultPortAssignment((byte)1));
                setLabelLayouter(gl);
                // Child order NONE keeps the default comparator. Otherwise children are compared
                // by their target node's index or, for LAYOUT_HINT, by its CHILD_ORDER hint at
                // childOrders_ index minus one; DATA_INVERSE reverses the order. Children with
                // hints 5 and 2 come out as 2 then 5, and any object that is not an Edge ranks as
                // 0.
                if(genTree_.childOrder > 0) {
                    gl.setDefaultChildComparator(new Comparator() {
                        private int getOrderIndex(Object o) {
                            if(o == null)
                                return(0);
                            if(o instanceof Edge) {
                                Edge e = (Edge)o;
                                if(e.target() == null)
                                    return(0);
                                    else {
                                    if(GenericTree.ChildOrder.LAYOUT_HINT == genTree_.childOrder && childOrders_ != null
                                       && e.target().index() <= childOrders_.length)
                                        return(childOrders_[e.target().index() - 1]);
                                        else
                                        return(e.target().index());
                                }
                            }
                            return(0);
                        }
                        public int compare(Object o1, Object o2) {
                            int retVal;
                            if(GenericTree.ChildOrder.DATA_INVERSE == genTree_.childOrder)
                                retVal = getOrderIndex(o2) - getOrderIndex(o1);
                                else
                                retVal = getOrderIndex(o1) - getOrderIndex(o2);
                            return(retVal);
                        }
                        public boolean equals(Object o1)   { return(super.equals(o1)); }
                        public int hashCode()              { return(super.hashCode()); }
                    });
                }

                l = gl;
                break;
            case 6: // organic
                OrganicLayouter ol = new OrganicLayouter();
                // Organic layout uses only a preferred edge length of 40 besides the yFiles
                // defaults.
                ol.setPreferredEdgeLength(40);
                l = ol;
                break;

            case 7: // edge routing only
                // Edge routing runs directly on g; l stays null, so the step inside the try block
                // is skipped. ORGANIC routing throws, and an unknown router type does nothing.
                switch(edgeRouter_.type) {
                    case EdgeRouterOptions.Type.ORTHOGONAL:
                        OrthogonalEdgeRouter oer = new OrthogonalEdgeRouter();

                        // The router's settings are only printed at trace level 2 and above; none
                        // of them are changed.
                        if(jnet_.getTraceLevel() > 1) {
                            UTrace.out.println("--- getBadOrthogonal(): "+oer.getBadOrthogonal());
                            UTrace.out.println("--- getCenterToSpaceRatio(): "+oer.getCenterToSpaceRatio());
                            UTrace.out.println("--- getCoupledDistances(): "+oer.getCoupledDistances());
                            UTrace.out.println("--- getCrossingCost(): "+oer.getCrossingCost());
                            UTrace.out.println("--- getCustomBorderCapacity(): "+oer.getCustomBorderCapacity());
                            UTrace.out.println("--- getCustomBorderCapacityEnabled(): "+oer.getCustomBorderCapacityEnabled());
                            UTrace.out.println("--- getGridOrigin(): "+oer.getGridOrigin());
                            UTrace.out.println("--- getGridSpacing(): "+oer.getGridSpacing());
                            UTrace.out.println("--- getMinimumDistance(): "+oer.getMinimumDistance());
                            UTrace.out.println("--- getMinimumDistanceToNode(): "+oer.getMinimumDistanceToNode());
                            UTrace.out.println("--- getRoutingStyle(): "+oer.getRoutingStyle());
                            UTrace.out.println("--- getSphereOfAction(): "+oer.getSphereOfAction());
                            UTrace.out.println("--- isGridRoutingEnabled(): "+oer.isGridRoutingEnabled());
                            UTrace.out.println("--- isInnerPortsEnabled(): "+oer.isInnerPortsEnabled());
                            UTrace.out.println("--- isLocalCrossingMinimizationEnabled(): "+oer.isLocalCrossingMinimizationEnabled());
                            UTrace.out.println("--- isReroutingEnabled(): "+oer.isReroutingEnabled());
                        }
                        oer.doLayout(g);
                        break;
                    case EdgeRouterOptions.Type.ORGANIC:
                        throw new IllegalArgumentException("yFiles PlugIn: layout type 'ORGANIC' not yet supported");
                    case EdgeRouterOptions.Type.CHANNEL:
                        routeEdgesInChannel(g);
                        break;
                }
                break;

            default:
                throw new IllegalArgumentException("yFiles PlugIn: layout type '"+type_+"' not supported");
        }

        // The out-of-memory message is fetched before the layout, so it already exists when an
        // OutOfMemoryError is caught.
        String sOOM = new JNetError(graph_.getJNetInstance(), 45).getMessage();
        try {
            
            UProfiler up2 = new UProfiler();
            if(l != null) {
                // The chosen layouter runs wrapped in a BufferedLayouter on g, whose coordinates
                // getLayoutFromYGraph reads afterward.
                BufferedLayouter bl = new BufferedLayouter(l);
                bl.doLayout(g);
            }
            
            // COMPONENT post-processing arranges the connected components afterwards using the
            // graph type's COMPONENT layout properties. An ASPECT_RATIO other than 1.0 sets the
            // preferred layout size to 1.0 by that ratio, and an ORIENTATION name from
            // JNetOrientationLayouter wraps the ComponentLayouter in an OrientationLayouter; a
            // missing or unknown name runs ComponentLayouter alone. Other values of
            // POST_PROCESSING do nothing.
            if(postProcessing_!=null) {
            	if("COMPONENT".equals(postProcessing_))
            	{
            		Properties p = null;
            		JNetTypeGraph t = (JNetTypeGraph)(graph_.getType(false));
            		if( t != null ) p = t.getLayoutProperties("COMPONENT");
            		if( p == null ) p = new Properties();
            		ComponentLayouter cl = new ComponentLayouter();
            		// p is empty when the graph type has no COMPONENT properties, and then the
            		// defaults apply.
            		double ar = U.parseDouble(p.getProperty(JNetComponentLayouter.names[JNetComponentLayouter.ASPECT_RATIO]), 1.0d);
            		if(ar != 1.0d) cl.setPreferredLayoutSize(1.0d, ar);
            		int orientation = U.indexOf(JNetOrientationLayouter.names, p.getProperty("ORIENTATION", ""));
            		if(orientation >= 0)
            		{
            			OrientationLayouter ol = new OrientationLayouter(cl);
            			ol.setOrientation(JNetOrientationLayouter.toY(orientation));
            			ol.doLayout(g);
            		}
            		else
            			cl.doLayout(g);
            	}	
            }

            if(jnet_ != null && jnet_.getTraceLevel() > 1)
                up2.printTime("Layouter - MSecs: ");
        }
        catch(OutOfMemoryError oo) {
            // OutOfMemoryError is logged and rethrown. Any other exception is reported through
            // JNetError 46 and the chosen return code passed to handleErrorReturnCode; the method
            // then goes on and copies back whatever g holds.
            UTrace.out.println("*** "+sOOM);
            throw oo;
        }
        catch(Exception ex) {
            UTrace.dump(ex, "Exception during y-Layout");
            JNetError error = new JNetError(jnet_, 46, ex.toString());
            int retVal = error.show();
            jnet_.handleErrorReturnCode(retVal);
        }

        // manage correct locations
        if(mapLayers_ != null)
            LayoutTool.moveSubgraph(g, g.nodes(), -g.getBoundingBox().getX(), -g.getBoundingBox().getY());
        
        // With given layers the graph was first moved so its bounding box starts at 0, 0. The
        // generic tree result is lifted by genTree_.distVert, the vertical distance given to the
        // artificial source node's placer in fillYGraph.
        int offsYL = offsY_;
        if(type_ == 2) offsYL -= genTree_.distVert;
        getLayoutFromYGraph(g, offsX_, offsYL);
        
        if(jnet_ != null && jnet_.getTraceLevel() > 1)
            up.printTime("   total - MSecs: ");
        
        // cleanup
        Object[] os = g.getDataProviderKeys();
        // Cleanup removes every data provider, then disposes each map and nulls its field. The
        // null fields matter because fillYGraph and buildNodeGroupMaps create several maps only
        // when the field is null, and a kept map would belong to this graph.
        if(os != null)
            for(int i = 0; i < os.length; i++)
                g.removeDataProvider(os[i]);
                
        if(mapPortConstraintsSource_ != null)
            g.disposeEdgeMap(mapPortConstraintsSource_);
        mapPortConstraintsSource_ = null;

        if(mapPortConstraintsTarget_ != null)
            g.disposeEdgeMap(mapPortConstraintsTarget_);
        mapPortConstraintsTarget_ = null;

        if(mapEdgeGroupSource_ != null)
            g.disposeEdgeMap(mapEdgeGroupSource_);
        mapEdgeGroupSource_ = null;

        if(mapEdgeGroupTarget_ != null)
            g.disposeEdgeMap(mapEdgeGroupTarget_);
        mapEdgeGroupTarget_ = null;
        
        if(mapEdgesHideForLayering_ != null)
            g.disposeEdgeMap(mapEdgesHideForLayering_);
        mapEdgesHideForLayering_ = null;
        
        if(mapNodeID_ != null)
            g.disposeNodeMap(mapNodeID_);
        mapNodeID_ = null;
        
        if(mapParentNodeID_ != null)
            g.disposeNodeMap(mapParentNodeID_);
        mapParentNodeID_ = null;
        
        if(mapGroupNodeID_ != null)
            g.disposeNodeMap(mapGroupNodeID_);
        mapGroupNodeID_ = null;

        if(mapInsets_ != null)
            g.disposeNodeMap(mapInsets_);
        mapInsets_ = null;

        if(mapMementoNodeID_ != null)
            g.disposeNodeMap(mapMementoNodeID_);
        mapMementoNodeID_ = null;

        if(mapMementoEdgeID_ != null)
            g.disposeEdgeMap(mapMementoEdgeID_);
        mapMementoEdgeID_ = null;

        if(mapNodePlacer_ != null)
            g.disposeNodeMap(mapNodePlacer_);
        mapNodePlacer_ = null;

        if(childOrders_ != null)
            childOrders_ = null;

        if(mapSwimLanes_ != null)
            g.disposeNodeMap(mapSwimLanes_);
        mapSwimLanes_ = null;

        if(mapLayers_ != null)
            g.disposeNodeMap(mapLayers_);
        mapLayers_ = null;

        if(mapAssistant_ != null)
            g.disposeNodeMap(mapAssistant_);
        mapAssistant_ = null;

    } // doLayout

    /**
     * Prints each node's location and size and every data provider of g to the trace.
     */
    public void dump(LayoutGraph g)
    {
        Node[] nodes = g.getNodeArray();
        for(int i = 0; i < nodes.length; i++) {
            UTrace.out.println("  ["+i+"]: "+g.getLocation(nodes[i])+", "+g.getSize(nodes[i]));
        }
        g.getEdgeArray();
        Object[] dpkeys = g.getDataProviderKeys();
        for(int i = 0; i < dpkeys.length; i++) {
            UTrace.out.println("dp["+dpkeys[i]+"]: "+g.getDataProvider(dpkeys[i]));
        }
    } // dump
    
    public void dump()
    {
    } // dump
    


    /**
     * The options dialog is built with this layouter; setOptionsFromPanel expects that same dialog
     * type back.
     */
    public JPanel getOptionsPanel(JNet parent)
    {
        return(new YOptsDlg(parent, this));
    }
    
    /**
     * Reads the dialog into fields by value index: 0 and 1 offsets, 2 node and 3 layer distance, 5
     * edge distance for the hierarchic types, 4 deviation angle for circular, 6 and 7 tree
     * distances. Label options change only while the label checkbox is enabled, and custom
     * positions only when labels are on. putProps at the end is needed because doLayout re-reads
     * properties_ through getProps.
     */
    public void setOptionsFromPanel(JPanel optionsPanel)
    {
        YOptsDlg dlg = (YOptsDlg)optionsPanel;
        
        if(dlg.cbStyle_ != null)
            layoutStyle_ = (byte)(dlg.cbStyle_.getSelectedIndex());
        offsX_ = dlg.getValue(0);
        offsY_ = dlg.getValue(1);
        if(type_ == 3 || type_ == 4) {
            distNodes_ = dlg.getValue(2);
            distLayers_ = dlg.getValue(3);
            distEdges_ = dlg.getValue(5);

            bBentLines_ = dlg.cbxBent_.isSelected();
            bBusDesign_ = dlg.cbxBus_.isSelected();
        }
        else if(type_ == 5) {
            devAngle_ = dlg.getValue(4);
        }
        else if(type_ == 2) {
            genTree_.rootPlacement = dlg.cbRootPlacement_.getSelectedIndex();
            genTree_.distHorz = dlg.getValue(6);
            genTree_.distVert = dlg.getValue(7);

            genTree_.childPlacement = dlg.cbChildPlacement_.getSelectedIndex();
            genTree_.alignment = dlg.cbAlignment_.getSelectedIndex();
            genTree_.routing = dlg.cbRouting_.getSelectedIndex();
        }

        if(dlg.cbxLabels_.isEnabled()) {
            bLayoutEdgeLabels_ = dlg.cbxLabels_.isSelected();
            if(bLayoutEdgeLabels_) {
                bLPosCustom_ = dlg.cbxCustom_.isSelected();
                if(bLPosCustom_) {
                    iLPosAlong_ = dlg.cbLabelsPos1_.getSelectedIndex();
                    iLPosOn_    = dlg.cbLabelsPos2_.getSelectedIndex();
                }
            }
        }
        putProps();

    } // setOptionsFromPanel

    /**
     * Combines along and on indexes into placement bits. Indexes and bits differ: CENTER is index
     * 2 but bit 4, TARGET index 3 but bit 2. SOURCE with RIGHT gives 1 | 0x20 = 0x21; unknown
     * indexes add nothing, so ANYWHERE contributes 0.
     */
    static final byte yLPFromIntegers(int iAlong, int iOn)
    {
        byte val = 0;

        switch(iAlong) {
            case LPosAlongLn.ANYWHERE:
                val |= 0;
                break;
            case LPosAlongLn.SOURCE:
                val |= 1;
                break;
            case LPosAlongLn.CENTER:
                val |= 4;
                break;
            case LPosAlongLn.TARGET:
                val |= 2;
                break;
        }

        switch(iOn) {
            case LPosOnLn.LEFT:
                val |= 0x10;
                break;
            case LPosOnLn.OVER:
                val |= 8;
                break;
            case LPosOnLn.RIGHT:
                val |= 0x20;
                break;
        }

        return(val);
    } // yLPFromIntegers

    /**
     * The label's edge position 1, 2 or 3 becomes bit 1, 4 or 2 (source, center, target as
     * PLPtoString reads them), any other 0. Alignment 0 gives left 0x10, 1 right 0x20 and anything
     * else over 8; position 2 with alignment 1 gives 0x24.
     */
    static final byte yLPFromEdge(JNetEdgePic p, int nPos)
    {
        int n1 = 0, n2 = 0;
        int   pos0 = p.getLabelEdgePosition(nPos);
        int   pos1 = p.getLabelAlignment(nPos, true, true, true);

        switch(pos0) {
            case 1:
                n1 = 1;
                break;
            case 2:
                n1 = 4;
                break;
            case 3:
                n1 = 2;
                break;
        }
        switch(pos1) {
            case 0:
                n2 = 0x10;
                break;
            case 1:
                n2 = 0x20;
                break;
            default:
                n2 = 8;
                break;
        }

        return( (byte)(n1 | n2) );
    } // yLPFromEdge

    /**
     * Inverse of yLPFromIntegers for one half. Along: bits 1, 2 and 4 map to SOURCE, TARGET and
     * CENTER, anything else to 0, ANYWHERE. On: OVER is tested before RIGHT, so a byte with both
     * bits yields OVER, and one with neither yields 0, LEFT.
     */
    static final int IntegerFromYLP(byte lPos, boolean bGetAlong)
    {
        int val = 0;
        
        if(bGetAlong) {
            switch(lPos & 7) {
                case 1:
                    val = LPosAlongLn.SOURCE;
                    break;
                case 2:
                    val = LPosAlongLn.TARGET;
                    break;
                case 4:
                    val = LPosAlongLn.CENTER;
                    break;
            }
        }
        else {
            if((lPos & 8) != 0)
                val = LPosOnLn.OVER;
            else if((lPos & 0x20) != 0)
                val = LPosOnLn.RIGHT;
        }

        return(val);
    } // IntegerFromYLP
    

    //
    // GENERIC TREE
    //

    private static final class MyNodePlacer extends DefaultNodePlacer {
        /**
         * Roots whose subtree shape already got its extra bounds in the current placement; cleared
         * after each placeSubtree call, so the next placement starts empty.
         */
        final private Set updatedNodes = new HashSet();

        MyNodePlacer() {

        }
        /**
         * The set is cleared only after the superclass has placed the whole subtree, which
         * includes all getSubtreeShape calls it makes.
         */
        protected GenericTreeLayouter.SubtreeShape placeSubtree(Node root, byte parentRouting)  {
            GenericTreeLayouter.SubtreeShape stb = super.placeSubtree(root, parentRouting);
            updatedNodes.clear();
            return(stb);
        }

        /**
         * Adds the shape's own bounding box to the shape once per root and placement, so repeated
         * requests during one placement do not add it again. Used for EVADE_SUBTREE root
         * placement.
         */
        protected GenericTreeLayouter.SubtreeShape getSubtreeShape(final Node root) {
            final GenericTreeLayouter.SubtreeShape stb = super.getSubtreeShape(root);
            if(!updatedNodes.contains(root)) {
                Rectangle2D r2 = stb.getBounds();
                stb.addBoundsToShape(r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
                updatedNodes.add(root);
            }
            return(stb);
        }
    }

    /**
     * Names are indexed by value; getPortConstraintsForEdge returns the index of a hint among them
     * as the constraint strength.
     */
    private static final class PortConstraints extends UNamedEnum {
        public final static int NONE                = 0;
        public final static int WEAK                = 1;
        public final static int STRONG              = 2;

        public final static String names[] = U.getEnumNames(PortConstraints.class, false, STRONG);
    } // PortConstraints

    /**
     * Hint and property names for tree options, indexed by the constants below, plus the enums
     * with toY converters and static helpers that pick placers and decide roots, leaves and
     * assistants.
     */
    public final static class GenericTree {
        public final static int  DIST_HORZ = 0;
        public final static int  DIST_VERT = 1;
        public final static int  CHILD_PLACEMENT = 2;
        public final static int  ALIGNMENT = 3;
        public final static int  ROUTING = 4;
        public final static int  ROOT_PLACEMENT = 5;
        public final static int  CHILD_ORDER = 6;

        public final static String names[] = U.getEnumNames(GenericTree.class, false, CHILD_ORDER);

        public final static class ChildOrder extends UNamedEnum {
            public final static int NONE                = 0;
            public final static int DATA                = 1;
            public final static int DATA_INVERSE        = 2;
            public final static int LAYOUT_HINT         = 3;

            public final static String names[] = U.getEnumNames(ChildOrder.class, false, LAYOUT_HINT);
        } // ChildOrder

        public final static class RootPlacement extends UNamedEnum {
            public final static int NODE_DISTANCE       = 0;
            public final static int EVADE_SUBTREE       = 1;

            public final static String names[] = U.getEnumNames(RootPlacement.class, false, EVADE_SUBTREE);
        } // RootPlacement

        public final static class Routing extends UNamedEnum {
            public final static int FORK                = 0;
            public final static int FORK_AT_ROOT        = 1;
            public final static int POLY_LINE           = 2;
            public final static int STRAIGHT            = 3;

            public final static String names[] = U.getEnumNames(Routing.class, false, STRAIGHT);

            /**
             * Unknown styles share the FORK branch and give 1.
             */
            final static byte toY(int nStyle) {
                byte b2;
                switch(nStyle) {
                    case FORK_AT_ROOT:
                        b2 = 2;
                    break;
                    case POLY_LINE:
                        b2 = 4;
                    break;
                    case STRAIGHT:
                        b2 = 3;
                    break;
                    case FORK:
                    default:
                        b2 = 1;
                    break;
                }
                return(b2);
            } // toY
        } // Routing

        public final static class Alignment extends UNamedEnum {
            public final static int LEADING_OFFSET     = 0;
            public final static int LEADING            = 1;
            public final static int CENTER             = 2;
            public final static int MEDIAN             = 3;
            public final static int TRAILING           = 4;
            public final static int TRAILING_OFFSET    = 5;

            public final static String names[] = U.getEnumNames(Alignment.class, false, TRAILING_OFFSET);
                               
            /**
             * b2 starts at 2, the CENTER result, so an unknown alignment behaves as CENTER.
             */
            final static byte toY(int nStyle) {
                byte b2 = 2;
                switch(nStyle) {
                    case CENTER:
                        b2 = 2;
                    break;
                    case LEADING:
                        b2 = 1;
                    break;
                    case LEADING_OFFSET:
                        b2 = 0;
                    break;
                    case MEDIAN:
                        b2 = 3;
                    break;
                    case TRAILING_OFFSET:
                        b2 = 5;
                    break;
                    case TRAILING:
                        b2 = 4;
                    break;
                }
                return(b2);
            } // toY
        } // Alignment

        public final static class ChildPlacement extends UNamedEnum {
            public final static int HORIZONTAL_DOWNWARD  = 0;
            public final static int HORIZONTAL_UPWARD    = 1;
            public final static int VERTICAL_TO_LEFT     = 2;
            public final static int VERTICAL_TO_RIGHT    = 3;

            public final static String names[] = U.getEnumNames(ChildPlacement.class, false, VERTICAL_TO_RIGHT);

            /**
             * default shares the HORIZONTAL_DOWNWARD branch and gives 0; HORIZONTAL_UPWARD, listed
             * after default, still has its own case and gives 2.
             */
            final static byte toY(int nStyle) {
                byte b2;
                switch(nStyle) {
                    case VERTICAL_TO_LEFT:
                        b2 = 1;
                    break;
                    case VERTICAL_TO_RIGHT:
                        b2 = 3;
                    break;
                    case HORIZONTAL_DOWNWARD:
                    default:
                        b2 = 0;
                    break;
                    case HORIZONTAL_UPWARD:
                        b2 = 2;
                    break;
                }
                return(b2);
            } // toY
        } // ChildPlacement
        
        /**
         * Returns null for a null node or a leaf. Nodes without layout hints share the default
         * placer, which is built once from the options at the first call and then reused. A node
         * with hints gets its own DefaultNodePlacer, with each value falling back to the options.
         * When assistants are used and a successor is marked ASSISTANT, the placer is wrapped in
         * an AssistantPlacer.
         */
        final static NodePlacer getNodePlacer(JNetNodePic root, GenericTreeOptions o)
        {
            DefaultNodePlacer np;
            
            if(o.npDefault == null)
                o.npDefault = new DefaultNodePlacer(ChildPlacement.toY(o.childPlacement),
                                                    Alignment.toY(o.alignment),
                                                    Routing.toY(o.routing),
                                                    o.distVert,
                                                    o.distHorz);
            if(root == null)
                return(null);
                
            if(isLeaf(root))
                return(null);
            
            np = o.npDefault;
            
            if(root.hasLayoutHints()) {
                int nDistHorz = U.parseInt(root.getLayoutHint(names[DIST_HORZ]), o.distHorz);
                int nDistVert = U.parseInt(root.getLayoutHint(names[DIST_VERT]), o.distVert);
                int nChildPlacement = U.indexOf(ChildPlacement.names, root.getLayoutHint(names[CHILD_PLACEMENT]),
                                                    true, o.childPlacement);
                int nAlignment = U.indexOf(Alignment.names, root.getLayoutHint(names[ALIGNMENT]),
                                               true, o.alignment);
                int nRouting   = U.indexOf(Routing.names, root.getLayoutHint(names[ROUTING]),
                                               true, o.routing);
                np = new DefaultNodePlacer(ChildPlacement.toY(nChildPlacement), Alignment.toY(nAlignment),
                                                    Routing.toY(nRouting), nDistVert, nDistHorz);
            }
            if(o.useAssistantPlacer) {
                if(hasAssistant(root)) {
                    AssistantPlacer ap = new AssistantPlacer(AbstractRotatableNodePlacer.Matrix.MIR_VERT);
                    ap.setChildNodePlacer((np));
                    return(ap);
                }
            }
            return(np);
        }

        /**
         * A node is a root when it has no predecessors or when every non-null incoming link has an
         * IGNORE hint of TRUE; one non-ignored incoming link makes it a child.
         */
        static final boolean isRoot(JNetNodePic node)
        {
            JNetGraph parent = node.getParent();
            if(parent.getNumPredecessors(node, true) == 0)
                return(true);
            
            JNetEdge[] in = parent.getIncomingLinks(node);
            if(in != null) {
                for(int i = 0; i < in.length; i++)
                    if(in[i] != null) {
                        if("TRUE".equals(((JNetEdgePic)in[i]).getLayoutHint("IGNORE"))) {
                        }
                        else
                            return(false);
                    }
            }
            
            return(true);
        } // isRoot

        /**
         * Mirror of isRoot for outgoing links: no successors, or only IGNORE links out, means a
         * leaf and therefore no node placer.
         */
        static final boolean isLeaf(JNetNodePic node)
        {
            JNetGraph parent = node.getParent();
            if(parent.getNumSuccessors(node, true) == 0)
                return(true);
            
            JNetEdge[] in = parent.getOutgoingLinks(node);
            if(in != null) {
                for(int i = 0; i < in.length; i++)
                    if(in[i] != null) {
                        if("TRUE".equals(((JNetEdgePic)in[i]).getLayoutHint("IGNORE"))) {
                        }
                        else
                            return(false);
                    }
            }
            
            return(true);
        } // isLeaf

        /**
         * True when any successor the parent graph returns for this node has an ASSISTANT hint of
         * TRUE.
         */
        static final boolean hasAssistant(JNetNodePic node)
        {
            JNetGraph parent = node.getParent();

            JNetNode[] ns = parent.getSuccessors(node, 0, false, false, false, null);
            if(ns != null)
                for(int i = 0; i < ns.length; i++)
                    if("TRUE".equals(((JNetNodePic)ns[i]).getLayoutHint("ASSISTANT")))
                        return(true);
            return(false);
        } // hasAssistant

        /**
         * Formats a placer for debugging as child placement, root alignment, routing style,
         * vertical and horizontal distance.
         */
        final static String toString(DefaultNodePlacer np)
        {
            StringBuffer sb = new StringBuffer("DefaultNodePlacer[");
            sb.append(np.getChildPlacement()).append(",");
            sb.append(np.getRootAlignment()).append(",");
            sb.append(np.getRoutingStyle()).append(",");
            sb.append(np.getVerticalDistance()).append(",");
            sb.append(np.getHorizontalDistance()).append("]");
            return(sb.toString());
        } // toString
        /**
         * Casts to DefaultNodePlacer, so callers must pass one; an AssistantPlacer would throw
         * ClassCastException.
         */
        final static String toString(NodePlacer np)
        {
            return(toString((DefaultNodePlacer)np));
        } // toString
    } // GenericTree


    //
    // OPTION STRUCTS
    //
    
    static class GenericTreeOptions {
        /**
         * Tree defaults: distances 40, children placed horizontally downward, centered root, fork
         * routing, root placed by node distance and no child ordering.
         */
        int      distHorz = 40;
        int      distVert = 40;
        int      childPlacement = GenericTree.ChildPlacement.HORIZONTAL_DOWNWARD;
        int      alignment = GenericTree.Alignment.CENTER;
        int      routing = GenericTree.Routing.FORK;
        int      rootPlacement = GenericTree.RootPlacement.NODE_DISTANCE;
        int      childOrder = GenericTree.ChildOrder.NONE;
        /**
         * Enables the assistant map in fillYGraph and the AssistantPlacer wrapping in
         * getNodePlacer.
         */
        boolean  useAssistantPlacer = true;
        
        /**
         * Built by the first getNodePlacer call from the options of that moment; nothing here
         * resets it, so later option changes do not reach it.
         */
        DefaultNodePlacer npDefault = null;
    } // GenericTreeOptions
    
    static class EdgeRouterOptions {
        /**
         * Router kind for edge routing type 7; ORTHOGONAL by default.
         */
        int      type = Type.ORTHOGONAL;
        
        /**
         * -1 for either channel bound makes routeEdgesInChannel compute that bound from the node
         * positions.
         */
        int      channelStart = -1;
        int      channelEnd = -1;
        boolean  channelHorizontal = false;
    
        public final static class Type extends UNamedEnum {
            public final static int ORTHOGONAL         = 0;
            public final static int ORGANIC            = 1;
            public final static int CHANNEL            = 2;
    
            public final static String names[] = U.getEnumNames(Type.class, false, CHANNEL);
        } // Type
    } // EdgeRouterOptions

    

    //
    // ENUM SWITCHES
    //


    public final static class EdgeLabelModelType extends UNamedEnum {
        /**
         * Values of the EdgeLabelModel hint; 0, the free model, is the default fillYGraph passes.
         */
        public final static int FreeEdgeLabelModel            = 0;
        public final static int DiscreteEdgeLabelModel        = 1;
        public final static int SliderEdgeLabelModel          = 2;

        public final static String names[] = U.getEnumNames(EdgeLabelModelType.class, false, SliderEdgeLabelModel);
    } // EdgeLabelModelType

    public final static class LPosAlongLn extends UNamedEnum {
        /**
         * Indexes used by the dialog and properties; yLPFromIntegers maps them to placement bits,
         * which differ from these values.
         */
        public final static int ANYWHERE = 0;
        public final static int SOURCE   = 1;
        public final static int CENTER   = 2;
        public final static int TARGET   = 3;

        public final static String names[] = U.getEnumNames(LPosAlongLn.class, false, TARGET);
    } // LPosAlongLn

    public final static class LPosOnLn extends UNamedEnum {
        /**
         * LEFT is 0, so IntegerFromYLP returns LEFT whenever neither the over nor the right bit is
         * set.
         */
        public final static int LEFT = 0;
        public final static int OVER   = 1;
        public final static int RIGHT   = 2;

        public final static String names[] = U.getEnumNames(LPosOnLn.class, false, RIGHT);
    } // LPosOnLn

    public final static class LayoutStyleHierarchic extends UNamedEnum {
        /**
         * The index is passed unconverted to setLayoutStyle in doLayout, so reordering these
         * constants changes the style sent to yFiles.
         */
        public final static int PENDULUM         = 0;
        public final static int LINEAR_SEGMENTS = 1;
        public final static int POLYLINE         = 2;
        public final static int TREE    = 3;
        public final static int SIMPLEX        = 4;

        public final static String names[] = U.getEnumNames(LayoutStyleHierarchic.class, false, SIMPLEX);

        public static int indexOf(String s, boolean bIgnoreCase) {
            return(UNamedEnum.indexOf(names, s, bIgnoreCase)); }

    } // LayoutStyleHierarchic


    public final static class LayoutStyleCircular extends UNamedEnum {
        public final static int BCC_COMPACT         = 0;
        public final static int BCC_ISOLATED         = 1;
        public final static int SINGLE_CYCLE         = 2;

        public final static String names[] = U.getEnumNames(LayoutStyleCircular.class, false, SINGLE_CYCLE);

        public static int indexOf(String s, boolean bIgnoreCase) {
            return(UNamedEnum.indexOf(names, s, bIgnoreCase)); }

        /**
         * SINGLE_CYCLE maps to 3, not 2; unknown styles share the BCC_COMPACT branch and give 0.
         */
        public final static byte yStyle(byte nStyle) {
            byte b2;
            switch(nStyle) {
                case BCC_ISOLATED:
                    b2 = 1;
                break;
                case SINGLE_CYCLE:
                    b2 = 3;
                break;
                case BCC_COMPACT:
                default:
                    b2 = 0;
                break;
            }
            return(b2);
        } // yStyle

        public final static class Partition extends UNamedEnum {
            public final static int CYCLIC              = 0;
            public final static int DISK                = 1;
            public final static int ORGANIC             = 2;

            public final static String names[] = U.getEnumNames(Partition.class, false, ORGANIC);
                               
            /**
             * Unknown partition styles share the CYCLIC branch and give 0.
             */
            public final static byte yStyle(byte nStyle) {
                byte b2;
                switch(nStyle) {
                    case DISK:
                        b2 = 1;
                    break;
                    case ORGANIC:
                        b2 = 2;
                    break;
                    case CYCLIC:
                    default:
                        b2 = 0;
                    break;
                }
                return(b2);
            } // yStyle
        } // Partition

    } // LayoutStyleCircular

    public final static class HierarchicLayeringStrategy extends UNamedEnum {
        public final static int HIERARCHICAL_TIGHT_TREE = 0; // strategy
        public final static int HIERARCHICAL_TOPMOST    = 1; // strategy
        public final static int HIERARCHICAL_DOWNSHIFT  = 2; // strategy
        public final static int HIERARCHICAL_OPTIMAL    = 3; // strategy
        public final static int FROM_SKETCH             = 4; // strategy
        public final static int USER_DEFINED            = 5; // strategy
        public final static int BFS                     = 6; // strategy

        public final static String names[] = U.getEnumNames(HierarchicLayeringStrategy.class, false, BFS);

        public static int indexOf(String s, boolean bIgnoreCase) {
            return(UNamedEnum.indexOf(names, s, bIgnoreCase)); }

        /**
         * Unknown strategies share the HIERARCHICAL_TIGHT_TREE branch and give 2, which is also
         * the result for the field's default 0.
         */
        public final static byte toY(int nStrategy) {
            byte b2;
            switch(nStrategy) {
                case HIERARCHICAL_TOPMOST:
                    b2 = 0;
                break;
                case HIERARCHICAL_DOWNSHIFT:
                    b2 = 3;
                break;
                case HIERARCHICAL_OPTIMAL:
                    b2 = 1;
                break;
                case FROM_SKETCH:
                    b2 = 5;
                break;
                case USER_DEFINED:
                    b2 = 6;
                break;
                case BFS:
                    b2 = 4;
                break;
                case HIERARCHICAL_TIGHT_TREE:
                default:
                    b2 = 2;
                break;
            }
            return(b2);

        } // toY
    } // HierarchicLayeringStrategy

    /**
     * Key names for the COMPONENT layout properties; doLayout reads only ASPECT_RATIO from them.
     */
    public final static class JNetComponentLayouter {
        public final static int STYLE               = 0;
        public final static int ASPECT_RATIO         = 1;
        public final static int COMPONENT_SPACING    = 2;
        public final static int GRID_SPACING         = 3;

        public final static String names[] = U.getEnumNames(JNetComponentLayouter.class, false, GRID_SPACING);

    } // JNetComponentLayouter

    public final static class JNetOrientationLayouter {
        public final static int LEFT_TO_RIGHT       = 0;
        public final static int RIGHT_TO_LEFT       = 1;
        public final static int TOP_TO_BOTTOM       = 2;
        public final static int BOTTOM_TO_TOP       = 3;

        public final static String names[] = U.getEnumNames(JNetOrientationLayouter.class, false, BOTTOM_TO_TOP);

        /**
         * Gives the same byte sequence as setOrientationLayouter uses for directions 1 to 4;
         * unknown values give 0, as TOP_TO_BOTTOM does.
         */
        public final static byte toY(int nStyle) {
            byte b2;
            switch(nStyle) {
                case LEFT_TO_RIGHT:
                    b2 = 1;
                break;
                case RIGHT_TO_LEFT:
                    b2 = 3;
                break;
                case TOP_TO_BOTTOM:
                    b2 = 0;
                break;
                case BOTTOM_TO_TOP:
                    b2 = 2;
                break;
                default:
                    b2 = 0;
                    break;
            }
            return(b2);
        }

    } // JNetOrientationLayouter


    /**
     * Names for the DELMCandidateMask hint; these values are name indexes, and
     * getDELMCandidateMaskForEdge turns them into mask bits.
     */
    public final static class DELMCandidateMask extends UNamedEnum {
        public final static int CENTER = 0;
        public final static int CENTERED = 1;
        public final static int HEAD = 2;
        public final static int SCENTER = 3;
        public final static int SHEAD = 4;
        public final static int SIX_POS = 5;
        public final static int STAIL = 6;
        public final static int TAIL = 7;
        public final static int TCENTER = 8;
        public final static int THEAD = 9;
        public final static int THREE_CENTER = 10;
        public final static int TTAIL = 11;
        public final static int TWO_POS = 12;

        public final static String names[] = U.getEnumNames(DELMCandidateMask.class, false, TWO_POS);

    } // DELMCandidateMask

} // JNetLayoutY
