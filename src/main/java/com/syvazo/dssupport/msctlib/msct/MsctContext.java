/*
 * Models one framed message as a header, an int-per-byte payload and a map of option headers keyed
 * by option id. NewCtxWithBytes parses a frame: the first byte holds the message type in its high
 * nibble and the channel id in bits 1 to 3. Option headers parsed by OptionHeader follow when
 * OptionHeader.OptionHeaderIsTrue says so, and the rest is payload. Bytes builds the frame the
 * other way round: it writes the first byte with bit 0 set when options exist, then each option's
 * ints, then the payload. Each byte is held as an int expected to lie from 0 to 255.
 */
package com.syvazo.dssupport.msctlib.msct;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

public class MsctContext {


   /**
    * MsctDataFactory writes each constant's ordinal as the channel id. The header keeps only three
    * bits for it, so only the first eight constants pass through Bytes unchanged: MEDCHAN1,
    * ordinal 8, gives (8 << 1) & 0x0E = 0.
    */
   public enum ChannelType {
      ASYNCCHAN1, ASYNCCHAN2, ASYNCCHAN3, ASYNCCHAN4, NORCHAN1, NORCHAN2, NORCHAN3, NORCHAN4, MEDCHAN1, MEDCHAN2, VOICECHAN1, VOICECHAN2, DATASCHAN1, DATASCHAN2, DATASCHAN3, EXTCHAN
   }

   ;

   /**
    * Masks on the first frame byte: the high nibble is the message type and bits 1 to 3 are the
    * channel id; bit 0 is left for the option flag.
    */
   public static final int MASK_HEADER_MSGTYPE = 0xF0;
   public static final int MASK_HEADER_CHANNEL_ID = 0x0E;

   /**
    * Same values as the two masks above, named by their bit pattern; Bytes packs the first byte
    * with these.
    */
   public static final int ob00001110 = 0x0E;
   public static final int ob11110000 = 0xF0;

   public static final int IDX_HEADER_CHANNEL_ID = 0x01;
   public static final int IDX_OPTION = 0x00;
   public static final int IDX_HEADER_MSGTYPE = 0x04;
   public static final int IDX_OPTION_VALUE = 0x02;


   public static final int OPTION_ERROR = 0x00;
   /**
    * A frame needs at least its first, descriptor byte.
    */
   public static final int MIN_CTX_SIZE = 0x01;
   public static final int MIN_OPTION_SIZE = 0x02;
   public static final int LIMIT_OPTIONHEADER_SIZE = 0x100;
   /**
    * Bytes rejects a header section (the descriptor plus all option ints) longer than this many
    * ints.
    */
   public static final int LIMIT_OPTIONHEADER_TOTALSIZE = 0x100;
   public static final int LIMIT_UDP_TOTALSIZE = 1024;
   public static final int LIMIT_UDP_PAYLOAD_TOTALSIZE = Integer.MAX_VALUE;

   public Header header;
   public int[] payload;
   /**
    * Neither NewCtx nor NewCtxWithBytes fills this; only the setter writes it.
    */
   public String payloadString;
   /**
    * Keyed by OptionHeader.HeaderID, so a later option with the same id replaces the earlier one;
    * HashMap iteration order decides the order in which Bytes writes options.
    */
   public HashMap<Integer, OptionHeader> optionHeaders;

   public static class Header {
      public int MessageType;
      public int ChannelID;
   }

   /**
    * Stores the values as given; Bytes shifts and masks them later, so out-of-range values lose
    * bits there.
    */
   public static Header NewHeader(int msgType, int chanID) {
      Header o = new Header();
      o.MessageType = msgType;
      o.ChannelID = chanID;
      return o;
   }

   /**
    * Reads only bsp[0] and ignores bit 0. Example: 0xD5 gives type (0xD0 >> 4) = 0x0D, which is
    * CON, and channel (0x04 >> 1) = 2.
    */
   public static Header NewHeaderWithBytes(int[] bsp) throws MsctExction {
      if (bsp == null) {
         throw new MsctExction(MsctExction.ERR_NIL_PARAMETER);
      }
      Header o = new Header();
      o.MessageType = (bsp[0] & MASK_HEADER_MSGTYPE) >> 4;
      o.ChannelID = (bsp[0] & MASK_HEADER_CHANNEL_ID) >> 1;
      return o;
   }

   /**
    * The payload array is stored by reference. Null entries in opts are skipped, and a later
    * option with the same id overwrites an earlier one.
    */
   public static MsctContext NewCtx(Header header, int[] payload, OptionHeader... opts) throws MsctExction {
      MsctContext ctx = new MsctContext();
      ctx.header = header;
      ctx.payload = payload;
      ctx.optionHeaders = new HashMap<>();

      if (opts != null) {
         for (OptionHeader _o : opts) {
            if (_o != null) {
               ctx.SetOption(_o);
            }
         }
      }
      return ctx;
   }

   public static MsctContext NewCtxWithBytes(int[] bs) throws MsctExction {

      if (Utils.byteLen(bs) < MIN_CTX_SIZE) {
         throw new MsctExction(MsctExction.ERR_ILLEGAL_CTX);
      }

      Header header = NewHeaderWithBytes(bs);

      // idx marks where the payload starts: just past the descriptor byte, or, with options, the
      // LENGTH that ParseOptionHeaders reports plus one. A LENGTH of -1 is treated as a parse
      // failure.
      int idx = 1;
      ArrayList<OptionHeader> opts = new ArrayList<>();
      if (OptionHeader.OptionHeaderIsTrue(bs)) {
         EnumMap<OptionHeader.RETURN, Object> result = OptionHeader.ParseOptionHeaders(bs);
         ArrayList<OptionHeader> tmpOpts = (ArrayList<OptionHeader>) result.get(OptionHeader.RETURN.OPTIONHEADER);
         idx = (int) result.get(OptionHeader.RETURN.LENGTH);
         if (idx == -1) {
            throw new MsctExction(MsctExction.ERR_ILLEGAL_CTX);
         }
         idx += 1;
         opts = tmpOpts;
      }

      // The payload is everything from idx to the end; when idx equals the length it is an empty
      // array. Example: a 5-byte frame with LENGTH 2 gives idx 3 and a 2-element payload.
      int[] tmpDatas = new int[Utils.byteLen(bs) - idx];
      if (idx != Utils.byteLen(bs)) {
         for (int i = 0; i < Utils.byteLen(bs) - idx; i++) {
            tmpDatas[i] = bs[idx + i];
         }
      }

      OptionHeader[] _opts = new OptionHeader[opts.size()];
      _opts = opts.toArray(_opts);

      return NewCtx(header, tmpDatas, _opts);
   }

   public int[] Bytes() throws MsctExction {
      ArrayList<Integer> headers = new ArrayList<Integer>();

      int msgTypeBs = (this.header.MessageType << 4) & ob11110000;
      int chanIDBs = (this.header.ChannelID << 1) & ob00001110;
      // Bit 0 of the descriptor tells the reader that option headers follow.
      int hasOptionHeaderBs = this.optionHeaders.size() > 0 ? 1 : 0;

      int msgDesBs = msgTypeBs | chanIDBs | hasOptionHeaderBs;
      headers.add(msgDesBs);

      ArrayList<OptionHeader> options = new ArrayList<OptionHeader>();
      for (OptionHeader value : this.optionHeaders.values()) {
         options.add(value);
      }

      // Every option except the last gets 0x80 ORed into its first int, so a reader knows another
      // option follows; the last keeps its own first value.
      for (int i = 0; i < options.size(); i++) {
         int[] obs = options.get(i).Bytes();
         if (i < options.size() - 1) {
            obs[0] |= 0x80; // MSB Bit(1) - more optionheader flag
         }
         for (int j = 0; j < obs.length; j++) {
            headers.add(obs[j]);

         }
      }
      // The check counts the descriptor and the options but not the payload: 1 descriptor plus 256
      // option ints makes 257 and throws ERR_OVER_OPTIONSIZE.
      if (headers.size() > LIMIT_OPTIONHEADER_TOTALSIZE) {
         throw new MsctExction(MsctExction.ERR_OVER_OPTIONSIZE);
      }

      // The payload is appended after the header section without change.
      int[] result = new int[headers.size() + Utils.byteLen(this.payload)];
      for (int i = 0; i < headers.size(); i++) {
         result[i] = headers.get(i);
      }
      for (int i = 0; i < Utils.byteLen(payload); i++) {
         result[headers.size() + i] = payload[i];
      }
      return result;
   }


   /**
    * Replaces any option that has the same HeaderID.
    */
   public MsctContext SetOption(OptionHeader option) {
      this.optionHeaders.put(option.HeaderID, option);
      return this;
   }

   public MsctContext DeleteOption(byte target) {
      // keys are stored as unsigned Integer ids
      this.optionHeaders.remove(target & 0xFF);
      return this;
   }

   public MsctContext ClearOption() {
      this.optionHeaders.clear();
      return this;
   }

   /**
    * Returns the stored Values array itself, or null when the id is absent.
    */
   public int[] ShouldGetOptionHeader(int target) {
      if (optionHeaders.containsKey(target)) {
         return optionHeaders.get(target).Values;
      }
      return null;
   }

   public boolean hasOptionHeader() {
      return optionHeaders != null && !optionHeaders.isEmpty();
   }

   public boolean hasOptionHeader(int target) {
      if (optionHeaders == null) {
         return false;
      }
      return optionHeaders.containsKey(target);
   }
   /**
    * Like ShouldGetOptionHeader, but an absent option, or one whose Values is null, throws. The
    * message shows the id in decimal, for example 246 for OPTION_MSGID.
    */
   public int[] MustGetOptionHeader(int target) throws MsctExction {
      int[] value = ShouldGetOptionHeader(target);
      if (value == null)
         throw new MsctExction("missing `" + target + "` option header");
      return value;
   }

   /**
    * Follows the same replace-by-id rule as SetOption and skips null entries.
    */
   public MsctContext AddOptions(OptionHeader... opts) {
      for (OptionHeader op : opts) {
         if (op != null) {
            this.optionHeaders.put(op.HeaderID, op);
         }
      }
      return this;
   }

   public String getPayloadString() {
      return payloadString;
   }

   public void setPayloadString(String payloadString) {
      this.payloadString = payloadString;
   }
}
