/*
 * Parcelable model holding a category name and a tip, so it can be passed between Android
 * components. writeToParcel and readFromParcel must keep the same field order for a parcel to
 * round-trip.
 */
package com.allerio.productninja.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

    public Category(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android calls this to rebuild Category objects from a Parcel or to size arrays of them.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private String msCategoryName;
    private String msCategoryTip;

    public String getCategoryName() {
        return msCategoryName;
    }

    public void setCategoryName(String msCategoryName) {
        this.msCategoryName = msCategoryName;
    }

    public String getCategoryTip() {
        return msCategoryTip;
    }

    public void setCategoryTip(String msCategoryTip) {
        this.msCategoryTip = msCategoryTip;
    }

    /**
     * Leaves both name and tip null until the setters are called.
     */
    public Category() {
    }

    /**
     * Reads name then tip, the same order writeToParcel writes them; swapping either side would
     * put the tip in the name field.
     */
    private void readFromParcel(Parcel in) {
        msCategoryName = in.readString();
        msCategoryTip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msCategoryName);
        dest.writeString(msCategoryTip);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written and the parcel holds no file descriptors.
        return 0;
    }
}
