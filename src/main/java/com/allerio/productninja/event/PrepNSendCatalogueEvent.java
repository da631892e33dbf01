/*
 * Holds a success flag and a message, both set once in the constructor and then only read; the
 * class has no other state or behavior.
 */
package com.allerio.productninja.event;

public class PrepNSendCatalogueEvent {

    private String message;
    private boolean status = false;

    public PrepNSendCatalogueEvent(boolean status, String message) {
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
