package com.beldalin.brivaren.utils;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Chinese text to pinyin for the contact and driver search boxes: getSelling("张三") gives
 * "zhangsan" (lower case, no tones, no spaces); letters and digits pass through. Uses the
 * platform's ICU Han-Latin transliteration (Android 10 and later); on older systems the text
 * is returned in lower case unchanged.
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String result = transliterator != null ? transliterator.transliterate(chs) : chs;
        return result.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
