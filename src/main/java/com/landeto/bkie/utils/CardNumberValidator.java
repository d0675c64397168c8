package com.landeto.bkie.utils;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;

import io.card.payment.CardType;

/**
 * Validates a card number field: only digits are kept, the length is capped at the one of the
 * card type the first digits name (16 while the type is unknown), and a full-length number must
 * pass the Luhn checksum.
 */
public class CardNumberValidator implements Validator {

    private static final int DEFAULT_LENGTH = 16;

    private String numberString = "";

    public CardNumberValidator() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String updated = new StringBuilder(dest.toString())
                .replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        String digits = getDigitsOnly(updated);

        // Return empty string to prevent the change
        return (end > start && digits.length() > getRequiredLength(digits)) ? "" : null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        this.numberString = getDigitsOnly(s.toString());
    }

    @Override
    public String getValue() {
        return numberString;
    }

    @Override
    public boolean hasFullLength() {
        return !TextUtils.isEmpty(numberString) && numberString.length() == getRequiredLength(numberString);
    }

    @Override
    public boolean isValid() {
        return hasFullLength() && passesLuhnChecksum(numberString);
    }

    private static int getRequiredLength(String digits) {
        CardType type = CardType.fromCardNumber(digits);
        if (type == CardType.UNKNOWN || type == CardType.INSUFFICIENT_DIGITS || type.numberLength() <= 0) {
            return DEFAULT_LENGTH;
        }
        return type.numberLength();
    }

    private static String getDigitsOnly(String text) {
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * From the rightmost digit, every second digit is doubled (less 9 when over 9); the sum must
     * end in 0.
     */
    private static boolean passesLuhnChecksum(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
