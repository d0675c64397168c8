/*
 * Groups two lists of Communication entries, one under push and one under email. Each list is null
 * until it is set.
 */
package com.zalneto.domain.models;

import java.util.ArrayList;

public class Communications {

    /**
     * The getters return the stored lists themselves, so edits through them change this object.
     */
    private ArrayList<Communication> push;
    private ArrayList<Communication> email;

    public ArrayList<Communication> getEmail() {
        return email;
    }

    public void setEmail(ArrayList<Communication> email) {
        this.email = email;
    }

    public ArrayList<Communication> getPush() {
        return push;
    }

    public void setPush(ArrayList<Communication> push) {
        this.push = push;
    }
}
