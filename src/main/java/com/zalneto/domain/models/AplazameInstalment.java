/*
 * Serializable instalment plan: an initial amount and a monthly amount, both stored as strings,
 * plus the number of instalments.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

public class AplazameInstalment implements Serializable {

    /**
     * Amounts stay as text here, so any arithmetic on them needs parsing first.
     */
    String initialAmount;
    String monthlyAmount;
    /**
     * Defaults to 0 until setNumInstalments is called.
     */
    int numInstalments;

    public String getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(String initialAmount) {
        this.initialAmount = initialAmount;
    }

    public String getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(String monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public int getNumInstalments() {
        return numInstalments;
    }

    public void setNumInstalments(int numInstalments) {
        this.numInstalments = numInstalments;
    }
}
