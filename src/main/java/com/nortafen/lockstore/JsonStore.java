/*
 * Keeps one object of type T as a JSON string in a KeyValueStore, keyed by the type's canonical
 * class name, with Gson converting in both directions.
 */
package com.nortafen.lockstore;

import com.google.gson.Gson;

public class JsonStore<T> {

  private final Class<T> type;

  private final Gson gson = new Gson();
  private final KeyValueStore storage;

  public JsonStore(KeyValueStore storage, Class<T> clazz) {
    this.type = clazz;
    this.storage = storage;
  }

  private void writeJson(String json) {
    // Every JsonStore for the same class uses this one key, so they overwrite each other's value.
    storage.setValue(type.getCanonicalName(), json);
  }

  private String readJson() {
    return storage.getValue(type.getCanonicalName());
  }

  public T get() {
    return gson.fromJson(readJson(), type);
  }

  public void put(T t) {
    writeJson(gson.toJson(t));
  }
}
