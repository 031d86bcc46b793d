/*
 * Defines one reminder as a Room entity in the reminder table, with one column per public field.
 * Rows are read back through the no-argument constructor and direct field writes, as the
 * repository's query code does by hand. The @Ignore constructor fills every field except id.
 * Serializable lets a whole instance be passed through Java serialization.
 */
package app.reminder.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "reminder")
public class Reminder implements Serializable {
  @PrimaryKey(autoGenerate = true)
  public long id;
  /**
   * Boxed so the column can hold NULL; the readers map a NULL user_id back to null.
   */
  @ColumnInfo(name = "user_id")
  public Long userId;
  /**
   * The column is reminder_note, not the field name, so SQL must use reminder_note.
   */
  @ColumnInfo(name = "reminder_note")
  public String reminderName;
  @ColumnInfo(name = "date")
  public long date;
  @ColumnInfo(name = "time")
  public long time;
  @ColumnInfo(name = "repeat_unit")
  public String repeatUnit;
  @ColumnInfo(name = "repeat_value")
  public String repeatValue;
  @ColumnInfo(name = "silence_start_time")
  public long silenceStartTime;
  @ColumnInfo(name = "silence_end_time")
  public long silenceEndTime;
  @ColumnInfo(name = "is_enabled")
  public boolean enabled;

  public Reminder() {
  }

  /**
   * Argument order is repeatValue then repeatUnit, the reverse of the field order; both are
   * Strings, so swapped arguments still compile.
   */
  @Ignore
  public Reminder(final Long userId, final String reminderName, final long date, final long time,
    final String repeatValue, final String repeatUnit, final long silenceStartTime,
    final long silenceEndTime, final boolean enabled) {
    this.userId = userId;
    this.reminderName = reminderName;
    this.date = date;
    this.time = time;
    this.repeatValue = repeatValue;
    this.repeatUnit = repeatUnit;
    this.silenceStartTime = silenceStartTime;
    this.silenceEndTime = silenceEndTime;
    this.enabled = enabled;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("Reminder{");
    sb.append("id=").append(id);
    sb.append(", userId=").append(userId);
    sb.append(", reminderName='").append(reminderName).append('\'');
    sb.append(", date=").append(date);
    sb.append(", time=").append(time);
    sb.append(", repeatUnit='").append(repeatUnit).append('\'');
    sb.append(", repeatValue='").append(repeatValue).append('\'');
    sb.append(", silenceStartTime=").append(silenceStartTime);
    sb.append(", silenceEndTime=").append(silenceEndTime);
    sb.append(", isEnabled=").append(enabled);
    sb.append('}');
    return sb.toString();
  }
}
