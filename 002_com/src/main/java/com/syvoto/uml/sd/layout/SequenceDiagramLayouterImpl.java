/*
 * Computes positions for every element of a sequence diagram and returns them as rectangles and
 * point paths in a SequenceDiagramLayoutImpl. doLayout optionally reorders the lifelines first,
 * using a seeded local search that places lifelines joined by messages or shared frames close
 * together. It then builds per-element info objects in elem2Info and assigns y coordinates as
 * longest paths in a graph of vertical distance constraints. It assigns x coordinates the same way
 * in a graph of horizontal constraints between lifelines. Coordinates collect in mutable Point
 * arrays in elem2Points, y values first and x values second, and buildLayoutInfo turns them into
 * layout objects. The order is fixed because the x pass reads the frame and event y values to find
 * which events lie beside frame borders.
 */
package com.syvoto.uml.sd.layout;

import com.syvoto.uml.sd.model.Comment;
import com.syvoto.uml.sd.model.CommentableElement;
import com.syvoto.uml.sd.model.CreationEvent;
import com.syvoto.uml.sd.model.DestructionEvent;
import com.syvoto.uml.sd.model.DiagramFragment;
import com.syvoto.uml.sd.model.EventOccurrence;
import com.syvoto.uml.sd.model.ExecutionOccurrence;
import com.syvoto.uml.sd.model.Frame;
import com.syvoto.uml.sd.model.Header;
import com.syvoto.uml.sd.model.Label;
import com.syvoto.uml.sd.model.Lifeline;
import com.syvoto.uml.sd.model.Message;
import com.syvoto.uml.sd.model.MessageOccurrenceSpecification;
import com.syvoto.uml.sd.model.SequenceDiagram;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import y.algo.Bfs;
import y.algo.NodeOrders;
import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeMap;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.base.YCursor;
import y.base.YList;
import y.geom.YDimension;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.geom.YRectangle;
import y.util.YRandom;

/**
 * All intermediate state of a layout run lives in instance fields that doLayout reassigns on each
 * call, so only the configured distances and flags carry over from one diagram to the next.
 */
public class SequenceDiagramLayouterImpl implements SequenceDiagramLayouter {

	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
	/**
	 * Maps model elements (diagram, lifelines, headers, event and execution occurrences, messages,
	 * message labels, frames) to their info objects, and each element's comment list to a
	 * CommentInfo holding the vertical offset of that comment block.
	 */
	private HashMap elem2Info;
	/**
	 * Maps elements and comment lists to Point arrays that the vertical pass creates with y set
	 * and the horizontal pass completes with x. Diagrams and frames store top-left and
	 * bottom-right corners, lifelines their start and end, event occurrences the left and right
	 * activation edge, messages their polyline, and labels, headers and comment blocks a single
	 * top-left point.
	 */
	private HashMap elem2Points;
	/**
	 * Minimum gap between the header edges of neighbouring lifelines; insertHorizontalConstraints
	 * adds both half header widths to it to get the distance between lifeline x values.
	 */
	private double minimumLifelineDistance = 40;
	/**
	 * Vertical gap from the after-node of one event occurrence to the before-node of the next in
	 * the global event order, except before creation events, which use header2ContentDist.
	 */
	private double minimumEventOccurrenceDistance = 30;
	/**
	 * Width of an activation box; each additional nested execution occurrence shifts the box right
	 * by half this width.
	 */
	private double executionOccurrenceWidth = 15;
	/**
	 * Minimum vertical distance from the lifeline start to the first event occurrence (lifeline
	 * comment band included), and the gap placed before each creation event.
	 */
	private double header2ContentDist = 20;
	/**
	 * Gap between the after-node of the last event occurrence and the common end of all lifelines
	 * that are not destroyed.
	 */
	private double lastEvent2lineEndDist = 15;
	/**
	 * Minimum horizontal extent of a self-message loop beyond the activation edge of its send or
	 * receive event.
	 */
	private double selfloopMinWidth = 20;
	/**
	 * Gap between a message line and the label above it; for self messages, the horizontal gap
	 * between the loop and its label.
	 */
	private double message2LabelDist = 5;
	/**
	 * Lower bound for the length of messages of kind 1 and kind 2, whose lines are positioned from
	 * a single event occurrence.
	 */
	private double lostOrFoundMessageMinLength = 30;
	/**
	 * General spacing between neighbouring comments, labels and boxes, used wherever no more
	 * specific distance applies.
	 */
	private double minimumElementDist = 5;
	/**
	 * Inset of diagram and frame labels and comment blocks from the top and left border of their
	 * box.
	 */
	private double labelBorderDistance = 10;
	/**
	 * Extra space added between a frame border and the nearest event occurrence, both vertically
	 * and against the neighbouring lifeline horizontally.
	 */
	private double frameMargin = 10;
	/**
	 * When true, doLayout reorders lifelines with arrangeLifelines and keeps the diagram's first
	 * lifeline in front.
	 */
	private boolean optimizeLifelineOrder;
	/**
	 * When false, a frame's left border offset is widened so its label fits before the lifeline
	 * content; when true, the label may overlap it.
	 */
	private boolean allowFrameLabelOverlap;
	/**
	 * Minimum vertical distance between the start and end event of an execution occurrence.
	 */
	private double minimumExecutionOccurrenceHeight = 30;
	/**
	 * Lifelines in layout order; a LifelineInfo index is the position in this list, and the array
	 * copy serves index lookups from frame ranges and neighbour checks.
	 */
	private List orderedLifelines;
	private Lifeline[] orderedLifelinesArray;
	/**
	 * Event occurrences in the diagram's global order, indexed by
	 * EventOccurrenceInfo.absoluteIndex and by the frame event ranges.
	 */
	private EventOccurrence[] orderedEventOccurrencesArray;
	private SequenceDiagram diagram;

	/**
	 * Roles of nodes in the vertical and horizontal constraint graphs, stored in NodeInfo; the
	 * coordinate passes dispatch on some of them, and nodes of the remaining types only carry
	 * distances.
	 */
	private final static byte TYPE_LINE_START = 1;
	private final static byte TYPE_EVENT = 2;
	private final static byte TYPE_BEFORE_EVENT = 3;
	private final static byte TYPE_AFTER_EVENT = 4;
	private final static byte TYPE_DIAGRAM_TOP_LEFT_CORNER = 5;
	private final static byte TYPE_DIAGRAM_BOTTOM_RIGHT_CORNER = 6;
	private final static byte TYPE_GLOBAL_LINE_START = 7;
	private final static byte TYPE_GLOBAL_LINE_END = 8;
	private final static byte TYPE_LINE_COMMENT_END = 9;
	private final static byte TYPE_DUMMY = 10;
	private final static byte TYPE_LINE = 11;

	/**
	 * Edge weights for lifeline ordering: each pair of lifelines covered by one frame adds 10 and
	 * each message between two lifelines adds 1, so a shared frame pulls two lifelines together
	 * ten times as hard as a single message.
	 */
	private final static int WEIGHT_GROUP_EDGE = 10;
	private final static int WEIGHT_COMMON_EDGE = 1;

	public double getMinimumElementDist() {
		return minimumElementDist;
	}

	public void setMinimumElementDist(double minimumElementDist) {
		// Distance setters clamp negative values to 0, so the getters never return a negative
		// distance.
		this.minimumElementDist = Math.max(0, minimumElementDist);
	}

	public void setMinimumExecutionOccurrenceHeight(double minimumExecutionOccurrenceHeight) {
		this.minimumExecutionOccurrenceHeight = Math.max(0, minimumExecutionOccurrenceHeight);
	}

	public double getMinimumExecutionOccurrenceHeight() {
		return minimumExecutionOccurrenceHeight;
	}

	public void setMessageLabelDist(double message2LabelDist) {
		this.message2LabelDist = Math.max(0, message2LabelDist);
	}

	public double getMessageLabelDist() {
		return message2LabelDist;
	}

	public boolean isAllowFrameLabelOverlap() {
		return allowFrameLabelOverlap;
	}

	public void setAllowFrameLabelOverlap(boolean allowFrameLabelOverlap) {
		this.allowFrameLabelOverlap = allowFrameLabelOverlap;
	}

	public boolean isOptimizeLifelineOrder() {
		return optimizeLifelineOrder;
	}

	public void setOptimizeLifelineOrder(boolean optimizeLifelineOrder) {
		this.optimizeLifelineOrder = optimizeLifelineOrder;
	}

	public void setMinimumLifelineDistance(double dist) {
		minimumLifelineDistance = Math.max(0, dist);
	}

	public double getMinimumLifelineDistance() {
		return minimumLifelineDistance;
	}

	public void setMinimumEventOccurrenceDistance(double dist) {
		minimumEventOccurrenceDistance = Math.max(0, dist);
	}

	public double getMinimumEventOccurrenceDistance() {
		return minimumEventOccurrenceDistance;
	}

	public void setExecutionOccurrenceWidth(double dist) {
		executionOccurrenceWidth = Math.max(0, dist);
	}

	public double getExecutionOccurrenceWidth() {
		return executionOccurrenceWidth;
	}

	public void setHeaderContentDistance(double dist) {
		header2ContentDist = Math.max(0, dist);
	}

	public double getHeaderContentDistance() {
		return header2ContentDist;
	}

	public SequenceDiagramLayout doLayout(SequenceDiagram diagram) {
		// A diagram without lifelines has no layout, and the caller gets null instead of a layout
		// object.
		if (diagram.getOrderedLifelines().isEmpty()) {
			return null;
		}
		this.diagram = diagram;
		if (optimizeLifelineOrder) {
			// The diagram's first lifeline is passed as fixed, so it stays leftmost; 5 is the
			// number of random starting orders tried by the local search.
			Lifeline firstLine = (Lifeline)diagram.getOrderedLifelines().get(0);
			orderedLifelines = arrangeLifelines(diagram, firstLine, 5);
		} else {
			orderedLifelines = diagram.getOrderedLifelines();
		}
		// The array copies give constant-time access by index, which frame index ranges and
		// neighbour lookups rely on.
		orderedLifelinesArray = new Lifeline[orderedLifelines.size()];
		int i = 0;
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			orderedLifelinesArray[i++] = (Lifeline)iter.next();
		}

		List orderedEventOccurences = diagram.getOrderedEventOccurrences();
		orderedEventOccurrencesArray = new EventOccurrence[orderedEventOccurences.size()];
		int j = 0;
		for (Iterator iter = orderedEventOccurences.iterator(); iter.hasNext();) {
			orderedEventOccurrencesArray[j++] = (EventOccurrence)iter.next();
		}

		// Both maps are recreated on every call so no info or coordinates from a previous diagram
		// remain.
		elem2Points = new HashMap();
		elem2Info = new HashMap();
		// The phases run in this order because each reads what the previous one wrote: info
		// objects, then y coordinates, then x coordinates (which read frame and event y values),
		// then conversion into layout objects.
		createDiagramInfo();
		assignYCoordinates();
		assignXCoordinates();
		return buildLayoutInfo();
	}

	/**
	 * Size of the block formed by a comment list, laid out in one row (alignHorizontally) or one
	 * column with minimumElementDist between neighbours; returns null for a null or empty list.
	 * Example: widths 30 and 40, heights 10 and 20, in a row with gap 5 give width 30 + 40 + 5 =
	 * 75 and height 20.
	 */
	private YDimension getBoundingSize(List comments, boolean alignHorizontally) {
		if (comments == null || comments.isEmpty()) return null;
		double width = 0;
		double height = 0;
		for (Iterator iter = comments.iterator(); iter.hasNext();) {
			Comment comment = (Comment)iter.next();
			YDimension size = comment.getSize();
			if (alignHorizontally) {
				width += size.getWidth();
				height = Math.max(height, size.getHeight());
			} else {
				height += size.getHeight();
				width = Math.max(width, size.getWidth());
			}
		}
		if (alignHorizontally) {
			// n comments need n - 1 gaps.
			width += (comments.size() - 1) * minimumElementDist;
		} else {
			height += (comments.size() - 1) * minimumElementDist;
		}
		return new YDimension(width, height);
	}

	/**
	 * Creates a CommentLayout for each comment of info, starting from the block's top-left point
	 * location[0]; the block size is info.commentBoundingSize, so the alignment must match the one
	 * passed to prepareComments. When refPoint is given, each comment gets a two-point connection
	 * line from refPoint to its box.
	 */
	private void buildCommentLayoutInfo(DiagramElementInfo info,
										Point[] location,
										SequenceDiagramLayoutImpl layout,
										YPoint refPoint, boolean alignHorizontally) {
		List comments = info.comments;
		if (comments == null || comments.isEmpty()) return;
		YDimension boundingSize = info.commentBoundingSize;
		if (alignHorizontally) {
			// In a row the comments are bottom-aligned: each box ends at the block's bottom maxY,
			// so shorter comments start lower. Boxes are placed left to right with
			// minimumElementDist between them.
			double maxY = location[0].y + boundingSize.getHeight();
			double x = location[0].x;
			for (Iterator iter = comments.iterator(); iter.hasNext();) {
				Comment comment = (Comment)iter.next();
				CommentLayout commentLayout = new CommentLayout();
				YDimension commentSize = comment.getSize();
				commentLayout.commentBox = new YRectangle(x, maxY - commentSize.getHeight(),
														  commentSize.getWidth(), commentSize.getHeight());
				if (refPoint != null) {
					YPoint[] connectionLine = new YPoint[2];
					YPoint commentLocation = commentLayout.commentBox.getLocation();
					if (info instanceof MessageInfo) {
						// For a message the line starts at refPoint's y directly below the
						// comment's centre, so every comment gets its own vertical connector down
						// to the message line instead of all meeting at one point.
						connectionLine[0] = new YPoint(commentLocation.x + commentSize.getWidth() * 0.5, refPoint.y);
					} else {
						connectionLine[0] = refPoint;
					}
					// The connector ends at the bottom centre of the comment box.
					connectionLine[1] = new YPoint(commentLocation.x + commentSize.getWidth() * 0.5,
												   commentLocation.y + commentSize.getHeight());
					commentLayout.connectionLine = new YPointPath(connectionLine);
				}
				layout.setLayout(comment, commentLayout);
				x += commentSize.getWidth() + minimumElementDist;
			}
		} else {
			// In a column the first comment sits at the bottom of the block and each following one
			// is stacked above it; all boxes share the block's left x.
			double y = location[0].y + boundingSize.getHeight();
			double minX = location[0].x;
			for (Iterator iter = comments.iterator(); iter.hasNext();) {
				Comment comment = (Comment)iter.next();
				CommentLayout commentLayout = new CommentLayout();
				YDimension commentSize = comment.getSize();
				commentLayout.commentBox = new YRectangle(minX, y - commentSize.getHeight(),
														  commentSize.getWidth(), commentSize.getHeight());
				if (refPoint != null) {
					YPoint[] connectionLine = new YPoint[2];
					YPoint commentLocation = commentLayout.commentBox.getLocation();
					if (info instanceof MessageInfo) {
						// For a message the connector starts on refPoint's x at the comment's
						// vertical centre, so it runs horizontally.
						connectionLine[0] = new YPoint(refPoint.x, commentLocation.y + commentSize.getHeight() * 0.5);
					} else {
						connectionLine[0] = refPoint;
					}
					// The connector ends at the middle of the comment box's left side.
					connectionLine[1] = new YPoint(commentLocation.x,
												   commentLocation.y + commentSize.getHeight() * 0.5);
					commentLayout.connectionLine = new YPointPath(connectionLine);
				}
				layout.setLayout(comment, commentLayout);
				// Moving up by the comment height plus the gap makes y the bottom of the next,
				// higher box.
				y -= commentSize.getHeight() + minimumElementDist;
			}
		}
	}

	/**
	 * create frame information based on the given list of frames:
	 * builds the frame inclusion tree and determines nesting depth as well as
	 * the covered event occurrence and lifeline index ranges of each frame.
	 * @param frames
	 */
	private void createFrameInfo(List frames, int eventOccCount) {
		// Edges run from enclosing frame to enclosed frame, so BFS depth from the root equals
		// nesting depth.
		Graph inclusionTree = new Graph();
		// Virtual root that all top-level frames hang from, so one BFS from this node reaches
		// every frame.
		Node root = inclusionTree.createNode();
		HashMap frame2Node = new HashMap();
		NodeMap node2Frame = inclusionTree.createNodeMap();
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			Node frameRep = inclusionTree.createNode();
			node2Frame.set(frameRep, frame);
			frame2Node.put(frame, frameRep);
		}
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			Node frameRep = (Node)frame2Node.get(frame);
			Frame parentFrame = frame.getEnclosingFrame();
			if (parentFrame == null) {
				inclusionTree.createEdge(root, frameRep);
			} else {
				Node parentFrameRep = (Node)frame2Node.get(parentFrame);
				inclusionTree.createEdge(parentFrameRep, frameRep);
			}
		}
		NodeMap node2Depth = inclusionTree.createNodeMap();
		// Layer 0 holds only the root; layer i holds the frames nested i deep.
		NodeList[] bfsLayers = Bfs.getLayers(inclusionTree, new NodeList(root), true, node2Depth);
		// Top-down pass: a parent's FrameInfo exists before its children are visited, so each
		// child can register itself in the parent's subFrames and inherit the parent's top-level
		// frame.
		for (int i = 1; i < bfsLayers.length; i++) {
			NodeCursor nc = bfsLayers[i].nodes();
			while (nc.ok()) {
				Node n = nc.node();
				Frame frame = (Frame)node2Frame.get(n);
				FrameInfo frameInfo = new FrameInfo();
				frameInfo.prepareComments(frame.getComments(), true);
				elem2Info.put(frame, frameInfo);
				frameInfo.nestingDepth = i;
				if (i == 1) {
					frameInfo.topLevelFrame = frame;
				} else {
					// Each frame node has exactly one incoming edge in the inclusion tree, coming
					// from its enclosing frame.
					Node pred = n.predecessors().node();
					Frame parentFrame = (Frame)node2Frame.get(pred);
					FrameInfo parentFrameInfo = (FrameInfo)elem2Info.get(parentFrame);
					parentFrameInfo.subFrames.add(frame);
					frameInfo.topLevelFrame = parentFrameInfo.topLevelFrame;
				}
				nc.next();
			}
		}
		// Bottom-up pass: deeper layers are finished first, so a frame's ranges can be widened to
		// cover all of its sub frames.
		for (int i = bfsLayers.length - 1; i > 0; i--) {
			NodeList currentLayer = bfsLayers[i];
			NodeCursor nc = currentLayer.nodes();
			while (nc.ok()) {
				Node n = nc.node();
				Frame frame = (Frame)node2Frame.get(n);
				FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
				//calculate defining event indices for frame
				calcDefiningEventIndices(frame, elem2Info);
				//backtransfer info from sub frames
				for (Iterator iter = frameInfo.subFrames.iterator(); iter.hasNext();) {
					// Example: a frame directly covering events 5 to 8 on lifelines 2 to 3, with a
					// sub frame covering events 4 to 6 on lifelines 1 to 2, ends with events 4 to
					// 8 and lifelines 1 to 3.
					FrameInfo subFrameInfo = (FrameInfo)elem2Info.get(iter.next());
					if (frameInfo.topMostEventIndex > subFrameInfo.topMostEventIndex) {
						frameInfo.topMostEventIndex = subFrameInfo.topMostEventIndex;
					}
					if (frameInfo.bottomMostEventIndex < subFrameInfo.bottomMostEventIndex) {
						frameInfo.bottomMostEventIndex = subFrameInfo.bottomMostEventIndex;
					}
					if (frameInfo.leftMostLifelineIndex > subFrameInfo.leftMostLifelineIndex) {
						frameInfo.leftMostLifelineIndex = subFrameInfo.leftMostLifelineIndex;
					}
					if (frameInfo.rightMostLifelineIndex < subFrameInfo.rightMostLifelineIndex) {
						frameInfo.rightMostLifelineIndex = subFrameInfo.rightMostLifelineIndex;
					}
				}
				//process corner cases
				if (frameInfo.topMostEventIndex == Integer.MAX_VALUE) {
					//no event occurrence is referenced explicitly -> covered from the first event
					frameInfo.topMostEventIndex = 0;
				}
				if (frameInfo.leftMostLifelineIndex == Integer.MAX_VALUE) {
					//no lifeline is referenced explicitly -> all lifelines are covered from left
					frameInfo.leftMostLifelineIndex = 0;
				}
				if (frameInfo.rightMostLifelineIndex == Integer.MIN_VALUE) {
					//no lifeline is referenced explicitly -> all lifelines are covered from right
					frameInfo.rightMostLifelineIndex = orderedLifelines.size() - 1;
				}
				if (frameInfo.bottomMostEventIndex == Integer.MIN_VALUE) {
					//no event occurrence is referenced explicitly -> covered up to the last event
					frameInfo.bottomMostEventIndex = eventOccCount - 1;
				}
				nc.next();
			}
		}
		inclusionTree.disposeNodeMap(node2Frame);
		inclusionTree.disposeNodeMap(node2Depth);
	}

	/**
	 * calculate the direct defining event and lifeline indices for the given frame.
	 * @param frame the frame to process
	 * @param elem2Info HashMap to get FrameInfo objects from
	 */
	private void calcDefiningEventIndices(Frame frame, HashMap elem2Info) {
		// Sentinels mark that nothing has been found yet, and createFrameInfo replaces any
		// remaining sentinel with the full range. The FrameInfo and the infos of all referenced
		// event occurrences and lifelines must already exist.
		FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
		frameInfo.topMostEventIndex = Integer.MAX_VALUE;
		frameInfo.bottomMostEventIndex = Integer.MIN_VALUE;
		frameInfo.leftMostLifelineIndex = Integer.MAX_VALUE;
		frameInfo.rightMostLifelineIndex = Integer.MIN_VALUE;
		for (Iterator iter = frame.getDiagramFragments().iterator(); iter.hasNext();) {
			DiagramFragment fragment = (DiagramFragment)iter.next();
			// Only event occurrence fragments contribute; other fragment types do not affect the
			// ranges.
			if (fragment instanceof EventOccurrence) {
				EventOccurrence eventOcc = (EventOccurrence)fragment;
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(eventOcc.getCoveredLifeline());
				//event indices
				if (eventOccInfo.absoluteIndex < frameInfo.topMostEventIndex) {
					frameInfo.topMostEventIndex = eventOccInfo.absoluteIndex;
				}
				if (eventOccInfo.absoluteIndex > frameInfo.bottomMostEventIndex) {
					frameInfo.bottomMostEventIndex = eventOccInfo.absoluteIndex;
				}
				//lifeline indices
				if (lineInfo.index > frameInfo.rightMostLifelineIndex) {
					frameInfo.rightMostLifelineIndex = lineInfo.index;
				}
				if (lineInfo.index < frameInfo.leftMostLifelineIndex) {
					frameInfo.leftMostLifelineIndex = lineInfo.index;
				}
			}
		}
	}

	/**
	 * Builds info objects in dependency order: lifeline infos before event infos (which fill the
	 * lifelines' event arrays) and message infos (which compare lifeline indices), and frame infos
	 * last, since their ranges come from event and lifeline indices.
	 */
	private void createDiagramInfo() {
		DiagramElementInfo diagramInfo = new DiagramElementInfo();
		// Diagram comments are laid out in a row below the diagram label.
		diagramInfo.prepareComments(diagram.getComments(), true);
		elem2Info.put(diagram, diagramInfo);
		createLifelineInfo();
		List orderedEventOccurrences = diagram.getOrderedEventOccurrences();
		createEventOccurrenceInfo(orderedEventOccurrences, diagram.getExecutionOccurrences());
		createMessageInfo(diagram.getMessages());
		createFrameInfo(diagram.getFrames(), orderedEventOccurrences.size());
	}

	private void createLifelineInfo() {
		int index = 0;
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			// The index is the position in the layout order, which differs from the model order
			// when lifelines were rearranged.
			LifelineInfo lineInfo = new LifelineInfo(index++);
			lineInfo.prepareComments(line.getComments(), false);
			elem2Info.put(line, lineInfo);  
			Header header = line.getHeader();
			HeaderInfo headerInfo = new HeaderInfo();
			elem2Info.put(header, headerInfo);
		}
	}

	private void createEventOccurrenceInfo(List orderedEventOccurrences, List executionOccurrences) {
		int index = 0;
		for (Iterator iter = orderedEventOccurrences.iterator(); iter.hasNext();) {
			EventOccurrence eventOcc = (EventOccurrence)iter.next();
			// absoluteIndex is the position in the diagram-wide event order; frame ranges and the
			// adjacency check for message events use it.
			EventOccurrenceInfo eventOccInfo = new EventOccurrenceInfo(index++);
			eventOccInfo.prepareComments(eventOcc.getComments(), false);
			elem2Info.put(eventOcc, eventOccInfo);
		}
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			// lineIndex is the position among the events of one lifeline and indexes that
			// lifeline's eventOccurrenceInfoArray.
			List eventOccurrences = line.getOrderedOccurrenceSpecifications();
			lineInfo.eventOccurrenceInfoArray = new EventOccurrenceInfo[eventOccurrences.size()];
			int eventCounter = 0;
			for (Iterator eventOccIter = eventOccurrences.iterator(); eventOccIter.hasNext();) {
				EventOccurrenceInfo eventOccInfo
						= (EventOccurrenceInfo)elem2Info.get(eventOccIter.next());
				eventOccInfo.lineIndex = eventCounter;
				lineInfo.eventOccurrenceInfoArray[eventCounter] = eventOccInfo;
				eventCounter++;
			}
		}
		// Execution occurrence infos need the lineIndex values assigned above, so this loop has to
		// follow the per-lifeline loop.
		for (Iterator iter = executionOccurrences.iterator(); iter.hasNext();) {
			ExecutionOccurrence execOcc = (ExecutionOccurrence)iter.next();
			ExecutionOccurrenceInfo execOccInfo = new ExecutionOccurrenceInfo();
			execOccInfo.prepareComments(execOcc.getComments(), false);
			elem2Info.put(execOcc, execOccInfo);
			EventOccurrenceInfo startEventOccInfo
					= (EventOccurrenceInfo)elem2Info.get(execOcc.getStart());
			// Only the start event links to the execution occurrence; that occurrence's comments
			// are later placed relative to this event.
			startEventOccInfo.executionOccurrence = execOcc;
			EventOccurrenceInfo endEventOccInfo
					= (EventOccurrenceInfo)elem2Info.get(execOcc.getEnd());
			LifelineInfo lifelineInfo
					= (LifelineInfo)elem2Info.get(execOcc.getCoveredLifeline());
			// Counts how many execution occurrences cover each event, which gives the nesting
			// depth of activation boxes. Example: one occurrence spanning line events 1 to 4 and
			// another spanning 2 to 3 give offsets 0, 1, 2, 2, 1 for events 0 to 4.
			for (int j = startEventOccInfo.lineIndex; j <= endEventOccInfo.lineIndex; j++) {
				//for each event occurrence that is covered by the current execution occurrence
				//in the current lifeline add an offset.
				lifelineInfo.eventOccurrenceInfoArray[j].eventOccurrenceXOffset++;
			}
		}
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			// Starting at 1.0 reserves room for at least one activation box per lifeline, even
			// when the lifeline has none.
			double maxEventOccXOffset = 1.0;
			for (int i = 0; i < lineInfo.eventOccurrenceInfoArray.length; i++) {
				maxEventOccXOffset
						= Math.max(maxEventOccXOffset,
								   lineInfo.eventOccurrenceInfoArray[i].eventOccurrenceXOffset);
			}
			lineInfo.maxEventOccXOffset = maxEventOccXOffset;
		}
	}

	/**
	 * Decides for each message whether it is a self message and which way it is drawn, and
	 * registers its label and comments.
	 */
	private void createMessageInfo(List messages) {
		for (Iterator iter = messages.iterator(); iter.hasNext();) {
			Message message = (Message)iter.next();
			MessageInfo messageInfo = new MessageInfo();
			// Messages of any kind other than 0 are never self messages and count as left to
			// right.
			if (message.getKind() != 0) {
				messageInfo.isSelfloop = false;
				messageInfo.leftToRight = true;
			} else {
				MessageOccurrenceSpecification sendEventOcc
						= (MessageOccurrenceSpecification)message.getSendEvent();
				MessageOccurrenceSpecification receiveEventOcc
						= (MessageOccurrenceSpecification)message.getReceiveEvent();
				// A kind 0 message is a self message when both of its events cover the same
				// lifeline.
				messageInfo.isSelfloop
						= sendEventOcc.getCoveredLifeline() ==
						receiveEventOcc.getCoveredLifeline();
				LifelineInfo sendEventLineInfo
						= (LifelineInfo)elem2Info.get(sendEventOcc.getCoveredLifeline());
				LifelineInfo receiveEventLineInfo
						= (LifelineInfo)elem2Info.get(receiveEventOcc.getCoveredLifeline());
				// Direction follows lifeline indices in layout order, so rearranging lifelines can
				// flip it.
				messageInfo.leftToRight = sendEventLineInfo.index < receiveEventLineInfo.index;
			}
			// Self-message comments are stacked in a column beside the loop; comments of all other
			// messages form a row above the label.
			messageInfo.prepareComments(message.getComments(), !messageInfo.isSelfloop);
			//info for the message label
			Label messageLabel = message.getLabel();
			if (messageLabel != null) {
				// Message labels get an info entry pointing back to their message.
				elem2Info.put(messageLabel, new MessageLabelInfo(message));
			}
			elem2Info.put(message, messageInfo);
		}
	}

	/**
	 * Converts the Point arrays into the layout result; every element must already have both
	 * coordinates from the two passes.
	 */
	private SequenceDiagramLayout buildLayoutInfo() {
		SequenceDiagramLayoutImpl layoutInfo = new SequenceDiagramLayoutImpl();
		// Diagram points hold the top-left and bottom-right corner, so width and height are their
		// differences.
		Point[] diagramPoints = (Point[])elem2Points.get(diagram);
		YRectangle diagramBox = new YRectangle(diagramPoints[0].x, diagramPoints[0].y,
											   diagramPoints[1].x - diagramPoints[0].x,
											   diagramPoints[1].y - diagramPoints[0].y);
		layoutInfo.setLayout(diagram, diagramBox);

		Label label = diagram.getLabel();
		if (label != null) {
			YDimension size = label.getSize();
			Point[] location = (Point[])elem2Points.get(label);
			YRectangle labelBox = new YRectangle(location[0].x, location[0].y,
												 size.getWidth(), size.getHeight());
			layoutInfo.setLayout(label, labelBox);
		}

		// Diagram comments are not connected to anything, so no reference point is passed.
		if (hasComments(diagram)) {
			DiagramElementInfo diagramInfo = (DiagramElementInfo)elem2Info.get(diagram);
			Point[] commentBoxLocation = (Point[])elem2Points.get(diagramInfo.comments);
			buildCommentLayoutInfo(diagramInfo, commentBoxLocation, layoutInfo, null, true);
		}

		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			LifelineLayout lineLayout = new LifelineLayout();
			Point[] points = (Point[])elem2Points.get(line);
			// The lifeline path runs from its start, below the header, to its end point.
			lineLayout.line = new YPointPath(transform(points));
			Header header = line.getHeader();
			YDimension headerSize = header.getSize();
			Point[] location = (Point[])elem2Points.get(header);
			// The header location is its top-left corner; the size comes from the model.
			lineLayout.headerBox = new YRectangle(location[0].x, location[0].y,
												  headerSize.getWidth(), headerSize.getHeight());
			layoutInfo.setLayout(line, lineLayout);
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			// Lifeline comments get no connection line either.
			if (lineInfo.comments != null) {
				Point[] commentBoxLocation = (Point[])elem2Points.get(lineInfo.comments);
				buildCommentLayoutInfo(lineInfo, commentBoxLocation, layoutInfo, null, false);
			}
		}

		List messages = diagram.getMessages();
		for (Iterator iter = messages.iterator(); iter.hasNext();) {
			Message message = (Message)iter.next();
			Point[] points = (Point[])elem2Points.get(message);
			// Message paths have two points, or four for a self-message loop.
			YPointPath pointPath = new YPointPath(transform(points));
			layoutInfo.setLayout(message, pointPath);

			Label messLabel = message.getLabel();
			if (messLabel != null) {
				YDimension labelSize = messLabel.getSize();
				Point[] location = (Point[])elem2Points.get(messLabel);
				YRectangle labelBox
						= new YRectangle(location[0].x, location[0].y, labelSize.getWidth(),
										 labelSize.getHeight());
				layoutInfo.setLayout(messLabel, labelBox);
			}

			if (hasComments(message)) {
				MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
				Point[] location = (Point[])elem2Points.get(messageInfo.comments);
				YDimension size = messageInfo.commentBoundingSize;
				// Self-message comments connect horizontally from the loop's right side at the
				// block's mid height; other message comments connect vertically from the message
				// line at the block's centre x. buildCommentLayoutInfo then adjusts this point for
				// each comment.
				YPoint commentConnectionPoint
						= messageInfo.isSelfloop ?
						new YPoint(points[1].x,
								   location[0].y + size.getHeight() * 0.5) :
						new YPoint(location[0].x + size.getWidth() * 0.5, points[0].y);
				buildCommentLayoutInfo(messageInfo, location, layoutInfo,
									   commentConnectionPoint, !messageInfo.isSelfloop);
			}
		}

		// Frame boxes come from the corner points set in both passes.
		for (Iterator iter = diagram.getFrames().iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			Point[] framePoints = (Point[])elem2Points.get(frame);
			YRectangle frameBox
					= new YRectangle(framePoints[0].x, framePoints[0].y,
									 framePoints[1].x - framePoints[0].x,
									 framePoints[1].y - framePoints[0].y);
			layoutInfo.setLayout(frame, frameBox);

			Label frameLabel = frame.getLabel();
			if (frameLabel != null) {
				YDimension size = frameLabel.getSize();
				Point[] location = (Point[])elem2Points.get(frameLabel);
				YRectangle labelBox = new YRectangle(location[0].x, location[0].y,
													 size.getWidth(), size.getHeight());
				layoutInfo.setLayout(frameLabel, labelBox);
			}

			if (hasComments(frame)) {
				FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
				Point[] commentBoxLocation = (Point[])elem2Points.get(frameInfo.comments);
				buildCommentLayoutInfo(frameInfo, commentBoxLocation, layoutInfo, null, true);
			}
		}

		for (Iterator iter = diagram.getExecutionOccurrences().iterator(); iter.hasNext();) {
			ExecutionOccurrence execOcc = (ExecutionOccurrence)iter.next();
			EventOccurrence startEventOcc = execOcc.getStart();
			Point[] startPoints = (Point[])elem2Points.get(startEventOcc);
			EventOccurrence endEventOcc = execOcc.getEnd();
			Point[] endPoints = (Point[])elem2Points.get(endEventOcc);
			YRectangle executionOccBox;
			// An execution occurrence started by a creation event begins at the created lifeline's
			// start, just below its header, and is centred on the lifeline, because the creation
			// event's y lies at the header's vertical centre.
			if (startEventOcc.getEvent() instanceof CreationEvent) {
				LifelineLayout lifelineLayout = layoutInfo.getLayout(startEventOcc.getCoveredLifeline());
				YPoint lifelineStartPoint = lifelineLayout.line.getFirst();
				executionOccBox = new YRectangle(lifelineStartPoint.x - executionOccurrenceWidth * 0.5,
												 lifelineStartPoint.y, executionOccurrenceWidth,
												 endPoints[0].y - lifelineStartPoint.y);
			} else {
				// Otherwise the box starts at the start event's left activation edge and ends at
				// the end event's y.
				executionOccBox = new YRectangle(startPoints[0].x, startPoints[0].y,
												 executionOccurrenceWidth,
												 endPoints[0].y - startPoints[0].y);
			}
			layoutInfo.setLayout(execOcc, executionOccBox);
			if (hasComments(execOcc)) {
				ExecutionOccurrenceInfo executionOccurrenceInfo
						= (ExecutionOccurrenceInfo)elem2Info.get(execOcc);
				Point[] location = (Point[])elem2Points.get(executionOccurrenceInfo.comments);
				YDimension size = executionOccurrenceInfo.commentBoundingSize;
				// Execution comments connect from the right activation edge of the start event to
				// the middle of the comment block.
				YPoint commentConnectionPoint
						= new YPoint(startPoints[1].x, location[0].y + size.getHeight() * 0.5);
				buildCommentLayoutInfo(executionOccurrenceInfo, location, layoutInfo,
									   commentConnectionPoint, false);
			}
		}
		for (Iterator iter = diagram.getOrderedEventOccurrences().iterator(); iter.hasNext();) {
			EventOccurrence eventOcc = (EventOccurrence)iter.next();
			Point[] points = (Point[])elem2Points.get(eventOcc);
			YPointPath pointPath = new YPointPath(transform(points));
			layoutInfo.setLayout(eventOcc, pointPath);
			if (hasComments(eventOcc)) {
				EventOccurrenceInfo eventOccurrenceInfo
						= (EventOccurrenceInfo)elem2Info.get(eventOcc);
				Point[] commentBoxLocation
						= (Point[])elem2Points.get(eventOccurrenceInfo.comments);
				// Event comments connect to the event's right point.
				YPoint commentConnectionPoint
						= new YPoint(points[1].x, points[1].y);
				buildCommentLayoutInfo(eventOccurrenceInfo, commentBoxLocation, layoutInfo,
									   commentConnectionPoint, false);
			}
		}
		return layoutInfo;
	}

	/**
	 * Copies Point arrays into YPoint arrays for the YPointPath constructors.
	 */
	private YPoint[] transform(Point[] points) {
		YPoint[] yPoints = new YPoint[points.length];
		for (int i = 0; i < points.length; i++) {
			yPoints[i] = new YPoint(points[i].x, points[i].y);
		}
		return yPoints;
	}

	/**
	 * Assigns all y coordinates. Each vertical requirement is an edge weighted with the minimum
	 * gap from source to target, and the smallest y values satisfying all edges are the
	 * longest-path distances from the sources, computed in topological order.
	 */
	private void assignYCoordinates() {
		Graph verticalConstraints = new Graph();
		NodeMap node2Info = verticalConstraints.createNodeMap();
		EdgeMap edge2Dist = verticalConstraints.createEdgeMap();

		insertVerticalConstraints(diagram, verticalConstraints, node2Info, edge2Dist);

		NodeMap node2YCoor = verticalConstraints.createNodeMap();
		// A topological order requires an acyclic constraint graph; every edge here points
		// downwards in the event order.
		NodeList sortedNodes = NodeOrders.topological(verticalConstraints);
		for (NodeCursor cur = sortedNodes.nodes(); cur.ok(); cur.next()) {
			Node n = cur.node();
			double yCoord = 0;
			// y is the largest predecessor y plus edge distance over all in-edges, or 0 for a node
			// without in-edges. Example: in-edges from y 10 with distance 30 and from y 25 with
			// distance 5 give y 40.
			for (EdgeCursor ec = n.inEdges(); ec.ok(); ec.next()) {
				Edge e = ec.edge();
				double dist = edge2Dist.getDouble(e);
				double predCoord = node2YCoor.getDouble(e.source());
				yCoord = Math.max(yCoord, dist + predCoord);
			}
			node2YCoor.setDouble(n, yCoord);
		}

		// Second pass in the same order. The top-left corner precedes every other node, so the
		// diagram's point array exists before the bottom-right corner fills it. The global line
		// start creates the lifeline point arrays before any destruction event sets a lifeline
		// end.
		for (NodeCursor nc = sortedNodes.nodes(); nc.ok(); nc.next()) {
			Node n = nc.node();
			double yCoord = node2YCoor.getDouble(n);
			NodeInfo info = (NodeInfo)node2Info.get(n);
			if (info.type == TYPE_DIAGRAM_TOP_LEFT_CORNER) {
				handleDiagramTop(diagram, yCoord);
				continue;
			}
			// Only y is set here; the bottom-right x comes from the horizontal pass.
			if (info.type == TYPE_DIAGRAM_BOTTOM_RIGHT_CORNER) {
				Point[] points = (Point[])elem2Points.get(info.representingElement);
				points[1] = new Point();
				points[1].y = yCoord;
				continue;
			}
			if (info.type == TYPE_GLOBAL_LINE_START) {
				for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
					Lifeline line = (Lifeline)iter.next();
					// Created lifelines start at their creation event instead, which is handled
					// below.
					if (!isCreated(line)) {
						handleLifelineTop(line, yCoord);
					}
				}
				continue;
			}
			if (info.type == TYPE_GLOBAL_LINE_END) {
				for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
					Lifeline line = (Lifeline)iter.next();
					// Destroyed lifelines end at their destruction event instead.
					if (!isDestructed(line)) {
						handleLifelineBottom(line, yCoord);
					}
				}
				continue;
			}
			// Both event points start at the same y; the horizontal pass turns them into the left
			// and right activation edge.
			if (info.type == TYPE_EVENT) {
				EventOccurrence eventOcc = (EventOccurrence)info.representingElement;
				Point[] eventLocation = new Point[2];
				eventLocation[0] = new Point();
				eventLocation[0].y = yCoord;
				eventLocation[1] = new Point();
				eventLocation[1].y = yCoord;
				elem2Points.put(eventOcc, eventLocation);
				boolean isCreationEventOccurrence = eventOcc.getEvent() instanceof CreationEvent;
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				double lineCommentOffset = 0.0;
				// The comment block's y is the event y plus the offset chosen by
				// getBefore/AfterEventOccurrenceHeight; a negative offset puts the block above the
				// event.
				if (hasComments(eventOcc)) {
					CommentInfo commentInfo = (CommentInfo)elem2Info.get(eventOccInfo.comments);
					Point[] commentLocation = new Point[1];
					commentLocation[0] = new Point();
					commentLocation[0].y = yCoord + commentInfo.yOffsetEventComment;
					lineCommentOffset
							= commentInfo.yOffsetEventComment + eventOccInfo.commentBoundingSize.getHeight();
					elem2Points.put(eventOccInfo.comments, commentLocation);
				}
				// Execution comments are placed relative to their start event, using the offset
				// set in getAfterEventOccurrenceHeight.
				if (eventOccInfo.executionOccurrence != null) {
					ExecutionOccurrenceInfo execOccInfo
							= (ExecutionOccurrenceInfo)elem2Info.get(eventOccInfo.executionOccurrence);
					if (execOccInfo.comments != null) {
						CommentInfo commentInfo
								= (CommentInfo)elem2Info.get(execOccInfo.comments);
						Point[] commentLocation = new Point[1];
						commentLocation[0] = new Point();
						commentLocation[0].y = yCoord + commentInfo.yOffsetEventComment;
						elem2Points.put(execOccInfo.comments, commentLocation);
					}
				}
				Lifeline line = eventOcc.getCoveredLifeline();
				// A creation event places the header of its lifeline; a destruction event ends the
				// lifeline.
				if (isCreationEventOccurrence) {
					handleCreatedLifelineTop(line, yCoord, lineCommentOffset);
				} else if (eventOcc.getEvent() instanceof DestructionEvent) {
					handleLifelineBottom(line, yCoord);
				}
			}
		}

		// Messages read the y values of their event occurrences, so they are handled after all
		// events.
		for (Iterator iter = diagram.getMessages().iterator(); iter.hasNext();) {
			Message message = (Message)iter.next();
			handleMessage(message);
		}

		// Frame borders lie topBorderOffset above their topmost event and bottomBorderOffset below
		// their bottommost event; the constraint edges were widened beforehand so these borders
		// fit.
		for (Iterator iter = diagram.getFrames().iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			EventOccurrenceInfo topBorderEventInfo = (EventOccurrenceInfo)
					elem2Info.get(orderedEventOccurrencesArray[frameInfo.topMostEventIndex]);
			// Reading the event node's y directly also works for a receive event merged into its
			// send event: its node stays in the graph, tied to the send event node by a
			// zero-distance edge.
			double yCoord = node2YCoor.getDouble(topBorderEventInfo.eventOccRep);
			handleFrameTop(frame, yCoord - frameInfo.topBorderOffset);
			EventOccurrenceInfo bottomBorderEventInfo = (EventOccurrenceInfo)
					elem2Info.get(orderedEventOccurrencesArray[frameInfo.bottomMostEventIndex]);
			yCoord = node2YCoor.getDouble(bottomBorderEventInfo.eventOccRep);
			handleFrameBottom(frame, yCoord + frameInfo.bottomBorderOffset);
		}

		verticalConstraints.disposeNodeMap(node2Info);
		verticalConstraints.disposeNodeMap(node2YCoor);
		verticalConstraints.disposeEdgeMap(edge2Dist);
	}

	/**
	 * y of a message line: kind 2 messages sit at their receive event, all other kinds at their
	 * send event.
	 */
	private double getMessageYCoord(Message message) {
		MessageOccurrenceSpecification messOccSpec;
		if (message.getKind() == 2) {
			messOccSpec = (MessageOccurrenceSpecification)message.getReceiveEvent();
		} else {
			//all other kinds are positioned at their send event
			messOccSpec = (MessageOccurrenceSpecification)message.getSendEvent();
		}
		Point[] location = (Point[])elem2Points.get(messOccSpec);
		return location[0].y;
	}

	/**
	 * Creates the message's point array with y values and places label and comments vertically;
	 * the x values follow in handleMessageHorizontal.
	 */
	private void handleMessage(Message message) {
		MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
		double yCoord;
		// A self message is a loop: points 0 and 1 at the send y, points 2 and 3 at the receive y.
		if (messageInfo.isSelfloop) {
			Point[] points = new Point[4];
			elem2Points.put(message, points);
			for (int i = 0; i < points.length; i++) {
				points[i] = new Point();
			}
			Point[] sendEventLocation = (Point[])elem2Points.get(message.getSendEvent());
			Point[] receiveEventLocation = (Point[])elem2Points.get(message.getReceiveEvent());
			yCoord = sendEventLocation[0].y;
			points[0].y = yCoord;
			points[1].y = yCoord;
			points[2].y = receiveEventLocation[0].y;
			points[3].y = receiveEventLocation[0].y;
		} else {
			yCoord = getMessageYCoord(message);
			Point[] points = new Point[2];
			points[0] = new Point();
			points[0].y = yCoord;
			points[1] = new Point();
			points[1].y = yCoord;
			elem2Points.put(message, points);
		}
		Label label = message.getLabel();
		if (label != null) {
			double labelYCoord = 0.0;
			if (messageInfo.isSelfloop) {
				// Self-message comments start minimumElementDist below the send y, and the label
				// follows below them.
				double commentHeight
						= hasComments(message) ? messageInfo.commentBoundingSize.getHeight() + minimumElementDist : 0.0;
				labelYCoord = yCoord + minimumElementDist + commentHeight;
			} else {
				// For other messages the label sits above the line, and yCoord moves to the label
				// top so the comments stack above the label. Example: line at y 100, label height
				// 12, message2LabelDist 5 give a label top of 83; a 20 high comment block with
				// minimumElementDist 5 then starts at 58.
				yCoord = yCoord - label.getSize().getHeight() - message2LabelDist;
				labelYCoord = yCoord;
			}
			Point[] location = new Point[1];
			location[0] = new Point();
			location[0].y = labelYCoord;
			elem2Points.put(label, location);
		}
		if (hasComments(message)) {
			double commentYCoord = 0.0;
			if (messageInfo.isSelfloop) {
				commentYCoord = yCoord + minimumElementDist;
			} else {
				double commentHeight = messageInfo.commentBoundingSize.getHeight();
				commentYCoord = yCoord - commentHeight - minimumElementDist;
			}
			Point[] location = new Point[1];
			location[0] = new Point();
			location[0].y = commentYCoord;
			elem2Points.put(messageInfo.comments, location);
		}
	}

	/**
	 * Needs the lifeline's point array, created earlier in the pass by handleLifelineTop or
	 * handleCreatedLifelineTop.
	 */
	private void handleLifelineBottom(Lifeline line, double yCoord) {
		Point[] points = (Point[])elem2Points.get(line);
		points[1] = new Point();
		points[1].y = yCoord;
	}

	/**
	 * A created lifeline's header is centred vertically on the creation event, and its line starts
	 * at the header's bottom.
	 */
	private void handleCreatedLifelineTop(Lifeline line, double yCoord, double lineCommentOffset) {
		Header header = line.getHeader();
		double halfHeaderHeight = header.getSize().getHeight() * 0.5;
		Point[] location = new Point[1];
		location[0] = new Point();
		location[0].y = yCoord - halfHeaderHeight;
		elem2Points.put(header, location);
		Point[] points = new Point[2];
		points[0] = new Point();
		points[0].y = yCoord + halfHeaderHeight;
		elem2Points.put(line, points);
		if (hasComments(line)) {
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			Point[] commentLocation = new Point[1];
			commentLocation[0] = new Point();
			// Lifeline comments go below whichever is lower, the header bottom or the bottom of
			// the creation event's own comments.
			commentLocation[0].y
					= yCoord + Math.max(halfHeaderHeight, lineCommentOffset) + minimumElementDist;
			elem2Points.put(lineInfo.comments, commentLocation);
		}
	}

	/**
	 * Places the diagram's top edge, then the label labelBorderDistance below it, then the comment
	 * row minimumElementDist below the label.
	 */
	private void handleDiagramTop(SequenceDiagram diagram, double yCoord) {
		Point[] points = new Point[2];
		points[0] = new Point();
		points[0].y = yCoord;
		elem2Points.put(diagram, points);
		yCoord += labelBorderDistance;
		Label label = diagram.getLabel();
		if (label != null) {
			Point[] location = new Point[1];
			location[0] = new Point();
			location[0].y = yCoord;
			elem2Points.put(label, location);
			yCoord += minimumElementDist + label.getSize().getHeight();
		}
		if (hasComments(diagram)) {
			DiagramElementInfo diagramInfo = (DiagramElementInfo)elem2Info.get(diagram);
			Point[] commentLocation = new Point[1];
			commentLocation[0] = new Point();
			commentLocation[0].y = yCoord;
			elem2Points.put(diagramInfo.comments, commentLocation);
		}
	}

	/**
	 * Horizontal counterpart of handleDiagramTop: label and comments are indented by
	 * labelBorderDistance from the left edge.
	 */
	private void handleDiagramLabelsAndComments(SequenceDiagram diagram, double xCoord) {
		Point[] points = (Point[])elem2Points.get(diagram);
		points[0].x = xCoord;
		xCoord += labelBorderDistance;
		Label label = diagram.getLabel();
		if (label != null) {
			Point[] location = (Point[])elem2Points.get(label);
			location[0].x = xCoord;
		}
		if (hasComments(diagram)) {
			DiagramElementInfo diagramInfo = (DiagramElementInfo)elem2Info.get(diagram);
			Point[] commentLocation = (Point[])elem2Points.get(diagramInfo.comments);
			commentLocation[0].x = xCoord;
		}
	}

	/**
	 * A lifeline that is not created starts at the common global start y, with its header directly
	 * above, so headers of different heights are bottom-aligned on one line.
	 */
	private void handleLifelineTop(Lifeline line, double yCoord) {
		Point[] points = new Point[2];
		points[0] = new Point();
		points[0].y = yCoord;
		elem2Points.put(line, points);
		Header header = line.getHeader();
		double headerHeight = header.getSize().getHeight();
		Point[] location = new Point[1];
		location[0] = new Point();
		location[0].y = yCoord - headerHeight;
		elem2Points.put(header, location);
		if (hasComments(line)) {
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			Point[] commentLocation = new Point[1];
			commentLocation[0] = new Point();
			// Lifeline comments start just below the line start, inside the band reserved up to
			// the lifeline comment end node.
			commentLocation[0].y = yCoord + minimumElementDist;
			elem2Points.put(lineInfo.comments, commentLocation);
		}
	}

	/**
	 * Sets the lifeline x for both ends and centres the header on it; lifeline comments start at
	 * the line itself.
	 */
	private void handleLifelineHorizontal(Lifeline line, double xCoord) {
		Point[] points = (Point[])elem2Points.get(line);
		points[0].x = xCoord;
		points[1].x = xCoord;
		Header header = line.getHeader();
		Point[] location = (Point[])elem2Points.get(header);
		double halfHeaderWidth = header.getSize().getWidth() * 0.5;
		location[0].x = xCoord - halfHeaderWidth;
		if (hasComments(line)) {
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			Point[] commentLocation = (Point[])elem2Points.get(lineInfo.comments);
			commentLocation[0].x = xCoord;
		}
	}

	/**
	 * Places label and comments horizontally: with alignToRightOfCoord they start at xCoord,
	 * otherwise they end at xCoord.
	 */
	private void handleMessageLabelAndComments(Message message, double xCoord, boolean alignToRightOfCoord) {
		Label messageLabel = message.getLabel();
		if (messageLabel != null) {
			Point[] location = (Point[])elem2Points.get(messageLabel);
			if (alignToRightOfCoord) {
				location[0].x = xCoord;
			} else {
				double labelWidth = messageLabel.getSize().getWidth();
				location[0].x = xCoord - labelWidth;
			}
		}
		if (hasComments(message)) {
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			Point[] location = (Point[])elem2Points.get(messageInfo.comments);
			if (alignToRightOfCoord) {
				location[0].x = xCoord;
			} else {
				double commentsWidth = messageInfo.commentBoundingSize.getWidth();
				location[0].x = xCoord - commentsWidth;
			}
		}
	}

	/**
	 * Sets the x values that a message takes from one of its events; it is called once for each
	 * event occurrence of a message. eventPoints holds that event's left and right activation
	 * edge, xCoord is the lifeline x, and commentsDist is the width taken by the event's own
	 * comments.
	 */
	private void handleMessageHorizontal(MessageOccurrenceSpecification messageEventOcc,
										 Point[] eventPoints, double xCoord, double commentsDist) {
		Message message = messageEventOcc.getMessage();
		boolean isSendEvent = message.getSendEvent() == messageEventOcc;
		MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
		Point[] messPoints = (Point[])elem2Points.get(message);
		byte messageKind = message.getKind();
		// Kind 2: the line ends at the receive event's left edge and starts far enough left to
		// hold the label or comments. Example: label width 50, minimumElementDist 5, box width 15
		// and lifeline x 200 give length max(55, 30) = 55 and start x 200 - 7.5 - 55 = 137.5; the
		// label ends at 187.5.
		if (messageKind == 2) {
			messPoints[1].x = eventPoints[0].x;
			double length = Math.max(getMessageWidth(message) + minimumElementDist, lostOrFoundMessageMinLength);
			messPoints[0].x = xCoord - 0.5 * executionOccurrenceWidth - length;
			handleMessageLabelAndComments(message, xCoord - 0.5 * executionOccurrenceWidth - minimumElementDist, false);
		} else if (messageKind == 1) {
			messPoints[0].x = eventPoints[1].x;
			double length = Math.max(commentsDist + getMessageWidth(message) + minimumElementDist, lostOrFoundMessageMinLength);
			messPoints[1].x = eventPoints[1].x + length;
			handleMessageLabelAndComments(message, messPoints[0].x + commentsDist + minimumElementDist, true);
		} else if (messageInfo.isSelfloop) {
			if (isSendEvent) {
				messPoints[0].x = eventPoints[1].x;
				if (messPoints[0].x + selfloopMinWidth > messPoints[1].x) {
					messPoints[1].x = messPoints[0].x + selfloopMinWidth;
					messPoints[2].x = messPoints[0].x + selfloopMinWidth;
				}
			} else {
				//!isSendEvent
				messPoints[3].x = eventPoints[1].x;
				if (messPoints[3].x + selfloopMinWidth > messPoints[1].x) {
					messPoints[1].x = messPoints[3].x + selfloopMinWidth;
					messPoints[2].x = messPoints[3].x + selfloopMinWidth;
				}
				// The label is placed when the receive event is handled, to the right of the
				// loop's right side at that point.
				handleMessageLabelAndComments(message, messPoints[1].x + message2LabelDist,
											  true);
			}
		} else {
			// Left to right: the send event starts the line at its right edge and places label and
			// comments to the right, after the event's own comments.
			if (messageInfo.leftToRight) {
				if (isSendEvent) {
					messPoints[0].x = eventPoints[1].x;
					handleMessageLabelAndComments(message,
												  messPoints[0].x + minimumElementDist + commentsDist,
												  true);
				} else {
					MessageOccurrenceSpecification receiveEventOcc
							= (MessageOccurrenceSpecification)message.getReceiveEvent();
					// A message that creates a lifeline ends at the left edge of the created
					// header instead of at an activation edge.
					if (receiveEventOcc.getEvent() instanceof CreationEvent) {
						Lifeline line = receiveEventOcc.getCoveredLifeline();
						double halfHeaderWidth = line.getHeader().getSize().getWidth() * 0.5;
						messPoints[1].x = xCoord - halfHeaderWidth;
					} else {
						messPoints[1].x = eventPoints[0].x;
					}
				}
			} else {
				// Right to left: the line starts at the send event's left edge, and label and
				// comments end just left of the sender's activation.
				if (isSendEvent) {
					messPoints[0].x = eventPoints[0].x;
					handleMessageLabelAndComments(message,
												  xCoord - 0.5 * executionOccurrenceWidth - minimumElementDist,
												  false);
				} else {
					//!isSendEvent
					MessageOccurrenceSpecification receiveEventOcc
							= (MessageOccurrenceSpecification)message.getReceiveEvent();
					if (receiveEventOcc.getEvent() instanceof CreationEvent) {
						Lifeline line = receiveEventOcc.getCoveredLifeline();
						double halfHeaderWidth = line.getHeader().getSize().getWidth() * 0.5;
						// The line ends at the right edge of the created header.
						messPoints[1].x = xCoord + halfHeaderWidth;
					} else {
						messPoints[1].x = eventPoints[1].x;
					}
				}
			}
		}
	}

	/**
	 * Sets the event's activation edges from the lifeline x, places its comments and those of an
	 * execution occurrence it starts, then sets the message x values.
	 */
	private void handleEventOccurrenceHorizontal(EventOccurrence eventOcc, double xCoord) {
		EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
		Point[] points = (Point[])elem2Points.get(eventOcc);
		double rightXCoord;

		// Outside any execution occurrence both points sit on the lifeline.
		if (eventOccInfo.eventOccurrenceXOffset == 0) {
			rightXCoord = xCoord;
			points[0].x = xCoord;
			points[1].x = xCoord;
		} else {
			// Nested activations shift right by half a box width per level. Example: x 100 and
			// width 15 give edges 92.5 and 107.5 for offset 1, and 100 and 115 for offset 2.
			rightXCoord
					= xCoord + eventOccInfo.eventOccurrenceXOffset * 0.5 * executionOccurrenceWidth;
			points[0].x = rightXCoord - executionOccurrenceWidth;
			points[1].x = rightXCoord;
		}

		double commentsDist = 0;
		if (hasComments(eventOcc)) {
			Point[] commentLocation = (Point[])elem2Points.get(eventOccInfo.comments);
			if (eventOcc.getEvent() instanceof CreationEvent) {
				// comments of creation events must also clear the header of the created lifeline
				double halfHeaderWidth = eventOcc.getCoveredLifeline().getHeader().getSize().getWidth() * 0.5;
				commentLocation[0].x = Math.max(rightXCoord, xCoord + halfHeaderWidth) + minimumElementDist;
			} else {
				commentLocation[0].x = rightXCoord + minimumElementDist;
			}
			// Passed on so a message label beside this event starts after the event's comments.
			commentsDist = eventOccInfo.commentBoundingSize.getWidth() + minimumElementDist;
		}
		if (eventOccInfo.executionOccurrence != null) {
			ExecutionOccurrenceInfo execOccInfo
					= (ExecutionOccurrenceInfo)elem2Info.get(eventOccInfo.executionOccurrence);
			// Comments of an execution occurrence started here sit right of this event's
			// activation.
			if (execOccInfo.comments != null) {
				Point[] commentLocation = (Point[])elem2Points.get(execOccInfo.comments);
				commentLocation[0].x = rightXCoord + minimumElementDist;
			}
		}
		if (eventOcc instanceof MessageOccurrenceSpecification) {
			MessageOccurrenceSpecification mos = (MessageOccurrenceSpecification)eventOcc;
			handleMessageHorizontal(mos, points, xCoord, commentsDist);
		}
	}

	/**
	 * Indents frame label and comments by labelBorderDistance from the frame's left border x.
	 */
	private void handleFrameLabelsAndComments(Frame frame, double xCoord) {
		xCoord += labelBorderDistance;
		Label label = frame.getLabel();
		if (label != null) {
			Point[] location = (Point[])elem2Points.get(label);
			location[0].x = xCoord;
		}
		if (hasComments(frame)) {
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			Point[] commentLocation = (Point[])elem2Points.get(frameInfo.comments);
			commentLocation[0].x = xCoord;
		}
	}

	/**
	 * Frame x borders are the x of the border lifelines minus and plus the offsets from
	 * calculateHorizontalFrameOffsets, so the lifeline node x values must be final.
	 */
	private void handleFramesHorizontal(List frames, NodeMap node2XCoor) {
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			LifelineInfo leftBorderLineInfo = (LifelineInfo)
					elem2Info.get(orderedLifelinesArray[frameInfo.leftMostLifelineIndex]);
			LifelineInfo rightBorderLineInfo = (LifelineInfo)
					elem2Info.get(orderedLifelinesArray[frameInfo.rightMostLifelineIndex]);
			Point[] framePoints = (Point[])elem2Points.get(frame);
			framePoints[0].x
					= node2XCoor.getDouble(leftBorderLineInfo.lineRep) - frameInfo.leftBorderOffset;
			framePoints[1].x
					= node2XCoor.getDouble(rightBorderLineInfo.lineRep) + frameInfo.rightBorderOffset;
			handleFrameLabelsAndComments(frame, framePoints[0].x);
		}
	}

	/**
	 * Creates the frame's point array with its top y, then places the label labelBorderDistance
	 * below the top and the comments minimumElementDist below the label.
	 */
	private void handleFrameTop(Frame frame, double yCoord) {
		Point[] points = new Point[2];
		points[0] = new Point();
		points[0].y = yCoord;
		elem2Points.put(frame, points);
		Label label = frame.getLabel();
		if (label != null) {
			Point[] location = new Point[1];
			location[0] = new Point();
			location[0].y = yCoord + labelBorderDistance;
			elem2Points.put(label, location);
			yCoord += labelBorderDistance + label.getSize().getHeight();
		}
		if (hasComments(frame)) {
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			Point[] commentLocation = new Point[1];
			commentLocation[0] = new Point();
			commentLocation[0].y = yCoord + minimumElementDist;
			elem2Points.put(frameInfo.comments, commentLocation);
		}
	}

	/**
	 * Needs the array created by handleFrameTop, which assignYCoordinates calls first.
	 */
	private void handleFrameBottom(Frame frame, double yCoord) {
		Point[] points = (Point[])elem2Points.get(frame);
		points[1] = new Point();
		points[1].y = yCoord;
	}

	/**
	 * Mutable coordinate pair; y is set in the vertical pass and x in the horizontal pass, and
	 * both start at 0.
	 */
	class Point {
		double x;
		double y;
	}

	/**
	 * A lifeline counts as created when its first event is a creation event; a null or empty event
	 * list counts as not created.
	 */
	private boolean isCreated(Lifeline line) {
		List eventOccList = line.getOrderedOccurrenceSpecifications();
		if (eventOccList == null || eventOccList.isEmpty()) return false;
		EventOccurrence eventOcc = (EventOccurrence)line.getOrderedOccurrenceSpecifications().get(0);
		return eventOcc.getEvent() instanceof CreationEvent;
	}

	/**
	 * A lifeline counts as destroyed when its last event is a destruction event.
	 */
	private boolean isDestructed(Lifeline line) {
		List eventOccList = line.getOrderedOccurrenceSpecifications();
		if (eventOccList == null || eventOccList.isEmpty()) return false;
		EventOccurrence eventOcc = (EventOccurrence)line.getOrderedOccurrenceSpecifications().get(eventOccList.size() - 1);
		return eventOcc.getEvent() instanceof DestructionEvent;
	}

	/**
	 * Vertical room between the diagram top and the lifeline headers: label height plus
	 * labelBorderDistance, comment row plus minimumElementDist, and the top inset.
	 */
	private double getDiagramHeaderHeight(SequenceDiagram diagram) {
		double headerHeight = 0;
		if (diagram.getLabel() != null) {
			YDimension labelSize = diagram.getLabel().getSize();
			headerHeight = labelSize.getHeight() + labelBorderDistance;
		}
		if (hasComments(diagram)) {
			DiagramElementInfo diagramInfo = (DiagramElementInfo)elem2Info.get(diagram);
			headerHeight += diagramInfo.commentBoundingSize.getHeight() + minimumElementDist;
		}
		if (diagram.getInsets() != null) {
			headerHeight += diagram.getInsets().top;
		}
		return headerHeight;
	}

	/**
	 * Minimum diagram width from its label and comments; when there are comments,
	 * labelBorderDistance is added on both sides.
	 */
	private double getDiagramHeaderWidth(SequenceDiagram diagram) {
		double headerWidth = 0;
		if (diagram.getLabel() != null) {
			YDimension labelSize = diagram.getLabel().getSize();
			headerWidth = labelSize.getWidth();
		}
		if (hasComments(diagram)) {
			DiagramElementInfo diagramInfo = (DiagramElementInfo)elem2Info.get(diagram);
			headerWidth = Math.max(headerWidth, diagramInfo.commentBoundingSize.getWidth())
						  + 2.0 * labelBorderDistance;
		}
		return headerWidth;
	}

	/**
	 * Tallest header; all lifelines that are not created start this far below the diagram header
	 * so every header fits.
	 */
	private double getMaxLifelineHeaderHeight() {
		double maxHeaderHeight = 0;
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			maxHeaderHeight = Math.max(maxHeaderHeight, line.getHeader().getSize().getHeight());
		}
		return maxHeaderHeight;
	}

	/**
	 * Tallest lifeline comment block, reserved once as a band below the lifeline starts.
	 */
	private double getMaxLifelineCommentHeight() {
		double maxCommentHeight = 0;
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			LifelineInfo lifelineInfo = (LifelineInfo)elem2Info.get(iter.next());
			if (lifelineInfo.comments != null) {
				maxCommentHeight
						= Math.max(maxCommentHeight, lifelineInfo.commentBoundingSize.getHeight());
			}
		}
		return maxCommentHeight;
	}

	/**
	 * Vertical space an event occurrence needs above its y. As a side effect it stores in
	 * CommentInfo.yOffsetEventComment where the event's comment block sits relative to it.
	 */
	private double getBeforeEventOccurrenceHeight(EventOccurrence eventOcc) {
		double beforeEventOccHeight = 0;
		boolean isMessageOccurrence = eventOcc instanceof MessageOccurrenceSpecification;
		boolean isCreationEventOccurrence = eventOcc.getEvent() instanceof CreationEvent;
		if (hasComments(eventOcc)) {
			EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
			CommentInfo commentInfo = (CommentInfo)elem2Info.get(eventOccInfo.comments);
			if (isMessageOccurrence) {
				Message message = ((MessageOccurrenceSpecification)eventOcc).getMessage();
				MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
				boolean isSendEvent = message.getSendEvent() == eventOcc;
				if (messageInfo.isSelfloop) {
					if (isSendEvent) {
						//comments of send event occurrence of self loops
						//must be placed above the upper box corner
						beforeEventOccHeight
								= eventOccInfo.commentBoundingSize.getHeight() + minimumElementDist;
						// Send-event comments of a self message sit fully above: the block ends
						// minimumElementDist above the event.
						commentInfo.yOffsetEventComment = -beforeEventOccHeight;
					} else {
						// Receive-event comments of a self message go below the lower loop line
						// and need no space above.
						commentInfo.yOffsetEventComment = minimumElementDist;
					}
				} else if ((messageInfo.leftToRight && !isSendEvent) ||
						   (!messageInfo.leftToRight && isSendEvent)) {
					// Here the message line leaves or arrives on the left while the comments sit
					// to the right, so the block is centred on the event's y and needs half its
					// height above and below.
					commentInfo.yOffsetEventComment = -eventOccInfo.commentBoundingSize.getHeight() * 0.5;
					beforeEventOccHeight
							= eventOccInfo.commentBoundingSize.getHeight() * 0.5 + minimumElementDist;
				} else if (!messageInfo.leftToRight && isCreationEventOccurrence) {
					// A right to left creation message arrives at the created header's right edge,
					// next to where the comments would go, so its receive comments go below the
					// event.
					commentInfo.yOffsetEventComment = minimumElementDist;
				} else {
					// In the remaining cases the message line runs on the comment side, so the
					// block sits fully above it.
					beforeEventOccHeight
							= eventOccInfo.commentBoundingSize.getHeight() + minimumElementDist;
					commentInfo.yOffsetEventComment = -beforeEventOccHeight;
				}
			} else {
				// Events without a message centre their comments on their y.
				commentInfo.yOffsetEventComment = -eventOccInfo.commentBoundingSize.getHeight() * 0.5;
				beforeEventOccHeight
						= eventOccInfo.commentBoundingSize.getHeight() * 0.5 + minimumElementDist;
			}
		}
		// A creation event needs at least half the header height above, since the header is
		// centred on it.
		if (isCreationEventOccurrence) {
			Lifeline line = eventOcc.getCoveredLifeline();
			beforeEventOccHeight
					= Math.max(line.getHeader().getSize().getHeight() * 0.5, beforeEventOccHeight);
		}
		return beforeEventOccHeight;
	}

	/**
	 * Vertical space needed below an event occurrence. It mirrors the comment cases of
	 * getBeforeEventOccurrenceHeight and adds room for a self message's label and comments, a
	 * created lifeline's header and comments, and the comments of an execution occurrence the
	 * event starts.
	 */
	private double getAfterEventOccurrenceHeight(EventOccurrence eventOcc) {
		double afterEventOccHeight = 0;
		boolean isMessageOccurrence = eventOcc instanceof MessageOccurrenceSpecification;
		boolean isCreationEventOccurrence = eventOcc.getEvent() instanceof CreationEvent;
		if (hasComments(eventOcc)) {
			EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
			if (isMessageOccurrence) {
				Message message = ((MessageOccurrenceSpecification)eventOcc).getMessage();
				MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
				boolean isSendEvent = message.getSendEvent() == eventOcc;
				if (messageInfo.isSelfloop) {
					// Only receive-event comments of a self message lie below the event.
					if (!isSendEvent) {
						afterEventOccHeight
								= eventOccInfo.commentBoundingSize.getHeight() + minimumElementDist;
					}
				} else if ((messageInfo.leftToRight && !isSendEvent) ||
						   (!messageInfo.leftToRight && isSendEvent)) {
					afterEventOccHeight
							= eventOccInfo.commentBoundingSize.getHeight() * 0.5 + minimumElementDist;
				} else if (!messageInfo.leftToRight && isCreationEventOccurrence) {
					afterEventOccHeight
							= eventOccInfo.commentBoundingSize.getHeight() + minimumElementDist;
				}
			} else {
				afterEventOccHeight
						= eventOccInfo.commentBoundingSize.getHeight() * 0.5 + minimumElementDist;
			}
		}
		if (isMessageOccurrence && !isCreationEventOccurrence) {
			Message message = ((MessageOccurrenceSpecification)eventOcc).getMessage();
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			boolean isSendEvent = message.getSendEvent() == eventOcc;
			// The label and comments of a self message lie below its send event and must fit
			// before the loop's lower line.
			if (messageInfo.isSelfloop && isSendEvent) {
				afterEventOccHeight += getMessageHeight(message, true);
			}
		} else if (isCreationEventOccurrence) {
			Lifeline line = eventOcc.getCoveredLifeline();
			double halfHeaderHeight = line.getHeader().getSize().getHeight() * 0.5;
			// The lower half of a created header, followed by its lifeline comments.
			afterEventOccHeight = Math.max(halfHeaderHeight, afterEventOccHeight);
			if (hasComments(line)) {
				LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
				afterEventOccHeight += minimumElementDist + lineInfo.commentBoundingSize.getHeight();
			}
		}
		EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
		if (eventOccInfo.executionOccurrence != null) {
			ExecutionOccurrenceInfo execOccInfo
					= (ExecutionOccurrenceInfo)elem2Info.get(eventOccInfo.executionOccurrence);
			if (execOccInfo.comments != null) {
				CommentInfo commentInfo = (CommentInfo)elem2Info.get(execOccInfo.comments);
				// Execution comments start below everything else under the event; their offset is
				// stored for assignYCoordinates.
				commentInfo.yOffsetEventComment = afterEventOccHeight + minimumElementDist;
				afterEventOccHeight
						+= minimumElementDist + execOccInfo.commentBoundingSize.getHeight();
			}
		}
		return afterEventOccHeight;
	}

	/**
	 * Height of a message's label and comment block with their gaps; self-message labels use
	 * minimumElementDist and other labels message2LabelDist. Example: label 12 and comments 20
	 * with gaps of 5 give 42.
	 */
	private double getMessageHeight(Message message, boolean selfloop) {
		double messageHeight = 0;
		if (message.getLabel() != null) {
			YDimension labelSize = message.getLabel().getSize();
			messageHeight += labelSize.getHeight() + (selfloop ? minimumElementDist : message2LabelDist);
		}
		if (hasComments(message)) {
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			messageHeight += messageInfo.commentBoundingSize.getHeight() + minimumElementDist;
		}
		return messageHeight;
	}

	/**
	 * Only non-self messages carry label and comments above their line; a self message's lie below
	 * its send event.
	 */
	private double getBeforeMessageHeight(Message message) {
		MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
		if (!messageInfo.isSelfloop) {
			return getMessageHeight(message, false);
		}
		return 0;
	}

	/**
	 * Space between a frame's top border and its content: label plus labelBorderDistance, comments
	 * plus minimumElementDist, and the top inset.
	 */
	private double getBeforeFrameHeight(Frame frame) {
		double beforeFrameHeight = 0;
		if (frame.getLabel() != null) {
			YDimension labelSize = frame.getLabel().getSize();
			beforeFrameHeight = labelSize.getHeight() + labelBorderDistance;
		}
		if (hasComments(frame)) {
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			beforeFrameHeight += frameInfo.commentBoundingSize.getHeight() + minimumElementDist;
		}
		if (frame.getInsets() != null) {
			beforeFrameHeight += frame.getInsets().top;
		}
		return beforeFrameHeight;
	}

	/**
	 * A null or empty comment list counts as no comments.
	 */
	private boolean hasComments(CommentableElement element) {
		List comments = element.getComments();
		return comments != null && !comments.isEmpty();
	}

	/**
	 * The bottom inset, or 0 when the frame has no insets.
	 */
	private double getAfterFrameHeight(Frame frame) {
		double afterFrameHeight = 0;
		if (frame.getInsets() != null) {
			afterFrameHeight = frame.getInsets().bottom;
		}
		return afterFrameHeight;
	}

	/**
	 * Used by both frame offset passes so each frame's offsets reach its enclosing frame before
	 * that frame is processed.
	 */
	class FrameComparator implements Comparator {

		/**
		 * frames are ordered by their nesting depth, thus
		 * an inner frame appears before the outer ones.
		 */
		public int compare(Object o1, Object o2) {
			Frame f1 = (Frame)o1;
			FrameInfo f1Info = (FrameInfo)elem2Info.get(f1);
			Frame f2 = (Frame)o2;
			FrameInfo f2Info = (FrameInfo)elem2Info.get(f2);
			if (f1Info.nestingDepth > f2Info.nestingDepth) return -1;
			if (f1Info.nestingDepth < f2Info.nestingDepth) return 1;
			return 0;
		}
	}

	/**
	 * Merges the receive event of a non-self message into its send event in the vertical graph so
	 * both get the same y. The send event's before and after nodes stay and take the larger
	 * distances of both events. The receive event's before and after nodes are removed, and its
	 * event node hangs off the send event node. The receive event must directly follow the send
	 * event in the global order.
	 */
	private void mergeEvents(EventOccurrence first, EventOccurrence second,
							 Graph verticalConstraints, EdgeMap edge2Dist) {
		EventOccurrenceInfo firstInfo = (EventOccurrenceInfo)elem2Info.get(first);
		Node firstEventRep = firstInfo.eventOccRep;
		Edge firstOutEdge = firstInfo.outEdge;
		double firstOutEdgeDist = edge2Dist.getDouble(firstOutEdge);
		Edge firstInEdge = firstInfo.inEdge;
		double firstInEdgeDist = edge2Dist.getDouble(firstInEdge);
		// Distance from the send event's after-node to the receive event's before-node, the
		// connector that the merge replaces.
		double firstAfterEventConnectorDist = edge2Dist.getDouble(firstOutEdge.target().firstOutEdge());
		EventOccurrenceInfo secondInfo = (EventOccurrenceInfo)elem2Info.get(second);
		// Records on the receive event which event it was merged into.
		secondInfo.mergingEventOccurrence = first;
		Node secondEventRep = secondInfo.eventOccRep;
		Edge secondOutEdge = secondInfo.outEdge;
		double secondOutEdgeDist = edge2Dist.getDouble(secondOutEdge);
		Edge secondInEdge = secondInfo.inEdge;
		double secondInEdgeDist = edge2Dist.getDouble(secondInEdge);
		Edge secondAfterEventConnector = secondOutEdge.target().firstOutEdge();
		// From here on the receive event shares the send event's edges, so later widening through
		// either event's info changes the same edges.
		secondInfo.inEdge = firstInEdge;
		secondInfo.outEdge = firstOutEdge;

		edge2Dist.setDouble(firstOutEdge, Math.max(firstOutEdgeDist, secondOutEdgeDist));
		edge2Dist.setDouble(firstInEdge, Math.max(firstInEdgeDist, secondInEdgeDist));
		// Connects the send event's after-node to whatever followed the receive event, keeping the
		// larger of the two connector gaps.
		Edge e = verticalConstraints.createEdge(firstOutEdge.target(), secondAfterEventConnector.target());
		double eDist = Math.max(firstAfterEventConnectorDist, edge2Dist.getDouble(secondAfterEventConnector));
		edge2Dist.setDouble(e, eDist);
		// Distance 0 from the send event node gives the receive event node the same y; after the
		// removals below this is its only in-edge.
		e = verticalConstraints.createEdge(firstEventRep, secondEventRep);
		edge2Dist.setDouble(e, 0);
		// Removing the receive event's before and after nodes also removes their edges, including
		// the old connector from the send event's after-node.
		verticalConstraints.removeNode(secondOutEdge.target());
		verticalConstraints.removeNode(secondInEdge.source());
	}

	/**
	 * Builds the vertical constraint graph as a chain: diagram top, lifeline start, lifeline
	 * comment band, before/event/after nodes for each event in global order, common lifeline end,
	 * diagram bottom. It then widens edges and adds new ones for messages, frames and execution
	 * occurrences.
	 */
	private void insertVerticalConstraints(SequenceDiagram diagram,
										   Graph verticalConstraints,
										   NodeMap node2Info, EdgeMap edge2Dist) {
		//add diagram top border node
		Node diagramTopBorder = verticalConstraints.createNode();
		node2Info.set(diagramTopBorder, new NodeInfo(TYPE_DIAGRAM_TOP_LEFT_CORNER, diagram));

		//add diagram bottom border node
		Node diagramBottomBorder = verticalConstraints.createNode();
		node2Info.set(diagramBottomBorder, new NodeInfo(TYPE_DIAGRAM_BOTTOM_RIGHT_CORNER, diagram));

		//insert global lifeline start and end nodes (header is excluded)
		Node globalLineStart = verticalConstraints.createNode();
		node2Info.set(globalLineStart, new NodeInfo(TYPE_GLOBAL_LINE_START, diagram));
		Node lineCommentEnd = verticalConstraints.createNode();
		node2Info.set(lineCommentEnd, new NodeInfo(TYPE_LINE_COMMENT_END, diagram));
		Node globalLineEnd = verticalConstraints.createNode();
		node2Info.set(globalLineEnd, new NodeInfo(TYPE_GLOBAL_LINE_END, diagram));

		//connect start with global line start node
		Edge e = verticalConstraints.createEdge(diagramTopBorder, globalLineStart);
		// Leaves room for the diagram label and comments and for the tallest header.
		double eDist = getMaxLifelineHeaderHeight() + getDiagramHeaderHeight(diagram);
		edge2Dist.setDouble(e, eDist);

		//connect global line start with global line end of comments
		e = verticalConstraints.createEdge(globalLineStart, lineCommentEnd);
		// Band for lifeline comments, which start minimumElementDist below the line start.
		double maxLifelineCommentHeight = getMaxLifelineCommentHeight() + minimumElementDist;
		edge2Dist.setDouble(e, maxLifelineCommentHeight);

		Node lastNode = lineCommentEnd;
		for (int i = 0; i < orderedEventOccurrencesArray.length; i++) {
			EventOccurrence eventOcc = orderedEventOccurrencesArray[i];
			EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
			Node beforeEventOccRep = verticalConstraints.createNode();
			node2Info.set(beforeEventOccRep, new NodeInfo(TYPE_BEFORE_EVENT, eventOcc));
			Node eventOccRep = verticalConstraints.createNode();
			eventOccInfo.eventOccRep = eventOccRep;
			node2Info.set(eventOccRep, new NodeInfo(TYPE_EVENT, eventOcc));
			Node afterEventOccRep = verticalConstraints.createNode();
			node2Info.set(afterEventOccRep, new NodeInfo(TYPE_AFTER_EVENT, eventOcc));
			e = verticalConstraints.createEdge(beforeEventOccRep, eventOccRep);
			eventOccInfo.inEdge = e;
			eventOccInfo.beforeEventHeight = getBeforeEventOccurrenceHeight(eventOcc);
			//minimal vertical space needed before and after the event occurrence
			edge2Dist.setDouble(e, eventOccInfo.beforeEventHeight);
			e = verticalConstraints.createEdge(eventOccRep, afterEventOccRep);
			eventOccInfo.outEdge = e;
			eventOccInfo.afterEventHeight = getAfterEventOccurrenceHeight(eventOcc);
			edge2Dist.setDouble(e, eventOccInfo.afterEventHeight);
			if (lastNode == lineCommentEnd) {
				e = verticalConstraints.createEdge(lastNode, beforeEventOccRep);
				// Example: header2ContentDist 20 and no lifeline comments give a band of 5 and a
				// gap of max(5, 15) = 15, so the first event lies 20 below the lifeline start.
				// Once the band alone exceeds 20, only minimumElementDist is added.
				if (maxLifelineCommentHeight > header2ContentDist) {
					edge2Dist.setDouble(e, minimumElementDist);
				} else {
					edge2Dist.setDouble(e, Math.max(minimumElementDist,
													header2ContentDist - maxLifelineCommentHeight));
				}
			} else {
				e = verticalConstraints.createEdge(lastNode, beforeEventOccRep);
				// A creation event needs header2ContentDist before it, since its header extends
				// above it.
				if (eventOcc.getEvent() instanceof CreationEvent) {
					edge2Dist.setDouble(e, header2ContentDist);
				} else {
					edge2Dist.setDouble(e, minimumEventOccurrenceDistance);
				}
			}
			lastNode = afterEventOccRep;
		}
		Edge toGlobalLineEnd = verticalConstraints.createEdge(lastNode, globalLineEnd);
		edge2Dist.setDouble(toGlobalLineEnd, lastEvent2lineEndDist);

		//connect global line end with diagram border node
		e = verticalConstraints.createEdge(globalLineEnd, diagramBottomBorder);
		// The bottom inset when set, minimumElementDist otherwise.
		if (diagram.getInsets() != null) {
			edge2Dist.setDouble(e, diagram.getInsets().bottom);
		} else {
			edge2Dist.setDouble(e, minimumElementDist);
		}

		//update vertical edge weight for inedges of messages
		for (Iterator iter = diagram.getMessages().iterator(); iter.hasNext();) {
			Message message = (Message)iter.next();
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			// Self messages and kind 1 messages are positioned at their send event;
			// getBeforeMessageHeight returns 0 for self messages, so only kind 1 messages widen
			// the edge here.
			if (messageInfo.isSelfloop || message.getKind() == 1) {
				MessageOccurrenceSpecification sendEvent
						= (MessageOccurrenceSpecification)message.getSendEvent();
				EventOccurrenceInfo sendEventInfo
						= (EventOccurrenceInfo)elem2Info.get(sendEvent);
				Edge eventInEdge = sendEventInfo.inEdge;
				double dist = edge2Dist.getDouble(eventInEdge);
				dist = Math.max(dist, getBeforeMessageHeight(message));
				sendEventInfo.beforeEventHeight = dist;
				edge2Dist.setDouble(eventInEdge, dist);
			} else if (message.getKind() == 2) {
				// Kind 2 messages sit at their receive event, so the space for label and comments
				// goes before it.
				MessageOccurrenceSpecification receiveEvent
						= (MessageOccurrenceSpecification)message.getReceiveEvent();
				EventOccurrenceInfo receiveEventInfo
						= (EventOccurrenceInfo)elem2Info.get(receiveEvent);
				Edge eventInEdge = receiveEventInfo.inEdge;
				double dist = edge2Dist.getDouble(eventInEdge);
				dist = Math.max(dist, getBeforeMessageHeight(message));
				receiveEventInfo.beforeEventHeight = dist;
				edge2Dist.setDouble(eventInEdge, dist);
			} else {
				// Other messages run between two lifelines: the label space goes before the send
				// event, and the receive event is merged into it.
				double messageHeight = getBeforeMessageHeight(message);
				MessageOccurrenceSpecification sendEvent
						= (MessageOccurrenceSpecification)message.getSendEvent();
				EventOccurrenceInfo sendEventInfo
						= (EventOccurrenceInfo)elem2Info.get(sendEvent);
				Edge sendEventInEdge = sendEventInfo.inEdge;
				double newDist = Math.max(edge2Dist.getDouble(sendEventInEdge), messageHeight);
				sendEventInfo.beforeEventHeight = newDist;
				edge2Dist.setDouble(sendEventInEdge, newDist);
				MessageOccurrenceSpecification receiveEvent
						= (MessageOccurrenceSpecification)message.getReceiveEvent();
				EventOccurrenceInfo receiveEventInfo
						= (EventOccurrenceInfo)elem2Info.get(receiveEvent);
				// The merge needs send and receive to be neighbours in the global event order;
				// otherwise the layout stops with an IllegalArgumentException.
				if (sendEventInfo.absoluteIndex + 1 != receiveEventInfo.absoluteIndex) {
					throw new IllegalArgumentException("wrong event order");
				}
				mergeEvents(sendEvent, receiveEvent, verticalConstraints, edge2Dist);
			}
		}

		// Frame offsets read beforeEventHeight and afterEventHeight, which are final only after
		// the message adjustments above.
		calculateVerticalFrameOffsets(diagram);

		//set vertical offsets for frame borders
		for (Iterator iter = diagram.getFrames().iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			EventOccurrence topMostEventOcc
					= orderedEventOccurrencesArray[frameInfo.topMostEventIndex];
			EventOccurrenceInfo topMostEventOccInfo
					= (EventOccurrenceInfo)elem2Info.get(topMostEventOcc);
			Edge eventInEdge = topMostEventOccInfo.inEdge;
			double oldDist = edge2Dist.getDouble(eventInEdge);
			// Example: topBorderOffset 30 and frameMargin 10 require at least 40 before the
			// frame's topmost event.
			double frameTopBorderOffset = frameInfo.topBorderOffset + frameMargin;
			edge2Dist.setDouble(eventInEdge, Math.max(oldDist, frameTopBorderOffset));
			EventOccurrence bottomMostEventOcc
					= orderedEventOccurrencesArray[frameInfo.bottomMostEventIndex];
			EventOccurrenceInfo bottomMostEventOccInfo
					= (EventOccurrenceInfo)elem2Info.get(bottomMostEventOcc);
			Edge eventOutEdge = bottomMostEventOccInfo.outEdge;
			oldDist = edge2Dist.getDouble(eventOutEdge);
			double frameBottomBorderOffset = frameInfo.bottomBorderOffset + frameMargin;
			edge2Dist.setDouble(eventOutEdge, Math.max(oldDist, frameBottomBorderOffset));
		}

		//process execution occurrences
		for (Iterator iter = diagram.getExecutionOccurrences().iterator(); iter.hasNext();) {
			ExecutionOccurrence execOcc = (ExecutionOccurrence)iter.next();
			EventOccurrence startEventOcc = execOcc.getStart();
			EventOccurrenceInfo startEventOccInfo
					= (EventOccurrenceInfo)elem2Info.get(startEventOcc);
			EventOccurrence endEventOcc = execOcc.getEnd();
			EventOccurrenceInfo endEventOccInfo
					= (EventOccurrenceInfo)elem2Info.get(endEventOcc);
			// Keeps each execution occurrence at least minimumExecutionOccurrenceHeight tall.
			Edge minHeightEdge = verticalConstraints.createEdge(startEventOccInfo.eventOccRep,
																endEventOccInfo.eventOccRep);
			if (startEventOcc.getEvent() instanceof CreationEvent) {
				double halfHeaderHeight
						= startEventOcc.getCoveredLifeline().getHeader().getSize().getHeight() * 0.5;
				// When the box starts at a creation event it begins half a header below that
				// event, so that half is added.
				edge2Dist.setDouble(minHeightEdge, minimumExecutionOccurrenceHeight + halfHeaderHeight);
			} else {
				edge2Dist.setDouble(minHeightEdge, minimumExecutionOccurrenceHeight);
			}
		}
	}

	/**
	 * Offset of a comment block's top from the y of the event it belongs to; negative values place
	 * the block above the event.
	 */
	class CommentInfo {
		double yOffsetEventComment;
	}

	/**
	 * Base of all info objects: the element's comment list (null when it has none) and the size of
	 * its comment block.
	 */
	class DiagramElementInfo {
		List comments;
		YDimension commentBoundingSize;
		boolean alignCommentsRight;

		/**
		 * Call once per element with the alignment later used when placing the comments, because
		 * the stored bounding size depends on it. The CommentInfo is keyed by the passed list,
		 * even when that list is null or empty.
		 */
		public void prepareComments(List comments, boolean alignHorizontally) {
			if (comments != null && !comments.isEmpty()) {
				this.comments = comments;
			} else {
				this.comments = null;
			}
			commentBoundingSize = getBoundingSize(comments, alignHorizontally);
			elem2Info.put(comments, new CommentInfo());
		}
	}

	/**
	 * Execution occurrences only need the comment data.
	 */
	class ExecutionOccurrenceInfo extends DiagramElementInfo {

	}

	/**
	 * Per-event data shared by both passes.
	 */
	class EventOccurrenceInfo extends DiagramElementInfo {
		/**
		 * The event's node in the vertical graph.
		 */
		Node eventOccRep;
		/**
		 * Edges from the before-node and to the after-node; after a merge, a receive event refers
		 * to its send event's edges.
		 */
		Edge inEdge;
		Edge outEdge;
		int absoluteIndex;
		int lineIndex;
		/**
		 * Number of execution occurrences covering the event on its lifeline.
		 */
		int eventOccurrenceXOffset;
		/**
		 * Horizontal room needed left and right of the lifeline at this event, from getLeftOfEvent
		 * and getRightOfEvent, later replaced by frame border offsets for events beside a frame
		 * border.
		 */
		double leftOfEventWidth;
		double rightOfEventWidth;
		/**
		 * Vertical room below and above the event, as set on its out-edge and in-edge.
		 */
		double afterEventHeight;
		double beforeEventHeight;
		/**
		 * Set only on start events of execution occurrences.
		 */
		ExecutionOccurrence executionOccurrence;
		EventOccurrence mergingEventOccurrence;

		public EventOccurrenceInfo(int absoluteIndex) {
			this.absoluteIndex = absoluteIndex;
		}
	}

	/**
	 * Links a message label to its message.
	 */
	class MessageLabelInfo extends DiagramElementInfo {
		Message message;
		boolean alignRight;

		public MessageLabelInfo(Message message) {
			this.message = message;
		}
	}

	class FrameInfo extends DiagramElementInfo {
		/**
		 * Inclusive ranges of covered events (global order) and covered lifelines (layout order),
		 * sub frames included.
		 */
		int topMostEventIndex;
		int bottomMostEventIndex;
		int leftMostLifelineIndex;
		int rightMostLifelineIndex;
		// offset of the left border from the leftmost covered lifeline
		double leftBorderOffset;
		// offset of the right border from the rightmost covered lifeline
		double rightBorderOffset;
		/**
		 * Distance of the top border above the topmost event and of the bottom border below the
		 * bottommost event.
		 */
		double topBorderOffset;
		double bottomBorderOffset;
		/**
		 * Events on the border lifelines within the frame's y range, whose horizontal widths are
		 * set to the frame offsets.
		 */
		YList leftBorderAssociatedEventOccurences = new YList();
		YList rightBorderAssociatedEventOccurences = new YList();
		/**
		 * 1 for top-level frames, one more for each enclosing frame.
		 */
		int nestingDepth;
		Frame topLevelFrame;
		List subFrames = new YList();
	}

	/**
	 * Flags set by createMessageInfo.
	 */
	class MessageInfo extends DiagramElementInfo {
		boolean isSelfloop;
		boolean leftToRight;
	}

	class HeaderInfo extends DiagramElementInfo {
		Node headerRep;
	}

	/**
	 * index is the position in the layout order; lineRep is the lifeline's node in the horizontal
	 * graph.
	 */
	class LifelineInfo extends DiagramElementInfo {
		int index;
		Node lineStartRep;
		Node lineRep;
		/**
		 * Infos of the lifeline's events, indexed by lineIndex.
		 */
		EventOccurrenceInfo[] eventOccurrenceInfoArray;
		/**
		 * Deepest activation nesting on the lifeline, at least 1.
		 */
		double maxEventOccXOffset;

		public LifelineInfo(int index) {
			this.index = index;
		}
	}

	/**
	 * Role and element of one constraint graph node.
	 */
	class NodeInfo {
		byte type;
		Object representingElement;

		public NodeInfo(byte type, Object representingElement) {
			this.type = type;
			this.representingElement = representingElement;
		}
	}

	/**
	 * Creates one TYPE_LINE_START node per lifeline in the horizontal graph and records it in the
	 * lifeline's info.
	 */
	private void createLineStartReps(Graph horizontalConstraints, NodeMap node2Info) {
		for (int i = 0; i < orderedLifelinesArray.length; i++) {
			Lifeline line = orderedLifelinesArray[i];
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			lineInfo.lineStartRep = horizontalConstraints.createNode();
			node2Info.set(lineInfo.lineStartRep, new NodeInfo(TYPE_LINE_START, line));
		}
	}

	/**
	 * Horizontal room a message needs for its label or comments: the wider of the two.
	 */
	private double getMessageWidth(Message message) {
		double width = 0.0;
		if (message.getLabel() != null) {
			width = message.getLabel().getSize().getWidth();
		}
		MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
		if (messageInfo.comments != null) {
			width = Math.max(width, messageInfo.commentBoundingSize.getWidth());
		}
		return width;
	}

	/**
	 * True for lifelines directly beside each other in layout order.
	 */
	private boolean areNeighbours(Lifeline l1, Lifeline l2) {
		LifelineInfo l1Info = (LifelineInfo)elem2Info.get(l1);
		LifelineInfo l2Info = (LifelineInfo)elem2Info.get(l2);
		return Math.abs(l1Info.index - l2Info.index) == 1;
	}

	/**
	 * Room needed left of the lifeline at this event: half an activation box when inside one, plus
	 * label or comments of a kind 2 message or of a right to left message leaving here, or else
	 * half the created header for a creation event.
	 */
	private double getLeftOfEvent(EventOccurrence eventOcc) {
		double eventWidth = 0;
		EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
		if (eventOccInfo.eventOccurrenceXOffset > 0) {
			eventWidth = 0.5 * executionOccurrenceWidth;
		}
		if (eventOcc instanceof MessageOccurrenceSpecification) {
			MessageOccurrenceSpecification mos = (MessageOccurrenceSpecification)eventOcc;
			Message message = mos.getMessage();
			boolean sendEvent = message.getSendEvent() == mos;
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			if (message.getKind() == 2 ||
				(sendEvent && !messageInfo.isSelfloop && !messageInfo.leftToRight)) {
				eventWidth += getMessageWidth(message) + minimumElementDist;
			} else if (mos.getEvent() instanceof CreationEvent) {
				Lifeline line = mos.getCoveredLifeline();
				eventWidth += line.getHeader().getSize().getWidth() * 0.5;
			}
		}
		return eventWidth;
	}

	/**
	 * Room needed right of the lifeline at and above the event: activation nesting, a self-message
	 * loop with its label, the label of a left to right message leaving here, a created header's
	 * right half, and the event's comments.
	 */
	private double getRightOfEventAbove(EventOccurrence eventOcc) {
		double eventWidth = 0;
		EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
		if (eventOccInfo.eventOccurrenceXOffset > 0) {
			eventWidth = 0.5 * executionOccurrenceWidth * eventOccInfo.eventOccurrenceXOffset;
		}
		double eventWidthAbove = 0;
		boolean isSelfloopEnd = false;
		if (eventOcc instanceof MessageOccurrenceSpecification) {
			MessageOccurrenceSpecification mos = (MessageOccurrenceSpecification)eventOcc;
			Message message = mos.getMessage();
			boolean isSendEvent = message.getSendEvent() == mos;
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			if (messageInfo.isSelfloop) {
				if (isSendEvent) {
					EventOccurrenceInfo receiveEventInfo
							= (EventOccurrenceInfo)elem2Info.get(message.getReceiveEvent());
					// If the receive event is nested deeper, the loop's right side moves right
					// with its activation. Example: send offset 1, receive offset 2 and box width
					// 15 add 7.5.
					int diff = receiveEventInfo.eventOccurrenceXOffset
							   - eventOccInfo.eventOccurrenceXOffset;
					if (diff > 0) {
						eventWidthAbove
								= selfloopMinWidth + getMessageWidth(message) + message2LabelDist
								  + diff * executionOccurrenceWidth * 0.5;
					} else {
						eventWidthAbove
								= selfloopMinWidth + getMessageWidth(message) + message2LabelDist;
					}
				} else {
					EventOccurrenceInfo sendEventInfo
							= (EventOccurrenceInfo)elem2Info.get(message.getSendEvent());
					int diff = sendEventInfo.eventOccurrenceXOffset
							   - eventOccInfo.eventOccurrenceXOffset;
					if (diff > 0) {
						// Seen from the receive event, a deeper-nested send event pushes the loop
						// further right.
						eventWidthAbove = selfloopMinWidth + diff * executionOccurrenceWidth * 0.5;
					} else {
						eventWidthAbove = selfloopMinWidth;
					}
				}
				isSelfloopEnd = true;
			} else if (isSendEvent && messageInfo.leftToRight) {
				eventWidthAbove = getMessageWidth(message) + minimumElementDist;
				// For messages of sort 3 to a neighbouring lifeline, half of that lifeline's
				// header width is added as well.
				if (message.getSort() == 3) {
					MessageOccurrenceSpecification receiveEvent
							= (MessageOccurrenceSpecification)message.getReceiveEvent();
					if (areNeighbours(mos.getCoveredLifeline(), receiveEvent.getCoveredLifeline())) {
						eventWidthAbove += receiveEvent.getCoveredLifeline().getHeader().getSize().getWidth() * 0.5;
					}
				}
			} else if (mos.getEvent() instanceof CreationEvent) {
				Lifeline line = mos.getCoveredLifeline();
				double halfHeaderWidth = line.getHeader().getSize().getWidth() * 0.5;
				// A creation event needs the header's right half, or the activation width if that
				// is larger.
				eventWidthAbove += Math.max(halfHeaderWidth, eventWidth);
			}
		}
		if (eventOccInfo.comments != null) {
			if (eventOcc.getEvent() instanceof CreationEvent) {
				eventWidthAbove
						+= eventOccInfo.commentBoundingSize.getWidth() + minimumElementDist;
			} else if (isSelfloopEnd) {
				// At a self-message end the comments lie above or below the loop rather than
				// beside it, so they take the larger width instead of adding to it.
				eventWidthAbove
						= Math.max(eventWidthAbove,
								   eventOccInfo.commentBoundingSize.getWidth() + minimumElementDist);
			} else {
				eventWidthAbove
						+= eventOccInfo.commentBoundingSize.getWidth() + minimumElementDist;
			}
		}
		return eventWidth + eventWidthAbove;
	}

	/**
	 * Room right of the lifeline: the larger of the width at and above the event and the width
	 * below it, which holds comments of an execution occurrence started here or of a created
	 * lifeline.
	 */
	private double getRightOfEvent(EventOccurrence eventOcc) {
		double eventWidth = 0;
		EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
		if (eventOccInfo.eventOccurrenceXOffset > 0) {
			eventWidth += 0.5 * executionOccurrenceWidth * eventOccInfo.eventOccurrenceXOffset;
		}
		double eventWidthBelow = 0;
		if (eventOccInfo.executionOccurrence != null) {
			ExecutionOccurrenceInfo execOccInfo
					= (ExecutionOccurrenceInfo)elem2Info.get(eventOccInfo.executionOccurrence);
			if (execOccInfo.comments != null) {
				eventWidthBelow = execOccInfo.commentBoundingSize.getWidth() + minimumElementDist;
			}
		}
		if (eventOcc.getEvent() instanceof CreationEvent) {
			//check for comments of created lifeline
			Lifeline line = eventOcc.getCoveredLifeline();
			if (hasComments(line)) {
				LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
				double commentWidth = lineInfo.commentBoundingSize.getWidth() + minimumElementDist;
				eventWidthBelow = Math.max(eventWidthBelow, commentWidth);
			}
		}
		return Math.max(getRightOfEventAbove(eventOcc), eventWidthBelow + eventWidth);
	}

	/**
	 * Builds the horizontal constraint graph: a chain from the left border through one node per
	 * lifeline to the right border. Distances are raised for event widths, right to left neighbour
	 * messages, frame borders and frame labels, and a direct edge enforces the diagram header
	 * width.
	 */
	private void insertHorizontalConstraints(SequenceDiagram diagram,
											 Graph horizontalConstraints,
											 NodeMap node2Info, EdgeMap edge2Dist) {
		Insets diagramInsets = diagram.getInsets() == null ? ZERO_INSETS : diagram.getInsets();
		Node leftBorder = horizontalConstraints.createNode();
		node2Info.set(leftBorder, new NodeInfo(TYPE_DIAGRAM_TOP_LEFT_CORNER, diagram));
		Node beforeFirstLifeline = horizontalConstraints.createNode();
		node2Info.set(beforeFirstLifeline, new NodeInfo(TYPE_DUMMY, null));
		// Left inset before the first lifeline area.
		Edge connector = horizontalConstraints.createEdge(leftBorder, beforeFirstLifeline);
		edge2Dist.setDouble(connector, diagramInsets.left);
		Node afterLastLifeline = horizontalConstraints.createNode();
		node2Info.set(afterLastLifeline, new NodeInfo(TYPE_DUMMY, null));
		Node rightBorder = horizontalConstraints.createNode();
		node2Info.set(rightBorder, new NodeInfo(TYPE_DIAGRAM_BOTTOM_RIGHT_CORNER, diagram));
		connector = horizontalConstraints.createEdge(afterLastLifeline, rightBorder);
		edge2Dist.setDouble(connector, diagramInsets.right);
		Node last = null;
		double lastHalfHeaderWidth = 0;
		double lastCommentWidth = 0;
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			Header header = line.getHeader();
			double halfHeaderWidth = header.getSize().getWidth() * 0.5;
			double commentWidth = 0;
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			if (lineInfo.comments != null) {
				commentWidth = lineInfo.commentBoundingSize.getWidth() + minimumElementDist;
			}
			lineInfo.lineRep = horizontalConstraints.createNode();
			node2Info.set(lineInfo.lineRep, new NodeInfo(TYPE_LINE, line));
			if (last == null) {
				// The first lifeline sits at least half its header width right of the left inset.
				Edge connectorEdge = horizontalConstraints.createEdge(beforeFirstLifeline, lineInfo.lineRep);
				edge2Dist.setDouble(connectorEdge, halfHeaderWidth);
			} else {
				Edge connectorEdge = horizontalConstraints.createEdge(last, lineInfo.lineRep);
				// Gap to the previous lifeline: minimumLifelineDistance between header edges or
				// room for the previous lifeline's comments, whichever is larger, plus half this
				// header. Example: headers 60 and 80 wide, no comments and distance 40 give max(40
				// + 30, 0 + 5) + 40 = 110.
				double dist = Math.max(minimumLifelineDistance + lastHalfHeaderWidth,
									   lastCommentWidth + minimumElementDist);
				edge2Dist.setDouble(connectorEdge, dist + halfHeaderWidth);
			}
			last = lineInfo.lineRep;
			lastHalfHeaderWidth = halfHeaderWidth;
			lastCommentWidth = commentWidth;
		}
		// After the last lifeline, room for its comments or its header's right half.
		Edge connectorEdge = horizontalConstraints.createEdge(last, afterLastLifeline);
		edge2Dist.setDouble(connectorEdge, Math.max(lastCommentWidth, lastHalfHeaderWidth));
		for (Iterator iter = orderedLifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
			// The out-edge of one lifeline is the in-edge of the next, so requirements from both
			// sides are combined by max on the same edge.
			Edge inEdge = lineInfo.lineRep.firstInEdge();
			Edge outEdge = lineInfo.lineRep.firstOutEdge();
			for (Iterator it = line.getOrderedOccurrenceSpecifications().iterator(); it.hasNext();) {
				EventOccurrence eventOcc = (EventOccurrence)it.next();
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				double oldDist = edge2Dist.getDouble(inEdge);
				double beforeLineWidth = 0.0;
				// The first lifeline only needs the event's left width after the left inset.
				if (lineInfo.index == 0) {
					beforeLineWidth = Math.max(oldDist, eventOccInfo.leftOfEventWidth);
				} else {
					Lifeline preceedingLine = orderedLifelinesArray[lineInfo.index - 1];
					LifelineInfo preceedingLineInfo = (LifelineInfo)elem2Info.get(preceedingLine);
					// Other lifelines also clear the previous lifeline's widest activation plus a
					// gap.
					double preceedingLineXOffset
							= 0.5 * preceedingLineInfo.maxEventOccXOffset * executionOccurrenceWidth;
					beforeLineWidth
							= Math.max(oldDist, eventOccInfo.leftOfEventWidth +
												minimumElementDist + preceedingLineXOffset);
				}
				edge2Dist.setDouble(inEdge, beforeLineWidth);

				oldDist = edge2Dist.getDouble(outEdge);
				double afterLineWidth = 0.0;
				// Room right of the event, plus a gap and half a box width unless this is the last
				// lifeline.
				if (lineInfo.index == orderedLifelines.size() - 1) {
					afterLineWidth = Math.max(oldDist, eventOccInfo.rightOfEventWidth);
				} else {
					afterLineWidth
							= Math.max(oldDist, eventOccInfo.rightOfEventWidth
												+ minimumElementDist + 0.5 * executionOccurrenceWidth);
				}
				edge2Dist.setDouble(outEdge, afterLineWidth);
			}
		}
		//consider connecting messages between neighboured lifelines
		for (Iterator iter = diagram.getMessages().iterator(); iter.hasNext();) {
			Message message = (Message)iter.next();
			if (message.getKind() == 0) {
				MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
				MessageOccurrenceSpecification sendEvent
						= (MessageOccurrenceSpecification)message.getSendEvent();
				MessageOccurrenceSpecification receiveEvent
						= (MessageOccurrenceSpecification)message.getReceiveEvent();
				boolean areNeighbours
						= areNeighbours(sendEvent.getCoveredLifeline(),
										receiveEvent.getCoveredLifeline());
				// A right to left message between neighbours needs the sender's left room and the
				// receiver's right room side by side on the edge between them.
				if (!messageInfo.isSelfloop && !messageInfo.leftToRight && areNeighbours) {
					Lifeline line = sendEvent.getCoveredLifeline();
					LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
					Edge inEdge = lineInfo.lineRep.firstInEdge();
					double oldDist = edge2Dist.getDouble(inEdge);
					double minWidth
							= getLeftOfEvent(sendEvent) + minimumElementDist +
							  getRightOfEventAbove(receiveEvent);
					edge2Dist.setDouble(inEdge, Math.max(oldDist, minWidth));
				}
			}
		}
		// Frame offsets and their associated events come from calculateHorizontalFrameOffsets,
		// which must run before this.
		alignFrameBorder(diagram.getFrames(), edge2Dist);
		for (Iterator iter = diagram.getFrames().iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			// For frames covering several lifelines, the edge right of the leftmost covered
			// lifeline is widened so the label and comments starting at the left border fit before
			// the next lifeline.
			if (frameInfo.leftMostLifelineIndex != frameInfo.rightMostLifelineIndex) {
				//special processing of frames covering more than one lifeline
				//labels and comments must not overlap with associated lifelines
				Lifeline leftMostLine
						= orderedLifelinesArray[frameInfo.leftMostLifelineIndex];
				LifelineInfo leftMostLineInfo
						= (LifelineInfo)elem2Info.get(leftMostLine);
				Edge outEdge = leftMostLineInfo.lineRep.firstOutEdge();
				double minWidth = 0;
				if (frame.getLabel() != null) {
					minWidth = frame.getLabel().getSize().getWidth() + labelBorderDistance
							   + minimumElementDist + 0.5 * executionOccurrenceWidth;
				}
				if (frameInfo.comments != null) {
					minWidth = Math.max(minWidth, frameInfo.commentBoundingSize.getWidth() +
												  labelBorderDistance + minimumElementDist +
												  0.5 * executionOccurrenceWidth);
				}
				// Only the part not already covered by the left border offset is added. Example: a
				// label needing 80 with a left offset of 30 makes the edge at least 50.
				if (frameInfo.leftBorderOffset < minWidth) {
					double oldDist = edge2Dist.getDouble(outEdge);
					edge2Dist.setDouble(outEdge, Math.max(oldDist, minWidth - frameInfo.leftBorderOffset));
				}
			}
		}
		// Makes the diagram at least as wide as its label and comments.
		connector = horizontalConstraints.createEdge(leftBorder, rightBorder);
		edge2Dist.setDouble(connector, getDiagramHeaderWidth(diagram));
	}

	/**
	 * Computes each frame's left and right border offset from its covered lifelines, processing
	 * inner frames first and passing results outward. It reads the frame y values from the
	 * vertical pass to find the events beside each border, and finally writes the offsets into
	 * those events' widths.
	 */
	private void calculateHorizontalFrameOffsets(List frames) {
		YList orderedFrames = new YList(frames);
		orderedFrames.sort(new FrameComparator());
		for (YCursor cur = orderedFrames.cursor(); cur.ok(); cur.next()) {
			Frame frame = (Frame)cur.current();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			Point[] frameCoord = (Point[])elem2Points.get(frame);
			Insets frameInsets = frame.getInsets() == null ? ZERO_INSETS : frame.getInsets();
			// Adding the insets to values already raised by sub frames nests the borders: a sub
			// frame's offset plus this frame's inset.
			frameInfo.leftBorderOffset += frameInsets.left;
			frameInfo.rightBorderOffset += frameInsets.right;
			//consider width of frame label
			double labelWidth = 0;
			if (frame.getLabel() != null) {
				labelWidth = frame.getLabel().getSize().getWidth() + labelBorderDistance
							 + minimumElementDist + 0.5 * executionOccurrenceWidth;
			}
			// Unless overlap is allowed, the left border is pushed out so the label fits between
			// it and the lifeline's activation.
			if (frameInfo.leftBorderOffset < labelWidth && !allowFrameLabelOverlap) {
				frameInfo.leftBorderOffset = labelWidth;
			}
			//process left
			Lifeline leftMostLine
					= orderedLifelinesArray[frameInfo.leftMostLifelineIndex];
			// Each event of the leftmost lifeline inside the frame's vertical range needs its left
			// room between the border and the lifeline.
			List relevantEventOccurrences
					= getEventOccurrences(leftMostLine, frameCoord[0].y, frameCoord[1].y);
			for (Iterator iter = relevantEventOccurrences.iterator(); iter.hasNext();) {
				EventOccurrence eventOcc = (EventOccurrence)iter.next();
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				frameInfo.leftBorderOffset
						= Math.max(frameInfo.leftBorderOffset,
								   eventOccInfo.leftOfEventWidth + frameInsets.left);
				frameInfo.leftBorderAssociatedEventOccurences.add(eventOcc);
			}
			//process right
			Lifeline rightMostLine
					= orderedLifelinesArray[frameInfo.rightMostLifelineIndex];
			relevantEventOccurrences
					= getEventOccurrences(rightMostLine, frameCoord[0].y, frameCoord[1].y);
			for (Iterator iter = relevantEventOccurrences.iterator(); iter.hasNext();) {
				EventOccurrence eventOcc = (EventOccurrence)iter.next();
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				frameInfo.rightBorderOffset
						= Math.max(frameInfo.rightBorderOffset,
								   eventOccInfo.rightOfEventWidth + frameInsets.right);
				frameInfo.rightBorderAssociatedEventOccurences.add(eventOcc);
			}
			//corner case: frame borders are at the same lifeline (one lifeline is included)
			if (frameInfo.leftMostLifelineIndex == frameInfo.rightMostLifelineIndex) {
				double commentWidth = 0;
				if (frameInfo.comments != null) {
					commentWidth
							= frameInfo.commentBoundingSize.getWidth() + labelBorderDistance
							  + minimumElementDist + 0.5 * executionOccurrenceWidth;

				}
				// With a single covered lifeline, label and comments may reach past the line, so
				// the width they lack on the left side is added as right offset.
				double minWidth = Math.max(labelWidth, commentWidth);
				if (frameInfo.leftBorderOffset < minWidth) {
					double diff = minWidth - frameInfo.leftBorderOffset;
					frameInfo.rightBorderOffset
							= Math.max(diff, frameInfo.rightBorderOffset);
				}
			}
			//backtransfer info to enclosing frame
			Frame parentFrame = frame.getEnclosingFrame();
			if (parentFrame != null) {
				FrameInfo parentFrameInfo = (FrameInfo)elem2Info.get(parentFrame);
				// A parent sharing the left or right border lifeline takes the larger offset and
				// the associated events.
				if (parentFrameInfo.leftMostLifelineIndex == frameInfo.leftMostLifelineIndex) {
					parentFrameInfo.leftBorderOffset
							= Math.max(parentFrameInfo.leftBorderOffset, frameInfo.leftBorderOffset);
					parentFrameInfo.leftBorderAssociatedEventOccurences.splice(frameInfo.leftBorderAssociatedEventOccurences);
				}
				if (parentFrameInfo.rightMostLifelineIndex == frameInfo.rightMostLifelineIndex) {
					parentFrameInfo.rightBorderOffset
							= Math.max(parentFrameInfo.rightBorderOffset, frameInfo.rightBorderOffset);
					parentFrameInfo.rightBorderAssociatedEventOccurences.splice(frameInfo.rightBorderAssociatedEventOccurences);
				}
			}
		}
		// Each event beside a frame border gets that frame's offset as its width, so the per-event
		// constraints and alignFrameBorder include the border.
		for (Iterator iter = diagram.getFrames().iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			for (YCursor cur = frameInfo.leftBorderAssociatedEventOccurences.cursor(); cur.ok(); cur.next()) {
				EventOccurrence eventOcc = (EventOccurrence)cur.current();
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				eventOccInfo.leftOfEventWidth = frameInfo.leftBorderOffset;
			}
			for (YCursor cur = frameInfo.rightBorderAssociatedEventOccurences.cursor(); cur.ok(); cur.next()) {
				EventOccurrence eventOcc = (EventOccurrence)cur.current();
				EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
				eventOccInfo.rightOfEventWidth = frameInfo.rightBorderOffset;
			}
		}
	}

	/**
	 * Vertical room the frame border needs beside the event. For a kind 0 message between two
	 * lifelines, send and receive share one y, so the larger room of whichever ends lie inside the
	 * frame's lifeline range counts; ends outside the range are ignored.
	 */
	private double calcYOffset(Frame frame, EventOccurrence eventOcc, boolean before) {
		EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
		if (eventOcc instanceof MessageOccurrenceSpecification) {
			Message message = ((MessageOccurrenceSpecification)eventOcc).getMessage();
			MessageInfo messageInfo = (MessageInfo)elem2Info.get(message);
			if (message.getKind() == 0 && !messageInfo.isSelfloop) {
				double offset = 0;
				FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
				MessageOccurrenceSpecification sendEvent
						= (MessageOccurrenceSpecification)message.getSendEvent();
				int sendEventLineIndex = ((LifelineInfo)elem2Info.get(sendEvent.getCoveredLifeline())).index;
				if (frameInfo.leftMostLifelineIndex <= sendEventLineIndex &&
					frameInfo.rightMostLifelineIndex >= sendEventLineIndex) {
					EventOccurrenceInfo sendEventInfo
							= (EventOccurrenceInfo)elem2Info.get(sendEvent);
					double sendEventOffset
							= before ? sendEventInfo.beforeEventHeight
									 : sendEventInfo.afterEventHeight;
					offset = Math.max(offset, sendEventOffset);
				}
				MessageOccurrenceSpecification receiveEvent
						= (MessageOccurrenceSpecification)message.getReceiveEvent();
				int receiveEventLineIndex = ((LifelineInfo)elem2Info.get(receiveEvent.getCoveredLifeline())).index;
				if (frameInfo.leftMostLifelineIndex <= receiveEventLineIndex &&
					frameInfo.rightMostLifelineIndex >= receiveEventLineIndex) {
					EventOccurrenceInfo receiveEventInfo
							= (EventOccurrenceInfo)elem2Info.get(receiveEvent);
					double receiveEventOffset
							= before ? receiveEventInfo.beforeEventHeight
									 : receiveEventInfo.afterEventHeight;
					offset = Math.max(offset, receiveEventOffset);
				}
				return offset;
			}
		}
		return before ? eventOccInfo.beforeEventHeight : eventOccInfo.afterEventHeight;
	}

	/**
	 * Computes topBorderOffset and bottomBorderOffset, inner frames first, so parents can take the
	 * larger values of sub frames that share their topmost or bottommost event.
	 */
	private void calculateVerticalFrameOffsets(SequenceDiagram diagram) {
		YList orderedFrames = new YList(diagram.getFrames());
		orderedFrames.sort(new FrameComparator());
		for (YCursor cur = orderedFrames.cursor(); cur.ok(); cur.next()) {
			Frame frame = (Frame)cur.current();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			EventOccurrence eventOcc = orderedEventOccurrencesArray[frameInfo.topMostEventIndex];
			double beforeEventHeight = calcYOffset(frame, eventOcc, true);
			// Example: a sub-frame offset of 25, room above the event of 10, and a frame label 15
			// high with labelBorderDistance 10 give max(25, 10) + 25 = 50.
			frameInfo.topBorderOffset
					= Math.max(frameInfo.topBorderOffset, beforeEventHeight) + getBeforeFrameHeight(frame);
			eventOcc = orderedEventOccurrencesArray[frameInfo.bottomMostEventIndex];
			double afterEventHeight = calcYOffset(frame, eventOcc, false);
			frameInfo.bottomBorderOffset
					= Math.max(frameInfo.bottomBorderOffset, afterEventHeight) + getAfterFrameHeight(frame);
			//backtransfer info to enclosing frame
			Frame parentFrame = frame.getEnclosingFrame();
			if (parentFrame != null) {
				FrameInfo parentFrameInfo = (FrameInfo)elem2Info.get(parentFrame);
				if (parentFrameInfo.topMostEventIndex == frameInfo.topMostEventIndex) {
					parentFrameInfo.topBorderOffset
							= Math.max(parentFrameInfo.topBorderOffset, frameInfo.topBorderOffset);
				}
				if (parentFrameInfo.bottomMostEventIndex == frameInfo.bottomMostEventIndex) {
					parentFrameInfo.bottomBorderOffset
							= Math.max(parentFrameInfo.bottomBorderOffset, frameInfo.bottomBorderOffset);
				}
			}
		}
	}

	/**
	 * Events of the lifeline whose y lies within the inclusive range; stopping early relies on a
	 * lifeline's events being ordered by y.
	 */
	private List getEventOccurrences(Lifeline line, double startYCoord, double endYCoord) {
		List eventOccurrences = new YList();
		List orderedLineEventOccurrences = line.getOrderedOccurrenceSpecifications();
		for (Iterator iter = orderedLineEventOccurrences.iterator(); iter.hasNext();) {
			EventOccurrence eventOcc = (EventOccurrence)iter.next();
			double yCoord = ((Point[])elem2Points.get(eventOcc))[0].y;
			if (yCoord > endYCoord) {
				break;
			}
			if (yCoord >= startYCoord) {
				eventOccurrences.add(eventOcc);
			}
		}
		return eventOccurrences;
	}

	/**
	 * Largest left or right width among those events.
	 */
	private double getEventOccurrencesWidth(Lifeline line,
											double startYCoord, double endYCoord,
											boolean beforeLine) {
		double width = 0;
		List relevantEventOccurrences = getEventOccurrences(line, startYCoord, endYCoord);
		for (Iterator iter = relevantEventOccurrences.iterator(); iter.hasNext();) {
			EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(iter.next());
			if (beforeLine) {
				width = Math.max(width, eventOccInfo.leftOfEventWidth);
			} else {
				width = Math.max(width, eventOccInfo.rightOfEventWidth);
			}
		}
		return width;
	}

	/**
	 * calculate horizontal frame offsets based on frame border intersections with
	 * overlapping event occurrences.
	 * @param frames
	 * @param edge2Dist
	 */
	private void alignFrameBorder(List frames, EdgeMap edge2Dist) {
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			FrameInfo frameInfo = (FrameInfo)elem2Info.get(frame);
			Point[] frameCoord = (Point[])elem2Points.get(frame);
			// Only borders with associated events constrain the edges.
			if (!frameInfo.leftBorderAssociatedEventOccurences.isEmpty()) {
				double beforeLineWidth = frameInfo.leftBorderOffset;
				double afterPreceedingLineWidth = 0.0;
				if (frameInfo.leftMostLifelineIndex > 0) {
					Lifeline preceedingLine = orderedLifelinesArray[frameInfo.leftMostLifelineIndex - 1];
					afterPreceedingLineWidth
							= getEventOccurrencesWidth(preceedingLine,
													   frameCoord[0].y, frameCoord[1].y, false);
				}
				Lifeline line = orderedLifelinesArray[frameInfo.leftMostLifelineIndex];
				LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
				Edge lineInEdge = lineInfo.lineRep.firstInEdge();
				double oldDist = edge2Dist.getDouble(lineInEdge);
				// Example: frame left offset 20, the preceding lifeline's events in the frame's y
				// range needing 15 on their right, and frameMargin 10 make the edge into the
				// leftmost lifeline at least 45.
				edge2Dist.setDouble(lineInEdge, Math.max(oldDist, beforeLineWidth + afterPreceedingLineWidth + frameMargin));
			}
			if (!frameInfo.rightBorderAssociatedEventOccurences.isEmpty()) {
				double afterLineWidth = frameInfo.rightBorderOffset;
				double beforeSucceedingLineWidth = 0.0;
				if (frameInfo.rightMostLifelineIndex < orderedLifelinesArray.length - 1) {
					Lifeline succeedingLine = orderedLifelinesArray[frameInfo.rightMostLifelineIndex + 1];
					beforeSucceedingLineWidth
							= getEventOccurrencesWidth(succeedingLine,
													   frameCoord[0].y, frameCoord[1].y, true);
				}
				Lifeline line = orderedLifelinesArray[frameInfo.rightMostLifelineIndex];
				LifelineInfo lineInfo = (LifelineInfo)elem2Info.get(line);
				Edge lineOutEdge = lineInfo.lineRep.firstOutEdge();
				double oldDist = edge2Dist.getDouble(lineOutEdge);
				edge2Dist.setDouble(lineOutEdge, Math.max(oldDist, afterLineWidth + beforeSucceedingLineWidth + frameMargin));
			}
		}
	}

	/**
	 * Must run before calculateHorizontalFrameOffsets, which overwrites these widths for events
	 * beside frame borders.
	 */
	private void calculateEventOccurrenceWidth(List eventOccurrences) {
		for (Iterator iter = eventOccurrences.iterator(); iter.hasNext();) {
			EventOccurrence eventOcc = (EventOccurrence)iter.next();
			EventOccurrenceInfo eventOccInfo = (EventOccurrenceInfo)elem2Info.get(eventOcc);
			eventOccInfo.rightOfEventWidth = getRightOfEvent(eventOcc);
			eventOccInfo.leftOfEventWidth = getLeftOfEvent(eventOcc);
		}
	}

	/**
	 * Assigns all x coordinates the same way assignYCoordinates assigns y, as longest paths in the
	 * horizontal constraint graph.
	 */
	private void assignXCoordinates() {
		Graph horizontalConstraints = new Graph();
		NodeMap node2Info = horizontalConstraints.createNodeMap();
		EdgeMap edge2Dist = horizontalConstraints.createEdgeMap();

		createLineStartReps(horizontalConstraints, node2Info);
		// Widths come first, then frame offsets, which read and overwrite widths and need the
		// frame y values, then the graph that uses both.
		calculateEventOccurrenceWidth(diagram.getOrderedEventOccurrences());
		calculateHorizontalFrameOffsets(diagram.getFrames());
		insertHorizontalConstraints(diagram, horizontalConstraints, node2Info, edge2Dist);

		NodeMap node2XCoor = horizontalConstraints.createNodeMap();
		// Same longest-path computation as in the vertical pass.
		NodeList sortedNodes = NodeOrders.topological(horizontalConstraints);
		for (NodeCursor cur = sortedNodes.nodes(); cur.ok(); cur.next()) {
			Node n = cur.node();
			double xCoord = 0;
			for (EdgeCursor ec = n.inEdges(); ec.ok(); ec.next()) {
				Edge e = ec.edge();
				double dist = edge2Dist.getDouble(e);
				double predCoord = node2XCoor.getDouble(e.source());
				xCoord = Math.max(xCoord, dist + predCoord);
			}
			node2XCoor.setDouble(n, xCoord);
		}

		for (NodeCursor nc = sortedNodes.nodes(); nc.ok(); nc.next()) {
			Node n = nc.node();
			double xCoord = node2XCoor.getDouble(n);
			NodeInfo info = (NodeInfo)node2Info.get(n);
			if (info.type == TYPE_DIAGRAM_TOP_LEFT_CORNER) {
				handleDiagramLabelsAndComments(diagram, xCoord);
				continue;
			}
			if (info.type == TYPE_DIAGRAM_BOTTOM_RIGHT_CORNER) {
				Point[] points = (Point[])elem2Points.get(diagram);
				points[1].x = xCoord;
				continue;
			}
			// A lifeline's x fixes its header, its comments and all its events, which in turn set
			// the message x values.
			if (info.type == TYPE_LINE) {
				Lifeline line = (Lifeline)info.representingElement;
				handleLifelineHorizontal(line, xCoord);
				for (Iterator iter = line.getOrderedOccurrenceSpecifications().iterator();
					 iter.hasNext();) {
					EventOccurrence eventOcc = (EventOccurrence)iter.next();
					handleEventOccurrenceHorizontal(eventOcc, xCoord);
				}
			}
		}
		// Frames are handled after every lifeline node has its x.
		handleFramesHorizontal(diagram.getFrames(), node2XCoor);
		horizontalConstraints.disposeNodeMap(node2Info);
		horizontalConstraints.disposeNodeMap(node2XCoor);
		horizontalConstraints.disposeEdgeMap(edge2Dist);
	}

	/**
	 * Returns a copy of the lifelines reordered to lower the weighted squared index distance
	 * between lifelines joined by messages or frames. Each iteration starts from a random order
	 * and swaps adjacent lifelines while that lowers the cost, and the cheapest result wins. A
	 * non-null first stays at position 0.
	 */
	private static List arrangeLifelines(SequenceDiagram diagram, Lifeline first, int iterations) {
		List lifelines = diagram.getOrderedLifelines();
		if (lifelines == null || lifelines.isEmpty()) {
			return null;
		}
		List messages = diagram.getMessages();
		if (messages == null || messages.isEmpty()) {
			// Without messages there is nothing to optimise, and the original list is returned
			// rather than a copy.
			return lifelines;
		}
		Graph lifelineGraph = new Graph();
		NodeList reorderNodes = new NodeList();
		Node firstNode = null;
		HashMap lifeline2Node = new HashMap();
		for (Iterator iter = lifelines.iterator(); iter.hasNext();) {
			Lifeline line = (Lifeline)iter.next();
			Node lineRep = lifelineGraph.createNode();
			lifeline2Node.put(line, lineRep);
			// The fixed lifeline is kept out of the shuffled nodes.
			if (first != null && (first == line)) {
				firstNode = lineRep;
			} else {
				reorderNodes.add(lineRep);
			}
		}
		// The upper triangle, indexed by node index, holds at most one edge per lifeline pair, so
		// repeated connections add weight instead of edges.
		Edge[][] adjacentMatrix = new Edge[lifelineGraph.nodeCount()][lifelineGraph.nodeCount()];
		EdgeMap edge2Weight = lifelineGraph.createEdgeMap();
		insertCommonEdges(diagram, lifelineGraph, lifeline2Node, edge2Weight, adjacentMatrix);
		insertFrameEdges(diagram, lifelineGraph, lifeline2Node, edge2Weight, adjacentMatrix);

		int[] pos = new int[lifelineGraph.nodeCount()];
		int[] bestPos = new int[lifelineGraph.nodeCount()];
		double bestValue = Double.MAX_VALUE;
		// Fixed seed 7 makes the shuffles, and so the chosen order, repeatable for the same input.
		YRandom rand = new YRandom(7);
		Node[] reorderNodesArray = reorderNodes.toNodeArray();
		//random shuffle, prepend firstNode if not null
		Node[] permutation = permutate(firstNode, reorderNodesArray, rand);
		for (int k = 0; k < iterations; k++) {
			//assign positions to nodes
			for (int i = 0; i < permutation.length; i++) {
				// pos maps a node index to its position in the current order.
				pos[permutation[i].index()] = i;
			}
			//calculate initial value of placement
			double value = initialValue(lifelineGraph, edge2Weight, pos);

			//local search of placement
			boolean performedExchange;
			// Local search: repeated passes of adjacent swaps until a whole pass changes nothing.
			do {
				performedExchange = false;
				//if a first lifeline is given it stays at index 0, so swapping starts
				//with the pair at indices 1 and 2; otherwise with the pair at indices 0 and 1.
				int start = first == null ? 1 : 2;
				for (int i = start; i < permutation.length; i++) {
					// Cost change if the lifelines at positions i - 1 and i traded places.
					double delta = deltaExchange(permutation[i - 1], permutation[i], pos, edge2Weight);
					//if swapping decreases distance
					if (delta < 0) {
						pos[permutation[i - 1].index()]++;
						pos[permutation[i].index()]--;
						Node tmp = permutation[i - 1];
						permutation[i - 1] = permutation[i];
						permutation[i] = tmp;
						// The running cost is updated by the delta instead of being recomputed.
						value += delta;
						performedExchange = true;
					}
				}
				//while there are improvements performed repeat process
			} while (performedExchange);

			//if current value is smaller than best level found so far
			if (bestValue > value) {
				// Keeps the positions of the cheapest order found so far.
				for (int i = 0; i < pos.length; i++) {
					bestPos[i] = pos[i];
				}
				bestValue = value;
			}
			//start again with new permutation
			permutation = permutate(firstNode, reorderNodesArray, rand);
		}
		//now order a copy of the list of lifelines and return it
		List copy = new ArrayList(lifelines);
		// Sorting the copy by best position yields the chosen order; the temporary graph is
		// cleared afterwards.
		Collections.sort(copy, new LifelineComperator(bestPos, lifeline2Node));
		lifelineGraph.disposeEdgeMap(edge2Weight);
		lifelineGraph.clear();
		return copy;
	}

	/**
	 * Adds weight 1 for each kind 0 message between two different lifelines; self messages add
	 * nothing.
	 */
	private static void insertCommonEdges(SequenceDiagram diagram, Graph lifelineGraph,
										  Map lifeline2NodeRep, EdgeMap edge2Weight,
										  Edge[][] adjacentMatrix) {
		List messages = diagram.getMessages();
		if (messages == null || messages.isEmpty()) {
			return;
		}
		for (Iterator iter = messages.iterator(); iter.hasNext();) {
			Message message = (Message)iter.next();
			if (message.getKind() == 0) {
				Lifeline sendingLine
						= ((MessageOccurrenceSpecification)message.getSendEvent()).getCoveredLifeline();
				Lifeline receivingLine
						= ((MessageOccurrenceSpecification)message.getReceiveEvent()).getCoveredLifeline();
				if (sendingLine != receivingLine) {
					Node lineRep1 = (Node)lifeline2NodeRep.get(sendingLine);
					Node lineRep2 = (Node)lifeline2NodeRep.get(receivingLine);
					Node minNode = lineRep1.index() < lineRep2.index() ? lineRep1 : lineRep2;
					Node maxNode = lineRep1.index() < lineRep2.index() ? lineRep2 : lineRep1;
					// Edges always run from the lower to the higher node index, matching the
					// matrix lookup.
					if (adjacentMatrix[minNode.index()][maxNode.index()] == null) {
						Edge newEdge
								= lifelineGraph.createEdge(minNode, maxNode);
						adjacentMatrix[minNode.index()][maxNode.index()] = newEdge;
						edge2Weight.setInt(newEdge, WEIGHT_COMMON_EDGE);
					} else {
						Edge existingEdge
								= adjacentMatrix[minNode.index()][maxNode.index()];
						int currentWeight = edge2Weight.getInt(existingEdge);
						edge2Weight.setInt(existingEdge, currentWeight + WEIGHT_COMMON_EDGE);
					}
				}
			}
		}
	}

	/**
	 * Adds weight 10 for every pair of lifelines covered by the same frame, so a frame covering k
	 * distinct lifelines adds k(k-1)/2 pairs.
	 */
	private static void insertFrameEdges(SequenceDiagram diagram, Graph lifelineGraph,
										 Map lifeline2NodeRep, EdgeMap edge2Weight,
										 Edge[][] adjacentMatrix) {
		List frames = diagram.getFrames();
		if (frames == null || frames.isEmpty()) return;
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame)iter.next();
			NodeList involvedLifelineNodes = new NodeList();
			List lifelines = frame.getCoveredLifelines();
			for (Iterator lineIter = lifelines.iterator(); lineIter.hasNext();) {
				Lifeline line = (Lifeline)lineIter.next();
				Node lineRep = (Node)lifeline2NodeRep.get(line);
				involvedLifelineNodes.add(lineRep);
			}
			Node[] swimlaneNodeArray = involvedLifelineNodes.toNodeArray();
			for (int i = 0; i < swimlaneNodeArray.length - 1; i++) {
				Node first = swimlaneNodeArray[i];
				for (int j = i + 1; j < swimlaneNodeArray.length; j++) {
					Node second = swimlaneNodeArray[j];
					Node minNode = first.index() < second.index() ? first : second;
					Node maxNode = first.index() < second.index() ? second : first;
					if (adjacentMatrix[minNode.index()][maxNode.index()] == null) {
						Edge newEdge
								= lifelineGraph.createEdge(minNode, maxNode);
						adjacentMatrix[minNode.index()][maxNode.index()] = newEdge;
						edge2Weight.setInt(newEdge, WEIGHT_GROUP_EDGE);
					} else {
						Edge existingEdge
								= adjacentMatrix[minNode.index()][maxNode.index()];
						int currentWeight = edge2Weight.getInt(existingEdge);
						edge2Weight.setInt(existingEdge, currentWeight + WEIGHT_GROUP_EDGE);
					}
				}
			}
		}
	}

	/**
	 * Shuffles reorderNodes in place; when first is given it returns a new array with first in
	 * front, otherwise the shuffled array itself.
	 */
	private static Node[] permutate(Node first, Node[] reorderNodes, YRandom rand) {
		rand.permutate(reorderNodes);
		if (first == null) {
			return reorderNodes;
		}
		Node[] result = new Node[reorderNodes.length + 1];
		result[0] = first;
		for (int i = 1; i < result.length; i++) {
			result[i] = reorderNodes[i - 1];
		}
		return result;
	}

	/**
	 * Orders lifelines by their node's best position.
	 */
	private static class LifelineComperator implements Comparator {
		private int[] bestPos;
		private HashMap lifeline2Node;

		public LifelineComperator(int[] bestPos, HashMap lifeline2Node) {
			this.bestPos = bestPos;
			this.lifeline2Node = lifeline2Node;
		}

		public int compare(Object o1, Object o2) {
			Lifeline l1 = (Lifeline)o1;
			Lifeline l2 = (Lifeline)o2;
			Node n1 = (Node)lifeline2Node.get(l1);
			Node n2 = (Node)lifeline2Node.get(l2);
			if (bestPos[n1.index()] < bestPos[n2.index()]) return -1;
			if (bestPos[n1.index()] > bestPos[n2.index()]) return 1;
			return 0;
		}
	}

	/**
	 * Squared index distance, so one long span costs more than several short ones. Example:
	 * positions 1 and 4 give 9.
	 */
	private static double getDistance(int pos1, int pos2) {
		return Math.pow(Math.abs(pos1 - pos2), 2.0);
	}

	/**
	 * Total cost of a placement: the sum over all edges of weight times squared distance, with
	 * each pair counted once because it is stored as one directed edge. Example: A, B, C at 0, 1,
	 * 2 with A-B weight 1 and A-C weight 10 cost 1 + 40 = 41, while A, C, B cost 10 + 4 = 14.
	 */
	private static double initialValue(Graph lifelineGraph, DataProvider weight, int[] pos) {
		double sum = 0;
		for (NodeCursor nc = lifelineGraph.nodes(); nc.ok(); nc.next()) {
			Node n = nc.node();
			int nPos = pos[n.index()];
			for (EdgeCursor ec = n.outEdges(); ec.ok(); ec.next()) {
				Edge e = ec.edge();
				int neighbourPos = pos[e.target().index()];
				sum += weight.getInt(e) * getDistance(nPos, neighbourPos);
			}
		}
		return sum;
	}

	/**
	 * Cost change when n1 at position p and n2 at p + 1 swap: n1 moves right by one and n2 left by
	 * one, and an edge between the two keeps its length, so it is skipped. Example: n1 at 1 with a
	 * weight 1 neighbour at 3 contributes (3 - 2)^2 - (3 - 1)^2 = -3.
	 */
	private static double deltaExchange(Node n1, Node n2, int[] pos, DataProvider weight) {
		int delta = 0;
		int n1Pos = pos[n1.index()];
		int n2Pos = pos[n2.index()];
		for (EdgeCursor ec = n1.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			int neighbourPos = pos[e.opposite(n1).index()];
			//skip if adjacent to second node
			if (neighbourPos == n2Pos) continue;
			delta += weight.getInt(e) * (getDistance(n1Pos + 1, neighbourPos) -
										 getDistance(n1Pos, neighbourPos));
		}
		for (EdgeCursor ec = n2.edges(); ec.ok(); ec.next()) {
			Edge e = ec.edge();
			int neighbourPos = pos[e.opposite(n2).index()];
			//skip if adjacent to first node
			if (neighbourPos == n1Pos) continue;
			delta += weight.getInt(e) * (getDistance(n2Pos - 1, neighbourPos) -
										 getDistance(n2Pos, neighbourPos));
		}
		return delta;
	}

}
