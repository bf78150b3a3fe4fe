package com.galmeto.firstcampro.bean;

/**
 * Status block of the older replies; nothing reads its members.
 */
public class Statu {
}
