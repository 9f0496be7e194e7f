package com.sap.platin.base.protocol;

import com.sap.platin.base.util.GuiObjectQueue;
import com.sap.platin.trace.T;

import java.util.EnumMap;

/** This class dispatches protocol units to the handlers registered
 *  for their content protocol, either directly or via its worker thread.
 */
public class GuiMultiplexer implements GuiDataFromServerHandlerI, GuiDataToServerHandlerI, GuiCloseRequestHandlerI, Runnable
{
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiMultiplexer.java#3 $";

	private Thread mWorkerThread = null;

	private EnumMap<GuiProtocolFactory.ContentProtocol, GuiProtocolHandlerInfo> mDataFromServerHandlers = new EnumMap<>(GuiProtocolFactory.ContentProtocol.class);
	private EnumMap<GuiProtocolFactory.ContentProtocol, GuiProtocolHandlerInfo> mDataToServerHandlers = new EnumMap<>(GuiProtocolFactory.ContentProtocol.class);
	private EnumMap<GuiProtocolFactory.ContentProtocol, GuiProtocolHandlerInfo> mCloseRequestHandlers = new EnumMap<>(GuiProtocolFactory.ContentProtocol.class);
	private GuiObjectQueue mJobQueue = new GuiObjectQueue();

	private static int mThreadId = 1;
	// mOpened is only changed when methods are synchronized, so this doesn't
	// need syncronization
	private boolean mOpened = false;
	private String mName;

	/* class containing all necessairy informaion to handle a request/reply*/
	private class GuiMultiplexerJob {
		public GuiProtocolUnitI mProtocolUnit;
		public Object mHandler;

		public GuiMultiplexerJob(GuiProtocolUnitI protocolUnit,  Object handler) {
			mProtocolUnit = protocolUnit;
			mHandler = handler;
		}
	}

	/** class containing informaion about the data/close handlers for a data protocol */
	private class GuiProtocolHandlerInfo {
		public Object mHandler;  //  this can be either GuiDataFromServerHandlerI, GuiDataToServerHandlerI or GuiCloseRequestHandlerI
		public boolean mAsync;   //  wether the multiplexer dispatches messages concurrently to
		//  the current process
		public GuiProtocolHandlerInfo(Object handler, boolean async) {
			mHandler = handler;
			mAsync = async;
		}
	}

	/** create the GUI multiplexer, the name is used for the worker thread and for traces
	 */
	public GuiMultiplexer(String name) {
		if (T.race("MUX"))
			T.race("MUX", "GuiMultiplexer.<init>: "+name);

		mName = name;
	}

	/** This method is internaly called, when the multiplexer object is set up in
	 * its worker thread
	 */
	@Override
	public void run() {

		// Each started worker takes the next number from the shared counter, so the names run
		// name1, name2 and so on. The increment is not synchronized, so two multiplexers starting
		// at once may get the same number.
		mWorkerThread.setName(mName+mThreadId++);

		if (T.race("MUX"))
			T.race("MUX", mName+".run");

		while(true)
		{
			GuiMultiplexerJob job = waitForWork();

			// The job with both fields null is the stop marker posted by stop(). Jobs queued
			// before it are still processed, and the loop ends on it.
			if (job.mProtocolUnit == null && job.mHandler ==null)
			{
				if (T.race("MUX"))
					T.race("MUX", mName+": thread finished");
				break;
			}

			// An exception from a handler is traced and printed but does not end the loop, so one
			// failing unit does not stop later queued units from being dispatched.
			try {
				if (job.mProtocolUnit instanceof GuiDataFromServerI)
					processDataFromServer((GuiDataFromServerI)job.mProtocolUnit, (GuiDataFromServerHandlerI)job.mHandler);
				else if (job.mProtocolUnit instanceof GuiDataToServerI)
					processDataToServer((GuiDataToServerI)job.mProtocolUnit, (GuiDataToServerHandlerI)job.mHandler);
				else if (job.mProtocolUnit instanceof GuiCloseRequestI)
					processCloseRequest((GuiCloseRequestI)job.mProtocolUnit, (GuiCloseRequestHandlerI)job.mHandler);
				else
					throw new Exception("GuiMultiplexer.run: illegal protocol unit type '"+job.mProtocolUnit.getClass().getName());
			} catch(Exception e) {
				T.raceError(mName+": "+ e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method starts the multiplexer.
	 */
	public synchronized void start() {
		// start() may only run once per instance, because the worker is created a single time and
		// mOpened is never reset.
		if(mOpened) {
			T.raceError("GuiMultiplexer.start: already running");
			return;
		}

		mOpened = true;

		// create a new thread which sequentialy processes all queued PDUs
		mWorkerThread =new Thread(this);

		// As a daemon, the worker does not keep the JVM alive if stop() is never called.
		mWorkerThread.setDaemon(true);
		mWorkerThread.start();
	}

	/**
	 * This method stops the multiplexer.
	 */
	public synchronized void stop() {
		if (T.race("MUX"))
			T.race("MUX", mName+".stop");

		// post a job with mProtocolUnit == null
		// -> the worker thread ends after processing this job
		enqueueJob(null, null);
	}

	/**
	 * This method waits (in combination with stop) for the end of the worker thread.
	 */
	public void waitForThreadEnd(int timeout) {
		// If start() was never called, mWorkerThread is null and this returns at once. A timeout
		// of zero or less waits with no limit.
		if (mWorkerThread!=null && mWorkerThread.isAlive()) {
			String error = "timeout";
			try {
				if (timeout > 0)
					mWorkerThread.join(timeout);
				else
					mWorkerThread.join();
			} catch (InterruptedException e) {
				error = "interrupted: " + e;
			}
			// The thread may still be alive after join either because the timeout ran out or
			// because the wait was interrupted; error holds which one it was.
			if (mWorkerThread.isAlive())
				T.raceError("GuiMultiplexer.waitForThreadEnd failed ("+mName+"): "+ error);
		}
	}


	@Override
	public String toString() {
		return "GuiMultiplexer("+mName+")@"+Integer.toHexString(System.identityHashCode(this));
	}

	// enqueue job (beyond "handleXyz" protocol)
	private synchronized void enqueueJob(GuiProtocolUnitI protocolUnit, Object handler) {
		// The put and the notify run under the monitor that waitForWork() waits on, so a wakeup
		// cannot be lost between the isEmpty check and wait().
		mJobQueue.put(new GuiMultiplexerJob(protocolUnit, handler));
		notify();
	}

	// suspend until a job is queued (beyond "handleXyz" protocol)
	private synchronized GuiMultiplexerJob waitForWork() {
		// The loop checks the queue again after each wakeup, so a spurious wakeup or an interrupt
		// only traces and keeps waiting.
		while (mJobQueue.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				T.raceError("GuiMultiplexer.waitForWork() name= " + mName + ": interrupted", e);
			}
	}
	return (GuiMultiplexerJob)mJobQueue.get();
}

	/*
	 * Beyond this line, methods are implemented that are used by objects registered
	 * at this multiplexer.
	 */

	// beyond "setXyzHandler()" protocol

	/**
	 * This method adds a data from server handler for a protocol.
	 * With the async parameter the caller can decide wether the messages for that
	 * content protocol should be dispatched concurrently to the current process
	 * or not (asynch = true/false)

	 */

	public void setDataFromServerHandler(GuiProtocolFactory.ContentProtocol contentProtocol, GuiDataFromServerHandlerI dataFromServerHandler, boolean async) {
		// The maps are plain EnumMaps and are not synchronized. Registering again for the same
		// protocol replaces the earlier handler.
		mDataFromServerHandlers.put(contentProtocol, new GuiProtocolHandlerInfo(dataFromServerHandler, async));
	}

	/**
	 * This method adds a data to server handler for a protocol.
	 * With the async parameter the caller can decide wether the messages for that
	 * content protocol should be dispatched concurrently to the current process
	 * or not (asynch = true/false)

	 */
	public void setDataToServerHandler(GuiProtocolFactory.ContentProtocol contentProtocol, GuiDataToServerHandlerI dataToServerHandler, boolean async) {
		mDataToServerHandlers.put(contentProtocol, new GuiProtocolHandlerInfo(dataToServerHandler, async));
	}

	/**
	 * This method adds a close request receiver for a protocol.
	 * With the async parameter the caller can decide wether the messages for that
	 * content protocol should be dispatched concurrently to the current process
	 * or not (asynch = true/false)

	 */
	public void setCloseRequestHandler(GuiProtocolFactory.ContentProtocol contentProtocol, GuiCloseRequestHandlerI closeRequestHandler, boolean async) {
		mCloseRequestHandlers.put(contentProtocol, new GuiProtocolHandlerInfo(closeRequestHandler, async));
	}

	// internal methods for the multiplexer
	private void processDataFromServer(GuiDataFromServerI dataFromServer, GuiDataFromServerHandlerI dataFromServerHandler) throws Exception {
		dataFromServerHandler.handleDataFromServer(dataFromServer);
	}

	private void processDataToServer(GuiDataToServerI dataToServer, GuiDataToServerHandlerI dataToServerHandler) throws Exception{
		dataToServerHandler.handleDataToServer(dataToServer);
	}

	private void processCloseRequest(GuiCloseRequestI closeRequest, GuiCloseRequestHandlerI closeRequestHandler) throws Exception{
		closeRequestHandler.handleCloseRequest(closeRequest);
	}



	/**
	 * This method is only for developers of automation tools to retrieve
	 * information about internals of the system. GuiMultiplexer accepts a
	 * GuiCloseRequest and dispatches this to the next registered handler
	 * based on its content protocol.
	 *
	 *
	 *
	 * @param closeRequest a GuiCloseRequest object
	 * @see GuiProtocolFactory.ContentProtocol
	 * @see GuiCloseRequestI
	 * @see GuiCloseRequestHandlerI
	 */
	@Override
	public void handleCloseRequest(GuiCloseRequestI closeRequest) throws Exception{

		if (T.race("PDU"))
			T.race("PDU", mName+": "+closeRequest);

		// A null content protocol is not checked for here, unlike the two data handlers.
		// EnumMap.get returns null for it, so it ends up in the same "illegal protocol" exception.
		GuiProtocolHandlerInfo protocolHandlerInfo = mCloseRequestHandlers.get(closeRequest.getContentProtocol());

		if (protocolHandlerInfo == null) {
			throw new Exception("GuiMultiplexer.handleCloseRequest: illegal protocol '" +
			closeRequest.getContentProtocol() + "'");
		}

		// An async handler runs later on the worker thread, in queue order, and its exceptions
		// never reach this caller. A sync handler runs on the caller's thread and its exceptions
		// propagate.
		if (protocolHandlerInfo.mAsync) {
			enqueueJob(closeRequest, protocolHandlerInfo.mHandler);
		} else {
			processCloseRequest(closeRequest, (GuiCloseRequestHandlerI)protocolHandlerInfo.mHandler);
		}
	}

	/**
	 * This method is only for developers of automation tools to retrieve
	 * information about internals of the system. GuiMultiplexer accepts a
	 * GuiDataFromServer and dispatches this to the next registered handler
	 * based on its content protocol.
	 *
	 *
	 *
	 * @param dataFromServer a GuiDataFromServer object
	 * @see GuiProtocolFactory.ContentProtocol
	 * @see GuiDataFromServer
	 * @see GuiDataFromServerHandlerI
	 */
	@Override
	public void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception{

		if (T.race("PDU"))
			T.race("PDU", mName+": "+dataFromServer);

		GuiProtocolFactory.ContentProtocol contentProtocol = dataFromServer.getContentProtocol();
		// EnumMap.get accepts null and returns null, so without this check a unit with no protocol
		// would be reported only as an unregistered protocol.
		if (contentProtocol == null) {
			throw new Exception("GuiMultiplexer.handleDataFromServer: illegal content protocol 'null'");
		}
		GuiProtocolHandlerInfo protocolHandlerInfo = mDataFromServerHandlers.get(contentProtocol);
		if (protocolHandlerInfo == null) {
			throw new Exception("GuiMultiplexer.handleDataFromServer: illegal content protocol '" +
			dataFromServer.getContentProtocol() + "'");
		}

		if (protocolHandlerInfo.mAsync) {
			enqueueJob(dataFromServer, protocolHandlerInfo.mHandler);
		} else {
			processDataFromServer(dataFromServer, (GuiDataFromServerHandlerI)protocolHandlerInfo.mHandler);
		}
	}

	/**
	* This method is only for developers of automation tools to retrieve
	* information about internals of the system. GuiMultiplexer accepts a
	* GuiDataToServer and dispatches this to the next registered handler
	* based on its content protocol.
	*
	*
	* @param dataToServer a GuiDataToServer object
	* @see GuiProtocolFactory.ContentProtocol
	* @see GuiDataToServerI
	* @see GuiDataToServerHandlerI
	*/
	@Override
	public void handleDataToServer(GuiDataToServerI dataToServer) throws Exception {

		if (T.race("PDU"))
			T.race("PDU", mName+": "+dataToServer);

		GuiProtocolFactory.ContentProtocol contentProtocol = dataToServer.getContentProtocol();

		if (contentProtocol == null) {
			throw new Exception("GuiMultiplexer.handleDataToServer: illegal content protocol 'null'");
		}

		GuiProtocolHandlerInfo protocolHandlerInfo = mDataToServerHandlers.get(contentProtocol);

		if (protocolHandlerInfo == null) {
			throw new Exception("GuiMultiplexer.handleDataToServer: illegal content protocol '" +
			dataToServer.getContentProtocol() + "'");
		}

		if (protocolHandlerInfo.mAsync) {
			enqueueJob(dataToServer, protocolHandlerInfo.mHandler);
		} else {
			processDataToServer(dataToServer, (GuiDataToServerHandlerI)protocolHandlerInfo.mHandler);
		}
	}
}
