/*
 * Room relation result pairing one note with every note_item row whose note_id equals that note's
 * id; the Note columns are read in place through @Embedded.
 */
package app.note.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class NoteWithItemList {

    @Embedded
    public Note note;

    @Relation(
            parentColumn = "id",
            entityColumn = "note_id"
    )
    public List<NoteItem> noteLists;

    @Override
    public String toString() {
        return "NoteWithItemList{" +
                "note=" + note +
                ", noteLists=" + noteLists +
                '}';
    }
}
