// Stand-in for the Bluetooth thermal printer library's class (not available): only the member the app calls.
package com.dratatia.thermalAPI;

/**
 * Formats receipt text for a 3-inch ESC/POS thermal printer (576 dots per line).
 */
public class Bluetooth_Printer_3inch_ThermalAPI {

    private static final char ESC = 0x1B;

    /**
     * The text behind the commands that print it in 36 columns: reset the printer (ESC @), select
     * font A, 12 dots wide (ESC M 0), and add 4 dots after each character (ESC SP 4), so a line
     * holds 576 / 16 = 36 characters. Every character is ASCII, so any charset encodes it alike.
     */
    public String font_Courier_36(String text) {
        return "" + ESC + '@' + ESC + 'M' + (char) 0 + ESC + ' ' + (char) 4 + text;
    }
}
