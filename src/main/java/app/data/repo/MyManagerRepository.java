/*
 * Holds the AppDao that the repository tasks cast and use, taken from one shared MyManagerDatabase
 * named "my_manager". The database and the repository are each created lazily with a check, lock,
 * check-again pattern. So concurrent first calls build each one only once.
 */
package app.data.repo;

import android.app.Application;

import com.app.mymanager.database.MyManagerDatabase;

import c.b.c.database.AppDao;

public class MyManagerRepository {
    public static volatile MyManagerRepository instance;
    public AppDao dao;

    public MyManagerRepository(Application application) {
        if (MyManagerDatabase.instance == null) {
            synchronized (MyManagerDatabase.class) {
                if (MyManagerDatabase.instance == null) {
                    MyManagerDatabase.instance = (MyManagerDatabase) b.v.w.f_2.e(application.getApplicationContext(),
                            MyManagerDatabase.class, "my_manager").b();
                }
            }
        }
        dao = MyManagerDatabase.instance.getAppDao();
    }

    /**
     * The application passed on later calls is ignored once an instance exists.
     */
    public static MyManagerRepository getInstance(Application application) {
        if (instance == null) {
            synchronized (MyManagerRepository.class) {
                if (instance == null) {
                    instance = new MyManagerRepository(application);
                }
            }
        }
        return instance;
    }
}
