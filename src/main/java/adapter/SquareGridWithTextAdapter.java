/*
 * Shows container-box models in a RecyclerView using one of two row layouts, chosen for the whole
 * adapter by isSmall: a small thumbnail tile, or a larger image tile with duration and tag text.
 * onCreateViewHolder inflates the chosen binding and attaches the shared click listener. Only the
 * large layout has its image sized there, from width and widthRatio, falling back to the screen
 * width when width is zero or less. Each holder's onBind reads baseModelList at the bound
 * position, sets the image height from the model's ratio, stores the position on the model and
 * toggles overlay views. addItem and addItems append and report the inserted range.
 */
package adapter;

import app.util.AppUtils;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.a.TextBuilder;

import ir.braravex.ChannelPage;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.TextContainerBoxItemBinding;
import app.ui.binding.BaseGridItemBinding;

import app.callback.ContainersBoxClickListener;

import restOptions.restModel.BaseContainersBoxModel;

public class SquareGridWithTextAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<BaseContainersBoxModel> baseModelList = new ArrayList<>();
    public ContainersBoxClickListener itemBoxCallback;
    /**
     * Selects the layout for every holder. onCreateViewHolder ignores viewType, so all rows share
     * one layout.
     */
    public boolean isSmall = false;
    public boolean isHorizontal = false;
    /**
     * Pixel width for the large layout. A value of 0 or less is replaced by the screen width at
     * the first holder creation and kept from then on.
     */
    public int width = 0;
    /**
     * Percentage of width, as text, for horizontal large tiles. It is divided by 100, and null or
     * empty means 0.4.
     */
    public String widthRatio ;

    public SquareGridWithTextAdapter(boolean isHorizontal, int width, String widthRatio, boolean isSmall, ContainersBoxClickListener itemBoxCallback) {
        this.itemBoxCallback = itemBoxCallback;
        this.isSmall = isSmall;
        this.isHorizontal = isHorizontal;
        this.width = width;
        this.widthRatio = widthRatio;
    }

    public List<BaseContainersBoxModel> getItems() {
        return baseModelList;
    }

    public void clearAll() {
        // Empties the current list, which also empties a list taken from getItems, then swaps in a
        // new one. No change is reported to the view.
        baseModelList.clear();
        this.baseModelList = new ArrayList<>();
    }

    public void addItem(BaseContainersBoxModel baseModels) {
        baseModelList.add(baseModels);

        // The new item is last, so it is reported at index count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(List<BaseContainersBoxModel> baseModels) {
        // The count is taken before addAll, so it is the first new index: 4 existing plus 2 new
        // reports 2 rows from index 4.
        int start = getItemCount();

        baseModelList.addAll(baseModels);

        notifyItemRangeInserted(start, baseModels.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Small tiles skip all sizing here, so their thumbnail keeps the width from the inflated
        // layout.
        if (isSmall) {
            BaseGridItemBinding mBinding = BaseGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setClickListener(itemBoxCallback);
            return new ItemsViewHolderSmall(mBinding);
        } else {
            TextContainerBoxItemBinding mBinding = TextContainerBoxItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setBoxHandler(itemBoxCallback);
            // When width is unset, the parent's context must be a ChannelPage, or the cast below
            // throws.
            if (width <= 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((ChannelPage) parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Written back to the field, so later holders reuse this width without measuring
                // again.
                width = displayMetrics.widthPixels;
            }
            ImageView imageView = mBinding.boxImage;

            if (isHorizontal) {
                // Ratio "25" on 1080 px, with 10 dp as 30 px, gives 1080 * 0.25 - 30 = 240 for
                // both sides. A non-numeric widthRatio makes Float.parseFloat throw here, outside
                // any catch.
                float per = (widthRatio != null && !widthRatio.isEmpty()) ? (Float.parseFloat(widthRatio) / 100) : 0.4f;
                int marginSize = (int) (width * per - AppUtils.dpToPx(10.0F));
                imageView.getLayoutParams().width = marginSize;
                imageView.getLayoutParams().height = marginSize;

            } else {
                // width / 2 is integer division: 1081 px gives 540, and 540 - 30 = 510.
                int marginSize = (int) (width / 2 - AppUtils.dpToPx(10.0F));
                imageView.getLayoutParams().width = marginSize;
                imageView.getLayoutParams().height = marginSize;
            }
            return new ItemsViewHolder(mBinding);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return baseModelList.size();
    }


    /**
     * Holder for the small layout, used only when isSmall is true. onClick does nothing, and no
     * duration or tag text is bound.
     */
    public class ItemsViewHolderSmall extends BaseViewHolder implements View.OnClickListener {
        public final BaseGridItemBinding mBinding;

        public ItemsViewHolderSmall(BaseGridItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {
            try {
                BaseContainersBoxModel baseBoxModel = baseModelList.get(position);
                // The small layout never sets the width, so the height follows the inflated width
                // times h / w. For example, "4:3" on 300 px gives 225. Without a ratio it is square.
                mBinding.thumbnail.getLayoutParams().height = mBinding.thumbnail.getLayoutParams().width;
                if(baseBoxModel.getRatio()!=null && !baseBoxModel.getRatio().isEmpty() && baseBoxModel.getRatio().split(":").length==2){
                    int marginSize  = mBinding.thumbnail.getLayoutParams().width;
                    int wDimension = Integer.parseInt(baseBoxModel.getRatio().split(":")[0]) ;
                    int hDimension = Integer.parseInt(baseBoxModel.getRatio().split(":")[1]) ;
                    mBinding.thumbnail.getLayoutParams().height = marginSize * hDimension /wDimension;
                }

                // Stored before setBox, so the binding sees the model's current row index.
                baseBoxModel.itemPosition = position;

                mBinding.setBox(baseBoxModel);

                // In the small layout, content type "1" shows the video logo. Other values hide
                // it, so a recycled holder does not keep it.
                if(baseModelList.get(position).getContentType()!=null && baseModelList.get(position).getContentType().equals("1")){
                    mBinding.videoLogo.setVisibility(View.VISIBLE);
                }else if(mBinding.videoLogo.getVisibility()==View.VISIBLE){
                    mBinding.videoLogo.setVisibility(View.GONE);
                }

                // The has-video flag equal to "1" shows the frame. Otherwise the frame is hidden.
                if(baseModelList.get(position).getHasvideo()!=null && baseModelList.get(position).getHasvideo().equals("1")){
                    mBinding.hasVideoFrame.setVisibility(View.VISIBLE);
                }else if(mBinding.hasVideoFrame.getVisibility()==View.VISIBLE){
                    mBinding.hasVideoFrame.setVisibility(View.GONE);
                }

                mBinding.executePendingBindings();
            } catch (Exception e) {
                // Any exception, such as a non-integer ratio part, is logged, and the rest of this
                // bind is skipped.
                TextBuilder.logError(e, e);
            }
        }
    }

    /**
     * Holder for the large layout, whose image width was fixed in onCreateViewHolder. onClick does
     * nothing.
     */
    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final TextContainerBoxItemBinding mBinding;

        public ItemsViewHolder(TextContainerBoxItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {
            try {
                BaseContainersBoxModel baseBoxModel = baseModelList.get(position);
                // Without a ratio the image is square, as set at creation.
                mBinding.boxImage.getLayoutParams().height = mBinding.boxImage.getLayoutParams().width;
                // "16:9" on a 510 px image gives 510 * 9 / 16 = 286 by integer division. A part
                // that is not an integer throws, and the catch ends the bind.
                if(baseBoxModel.getRatio()!=null && !baseBoxModel.getRatio().isEmpty() && baseBoxModel.getRatio().split(":").length==2){
                    int marginSize  = mBinding.boxImage.getLayoutParams().width;
                    int wDimension = Integer.parseInt(baseBoxModel.getRatio().split(":")[0]) ;
                    int hDimension = Integer.parseInt(baseBoxModel.getRatio().split(":")[1]) ;
                    mBinding.boxImage.getLayoutParams().height = marginSize * hDimension /wDimension;
                }

                baseBoxModel.itemPosition = position;
                mBinding.setBoxModel(baseBoxModel);

                // getDuration must be non-null. The value is divided by 60000 with integer
                // division, and the result is shown with a fixed label: "150000" gives 2. Values
                // up to 60000, including 0, show 1. Non-empty text that is not an integer throws,
                // and the catch skips every later update.
                if(!baseModelList.get(position).getDuration().isEmpty()){
                    if(Integer.valueOf(baseModelList.get(position).getDuration())>60000){
                        mBinding.subtitleText.setText(AppUtils.formatText((Integer.valueOf(baseModelList.get(position).getDuration())/60000)+" دقیقه"));

                    }else{
                        mBinding.subtitleText.setText(AppUtils.formatText("1 دقیقه"));
                    }
                }else{
                    mBinding.subtitleText.setText("");
                }

                // Null tags are checked here. The title is hidden when there are no tags, and
                // shown again when a recycled holder that hid it gets tags.
                if( baseModelList.get(position).tags!=null &&  baseModelList.get(position).tags.size()>0){
                    String title =baseModelList.get(position).tags.get(0).getTagname()+" "+baseModelList.get(position).tags.get(0).getTagvalue();
                    mBinding.titleText.setText(title);
                    if(mBinding.titleText.getVisibility()==View.GONE){
                        mBinding.titleText.setVisibility(View.VISIBLE);
                    }
                }else{
                    mBinding.titleText.setVisibility(View.GONE);
                }


                // Content type "1" shows the arrow. Other values hide it.
                if(baseModelList.get(position).getContentType()!=null && baseModelList.get(position).getContentType().equals("1")){
                    mBinding.arrowImage.setVisibility(View.VISIBLE);
                }else if(mBinding.arrowImage.getVisibility()==View.VISIBLE){
                    mBinding.arrowImage.setVisibility(View.GONE);
                }

                // The has-video flag equal to "1" shows the box frame. Otherwise the frame is
                // hidden for a recycled holder.
                if(baseModelList.get(position).getHasvideo()!=null && baseModelList.get(position).getHasvideo().equals("1")){
                    mBinding.boxFrame.setVisibility(View.VISIBLE);
                }else if(mBinding.boxFrame.getVisibility()==View.VISIBLE){
                    mBinding.boxFrame.setVisibility(View.GONE);
                }

                // Applies pending binding values now, so the row is complete when first drawn.
                mBinding.executePendingBindings();
            } catch (Exception e) {
                // Errors are logged rather than rethrown, so one bad model does not stop the list
                // from binding.
                TextBuilder.logError(e, e);
            }
        }
    }

}
