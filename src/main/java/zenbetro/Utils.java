package zenbetro;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.PortalContext;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class Utils {

	private PortalContext pcmCntxt;	
	
	/**
	 * @return PortalContext, holding the connection to the CM
	 * @throws Exception 
	 */
  	public PortalContext createPCMConnection() throws Exception {

  		try 
  		{
  			// Each call replaces pcmCntxt and returns a new connected context. The caller must
  			// close it, for example with closePCMConnection.
  			pcmCntxt = new PortalContext();
  			pcmCntxt.connect();
  			DefaultLog.log(this, 8,"From Utils createPCMConnection");
  		}
        catch(EBufException e)
        {
        	DefaultLog.log(this, 2, "Unable to connect to CM. Could not get a Portal Context");
        	throw e;
        } 
  		
  		return pcmCntxt;
  	}
  	
	/**
	 * @param ctx
	 * @throws Exception 
	 * No return 
	 */
  	public void closePCMConnection(PortalContext ctx) throws Exception {

  		try 
  		{
  			DefaultLog.log(this, 8,"From Utils closePCMConnection");
            ctx.close(true);
  		}
        catch(EBufException e)
        {
        	DefaultLog.log(this, 2, "Unable to close the connection to CM");
        	throw e;
        } 
  	}

  	
	/**
  	 * This function , converts the java Date object to XMLGregorianCalendar object.
  	 * Time zone and millisecond are always left undefined, the time as well
  	 * if it is not required
  	 * @param isDate
  	 * 		If time is not required pass "false"
  	 * @param d The date to be converted
  	 * @return The XMLGregorian Calendar
  	 * @throws Exception 
  	 */
  	public XMLGregorianCalendar getXMLDate(Date d, boolean isDate) throws Exception {

  		try 
  		{

  			// The fields are taken in the JVM's default time zone, and the offset is then dropped.
  			// The result shows local wall-clock time without a zone. A null d fails here.
  			GregorianCalendar gc = new GregorianCalendar();
  			gc.setTime(d);
  			DatatypeFactory dt = DatatypeFactory.newInstance();
  			XMLGregorianCalendar xgc = dt.newXMLGregorianCalendar(gc);  			
  			xgc.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
  			// Dropping milliseconds means a time of 10:15:30.250 prints as 10:15:30.
  			xgc.setMillisecond(DatatypeConstants.FIELD_UNDEFINED);

  			// With isDate false, only year, month and day remain in the output.
  			if(!isDate)
  			{
  				xgc.setTime(DatatypeConstants.FIELD_UNDEFINED, 
  							DatatypeConstants.FIELD_UNDEFINED, 
  							DatatypeConstants.FIELD_UNDEFINED);
  			}
  			
  			DefaultLog.log(this, 8,"From Utils getXMLDate");
    		return xgc;
  		}
        catch(DatatypeConfigurationException e)
        {
        	DefaultLog.log(this, 2, "Exception in getXMLDate(): couldn't "
        			+ "obtain DataTypeFactory instance");
        	throw e;
        } 
  	}
}
