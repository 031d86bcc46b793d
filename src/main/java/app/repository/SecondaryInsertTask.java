/*
 * Runnable that passes one Image to the image deletion adapter of the ImageDaoImpl held by an
 * ImageDaoProvider.
 */
package app.repository;

import app.dao.ImageDaoImpl;
import app.model.Image;

public final class SecondaryInsertTask implements Runnable {
  public final ImageDaoProvider entity;

  public final Image item;

  @Override
  public final void run() {

    final ImageDaoImpl _this = (ImageDaoImpl) this.entity.dao;
    _this.__db.b();
    _this.__db.c();
    // l follows only a normal return from e; the finally runs g whether or not e throws, and the
    // cast needs an ImageDaoImpl.
    try {
      _this.__deletionAdapterOfImage.e(item);
      _this.__db.l();
    } finally {
      _this.__db.g();
    }
  }

  public SecondaryInsertTask(ImageDaoProvider adp, Image item) {
    this.entity = adp;
    this.item = item;
  }
}
