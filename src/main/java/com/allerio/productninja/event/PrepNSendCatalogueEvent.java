package com.allerio.productninja.event;

/**
 * Result of preparing and sending a catalogue: a status flag and a message, with no setters.
 */
public class PrepNSendCatalogueEvent {

    private String errorMsg;
    private boolean status = false;

    public PrepNSendCatalogueEvent(boolean status, String errorMsg) {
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
