/*
 * Tokenizes ABAP source with a bytecode-driven parser runtime. parseSource fetches the bytecode
 * from the data provider handler, obtains a scanner, and runs a runner in resync mode without
 * completion; the tokens the scanner read are returned even when the run does not complete. If the
 * first run does not complete, the same runner is run again on a copy of the source whose single
 * line string template contents are blanked. The nested runner installs an error recovery hook
 * that skips tokens up to a statement end or drops stack frames so that parsing continues after
 * syntax errors.
 */
package com.sap.components.controls.abapeditor.lexer;

import com.sap.components.controls.abapeditor.lexer.parserrnd.AbapScannerFactory;
import com.sap.components.controls.abapeditor.lexer.parserrnd.ByteCodeData;
import com.sap.components.controls.abapeditor.pane.DataProviderHandlerI;
import com.sap.platin.trace.T;
import com.sap.rnd.rndrt.Category;
import com.sap.rnd.rndrt.CursorPos;
import com.sap.rnd.rndrt.IByteCode;
import com.sap.rnd.rndrt.IHaltedCallback;
import com.sap.rnd.rndrt.IRuleInfo;
import com.sap.rnd.rndrt.Scanner;
import com.sap.rnd.rndrt.Token;
import com.sap.rnd.rndrt.resolver.base.Parser;
import com.sap.rnd.rndrt.resolver.base.Stackframe;
import com.sap.rnd.rndrt.resolver.base.TokenCoCoParser;
import com.sap.rnd.rndrt.rtapi.HookResult;
import com.sap.rnd.rndrt.rtapi.IRNDErrorRecoveryHook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbapEditorParser implements AbapEditorParserI
{


   private Scanner mScanner = null;
   private DataProviderHandlerI mDataProviderHandler;

   /**
    * Constructor.
    * 
    * @param dataProviderHandler   delivers the byte code for the RND parser
    */
   public AbapEditorParser(DataProviderHandlerI dataProviderHandler)
   {
      mDataProviderHandler = dataProviderHandler;
   }

   /* (non-Javadoc)
    * @see com.sap.components.controls.abapeditor.lexer.AbapEditorParserI#parseSource(java.lang.String)
    */
   @Override
   public List<Token> parseSource(String source)
   {
      
      ByteCodeData byteCode = mDataProviderHandler.getByteCodeData();
      // Without bytecode there is no grammar to run, so an empty list is returned instead of
      // tokens.
      if (byteCode == null || byteCode.getByteCode() == null)
         return new ArrayList<Token>();
      
      Scanner m_scanner = null;
      
      // A scanner held in mScanner is reused; otherwise a new scanner is created from the bytecode
      // on each call.
      if (mScanner != null)
         m_scanner = mScanner;
      else
         m_scanner = AbapScannerFactory.getInstance().createScanner(byteCode.getByteCode());
     
      AbapEditorParserRunner m_resolver = new AbapEditorParserRunner(byteCode.getByteCode(), m_scanner);
      // With m_resync set, the recovery hook skips tokens and continues instead of returning STOP
      // at its two non-resync exits.
      m_resolver.m_resync = true;
      m_resolver.setInput(source, new CursorPos(1, 1, null), new CursorPos(-1, -1, null), null);

      boolean runCompleted = m_resolver.run(Parser.CompletionModes.COMPL_MODE_NONE.getValue(), new IHaltedCallback()
      {
         public boolean run()
         {
            return true;
         }
         
      },
      500000000
      );
      
      // If the retry also fails to complete, only a trace error is written; the tokens read so far
      // are still returned.
      if (!runCompleted)
      {
         if (!tryAgain(m_resolver, source))
            T.raceError("AbapEditorParser.parseSource(): Couldn't parse source due to timeout in RND parser.");
      }

      // After a retry these tokens come from the blanked source, whose length and offsets match
      // the original, because each template character is replaced by exactly one space.
      return m_resolver.m_scanner.getInput();
   }

   /**
    * Retries parsing with single line string templates blanked out.
    * 
    * @param m_resolver    resolver to retry the parser
    * @param source        original source
    * @return              true, if the run completed
    */
   private boolean tryAgain(AbapEditorParserRunner m_resolver, String source)
   {
      source = removeStringTemplates(source);
      m_resolver.m_resync = true;
      // setInput on the same runner replaces the input, so the runner from the first attempt can
      // be reused.
      m_resolver.setInput(source, new CursorPos(1, 1, null), new CursorPos(-1, -1, null), null);

      boolean runCompleted = m_resolver.run(Parser.CompletionModes.COMPL_MODE_NONE.getValue(), new IHaltedCallback()
      {
         public boolean run()
         {
            return true;
         }
      },
      500000000
      );

      return runCompleted;
      
   }

   /**
    * Replaces the content of single line string templates with spaces;
    * multi line string templates are left as they are.
    * 
    * @param source      ABAP source with maybe single line String template.
    * @return            ABAP source with blanked single line string templates.
    */
   private String removeStringTemplates(String source)
   {

      int ind = 0;
      while (ind >= 0)
      {
         // Bars are taken in pairs. For example, in a = |x{ b }|. the first bar is found at index
         // 4 and the second at index 11, so the six characters between them become six spaces,
         // giving a = |      |. and the search resumes after the closing bar.
         ind = source.indexOf("|", ind);
         if (ind < 0)
            break;
         int end = source.indexOf("|", ind + 1);
         if (end > 0)
         {
            String templateString = source.substring(ind + 1, end);
            // Content that contains a line break is left as it is, but the pair of bars is still
            // consumed.
            if (!containsLineBreak(templateString))
            {
               StringBuffer spaces = new StringBuffer();
               for (int i = ind + 1; i < end; i++)
               { 
                  // replace single line string template content with spaces
                  spaces.append(" ");
               }
               source = source.substring(0, ind + 1) + spaces.toString() + source.substring(end, source.length());
            }
         }
         // An opening bar without a closing one ends the scan, leaving the rest of the source
         // unchanged.
         if (end < 0)
            break;
         ind = end + 1;
      }
      
      return source;
   }
   
   /**
    * Detects line breaks in a source code part.
    * @param text    source fragment to check.
    * @return        is a source fragment containing line breaks.
    */
   private boolean containsLineBreak(String text)
   {
      if (text.contains("\n") || text.contains("\r\n") || text.contains("\r"))
         return true;  
      return false;
   }

   /**
    * Extended TokenCoCoParser implementation for the scanner
    * with a customized error recovery.
    */
   public class AbapEditorParserRunner extends TokenCoCoParser
   {
      private AbapStatement m_current_statement = new AbapStatement();

      private Set<String> semanticCompletions = new HashSet<String>();

      /**
       * The constructor caps completion keywords and the number of checked paths, and installs the
       * custom recovery hook before any run.
       */
      public AbapEditorParserRunner(IByteCode byte_code, Scanner scanner)
      {
         super(byte_code, scanner);
         setComplMaxKeywords(5);
         setErrorRecoveryHook(new ABAPErrorRecoveryStrategy());
         setMaxPathsChecked(10000);
      }
      
      /**
       * Writes a trace line if tracing is active.
       * 
       * @param s     text to print.
       */
      private void traceInfoText(String s)
      {
         if (m_trace != null)
         {
            traceindent();
            m_trace.println(s);
         }
      }

      /**
       * Customized error recovery implementation.
       */
      class ABAPErrorRecoveryStrategy implements IRNDErrorRecoveryHook
      {
         /**
          * Holds the current token index from the last recovery that ran at a parent depth of at
          * most 1; -1 means there has been none yet.
          */
         private int lastTokenIdxWithDepthBeforeSmallerEqualOne = -1;
         public HookResult invoke()
         {
            Token previous = previousTokIgnoringNL();
            // The depth is the parent depth of the current backtracking point's stack frame, or -1
            // when there is no backtracking point, which also counts as shallow.
            int depthbefore = m_current.m_BP.is_null() ? -1 : m_current.m_BP.getStackframe().getParentDepth();
            if (depthbefore <= 1)
            {
               // If the token index went back since the last shallow recovery,
               // treat the depth as deeper than 1.
               int idx = getCurrentTokenIndex();
               if (lastTokenIdxWithDepthBeforeSmallerEqualOne > -1
                     && idx < lastTokenIdxWithDepthBeforeSmallerEqualOne)
               {
                  depthbefore = 2;
               }
               // The index is stored on every shallow recovery, including one that was just forced
               // to depth 2.
               lastTokenIdxWithDepthBeforeSmallerEqualOne = idx;
               
            }
            // Skipping ahead is considered when the depth is shallow or the previous non-newline
            // token is not a period, but it only happens when the depth is shallow or the
            // statement rule is MACRO.
            if (depthbefore <= 1 || previous != null && !".".equals(previous.m_lexem))
            {
               String rule = m_current_statement.getAbapStmtRule();
               // getAbapStmtRule returns null when no identifier tokens are recorded, and the
               // equals check is then false.
               if (depthbefore <= 1 || "MACRO".equals(rule))
               {
                  // skip ahead to the period (token number 6) or the end (token number 2),
                  // then skip the following whitespace
                  Token t = getCurrentToken();
                  while (t != null && t.m_num != 6)
                  {
                     traceInfoText("Skip " + getCurrentToken().m_lexem);
                     skipToken();
                     t = getCurrentToken();  
                     if (t.m_num == 2){
                        break;
                     }
                  }
                  // The do-while always skips at least one token, which is the token the first
                  // loop stopped on, before skipping any whitespace that follows.
                  do
                  {
                     traceInfoText("Skip " + getCurrentToken().m_lexem);
                     skipToken();
                     t = getCurrentToken();  
                  } while (t != null && t.m_category.equals(Category.CAT_WS) && t.m_num != 2);
                  // The sync point is moved to the look-ahead index reached after skipping, so
                  // later recovery starts from there.
                  setLastSyncPoint(m_current.m_la_index);
               }
            }

            if (m_current.m_BP != null){ // if there is a current backtracking point
               if (!m_resync)
               {
                  m_current.storeCurrentPositionAsOriginClearingInstructions(m_scanner.getStateCopy());
                  setVMStopped();
                  return HookResult.STOP;
               }
               // skip tokens until stack frames can be dropped to a frame matching the look-ahead token
               int level = 0;
               // level is recomputed only when the first alternative is false, so the value left
               // by the last evaluation is the number of frames dropped below.
               while (depthbefore > 1
                     && m_current.getPathLATokenNum() != 2
                     && ( m_current.getPathLATokenNum() == m_scanner.getActualNUMID()||(level = determineStackLevelsToPopViaByFollowSet(m_current.m_BP.getStackframe(), m_current.getPathLATokenNum()))==0))
               {
                  traceInfoText("Skip " + getCurrentToken().m_lexem);
                  skipToken();
               }

               // Reaching the end token stops the machine; otherwise it proceeds after popping
               // level stack frames.
               if (m_current.getPathLATokenNum() == 2)
               {
                  setVMStopped();
               }
               else
               {
                  setVMProceed();
                  for (int i=0; i < level; i++)
                  {
                     traceInfoText("Drop frame " + m_current.m_BP.getStackframe());
                     returnFromOneStackframe();
                  }
               }
            }
            else
            {
               if (!m_resync)
               {
                  m_current.storeCurrentPositionAsOriginClearingInstructions(m_scanner.getStateCopy());
                  setVMStopped();
                  return HookResult.STOP;
               }
            }
            // Every path that did not return STOP stores the scanner state as the new origin and
            // reports DONE.
            m_current.storeCurrentPositionAsOriginClearingInstructions(m_scanner.getStateCopy());
            return HookResult.DONE;
         }
         
      }

      @Override
      public boolean run(int complete_mode, IHaltedCallback halted, int HALTED_INTERVAL)
      {
         semanticCompletions.clear(); // clear list before each run

         return super.run(complete_mode, halted, HALTED_INTERVAL);

      }
      
      private class AbapStatement
      {
         /**
          * Maps identifier tokens of the current statement to their stack frames; getIds sorts the
          * keys by source offset, so the first id is the earliest in the text.
          */
         private Map<Token, Stackframe> stackframeByIdToken = new HashMap<Token, Stackframe>();

         private List<Token> getIds()
         {
            List<Token> ids = new ArrayList<Token>(stackframeByIdToken.keySet());
            Collections.sort(ids, new Comparator<Token>()
            {
               @Override
               public int compare(Token o1, Token o2)
               {
                  return Integer.valueOf(o1.m_offset).compareTo(o2.m_offset);
               }
            });
            return ids;
         }

         @Override
         public String toString()
         {
            String rule = getAbapStmtRule();
            if (rule != null)
            {
               List<Token> ids = getIds();
               StringBuilder b = new StringBuilder();
               for (Token t : ids)
               {
                  b.append(t.m_lexem + "-");
               }
               return rule + ":" + b;
            }
            return super.toString();
         }

         public String getAbapStmtRule()
         {
            List<Token> ids = getIds();
            if (ids.size() == 0)
            {
               return null;
            }
            List<String> rules = getRules(ids.get(0));

            // This takes the third rule name from the end of the earliest identifier's frame
            // chain; with a chain of five names it returns the one at index 2.
            return rules.get(rules.size() - 3);
         }

         private List<String> getRules(Token t)
         {
            List<String> result = new ArrayList<String>();
            Stackframe frame = stackframeByIdToken.get(t);
            if (frame == null)
               return result;
            while (frame != null)
            {
               result.add(((IRuleInfo) frame.m_rule_info).getRuleName());
               // The chain is followed through each frame's saved backtracking point until no
               // frame is left.
               frame = frame.m_save_BP.getStackframe();
            }
            return result;
         }

      }
   }
}
