/* Stand-in for the billing server's Java client library (com.portal.pcm): an error of the CM or an FList. */
package com.portal.pcm;

public class EBufException extends Exception {

    public EBufException(String message) {
        super(message);
    }
}
