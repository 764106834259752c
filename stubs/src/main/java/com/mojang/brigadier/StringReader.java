// Stand-in for brigadier.
package com.mojang.brigadier;

public class StringReader {

    private final String string;

    private int cursor;

    public StringReader(final String string) {
        this.string = string;
    }

    public boolean canRead() {
        return this.cursor < this.string.length();
    }

    public char read() {
        return this.string.charAt(this.cursor++);
    }

    public String readUnquotedString() {
        final int start = this.cursor;
        // Unicode letters and digits pass here, while brigadier allows only ASCII ones.
        while (this.canRead() && (Character.isLetterOrDigit(this.string.charAt(this.cursor))
                || "_-.+".indexOf(this.string.charAt(this.cursor)) >= 0)) {
            this.cursor++;
        }
        return this.string.substring(start, this.cursor);
    }
}
