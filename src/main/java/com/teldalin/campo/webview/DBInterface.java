/*
 * Runs one SQL statement, with its bound arguments, against the pages' database.
 */
package com.teldalin.campo.webview;

/** The database a mall module's pages keep their data in (the CommonDB plugin's), run as SQL. */
public interface DBInterface {

    void execSQL(String sql, Object[] args);
}
