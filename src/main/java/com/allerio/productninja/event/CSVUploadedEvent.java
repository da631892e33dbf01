/*
 * Value object that pairs a success flag with a message; both are set once in the constructor and
 * afterwards can only be read.
 */
package com.allerio.productninja.event;

public class CSVUploadedEvent {

    private String message;
    private boolean status = false;

    public CSVUploadedEvent(boolean status, String message) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean getStatus() {
        return this.status;
    }


}
