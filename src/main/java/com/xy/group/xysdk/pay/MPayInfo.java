/*
 * Mutable holder for one payment's fields, written by setters and read by getters with no checks
 * or conversion. access_token starts as an empty string, currenty as CNY and productNum as 1; the
 * other strings start null and the other numbers at 0.
 */
package com.xy.group.xysdk.pay;

/**
 * A game's payment: the CP order, amount (yuan), role, server and product.
 */
public class MPayInfo {
    private String access_token = "";
    private String doid;
    /**
     * A double, so amounts carry binary rounding, for example 0.1 + 0.2 is not exactly 0.3;
     * nothing here rounds to cents.
     */
    private double dmoney;
    private String currenty = "CNY";
    private String drid;
    private String drname;
    private int drlevel;
    private String dsid;
    private String dsname;
    private String productId;
    private String productName;
    private String productDesc;
    private int productNum = 1;
    private String notify_url;
    private String dext;
    private String ext;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        // A null token replaces the empty default as given.
        this.access_token = access_token;
    }

    public String getDoid() {
        return doid;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    public double getDmoney() {
        return dmoney;
    }

    public void setDmoney(double dmoney) {
        // Zero, negative or NaN amounts are stored as given.
        this.dmoney = dmoney;
    }

    public String getCurrenty() {
        return currenty;
    }

    public void setCurrenty(String currenty) {
        // Any string is accepted; no currency check is made.
        this.currenty = currenty;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getDrname() {
        return drname;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }

    public int getDrlevel() {
        return drlevel;
    }

    public void setDrlevel(int drlevel) {
        // No range check is made on the role level.
        this.drlevel = drlevel;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        // A count of 0 or below is kept unchanged; only the default is 1.
        this.productNum = productNum;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getDext() {
        return dext;
    }

    public void setDext(String dext) {
        this.dext = dext;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
