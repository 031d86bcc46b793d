/*
 * Room entity for the "note" table, with one public field per column and a constructor that fills
 * every column except id. The repository tasks build these from query rows and pass them to
 * insert, update and delete. NoteWithItemList embeds one as the parent of its item rows.
 */
package app.note.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "note")
public class Note implements Serializable {

    /**
     * The constructor does not set this, so it stays 0 until a stored id is copied in, as
     * GetAllNotesTask does after construction. With autoGenerate, an id of 0 lets the table pick
     * the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * Boxed so the column can hold NULL; GetAllNotesTask turns a NULL cell into null here rather
     * than a number.
     */
    @ColumnInfo(name = "user_id")
    public Long userId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "note_type")
    public String noteType;

    @ColumnInfo(name = "details")
    public String details;

    @ColumnInfo(name = "has_reminder")
    public boolean hasReminder;

    @ColumnInfo(name = "date")
    public long date;

    @ColumnInfo(name = "time")
    public long time;

    @ColumnInfo(name = "created_at")
    public long createdAt;

    public Note(Long userId, String title, String noteType, String details, boolean hasReminder,
                long date, long time, long createdAt) {
        this.userId = userId;
        this.title = title;
        this.noteType = noteType;
        this.details = details;
        this.hasReminder = hasReminder;
        this.date = date;
        this.time = time;
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // The labels noteTitle and noteDetails differ from the field names title and details, so
        // search logs by these labels.
        return "Note{" +
                "id=" + id +
                ", userId=" + userId +
                ", noteTitle='" + title + '\'' +
                ", noteType='" + noteType + '\'' +
                ", noteDetails='" + details + '\'' +
                ", hasReminder=" + hasReminder +
                ", date=" + date +
                ", time=" + time +
                ", createdAt=" + createdAt +
                '}';
    }
}
