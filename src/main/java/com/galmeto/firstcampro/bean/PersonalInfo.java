/*
 * Account profile: address, email, gender, phone number, sign-up time and user name; only address
 * can be changed locally.
 */
package com.galmeto.firstcampro.bean;

/**
 * gender is one-based numeric text; signuptime is a UTC time.
 */
public class PersonalInfo {
    private String address;
    private String email;
    /**
     * Being one-based, gender "1" maps to index 0 of a zero-based choice list: subtract one after
     * Integer.parseInt.
     */
    private String gender;
    private String phonenumber;
    /**
     * signuptime is UTC text, so convert it before showing a local time.
     */
    private String signuptime;
    private String username;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getSignuptime() {
        return signuptime;
    }

    public String getUsername() {
        return username;
    }
}
