/*
 * Round-trips one JSON body through four ICrypt implementations. Encode must change the bytes, and
 * decoding the hex text of the sealed bytes must give the body back. DinHttpCrypt and DinWBCrypt
 * get snappy-compressed input, yet the result is compared with the uncompressed body, so their
 * decode also unpacks it.
 */
package com.syvazo.dincore.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dssupport.utils.HexUtil;

import org.iq80.snappy.Snappy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ICryptTest {

    private static final String BODY = "{\"account\":\"a@home.test\",\"gmtime\":1700000000000000}";

    /** What encode gives, sent as hex text, comes back whole through decode (the cloud's answers are also snappy-packed). */
    private static String roundTrip(ICrypt crypt, boolean packed) {
        byte[] plain = packed ? Snappy.compress(BODY.getBytes()) : BODY.getBytes();
        byte[] sealed = crypt.encode(plain);
        assertNotEquals(new String(plain), new String(sealed));
        // decode is handed hex text bytes rather than the raw sealed bytes, so the output of
        // encode is hex-encoded first.
        return new String(crypt.decode(HexUtil.bytesToHexString(sealed).getBytes()));
    }

    @Test
    public void eachCryptDecodesWhatItEncodes() throws Exception {
        // DinCore is built with the app id, secret and HelioCam secret before any crypt is
        // created.
        DincoreCloud.start();
        assertEquals(BODY, roundTrip(new DinHttpCrypt(), true));
        assertEquals(BODY, roundTrip(new DinWBCrypt(), true));
        assertEquals(BODY, roundTrip(new PanelCrypt(), false));
        assertEquals(BODY, roundTrip(new HelioCamCrypt(), false));
    }
}
