/*
 * Room entity for the image table, where each row points at a transaction through transaction_id.
 * TransactionWithImages gathers images on that column, and Room builds rows through the empty
 * constructor.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "image")
public class Image {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long imageRowId;

    @ColumnInfo(name = "transaction_id")
    public long transactionId;

    @ColumnInfo(name = "image_name")
    public String imageName;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    @ColumnInfo(name = "public_id")
    public String publicId;

    public Image() {
    }

    /**
     * Skipped by Room. It sets only the transaction link and the name, leaving imageUrl and
     * publicId null and the id at 0 until insert.
     */
    @Ignore
    public Image(long transactionId, String imageName) {
        this.transactionId = transactionId;
        this.imageName = imageName;
    }

    @Override
    public String toString() {
        return "Image{" +
                "id=" + imageRowId +
                ", transactionId=" + transactionId +
                ", imageName='" + imageName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", publicId='" + publicId + '\'' +
                '}';
    }
}
