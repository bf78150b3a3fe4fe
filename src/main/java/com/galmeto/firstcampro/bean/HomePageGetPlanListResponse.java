/*
 * Plan-list reply: data.content splits the offered plans into a standard list and a senior list of
 * Item entries.
 */
package com.galmeto.firstcampro.bean;

import java.util.List;

public class HomePageGetPlanListResponse extends BaseResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Content content;

        public Content getContent() {
            return content;
        }
    }

    /**
     * Each list holds the monthly, quarterly and annual plan, in that order.
     */
    public static class Content {
        /**
         * Reading the annual plan means get(2), which throws IndexOutOfBoundsException when a list
         * holds fewer than three items; a null list must be checked first.
         */
        private List<Item> standard;
        private List<Item> senior;

        public List<Item> getStandard() {
            return standard;
        }

        public List<Item> getSenior() {
            return senior;
        }
    }

    /**
     * One plan; id, packageType and intervalType are plain ints, so an unset value reads 0.
     */
    public static class Item {
        private int id;
        private String planName;
        private int packageType;
        private int intervalType;
        /**
         * Both prices are doubles, so arithmetic on them can show rounding noise: 0.3 - 0.1 gives
         * 0.19999999999999998, so round before showing a saving.
         */
        private double discountPrice;
        private double costPrice;

        public int getId() {
            return id;
        }

        public String getPlanName() {
            return planName;
        }

        public int getPackageType() {
            return packageType;
        }

        public int getIntervalType() {
            return intervalType;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getCostPrice() {
            return costPrice;
        }
    }
}
