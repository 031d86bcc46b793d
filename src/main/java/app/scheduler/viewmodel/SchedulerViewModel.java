/*
 * Gives the UI the shared SchedulerRepository and the current user id, and runs scheduler and task
 * inserts on the shared database write executor, waiting for each to finish.
 */
package app.scheduler.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.scheduler.AppCache;
import app.scheduler.dao.InsertSchedulerCallable;
import app.scheduler.dao.InsertSchedulerTaskCallable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;

import com.app.scheduler.database.ScheduleManagerDatabase;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class SchedulerViewModel extends AndroidViewModel {

    public SchedulerRepository repository;
    public long userId;

    public SchedulerViewModel(Application application) {
        super(application);
        repository = SchedulerRepository.getInstance(application);
        // Requires AppCache.cache to be non-null and hold USER_ID, otherwise construction throws on
        // unboxing.
        userId = (Long)AppCache.cache.get("USER_ID");
    }


    /**
     * Submits the insert to the write executor and blocks on get until it completes, returning the
     * callable's Long; a failure inside the callable surfaces as ExecutionException. A call from
     * the main thread stalls it while the write is queued or running.
     */
    public long insertScheduler(Scheduler scheduler) throws InterruptedException, ExecutionException {
        final Future<Long> future = ScheduleManagerDatabase.databaseWriteExecutor.
                submit(new InsertSchedulerCallable(repository,scheduler));
        return future.get();

    }

    /**
     * Same blocking pattern as insertScheduler, for a single task.
     */
    public long insertTask(SchedulerTask task) throws InterruptedException, ExecutionException {
        final Future<Long> future = ScheduleManagerDatabase.databaseWriteExecutor.
                submit(new InsertSchedulerTaskCallable(repository,task));
        return future.get();

    }

}
