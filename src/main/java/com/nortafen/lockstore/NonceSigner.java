/*
 * Derives a per-lock shared secret. The private certificate from the first Certificates row and
 * the given public key go through Curve25519 agreement, and the result keys an HMAC-SHA256 over
 * the nonce. The 32-byte digest is saved in Base64 as that lock's LockSharedSecret, which
 * CertificateStore.loadKey later reads back.
 */
package com.nortafen.lockstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.support.crypto.Crypto;
import com.nortafen.support.logging.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a nonce with HMAC-SHA256 keyed by a Curve25519 shared secret and stores the result
 * as the lock's shared secret.
 */
public class NonceSigner {
    private Context context;
    private final AccountSource account;

    public NonceSigner(Context context, AccountSource account) {
        this.context = context;
        this.account = account;
    }

    public void storeNonceHmac(UUID deviceID, byte[] signingPublicKey, byte[] nonce) {

        DatabaseManager db = DatabaseManager.getInstance(context, account);
        if (db != null) {
            Cursor c = db.query("Certificates", new String[]{"PrivateCertificate"}, null);
            String key = null;
            // Nothing is stored when there is no database or no private certificate row; the
            // cursor is closed on both paths.
            if (c != null && c.moveToFirst()) {
                key = c.getString(c.getColumnIndex("PrivateCertificate"));
                c.close();

                Mac mac = null;
                byte[] sharedSecret = Crypto.createCurve25519SharedSecret(signingPublicKey, Base64.decode(key, Base64.DEFAULT));

                try {
                    mac = Mac.getInstance("HmacSHA256");
                    SecretKeySpec s1 = new SecretKeySpec(sharedSecret, mac.getAlgorithm());
                    mac.init(s1);
                } catch (InvalidKeyException | NoSuchAlgorithmException e) {
                    // The failure is logged rather than thrown, and the digest below is computed
                    // only when a Mac instance was obtained.
                    Logger.wtf("Failed to perform Hmac.", e);
                }

                // nonce must not be null; its length is logged before hashing.
                Logger.verbose("mNonce " + nonce.length);
                if (mac != null) {
                    final byte[] hmacNonce = mac.doFinal(nonce);
                    ContentValues values = new ContentValues();
                    values.put("_id", deviceID.toString());
                    values.put("LockSharedSecret", Base64.encodeToString(hmacNonce, 0, hmacNonce.length, Base64.NO_WRAP));

                    // Inserts first and falls back to an update when insert returns a negative
                    // value, so a lock that already has a row gets its secret replaced.
                    if (db.insert("locks", values) < 0) {
                        db.update("locks", values, "_id='" + deviceID.toString() + "'");
                    }
                }
            } else if (c != null) {
                c.close();
            }
        }
    }
}
