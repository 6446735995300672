/**
 * Stand-in for orhanobut's Hawk 1.x HawkBuilder (only Hawk 2.x is served, without EncryptionMethod and
 * newSqliteStorage): picks the storage and the log level, and build() makes Hawk usable. Values are Base64-encoded
 * whatever the encryption method (the Conceal crypto that MEDIUM/HIGHEST use in the real library isn't served).
 */
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    public enum EncryptionMethod {
        HIGHEST, MEDIUM, NO_ENCRYPTION
    }

    private final Context context;
    private EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    private Storage storage;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Storage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    LogLevel getLogLevel() {
        return logLevel;
    }

    public void build() {
        if (storage == null) {
            storage = newSqliteStorage(context);
        }
        Hawk.onHawkBuilt(this, storage);
    }
}
