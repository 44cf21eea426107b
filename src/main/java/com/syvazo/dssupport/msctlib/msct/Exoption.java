/*
 * Holds the option header ids. These ids are the keys of MsctContext option headers and of the map
 * filled by MsctDataFactory.Builder.addOptionHeader, and MsctDataFactory.getMessageID looks up
 * OPTION_MSGID in that map. Every id except OPTION_ERROR is an int from 0x00 to 0xFF, so it
 * matches the unsigned Integer keys that MsctContext keeps.
 */
package com.syvazo.dssupport.msctlib.msct;

public class Exoption {
   // OPTION_SERVICE service name
   // OPTION_CURRENT_PACKAGE the current package
   // OPTION_TOTAL_PACKAGE total package
   // OPTION_URL url address
   // OPTION_P2P option peer to peer
   // OPTION_TOKEN option user to verify
   // OPTION_PROXY option proxy

   public static final byte OPTION_ERROR = 0x00;

   public static final int OPTION_SERVICE = 0xB1;
   public static final int OPTION_CURRENT_PACKAGE = 0x82;
   public static final int OPTION_TOTAL_PACKAGE = 0x81;
   public static final int OPTION_APP_ID = 0xB5;
   public static final int OPTION_DOMAIN = 0xB3;
   public static final int OPTION_END_ID = 0xA0;
   public static final int OPTION_GROUP_ID = 0xA1;
   public static final int OPTION_RECEIVER_ID = 0xA2;
   public static final int OPTION_STATUS = 0xC0;
   public static final int OPTION_AES = 0xA3;
   public static final int OPTION_SEQ = 0xA4;
   public static final int OPTION_METHOD_1 = 0xB2;

   public static final int OPTION_URL = 0xF4;
   public static final int OPTION_METHOD = 0xF5;
   public static final int OPTION_MSGID = 0xF6;
   public static final int OPTION_SESSID = 0xF7;
   public static final int OPTION_QOSLEVEL = 0xF8;
   public static final int OPTION_MULTIPARTDATA = 0xF0;
   public static final int OPTION_PROXY = 0xF1;
   public static final int OPTION_P2P = 0xF2;
   public static final int OPTION_TOKEN = 0xF3;
   public static final int OPTION_MESSAGE = 0xC1;
}
