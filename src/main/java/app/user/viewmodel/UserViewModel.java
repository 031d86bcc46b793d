/*
 * Gives the UI access to user records through the shared repository. Single lookups and inserts
 * run as tasks on MyManagerDatabase.databaseExecutor and block until they finish, while updates
 * are queued without waiting. Lookups by Facebook or Google id return LiveData built from a
 * one-parameter SQL query over the user table. Both id lookups cast the repository's dao to
 * AppDaoImpl and use its database's invalidation tracker.
 */
package app.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import b.x.j;

import c.b.c.database.UserLookupCallable;
import c.b.c.database.UserQueryCallable;
import c.b.c.database.AppDaoImpl;
import app.model2.User;
import app.data.repo.GetUserByIdCallable;
import app.data.repo.InsertUserCallable;
import app.data.repo.MyManagerRepository;
import app.data.repo.UpdateUserRunnable;

import com.app.mymanager.database.MyManagerDatabase;

import java.util.concurrent.ExecutionException;

public class UserViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> integerData = new MutableLiveData<>();
    public MyManagerRepository repository;
    
    public UserViewModel(@NonNull Application application) {
        super(application);
        // Obtained once here and shared by every task below.
        repository = MyManagerRepository.getInstance(application);
    }

    public User getUser(long id) throws InterruptedException, ExecutionException {
        // Blocks the calling thread on get() until the executor task finishes; a failure inside
        // the task surfaces as ExecutionException.
        return (User) MyManagerDatabase.databaseExecutor.submit(new GetUserByIdCallable(repository, id)).get();
    }

    public LiveData<User> getUserByFacebookId(String facebookId) {
        AppDaoImpl userDao = (AppDaoImpl) repository.dao;
        // The SQL has one placeholder, bound at index 1 below; a null id goes through bindNull
        // rather than bindString.
        j query = j.acquire("SELECT `user`.`id` AS `id`, `user`.`name` AS `name`, `user`.`email_id` AS `email_id`, `user`.`mobile_number` AS `mobile_number`, `user`.`country_code` AS `country_code`, `user`.`login_type` AS `login_type`, `user`.`google_id` AS `google_id`, `user`.`facebook_id` AS `facebook_id` FROM user WHERE facebook_id = ? ",
                1);
        if (facebookId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, facebookId);
        }
        // The LiveData is registered for the user table, so it is recomputed through
        // UserLookupCallable when that table is reported changed.
        return userDao.database.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new UserLookupCallable(userDao, query));
    }

    public LiveData<User> getUserByGoogleId(String googleId) {
        AppDaoImpl userDao = (AppDaoImpl) repository.dao;
        j query = j.acquire("SELECT `user`.`id` AS `id`, `user`.`name` AS `name`, `user`.`email_id` AS `email_id`, `user`.`mobile_number` AS `mobile_number`, `user`.`country_code` AS `country_code`, `user`.`login_type` AS `login_type`, `user`.`google_id` AS `google_id`, `user`.`facebook_id` AS `facebook_id` FROM user WHERE google_id = ? ",
                1);
        if (googleId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, googleId);
        }
        // Registered for the user table like the Facebook lookup, but it computes its value
        // through UserQueryCallable.
        return userDao.database.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new UserQueryCallable(userDao, query));
    }

   public long insertUser(User user) throws InterruptedException, ExecutionException {
        // Waits for the insert task and returns its Long result unboxed to long.
        return (Long) MyManagerDatabase.databaseExecutor.submit(new InsertUserCallable(repository, user)).get();
    }

    public void updateUser(User user) {
        // The returned Future is dropped, so the caller neither waits for the update nor sees its
        // failures.
        MyManagerDatabase.databaseExecutor.submit(new UpdateUserRunnable(repository, user));
    }
}
