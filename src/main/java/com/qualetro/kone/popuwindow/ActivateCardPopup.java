package com.qualetro.kone.popuwindow;

public class ActivateCardPopup {

    /**
     * The MAC of the card activated last, upper-cased; empty until one is.
     */
    public static String activatedMac = "";
}
