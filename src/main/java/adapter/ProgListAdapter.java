/*
 * Shows a list of programme episodes, one row per ProgramDetailListModel, with a date label, two
 * description lines and a play action. onCreateViewHolder inflates row_progdetail_list, and
 * ObjectHolder looks up its views once. onBindViewHolder then fills those views from programItems
 * and colours the date label from the hosting ChannelPage's channelColor, or a fixed gray in night
 * mode. Tapping the row, its inner layout or the date label asks the ChannelPage to play the
 * item's playURL. The adapter keeps the list reference passed to the constructor, so addItems and
 * the caller work on the same items.
 */
package adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config.UserPreferences;

import com.rey.material.widget.TextView;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.ProgramDetailListModel;

public class ProgListAdapter extends RecyclerView.Adapter<ProgListAdapter.ObjectHolder> {
    public List<ProgramDetailListModel> programItems;
    public MyClickListener myClickListener;

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView programDay;
        public android.widget.TextView programDesc1,programDesc2;
        public LinearLayout mainLinear;
        public com.rey.material.widget.LinearLayout subLinear;
        public ObjectHolder(View itemView) {
            super(itemView);

            // Each id must exist in row_progdetail_list. The lookups run once per holder, not on
            // every bind.
            programDay=itemView.findViewById(R.id.progDay);
            programDesc1=itemView.findViewById(R.id.desc1);
            programDesc2=itemView.findViewById(R.id.desc2);
            mainLinear=itemView.findViewById(R.id.mainLinear);
            subLinear=itemView.findViewById(R.id.subLinear);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public void setOnClickListener(MyClickListener mClickListener){
        this.myClickListener=mClickListener;
    }

    /**
     * Appends to the shared list and then redraws every row, because notifyDataSetChanged gives
     * the RecyclerView no range.
     */
    public void addItems(List<ProgramDetailListModel> items) {
        programItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * After this call the adapter holds a fresh empty list, and the list the caller passed to the
     * constructor is no longer read by it.
     */
    public void clearAll(){
        programItems.clear();
        programItems = new ArrayList<>();
    }

    public interface MyClickListener {
        void onItemClick(View v,int itemNumber);
    }

    public ProgListAdapter(List<ProgramDetailListModel> programItems) {
        this.programItems = programItems;
    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progdetail_list, parent, false);

        ObjectHolder objectHolder=new ObjectHolder(view);
        return objectHolder;
    }

    @Override
    public void onBindViewHolder(ObjectHolder holder, final int position) {

        // Day, month and year are joined with single spaces, so day 5, month 3 and year 2020 give
        // "5 3 2020".
        String day = programItems.get(position).getDay()+" "+programItems.get(position).getMonth()+" "+programItems.get(position).getYear();
        holder.programDay.setText(day);

        // channelColor must hold at least three comma-separated integers, or Integer.valueOf throws in
        // day mode. For "30,144,255" the day label gets argb(230, 30, 144, 255).
        String rgb = ((ChannelPage)holder.itemView.getContext()).channelColor;
        String[] colorValues = rgb.split(",");

        // In night mode the label background comes from the gray_80 resource, and colorValues is
        // read only in the day branch.
        if (UserPreferences.getNightModeState()){
            holder.programDay.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.gray_80));

        }else{
            holder.programDay.setBackgroundColor(Color.argb(230, Integer.valueOf(colorValues[0]), Integer.valueOf(colorValues[1]), Integer.valueOf(colorValues[2])));

        }
        // Description1 is turned into plain text with toString, which drops any HTML styling.
        // Description2 keeps the styled result of Html.fromHtml.
        holder.programDesc1.setText(Html.fromHtml(programItems.get(position).getDescription1()).toString());
        holder.programDesc2.setText(Html.fromHtml(programItems.get(position).getDescription2()));

        // All three tap targets use the same guard: playback starts only when playURL is neither
        // null nor empty. The hosting Context must be a ChannelPage or the cast throws
        // ClassCastException.
        holder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (programItems.get(position).getPlayURL()!=null && !programItems.get(position).getPlayURL().isEmpty())
                    ((ChannelPage)holder.itemView.getContext()).playChannel(programItems.get(position).getPlayURL(), "",0, null);
            }
        });
        holder.subLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (programItems.get(position).getPlayURL()!=null && !programItems.get(position).getPlayURL().isEmpty())
                    ((ChannelPage)holder.itemView.getContext()).playChannel(programItems.get(position).getPlayURL(), "",0, null);
            }
        });
        holder.programDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (programItems.get(position).getPlayURL()!=null && !programItems.get(position).getPlayURL().isEmpty())
                    ((ChannelPage)holder.itemView.getContext()).playChannel(programItems.get(position).getPlayURL(), "",0, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read straight from programItems, so it follows whichever list the adapter
        // currently holds.
        return programItems.size();
    }
}
