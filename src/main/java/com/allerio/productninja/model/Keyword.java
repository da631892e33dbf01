/*
 * Parcelable wrapper around a single keyword string, so it can travel between Android components
 * through a Parcel.
 */
package com.allerio.productninja.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Keyword implements Parcelable {

    private String msKeyword;

    public Keyword(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android uses this to recreate Keyword objects from a Parcel and to allocate arrays of them.
     */
    public static final Creator<Keyword> CREATOR = new Creator<Keyword>() {
        @Override
        public Keyword createFromParcel(Parcel in) {
            return new Keyword(in);
        }

        @Override
        public Keyword[] newArray(int size) {
            return new Keyword[size];
        }
    };

    public String getKeyword() {
        return msKeyword;
    }

    public void setKeyword(String msKeyword) {
        this.msKeyword = msKeyword;
    }

    public Keyword() {

    }

    private void readFromParcel(Parcel in) {

        // Reading the single string mirrors the one string writeToParcel writes, so the two must
        // change together.
        msKeyword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msKeyword);
    }

    /**
     * Returns 0 because the parcel holds just one string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
