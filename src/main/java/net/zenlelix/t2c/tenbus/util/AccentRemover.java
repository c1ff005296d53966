/*
 * Replaces accented French vowels with plain letters of the same case through a chain of regex
 * replacements.
 */
package net.zenlelix.t2c.tenbus.util;

/**
 * Class used to remove French accents from text
 */
public class AccentRemover {
    /**
     * Characters outside these sets, such as ç or ü, pass through unchanged, and a null text
     * throws.
     */
    public static String removeAccents(String text) {
        return text.replaceAll("[èéêë]", "e")
                .replaceAll("[ûù]", "u")
                .replaceAll("[ïî]", "i")
                .replaceAll("[àâ]", "a")
                .replaceAll("\u00F4", "o")
                .replaceAll("[ÈÉÊË]", "E")
                .replaceAll("[ÛÙ]", "U")
                .replaceAll("[ÏÎ]", "I")
                .replaceAll("[ÀÂ]", "A")
                .replaceAll("Ô", "O");
    }
}
