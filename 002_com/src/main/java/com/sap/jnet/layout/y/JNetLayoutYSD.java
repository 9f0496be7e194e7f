/*
 * Turns a JNet graph into a sequence-diagram model with SequenceDiagramBuilder, runs
 * SequenceDiagramLayouterImpl on that model, and writes the resulting geometry back onto node,
 * edge and shape pictures. setGraph must run before doLayout. setGraph reads the user properties
 * and creates lifelines from nodes with the IS_LIFELINE hint. It then creates messages and
 * execution events in the order their edge and shape elements appear in the source XML, and
 * finally adds comments and frames. Each picture's tmp field points at its model element, and
 * three hashtables map lifelines, execution occurrences and messages back to their pictures, so
 * doLayout can copy every computed box, path and label position to the right picture.
 */
package com.sap.jnet.layout.y;

import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetGraphShape;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.layout.JNetLayouter;
import com.sap.jnet.types.JNetTypeComponent;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGLine;
import com.sap.jnet.u.g.UGText;
import com.sap.jnet.u.xml.UDOMElement;
import com.syvoto.uml.sd.layout.CommentLayout;
import com.syvoto.uml.sd.layout.LifelineLayout;
import com.syvoto.uml.sd.layout.SequenceDiagramLayout;
import com.syvoto.uml.sd.layout.SequenceDiagramLayouter;
import com.syvoto.uml.sd.layout.SequenceDiagramLayouterImpl;
import com.syvoto.uml.sd.model.Comment;
import com.syvoto.uml.sd.model.CommentableElement;
import com.syvoto.uml.sd.model.EventOccurrence;
import com.syvoto.uml.sd.model.ExecutionOccurrence;
import com.syvoto.uml.sd.model.ExecutionOccurrenceSpecification;
import com.syvoto.uml.sd.model.Frame;
import com.syvoto.uml.sd.model.Label;
import com.syvoto.uml.sd.model.Lifeline;
import com.syvoto.uml.sd.model.Message;
import com.syvoto.uml.sd.model.SequenceDiagram;
import com.syvoto.uml.sd.model.SequenceDiagramBuilder;
import com.syvoto.uml.sd.model.SequenceDiagramBuilderImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import y.geom.YDimension;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.geom.YRectangle;

/**
** JNet layouter for UML sequence diagrams.
** Based on the <em>y</em>layouting SD-feature package.
**
**/
public class
JNetLayoutYSD extends JNetLayouter
{
  public
  JNetLayoutYSD()
    {
    type_ = 8;
    }


  /**
   * Margin of 25 on every side, passed to createSequenceDiagram as the diagram insets.
   */
  private final static Insets INSETS_DIAGRAM = new Insets(25, 25, 25, 25);


  // Fields corresponding to user props:
  private boolean allowFrameLabelOverlap_  = false;
  /**
   * These initial values serve as fallbacks in getProps, and doLayout passes each field to the
   * matching setter of the sequence-diagram layouter.
   */
  private int executionOccurrenceWidth_    = 15;
  private int headerContentDistance_       = 20;
  private int messageLabelDist_            = 5;
  private int minimumElementDist_          = 5;
  private int minimumEventOccurrenceDistance_ = 30;
  private int minimumExecutionOccurrenceHeight_ = 30;
  private int minimumLifelineDistance_     = 40;

  /**
   * Built by setGraph; doLayout lays out whatever model the last setGraph call with a non-null
   * graph left here.
   */
  private SequenceDiagram diagram_ = null;
  /**
   * Reverse maps filled in setGraph, so doLayout can find the picture for each lifeline,
   * occurrence or message the layout returns.
   */
  private Hashtable htLLs_   = new Hashtable(); // Lifeline -> JNetNodePic
  private Hashtable htExeOs_ = new Hashtable(); // ExecutionOccurrence -> JNetNodePic
  private Hashtable htMessages_ = new Hashtable(); // Message -> JNetEdge


  /**
   * Each property key is parsed with the field's current value as the fallback argument, so the
   * existing value is what U.parseBoolean or U.parseInt receives when the key is absent.
   */
  private void
  getProps()
    {
    allowFrameLabelOverlap_ = U.parseBoolean(properties_.getProperty("ALLOW_FRAME_LABEL_OVERLAP"), allowFrameLabelOverlap_);
    executionOccurrenceWidth_ = U.parseInt(properties_.getProperty("EXECUTION_OCCURRENCE_WIDTH"), executionOccurrenceWidth_);
    headerContentDistance_ = U.parseInt(properties_.getProperty("HEADER_CONTENT_DISTANCE"), headerContentDistance_);
    messageLabelDist_ = U.parseInt(properties_.getProperty("MESSAGE_LABEL_DISTANCE"), messageLabelDist_);
    minimumElementDist_ = U.parseInt(properties_.getProperty("MINIMUM_ELEMENT_DISTANCE"), minimumElementDist_);
    minimumEventOccurrenceDistance_ = U.parseInt(properties_.getProperty("MINIMUM_EVENT_OCCURRENCE_DISTANCE"), minimumEventOccurrenceDistance_);
    minimumExecutionOccurrenceHeight_ = U.parseInt(properties_.getProperty("MINIMUM_EXECUTION_OCCURRENCE_HEIGHT"), minimumExecutionOccurrenceHeight_);
    minimumLifelineDistance_ = U.parseInt(properties_.getProperty("MINIMUM_LIFELINE_DISTANCE"), minimumLifelineDistance_);
    } // getProps()


  /**
   * Size is the measured text extent plus the border insets; a null type or a type without text
   * gives 0 x 0. Example: text measuring 60 x 14 with insets of 2 on each side gives 64 x 18.
   */
  private YDimension
  createSizeForLabel(
    final JNetTypeLabel type)
    {
    double w = 0;
    double h = 0;

    if (type != null && U.isString(type.text))
      {
      Font f = null;
      if (type.font != null)
        f = type.font.createObject();
      final Dimension s = UGText.getStringSize(type.text, f, null);
      w = s.width;
      h = s.height;
      if (type.border != null && type.border.insets != null)
        {
        w += type.border.insets.left + type.border.insets.right;
        h += type.border.insets.top + type.border.insets.bottom;
        }
      }
    return new YDimension(w,h);
    } // createSizeForLabel()


  /**
   * The IS_LIFELINE layout hint is parsed as a boolean, with false when the hint does not parse.
   */
  private boolean
  isLifeline(
    final JNetNodePic nodePic)
    {
    return U.parseBoolean(nodePic.getLayoutHint(Names.IS_LIFELINE), false);
    }


  /**
   * Resolves the object named by the node type's LIFELINE property, falls back to the node's own
   * ID, and returns that object's tmp. This only yields a Lifeline after setGraph's first loop has
   * stored lifelines in tmp; null comes back when neither ID resolves.
   */
  private Lifeline
  getLifelineForNode(
    final JNetNode node)
    {
    if (node == null) return null;

    final JNetTypeNode nodeType = (JNetTypeNode) node.getType(false);

    final String idLifeline = nodeType.getProperty(Names.LIFELINE);
    JNetGraphComponent c = graph_.getObjectFromID(idLifeline);
    if (c == null)
      { // no object for the LIFELINE property: use the node itself
      c = graph_.getObjectFromID(node.getID());
      }
    if (c != null)
      {
      return (Lifeline) c.tmp;
      }
    return null;
    }


  public synchronized void
  setGraph(
    final JNetGraphPic graph)
    {
    super.setGraph(graph);

    // Properties are read before the null check, so they are refreshed even when the graph is
    // cleared.
    getProps();

    if (graph == null) return;

    final UDOMElement xmlSource = graph.getSourceXML();

    // The XML is needed because messages and execution events are created in the order their edge
    // and shape elements appear in it.
    if (xmlSource == null)
      {
      throw new IllegalArgumentException("JNetLayoutYSD: source XML for graph required");
      }

    final SequenceDiagramBuilder sdBuilder = new SequenceDiagramBuilderImpl();

    final JNetTypeGraph graphType = (JNetTypeGraph) graph.getType(false);
    // The title label sizes the diagram header; a graph without a view gives a 0 x 0 title.
    final JNetTypeLabel titleType = graphType.view != null? graphType.view.title : null;
    diagram_ = sdBuilder.createSequenceDiagram(createSizeForLabel(titleType),
                                                    INSETS_DIAGRAM);
    final JNetNodePic[] nodePics = (JNetNodePic[]) graph_.getNodes();

    for (int i = 0; i < nodePics.length; i++)
      {
      if (nodePics[i] == null || !isLifeline(nodePics[i])) continue;

      // Header height comes from the node's current bounds. Width is the widest label plus 10,
      // never below 10; labels 50 and 80 wide give 90.
      double headerWidth = 10;
      final double headerHeight = nodePics[i].getBounds().height;
      final String[] llLabels = nodePics[i].getLabels();
      if (llLabels != null)
        {
        for (int j = 0; j < llLabels.length; j++)
          {
          headerWidth = Math.max(createSizeForLabel(nodePics[i].getLabelType(j)).width + 10, headerWidth);
          }
        }

      final Lifeline lifeline =
        sdBuilder.createLifeline(
          new YDimension(headerWidth, headerHeight),
          diagram_);
      // tmp lets getLifelineForNode find the lifeline, while htLLs_ lets doLayout find this node
      // again.
      nodePics[i].tmp = lifeline;
      htLLs_.put(lifeline,nodePics[i]);
      }

    // Only edge and shape elements are collected, so sDrawSequence may be only partly filled and
    // idCount marks its end; an edge or shape without an ID aborts the whole setup.
    final UDOMElement[] children = xmlSource.getChildren();
    final String[] sDrawSequence = new String[children.length];
    int idCount = 0;
    for (int i = 0; i < children.length; i++)
      {
      final String name = children[i].getName();
      if ("edge".equals(name) || "shape".equals(name))
        {
        final String id = children[i].getAttribute("id");
        if (U.isString(id))
          {
          sDrawSequence[idCount] = id;
          idCount++;
          }
        else
          {
          throw new IllegalArgumentException("JNetLayoutYSD: object without ID found: " + children[i].toString(false));
          }
        }
      }
    // nodeSpecs maps each start or end specification to its owner node. eventSpecs maps the event
    // IDs named in edge properties to message events, so comments and frames can refer to events
    // that have no JNet object.
    final Hashtable nodeSpecs = new Hashtable();
    final Hashtable eventSpecs = new Hashtable(); // event ID -> EventOccurrence
    for (int i = 0; i < idCount; i++)
      {
      final JNetGraphComponent gc = graph.getObjectFromID(sDrawSequence[i]);
      // IDs that resolve to no graph object are skipped.
      if (gc == null) continue;
      if (gc instanceof JNetEdge)
        {
        // The message joins the lifelines of the edge's two end nodes, is sized by label 0, and
        // takes its sort from the SORT hint; ySort(int) turns any value outside 0..5 into 0.
        final Message message =
          sdBuilder.createMessage(
            getLifelineForNode(((JNetEdge) gc).getNodeFrom()),
            getLifelineForNode(((JNetEdge) gc).getNodeTo()),
            createSizeForLabel(((JNetEdgePic) gc).getLabelType(0)),
            MessageSort.ySort(((JNetEdgePic) gc).getLayoutHint(Names.SORT)),
            diagram_);
        gc.tmp = message;
        htMessages_.put(message, gc);
        final Properties props = ((JNetTypeEdge) gc.getType(false)).getProperties();
        final String sEvent = props.getProperty(Names.ID_SOURCE_EVENT);
        if (U.isString(sEvent))
          {
          eventSpecs.put(sEvent, message.getSendEvent().getEventOccurrence());
          }
        final String rEvent = props.getProperty(Names.ID_TARGET_EVENT);
        if (U.isString(rEvent))
          {
          eventSpecs.put(rEvent, message.getReceiveEvent().getEventOccurrence());
          }
        }
      else if (gc instanceof JNetGraphShape)
        {
        // A shape's location owner must be a node picture. It is checked before the label test, so
        // a label shape without an owner also aborts here.
        final JNetTypeComponent stype = (JNetTypeComponent) gc.getType(false);
        final JNetNodePic owner =
          (JNetNodePic) graph.getObjectFromID(stype.getOwnerForLocation());

        if (owner == null)
          {
          throw new IllegalArgumentException("JNetLayoutYSD: no owner found for: " + gc);
          }

        if (stype instanceof JNetTypeLabel) continue; // comments created below

        // Shapes whose type name is SD.BeginExecutionEvent become start events and all other
        // non-label shapes become end events, on the lifeline of the owner node.
        final Lifeline lifeline = getLifelineForNode(owner); // BeginExecutionEvent or EndExecutionEvent

        final ExecutionOccurrenceSpecification spec;
        if (Names.TN_BeginExecutionEvent.equals(stype.tname))
          {
          spec = sdBuilder.createStartExecutionEvent(lifeline, diagram_);
          }
        else
          {
          spec = sdBuilder.createEndExecutionEvent(lifeline, diagram_);
          }
        // The owner's tmp now holds the specification, and the occurrence loop below replaces it.
        owner.tmp = spec;
        nodeSpecs.put(spec, owner);
        }
      }

    // Must follow message and event creation, since the builder pairs the start and end
    // specifications created above into occurrences.
    sdBuilder.createExecutionOccurrences(diagram_); // connects BeginEO/EndEO pairs

    for (Iterator it = diagram_.getExecutionOccurrences().iterator(); it.hasNext(); )
      {
      final ExecutionOccurrence occurrence = (ExecutionOccurrence) it.next();

      // The node is looked up by the start specification first, then by the end specification.
      JNetNodePic nodePic = (JNetNodePic) nodeSpecs.get(occurrence.getStart());
      if (nodePic == null)
        nodePic = (JNetNodePic) nodeSpecs.get(occurrence.getEnd());

      // With no node for either end, a node is created through the UML-SD graph class; this cast
      // requires graph_ to be that subclass.
      if (nodePic == null)
        {
        if (graph_.getJNetInstance().getTraceLevel() > 0)
          {
          UTrace.out.println("*** JNetLayoutYSD: no <node> spec found for: " + occurrence + ". Creating node of type 'SD.ExecutionOccurrence'.");
          }
        // Missing Start/EndEventSpecification with layout info:
        nodePic = ((com.sap.jnet.apps.umlsd.JNetGraphPic) graph_).createExecutionOccurrence(null, null);
        }

      if (nodePic == null)
        {
        throw new IllegalArgumentException("JNetLayoutYSD: no JNetNodePic found for: " + occurrence);
        }
      // Replaces the specification in tmp with the occurrence, so comments attached to this node
      // attach to the occurrence.
      nodePic.tmp = occurrence; // ExecutionOccurrence
      htExeOs_.put(occurrence, nodePic);
      }


    // Comments are created in a second pass because their owners' tmp values are only final once
    // messages, occurrences and lifelines exist.
    final JNetGraphShape[] shapes = graph.getShapes();
    if (shapes != null)
      {
      for (int i = 0; i < shapes.length; i++)
        {
        if (shapes[i] == null) continue;

        final JNetTypeComponent stype = (JNetTypeComponent) shapes[i].getType(false);

        if (!(stype instanceof JNetTypeLabel)) continue;

        CommentableElement commentableElement = null;
        final String idOwner = stype.getOwnerForLocation();
        final JNetGraphComponent owner = graph.getObjectFromID(idOwner);
        if (owner != null)
          {
          // An owner whose tmp is not a CommentableElement leaves the element null, which aborts
          // below.
          if (owner.tmp != null && owner.tmp instanceof CommentableElement)
            commentableElement = (CommentableElement) owner.tmp;
          }
        else // here owner is probably UML event, having no JNet Node:
          {
          // An ID that names no graph object is looked up among the message events recorded from
          // edge properties.
          commentableElement = (CommentableElement) eventSpecs.get(idOwner);
          }

        if (commentableElement == null)
          {
          throw new IllegalArgumentException("JNetLayoutYSD: no owner found for: " + shapes[i]);
          }

        final Comment comment = sdBuilder.createComment(createSizeForLabel((JNetTypeLabel) stype), commentableElement);
        shapes[i].tmp = comment;
        }
      }

    // Container nodes whose type lists content IDs become frames, sized by label 0 and using the
    // container insets.
    for (int i = 0; i < nodePics.length; i++)
      {
      if (nodePics[i] == null) continue;

      if (nodePics[i].isContainer(0))
        {
        final JNetTypeNode nodeType = (JNetTypeNode) nodePics[i].getType(false);
        if (U.isArray(nodeType.container.contentIDs))
          {
          final Frame frame =
            sdBuilder.createFrame(createSizeForLabel(nodePics[i].getLabelType(0)),
                                  nodeType.container.insets,
                                  null,
                                  diagram_);
          nodePics[i].tmp = frame;
          final JNetGraphComponent[] containerComponents =
            new JNetGraphComponent[nodeType.container.contentIDs.length];
          for (int j = 0; j < containerComponents.length; j++)
            {
            containerComponents[j] = graph_.getObjectFromID(nodeType.container.contentIDs[j]);
            // A content ID without a graph object is taken as an event ID; if it is not in
            // eventSpecs either, it is ignored.
            if (containerComponents[j] == null)
              {
              final Object occurrence = eventSpecs.get(nodeType.container.contentIDs[j]);
              if (occurrence != null)
                sdBuilder.addEvent((EventOccurrence) occurrence, frame);
              continue;
              }

            // An edge with a message adds both its receive and its send event to the frame; other
            // content kinds add nothing.
            if ((containerComponents[j] instanceof JNetEdge)
                && containerComponents[j].tmp != null)
              {
              final Message message = (Message) containerComponents[j].tmp;
              sdBuilder.addEvent(message.getReceiveEvent().getEventOccurrence(), frame);
              sdBuilder.addEvent(message.getSendEvent().getEventOccurrence(), frame);
              }
            }
          }
        }
      }
    } // setGraph()


  /**
   * Rectangle.setRect with doubles yields the smallest integer rectangle enclosing the input: x
   * 1.5, width 2 gives x 1, width 3.
   */
  private Rectangle
  getRectFromYRect(
    final YRectangle yRect)
    {
    final Rectangle rect = new Rectangle();
    rect.setRect(yRect.getX(), yRect.getY(), yRect.getWidth(), yRect.getHeight());
    return rect;
    }


  /**
   * Point.setLocation with doubles rounds to the nearest integer, so 2.5 becomes 3 and 2.4 becomes
   * 2.
   */
  private Point[]
  getPathFromYPath(
    final YPointPath yPath)
    {
    final YPoint[] pa = yPath.toArray();
    final Point[] pb = new Point[pa.length];
    for (int i = 0; i < pa.length; i++)
      {
      pb[i] = new Point();
      pb[i].setLocation(pa[i].getX(), pa[i].getY());
      }
    return pb;
    }


  /**
   * Returns null when the type or its border is missing, so callers can skip drawing or fall back;
   * a border without a color draws in black.
   */
  private UGLine
  createLineFromBorderType(
    final JNetTypeComponent type)
    {
    if (type == null) return null;

    if (type.border == null) return null;

    java.awt.Color color = java.awt.Color.black;
    if (type.border.color != null)
      {
      color = type.border.color.createObject();
      }

    return new UGLine(color, type.border.thickness, type.border.stroke);
    } // createLineFromBorderType()


  public void
  doLayout()
    {
    // Without a graph, setGraph has built nothing to lay out.
    if (graph_ == null) return;

    final SequenceDiagramLayouter sdLayouter = new SequenceDiagramLayouterImpl();

    // Lifelines keep the order in which setGraph created them, which is the order of getNodes.
    sdLayouter.setOptimizeLifelineOrder(false);

    sdLayouter.setAllowFrameLabelOverlap(allowFrameLabelOverlap_);
    sdLayouter.setExecutionOccurrenceWidth(executionOccurrenceWidth_);
    sdLayouter.setHeaderContentDistance(headerContentDistance_);
    sdLayouter.setMessageLabelDist(messageLabelDist_);
    sdLayouter.setMinimumElementDist(minimumElementDist_);
    sdLayouter.setMinimumEventOccurrenceDistance(minimumEventOccurrenceDistance_);
    sdLayouter.setMinimumExecutionOccurrenceHeight(minimumExecutionOccurrenceHeight_);
    sdLayouter.setMinimumLifelineDistance(minimumLifelineDistance_);

    final SequenceDiagramLayout sdLayout = sdLayouter.doLayout(diagram_);

    // Each occurrence's node takes the rectangle the layout computed for it; occurrences without a
    // node are skipped.
    for (Iterator it = diagram_.getExecutionOccurrences().iterator(); it.hasNext(); )
      {
      final ExecutionOccurrence startEvent = (ExecutionOccurrence) it.next();
      final JNetNodePic nodePic = (JNetNodePic) htExeOs_.get(startEvent);
      if (nodePic != null)
        {
        final YRectangle eoRect = sdLayout.getLayout(startEvent);
        nodePic.setBounds(getRectFromYRect(eoRect), (short) 3);
        }
      }

    // Each lifeline node takes the header box as its bounds. The lifeline itself is drawn from the
    // first to the last point of the layout line, with coordinates truncated to int.
    for (Iterator it = diagram_.getOrderedLifelines().iterator(); it.hasNext(); )
      {
      final Lifeline lifeline = (Lifeline) it.next();
      final LifelineLayout llLayout = sdLayout.getLayout(lifeline);

      final JNetNodePic lifelineNodePic = (JNetNodePic) htLLs_.get(lifeline);
      lifelineNodePic.setBounds(getRectFromYRect(llLayout.headerBox), (short) 3);

      final JNetTypeNode lifelineNodeType = (JNetTypeNode) lifelineNodePic.getType(false);
      final JNetTypeComponent tcLL = lifelineNodeType.getComponentForID(Names.Lifeline);

      final UGLine line = createLineFromBorderType(tcLL);
      // When the node type has no bordered Lifeline component, no line decoration is set for that
      // lifeline.
      if (line == null) continue;

      final YPoint first = llLayout.line.getFirst();
      final YPoint last = llLayout.line.getLast();
      line.setPoints((int) first.x, (int) first.y, (int) last.x, (int) last.y);
      lifelineNodePic.setDecoForID(Names.Lifeline, line);
      }

    for (Iterator it = diagram_.getMessages().iterator(); it.hasNext(); )
      {
      final Message message = (Message) it.next();
      final JNetEdgePic edgePic = (JNetEdgePic) htMessages_.get(message);

      // The layout path becomes the edge path after rounding each point.
      final YPointPath msgLayout = sdLayout.getLayout(message);
      final Point[] path = getPathFromYPath(msgLayout);
      final byte kind = message.getKind();
      // For kind 2 the source node is moved to the path's first point; for kind 1 the target node
      // is moved to the path's last point.
      if (kind == 2)
        {
        final JNetNodePic nodePic = ((JNetNodePic) edgePic.getFrom().getNode()); // PIC-NODE
        nodePic.setOrg(path[0].x, path[0].y);
        }
      else if (kind == 1)
        {
        final JNetNodePic nodePic = ((JNetNodePic) edgePic.getTo().getNode()); // PIC-NODE
        nodePic.setOrg(path[path.length-1].x, path[path.length-1].y);
        }

      // The target port is placed at the path end relative to the target node, with bounds read
      // after any move above. Example: end point (120, 80) and node origin (100, 50) give (20,
      // 30).
      final JNetNodeIOPic toPic = (JNetNodeIOPic) edgePic.getTo(); // PIC-IO
      final JNetNodePic tmpn = (JNetNodePic) toPic.getNode();
      final Rectangle b = tmpn.getBounds();
      toPic.setRelPos(path[path.length-1].x - b.x, path[path.length-1].y - b.y);

      edgePic.setPath(path, true);

      final Label label = message.getLabel(); // PIC-EDGE-LABEL
      if (label != null)
        {
        // Label 0 is placed at the top-left corner of the label box, truncated to int.
        final YRectangle labelLayout = sdLayout.getLayout(label);
        edgePic.setLabelPos(0, (int) labelLayout.getX(), (int) labelLayout.getY(), true);
        }
      }

    // Frame:

    final JNetNodePic[] nodePics = (JNetNodePic[]) graph_.getNodes();
    // Only container nodes whose tmp holds a frame from setGraph are resized to the frame's layout
    // rectangle.
    for (int i = 0; i < nodePics.length; i++)
      {
      if (nodePics[i] == null || !nodePics[i].isContainer(0)
          || nodePics[i].tmp == null)
        continue;

      final Frame frame = (Frame) nodePics[i].tmp;
      final YRectangle yRect = sdLayout.getLayout(frame);
      nodePics[i].setBounds(getRectFromYRect(yRect), (short) 3);
      }

    // Comments:

    final JNetGraphShape[] shapes = graph_.getShapes();
    if (shapes != null)
      {
      for (int i = 0; i < shapes.length; i++)
        {
        // Only shapes that setGraph turned into comments have a non-null tmp.
        if (shapes[i] == null || shapes[i].tmp == null) continue;

        final CommentLayout cl = sdLayout.getLayout((Comment) shapes[i].tmp);
        final UGLabel ugLabel = (UGLabel) shapes[i].getUGObject();
        ugLabel.setPos((int) cl.commentBox.getX(), (int) cl.commentBox.getY());

        if (cl.connectionLine != null)
          {
          UGLine line = createLineFromBorderType((JNetTypeLabel) shapes[i].getType(false));
          // A label type without a border still gets a connection line, gray and of thickness 1.
          if (line == null)
            line = new UGLine(java.awt.Color.gray, 1, 1);

          line.setPoints((int) cl.connectionLine.getFirst().getX(),
                         (int) cl.connectionLine.getFirst().getY(),
                         (int) cl.connectionLine.getLast().getX(),
                         (int) cl.connectionLine.getLast().getY());
          ugLabel.setAssociationLine(line);
          }
        }
      }
    } // doLayout()


  public void
  dump()
    {
    }


  public String
  getName()
    {
    return "JNet Layouter For UML Sequence Diagrams";
    }


  /**
   * The constants number the properties that getProps reads, in the same order.
   */
  public static final class
  GlobalProperties extends com.sap.jnet.u.UNamedEnum
  {
    public static final int ALLOW_FRAME_LABEL_OVERLAP = 0;
    public static final int EXECUTION_OCCURRENCE_WIDTH = 1;
    public static final int HEADER_CONTENT_DISTANCE = 2;
    public static final int MESSAGE_LABEL_DISTANCE = 3;
    public static final int MINIMUM_ELEMENT_DISTANCE = 4;
    public static final int MINIMUM_EVENT_OCCURRENCE_DISTANCE = 5;
    public static final int MINIMUM_EXECUTION_OCCURRENCE_HEIGHT = 6;
    public static final int MINIMUM_LIFELINE_DISTANCE = 7;

    public static final String[] names = U.getEnumNames(com.sap.jnet.layout.y.JNetLayoutYSD.GlobalProperties.class, false, 7);
  } // GlobalProperties

  /**
   * The constants name the message sorts that the SORT layout hint may select; ySort converts them
   * to the layouter's byte codes.
   */
  public static final class
  MessageSort extends com.sap.jnet.u.UNamedEnum
  {
    public static final int SYNCH_CALL = 0;
    public static final int ASYNCH_CALL = 1;
    public static final int ASYNCH_SIGNAL = 2;
    public static final int CREATE_MESSAGE = 3;
    public static final int DELETE_MESSAGE = 4;
    public static final int REPLY = 5;

    public static final String[] names = U.getEnumNames(com.sap.jnet.layout.y.JNetLayoutYSD.MessageSort.class, false, 5);

    public static final byte
    ySort(
      final int sort)
      {
      // Each known sort maps to the byte of the same value; anything else gives 0, the code for
      // SYNCH_CALL.
      switch (sort)
        {
        case SYNCH_CALL:    return 0;
        case ASYNCH_CALL:   return 1;
        case ASYNCH_SIGNAL: return 2;
        case CREATE_MESSAGE:    return 3;
        case DELETE_MESSAGE: return 4;
        case REPLY:             return 5;
        }
      return 0;
      }

    public static final byte
    ySort(
      final String sort)
      {
      // Looks the name up in names (the third argument true is passed to U.indexOf) and converts
      // the resulting index.
      return ySort(U.indexOf(names, sort, true, 0));
      }

  } // MessageSort

  /**
   * Keys shared by setGraph and doLayout. LIFELINE is a node-type property naming the lifeline
   * object, while Lifeline is the component ID used for the lifeline line decoration.
   */
  private static final class
  Names
  {
    static final String SORT = "SORT";
    static final String LIFELINE = "LIFELINE";
    static final String Lifeline = "Lifeline";
    static final String IS_LIFELINE = "IS_LIFELINE";
    static final String ID_SOURCE_EVENT = "ID_SOURCE_EVENT";
    static final String ID_TARGET_EVENT = "ID_TARGET_EVENT";
    static final String TN_BeginExecutionEvent = "SD.BeginExecutionEvent";
  }

} // JNetLayoutYSD
