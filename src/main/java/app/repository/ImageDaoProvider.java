/*
 * Wraps the ImageDao from AccountManagerDatabase. It has no getInstance, so callers that want one
 * shared object must set instance themselves.
 */
package app.repository;

import android.app.Application;

import app.dao.ImageDao;

import com.app.accountmanager.database.AccountManagerDatabase;

public class ImageDaoProvider {

    public static volatile ImageDaoProvider instance;
    public ImageDao dao;

    public ImageDaoProvider(Application application) {
        AccountManagerDatabase db = AccountManagerDatabase.getDatabase(application);
        dao = db.imageDao();
    }
}
