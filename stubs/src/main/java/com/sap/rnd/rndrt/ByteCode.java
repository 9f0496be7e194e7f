// Stand-in for the RND parser runtime's grammar object (what ByteCodeFactory.readByteCode returns): the lexem
// table of a grammar and its keyword-dash-keyword pairs. See ByteCodeFactory for the text it is read from.
package com.sap.rnd.rndrt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ByteCode implements IByteCodeWithKwPairs {
    private final String mRelease;
    private final Map<String, Short> mNumByLexem = new HashMap<String, Short>();
    /** The lexems written with dashes, split into their parts. */
    private final List<String[]> mDashedLexems = new ArrayList<String[]>();
    /** Legal pairs, each as first * 65536 + second. */
    private final Set<Integer> mLegalPairs = new HashSet<Integer>();
    private final Set<Short> mFollowedByMinus = new HashSet<Short>();
    private boolean mPairsInitialised = false;
    private short mNextNum = 0;

    ByteCode(String release) {
        mRelease = release;
    }

    void addLexem(String lexem, short num) {
        lexem = lexem.toUpperCase(Locale.ENGLISH);
        if (lexem.length() > 1 && lexem.indexOf('-', 1) > 0 && !lexem.startsWith("#")) {
            String[] parts = lexem.split("-");
            mDashedLexems.add(parts);
            for (String part : parts) {
                if (!part.isEmpty() && Character.isLetter(part.charAt(0)) && !mNumByLexem.containsKey(part)) {
                    addLexem(part, (short) -1);
                }
            }
            return;
        }
        if (num < 0) {
            if (mNumByLexem.containsKey(lexem)) {
                return;
            }
            num = mNextNum;
        }
        mNumByLexem.put(lexem, num);
        int width = (lexem.length() > 2 && lexem.startsWith("#") && lexem.endsWith("#")) ? 4 : 1;
        if (num + width > mNextNum) {
            mNextNum = (short) (num + width);
        }
    }

    boolean isEmpty() {
        return mNumByLexem.isEmpty();
    }

    @Override
    public short getTokenIndex(String lexem) {
        Short num = mNumByLexem.get(lexem);
        return num == null ? -1 : num.shortValue();
    }

    @Override
    public boolean containsLexem(String lexem) {
        return mNumByLexem.containsKey(lexem);
    }

    @Override
    public boolean isLegalKwMinusKwInitialised() {
        return mPairsInitialised;
    }

    /**
     * The pairs come from the lexems written with dashes; a part that is no lexem (as the 8 of UTF-8)
     * stands for the identifier terminal idNum. The dash itself (minusNum) is implied by the dashed lexem.
     */
    @Override
    public void extractLegalPairsFromByteCode(short idNum, short minusNum) {
        for (String[] parts : mDashedLexems) {
            for (int i = 0; i + 1 < parts.length; i++) {
                short first = getTokenIndex(parts[i]);
                short second = getTokenIndex(parts[i + 1]);
                registerLegalPair(first < 0 ? idNum : first, second < 0 ? idNum : second);
            }
        }
        mPairsInitialised = true;
    }

    @Override
    public void registerLegalPair(short first, short second) {
        mLegalPairs.add(first * 65536 + second);
        mFollowedByMinus.add(first);
    }

    @Override
    public boolean canBeFollowedByMinus(short num) {
        return mFollowedByMinus.contains(num);
    }

    @Override
    public boolean legalKwMinusKw(short first, short second) {
        return mLegalPairs.contains(first * 65536 + second);
    }

    @Override
    public String toString() {
        return "ByteCode " + mRelease + " (" + mNumByLexem.size() + " lexems)";
    }
}
