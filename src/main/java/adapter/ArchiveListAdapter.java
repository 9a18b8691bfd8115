/*
 * Lists an archive's programs, binding each TimeArchiveListItemsModel to a row with a cover image
 * loaded through Universal Image Loader, plus a name, a description and a start-and-duration line
 * rendered from HTML. Tapping a row whose program detail is non-empty asks the hosting ChannelPage
 * to open the program list for that item's getProgMMCode value. addItems and clearAll replace the
 * list and refresh all rows, and getItems exposes the list currently shown.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import d.b.a.a.TextBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.TimeArchiveListItemsModel;

public class ArchiveListAdapter extends RecyclerView.Adapter<ArchiveListAdapter.ObjectHolder> {

    public List<TimeArchiveListItemsModel> programItems;
    public MyClickListener myClickListener;

    public ArchiveListAdapter(List<TimeArchiveListItemsModel> homePageAuthor) {
        this.programItems = homePageAuthor;
    }

    /**
     * Copies itemLists into a new list that replaces the current one, so later changes to the
     * argument do not reach the rows.
     */
    public void addItems(List<TimeArchiveListItemsModel> itemLists) {
        this.programItems = new ArrayList<>();
        this.programItems.addAll(itemLists);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Replaces the current list with a new empty one, leaving the caller's list passed to the
        // constructor untouched, and notifies the view.
        this.programItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changing it changes what the rows show without
     * any notification.
     */
    public List<TimeArchiveListItemsModel> getItems(){
        return programItems;
    }

    @Override
    public int getItemCount() {
        return programItems.size();
    }

    public interface MyClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public void onBindViewHolder(final ObjectHolder holder, final int position) {
        // The cover URL and the target view are passed to ImageLoader.getInstance().b.
        ImageLoader.getInstance().displayImage(programItems.get(position).getProgCoverUrl(), holder.programThumb);
        // Names and descriptions may carry HTML markup, which Html.fromHtml turns into styled
        // text.
        holder.programTitle.setText(Html.fromHtml(programItems.get(position).getProgName()));
        holder.programDesc.setText(Html.fromHtml(programItems.get(position).getProgDesc1()));
        // For a start of 20:00 and a duration of 45, the built string is the fixed label, 20:00,
        // the fixed connector and 45, which is then parsed as HTML like the other fields.
        holder.programTime.setText(Html.fromHtml(TextBuilder.create("شروع برنامه:").append(programItems.get(position).getProgStart()).append(" به مدت ").append(programItems.get(position).getProgDuration()).toString()));
        // This listener is set on every bind and replaces the one the holder constructor set on
        // mainFrame, so taps on the row are handled here and do not reach myClickListener.
        holder.mainFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Programs with null or empty detail ignore the tap; otherwise the row's context
                // must be a ChannelPage or the cast throws ClassCastException.
                if (programItems.get(position).getProgramDetail() != null && !programItems.get(position).getProgramDetail().isEmpty()){
                    ((ChannelPage)holder.itemView.getContext()).openProgramList(programItems.get(position).getProgMMCode());
                }
            }
        });
    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_archive_programlist, viewGroup, false);
        return new ObjectHolder(view);
    }

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RoundedImageView programThumb;
        public TextView programTitle;
        public TextView programDesc;
        public com.rey.material.widget.FrameLayout mainFrame;
        public TextView durationText;
        public TextView startText;
        public TextView programTime;

        public ObjectHolder(View itemView) {
            super(itemView);
            programThumb = (RoundedImageView) itemView.findViewById(R.id.programThumb);
            programTitle = (TextView) itemView.findViewById(R.id.programTitle);
            programDesc = (TextView) itemView.findViewById(R.id.programDesc);
            mainFrame = (com.rey.material.widget.FrameLayout) itemView.findViewById(R.id.mainFrame);
            durationText = (TextView) itemView.findViewById(R.id.durationText);
            startText = (TextView) itemView.findViewById(R.id.startText);
            programTime = (TextView) itemView.findViewById(R.id.programTime);
            mainFrame.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(v, getAdapterPosition());
        }

    }
}
