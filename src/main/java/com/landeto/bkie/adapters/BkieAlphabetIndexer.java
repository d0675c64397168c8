/*
 * Maps the letter sections of a fast-scroll index to list positions and back, for a list sorted by
 * the first letter of each item's toString. Letters are compared with a primary-strength Collator.
 * getPositionForSection binary-searches the list and caches each letter's result in mAlphaMap,
 * taking its lower bound from the previous letter's cached position. setList and onDataChanged
 * clear that cache. getSectionForPosition scans the alphabet linearly for the item's first letter.
 */
package com.landeto.bkie.adapters;

import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import java.text.Collator;
import java.util.List;

public class BkieAlphabetIndexer implements SectionIndexer {

    /**
     * Keyed by the alphabet char; holds the position last found for that letter.
     */
    private SparseIntArray mAlphaMap;

    protected List mDataList;
    protected CharSequence mAlphabet;
    private String[] mAlphabetArray;
    private int mAlphabetLength;
    private Collator mCollator;


    public BkieAlphabetIndexer(List mDataList, CharSequence mAlphabet) {

        this.mDataList = mDataList;
        this.mAlphabet = mAlphabet;
        this.mAlphabetLength = mAlphabet.length();
        this.mAlphabetArray = new String[mAlphabetLength];

        for (int i = 0; i < mAlphabetLength; ++i) {

            mAlphabetArray[i] = Character.toString(this.mAlphabet.charAt(i));
        }

        this.mAlphaMap = new SparseIntArray(mAlphabetLength);
        this.mCollator = Collator.getInstance();
        // PRIMARY strength makes "a", "A" and "á" compare equal.
        this.mCollator.setStrength(Collator.PRIMARY);
    }


    @Override public Object[] getSections() {

        return mAlphabetArray;
    }

    public void setList(List list) {

        mDataList = list;
        // Cached positions refer to the old list and must be dropped.
        mAlphaMap.clear();
    }

    protected int compare(String word, String letter) {

        // An empty word is compared as a space, so it matches only a space section.
        final String firstLetter = word.length() == 0 ? " " : word.substring(0, 1);
        return mCollator.compare(firstLetter, letter);
    }

    @Override public int getPositionForSection(int section) {

        SparseIntArray alphaMap = mAlphaMap;
        List list = mDataList;

        if (list == null || mAlphabet == null) {
            return 0;
        } else if (section <= 0) {
            // Section 0 always maps to position 0 without a search, and sections past the end are
            // clamped to the last letter.
            return 0;
        } else if (section >= mAlphabetLength) {
            section = mAlphabetLength - 1;
        }

        int count = list.size();
        int start = 0;
        int end = count;


        char letter = mAlphabet.charAt(section);

        String strLetter = Character.toString(letter);

        int pos = alphaMap.get(letter, Integer.MIN_VALUE);


        // A negative cached position is an upper bound for the search
        if (Integer.MIN_VALUE != pos) {
            if (pos < 0) {
                end = -pos;
            } else {
                return pos;
            }
        }

        if (section > 0) {
            int prevLetter = mAlphabet.charAt(section - 1);
            int curPos = alphaMap.get(prevLetter, Integer.MIN_VALUE);
            if (Integer.MIN_VALUE != curPos) {
                start = Math.abs(curPos);
            }
        }

        // Binary search for the first item whose first letter equals the letter, or else the point
        // where that letter would be inserted. Example: items apple, banana, cherry and alphabet
        // ABC, section 1. pos 1 matches B, so end becomes 1. pos 0 (apple) is less, so start
        // becomes 1. The loop ends and 1 is cached for B.
        pos = (end + start) / 2;

        while (pos < end) {

            String curName = list.get(pos).toString();

            if (curName != null) {
                int diff = compare(curName, strLetter);

                if (diff != 0) {
                    if (diff < 0) {
                        start = pos + 1;
                        if (start >= count) {
                            pos = count;
                            break;
                        }
                    } else {
                        end = pos;
                    }
                } else {
                    // An equal item at start is the first match; otherwise the search keeps
                    // narrowing left to find an earlier one.
                    if (start == pos) {
                        break;
                    } else {
                        end = pos;
                    }
                }
                pos = (end + start) / 2;
            } else {
                if (pos == 0) {
                    break;
                } else {
                    // An item whose toString is null is skipped by stepping one position left.
                    pos--;
                }
            }
        }

        alphaMap.put(letter, pos);

        return pos;
    }


    @Override public int getSectionForPosition(int position) {

        if (mDataList.size() > 0) {

            String name;

            // Positions past the end use the last item, and a name matching no letter gives
            // section 0.
            if (position < mDataList.size()) {

                name = mDataList.get(position).toString();

            } else {
                name = mDataList.get(mDataList.size() - 1).toString();
            }

            for (int i = 0; i < mAlphabetLength; i++) {

                if (compare(name, Character.toString(mAlphabet.charAt(i))) == 0) {

                    return i;
                }
            }
        }

        return 0;
    }


    public void onDataChanged() {

        // Call after the list contents change, so stale cached positions are not returned.
        mAlphaMap.clear();
    }
}
