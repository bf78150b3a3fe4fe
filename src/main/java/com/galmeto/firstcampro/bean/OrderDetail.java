/*
 * One order's detail as display text: order number and dates, camera name and imei, package, cost,
 * bank, billing address and phone, and a block of company contact fields.
 */
package com.galmeto.firstcampro.bean;

public class OrderDetail {
    private String no;
    /**
     * orderdate and purchasingdate are plain strings, so sorting them compares text, not time.
     */
    private String orderdate;
    private String cameraname;
    private String imei;
    private String packagename;
    /**
     * cost is text, not a number; parse it before any arithmetic, e.g. new BigDecimal("19.90")
     * keeps both decimals exactly where a double would not.
     */
    private String cost;
    private String purchasingdate;
    private String bankname;
    private String billingaddress;
    private String phone;
    /**
     * The four company_ fields describe the company side of the order, separate from the buyer's
     * billing address and phone.
     */
    private String company_addr;
    private String company_support_email;
    private String company_phone;
    private String company_website;

    public String getNo() {
        return no;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getCameraname() {
        return cameraname;
    }

    public String getImei() {
        return imei;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getCost() {
        return cost;
    }

    public String getPurchasingdate() {
        return purchasingdate;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBillingaddress() {
        return billingaddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany_addr() {
        return company_addr;
    }

    public String getCompany_support_email() {
        return company_support_email;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public String getCompany_website() {
        return company_website;
    }
}
