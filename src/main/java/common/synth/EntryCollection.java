package common.synth;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A folder of a library database: the entries listed from one table, in key order. An entry is
 * listed from columns 1 to 11 of its row (key, name, user name, type, modified-by type, sub type,
 * revision, revision type, revision user, revision length, locked); its data stays in the table
 * until it is first used.
 */
public abstract class EntryCollection extends SynthDataList {

    /** The columns that list an entry, in createEntry order. */
    public static final String LIST_COLUMNS = "ENTRY_KEY, NAME, USERNAME, TYPE, MODIFIED_BY_TYPE, "
            + "SUB_TYPE, REV, REV_TYPE, REV_USER, REV_LEN, LOCKED";

    /** The name of the table. */
    private final String tableKey;

    /** The connection the entries were listed through, or null before the first listing. */
    private Connection connection;

    /**
     * @param parent the library
     * @param index the index of the folder
     * @param tableKey the name of the table
     */
    protected EntryCollection(final SynthObject parent, final int index, final String tableKey) {
        super(parent, index);
        this.tableKey = tableKey;
    }

    /**
     * Makes a data-less entry for a listed row.
     *
     * @return the entry
     */
    public abstract SynthObject createEntry(int key, String name, String username, int type,
            int modifiedType, int subType, int rev, int revType, String revUser, int revLen,
            boolean locked);

    /** @return the name of the table */
    public String getTableKey() {
        return tableKey;
    }

    /** @return the connection the entries were listed through, or null */
    public Connection getConnection() {
        return connection;
    }

    /**
     * Lists the entries of the table anew.
     *
     * @param c the connection to the library
     * @throws SQLException when the table cannot be read
     */
    public void load(final Connection c) throws SQLException {
        connection = c;
        children.clear();
        try (PreparedStatement ps = c.prepareStatement(
                "SELECT " + LIST_COLUMNS + " FROM " + tableKey + " ORDER BY ENTRY_KEY")) {
            addRows(ps);
        }
    }

    /**
     * Adds the entry of one row, as after it was stored.
     *
     * @param c the connection to the library
     * @param key the key of the row
     * @throws SQLException when the table cannot be read
     */
    public void loadRow(final Connection c, final int key) throws SQLException {
        connection = c;
        try (PreparedStatement ps = c.prepareStatement(
                "SELECT " + LIST_COLUMNS + " FROM " + tableKey + " WHERE ENTRY_KEY = ?")) {
            ps.setInt(1, key);
            addRows(ps);
        }
    }

    private void addRows(final PreparedStatement ps) throws SQLException {
        try (ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                add(createEntry(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getInt(4),
                        rs.getInt(5), rs.getInt(6), rs.getInt(7), rs.getInt(8), rs.getString(9),
                        rs.getInt(10), rs.getBoolean(11)));
            }
        }
    }

    /**
     * Makes another folder hold the names and copies of the entries of this one.
     *
     * @param target the folder
     */
    public void copyTo(final EntryCollection target) {
        copyInto(target);
        target.connection = connection;
    }

    /** Empties the folder. */
    @Override
    public void reset() {
        children.clear();
    }

    /** @return true: a folder holds entries */
    public boolean isFolder() {
        return true;
    }
}
