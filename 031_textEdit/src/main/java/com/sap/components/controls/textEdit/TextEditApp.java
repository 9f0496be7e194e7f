/*
 * A test harness that shows a SapTextEdit in one window, under a plain text field, and a second
 * controller window whose widgets drive the editor: scroll position, overwrite mode, wrap mode and
 * position, fixed font, and indenting a range of lines. main installs configuration and a look and
 * feel chosen by the first argument, then constructs the app, which does all its setup in init.
 * Widgets with an action command all route to actionPerformed, which dispatches on that string,
 * while the slider and two buttons have their own listeners. Closing the editor frame destroys the
 * editor and disposes of the controller.
 */
package com.sap.components.controls.textEdit;

import com.sap.platin.base.config.GuiConfiguration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* Hauptdiese Klasse benutzt <B>SAP</B>TextEdit-Klassen und dient zum Testen der grafischen Komponenten.
*/
public class TextEditApp implements ActionListener
{
   final static public String       __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/TextEditApp.java#2 $";

   /**
    * Editor window; its bounds are read by the "new" command to offset the next instance.
    */
   JFrame                           mFrame;
   SapTextEdit                      mEditor;

   /**
    * Read as integer line numbers by the "Indent" command.
    */
   JTextField                       mFrom;
   JTextField                       mTo;

   /**
    * Set to null once the editor window closes.
    */
   JFrame                           mController;

   TextEditApp(String[] args)
   {
      init(args);
   }

   public void init(String[] args)
   {
      // The hashCode in the title tells apart the windows of instances made with "Create new TEC".
      // DISPOSE_ON_CLOSE closes only this frame, and the closing listener below takes care of the
      // controller.
      JFrame frame = mFrame = new JFrame("SAP TextEdit " + this.hashCode());
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

      mEditor = new SapTextEdit();
      // A static field, so test mode applies to every TextEditPane, not just this editor.
      TextEditPane.TEST_MODE = true;


      mController = new JFrame("Controller " + this.hashCode());
      JPanel cont = new JPanel();
      cont.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));

      mController.getContentPane().add(cont);

      // Range 1 to 9999, starting at 1; the value is used directly as the first visible line.
      final JSlider slider = new JSlider(JSlider.HORIZONTAL, 1, 9999, 1);
      final JLabel label = new JLabel("line = " + slider.getValue());
      final JCheckBox check = new JCheckBox("online", false);
      JButton button = new JButton("setFirstVisibleLine(int)");
      JButton kill = new JButton("kill all");

      JCheckBox check2 = new JCheckBox("Overwrite Mode", false);
      check2.setActionCommand("overwrite");
      check2.addActionListener(this);
      

      String[] wrapModes = { "WordWrapOff",
                             "WordWrapAtWindowBorder",
                             "WordWrapAtFixedPosition",
                             };

      JComboBox combo = new JComboBox(wrapModes);
      combo.setActionCommand("wrapmode");
      combo.addActionListener(this);
      // The listener is already attached and mEditor exists, so moving the selection from 0 to 2
      // fires "wrapmode" and sets the editor's wrap mode to 2.
      combo.setSelectedIndex(2);


      JLabel lab = new JLabel("WrapPosition");
      JTextField textField = new JTextField("100");
      textField.setActionCommand("WrapPosition");
      textField.addActionListener(this);
      
      JPanel wrap = new JPanel();
      Dimension dim = lab.getPreferredSize();
      lab.setBounds  (0,0,dim.width, dim.height);
      int x = 5+dim.width;
      dim = textField.getPreferredSize();
      textField.setBounds(x,0,dim.width, dim.height);
      wrap.add(new JLabel("WrapPosition"));
      wrap.add(textField);
      
      JCheckBox useFixedFont = new JCheckBox("useFixedFont");
      useFixedFont.setActionCommand("useFixedFont");
      useFixedFont.addActionListener(this);

      JPanel modify = new JPanel();
      // Zero rows with two columns lets rows grow as needed: From and To each take a label and
      // field row, and the two buttons share the last row.
      modify.setLayout(new GridLayout(0,2));
      modify.add(new JLabel("From:"));
      mFrom = new JTextField("0");
      modify.add(mFrom);

      modify.add(new JLabel("To:"));
      mTo = new JTextField("0");
      modify.add(mTo);


      JButton but = new JButton("Indent");
      but.setActionCommand("Indent");
      but.addActionListener(this);
      modify.add(but);

      but = new JButton("Create new TEC");
      but.setActionCommand("new");
      but.addActionListener(this);
      modify.add(but);



      cont.setLayout(new BoxLayout(cont, BoxLayout.PAGE_AXIS));
      cont.add(slider);
      cont.add(label);
      cont.add(check);
      cont.add(button);
      cont.add(kill);
      cont.add(check2);
      
      cont.add(combo);
      cont.add(wrap);
      cont.add(useFixedFont);
      
      cont.add(modify);
      mController.pack();
      mController.setVisible(true);

      // Toggling "online" in either direction scrolls at once; its state also gates the slider
      // listener below.
      check.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent ev)
         {
            int line = slider.getValue();
            mEditor.setFirstVisibleLine(line);
         }
      });

      button.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent ev)
         {
            int line = slider.getValue();
            mEditor.setFirstVisibleLine(line);
         }
      });

      kill.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent ev)
         {
            // Only removes the editor component from the frame; the editor is not destroyed here.
            mFrame.remove(mEditor);
         }
      });

      slider.addChangeListener(new ChangeListener(){
         public void stateChanged(ChangeEvent ev)
         {
            int line = slider.getValue();
            label.setText("line = " + line);
            if (check.isSelected())
            {
               mEditor.setFirstVisibleLine(line);
            }
         }
      });

      frame.getContentPane().setLayout(new BorderLayout());
      
      frame.getContentPane().add(new JTextField("XXX"), BorderLayout.NORTH);
      
      frame.getContentPane().add(mEditor, BorderLayout.CENTER);

      // Editor frame at (0,25), 700 by 600, so the controller's x is 0 + 700 + 10 = 710, level
      // with the frame's top.
      Rectangle rect = new Rectangle(0, 25, 700,600);
      frame.setBounds(rect);
      mController.setLocation(rect.x + rect.width + 10, rect.y);
      frame.setVisible(true);
      
      frame.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
           // Clean up the editor, then close the controller window.
           mEditor.destroy();
           // Closing either window alone does not end the other, so the controller is hidden and
           // disposed here along with the editor cleanup.
           mController.setVisible(false);
           mController.dispose();
           mController = null;
         }
       });


      mEditor.setToolBarVisible(true);
      mEditor.setStatusBarVisible(true);

      mEditor.setWordWrapPosition(50);
      // Replaces the field's initial "100" with the editor's value after setting it to 50.
      textField.setText("" + mEditor.getWordWrapPosition());

      mEditor.setUseFixedFont(useFixedFont.isSelected());
      // Mode 2 matches combo index 2, "WordWrapAtFixedPosition"; actionPerformed relies on combo
      // index and mode number matching.
      mEditor.setWordWrapMode   (2);
      combo.setSelectedIndex(2);

      mEditor.setConvertWordWrapToLineBreak(true);

      // A non-null first argument is opened as a file.
      if ((
           args.length > 0) &&
          (args[0] != null))
      {
         mEditor.fileOpen(args[0]);
      }

      mEditor.setHighlightBreakpoints(true);

      // The editor is read-only while these options are applied, then the modified flag is cleared
      // and editing is turned back on last.
      mEditor.setReadOnly(true);
      mEditor.setCommentPrefixAtStartOfLine("*");
      mEditor.setHighlightComments(true);
      mEditor.setAutoIndent(true);
      mEditor.setWordBreakProcedure(1);

      mEditor.setTextModified(false);
      mEditor.setReadOnly(false);


      mEditor.setSelectionPos(5, 1, 8, 5);
      mEditor.setFirstVisibleLine(17);

      mEditor.getEditorPane().setOverWriteMode(false);
   }

   public void actionPerformed(ActionEvent e)
   {
      // Each branch casts the event source to the component type registered for that command, so a
      // command string must stay tied to that type.
      String command = e.getActionCommand();
      if(command.equals("overwrite"))
      {
         JCheckBox check = (JCheckBox)e.getSource(); 
         mEditor.getEditorPane().setOverWriteMode(check.isSelected());
      }
      else if (command.equals("wrapmode"))
      {
         JComboBox combo = (JComboBox) e.getSource();
         mEditor.setWordWrapMode(combo.getSelectedIndex());
      }
      else if (command.equals("WrapPosition"))
      {
         String text = ((JTextField) e.getSource()).getText();
         // If the text does not parse, for example "abc", the exception is swallowed and the
         // editor keeps its current position.
         int wrap    = mEditor.getWordWrapPosition();
         
         try
         {
            wrap = Integer.parseInt(text);
            mEditor.setWordWrapPosition(wrap);
         }
         catch (Exception exc) {}
      }
      else if (command.equals("useFixedFont"))
      {
         JCheckBox check = (JCheckBox)e.getSource(); 
         mEditor.setUseFixedFont(check.isSelected());
      }
      else if (command.equals("Indent"))
      {
         try
         {
            // Either field not being an integer prints a stack trace and skips indenting; no
            // ordering of the two values is checked.
            int startLine = Integer.parseInt(mFrom.getText());
            int endLine   = Integer.parseInt(mTo.getText());
            mEditor.indentLines(startLine, endLine);
         }
         catch(NumberFormatException ex)
         {
            ex.printStackTrace();
         }
      }
      else if (command.equals("new"))
      {
         // An empty argument array means the new instance opens no file. Its frame is shifted 20
         // pixels down and right of this one, and its controller is moved beside the new frame.
         TextEditApp tea = new TextEditApp(new String[0]);
         Rectangle rect = mFrame.getBounds();
         tea.mFrame.setLocation(rect.x + 20, rect.y + 20);

         rect = tea.mFrame.getBounds();
         tea.mController.setLocation(rect.x + rect.width + 10, rect.y);
      }
   }

   public static void main(String[] args)
   {
      GuiConfiguration.getCurrent();
      // Configuration and the policy are set up before any Swing component is built.
      com.sap.platin.base.security.SAPGUIPolicy.installPolicy(); // start security

       try
       {
         // Set up the focus traversal policy manager via reflection.
         try
         {
            // Calls the static no-argument setupManager through reflection; any failure is printed
            // and startup goes on.
            Class gftpmClass = Class.forName("com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager");
            Method setupMethod = gftpmClass.getMethod("setupManager", (Class[])null);
            setupMethod.invoke(null, (Object[])null);   
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }


         // Choices by index: "FROG" selects 0 and sets the Theme property, "SYSTEM" selects 1,
         // "NOVA" selects 3 and puts a lookAndFeel key, and any other or missing argument selects
         // 2, the cross-platform one.
         String[] plaf =
         {
            ("com.sap.platin.base.plaf.DesignLookAndFeel"),
            UIManager.getSystemLookAndFeelClassName(),
            UIManager.getCrossPlatformLookAndFeelClassName(),
            ("com.sap.plaf.synth.TradeshowPlusLookAndFeel")
         };

         String laf = null;

         if (args.length >= 1)
         {
            // Uppercasing makes the keyword case-insensitive, so "nova" matches "NOVA".
            laf = args[0].toUpperCase();
         }

         if ("FROG".equals(laf))
         {
            System.setProperty("Theme", "Streamline");
            UIManager.setLookAndFeel(plaf[0]);
         }
         else if ("SYSTEM".equals(laf))
         {
            UIManager.setLookAndFeel(plaf[1]);
         }
         else if ("NOVA".equals(laf))
         {
            UIManager.setLookAndFeel(plaf[3]);
            UIManager.put("lookAndFeel", "Signature Design");
         }
         else
         {
            // default
            UIManager.setLookAndFeel(plaf[2]);
         }
      }
      catch(UnsupportedLookAndFeelException ex)
      {
         System.err.println("TextEditApp.main(String[] args) => UnsupportedLookAndFeelException");
      }
      catch(Exception e)
      {
         System.err.println("TextEditApp.main(String[] args) => Exception ");
         e.printStackTrace();
      }
      System.err.println("LookAndFeel: " + UIManager.getLookAndFeel());

      // The full argument array goes to the constructor, where a non-null first argument is passed
      // to fileOpen, so the look-and-feel keyword and the file path share that position.
      TextEditApp tea = new TextEditApp(args);
   }
}
