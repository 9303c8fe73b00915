/*
 * Process-wide cache of certificates, loaded from the encrypted database when the singleton is
 * first built. Lookups scan the in-memory set by UUID. addCertificate updates a matching cached
 * entry or adds the new one, then saves the given certificate to the database. reset deletes every
 * stored certificate except the last row whose DeviceType is phone, then empties the cache. Both
 * changes call setChanged and notifyObservers, so observers run after the set and the database
 * have been touched.
 */
package com.nortafen.lockstore;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.Observable;
import java.util.Set;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.b.storage.CertificateRecord;

public class CertificateManager extends Observable {

  private static CertificateManager instance = null;
    private static AccountSource accountProvider;

    private Context context = null;

  private Set<Certificate> certificates = null;

  private CertificateManager(Context appContext, AccountSource accountProvider) {
    context = appContext;
    certificates = CertificateRecord.loadAll(DatabaseManager.getInstance(context, accountProvider));
  }

  public static CertificateManager getInstance(Context context, AccountSource accountProvider) {

    synchronized (CertificateManager.class) {
        // The account source is replaced on every call, even when the instance already exists, so
        // reset and addCertificate use the one supplied most recently.
        CertificateManager.accountProvider = accountProvider;
      if (instance == null) {
        // The application context is stored, not the caller's, so the singleton does not keep an
        // Activity alive.
        instance = new CertificateManager(context.getApplicationContext(), accountProvider);
      }
      return instance;
    }

  }

  /**
   * Linear scan with equals; returns the first match or null. Each stored certificate must have a
   * non-null UUID, or the comparison throws.
   */
  public Certificate findCertificate(String  uuid) {

    Certificate ret = null;

    for (Certificate cert : certificates) {
      if (cert.getUuid().equals(uuid)) {
        ret = cert;
        break;
      }
    }

    return ret;
  }

  /**
   * Returns the live set, not a copy, so callers see later additions and the clear done by reset.
   */
  public Set<Certificate> getCertificates() {
    return certificates;
  }

  public void reset(Context context) {

    synchronized (this) {

      DatabaseManager database = DatabaseManager.getInstance(context, accountProvider);
      if (database != null) {
        String[] cols = { "UUID", "DeviceType"};
        Cursor cursor = database.query("Certificates", cols, null);
        if (cursor != null) {
          if (cursor.moveToFirst()) {
            String phone_uuid = null;
            // Every row is read; if several rows have DeviceType phone, the last one read is the
            // UUID that survives the delete.
            while (!cursor.isAfterLast()) {

              if ("phone".equals(cursor.getString(cursor.getColumnIndex("DeviceType")))) {
                phone_uuid = cursor.getString(cursor.getColumnIndex("UUID"));
              }
              cursor.moveToNext();
            }
            // The UUID is quoted with sqlEscapeString before it goes into the where clause. This
            // delete runs only when the query returned at least one row.
            database.delete("Certificates", "UUID!=" + DatabaseUtils.sqlEscapeString(String.valueOf(phone_uuid)));
          }
          cursor.close();
        }
      }

      // The cache is emptied even when the database could not be opened or held no rows, so the
      // kept phone certificate is no longer in memory.
      certificates.clear();

      setChanged();
      notifyObservers();
    }

  }

  public void addCertificate(Certificate certificate) {
    if (certificate != null) {
      // A matching entry keeps its identity and is updated in place, so references to it held
      // elsewhere stay valid.
      Certificate c = findCertificate(certificate.getUuid());
      if (c != null) {
        c.update(certificate);
      } else {
        certificates.add(certificate);
      }

      // getInstance returns null when the database cannot be opened; the save still receives that
      // result.
      DatabaseManager database = DatabaseManager.getInstance(context, accountProvider);
      CertificateRecord.save(database, certificate);

      setChanged();
      notifyObservers();
    }
  }

}
