/*
 * Abstract Room migration between a start and an end schema version. Subclasses supply the migrate
 * step.
 */
package com.main.amihear.database;

import androidx.room.migration.Migration;

public abstract class Builder extends Migration {
    public Builder(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
