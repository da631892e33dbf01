/*
 * Stores catalogues and their lots in a local SQLite database through ORMLite, and upgrades its
 * schema by running raw SQL scripts bundled as app resources. Two lazily created DAOs, one per
 * table, back every query and write, and are reused for the life of the helper. Lots belong to a
 * catalogue through their CatalogId column; nothing here links the two tables automatically. Most
 * methods print and swallow SQLException, then return null, 0, false or the caller's own object,
 * so callers cannot tell an error from an empty result.
 */
package com.allerio.productninja;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.utils.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static String TAG = "DatabaseHelper";

    private static final String DATABASE_NAME = "productninja.db";

    /**
     * Raising this value makes the framework call onUpgrade with the old and new numbers, which
     * then looks for one migration script per step.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Kept so onUpgrade can resolve raw resource ids and open script streams after construction.
     */
    private Context mContext;

    /**
     * Filled on first use by getCatalogueDao and reused afterwards.
     */
    private Dao<Catalogue, Integer> CatalogueDao = null;

    private Dao<Lots, Integer> LotsDao = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase,
                         ConnectionSource connectionSource) {

        // Tables are built from the annotated model classes; if creation fails the error is only
        // logged, and the database is left without those tables.
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, Catalogue.class);
            TableUtils.createTable(connectionSource, Lots.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);

            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        Log.d(DatabaseHelper.class.getName(), "onUpgrade");
        // Runs the raw migration script "from_X_to_Y" for each version step, if present
        for (int i = oldVersion; i < newVersion; ++i) {
            String migrationName = String.format("from_%d_to_%d", i, (i + 1));
            AppLog.d(TAG, "Looking for migration file: " + migrationName);
            int migrationId = mContext.getResources().getIdentifier(
                    migrationName, "raw", mContext.getPackageName());
            // getIdentifier returns 0 when no raw resource has that name, so a version step
            // without a script is skipped rather than failing the upgrade.
            if (migrationId != 0) {
                AppLog.d(TAG, "Found, executing");
                readAndExecuteSQLScript(db, mContext, migrationId);

            } else {
                AppLog.d(TAG, "Not found!");
            }
        }

    }

    /**
     * A read failure is rethrown unchecked, so it leaves onUpgrade instead of being swallowed like
     * the DAO errors elsewhere.
     */
    private void readAndExecuteSQLScript(SQLiteDatabase db, Context ctx, Integer resourceId) {
        Resources resources = mContext.getResources();
        InputStream inputStream = null;
        try {

            inputStream = resources.openRawResource(resourceId);

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            executeSQLScript(db, reader);
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            throw new RuntimeException("Unable to read SQL script", e);
        }

    }

    /**
     * Lines are joined, with their newlines kept, until a line whose last character is a
     * semicolon; the lines "CREATE TABLE t (" and "a INTEGER);" become a single execSQL call. Text
     * after the last such line is never executed, and a semicolon followed by trailing spaces does
     * not end a statement.
     */
    private void executeSQLScript(SQLiteDatabase db, BufferedReader reader) throws IOException {
        String line;
        StringBuilder statement = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            statement.append(line);
            statement.append("\n");
            if (line.endsWith(";")) {
                String sql = statement.toString();
                AppLog.e(TAG, "Executing script: " + sql);
                db.execSQL(sql);
                // A fresh builder per statement keeps the previous statement's text out of the
                // next call.
                statement = new StringBuilder();
            }
        }
    }

    /**
     * Created once and cached in CatalogueDao, so later calls skip the DAO lookup.
     */
    public Dao<Catalogue, Integer> getCatalogueDao() throws SQLException {
        if (CatalogueDao == null) {
            CatalogueDao = getDao(Catalogue.class);
        }
        return CatalogueDao;

    }

    /**
     * createOrUpdate inserts or updates by id; the returned id is read from the object afterwards,
     * so on failure it is whatever id the object already held.
     */
    public int saveCatalogue(Catalogue catalogue) {
        AppLog.d(TAG, "saveCatalogue");
        try {
            getCatalogueDao().createOrUpdate(catalogue);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppLog.d(TAG, "Catalogue stored in local db with id " + catalogue.getId());
        return catalogue.getId();
    }

    /**
     * Returns null both when no row has this id and when the query fails.
     */
    public Catalogue getCatalogueById(final int catalogueId) {
        Catalogue catalogue = null;
        try {
            catalogue = getCatalogueDao().queryForId(catalogueId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return catalogue;
    }

    /**
     * The long count is narrowed to int; a failed query gives 0.
     */
    public int getCatalogueCount() {
        long count = 0;
        try {
            count = getCatalogueDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    /**
     * Runs a cheap count only so the database is opened, which triggers onCreate or onUpgrade now
     * rather than on the first real query.
     */
    public void openDatabase() {
        try {
            getCatalogueDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean checkStreetAddressExists(final String streetAddress) {
        // An empty table skips the query and answers false.
        if (getCatalogueCount() > 0) {
            try {
                boolean mbCatalogExists = false;
                // The value is used as a LIKE pattern, so any % or _ in the address acts as a
                // wildcard; without them it matches the whole column value, ignoring ASCII case
                // under SQLite's LIKE.
                long mlCatalogCount = getCatalogueDao().queryBuilder().where().like("StreetAddress", streetAddress).countOf();
                if (mlCatalogCount >= 1) {
                    mbCatalogExists = true;
                    AppLog.d(TAG, "StreetAddressExists : " + mbCatalogExists);
                } else {
                    AppLog.d(TAG, "StreetAddressExists doesnot exist : " + mbCatalogExists);
                }
                return mbCatalogExists;
            } catch (SQLException e) {
                e.printStackTrace();

            }
        }

        return false;
    }

    /**
     * Rows come back newest first by the Date column; an error returns null, while no rows gives
     * an empty list.
     */
    public ArrayList<Catalogue> getAllCatalogue() {

        ArrayList<Catalogue> mArrCatalogue = new ArrayList<Catalogue>();
        try {
            QueryBuilder<Catalogue, Integer> queryBuilder = getCatalogueDao().queryBuilder();
            queryBuilder.orderBy("Date", false).query();
            mArrCatalogue = (ArrayList<Catalogue>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return mArrCatalogue;
    }

    /**
     * Only the catalogue row is removed; its lots stay until deleteLotsByCatalogId is called. The
     * log line runs even if the delete failed.
     */
    public void deleteCatalogue(final int id) {
        try {
            DeleteBuilder<Catalogue, Integer> deleteBuilder = getCatalogueDao().deleteBuilder();
            deleteBuilder.where().eq("Id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        AppLog.d(TAG, "Deleted catalogue having id " + id + "from db");
    }

    public Dao<Lots, Integer> getLotsDao() throws SQLException {
        if (LotsDao == null) {
            LotsDao = getDao(Lots.class);
        }
        return LotsDao;
    }

    public void saveLots(Lots lots) {
        AppLog.d(TAG, "saveLots");
        try {
            getLotsDao().createOrUpdate(lots);
            AppLog.d(TAG, "mLotsId=" + lots.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when a row matches both the lot number and the catalogue; an empty lots table
     * answers false without querying.
     */
    public boolean checkLotExist(final int mLotNumber, final int CatalogId) {
        if (getLotsCount() > 0) {
            try {
                boolean mbLotExists = false;
                long mlLotCount = getLotsDao().queryBuilder().where().eq("LotsNumber", mLotNumber).and().eq("CatalogId", CatalogId).countOf();
                if (mlLotCount > 0) {
                    mbLotExists = true;
                    AppLog.d(TAG, "Lot exists: " + mbLotExists);
                } else {
                    AppLog.d(TAG, "Lot doesnot exist : " + mbLotExists);
                }
                return mbLotExists;
            } catch (SQLException e) {
                e.printStackTrace();

            }
        }

        return false;
    }

    /**
     * Returns the first row matching the pair, or null when none matches or the query fails.
     */
    public Lots getLotByLotNumberAndCatalogId(final int LotsNumber, final int CatalogId) {
        Lots lots = null;
        try {
            lots = getLotsDao().queryBuilder().where().eq("LotsNumber", LotsNumber).and().eq("CatalogId", CatalogId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lots;
    }

    public boolean checkLotExist(final int Id) {
        if (getLotsCount() > 0) {
            try {
                boolean mbLotExists = false;
                long mlLotCount = getLotsDao().queryBuilder().where().eq("Id", Id).countOf();
                if (mlLotCount > 0) {
                    mbLotExists = true;
                    AppLog.d(TAG, "Lot exists: " + mbLotExists);
                } else {
                    AppLog.d(TAG, "Lot doesnot exist : " + mbLotExists);
                }
                return mbLotExists;
            } catch (SQLException e) {
                e.printStackTrace();

            }
        }

        return false;
    }

    public int getLotsCount() {
        long count = 0;
        try {
            count = getLotsDao().queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    /**
     * Descending Id makes the first row the one with the highest Id; null when the table is empty.
     */
    public Lots getLastLot() {
        Lots lots = null;
        try {
            lots = getLotsDao().queryBuilder().orderBy("Id", false).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lots;
    }

    /**
     * Returns the whole row with the largest LotsNumber in that catalogue, not the number itself;
     * for lot numbers 3, 7 and 5 it returns the row for 7, and null when the catalogue has no
     * lots.
     */
    public Lots getLastLotNumber(final int CatalogId) {
        Lots lots = null;
        try {

            QueryBuilder<Lots, Integer> queryBuilder = getLotsDao().queryBuilder();
            queryBuilder.where().eq("CatalogId", CatalogId);
            queryBuilder.orderBy("LotsNumber", false).query();
            lots = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lots;
    }

    public Lots getLotById(final int lotsId) {
        Lots lots = null;
        try {
            lots = getLotsDao().queryForId(lotsId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lots;
    }

    /**
     * Lots of one catalogue in ascending lot number order; null on error, empty list when there
     * are none.
     */
    public ArrayList<Lots> getAllLotsFromCatalogueId(int catalogId) {

        ArrayList<Lots> mArrLots = new ArrayList<Lots>();
        try {
            QueryBuilder<Lots, Integer> queryBuilder = getLotsDao().queryBuilder();
            queryBuilder.where().eq("CatalogId", catalogId);
            queryBuilder.orderBy("LotsNumber", true).query();
            mArrLots = (ArrayList<Lots>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return mArrLots;
    }

    /**
     * Every returned row has the same CatalogId, so ordering by that column leaves the rows'
     * relative order to the database.
     */
    public ArrayList<Lots> getAllLotsOrderByCatalogueId(int catalogId) {

        ArrayList<Lots> mArrLots = new ArrayList<Lots>();
        try {
            QueryBuilder<Lots, Integer> queryBuilder = getLotsDao().queryBuilder();
            queryBuilder.where().eq("CatalogId", catalogId);
            queryBuilder.orderBy("CatalogId", true).query();
            mArrLots = (ArrayList<Lots>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return mArrLots;
    }

    public void deleteLots(final int id) {
        try {
            DeleteBuilder<Lots, Integer> deleteBuilder = getLotsDao().deleteBuilder();
            deleteBuilder.where().eq("Id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        AppLog.d(TAG, "Deleted Lots having id " + id + "from db");
    }

    /**
     * Removes every lot whose CatalogId equals the given id, which is how a catalogue's lots are
     * cleared alongside deleteCatalogue.
     */
    public void deleteLotsByCatalogId(final int catalogId) {
        try {
            DeleteBuilder<Lots, Integer> deleteBuilder = getLotsDao().deleteBuilder();
            deleteBuilder.where().eq("CatalogId", catalogId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        AppLog.d(TAG, "Deleted Lots having catalogue id " + catalogId + "from db");
    }

    /**
     * Returns 0 when the lots table is empty or the count query fails.
     */
    public int getLotsByCatalogueIdCount(final int catalog_id) {
        if (getLotsCount() > 0) {
            long mlLotCount = 0;
            try {

                mlLotCount = getLotsDao().queryBuilder().where().eq("CatalogId", catalog_id).countOf();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return (int) mlLotCount;
        }
        return 0;
    }
}
