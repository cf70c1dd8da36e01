/*
 * Keeps one SQLite row per player id with chips, games played, games won and biggest win, and
 * seeds sixteen computer players and the local player when the database is first created. Writers
 * change one column in place with an UPDATE keyed by id. Every reader goes through query, which
 * turns each row into a map of column name to text. An id must already have a row, from onCreate
 * or register, before addRecord, addWin or addBigWin can change it, since those only update rows
 * that exist.
 */
package ads.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Chip and game records per player id: the local player and the computer players the tables
 * seat. Columns are the AppHelper keys, so a row read back is keyed the way the screens look up.
 */
public class BetRecordStore extends SQLiteOpenHelper {
    public static final String TABLE = "players";
    /**
     * Sixteen names whose order sets each bot's id and starting chips in onCreate, so reordering
     * changes which name gets which chips.
     */
    public static final String[] BOT_NAMES = {"Uday", "Ghoonghroo", "Majnu", "Raju", "Pinky", "Sonu", "Bablu",
            "Chintu", "Guddu", "Munni", "Tinku", "Rani", "Golu", "Dimple", "Bunty", "Lucky"};
    /**
     * Column names come from this shared instance, so the table built in onCreate and every query
     * use the same names.
     */
    public AppHelper keys = AppHelper.getInstance();

    public BetRecordStore(Context context) {
        // Schema version 1, and onUpgrade does nothing, so an existing database keeps the table
        // exactly as it was created.
        super(context, "mindi_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is the primary key, so a second row with the same id is refused; register
        // relies on that.
        db.execSQL("CREATE TABLE " + TABLE + " (" + keys.idColumn + " TEXT PRIMARY KEY, " + keys.nameColumn + " TEXT, "
                + keys.imageColumn + " TEXT, " + keys.chipsKey + " INTEGER, " + keys.playedKey + " INTEGER, "
                + keys.winKey + " INTEGER, " + keys.bigWonKey + " INTEGER)");
        // Computer players, with chips spread from 2,500 to 40,000 and avatars 1 to 16.
        for (int i = 0; i < BOT_NAMES.length; i++) {
            ContentValues row = new ContentValues();
            row.put(keys.idColumn, "bot" + (i + 1));
            row.put(keys.nameColumn, BOT_NAMES[i]);
            row.put(keys.imageColumn, String.valueOf(i + 1));
            // bot1 starts at 2,500 and each later bot gets 2,500 more, so bot4 starts at 10,000.
            row.put(keys.chipsKey, 2500L * (i + 1));
            row.put(keys.playedKey, 0);
            row.put(keys.winKey, 0);
            row.put(keys.bigWonKey, 0);
            db.insert(TABLE, null, row);
        }
        // The local player, from the start: no game played or won and no win yet.
        db.insert(TABLE, null, emptyRecord(PreferenceManager.getId()));
    }

    /** A player's row before any game: no chips, no game played or won, no win yet. */
    private ContentValues emptyRecord(String id) {
        ContentValues row = new ContentValues();
        row.put(keys.idColumn, id);
        row.put(keys.chipsKey, 0L);
        row.put(keys.playedKey, 0);
        row.put(keys.winKey, 0);
        row.put(keys.bigWonKey, 0);
        return row;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Computer players whose chips lie in [low, high], every column as text.
     */
    public ArrayList<HashMap<String, String>> loadHands(int low, int high) {
        // BETWEEN includes both ends, and the LIKE keeps only ids starting with bot, so the local
        // player never appears. For example, low 5,000 and high 10,000 return bot2, bot3 and bot4
        // while their chips are unchanged.
        return query(keys.chipsKey + " BETWEEN ? AND ? AND " + keys.idColumn + " LIKE 'bot%'",
                new String[]{String.valueOf(low), String.valueOf(high)});
    }

    /**
     * Computer players with chips from base to base + range.
     */
    public ArrayList<HashMap<String, String>> displayPlayers(int base, int range) {
        // The upper bound is base + range, so base 10,000 and range 5,000 selects chips from
        // 10,000 to 15,000.
        return loadHands(base, base + range);
    }

    /**
     * The record of one id; empty when the id has none.
     */
    public HashMap<String, String> loadRecord(String id) {
        ArrayList<HashMap<String, String>> rows = query(keys.idColumn + " = ?", new String[]{id});
        // Because id is the primary key, at most one row matches, so the first row is the whole
        // answer.
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }

    /**
     * Counts one more game for id, creating its record first if needed.
     */
    public void register(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // CONFLICT_IGNORE leaves an existing row untouched, so a known player's counts are kept
        // and only a new id starts from emptyRecord.
        db.insertWithOnConflict(TABLE, null, emptyRecord(id), SQLiteDatabase.CONFLICT_IGNORE);
        // Runs after the insert so the row is sure to exist. The increment happens inside SQLite,
        // so it uses the stored value rather than a copy.
        db.execSQL("UPDATE " + TABLE + " SET " + keys.playedKey + " = " + keys.playedKey + " + 1 WHERE " + keys.idColumn + " = ?",
                new Object[]{id});
    }

    public void clearRecord(String id) {
        // Same effect as register: it makes sure the row exists and counts one more game; it
        // resets nothing.
        register(id);
    }

    /**
     * Credits amount to id's chips when credit is set (a bonus, a win), else takes it off (a
     * stake).
     */
    public void addRecord(String id, long amount, boolean credit) {
        // The sign is applied before binding, so a debit of 500 binds -500. There is no lower
        // bound, so chips can go below zero. An id without a row is left as it is, with no error.
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + keys.chipsKey + " = " + keys.chipsKey + " + ? WHERE "
                + keys.idColumn + " = ?", new Object[]{credit ? amount : -amount, id});
    }

    /**
     * Counts one more game won for id.
     */
    public void addWin(String id) {
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + keys.winKey + " = " + keys.winKey + " + 1 WHERE "
                + keys.idColumn + " = ?", new Object[]{id});
    }

    /**
     * Keeps the larger of id's biggest win and amount.
     */
    public void addBigWin(String id, long amount) {
        // SQLite's two-argument MAX keeps the larger value: with 3,000 stored, an amount of 2,000
        // leaves 3,000, and an amount of 5,000 replaces it.
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + keys.bigWonKey + " = MAX(" + keys.bigWonKey + ", ?) WHERE "
                + keys.idColumn + " = ?", new Object[]{amount, id});
    }

    public void addAmount(String id, long amount, boolean credit) {
        // Same as addRecord.
        addRecord(id, amount, credit);
    }

    public ArrayList<HashMap<String, String>> query(String where, String[] args) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Passing null for the columns selects every column. where and args go straight to SQLite,
        // so callers bind values through ? placeholders.
        Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every value is read as text, so chips come back as decimal strings and unset
                    // columns as null; callers parse them.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return rows;
    }
}
