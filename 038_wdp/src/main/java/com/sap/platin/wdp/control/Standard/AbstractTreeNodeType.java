package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.AbstractTreeNodeTypeBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.WdpDmgrElementI;
import com.sap.platin.wdp.session.WdpSessionRootI;

import javax.swing.ImageIcon;

/**
 * This class is the base class for tree nodes. Every node may have a level, an associated
 * image with an optional alternative text, and a tooltip.
 */
public class AbstractTreeNodeType extends AbstractTreeNodeTypeBase implements Cloneable {
    /**
    * Used as the revision string in traces
    */
    public static final String
    __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/AbstractTreeNodeType.java#2 $";

    /**
     * Event type requesting the children of a node.
     */
    public static final int kOnLoadChildren = 1;

    /**
     * Event type for an action on a node.
     */
    public static final int kOnAction = 2;

    /**
     * the Image of this node
     */
    private ImageIcon mIcon = null;

    /**
     * the name of this node or null if not set.
     */
    private String mNodeName;

    /**
     * Default Constructor
    */
    public AbstractTreeNodeType() {
        // always read values from the delegate
        setCacheDelegate(false);
    }

    /**
     * Retrieve the level of this tree node from the element.
     */
    public int getLevel(WdpDmgrElementI element) {
        // The level arrives as a string attribute; null or empty yields -1, while a non-numeric
        // value throws NumberFormatException.
        String levelStr = (String)element.getAttributeValue("level", String.class.getName(), null);
        if(levelStr != null && !levelStr.equals("")){
            return Integer.parseInt(levelStr);
        }
        return -1;
    }

    /**
     * Loads the icon synchronously into mIcon; an empty source leaves any earlier icon untouched.
     */
    public void loadIconImage(){
        String wdpIconSource = super.getWdpIconSource();
        if(wdpIconSource == null || wdpIconSource.equals("")){
          return;
        }
        try{
          if(T.race("TREE3")){T.race("TREE3","AbstractTreeNodeType.loadIconImage() <"+super.getWdpText()+">  wdpIconSource:"+wdpIconSource);}
          // Any exception during loading is caught and traced, so a failed icon never aborts the
          // setup of the node.
          WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
          if(sessionRoot == null){
            T.raceError("AbstractTreeNodeType.processAfterSetup() sessionRoot==null!!");
            return;
          }
          Object image = sessionRoot.getContentManager().loadContentSynchron(wdpIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
          setContent(image, wdpIconSource);
        }
        catch(Exception e){
          T.raceError("AbstractTreeNodeType.processAfterSetup() can't load Image: exception: "+e);
          if(T.race("TREE")){e.printStackTrace();}
        }
    }

    /**
     * Stores the content that was loaded synchronously as the icon of this node.
     * <br>
     * @param content the content object just loaded
     * @param urlString the URL in string form from where the content was taken from.
     */
    public void setContent(Object content, String urlString) {
        // The content must be an ImageIcon, otherwise the cast throws ClassCastException.
        mIcon = (ImageIcon)content;
    }

    /**
      * This is a hook for subclasses as well as internal function for controls.
      * When a UI-Framework dependent view is created through setupComponent(), this
      * method will be called. It sets the text, icon, tooltip and design at the view.
      *
      * @param  c The object which is the output from the function createComponent()
      */
    protected void setupComponentImpl (Object c) {
        super.setupComponentImpl(c);
        
        // The first view passed in is kept as the AWT component; later calls do not replace it.
        if (getAWTComponent() == null) {
          setAWTComponent(c);
        }
        
        // The icon is loaded before the view is filled, so setNodeIcon receives the freshly loaded
        // image.
        loadIconImage();

        // The cast assumes c is always an AbstractTreeNodeTypeViewI; there is no instanceof check
        // here.
        AbstractTreeNodeTypeViewI cell = (AbstractTreeNodeTypeViewI)c;
        cell.setText(getWdpText());
        cell.setNodeIcon(getIcon(), getWdpIconSource(), getWdpIconAlt());
        cell.setToolTipText(getWdpTooltip());
        cell.setDesign(getWdpDesign());
    }

    /**
     * This method is invoked after the setup of the control. Preloads the icon of the node.
     */
    protected void processAfterSetup() {
        if(T.race("TREE2")){T.race("TREE2","AbstractTreeNodeType.processAfterSetup() with text: "+getWdpText()+"  IconURL:"+getWdpIconSource()+"  Tooltip:"+getWdpTooltip());}
        super.processAfterSetup();

        // Preload any icon which is set in the control.
        String wdpIconSource = getWdpIconSource();
        if(wdpIconSource == null || wdpIconSource.equals("")){
          return;
        }

        if(T.race("TREE2")){T.race("TREE2","AbstractTreeNodeType.loadIconImage() <"+getWdpText()+">  wdpIconSource:"+wdpIconSource);}
        //Get the sessionRoot, use it for all content loading tasks
        WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
        // Unlike loadIconImage, a null session root is not checked here.
        sessionRoot.getContentManager().preLoadContent(wdpIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);
    }

    /**
     * Returns the text of the node.
     */
     public String toString(){
        return getWdpText();
     }

    public Object getIcon(){
        return mIcon;
    }

    private String getCurrentIconURL(){
      String url = getWdpIconSource();
      if(url != null && !url.equals("")){
          return url;
      }
      return null;
    }

    protected boolean isUseDefaultIcon(){
      // The default icon is used only when neither a loaded icon nor a non-empty icon source
      // exists.
      return getIcon() == null && getCurrentIconURL() == null;
    }

    /**
     * Returns the fully qualified binding key of the given element.
     *
     * @param element the data manager element
     * @return the qualified key of the element.
     */
    public String getRelativeDataNodePath(WdpDmgrElementI element) {
      BindingKey key = element.getKey();
      return key.dumpQualifiedKey();
    }

    /**
     * A method to obtain the name of a WDP Tree node.
     *
     * @return Returns the name of a WDP Treenode
     */
    public String getNodeName(){
        return mNodeName;
    }

    public void setNodeName(String nodeName){
       mNodeName = nodeName;
    }

    /**
     * This method is a generalHook for the different events which may happen on the node.
     * @param eventType an event type as it's defined within the class
     * @param element The WdpDmgr element
     * @return true if a resulting event was fired.
     */
    public boolean fireEvent(int eventType, WdpDmgrElementI element) {
        //this class doesn't know how to react on a general event-type
        T.raceError("AbstractTreeNodeType.fireEvent MUST be overriden!");
        // Always reports that no event was fired.
        return false;
    }
}
