package app.category.model;

/**
 * One row of the image table: an image file (by name, in the app's Expense_Manager_Txn_Images
 * folder) attached to a transaction.
 */
public class Image {
    /** id: 0 until stored, then the row's key. */
    public long id;
    public long transactionId;
    /** The file name only; AppUtils.createTxnImageFile resolves it. */
    public String imageName;

    public Image() {
    }

    public Image(long transactionId, String imageName) {
        this.transactionId = transactionId;
        this.imageName = imageName;
    }
}
