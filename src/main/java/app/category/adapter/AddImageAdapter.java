/*
 * Shows a list of image files as thumbnails, each with a delete button, in a RecyclerView. Glide
 * loads each thumbnail from the file's absolute path. A tap on the delete button goes to a
 * RemoveImageClickListener, which reads the adapter's listener and the holder's position at the
 * moment of the tap. The adapter keeps a reference to the caller's list, so its count and items
 * follow that list.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.AddTransactionFragment;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import app.util.StringUtils;

import java.io.File;
import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.FileImageViewHolder> {

    public final List<File> files;
    public final AddTransactionFragment.ImageActionListener listener;

    public AddImageAdapter(List<File> files, AddTransactionFragment.ImageActionListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddImageAdapter.FileImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = StringUtils.inflate(parent, R.layout.em_card_image,parent,false);
        return new AddImageAdapter.FileImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddImageAdapter.FileImageViewHolder holder,
                                 int position) {
    holder.file = files.get(position);
    Glide.with(holder.thumbnail).load(holder.file.getAbsolutePath()).into(holder.thumbnail);
    // A fresh listener is set on each bind because recycled holders show different files. It keeps
    // the holder rather than this position, so the row's position is looked up when the tap
    // happens.
    holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this,holder));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class FileImageViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ImageView thumbnail;
        public final ImageView deleteButton;
        public File file;

        public FileImageViewHolder(View view) {
            super(view);
            this.view = view;
            thumbnail = view.findViewById(R.id.iv_transaction_image);
            deleteButton = view.findViewById(R.id.iv_delete_image);
        }
    }
}
