package com.sap.platin.base.util;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.trace.C;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * 
 * Collects the time stamps of the round trips of a communication block.
 * One instance exists per pair of connection id and modus id; it is
 * obtained via getProfileData.
 *
 * Each round trip is stored as an array of time stamps, indexed by the
 * stamp constants below. The last entry (CommunicationState) holds the
 * current state of the round trip, which is used to find the record a
 * state transition belongs to.
 *
 * When the gui is opened for the user a report of the communication block
 * is printed, and when event processing starts the data is reset for the
 * next communication block.
 */
 
public class GuiProfileData
{
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiProfileData.java#4 $";

	public enum ProfilingMode { VERBOSE_MODE,SUMMARY_MODE,PROFILING_MODE };
	
	private static final MemoryMXBean mMemoryMXBean =ManagementFactory.getMemoryMXBean();  

	// modes for sendStatistics
	private static final int kClientStatistics = 0;
	private static final int kServerStatistics = 1;

	public static final int UNDEFINED = -1;
	 
	/* KEEP INDICES - COLUMN MAY NEVER BE NEGATIVE */
	public static final int WRITING_R3_DATA = 0;
	public static final int RECEIVED_DATA =  1;
	public static final int PARSING_DATA =  2;
	public static final int PROCESSING_CALLS =  3;
	public static final int OPENED_FOR_USER =  4;
	public static final int PARSING_RESULTS =  5;
	public static final int EVENT_PROCESSING =  6;
	public static final int WRITING_EVENT_DATA =  7;

	public static final int SERVER_STATISTICS = 8;
	
	public static final String[] mStateLabels = {
		"WRITING_R3_DATA",
		"RECEIVED_DATA",
		"PARSING_DATA",
		"PROCESSING_CALLS",
		"OPENED_FOR_USER",
		"PARSING_RESULTS",
		"EVENT_PROCESSING",
		"WRITING_EVENT_DATA"
	};

	/* KEEP INDICES */
	public static final int BlockWrite = 0;
	public static final int BlockReceived = 1;
	public static final int BlockParsing = 2;
	public static final int BlockProcessing = 3;
	public static final int GuiOpened = 4;
	public static final int ResultParsing = 5;
	public static final int GuiClosed = 6;
	public static final int EventProcessing = 7;
	public static final int EventWrite = 8;
	public static final int CommunicationBlockStarted = 9;
	public static final int CommunicationBlockEnded  = 10;
	public static final int RoundTripStarted = 11;
	public static final int RoundTripEnded = 12;
	public static final int ServerWaitStart = 13;
	public static final int ServerWaitEnd = 14;
	public static final int UserWaitStart = 15;
	public static final int UserWaitEnd = 16;
	public static final int CommunicationState = 17;

	/* KEEP INDICES */
	public static final String[] mStampLabels = {
	  "BlockWrite               ",
	  "BlockReceived            ",
	  "BlockParsing             ",
	  "BlockProcessing          ",
	  "GuiOpened                ",
	  "ResultParsing            ", 
	  "GuiClosed                ",
	  "EventProcessing          ",
	  "EventWrite               ",
	  "CommunicationBlockStarted",
	  "CommunicationBlockEnded  ",
	  "RoundTripStarted         ",
	  "RoundTripEnded           ",
	  "ServerWaitStart          ",
	  "ServerWaitEnd            ",
	  "UserWaitStart            ",
	  "UserWaitEnd              ",
	  "ModusState               "
	};
	
	// this field specifies whether the profiler outputs the detailed information mode
    private static ProfilingMode profilingMode = ProfilingMode.VERBOSE_MODE;

	// the vector mData contains the profile data for one round trip for each vector entry
	private Vector<long[]> mData = new Vector<long[]>();

	// the current communication block
	private String mCommunicationBlockName = null;
	
	/**
	 * Whether the column header for the summary or profiling mode output still has to be printed.
	 */
	private boolean printHeader = true;
	
	// number of round trips in the current communication block
	private int mRoundTripCount = 0;
	
	/**
	 * The first record that findFirstOccurence looks at.
	 */
	private int mLastClosedRoundTrip = 0;

	// hashtable that contains the GuiProfileData instances for each modus of each gui 
	// connection
	private static Hashtable<Integer, Hashtable<Integer, GuiProfileData>> stacksByThreadID = new Hashtable<Integer, Hashtable<Integer, GuiProfileData>>(); 
	
	// the format used for date and time 
	private static final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd.MM. HH:mm:ss.SSS",Locale.GERMANY); 	

    private XMLNode mServerStatistics = null;

	/** Private Constructor
	*
	* Called by public method getProfileData, which returns the instance
	* for the corresponding param.
	*
	*/
	private GuiProfileData(int modusId)
	{
		// intentionally left empty
	}


    /** get profile data
    *
    * This methods looks up the corresponding table and the corresponding
    * GuiProfileData instance for the given connection ID and modus ID.
    * 
    * @param connId The connection ID.
    * @param modusId The modus ID.
    * 
    * @return The GuiProfileData instance for the given connection ID and modus ID.
    *
    */ 
    public static GuiProfileData getProfileData( int connId, int modusId )
	{
		GuiProfileData pd = null;
		// The lookup and insert are two separate steps, so two threads can both create a table or
		// instance for the same key; each step alone is synchronized by Hashtable.
		Integer key = new Integer( connId );
		Integer mod = new Integer( modusId );

		Hashtable<Integer, GuiProfileData> mtable = stacksByThreadID.get( key );

		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.getProfileData(): connId = " + connId + " , modusId = " + modusId );
		}

		if ( mtable == null )
		{
			if ( T.race( "GPRF" ) )
			{
				T.race( "GPRF", "GuiProfileData.getProfileData(): creating new hashtable" );
			}

			mtable = new Hashtable<Integer, GuiProfileData>();
			stacksByThreadID.put( key, mtable );
		}

		pd = mtable.get( mod );

		if ( pd == null )
		{
			if ( T.race( "GPRF" ) )
			{
				T.race( "GPRF", "GuiProfileData.getProfileData(): creating new profile data" );
			}

			pd = new GuiProfileData(modusId);
			mtable.put( mod, pd );
		}

		return pd;
	}

	/** Get profiling mode.
	*
	* Returns the profiling mode.
	*
	* @return the profiling mode
	*
	*/ 
	public static ProfilingMode getProfilingMode()
	{
	    return profilingMode;
	}

	/** Set profiling mode.
	 *
	 * Sets the profiling mode.
	 *
	 * @param _profilingMode the profiling mode
	 *
	 */ 
    public static void setProfilingMode(ProfilingMode _profilingMode)
    {
        profilingMode = _profilingMode;
    }

    /** Set up communication block.
    *
    * Called as soon as GuiClosed has been stamped. Resets the round trip
    * counter, the round trip data and the block name, i.e. this call
    * marks the beginning of a new communication block
	*
    */ 
	private void setupCommunicationBlock()
		{
			if ( T.race( "GPRF" ) )
			{
				T.race( "GPRF", "GuiProfileData.setupCommunicationBlock()" );
			}
			
			mRoundTripCount = 0;
			mData = new Vector<long[]>();
			mCommunicationBlockName = null;
	}

    /** Create new record - once per round trip.
    *
    * Called from block write and, if no written record is found, from
    * block receive.
    * Creates a new round trip - increments round trip counter, adds an array
    * to the data vector, which is initially filled with only -1.
    *
    */ 
	private	long	[]	createRecord()
	{
		long	[]	roundTripData = null;
		
		mRoundTripCount++;
		
		// The 18 slots match the stamp indices 0 to 17, with CommunicationState as the last one; a
		// new stamp index needs a larger array and a new entry in mStampLabels.
		roundTripData = new long[18];
		
		// Every slot starts at -1 (UNDEFINED), which the report code treats as "not stamped"; a
		// real stamp is a positive millisecond value.
		clearData( roundTripData );
		mData.addElement( roundTripData );

		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.createRecord(): count = " + mRoundTripCount );
		}
		
		return roundTripData;
	}

    /** Get an entry of the last round trip.
    *
    * Returns the given entry of the last round trip record, or -1 if there
    * is no record.
    *
    */ 
	private long getLastState(int state )
	{
		long	result = -1;

		if ( !mData.isEmpty() )
		{
			long	[]	roundTripData = mData.lastElement();
			
			if ( roundTripData != null )
			{
				result = roundTripData[state];
			}
		}
		
		return result;
	}
	
	// our state machine actually can have more states during one round trip -
	// therefore, at each state transition we need a look up routine to find
	// the first open record in which this state is marked
	private int findFirstOccurence( int cState )
	{
		boolean traceGPRF = T.race( "GPRF" );
		if ( cState != UNDEFINED )
		{
			if ( traceGPRF )
			{
				T.race( "GPRF", "GuiProfileData.findFirstOccurence(): looking for " + mStateLabels[cState] + "(" + cState + ")" );
			}
		}
		
		// The search starts at mLastClosedRoundTrip, which is never changed from 0 here, so every
		// record of the current block is scanned in order of creation and the oldest match wins.
		for ( int i = mLastClosedRoundTrip; i < mData.size(); i++ )
		{
			long[] roundTripData = mData.elementAt( i );
			
			if ( traceGPRF )
			{
				// The state slot holds a stamp index from 0 to 8, but mStateLabels has only 8
				// entries, so a record in the EventWrite state would overflow this lookup; the
				// lookup only runs while GPRF tracing is on.
				T.race( "GPRF", "GuiProfileData.findFirstOccurence(): roundTrip " + i + " state = " + mStateLabels[(int)roundTripData[CommunicationState]] );
			}
			
			// States are compared as numbers, so the stamp indices and the state constants must
			// keep the same values where both are used; for example PROCESSING_CALLS and
			// BlockProcessing are both 3.
			if ( roundTripData[CommunicationState] == cState )
			{
				return i;
			}
		}
		
		return UNDEFINED;
	}
	
	/** Time Stamp (0): State transition - WRITING_R3_DATA.
	*
	* Sets the start of the communication block and the start of the round
	* trip and the start of the writing block.
    *
	*/ 
	public synchronized void stampBlockWrite()
	{
		long time = System.currentTimeMillis();
		long [] roundTripData = null;
		
		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampBlockWrite()" );
		}
		
		roundTripData = createRecord();
		roundTripData[BlockWrite] = time;
		roundTripData[ServerWaitStart] = time;
		roundTripData[RoundTripStarted] = time;
		
		// Only the first record of a block gets CommunicationBlockStarted; printReport and
		// createClientStatisticsDom read the block start from the first record of mData.
		if ( mRoundTripCount == 1 )
		{
			roundTripData[CommunicationBlockStarted] = time;
		}
		
		roundTripData[CommunicationState] = BlockWrite;
	}
	
	/**
	* Time Stamp (1): State transition - RECEIVED_DATA.
	*
	* Sets the end of the writing block and the end of the server waiting time.
	* A new round trip is created if no round trip in the writing state is
	* found.
	*
	*/ 
	public synchronized void stampBlockReceived()
	{
		long time = System.currentTimeMillis();

		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampBlockReceived()" );
		}

		long [] roundTripData = null;
		// If no record is in the writing state, a new record is opened, so a receive without a
		// write still counts as a round trip.
		int index = findFirstOccurence( BlockWrite );

		if ( index == UNDEFINED )
		{
			roundTripData = createRecord();
		}
		else
		{
			roundTripData = mData.elementAt( index );
		}

		roundTripData[BlockReceived] = time;
		roundTripData[ServerWaitEnd] = time;

		// a start stamp should always be sufficient...
		if ( roundTripData[ BlockWrite ] == UNDEFINED )
		{
			roundTripData[BlockWrite] = time;
		}

		roundTripData[CommunicationState] = BlockReceived;
	}

	/**
	* Time Stamp (2): State transition - PARSING_DATA.
	*
	* Sets the start of the parsing for the round trip in the received state.
	* If no such round trip exists, nothing is stamped.
	*
	*/ 
	public synchronized void stampBlockParsing()
	{
		long time = System.currentTimeMillis();

		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampBlockParsing()" );
		}

		long [] roundTripData = null;

		// the last state is read but not evaluated
		getLastState(CommunicationState);
		int index = findFirstOccurence( BlockReceived );

		if ( index != UNDEFINED )
		{
			roundTripData = mData.elementAt( index );
			roundTripData[BlockParsing] = time;
			roundTripData[CommunicationState] = BlockParsing;
		}
	}
	
	/**
	* Time Stamp (3): State transition - PROCESSING_CALLS.
    *
	* Sets the end of the parsing / sets the start of calling the dynpro call
	* which will open the necessary gui objects.
	*
    */ 
	public synchronized void stampBlockProcessing()
	{
		long time = System.currentTimeMillis();
		long [] roundTripData = null;
		
		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampBlockProcessing()" );
		}

		int index = findFirstOccurence( BlockParsing );

		// normal case: only one parsing phase per record
		if ( index != UNDEFINED )
		{
			roundTripData = mData.elementAt( index );
			roundTripData[BlockProcessing] = time;
			roundTripData[CommunicationState] = BlockProcessing;
		}
	}

	
	/** Time Stamp (4): State transition - OPENED_FOR_USER.
	*
	* Sets the end of the calling, the end of the communication block and
	* the start of the user waiting time for the round trip in the processing
	* state or, if there is none, in the result parsing state.
	*
	*/ 
	public synchronized void stampOpenedForUser()
	{
		long time = System.currentTimeMillis();
		
		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampOpenedForUser()" );
		}
		
		long [] roundTripData = null;
		int index = findFirstOccurence( BlockProcessing );
		
		// A round trip may reach result parsing before the gui is opened, so such a record is also
		// accepted here.
		if ( index == UNDEFINED )
		{
			index = findFirstOccurence( ResultParsing );
		}
		
		if ( index != UNDEFINED )
		{
			roundTripData = mData.elementAt( index );
			long oldState = roundTripData[CommunicationState];
			roundTripData[GuiOpened] = time;
			roundTripData[RoundTripEnded] = time;
			roundTripData[CommunicationBlockEnded] = time;
			roundTripData[UserWaitStart] = time;
			roundTripData[CommunicationState] = GuiOpened;
			
			// Create the report only if the results have already been parsed.
			if ( oldState == ResultParsing )
			{
				printReport(GuiOpened);
			}
		}
	}

	/**
    * Time Stamp (5): State transition - PROCESSING_RESULTS.
    *
    * Sets the end of the gui processing block and the start of the parsing of
    * results. If the gui has already been opened for the user, the report
    * is printed.
    *
    */ 
	public synchronized void stampResultParsing()
	{
		long time = System.currentTimeMillis();
		
		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampResultParsing()" );
		}
		
		long [] roundTripData = null;
		// The state constants are used here in place of the stamp indices; they share the values
		// 3, 4 and 5, so the same slots are read and written.
		int index = findFirstOccurence( PROCESSING_CALLS );

		if ( index == UNDEFINED )
		{
			index = findFirstOccurence( OPENED_FOR_USER );
		}
					
		// normal case: only one parsing phase per record
		if ( index != UNDEFINED )
		{
			roundTripData = mData.elementAt( index );
			roundTripData[PARSING_RESULTS] = time;
			roundTripData[RoundTripEnded] = time;
			
			// A record already opened for the user keeps its state, which lets the next check
			// trigger the report.
			if (roundTripData[CommunicationState] == PROCESSING_CALLS ) 
			{
				roundTripData[CommunicationState] = PARSING_RESULTS;
			}

			if (roundTripData[CommunicationState] == OPENED_FOR_USER ) 
			{
				printReport(GuiOpened);
			}
		}
	}

	/**
	* Time Stamp (6): State transition between OPENED_FOR_USER and 
	* PROCESSING_EVENTS. 
	*                    
	* This time stamp marks the beginning of the event treatment as the user is
	* no longer allowed to make input.
	*                    
	*                    
	*/ 
	public synchronized void stampEventProcessing()
	{
		long time = System.currentTimeMillis();

		if ( T.race( "GPRF" ) )
		{
			T.race( "GPRF", "GuiProfileData.stampEventProcessing()" );
		}

		long [] roundTripData = null;

		// Normal case
		int index = findFirstOccurence( GuiOpened );

		if ( index != UNDEFINED )
		{
			roundTripData = mData.elementAt( index );
			roundTripData[EventProcessing] = time;
			roundTripData[EventWrite] = time;
			roundTripData[GuiClosed] = time;
			roundTripData[UserWaitEnd] = time;
			roundTripData[CommunicationState] = GuiClosed;

			// The report has to be printed before setupCommunicationBlock, which drops all records
			// of the block.
			printReport( GuiClosed );
			setupCommunicationBlock();
		}
	}

	public void printReport(int state)
	{
		if ( GuiApplication.isProfiling() )
		{
			switch(state)
			{
				case GuiOpened:
				{
					long [] data;
					// The block end is read from the last record; CommunicationBlockEnded is
					// stamped when the gui is opened for the user. mData
					// must not be empty here, or lastElement throws.
					long endComm = mData.lastElement()[CommunicationBlockEnded];
					long startComm = mData.firstElement()[CommunicationBlockStarted];
					// For example a start of 1000 and an end of 1500 give a total of 500 ms; an
					// unset end of -1 makes the total negative.
					long totalTime = endComm - startComm;
					long parsingTime = 0;
					long processingTime = 0;
					long backendTime = 0;

					for ( int roundTripCount = 0; roundTripCount < mData.size(); roundTripCount++)
					{
						data = mData.elementAt( roundTripCount );
						// Parsing time per record is BlockProcessing minus BlockParsing, for
						// example 1200 - 1150 = 50 ms, and only counts when both stamps are set.
						if ((data[BlockParsing] != UNDEFINED) && (data[BlockProcessing] != UNDEFINED))
						{
							parsingTime += (data[BlockProcessing] - data[BlockParsing]);
						}
						
						if (data[ResultParsing] != UNDEFINED && (data[BlockProcessing] != UNDEFINED))
						{
							// Processing ends when the gui is opened, or at result parsing if it
							// never was; for example 1400 - 1200 = 200 ms.
							if (data[GuiOpened] != UNDEFINED)
							{
								processingTime += (data[GuiOpened] - data[BlockProcessing]);
							}
							else
							{
								processingTime += (data[ResultParsing] - data[BlockProcessing]);
							}
						}
					}
					// The backend time is what remains of the total, for example 500 - 50 - 200 =
					// 250 ms; it is an estimate, not a measurement.
					backendTime = totalTime - parsingTime - processingTime;

					if ( profilingMode == ProfilingMode.VERBOSE_MODE )
					{
						System.err.println("======================================================================");
						System.err.println("Communication Block: " + getCommunicationBlockName());
						System.err.println("----------------------------------------------------------------------");
						System.err.println("Number of Round Trips: " + getRoundTripCount());
						System.err.println("Communication Block Started    : " + formatTimeStamp(startComm));
						System.err.println("Communication Block Ended      : " + formatTimeStamp(endComm));
						System.err.println("Communication Block Total Time : " + totalTime + " ms");
						System.err.println("----------------------------------------------------------------------");
						System.err.println("Communication Block Totals:");
						System.err.println("Estimated Backend Time         : " + backendTime + " ms");
						System.err.println("Cumulated Parsing Time         : " + parsingTime + " ms");
						System.err.println("Cumulated Processing Time      : " + processingTime + " ms");
						
						System.err.println("----------------------------------------------------------------------");
						System.err.println("Round Trip Details:");
						for ( int roundTripCount = 0; roundTripCount < mData.size(); roundTripCount++)
						{
							data = mData.elementAt( roundTripCount );
							System.err.println("Round Trip " + roundTripCount + ":");
	  					
							System.err.println("\tSingle Time Stamps:");
							// The last three slots (UserWaitStart, UserWaitEnd and the state) are
							// skipped; of the middle slots only RoundTripStarted up to
							// ServerWaitEnd pass the next test.
							for ( int i = 0; i < data.length - 3; i++ )
							{
								if ( (i <= (GuiOpened)) || (i > CommunicationBlockEnded))
								{
									// Slots still at -1 are not printed.
									if (data[i] >= 0)
									{
										System.err.println("\t" + mStampLabels[i] + ": " + formatTimeStamp(data[i]));
									}
								}
                        
								if ( i == EventWrite )
								{
									System.err.println("\n\tTime Stamp Pairs:");
								}
							}
							if ( roundTripCount < mData.size() - 1 )
							{
								System.err.println("");
							}
						}
					}
					else if ( profilingMode == ProfilingMode.SUMMARY_MODE )
					{
						if (printHeader)
						{
							System.err.println("Prefix, Communication block, totalTime [ms], Backend Time[ms], Gui Time [ms], Parsing Time[ms], Processing Time[ms]" );
							printHeader = false;
						}
						String prefix = T.getPrefix() + ", ";
						// No separator is appended between the block name and the round trip
						// count.
						StringBuilder line = new StringBuilder( prefix ).append( getCommunicationBlockName() );
						line.append( getRoundTripCount() ).append( ", " ).append( totalTime ).append( ", " );
						line.append( backendTime ).append( ", " ).append( parsingTime + processingTime ).append( ", " );
						line.append( parsingTime ).append( ", " ).append( processingTime );
						System.err.println( line );
					}
					else if ( profilingMode == ProfilingMode.PROFILING_MODE )
					{
						String prefix = T.getPrefix() + ", ";
						StringBuilder line;
						long wTime = System.nanoTime();
						long cTime = C.getProcessCpuTime();
						// getUsedMemory asks for a garbage collection first, so this mode slows
						// down each report.
						long memory = getUsedMemory();
						if ( printHeader )
						{
							System.err.println("Prefix, Communication block, Time Stamp [ns], CPU Time [ticks], Memory [bytes]" );
							printHeader = false;
						}
						line = new StringBuilder( prefix );
						line.append( getCommunicationBlockName() );
						line.append( ", " ).append( wTime ).append( ", " ).append( cTime ).append( ", " ).append( memory );
						System.err.println(line);
					}
					sendStatistics(createClientStatisticsDom(), kClientStatistics);
					break;
				}
				case GuiClosed:
					if ( profilingMode == ProfilingMode.VERBOSE_MODE )
					{
						long [] data;
						data = mData.lastElement();
						
						System.err.println("\nRound Trip " + (mData.size()-1) + " after event handling:");
						System.err.println("\tSingle Time Stamps:");
						// Only the state slot is skipped; unset stamps are printed as "no time
						// stamp".
						for ( int i = 0; i < data.length - 1; i++ )
						{
							if (i != CommunicationBlockStarted && i != CommunicationBlockEnded)
							{
								System.err.println("\t" + mStampLabels[i] + ": " + formatTimeStamp(data[i]));
							}
                        
							if ( i == EventWrite )
							{
								System.err.println("\n\tTime Stamp Pairs:");
							}
						}
						System.err.println("");
					}
					break;
				case SERVER_STATISTICS:
					System.err.println("----------------------------------------------------------------------");
					System.err.println("ServerStatistics:");
					// A server statistics node must be set before this branch runs, or the loop
					// throws a NullPointerException.
					for ( int i = 0; i < mServerStatistics.getNumOfChildren(); i++ )
					{
						XMLNode curNode = mServerStatistics.getChildAt( i );
						String value = curNode.getAttribute("value");
						// Values are right-aligned to 15 characters; a value longer than BLANKS
						// makes substring throw.
						value = BLANKS.substring( 0, BLANKS.length() - value.length() ) + value;
						String unit = curNode.getAttribute("unit");
						unit = BLANKS.substring( 0, BLANKS.length() - unit.length() ) + unit;
						System.err.println("\tvalue: " + value + ", unit: " + unit + ", name: " + curNode.getAttribute("name"));
					}
					
					sendStatistics(mServerStatistics, kServerStatistics);					
					break;
				default:
					break;
			}
		}
	}

	private static final String BLANKS = "               ";

	private long getUsedMemory()
	{
		// The collection request makes the used heap figure less dependent on garbage not yet
		// collected.
		mMemoryMXBean.gc();
		MemoryUsage mu = mMemoryMXBean.getHeapMemoryUsage();
		return mu.getUsed();
	}
	
	public void setServerStatistics( XMLNode serverStatisticsNode )
	{
		mServerStatistics = serverStatisticsNode;
		printReport( SERVER_STATISTICS );
	}
	
	private String formatTimeStamp(long stamp)
	{
		String result = "no time stamp";
		// -1 is the UNDEFINED marker for a slot that was never stamped.
		if (stamp != -1)
		{
			result = mSimpleDateFormat.format (new Date(stamp));
		}
		return result;
	}

   	/** setCommunicationBlockName
	  *
	  * Client-side stamp for the name of the current communication block. Used 
	  * in the reports.
	  * 
	  * @param name of communication block if any
	  *
	  */ 
	  public void setCommunicationBlockName(String name)
	  {
	      mCommunicationBlockName = name;
	  }
	  
    /** getCommunicationBlockName
	  *
	  * client-side access for the current communication block name
	  *	
	  */ 
	  public String getCommunicationBlockName()
	  {
	      return mCommunicationBlockName;
	  }
	  
    /** getRoundTripCount
	  *
	  * client-side access for the number of round trips of the current
	  * communication block
	  *	
	  */ 
	  public int getRoundTripCount()
	  {
	      return mRoundTripCount;
	  }

	private void clearData( long [] roundTripData )
	{
		for ( int i = 0; i < roundTripData.length; i++ )
		{
			roundTripData[i] = -1;
		}
	}
	
	/**
	* This method creates a dom structure from the profiling data
	*/
	public XMLNode createClientStatisticsDom()
	{
	    XMLNode clientStatistics = new XMLNode("Statistics");
	    XMLNode roundTripsNode = new XMLNode("Statistic");
		roundTripsNode.setAttribute("name", "Number of round trips");
		roundTripsNode.setAttribute("value", getRoundTripCount());
		clientStatistics.add(roundTripsNode);
		
        long parsingTime = 0;
        long processingTime = 0;

        long[] data;
        // The same totals as in printReport are computed here; both copies must be changed
        // together.
        long endComm = mData.lastElement()[CommunicationBlockEnded];
        long startComm = mData.firstElement()[CommunicationBlockStarted];
        
        XMLNode totalTimeNode = new XMLNode("Statistic");
		totalTimeNode.setAttribute("name", "Total time");
		totalTimeNode.setAttribute("value", new Long(endComm - startComm).toString());
		totalTimeNode.setAttribute("unit", "ms");
		clientStatistics.add(totalTimeNode);
        
        for ( int roundTripCount = 0; roundTripCount < mData.size(); roundTripCount++)
        {
            data = mData.elementAt( roundTripCount );
            if ((data[BlockParsing] != UNDEFINED) && (data[BlockProcessing] != UNDEFINED))
            {
                parsingTime += (data[BlockProcessing] - data[BlockParsing]);
            }
                    
            if (data[ResultParsing] != UNDEFINED && (data[BlockProcessing] != UNDEFINED))
            {
                if (data[GuiOpened] != UNDEFINED)
                {
                    processingTime += (data[GuiOpened] - data[BlockProcessing]);
                }
                else
                {
                    processingTime += (data[ResultParsing] - data[BlockProcessing]);
                }
            }
        }
        XMLNode backendTimeNode = new XMLNode("Statistic");
		backendTimeNode.setAttribute("name", "Estimated backend time");
		backendTimeNode.setAttribute("value", new Long(endComm - startComm - parsingTime - processingTime).toString());
		backendTimeNode.setAttribute("unit", "ms");
		clientStatistics.add(backendTimeNode);
		
		XMLNode parsingTimeNode = new XMLNode("Statistic");
		parsingTimeNode.setAttribute("name", "Parsing time");
		parsingTimeNode.setAttribute("value", new Long(parsingTime).toString());
		parsingTimeNode.setAttribute("unit", "ms");
		clientStatistics.add(parsingTimeNode);
		
		XMLNode processingTimeNode = new XMLNode("Statistic");
		processingTimeNode.setAttribute("name", "Processing time");
		processingTimeNode.setAttribute("value", new Long(processingTime).toString());
		processingTimeNode.setAttribute("unit", "ms");
		clientStatistics.add(processingTimeNode);
		
		return clientStatistics;
	}
	
	/**
	* This method send statistics data to the statistics collector by calling the 
	* static handler methods of the <code>Statistics</code> class
	* 
	* @param statistics The statistics data to be sent
	* @param mode The mode to create the right sub path for the statistics storage: 
	*             1 for server side statistics, 0 for client side statistics
	*/
	private void sendStatistics(XMLNode statistics, int mode)
	{
		try
		{
			switch ( mode )
			{
				case kClientStatistics:
					Statistics.handleClientStatistics( statistics );
					break;
				case kServerStatistics:
					Statistics.handleServerStatistics( statistics );
					break;
				default:
				    T.raceError( "GuiProfileData.sendStatistics() unknown mode: " + mode );
				    break;
			}
		}
		catch (Exception e)
		{
			T.raceError( "GuiProfileData.sendStatistics() exception occured: " + e );
		}
	}
}
