package com.lorsaria.duplicatephotofinder.datalayers.model;

/**
 * The data part of the consent server's answer.
 */
public class Data {

    private Account account;

    public Account getAccount() {
        return account;
    }
}
