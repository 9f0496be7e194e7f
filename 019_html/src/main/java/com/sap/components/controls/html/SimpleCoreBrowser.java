package com.sap.components.controls.html;

import com.sap.components.controls.html.utils.WebPanel;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * A simple Swing panel hosting a web panel.
 */
public class SimpleCoreBrowser extends JPanel
{
    private static final long serialVersionUID = -5315963371311233311L;
    
    /** the web view */
    private WebPanel mPanel = null;

    /**
     * Create the Browser.
     */
    public SimpleCoreBrowser()
    {
        mPanel = new WebPanel();
        add(mPanel);
        //Force a very small minimal size
        setMinimumSize(new Dimension( 10,10));
        setMaximumSize(new Dimension( Integer.MAX_VALUE,  Integer.MAX_VALUE));
        mPanel.setVisible(true);
        
        // Assign a new size to the panel whenever this component is resized.
        addComponentListener( new ComponentAdapter() {
            @Override
            public void componentResized( ComponentEvent pE )
            {
               // Subtract the panel insets on both sides only when the size exceeds them, so width
               // and height never go negative; e.g. width 300 with inset 5 gives 290, while width
               // 8 stays 8.
               int w = SimpleCoreBrowser.this.getWidth(); 
               int h = SimpleCoreBrowser.this.getHeight(); 
               // Make sure that it will set a correct size. 
               int theWidth = mPanel.getInsetX() * 2;
               if ( w > theWidth )
               {
                  w -= theWidth;
               } 
               theWidth = mPanel.getInsetY() * 2;
               if ( h > theWidth )
               {
                  h -= theWidth;
               } 
               Dimension d = new Dimension( w, h ); 
               // Both preferred and actual size are set, so the layout and the immediate size
               // agree.
               mPanel.setPreferredSize( d );
               mPanel.setSize( d );
             }
          } );
    }
    
    /**
     * Change URL.
     * @param url
     */
    public void loadURL(String url)
    {
        mPanel.load(url);
    }
    
    /**
     * Set content.
     * @param data
     */
    public void loadContent(String data)
    {
        // The content string is passed to the same load call as a URL, not to a separate content
        // loader.
        mPanel.load(data);
    }
}
