/*
 * Collects one contest application in public fields, which setters fill in groups of one form page
 * at a time. Each setter writes only its own fields and leaves the rest unchanged. Serializable
 * lets the whole object travel between fragments as one argument, so any field added later must
 * also be serializable or serialising fails. Pages of different contest types can write the same
 * field, and then the last setter called decides its value.
 */
package com.soltalia.videoapp.item;

import java.io.Serializable;

/**
 * The contest application, filled page by page and passed between the fragments as the
 * argument "form". ServerConnection.formAddClient sends the fields; null ones are left out.
 */
public class ContestForm implements Serializable {

    public String email;
    public String phone;
    public String programType;
    public String programId;
    public String sub_type;
    public String firstName;
    public String lastName;
    public String parentFirstName;
    public String parentLastName;
    /**
     * day, month and year are ints, so they read 0, not null, until setDate is called.
     */
    public int day;
    public int month;
    public int year;
    public String countryId;
    public String cityId;
    public String boroughId;
    public String address;
    public String description;
    public String what;
    public String where;
    public String how;
    public String why;
    public String when;
    public String who;
    public String id;
    public String contestId;

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * The countyId argument is stored in boroughId; name and surname go to firstName and lastName.
     */
    public void setPage1(String programId, String name, String surname, String address, String cityId, String countyId) {
        this.programId = programId;
        this.firstName = name;
        this.lastName = surname;
        this.address = address;
        this.cityId = cityId;
        this.boroughId = countyId;
    }

    public void setPage2(String parentName, String parentSurname, String parentEmail, String parentPhone) {
        this.parentFirstName = parentName;
        this.parentLastName = parentSurname;
        this.email = parentEmail;
        this.phone = parentPhone;
    }

    public void setType2Page1(String topic, String place) {
        this.what = topic;
        this.where = place;
    }

    public void setType2Page2(String event, String reason, String date) {
        this.how = event;
        this.why = reason;
        this.when = date;
    }

    public void setType2Page3(String who) {
        this.who = who;
    }

    public void setType3(String description) {
        this.description = description;
    }

    /**
     * This also writes description, so it and setType3 overwrite each other and the later call
     * wins.
     */
    public void setType4(String answer, String subType) {
        this.description = answer;
        this.sub_type = subType;
    }
}
