package zenbetro;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldArgs;
import com.portal.pcm.fields.FldCreditorId;
import com.portal.pcm.fields.FldCreditorInfo;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldMsgId;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPoids;
import com.portal.pcm.fields.FldResults;
import com.portal.pcm.fields.FldReversals;
import com.portal.pcm.fields.FldStatus;
import com.portal.pcm.fields.FldTemplate;

import java.util.Enumeration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reads /sepa objects per /config/creditor entry and hands them in batches to a thread pool.
 * srchType decides whether SddRequest, SctRequest or SddReversal handles them.
 */
public class SepaSearchProcess {

    /**
     * Connection context to the CM
     */
    private PortalContext ctx;
    
    /**
     * Sepa Searchsize, the number of sepa objects read in every search step
     */
    private int srchStepSize;
    
    /**
     * Sepa Threadpoolsize, the number of threads
     */
    private int threadPoolSize;
    
    /**
     * Sepa Thread Max Poolsize
     */
    private int threadPoolMaxSize;
    
    /**
     * Type of search  1 : DD , 2 : CT , 3 : REVERSAL
     */
    private int srchType;

    /**
     * Sepa class name of the objects being searched
     */
    private String sepaClass;
    
    /**
     * Sepa DD Customer class name
     */
    private String sepaDdCustClass;
    
    /**
     * Sepa CT Customer class name
     */
    private String sepaCtCustClass;
    
    /**
     * Sepa Reversal Customer class name
     */
    private String sepaRevCustClass;
	
	private boolean isVerbose = false;
	
	long currentDB;
	
	SepaSearchProcess()throws Exception{
		
        try
        {
            this.ctx = new PortalContext();
            this.ctx.connect();
        }
        catch(EBufException e)
        {
        	DefaultLog.log(this, 2, "Unable to connect to CM. Could not get a Portal Context" + "\n" + e.getMessage());
        	// The EBufException is logged but not attached to the thrown Exception.
        	throw new Exception("Unable to connect to CM. Could not get a Portal Context ");
        }
        
        if(this.ctx != null)
        {
        	DefaultLog.log(this, 8,"Context created");
	    	// Every search POID built in this class uses this database number.
	    	currentDB = this.ctx.getCurrentDB();
        }
        
	    //Initializing the Properties
	    
	    this.srchStepSize = PinSepaProcess.getStepSize();
	    this.threadPoolSize = PinSepaProcess.getThreadPoolSize();
	    this.threadPoolMaxSize = PinSepaProcess.getThreadPoolMaxSize();
	    this.sepaDdCustClass = PinSepaProcess.getSepaDdCustClass();
	    this.sepaCtCustClass = PinSepaProcess.getSepaCtCustClass();
	    this.sepaRevCustClass = PinSepaProcess.getSepaRevCustClass();
	    // The default is 1; searchInit overrides it before any search.
	    this.srchType = 1;
	}
	
	
    
	/**
	 * @param isVerbose
	 */
	public void setVerbose(boolean isVerbose) {
		this.isVerbose = isVerbose;
	}
    
    
    /**
     * This function is used to initialize the search
     * @param ctx
     * @param flist
     * @return RFlist
     * 		returns the first set of search results
     */
	public FList startStepSearch(PortalContext ctx, FList flist) {
		// Any failure is logged and an empty FList is returned. Callers then find no RESULTS and
		// treat it as zero results.
		FList returnedFlist = new FList();
        try
        {
            returnedFlist = ctx.opcode(17, flist);
        }
        catch(Exception e)
        {
            DefaultLog.log(this, 2, e);
        }
        return returnedFlist;
    }
    /**
     * 
     * @param ctx
     * @param flist
     * @return RFlist
     * returns the next set of search results
     */
    public FList nextStepSearch(PortalContext ctx, FList flist)
    {
    	// Like startStepSearch, a failure yields an empty FList, which ends the caller's paging
    	// loop.
    	FList returnedFlist = new FList();
        try
        {
        	returnedFlist = ctx.opcode(18, flist);
        }
        catch(Exception e)
        {
            DefaultLog.log(this, 2, e);
        }
        return returnedFlist;
    }
    /**
     * To Stop Search(Close the Cursor)
     * @param ctx
     * @param flist
     */
    public void stopStepSearch(PortalContext ctx, FList flist) {
        // Errors closing the cursor are logged only, so the next creditor's search still runs.
        try
        {
            ctx.opcode(19, flist);
        }
        catch(Exception e)
        {
        	DefaultLog.log(this, 2, e);
        }
    }
    
    
    
    /**
     * 
     * @param ctx
     * @param executor
     * @param poids
     * @param creditorInfo
     */
	public void executeThread(PortalContext ctx,ThreadPoolExecutor executor, FList poids,
			FList creditorInfo)
	{
		// A srchType outside 1 to 3 submits nothing. A task rejected by the executor is only
		// logged, so that batch is dropped without an error reaching the caller.
		try
		{
			//Adding to Threads
			if(this.srchType == 1)
			{
				executor.execute(new SddRequest(poids,creditorInfo, this.sepaDdCustClass, this.isVerbose));
			}
			else if(this.srchType == 2)
			{
				executor.execute(new SctRequest(poids,creditorInfo, this.sepaCtCustClass, this.isVerbose));
			}
			else if(this.srchType == 3)
			{
				executor.execute(new SddReversal(poids,creditorInfo, this.sepaRevCustClass, this.isVerbose));
			}
		} catch(Exception e) {
			DefaultLog.log(this, 2, e);
		} catch(Throwable t) {
			DefaultLog.log(this, 2, t);
		}
	}
    
	/**
	 * 
	 * @param sepaType
	 * Takes sepa dd, sepa ct, sepa rev as arguments
	 * @throws Exception
	 */
	public void searchInit(String sepaType) throws Exception {

		// srchType and sepaClass must be set before searching, because executeThread and
		// executeThreadPool read them. An unknown sepaType searches nothing.
		try {

			if("sepa_dd".equals(sepaType))
			{
				this.srchType = 1;
				this.sepaClass = "/sepa/dd";
				searchNonReversal();
			}
			else if("sepa_ct".equals(sepaType))
			{
				this.srchType = 2;
				this.sepaClass = "/sepa/ct";
				searchNonReversal();
			}
			else if("sepa_rev".equals(sepaType))
			{
				this.srchType = 3;
				this.sepaClass = "/sepa/dd/reversal";
				searchReversal();
			}
			
		} catch(Exception e) {
			DefaultLog.log(this, 2, e);
			throw e;
		}finally{
			// The context is closed even on failure or unknown input. The object is therefore
			// single-use, and a second searchInit would run on a closed context.
			this.ctx.close(true);
			DefaultLog.log(this, 8, "Sepa object Search Context closed");
		}
	}
	
	/**
	 * To get all proper /sepa/dd or /sepa/ct objects and add them to the
	 * input FList for SddRequest or SctRequest to create the XML
	 * @throws Exception 
	 * 		if there is any failure
	 */
	private void searchNonReversal() throws Exception 
	{
		try 
		{
			FList searchInputFlist = new FList();
			searchInputFlist.set(FldPoid.getInst(), new Poid(this.currentDB, -1, "/search"));
			searchInputFlist.set(FldFlags.getInst(), 256);
			StringBuffer strSearchBuffer = new StringBuffer("select X from /sepa where F1 = V1 and F2 = V2 and F3 like V3");
			
			/* ************************************************
			 * To get the creditor list from /config/creditor
			 * *************************************************/
			StringBuffer cCreditorStrBuf = new StringBuffer("select X from /config/creditor where F1 like V1");
			FList searchInputCreditor = new FList();
			searchInputCreditor.set(FldTemplate.getInst(), cCreditorStrBuf.toString());
			searchInputCreditor.set(FldPoid.getInst(), new Poid(this.currentDB, -1, "/search"));
			searchInputCreditor.set(FldFlags.getInst(), 256);
			FList args1Creditor = new FList();
			Poid creditorPoid = new Poid(this.currentDB, -1, "/config/creditor");
			args1Creditor.set(FldPoid.getInst(), creditorPoid);
			SparseArray cCreditorArray = new SparseArray();
			// Arg 1 carries only the /config/creditor POID, so "F1 like V1" matches every object
			// of that type.
			cCreditorArray.add(1, args1Creditor);
			searchInputCreditor.set(FldArgs.getInst(), cCreditorArray);
			FList resultsFlistCreditor = new FList();
			searchInputCreditor.setElement(FldResults.getInst(), 0, resultsFlistCreditor);
			FList returnedCreditorFList = this.ctx.opcode(7, searchInputCreditor);
      
			/*
			 * To validate the creditorInfo returned. if there are no results then throw an exception 
			 */
			if(!returnedCreditorFList.hasField(FldResults.getInst()))
			{
				DefaultLog.log(this, 2, "There are no /config/creditor objects");
				throw new Exception("There are no /config/creditor objects");
			}
			
			Enumeration creditorEnum = returnedCreditorFList.getElement(FldResults.getInst(), -1).get(FldCreditorInfo.getInst()).getValueEnumerator();
			
			// New threads beyond the core size start only when the queue is full. This
			// LinkedBlockingQueue is unbounded, so at most threadPoolSize threads run and
			// threadPoolMaxSize has no effect.
			ThreadPoolExecutor executor = new ThreadPoolExecutor(this.threadPoolSize, 
																 this.threadPoolMaxSize,                                                
																 50000L, 
																 TimeUnit.MILLISECONDS,
																 new LinkedBlockingQueue<Runnable>());

			while(creditorEnum.hasMoreElements())
			{	
				FList creditorInfo = (FList) creditorEnum.nextElement();
				
				/*
				 * Creditor Id to be searched is extracted from creditorInfo FList,
				 * which was returned by Search
				 * 
				 */
				int iIndex = 1;
				String cCreditorId = creditorInfo.get(FldCreditorId.getInst());			
				
				FList statusFList = new FList();
				statusFList.set(FldStatus.getInst(),1);
				searchInputFlist.setElement(FldArgs.getInst(), iIndex , statusFList);
				
				iIndex++;
				FList creditorIDFList = new FList();
				creditorIDFList.set(FldCreditorId.getInst(), cCreditorId);
				searchInputFlist.setElement(FldArgs.getInst(), iIndex , creditorIDFList);
				iIndex++;
				FList sepaPoidFList = new FList();
				// Any srchType other than 1 searches /sepa/ct. The F3 "like" compares against this
				// POID's type.
				if(this.srchType == 1)
				{
					sepaPoidFList.set(FldPoid.getInst(),new Poid(this.currentDB,-1,"/sepa/dd"));
				}
				else
				{
					sepaPoidFList.set(FldPoid.getInst(),new Poid(this.currentDB,-1,"/sepa/ct"));
				}
				searchInputFlist.setElement(FldArgs.getInst(), iIndex , sepaPoidFList);
				FList elem = new FList();
				elem.set(FldPoid.getInst());
				// The RESULTS element id carries srchStepSize. The paging loop below treats it as
				// the page size.
				searchInputFlist.setElement(FldResults.getInst() , srchStepSize , elem);
				searchInputFlist.set(FldTemplate.getInst(),strSearchBuffer.toString());
				DefaultLog.log(this, 8,"Sepa DD/CT Search Input Flist\n" + searchInputFlist.asString());
				FList searchOutputFlist = startStepSearch(ctx, searchInputFlist);
				DefaultLog.log(this, 8,"Sepa DD/CT Step Search Output Flist\n" + 
																	searchOutputFlist.asString());
				int resultsSize = 0;
				if(searchOutputFlist.hasField(FldResults.getInst())) 
				{
					resultsSize = searchOutputFlist.get(FldResults.getInst()).size();
					// Each page becomes one task, so a task holds at most srchStepSize objects.
					executeThreadPool(executor, searchOutputFlist, creditorInfo);
				}	
				// Paging continues while a page came back full. The loop ends only on a shorter
				// page or a missing RESULTS, so it relies on srchStepSize being at least 1. If the
				// last page is exactly srchStepSize long, one extra next call returns nothing.
				while(resultsSize >= srchStepSize)
				{
					searchOutputFlist = nextStepSearch(ctx, searchInputFlist);
					DefaultLog.log(this, 8,"Sepa DD/CT Next Search Output Flist\n" + 
																	searchOutputFlist.asString());
					if(searchOutputFlist.hasField(FldResults.getInst())) 
					{
						resultsSize = searchOutputFlist.get(FldResults.getInst()).size();
						executeThreadPool(executor, searchOutputFlist, creditorInfo);
					}
					else
					{
						resultsSize = 0;
					}
				}
				// The cursor is closed once per creditor, including when the first page is empty.
				stopStepSearch(ctx, searchInputFlist);
			}
			// shutdown lets queued tasks finish but does not wait for them. searchInit closes
			// this.ctx right after this returns.
			executor.shutdown();

		} catch (Exception ee) {
			DefaultLog.log(this, 2, ee);
			throw ee;		
		}
	}

	/**
	 * To get all the /sepa/dd/reversal objects from /sepa/dd/reversal and
	 * add them to the input FList for SddReversal to create the XML
	 * @throws Exception 
	 * 		if there is any failure
	 */ 
	
	private void searchReversal() throws Exception 
	{
		ThreadPoolExecutor executor = null;
		try 
		{
			/*
			 * Search For Creditor info
			 */			
			FList fInFlist = new FList();
			fInFlist.set(FldPoid.getInst(),new Poid(this.currentDB, -1, "/search"));   
			fInFlist.set(FldFlags.getInst(), 0);
			fInFlist.set(FldTemplate.getInst(), "select x from /config/creditor where F1 like V1");
			fInFlist.setElement(FldResults.getInst(), 0);                    
		    FList flArg = new FList();
		    Poid poidArg = new Poid(this.currentDB,-1,"/config/creditor");
			flArg.set(FldPoid.getInst(),poidArg);
			fInFlist.setElement(FldArgs.getInst(), 1, flArg);

			FList fOutFlist = this.ctx.opcode(7, fInFlist);

			if(!fOutFlist.hasField(FldResults.getInst()))
			{
				/* There are no any Creditors available.*/
				DefaultLog.log(this, 2, "There are no /config/creditor objects");
				throw new Exception("There are no /config/creditor objects");
			}

			executor = new ThreadPoolExecutor(this.threadPoolSize, 
					 											 this.threadPoolMaxSize,                                                
					 											 50000L, 
					 											 TimeUnit.MILLISECONDS,
					 											 new LinkedBlockingQueue<Runnable>());
			int iIndex = 1;
			int iStatus = 1;
			
			/*
			 * To search the Sepa DD/Reversal Based on Creditors information 
			 * for each creditor it will loop.
			 */
			/*********************************************************/
			/* To search -                                           */
			/* /sepa/dd/reversal                                     */
			/* where F1 = XX and F3 = XX order By F2                 */
			/*********************************************************/
			FList creditorSearchInput = new FList();
			creditorSearchInput.set(FldPoid.getInst(),new Poid(this.currentDB, -1, "/search"));   
			creditorSearchInput.set(FldFlags.getInst(), 0);
			// F1 is the status (arg 1) and F3 the creditor id (arg 3). F2 is only used for
			// ordering, so arg 2 is filled with an empty MSG_ID to name the field.
			creditorSearchInput.set(FldTemplate.getInst(), "select x from /sepa/dd/reversal where F1 = V1 and F3 = V3 order by F2");	
			
			/*
			 * To set the FldMsgId in the Reversals array of the Results to be read from /sepa/dd/reversal
			 */
			FList reversalInner = new FList();
			reversalInner.set(FldMsgId.getInst(),""); 
			FList resultFlist = new FList();
			resultFlist.set(FldPoid.getInst(),Poid.NULL_POID);
			resultFlist.setElement(FldReversals.getInst(),0,reversalInner);
			creditorSearchInput.setElement(FldResults.getInst(),0,resultFlist);
			FList flArgs = new FList();
			flArgs.set(FldStatus.getInst(),iStatus);
			creditorSearchInput.setElement(FldArgs.getInst(),iIndex++,flArgs);

			/*
			 * Msg Id will be set to the second input argument 
			 */
			FList fMsgIdResultFlist = new FList();
			fMsgIdResultFlist.set(FldMsgId.getInst(),""); 
			FList fMsgIdFlist = new FList();
			fMsgIdFlist.setElement(FldReversals.getInst(), 0, fMsgIdResultFlist);
			creditorSearchInput.setElement(FldArgs.getInst(),iIndex++,fMsgIdFlist);
			
			/*
			 * To Loop Creditor Info		
			 */
			SparseArray cCreditorArray = fOutFlist.getElement(FldResults.getInst(), -1).get(FldCreditorInfo.getInst());
			Enumeration creditorEnum = cCreditorArray.getValueEnumerator();
			while(creditorEnum.hasMoreElements())
			{
				FList creditorInfo = (FList) creditorEnum.nextElement();
				String sCreditorId = creditorInfo.get(FldCreditorId.getInst());
				
				FList creditorIdFlist = new FList();
				creditorIdFlist.set(FldCreditorId.getInst(),sCreditorId); 

				// Only arg 3 changes per creditor. iIndex stays at 3 here, so each creditor
				// overwrites the previous one's id on the same input FList.
				creditorSearchInput.setElement(FldArgs.getInst(),iIndex,creditorIdFlist);
				
				DefaultLog.log(this, 8,"SDD Reversal Search Input Flist\n" + creditorSearchInput.asString());
				FList creditorSearchOutput = this.ctx.opcode(7, creditorSearchInput);
				DefaultLog.log(this, 8,"SDD Reversal Search Output Flist\n" + creditorSearchOutput.asString());
				
				// A creditor with no matching reversals is skipped, and no task is submitted for
				// it.
				if(!creditorSearchOutput.hasField(FldResults.getInst()))
					continue;
				
				/*
				 *  The reversals are grouped by their MSG ID, 
				 *  each group is handed over to one SddReversal thread
				 */
				FList poids = new FList();
				poids.set(FldPoid.getInst(), new Poid(this.currentDB, -1, this.sepaClass));
				// Reversals come back ordered by MSG_ID (F2), so equal ids sit next to each other.
				// A group is submitted when the id changes; for example, ids A, A, B give one task
				// with POIDS 0 and 1, then one with POIDS 0. sPrevMsgId starts empty, so the first
				// record never triggers a submit.
				String sPrevMsgId = "";
				int iPoidIndex = 0;
				Enumeration reversalEnum = creditorSearchOutput.get(FldResults.getInst()).getValueEnumerator();
				while(reversalEnum.hasMoreElements())
				{
					FList reversal = (FList) reversalEnum.nextElement();
					String sMsgId = reversal.getElement(FldReversals.getInst(), -1).get(FldMsgId.getInst());
					// An empty MSG_ID leaves sPrevMsgId empty. That record therefore goes into the
					// same batch as the record that follows it.
					if(!sMsgId.equals(sPrevMsgId) && sPrevMsgId.length() > 0)
					{
						executeThread(ctx, executor, poids, creditorInfo);
						iPoidIndex = 0;
						poids = new FList();
						poids.set(FldPoid.getInst(), new Poid(this.currentDB, -1, this.sepaClass));
					}
					Poid reversalPoid = reversal.get(FldPoid.getInst());
					FList poidFlist = new FList();
					poidFlist.set(FldPoid.getInst(), reversalPoid);
					poids.setElement(FldPoids.getInst(), iPoidIndex++, poidFlist);
					sPrevMsgId = sMsgId;
				}
				// Submits the last group, which the loop leaves pending.
				executeThread(ctx, executor, poids, creditorInfo);
			}
		} catch (EBufException e) {
			DefaultLog.log(this, 2, e);
			throw e;		
		} catch (Exception e) {
			DefaultLog.log(this, 2, e);
			throw e;		
		} finally {
			// Also after a failed search, so the tasks already submitted finish and the threads end.
			if(executor != null)
				executor.shutdown();
		}
	}
	
	/**
	 * Hands the search results over to a request thread.
	 * @param executor
	 * @param searchOutputFlist
	 * @param creditorInfo
	 * @throws Exception
	 */
	private void executeThreadPool(ThreadPoolExecutor executor, FList searchOutputFlist, 
			FList creditorInfo) throws Exception
	{
		// Re-numbers the page's results densely from 0. For example, element ids 5, 9 and 12
		// become POIDS 0, 1 and 2 of one task.
		try {
			SparseArray cSearchArray = searchOutputFlist.get(FldResults.getInst());
			FList poids = new FList();
			poids.set(FldPoid.getInst(), new Poid(this.currentDB, -1, this.sepaClass));
			Enumeration searchEnum = cSearchArray.getValueEnumerator();
			SparseArray inputSparseArray = new SparseArray();
			int iIndex = 0;
			while(searchEnum.hasMoreElements())
			{
				inputSparseArray.add(iIndex,(FList) searchEnum.nextElement());
				iIndex++;					
			}
			poids.set(FldPoids.getInst(), inputSparseArray);
			executeThread(ctx, executor, poids,creditorInfo);
		}
    	catch(EBufException e)
    	{
        	DefaultLog.log(this, 2, e);
        	throw e;
    	} 
    	catch(Exception e)
    	{
        	DefaultLog.log(this, 2, e);
        	throw e;
    	} 
	}
	
}
