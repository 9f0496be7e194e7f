/*
 * Adds a vertical column of three buttons next to a JFileChooser: home directory, /Applications,
 * and one level up. Pressing a button sets the chooser's current directory; the panel also listens
 * for the chooser's property changes so that the up button is disabled when the current directory
 * has no parent. The buttons show the system icons of those folders scaled to 16x16, and the up
 * button shows an ArrowIcon drawn as an eight-point polygon that snaps its size to fixed steps.
 */
package com.sap.platin.micro.installer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

/**
 * Provides Mac Bar for JFileDialog in Mac native mode
 */
public class AccessoryJFileChooser extends JPanel implements PropertyChangeListener, ActionListener
{
	private static final long serialVersionUID = 1L;

	private JFileChooser mFileChooser;

	private JButton mUp;

	/**
	 * constructor.
	 * @param fc the file chooser
	 */
	public AccessoryJFileChooser(JFileChooser fc)
	{
		mFileChooser = fc;
		// Registered before init creates mUp; a directory change fired before init ends would find
		// mUp still null.
		fc.addPropertyChangeListener(this);
		init();
	}

	/**
	 * init.
	 */
	private void init()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JButton mHome = new JButton(getHomeIcon());
		// The home button's preferred size is used as the size of the other two buttons, so all
		// three match whatever icons they show.
		Dimension dim = mHome.getPreferredSize();
		mHome.setMinimumSize(dim);
		mHome.setActionCommand("Home");
		mHome.addActionListener(this);
		add(mHome);

		// The local mHome is reused for the Applications button.
		mHome = new JButton(getApplicationIcon());
		mHome.setPreferredSize(dim);
		mHome.setActionCommand("App");
		mHome.addActionListener(this);
		add(mHome);

		// A 16x16 request is drawn in a 15-pixel step; see newSize.
		ArrowIcon icon = new ArrowIcon(SwingConstants.NORTH);
		icon.setIconSize(new Dimension(16, 16));
		mUp = new JButton(icon);
		mUp.setActionCommand("up");
		mUp.setPreferredSize(dim);
		mUp.addActionListener(this);
		add(mUp);

	}

	/**
	 * {@inheritDoc}
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{

		boolean update = false;
		String prop = evt.getPropertyName();

		// If the directory changed, enable the up button only if there is a parent.
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			File dir = mFileChooser.getCurrentDirectory();
			mUp.setEnabled(dir.getParentFile() != null);
		}
		else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {

		}
		// Repaint if an update is needed.
		if (update) {
			if (isShowing()) {
				repaint();
			}
		}
	}

	/**
	 * Home Icon.
	 * @return the home icon
	 */
	public Icon getHomeIcon()
	{
		return getSystemIcon(System.getProperty("user.home"));
	}

	/**
	 * Application Icon.
	 * @return applications icon
	 */
	public Icon getApplicationIcon()
	{
		return getSystemIcon("/Applications");
	}

	/**
	 * get system icon from path.
	 * @param path the path
	 * @return the icon
	 */
	public Icon getSystemIcon(String path)
	{
		Icon icon = null;
		File mFile = new File(path);
		// The look and feel's FileView icon is preferred; the FileSystemView system icon is used
		// only when the UI supplies no FileView.
		FileView uiFileView = mFileChooser.getUI().getFileView(mFileChooser);
		FileSystemView fsv = mFileChooser.getFileSystemView();

		if (uiFileView != null) {
			icon = uiFileView.getIcon(mFile);
		} else {
			icon = fsv.getSystemIcon(mFile);
		}
		// Only ImageIcons are scaled to 16x16; other icon types, or null, are returned as they
		// are.
		if (icon instanceof ImageIcon) {
			Image img = ((ImageIcon) icon).getImage();
			icon = new ImageIcon(img.getScaledInstance(16, 16, Image.SCALE_FAST));
		}
		return icon;
	}

	/**
	 * {@inheritDoc}
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		String com1 = e.getActionCommand();

		if (com1.equals("Home")) {
			mFileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		} else if (com1.equals("App")) {
			mFileChooser.setCurrentDirectory(new File("/Applications"));
		} else if (com1.equals("up")) {
			// The up button is disabled when the current directory has no parent, so this normally
			// gets a non-null parent.
			mFileChooser.setCurrentDirectory(mFileChooser.getCurrentDirectory().getParentFile());
		}

	}

	/**
	 * Arrow Icon.
	 */
	class ArrowIcon implements Icon, SwingConstants
	{
		/**
		 * The 30x30 default snaps to 27 in sizeUpdate, until setIconSize changes it.
		 */
		private int mWidth = 30;
		private int mHeight = 30;
		private int mDirection = SwingConstants.LEADING;
		/**
		 * Eight points, with the last equal to the first, so the polygon is closed whether it is
		 * filled or outlined.
		 */
		private int[] xPoints = new int[8];
		private int[] yPoints = new int[8];

		/**
		 * constructor.
		 * @param direction the direction of the arrow
		 */
		public ArrowIcon(int direction)
		{
			mDirection = direction;
			sizeUpdate();
		}

		/**
		 * new size.
		 * @param x the size
		 * @return the computes size
		 */
		private int newSize(int x)
		{
			// Snaps to 0 below 3, to steps of 3 from 3 to 14, and to steps of 6 from 15. Example:
			// 16 gives (1/6*6)+15 = 15, 7 gives (4/3*3)+3 = 6, and 30 gives (15/6*6)+15 = 27.
			x = (x > 0) ? x : 0;

			if (x >= 15) {
				x = ((x - 15) / 6 * 6) + 15;
			} else if (x >= 3) {
				x = ((x - 3) / 3 * 3) + 3;
			} else {
				x = 0;
			}

			return x;
		}

		/**
		 * size update.
		 */
		private void sizeUpdate()
		{

			// sizes snap to 3, 6, 9, 12, 15, 21, 27, 33, 39, 45, ...
			int w = newSize(mWidth) - 1;
			// One is subtracted so coordinates run from 0 to size-1. For a 16x16 icon w = h = 14,
			// dx1 = 4, dx2 = 10 and dxHalf = dyHalf = 7.
			int h = newSize(mHeight) - 1;
			int dx1 = w / 3;
			int dx2 = (2 * dx1) + 2;
			int dxHalf = w / 2;
			int dyHalf = h / 2;
			int dy1 = h / 3;
			int dy2 = (2 * dy1) + 2;

			// For 14x14, NORTH gives tip (7,0), wings (0,7) and (14,7), and a shaft from x 4 to 10
			// running down to y 13.
			if (mDirection == NORTH) {
				xPoints[0] = dxHalf;
				yPoints[0] = 0;
				xPoints[1] = 0;
				yPoints[1] = dyHalf;
				xPoints[2] = dx1;
				yPoints[2] = dyHalf;
				xPoints[3] = dx1;
				yPoints[3] = h - 1;
				xPoints[4] = dx2;
				yPoints[4] = h - 1;
				xPoints[5] = dx2;
				yPoints[5] = dyHalf;
				xPoints[6] = w;
				yPoints[6] = dyHalf;
				xPoints[7] = dxHalf;
				yPoints[7] = 0;
			} else if (mDirection == TRAILING) {
				xPoints[0] = w;
				yPoints[0] = dyHalf;
				xPoints[1] = dxHalf;
				yPoints[1] = 0;
				xPoints[2] = dxHalf;
				yPoints[2] = dy1;
				xPoints[3] = 0;
				yPoints[3] = dy1;
				xPoints[4] = 0;
				yPoints[4] = dy2;
				xPoints[5] = dxHalf;
				yPoints[5] = dy2;
				xPoints[6] = dxHalf;
				yPoints[6] = h;
				xPoints[7] = w;
				yPoints[7] = dyHalf;
			} else if (mDirection == SOUTH) {
				xPoints[0] = dxHalf;
				yPoints[0] = h;
				xPoints[1] = w;
				yPoints[1] = dyHalf;
				xPoints[2] = dx2;
				yPoints[2] = dyHalf;
				xPoints[3] = dx2;
				yPoints[3] = 0;
				xPoints[4] = dx1;
				yPoints[4] = 0;
				xPoints[5] = dx1;
				yPoints[5] = dyHalf;
				xPoints[6] = 0;
				yPoints[6] = dyHalf;
				xPoints[7] = dxHalf;
				yPoints[7] = h;
			} else {
				// Any direction other than NORTH, TRAILING and SOUTH, including the LEADING
				// default, draws a left-pointing arrow.
				xPoints[0] = 0;
				yPoints[0] = dyHalf;
				xPoints[1] = dxHalf;
				yPoints[1] = h;
				xPoints[2] = dxHalf;
				yPoints[2] = dy2;
				xPoints[3] = w;
				yPoints[3] = dy2;
				xPoints[4] = w;
				yPoints[4] = dy1;
				xPoints[5] = dxHalf;
				yPoints[5] = dy1;
				xPoints[6] = dxHalf;
				yPoints[6] = 0;
				xPoints[7] = 0;
				yPoints[7] = dyHalf;
			}
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.Icon#getIconHeight()
		 */
		public int getIconHeight()
		{
			return mHeight;
		}

		/**
		 * set icon size.
		 * @param size the new icon size
		 */
		public void setIconSize(Dimension size)
		{
			// The icon reports the requested size through getIconWidth and getIconHeight, but the
			// polygon is drawn within the smaller snapped size.
			mHeight = size.height;
			mWidth = size.width;
			sizeUpdate();
		}

		/**
		 * @return the icon size
		 */
		public Dimension getIconSize()
		{
			return new Dimension(mWidth, mHeight);
		}

		/**
		 * {@inheritDoc}
		 * @see javax.swing.Icon#getIconWidth()
		 */
		public int getIconWidth()
		{
			return mWidth;
		}

		/**
		 * The paint method.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// A zero or negative size draws nothing.
			if (mHeight <= 0 || mWidth <= 0) {
				return;
			}
			// Point coordinates are relative to the icon, so the origin is moved to (x, y) and
			// then moved back at the end so the caller's Graphics is left as it was.
			g.translate(x, y);
			// A disabled button gets only a gray outline and no light-gray fill.
			if (c.isEnabled()) {
				g.setColor(Color.lightGray);
				g.fillPolygon(xPoints, yPoints, xPoints.length);
			}
			if (c.isEnabled()) {
				g.setColor(c.getForeground());
			} else {
				g.setColor(Color.gray);
			}
			g.drawPolygon(xPoints, yPoints, xPoints.length);
			g.translate(-x, -y);
		}

	}
}
