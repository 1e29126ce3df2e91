/*
 * Builds a SEPA direct debit reversal XML file for one request and writes it to a configured
 * directory, inside a single portal transaction. run opens a connection and transaction, calls the
 * opcode to fetch the reversal data, and reads the output settings from the user properties. It
 * then maps that data onto JAXB objects (group header, original group, then one original-payment
 * block per payment info with its transactions), optionally hands the document to a custom class,
 * and marshals it to a file named after the message id. The transaction is committed on success
 * and aborted on any exception. The transaction count and control sum are instance fields that the
 * transaction loop fills in and the group header reads afterwards.
 */
package zenbetro;

import com.dormevo.sepa.rev.AccountIdentification4Choice;
import com.dormevo.sepa.rev.ActiveOrHistoricCurrencyAndAmount;
import com.dormevo.sepa.rev.BranchAndFinancialInstitutionIdentification4;
import com.dormevo.sepa.rev.CashAccount16;
import com.dormevo.sepa.rev.ChargeBearerType1Code;
import com.dormevo.sepa.rev.CustomerPaymentReversalV02;
import com.dormevo.sepa.rev.Document;
import com.dormevo.sepa.rev.FinancialInstitutionIdentification7;
import com.dormevo.sepa.rev.GenericOrganisationIdentification1;
import com.dormevo.sepa.rev.GroupHeader40;
import com.dormevo.sepa.rev.MandateRelatedInformation6;
import com.dormevo.sepa.rev.ObjectFactory;
import com.dormevo.sepa.rev.OrganisationIdentification4;
import com.dormevo.sepa.rev.OriginalGroupInformation22;
import com.dormevo.sepa.rev.OriginalPaymentInformation2;
import com.dormevo.sepa.rev.OriginalTransactionReference13;
import com.dormevo.sepa.rev.Party6Choice;
import com.dormevo.sepa.rev.PartyIdentification32;
import com.dormevo.sepa.rev.PaymentTransactionInformation28;
import com.dormevo.sepa.rev.PaymentTypeInformation22;
import com.dormevo.sepa.rev.ReversalReason4Choice;
import com.dormevo.sepa.rev.ReversalReasonInformation6;
import com.dormevo.sepa.rev.SequenceType1Code;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldAmount;
import com.portal.pcm.fields.FldBic;
import com.portal.pcm.fields.FldCollectionDate;
import com.portal.pcm.fields.FldCreditorId;
import com.portal.pcm.fields.FldDebtorInfo;
import com.portal.pcm.fields.FldIban;
import com.portal.pcm.fields.FldMandateType;
import com.portal.pcm.fields.FldMandateUniqueReference;
import com.portal.pcm.fields.FldMsgId;
import com.portal.pcm.fields.FldPayment;
import com.portal.pcm.fields.FldPymtInfo;
import com.portal.pcm.fields.FldPymtInfoId;
import com.portal.pcm.fields.FldReasonCode;
import com.portal.pcm.fields.FldResourceName;
import com.portal.pcm.fields.FldTotalRecords;
import com.portal.pcm.fields.FldTransId;
import com.portal.pcm.fields.FldTransactions;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Each instance handles one request through run; the fields carry state between the fetch, build
 * and write steps, so the private methods only work in the order run calls them.
 */
public class SddReversal implements Runnable{

	/**
	 * objFactory and doc are created by createJAXBObject; every fill method needs objFactory to be
	 * set first.
	 */
	private ObjectFactory objFactory;
	private Document doc;
	private PortalContext pcmCntxt;
	private FList poidFlist;
	private FList crdtrFlist;
	/**
	 * Output of the reversal-data opcode, set by sddReversalData; all message, payment info and
	 * transaction values are read from it.
	 */
	private FList revDataFlist;
	private String custClass;
	private boolean isVerbose;

	/**
	 * Filled by readInfranetProperties; any of them may be null if the property is absent.
	 */
	private String ChrgBr;
	private String InitgPtyName;
	private String InitgPtyOrgId;
	private String SepaRevReqDirPath;

	private Utils utils;
	/**
	 * msgId is set as a side effect of fillMsgId while the group header is built, and
	 * writeXMLToFile later uses it as the file name.
	 */
	private String msgId;
	/**
	 * NbOfTxs and CtrlSum start at zero here and are increased once per transaction in fillTxInf,
	 * then copied into the group header.
	 */
	private int NbOfTxs;
	private BigDecimal CtrlSum;

	/**
	 * Only stores the inputs; no connection is made until run.
	 */
	public SddReversal(FList poidFlist, FList crdtrFlist, String custClass, boolean isVerbose) {

		this.poidFlist = poidFlist;
		this.crdtrFlist = crdtrFlist;
		this.isVerbose = isVerbose;
		this.custClass = custClass;

		this.msgId = "";
		this.NbOfTxs = 0;
		this.CtrlSum = new BigDecimal(0);
		utils = new Utils();
	}

	/**
	 * Console output appears only in verbose mode; the error paths also write to DefaultLog, which
	 * does not depend on this flag.
	 */
	private void stdoutMsg(String msg) {
		if(isVerbose) {
			System.out.println("[SEPA DD REV] " + msg);
		}
	}

	@Override
	public void run() {

		try {
			stdoutMsg("Request processing started");

			pcmCntxt = utils.createPCMConnection();
			// Everything up to the file write happens inside this transaction, so a failure while
			// fetching, building, running the custom class or marshalling leads to an abort
			// instead of a commit.
			pcmCntxt.transactionOpen(65536);

			getData();
			parseDataToXML();

			// If custom class is defined then we invoke the method buildSepaRevDocObj() defined
			// in the custom class.
			if(custClass != null) {
				// The custom class needs a no-argument constructor and a public
				// buildSepaRevDocObj(PortalContext, Document) method. Reflection failures fall
				// into the generic catch and abort the transaction.
				Class clazz = Class.forName(custClass);
				Object obj = clazz.newInstance();

				// The hook runs after the document is fully built and before marshalling, so any
				// changes it makes to doc appear in the written file.
				clazz.getMethod("buildSepaRevDocObj", new Class[]{PortalContext.class,
												   Document.class
												  }).invoke(obj, new Object[]{pcmCntxt, doc});
			}

			writeXMLToFile();

			pcmCntxt.transactionCommit();
			stdoutMsg("Request transaction committed successfully");
			stdoutMsg("Request processing completed");
		} catch(JAXBException je) {
			DefaultLog.log(this, 2, je);
			stdoutMsg("JAXBException encountered during request processing");

			try {
				pcmCntxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			}catch(Exception e) {
				DefaultLog.log(this, 2, e);
				stdoutMsg("Exception during transaction rollback");
			}
		} catch(IOException ie) {
			DefaultLog.log(this, 2, ie);
			stdoutMsg("IOException encountered during request processing");

			try {
				pcmCntxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			}catch(Exception e) {
				DefaultLog.log(this, 2, e);
				stdoutMsg("Exception during transaction rollback");
			}
		} catch(Exception e) {
			DefaultLog.log(this, 2, e);
			stdoutMsg("Exception encountered during request processing");

			try {
				pcmCntxt.transactionAbort();
				stdoutMsg("Transaction rolled back");
			}catch(Exception ex) {
				DefaultLog.log(this, 2, ex);
				stdoutMsg("Exception during transaction rollback");
			}
		} finally {
			// The connection is closed after a commit and after a rollback alike.
			try {
				// The check is needed because createPCMConnection may throw before pcmCntxt is
				// assigned.
				if(pcmCntxt != null) {
					utils.closePCMConnection(pcmCntxt);
				}
			}catch(Exception e) {
				DefaultLog.log(this, 2, e);
			}
		}
	}

	/**
	 * Calls opcode PCM_OP_PYMT_GET_SEPA_REQUEST_INFO to get SDD Reversal data
	 * and reads the reversal properties
	 */
	private void getData() throws Exception {

		// The opcode runs before the properties are read. Both must succeed before parseDataToXML,
		// because the build step uses revDataFlist and the property values.
		try {
			sddReversalData();
			readInfranetProperties();

		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception while fetching SddReversal Data");
			throw e;
		}
	}

	private void parseDataToXML() throws Exception {

		try {
			DefaultLog.log(this, 8, "Parsing the data to fill XML elements");
			// The factory must exist before fillCstmrPmtRvsl, since every fill method creates its
			// objects through it.
			createJAXBObject();
			doc.setCstmrPmtRvsl(fillCstmrPmtRvsl());
			DefaultLog.log(this, 8, "Parsed the data and filled the XML elements");
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occured in parseDataToXML");
			throw e;
		}
	}

	private void writeXMLToFile() throws JAXBException, IOException, Exception {

		try {
			DefaultLog.log(this, 8, "Writing the XML elements in the xml file");

			// The factory wraps doc as a JAXBElement, so the marshaller gets a root element even
			// though it is handed a plain Document.
			JAXBElement<Document> drctDbtReqDoc = objFactory.createDocument(doc);
			// The context covers the whole generated package, so every element class used in the
			// document can be marshalled.
			JAXBContext jaxbCntxt = JAXBContext.newInstance("com.dormevo.sepa.rev");
			// msgId must already be filled by fillMsgId. If the directory property is unset,
			// string concatenation makes the path start with the text "null".
			String xmlFilePath = SepaRevReqDirPath + "/" + msgId + ".xml";

			Marshaller jaxbMarshaller = jaxbCntxt.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			jaxbMarshaller.marshal(drctDbtReqDoc, new File(xmlFilePath));

			DefaultLog.log(this, 8, "Writing XML file " + xmlFilePath + " completed.\n");
			stdoutMsg("Generating xml file - " + xmlFilePath);
		} catch(JAXBException je) {
			DefaultLog.log(this, 2, "Exception occured while marshalling the JAXB Objects in writeXMLToFile");
			throw je;
		} catch(NullPointerException ne) {
			DefaultLog.log(this, 2, "Exception occured while writing the XML to the file in writeXMLToFile");
			throw ne;
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occured in writeXMLToFile");
			throw e;
		}
	}

	private void sddReversalData() throws Exception {

		try {
			// Stops early with a clear message instead of passing a null input list to the opcode.
			if(poidFlist == null) {
				throw new Exception("Input FList for PCM_OP_PYMT_GET_SEPA_REQUEST_INFO is Null");
			}

			DefaultLog.log(this, 8, "PCM_OP_PYMT_GET_SEPA_REQUEST_INFO input flist\n" + poidFlist.asString());
			// 4581 is PCM_OP_PYMT_GET_SEPA_REQUEST_INFO
			revDataFlist = pcmCntxt.opcode(4581, poidFlist);
			DefaultLog.log(this, 8, "PCM_OP_PYMT_GET_SEPA_REQUEST_INFO output flist\n" + revDataFlist.asString());

		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception encountered in opcode PCM_OP_PYMT_GET_SEPA_REQUEST_INFO");
			throw e;
		}
	}

	/**
	 * Reads sepa.sddreversal.* properties from Infranet.properties file
	 * ChrgBr i.e. Charge Bearer, InitgParty Name, InitgParty Orgid are read from
	 * Infranet.properties file, together with the output directory path
	 */
	private void readInfranetProperties() throws Exception {

		try {
			// ChrgBr is later passed to the enum's valueOf for every transaction, so it must match
			// a constant name exactly. Name and OrgId may be missing, because fillPtyId skips
			// empty values.
			ChrgBr = PortalContext.getUserProperty("sepa.sddreversal.ChrgBr");
			InitgPtyName = PortalContext.getUserProperty("sepa.sddreversal.InitgPty.Nm");
			InitgPtyOrgId = PortalContext.getUserProperty("sepa.sddreversal.InitgPty.OrgId");
			SepaRevReqDirPath = PortalContext.getUserProperty("sepa_rev_req_dir.path");
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occured during reading Infranet.properties");
			throw e;
		}

	}

	private void createJAXBObject() {
		objFactory = new ObjectFactory();
		doc = objFactory.createDocument();
	}

	private CustomerPaymentReversalV02 fillCstmrPmtRvsl() throws Exception {

		try {
			CustomerPaymentReversalV02 cstmrPmtRvsl = objFactory.createCustomerPaymentReversalV02();
			// The header is built first because fillMsgId sets msgId there. Its NbOfTxs and
			// CtrlSum are only set at the end of fillOrgnlPmtInfAndRvsl, after all transactions
			// have been counted.
			cstmrPmtRvsl.setGrpHdr(fillGrpHdr());
			cstmrPmtRvsl.setOrgnlGrpInf(fillOrgnlGrpInf());
			fillOrgnlPmtInfAndRvsl(cstmrPmtRvsl);

			return cstmrPmtRvsl;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillCstmrPmtRvsl");
			throw e;
		}
	}

	private GroupHeader40 fillGrpHdr() throws Exception {

		try {
			GroupHeader40 grpHdr = objFactory.createGroupHeader40();

			// Besides returning the id, this stores it in msgId for the output file name.
			grpHdr.setMsgId(fillMsgId());
			grpHdr.setCreDtTm(fillCreDtTm());
			grpHdr.setInitgPty(fillPtyId(InitgPtyName,InitgPtyOrgId));
			// The creditor agent comes from the creditor input list's BIC, not from the opcode
			// output.
			grpHdr.setCdtrAgt(fillCdtrAgt());

			return grpHdr;
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillGrpHdr");
			throw e;
		}
	}

	/**
	 * Reads the new message id from the top level of the opcode output. An EBufException is logged
	 * here and passed on.
	 */
	private String fillMsgId() throws Exception {

		try {
			msgId = revDataFlist.get(FldMsgId.getInst());
			return msgId;
		} catch(EBufException e) {
			DefaultLog.log(this, 2, "Exception occurred in fillMsgId");
			throw e;
		}
	}

	private XMLGregorianCalendar fillCreDtTm() throws Exception {

		try {
			Date currDate = new Date();
			return utils.getXMLDate(currDate, true);
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillCreDtTm");
			throw e;
		}
	}

	/**
	 * A null or empty argument leaves that element unset. For example, fillPtyId(null, "X") gives
	 * a party with only an Id, which is how the creditor scheme id is built.
	 */
	private PartyIdentification32 fillPtyId(String name, String orgId) throws Exception {

		try {
			PartyIdentification32 ptyId = objFactory.createPartyIdentification32();

			if (name!=null && name.length() > 0)
			{
			  ptyId.setNm(name);
			}

			if (orgId!=null && orgId.length() > 0)
			{
			  ptyId.setId(fillId(orgId));
			}

			return ptyId;
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillPtyId");
			throw e;
		}
	}

	private Party6Choice fillId(String orgId) throws Exception {

		try {
			Party6Choice id = objFactory.createParty6Choice();
			id.setOrgId(fillOrgId(orgId));

			return id;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillId");
			throw e;
		}
	}

	/**
	 * Produces an organisation id with exactly one generic Othr entry holding the given id.
	 */
	private OrganisationIdentification4 fillOrgId(String id) throws Exception {

		try {
			OrganisationIdentification4 orgId = objFactory.createOrganisationIdentification4();
			GenericOrganisationIdentification1 othr = objFactory.createGenericOrganisationIdentification1();

			othr.setId(id);

			orgId.getOthr().add(othr);

			return orgId;
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occured in fillOrgId");
			throw e;
		}
	}

	/**
	 * Called once for the header and again for every transaction, each time building a new agent
	 * object from the same BIC.
	 */
	private BranchAndFinancialInstitutionIdentification4 fillCdtrAgt() throws Exception {

		try {
			return fillAgt(crdtrFlist.get(FldBic.getInst()));
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillCdtrAgt");
			throw e;
		}
	}

	private BranchAndFinancialInstitutionIdentification4 fillAgt(String bic) throws Exception {

		try {
			BranchAndFinancialInstitutionIdentification4 agt = objFactory.createBranchAndFinancialInstitutionIdentification4();
			agt.setFinInstnId(fillFinInstnId(bic));

			return agt;
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillAgt");
			throw e;
		}
	}

	private FinancialInstitutionIdentification7 fillFinInstnId(String bic) throws Exception {

		try {
			FinancialInstitutionIdentification7 finInstnId = objFactory.createFinancialInstitutionIdentification7();
			finInstnId.setBIC(bic);

			return finInstnId;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillFinInstnId");
			throw e;
		}
	}

	private OriginalGroupInformation22 fillOrgnlGrpInf() throws Exception {

		try {
			OriginalGroupInformation22 orgnlGrpInf = objFactory.createOriginalGroupInformation22();

			// The original message id is read from the PAYMENT substruct of the top-level output,
			// not from the top level itself.
			FList payment = revDataFlist.get(FldPayment.getInst());
			orgnlGrpInf.setOrgnlMsgId(payment.get(FldMsgId.getInst()));

			// This fixed value is the ISO 20022 identifier of the customer direct debit initiation
			// message, which is the message being reversed.
			orgnlGrpInf.setOrgnlMsgNmId("pain.008.001.02");

			return orgnlGrpInf;
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillOrgnlGrpInf");
			throw e;
		}
	}

	private void fillOrgnlPmtInfAndRvsl(CustomerPaymentReversalV02 cstmrPmtRvsl) throws Exception {

		try {
			// Each PYMT_INFO element becomes one OrgnlPmtInfAndRvsl block. The reversal payment
			// info id comes from the element itself, while the original id and count come from its
			// nested PAYMENT.
			SparseArray pymtInfoArr = revDataFlist.get(FldPymtInfo.getInst());
			Enumeration<FList> pymtInfoEnum = pymtInfoArr.getValueEnumerator();

			//For each PymtInfo flist an OrgnlPmtInfAndRvsl object is created
			while(pymtInfoEnum.hasMoreElements()) {
				FList pymtInfo = pymtInfoEnum.nextElement();

				OriginalPaymentInformation2 orgnlPmtInfAndRvsl = objFactory.createOriginalPaymentInformation2();
				orgnlPmtInfAndRvsl.setRvslPmtInfId(pymtInfo.get(FldPymtInfoId.getInst()));

				//Original payment of this payment info
				FList payment = pymtInfo.get(FldPayment.getInst());

				String pymtInfoId = payment.get(FldPymtInfoId.getInst());
				// The value is unboxed to an int, so a missing total record count fails the whole
				// request with a NullPointerException.
				int totalRec = payment.get(FldTotalRecords.getInst());

				orgnlPmtInfAndRvsl.setOrgnlPmtInfId(pymtInfoId);
				// OrgnlNbOfTxs is the original batch's record count. It does not depend on how
				// many transactions this block reverses.
				orgnlPmtInfAndRvsl.setOrgnlNbOfTxs(Integer.toString(totalRec));

				fillTxInf(orgnlPmtInfAndRvsl, pymtInfo);

				cstmrPmtRvsl.getOrgnlPmtInfAndRvsl().add(orgnlPmtInfAndRvsl);
			}

			// The totals are set after the loop because fillTxInf accumulates them. For example,
			// two blocks reversing 10.00 and 5.00, and then 2.50, give NbOfTxs "3" and CtrlSum
			// 17.50. An empty PYMT_INFO array gives "0" and 0.
			GroupHeader40 grpHdr = cstmrPmtRvsl.getGrpHdr();
			grpHdr.setNbOfTxs(Integer.toString(NbOfTxs));
			grpHdr.setCtrlSum(CtrlSum);
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillOrgnlPmtInfAndRvsl");
			throw e;
		}
	}

	/**
	 * Appends one TxInf per TRANSACTIONS element. Reversal values come from the transaction
	 * itself, and the original values and reason code come from its PAYMENT substruct.
	 */
	private void fillTxInf(OriginalPaymentInformation2 orgnlPmtInfAndRvsl, FList pymtInfo) throws Exception {

		try {

			//Creditor id of this payment info, used as creditor scheme id of each transaction
			String creditorId = pymtInfo.get(FldCreditorId.getInst());
			SparseArray txArr = pymtInfo.get(FldTransactions.getInst());
			Enumeration<FList> txEnum = txArr.getValueEnumerator();

			//For each Tx flist a TxInf object is created
			while(txEnum.hasMoreElements()) {

				FList tx = txEnum.nextElement();

				DefaultLog.log(this, 8, "Transaction Flist\n" + tx.asString());

				PaymentTransactionInformation28 txInf = objFactory.createPaymentTransactionInformation28();
				String endToEndId = tx.get(FldTransId.getInst());
				BigDecimal amount = tx.get(FldAmount.getInst());
				String currency = tx.get(FldResourceName.getInst());

				FList orgnlPayment = tx.get(FldPayment.getInst());
				String orgnlEndToEndId = orgnlPayment.get(FldTransId.getInst());
				BigDecimal orgnlAmt = orgnlPayment.get(FldAmount.getInst());
				String orgnlCcy = orgnlPayment.get(FldResourceName.getInst());
				String rsnCode = orgnlPayment.get(FldReasonCode.getInst());

				// The transaction's own TRANS_ID becomes the reversal id, and the original
				// payment's TRANS_ID becomes the original end-to-end id.
				txInf.setRvslId(endToEndId);
				txInf.setOrgnlEndToEndId(orgnlEndToEndId);
				txInf.setOrgnlInstdAmt(fillAmount(orgnlAmt, orgnlCcy));
				txInf.setRvsdInstdAmt(fillAmount(amount, currency));
				txInf.setChrgBr(fillChrgBr());
				// Exactly one reason entry is added per transaction.
				txInf.getRvslRsnInf().add(fillRvslRsnInf(rsnCode));
				txInf.setOrgnlTxRef(fillOrgnlTxRef(tx, creditorId));
				orgnlPmtInfAndRvsl.getTxInf().add(txInf);

				//Running totals for the group header
				NbOfTxs++;
				// The control sum adds the reversed amount, not the original one. BigDecimal is
				// immutable, so the result must be assigned back.
				CtrlSum= CtrlSum.add(amount);
			}
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillTxInf");
			throw e;
		}
	}

	private ActiveOrHistoricCurrencyAndAmount fillAmount(BigDecimal amount, String currency) throws Exception {

		try {
			// Pairs the value and currency code unchanged; no rounding or checking is done here.
			ActiveOrHistoricCurrencyAndAmount amnt = objFactory.createActiveOrHistoricCurrencyAndAmount();
			amnt.setValue(amount);
			amnt.setCcy(currency);

			return amnt;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillAmount");
			throw e;
		}
	}

	/**
	 * No try block here. valueOf throws IllegalArgumentException for an unknown name, or an
	 * exception for a null one, and fillTxInf's catch logs and rethrows it.
	 */
	private ChargeBearerType1Code fillChrgBr() throws Exception {
		return ChargeBearerType1Code.valueOf(ChrgBr);
	}

	private ReversalReasonInformation6 fillRvslRsnInf(String rsnCode) throws Exception {

		try {
			ReversalReasonInformation6 rvslRsnInf = objFactory.createReversalReasonInformation6();
			rvslRsnInf.setRsn(fillRsn(rsnCode));

			return rvslRsnInf;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillRvslRsnInf");
			throw e;
		}
	}

	private ReversalReason4Choice fillRsn(String rsnCode) throws Exception {

		try {
			ReversalReason4Choice rsn = objFactory.createReversalReason4Choice();
			rsn.setCd(rsnCode);

			return rsn;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillRsn");
			throw e;
		}
	}

	/**
	 * Reads the transaction's PAYMENT substruct again (the same one fillTxInf read) to get the
	 * debtor details and the requested collection date.
	 */
	private OriginalTransactionReference13 fillOrgnlTxRef(FList tx, String creditorId) throws Exception {

		try {
			OriginalTransactionReference13 orgnlTxRef = objFactory.createOriginalTransactionReference13();
			FList payment = tx.get(FldPayment.getInst());

			FList debtorInfo = payment.getElement(FldDebtorInfo.getInst(), -1);

			Date collectionDate = payment.get(FldCollectionDate.getInst());

			// The collection date is converted with a different flag than the creation timestamp
			// in fillCreDtTm.
			orgnlTxRef.setReqdColltnDt(utils.getXMLDate(collectionDate, false));

			orgnlTxRef.setCdtrSchmeId(fillPtyId(null, creditorId));
			// The value is unboxed to an int, so a missing mandate type throws NullPointerException
			// before fillSeqTp runs.
			orgnlTxRef.setPmtTpInf(fillPmtTpInf(debtorInfo.get(FldMandateType.getInst())));
			orgnlTxRef.setMndtRltdInf(fillMndtRltdInf(debtorInfo.get(FldMandateUniqueReference.getInst())));
			// The debtor account and agent come from this transaction's debtor info, so they can
			// differ from one transaction to the next.
			orgnlTxRef.setDbtrAcct(fillAcct(debtorInfo.get(FldIban.getInst())));
			orgnlTxRef.setDbtrAgt(fillAgt(debtorInfo.get(FldBic.getInst())));

			// The creditor agent and account come from the creditor input list, so they are the
			// same for every transaction.
			orgnlTxRef.setCdtrAgt(fillCdtrAgt());
			orgnlTxRef.setCdtrAcct(fillCdtrAcct());

			return orgnlTxRef;
		} catch (EBufException e) {
			DefaultLog.log(this, 2, "Exception occurred in fillOrgnlTxRef");
			throw e;
		}catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillOrgnlTxRef");
			throw e;
		}
	}

	private CashAccount16 fillCdtrAcct() throws Exception {

		try {
			return fillAcct(crdtrFlist.get(FldIban.getInst()));
		} catch (Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillCdtrAcct");
			throw e;
		}
	}

	/**
	 * The account is identified only by IBAN; no currency or name is set.
	 */
	private CashAccount16 fillAcct(String iban) throws Exception {

		try {
			CashAccount16 acct = objFactory.createCashAccount16();
			  AccountIdentification4Choice id = objFactory.createAccountIdentification4Choice();

			  id.setIBAN(iban);

			  acct.setId(id);

			  return acct;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillAcct");
			throw e;
		}
	}

	/**
	 * Wraps only the sequence type; no other payment type fields are filled in.
	 */
	private PaymentTypeInformation22 fillPmtTpInf(int seqTp) throws Exception{

		try {
			PaymentTypeInformation22 pymtTpInf = objFactory.createPaymentTypeInformation22();

			pymtTpInf.setSeqTp(fillSeqTp(seqTp));

			return pymtTpInf;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillPmtTpInf");
			throw e;
		}
	}

	private SequenceType1Code fillSeqTp(int seqTp) throws Exception{

		try {
			// Maps the mandate type code to a sequence type. For example, 2 becomes RCUR. Any
			// value outside 1 to 4 throws, which aborts the whole request in run.
			switch(seqTp) {
				case 1:
					return SequenceType1Code.FRST;
				case 2:
					return SequenceType1Code.RCUR;
				case 3:
					return SequenceType1Code.FNAL;
				case 4:
					return SequenceType1Code.OOFF;
				default:
					throw new Exception("Undefined value for SeqTp element");
			}
		} catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillSeqTp");
			throw e;
		}
	}

	/**
	 * Sets only the mandate id, taken from the debtor's mandate unique reference.
	 */
	private MandateRelatedInformation6 fillMndtRltdInf(String mndtId) throws Exception{

		try {
			MandateRelatedInformation6 mndtRltdInf = objFactory.createMandateRelatedInformation6();

			mndtRltdInf.setMndtId(mndtId);

			return mndtRltdInf;
		}catch(Exception e) {
			DefaultLog.log(this, 2, "Exception occurred in fillMndtRltdInf");
			throw e;
		}
	}
}
