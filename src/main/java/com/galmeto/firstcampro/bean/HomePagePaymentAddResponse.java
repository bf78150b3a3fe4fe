package com.galmeto.firstcampro.bean;

/**
 * Reply of order/paymentAdd; resultCode 110 means the payment was recorded.
 */
public class HomePagePaymentAddResponse extends BaseResponseBean {
}
