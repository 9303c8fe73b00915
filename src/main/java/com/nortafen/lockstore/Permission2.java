package com.nortafen.lockstore;

/**
 * A permission (eKey) on a lock: who granted it to whom, its type ("Owner", "Admin", "Guest",
 * "TimeLimited", "Free" ...), its schedule and its validity. Values are the stored strings.
 */
public interface Permission2 {

  String getName();
  String getId();
  String getGranteeFirstName();
  String getGranteeLastName();
  String getGranteeUsername();
  String getGrantorLastName();
  String getGrantorFirstName();
  String getGrantorUsername();
  String getStart();
  String getValidUntil();
  String getDateCreated();
  String getEnd();
  String getType();
  String getLockId();
  String getGranteeId();
}
