/*
 * Plain holder pairing an image path with an integer count; the two values are independent, and
 * nothing here checks or links them.
 */
package com.allerio.productninja.model;

public class CapturedImage {
    private String msImagePath;
    /**
     * Stays 0 until the setter is called.
     */
    private int miImageCount;

    public String getMsImagePath() {
        return msImagePath;
    }

    public void setMsImagePath(String msImagePath) {
        this.msImagePath = msImagePath;
    }


    public int getMiImageCount() {
        return miImageCount;
    }

    public void setMiImageCount(int miImageCount) {
        this.miImageCount = miImageCount;
    }
}
