/*
 * Carries two strings, crgid and kpje, either given to a constructor or rebuilt from a Parcel.
 * writeToParcel writes crgid then kpje, the Parcel constructor reads them in that order, and
 * CREATOR lets Android recreate single instances and arrays.
 */
package com.elbeza.write.expert.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean implements Parcelable {

    public InvoiceBean(String crgid, String kpje) {
        this.crgid = crgid;
        this.kpje = kpje;
    }


    private String crgid;
    private String kpje;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(crgid);
        dest.writeString(kpje);
    }

    /**
     * Must read crgid before kpje to mirror writeToParcel; since both are strings, swapping the
     * order on either side silently exchanges the two values.
     */
    public InvoiceBean(Parcel in) {
        crgid = in.readString();
        kpje = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCrgid() {
        return crgid;
    }

    public String getKpje() {
        return kpje;
    }

    public void setCrgid(String crgid) {
        this.crgid = crgid;
    }

    public void setKpje(String kpje) {
        this.kpje = kpje;
    }

    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel in) {
            return new InvoiceBean(in);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };
}
