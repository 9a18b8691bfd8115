/*
 * Binds a channel's programme schedule records to cards and greys out programmes that have not
 * started yet. For each record with an epgid it shows the start time as zero-padded HH:mm read in
 * GMT, the programme name, description and thumbnail, and a play icon chosen by status. When
 * is_today is set, a row's state comes from comparing its start hour and minute with the current
 * clock; otherwise isItemFromTomorrow compares its start date with today's. Live rows, and in day
 * mode every programme-list card, take the channelColor of the hosting ChannelPage. Row clicks
 * cast the row's context to ChannelPage to play a programme or open a programme list.
 */
package adapter;

import app.util.AppUtils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EpgListRowBindingBase;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.TimeZoneEnum;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config.UserPreferences;

import restOptions.restModel.EPGRecordsModel;

public class SchedularAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static int NORMAL_TYPE =1,EMPTY_TYPE=2;
     /**
      * One flag for the whole list, replaced by every addItems call.
      */
     public boolean is_today=true;
    public int type=NORMAL_TYPE;


    /**
     * Holds the caller's list object itself until clearAll swaps in a new one.
     */
    public List<EPGRecordsModel> epgItems;

    public SchedularAdapter(List<EPGRecordsModel> setModels) {
        epgItems = setModels;
    }
    public void addItems(List<EPGRecordsModel> setModels, Boolean setIs_today) {
        // Appends rather than replaces, then refreshes all rows so the new is_today also reaches
        // rows already bound.
        epgItems.addAll(setModels);
        is_today = setIs_today;

        notifyDataSetChanged();
    }
    public void clearAll(){
        // Clearing empties the list object the caller passed in. After the reassignment, later
        // addItems calls fill a fresh list the caller does not hold, and nothing is refreshed
        // until the next addItems.
        epgItems.clear();
        epgItems=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return epgItems.size();
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

                holder.onBind(position);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same layout; viewType is handed on to the holder.
        EpgListRowBindingBase binding = EpgListRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ObjectHolder(binding, viewType);


    }


    public class ObjectHolder extends BaseViewHolder  {


        public EpgListRowBindingBase mBinding;


        public ObjectHolder(EpgListRowBindingBase binding,int type) {
            super(binding.getRoot());

            /*initial data binding*/
            mBinding = binding;


        }

        @Override
        public void onBind(int position) {
            // Rows with a null or empty epgid get no content here; only mBinding.executePendingBindings() runs for
            // them.
            if (epgItems.get(position).epgid!=null && !epgItems.get(position).epgid.equals(""))
            {
                PersianCalendar calendar=new PersianCalendar();

                // Start times are read in GMT, so the row shows the GMT clock time of the start.
                calendar.setTimeZone(TimeZoneEnum.GMT.getTimeZone());

                calendar.setTimeInMillis(epgItems.get(position).start);


                // Hour and minute are zero-padded separately, so a start at 9:05 GMT gives "09:05"
                // before toLocalDigits converts the digits.
                String timeText=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)).length()==1?
                        ("0" + calendar.get(Calendar.HOUR_OF_DAY)) :
                        (calendar.get(Calendar.HOUR_OF_DAY) + "");

                timeText+=":";
                timeText+=String.valueOf(calendar.get(Calendar.MINUTE)).length()==1?
                        ("0" + calendar.get(Calendar.MINUTE)) :
                        (calendar.get(Calendar.MINUTE)+"");

/*text title binding*/
                mBinding.epgTitle.setText(AppUtils.toLocalDigits(timeText));


                mBinding.epgDesc.setText(epgItems.get(position).getProgramname());
                ImageLoader.getInstance().displayImage(epgItems.get(position).image,mBinding.epgThumb);
                mBinding.epgTime.setText(epgItems.get(position).getProgramdesc1());
                // Plays the record's epgDesc value, and the tap does nothing when that is null or
                // empty.
                mBinding.mainFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            if (epgItems.get(position).getEpgDesc() != null && !epgItems.get(position).getEpgDesc().isEmpty()) {
                            ((ChannelPage)mBinding.getRoot().getContext()).playChannel(epgItems.get(position).getEpgDesc(), "", 0, null);
                        }
                    }
                });
                mBinding.allProgram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The argument is the text after the first "&m=" up to the next "&", so a
                        // detail of "a=1&m=42&b=2" opens list "42". Without "&m=" the tap does
                        // nothing.
                        if (epgItems.get(position).getProgramDetail().contains("&m=")) {


                            ((ChannelPage)mBinding.getRoot().getContext()).openProgramList(
                                    (epgItems.get(position).getProgramDetail().split("&m=")[1]).split("&")[0]);




                        }
                    }
                });
                // Icon, tint and alpha are reset on every bind because holders are reused. Status
                // then picks the icon: pending hides it, live swaps in live_play, and any other
                // status keeps the default play icon.
                mBinding.playIcon.setImageResource(R.drawable.play_icon);

                if (epgItems.get(position).getStatus().equalsIgnoreCase("pending")) {
                    mBinding.playIcon.setVisibility(View.GONE);

                } else if (epgItems.get(position).getStatus().equalsIgnoreCase("live")) {
                    mBinding.playIcon.setVisibility(View.VISIBLE);
                    mBinding.playIcon.setImageResource(R.drawable.live_play);

                } else {
                    mBinding.playIcon.setVisibility(View.VISIBLE);
                }
                mBinding.playIcon.setColorFilter(null);
                mBinding.mainCard.setAlpha(1.0f);

                // The current time comes from Calendar.getInstance() in the device's default time
                // zone, while the start hour and minute come from the GMT calendar above.
                if (is_today) {
                    // A start hour later than the current hour counts as not started, so the row
                    // is disabled, faded to 0.7 and its thumbnail tinted grey. At 14:20, a 15:00
                    // start lands here, a 14:45 start in the next branch, and a 13:50 start in the
                    // last one.
                    if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < calendar.get(Calendar.HOUR_OF_DAY)) {
                        mBinding.mainFrame.setEnabled(false);
                        mBinding.mainCard.setAlpha(0.7f);

                        mBinding.epgThumb.setColorFilter(
                                mBinding.getRoot().getContext().getResources().getColor(R.color.gray_transparent_60));
                        if (UserPreferences.getNightModeState()) {
                            mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                        } else {
                            mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_5));
                        }
                        if (UserPreferences.getNightModeState()) {
                            mBinding.topFrame.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                            mBinding.allProgramCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                        } else {

                            mBinding.topFrame.setBackgroundResource(R.drawable.rect_frame);

                        }
                    } else if ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY)) &&
                            Calendar.getInstance().get(Calendar.MINUTE) < calendar.get(Calendar.MINUTE)) {

                        // The same hour with a later minute also counts as not started and gets
                        // the same greyed look.
                        mBinding.mainFrame.setEnabled(false);
                        mBinding.mainCard.setAlpha(0.7f);

                        mBinding.epgThumb.setColorFilter(
                                mBinding.getRoot().getContext().getResources().getColor(R.color.gray_transparent_60));
                        if (UserPreferences.getNightModeState()) {
                            mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                        } else {
                            mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_5));
                        }
                        if (UserPreferences.getNightModeState()) {
                            mBinding.topFrame.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                            mBinding.allProgramCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                        } else {

                            mBinding.topFrame.setBackgroundResource(R.drawable.rect_frame);

                        }

                    } else {
                        // Started rows are re-enabled and untinted. Pending or archiving ones also
                        // get a visible white hourglass in place of the icon set above.
                        mBinding.epgThumb.setColorFilter(null);
                        mBinding.mainFrame.setEnabled(true);
                        if (UserPreferences.getNightModeState()) {
                            mBinding.topFrame.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                            mBinding.allProgramCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                        } else {

                            mBinding.topFrame.setBackgroundResource(R.drawable.rect_frame);
                        }
                        if (UserPreferences.getNightModeState()) {
                            mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                        } else {
                            mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_5));
                        }
                        if (epgItems.get(position).getStatus().equalsIgnoreCase("pending") ||
                                epgItems.get(position).getStatus().equalsIgnoreCase("archiving")) {

                            mBinding.playIcon.setVisibility(View.VISIBLE);
                            mBinding.playIcon.setColorFilter(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                            mBinding.playIcon.setImageResource(R.drawable.ic_hourglass_empty_black_24dp);


                        }

                    }
                } else {
                    // Rows on other days are judged by date only.
                    isItemFromTomorrow(calendar);
                }
                // channel color as "r,g,b"
                String rgb [] = ((ChannelPage)mBinding.getRoot().getContext()).channelColor.split(",");
                // channelColor is split on commas and used only when it has exactly three parts.
                // Each part goes through Integer.parseInt, which throws NumberFormatException for
                // non-numeric text. For example, "200,30,40" gives a top frame of
                // argb(170,200,30,40) and a main background at alpha 120.
                if (epgItems.get(position).getStatus().equalsIgnoreCase("live")) {
                    if (UserPreferences.getNightModeState()) {
                        mBinding.topFrame.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_85));
                        mBinding.allProgramCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_90));
                    } else {

                        if (rgb.length == 3) {
                            mBinding.topFrame.setBackgroundColor(Color.argb(170, Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
                            mBinding.mainLinear.setBackgroundColor(Color.argb(120, Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
                            mBinding.allProgramCard.setCardBackgroundColor(Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
                        }

                    }
                }
                // Runs after the live and date branches, so in day mode every row with an epgid,
                // not only live ones, ends with the programme-list card in the opaque channel
                // color.
                if (!UserPreferences.getNightModeState()) {
                    if (rgb.length == 3) {
                        mBinding.allProgramCard.setCardBackgroundColor(Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
                    }
                }

            }

            mBinding.executePendingBindings();

        }
        // disables and greys out items whose date (year, month, day) lies after today
        private void isItemFromTomorrow(PersianCalendar calendar){
            // today is the current date from a new PersianCalendar in its default time zone, while
            // the passed calendar is in GMT.
            PersianCalendar today=new PersianCalendar();
            boolean isTomorrow ;

            // Compares the year first, then the month, then the day, and a later field decides only when all earlier
            // ones are equal. Equal on all three counts as not after today.
            isTomorrow = calendar.getPersianYear() > today.getPersianYear() || (
                    calendar.getPersianYear()==today.getPersianYear() &&(
                            (calendar.getPersianMonth()>today.getPersianMonth())||(
                                    calendar.getPersianMonth()==today.getPersianMonth()&&calendar.getPersianDay()>today.getPersianDay())));


            // A later date disables the row and tints its thumbnail. Unlike the same-day branch it
            // leaves mainCard alpha at the 1.0 set in onBind, and day mode uses gray_10 rather
            // than gray_5.
            if (isTomorrow) {
                mBinding.mainFrame.setEnabled(false);

                mBinding.epgThumb.setColorFilter(
                        mBinding.getRoot().getContext().getResources().getColor(R.color.gray_transparent_60));
                if (UserPreferences.getNightModeState()) {
                    mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {
                    mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10));
                }
                if (UserPreferences.getNightModeState()) {
                    mBinding.topFrame.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                    mBinding.allProgramCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {


                    mBinding.topFrame.setBackgroundResource(R.drawable.rect_frame);

                }
            } else {
                // Today or an earlier date leaves the row enabled with the normal backgrounds for
                // the current mode.
                mBinding.epgThumb.setColorFilter(null);
                mBinding.mainFrame.setEnabled(true);
                if (UserPreferences.getNightModeState()) {
                    mBinding.topFrame.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                    mBinding.allProgramCard.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                    mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_50));
                } else {
                    mBinding.topFrame.setBackgroundResource(R.drawable.rect_frame);
                    mBinding.mainLinear.setBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_5));
                }
            }
        }


    }

}
