package app.motif.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import common.ErrorReporter;
import common.synth.EntryCollection;
import common.synth.SynthSettings;
import common.synth.SynthObject;

/**
 * An entry of the library database: one row of its folder's table. Columns 1 to 11 hold the
 * fields below (key, name, user name, type, modified-by type, sub type, revision, revision type,
 * revision user, revision length, locked); column 12 holds the data as toStream gives it, and
 * column 13 (drum voices, mixing voices, multis) the contents. A listed entry has no data until
 * it is first used; an entry made from data has key and revision -1 until it is stored.
 */
public abstract class DatabaseEntry extends SynthObject {

    /** The key of the row, or -1. */
    protected int key;

    /** The name the user gave the entry. */
    protected String username;

    /** The type: the category of the data (for a master its mode). */
    protected int type;

    /** The sub type: the sub category of the data (for a master the kind it calls up). */
    protected int subType;

    /** The kind of program a master calls up, 0 to 9: its sub type. */
    protected int contentType;

    /** The revision, or -1; a stored entry starts at 1. */
    protected int rev;

    /** The kind of the revision: 0 when stored as new. */
    protected int revType;

    /** Who made the revision. */
    protected String revUser;

    /** The bytes of the data of the revision. */
    protected int revLen;

    /** True when the entry must not be changed. */
    protected boolean locked;

    /** What the entry holds besides its data (column 13). */
    protected EntryContents contents = new EntryContents();

    /**
     * Creates an entry.
     */
    protected DatabaseEntry(final int key, final String name, final String username,
            final int type, final int subType, final int rev, final int revType,
            final String revUser, final int revLen, final boolean locked) {
        this.key = key;
        this.name = name;
        this.username = username;
        this.type = type;
        this.subType = subType;
        this.contentType = subType;
        this.rev = rev;
        this.revType = revType;
        this.revUser = revUser;
        this.revLen = revLen;
        this.locked = locked;
        nameLength = (name == null) ? 0 : name.length();
    }

    /** @return the column 12 bytes: the data */
    public abstract InputStream toStream();

    /** @return what kind of entry this is */
    public abstract String getDescription();

    /** @return the data, loaded on first use */
    public abstract SynthObject getPatchData();

    /**
     * Takes the fields of columns 1 to 11 from the current row; subclasses then read the data.
     *
     * @param rs the row
     * @throws SQLException when a column cannot be read
     */
    public void loadFromResultSet(final ResultSet rs) throws SQLException {
        key = rs.getInt(1);
        name = rs.getString(2);
        nameLength = name.length();
        username = rs.getString(3);
        type = rs.getInt(4);
        subType = rs.getInt(6);
        contentType = subType;
        rev = rs.getInt(7);
        revType = rs.getInt(8);
        revUser = rs.getString(9);
        revLen = rs.getInt(10);
        locked = rs.getBoolean(11);
    }

    /**
     * Reads the entry's row from its folder's table.
     */
    protected void loadData() {
        final EntryCollection folder = (EntryCollection) parent;
        final Connection c = (folder == null) ? null : folder.getConnection();
        if (c == null) {
            return;
        }
        try (PreparedStatement ps = c.prepareStatement(
                "SELECT * FROM " + folder.getTableKey() + " WHERE ENTRY_KEY = ?")) {
            ps.setInt(1, key);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    loadFromResultSet(rs);
                }
            }
        } catch (final SQLException e) {
            ErrorReporter.report("Application Error", e);
        }
    }

    /**
     * Takes the fields of another entry of the same kind; its key and revision stay.
     *
     * @param other the entry
     */
    public void copyFrom(final SynthObject other) {
        final DatabaseEntry e = (DatabaseEntry) other;
        other.copyInto(this);
        username = e.username;
        type = e.type;
        subType = e.subType;
        contentType = e.contentType;
        contents = e.contents;
    }

    /**
     * Stores the entry as a new row: revision 1, made by the current user, modified-by type the
     * model of the settings (SynthSettings.modelNumber), with the data and, for the tables that
     * have column 13, the contents. The entry itself stays unstored.
     *
     * @param c the connection to the library
     * @param table the name of the folder's table
     * @param withContents true for a table with column 13
     * @return the key of the new row
     * @throws SQLException when the row cannot be stored
     * @throws IOException when the data or contents cannot be written
     */
    public int insert(final Connection c, final String table, final boolean withContents)
            throws SQLException, IOException {
        final byte[] data = toStream().readAllBytes();
        final String columns = EntryCollection.LIST_COLUMNS.substring("ENTRY_KEY, ".length());
        try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " (" + columns
                + ", DATA" + (withContents ? ", CONTENTS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
                        : ") VALUES (?,?,?,?,?,?,?,?,?,?,?)"), Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, name);
            ps.setString(2, username);
            ps.setInt(3, type);
            ps.setInt(4, SynthSettings.modelNumber);
            ps.setInt(5, subType);
            ps.setInt(6, 1);
            ps.setInt(7, 0);
            ps.setString(8, System.getProperty("user.name"));
            ps.setInt(9, data.length);
            ps.setBoolean(10, locked);
            ps.setBytes(11, data);
            if (withContents) {
                ps.setBytes(12, contents.toBytes());
            }
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    /** @return the name the user gave the entry */
    public String getUsername() {
        return username;
    }

    /** @return what the entry holds besides its data */
    public EntryContents getContents() {
        return contents;
    }

    /** @return true for an entry that holds data of the synthesizer */
    public boolean isDataEntry() {
        return false;
    }

    /** @return true for an entry that holds other programs */
    public boolean isContainer() {
        return false;
    }
}
