/*
 * Carries a part index and part count and renders them as an option header with id 240 whose value
 * is the text "index/size" as unsigned bytes; for example, index 2 of size 5 gives "2/5". Bytes
 * serializes through that header's own Bytes method.
 */
package com.syvazo.dssupport.msctlib.msct;

public class MultiPartData {
    public int Size;
    public int Index;
    public OptionHeader optionHeader;

    public static MultiPartData NewMultiPartData(int size, int index) {
        MultiPartData multiPartData = new MultiPartData();
        multiPartData.Size = size;
        multiPartData.Index = index;
        multiPartData.optionHeader = new OptionHeader();
        multiPartData.optionHeader.HeaderID = 240;
        return multiPartData;
    }

    public int[] Bytes() throws MsctExction {
        return this.Build().Bytes();
    }

    public OptionHeader Build() {
        // A new header is made on every call, so the one created in NewMultiPartData is replaced
        // and only reflects the current Index and Size.
        this.optionHeader = new OptionHeader();
        this.optionHeader.HeaderID = 240;
        this.optionHeader.Values = Utils.stringTounSignByte(String.format("%d/%d",Index,Size));
        return this.optionHeader;
    }
}
