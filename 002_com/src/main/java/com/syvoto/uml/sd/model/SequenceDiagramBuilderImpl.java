/*
 * Builds an in-memory sequence-diagram model whose factory methods create lifelines, messages,
 * execution events, destruction events, frames and comments. Each factory method registers the new
 * element with the diagram and, where there is one, with the lifeline it covers. Each lifeline
 * keeps its occurrence specifications in the order they were added. After all events exist,
 * createExecutionOccurrences walks each lifeline's list and uses a stack to pair starts with ends
 * into execution occurrences. The builder casts diagrams, lifelines and frames passed to it to its
 * own inner implementation classes, so those arguments must have been created by a
 * SequenceDiagramBuilderImpl.
 */
package com.syvoto.uml.sd.model;

import java.awt.Insets;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import y.base.YCursor;
import y.base.YList;
import y.geom.YDimension;

/**
 * Default implementation of SequenceDiagramBuilder
 */
public class SequenceDiagramBuilderImpl implements SequenceDiagramBuilder
{

  /**
   * Used by createSequenceDiagram and createFrame whenever the caller passes null insets, so
   * diagrams and frames always end up with non-null insets.
   */
  private static final Insets DEFAULT_INSETS = new Insets( 50,50,50,50 );

  /**
   * An integer to assign to the next created element
   */
  private static int currentID = 0;

  public SequenceDiagramBuilderImpl()
  {
  }

  /**
   * A null labelSize gives a diagram without a label rather than one with an empty label.
   */
  public SequenceDiagram createSequenceDiagram( YDimension labelSize, Insets insets )
  {
    if (insets == null) {
      insets = DEFAULT_INSETS;
    }

    Label label = null;
    if (labelSize != null) {
      label = createLabel(labelSize);
    }
    return new SequenceDiagramImpl( label, insets);
  }

  /**
   * Lifelines are kept in creation order, and that order is what getOrderedLifelines returns and
   * createExecutionOccurrences iterates over.
   */
  public Lifeline createLifeline( YDimension headerSize, SequenceDiagram diagram )
  {
    Lifeline line = new LifelineImpl( headerSize, diagram );
    ((SequenceDiagramImpl)diagram).add( line );
    return line;
  }

  /**
   * The new event has no enclosing frame. It is appended to the lifeline, so its position among
   * that lifeline's events is simply the order of builder calls.
   */
  public ExecutionOccurrenceSpecification createStartExecutionEvent( Lifeline coveredLifeline, SequenceDiagram diagram )
  {

    // type 0: start of an execution
    ExecutionOccurrenceSpecification startExecutionEvent = new ExecutionOccurrenceSpecificationImpl( diagram, coveredLifeline, null, new ExecutionEventImpl(), (byte) 0 );
    ((LifelineImpl)coveredLifeline).addOccurrenceSpecification( startExecutionEvent);
    ((SequenceDiagramImpl)diagram).add(startExecutionEvent);
    return startExecutionEvent;
  }


  
  /**
   * Mirrors createStartExecutionEvent with type 1. Appending this after a type-0 event on the same
   * lifeline is what lets createExecutionOccurrences pair the two.
   */
  public ExecutionOccurrenceSpecification createEndExecutionEvent( Lifeline coveredLifeline, SequenceDiagram diagram )
  {
    // type 1: end of an execution
    ExecutionOccurrenceSpecification endExecutionEvent = new ExecutionOccurrenceSpecificationImpl( diagram, coveredLifeline, null, new ExecutionEventImpl(), (byte) 1 );
    ((LifelineImpl)coveredLifeline).addOccurrenceSpecification(endExecutionEvent);
    ((SequenceDiagramImpl)diagram).add(endExecutionEvent);
    return endExecutionEvent;
  }

  /**
   * The result is a plain EventOccurrenceImpl, neither an execution nor a message occurrence
   * specification, so createExecutionOccurrences skips it when pairing.
   */
  public EventOccurrence createDestructionEvent( Lifeline coveredLifeline,SequenceDiagram diagram)
  {
    EventOccurrence destructionEvent = new EventOccurrenceImpl(diagram,coveredLifeline,null,
            new DestructionEventImpl());
    ((LifelineImpl)coveredLifeline).addOccurrenceSpecification(destructionEvent);
    ((SequenceDiagramImpl)diagram).add(destructionEvent);
    return destructionEvent;
  }
  
  /**
   * The kind comes from which lifelines are null. An end on a lifeline becomes an occurrence
   * specification, and a missing lifeline gives a bare MessageEndImpl. For example, sender A and
   * receiver null give kind 1, an occurrence specification on A and an unattached receive end.
   */
  public Message createMessage( Lifeline sendingLine, Lifeline receivingLine,YDimension labelSize,byte messageSort, SequenceDiagram diagram )
  {
    byte messageKind = getKind(sendingLine, receivingLine);
    // For the kind, we do not specify which kind of message end (occurence specification or message end)
    // must be used to limit illegal cases. For this reason, we check that we have enough information to create both
    // the send and receive message ends
    if (messageKind==3)
      return null;


    MessageEnd send;
    if(sendingLine != null)
    {
      Event sendEvent = new SendSignalEventImpl();
      send = new MessageOccurrenceSpecificationImpl(diagram,sendingLine, null, sendEvent);
    }
    else
    {
      send = new MessageEndImpl();
    }

    MessageEnd receive;
    if(receivingLine != null)
    {
      Event receiveEvent;
      // Sort 3 makes the receive end a creation event and sort 4 makes it a destruction event.
      // createExecutionOccurrences relies on that destruction event to close an execution on the
      // receiving lifeline.
      if(messageSort == 3)
        receiveEvent = new CreationEventImpl();
      else if(messageSort == 4)
        receiveEvent = new DestructionEventImpl();
      else
        receiveEvent = new ReceiveSignalEventImpl();

      receive = new MessageOccurrenceSpecificationImpl(diagram,receivingLine, null, receiveEvent);
    }
    else
    {
      receive = new MessageEndImpl();
    }

    Label label = null;
    if (labelSize != null) {
      label = createLabel(labelSize);
    }

    // The ends are built before the message because the message constructor needs them. Their
    // back-references to the message can only be set afterwards, below.
    Message message = new MessageImpl(diagram, send,receive, label, messageSort, messageKind);

    SequenceDiagramImpl diagramImpl = (SequenceDiagramImpl)diagram;
    diagramImpl.add( message );

    // The send end is added to its lifeline before the receive end. For a message from A to A, A's
    // list therefore holds the send specification first, then the receive specification.
    if(sendingLine != null)
    {
      MessageOccurrenceSpecificationImpl sendOccurrence = (MessageOccurrenceSpecificationImpl) send;
      sendOccurrence.setMessage( message );
      ((LifelineImpl)sendingLine).addOccurrenceSpecification(sendOccurrence);
      diagramImpl.add( sendOccurrence );
    }
    else
    {
      ((MessageEndImpl)send).setMessage( message);
    }


    if(receivingLine != null)
    {
      MessageOccurrenceSpecificationImpl receiveOccurrence = (MessageOccurrenceSpecificationImpl) receive;
      receiveOccurrence.setMessage( message );
      ((LifelineImpl)receivingLine).addOccurrenceSpecification(receiveOccurrence);
      diagramImpl.add( receiveOccurrence);
    }
    else
    {
      ((MessageEndImpl)receive).setMessage( message);
    }

    return message;
  }

  /**
   * Must run after every event, message and frame assignment is in place, because pairing reads
   * each lifeline's current list and each event's enclosing frame.
   */
  public void createExecutionOccurrences( SequenceDiagram sequenceDiagram )
  {
    SequenceDiagramImpl diagram = (SequenceDiagramImpl)sequenceDiagram;
    List lifelines = diagram.getOrderedLifelines();
    Iterator iter = lifelines.iterator();
    while (iter.hasNext()) {
      Lifeline line = (Lifeline)iter.next();
      createExecutionOccurrences( line );
    }
  }

  /**
   * Builds one execution occurrence from a start and an end on the same lifeline; the constructor
   * throws if they differ. Only ExecutionOccurrenceSpecificationImpl ends get a back-link; message
   * ends are not linked.
   */
  private void createExecutionOccurrence(EventOccurrence startEventOcc, EventOccurrence endEventOcc) {
    SequenceDiagramImpl diagram = (SequenceDiagramImpl)startEventOcc.getDiagram();
    Frame frame = null;
    // The execution is placed in a frame only when both ends share it. A start inside a frame
    // paired with an end outside it, or with a generated end that has no frame, gives no frame.
    if (endEventOcc.getEnclosingFrame() == startEventOcc.getEnclosingFrame()) {
      frame = endEventOcc.getEnclosingFrame();
    }
    ExecutionOccurrenceImpl executionOccurrence = new ExecutionOccurrenceImpl( diagram, frame, startEventOcc, endEventOcc);
    if (frame != null) {
      ((FrameImpl)frame).add( executionOccurrence );
    }
    if (startEventOcc instanceof ExecutionOccurrenceSpecificationImpl) {
      ((ExecutionOccurrenceSpecificationImpl)startEventOcc).setExecOcc( executionOccurrence );
    }
    if (endEventOcc instanceof ExecutionOccurrenceSpecificationImpl) {
      ((ExecutionOccurrenceSpecificationImpl)endEventOcc).setExecOcc( executionOccurrence );
    }
    diagram.add( executionOccurrence);
  }

  /**
   * Pairs events with a last-in, first-out stack of open starts, so nested executions close
   * innermost first. For example, if lifeline B receives m1 (sort 0) and then sends a reply (sort
   * 5), B's m1 receive end is pushed and the reply's send end pops it, giving one execution from
   * m1 to the reply.
   */
  private void createExecutionOccurrences( Lifeline line)
  {
    SequenceDiagramImpl diagram = (SequenceDiagramImpl) line.getDiagram();
    List eventOccurrences = line.getOrderedOccurrenceSpecifications();
    YList startEvents = new YList();
    Iterator iter = eventOccurrences.iterator();
    while (iter.hasNext()) {
      EventOccurrence eventOccurrence = (EventOccurrence)iter.next();

      if (eventOccurrence instanceof ExecutionOccurrenceSpecification) {
        ExecutionOccurrenceSpecificationImpl execOccSpec = (ExecutionOccurrenceSpecificationImpl)eventOccurrence;
        // type 0 marks the start of an execution
        if (execOccSpec.getType() == 0) {
          startEvents.add( execOccSpec );
        } else {
          // An end event with no open start is ignored rather than reported.
          if (!startEvents.isEmpty()) {
            EventOccurrence startEventOcc = (EventOccurrence)startEvents.popLast();
            createExecutionOccurrence( startEventOcc, eventOccurrence );
          }
        }
      } else if (eventOccurrence instanceof MessageOccurrenceSpecification) {
        MessageOccurrenceSpecificationImpl messOccSpec = (MessageOccurrenceSpecificationImpl)eventOccurrence;
        Message message = messOccSpec.getMessage();
        if (message.getSort()==5) {
          // For sort 5, only the sending lifeline's end closes an execution. The receive end of
          // the same message neither pushes nor pops on its lifeline.
          if ((message.getSendEvent()==messOccSpec) && (!startEvents.isEmpty())) {
            EventOccurrence startEventOcc = (EventOccurrence)startEvents.popLast();
            createExecutionOccurrence( startEventOcc, eventOccurrence );
          }
        } else if (message.getSort()==4) {
          // For sort 4, only the end carrying a DestructionEvent closes an execution.
          // createMessage gives that event to the receive end, so the sender's end of a sort-4
          // message is ignored here.
          if (eventOccurrence.getEvent() instanceof DestructionEvent) {
            if (!startEvents.isEmpty()) {
              EventOccurrence startEventOcc = (EventOccurrence)startEvents.popLast();
              createExecutionOccurrence( startEventOcc, eventOccurrence );
            }
          }
        } else {
          // For every other sort, including creation messages (sort 3), the receive end opens an
          // execution and the send end has no effect.
          if (message.getReceiveEvent()==messOccSpec) {
            startEvents.add( messOccSpec );
          }
        }
      }
    }

    // execution occurrences that "wrap around" the end of a lifeline
    while (!startEvents.isEmpty()) {
      EventOccurrence startEventOcc = (EventOccurrence)startEvents.popLast();
      EventOccurrence endEventOcc = createEndExecutionEvent( line, diagram );
      createExecutionOccurrence( startEventOcc, endEventOcc );
    }
  }

  /**
   * Maps the attached ends to a kind: 0 both, 1 receiver missing, 2 sender missing, 3 neither.
   * Only the null checks matter; the lifelines themselves are not inspected.
   */
  private byte getKind( Lifeline sendingLine, Lifeline receivingLine )
  {
    // neither end is attached to a lifeline
    if (sendingLine == null && receivingLine == null)
      return 3;
    
    if (sendingLine == null)
      return 2;

    if (receivingLine==null)
      return 1;

    return 0;
  }


  /**
   * The frame is registered with the diagram and, when a parent is given, also added to the
   * parent's fragment list, which builds the nesting.
   */
  public Frame createFrame( YDimension labelSize, Insets insets, Frame parent, SequenceDiagram diagram )
  {
    if (insets == null) {
      insets = DEFAULT_INSETS;
    }

    Label label = null;
    if (labelSize != null) {
      label = createLabel( labelSize);
    }

    Frame frame = new FrameImpl(label, diagram,  parent, insets);
    ((SequenceDiagramImpl)diagram).add( frame );
    if (parent != null) {
      ((FrameImpl)parent).add( frame );
    }
    return frame;
  }

  /**
   * Adds both the event and its lifeline to the frame. Repeated lifelines are allowed here,
   * because getCoveredLifelines sorts and removes duplicates. Set frames before calling
   * createExecutionOccurrences, since pairing reads the enclosing frame.
   */
  public void addEvent(EventOccurrence event, Frame frame) {
    if (event != null) {
      ((FrameImpl)frame).add( event );
      ((FrameImpl)frame).add( event.getCoveredLifeline() );
      ((EventOccurrenceImpl)event).setEnclosingFrame( frame );
    }
  }

  private Label createLabel( YDimension size) {
    return new LabelImpl( size );
  }

  private Comment createComment( YDimension size) {
    return new CommentImpl( size );
  }

  /**
   * A null size creates nothing: no comment is attached and null is returned.
   */
  public Comment createComment( YDimension size, CommentableElement associatedElement ) {
    Comment comment = null;
    if (size != null) {
      comment = createComment( size );
      associatedElement.addComment( comment );
    }
    return comment;
  }

  /**
   * Base implementation for all model elements, assigning each a unique id
   */
  class ElementImpl implements Element
  {
    /**
     * Ids come from the static counter shared by every builder instance, so each element gets the
     * next integer in creation order. LifelineComparator relies on this to order lifelines.
     */
    Object id = new Integer(currentID++);

    public ElementImpl()
    {
    }

    public Object getID()
    {
      return id;
    }
  }

  /**
   * Holds the diagram's elements in separate lists in insertion order. The getters return these
   * same lists, not copies.
   */
  class SequenceDiagramImpl extends ElementImpl implements SequenceDiagram
  {
    YList lifelines = new YList();
    YList messages = new YList();
    YList executionOccurrences = new YList();
    YList eventOccurrences = new YList();
    YList frames = new YList();
    YList comments = new YList();
    Label label;
    Insets insets;

    public SequenceDiagramImpl(Label label, Insets insets )
    {
      this.label = label;
      this.insets = insets;
    }


    public Insets getInsets() {
      return insets;
    }


    public void add( EventOccurrence event) {
      eventOccurrences.add(event);
    }

    public void add( ExecutionOccurrence execOcc) {
      executionOccurrences.add( execOcc );
    }

    public void addComment(Comment comment) {
      comments.add( comment );
    }

    public void add( Frame frame) {
      frames.add( frame );
    }

    public void add( Lifeline line) {
      lifelines.add( line );
    }

    public void add( Message message)
    {
      messages.add( message);
    }


    public List getOrderedLifelines()
    {
      return lifelines;
    }

    public List getMessages()
    {
      return messages;
    }

    /**
     * Contains message ends, execution events and destruction events in the order they were
     * registered. createMessage registers a message's occurrence specifications only after the
     * message itself.
     */
    public List getOrderedEventOccurrences() {
      return eventOccurrences;
    }

    public List getExecutionOccurrences() {
      return executionOccurrences;
    }

    public List getFrames() {
      return frames;
    }

    public Label getLabel() {
      return label;
    }

    public List getComments() {
      return comments;
    }
  }

  class LabelImpl extends ElementImpl implements Label {
    private YDimension size;

    public LabelImpl(YDimension size) {
      this.size = size;
    }

    public YDimension getSize() {
      return size;
    }
  }

  class CommentImpl extends ElementImpl implements Comment {
    private YDimension size;

    public CommentImpl(YDimension size) {
      this.size = size;
    }

    public YDimension getSize() {
      return size;
    }
  }

  /**
   * Owns a header built from the given size and the per-lifeline list of occurrence specifications
   * that drives the pairing of executions.
   */
  class LifelineImpl extends ElementImpl implements Lifeline
  {
    private Header header;
    private SequenceDiagram diagram;
    private YList comments = new YList();
    private YList orderedOccurrenceSpecifications = new YList();


    public LifelineImpl( YDimension headerSize, SequenceDiagram diagram )
    {
      this.header = new HeaderImpl( headerSize );
      this.diagram = diagram;
    }


    public Header getHeader()
    {
      return header;
    }

    public SequenceDiagram getDiagram()
    {
      return diagram;
    }

    public ConnectableElement getConnectableElement()
    {
      // not provided by this model implementation
      return null;
    }
    
    /**
     * The order is append order, which is the order the builder created this lifeline's events,
     * including ends generated during pairing.
     */
    public List getOrderedOccurrenceSpecifications()
    {
      return orderedOccurrenceSpecifications;
    }

    public void addOccurrenceSpecification(EventOccurrence eo)
    {
      // the lifeline remembers its event occurrence specifications
      // so that the execution occurrences can be created from them
      orderedOccurrenceSpecifications.add(eo);
    }

    public void addComment(Comment comment) {
      comments.add(comment);
    }

    public List getComments() {
      return comments;
    }

  }




  class HeaderImpl extends ElementImpl implements Header
  {
    private YDimension size;


    public HeaderImpl( YDimension size )
    {
      this.size = size;
    }


    public YDimension getSize()
    {
      return size;
    }
  }

  /**
   * The sort is stored as passed, and createExecutionOccurrences reads it to decide how each end
   * affects execution pairing. The kind is the value computed by getKind.
   */
  class MessageImpl extends ElementImpl implements Message {
    private SequenceDiagram diagram;
    private YList comments;

    private Label label;
    private MessageEnd sendEvent;
    private MessageEnd receiveEvent;
    private byte sort;
    private byte kind;

    public MessageImpl( SequenceDiagram diagram,  MessageEnd sendEvent, MessageEnd receiveEvent, Label label, byte sort, byte kind)
    {
      comments = new YList();
      this.diagram = diagram;
      this.receiveEvent = receiveEvent;
      this.sendEvent = sendEvent;
      this.sort = sort;
      this.kind = kind;
      this.label = label;
    }

    public byte getSort()
    {
      return sort;
    }

    public byte getKind()
    {
      return kind;
    }

    public SequenceDiagram getDiagram()
    {
      return diagram;
    }

    public MessageEnd getSendEvent() {
      return sendEvent;
    }

    public MessageEnd getReceiveEvent() {
      return receiveEvent;
    }

    public Connector getConnector()
    {
      // not provided by this model implementation
      return null;
    }
    public Label getLabel()
    {
      return label;
    }
    public List getComments()
    {
      return comments;
    }
    public void addComment( Comment comment)
    {
      comments.add(comment);
    }
  }

  /**
   * Common base for events, frames and execution occurrences. The enclosing frame can be replaced
   * later through setEnclosingFrame, which addEvent uses.
   */
  class DiagramFragmentImpl extends ElementImpl implements DiagramFragment {

    private SequenceDiagram diagram;
    private Frame enclosingFrame;

    public DiagramFragmentImpl(SequenceDiagram diagram, Frame enclosingFrame) {
      this.diagram = diagram;
      this.enclosingFrame = enclosingFrame;
    }

    public void setEnclosingFrame( Frame enclosingFrame) {
      this.enclosingFrame = enclosingFrame;
    }

    public SequenceDiagram getDiagram() {
      return diagram;
    }

    public Frame getEnclosingFrame() {
      return enclosingFrame;
    }
  }

  class EventOccurrenceImpl extends DiagramFragmentImpl implements EventOccurrence
  {
    private List comments;
    private Lifeline coveredLifeline;
    private Event event;

    public EventOccurrenceImpl( SequenceDiagram diagram, Lifeline coveredLifeline, Frame enclosingFrame, Event event )
    {
      super(diagram, enclosingFrame);
      this.comments = new YList();
      this.coveredLifeline = coveredLifeline;
      this.event = event;
    }

    public Event getEvent()
    {
      return event;
    }

    public Lifeline getCoveredLifeline() {
      return coveredLifeline;
    }

    public List getComments()
    {
      return comments;
    }
    public void addComment( Comment comment)
    {
      comments.add(comment);
    }
  }

  /**
   * The message stays null between construction and the setMessage call in createMessage, so
   * reading it before createMessage returns gives null.
   */
  class MessageOccurrenceSpecificationImpl extends EventOccurrenceImpl implements MessageOccurrenceSpecification
  {
    private Message message;

    public MessageOccurrenceSpecificationImpl(SequenceDiagram diagram, Lifeline coveredLifeline,Frame enclosingFrame, Event event) {
      super(diagram, coveredLifeline, enclosingFrame, event);
      this.message = null;
    }

    public Message getMessage() {
      return message;
    }


    public void setMessage( Message message) {
      this.message = message;
    }

    /**
     * A message end that lies on a lifeline is its own event occurrence, unlike MessageEndImpl,
     * which returns null.
     */
    public MessageOccurrenceSpecification getEventOccurrence()
    {
      return this;
    }
  }

  /**
   * Type 0 marks a start and any other value is treated as an end by the pairing code. execOcc
   * stays null until the specification is paired.
   */
  class ExecutionOccurrenceSpecificationImpl extends EventOccurrenceImpl implements ExecutionOccurrenceSpecification {
    private byte type;
    private ExecutionOccurrence execOcc;

    public ExecutionOccurrenceSpecificationImpl(SequenceDiagram diagram, Lifeline coveredLifeline, Frame enclosingFrame, ExecutionEvent event, byte type) {
      super(diagram, coveredLifeline, enclosingFrame, event);
      this.type = type;
      this.execOcc = null;
    }

    public byte getType() {
      return type;
    }

    public ExecutionOccurrence getExecutionOccurrence() {
      return execOcc;
    }

    public void setExecOcc( ExecutionOccurrence execOcc) {
      this.execOcc = execOcc;
    }

  }

  /**
   * Used for a message end that is not on any lifeline. It is never added to a lifeline or to the
   * diagram's event list.
   */
  class MessageEndImpl extends ElementImpl implements MessageEnd {

    private Message message;

   MessageEndImpl() {
      this.message = null;
    }

    public MessageOccurrenceSpecification getEventOccurrence()
    {
      return null;
    }

    public Message getMessage()
    {
      return message;
    }


    public void setMessage( Message message) {
      this.message = message;
    }

  }

  /**
   * Covered lifelines may be added with duplicates and in any order. The dirty flag defers sorting
   * and duplicate removal until getCoveredLifelines is called.
   */
  class FrameImpl extends DiagramFragmentImpl implements Frame {

    private Label label;
    private YList comments;
    private YList fragments;
    private YList coveredLifelines;
    private Insets insets;

    private boolean dirty;
    private Comparator lifelineComparator;

    public FrameImpl(Label label, SequenceDiagram diagram, Frame enclosingFrame, Insets insets) {
      super(diagram,  enclosingFrame);
      this.label = label;
      this.insets = insets;
      this.comments = new YList();
      this.fragments = new YList();
      this.coveredLifelines = new YList();
      this.dirty = false;
      this.lifelineComparator = new LifelineComparator();
    }

    public void add( DiagramFragment frag)
    {
      fragments.add( frag );
    }

    /**
     * Marks the list dirty so the next getCoveredLifelines call sorts it again and removes
     * duplicates.
     */
    public void add( Lifeline coveredLifeline) {
      coveredLifelines.add( coveredLifeline );
      dirty = true;
    }

    public Insets getInsets() {
      return insets;
    }

    public List getDiagramFragments()
    {
      return fragments;
    }

    /**
     * Sorts by lifeline id and then drops each entry equal to the one before it. For example,
     * additions L3, L1, L3 sort to L1, L3, L3, and the result is L1, L3. Later reads skip the work
     * until another lifeline is added.
     */
    public List getCoveredLifelines()
    {
      if (dirty) {
        coveredLifelines.sort( lifelineComparator );
        Lifeline last = null;
        YCursor cur = coveredLifelines.cursor();
        while (cur.ok()) {
          Lifeline line = (Lifeline)cur.current();
          if (line == last) {
            coveredLifelines.removeAt( cur );
          } else {
            last = line;
          }
          cur.next();
        }
        dirty = false;
      }
      return coveredLifelines;
    }

    public Label getLabel() {
      return label;
    }

    public List getComments()
    {
      return comments;
    }
    public void addComment( Comment comment)
    {
      comments.add(comment);
    }
  }


  /**
   * Compares by the Integer ids from ElementImpl, so lifelines are ordered by creation. The cast
   * fails if an id is not an Integer.
   */
  static class LifelineComparator implements Comparator {
    public int compare( Object o1, Object o2) {
      Lifeline line1 = (Lifeline)o1;
      Lifeline line2 = (Lifeline)o2;
      Integer line1Id = (Integer)line1.getID();
      Integer line2Id = (Integer)line2.getID();
      return line1Id.compareTo( line2Id );
    }
  }


  /**
   * Ties two event occurrences on one lifeline into an execution. The covered lifeline is read
   * from the start, and the constructor check guarantees the end agrees.
   */
  class ExecutionOccurrenceImpl extends DiagramFragmentImpl implements ExecutionOccurrence {

    private YList comments;

    private EventOccurrence start;
    private EventOccurrence end;

    public ExecutionOccurrenceImpl( SequenceDiagram diagram,Frame enclosingFrame, EventOccurrence start, EventOccurrence end  ) {
      super(diagram, enclosingFrame);
      // Rejecting mixed lifelines stops one execution from spanning two lifelines, and it throws
      // before any field is set.
      if (start.getCoveredLifeline()!=end.getCoveredLifeline()) {
        throw new RuntimeException( "start/end execution occurrence specification belong to different lifelines" );
      }

      this.comments = new YList();
      this.start = start;
      this.end = end;
    }

    public EventOccurrence getStart() {
      return start;
    }

    public EventOccurrence getEnd() {
      return end;
    }

    public Lifeline getCoveredLifeline() {
      return start.getCoveredLifeline();
    }

    public List getComments()
    {
      return comments;
    }

    public void addComment( Comment comment)
    {
      comments.add(comment);
    }

  }

  /**
   * These event classes carry no state beyond their id. They differ only by the interface they
   * implement, which the pairing code tests with instanceof, for example for DestructionEvent.
   */
  class ExecutionEventImpl extends ElementImpl implements ExecutionEvent
  {
    ExecutionEventImpl()
    {}
  }

  class CreationEventImpl extends ElementImpl implements CreationEvent
  {
    CreationEventImpl ()
    {}
  }

  class DestructionEventImpl extends ElementImpl implements DestructionEvent
  {
    DestructionEventImpl ()
    {}
  }

  class SendOperationEventImpl extends ElementImpl implements SendOperationEvent
  {
    SendOperationEventImpl ()
    {}
  }

  class ReceiveOperationEventImpl extends ElementImpl implements ReceiveOperationEvent
  {
    ReceiveOperationEventImpl ()
    {}
  }

  class SendSignalEventImpl extends ElementImpl implements SendSignalEvent
  {
    SendSignalEventImpl()
    {}
  }

  class ReceiveSignalEventImpl extends ElementImpl implements ReceiveSignalEvent
  {
    ReceiveSignalEventImpl()
    {}
  }
}
