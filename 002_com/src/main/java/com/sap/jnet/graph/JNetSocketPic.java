package com.sap.jnet.graph;

import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGPlugOrSocket;

/**
 * Graphics representation JNetNode.getInput(int nEdgeIdx) [or JNetNode.getOutput(int nEdgeIdx)] of a JNetNodePic object.
 */
public class JNetSocketPic extends JNetNodeIOPic
{
  // constructors

  /**
   * initializing constructor for IO of a particular node
   * @param node the node where the socket is located
   * @param index index of this socket in the sockets_[] array of the given node
   * @param socket type could be of class JNetTypeNode.Socket or derived.
   */
  public JNetSocketPic(JNetNode node, int index, JNetTypeNode.Socket socket )
  {
    // The position mode -1 is kept only if IO.isSupported accepts it.
    super(node, index, socket, -1 );
    isDrawn_ = socket.isDrawn();
    isMultiple_ = socket.isMultiple();
    // A default graphic is built only for drawn sockets without their own shape. Its arrow points
    // to the side opposite side4_.
    if( isDrawn_ && socket.getShape() == null )
      ugPoS_ = new UGPlugOrSocket( UG.D4.getOpposedSide(side4_), false );
  }

  /**
   * initializing constructor for IO of a particular node
   * @param node the node where the socket is located
   * @param index index of this socket in the sockets_[] array of the given node
   * @param io type of this IO
   */
  protected JNetSocketPic(JNetNode node, int index, JNetTypeNode.IO io )
  {
    super(node, index, io, -1 );
  }

  /**
   * assembles string desribing this JNetSocketPic
   * @return String describing this JNetSocketPic
   */
  public String toString()
  {
    String s = super.toString();
    // Flags are appended in a fixed order, e.g. ", Plgd, Free, Mult".
    if( isPlugged_ == true)
      s += ", Plgd";
    if( isFree() )
      s += ", Free";
    if( isMultiple_ == true)
      s += ", Mult";
    return s;
  }

}
