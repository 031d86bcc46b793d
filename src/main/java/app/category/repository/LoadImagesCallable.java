/*
 * Builds a query over the image table's three columns, runs it through b.x.p.b_2.c on the image
 * DAO's database, and turns each cursor row into an Image in cursor order.
 */
package app.category.repository;

import android.database.Cursor;

import app.category.model.Image;
import app.data.dao.ImageDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backup: every image row.
 */
public class LoadImagesCallable implements Callable<List<Image>> {
    public final DatabaseRepository repository;

    public LoadImagesCallable(DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<Image> call() {
        ImageDaoImpl dao = (ImageDaoImpl) repository.imageDao;
        b.x.j query = b.x.j.i("SELECT `id`, `transaction_id`, `image_name` FROM image", 0);
        dao.database.b();
        Cursor cursor = b.x.p.b_2.c(dao.database, query, false, null);
        try {
            List<Image> images = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT order: 0 is id, 1 transaction_id, 2 image_name;
                // a row (7, 3, "a.jpg") becomes Image(3, "a.jpg") with id 7.
                Image image = new Image(cursor.getLong(1), cursor.getString(2));
                image.id = cursor.getLong(0);
                images.add(image);
            }
            return images;
        } finally {
            cursor.close();
            query.q();
        }
    }
}
