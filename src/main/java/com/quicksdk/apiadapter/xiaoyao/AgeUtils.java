/*
 * Works out an age in whole years from a yyyy-MM-dd birthday against today's date in the default
 * time zone. A birthday later than today gives zero or a negative count, not an error.
 */
package com.quicksdk.apiadapter.xiaoyao;

import java.time.LocalDate;
import java.time.Period;

public class AgeUtils {

    /**
     * Whole years from a "yyyy-MM-dd" birthday to today, one less while this year's birthday is
     * still ahead. Throws on null or on text that does not parse.
     */
    public static int getAgeFromBirthTime(String birthday) {
        return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }
}
