/*
 * Holds token bytes separately from an option header with id 243. The header gets its values only
 * when Build runs, which copies the token reference into it, so a token changed after creation
 * shows up once Build or Bytes is called again.
 */
package com.syvazo.dssupport.msctlib.msct;

public class Token {
    public OptionHeader optionHeader;
    public int[] token;

    public static Token NewToken(int[] token) {
        Token tokenOption = new Token();
        tokenOption.token = token;
        tokenOption.optionHeader = new OptionHeader();
        tokenOption.optionHeader.HeaderID = 243;
        return tokenOption;
    }
    /**
     * Runs Build first so the header carries the current token, then uses OptionHeader.Bytes,
     * which throws MsctExction for a token longer than 127 elements.
     */
    public int[] Bytes() throws MsctExction {
        return this.Build().Bytes();
    }

    public OptionHeader Build() {
        this.optionHeader.Values = this.token;
        return this.optionHeader;
    }
}
