/*
 * Lists archive time entries, one text row per TimeArchiveItemsModel showing its getTimeStr value.
 * Each row's holder registers itself as the click handler and forwards the tap, with the holder's
 * current adapter position, to the MyClickListener set through setOnClickListener. addItems and
 * clearAll swap in a new list and refresh all rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.TimeArchiveItemsModel;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.ObjectHolder> {

    public List<TimeArchiveItemsModel> archiveItemsModels;
    public MyClickListener myClickListener;

    public ArchiveAdapter(List<TimeArchiveItemsModel> homePageAuthor) {
        this.archiveItemsModels = homePageAuthor;
    }

    /**
     * Replaces rather than appends: the adapter keeps its own copy, so later changes to itemLists
     * do not reach the rows; an empty argument has the same effect as clearAll.
     */
    public void addItems(List<TimeArchiveItemsModel> itemLists) {
        this.archiveItemsModels = new ArrayList<>();
        this.archiveItemsModels.addAll(itemLists);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Replaces whichever list is current with a new empty one, leaving the caller's list
        // passed to the constructor untouched, and notifies the change.
        this.archiveItemsModels = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return archiveItemsModels.size();
    }

    public interface MyClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public void onBindViewHolder(ObjectHolder holder, final int position) {
        holder.archiveText.setText(archiveItemsModels.get(position).getTimeStr());
    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_archive_items, viewGroup, false);
        return new ObjectHolder(view);
    }

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView archiveText;

        public ObjectHolder(View itemView) {
            super(itemView);
            archiveText = (TextView) itemView.findViewById(R.id.archiveText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position rather than the one it had at
            // bind time; a listener must be set before the first tap reaches this call.
            myClickListener.onItemClick(v, getAdapterPosition());
        }

    }
}
