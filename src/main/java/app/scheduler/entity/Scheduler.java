/*
 * Room entity for the scheduler table, one row per scheduler, with a generated id, an optional
 * boxed user id, a name and an active flag; it is Serializable and its toString prints all four
 * fields.
 */
package app.scheduler.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "scheduler")
public class Scheduler implements Serializable {
    /**
     * With autoGenerate, an id of 0 at insert time lets SQLite assign the key; the constructor
     * never sets it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;
    @ColumnInfo(name = "user_id")
    public Long userId;
    @ColumnInfo(name = "scheduler_name")
    public String schedulerName;
    @ColumnInfo(name = "is_scheduler_active")
    public boolean isSchedulerActive;

    public Scheduler(long userId, String schedulerName, boolean isSchedulerActive) {
        this.userId = userId;
        this.schedulerName = schedulerName;
        this.isSchedulerActive = isSchedulerActive;
    }

    @Override
    public String toString() {
        return "Scheduler{" +
                "id=" + id +
                ", userId=" + userId +
                ", schedulerName='" + schedulerName + '\'' +
                ", isSchedulerActive=" + isSchedulerActive +
                '}';
    }
}
