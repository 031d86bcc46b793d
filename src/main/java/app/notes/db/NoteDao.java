package app.notes.db;

/**
 * The notes DAO. Every caller works on its one implementation, NoteDaoImpl.
 */
public interface NoteDao {
}
