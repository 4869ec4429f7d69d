/*
 * Exposes one read-only sortLetters string, which stays null unless filled from outside its
 * getter.
 */
package com.beldalin.brivaren.data.model;

public class ColleagueBean {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
