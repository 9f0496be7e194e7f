package com.sap.components.controls.tree;

import com.sap.components.util.StringUtil;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.trace.T;

import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/** 
 * This class takes the two tables, which were delivered from the ABAP program and creates the internal
 * tree structure. It also updates an existing tree.
 * The update tables are kept until commitUpdate() is called. This method commits all the
 * changes, which were sent to this factory before. If two tables were transferred at the same time (r3Table and
 * itemTable) it keeps up the order:<br>
 * First the nodes and its properties and then the items and its properties. The method getNode of TableTreeModel must
 * find the appropriate nodes.
 */
public class NodeFactory implements ABAPINodeRelations, ABAPITreeItemTypes, ABAPIErrorIDs
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/NodeFactory.java#4 $";

  private TableTreeModel  model;
  private GuiRowSet    r3Table;
  private GuiRowSet itemTable;
  private SapTree         tree;

  /** these names point to the right columns of the incoming tables */

  private String tableKeyIndexName = "NODE_KEY";
  private String tableSiblingIndexName = "RELATKEY";
  private String tableDisabledIndexName = "DISABLED";
  private String tableHiddenIndexName = "HIDDEN";
  private String tableIsFolderIndexName="ISFOLDER";
  private String tableForceExpanderIndexName="EXPANDER";
  private String tableRelationShipIndexName="RELATSHIP";
  private String tableNodeImageIndexName="N_IMAGE";
  private String tableFolderImageIndexName="EXP_IMAGE";
  private String tableStyleIndexName="STYLE";
  private String tableTextIndexName="TEXT";
  private String tableLastHierarchyName="LAST_HITEM";
  private String tableDragDropName="DRAGDROPID";

  public NodeFactory(SapTree tree)
    {
      this.tree=tree;
    }

  /** Sets the node table and processes it immediately. */
  void setR3Table(GuiRowSet table)
  {
	// An ID of -1 means the tree type is still open. This path settles it as a simple tree (0);
	// addR3Table settles it as a table tree (1). An ID already set is kept.
	if (tree.getID() == SapTree.NONE)     // if not yet defined, define as simple tree
		tree.setID(0);

  	r3Table=table;
  	
    // The node table is processed at once, with text and a full model sync. Other tables wait for
    // commitUpdate.
    processR3Table(true,true);
  }


  /** Processes the internal tree data structures and manipulates the tables to insert the incoming data. */
  void commitUpdate()
  {//this method commits all the pending modifications.
    if(tree.traceIsOn2())
      tree.traceOutput2("NodeFactory.commitUpdate() called");

    Vector<TableTreeNode> changedNodes=null;
    model=(TableTreeModel)this.tree.getJTree().getModel();

    if(model==null)
      return;

    if(r3Table!=null)
      changedNodes=updateNodes(model);
    boolean nodesReAdopt = (r3Table!=null && changedNodes==null);

   // Items are applied after nodes, so item rows can find nodes whose properties were updated in
   // the same commit. Nodes changed by both tables are listed only once.
   if(itemTable!=null)
    {
     Vector<TableTreeNode> changedNodesI = updateItems(model);
     Iterator<TableTreeNode> iterator = changedNodesI.iterator();
     while (!nodesReAdopt && iterator.hasNext())
     {
        TableTreeNode tableTreeNode=iterator.next();
        if (changedNodes == null)
          changedNodes = new Vector<TableTreeNode>();
          if (changedNodes.contains(tableTreeNode) == false)
            changedNodes.add(tableTreeNode);
     }
   }

   // The pending tables are dropped before adapting, so a failure below cannot apply the same
   // update a second time.
   r3Table=null;
   itemTable=null;
   boolean reAdopt=true;

	if(changedNodes!=null && changedNodes.size()>0)
	{
	    //synch the changed columnStructure to the model
    	if(tree.traceIsOn2())
		{
            tree.traceOutput2("NodeFactory.commitUpdate() updated nodes");
			for(int i=0;i < changedNodes.size();i++)
			{
				TableTreeNode node= changedNodes.get(i);
				tree.traceOutput2(" - update node #" + i +  ".: " + node);
			}

			tree.traceOutput2("NodeFactory.commitUpdate() updated nodes END");
		}

    	try
		{
      		// If this incremental adaptation throws, reAdopt stays true and the whole node
      		// structure is adapted from the root as a fallback.
      		tree.adaptNodeChanges(changedNodes);
			reAdopt=false;
		}
		catch(Exception e)
		{
			if(tree.traceIsOn2())
			{
            	tree.traceOutput2("NodeFactory.commitUpdate() readopt the whole node structure because of " + e);
            	e.printStackTrace();
			}
		}
	}


   if(reAdopt)
      tree.adaptNodeStructure((TreeNode)model.getRoot());
  }

  
  /**
   * This method updates the properties of existing tree nodes from the pending node table.
   *
   * @param theModel model of the ABAPTree
   * @return updated nodes, or null if the visibility of a node changed.
   */
  private Vector<TableTreeNode> updateNodes(TableTreeModel theModel)
  {
    TableTreeNode node;
    Vector<TableTreeNode> changedNodes = new Vector<TableTreeNode>();
    try
    {
      int style;
      String  text;
      String  key;
      String siblingKey;
      node=null;
      boolean updateAll, vis, isSimpleTree=(tree.getID()==SapTree.SIMPLE);

      if (tree.traceIsOn())
        tree.traceOutput("NodeFactory.updateNodes called");

      if(tree.traceIsOn2())
        tree.getColumnManager().dumpCM("NodeFactory.updateNodes");

      r3Table.setIndex(0);
      while(r3Table.next())
      {
        key=(String)r3Table.getColumnItem(tableKeyIndexName);
        if(key==null||"".equals(key))
        {
                continue;
        }

        //lookup the node in the model
        node=theModel.getNode(key);
        if(node==null)
        {
            continue;
        }
        else
        {
           // Once a visibility change has set changedNodes to null, later rows add nothing. The
           // full re-adopt covers them.
           if(changedNodes!=null)
          	 changedNodes.add(node);
        }

        updateAll=isTrue(r3Table,"U_ALL");

        if (updateAll && tree.traceIsOn2())
        {
          siblingKey = (String)r3Table.getColumnItem(tableSiblingIndexName);
          tree.traceOutput2("NodeFactory.updateNodes() UPDATE_ALL: key: " + key + "  siblingKey: " + siblingKey);
        }

        if(updateAll || isTrue(r3Table,"U_HIDDEN"))
        {
           vis=node.getVisible();
           node.setVisible(!isTrue(r3Table,tableHiddenIndexName));

           // Changing visibility alters the structure, so a per-node update is not enough. Once
           // changedNodes is null, commitUpdate re-adopts the whole tree from the root. Items
           // changed in the same commit do not replace the null marker.
           if(vis!=node.getVisible())
              //visible/invisible changed. We must re-adopt the whole structure
              changedNodes=null;
        }

        if(updateAll || isTrue(r3Table,"U_DISABLED"))
          node.setEnabled(!isTrue(r3Table,tableDisabledIndexName));

        if(updateAll || isTrue(r3Table,"U_ISFOLDER"))
          node.setIsFolder(isTrue(r3Table,tableIsFolderIndexName));

        if(updateAll || isTrue(r3Table,"U_N_IMAGE"))
        {
          node.setLeafImage((String)r3Table.getColumnItem(tableNodeImageIndexName));
          node.setFolderImage((String)r3Table.getColumnItem(tableNodeImageIndexName));
        }

        if(updateAll || isTrue(r3Table,"U_EXP_IMAG"))
          node.setExpandedFolderImage((String)r3Table.getColumnItem(tableFolderImageIndexName));

        if(updateAll || isTrue(r3Table,"U_STYLE"))
        {
           Integer ist = (Integer)r3Table.getColumnItem(tableStyleIndexName);

           if(ist!=null) {
              style=ist.intValue();
              node.setABAPStyle(checkStyle(style));
           }
        }

        if(updateAll || isTrue(r3Table,"U_EXPANDER"))
          node.setForceExpand(isTrue(r3Table,tableForceExpanderIndexName));

        if(updateAll || isTrue(r3Table,"U_DRAGDROP"))
        {
        	Short ist = (Short)r3Table.getColumnItem(tableDragDropName);
           if(ist!=null)
           	node.setDragDropID(ist.intValue());
        }
        
        if(isSimpleTree && (updateAll || isTrue(r3Table,"U_TEXT")))
        {
          //nodes of simple trees store one text item in the entry object.
          text=(String)r3Table.getColumnItem(tableTextIndexName);
          node.getEntry().setObjects(new Object[] {new TreeString(text)});
        }
      } //while
    }//try
    catch(Exception e)
    {
  	  T.raceError("NodeFactory.updateNodes()",e);
    }

    if(tree.traceIsOn2())
      tree.getColumnManager().dumpCM("updateNodes END");

    return changedNodes;
  }

  
  /**
   * This method updates items in the trees. It either recreates the items of a column or updates
   * single properties of an existing item.
   *
   * @param theModel tree model of the SapTree, which should contain the nodekeys as keys
   * @return list of updated nodes.
   */
  private Vector<TableTreeNode> updateItems(TableTreeModel theModel)
  {
    int i;
    Vector<TableTreeNode> changedNodes=new Vector<TableTreeNode>();

    try
	{
		String itemName;
		TableTreeNode node;
    	itemTable.setIndex(0);
    	Object[] itemObjects;

    	if(tree.traceIsOn())
    	{
    	  tree.traceOutput("NodeFactory.updateItems called");
    	}

    	Object[] objects;
    	String nodeKey;
    	String lastNodeKey=null;

    	while(itemTable.next())
    	{
      	  nodeKey=(String)itemTable.getColumnItem(tableKeyIndexName);
      	  itemName=(String)itemTable.getColumnItem("ITEM_NAME");

          if(nodeKey==null||"".equals(nodeKey) ||
             itemName==null||"".equals(itemName))
          {
             continue;
          }

      	  //lookup the node in the model
      	  node=theModel.getNode(nodeKey);

      	  if(node==null)
      	    continue;

        // This array is fetched before checkEntryObjects may reorder it. checkEntryObjects stores
        // the same array back into the entry, so the swaps are visible through this reference.
        objects=node.getEntry().getObjects();

      	// Column checks and change tracking run only when the key differs from the previous row.
      	// This assumes rows for one node arrive next to each other; a node repeated after another
      	// node is checked again and added to changedNodes twice.
      	if(!nodeKey.equals(lastNodeKey)) //first item of this node?
      	{
      	    checkEntryObjects(node);
            tree.traceOutput2("  update1 nodeKey:"+nodeKey+"  itemName="+itemName);
            dumpItem(objects);

      		lastNodeKey=nodeKey; //avoids getting the node with each item update
      		changedNodes.add(node);
      	}

		if(isTrue(itemTable,"U_ALL"))
		{//all changed. We have to read the information from several columns and new TreeItems must be created
			int itemClass=-1;
			int font;
			boolean disabled;
			boolean editable;
			boolean hidden,useBgColor;
            boolean ignoreImage,textIsTooltip;

			Integer integer = (Integer)itemTable.getColumnItem("CLASS");
            if(integer!=null)
                 itemClass=integer.intValue();

		    integer = (Integer)itemTable.getColumnItem("FONT");
		    font=(integer!=null)?integer.intValue():0;

		    disabled=isTrue(itemTable,"DISABLED");
		    editable=isTrue(itemTable,"EDITABLE");
		    hidden=isTrue(itemTable,"HIDDEN");

			integer = (Integer)itemTable.getColumnItem("ALIGNMENT");
 		    int alignment=(integer!=null)?integer.intValue():0;

		    String imageName=(String)itemTable.getColumnItem("T_IMAGE");
		    boolean toggleRight=isTrue(itemTable,"TOGG_RIGHT");

			integer = (Integer)itemTable.getColumnItem("STYLE");
			int style = (integer!=null)?integer.intValue():0;

			style=checkStyle(style);

			integer = (Integer)itemTable.getColumnItem("LENGTH");
			int width= (integer!=null)?integer.intValue():-1;

			boolean widthInPixel=isTrue(itemTable,"LENGTH_PIX");

			String text=(String)itemTable.getColumnItem("TEXT");
			useBgColor=isTrue(itemTable,"USEBGCOLOR");
            ignoreImage=isTrue(itemTable,"IGNOREIMAG");
            textIsTooltip=isTrue(itemTable,"TXTISQINFO");
            boolean chosen=isTrue(itemTable,"CHOSEN");


            String quickInfo;
            String[] imgData = ImageFactory.getIconImageData(imageName);
            if (textIsTooltip)
              quickInfo=null;
            else 
              quickInfo=imgData[1];

			imageName=imgData[0];
			itemObjects=createItems(itemClass,nodeKey,imageName,text,chosen,toggleRight);

		    setGenericProperties((TreeGenericItem)itemObjects[0],itemClass,font,disabled,editable,alignment,hidden,style,width,
		      widthInPixel,itemName,useBgColor,ignoreImage,textIsTooltip,quickInfo);

      
          //replace the existing items with the new ones
          boolean found=false;

          if (tree.traceIsOn2())
		  {
			String str = "";
            for (i=0;  i<itemObjects.length;  i++)
              str += itemObjects[i] + " ";
            tree.traceOutput2("  update all to itemObjects[]="+str);
          }
          // Only entries that are Object[] rows are searched. The first row holding a generic item
          // with this name gets the replacement, and the remaining rows are skipped.
          for (i=0;  i<objects.length&&!found;  i++)
          {//row by row
            if(objects[i] instanceof Object[]) {
              Object[] subItems = (Object[])objects[i];
              for (int j=0;j<subItems.length; j++) {
                if (subItems[j] instanceof TreeGenericItem)
                  if (itemName.equals(((TreeGenericItem)subItems[j]).getName())) {
                    //the old item reaches up to the next TreeGenericItem
                    int abapItemLength=1;
                    // The old item spans its TreeGenericItem plus every following non-generic part
                    // up to the next generic item or the end. Example: in [G1, image, text, G2,
                    // text], the item G1 has a length of 3.
                    for (int k=j+1; k < subItems.length; k++)
                      if (subItems[k] instanceof TreeGenericItem)
                        break;
                      else
                        abapItemLength++;

                    //replace the old item parts with the new ones
                    Object[] newItems = new Object[subItems.length-abapItemLength+itemObjects.length];
                    System.arraycopy(subItems,0,newItems,0,j);
                    System.arraycopy(itemObjects,0,newItems,j,itemObjects.length);
                    // This copies the tail that follows the old item, so the parts of later items
                    // in the same row keep their order.
                    System.arraycopy(subItems,j+abapItemLength,newItems,j+itemObjects.length,subItems.length-j-abapItemLength);
                    objects[i]=newItems;
                    found=true;
                    break;
                  }
              }
            }
          }

          // If no column carries the item name, the new items are discarded and only a trace error
          // is written.
          if (!found)
          {
            tree.traceError("NodeFactory.updateItems(): Column for item "+itemName+" NOT found");
          }
          if (tree.traceIsOn2())
          {
            tree.traceOutput2("  update2 nodeKey:"+nodeKey+"  itemName="+itemName);
            dumpItem(objects);
          }
      	}
      	else
	  	{//only a few properties might have changed. For each property there is an FLG_column.
      		ABAPItem abapItem;
      		abapItem=node.getEntry().getABAPItem(itemName,tree.getGuiService());

      	    // Rows for items the node does not have are ignored in partial updates.
      	    if(abapItem==null)
      	      continue;
      	    
			if (isTrue(itemTable,"U_FONT"))
            {
				Integer integer = (Integer)itemTable.getColumnItem("FONT");
				abapItem.setFont((integer!=null)?integer.intValue():0);
			}

			if (isTrue(itemTable,"U_DISABLED"))
				abapItem.setDisabled(isTrue(itemTable,"DISABLED"));

			if (isTrue(itemTable,"U_EDITABLE"))
				abapItem.setEditable(isTrue(itemTable,"EDITABLE"));

			if (isTrue(itemTable,"U_HIDDEN"))
				abapItem.setHidden(isTrue(itemTable,"HIDDEN"));

			if (isTrue(itemTable,"U_ALIGNMEN"))
			{
			    Integer integer = (Integer)itemTable.getColumnItem("ALIGNMENT");
			    abapItem.setAlignment((integer!=null)?integer.intValue():0);
    		}

			if (isTrue(itemTable,"U_T_IMAGE"))
				abapItem.setImage((String)itemTable.getColumnItem("T_IMAGE"));

			if (isTrue(itemTable,"U_CHOSEN"))
				abapItem.setChosen(isTrue(itemTable,"CHOSEN"));

			if (isTrue(itemTable,"U_STYLE"))
			{
				Integer integer = (Integer)itemTable.getColumnItem("STYLE");
				// A missing style becomes 0 here, while createNode uses -1 for a missing node
				// style.
				abapItem.setStyle((integer!=null)?checkStyle(integer.intValue()):0);
			}

			if (isTrue(itemTable,"U_TEXT"))
				abapItem.setText((String)itemTable.getColumnItem("TEXT"));

			if (isTrue(itemTable,"U_LENGTH"))
			{
				Integer integer = (Integer)itemTable.getColumnItem("LENGTH");
				// The pixel flag is taken from LENGTH_PIX only when U_LENGTH_P is also set.
				// Otherwise the width is treated as not in pixels.
				if (isTrue(itemTable,"U_LENGTH_P"))
                    abapItem.setWidth((integer!=null)?integer.intValue():0,isTrue(itemTable,"LENGTH_PIX"));
                else
                    abapItem.setWidth((integer!=null)?integer.intValue():0,false);
			}
        }
        	
      }//while items
    }//try
    catch(Exception e)
	{
		T.raceError("NodeFactory.updateItems()",e);
    }

    return changedNodes;
  }


  /**
   * This method processes the incoming node table. It creates the nodes and inserts them into the model
   * of the SAPTree.
   * @param addText if true then the text is added as well
   * @param updateModel if true then the nodeStructure is adopted from the root
   */
  private void processR3Table(boolean addText, boolean updateModel)
  {
    tree.traceOutput("NodeFactory.processR3Table called");

	if(r3Table==null)
		return;

    TableTreeNode node;
    Object previousNodeForKey;
    int relation;
    String siblingKey;
    String key;
    DefaultMutableTreeNode root=null;
    model=(TableTreeModel)this.tree.getJTree().getModel();

    // Without a model, a new one is built around an invisible root with an empty entry. Incoming
    // top-level nodes become children of that root.
    if(model==null)
    {//create a new model
      Entry dummyEntry=new Entry(new Object[0]);
      node = new TableTreeNode(dummyEntry,"invisibleSAP", tree.getGuiService());
      root=node;
      model = new TableTreeModel(root);
      tree.getJTree().setModel(model);
    }
    else
    {
      root=(DefaultMutableTreeNode)model.getRoot();
    }

    Integer integer;
    try
    {
      r3Table.setIndex(0);

      // The first failing row (bad sibling, bad relation, or bad data) ends the loop through the
      // catch. Rows after it are not inserted.
      while(r3Table.next())
      { //create a node out of the incoming  table.
        // createNode returns null when reading a row fails. getKey then throws, and the loop ends
        // in the catch below.
        node=createNode(r3Table, addText);
        key=node.getKey();
        siblingKey = (String)r3Table.getColumnItem(tableSiblingIndexName);

        integer=(Integer)r3Table.getColumnItem(tableRelationShipIndexName);
        relation=(integer!=null)?integer.intValue():-1;

        //insert the node in the appropriate place
        previousNodeForKey=insertNode(node,model,
                  root,key,siblingKey,relation);

        // A duplicate key is not rejected. The error key and ID are recorded, and processing
        // continues.
        if(previousNodeForKey!=null)
        {
          //node key already exists
          tree.setABAPLastErrorNodeKey(key);
          tree.setABAPLastErrorID(4616);
        }
      }
    }
    catch(Exception e)
    {
        T.raceError("Error in NodeFactory.processR3Table()",e);
    }

    // When expansion is vetoed, the model is not rebuilt or adapted, even if updateModel is true.
    if(!tree.isExpandVetoed() && updateModel)
    {
      //synch the model
      model.nodeTableRebuild();
      tree.adaptNodeStructure(root);
    }

    r3Table=null;
  }


  /**
   * This method creates a new TableTreeNode from the table data. All important properties of the node are set.
   * @param addText if true then the text is added to the node as well.
   */
  private TableTreeNode createNode(GuiRowSet table, boolean addText)
  {
    TableTreeNode node=null;

    try
    {
        String text;
        String key=(String)table.getColumnItem(tableKeyIndexName);
        boolean hidden=isTrue(table,tableHiddenIndexName);
        boolean disabled=isTrue(table,tableDisabledIndexName);
        boolean isFolder=isTrue(table,tableIsFolderIndexName);
        String leafImage=(String)table.getColumnItem(tableNodeImageIndexName);
        String folderImage=(String)table.getColumnItem(tableFolderImageIndexName);

        Integer  integer=(Integer) table.getColumnItem(tableStyleIndexName);
        int style=integer!=null?checkStyle(integer.intValue()):-1;
        boolean expander=isTrue(table,tableForceExpanderIndexName);
        String lastHierName=(String)table.getColumnItem(tableLastHierarchyName);
        int columnNumber;
        // A list tree (ID 2) always gets exactly one column, whatever the column manager holds.
        if (tree.getID() == SapTree.LIST)
          columnNumber = 1;  // list trees have "faked" one column (needed for cell editors and renderers)
        else
          columnNumber= tree.getColumnManager().getColumnNumber();

        int dragDropID = 0;
        try {
        	// A missing drag-and-drop value makes the unboxing throw a NullPointerException, which
        	// leaves the ID at 0.
        	dragDropID = ((Short)table.getColumnItem(tableDragDropName)).intValue();
        } catch (NullPointerException e) {
        	// no drag and drop id delivered, keep 0
        }
        
        node = new TableTreeNode(key, hidden, disabled, isFolder,
		                 leafImage, folderImage, style, expander,
		                 lastHierName, columnNumber,dragDropID, tree.getGuiService());

        if(addText)
        {
          //nodes of simple trees store one text item in the entry object.
          text=(String)table.getColumnItem(tableTextIndexName);
          node.getEntry().setObjects(new Object[] {new TreeString(text)});
        }
    }
    catch(Exception e) {
    	 // node stays null
    }

    return node;
  }


  /**
   * This method inserts the node relative to the sibling node according to the relation and registers
   * it in the node table of the model.
   * @return the node previously registered for the key, if any
   */
  private Object insertNode(TableTreeNode node,TableTreeModel theModel,DefaultMutableTreeNode root,String key,
				 String siblingKey, int relation)
  {
    DefaultMutableTreeNode sibling=null;
    // A null, blank or empty relation key means the node is appended as the last child of the
    // root, and the relation code is ignored.
    if(siblingKey == null ||
      com.sap.components.util.StringUtil.isBlank(siblingKey) ||
      "".equals(siblingKey))
    {
      root.add(node);
    }
    else
    {
      //lookup the sibling in the table model directly!
      try
      {
         sibling=theModel.getNode(siblingKey);
      }
      catch(Exception e)
      {
         tree.traceOutput("no node found for sibling key: " + siblingKey);
         // Only relation 0 falls back to the root when the lookup throws. Any other relation
         // leaves the sibling null and fails below with error 4609.
         if(relation== 0)
         {
            //set the sibling node to the root
            tree.traceOutput(" add as last child to root instead");
            sibling=root;
         }
      }

      if(sibling==null)
      {
        tree.setABAPLastErrorNodeKey(key);
        tree.setABAPLastErrorID(4609);

        throw new IllegalArgumentException("invalid sibling key <" +
	                 siblingKey + ">");
      }

      switch(relation)
      {
        case 0:
        case 6:
        {
          //append as last child of the related node
          sibling.add(node);
        }
        break;

        case 1:
        {
          //append as last child of the related node's parent
          DefaultMutableTreeNode parent;
          // For relations 1, 2, 3 and 5 the related node needs a parent. A related root would give
          // a null parent and a NullPointerException.
          parent=(DefaultMutableTreeNode)sibling.getParent();
          parent.add(node);
        }
        break;

        case 2:
        {
          //insert directly behind the related node
          DefaultMutableTreeNode parent;
          int childIndex;
          parent=(DefaultMutableTreeNode)sibling.getParent();
          // The position comes from getRealIndex, not the view index, so insertion stays correct
          // when the displayed children are sorted.
          childIndex=((TableTreeNode)parent).getRealIndex(sibling); //may change if the tree is sorted
          parent.insert(node,childIndex+1);
        }
        break;

        case 3:
        {
          //insert directly before the related node
          DefaultMutableTreeNode parent;
          int childIndex;
          parent=(DefaultMutableTreeNode)sibling.getParent();
          childIndex=((TableTreeNode)parent).getRealIndex(sibling);

          // A negative index, which means the sibling was not found among the children, becomes an
          // insert at the front.
          if (childIndex < 0) {
            tree.traceOutput("insertNode: (relation=PREV_SIBLING) childIndex was < 0, changed to 0");
            childIndex = 0;
          }
          parent.insert(node,childIndex);
        }
        break;

        case 4:
            //insert as first child of the related node
            sibling.insert(node,0);
        break;

        case 5:
        {
          //insert as first child of the related node's parent
          DefaultMutableTreeNode parent;
          parent=(DefaultMutableTreeNode)sibling.getParent();
          parent.insert(node,0);
        }
        break;
        
        default:
        {
            tree.setABAPLastErrorNodeKey(key);
            tree.setABAPLastErrorID(4610);
            throw new IllegalArgumentException("invalid node relationship");
        }
      }//switch relationship
    }

    //inserts now the node into the table!
    return theModel.insertNodeIntoTable(node,key);
  }


  void addR3Table(GuiRowSet table)
  {
    if (tree.getID() == SapTree.NONE)     // if not yet defined, define as table tree
      tree.setID(1);
    r3Table = table;
  }
  
  void updateR3Table(GuiRowSet table)
  {
  	r3Table = table;
  }

  /**
   * This method processes the incoming item table. It processes pending nodes first and then adds
   * the items to the nodes. In this method we have to regard the order of columns in the
   * model.<br>
   *
   * @param table the incoming table.
   */
  void addItemTable(GuiRowSet table)
  {
    if (tree.traceIsOn2())
      tree.getColumnManager().dumpCM("NodeFactory.addItemTable called");

    // Pending nodes are inserted first, without text and without a model sync, so the item rows
    // below can find their nodes.
    processR3Table(false,false);
    tree.traceOutput("NodeFactory.addItemTable called");
    String nodeKey;
    String lastNodeKey=null;

    String itemName = null;
    TableTreeNode node;
    Object[] itemObjects;
    int itemClass;

    int font;
    boolean disabled;
    boolean editable;
    boolean hidden,useBgColor,ignoreImage,textIsTooltip,chosen;
    int alignment,style;
    String text;
    int width;
    boolean widthInPixel;
    String imageName;
    boolean toggleRight;
    TableTreeModel theModel=(TableTreeModel)this.tree.getJTree().getModel();
    int index;

    Integer integer;
    boolean isList = (tree.getID() == SapTree.LIST);
    
    try
    {
      table.setIndex(0);

      while(table.next())
      {
         nodeKey=(String)table.getColumnItem(tableKeyIndexName);
         itemName = (String)table.getColumnItem("ITEM_NAME");
         if (nodeKey == null || (isList && itemName == null))
           continue;

         integer = (Integer)table.getColumnItem("CLASS");
         itemClass=(integer!=null)?integer.intValue():-1;

         integer = (Integer)table.getColumnItem("FONT");
         font=(integer!=null)?integer.intValue():0;

         disabled=isTrue(table,"DISABLED");
         editable=isTrue(table,"EDITABLE");
         hidden=isTrue(table,"HIDDEN");

         integer = (Integer)table.getColumnItem("ALIGNMENT");
         alignment=(integer!=null)?integer.intValue():0;
         imageName=(String)table.getColumnItem("T_IMAGE");

         chosen=isTrue(table,"CHOSEN");
         toggleRight=isTrue(table,"TOGG_RIGHT");

         integer = (Integer)table.getColumnItem("STYLE");
         style=(integer!=null)?checkStyle(integer.intValue()):0;

         integer = (Integer)table.getColumnItem("LENGTH");
         width=(integer!=null)?integer.intValue():-1;
         widthInPixel=isTrue(table,"LENGTH_PIX");

         text=(String)table.getColumnItem("TEXT");

         useBgColor=isTrue(table,"USEBGCOLOR");
         ignoreImage=isTrue(table,"IGNOREIMAG");
         textIsTooltip=isTrue(table,"TXTISQINFO");
         String quickInfo;
         String[] imgData = ImageFactory.getIconImageData(imageName);
         if (textIsTooltip)
          quickInfo=null;
         else 
          quickInfo=imgData[1];
         imageName=imgData[0];
         
         // List item names may carry leading blanks before the column number, and these are cut
         // before parsing.
         if (isList && itemName.startsWith(" "))
         { // list...
           itemName = com.sap.components.util.StringUtil.cutLeadingChars(itemName,' ');
         }

         itemObjects=createItems(itemClass,nodeKey,imageName,text,chosen,toggleRight);
         setGenericProperties((TreeGenericItem)itemObjects[0],itemClass,font,disabled,editable,alignment,hidden,style,width,
	      			     widthInPixel,itemName,useBgColor,ignoreImage,textIsTooltip,quickInfo);

		        //lookup the node in the model
        node=theModel.getNode(nodeKey);

      	if(!nodeKey.equals(lastNodeKey)) //first item of this node?
      	{
            //adapt a possible column sequence
      		checkEntryObjects(node);
            lastNodeKey=nodeKey; //avoids checking the node with each item
        }

      	if (isList)
        { // list: the item name is the column index
          // A non-numeric name jumps to the NumberFormatException handler, and all remaining rows
          // are skipped.
          index = Integer.parseInt(itemName);
        }
        else
        { // simple or table...
          index = tree.getColumnManager().getIndexForKey(itemName);
          // A view index from the column manager is turned into an entry index. Negative or
          // MIN_VALUE results are passed on unchanged.
          if (index != Integer.MIN_VALUE  &&  index >= 0)
            index = tree.getColumnManager().convertViewIdxToEntry(index);
        }

        if (index != Integer.MIN_VALUE)
        {
          //we found a column for this key --> insert it at the appropriate position
          if (tree.traceIsOn2())
            tree.traceOutput2("NodeFactory.addItemTable(): added Objects for <"+itemName+"> at index: "+index);
          theModel.getNode(nodeKey).getEntry().setObjectAt(itemObjects,index);
        }
        else
        {
          tree.traceError("NodeFactory.addItemTable() item:<"+itemName+"> not found");
        }
      } //while
    }
    catch(IOException e)
    {
        T.raceError("Error accessing GuiRowSet in NodeFactory.addItemTable() ",e);
    }
    catch( NumberFormatException nfex )
    {
      tree.traceError("NodeFactory.addItemTable(): invalid column index in list tree (not a number): " + itemName);
    }

    // The adaptation uses the model field, which processR3Table sets, not the local theModel.
    tree.adaptNodeStructure((TreeNode)this.model.getRoot());

    if (tree.traceIsOn2())
      tree.getColumnManager().dumpCM("NodeFactory.addItemTable END");
  }


/** Helper method  */
  boolean isTrue(GuiRowSet table,String colName) throws EOFException,IOException
  {
      Object val = table.getColumnItem(colName);

      return isTrue(val);
  }

  boolean isTrue(Object val)
  {
    // Any value whose text is non-blank counts as true, so "X", "0" or "false" are all true. Null
    // or blank text is false.
    if(val==null || val.toString().trim().equals(""))
      return false;
    else
      return true;
  }


  private void setGenericProperties(TreeGenericItem generic,
            int itemClass, int font, boolean disabled, boolean editable,
            int alignment, boolean hidden, int style, int width, boolean widthInPixel,
            String itemName, boolean useBgColor, boolean ignoreImage, 
            boolean textIsTooltip, String quickInfo)
  {
    generic.setType(itemClass);
    // Fonts 0 to 2 are accepted. Any other value is traced as an error and falls back to 0.
    switch (font)
    {
      case 0 :
      case 1 :
      case 2 :
        generic.setFont(font);
        break;
      default :
        tree.traceError("NodeFactory.setGenericProperties(): illegal font type: " + font);
        generic.setFont(0);
        break;
    }

    // Disabled and hidden are only ever switched on here, never reset to false.
    if(disabled)
      generic.setDisabled(true);

    // Only item class 3, which creates a check box, takes the editable flag.
    if(itemClass == 3)
      generic.setEditable(editable);

	generic.setAlignment(alignment);
    generic.setStyle(style);
    generic.setWidth(width,widthInPixel);
    if(hidden)
      generic.setHidden(true);
    generic.setName(itemName);

    generic.setUseBgColor(useBgColor);
    generic.setIgnoreImage(ignoreImage);
    generic.setTextIsTooltip(textIsTooltip);
    generic.setQuickInfo(quickInfo);
  }

  /*
   * This method creates the tree items for an item depending on the item class.
   *
   * @return Object[] itemObjects, the generic item followed by the created items.
   */

  private Object[] createItems(int itemClass,Object nodeKey,String imageName,
                               String text,boolean chosen,boolean toggleRight)
  {
    TreeGenericItem generic=new TreeGenericItem(tree);
    TreeItem item1=null;
    TreeItem item2=null;
    TreeItem item3=null;
    int itemCount = 0;
    Object[] itemObjects=null;
    TreeCheckBox cb;

    Icon icon=null;

    if (imageName != null&&!"".equals(imageName)&&!com.sap.components.util.StringUtil.isBlank(imageName))
       icon=ImageFactory.getIcon(imageName, tree.getGuiService());

    // Item part order: class 0 and 2 give image, then text. Class 3 gives check box, image, then
    // text. Class 4 gives a single button. Class 5 gives image, then link. An empty text counts
    // for classes 0, 2 and 5 but not for 3 or 4.
    switch(itemClass) {
      case 0 :
      case 2 :
      {
         if(icon != null)
          {
           item1=new TreeImage(imageName,icon, tree.getGuiService());
           itemCount++;
          }

          if(text != null)
          {

            if(itemCount==0)
                 item1=new TreeString(text);
            else
                 item2=new TreeString(text);

            itemCount++;
          }
        }
      break;

      case 3 :
      {
         cb=new TreeCheckBox(chosen);
         item1=cb;
         itemCount++;

          if(icon != null)
          {
            item2=new TreeImage(imageName,icon, tree.getGuiService());
            itemCount++;
          }

          if(text != null && !"".equals(text))
          {

            if(itemCount==1)
              item2=new TreeString(text);
            else
              item3=new TreeString(text);

            itemCount++;
          }
        }
      break;

      case 4 :
      {
         TreeButton button=new TreeButton(tree.getGuiService());

         if(icon != null)
           button.setIcon(icon, imageName);

         if(text != null && !"".equals(text))
           button.setText(text);

          item1=button;
          itemCount++;
        }
      break;

      case 5 :
      {
          // A class 5 item needs a text or an image. An image name that resolves to no icon counts
          // as no image.
          if(text==null && icon==null) {//a link needs a text or an image
            throw new IllegalArgumentException("illegal item: " +
                                               "attempted to create an empty link");
          }
          if(icon != null)
          {
            //link with image
            item1=new TreeImage(imageName,icon, tree.getGuiService());
            itemCount++;
          }

          if(text != null)
          {
            if(itemCount == 0)
              item1=new TreeLink(text);
            else
              item2=new TreeLink(text);

            itemCount++;
          }//text != null
        }
      break;
      
      default :
        tree.setABAPLastErrorNodeKey(nodeKey);
        tree.setABAPLastErrorID(4636);
        throw new IllegalArgumentException("illegal item class: " + itemClass);
    }

    switch(itemCount)
    {
      case 1:
        itemObjects=new Object[] {generic,item1};
      break;
      case 2:
        itemObjects=new Object[] {generic,item1,item2};
      break;
      case 3:
        itemObjects=new Object[] {generic,item1,item2,item3};
      break;

      default:
        // A class 0 or 2 item with neither an icon nor a text has no parts and is rejected here.
        throw new IllegalArgumentException("attempted to create empty item");
    }

    return itemObjects;


  }

   void updateItemTable(GuiRowSet table)
    {
      this.itemTable=table;
    }



  void setTableKeyIndexName(String tableKeyIndexName)
    {
      this.tableKeyIndexName=tableKeyIndexName;
    }

    void setTableSiblingIndexName(String tableSiblingIndexName)
    {
      this.tableSiblingIndexName=tableSiblingIndexName;
    }

    void setTableDisabledIndexName(String tableDisabledIndexName)
    {
      this.tableDisabledIndexName=tableDisabledIndexName;
    }

    void setTableHiddenIndexName(String tableHiddenIndexName)
    {
      this.tableHiddenIndexName=tableHiddenIndexName;
    }

    void setTableIsFolderIndexName(String tableIsFolderIndexName)
    {
      this.tableIsFolderIndexName=tableIsFolderIndexName;
    }

    void setTableForceExpanderIndexName(String tableForceExpanderIndexName)
    {
      this.tableForceExpanderIndexName=tableForceExpanderIndexName;
    }

    void setTableRelationShipIndexName(String tableRelationShipIndexName)
    {
      this.tableRelationShipIndexName=tableRelationShipIndexName;
    }

    void setTableNodeImageIndexName(String tableNodeImageIndexName)
    {
      this.tableNodeImageIndexName=tableNodeImageIndexName;
    }

    void setTableFolderImageIndexName(String tableFolderImageIndexName)
    {
      this.tableFolderImageIndexName=tableFolderImageIndexName;
    }

    void setTableStyleIndexName(String tableStyleIndexName)
    {
      this.tableStyleIndexName=tableStyleIndexName;
    }

    void setTableTextIndexName(String tableTextIndexName)
    {
      this.tableTextIndexName=tableTextIndexName;
    }

    TableTreeModel getModel()
    {
      return this.model;
    }

    /** Returns the style if it is a known layout style, otherwise 1. */
  static int checkStyle(int style)
  {
    // Unknown styles, including 1 itself and anything outside -1 to 10, map to 1. Example: 11 and
    // -2 both return 1, and 7 returns 7.
    int theStyle=1;

    switch(style)
    {
      case -1 :
      case 0 :
      case 2 :
      case 3 :
      case 4 :
      case 5 :
      case 6 :
      case 7 :
      case 8 :
      case 9 :
      case 10 :
        theStyle=style;
        break;
      default:
        break;
    }

    return theStyle;
  }
  
  protected void dumpItem(Object[] objects)
  {
	if (tree.traceIsOn2() == false)
		return;
		
    // objects must not be null here, or reading its length throws.
    String str = "Obj[] len="+objects.length+": ";
    for (int i=0, n=objects.length;  i<n;  i++)
    {
      if (objects[i] == null)
        str += " Obj["+i+"]=null ";
      else if (objects[i] instanceof Object[])
      {
        Object[] subItems = (Object[])objects[i];
        for (int j=0;  j<subItems.length;  j++)
        {
          Object subItem = subItems[j];
          if (subItem instanceof TreeGenericItem)
          {
            str += "\n"+i+". ";
            String key=((TreeGenericItem)subItem).getName();
            str += " GEN <"+key+"> ";
          }
          else
          {
            str += "<"+subItem+"> ";
            if (subItem instanceof TreeCheckBox)
               str += " "+((TreeCheckBox)subItem).getValue()+" ";
          }
        }
      }
      else
        str += "\n<"+objects[i].toString()+"> ";
    }
    tree.traceOutput2("  dumpItem: "+str);
  }

  /**
   * Returns the index of the column objects whose generic item carries the given item name,
   * or -1 if there is none. Index 0 is not searched.
   */
  private int getItemIndex(Object[] objects,String itemName)
  {
      Object[] subItems;

      if(objects!=null)
      {
          // Index 0 is skipped, so a column whose objects sit in slot 0 is never found here and
          // cannot be chosen as a swap partner in checkEntryObjects.
          for(int i=1;i<objects.length;i++) //starts with 1
          {
        	if(objects[i]!=null)
        	{
                subItems=(Object[])objects[i];
                //compare item names (itemName might be an index string as well)
                if(itemName.equals(getObjectsNodeKey(subItems)))
                    return i;
        	}
          }
      }

      return -1;
    }

    /**Retrieves the item name from an items object array and returnes it, if the
       TreeGenericItem is found. If not it returns null.*/
  private String getObjectsNodeKey(Object[] subItems) {
      if (subItems != null)
        for(int j=0;j<subItems.length; j++)
          if (subItems[j] instanceof TreeGenericItem)
              return ((TreeGenericItem)subItems[j]).getName();

      return null;
    }

	/** Checks if the Objects in the array have the entries which correspond to the current column manager.
	 *  Only table trees are checked.
	 */
	private void checkEntryObjects(TableTreeNode node)
	{
      int swapIdx;
      int idx;
      // Only table trees (ID 1) reorder their entry objects, so simple and list trees return
      // unchanged.
      if(tree.getID()!=SapTree.COLUMN)
          return;

      Object[] objects=node.getEntry().getObjects();

      if(objects==null)
          return;

      ColumnManager cM=tree.getColumnManager();
      String colKey;
      String objKey=null;

      // Each view column is compared with the slot its entry index points to. If the generic item
      // there has another name, the slot is swapped with the one holding this column's key. A slot
      // without a generic item is left alone.
      for(int i=0;i<cM.getColumnNumber();i++)
      {
          //check if the objects of this column are at the correct index
          colKey=cM.getKeyForIndex(i);

          swapIdx=-1;
		  objKey=null;
          try
          {
      	     swapIdx=cM.convertViewIdxToEntry(i);
             objKey=getObjectsNodeKey((Object[])objects[swapIdx]);
          }
          catch(ArrayIndexOutOfBoundsException e)
          {/*do not print this exception*/
          	  swapIdx=-1;
          }

          if(swapIdx>=0 && objKey!=null &&
          	!objKey.equals(colKey))
          {
              //look for the object in the array
              idx=getItemIndex(objects,colKey);

              if(idx>=0)//swap them
              {
                  if(tree.traceIsOn2())
                    tree.traceOutput2("NodeFactory.checkEntryObjects() key: "+ colKey +
                                      " swapped, idx " + swapIdx + " <-> " + idx);

			      //swap the objects here
                  Object tmp=objects[idx];
                  objects[idx]=objects[swapIdx];
                  objects[swapIdx]=tmp;
              }
          }
      }

      // remove all entries, which have not an appropriate column
      for(int i=1;i<objects.length;i++)
      {
          if(objects[i]!=null)
          {
               	String columnKey = getObjectsNodeKey((Object[]) objects[i]);
               	int colIdx = cM.getIndexForKey(columnKey);
               	// Slots whose item name the column manager does not know are cleared. Slot 0 is
               	// kept.
               	if(colIdx == Integer.MIN_VALUE) {
               	    
                   objects[i]=null;
               	}
          }
      }
      // Slot 0 of a table tree is never left null, since it is filled with an empty array.
      if(tree.getID()==SapTree.COLUMN && objects[0]==null)
        //the first entry must not be null
        objects[0]= new Object[]{};

      // The same array is stored back, so callers holding it see the swaps and cleared slots.
      node.getEntry().setObjects(objects);

      if(tree.traceIsOn2())
      {
      	cM.dumpCM("checkEntryObjects");
        dumpItem(objects);
      }

	}//checkEntryObjects
	
}//class NodeFactory
