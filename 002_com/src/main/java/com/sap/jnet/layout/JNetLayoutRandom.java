package com.sap.jnet.layout;

import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetNodePic;

import java.awt.Dimension;
import java.util.Random;

  /** 
  This layout algorithm is for demonstration and testing purposes. 
  JNetLayoutRandom randomly sets the position of the nodes within the graph area.
 */
public class JNetLayoutRandom extends JNetLayouter
{
  public JNetLayoutRandom()
  {
    type_ = 0;
  }
    
  /**
  This method does the layout: every node gets a random position within the size of the graph.
  */
  public void doLayout()
  {
  	// Does nothing when no graph is set.
  	if (graph_ == null) return;
  	Random rand = new Random();
  	Dimension size = graph_.getSize(true);
  	//remove paths from edges  	
  	JNetEdgePic [] links = (JNetEdgePic[])graph_.getLinks();
  	for(int i=0;i<links.length;i++) {
  	  links[i].resetPath();
  	}
  	
  	JNetNodePic [] nodes = (JNetNodePic[])graph_.getNodes();
  	for(int i=0;i<nodes.length;i++) {
  		// Position ranges over the whole graph size without subtracting node size, so nodes may
  		// extend past the right or bottom edge; a zero width or height makes nextInt throw.
  		int x = rand.nextInt(size.width); //todo substract node size
  		int y = rand.nextInt(size.height);
  		nodes[i].setPos(x,y);
  	}
  }
  
    /** 
    name is only needed for plugin interface.
    Inheriting classes will have different names.
    With each new layout type this method may get changed.
   */
  public String getName()
  {
  	return "JNet Internal Random Layouter";
  }
  /**
  	debug only 
   */
  public void dump()
  {
  }
}
