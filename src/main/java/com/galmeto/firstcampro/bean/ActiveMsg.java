/*
 * Serializable holder for activation data: a month count, an amount kept as a double and a
 * cancelled flag. Its primitive fields read 0, 0.0 or false until they are set, and the setters
 * accept any value.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class ActiveMsg implements Serializable {
    private int numMonth;
    private double activeAmount;
    private boolean iccidIsCancelled;

    public int getNumMonth() {
        return numMonth;
    }

    public void setNumMonth(int numMonth) {
        this.numMonth = numMonth;
    }

    public double getActiveAmount() {
        return activeAmount;
    }

    public void setActiveAmount(double activeAmount) {
        this.activeAmount = activeAmount;
    }

    public boolean isIccidIsCancelled() {
        return iccidIsCancelled;
    }

    public void setIccidIsCancelled(boolean iccidIsCancelled) {
        this.iccidIsCancelled = iccidIsCancelled;
    }
}
