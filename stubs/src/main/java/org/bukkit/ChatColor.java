// Stand-in for Bukkit's ChatColor: the colours the plugin names, and '&' code translation.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns altColorChar followed by a colour or format code into a section sign and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i < text.length - 1; i++) {
            if (text[i] == altColorChar && CODES.indexOf(text[i + 1]) > -1) {
                text[i] = '\u00a7';
                text[i + 1] = Character.toLowerCase(text[i + 1]);
            }
        }
        return new String(text);
    }
}
