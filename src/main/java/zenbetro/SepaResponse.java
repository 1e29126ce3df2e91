/*
 * Processes one SEPA payment status report file per instance, run as a thread. The XML is
 * unmarshalled through JAXB into a Document, and its group, payment-information and transaction
 * statuses are walked to build a single FList of rejections. The payment and transaction levels
 * are examined only when the group level gives no decisive status. If any rejection is found, the
 * FList goes to a PCM opcode inside one transaction, and the file is then moved into a done or
 * error directory beside the response directory. The connection, document and FList are instance
 * fields shared by the methods, so processXmlDoc relies on processFile having set them first.
 */
package zenbetro;

import com.dormevo.sepa.resp.CustomerPaymentStatusReportV03;
import com.dormevo.sepa.resp.Document;
import com.dormevo.sepa.resp.OriginalGroupInformation20;
import com.dormevo.sepa.resp.OriginalPaymentInformation1;
import com.dormevo.sepa.resp.PaymentTransactionInformation25;
import com.dormevo.sepa.resp.StatusReason6Choice;
import com.dormevo.sepa.resp.StatusReasonInformation8;
import com.dormevo.sepa.resp.TransactionGroupStatus3Code;
import com.dormevo.sepa.resp.TransactionIndividualStatus3Code;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldBatchType;
import com.portal.pcm.fields.FldMsgId;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPymtInfo;
import com.portal.pcm.fields.FldPymtInfoId;
import com.portal.pcm.fields.FldReasonCode;
import com.portal.pcm.fields.FldResult;
import com.portal.pcm.fields.FldTransId;
import com.portal.pcm.fields.FldTransactions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class SepaResponse implements Runnable
{	
	/**
	 * Opened afresh for each file in processFile and closed in its finally block.
	 */
	private PortalContext					pcmCntxt		= null;
	private Document 						xmlDoc;
	private Utils							utilObj			= new Utils();
	private String							msgId			= null;
	private String							origMsgId		= null;
	private String							origMsgNmId		= null;
	private String							grpStatus		= null;
	/**
	 * This and txnInfoStatus hold only the most recent status read while looping and are used just
	 * for logging.
	 */
	private String							pmtInfoStatus	= null;
	private String							txnInfoStatus	= null;
	/**
	 * Built in processXmlDoc and filled by the status methods that follow; it becomes the opcode
	 * input.
	 */
	private FList							mainFList;
	/**
	 * Set true by an RJCT found at group, payment or transaction level; it alone decides whether
	 * the opcode is called.
	 */
	private boolean							isValidRjctFile	= false;
	private String							fileName;
	private String							respDir;
	/**
	 * Stays null until processFile runs, so an earlier stdoutMsg prints null in place of the file.
	 */
	private File							inputFile;
	private boolean							isVerbose		= false;
	
	SepaResponse (String fileName, String dir, boolean verbose) 
	{
		this.fileName = fileName;
		this.respDir = dir;
		isVerbose = verbose;
	}
	
	// Prints message to STDOUT in verbose mode
	public void stdoutMsg (String msg) {		
		if (isVerbose) 
			System.out.println("[SEPA RESP - " + inputFile +"] " + msg);
	}
	
	// Runs the main application in thread env
	public void run () {			
		processFile();
	}
		
	// Main function for processing the response file
	public void processFile ()
	{		
		try 
		{
			// The done and error directories are resolved as siblings of this directory through
			// respDir + "/../".
			String filePath = respDir + "/" + fileName;
			
			inputFile = new File (filePath);
			pcmCntxt = utilObj.createPCMConnection();		// Create PCM connection
			// Everything up to the commit, including the opcode call, runs inside this one
			// transaction.
			pcmCntxt.transactionOpen(65536);			// Open transaction
			JAXBContext context = JAXBContext.newInstance("com.dormevo.sepa.resp");
			Unmarshaller um = context.createUnmarshaller();			
			
			// Parse without DTDs or external entities
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			
			JAXBElement<Document> jaxbElem;
			InputStream in = new FileInputStream(inputFile);
			try {
				XMLStreamReader reader = xif.createXMLStreamReader(in);
				@SuppressWarnings("unchecked")
				JAXBElement<Document> elem = (JAXBElement<Document>) um.unmarshal(reader);
				jaxbElem = elem;
			}
			finally {
				// Closing in finally releases the file even when unmarshalling throws, so it can
				// still be renamed into error.
				in.close();
			}
			xmlDoc = jaxbElem.getValue();
			
			stdoutMsg("Processing Response Xml");
			DefaultLog.log (this, 8,"SEPA RESPONSE XML PROCESSING,\n\tFile: " + inputFile);			
			processXmlDoc();
			
			// The commit comes after processXmlDoc has already renamed the file. If the commit
			// throws, the catches below rename whatever inputFile currently points at.
			pcmCntxt.transactionCommit();
		}
		catch (JAXBException e) 
		{
			// Each of the three catches does the same work: move the file to error, log, then
			// abort. A failing abort is only logged.
			inputFile.renameTo(new File (respDir + "/../error/" + fileName));
			DefaultLog.log(this, 2, e);
			stdoutMsg ("JAXBException encountered");
			try {
				pcmCntxt.transactionAbort();
				stdoutMsg ("Transaction rolled back");
			}
			catch (Exception e1) {
				stdoutMsg ("Exception during transaction rollback");
				DefaultLog.log (this, 2, e1);
				}
		} 
		catch (IOException e)
		{
			inputFile.renameTo(new File (respDir + "/../error/" + fileName));
			DefaultLog.log (this, 2, e);
			stdoutMsg ("IOException encountered");
			try {
				pcmCntxt.transactionAbort();
				stdoutMsg ("Transaction rolled back");
			}
			catch (Exception e1) {
				stdoutMsg ("Exception during transaction rollback");
				DefaultLog.log (this, 2, e1);
				}
		}
		catch (Exception e)
		{
			inputFile.renameTo(new File (respDir + "/../error/" + fileName));
			DefaultLog.log(this, 2, e);			// Something went wrong.. Abort.
			stdoutMsg ("Exception encountered");
			try {
				pcmCntxt.transactionAbort();
				stdoutMsg ("Transaction rolled back");
			}
			catch (Exception e1) {
				DefaultLog.log(this,2, e1);
				stdoutMsg ("Exception during transaction rollback");
				}
		}
		finally
		{
			// The connection is closed after a commit and after a rollback alike.
			try {
				// Null when createPCMConnection itself threw, so there is nothing to close.
				if (pcmCntxt != null)
					utilObj.closePCMConnection(pcmCntxt);
			}
			catch (Exception e) {
				DefaultLog.log (this, 2, e);
				}
		}
	}
	
	// Function that looks for the status (RJCT) elements
	public void processXmlDoc () throws Exception
	{
		try 
		{		
			mainFList = new FList();
			
			// Set the poid_db
			long poid_db = pcmCntxt.getCurrentDB();
			// The account poid uses the connection's current database with id -1 and serves as the
			// routing poid of the opcode input.
			mainFList.set(FldPoid.getInst(), new Poid(poid_db, -1L, "/account"));		
			
			// Get the GrpInfAndSts tag from the xml file and search for rejections/other status.
			if (processStatusInOrigGrpInfo () == false)
			{
				// Get OriginPaymentInfAndSts and TransactionInfAndSts and search for rejections/other status
				processStatusInOrgnlPmtInf ();
			}
			
			// Reached after either the group check alone or the group check plus the payment-level
			// scan has filled mainFList.
			if (isValidRjctFile == true)
			{
				// Call the PCM_OP_PYMT_PROCESS_SEPA_RESPONSE opcode
				DefaultLog.log(this,8,"Input FList to PCM_OP_PYMT_PROCESS_SEPA_RESPONSE\n" + mainFList.asString());
				
				FList returnFList = pcmCntxt.opcode(4582, mainFList);
				DefaultLog.log(this,8,"Return FList is\n" + returnFList.asString());
				
				// Any result other than 1 moves the file to error, but the method returns
				// normally, so processFile still commits the transaction.
				if (returnFList.get(FldResult.getInst()).intValue() == 1)
				{
					inputFile.renameTo (new File (respDir + "/../done/" + fileName));
					stdoutMsg ("Processing Successful");
					DefaultLog.log (this,8,"Response file " + fileName +" processing SUCCESS");
					// After a successful renameTo the old path no longer exists. Repointing
					// inputFile lets the catch in processFile move the file from done on to error.
					// If the rename failed, the file is still in place and inputFile keeps its old
					// path.
					if (!inputFile.exists())		// moved: a failed commit moves it on to error
						inputFile = new File (respDir + "/../done/" + fileName);
				}
				else
				{
					inputFile.renameTo (new File (respDir + "/../error/" + fileName));
					stdoutMsg ("Processing Failed (Opcode Processing)");
					DefaultLog.log (this, 8,"Response file " + fileName +" processing FAILED (Opcode Processing)");
				}	
			}
			else
			{
				// No rejection anywhere: the file is archived as done and no opcode is called, but
				// the empty transaction is still committed.
				inputFile.renameTo (new File (respDir + "/../done/" + fileName));
				stdoutMsg ("No reject transactions. Nothing to process");
				DefaultLog.log (this, 8,"File " + fileName + " has no rejected transactions. Nothing to process...");		
				if (!inputFile.exists())		// moved: a failed commit moves it on to error
					inputFile = new File (respDir + "/../done/" + fileName);
			}
		}
		catch (Exception e) 
		{	DefaultLog.log (this, 2, e);
			throw e;
		}
	}
	
	
	/**
	 * Reads the report's MsgId and original message id, sets the batch type, and returns whether
	 * the group status settles the file. It returns true for RJCT or any status other than PART,
	 * for example ACCP. It returns false when the status is absent or PART, which makes the caller
	 * scan the payment level.
	 */
	public boolean processStatusInOrigGrpInfo () throws Exception
	{
		try
		{
			boolean grpLvlStatsInResFile=false; 	
			CustomerPaymentStatusReportV03 stsReport = xmlDoc.getCstmrPmtStsRpt();
			
			msgId = stsReport.getGrpHdr().getMsgId();
			DefaultLog.log(this, 8, "MsgId of xml response file is : " + msgId);
			
			OriginalGroupInformation20 origGrpInfAndSts = stsReport.getOrgnlGrpInfAndSts();
			
			origMsgId = origGrpInfAndSts.getOrgnlMsgId();
			// The name id is matched next. For example, "pain.008.001.02" gives batch type 1 and
			// "pain.001.001.03" gives 2; any other form leaves the batch type unset.
			origMsgNmId = origGrpInfAndSts.getOrgnlMsgNmId();
			DefaultLog.log(this, 8, "MsgId of xml request file is : " + origMsgId);
			
			mainFList.set (FldMsgId.getInst(), origMsgId);
			
			// Determine Direct Debit Batch Type
			if (origMsgNmId.matches("pain\\.008\\.[0-9]{3}\\.[0-9]{2}"))			// Direct Debit
				mainFList.set(FldBatchType.getInst(), 1);
			else if (origMsgNmId.matches("pain\\.001\\.[0-9]{3}\\.[0-9]{2}"))		// Salary Payment
				mainFList.set(FldBatchType.getInst(), 2);
			
			// Searching for status in OriginalGroupInfAndSts tag...
			DefaultLog.log(this, 8, "Looking for status in OrgnlGrpInfAndSts...");
			
			TransactionGroupStatus3Code grpSts = origGrpInfAndSts.getGrpSts();
			
			if (grpSts == null)
				DefaultLog.log(this, 8, "Status *** NOT PRESENT *** at GrpInfo level");
			else
			{
				// Get status code
				grpStatus = grpSts.value();
				DefaultLog.log(this, 8, "Status is : " + grpStatus);
				
				// A group-level RJCT marks the whole file as rejected, and the FList then carries
				// only the MsgId, batch type and reason code, with no payment entries.
				if (grpStatus.equals ("RJCT"))
				{
					grpLvlStatsInResFile = true;
					isValidRjctFile = true;
					// Get reason code and set in FList
					List<StatusReasonInformation8> rsnInf = origGrpInfAndSts.getStsRsnInf();
					
					// The break keeps only the first reason's code. An empty list leaves no reason
					// code on the FList.
					for (int j=0;j<rsnInf.size();j++)
					{	
						StatusReasonInformation8 statusRsnInf = rsnInf.get(j);
						StatusReason6Choice stsRsn = statusRsnInf.getRsn();
						mainFList.set(FldReasonCode.getInst(), stsRsn.getCd());
						break;
					}
				}
				else if (!grpStatus.equals("PART")) 
					grpLvlStatsInResFile = true;
			} 		
			return grpLvlStatsInResFile;
		}
		catch (Exception e)
		{	DefaultLog.log(this, 2, e);
			throw e;
		}
	}
	
	/**
	 * Adds one FList per payment information block to a PymtInfo array. The entry's content
	 * depends on the block's own status.
	 */
	public void processStatusInOrgnlPmtInf () throws Exception
	{
		try
		{
			DefaultLog.log(this, 8,"\nLooking for status in OrgnlPmtInfAndSts...");
			CustomerPaymentStatusReportV03 stsReport = xmlDoc.getCstmrPmtStsRpt();
			List<OriginalPaymentInformation1> orgnlPmtInf = stsReport.getOrgnlPmtInfAndSts();	// Check << OrgnlPmtInfAndSts >> in xml file
			SparseArray pmtInfArray = new SparseArray();
			
			for (int i=0; i<orgnlPmtInf.size();i++)
			{
				FList pmtFList = new FList();
				OriginalPaymentInformation1 orgnlPmtInfAndStatus = orgnlPmtInf.get(i);
				// Get Original Payment Id
				String orgnlPmtInfId = orgnlPmtInfAndStatus.getOrgnlPmtInfId();
				DefaultLog.log(this, 8,"Original PmtId is " + orgnlPmtInfId );
				pmtFList.set(FldPymtInfoId.getInst(), orgnlPmtInfId);

				// Only a missing status, RJCT or PART adds an entry. A block with any other
				// status, such as ACCP, is skipped entirely.
				TransactionGroupStatus3Code pmtInfSts = orgnlPmtInfAndStatus.getPmtInfSts();
				
				// Create a sparseArray for Transactions under a Payment Info
				SparseArray txArray = new SparseArray();
				
				// With no status here, the transactions are scanned. The entry is added even if
				// txArray stays empty, though only an RJCT transaction sets isValidRjctFile.
				if (pmtInfSts == null)
				{
					DefaultLog.log(this, 8,"Status *** NOT PRESENT *** at PmtInf level");
					processStatusInOrgnlTxInf(orgnlPmtInfAndStatus, txArray);
					pmtFList.set(FldTransactions.getInst(), txArray);
					pmtInfArray.add(pmtFList);
				}
				else
				{	// Get payment level status
					pmtInfoStatus = pmtInfSts.value();
					DefaultLog.log(this, 8,"Status is : " + pmtInfoStatus);
					
					// if payment level status is RJCT, look for StsRsnInf tag
					if (pmtInfoStatus.equals("RJCT"))
					{	
						isValidRjctFile = true;
						
						List<StatusReasonInformation8> stsRsnInf = orgnlPmtInfAndStatus.getStsRsnInf();		// check << StsRsnInf >> in xml under PmtInf
						for (int j=0;j<stsRsnInf.size();j++)
						{	
							StatusReasonInformation8 statusRsnInf = stsRsnInf.get(j);
							StatusReason6Choice stsRsn = statusRsnInf.getRsn();
							pmtFList.set(FldReasonCode.getInst(), stsRsn.getCd());
							break;
						}							
						// A rejected payment block is sent with its id and reason code only; its
						// transactions are not scanned.
						pmtInfArray.add(pmtFList);
					}
					else if (pmtInfoStatus.equals("PART"))
					{	
						// For PART, only the transactions marked RJCT inside the block end up in
						// its Transactions array.
						processStatusInOrgnlTxInf(orgnlPmtInfAndStatus, txArray);
						pmtFList.set(FldTransactions.getInst(), txArray);
						pmtInfArray.add(pmtFList);
					}
				}
			}
			// Set even when no block qualified, leaving an empty array on the FList.
			mainFList.set(FldPymtInfo.getInst(), pmtInfArray);
		}
		catch (Exception e)
		{	DefaultLog.log(this, 2, e);
			throw e;
		}
	}
	
	/**
	 * Appends an FList to txArray for each transaction whose own status is RJCT, keyed by its
	 * original EndToEndId. For example, three transactions with statuses ACCP, RJCT and none yield
	 * one entry, the second.
	 */
	public void processStatusInOrgnlTxInf (OriginalPaymentInformation1 orgnlPmtInfAndStatus, SparseArray txArray) throws Exception
	{		
		try
		{	// Check for Txn level status in the payment
			DefaultLog.log(this, 8,"\n.... Looking for status in OrgnlTxInfAndSts...");
			List<PaymentTransactionInformation25> pmtTxInfo = orgnlPmtInfAndStatus.getTxInfAndSts();

			for (int j=0;j<pmtTxInfo.size();j++)
			{
				FList txFList = new FList();
				PaymentTransactionInformation25 pmtTx = pmtTxInfo.get(j);
				String orgnlEndToEndId = pmtTx.getOrgnlEndToEndId();
				DefaultLog.log(this, 8,".... Original EndToEndId is " + orgnlEndToEndId );
				txFList.set (FldTransId.getInst(), orgnlEndToEndId);
				
				TransactionIndividualStatus3Code txSts = pmtTx.getTxSts();
				
				// A transaction without a status is skipped, as is one with any non-RJCT status.
				if (txSts == null)
					DefaultLog.log(this, 8,".... Status *** NOT PRESENT *** at TxInf level");
				else
				{	// Get transaction level status
					txnInfoStatus = txSts.value();
					DefaultLog.log(this, 8,".... Status is : " + txnInfoStatus);
					
					if (txnInfoStatus.equals("RJCT"))
					{
						isValidRjctFile = true;
						// if transaction level status is RJCT, look for StsRsnInf tag
						List<StatusReasonInformation8> stsRsnInf = pmtTx.getStsRsnInf();
						for (int k=0;k<stsRsnInf.size();k++)
						{	
							StatusReasonInformation8 statusRsnInf = stsRsnInf.get(k);
							StatusReason6Choice stsRsn = statusRsnInf.getRsn();
							// Only the first status reason's code is kept, the same rule used at
							// the group and payment levels.
							txFList.set(FldReasonCode.getInst(), stsRsn.getCd());
							break;
						}
						txArray.add(txFList);
					}
				}	
			}
		}
		catch (Exception e)
		{	
			// Only a message is logged here; the exception itself is logged again by the calling
			// method's catch after the rethrow.
			DefaultLog.log(this, 2, "Exception occured in processStatusInOrgnlTxInf");			
			throw e;
		}
	}
}
