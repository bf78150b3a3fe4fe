package com.stripe.android.model;

/**
 * Plain stand-in for Stripe's card details, not the real SDK: a card that CardInputWidget read in
 * full. Nothing here talks to Stripe, so a card never turns into a payment.
 */
public class Card {
}
