/*
 * Room entity for the scheduler_task table, one row per task: a generated id, the owning
 * scheduler's id, a day string, start and end times as longs, a name, a comment and two flags. It
 * is Serializable, and its toString prints every field.
 */
package app.scheduler.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "scheduler_task")
public class SchedulerTask implements Serializable {
    /**
     * With autoGenerate, an id of 0 at insert time lets SQLite choose the key; the constructor
     * leaves it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;
    @ColumnInfo(name = "scheduler_id")
    public long schedulerId;
    @ColumnInfo(name = "day")
    public String day;
    /**
     * No unit, and no ordering between start and end, is enforced here.
     */
    @ColumnInfo(name = "start_time")
    public long startTime;
    @ColumnInfo(name = "end_time")
    public long endTime;
    @ColumnInfo(name = "task_name")
    public String taskName;
    @ColumnInfo(name = "task_comment")
    public String taskComment;
    @ColumnInfo(name = "is_task_enable")
    public boolean isTaskEnable;

    @ColumnInfo(name = "has_reminder")
    public boolean hasReminder;


    /**
     * Every column except id is a parameter, in the same order as the table's columns after id.
     */
    public SchedulerTask(long schedulerId, String day, long startTime, long endTime, String taskName, String taskComment, boolean isTaskEnable, boolean hasReminder) {
        this.schedulerId = schedulerId;
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
        this.taskName = taskName;
        this.taskComment = taskComment;
        this.isTaskEnable = isTaskEnable;
        this.hasReminder = hasReminder;
    }

    @Override
    public String toString() {
        return "SchedulerTask{" +
                "id=" + id +
                ", scheduler_id=" + schedulerId +
                ", day='" + day + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", taskName='" + taskName + '\'' +
                ", taskComment='" + taskComment + '\'' +
                ", isTaskEnable=" + isTaskEnable +
                ", hasReminder=" + hasReminder +
                '}';
    }
}
