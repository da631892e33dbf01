/*
 * Holds a success flag and a message that are fixed at construction, plus a progress-dismiss flag.
 * Unlike the other two, that flag can be changed afterwards through its setter, and the
 * constructor also assigns it through the same setter.
 */
package com.allerio.productninja.event;

public class UpdateProductDatabaseEvent {

    private String message;
    private boolean status = false;
    private boolean isProgressDismiss;

    public UpdateProductDatabaseEvent(boolean status, String message,boolean progressDismiss) {
        this.message = message;
        this.status = status;
        setProgressDismiss(progressDismiss);

    }

    public String getMessage() {
        return this.message;
    }

    public boolean getStatus() {
        return this.status;
    }

    public boolean getProgressDismiss() {
        return this.isProgressDismiss;
    }

    public void setProgressDismiss(boolean isProgressDismiss) {
        this.isProgressDismiss = isProgressDismiss;
    }

}
