/*
 * Checks how GUIDObject parses the nested IsAlive reply and how Errorcode turns retCodes into
 * descriptions.
 */
package com.taldalio.wwpserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules start-up rests on: how the IsAlive reply is read, and what its retCode means.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpRepliesTest {

    /**
     * The fields sit in a UserGUID object nested inside an outer UserGUID key.
     */
    private static final String REPLY = "{\"UserGUID\":{\"UserGUID\":\"g-1\",\"retCode\":1,\"Name\":\"Ann\","
            + "\"IsFacebook\":12,\"NewUser\":\"false\",\"srvVersion\":\"1.0\"}}";

    @Test
    public void guidObjectReadsTheReplyAndKeepsOldValuesOnABadOne() {
        GUIDObject guid = new GUIDObject();
        guid.FromJSON(REPLY);
        assertEquals(1, guid.getRetCode());
        assertEquals(12, guid.getFacebook());
        assertEquals("g-1", GUIDObject.getGUID());
        // This reply carries retCode 5 with no other fields. The test expects it to be ignored,
        // leaving retCode at 1.
        guid.FromJSON("{\"UserGUID\":{\"retCode\":5}}");
        assertEquals(1, guid.getRetCode());
    }

    @Test
    public void errorcodeMapsCodesAndLeavesUnknownOnesUnset() {
        Errorcode errorcode = new Errorcode();
        // On a fresh Errorcode, 42 has no description.
        assertNull(errorcode.getErrorDescription(42));
        assertEquals("Success", errorcode.getErrorDescription(1));
        assertEquals("Failure", errorcode.getErrorDescription(5));
        assertEquals("CheckVersion", errorcode.getErrorDescription(19));
        // After 19 has been looked up, the same unknown code 42 returns "CheckVersion", the last
        // description set.
        assertEquals("CheckVersion", errorcode.getErrorDescription(42));
    }
}
