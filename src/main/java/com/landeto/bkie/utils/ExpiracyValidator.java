package com.landeto.bkie.utils;

import android.text.Editable;
import android.text.Spanned;

import java.util.Calendar;

/**
 * Validates a card expiry field in the form MM/YY. The slash is added when a digit follows the two
 * month digits; month and year hold the parsed values (year with its century, e.g. 2025), or 0
 * while missing.
 */
public class ExpiracyValidator implements Validator {

    private static final int MAX_LENGTH = 5;
    private static final int MAX_DIGITS = 4;

    public int month;
    public int year;

    private String value;
    private String monthString = "";
    private String yearString = "";

    public ExpiracyValidator() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        if (end <= start) {
            return null;
        }
        String inserted = source.subSequence(start, end).toString();
        // Typing after a complete month adds the separator, so "07" + "2" gives "07/2".
        if (dstart == 2 && dend == dest.length() && dest.length() == 2
                && dest.toString().indexOf('/') < 0 && Character.isDigit(inserted.charAt(0))) {
            inserted = "/" + inserted;
        }
        String updated = new StringBuilder(dest.toString()).replace(dstart, dend, inserted).toString();

        int digits = 0;
        for (int i = 0; i < updated.length(); i++) {
            if (Character.isDigit(updated.charAt(i))) {
                digits++;
            }
        }
        // Return empty string to prevent the change
        if (updated.length() > MAX_LENGTH || digits > MAX_DIGITS) {
            return "";
        }
        return inserted.length() == end - start ? null : inserted;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        value = s.toString();
        int slash = value.indexOf('/');
        if (slash >= 0) {
            monthString = value.substring(0, slash);
            yearString = value.substring(slash + 1);
        } else {
            monthString = value.substring(0, Math.min(2, value.length()));
            yearString = value.substring(monthString.length());
        }
        month = parse(monthString);
        year = yearString.length() == 2 ? 2000 + parse(yearString) : 0;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean hasFullLength() {
        return monthString.length() == 2 && yearString.length() == 2;
    }

    /**
     * A full date whose month is 1-12 and that has not yet passed.
     */
    @Override
    public boolean isValid() {
        if (!hasFullLength() || month < 1 || month > 12 || year == 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && month >= currentMonth);
    }

    private static int parse(String number) {
        for (int i = 0; i < number.length(); i++) {
            if (!Character.isDigit(number.charAt(i))) {
                return 0;
            }
        }
        return number.isEmpty() ? 0 : Integer.parseInt(number);
    }
}
