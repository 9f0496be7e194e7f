package com.sap.platin.base.preference;

import com.sap.platin.base.preference.views.basics.AbstractViewComponent;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * This panel holds the current preference view, either directly or
 * inside a scroll pane.
 */
public class PrefViewPanel extends JPanel {

	/** The childPanel inside, which holds the current view*/
	private JPanel mViewComponentPanel;
	private JScrollPane mScrollPane;
	private boolean addedViewDirectly;

	public PrefViewPanel() {
		// Set the layout
		setLayout(new BorderLayout());
		this.putClientProperty("panel", Boolean.TRUE);
		this.setOpaque(true);

		mViewComponentPanel = new JPanel(new BorderLayout());
		mScrollPane = new JScrollPane();
		addedViewDirectly = false;
		// Scroll by the height of one text line
		int sui = (int)new JLabel("X").getPreferredSize().getHeight();
		mScrollPane.getVerticalScrollBar().setUnitIncrement(sui);
 	}

	public JScrollPane getScrollPane() {
		return mScrollPane;
	}

	/**
	 * The view holder is placed either inside the scroll pane or directly in this panel, according
	 * to view.provideScrollPane(); addedViewDirectly records which, so the next call removes the
	 * right container.
	 */
	public void setView(AbstractViewComponent view)
	{
		mViewComponentPanel.removeAll();
		// With a null view the holder is just emptied, and whatever container holds it stays in
		// place.
		if (view != null) {
			if(addedViewDirectly){
				this.remove(mViewComponentPanel);
			}else{
				mScrollPane.getViewport().remove(mViewComponentPanel);
				this.remove(mScrollPane);
			}
			if(view.provideScrollPane()){
				mScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				mScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.add(mScrollPane);
				mScrollPane.setViewportView(mViewComponentPanel);
				addedViewDirectly = false;
			}else{
				this.add(mViewComponentPanel);
				addedViewDirectly = true;
			}
			
			mViewComponentPanel.add(view, BorderLayout.CENTER);
		}
		mViewComponentPanel.repaint();
	}

	public AbstractViewComponent getView()
	{
		int componentCount = mViewComponentPanel.getComponentCount();
		if (componentCount == 0)
			return null;
		else
			return (AbstractViewComponent)mViewComponentPanel.getComponent(0);
	}

	/** Always uses a fixed empty border, the passed border is ignored. */
	public void setBorder(Border border) {
		super.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	}
}
