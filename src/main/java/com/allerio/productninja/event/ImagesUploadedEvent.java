/*
 * Holds a success flag and a message that are fixed at construction, plus an image count and a
 * last-image number. Unlike the flag and the message, the two numbers have setters, so they can be
 * changed on the same instance after it is created.
 */
package com.allerio.productninja.event;

public class ImagesUploadedEvent {

    private String message;
    private boolean status = false;
    private int imageCount = 0;
    private int lastImage = 0;

    public ImagesUploadedEvent(boolean status, String message, int imageCount, int lastImage) {

        this.message = message;
        this.status = status;
        this.imageCount = imageCount;
        this.lastImage = lastImage;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean getStatus() {
        return this.status;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getLastImage() {
        return lastImage;
    }

    public void setLastImage(int lastImage) {
        this.lastImage = lastImage;
    }
}
