/*
 * Response bean whose serializable Data payload holds a Model product list and a QuickSetUp
 * content list; the rest of the response comes from BaseResponseBean.
 */
package com.galmeto.firstcampro.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickSetupList extends BaseResponseBean implements Serializable {
    private static final long serialVersionUID = 8215322872068303585L;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<Model> product;
        private List<QuickSetUp> content;

        /**
         * content starts as an empty ArrayList, so getContent() is non-null on a new Data, while
         * product stays null until set. setContent(null) can still make content null.
         */
        public Data() {
            content = new ArrayList<>();
        }

        public List<Model> getProduct() {
            return product;
        }

        public void setProduct(List<Model> product) {
            this.product = product;
        }

        public List<QuickSetUp> getContent() {
            return content;
        }

        public void setContent(List<QuickSetUp> content) {
            this.content = content;
        }
    }
}
