/*
 * Checked exception thrown by the framing code in MsctContext. The ERR_ constants are the messages
 * passed to it, and ERR_ZIP_MISS_CTX is a format string that takes a package number through %d.
 */
package com.syvazo.dssupport.msctlib.msct;

public class MsctExction extends Exception {
   public static final String ERR_NIL_PARAMETER = "Parameters is nil";
   public static final String ERR_ILLEGAL_PARAMETER = "Parameters is illegal";
   public static final String ERR_NIL_HEADER = "Header is nil";
   public static final String ERR_ILLEGAL_CTX = "MsctContext is illegal";
   public static final String ERR_ZIP_CTX = "Zip MsctContext error";
   public static final String ERR_ZIP_MISS_CTX = "Zip MsctContext error,miss package %d";
   public static final String ERR_ILLEGAL_OPTIONHEADER = "Option header is illegal";
   public static final String ERR_NIL_OPTIONHEADERTYPE = "OptionHeader cmd is nil";
   public static final String ERR_OVER_OPTIONSIZE = "Over option header total size";
   public static final String ERR_OVER_DATASIZE = "Over data size";
   /**
    * Creates an exception without a message.
    */
   public MsctExction() {

   }
   public MsctExction(String message) {
      super(message);
   }


}
