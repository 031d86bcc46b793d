/*
 * Room entity for the "note_item" table: each row is one item of a note, tied to its parent
 * through note_id.
 */
package app.note.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "note_item")
public class NoteItem {

    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "note_id")
    public long noteId;
    @ColumnInfo(name = "item_details")
    public String itemDetails;
    @ColumnInfo(name = "is_done")
    public boolean isDone;

    @Ignore
    public NoteItem(long noteId, String itemDetails, boolean isDone) {
        this.noteId = noteId;
        this.itemDetails = itemDetails;
        this.isDone = isDone;
    }

    public NoteItem(String itemDetails, boolean isDone) {
        this.itemDetails = itemDetails;
        this.isDone = isDone;
    }

    @Override
    public String toString() {
        // The label reads NoteList, not NoteItem, when matching log output.
        return "NoteList{" +
                "id=" + id +
                ", noteId=" + noteId +
                ", itemDetails='" + itemDetails + '\'' +
                ", isDone=" + isDone +
                '}';
    }
}
