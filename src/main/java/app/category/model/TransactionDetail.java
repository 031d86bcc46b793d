package app.category.model;

import java.util.List;

/**
 * A transaction with the images attached to it (never null, possibly empty).
 */
public class TransactionDetail {
    public Transaction transaction;
    public List<Image> images;

    public TransactionDetail() {
    }
}
