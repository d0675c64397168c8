package com.landeto.bkie.utils;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.zalneto.domain.models.IBAN;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates and formats an IBAN field
 */
public class IBANValidator implements Validator {

    private String numberString;
    private int spacerToDelete = 0;
    List<IBAN> iban = new ArrayList<>();

    public IBANValidator() {
    }

    public IBANValidator(String number) {
        this.numberString = number;
        this.iban = new ArrayList<>();
        this.iban.add(new IBAN(24, "ES"));
    }

    public IBANValidator(String number, List<IBAN> iban) {
        this.numberString = number;
        this.iban = iban;
    }

    /**
     * Indexes of the spaces in the formatted text, one after each group of four, e.g. "ES12 3456
     * 7890" has spaces at 4 and 9.
     */
    static final int[] NORMAL_SPACER = {4,9,14,19,24,29};

    /**
     * Returns the length of the first IBAN whose prefix starts numberString, or 24 if none
     * matches. numberString must be set first, which the no-argument constructor does not do.
     */
    public int getMaxLength(){
     for(int i=0; i<iban.size();i++){
            IBAN singular = iban.get(i);

            if(numberString.startsWith(singular.getPrefix())){

            return singular.getLength();
     }

     }
     return 24;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keep only the IBAN characters, prefix in upper case
        numberString = getIBANOnlyString(s.toString());

        // Handle deleted characters
        // El objetivo de esto es borrar el espacio, si se ha borrado el símbolo antes del espacio
        // De esta manera se puede seguir borrando sin que ocurran problemas como que no se pueda
        // borrar porqué siempre se vuelve a añadir el espacio
        if(spacerToDelete > 1){
            int deleteCount = spacerToDelete; // Obtenemos cantidad a borrar
            int charToDelete = spacerToDelete - 1; // Obtenemos que caracter borrar (justo antes)
            spacerToDelete = 0;
            // deleteCount is always charToDelete + 1, so this removes exactly the one character in
            // front of the deleted space.
            if(deleteCount > charToDelete)
            s.delete(charToDelete, deleteCount);
        }

        // Puntos para mover los espacios y conseguir el formato adecuado
        for (int i = 0; i < s.length(); i++) {

            char c = s.charAt(i);
            // The first two positions are the country prefix. A lower-case letter that matches a
            // prefix letter is upper-cased, and a character that matches no prefix at that
            // position is removed.
            if (i == 0 && isValidLowerCaseCharacter(c, 0)) {
                int position = i;
                String valueToReplace = String.valueOf(c).toUpperCase();
                s.replace(position, position + 1, valueToReplace); // Sustituye
            } else
                if (i == 0 && isInvalidCharacter(c, 0)) {
                s.delete(i, i + 1);
                // Step back so the character that moved into position i is checked too.
                --i;
            } else if (i == 1 && isValidLowerCaseCharacter(c, 1)) {
                int position = i;
                String valueToReplace = String.valueOf(c).toUpperCase();
                s.replace(position, position + 1, valueToReplace); // Sustituye
            } else
                if (i == 1 && isInvalidCharacter(c, 1)) {
                s.delete(i, i + 1);
                --i;
            } else if(i == 4 || i == 9 || i == 14 || i == 19 || i == 24 || i == 29) {
                // A missing space at a group boundary is inserted, and the shifted character is
                // handled on the next pass.
                if(c!=' ') {
                    s.insert(i, " "); // Inserta
                }
            } else if (c == ' '){ // Espacios no se permiten así que los eliminamos
                s.delete(i, i + 1);
                --i;
            } else if (i > 1 && !Character.isLetterOrDigit(c)){ // No caracteres especiales
                s.delete(i, i+1);
                --i;
            }
        }

    }

    @Override
    public boolean hasFullLength() {
        // numberString holds no spaces, so it is compared with the unformatted IBAN length.
        return !TextUtils.isEmpty(numberString) && numberString.length() == getMaxLength();
    }

    @Override
    public boolean isValid() {
        // Empty text counts as valid, and so does text with an unknown prefix. Only a recognised
        // prefix must reach its full length.
        if(TextUtils.isEmpty(numberString)) return true;

        return hasFullLength() || !isValidPrefix();
    }

    /**
     * Returns true only when no configured prefix has this character at position place, ignoring
     * case. An empty prefix ends the check with false, and place must be shorter than every prefix
     * checked.
     */
    public boolean isInvalidCharacter(char character, int place) {
        String valueChar =  String.valueOf(character);
        for(int i=0; i<this.iban.size();i++) {
            IBAN iban = this.iban.get(i);
            if(iban.getPrefix().equalsIgnoreCase(""))
                return false;

            String prefixChar = iban.getPrefix().substring(place, place+1);

            // Checks that all bank characters are equals (lower case) to the iban given one
            if (!valueChar.equalsIgnoreCase(prefixChar.toLowerCase())) {
                // Now checks to upper case
                if (valueChar.equalsIgnoreCase(prefixChar.toUpperCase())) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches only the exact lower-case form of a prefix character at place, so upper-case input
     * returns false.
     */
    public boolean isValidLowerCaseCharacter(char character, int place) {
        for(int i=0; i<this.iban.size();i++) {
            IBAN iban = this.iban.get(i);
            if(iban.getPrefix().equalsIgnoreCase(""))
                return false;
        if (character == iban.getPrefix().substring(place, place+1).toLowerCase().charAt(0))  {
            return true;
        }
        }
        return false;
    }

    /**
     * Case-insensitive counterpart of isValidLowerCaseCharacter. An empty prefix ends the search
     * with false.
     */
    public boolean isValidCharacter(char character, int place) {
        String valueChar =  String.valueOf(character);
        for(int i=0; i<this.iban.size();i++){
            IBAN iban = this.iban.get(i);
            if(iban.getPrefix().equalsIgnoreCase(""))
                return false;

            String prefixChar = iban.getPrefix().substring(place, place+1);

            // Checks that all bank characters are equals (lower case) to the iban given one
            if(valueChar.equalsIgnoreCase(prefixChar.toLowerCase()) || valueChar.equalsIgnoreCase(prefixChar.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public boolean isValidPrefix() {
        String s ="";
        // The comparison is case-sensitive. Text shorter than two characters compares "" with each
        // prefix.
        if(numberString.length()>1) s=numberString.substring(0,2);
        for(int i=0; i<this.iban.size();i++){
            if(s.equals(iban.get(i).getPrefix())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getValue() {
        return numberString;
    }

    public void setValueFromEditText(String value) {
        numberString = getIBANOnlyString(value);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Check what the value's length would be
        SpannableStringBuilder result = new SpannableStringBuilder(dest);
        // Builds the text as it would be after this edit, so its length can be measured without
        // spaces.
        result.replace(dstart, dend, source, start, end);
        String resultString = result.toString();
        String digits = getIBANOnlyString(resultString);
        int max = getMaxLength();

        // Returning "" rejects the whole edit when it would exceed the IBAN length.
        if(digits.length() > max) return "";

        // Copy the spacers
        result = new SpannableStringBuilder(source);

        int[] spacers = NORMAL_SPACER;

        // Cantidad de caracteres sustituidos en el destino
        int replaced = dend - dstart;
        // Iterate over the bank spacers
        for(int i=0; i<spacers.length; i++){
            // Deleted character from a spacer should handle deletion of the previous character
            // Para que en caso de estar el cursor en posicion delante de un espacio
            // Pueda seguir borrando sin problema
            if(source.length() == 0 && dstart == spacers[i] && dest.charAt(dstart) == ' '){
                spacerToDelete = spacers[i];
            }
            // Solo los espacios que caen dentro del texto insertado
            if(dstart-replaced>spacers[i] || dstart+end-replaced<spacers[i])
                continue;

            // Position of the spacer inside the inserted text. Typing one character at dstart 4
            // gives index 0, so the result becomes " X".
            int index = spacers[i]-dstart;

            // Insertamos el espacio si cae al final del texto o si no hay ya un espacio en esa posición
            if(index == end || index >=0 && index < end && result.charAt(index)!=' ') {
                result.insert(index, " ");
                // end grows with each inserted space, so later spacer positions are checked
                // against the longer text.
                ++end;
            }
        }
        return result;
    }

    /**
     * Only the first IBAN decides which leading positions are checked against a prefix. Prefix
     * characters are upper-cased, and everything after the prefix keeps only its letters and
     * digits. With prefix "ES", "es12 34" becomes "ES1234".
     */
    public String getIBANOnlyString(String s) {
        // Conseguir IBAN
        IBAN ibanItem;
        if(iban!=null && iban.size()>0) {
            ibanItem = iban.get(0);
        }else{
            ibanItem = null;
        }

        // Only letters and digits
        StringBuilder digitSolo = new StringBuilder();
        char[] chars = s.toCharArray();
        for(int i=0; i<chars.length; i++){
            char c = chars[i];
            // Lo añado en caso de que no tenga la propiedad
            // O cumpla la condición de caracteres válidos en posición
            if(ibanItem == null || i>=ibanItem.getPrefix().length()) {
                if (Character.isLetterOrDigit(c))
                    digitSolo.append(c);
            }else if (isValidCharacter(c,i)) {
                digitSolo.append(String.valueOf(c).toUpperCase());
            }
        }
        return digitSolo.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
