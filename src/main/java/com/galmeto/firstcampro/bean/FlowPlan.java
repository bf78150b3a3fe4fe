/*
 * Describes one selectable plan: an id and name, two prices, and package and interval type codes
 * with a name for the interval. It also holds text for traffic quota, cloud storage, view history
 * and extra service. It is a Serializable value holder with a getter and setter per field and no
 * rules of its own.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;

public class FlowPlan implements Serializable {

    /**
     * Starts false; the class does not stop several plans from having it set at once.
     */
    private boolean defaultOption;
    private int id;
    private String planName;
    /**
     * actualPrice and inflatedPrice are separate doubles; neither is derived from the other, and
     * no ordering between them is checked.
     */
    private double actualPrice;
    /**
     * packageType and intervalType are int codes whose values are not defined here;
     * intervalTypeName is set independently, so it can disagree with intervalType.
     */
    private int packageType;
    private int intervalType;
    private String intervalTypeName;
    private double inflatedPrice;
    /**
     * These four are free text, so any size or unit they hold is not parsed here.
     */
    private String trafficQuota;
    private String cloudStorage;
    private String viewHistory;
    private String extraService;

    public boolean isDefaultOption() {
        return defaultOption;
    }

    public void setDefaultOption(boolean defaultOption) {
        this.defaultOption = defaultOption;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(int intervalType) {
        this.intervalType = intervalType;
    }

    public String getIntervalTypeName() {
        return intervalTypeName;
    }

    public void setIntervalTypeName(String intervalTypeName) {
        this.intervalTypeName = intervalTypeName;
    }

    public double getInflatedPrice() {
        return inflatedPrice;
    }

    public void setInflatedPrice(double inflatedPrice) {
        this.inflatedPrice = inflatedPrice;
    }

    public String getTrafficQuota() {
        return trafficQuota;
    }

    public void setTrafficQuota(String trafficQuota) {
        this.trafficQuota = trafficQuota;
    }

    public String getCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(String cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public String getViewHistory() {
        return viewHistory;
    }

    public void setViewHistory(String viewHistory) {
        this.viewHistory = viewHistory;
    }

    public String getExtraService() {
        return extraService;
    }

    public void setExtraService(String extraService) {
        this.extraService = extraService;
    }
}
