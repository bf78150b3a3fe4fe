package com.galmeto.firstcampro.bean;

/**
 * Reply whose data is left untyped; callers re-serialize it into the bean they need.
 */
public class BaseObjectBean extends BaseResponseBean {
    private Object data;

    public Object getData() {
        return data;
    }
}
