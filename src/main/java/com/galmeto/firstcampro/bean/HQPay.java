/*
 * Holds the result of a pay request: binding and order ids, a sale id, a success flag with an
 * error text, a client secret string and a requiresAction flag, each with a getter and setter.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class HQPay implements Serializable {

    private int bindingId;
    private String payOrderId;
    private String paySaleID;
    /**
     * success and error are set separately; nothing here keeps error empty when success is true.
     */
    private boolean success;
    private String error;
    private String clientSecret;
    private boolean requiresAction;

    /**
     * Uses a get prefix instead of is for this boolean, so code looking for isRequiresAction will
     * not find it.
     */
    public boolean getRequiresAction() {
        return requiresAction;
    }

    public void setRequiresAction(boolean requiresAction) {
        this.requiresAction = requiresAction;
    }

    public int getBindingId() {
        return bindingId;
    }

    public void setBindingId(int bindingId) {
        this.bindingId = bindingId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPaySaleID() {
        return paySaleID;
    }

    public void setPaySaleID(String paySaleID) {
        this.paySaleID = paySaleID;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
