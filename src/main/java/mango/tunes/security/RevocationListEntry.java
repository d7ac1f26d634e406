/*
 * Pairs a serial string with an expiry Date for a revocation list.
 */
package mango.tunes.security;

import java.util.Date;

public class RevocationListEntry {
	
    private String serial;
    private Date until;

    /**
     * The constructor assigns through the setters, so both fields are set by the same code paths
     * used after construction.
     */
    public RevocationListEntry(String serial, Date until) {
    	setSerial(serial);
    	setUntil(until);
    }
    
    public void setSerial(String serial){
    	this.serial = serial;
    }
    
    public String getSerial(){
    	return this.serial;
    }
    
    public void setUntil(Date until){
    	// The Date is stored by reference, so changes to the caller's Date show through getUntil.
    	this.until = until;
    }
    
    public Date getUntil(){
    	return this.until;
    }
}
