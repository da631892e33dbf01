package com.allerio.productninja.event;

/**
 * Result of a CSV upload: a status flag and a message, both fixed at construction.
 */
public class CSVUploadedEvent {

    private String errorMsg;
    private boolean status = false;

    public CSVUploadedEvent(boolean status, String errorMsg) {
        this.errorMsg = errorMsg;
        this.status = status;
    }

    public String getMessage() {
        return this.errorMsg;
    }

    public boolean getStatus() {
        return this.status;
    }


}
