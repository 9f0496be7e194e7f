/*
 * Turns a curriculum graph into one HTML page in which every node and every edge segment is an
 * absolutely positioned div. The constructor reads link, button, line-image and path settings from
 * the application window, based on the target (SAPNET, LOCAL or PRINT). The first instance that
 * finds header_ null loads the resource texts into static fields shared by all instances. write
 * fixes a common box width, emits the head, then each node by its type name, then between_, then
 * each edge as straight segments, then the closing tags. Reading is not supported.
 */
package com.sap.jnet.apps.curriculum;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.clib.JNcAbout;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.io.JNioReader;
import com.sap.jnet.io.format.FormatBase;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

/**
 * Fields such as wdBox_ and pxY_ are set during write and read by the box writers, so one instance
 * carries layout state across the nodes of a single write.
 */
public class FormatCurriculumHTML extends FormatBase {


	// target types
	public static final int SAPNET = 0;
	/**
	 * LOCAL adds description prefixes and, outside an applet, CSS and picture folders; PRINT drops
	 * every link and uses the alternative title and print stylesheet.
	 */
	public static final int LOCAL = 1;
	public static final int PRINT = 2;
	

	// static strings read from resources
	static String header_ = null;
	/**
	 * between_ is written after the last node and before the first link, and only when it is a
	 * non-empty string.
	 */
	static String between_ = null;
	static String footer_ = null;


	// preferences from dialog
	private JNcAppWindow win_;
	private int target_ = SAPNET;
	private String sDialog_;
	private String sSMPDescription0_;
	private String sSMPDescription1_;
	private String sSMPDescription2_;
	/**
	 * Empty defaults keep string concatenation working, so with SAPNET, PRINT or an applet run the
	 * stylesheet and image names are written with no folder in front.
	 */
	private String sPrefix0_ = "";
	private String sPrefix1_ = "";
	private String sSMPSchedule0_;
	private String sSMPSchedule1_;
	private String sSMPSchedule2_;
	private String sSMPSchedule3_;
	private String sPathCSS_ = "";
	private String sPathPictures_ = "";
	private String sButtons0_;
	private String sButtons1_;
	private String sButtons2_;
	private String sLines0_;
	private String sLines1_;
	private String sLines2_;


	// path definitions of the key page
	private static final String sKey_htm_SAPNET = "/~exampledb/011000358700007414002002E.htm";
	private static final String sKey_htm_LOCAL = "key.htm";
	private String sKey_htm_ = sKey_htm_LOCAL;


	// helper
	private int htPicture_ = 0;


	/**
	 * resources must hold at least three entries whenever header_ is still null. Settings are read
	 * through win_.getSetting, which must return a non-null setting for every key used here.
	 */
	public FormatCurriculumHTML(JNet jnet, JNcAppWindow win, JNetGraphPic pic, String[] resources, int target) {
		super(jnet, pic);
		win_ = win;
		target_ = target;
		sSMPDescription0_ = win_.getSetting("LINK_SMP", "DESCRIPTION.0").value;
		sSMPDescription1_ = win_.getSetting("LINK_SMP", "DESCRIPTION.1").value;
		sSMPDescription2_ = win_.getSetting("LINK_SMP", "DESCRIPTION.2").value;
		sSMPSchedule0_ = win_.getSetting("LINK_SMP", "SCHEDULE.0").value;
		sSMPSchedule1_ = win_.getSetting("LINK_SMP", "SCHEDULE.1").value;
		sSMPSchedule2_ = win_.getSetting("LINK_SMP", "SCHEDULE.2").value;
		sSMPSchedule3_ = win_.getSetting("LINK_SMP", "SCHEDULE.3").value;
		// LOCAL and PRINT both read from the SAVE_LOCAL group, so PRINT shares the local button,
		// line and stylesheet settings.
		sDialog_ = (target_ == SAPNET) ? "SAVE_SAPNET" : "SAVE_LOCAL";
		if (target_ == SAPNET) 
			sKey_htm_ = sKey_htm_SAPNET;
		sButtons0_ = win_.getSetting(sDialog_, "BUTTONS.0").value;
		sButtons1_ = win_.getSetting(sDialog_, "BUTTONS.1").value;
		sButtons2_ = win_.getSetting(sDialog_, "BUTTONS.2").value;
		sLines0_ = win_.getSetting(sDialog_, "LINES.0").value;
		sLines1_ = win_.getSetting(sDialog_, "LINES.1").value;
		sLines2_ = win_.getSetting(sDialog_, "LINES.2").value;
		if (target_ == LOCAL) {
			sPrefix0_ = win_.getSetting("SAVE_LOCAL", "PREFIXES.0").value;
			sPrefix1_ = win_.getSetting("SAVE_LOCAL", "PREFIXES.1").value;
			// Example: prefix "docs" becomes "docs/", while "docs\" and "docs/" stay as they are.
			sPrefix0_ = checkPath(sPrefix0_);
			sPrefix1_ = checkPath(sPrefix1_);
			if (!jnet_.isApplet()) {
				// if running as application, the dialog will contain a Path for CSS and Pictures
				sPathCSS_ = win_.getSetting("SAVE_LOCAL", "DEFAULT_FILE_LOCATION.1").value;
				sPathPictures_ = win_.getSetting("SAVE_LOCAL", "DEFAULT_FILE_LOCATION.2").value;
				sPathCSS_ = checkPath(sPathCSS_);
				sPathPictures_ = checkPath(sPathPictures_);
			}
		}
		// Only header_ is tested, so if the header resource is missing or fails to load, all three
		// resources are read again on the next construction.
		if (header_ == null) {
			if (U.isString(resources[0]))
				header_ = getResourceString(resources[0]);
			if (U.isString(resources[1]))
				between_ = getResourceString(resources[1]);
			if (U.isString(resources[2]))
				footer_ = getResourceString(resources[2]);
		}
	}


	/**
	 * Reads the whole resource into one string. On IOException the error is traced and null is
	 * returned, and the U.isString checks later skip that text.
	 */
	public String getResourceString(String sUrl) {
		try {
			return new JNioReader(null, sUrl, false).readAll();
		}
		catch (IOException e) {
			UTrace.dump(e);
			return null;
		}
	}


	/**
	 * Appends "/" unless the path already ends in "/" or "\". Values that U.isString rejects come
	 * back unchanged. Example: "img" gives "img/".
	 */
	private String checkPath(String s) {
		if (!U.isString(s))
			return s;
		if (s.endsWith("\\"))
			return s; // Windows
		if (s.endsWith("/"))
			return s;
		return s+"/";
	}


	/**
	 * Replaces each of the five markup characters with its entity, one character at a time, so an
	 * ampersand from an earlier replacement is never encoded twice. Example: a"b gives a&quot;b.
	 */
	private static String encodeAttribute(String s) {
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}


	/**
	 * Escapes in two layers. Backslash, quote and line breaks are made legal inside a
	 * single-quoted script literal, and % becomes %25 so that percent-decoding restores it.
	 * Attribute encoding then protects the href. Example: it's becomes it\'s, then it\&#39;s.
	 */
	private static String encodeScriptString(String s) {
		// string literal inside a javascript: URL (percent-decoded before execution)
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '%': sb.append("%25"); break;
			default: sb.append(ch);
			}
		}
		return encodeAttribute(sb.toString());
	}


	/**
	 * Example: path "docs" and name "//x.htm" give "docs/x.htm".
	 */
	private String concatPath(String sPath, String sName) {
		// make sure path ends with / or \  and then remove any leading path characters
		String s = checkPath(sPath);
		// Strips every leading slash or backslash, not just one, so the name cannot restart at the
		// root.
		for (; sName.startsWith("/") || sName.startsWith("\\"); sName = sName.substring(1, sName.length()))
			;
		return s + sName;
	}


	//
	// write file
	//
	private void writeHeader(Writer w) throws IOException {
		String sCorporate0 = win_.getSetting(sDialog_, "CORPORATE.0").value;
		String sCurriculum0 = win_.getSetting(sDialog_, "CURRICULUM.0").value;
		String sCurriculum1 = win_.getSetting(sDialog_, "CURRICULUM.1").value;
		String sCurriculum2 = win_.getSetting(sDialog_, "CURRICULUM.2").value;
		// CURRICULUM.3 is only needed for the PRINT stylesheet, so SAPNET does not read it.
		String sCurriculum3 = (target_ == SAPNET) ? null : win_.getSetting(sDialog_, "CURRICULUM.3").value;
		String sAuthor = JNcAbout.getText(jnet_, 0);
		String sEmail  = JNcAbout.getText(jnet_, 1);
		// begin html
		w.write("<html>"+NL);
		w.write("  <head>"+NL);
		w.write("  <meta name=\"author\" content=\"Example Corp, "+sAuthor+", "+sEmail+"\">"+NL);
		w.write("  <meta name=\"date\" content=\""+U.getUTCTime()+"\">"+NL);
		w.write("    <title>Example Training Curriculum</title>"+NL);
		// Every href is sPathCSS_ plus a file name. The order of these links sets the cascade:
		// later sheets override earlier ones.
		w.write("    <link type=\"text/css\" rel=\"stylesheet\" href=\""+sPathCSS_+sCorporate0+"\">"+NL);
		w.write("    <link type=\"text/css\" rel=\"stylesheet\" href=\""+sPathCSS_+((target_ == PRINT)?sCurriculum3:sCurriculum0)+"\">"+NL);
		w.write("    <link type=\"text/css\" rel=\"stylesheet\" href=\""+sPathCSS_+sCurriculum2+"\">"+NL);
		w.write("    <link type=\"text/css\" rel=\"stylesheet\" href=\""+sPathCSS_+sCurriculum1+"\">"+NL);
		w.write(NL);
		w.write("    <script language=\"javascript\" type=\"text/javascript\">"+NL);
		w.write("      <!--"+NL);
		// Course boxes call OpenOTC from their schedule links. window.open with the fixed name OTC
		// reuses one popup window rather than opening a new one for each click.
		w.write("      function OpenOTC(scheduleinfo){"+NL);
		w.write("        settings='width=800,height=600,scrollbars=yes,location=no,directories=no,status=yes,menubar=no,toolbar=no,resizable=yes';"+NL);
		w.write("        var win=window.open(scheduleinfo,'OTC',settings);"+NL);
		w.write("        win.focus();"+NL);
		w.write("      }"+NL);
		w.write("      // -->"+NL);
		w.write("    </script>"+NL);
		w.write(NL);
		w.write("    <script language=\"javascript\" type=\"text/javascript\">"+NL);
		w.write("      <!--"+NL);
		w.write("      function OpenKEY(keyinfo){"+NL);
		w.write("        settings='width=800,height=600,scrollbars=yes,location=no,directories=no,status=yes,menubar=no,toolbar=no,resizable=yes';"+NL);
		w.write("        var win=window.open(keyinfo,'KEY',settings);"+NL);
		w.write("        win.focus();"+NL);
		w.write("      }"+NL);
		w.write("      // -->"+NL);
		w.write("    </script>"+NL);
		w.write(NL);
		w.write("  </head>"+NL);
		w.write("  <body>"+NL+NL);
	}
	
	
	//
	// write text boxes
	//
	private int pxY_ = 0;
	private int wdBox_ = 0;
	static final private String[] nTypes_ = {
		"CurNodeOverviewNotYet",
		"CurNodeOverview", 
		"CurNodeFoundation", 
		"CurNodeDetailed" 
	};

	/**
	 * Label 0 is the text and label 1 the link, which PRINT ignores. The text is entity-encoded
	 * first, and newlines are turned into <br> afterwards so the tags themselves are not escaped.
	 */
	private void writeTextBox(Writer w, JNetNodePic pic) throws IOException {
		
		String sText = pic.getLabel(0);
		String sUrl = (target_ == PRINT) ? null : pic.getLabel(1);
		Rectangle r = pic.getBounds();
		
		sText = UDOM.encodeString(sText, true, false, false);
		sText = U.replace(sText, "\n", "<br>");

		// pxY_ tracks the lowest bottom edge of any box written so far.
		pxY_ = Math.max(pxY_, r.y+r.height);

		w.write(NL+"<!-- notice box fix -->"+NL);
		// <div> wrapper (absolute positioning)
		w.write("<div style=\"left:"+r.x+"px; top:"+r.y+"px; position:absolute; z-index:30; width:"+wdBox_+"\">"+NL);
		// notice box (fixed width)
		w.write("  <table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\""+wdBox_+"\" height=\""+r.height+"\">"+NL);
		w.write("    <tr>"+NL);
		w.write("      <td class=\"notice\">");
		// The anchor is opened and closed under the same test, so the tags always pair up.
		if (U.isString(sUrl))
			w.write("<a href=\""+encodeAttribute(sUrl)+"\" >");
		w.write(sText);
		if (U.isString(sUrl))
			w.write("</a>");
		w.write("  </td>"+NL);
		w.write("    </tr>"+NL);
		w.write("  </table>"+NL);
		w.write("</div>"+NL);
	}
	
	/**
	 * Unlike writeTextBox, the table takes the node's own width rather than wdBox_, and it never
	 * has a link.
	 */
	private void writeTextBox2(Writer w, JNetNodePic pic) throws IOException {
		
		String sText = pic.getLabel(0);
		Rectangle r = pic.getBounds();
		
		sText = UDOM.encodeString(sText, true, false, false);
		pxY_ = Math.max(pxY_, r.y+r.height);

		w.write(NL+"<!-- notice box variable -->"+NL);
		// <div> wrapper (absolute positioning)
		w.write("<div style=\"left:"+r.x+"px; top:"+r.y+"px; position:absolute; z-index:30\">"+NL);
		// notice box (size of the node)
		w.write("  <table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\""+r.width+"\" height=\""+r.height+"\">"+NL);
		w.write("    <tr>"+NL);
		w.write("      <td class=\"notice\">"+sText+"</td>"+NL);
		w.write("    </tr>"+NL);
		w.write("  </table>"+NL);
		w.write("</div>"+NL);
	}


	//
	// write course box
	//
	private void writeBox(Writer w, JNetNodePic pic) throws IOException {
		// Uses labels 0 to 3 and 18 and the CourseProperties object stored on the node. nType is
		// the position of the node's type name in nTypes_. For example, CurNodeFoundation gives
		// the row class L2courseheader.
		CourseProperties c = (CourseProperties) pic.get("CourseProperties");
		String[] sLabel = pic.getLabels();
		String sCode = sLabel[0];
		String sDuration = sLabel[1];
		String sTitle = sLabel[2];
		if (target_ == PRINT && U.isString(sLabel[18])) {
			// print target uses the alternative title if set
			sTitle = sLabel[18];
		}
		String sCollection = sLabel[3];
		String sUrl = null;
		String sDescription = null;
		String sSchedule = null;
		String sShortDescription = "Course Description";
		String sSelectionSchedule = "Schedule";
		int nType = U.indexOf(nTypes_, pic.getType(false).tname);
		Rectangle r = pic.getBounds();

		// These values are encoded before the links are built, so the query strings below carry
		// the encoded course code.
		sCode = UDOM.encodeString(sCode, true, false, false);
		sDuration = UDOM.encodeString(sDuration, true, false, false);
		sTitle = UDOM.encodeString(sTitle, true, false, false);
		sCollection = UDOM.encodeString(sCollection, true, false, false);

		pxY_ = Math.max(pxY_, r.y+r.height);

		// build links
		switch (c.description.iSelected) {
		case 0: /* SMP */
			String s = ("TRUE".equals(sSMPDescription1_) ? sSMPDescription2_ : sSMPDescription0_)
				+ "&COURSE=" + sCode
				+ "&COLLECTION=" + c.description.collection
				+ "&LANGUAGE=" + c.description.language;
			if ("TRUE".equals(sSMPDescription1_)) {
				s += "&TYPESHORT=" + sCode;
				s += "&RELEASE=" + c.schedule.collection;
				s += "&LANGU=" + c.schedule.language;
				s += "&LAND=" + c.schedule.country;
			}
			// For LOCAL, the prefix is put in front and any leading separators of the URL are
			// removed. Example: prefix "docs/" and "/d?x" give "docs/d?x".
			if (target_ == LOCAL)
				s = concatPath(sPrefix0_, s);
			sDescription = s;
			break;
		
		case 1: /* Arbitrary */
			sDescription = c.description.arbitrary;
			break;
		}

		// SCHEDULE.2 equal to "GERMAN" picks SCHEDULE.0 as the base, and anything else picks
		// SCHEDULE.1. SCHEDULE.3 equal to "RESULT_LIST" appends an extra parameter. No local
		// prefix is applied here.
		switch (c.schedule.iSelected) {
		case 0: /* SMP */
			String s = (sSMPSchedule2_.equals("GERMAN")
				? sSMPSchedule0_
				: sSMPSchedule1_)
				+ "&TYPESHORT=" + sCode;
			s += "&RELEASE=" + c.schedule.collection;
			s += "&LANGU=" + c.schedule.language;
			s += "&LAND=" + c.schedule.country;
			if (sSMPSchedule3_.equals("RESULT_LIST"))
				s += "&~OKCODE=SELE";
			sSchedule = s;		
			break;
			
		case 1: /* Arbitrary */
			sSchedule = c.schedule.arbitrary;
			break;
		}

		// The title links to the same URL as the description icon; for PRINT it stays unlinked.
		if (target_ != PRINT)
			sUrl = sDescription;

		// course code
		w.write(NL+"<!-- "+sCode+" course box -->"+NL);
		// <div> wrapper (fixed position)
		w.write("<div style=\"left:"+r.x+"px; top:"+r.y+"px; position:absolute; z-index:30; width:"+wdBox_+"\">"+NL);
		// header row
		w.write("  <table class=\"course\" width=\""+wdBox_+"\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\">"+NL);
		w.write("    <tr class=\"L"+nType+"courseheader\">"+NL); 
		w.write("      <td class=\"courseid\">"+sCode+"</td>"+NL);
		w.write("      <td colspan=\"2\" class=\"courseduration\">"+sDuration+"</td>"+NL);
		w.write("    </tr>"+NL);
		// course title
		w.write("    <tr>"+NL);
		w.write("      <td colspan=\"3\" class=\"coursename\">");
		if (sUrl != null) 
			w.write("<a href=\""+encodeAttribute(sUrl)+"\">");
		w.write(sTitle);
		if (sUrl != null) 
			w.write("</a>");
		w.write("</td>"+NL);
		w.write("    </tr>"+NL);
		// course collection
		w.write("    <tr>"+NL);
		// PRINT leaves out both icon cells, so the collection cell spans all three columns.
		// Otherwise the cell widths are 50, 38 and 12 percent.
		w.write("      <td ");
		if (target_ == PRINT)
			w.write("colspan=\"3\" ");
		w.write("class=\"coursecollection\" width=\"50%\">"+sCollection+"</td>"+NL);
		if (target_ != PRINT) {
			// description link
			w.write("      <td class=\"glasses\" width=\"38%\" align=\"right\">");
			if (sDescription != null)
				w.write("<a href=\""+encodeAttribute(sDescription)+"\"><img src=\""+sPathPictures_+sButtons1_+"\" alt=\""+sShortDescription+"\" border=\"0\"></a>");
			w.write("</td>"+NL);
			// schedule link
			w.write("      <td class=\"calendar\" width=\"12%\">");
			if (sSchedule != null) {
				// The schedule URL is placed as a script string literal inside a javascript: href,
				// which is why it needs encodeScriptString rather than encodeAttribute.
				w.write("<a href=\"javascript:OpenOTC('"+encodeScriptString(sSchedule)+"');");
				w.write("\"><img src=\""+sPathPictures_+sButtons0_+"\" alt=\""+sSelectionSchedule+"\" border=\"0\"></a>");
			}
			w.write("</td>"+NL);
		}
		w.write("    </tr>"+NL);
		// close table and <div> wrapper
		w.write("  </table>"+NL);
		w.write("</div>"+NL);
	}


	//
	// write line
	//
	private void writeLine(Writer w, boolean isOrtho, boolean isVertical, int x, int y, int len) throws IOException {
		// A non-orthogonal line gets LINES.1 as a background and LINES.2 as its image, while an
		// orthogonal line uses only LINES.0. Example: a vertical line at (10,20) with length 40 is
		// 1 wide and 40 high.
		String sBackground =
			isOrtho
				? ""
				: " background-image:url("
					+ sPathPictures_
					+ sLines1_
					+ ");";
		String sW = isVertical ? "1" : Integer.toString(len);
		String sH = isVertical ? Integer.toString(len) : "1";
		String sSrc = isOrtho ? sLines0_ : sLines2_;
		w.write("    <div style=\"left:"
			+ x 
			+ "px; top:" 
			+ y 
			+ "px; " 
			+ "width:"
			+ sW 
			+ "; "
			+ "height:"
			+ sH
			+ "; "
			+ "position:absolute;" 
			+ sBackground
			+ "\">"
			+ "<img width=\""
			+ sW
			+ "\" height=\""
			+ sH 
			+ "\" src=\"" 
			+ sPathPictures_
			+ sSrc
			+ "\">"
			+ "</div>"
			+NL );
	}


	//
	// write link (series of lines)
	//
	private void writeLink(Writer w, JNetEdgePic pic) throws IOException {
		// Stroke 0 counts as orthogonal. Each pair of neighbouring path points becomes one
		// segment, and inh is true when both points share x, so the segment is vertical.
		boolean isOrtho = pic.getStroke() == 0;
		final Point[] points = pic.getPath();
		for (int i = 0; i < points.length - 1; i++) {
			boolean inh = points[i].x == points[i + 1].x;
			int len = inh
				? points[i + 1].y - points[i].y
				: points[i + 1].x - points[i].x;

			// Segments of length zero, including repeated points, produce no output.
			if (len == 0)
				continue;
			// absolute position
			int x = points[i].x;
			int y = points[i].y;
			// Example: from (100,50) to (100,10), len is -40, so the div starts at y 10 and is 40
			// high.
			if (len < 0 && inh)
				y = points[i + 1].y; // negative vertical line: use upper position
			else if (len < 0)
				x = points[i + 1].x; // negative horizontal line: use left position
			// Non-orthogonal segments are moved down 12 px. Every segment after the first is also
			// moved right 8 px, while the first is instead made 8 px longer.
			if (!isOrtho) {
				// correct path
				int cx = 8;
				int cy = 12;
				if (i > 0) {
					x += cx;
				} else {
					len += cx;
				}
				y += cy;
			}
			// last line -> must reach into node
			if (i == points.length - 2 && isOrtho) {
				len += 8;
			}
			// The top or left position was already chosen, so only the size of len is passed on.
			writeLine(w, isOrtho, inh, x, y, Math.abs(len));
		}
	}
	
	
	//
	// write End HTML
	//
	private void writeFooter(Writer w) throws IOException {
		w.write(NL);
		w.write("</body>"+NL);
		w.write("</html>"+NL);
	}


	public void write(java.io.Writer w) throws IOException {
		htPicture_ = graph_.getSize(true).height;
		// The node and link arrays are cast to the picture types, so the graph must hold only
		// picture nodes and edges.
		JNetNodePic[] aNodes = (JNetNodePic[]) graph_.getNodes();

		wdBox_ = 0;
		// All course boxes share the width of the first node that is not a text box. If there is
		// no such node, or its width is 0, 140 is used instead.
		for (int i = 0; i < aNodes.length; i++) {
			if (!"CurNodeTextbox".equals(aNodes[i].getType(false).tname) && !"CurNodeTextbox2".equals(aNodes[i].getType(false).tname)) {
				wdBox_ = aNodes[i].getBounds().width;
				break;
			}
		}
		if (wdBox_ == 0) {
			wdBox_ = 140;
		}
		writeHeader(w); 
		
		// Any type other than the two text box types is written as a course box and so must carry
		// CourseProperties.
		for (int i = 0; i < aNodes.length; i++) {
			if ("CurNodeTextbox".equals(aNodes[i].getType(false).tname)) 
				writeTextBox(w, aNodes[i]);
			else if ("CurNodeTextbox2".equals(aNodes[i].getType(false).tname)) 
				writeTextBox2(w, aNodes[i]);
			else
				writeBox(w, aNodes[i]);
		}
		if (U.isString(between_))
			w.write(between_);
		w.write(NL+NL);
		// Links are written after the nodes, so in document order they follow the boxes.
		JNetEdgePic[] aLinks = (JNetEdgePic[]) graph_.getLinks();
		for (int i = 0; i < aLinks.length; i++)
			writeLink(w, aLinks[i]);
		
		writeFooter(w);
	}


	//
	// read file
	//
	public JNetError read(BufferedReader br) throws IOException {
		// Always throws with code 6, so this format can only be written.
		throw new JNetException(jnet_, (short) 6, "Reading HTML Curriculum format");
	}
}
