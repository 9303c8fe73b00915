package com.nortafen.apiandroidclient.signing;

import static org.junit.Assert.assertEquals;

import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed request: HMAC-SHA512 over payload, nonce and token, in that order, as the server checks it. */
@RunWith(RobolectricTestRunner.class)
public class HmacSignerTest {

    @Test
    public void signsPayloadThenNonceThenToken() throws Exception {
        String key = "a2V5LWtleS1rZXk=", nonce = "bm9uY2U=", token = "dG9rZW4=";
        byte[] payload = "GET /Users/1".getBytes("UTF-8");

        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(key), "HmacSHA512"));
        mac.update(payload);
        mac.update("nonce".getBytes("UTF-8"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal("token".getBytes("UTF-8")));

        assertEquals(expected, new HmacSigner().setKey(key).setNonce(nonce).setToken(token).setPayload(payload).sign());
        assertEquals("", new HmacSigner().setKey(key).setPayload(payload).sign());
    }
}
