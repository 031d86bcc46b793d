/*
 * Lists report files by name in a RecyclerView, one em_card_report card each, with three actions
 * per row. Tapping the card opens the file, the share icon shares it as a PDF, and the delete icon
 * asks before deleting. Each action is a separate listener created on every bind with this adapter
 * and the row's File. Each listener acts only when this adapter's listener is set.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import com.app.expensemanager.fragment.ReportListFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter {

    /**
     * The list is used as given. Position N shows files.get(N), and the list's size is the item
     * count.
     */
    public final List<File> files;
    /**
     * The action listeners cast this to ReportListFragment.ReportItemHandler to reach the
     * fragment.
     */
    public final ReportListFragment.ReportItemListener listener;

    public ReportListAdapter(List<File> files, ReportListFragment.ReportItemListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder reportHolder = (ReportViewHolder) holder;
        File file = files.get(position);

        reportHolder.nameText.setText(file.getName());
        // These listeners capture the File itself rather than the holder. A click therefore acts
        // on the file given at the last bind of that row, even if the list has changed since then.
        reportHolder.card.setOnClickListener(new ReportOpenClickListener(this, file));
        reportHolder.shareButton.setOnClickListener(new ReportShareClickListener(this, file));
        reportHolder.deleteButton.setOnClickListener(new ReportDeleteClickListener(this, file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Caches the card, the name text and the share and delete icons. The holder stores no data,
     * because the listeners carry the File themselves.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextView nameText;
        public final ImageView shareButton;
        public final ImageView deleteButton;

        public ReportViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_pdf_report);
            nameText = itemView.findViewById(R.id.tv_report_name);
            shareButton = itemView.findViewById(R.id.iv_share_report);
            deleteButton = itemView.findViewById(R.id.iv_delete_report);
        }
    }
}
