/*
 * Loads and exposes the two required collection-date settings for direct debit requests;
 * readInfranetProperties must run first, or the getters return null.
 */
package zenbetro;

import com.portal.pcm.PortalContext;

public class ReadSddRequestConfig {

    private static String ReqdCollectionDtPattern;
    private static String ReqdCollectionDtValue;

    /**
     * The pattern is checked before the value, so when both are missing only the pattern error is
     * reported; a blank string counts as missing.
     */
    public static void readInfranetProperties() throws Exception {
        ReqdCollectionDtPattern = PortalContext.getUserProperty("sepa.sddrequest.ReqdColltnDt.pattern");

        if (ReqdCollectionDtPattern == null || ReqdCollectionDtPattern.equals("")) {
            throw new Exception("Please specify a date format (eg: yyyy-MM-DD) for sepa.sddrequest.ReqdColltnDt.pattern in Infranet.properties");
        }

        ReqdCollectionDtValue = PortalContext.getUserProperty("sepa.sddrequest.ReqdColltnDt.value");

        if (ReqdCollectionDtValue == null || ReqdCollectionDtValue.equals("")) {
            throw new Exception("Please specify a date in sepa.sddrequest.ReqdColltnDt.value in Infranet.properties");
        }
    }

    public static String getReqdCollectionDtPattern() {
        return ReqdCollectionDtPattern;
    }

    public static String getReqdCollectionDtValue() {
        return ReqdCollectionDtValue;
    }
}
