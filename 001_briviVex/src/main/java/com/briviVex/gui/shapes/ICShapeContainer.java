/*
 * A Swing component that hosts an ordered stack of shape layers plus a print-preview layer,
 * painting them in logical coordinates converted through a shared graphics environment. Mouse,
 * motion and component events become logical-coordinate events. They go to the print layer while
 * preview is visible, and otherwise to every layer in list order. A press of button type 1 builds
 * a popup menu that the matching release shows. One timer drives tooltip show, tooltip hide and
 * popup close, keyed by a user value. Key listeners on the parent frame handle undo, version
 * display and popup accelerators. Layer content is loaded and saved as per-layer records in list
 * order.
 */
package com.briviVex.gui.shapes;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICListAcc;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.ICUIManager;
import com.briviVex.gui.dialog.ICDLGPrintPage;
import com.briviVex.gui.dialog.ICMessageBox;
import com.briviVex.gui.print.ICPrintPage;
import com.briviVex.gui.shapes.print.ICPrintLayer;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICTextFormatFactory;
import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorString;
import com.briviVex.util.Size;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * Implements the timer callback, popup-menu lifecycle callbacks and menu-item actions itself, so
 * this one object is registered as the listener for all of them.
 */
public class ICShapeContainer
	extends JComponent
	implements 	IICShapeTimerListener,
				javax.swing.event.PopupMenuListener,
				java.awt.event.ActionListener {
	////////////////////////////////////////////////////////////////////////////
	// CONST
	////////////////////////////////////////////////////////////////////////////

	public static final int NONE = -1;

	/**
	 * Values stored in selection; NONE means nothing is selected.
	 */
	public static final int CONTAINER	= 0;
	public static final int LAYER		= 1;

	/**
	 * Alignment codes for showTooltip: CENTER centres the tip on the point, and any other value,
	 * such as CURSOR, places it 24 pixels below the point.
	 */
	public static final int CENTER	= 0;
	public static final int CURSOR	= 1;

	/**
	 * User values given to timerTooltip and dispatched in timerResponse; restarting the timer with
	 * a new value replaces the pending one.
	 */
	static final int TIMER_TOOLTIP_SHOW = 0;
	static final int TIMER_TOOLTIP_HIDE = 1;
	static final int TIMER_CONTEXTMENU_HIDE = 2;

	////////////////////////////////////////////////////////////////////////////
	// VAR
	////////////////////////////////////////////////////////////////////////////

	// Tooltip取得中の処理の為に変数を用意
	public boolean checkTT = false;
	/**
	 * Set when a mouse press arrives while checkTT is true; getTooltipText then stops its layer
	 * search and returns an empty string.
	 */
	public boolean dumpTT = false;

	protected ICSystemEnvironment	envSys; // システム環境
	protected ICGfxEnvironment		envGfx;     // シェイプの領域型環境

	protected ICListLayer 	listLayer;  // レイヤーシェイプリスト
	protected ICListAcc  	listAcc;    // アクセル設定領域変数
	protected ICListUndo  	listUndo;   // アンドゥリスト
	protected ICUIManager	uiManager; // ＵＩマネージャー

	protected ICShapeTimer			timerTooltip; // ツールチップ用タイマー
	/**
	 * Its visibility is the print-preview switch: while visible, painting, layout, hit testing and
	 * events go to it instead of the layers.
	 */
	protected ICPrintLayer			layerPrint; // 最前線の印刷レイヤー
	protected ICLayoutShape			containerLayout; // シェイプレイアウトマネージャー

	protected JToolTip	 	tooltip; // ツールチップ

      // アンドゥ-メニューアイテム
	protected JMenuItem        undoMenuItem;

      // 数値フォーマット
	protected ICTextFormatFactory   factoryNumberformat;

	protected boolean allowContextMenus = true;   // 右クリックメニューを許可
	/**
	 * Stays false unless a subclass sets it; while false, the undo key listener ignores the undo
	 * accelerator.
	 */
	protected boolean allowUndo   = false;               // ＣＴＲＬ＋Ｚ入力をさせるかどうか
	/**
	 * True only while the version accelerator is held down, between keyPressed and keyReleased of
	 * the version listener.
	 */
	protected boolean displayVersion   = false;


	/**
	 * While true, hit testing on press, popup creation and tooltip timer responses are skipped;
	 * nothing in this class sets it.
	 */
	protected boolean isTracking    = false;               // 移動中,Trackerがある場合
	protected boolean isDialogShown    = false;               // Dialogが開いている場合
	/**
	 * Holds CONTAINER, LAYER or NONE; selectionIndex is meaningful only for LAYER, where it is the
	 * list index of the hit layer.
	 */
	protected int   selection          = NONE;       // 選択されている部分
	protected int   selectionIndex     = NONE;       // 選択が付けているLayer

	/**
	 * Bitmask that keeps only SHIFT_MASK and ALT_MASK as seen on the latest mouse event.
	 */
	protected int 			stateControlKeys;		// マウスイベント時の修飾キーの状態
	/**
	 * Replaced by a new menu on every press of button type 1, filled by the layers, and shown on
	 * the release.
	 */
	JPopupMenu	popupMenu; // 右ボタンを起動されたポッブメニュー

	/**
	 * True from that press until the popup closes; while true, tooltip timers refuse to start and
	 * double clicks are ignored.
	 */
	boolean showsPopupMenu = false;	// ポップアップメニュー表示中

	/**
	 * Logical coordinates; -1,-1 means unset. mouseAt is the last move position used for tooltip
	 * lookup, dragStart is set on a type-0 press, dragAt follows drags, and both drag points reset
	 * on type-0 release.
	 */
	protected Point mouseAt;	// マウスＰＯＩＮＴ
	protected Point dragAt;		// マウスＰＯＩＮＴ
	protected Point dragStart;	// マウスＰＯＩＮＴ

	// フレームのＷＩＮＤＯＷリスナー
	private WindowListener windowListenerFrame;

	/**
	 * Each listener is created lazily and kept, so removing and re-adding always uses the same
	 * instance.
	 */
	private KeyListener keyListenerContextMenu;
	private KeyListener keyListenerUndo;
	private KeyListener keyListenerVersion;


	////////////////////////////////////////////////////////////////////////////
	// FAC
	////////////////////////////////////////////////////////////////////////////

	public ICShapeContainer() {
		super();

		super.setOpaque( true );	// 背景を描く
		super.setBackground( Color.white );
		// Swing double buffering is turned off; paintComponent fills the full background itself
		// before drawing layers.
		super.setDoubleBuffered( false );	// ＳＷＩＮＧのダヴルバファーを取る

      // キー＋マウス＋マウス動き＋コンポーネントのイベント
		super.enableEvents(
			AWTEvent.KEY_EVENT_MASK |
			AWTEvent.MOUSE_EVENT_MASK |
			AWTEvent.MOUSE_MOTION_EVENT_MASK |
			AWTEvent.COMPONENT_EVENT_MASK );

      // レイアウトマネージャーを作らない
		super.setLayout( null );

      // システム環境変数を作る
		envSys = new ICSystemEnvironment();
		// The environment holds the logical/device conversion used by every toDev/toLog call, and
		// it is given this component as its target.
		envGfx = (ICGfxEnvironment) envSys.createGfxEnvironment( new Object[]{ new Integer( 2 ) }	);
		envGfx.component = this;
	    // These shared initialisations run before the print layer and the layout below are created
	    // from the same environment.
	    ICGraphics.initObjects    ( envGfx ); // オブジェクト共通物作る
	    ICPrintPage.initObjects   ( envGfx ); // オブジェクト共通物作る
	    ICAbstractShape.initObjects ( envGfx ); // オブジェクト共通物作る
	    ICPrintLayer.initObjects ( envGfx ); // オブジェクト共通物作る

      // 全てのシェイプとレィヤー共通のＵＩマネージャーを作る＋その文字列情報を読み込む
		uiManager = new ICUIManager();
		// Bundles are appended to the UI item list; numeric lookups such as listItems.get(1002)
		// later resolve against these texts.
		uiManager.listItems.add(ResourceBundle.getBundle("com.briviVex.gui.shapes.ICShapeGuiItemText", this.getLocale()));
		uiManager.listItems.add(ResourceBundle.getBundle("com.briviVex.gui.dialog.ICPrintPageText", this.getLocale()));

      // マウスＰＯＩＮＴ
		dragStart = new Point( -1, -1 );
		dragAt = new Point( -1, -1 );
		mouseAt = new Point( -1, -1 );

      // アクセルキーを構築
		listAcc			= new ICListAcc();
      // アンドゥリストを作る
		listUndo		= new ICListUndo( this );
      // レイヤーリストを作る
		listLayer		= new ICListLayer();
		// Created after listLayer exists, because the print layer is constructed with that same
		// list.
		layerPrint	    = createPrintLayer();
        // Kept typed as ICLayoutShape, but addLayer casts it back to ICLayoutLayer to add layers.
        containerLayout = new ICLayoutLayer( envGfx );

      // ツールチップとタイマーを作る
		layerPrint.setVisible( false );
		tooltip     = new JToolTip();
		// The tooltip timer starts with a 750 ms delay, the same delay used by every later show
		// request.
		timerTooltip= new ICShapeTimer( this, 750 );

		ICGfxUtil.registerComponent( this );

		// Accelerator slots: 0 is checked by the undo listener, 1 closes the popup, and 2 drives
		// displayVersion.
		listAcc.setAt( 0, ICGuiUtil.keyUNDO );
		listAcc.setAt( 1, ICGuiUtil.keyESC );
		listAcc.setAt( 2, ICGuiUtil.keyVERSION );

		// Attaches only if a parent frame already exists; the call on every mouse move retries
		// until it does, and the null check on the listener prevents a second registration.
		this.registerVersionListener();
	}

	@Override
	protected void finalize() {
		// Stops the timer and detaches frame key listeners, which only works if a parent frame can
		// still be found.
		stopTimerTooltip();
		unregisterUndoListener();
		unregisterVersionListener();
	}

	////////////////////////////////////////////////////////////////////////////
	// VAC
	////////////////////////////////////////////////////////////////////////////

	public int getMetricSystem() {
		return( envGfx.getMetricSystem() );
	}
	public void setMetricSystem( int metricSystemNew ) {
		envGfx.setMetricSystem( metricSystemNew );
	}

	public boolean getAllowContextMenus() {
		return( allowContextMenus );
	}

	public void setAllowContextMenus( boolean new_allowContextMenus ) {
		allowContextMenus = new_allowContextMenus;
	}


	/**
	 * Preview mode is exactly the print layer's visibility.
	 */
	public boolean isPreviewPrint() {
		return( layerPrint.getVisible() );
	}

	public ICUIItemList getLabelContainer() {
		return( uiManager.listItems );
	}
	public ICUIManager getUIManager() {
		return( uiManager );
	}

	public int getStateControlKeys() {
		return( stateControlKeys );
	}
	public ICSystemEnvironment getEnvSystem() {
		return( envSys );
	}
	public ICGfxEnvironment getGfxEnv() {
		return( envGfx );
	}
	/**
	 * Draws straight onto this component's current Graphics; callers finish with restoreAWTGfx, as
	 * paintSelection does.
	 */
	public ICGraphics getGraphics2D() {
		return( this.getGraphics2D( this.getGraphics() ) );
	}

  // 現在の環境にこのスクリーンの画面領域型のＧｒａｐｈｉｃｓを作る。即時描き型
	public ICGraphics getGraphics2D( Graphics gfx ) {
		// Bounds are refreshed first so the new graphics sees the current size. The clip then
		// covers the logical size of width+1 by height+1.
		updateGfxEnv();
		ICGraphics gfxNew = envGfx.createGraphics( gfx );
		gfxNew.clipRect( 0,0, envGfx.toLog( getWidth() + 1 ), envGfx.toLog( getHeight() + 1 ) );
		return( gfxNew );
	}

// コンテナーが出ているＦＲＡＭＥＯＢＪＥＣＴを取る
	public Frame getParentFrame() {
		return( ICGuiUtil.getParentFrame( this ) );
	}

	// レイヤーをＣＯＮＴＡＩＮＥＲに追加する
	public void addLayer(   ICShapeLayer shapeLayer ) {
		// The list order fixed here is both the paint order (first added is drawn at the bottom)
		// and the order in which events reach layers.
		shapeLayer.registerToShapeContainer( this );
		listLayer.add(shapeLayer);
		((ICLayoutLayer)containerLayout).add( shapeLayer );
		invalidate();
		repaint();
	}
	// ＬＡＹＥＲを取る
	public ICShapeLayer getLayer( 	int index ) {
		// Indexes at or past the end give null; other indexes are passed straight to the list.
		if( index >= listLayer.getSize() ) {
			return( null );
		}
		return ( this.listLayer.getAt( index ) );
	}

	// 無効を掛ける
	public void invalidate(){
		// Each non-null layer is invalidated before the Swing invalidation, so the next layout
		// revalidates fresh shape data.
		this.invalidateShapes();
		super.invalidate();
	}

	public void revalidate(){
		super.revalidate();
	}

	public void undo(){
		// Layout and repaint run even when there is nothing to undo.
		if( listUndo.hasItem() ) {
			listUndo.undo();
		}
		invalidate();
		revalidate();
		repaint();
	}

	/*
	 * ratioを利用して見えて間違いなく各変数値を実際で変わる為に下の変換関数を使う
	 */

	/*
	 * 論理ＶＡＬＵＥからデバイスＶＡＬＵＥを得る */
	public int  toDev(int logVal) {
		return( envGfx.toDev( logVal ) );
	}
	public Dimension  toDev(Dimension logSize) {
		return( envGfx.toDev( logSize ) );
	}
	public Size  toDev(Size logSize) {
		return( envGfx.toDev( logSize ) );
	}
	public Rectangle  toDev(Rectangle logRect) {
		return( envGfx.toDev( logRect ) );
	}
	public Insets  toDev(Insets logInsets) {
		return( envGfx.toDev( logInsets ) );
	}
	public ICInsets  toDev(ICInsets logInsets) {
		return( envGfx.toDev( logInsets ) );
	}

	/*
	 * デバイスＶＡＬＵＥから論理ＶＡＬＵＥを得る */
	public int  toLog(int devVal) {
		return( envGfx.toLog( devVal ) );
	}
	public Dimension  toLog(Dimension devSize) {
		return( envGfx.toLog( devSize ) );
	}
	public Size  toLog(Size devSize) {
		return( envGfx.toLog( devSize ) );
	}
	public Rectangle  toLog(Rectangle devRect) {
		return( envGfx.toLog( devRect ) );
	}
	public Insets  toLog(Insets devInsets) {
		return( envGfx.toLog( devInsets ) );
	}
	public ICInsets  toLog(ICInsets devInsets) {
		return( envGfx.toLog( devInsets ) );
	}

	/*
	 * 全てのＬＡＹＥＲのシェイプを無くす*/
	public void removeAllShapes() {
		// Clears shapes layer by layer from last to first, then removes every Swing child,
		// including a shown tooltip or popup.
		for( int indexLayer = listLayer.getSize() -1; indexLayer >= 0; indexLayer -- ) {
			listLayer.getAt( indexLayer ).removeAllShapes();
		}
		super.removeAll();
	}

	/*
	 * 選択に関係あるデータを無くす */
	public void resetSelection() {
		for( int i = 0; i < listLayer.getSize(); i ++ ) {
			if( listLayer.getAt(i) != null )
				listLayer.getAt(i).resetSelection();
		}
		// Both fields go back to NONE after every non-null layer has dropped its own selection.
		selection = NONE;
		selectionIndex = NONE;
	}


	/*
	 * プリントレイアウトを付ける */
	public void openPreviewPrint() {
		// Pending tooltips are cancelled because startTimerTooltip and timerResponse ignore the
		// tooltip while preview is visible.
		stopTimerTooltip();
		layerPrint.setVisible( true );
		this.invalidate();
		repaint();
	}

	/*
	 * プリントレイアウトを閉じる */
	public void closePreviewPrint() {
		// The print layer is hidden before restarting the timer, since startTimerTooltip returns
		// early while preview is still visible.
		layerPrint.setVisible( false );
		this.invalidate();
		revalidate();
		repaint();
		startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
	}

	/*
	 * 格納したシェイプ情報を読みこむ */
	public void load(String strPathOfFile){
		// A missing file just restores the cursor and returns. Otherwise each non-null layer reads
		// its records from one shared stream in list order, so the file must come from save with
		// the same layers in the same order.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try{
            File file = new File( strPathOfFile );
            if( !file.exists() ) {
                  this.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
                  return;
            }
            FileInputStream fis = new FileInputStream( file );
            ICRecordInputStream istream = new ICRecordInputStream( fis );
            for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
            	if( listLayer.getAt( indexLayer ) != null )
            		listLayer.getAt( indexLayer ).read( istream );
            }
            fis.close();
            this.invalidate();

        } catch (IOException e) {
            // Read failures only go to standard output; unlike save, no message box is shown.
            System.out.println( "" + e );
        }
        this.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        this.invalidate();
	}

	/*
	 * シェイプ情報を格納する */
	public void save(String strPathOfFile){
		// Each non-null layer writes to one stream in list order, and the record stream is flushed
		// before the file stream is flushed and closed.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try{
            FileOutputStream fos = new FileOutputStream( new File( strPathOfFile ) );
            ICRecordOutputStream ostream = new ICRecordOutputStream( fos );
            for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
            	if( listLayer.getAt( indexLayer ) != null )
            		listLayer.getAt( indexLayer ).write( ostream );
            }
            ostream.flush();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            System.out.println( "" + e );
            // The user sees resource text 1002, a blank line, then the exception text.
            this.showErrorMessage( uiManager.listItems.get( 1002 ).text + '\n' + '\n' + e + '\n' + "" );
        }
        this.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        this.invalidate();
	}


	public boolean print( 	String strFileName ) {
    	return( layerPrint.print( strFileName ) );
	}

	/**
	 * Picks the class from envSys.jdkVersion: 1 or 2 selects ICPrintLayerExt, and any other value
	 * selects ICPrintLayer. Either is built through its (ICShapeContainer, ICListLayer)
	 * constructor.
	 */
	public ICPrintLayer createPrintLayer() {
		ICPrintLayer layerPrintNew = null;
		try {
			Object o = null;
			Class printShapeClass	= null;
		    switch( envSys.jdkVersion ) {
		    	default:
		    		printShapeClass			= Class.forName( "com.briviVex.gui.shapes.print.ICPrintLayer" );
		    		break;
		    	case 1:
		    	case 2:
		    		printShapeClass			= Class.forName( "com.briviVex.gui.shapes.print.ICPrintLayerExt" );
	    			break;
		    }
			Class args[]			= new Class[2];
			args[0]=Class.forName( "com.briviVex.gui.shapes.ICShapeContainer" );
			args[1]=Class.forName( "com.briviVex.gui.shapes.ICListLayer" );

			Constructor constPrintLayer = printShapeClass.getConstructor( args );
			Object argsP[]			= new Object[2];
			argsP[0]				= this;
			argsP[1]				= listLayer;

			layerPrintNew	= (ICPrintLayer) constPrintLayer.newInstance( argsP );
		}
		catch( ClassNotFoundException e ) {
    	}
    	catch( NoSuchMethodException e ) {
    	}
    	catch( InstantiationException e ) {
    	}
    	catch( IllegalAccessException e ) {
    	}
    	catch( InvocationTargetException e ) {
    	}
        // Every reflection failure is swallowed, leaving the result null.
        return( layerPrintNew );
    }



	/**
	 * Returns true after the environment has written the image and the file is closed. On an IO
	 * failure or OutOfMemoryError it shows an error box and returns false; the memory case shows
	 * resource text 1005 in place of the exception.
	 */
	public boolean saveAsJPeg( 	 	String strFileName ) {
		try {
		    File file = new File( strFileName );
		    FileOutputStream ostream = new FileOutputStream( file );
			envGfx.saveJPeg( ostream, this );
			ostream.close();
			return( true );
		}
		catch( IOException ioe ) {
			this.showErrorMessage( uiManager.listItems.get( 1002 ).text + '\n' + '\n' + ioe + '\n' + "" );
		}
		catch( OutOfMemoryError ome ) {
			this.showErrorMessage( uiManager.listItems.get( 1002 ).text + '\n' + '\n' + uiManager.listItems.get( 1005 ).text + '\n' + "" );
		}
		return( false );
	}

	public void doLayout() {
		// Layout is skipped entirely during preview.
		if( layerPrint.getVisible() ) {
			return;
		}
		doLayout( envGfx.toLog( this.getSize() ) );
	}

	public void doLayout( Size sizeLayout ) {
		doLayout( sizeLayout.cx, sizeLayout.cy );
	}

	public void doLayout( Dimension sizeLayout ) {
		doLayout( sizeLayout.width, sizeLayout.height );
	}

	/**
	 * During preview the given size is ignored and the print layer's proportional size is used.
	 * For example, a logical size of 800 x 600 sets maxBounds right=800 and bottom=600,
	 * revalidates every layer, then lays out with insets built as (0, 0, 600, 800).
	 */
	public void doLayout( int cxLayout, int cyLayout ) {
		ICInsets insets = null;
		if( layerPrint.getVisible() ) {
			Size sizePrint = layerPrint.getProportionSize();
			insets = new ICInsets( 0, 0, sizePrint.cy, sizePrint.cx );
			this.revalidateShapes( sizePrint.cx, sizePrint.cy );
		}
		else {
			insets = new ICInsets( 0, 0, cyLayout, cxLayout );
            this.revalidateShapes( cxLayout, cyLayout );
		}
		containerLayout.layout( insets );
	}

	public void revalidateShapeLayer( int indexLayer  ) {
    	// No bounds or null check: the index must name an existing non-null layer.
    	listLayer.getAt( indexLayer ).revalidate();
    }

	protected void showErrorMessage( String strMessage ) {
		// Shown with a fixed "Error" title over the parent frame, which may be null when the
		// component is not yet in a frame.
		ICMessageBox mbErr = new ICMessageBox( envSys, this.getParentFrame(), 4, 3 );
		mbErr.setTitle( "Error" );
		mbErr.setMessage( strMessage );
		mbErr.show();
	}

	protected void showInformationMessage( String strTitle, String strMessage ) {
		ICMessageBox mbErr = new ICMessageBox( envSys, this.getParentFrame(), 4, 0 );
		mbErr.setTitle( "Version" );
		mbErr.setMessage( strMessage );
		mbErr.show();
	}

	//////////////////////////////////////////////////////////////////////
	// 内部変数だけで使えるVAC

	protected int getLayerCount() {
		// The count includes null entries, which is why the loops below test each layer for null.
		return ( listLayer.getSize() );
	}

	// CONTAINERを無効に掛ける関数
    protected void invalidateShapes() {
        for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
        	ICShapeLayer layer = listLayer.getAt( indexLayer );
			if( layer != null ) {
				layer.invalidate();
			}
        }
    }

    protected void revalidateShapes() {
    	// Bounds come from the component size here, whereas the overload below takes an explicit
    	// logical size from doLayout.
    	updateGfxEnv();
        for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
        	ICShapeLayer layer = listLayer.getAt( indexLayer );
			if( layer != null ) {
				layer.revalidate();
			}
        }
    }

    protected void revalidateShapes( int cx, int cy ) {
    	updateGfxEnv( cx, cy );
        for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
        	ICShapeLayer layer = listLayer.getAt( indexLayer );
			if( layer != null ) {
				layer.revalidate();
			}
        }
    }

	////////////////////////////////////////////////////////////////////////////
	// OVERRIDE
	////////////////////////////////////////////////////////////////////////////

	protected void paintComponent(
		Graphics g
	) {
		// Fills the whole area with the default paint and no stroke, then draws either the layers
		// in list order plus the selection overlay, or only the print layer during preview.
		ICGraphics gfxBK = getGraphics2D( g );

		gfxBK.use( ICGraphics.STROKE_NULL, ICGraphics.PAINT_DEFAULT );
		gfxBK.fillRect( 0, 0, envGfx.toLog( getWidth() - 1 ), envGfx.toLog( getHeight() - 1 ) );
		gfxBK.use( ICGraphics.STROKE_DEFAULT, ICGraphics.PAINT_DEFAULT );

		if( !layerPrint.getVisible() ) {
			super.paintComponent( g );
			for( int indexLayer = 0; indexLayer < listLayer.getSize(); 	indexLayer ++ ) {
				ICShapeLayer layer = listLayer.getAt( indexLayer );
				if( layer != null ) {
					layer.paint( gfxBK );
				}
			}
			paintSelection( gfxBK );
		}
		else {
			layerPrint.paint( gfxBK );
		}
		// Restores the AWT state of the passed Graphics, since Swing reuses it for children.
		gfxBK.restoreAWTGfx();
    }

    protected void paintSelection() {
    	ICGraphics gfxBK = getGraphics2D();
    	paintSelection( gfxBK );
    	gfxBK.restoreAWTGfx();
    }

	/**
	 * XOR with white makes drawing the same selection twice cancel out; isHit relies on this to
	 * erase the old selection before drawing a new one.
	 */
	protected void paintSelection(
		ICGraphics	gfxNew
	) {
		if( layerPrint.getVisible() ) {
			return;
		}
 		gfxNew.setXORMode( Color.white );
		gfxNew.use( ICGraphics.STROKE_NULL, ICGraphics.PAINT_SELECT );
		switch( selection ) {
			case CONTAINER:
		    	paintSelectionContainer( gfxNew );
		    	break;
			case LAYER:
		    	paintSelectionLayer( gfxNew );
		    	break;
			default:
				break;
       	 }
		 // Paint mode is restored so later drawing on the same graphics is not XORed.
		 gfxNew.setPaintMode();
	}

  protected void paintSelectionContainer( 	ICGraphics	gfxNew) {
  }

  /**
   * Assumes selectionIndex is a valid list index, which holds only while selection is LAYER.
   */
  protected void paintSelectionLayer( 	ICGraphics	gfxNew ) {
  		ICShapeLayer layer = listLayer.getAt( selectionIndex );
		if( layer != null ) {
			layer.paintSelection( gfxNew );
		}
	}


	/**
	 * The old selection is first erased by redrawing it in XOR mode. After the reset, layers are
	 * tested before the container area, and the new selection is drawn only on a hit.
	 */
	protected boolean isHit( int xPos, int yPos ) {
		if( selection != NONE ) {
			paintSelection();
		}
		resetSelection();


		boolean isLayerHit = this.isHitLayer( xPos, yPos );
		if( !isLayerHit ) {
			isLayerHit = this.isHitContainer( xPos, yPos );
		}
		if( isLayerHit ) {
			paintSelection();
        }
    	return( isLayerHit );
	}

  protected boolean isHitContainer( int xPos, int yPos ) {
	// Compares the point against the logical conversions of x, width, y and height; a hit makes
	// the whole container the selection.
	if( 	( this.toLog( this.getX() )	<= xPos )
	   	&&	( this.toLog( this.getWidth() )	>= xPos )
	   	&&	( this.toLog( this.getY() )		<= yPos )
	   	&&	( this.toLog( this.getHeight() )	>= yPos )
	   ) {
		selection		= CONTAINER;
		selectionIndex	= NONE;
		return( true );
	  }
  	  return( false );
  }

  protected boolean isHitLayer( int xPos, int yPos ) {
	if( layerPrint.getVisible() ) {
		return( false );
	}
    // Searches from the last layer down, because the last one is painted on top; the first layer
    // that reports a hit wins.
    for( int indexLayer = listLayer.getSize()-1; indexLayer >=0 	; 	indexLayer -- ) {
    	if( listLayer.getAt(indexLayer) != null ) {
	      	if( ( listLayer.getAt(indexLayer).isHit( xPos, yPos ) ) ) {
	      		selection		= LAYER;
	      		selectionIndex	= indexLayer;
	    		return( true );
		  	}
    	}
  	  }
  	  return( false );
  }

	protected void updateGfxEnv() {
		// maxBounds always starts at 0,0 and extends to the component's logical size; previewPrint
		// mirrors the print layer's visibility.
		envGfx.maxBounds.left = 0;
		envGfx.maxBounds.top = 0;
		envGfx.maxBounds.right = envGfx.toLog( getWidth() );
		envGfx.maxBounds.bottom = envGfx.toLog( getHeight() );
		envGfx.previewPrint = layerPrint.getVisible();
	}
	protected void updateGfxEnv( int cx, int cy) {
		envGfx.maxBounds.left = 0;
		envGfx.maxBounds.top = 0;
		envGfx.maxBounds.right = cx;
		envGfx.maxBounds.bottom = cy;
		envGfx.previewPrint = layerPrint.getVisible();
	}


//////////////////////////////////////////////////////////////////////
// Tooltipについて

	protected void startTimerTooltip( int timerUserValue, int timerMillisec ) {
		// Refused while a popup is open or preview is visible. Otherwise stop, value, delay and
		// restart run in that order, so a newer request always replaces a pending one.
		if(	( true == showsPopupMenu )
			||( layerPrint.getVisible() )
			){
			return;
		}

		timerTooltip.stop();
		timerTooltip.setUserValue( timerUserValue );
		timerTooltip.setDelay( timerMillisec );
		timerTooltip.restart();
	}

	protected void stopTimerTooltip() {
		// Stopping also hides any tooltip being shown.
		timerTooltip.stop();
		hideTooltip();
	}

	// マウス座標から合う　TOOLTIPTEXTを取得
	protected String getTooltipText( int xPos, int yPos ) {
		// While checkTT is true, a mouse press sets dumpTT and aborts this lookup.
		this.checkTT = true;
		String strTooltip = "";

		// 全てのＬＡＹＥＲの選択状態を保留
		for( int indexLayer = listLayer.getSize() - 1; indexLayer >= 0; 	indexLayer -- ) {
			ICShapeLayer layer = listLayer.getAt( indexLayer );
			if( layer != null ) {
				layer.storeSelection();
				layer.resetSelection();
			}
		}

		// 一番上の　LAYERからTOOLTIPTEXTを取得する
		for( int indexLayer = listLayer.getSize() - 1; indexLayer >= 0 && dumpTT == false; 	indexLayer -- ) {
			ICShapeLayer layer = listLayer.getAt( indexLayer );
			if( layer != null ) {
				strTooltip = layer.getTooltipText( xPos, yPos );
				if( strTooltip != "" ) {
					break;
				}
			}
		}

		// 保留された選択状態を戻す
		for( int indexLayer = listLayer.getSize() - 1; indexLayer >= 0; 	indexLayer -- ) {
			ICShapeLayer layer = listLayer.getAt( indexLayer );
			if( layer != null ) {
				// Layers receive dumpTT so they know whether the lookup was aborted.
				layer.restoreSelection( this.dumpTT );
			}
		}
		this.checkTT = false;
		// An aborted lookup always returns an empty string and clears the flag for the next
		// lookup.
		if( this.dumpTT == true ) {
			this.dumpTT = false;
			strTooltip = "";
		}
		return ( strTooltip );
	}


	protected void preFillContextMenu() {
		// Cleared so the undo entry appears only if setUndoPopupMenuItem is called between this
		// and postFillContextMenu.
		undoMenuItem	= null;
	}

	/**
	 * Appends print entries after whatever the layers added, with a separator only when the menu
	 * is already non-empty. Preview gives close-preview, separator, page setup and print.
	 * Otherwise print and open-preview are added, with undo last. Each item reports back to
	 * actionPerformed.
	 */
	protected void postFillContextMenu() {
		Object o = null;
		if( true == this.allowContextMenus ) {
			if( layerPrint.getVisible() ) {
				if( popupMenu.getComponentCount() > 0 ) {
					popupMenu.addSeparator();
				}
				o	= uiManager.createMenuItem( 20072 );
				( (JMenuItem) o).setActionCommand( "PREVIEWPRINTCLOSE" );
				( (JMenuItem) o).addActionListener( this );
				popupMenu.add( ( (JMenuItem) o ) );
				popupMenu.addSeparator();

				o   = uiManager.createMenuItem( 20066 );
				( (JMenuItem) o ).setActionCommand("PRINTPAGESETUP");
				( (JMenuItem) o ).addActionListener( this );
				popupMenu.add( ( (JMenuItem) o ) );

				o   = uiManager.createMenuItem( 20064 );
				( (JMenuItem) o ).setActionCommand("PRINT");
				( (JMenuItem) o ).addActionListener( this );
				popupMenu.add( ( (JMenuItem) o ) );
			}
			else {
				if( popupMenu.getComponentCount() > 0 ) {
					popupMenu.addSeparator();
				}
				o	= uiManager.createMenuItem( 22177 );
				( (JMenuItem) o).setActionCommand( "PRINT" );
				( (JMenuItem) o).addActionListener( this );
				popupMenu.add( ( (JMenuItem) o ) );

				o	= uiManager.createMenuItem( 22178 );
				( (JMenuItem) o).setActionCommand( "PREVIEWPRINTOPEN" );
				( (JMenuItem) o).addActionListener( this );
				popupMenu.add( ( (JMenuItem) o ) );
			}
			if( ( this.undoMenuItem != null )  && ( layerPrint.getVisible() == false ) ) {
				if( popupMenu.getComponentCount() > 0 ) {
					popupMenu.addSeparator();
				}
				this.undoMenuItem.setActionCommand( "UNDO" );
				this.undoMenuItem.addActionListener( this );
				popupMenu.add( this.undoMenuItem );
			}
		}
	}

	public void setUndoPopupMenuItem( 	JMenuItem undoMenuItem ) {
		// Appends the undo list name after a space; the item starts disabled when there is nothing
		// to undo, and the undo key listener is registered here.
		this.undoMenuItem = undoMenuItem;
		// The undo list's name is appended after a space to whatever text the item already has,
		// so passing the same item twice adds the name twice.
		this.undoMenuItem.setText( this.undoMenuItem.getText() + " " + listUndo.getName() );
		this.undoMenuItem.setAccelerator( ICGuiUtil.keyUNDO );
		if( listUndo.hasItem() == false ) {
			this.undoMenuItem.setEnabled( false );
		}
		this.registerUndoListener();
	}

	/**
	 * Builds nested menus from nodes shaped as [name, leaf names, child nodes], adding children
	 * before leaves. Leaf names carry a four-character prefix that substring(4) removes. Example:
	 * leaf "y _ draw.fast" under namespace "a.b." gives the command "a.b.draw.fast".
	 */
	protected void createDebugMenu( JMenu menuParent, ICVectorObject ob, String strNamespace ) {
		JMenu subMenu = new JMenu( (String) ob.getAt( 0 ) );
		ICVectorString strVec = (ICVectorString) ob.getAt( 1 );
		ICVectorObject obChild = (ICVectorObject) ob.getAt( 2 );

		for( int i = 0; i < obChild.getSize(); i ++ ) {
			ICVectorObject child = (ICVectorObject) obChild.getAt( i );
			createDebugMenu( subMenu, child, strNamespace + (String) child.getAt( 0 ) + "." );
		}

		for( int i = 0; i < strVec.getSize(); i ++ ) {
			String strName = strVec.getAt( i );

			JMenuItem menuItem = new JMenuItem( strName );
			menuItem.setActionCommand( strNamespace + strName.substring( 4, strName.length() ) );
			menuItem.addActionListener( this );
			subMenu.add( menuItem );
		}
		menuParent.add( subMenu );
	}

	/**
	 * Inserts a dotted path into the node tree. The first token finds or creates a child node, and
	 * the remaining tokens are rejoined with trailing dots and handled recursively. Example:
	 * "a.b.c", mode "m", bCheck true adds leaf "y _ c.m" under node a, then b.
	 */
	protected void createDebugMenu( ICVectorObject ob, String strTree, String strMode, boolean bCheck ) {
		StringTokenizer st = new StringTokenizer( strTree, "." );
		if( st.countTokens() != 1 ) {
			// 次のレベルにします。
			ICVectorObject obChild = (ICVectorObject) ob.getAt( 2 );
			ICVectorObject ob2 = null;
			String str = st.nextToken();
			int i = 0;
			for( ; i < obChild.getSize(); i ++ ) {
				ob2 = (ICVectorObject) obChild.getAt( i );
				if( ( (String) ob2.getAt( 0 ) ).equals( str ) ) {
					break;
				}
			}
			if ( i >= obChild.getSize() ) {
				ob2 = new ICVectorObject();
				ob2.add( str );
				ob2.add( new ICVectorString() );
				ob2.add( new ICVectorObject() );
				obChild.add( ob2 );
			}
			String strLower = "";
			while( st.hasMoreTokens() ) {
			  // The trailing dot left here does not form an extra token, since StringTokenizer
			  // skips an empty final token.
			  strLower += st.nextToken() + ".";
			}
			createDebugMenu( ob2, strLower, strMode, bCheck );
		}
		else {
			ICVectorString strVec = (ICVectorString) ob.getAt( 1 );
			String str = st.nextToken();
			if( true == bCheck ) {
				strVec.add( "y _ " + str + "." + strMode );
			}
			else {
				strVec.add( "n _ " + str + "." + strMode );
			}
		}
	}


	/**
	 * The position arguments pass through toDev, so callers give logical points, as timerResponse
	 * does with mouseAt. Empty text shows nothing and returns false.
	 */
	public boolean showTooltip( 	String message, int xDev, int yDev, int xAlign, int yAlign ) {
		if( message.equals("") ) {
			return( false );
		}
		tooltip.setTipText( message );

		int ix = envGfx.toDev( xDev );
		int iy = envGfx.toDev( yDev );

		Dimension sizeTooltip = tooltip.getPreferredSize();
		Rectangle posTooltip  = new Rectangle( ix, iy, sizeTooltip.width, sizeTooltip.height );

		switch( xAlign ) {
		case ICShapeContainer.CENTER:
			// Each coordinate is capped so the tip's far edge stays one pixel inside the
			// component.
			posTooltip.x = Math.min( ix - sizeTooltip.width/2, this.getWidth() - sizeTooltip.width - 1 );
			break;
        default:
			posTooltip.x = Math.min( ix, this.getWidth() - sizeTooltip.width - 1 );
			break;
		}
		switch( yAlign ) {
		case ICShapeContainer.CENTER:
			posTooltip.y = Math.min( iy - sizeTooltip.height/2, this.getHeight() - sizeTooltip.height - 1 );
			break;
        default:
			// Example: height 300, tip height 20 and iy 270 give min(294, 279) = 279. Since 279 is
			// less than 294, x moves 24 pixels right, capped and kept at least 0, so the lifted
			// tip does not cover the pointer.
			posTooltip.y = Math.min( iy + 24, this.getHeight() - sizeTooltip.height - 1 );
			if( posTooltip.y < iy + 24 ) {
				int xMargin = Math.min( posTooltip.x + 24, this.getWidth() - sizeTooltip.width - 1 );
				posTooltip.x = Math.max( xMargin, 0 );
			}
			break;
		}

        tooltip.setBounds( posTooltip );
		tooltip.setVisible( true );

		if( tooltip.isVisible() ) {
			// Index 0 puts the tooltip above other child components.
			this.add( tooltip, 0 );
			repaint();
		}
		return( true );
	}

	public void hideTooltip() {
		tooltip.setVisible( false );
		this.remove( tooltip );
	}

	public String formatTooltip( 	String value, int precision ) {
		// Without a registered factory the text is returned unformatted.
		if( factoryNumberformat == null ) {
			return( value );
		}
		return( factoryNumberformat.create( precision ).getFormatedString( value ) );
	}

	protected void registerNumberFormatFactory( 	ICTextFormatFactory factory ) {
		this.factoryNumberformat = factory;
	}
	protected void unregisterNumberFormatFactory() {
		this.factoryNumberformat = null;
	}

	/**
	 * Does nothing until the component sits in a frame. It is added each time a popup becomes
	 * visible and removed when the popup hides or is cancelled.
	 */
	protected void registerContextMenuListener() {
		Frame parentFrame = this.getParentFrame();

		if( parentFrame == null ) {
			return;
		}

		if( this.keyListenerContextMenu == null ) {
			keyListenerContextMenu = new KeyListener() {
				@Override
				public void keyPressed( 	KeyEvent e		) {
				}
				@Override
				public void keyReleased( 	KeyEvent e		) {
					if( e.isConsumed() ) {
						return;
					}
					// Slot 1 only closes the popup. Otherwise the first menu item whose
					// accelerator or mnemonic matches the key is clicked after the menu closes,
					// and the event is consumed.
					if( listAcc.equals( 1, e.getKeyCode(), e.getModifiers() ) ) {
						if( popupMenu.isVisible() ) {
							popupMenu.setVisible( false );
						}
					}
					else if( 	popupMenu != null )                  {
						if( popupMenu.isVisible() ) {
							int indexItem;
							JMenuItem item		= null;
							KeyStroke key		= null;
							int cItem = popupMenu.getComponentCount();
							for( indexItem = 0; indexItem < cItem; indexItem ++ ) {
								if( popupMenu.getComponent( indexItem ) instanceof JMenuItem ) {
									item = (JMenuItem) popupMenu.getComponent( indexItem );
									key = item.getAccelerator();
									if(    ( key != null )
										&& ( ICGuiUtil.equalKey( key, e.getKeyCode(), e.getModifiers() ) )
									  ) {
										e.consume();
										popupMenu.setVisible( false );
										item.doClick();
										return;
									}
									else if(    ( item.getMnemonic() == e.getKeyCode() )
											) {
										e.consume();
										popupMenu.setVisible( false );
										item.doClick();
										return;
									}
								}
							}
						}
					}
				}
				@Override
				public void keyTyped( 		KeyEvent e	) {
				}
			};
		}
		parentFrame.addKeyListener( keyListenerContextMenu );
	}

	protected void unregisterContextMenuListener() {
		Frame parentFrame = this.getParentFrame();
		if( parentFrame != null && keyListenerContextMenu != null ) {
			parentFrame.removeKeyListener( keyListenerContextMenu );
		}
	}

	protected void registerUndoListener() {
		// Created and added only once, and only when a parent frame exists; undo fires on key
		// release of accelerator slot 0 while allowUndo is true.
		if(    ( this.getParentFrame() != null )
	    	&& ( this.keyListenerUndo == null )
	    ) {
			keyListenerUndo = new KeyListener() {
				@Override
				public void keyPressed( 	KeyEvent e		) {
				}
				@Override
				public void keyReleased( 	KeyEvent e		) {
					if( allowUndo && !e.isConsumed() ) {
						if( listAcc.equals( 0, e.getKeyCode(), e.getModifiers() ) ) {
							undo();
						}
					}
				}
				@Override
				public void keyTyped( 		KeyEvent e	) {
				}
			};
	    	this.getParentFrame().addKeyListener( keyListenerUndo );
	    }
	}

	protected void unregisterUndoListener() {
		Frame parentFrame = this.getParentFrame();
		if( parentFrame != null && keyListenerUndo != null ) {
			parentFrame.removeKeyListener( keyListenerUndo );
		}
	}

	protected void registerVersionListener() {
		if(    ( this.getParentFrame() != null )
	    	&& ( this.keyListenerVersion == null )
	    ) {
			// Pressing the slot-2 accelerator sets displayVersion and releasing it clears the
			// flag, so the flag follows the key state.
			keyListenerVersion = new KeyListener() {
				@Override
				public void keyPressed( 	KeyEvent e		) {
					if( !e.isConsumed() ) {
						if( listAcc.equals( 2, e.getKeyCode(), e.getModifiers() ) ) {
							displayVersion = true;
						}
					}
				}
				@Override
				public void keyReleased( 	KeyEvent e		) {
					if( !e.isConsumed() ) {
						if( listAcc.equals( 2, e.getKeyCode(), e.getModifiers() ) ) {
							displayVersion = false;
						}
					}
				}
				@Override
				public void keyTyped( 		KeyEvent e	) {
				}
			};
	    	this.getParentFrame().addKeyListener( keyListenerVersion );
	    }
	}

	protected void unregisterVersionListener() {
		Frame parentFrame = this.getParentFrame();
		if( parentFrame != null && keyListenerVersion != null ) {
			parentFrame.removeKeyListener( keyListenerVersion );
		}
	}

	////////////////////////////////////////////////////////////////////////////
	// IMPLEMENTS
	////////////////////////////////////////////////////////////////////////////

	public void popupMenuWillBecomeVisible(
		PopupMenuEvent	e
	) {
		// Tooltips are cancelled while the menu is up, and frame key handling for accelerators and
		// escape starts.
		this.stopTimerTooltip();
		this.registerContextMenuListener();
	}
	public void popupMenuWillBecomeInvisible(
		PopupMenuEvent	e
	) {
		// The popup is detached from this component, and showsPopupMenu is cleared before the
		// timer restart, which startTimerTooltip would otherwise refuse.
		this.unregisterContextMenuListener();
		this.displayVersion = false;
		this.remove( popupMenu );
		showsPopupMenu = false;

		startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
	}
	public void popupMenuCanceled(
		PopupMenuEvent	e
	) {
		this.unregisterContextMenuListener();
		this.remove( popupMenu );
		showsPopupMenu = false;

		startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
	}


	public void timerResponse( 	int timerValue ) {
		// All timer values are ignored while tracking, while a popup is open or during preview.
		if( isTracking || showsPopupMenu || layerPrint.getVisible() ) {
			return;
		}
		switch( timerValue ) {
		case TIMER_TOOLTIP_SHOW:
			// The tooltip text is looked up at the last mouse-move point; the hide timer is then
			// scheduled 4000 ms later.
			stopTimerTooltip();
			String strTooltip = this.getTooltipText( mouseAt.x, mouseAt.y );
			this.showTooltip( 	strTooltip, mouseAt.x, mouseAt.y, ICShapeContainer.CURSOR, ICShapeContainer.CURSOR );
			startTimerTooltip( TIMER_TOOLTIP_HIDE, 4000 );
			break;
		case TIMER_TOOLTIP_HIDE:
			stopTimerTooltip();
			this.hideTooltip();
			break;
		case TIMER_CONTEXTMENU_HIDE:
			if( popupMenu != null ) {
				if( popupMenu.isVisible() ) {
					popupMenu.setVisible( false );
				}
			}
			break;
		}
	}


	////////////////////////////////////////////////////////////////////////////
	// LISTENER
	////////////////////////////////////////////////////////////////////////////

	@Override
	public void actionPerformed( ActionEvent e ) {
  		Object o = e.getSource();
		String strCommand = e.getActionCommand();
		( (javax.swing.JMenuItem) e.getSource() ).removeActionListener( this );
		if( strCommand == "PRINT" ) {
			 // Resource text 220000 is passed to the print layer as its file-name argument.
			 this.print(	this.uiManager.listItems.get( 220000 ).text
					   );
		}
		else if( strCommand.equals( "PREVIEWPRINTOPEN" ) ) {
			this.openPreviewPrint();
			repaint();
		}
		else if( strCommand.equals( "PREVIEWPRINTCLOSE" ) ) {
			this.closePreviewPrint();
			repaint();
		}
		else if( strCommand.equals( "PRINTPAGESETUP" ) ) {
			ICDLGPrintPage dialogPrintPage = new ICDLGPrintPage( this.getParentFrame(), this.envGfx, this.uiManager );

			// The dialog edits the print layer's page object directly.
			dialogPrintPage.set( layerPrint.page );
			dialogPrintPage.setVisible( true );
		}
		else if( strCommand.equals( "UNDO" ) ) {
			this.undo();
		}
	}

	protected void processMouseEvent( 	MouseEvent		e )	 {
    	Object o = null;
    	// A press event carries its own logical point as the drag start. Other events carry the
    	// stored dragStart, and every event carries dragAt.
    	ICGraphics editGfx = this.getGraphics2D();
    	ICGfxMouseEvent eventGfx	= null;
		switch ( e.getID() ) {
		case java.awt.event.MouseEvent.MOUSE_PRESSED:
	    	eventGfx	= new ICGfxMouseEvent(
				e,
				editGfx,
				this.toLog( e.getX() ),
				this.toLog( e.getY() ),
				dragAt.x,
				dragAt.y
			);
			break;
     	default:
	    	eventGfx	= new ICGfxMouseEvent(
				e,
				editGfx,
				dragStart.x,
				dragStart.y,
				dragAt.x,
				dragAt.y
			);
			break;
		}
    	editGfx.use( ICGraphics.STROKE_DRAG );
 		editGfx.setXORMode( Color.white );
		// Registered mouse listeners run before layers see the event.
		super.processMouseEvent( e );

		// 修飾キーの状態を維持するフラグ
		if( ( eventGfx.modifiers() & InputEvent.SHIFT_MASK ) != 0 ) {
			stateControlKeys |= InputEvent.SHIFT_MASK;
		}
		else {
			stateControlKeys &= ~InputEvent.SHIFT_MASK;
		}
		if( ( eventGfx.modifiers() & InputEvent.ALT_MASK ) != 0 ) {
			stateControlKeys |= InputEvent.ALT_MASK;
		}
		else {
			stateControlKeys &= ~InputEvent.ALT_MASK;
		}
		switch( e.getID() ) {
		case java.awt.event.MouseEvent.MOUSE_CLICKED:
	    	switch( eventGfx.buttonType ) {
	    	case 0:
				// Double clicks go to the print layer or to every layer, but not while a popup is
				// being shown.
				if( eventGfx.clicks() == 2 && !showsPopupMenu ) {
			    	if( layerPrint.getVisible() ) {
						layerPrint.processMouseEvent( eventGfx );
			    	}
					else {
    						for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
    							ICShapeLayer layer = listLayer.getAt( indexLayer );
	    						if( layer != null ) {
								layer.processMouseEvent( eventGfx );
							}
    						}
	    			}
	    		}
	    		break;
	    	}
			break;
		case java.awt.event.MouseEvent.MOUSE_RELEASED:
	    	switch( eventGfx.buttonType ) {
	    	case 0:
		    	if( layerPrint.getVisible() ) {
					layerPrint.processMouseEvent( eventGfx );
		    	}
				else {
    						for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
    							ICShapeLayer layer = listLayer.getAt( indexLayer );
	    						if( layer != null ) {
									layer.processMouseEvent( eventGfx );
								}
    						}
		    	}
				// Drag points are reset only after layers have handled the release, so they still
				// see the drag data.
				dragStart.x = -1;
				dragStart.y = -1;
				dragAt.x	= -1;
				dragAt.y	= -1;
	    		break;
	    	case 1:
	    		// The popup is shown only when filling produced items. Its screen position flips
	    		// left when it would pass the right edge and is moved up to end at the bottom
	    		// edge. Example: screen width 1920, menu width 200, x at 1800 gives 1600.
	    		if(	 !isTracking && !isDialogShown )  {
					postFillContextMenu();
					if(			( popupMenu != null )
						&&		( popupMenu.getComponentCount() > 0 )
					) {
						this.add( popupMenu );
	    				Toolkit toolkit = Toolkit.getDefaultToolkit();
	    				Dimension sizeScreen = toolkit.getScreenSize();
						Dimension sizePopup  = popupMenu.getPreferredSize();
						Point posLB = new Point( this.toDev( eventGfx.x() ) ,this.toDev( eventGfx.y() ) );
						SwingUtilities.convertPointToScreen( posLB, this );
	    				if( posLB.x + sizePopup.width > sizeScreen.width ) {
	    					posLB.x -= sizePopup.width;
	    				}
	    				if( posLB.y + sizePopup.height > sizeScreen.height ) {
	    					//一番下に
	    					posLB.y = ( sizeScreen.height - sizePopup.height );
	    				}
	    				SwingUtilities.convertPointFromScreen( posLB, this );
						popupMenu.show( 						e.getComponent(), posLB.x, posLB.y  );
	    			}
					else {
						showsPopupMenu = false;
					}
				}
				break;
	    	}
			// Every release restarts the tooltip timer and forces relayout and repaint.
			this.startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
			this.revalidate();
			this.repaint();
			break;
		case java.awt.event.MouseEvent.MOUSE_PRESSED:
			this.stopTimerTooltip();
			// A press during tooltip lookup marks that lookup to be discarded.
			if( this.checkTT ) {
				this.dumpTT = true;
			}
	    	switch( eventGfx.buttonType ) {
	    	case 0:
		    	// dragStart is recorded before forwarding, although this press event already
		    	// carries the same point from its construction.
		    	dragStart.x = this.toLog( e.getX() );
		    	dragStart.y = this.toLog( e.getY() );


		    	if( layerPrint.getVisible() ) {
					layerPrint.processMouseEvent( eventGfx );
		    	}
				else {
    						for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
    							ICShapeLayer layer = listLayer.getAt( indexLayer );
	    						if( layer != null ) {
								layer.processMouseEvent( eventGfx );
							}
    						}
		    	}
				// Hit testing runs after layers have handled the press, and only for a single
				// click.
				if (  eventGfx.clicks() == 1 && !isTracking ) {
	    			boolean isLayerHit = this.isHit(  eventGfx.x(), eventGfx.y() );
				  }
	    		break;
	    	case 1:
	    	    if ( !isTracking && !isDialogShown ) {
					if ( eventGfx.clicks() == 1 ) {
	    				boolean isLayerHit = this.isHit(  eventGfx.x(), eventGfx.y() );
				  	}
					// A fresh menu is built on each press and filled by each non-null layer;
					// during preview the print layer only receives the event, so only
					// postFillContextMenu adds items.
					showsPopupMenu = true;
					popupMenu		= new JPopupMenu();
					popupMenu.addPopupMenuListener( this );
	    			preFillContextMenu();
	    			if( layerPrint.getVisible() ) {
				    	layerPrint.processMouseEvent( eventGfx );
				    }
					else {
    						for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
    							ICShapeLayer layer = listLayer.getAt( indexLayer );
	    						if( layer != null ) {
									layer.fillPopupMenu( popupMenu );
								}
    						}
	    			}

		    	}
	    		break;
	    	}
	    	break;
		case java.awt.event.MouseEvent.MOUSE_ENTERED:
			if( isTracking == false ) {
				this.startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
			}
			break;
		case java.awt.event.MouseEvent.MOUSE_EXITED:
			this.stopTimerTooltip();
			break;
        }
	    editGfx.setPaintMode();
	}

	protected void processMouseMotionEvent( 	MouseEvent		e )	 {
	    ICGfxMouseEvent eventGfx = new ICGfxMouseEvent(
				e,
				this.envGfx,
				dragStart.x,
				dragStart.y,
				dragAt.x,
				dragAt.y
			);
		switch ( e.getID() ) {
		case java.awt.event.MouseEvent.MOUSE_MOVED:
			// マウス動きのイベントであればツォール対策で　タイマを再起動
			this.registerVersionListener();
			this.stopTimerTooltip();
			mouseAt.x = eventGfx.x();
			mouseAt.y = eventGfx.y();


		    if( layerPrint.getVisible() ) {
				layerPrint.processMouseMotionEvent( eventGfx);
		    }
			else {
					for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
						ICShapeLayer layer = listLayer.getAt( indexLayer );
						if( layer != null ) {
							layer.processMouseMotionEvent( eventGfx );
						}
					}
			}

			this.startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
			break;
		case java.awt.event.MouseEvent.MOUSE_DRAGGED:
 			// Layers receive an XOR drag-stroke graphics in the event, so a rubber band drawn
 			// twice erases itself.
 			ICGraphics editGfx = this.getGraphics2D();
    		editGfx.use( ICGraphics.STROKE_DRAG );
 			editGfx.setXORMode( Color.white );
 			eventGfx.gfx		= editGfx;

			// dragAt is updated before forwarding, so layers see the current drag point.
			dragAt.x = eventGfx.x();
			dragAt.y = eventGfx.y();


		    if( layerPrint.getVisible() ) {
				layerPrint.processMouseMotionEvent( eventGfx );
		    }
			else {
    				for( int indexLayer = 0; indexLayer < listLayer.getSize(); indexLayer ++ ) {
    					ICShapeLayer layer = listLayer.getAt( indexLayer );
    					if( layer != null ) {
							layer.processMouseMotionEvent( eventGfx );
						}
    				}
	    	}
		    editGfx.setPaintMode();
			break;
		}
		// Registered motion listeners run only after layers have handled the event.
		super.processMouseMotionEvent( e );
	}

  	protected void processComponentEvent(
		ComponentEvent    e
	) {
		// Showing the component schedules a tooltip, and hiding it stops the timer and removes any
		// tooltip.
		super.processComponentEvent(e);
		switch( e.getID() ) {
		case ComponentEvent.COMPONENT_SHOWN:
			this.startTimerTooltip( TIMER_TOOLTIP_SHOW, 750 );
			break;
		case ComponentEvent.COMPONENT_HIDDEN:
			this.stopTimerTooltip();
			break;
		}
    }
}
