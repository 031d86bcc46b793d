/*
 * run() casts the image DAO to ImageDaoImpl and passes the image to its insert adapter's e()
 * between c() and l(), with g() in finally.
 */
package app.category.repository;

import app.category.model.Image;
import app.data.dao.ImageDaoImpl;

/**
 * Inserts one image row.
 */
public class InsertImageTask implements Runnable {
    public final DatabaseRepository repository;
    public final Image image;

    public InsertImageTask(DatabaseRepository repository, Image image) {
        this.repository = repository;
        this.image = image;
    }

    @Override
    public void run() {
        ImageDaoImpl dao = (ImageDaoImpl) repository.imageDao;
        dao.database.b();
        dao.database.c();
        try {
            // Writes only the row; the file named by imageName is neither written nor checked
            // here.
            dao.__insertAdapterOfImage.e(image);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
