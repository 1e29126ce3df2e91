/*
 * Builds one SEPA credit transfer initiation XML file from data fetched over a PCM connection. run
 * opens a connection and a transaction, calls an opcode with the given poid flist, and reads
 * formatting defaults from user properties. It then maps the returned flist into JAXB objects: a
 * group header, plus one payment block per payment-info element, each holding its transactions. If
 * configured, a hook class gets the document next; the document is then marshalled to a file named
 * by the message id and the transaction is committed. Fields carry state between these steps, and
 * any exception rolls the transaction back, with the connection closed either way.
 */
package zenbetro;

import com.dormevo.sepa.sct.AccountIdentification4Choice;
import com.dormevo.sepa.sct.ActiveOrHistoricCurrencyAndAmount;
import com.dormevo.sepa.sct.AmountType3Choice;
import com.dormevo.sepa.sct.BranchAndFinancialInstitutionIdentification4;
import com.dormevo.sepa.sct.CashAccount16;
import com.dormevo.sepa.sct.ChargeBearerType1Code;
import com.dormevo.sepa.sct.CreditTransferTransactionInformation10;
import com.dormevo.sepa.sct.CustomerCreditTransferInitiationV03;
import com.dormevo.sepa.sct.Document;
import com.dormevo.sepa.sct.FinancialInstitutionIdentification7;
import com.dormevo.sepa.sct.GenericAccountIdentification1;
import com.dormevo.sepa.sct.GenericOrganisationIdentification1;
import com.dormevo.sepa.sct.GroupHeader32;
import com.dormevo.sepa.sct.LocalInstrument2Choice;
import com.dormevo.sepa.sct.ObjectFactory;
import com.dormevo.sepa.sct.OrganisationIdentification4;
import com.dormevo.sepa.sct.Party6Choice;
import com.dormevo.sepa.sct.PartyIdentification32;
import com.dormevo.sepa.sct.PaymentIdentification1;
import com.dormevo.sepa.sct.PaymentInstructionInformation3;
import com.dormevo.sepa.sct.PaymentMethod3Code;
import com.dormevo.sepa.sct.PaymentTypeInformation19;
import com.dormevo.sepa.sct.PostalAddress6;
import com.dormevo.sepa.sct.Priority2Code;
import com.dormevo.sepa.sct.ServiceLevel8Choice;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldAddress;
import com.portal.pcm.fields.FldAmount;
import com.portal.pcm.fields.FldBic;
import com.portal.pcm.fields.FldCity;
import com.portal.pcm.fields.FldCountry;
import com.portal.pcm.fields.FldDebtorInfo;
import com.portal.pcm.fields.FldIban;
import com.portal.pcm.fields.FldIdentificationCode;
import com.portal.pcm.fields.FldMsgId;
import com.portal.pcm.fields.FldName;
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
 * Each instance is set up for one run: CtrlSum starts at zero only at construction and is only
 * ever added to, and the other state fields are filled during run.
 */
public class SctRequest  implements Runnable{

	/* JAXB generated dynamically ObjectFactory */
	private ObjectFactory obj_factory; 
	
	/* JAXB generated dynamically Document */
	private Document doc;
	
	/**
	 * Helper that opens and closes the PCM connection and turns a Date into the
	 * XMLGregorianCalendar the date elements need.
	 */
	private Utils utilObj = new Utils();
	
	/**
	 * Assigned in run and used by both opcode calls; it is null until run starts, which the
	 * finally block checks before closing.
	 */
	private PortalContext pcm_ctxt = null;
	
	/**
	 * Output of the request opcode, read by fillMsgId and fillPmtInfs, so getSCTData must run
	 * before parseDataToXML.
	 */
	private FList sctRequestOutFlist;
	
	/**
	 * Source of the <Dbtr> name, address, IBAN and BIC in every payment block; when it is null,
	 * fillDbtr leaves those unset.
	 */
	private FList creditorInfoFlist;
	
	/**
	 * Running total of every transaction amount, added to in fillInstdAmt and copied into
	 * <GrpHdr><CtrlSum> after all blocks are built.
	 */
	private BigDecimal CtrlSum = new BigDecimal(0);
	
	/**
	 * Raw execution-date text from properties, parsed with ReqdExctnDtPat; empty or absent means
	 * the current date.
	 */
	private String ReqdExctnDt = null;
	
	private String ReqdExctnDtPat = null;
	
	/**
	 * These property values stay null until readInfranetProperties runs; each fill method that
	 * reads one checks it for null and empty before use.
	 */
	private String InstrPrty;
	
	private String ChrgBr;
	
	private String PmtMtd;
	
	private String InitgPtyName;
	
	private String InitgPtyOrgId;
	
	private String LclInstrmStr;
	
	private String SvcLvlStr;
	
	/**
	 * Name and id code for the ultimate creditor, written by fillCdtr for each transaction and
	 * read right after it in fillPmtInfs; if fillCdtr finds no debtor info, the values from the
	 * previous transaction remain.
	 */
	private String refParty;
	
	private String refPartyIdCode;
	
	/**
	 * Set by fillMsgId while the header is built, then used as the output file name, so the header
	 * must be filled before writeXMLToFile.
	 */
	private String msgId;
	
	/**
	 * Fully qualified name of an optional hook class; null skips the hook step in run.
	 */
	private String sepaCtCustClass;
	
	/**
	 * Output directory, read from the sepa_ct_req_dir.path property; it stays null until
	 * readInfranetProperties runs.
	 */
	private String sepaCTReqdirPath=null;
	
	/**
	 * Input to the request opcode; a null value makes sctInitiateRequest throw before any call is
	 * made.
	 */
	private FList poidFlist=null;
	
	/**
	 * Gates only the console messages from stdoutMsg; DefaultLog output happens regardless.
	 */
	private boolean isVerbose=false;
	
	/**
	 * Only stores the inputs; no connection is opened and no property is read until run.
	 */
	public SctRequest(FList poidFlist, FList creditorInfoFlist, String sepaCtCustClass, boolean isVerbose) {
		super();
		this.creditorInfoFlist = creditorInfoFlist;
		this.poidFlist = poidFlist;
		this.sepaCtCustClass=sepaCtCustClass;
		this.isVerbose=isVerbose;
	}
	
	private FList getPoidList() {
		return poidFlist;
	}
	
	private void setMsgId(String msgId) {
		this.msgId=msgId;
	}
	
	private String getMsgId() {
		return msgId;
	}
	
	private FList getcreditorInfoFlist() {
		return creditorInfoFlist;
	}
	
	/*This method will be used to get path of req dir configured as sepa_ct_req_dir.path in infranet.properties*/
	private String getSepaCTReqdirPath(){
		return sepaCTReqdirPath;
	}
	
	/**
	 * Console echo, prefixed with "[SEPA CT]", printed only in verbose mode.
	 */
	private void stdoutMsg(String message) {
		if(isVerbose) {
			System.out.println("[SEPA CT] "+message);
		}
	}

	/**
	 * The steps depend on this order: the connection must exist before the opcode, the opcode
	 * output and properties before mapping, and the document before the hook and the write. The
	 * commit is reached only when every step succeeded.
	 */
	public void run() {
    	try {
    		stdoutMsg("Request processing started");
    		
    		//create PCM connection
    		pcm_ctxt = utilObj.createPCMConnection();
    		
    		/* Start Database Transaction */ 
    		pcm_ctxt.transactionOpen(65536);
			
			//generate data 
    		getSCTData();
				
    		//parse data to xml
    		parseDataToXML();
    		
    		//custom validations and manipulations
			if(sepaCtCustClass != null){
				// The hook class needs a public no-argument constructor and a public method
				// buildSepaCtDocObj(PortalContext, Document). It gets the live connection and the
				// same doc that is marshalled next, so its changes reach the file. Any reflection
				// failure or exception from the hook lands in the generic catch and rolls back.
				Class customClassObj = Class.forName(sepaCtCustClass);
				Object customClassMtdObj = customClassObj.newInstance();
				//invoke custom method to validate or customize the document before writing
				customClassObj.getMethod("buildSepaCtDocObj",PortalContext.class,Document.class).invoke(customClassMtdObj, pcm_ctxt, doc);
			}
				
    		//writing request to xml file
    		writeXMLToFile();
    		
    		 
			/* Commit the Transaction */ 
			pcm_ctxt.transactionCommit();
    		
    		stdoutMsg("Request processing completed");
    		stdoutMsg("Request transaction committed successfully");
			
			/*Handling the Exceptions */
		} catch (JAXBException e) {
			// The three handlers act alike: log at level 2, abort the transaction, and log rather
			// than rethrow any abort failure, so run never throws to its caller.
			DefaultLog.log(this, 2, e);
			stdoutMsg("JAXBException encountered during request processing");
			try {
				pcm_ctxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			} catch (Exception e2) {
				stdoutMsg("Exception during transaction rollback");
				DefaultLog.log(this, 2, e2);
			}
		} catch (NullPointerException e) {
			DefaultLog.log(this, 2, e);
			stdoutMsg("NullPointerException encountered during request processing");
			try {
				pcm_ctxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			} catch (Exception e2) {
				stdoutMsg("Exception during transaction rollback");
				DefaultLog.log(this, 2, e2);
			}
		} catch (Exception e) {
			DefaultLog.log(this, 2, e);
			stdoutMsg("Exception encountered during request processing");
			try {
				pcm_ctxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			} catch (Exception e2) {
				stdoutMsg("Exception during transaction rollback");
				DefaultLog.log(this, 2, e2);
			}
		} finally {
			/*finally close the Connection, after a commit or a rollback */ 
			try {
				// Runs after a commit or an abort; a close failure is only logged.
				if (pcm_ctxt != null) {
					utilObj.closePCMConnection(pcm_ctxt);
				}
			} catch (Exception e) {
				DefaultLog.log(this, 2, e);
			}
		}
		
    }
    
	/* Method to do PCM_OP and parse data */
	private void getSCTData() throws Exception{
		
		try{
			//get values from FList
			sctRequestOutFlist = sctInitiateRequest();
		
			//read entries required from infranet.properties
			readInfranetProperties();
			
		} catch (Exception e) {
			DefaultLog.log(this, 2, e);
			throw e;
		}
	}
	
	/* Calls PCM_OP_PYMT_GET_SEPA_REQUEST_INFO with the input poid flist */
	private FList sctInitiateRequest() throws Exception {
		
		try {
			
			FList pcmInFlist = getPoidList();
			
			if(pcmInFlist == null) {
				throw new Exception("Input FList for PCM_OP_PYMT_GET_SEPA_REQUEST_INFO is Null!");
			}
			// Sends the constructor's poid flist unchanged; the whole output is then logged at
			// level 8.
			FList pcmOutFlist =	pcm_ctxt.opcode(4581,pcmInFlist);
			DefaultLog.log(this, 8,"PCM_OP_PYMT_GET_SEPA_REQUEST_INFO output flist\n"+pcmOutFlist.asString());
			return pcmOutFlist;
			
		} catch (Exception e) {
			DefaultLog.log(this, 2,"Exception encountered executing the opcode PCM_OP_PYMT_GET_SEPA_REQUEST_INFO" );
			throw e;
		}

	}
	
	/* reading properties from infranet.properties */
	private void readInfranetProperties() throws Exception{
		
		try {
			// Each key is read independently, so one missing key affects only the element that
			// uses it.
			ReqdExctnDt = PortalContext.getUserProperty("sepa.sctrequest.ReqdExctnDt.value");
			
			ReqdExctnDtPat = PortalContext.getUserProperty("sepa.sctrequest.ReqdExctnDt.pattern");
			InstrPrty = PortalContext.getUserProperty("sepa.sctrequest.InstrPrty");
			ChrgBr = PortalContext.getUserProperty("sepa.sctrequest.ChrgBr");
			PmtMtd = PortalContext.getUserProperty("sepa.sctrequest.PmtInf.PmtMtd");
			// The only key that names a directory; writeXMLToFile joins it with "/" and the
			// message id.
			sepaCTReqdirPath = PortalContext.getUserProperty("sepa_ct_req_dir.path");
			
			InitgPtyName = PortalContext.getUserProperty("sepa.sctrequest.InitgPty.Nm");
			InitgPtyOrgId = PortalContext.getUserProperty("sepa.sctrequest.InitgPty.OrgId");
			LclInstrmStr = PortalContext.getUserProperty("sepa.sctrequest.PmtTpInf.LclInstrm");
			SvcLvlStr = PortalContext.getUserProperty("sepa.sctrequest.PmtTpInf.SvcLvl");
			
			
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured during reading Infranet.properties");
			throw e;
		}
		
	}
	
	/*
	 * This Function is to write the object generated using JAXB schema classes into .xml file 
	 */
	
	private void writeXMLToFile() throws JAXBException, IOException, Exception{
		DefaultLog.log(this, 8,"Wring the XML elements in the .xml file");
		try {
            //create JAXBElement containing a Document object
			JAXBElement<Document> docElement = obj_factory.createDocument(doc);
			// The context is built from the package of the generated classes, so the marshaller
			// knows every schema class used in doc.
			JAXBContext jaxbContext = JAXBContext.newInstance("com.dormevo.sepa.sct");
			Marshaller m = jaxbContext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Example: directory "reqdir" and message id "MSG1" give "reqdir/MSG1.xml"; an
            // existing file of that name is replaced.
            String filePath = getSepaCTReqdirPath() + "/" + getMsgId() + ".xml";
			m.marshal( docElement, new File(filePath) );
			stdoutMsg("Generating xml file - "+filePath);

		 } catch (JAXBException e) {
			 // Each branch logs its own message and rethrows the same exception so that run rolls
			 // back.
			 DefaultLog.log(this, 2, "Exception occured while marshalling the JAXB Objects in writeXMLToFile");
			 throw e;
		 } catch (NullPointerException e) {
			 DefaultLog.log(this, 2, "Exception occured while writing the XML to the file in writeXMLToFile");
			 throw e;
		 } catch (Exception e) {
			 DefaultLog.log(this, 2, "Exception occured in writeXMLToFile");
			throw e;
		}
		DefaultLog.log(this, 8,"Done Wring the XML elements in the .xml file");
	}
	
	private void createJAXBObject() {
		// Must run before any fill method, since all of them create their objects through
		// obj_factory.
		obj_factory = new ObjectFactory();
		doc = obj_factory.createDocument();
	}
	
	/* Method to parse the opcode output data and store it in JAXB fashion to generate XML */
	private void parseDataToXML() throws Exception {
		
		DefaultLog.log(this, 8,"Parsing the data to fill XML elements");
		// doc gets exactly one <CstmrCdtTrfInitn> child, built from the opcode output and the
		// property fields.
		try {
			/*Method call to create the JAXB Objects */
		    createJAXBObject();
            
			/* Method Call to parse the data */
			doc.setCstmrCdtTrfInitn(fillCstmrCdtTrfInitn());// Filling <CstmrCdtTrfInitn> block  
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in parseDataToXML");
			throw e;
		}
		
		DefaultLog.log(this, 8,"Parsed the data and filled the XML elements");
	}

    
	/* Method to fill <CstmrCdtTrfInitn> Block */
	private CustomerCreditTransferInitiationV03 fillCstmrCdtTrfInitn() throws Exception {
		
		CustomerCreditTransferInitiationV03 cstmrCdtTrfInitn = obj_factory.createCustomerCreditTransferInitiationV03();
		
        try {
			/* <GrpHdr> Block */
        	DefaultLog.log(this, 8,"Filling <GrpHdr> Tag");
			// The header is built first so that fillMsgId sets msgId; its NbOfTxs and CtrlSum stay
			// unset until fillPmtInfs has finished counting.
			GroupHeader32 grpHdr = fillGrpHdr();
			cstmrCdtTrfInitn.setGrpHdr(grpHdr);//filling in <GrpHdr> block
			
			/* <PmtInf> Block */
			DefaultLog.log(this, 8,"Started Filling <PmtInf> element");
			fillPmtInfs(cstmrCdtTrfInitn,grpHdr); //This will fill the <PmtInf> blocks and the rest of the <GrpHdr> tags
			DefaultLog.log(this, 8,"Done Filling <PmtInf> element completely");
			
			
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillCstmrCdtTrfInitn");
			throw e;
		}

		
		return cstmrCdtTrfInitn;
	}

	/* Method to fill up <GrpHdr> block*/
	private GroupHeader32 fillGrpHdr() throws Exception
	{
        GroupHeader32 grpHdr = obj_factory.createGroupHeader32();
        
        try {
            
            grpHdr.setMsgId(fillMsgId());
			grpHdr.setCreDtTm(fillCreDtTm());
            grpHdr.setInitgPty(fillInitgPty());
        } catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillGrpHdr");
			throw e;
		}
		
		return grpHdr;
	}
	
	/* Method to fill <MsgId> element of <GroupHeader32> block*/
	private String fillMsgId() throws Exception
    {
		String msgIdvar="";
		try {
			// Reads the message id straight from the opcode output; an EBufException from the read
			// is logged and rethrown.
			msgIdvar = sctRequestOutFlist.get(FldMsgId.getInst());

			// Kept in a field as well as returned, because writeXMLToFile uses it for the file
			// name.
			setMsgId(msgIdvar);
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured in fillMsgId");
			throw e;
		}

        return msgIdvar;
        
    }
		
	/* Method to populate the current system date time in xml data format */
	private XMLGregorianCalendar fillCreDtTm() throws Exception
	{
		XMLGregorianCalendar xmlCal = null;
		try {
			// The creation time is the moment this header is built, not the time of the opcode
			// call.
			Date dt = new Date();
			xmlCal = utilObj.getXMLDate(dt,true);
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillCreDtTime");
			throw e;
		}	
        
		return xmlCal;
	}
	
	/* Method to populate the PartyIDandName data - Initiating party*/
	private PartyIdentification32 fillInitgPty() throws Exception
	{
		PartyIdentification32 partyIdObj = null;
		try {

			// Name and organisation id are independent: either one alone gives a party with just
			// that element. When both properties are empty the method returns null and the header
			// gets no party object.
			if(InitgPtyName!= null && !InitgPtyName.equals("")) {
				/* Object creation */
				partyIdObj = obj_factory.createPartyIdentification32();
				partyIdObj.setNm(InitgPtyName);
			}
			else
				DefaultLog.log(this, 4, "InitgPtyName not provided in Property file."); //add to log file saying Nm not added
				
			if(InitgPtyOrgId!= null && !InitgPtyOrgId.equals("")) {
				// Creates the party lazily so that an org id without a name still produces one.
				if(partyIdObj==null) partyIdObj = obj_factory.createPartyIdentification32();
				partyIdObj.setId(fillId(InitgPtyOrgId));
			}
			else
				DefaultLog.log(this, 4, "InitgPtyOrgId not provided in Property file."); //add to log file saying OrgId not added
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillInitgPty");
			throw e;
		}
		
		return partyIdObj;
	}
    
    /* Method to populate <Id> element for SEPA Request*/
	private Party6Choice fillId(String orgId) throws Exception
	{
		Party6Choice party6Obj = obj_factory.createParty6Choice();
		try {
			// Wraps the id as Party6Choice, then OrganisationIdentification4, then one <Othr>
			// entry; used for the initiating party, the creditor and the ultimate creditor.
			party6Obj.setOrgId(fillOrgId(orgId));
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillId");
			throw e;
		}

		return party6Obj;
	}
    
	/* Method to populate <OrgId> element for SEPA Request*/
	private OrganisationIdentification4 fillOrgId(String orgId) throws Exception
	{
		OrganisationIdentification4 orgIdObj = obj_factory.createOrganisationIdentification4();
		try {
			
			GenericOrganisationIdentification1 genericOrgId = obj_factory.createGenericOrganisationIdentification1();
			genericOrgId.setId(orgId);
			// Adds exactly one Othr entry per call, through the list returned by the generated
			// getter.
			orgIdObj.getOthr().add(genericOrgId);
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillOrgId");
			throw e;
		}

		return orgIdObj;
	}
	
	private PaymentTypeInformation19 fillPmtTpInf_inPmtInf() throws Exception
	{
		// Block-level type info carries service level and local instrument; the per-transaction
		// fillPmtTpInf carries priority and service level instead.
		PaymentTypeInformation19 pmtTpInfObj = obj_factory.createPaymentTypeInformation19();
		try {
			pmtTpInfObj.setSvcLvl(fillSvcLvl());
			pmtTpInfObj.setLclInstrm(fillLclInstrm());
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillPmtTpInf_inPmtInf");
			throw e;
		}

		return pmtTpInfObj;
	}

	private LocalInstrument2Choice fillLclInstrm() throws Exception
	{
		LocalInstrument2Choice lclInstrmObj = obj_factory.createLocalInstrument2Choice();
		try {
			// The property value is written as given, without a check; empty or absent gives
			// "CORE".
			if(LclInstrmStr!= null && !LclInstrmStr.equals("")) {
				lclInstrmObj.setCd(LclInstrmStr);
			}
			else
			{
				DefaultLog.log(this, 4, "LclInstrm not provided in Property file. Defaulting to \"CORE\"");
				lclInstrmObj.setCd("CORE");
			}
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillLclInstrm");
			throw e;
		}

		return lclInstrmObj;
	}

	private PostalAddress6 fillPstlAdr(FList defAcctInfo) throws Exception
	{
		PostalAddress6 pstlAdrObj = obj_factory.createPostalAddress6();
		try {
			// Each element is set only when its field exists, so an flist without FldZip gives an
			// address with no <PstCd>; the address field becomes a single <AdrLine>.
			if (defAcctInfo.hasField(FldAddress.getInst())) pstlAdrObj.getAdrLine().add(defAcctInfo.get(FldAddress.getInst())); 
			if (defAcctInfo.hasField(FldZip.getInst())) pstlAdrObj.setPstCd(defAcctInfo.get(FldZip.getInst()));
			if (defAcctInfo.hasField(FldCity.getInst())) pstlAdrObj.setTwnNm(defAcctInfo.get(FldCity.getInst()));
			if (defAcctInfo.hasField(FldCountry.getInst())) pstlAdrObj.setCtry(defAcctInfo.get(FldCountry.getInst()));			
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured in fillPstlAdr");
			throw e;
		}
		
		return pstlAdrObj;
	}
	
	/* Method which fills in the PmtInfs Block for <CstmrCdtTrfInitn> block*/
	private void fillPmtInfs(CustomerCreditTransferInitiationV03 cstmrCdtTrfInitn, GroupHeader32 grpHdr) throws Exception
	{
		
		try {
			// Counts transactions across all payment blocks, not per block: two blocks with 3 and
			// 2 transactions give NbOfTxs "5".
			int count=0;
			// Without FldPymtInfo no block is added, and the header gets NbOfTxs "0" and a CtrlSum
			// of zero.
			if(sctRequestOutFlist.hasField(FldPymtInfo.getInst())) { 
				SparseArray pymntInfoArray = sctRequestOutFlist.get(FldPymtInfo.getInst());

				Enumeration SparseArrayElem_PymntInfoArray = pymntInfoArray.getValueEnumerator();
				while(SparseArrayElem_PymntInfoArray.hasMoreElements()) {
					// Each payment-info element becomes one <PmtInf>, in the array's enumeration
					// order.
					FList pymntInfo = (FList)SparseArrayElem_PymntInfoArray.nextElement();
					/* Creation of PmtInf block object*/
					PaymentInstructionInformation3 pmtInf = obj_factory.createPaymentInstructionInformation3();
					
					/* Setting all the elements except the <CdtTrfTxInf> block for <PmtInf> block*/
					pmtInf.setPmtInfId(fillPmtInfId(pymntInfo)); //Set the value as PymntInf.PYMT_INFO_ID 
					// These block-level values come from properties and are the same in every
					// block; only PmtInfId, the debtor side effects and the transactions come from
					// the flist.
					pmtInf.setPmtMtd(fillPmtMtd());
					/*Forcing For No Batch Booking*/
					pmtInf.setBtchBookg(false);

					pmtInf.setReqdExctnDt(fillReqdExctnDt());
					pmtInf.setPmtTpInf(fillPmtTpInf_inPmtInf());
					pmtInf.setChrgBr(fillChrgBr());
					// fillDbtr also sets DbtrAcct and DbtrAgt on pmtInf as a side effect, which is
					// why the block is passed in.
					pmtInf.setDbtr(fillDbtr(pymntInfo,pmtInf));
					
					/* Loop which takes out element of <CdtTrfTxInf> block*/
					if(pymntInfo.hasField(FldTransactions.getInst())) {
						// A block without FldTransactions is still added, with an empty
						// transaction list.
						SparseArray trnsctnArray = pymntInfo.get(FldTransactions.getInst());
						Enumeration SparseArrayElem_trnsctnArray = trnsctnArray.getValueEnumerator();
						while(SparseArrayElem_trnsctnArray.hasMoreElements()) {
							count++;
							DefaultLog.log(this, 8,"Processing Transaction No:" + count);
							FList trnsctn = (FList)SparseArrayElem_trnsctnArray.nextElement();
							CreditTransferTransactionInformation10 cdtTrfTxInf =obj_factory.createCreditTransferTransactionInformation10(); 
							// EndToEndId comes from the transaction's FldTransId.
							cdtTrfTxInf.setPmtId(fillPmtId(trnsctn));
							cdtTrfTxInf.setPmtTpInf(fillPmtTpInf());
							cdtTrfTxInf.setAmt(fillAmt(trnsctn));
							// ChrgBr is written on both the block and each transaction, always
							// with the same property-derived value.
							cdtTrfTxInf.setChrgBr(fillChrgBr());
							
							// One extra opcode call per transaction fetches the object named by
							// FldPayinfoObj; its FldSepaInfo array feeds the agent, account and
							// creditor filled below.
							FList sepaInfo = getMandateInfo(trnsctn.get(FldPayinfoObj.getInst()));
							cdtTrfTxInf.setCdtrAgt(fillCdtrAgt(sepaInfo));
							cdtTrfTxInf.setCdtrAcct(fillCdtrAcct(sepaInfo));
							cdtTrfTxInf.setCdtr(fillCdtr(sepaInfo));
							
							/* fillCdtr has set refParty and refPartyIdCode for this transaction */
							cdtTrfTxInf.setUltmtCdtr(fillUltmtCdtr(refParty,refPartyIdCode));
							pmtInf.getCdtTrfTxInf().add(cdtTrfTxInf);
						}
					}
					cstmrCdtTrfInitn.getPmtInf().add(pmtInf);
				}
			} 
		
			// set the Values which are filled in the above method
			
			// For GrpHdr -Block
			grpHdr.setNbOfTxs(Integer.toString(count));
			// Set only after the loops so that both totals cover all blocks; for example, amounts
			// 10.50 and 4.25 give CtrlSum 14.75 with NbOfTxs "2".
			grpHdr.setCtrlSum(CtrlSum);
			
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during FList parsing in fillPmtInfs");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured during fillPmtInfs");
			throw e;
		}
	}

	private PartyIdentification32 fillUltmtCdtr(String nm, String idCode) throws Exception
	{
		// Always returns an object, even when both values are empty, so every transaction gets an
		// <UltmtCdtr> element, which may have no children.
		PartyIdentification32 ultmtCdtrObj = obj_factory.createPartyIdentification32();
		try {
			if(nm!= null && !nm.equals("")) {
				ultmtCdtrObj.setNm(nm);
			}
			if(idCode!= null && !idCode.equals("")) {
				ultmtCdtrObj.setId(fillId(idCode));
			}
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillUltmtCdtr");
			throw e;
		}

		return ultmtCdtrObj;
	}
	
	/*Method to take out PmtInfId from the FldPymtInfoId */	
	private String fillPmtInfId(FList pymntInfo) throws Exception 
	{
		// An element without FldPymtInfoId gets an empty PmtInfId.
		String pmtInfId="";
		try {
			if(pymntInfo.hasField(FldPymtInfoId.getInst())) pmtInfId = pymntInfo.get(FldPymtInfoId.getInst());			
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception in fillPmtInfId");
			throw e;
		}
		
		return pmtInfId;
	}
	
	/* This is to fill the PmtMtd element of PmtInf block*/ 
	private PaymentMethod3Code fillPmtMtd() {
		// valueOf needs the exact constant name, such as "TRF"; any other text throws
		// IllegalArgumentException, which run treats as a failure and rolls back. Empty or absent
		// gives TRF.
		if(PmtMtd!=null && !PmtMtd.equals("")) 
			return PaymentMethod3Code.valueOf(PmtMtd);
		else
		{	
			DefaultLog.log(this, 4, "PmtMtd not provided in Property file. Defaulting to \"DD\"");
			return PaymentMethod3Code.valueOf("TRF");
		}
	}

	/* Method to fill Request Date in */
	private XMLGregorianCalendar fillReqdExctnDt() throws Exception
	{
		Date reqdExctnDate;
		try {
			// Parsed with the paired pattern property, so the two must agree; if they do not,
			// parse throws ParseException and the run rolls back.
			if(ReqdExctnDt!= null && !ReqdExctnDt.equals("")) {
				reqdExctnDate = new SimpleDateFormat(ReqdExctnDtPat).parse(ReqdExctnDt);
			}
			else
			{
				DefaultLog.log(this, 4, "ReqdExctnDt not provided in Property file. Defaulting to current system date");
				reqdExctnDate = new Date();
			}
				
			// Called once per payment block, so when no date is configured each block takes the
			// current date at the moment it is built.
			return utilObj.getXMLDate(reqdExctnDate,false);
			
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillReqdExctnDt");
			throw e;
		}
	}
	
	private PartyIdentification32 fillDbtr(FList pymntInfo, PaymentInstructionInformation3 pmtInf) throws Exception
	{
		String iban = null;
		String bic = null;
		PartyIdentification32 dbtrObj=null;
		try {
			dbtrObj = obj_factory.createPartyIdentification32();
			// The <Dbtr> name, address, IBAN and BIC come from the constructor's
			// creditorInfoFlist, so they are the same in every block; with a null flist the party
			// is empty and DbtrAcct and DbtrAgt stay unset.
			FList creditorInfo = getcreditorInfoFlist();
			if(creditorInfo!=null) {
				dbtrObj.setNm(creditorInfo.get(FldName.getInst()));
				dbtrObj.setPstlAdr(fillPstlAdr(creditorInfo));
				iban = creditorInfo.get(FldIban.getInst());
				bic = creditorInfo.get(FldBic.getInst());
				
				pmtInf.setDbtrAcct(fillCdtrOrDebtrAcct(iban));
				pmtInf.setDbtrAgt(fillCdtrOrDebtrAgt(bic));
				
			}
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured in fillDbtr");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillDbtr");
			throw e;
		}
		
		return dbtrObj;
	}
	
	/**
	 * Shared by the debtor and creditor sides; the IBAN text ends up as the Id of the <Othr>
	 * choice, through fillCdtrOrDebtrAcctId and fillCdtrAcctIdOthr.
	 */
	private CashAccount16 fillCdtrOrDebtrAcct(String iban) throws Exception
	{
		CashAccount16 cdtrOrDebtrAcctObj=null;
		try {
			cdtrOrDebtrAcctObj = obj_factory.createCashAccount16();
			cdtrOrDebtrAcctObj.setId(fillCdtrOrDebtrAcctId(iban));
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillCdtrOrDebtrAcct");
			throw e;
		}
		
		return cdtrOrDebtrAcctObj;
	}
	
	private AccountIdentification4Choice fillCdtrOrDebtrAcctId(String iban) throws Exception
	{
		AccountIdentification4Choice cdtrOrDebtrAcctIdObj=null;
		try {
			cdtrOrDebtrAcctIdObj = obj_factory.createAccountIdentification4Choice();
			cdtrOrDebtrAcctIdObj.setOthr(fillCdtrAcctIdOthr(iban));
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillCdtrOrDebtrAcctId");
			throw e;
		}

		
		return cdtrOrDebtrAcctIdObj;
	}
	
	private GenericAccountIdentification1 fillCdtrAcctIdOthr(String iban) throws Exception
	{
		GenericAccountIdentification1 cdtrAcctIdOthrObj=null;
		try {
			cdtrAcctIdOthrObj = obj_factory.createGenericAccountIdentification1();
			cdtrAcctIdOthrObj.setId(iban);
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillCdtrAcctIdOthr");
			throw e;
		}

				
		return cdtrAcctIdOthrObj;
	}
	
	/**
	 * Shared by both agent sides; the BIC text is stored in FinInstnId as given.
	 */
	private BranchAndFinancialInstitutionIdentification4 fillCdtrOrDebtrAgt(String bic) throws Exception
	{
		BranchAndFinancialInstitutionIdentification4 cdtrOrDebtrAgtObj=null;
		try {
			cdtrOrDebtrAgtObj = obj_factory.createBranchAndFinancialInstitutionIdentification4();
			cdtrOrDebtrAgtObj.setFinInstnId(fillFinInstnId(bic));
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillCdtrOrDebtrAgt");
			throw e;
		}
		
		return cdtrOrDebtrAgtObj;
	}
	
	private FinancialInstitutionIdentification7 fillFinInstnId(String bic) throws Exception
	{
		FinancialInstitutionIdentification7 finInstnIdObj=null;
		try {
			finInstnIdObj = obj_factory.createFinancialInstitutionIdentification7();
			finInstnIdObj.setBIC(bic);
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception in fillFinInstnId");
			throw e;
		}
		
		return finInstnIdObj;
	}

	/* Method to fill all elements for PmtId block of element xml*/
	private PaymentIdentification1 fillPmtId(FList trnsctn) throws Exception
	{
		
		PaymentIdentification1 pmtId = null;
		try {

			pmtId = obj_factory.createPaymentIdentification1();

			pmtId.setEndToEndId(trnsctn.get(FldTransId.getInst()));
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during parsing Flist in fillPmtId");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillPmtId");
			throw e;
		}

		return pmtId;
	}
	
	/* Filling all the elements for PmtTpInf block */
	private PaymentTypeInformation19 fillPmtTpInf() throws Exception
	{
		PaymentTypeInformation19 pmtTpInf=null;
		
		try {
			pmtTpInf = obj_factory.createPaymentTypeInformation19();
			// Priority is set only when the property is non-empty; otherwise the transaction has
			// no <InstrPrty>.
			if(InstrPrty!= null && !InstrPrty.isEmpty()) pmtTpInf.setInstrPrty(fillInstrPrty());
			
			pmtTpInf.setSvcLvl(fillSvcLvl());
			
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillPmtTpInf");
			throw e;
		}
		
		return pmtTpInf;
	}
	
	/* Setting the value of InstrPrty element inside PmtTpInf element*/
	private Priority2Code fillInstrPrty() {
		if(InstrPrty!= null && !InstrPrty.equals("")) {
	    	  return Priority2Code.valueOf(InstrPrty);
	      }
		  else
		  {
			  DefaultLog.log(this, 4, "InstrPrty not provided in Property file. Defaulting to \"NORM\"");
		      return Priority2Code.valueOf("NORM");
		  }
		
	}
	
	/* Method to fill up <SvcLvl> element for SEPA CT Request */
	private ServiceLevel8Choice fillSvcLvl() throws Exception
	{
		ServiceLevel8Choice svcLvlObj=null;
		
		try {
			svcLvlObj = obj_factory.createServiceLevel8Choice();

			// Follows the same default rule as the other properties: empty or absent gives "SEPA".
			// Used at both block and transaction level.
			if(SvcLvlStr != null && SvcLvlStr.equals("") != true)
			{
				svcLvlObj.setCd(SvcLvlStr);
			}
			else
			{
				svcLvlObj.setCd("SEPA");
				DefaultLog.log(this, 4, "SvcLvl not provided in Property file. Defaulting to \"SEPA\"");
			}
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillSvcLvl");
			throw e;
		}

		return svcLvlObj;
	}

	/* Method which fills amt element of for CdTrfTx block for <PmtInfs> */
	private AmountType3Choice fillAmt(FList trnsctn) throws Exception
	{
		
		AmountType3Choice amt=null;
		try {

			amt = obj_factory.createAmountType3Choice();
			amt.setInstdAmt(fillInstdAmt(trnsctn));
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during parsing flist in fillAmt");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillAmt");
			throw e;
		}
        
		return amt;
	}
	
	/* This is method which fills the values for InstdAmt element of the PmtInf inside PmtInfs Block */
	private ActiveOrHistoricCurrencyAndAmount fillInstdAmt(FList trnsctn) throws Exception
	{
		
		ActiveOrHistoricCurrencyAndAmount instdAmt=null;
		try {
			instdAmt= obj_factory.createActiveOrHistoricCurrencyAndAmount();
			// The currency code comes from FldResourceName and the amount from FldAmount.
			String ccy = trnsctn.get(FldResourceName.getInst());// Get the value of the CCY from FldResourceName
			BigDecimal amount = trnsctn.get(FldAmount.getInst());

			instdAmt.setCcy(ccy);
			instdAmt.setValue(amount);

			// Adding to CtrlSum is a side effect, so each transaction must pass through here
			// exactly once; BigDecimal addition is exact, so 10.50 plus 4.25 gives 14.75.
			CtrlSum = CtrlSum.add(amount);
			
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during parsing flist in fillInstdAmt");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillInstdAmt");
			throw e;
		}
        
		return instdAmt;
	}
	
	/* Method which fills the ChrgBr element for PmtInfs Block(for <PmtInf> inside <PmtInfs> block*/
	private ChargeBearerType1Code fillChrgBr() {
		// As with PmtMtd, the text must match a ChargeBearerType1Code constant name exactly or
		// valueOf throws; empty or absent gives SLEV.
		if(ChrgBr!= null && !ChrgBr.equals("")) {
	    	  return ChargeBearerType1Code.valueOf(ChrgBr);
	      }
		  else
		  {  
			  DefaultLog.log(this, 4, "ChrgBr not provided in Property file. Defaulting to \"SLEV\"");
			  return ChargeBearerType1Code.valueOf("SLEV");
		  }
	}
	
	private BranchAndFinancialInstitutionIdentification4 fillCdtrAgt(FList sepaInfo) throws Exception
	{
		FList sepaInfoElem = null;
		SparseArray sepaInfoArray = null;
		BranchAndFinancialInstitutionIdentification4 cdtrAgtObj=null; 
		try {
			// Only the first element of FldSepaInfo is used; its FldBic becomes the creditor
			// agent.
			sepaInfoArray = sepaInfo.get(FldSepaInfo.getInst());
			sepaInfoElem = sepaInfoArray.getValueEnumerator().nextElement();
			
			cdtrAgtObj = fillCdtrOrDebtrAgt(sepaInfoElem.get(FldBic.getInst()));
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during flist parsing in fillCdtrAgt");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillCdtrAgt");
			throw e;
		}
        
		return cdtrAgtObj;
	}
	
	
	private CashAccount16 fillCdtrAcct(FList sepaInfo) throws Exception
	{
		FList sepaInfoElem = null;
		SparseArray sepaInfoArray = null;
		CashAccount16 cdtrAcctObj=null; 
		try {
			// Uses the same first FldSepaInfo element as fillCdtrAgt; its FldIban becomes the
			// creditor account.
			sepaInfoArray = sepaInfo.get(FldSepaInfo.getInst());
			sepaInfoElem = sepaInfoArray.getValueEnumerator().nextElement();
			
			cdtrAcctObj = fillCdtrOrDebtrAcct(sepaInfoElem.get(FldIban.getInst()));
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during flist parsing in fillCdtrAcct");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillCdtrAcct");
			throw e;
		}

		return cdtrAcctObj;
	}
	
	private PartyIdentification32 fillCdtr(FList sepaInfo) throws Exception
	{
		FList debtorInfo = null;
		PartyIdentification32 cdtr=null; 
		try {
			DefaultLog.log(this, 8, "fillCdtr input flist\n"+sepaInfo.asString());
			cdtr = obj_factory.createPartyIdentification32();

			// The <Cdtr> party is filled from the debtor-info element nested in the first
			// SEPA-info element.
			debtorInfo = getDebtorInfo(sepaInfo);

			if(debtorInfo!=null){
				cdtr.setNm(debtorInfo.get(FldName.getInst()));

				cdtr.setPstlAdr(fillPstlAdr(debtorInfo));

				String idCode = debtorInfo.get(FldIdentificationCode.getInst());

				// The organisation id is added only when the id code is non-empty.
				if(idCode != null && !idCode.equals(""))
					cdtr.setId(fillId(idCode));

				// Stored in fields rather than returned, because fillPmtInfs reads them for the
				// fillUltmtCdtr call that follows.
				refParty = debtorInfo.get(FldRefParty.getInst());

				refPartyIdCode = debtorInfo.get(FldRefPartyIdCode.getInst());
			}
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during Flist parsing in fillCdtr");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillCdtr");
			throw e;
		}
        
        
		return cdtr;
	}
	
	private FList getDebtorInfo(FList sepaInfo) throws Exception{
		FList debtorInfoElem = null;
		
		try {
			// Takes the first element of FldSepaInfo, then the first element of that element's
			// FldDebtorInfo array; any failure along this chain is logged and rethrown.
			debtorInfoElem = sepaInfo.get(FldSepaInfo.getInst()).getValueEnumerator().nextElement().get(FldDebtorInfo.getInst()).getValueEnumerator().nextElement();
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occured during Flist parsing in getDebtorInfo");
			throw e;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured in getDebtorInfo");
			throw e;
		}
        
        
		return debtorInfoElem;

	}
	
	private FList getMandateInfo(Poid sepaPoid) throws Exception{
		FList inFlist = null;
		FList outFlist = null;
		
		try {
			// A fresh flist holding only the poid is sent; the log message names this call
			// READ_OBJ, and the whole output flist goes to the creditor fill methods.
			inFlist = new FList();
			
			inFlist.set(FldPoid.getInst(), sepaPoid);
			
			outFlist = pcm_ctxt.opcode(3, inFlist);
			return outFlist;
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occured while doing READ_OBJ in mandateInfo");
			throw e;
		}
        

	}	
	
	
	
}
