/*
 * Carries an error as two strings fixed at construction: a message meant for the user and a
 * technical detail, each read back through its own getter.
 */
package com.allerio.productninja.event;

public class ErrorEvent {
    private String userMsg, techMsg;

    public ErrorEvent(String userMsg, String techMsg) {
        this.userMsg = userMsg;
        this.techMsg = techMsg;
    }

    public String getUserMessage() {
        return this.userMsg;
    }

    public String getTechMessage() {
        return this.techMsg;
    }


}
