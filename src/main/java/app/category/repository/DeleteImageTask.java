/*
 * run() casts the image DAO to ImageDaoImpl and passes the image to its deletion adapter's e(),
 * bracketed by c() and l(), with g() in finally.
 */
package app.category.repository;

import app.category.model.Image;
import app.data.dao.ImageDaoImpl;

/**
 * Deletes the image row with the image's id.
 */
public class DeleteImageTask implements Runnable {
    public final DatabaseRepository repository;
    public final Image image;

    public DeleteImageTask(DatabaseRepository repository, Image image) {
        this.repository = repository;
        this.image = image;
    }

    @Override
    public void run() {
        ImageDaoImpl dao = (ImageDaoImpl) repository.imageDao;
        dao.database.b();
        dao.database.c();
        try {
            // Removes only the row; nothing here touches the file named by imageName.
            dao.__deletionAdapterOfImage.e(image);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
