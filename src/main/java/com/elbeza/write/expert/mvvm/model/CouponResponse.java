/*
 * Carries fifteen String fields and two boolean flags, and can be moved through an Android Parcel.
 * writeToParcel writes the strings in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the hook Android calls to rebuild an instance, or an array of them,
 * from the parcel. The remaining getters and setters only read and replace single fields.
 */
package com.elbeza.write.expert.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponResponse implements Parcelable {

    private String bgimg;
    private String cjsubtype;
    private String cjtype;
    private String desp;
    private String etime;
    private String jb;
    private String jbtj;
    private String mint;
    private String rmb;
    private String rmbtj;
    private String status;
    private String usedesp;
    private String yhqdesp;
    private String yhqid;
    private String yhqtype;
    /**
     * The two flags are in-memory state only: neither writeToParcel nor the Parcel constructor
     * touches them, so an instance rebuilt from a Parcel starts with both false.
     */
    private boolean isSelected;
    private boolean isShowRules;


    /**
     * Reads the fields in exactly the order writeToParcel writes them, bgimg first and yhqtype
     * last. A Parcel holds no field names, so adding, removing or reordering a field here without
     * the same change in writeToParcel shifts every later value into the wrong field.
     */
    public CouponResponse(Parcel in) {
        bgimg = in.readString();
        cjsubtype = in.readString();
        cjtype = in.readString();
        desp = in.readString();
        etime = in.readString();
        jb = in.readString();
        jbtj = in.readString();
        mint = in.readString();
        rmb = in.readString();
        rmbtj = in.readString();
        status = in.readString();
        usedesp = in.readString();
        yhqdesp = in.readString();
        yhqid = in.readString();
        yhqtype = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild instances from a
     * Parcel; newArray only allocates an array of the given size filled with nulls.
     */
    public static final Creator<CouponResponse> CREATOR = new Creator<CouponResponse>() {
        @Override
        public CouponResponse createFromParcel(Parcel in) {
            return new CouponResponse(in);
        }

        @Override
        public CouponResponse[] newArray(int size) {
            return new CouponResponse[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen strings including nulls, since writeString accepts null and readString
     * hands null back; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bgimg);
        dest.writeString(cjsubtype);
        dest.writeString(cjtype);
        dest.writeString(desp);
        dest.writeString(etime);
        dest.writeString(jb);
        dest.writeString(jbtj);
        dest.writeString(mint);
        dest.writeString(rmb);
        dest.writeString(rmbtj);
        dest.writeString(status);
        dest.writeString(usedesp);
        dest.writeString(yhqdesp);
        dest.writeString(yhqid);
        dest.writeString(yhqtype);
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getCjsubtype() {
        return cjsubtype;
    }

    public String getCjtype() {
        return cjtype;
    }

    public String getDesp() {
        return desp;
    }

    public String getEtime() {
        return etime;
    }

    public String getJb() {
        return jb;
    }

    public String getJbtj() {
        return jbtj;
    }

    public String getMint() {
        return mint;
    }

    public String getRmb() {
        return rmb;
    }

    public String getRmbtj() {
        return rmbtj;
    }

    public String getStatus() {
        return status;
    }

    public String getUsedesp() {
        return usedesp;
    }

    public String getYhqdesp() {
        return yhqdesp;
    }

    public String getYhqid() {
        return yhqid;
    }

    public String getYhqtype() {
        return yhqtype;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowRules() {
        return isShowRules;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public void setCjsubtype(String cjsubtype) {
        this.cjsubtype = cjsubtype;
    }

    public void setCjtype(String cjtype) {
        this.cjtype = cjtype;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public void setJbtj(String jbtj) {
        this.jbtj = jbtj;
    }

    public void setMint(String mint) {
        this.mint = mint;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setRmbtj(String rmbtj) {
        this.rmbtj = rmbtj;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowRules(boolean showRules) {
        isShowRules = showRules;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsedesp(String usedesp) {
        this.usedesp = usedesp;
    }

    public void setYhqdesp(String yhqdesp) {
        this.yhqdesp = yhqdesp;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

    public void setYhqtype(String yhqtype) {
        this.yhqtype = yhqtype;
    }
}
