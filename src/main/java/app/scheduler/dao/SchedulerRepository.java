/*
 * Holds the SchedulerDao from one shared Room database named schedule_manager, building that
 * database on first use, and offers a lazily created static repository through getInstance.
 */
package app.scheduler.dao;

import android.app.Application;

import androidx.room.Room;

import app.scheduler.database.SchedulerDao;
import com.app.scheduler.database.ScheduleManagerDatabase;

public class SchedulerRepository {
        public SchedulerDao schedulerDao;
        /**
         * volatile, so a thread that reads a non-null value also sees the fully built repository.
         */
        public static volatile SchedulerRepository schedulerRepository = null;

    public SchedulerRepository(final Application application) {
        // Lazily builds the shared database instance
        if (ScheduleManagerDatabase.instance == null) {
            // Locks on the database class and checks again, so two threads that both pass the
            // outer null check build only one database here.
            synchronized (ScheduleManagerDatabase.class) {
                if (ScheduleManagerDatabase.instance == null) {
                    ScheduleManagerDatabase.instance = Room.databaseBuilder(application.getApplicationContext(),
                            ScheduleManagerDatabase.class, "schedule_manager").build();
                }
            }
        }
        schedulerDao = ScheduleManagerDatabase.instance.schedulerDao();
    }


        public static SchedulerRepository getInstance(final Application application) {
            // The unlocked first check keeps later calls lock-free, and the second check inside
            // the lock stops a second construction; once built, later calls ignore their
            // application argument.
            if (null == schedulerRepository) {
                synchronized (SchedulerRepository.class) {
                    if (null == schedulerRepository) {
                        schedulerRepository = new SchedulerRepository(application);
                    }
                }
            }
            return schedulerRepository;
        }

    }
