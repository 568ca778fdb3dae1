/*
 * Holds nine text values in private fields, each reached through a plain getter and setter pair
 * with no checks. Every field starts null and keeps whatever value is passed in, including null.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

public class Account {

    /**
     * The three button fields are independent of each other, and nothing here requires any of them
     * to be set before the others are read.
     */
    private String button1;
    private String button2;
    private String button3;
    private String description;
    private String title;
    private String urlPp;
    private String careData;
    private String learnMore;

    /**
     * askContinueData is stored and returned the same way as the other eight fields, and no shown
     * code links it to any of them.
     */
    private String askContinueData;


    public String getAskContinueData() {
        return askContinueData;
    }

    public void setAskContinueData(String askContinueData) {
        this.askContinueData = askContinueData;
    }

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public String getButton2() {
        return button2;
    }

    public void setButton2(String button2) {
        this.button2 = button2;
    }

    public String getButton3() {
        return button3;
    }

    public void setButton3(String button3) {
        this.button3 = button3;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlPp() {
        return urlPp;
    }

    public void setUrlPp(String urlPp) {
        this.urlPp = urlPp;
    }

    public String getCareData() {
        return careData;
    }

    public void setCareData(String careData) {
        this.careData = careData;
    }

    public String getLearnMore() {
        return learnMore;
    }

    public void setLearnMore(String learnMore) {
        this.learnMore = learnMore;
    }
}
