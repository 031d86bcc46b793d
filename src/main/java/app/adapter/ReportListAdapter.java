/*
 * Lists saved report files as cards showing each file's name. Every bind wires three listeners,
 * each holding this adapter and the row's File: the card opens the report, the share icon sends
 * it, and the delete icon asks for confirmation. Each listener reaches ReportListFragment by
 * casting the listener field to ReportListFragment.ReportItemImpl.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.accountmanager.fragment.ReportListFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter{

    /**
     * This is the caller's list itself, so additions and removals the fragment makes on it change
     * what is counted and bound.
     */
    public final List<File> files;
    /**
     * When null, all three click listeners do nothing.
     */
    public final ReportListFragment.ReportItemListener listener;

    public ReportListAdapter(List<File> files, ReportListFragment.ReportItemListener reportItemListener){
        this.files = files;
        this.listener = reportItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_card_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        File temp = files.get(position);
        viewHolder.nameText.setText(temp.getName());

        // Listeners are created anew on each bind, so a reused holder acts on the file it now
        // shows rather than on a previous one.
        viewHolder.cardView.setOnClickListener(new ReportViewClickListener(this, temp));
        viewHolder.shareButton.setOnClickListener(new ReportShareClickListener(this, temp));
        viewHolder.deleteButton.setOnClickListener(new ReportDeleteClickListener(this, temp));
    }

    @Override
    public int getItemCount() { return this.files.size(); }

    public class ReportViewHolder extends RecyclerView.ViewHolder{
        public final MaterialCardView cardView;
        public final TextView nameText;
        public final ImageView shareButton;
        public final ImageView deleteButton;

        public ReportViewHolder(View itemView) {
            super(itemView);
            cardView = (MaterialCardView) itemView.findViewById(R.id.cv_pdf_report);
            nameText = (TextView) itemView.findViewById(R.id.tv_report_name);
            shareButton = (ImageView) itemView.findViewById(R.id.iv_share_report);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_report);
        }


    }
}
