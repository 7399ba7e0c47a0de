package app.database;

import app.sqlite.SqlOpenHelper;

/**
 * Stands in for Room's DelegatingOpenHelper: an open helper that wraps another.
 */
public interface DelegatingHelper {
    SqlOpenHelper getDelegate();
}
