// Replacement for LitePal's org.litepal.crud.LitePalSupport, written for this app: only the members the app calls.
package org.litepal.crud;

import android.database.SQLException;

import org.litepal.LitePal;

/** Base of stored entities: save() writes this object's fields as a row of its class's table. */
public class LitePalSupport {
    /** Row id once saved (0 before); LitePal.findAll sets it by reflection. */
    private long baseObjId;

    /** Inserts the row, or updates it if this object was saved or loaded before; true on success. */
    public boolean save() {
        long id;
        try {
            id = LitePal.saveRow(this, baseObjId);
        } catch (SQLException e) {
            return false;
        }
        if (id <= 0) return false;
        baseObjId = id;
        return true;
    }
}
