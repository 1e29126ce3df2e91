/*
 * Builds a SEPA direct debit initiation XML document from billing data and writes it to a file,
 * all inside one database transaction. run opens a connection and a transaction, sends the input
 * poid list to a request-info opcode for message, payment-block and transaction data, and then
 * reads the property settings that supply defaults, initiating-party details and the output
 * directory. parseDataToXML walks that output top-down: first the group header, then one PmtInf
 * per payment-info entry, each holding one DrctDbtTxInf per transaction, with mandate and debtor
 * data fetched by one object read per transaction. The message id, transaction count and control
 * sum are kept while the tree is built, and the header totals are set only after every transaction
 * has been visited. An optional custom class may edit the finished document before it is
 * marshalled, and the transaction commits only after the file is written; any failure on the way
 * aborts it instead.
 */
package zenbetro;

import com.dormevo.sepa.sdd.AccountIdentification4Choice;
import com.dormevo.sepa.sdd.ActiveOrHistoricCurrencyAndAmount;
import com.dormevo.sepa.sdd.AmendmentInformationDetails6;
import com.dormevo.sepa.sdd.BranchAndFinancialInstitutionIdentification4;
import com.dormevo.sepa.sdd.CashAccount16;
import com.dormevo.sepa.sdd.ChargeBearerType1Code;
import com.dormevo.sepa.sdd.CustomerDirectDebitInitiationV02;
import com.dormevo.sepa.sdd.DirectDebitTransaction6;
import com.dormevo.sepa.sdd.DirectDebitTransactionInformation9;
import com.dormevo.sepa.sdd.Document;
import com.dormevo.sepa.sdd.FinancialInstitutionIdentification7;
import com.dormevo.sepa.sdd.GenericAccountIdentification1;
import com.dormevo.sepa.sdd.GenericOrganisationIdentification1;
import com.dormevo.sepa.sdd.GroupHeader39;
import com.dormevo.sepa.sdd.LocalInstrument2Choice;
import com.dormevo.sepa.sdd.MandateRelatedInformation6;
import com.dormevo.sepa.sdd.ObjectFactory;
import com.dormevo.sepa.sdd.OrganisationIdentification4;
import com.dormevo.sepa.sdd.Party6Choice;
import com.dormevo.sepa.sdd.PartyIdentification32;
import com.dormevo.sepa.sdd.PaymentIdentification1;
import com.dormevo.sepa.sdd.PaymentInstructionInformation4;
import com.dormevo.sepa.sdd.PaymentMethod2Code;
import com.dormevo.sepa.sdd.PaymentTypeInformation20;
import com.dormevo.sepa.sdd.PostalAddress6;
import com.dormevo.sepa.sdd.Priority2Code;
import com.dormevo.sepa.sdd.SequenceType1Code;
import com.dormevo.sepa.sdd.ServiceLevel8Choice;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.Field;
import com.portal.pcm.Poid;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldAddress;
import com.portal.pcm.fields.FldAmount;
import com.portal.pcm.fields.FldBic;
import com.portal.pcm.fields.FldCity;
import com.portal.pcm.fields.FldCollectionDate;
import com.portal.pcm.fields.FldCountry;
import com.portal.pcm.fields.FldCreatedT;
import com.portal.pcm.fields.FldCreditorId;
import com.portal.pcm.fields.FldCreditorName;
import com.portal.pcm.fields.FldDebtorInfo;
import com.portal.pcm.fields.FldIban;
import com.portal.pcm.fields.FldIdentificationCode;
import com.portal.pcm.fields.FldMandateAmended;
import com.portal.pcm.fields.FldMandateType;
import com.portal.pcm.fields.FldMandateUniqueReference;
import com.portal.pcm.fields.FldMsgId;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldOrigMandateInfo;
import com.portal.pcm.fields.FldPayinfoObj;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPymtInfo;
import com.portal.pcm.fields.FldPymtInfoId;
import com.portal.pcm.fields.FldRefParty;
import com.portal.pcm.fields.FldRefPartyIdCode;
import com.portal.pcm.fields.FldResourceName;
import com.portal.pcm.fields.FldSepaInfo;
import com.portal.pcm.fields.FldTransId;
import com.portal.pcm.fields.FldTransactions;
import com.portal.pcm.fields.FldZip;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This is the main class for XML generation for the SEPA RequestPayments (SDD)
 * 
 */
public class SddRequest implements Runnable
{

	/**
	 * Created by createJAXBObject at the start of parseDataToXML; every fill method and
	 * writeXMLToFile go through it, so none of them may run before that call.
	 */
	private ObjectFactory objFactory;	
	/**
	 * Root of the tree being built; it is handed to the optional custom class and then marshalled
	 * by writeXMLToFile.
	 */
	private Document doc;
	private Utils utilObj = new Utils();
	/**
	 * Set at the top of run and shared by every opcode call, so all reads and the final commit or
	 * abort belong to one transaction; it stays null if the connection cannot be made.
	 */
	private PortalContext pcmCntxt = null;
	/**
	 * Output of the request-info opcode; fillMsgId and fillPmtInfs read the message id and the
	 * payment-info array from it.
	 */
	private FList sddRequestOutFlist;
	private FList creditorInfoFlist;
	/**
	 * Running total of every instructed amount, added to by fillInstdAmt and copied to the header
	 * once all transactions are filled; amounts 10.50 and 4.25 leave it at 14.75. It starts at
	 * zero per instance.
	 */
	private BigDecimal CtrlSum = new BigDecimal(0);
	/**
	 * Both come from properties; the pattern is used only to parse the value, so it must be set
	 * whenever the value is.
	 */
	private String ReqdColltnDt = null;
	private String ReqdColltnDtPat = null;
	/**
	 * Property values read by readInfranetProperties; when one is null or empty its fill method
	 * either falls back to a fixed default or leaves the element out.
	 */
	private String InstrPrty;
	private String ChrgBr;
	private String PmtMtd;
	private String InitgPtyName;
	private String InitgPtyOrgId;
	private String LclInstrmStr;
	private String SvcLvlStr;
	/**
	 * Set by fillMsgId while the header is filled and reused later as the output file's base name.
	 */
	private String msgId;
	/**
	 * Written by fillDbtr for each transaction and read right after by fillUltmtDbtr, so those two
	 * calls must stay in that order.
	 */
	private String refParty;
	private String refPartyIdCode;
	/**
	 * Fully qualified name of an optional class that may adjust the document; null skips that
	 * step.
	 */
	private String sepaDdCustClass;
	/**
	 * Directory for the output file, read together with the other properties after the opcode
	 * call.
	 */
	private String sepaDDReqdirPath = null;
	/**
	 * Input for the request-info opcode; when it is null sddInitiateRequest throws before any
	 * opcode runs.
	 */
	private FList poidFlist = null;
	
	/**
	 * Compared with the mandate-amended field of each transaction; any other value, such as 1,
	 * marks the mandate as amended.
	 */
	private static final int MANDATE_NOT_AMENDED = 0;
	/**
	 * When false, stdoutMsg prints nothing; logging through DefaultLog is not affected by this
	 * flag.
	 */
	private boolean isVerbose = false;
	
	/**
	 * Only stores its arguments; no connection is made and no data is read until run is called.
	 */
	public SddRequest(FList poidFlist, FList creditorInfoFlist, String sepaDdCustClass, boolean isVerbose)
	{
		this.creditorInfoFlist = creditorInfoFlist;
		this.poidFlist = poidFlist;
		this.sepaDdCustClass = sepaDdCustClass;
		this.isVerbose = isVerbose;
	}
		
	private FList getPoidList()
	{
		return this.poidFlist;
	}

	private void setMsgId(String msgId)
	{
		this.msgId = msgId;				
	}

	private String getMsgId()
	{
		return this.msgId;				
	}

	private FList getcreditorInfoFlist()
	{
		return this.creditorInfoFlist;
	}
	
	private String getSepaDDReqdirPath()
	{
		return this.sepaDDReqdirPath;
	}

	private void stdoutMsg(String sMsg)
	{
		if(this.isVerbose)
			System.out.println("[SEPA DD] " + sMsg);
	}
	
	/**
	 * Runs the request in a fixed order: fetch data, build the tree, let the custom class adjust
	 * it, write the file, then commit. Every failure is logged and turned into an abort instead of
	 * being rethrown, so the thread ends normally either way and no commit follows a failed step.
	 */
	public void run()
	{
		
		try 
		{
			stdoutMsg("Request processing started");
			pcmCntxt = utilObj.createPCMConnection();
			// open a read-write transaction
			pcmCntxt.transactionOpen(65536);
			// Must come before parseDataToXML, because it loads both the opcode output and the
			// property values that the fill methods read.
			getSDDData ();
		
			// Also records the message id, which writeXMLToFile needs to name the file.
			parseDataToXML();
			
			/* call the optional custom class to adjust the document */
			if(this.sepaDdCustClass != null)
			{ 
				// The class needs a public no-argument constructor and a public method
				// buildSepaDdDocObj taking a PortalContext and a Document; a missing class or
				// method throws here and ends up in the generic catch, aborting the transaction.
				Class customClass = Class.forName(this.sepaDdCustClass);
				Object customInstance = customClass.newInstance();
				
				Method customMethod = customClass.getMethod("buildSepaDdDocObj", PortalContext.class, Document.class);
				// Runs inside the open transaction with the same context, so any database work it
				// does commits or aborts with the rest, and the document as it leaves this call is
				// what gets marshalled.
				customMethod.invoke(customInstance, pcmCntxt, this.doc);
			}
			
			//write to XML file
			writeXMLToFile();
			// Reached only after the file has been written, so a marshalling or file failure
			// aborts the transaction rather than committing it.
			pcmCntxt.transactionCommit();
			stdoutMsg("Request processing completed");
			stdoutMsg("Request transaction committed successfully");
		} 
		catch (JAXBException e) 
		{
			DefaultLog.log(this, 2, e);
			stdoutMsg("JAXBException encountered during request processing");
			try 
			{
				// If the connection was never created, this call itself throws, and the inner
				// catch only logs that.
				pcmCntxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			}
			catch(Exception e1)
			{
				DefaultLog.log(this, 2, e1);
				stdoutMsg("Exception during transaction rollback");
				}
		} 
		catch(NullPointerException e)
		{
			DefaultLog.log(this, 2, e);
			stdoutMsg("IOException encountered during request processing");
			try 
			{
				pcmCntxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			}
			catch(Exception e1)
			{
				stdoutMsg("Exception during transaction rollback");
				DefaultLog.log(this, 2, e1);
				}
		}
	 	catch (Exception e) 
	 	{
	 		DefaultLog.log(this, 2, e);
	 		stdoutMsg("Exception encountered during request processing");
			try 
			{
				pcmCntxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			}
			catch(Exception e1)
			{
				DefaultLog.log(this, 2, e1);
				stdoutMsg("Exception during transaction rollback");
				}
		}
		finally
		{
			// The connection is closed after a commit and after a rollback alike.
			try
			{
				// pcmCntxt is still null when createPCMConnection failed, and then there is
				// nothing to close.
				if(pcmCntxt != null)
					utilObj.closePCMConnection(pcmCntxt);
			}
			catch(Exception e)
			{
				DefaultLog.log(this, 2, e);
			}
		}
	}

	/**
	 * The opcode call comes before the property read, so a failed opcode leaves the properties
	 * unread; both failures are logged and rethrown to run.
	 */
	private void getSDDData() throws Exception 
	{	
		try 
		{
			sddRequestOutFlist = sddInitiateRequest();					
			readInfranetProperties ();
		} 		
		catch (Exception e) 
		{
			DefaultLog.log(this, 2, "Exception while fetching SDD Related Data") ;
			throw e;
		}

	}

	/**
	 * Sends the stored poid list to the request-info opcode and returns its output unchanged,
	 * after logging it in full at level 8.
	 */
	private FList sddInitiateRequest() throws Exception 
	{
		try 
		{
			FList inFList = getPoidList();
			
			if(inFList == null)
				throw (new Exception ("Input FList for PCM_OP_PYMT_GET_SEPA_REQUEST_INFO is Null!"));
			
			// PCM_OP_PYMT_GET_SEPA_REQUEST_INFO
			FList opFlist = pcmCntxt.opcode(4581, inFList);
			
			DefaultLog.log(this, 8, "PCM_OP_PYMT_GET_SEPA_REQUEST_INFO output flist\n" + opFlist.asString());
			
			return opFlist;
		} 
		catch (Exception e) 
		{
			DefaultLog.log(this, 2, "Exception encountered executing the opcode PCM_OP_PYMT_GET_SEPA_REQUEST_INFO\n");
			throw e;
		}

	}
	
	/**
	 * Reads each setting by key through PortalContext.getUserProperty; whatever comes back for a
	 * key that is not set is handled later by the null-or-empty checks in each fill method.
	 */
	private void readInfranetProperties() throws Exception 
	{
		/* Read the values from the Infranet.properties*/			
		try 
		{	
			ReqdColltnDt = PortalContext.getUserProperty("sepa.sddrequest.ReqdColltnDt.value");
			ReqdColltnDtPat = PortalContext.getUserProperty("sepa.sddrequest.ReqdColltnDt.pattern");
			InstrPrty = PortalContext.getUserProperty("sepa.sddrequest.InstrPrty");
			ChrgBr = PortalContext.getUserProperty("sepa.sddrequest.ChrgBr");
			PmtMtd = PortalContext.getUserProperty("sepa.sddrequest.PmtInf.PmtMtd");
			
			/* Directory the XML file is written to */
			sepaDDReqdirPath = PortalContext.getUserProperty("sepa_dd_req_dir.path");
			
			InitgPtyName = PortalContext.getUserProperty("sepa.sddrequest.InitgPty.Nm");
			InitgPtyOrgId = PortalContext.getUserProperty("sepa.sddrequest.InitgPty.OrgId");
			LclInstrmStr = PortalContext.getUserProperty("sepa.sddrequest.PmtTpInf.LclInstrm");
			SvcLvlStr = PortalContext.getUserProperty("sepa.sddrequest.PmtTpInf.SvcLvl");
		} 
		catch (Exception e) 
		{
			DefaultLog.log(this, 2, "Exception occured during reading Infranet.properties");
			throw e;
		}
	}

	/**
	 * Wraps doc in its root element through the factory, marshals it with indented output and
	 * writes it to the directory property joined by a slash to the message id plus .xml; with
	 * directory /out and message id M1 the file is /out/M1.xml. Every failure is logged and
	 * rethrown so run aborts.
	 */
	private void writeXMLToFile() throws JAXBException, IOException, Exception
	{
		DefaultLog.log(this, 8, "Wring the XML elements in the .xml file");
		try {
			JAXBElement docJAXBElement = objFactory.createDocument(doc);
			// The context is built from the package name, so ObjectFactory and Document must
			// belong to com.dormevo.sepa.sdd.
			JAXBContext jaxbContext = JAXBContext.newInstance("com.dormevo.sepa.sdd");
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			String fileName = getSepaDDReqdirPath()+"/"+getMsgId()+".xml";
			jaxbMarshaller.marshal(docJAXBElement, new File(fileName));
			stdoutMsg("Generating xml file - "+fileName);
		} 
		catch (JAXBException e) 
		{
			DefaultLog.log(this, 2, "Exception occured while marshalling the JAXB Objects in writeXMLToFile");
			throw e;
		}
		catch(NullPointerException e)
		{
			DefaultLog.log(this, 2, "Exception occured while writing the XML to the file in writeXMLToFile");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in writeXMLToFile");
			throw e;
		}
		DefaultLog.log(this, 8, "Done Wring the XML elements in the .xml file");
	}
	
	/**
	 * Creates a fresh factory and an empty Document; calling it a second time would replace a tree
	 * that was already built.
	 */
	private void createJAXBObject()
	{
		objFactory = new ObjectFactory();
		doc = objFactory.createDocument();		
	}
	
	/**
	 * Builds the whole tree into doc; any failure below is logged here once more and rethrown, so
	 * nothing is written.
	 */
	private void parseDataToXML() throws Exception 
	{
		DefaultLog.log(this, 8, "Parsing the data to fill XML elements");
		try {
			createJAXBObject();
			
			doc.setCstmrDrctDbtInitn(fillCstmrDrctDbtInitn());
		} 
		
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in parseDataToXML");
			throw e;
		}
		DefaultLog.log(this, 8, "Parsed the data and filled the XML elements");
	}

	/**
	 * The header is filled first because fillPmtInfs receives it and writes the transaction count
	 * and control sum into it only at the end.
	 */
	private CustomerDirectDebitInitiationV02 fillCstmrDrctDbtInitn() throws Exception 
	{
		CustomerDirectDebitInitiationV02 cstmrDrctDbtInitnJAXBObj = objFactory
				.createCustomerDirectDebitInitiationV02();
		try 
		{
			DefaultLog.log(this, 8, "Filling <GrpHdr> Tag");
			GroupHeader39 grpHdrJAXBObj = fillGrpHdr();
			cstmrDrctDbtInitnJAXBObj.setGrpHdr(grpHdrJAXBObj);
			DefaultLog.log(this, 8, "Started Filling <PmtInf> element");
			fillPmtInfs(cstmrDrctDbtInitnJAXBObj, grpHdrJAXBObj);
			DefaultLog.log(this, 8, "Done Filling <PmtInf> element completely");
			return cstmrDrctDbtInitnJAXBObj;
		} 
		catch (Exception e) 
		{
			DefaultLog.log(this, 2, "Exception occured in fillCstmrDrctDbtInitn");
			throw e;
		}
	}

	/**
	 * Fills message id, creation time and initiating party; the count and control sum are left for
	 * fillPmtInfs.
	 */
	private GroupHeader39 fillGrpHdr() throws Exception 
	{
		GroupHeader39 grpHdr = objFactory.createGroupHeader39();
		try {
			grpHdr.setMsgId(fillMsgId());
			grpHdr.setCreDtTm(fillCreDtTm());
			grpHdr.setInitgPty(fillInitgPty());
		} 
		
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillGrpHdr");
			throw e;
		}
		return grpHdr;
	}

	/**
	 * Reads the message id from the opcode output and records it for the file name; any
	 * EBufException from the read is logged and rethrown.
	 */
	private String fillMsgId() throws Exception 
	{
		String id = "";
		try
		{
			id = sddRequestOutFlist.get(FldMsgId.getInst());		
			setMsgId(id);
		}
		
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillMsgId");
			throw e;
		}
		return id;
	}

	/**
	 * Uses the current clock time, so each run stamps its own creation time; true is passed to
	 * getXMLDate here, while the collection, signature and final collection dates pass false.
	 */
	private XMLGregorianCalendar fillCreDtTm() throws Exception 
	{
		XMLGregorianCalendar creDtTm = null;
		try 
		{
			Date oNow = new Date();			
			creDtTm = utilObj.getXMLDate(oNow, true);
		} 
		
		catch (Exception e) 
		{
			DefaultLog.log(this, 2, "Exception occured in fillCreDtTime");
			throw e;
		}
		return creDtTm;
	}

	/**
	 * Creates the party only when needed: a name alone gives a party with Nm, an id alone gives
	 * one with Id, both give both, and neither returns null.
	 */
	private PartyIdentification32 fillInitgPty() throws Exception 
	{ 
		PartyIdentification32 initgPtyJaxbObj = null;
		try
		{
			if(InitgPtyName != null && !InitgPtyName.equals(""))
			{
				initgPtyJaxbObj = objFactory.createPartyIdentification32();
				initgPtyJaxbObj.setNm(InitgPtyName);
			}
			else
				DefaultLog.log(this, 4, "InitgPtyName not provided in Property file.");
			
			if(InitgPtyOrgId != null && !InitgPtyOrgId.equals(""))
			{
				if(initgPtyJaxbObj == null)
					initgPtyJaxbObj = objFactory.createPartyIdentification32();			
				Party6Choice id = fillId(InitgPtyOrgId);
				initgPtyJaxbObj.setId(id);
			}
			else
				DefaultLog.log(this, 4, "InitgPtyOrgId not provided in Property file.");
		}
			catch(Exception e)
		{
				DefaultLog.log(this, 2, "Exception occured in fillInitgPty");
				throw e;
		}
		return initgPtyJaxbObj;
	}

	/**
	 * Each address part is copied only when the list has that field, so missing parts stay unset;
	 * the address text becomes a single AdrLine entry. Used for both the creditor and the debtor.
	 */
	private PostalAddress6 fillPstlAdr(FList cdtrInfo) throws Exception 
	{
		PostalAddress6 pstlAdrJAXBObj = objFactory.createPostalAddress6();
		try 
		{
			if(cdtrInfo.hasField(FldAddress.getInst()))
				pstlAdrJAXBObj.getAdrLine().add(cdtrInfo.get(FldAddress.getInst()));
			if(cdtrInfo.hasField(FldZip.getInst()))
				pstlAdrJAXBObj.setPstCd(cdtrInfo.get(FldZip.getInst()));
			if(cdtrInfo.hasField(FldCity.getInst()))
				pstlAdrJAXBObj.setTwnNm(cdtrInfo.get(FldCity.getInst()));
			if(cdtrInfo.hasField(FldCountry.getInst()))
				pstlAdrJAXBObj.setCtry(cdtrInfo.get(FldCountry.getInst()));
		} 
		catch (EBufException e) 
		{
			DefaultLog.log(this, 2, "Exception occured in fillPstlAdr");
			throw e;
		}
		return pstlAdrJAXBObj;

	}

	/**
	 * Turns each PYMT_INFO entry into one PmtInf and each of its TRANSACTIONS entries into one
	 * DrctDbtTxInf. txnCount runs across all blocks, so two blocks with 2 and 3 transactions give
	 * NbOfTxs "5". Without a PYMT_INFO field no block is added and the header gets "0" and the
	 * control sum as it stands.
	 */
	private void fillPmtInfs(CustomerDirectDebitInitiationV02 cstmrDrctDbtInitnJAXBObj, GroupHeader39 grpHdr) throws Exception 
	{
		int txnCount = 0;
		try 
		{
			
			if(sddRequestOutFlist.hasField(FldPymtInfo.getInst()))
			{
				SparseArray sparseArray = sddRequestOutFlist.get(FldPymtInfo.getInst());
				Enumeration PymtValEnum = sparseArray.getValueEnumerator();
                while (PymtValEnum.hasMoreElements()) 
                {					
					FList PymtInfsFList = (FList) PymtValEnum.nextElement();
					PaymentInstructionInformation4 pmtInf = objFactory.createPaymentInstructionInformation4();
					pmtInf.setPmtInfId(fillPmtInfId(PymtInfsFList));
					pmtInf.setPmtMtd(fillPmtMtd());	
					// Batch booking is switched off for every block.
					pmtInf.setBtchBookg(false);
					// The same properties are parsed again for each block, so every block carries
					// the configured collection date.
					pmtInf.setReqdColltnDt(fillReqdColltnDt());
					pmtInf.setPmtTpInf(fillPmtTpInf_inPmtInf());
					pmtInf.setChrgBr(fillChrgBr());
					// fillCdtr also sets this block's creditor account and agent as a side effect.
					pmtInf.setCdtr(fillCdtr(PymtInfsFList,pmtInf));
					
					FList DrctDbtTxInfFList;
					
					// A block without a TRANSACTIONS field is still added, with an empty
					// transaction list.
					if(PymtInfsFList.hasField(FldTransactions.getInst()))
					{
						SparseArray sTransAttArr = PymtInfsFList.get(FldTransactions.getInst());
						Enumeration TransValEnum = sTransAttArr.getValueEnumerator();
						while(TransValEnum.hasMoreElements())
						{
							txnCount++;
							DefaultLog.log(this, 8, "Processing Transaction No: "+txnCount);
							DrctDbtTxInfFList = (FList) TransValEnum.nextElement();
							DirectDebitTransactionInformation9 drctDbtTxInf = objFactory.createDirectDebitTransactionInformation9();
							PaymentIdentification1 drctDbtTxInf_pmtId = fillPmtId(DrctDbtTxInfFList);
							drctDbtTxInf.setPmtId(drctDbtTxInf_pmtId);
							PaymentTypeInformation20 drctDbtTxInf_pmtTpInf = fillPmtTpInf_inDrctDbtTxInf (DrctDbtTxInfFList);
							drctDbtTxInf.setPmtTpInf(drctDbtTxInf_pmtTpInf);
							ActiveOrHistoricCurrencyAndAmount drctDbtTxInf_InstdAmt = fillInstdAmt(DrctDbtTxInfFList);
							drctDbtTxInf.setInstdAmt(drctDbtTxInf_InstdAmt);
							// Charge bearer repeats the block-level property value for every
							// transaction.
							drctDbtTxInf.setChrgBr(fillChrgBr());
							
							// One object read per transaction; its result feeds the mandate,
							// debtor agent, debtor account and debtor fills below.
							FList sepaInfo = getMandateInfo(DrctDbtTxInfFList.get(FldPayinfoObj.getInst()));
							DirectDebitTransaction6 drctDbtTxJAXBObj = fillDrctDbtTx(sepaInfo, DrctDbtTxInfFList);
							drctDbtTxInf.setDrctDbtTx(drctDbtTxJAXBObj);
							
							BranchAndFinancialInstitutionIdentification4 dbtrAgt = fillDbtrAgt (sepaInfo);
							drctDbtTxInf.setDbtrAgt(dbtrAgt);
							
							CashAccount16 dbtrAcct = fillDbtrAcct(sepaInfo);
							drctDbtTxInf.setDbtrAcct(dbtrAcct);
							// Must run before fillUltmtDbtr, because it stores the refParty and
							// refPartyIdCode values that the next call reads.
							PartyIdentification32 dbtr = fillDbtr(sepaInfo);
							drctDbtTxInf.setDbtr(dbtr);
							PartyIdentification32 ultmtDbtr = fillUltmtDbtr(refParty,refPartyIdCode);
							drctDbtTxInf.setUltmtDbtr(ultmtDbtr);

							
							pmtInf.getDrctDbtTxInf().add(drctDbtTxInf);
						
						}
						
					}
		
					
					
					// The scheme id comes from this block's CREDITOR_ID field and is set after its
					// transactions are filled.
					pmtInf.setCdtrSchmeId(fillCdtrSchmeId(PymtInfsFList.get(FldCreditorId.getInst())));

					cstmrDrctDbtInitnJAXBObj.getPmtInf().add(pmtInf);
				}
				
			}
			// Set only here because the count and the sum are known only after every transaction
			// of every block has been visited.
			grpHdr.setNbOfTxs(Integer.toString(txnCount));
			grpHdr.setCtrlSum(this.CtrlSum);
			
		} 
		
		catch (EBufException e) 
		{
			DefaultLog.log(this, 2, "Exception occured during FList parsing in fillPmtInfs");
			throw e;
		}

		catch (Exception e) 
		{
			DefaultLog.log(this, 2, "Exception occured during fillPmtInfs");
			throw e;
		}

	}

	/**
	 * Always returns a party, even when both arguments are null or empty; it then carries neither
	 * a name nor an id.
	 */
	private PartyIdentification32 fillUltmtDbtr(String nm, String idCode) throws Exception 
	{
		PartyIdentification32 ultmtDbtrJaxbObj = objFactory.createPartyIdentification32();
		try
		{
			if(nm != null && !nm.equals(""))
				ultmtDbtrJaxbObj.setNm(nm);
			if(idCode != null && !idCode.equals(""))
			{
				Party6Choice id = fillId(idCode);
				ultmtDbtrJaxbObj.setId(id);
			}
		}
		
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillUltmtDbtr");
			throw e;
		}
		return ultmtDbtrJaxbObj;
	}

	/**
	 * Wraps the creditor id as an organisation id with no emptiness check, unlike the other party
	 * builders.
	 */
	private PartyIdentification32 fillCdtrSchmeId(String creditorId) throws Exception 
	{
		PartyIdentification32 cdtrSchmeIdJaxbObj = objFactory.createPartyIdentification32();
		try
		{
			Party6Choice id = fillId(creditorId);
			cdtrSchmeIdJaxbObj.setId(id);
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillCdtrSchmeId");
			throw e;
		}
		return cdtrSchmeIdJaxbObj;
	}

	/**
	 * Every identifier built through here, for the initiating party, creditor scheme, debtor,
	 * ultimate debtor and original creditor scheme, is sent as an organisation id.
	 */
	private Party6Choice fillId(String orgId) throws Exception
	{
		Party6Choice idJaxbObj = objFactory.createParty6Choice();
		try
		{
			OrganisationIdentification4 organisationIdentification4 = fillOrgId(orgId);
			idJaxbObj.setOrgId(organisationIdentification4);
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillId");
			throw e;
		}
		return idJaxbObj;
	}

	/**
	 * Puts the text into a single Othr entry as its Id, with nothing else set on that entry.
	 */
	private OrganisationIdentification4 fillOrgId(String orgId) throws Exception
	{
		OrganisationIdentification4 organisationIdentification4 = objFactory.createOrganisationIdentification4();
		try
		{
			GenericOrganisationIdentification1 genericOrganisationIdentification1 = objFactory.createGenericOrganisationIdentification1();
			genericOrganisationIdentification1.setId(orgId);
			organisationIdentification4.getOthr().add(genericOrganisationIdentification1);
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillOrgId");
			throw e;
		}
		return organisationIdentification4;
	}

	/**
	 * The block-level payment type carries service level and local instrument; the
	 * transaction-level one carries priority, service level and sequence type.
	 */
	private PaymentTypeInformation20 fillPmtTpInf_inPmtInf() throws  Exception 
	{
		PaymentTypeInformation20 pmtTpInf_inPmtInf = objFactory.createPaymentTypeInformation20();
		try
		{
			pmtTpInf_inPmtInf.setSvcLvl(fillSvcLvl());
			pmtTpInf_inPmtInf.setLclInstrm(fillLclInstrm());
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillPmtTpInf_inPmtInf");
			throw e;
		}
		return pmtTpInf_inPmtInf;
	}

	/**
	 * Any non-empty property text is passed through as the code without further checks; only a
	 * null or empty value falls back.
	 */
	private LocalInstrument2Choice fillLclInstrm() throws Exception
	{
		LocalInstrument2Choice lclInstrm2Choice = objFactory.createLocalInstrument2Choice();
		try 
		{
			if(LclInstrmStr != null && !LclInstrmStr.equals(""))
			{
				lclInstrm2Choice.setCd(LclInstrmStr);
			}
			else
			{
				lclInstrm2Choice.setCd("CORE");
				DefaultLog.log(this, 4, "LclInstrm not provided in Property file. Defaulting to \"CORE\"");
			}
		}
		 
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillLclInstrm");
			throw e;
		}
		return lclInstrm2Choice;
	}

	/**
	 * Returns an empty string when the block has no PYMT_INFO_ID field, so the block is still
	 * built.
	 */
	private String fillPmtInfId(FList PymtInfsFList) throws Exception
	{
		
		String pmtInfId = "";
		try 
		{
			if(PymtInfsFList.hasField(FldPymtInfoId.getInst()))		
				pmtInfId = PymtInfsFList.get(FldPymtInfoId.getInst());
		}
		
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception in fillPmtInfId");
			throw e;
		}
		return pmtInfId;
	}

	/**
	 * valueOf must find a code constant named exactly by the property text, so an unknown or
	 * differently cased value fails the whole request; only a null or empty value falls back to
	 * DD.
	 */
	private PaymentMethod2Code fillPmtMtd() 
	{
		if(PmtMtd != null && !PmtMtd.equals(""))
		{
			return  PaymentMethod2Code.valueOf(PmtMtd);
		}
		else
		{
			DefaultLog.log(this, 4, "PmtMtd not provided in Property file. Defaulting to \"DD\"");
			return  PaymentMethod2Code.valueOf("DD");			
		}		
		
	}

	/**
	 * Parses the configured value with the configured pattern; with pattern yyyyMMdd the value
	 * must be eight digits in year, month, day order. Without a value, the date of the run is used
	 * instead.
	 */
	private XMLGregorianCalendar fillReqdColltnDt() throws Exception
	{
		XMLGregorianCalendar colltnDt = null;
		try 
		{
			Date date;
			if(ReqdColltnDt != null && !ReqdColltnDt.equals(""))
			{
				SimpleDateFormat formatter = new SimpleDateFormat (ReqdColltnDtPat);
				date = formatter.parse(ReqdColltnDt);
			}
			else
			{
				DefaultLog.log(this, 4, "ReqdColltnDt not provided in Property file. Defaulting to current system date");
				date = new Date();
			}			
			colltnDt = utilObj.getXMLDate(date, false);
		} 
		catch (Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillReqdColltnDt");
			throw e;
		}
		return colltnDt;

	}

	/**
	 * Every block gets the same creditor name, address, account and agent from the list given to
	 * the constructor; when that list is null the creditor party stays empty and no account or
	 * agent is set on the block.
	 */
	private PartyIdentification32 fillCdtr(FList PymtInfsFList, PaymentInstructionInformation4 pmtInf) throws Exception
	{
		PartyIdentification32 cdtrJAXBObj = null;
		try
		{
			cdtrJAXBObj = objFactory.createPartyIdentification32();
			/* creditor details come from the creditor info flist */
			FList creditorInfoFlist = getcreditorInfoFlist();
			if(creditorInfoFlist != null)
			{
				cdtrJAXBObj.setNm(creditorInfoFlist.get(FldName.getInst()));
				cdtrJAXBObj.setPstlAdr(fillPstlAdr(creditorInfoFlist));
				String iban = creditorInfoFlist.get(FldIban.getInst());
				String bic = creditorInfoFlist.get(FldBic.getInst());
				pmtInf.setCdtrAcct(fillCdtrOrDebtrAcct(iban));
				pmtInf.setCdtrAgt(fillCdtrOrDebtrAgt(bic));
			}
		}
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillCdtr");
			throw e;
		}
		
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillCdtr");
			throw e;
		}
		return cdtrJAXBObj;
	}

	/**
	 * Shared by the creditor, debtor and original debtor account paths; the IBAN text is placed in
	 * Othr/Id of the account identification.
	 */
	private CashAccount16 fillCdtrOrDebtrAcct(String iban) throws Exception
	{
		CashAccount16 cdtrAcct = null;
		try 
		{
			cdtrAcct = objFactory.createCashAccount16();
			cdtrAcct.setId(fillCdtrOrDebtrAcctId(iban));
		}
		 
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillCdtrAcct");
			throw e;
		}
		return cdtrAcct;
	}

	private AccountIdentification4Choice fillCdtrOrDebtrAcctId(String iban) throws Exception
	{
		AccountIdentification4Choice cdtrAcctId = null;
		try 
		{
			cdtrAcctId = objFactory.createAccountIdentification4Choice();
			cdtrAcctId.setOthr(fillCdtrAcctIdOthr(iban));
		}
		 
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillCdtrAcctId");
			throw e;
		}
		return cdtrAcctId;
	}

	private GenericAccountIdentification1 fillCdtrAcctIdOthr(String iban) throws Exception
	{
		GenericAccountIdentification1 cdtrAcctIdOthr = null;
		try 
		{
			cdtrAcctIdOthr = objFactory.createGenericAccountIdentification1();
			cdtrAcctIdOthr.setId(iban);
		}
		 
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillCdtrAcctIdOthr");
			throw e;
		}
		return cdtrAcctIdOthr;
	}

	/**
	 * Shared builder that places the BIC in FinInstnId; used for the creditor, debtor and original
	 * debtor agents.
	 */
	private BranchAndFinancialInstitutionIdentification4 fillCdtrOrDebtrAgt(String bic) throws Exception 
	{
		BranchAndFinancialInstitutionIdentification4 cdtrAgt = null;
		try
		{
			cdtrAgt = objFactory.createBranchAndFinancialInstitutionIdentification4();
			cdtrAgt.setFinInstnId(fillFinInstnId(bic));
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillCdtrAcct");
			throw e;
		}
		return cdtrAgt;
	}

	private FinancialInstitutionIdentification7 fillFinInstnId(String bic) throws Exception
	{
		FinancialInstitutionIdentification7 finInstnId = null;
		try 
		{
			finInstnId = objFactory.createFinancialInstitutionIdentification7();
			finInstnId.setBIC(bic);
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception in fillFinInstnId");
			throw e;
		}
		return finInstnId;
	}

	/**
	 * The end-to-end id is the transaction's TRANS_ID field.
	 */
	private PaymentIdentification1 fillPmtId(FList DrctDbtTxInfFList) throws Exception 
	{
		PaymentIdentification1 drctDbtTxInfPmtId = null;
		try 
		{
			drctDbtTxInfPmtId = objFactory.createPaymentIdentification1();			
			drctDbtTxInfPmtId.setEndToEndId(DrctDbtTxInfFList.get(FldTransId.getInst()));
		}
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during parsing Flist in fillPmtId");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillPmtId");
			throw e;
		}
		return drctDbtTxInfPmtId;

	}

	/**
	 * The sequence type comes from the transaction's mandate type; priority and service level come
	 * from properties and are the same for every transaction.
	 */
	private PaymentTypeInformation20 fillPmtTpInf_inDrctDbtTxInf (FList DrctDbtTxInfFList) throws Exception 
	{
		PaymentTypeInformation20 pmtTpInf_inDrctDbtTxInf = null;
		try 
		{
			pmtTpInf_inDrctDbtTxInf = objFactory.createPaymentTypeInformation20();
			pmtTpInf_inDrctDbtTxInf.setInstrPrty(fillInstrPrty());
			pmtTpInf_inDrctDbtTxInf.setSvcLvl(fillSvcLvl());
			pmtTpInf_inDrctDbtTxInf.setSeqTp(fillSeqTp(DrctDbtTxInfFList));
		}
		
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillPmtTpInf_inDrctDbtTxInf");
			throw e;
		}
		
		return pmtTpInf_inDrctDbtTxInf;
	}


	/**
	 * Same exact-name rule as fillPmtMtd; only a null or empty value falls back to NORM.
	 */
	private Priority2Code fillInstrPrty()
	{
		if(InstrPrty != null && !InstrPrty.equals(""))
		{			
			return Priority2Code.valueOf(InstrPrty);
		}
		else
		{
			DefaultLog.log(this, 4, "InstrPrty not provided in Property file. Defaulting to \"NORM\"");
			return Priority2Code.valueOf("NORM");
		}		
	}
	
	private ServiceLevel8Choice fillSvcLvl() throws Exception
	{
		ServiceLevel8Choice svcLvl = null;
		try
		{
			svcLvl = objFactory.createServiceLevel8Choice();			
			if(SvcLvlStr != null && !SvcLvlStr.equals(""))
			{				
				svcLvl.setCd(SvcLvlStr);
			}
			else
			{
				svcLvl.setCd("SEPA");
				DefaultLog.log(this, 4, "SvcLvl not provided in Property file. Defaulting to \"SEPA\"");
			}			
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillSvcLvl");
			throw e;
		}
		return svcLvl;
	}

	/**
	 * Example: mandate type 2 yields RCUR; a value such as 5 throws, run catches it, the
	 * transaction is aborted and no file is written.
	 */
	private SequenceType1Code fillSeqTp(FList DrctDbtTxInfFList) throws Exception
	{
		try 
		{
			int mandateType = DrctDbtTxInfFList.get(FldMandateType.getInst());
			// mandate type: 1 first, 2 recurring, 3 final, 4 one-off
			switch (mandateType)
			{
			case 1: return SequenceType1Code.FRST;		
			case 2: return SequenceType1Code.RCUR;
			case 3: return SequenceType1Code.FNAL;
			case 4: return SequenceType1Code.OOFF;
			default: throw (new Exception("Undefined value for SeqTp element"));
			}
		
		} 
		catch (EBufException e) 
		{
			DefaultLog.log(this, 2, "Exception occured during parsing Flist in fillSeqTp");
			throw e;
		}
		 
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillSeqTp");
			throw e;
		}
		
	}

	/**
	 * The currency code is read from the FldResourceName field and the amount is kept as
	 * BigDecimal, so the control sum adds exactly without rounding. Each call adds to CtrlSum, so
	 * it must run exactly once per transaction for the header sum to match the amounts.
	 */
	private ActiveOrHistoricCurrencyAndAmount fillInstdAmt(FList DrctDbtTxInfFList) throws Exception
	{
		ActiveOrHistoricCurrencyAndAmount instdAmt = null;
		
		try 
		{
			instdAmt = objFactory.createActiveOrHistoricCurrencyAndAmount();
			String ccy = DrctDbtTxInfFList.get(FldResourceName.getInst());
			BigDecimal value = DrctDbtTxInfFList.get(FldAmount.getInst());
			instdAmt.setCcy(ccy);
			instdAmt.setValue(value);
			CtrlSum = CtrlSum.add(value);
		}
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during parsing flist in fillInstdAmt");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occurred in fillInstdAmt");
			throw e;
		}		
		return instdAmt;
	}

	/**
	 * Used for both the block and each transaction; same exact-name rule as fillPmtMtd, with SLEV
	 * when the property is null or empty.
	 */
	private ChargeBearerType1Code fillChrgBr()
	{
		if(ChrgBr != null && !ChrgBr.equals(""))
		{			
			return ChargeBearerType1Code.valueOf(ChrgBr);
		}
		else
		{
			DefaultLog.log(this, 4, "ChrgBr not provided in Property file. Defaulting to \"SLEV\"");
			return ChargeBearerType1Code.valueOf("SLEV");
		}		
	}

	/**
	 * Only wraps the mandate information; the object read result and the transaction list are
	 * passed through unchanged.
	 */
	private DirectDebitTransaction6 fillDrctDbtTx(FList sepaInfo, FList DrctDbtTxInfFList) throws Exception 
	{
		DirectDebitTransaction6 drctDbtTx = null;
		try
		{
			drctDbtTx = objFactory.createDirectDebitTransaction6();	
			MandateRelatedInformation6 mndtRltdInf = fillMndtRltdInf(sepaInfo, DrctDbtTxInfFList);
			drctDbtTx.setMndtRltdInf(mndtRltdInf);
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillDrctDbtTx");
			throw e;
		}
		return drctDbtTx;
	}

	/**
	 * The mandate id comes from the first SEPA_INFO entry of the object read, the signature date
	 * from that object's creation time and the final collection date from the transaction's
	 * COLLECTION_DATE. Example: an amended flag of 1 sets AmdmntInd and fills the amendment
	 * details; 0 leaves both unset.
	 */
	private MandateRelatedInformation6 fillMndtRltdInf(FList sepaInfoFlist, FList DrctDbtTxInfFList) throws Exception 
	{
		MandateRelatedInformation6 mndtRltdInfJaxbObj = null;
		try 
		{
			mndtRltdInfJaxbObj = objFactory.createMandateRelatedInformation6();
			SparseArray sepaInfoArr = sepaInfoFlist.get(FldSepaInfo.getInst());
			// Only the first entry of the array is read; any later entries are ignored.
			FList sepaInfoEntryTmpObj = sepaInfoArr.getValueEnumerator().nextElement();		 
			String mndId = sepaInfoEntryTmpObj.get(FldMandateUniqueReference.getInst());
			mndtRltdInfJaxbObj.setMndtId(mndId);
			Date createdT = sepaInfoFlist.get(FldCreatedT.getInst());
			XMLGregorianCalendar dtOfSgntr = utilObj.getXMLDate(createdT, false);			
			mndtRltdInfJaxbObj.setDtOfSgntr(dtOfSgntr);
			int is_Mnd_amended = DrctDbtTxInfFList.get(FldMandateAmended.getInst());			
			if(is_Mnd_amended != MANDATE_NOT_AMENDED)
			{
				mndtRltdInfJaxbObj.setAmdmntInd(true);
				AmendmentInformationDetails6 amdmntInfDtls = fillAmdmntInfDtls(DrctDbtTxInfFList);
				mndtRltdInfJaxbObj.setAmdmntInfDtls(amdmntInfDtls);
			}
			Date collectionDate = DrctDbtTxInfFList.get(FldCollectionDate.getInst());
			XMLGregorianCalendar finalCollectionDate = utilObj.getXMLDate(collectionDate, false);
			mndtRltdInfJaxbObj.setFnlColltnDt(finalCollectionDate);
		} 
		
		catch (EBufException e) 
		{
			DefaultLog.log(this, 2, "Exception occured during flist parsing fillMndtRltdInf");
			throw e;
		}
		 
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillMndtRltdInf");
			throw e;
		}
		return mndtRltdInfJaxbObj;
	}

	/**
	 * Walks every field present in ORIG_MANDATE_INFO and copies only those it recognises, so an
	 * amendment with just an IBAN yields only OrgnlDbtrAcct. Creditor name and id are first
	 * collected into a scratch list, because both go into one OrgnlCdtrSchmeId party.
	 */
	private AmendmentInformationDetails6 fillAmdmntInfDtls(FList drctDbtTxInfFList) throws Exception
	{
		AmendmentInformationDetails6 amdmntInfDtlsJaxbObj = null;
		try 
		{
			amdmntInfDtlsJaxbObj = objFactory.createAmendmentInformationDetails6();	
			/* used to get the creditor ID and creditor name*/
			FList cdtrSchmeIdFlist = new FList();
			FList origMandateInfoFlist = drctDbtTxInfFList.get(FldOrigMandateInfo.getInst());
			Enumeration origMandateInfoFlistEnumValues = origMandateInfoFlist.getFields();
			while(origMandateInfoFlistEnumValues.hasMoreElements())
			{
				Field field = (Field) origMandateInfoFlistEnumValues.nextElement();
				// field ids: 4104 mandate unique reference, 4107 IBAN, 4108 BIC, 4122 creditor name, 4112 creditor id
				switch(field.getNameID())
				{
					case 4104: 
						String orgnlMndtId = origMandateInfoFlist.get(FldMandateUniqueReference.getInst());
						amdmntInfDtlsJaxbObj.setOrgnlMndtId(orgnlMndtId);
						break;
					case 4107:
						String orgnlDbtrAcctIBAN = origMandateInfoFlist.get(FldIban.getInst());
						amdmntInfDtlsJaxbObj.setOrgnlDbtrAcct(fillCdtrOrDebtrAcct(orgnlDbtrAcctIBAN));
						break;
					case 4108:
						String orgnlDbtrAgtBIC = origMandateInfoFlist.get(FldBic.getInst());
						amdmntInfDtlsJaxbObj.setOrgnlDbtrAgt(fillCdtrOrDebtrAgt(orgnlDbtrAgtBIC));
						break;
					case 4122:
						String creditorName = origMandateInfoFlist.get(FldCreditorName.getInst());
						cdtrSchmeIdFlist.set(FldCreditorName.getInst(), creditorName);
						break;
					case 4112:
						String creditorIdStr = origMandateInfoFlist.get(FldCreditorId.getInst());
						cdtrSchmeIdFlist.set(FldCreditorId.getInst(), creditorIdStr);
						break;
				}
			}
			// An empty scratch list means neither creditor field was present, so OrgnlCdtrSchmeId
			// is left unset.
			if(cdtrSchmeIdFlist.getSize() != 0)
			{
				PartyIdentification32 orgnlCdtrSchmeId = fillOrgnlCdtrSchmeId(cdtrSchmeIdFlist);
				amdmntInfDtlsJaxbObj.setOrgnlCdtrSchmeId(orgnlCdtrSchmeId);
			}
		} 
		
		catch (EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during flist parsing in fillAmdmntInfDtls");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillAmdmntInfDtls");
			throw e;
		}
		return amdmntInfDtlsJaxbObj;
	}

	/**
	 * The list holds at most the creditor id and name put there by fillAmdmntInfDtls; each one
	 * present fills Id or Nm, and any other field is skipped.
	 */
	private PartyIdentification32 fillOrgnlCdtrSchmeId(FList orgnlCdtrSchmeId) throws Exception
	{
		PartyIdentification32 orgnlCdtrSchmeIdJaxbObj = null;
		try 
		{
			orgnlCdtrSchmeIdJaxbObj = objFactory.createPartyIdentification32();
			Enumeration orgnlCdtrSchmeFlistEnumValues = orgnlCdtrSchmeId.getFields();
			while(orgnlCdtrSchmeFlistEnumValues.hasMoreElements())
			{
				Field field = (Field) orgnlCdtrSchmeFlistEnumValues.nextElement();
				// field ids: 4112 creditor id, 4122 creditor name
				switch(field.getNameID())
				{
					case 4112: 
						String orgnlCdtrId = orgnlCdtrSchmeId.get(FldCreditorId.getInst());
						Party6Choice id = fillId(orgnlCdtrId);
						orgnlCdtrSchmeIdJaxbObj.setId(id);
						break;
					case 4122:
						String creditorName = orgnlCdtrSchmeId.get(FldCreditorName.getInst());
						orgnlCdtrSchmeIdJaxbObj.setNm(creditorName);
						break;					
				}				
			}
			
		} catch (EBufException e) 
		{
			DefaultLog.log(this, 2, "Exception occured during flist parsing in fillOrgnlCdtrSchmeId");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillOrgnlCdtrSchmeId");
			throw e;
		}
		
		return orgnlCdtrSchmeIdJaxbObj;

	}

	/**
	 * Reads the debtor BIC from the first SEPA_INFO entry of the object read and reuses the shared
	 * agent builder.
	 */
	private BranchAndFinancialInstitutionIdentification4 fillDbtrAgt(FList sepaInfo) throws Exception 
	{
		BranchAndFinancialInstitutionIdentification4 dbtrAgtJaxbObj = null;
		try 
		{
			SparseArray sepaInfoArr = sepaInfo.get(FldSepaInfo.getInst());
			FList sepaInfoEntryTmpObj = sepaInfoArr.getValueEnumerator().nextElement();
			String bic = sepaInfoEntryTmpObj.get(FldBic.getInst());			
			dbtrAgtJaxbObj = fillCdtrOrDebtrAgt(bic);			
		}
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during flist parsing in fillDbtrAgt");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillDbtrAgt");
			throw e;
		}		
		return dbtrAgtJaxbObj;
	}

	/**
	 * Reads the debtor IBAN from the first SEPA_INFO entry of the object read and reuses the
	 * shared account builder.
	 */
	private CashAccount16 fillDbtrAcct(FList sepaInfo) throws Exception 
	{
		CashAccount16 dbtrAcctJaxbObj = null;
		try 
		{
			SparseArray sepaInfoArr = sepaInfo.get(FldSepaInfo.getInst());
			FList sepaInfoEntryTmpObj = sepaInfoArr.getValueEnumerator().nextElement();
			String iban = sepaInfoEntryTmpObj.get(FldIban.getInst());			
			dbtrAcctJaxbObj = fillCdtrOrDebtrAcct(iban);
		}
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during flist parsing in fillDbtrAcct");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillDbtrAcct");
			throw e;
		}		
		return dbtrAcctJaxbObj;
	}
	

/**
 * Name, address and optional id come from the first DEBTOR_INFO entry inside the first SEPA_INFO
 * entry; an Id is added only for a non-empty identification code. When no debtor entry is
 * returned, an empty party is set.
 */
private PartyIdentification32 fillDbtr(FList sepaInfo) throws Exception
	{
		FList debtorInfo = null;
		PartyIdentification32 dbtrJaxbObj = null;
		try
		{
			DefaultLog.log(this, 8,"fillDbtr input flist\n" + sepaInfo.asString());
			dbtrJaxbObj = objFactory.createPartyIdentification32();
			debtorInfo = getDebtorInfo(sepaInfo);
			if(debtorInfo != null)
			{
				dbtrJaxbObj.setNm(debtorInfo.get(FldName.getInst()));
				dbtrJaxbObj.setPstlAdr(fillPstlAdr(debtorInfo));			
				String debtorInfoId = debtorInfo.get(FldIdentificationCode.getInst());
				if(debtorInfoId != null && !debtorInfoId.equals(""))
					dbtrJaxbObj.setId(fillId(debtorInfoId));
				// Kept in fields rather than returned, for fillUltmtDbtr, which fillPmtInfs calls
				// next.
				this.refParty = debtorInfo.get(FldRefParty.getInst());
				this.refPartyIdCode = debtorInfo.get(FldRefPartyIdCode.getInst());
			}			
		}
		catch(EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during Flist parsing in fillDbtr");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in fillDbtr");
			throw e;
		}
		return dbtrJaxbObj;

	}

	/**
	 * Takes the first SEPA_INFO entry, then the first DEBTOR_INFO entry inside it; other entries
	 * at either level are ignored.
	 */
	private FList getDebtorInfo(FList sepaInfo) throws Exception 
	{
		FList debtorInfoEntryTmpObj = null;
		try
		{
			SparseArray sepaInfoArr = sepaInfo.get(FldSepaInfo.getInst());
			FList sepaInfoEntryTmpObj = sepaInfoArr.getValueEnumerator().nextElement();
			SparseArray debtorInfoArr = sepaInfoEntryTmpObj.get(FldDebtorInfo.getInst());			
			debtorInfoEntryTmpObj = debtorInfoArr.getValueEnumerator().nextElement();
		}
		catch (EBufException e)
		{
			DefaultLog.log(this, 2, "Exception occured during Flist parsing in getDebtorInfo");
			throw e;
		}
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured in getDebtorInfo");
			throw e;
		}
		return debtorInfoEntryTmpObj;
	}

	/**
	 * Builds an input list holding just the payinfo poid and returns the whole object as read,
	 * including its SEPA_INFO array and creation time, for the debtor and mandate fills.
	 */
	private FList getMandateInfo(Poid payInfoPoid) throws Exception 
	{
		FList inFlist = null;
		FList opFlist = null;
		try 
		{
			inFlist = new FList();
			inFlist.set(FldPoid.getInst(), payInfoPoid);
			// PCM_OP_READ_OBJ
			opFlist = pcmCntxt.opcode(3, inFlist);			
		}
		
		catch(Exception e)
		{
			DefaultLog.log(this, 2, "Exception occured while doing READ_OBJ in mandateInfo");
			throw e;
		}
		return opFlist;
	}
}
