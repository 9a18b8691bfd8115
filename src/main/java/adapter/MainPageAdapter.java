/*
 * Renders a mixed list of MainBaseModel entries in three row layouts chosen from each entry's
 * style string; each holder's onBind sizes its row and binds the model and click callback through
 * data binding. All sizes derive from the constructor's pixel width and two percentages,
 * bannerHeight and each entry's logoSize. Radio rows also load the logo background, average its
 * pixel colour on an AsyncTask and paint that colour into the row image, dropping results that
 * arrive after the holder was rebound.
 */
package adapter;

import app.util.AppUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainBaseClickListener;
import app.ui.binding.MainBaseRowBinding;
import app.ui.binding.MainProgramRowBinding;
import app.ui.binding.RowMainRadioBinding;
import d.b.a.a.TextBuilder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import restOptions.restModel.MainBaseModel;

public class MainPageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // define view type
    public static int PROGRAM_TYPE = 1;
    public static int RADIO_TYPE = 2;
    public static int BASE_TYPE = 3;
    // data binding
    public MainBaseClickListener mainBaseCallback;
    /**
     * width is a pixel width and bannerHeight a percent of it; both are fixed at construction and
     * read in every onBind.
     */
    public int width, bannerHeight;
    public List<MainBaseModel> itemList;

    /**
     * Keeps the caller's list itself, so addItems, addItem and clearVoteBtn change the caller's
     * list too.
     */
    public MainPageAdapter(int width, int bannerHeight, List<MainBaseModel> itemList2
            , MainBaseClickListener callback) {

        itemList = itemList2;
        this.mainBaseCallback = callback;
        this.width = this.bannerHeight = 0;
        this.bannerHeight = bannerHeight;
        this.width = width;
    }

    public void addItems(List<MainBaseModel> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(MainBaseModel object) {
        itemList.add(object);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Binding rows are inflated without a parent; an unknown view type falls back to the program
     * row, matching the default of getItemViewType.
     */
    @Override

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PROGRAM_TYPE) {
            MainProgramRowBinding binding =
                    MainProgramRowBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ProgramObjectViewHolder(binding);
        } else if (viewType == RADIO_TYPE) {
            RowMainRadioBinding binding =
                    RowMainRadioBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new ObjectViewHolder(binding);
        } else if (viewType == BASE_TYPE) {
            MainBaseRowBinding binding =
                    MainBaseRowBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new BaseObjectViewHolder(binding);

        }

        MainProgramRowBinding binding =
                MainProgramRowBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ProgramObjectViewHolder(binding);
    }

    /**
     * Maps style "1" to radio, "2" to program and "3" to base rows, ignoring case; any other value
     * gives a program row, while a null style throws.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).getStyle().equalsIgnoreCase("1"))
            return RADIO_TYPE;
        else if (itemList.get(position).getStyle().equalsIgnoreCase("2"))
            return PROGRAM_TYPE;
        else if (itemList.get(position).getStyle().equalsIgnoreCase("3"))
            return BASE_TYPE;
        else return PROGRAM_TYPE;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * Removes only the first entry whose urlType is "vote" in any case, rebinds everything and
     * stops; entries with a null urlType are skipped.
     */
    public void clearVoteBtn() {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getUrlType() != null) {
                if (itemList.get(i).getUrlType().equalsIgnoreCase("vote")) {
                    itemList.remove(i);
                    notifyDataSetChanged();
                    return;
                }
            }

        }
    }

    public class BaseObjectViewHolder extends BaseViewHolder {
        public MainBaseRowBinding mBinding;

        public BaseObjectViewHolder(MainBaseRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

        }


        @Override
        public void onBind(int position) {
            // Stores the row index on the model before binding it, so the bound model carries its
            // current position.
            itemList.get(position).itemPosition = position;
            mBinding.setModel(itemList.get(position));
            mBinding.setListener(mainBaseCallback);
            // logoSize must be an integer string, or Integer.parseInt throws out of onBind. Card
            // height is width * bannerHeight / 100 and card width is width * logoSize / 100: with
            // width 1080, bannerHeight 40 and logoSize 25 that is 432 by 270 px. A bannerHeight of
            // 0 gives 100f / 0 = Infinity and so a height of 0.
            int logoSize = Integer.parseInt(itemList.get(position).getLogoSize());
            FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams) mBinding.cardView.getLayoutParams();
            layoutParams.height = (int) (width / (100f / bannerHeight));
            layoutParams.width = (int) (width / (100f / logoSize));
            if (itemList.get(position).getLogoImage()!=null && !itemList.get(position).getLogoImage().isEmpty() )
                ImageLoader.getInstance().displayImage(itemList.get(position).getLogoImage(), mBinding.logoImage);
            // The row is shown when either the title or the logo image is non-empty, and is
            // otherwise collapsed with GONE.
            if ((itemList.get(position).getLogoTitle()!=null && !itemList.get(position).getLogoTitle().isEmpty() )
                    || (itemList.get(position).getLogoImage()!=null && !itemList.get(position).getLogoImage().isEmpty() ))
                mBinding.rowView.setVisibility(View.VISIBLE);
            else
                mBinding.rowView.setVisibility(View.GONE);


            // executePendingBindings applies the model now instead of on the next frame, so the
            // row is filled before it is drawn.
            mBinding.executePendingBindings();
        }
    }


    public class ProgramObjectViewHolder extends BaseViewHolder {
        public MainProgramRowBinding mBinding;

        public ProgramObjectViewHolder(MainProgramRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

        }


        @Override
        public void onBind(int position) {
            itemList.get(position).itemPosition = position;
            mBinding.setItem(itemList.get(position));
            mBinding.setHandler(mainBaseCallback);
            // As in the base row, a logoSize that is not an integer string throws here.
            int logoSize = Integer.parseInt(itemList.get(position).getLogoSize());
            FrameLayout.LayoutParams linearParams
                    = (FrameLayout.LayoutParams) mBinding.container.getLayoutParams();
            // The container is the banner height plus AppUtils.dpToPx(45); the cover image alone gets the
            // plain banner height.
            linearParams.height = (int) (width / (100f / bannerHeight) + (int) AppUtils.dpToPx(45));
            linearParams.width = (int) (width / (100f / logoSize));
            FrameLayout.LayoutParams imageParams
                    = (FrameLayout.LayoutParams) mBinding.coverImage.getLayoutParams();
            imageParams.height = (int) (width / (100f / bannerHeight));

            if (itemList.get(position).getLogoImage()!=null && !itemList.get(position).getLogoImage().isEmpty() )
                ImageLoader.getInstance().displayImage(itemList.get(position).getLogoImage(), mBinding.logoImage);

            mBinding.executePendingBindings();

        }
    }

    public class ObjectViewHolder extends BaseViewHolder {
        public RowMainRadioBinding mBinding;
        /**
         * Luminance of the last averaged colour, from 0 to 1, written by the background task.
         */
        public double darkness = 0;
        // Incremented on every bind so results for an earlier item can be ignored.
        private int bindCount = 0;


        public ObjectViewHolder(RowMainRadioBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

        }

        @Override
        public void onBind(int position) {
            itemList.get(position).itemPosition = position;
            mBinding.setModel(itemList.get(position));
            mBinding.setClickListener(mainBaseCallback);
            int logoSize = Integer.parseInt(itemList.get(position).getLogoSize());
            FrameLayout.LayoutParams linearParams
                    = (FrameLayout.LayoutParams) mBinding.container.getLayoutParams();
            linearParams.height = (int) (width / (100f / bannerHeight) + (int) AppUtils.dpToPx(45));
            // Radio rows are AppUtils.dpToPx(10) wider than the logoSize percentage alone.
            linearParams.width = (int) (width / (100f / logoSize)) + (int) AppUtils.dpToPx(10);
            FrameLayout.LayoutParams imageParams
                    = (FrameLayout.LayoutParams) mBinding.image.getLayoutParams();
            imageParams.height = (int) (width / (100f / bannerHeight));
            // The logo is square, with its side equal to the banner height minus AppUtils.dpToPx(10). For
            // example, a 432 px banner gives 432 - AppUtils.dpToPx(10).
            int imageLogoWidth = (int) (width / (100f / bannerHeight)) - (int) AppUtils.dpToPx(10);
            FrameLayout.LayoutParams layoutParams
                    = (FrameLayout.LayoutParams) mBinding.logo.getLayoutParams();
            layoutParams.height = imageLogoWidth;
            layoutParams.width = imageLogoWidth;

            // The title is a fixed string set on every bind, replacing the text from the model.
            mBinding.title.setText("پایگاه کتاب گویا نمونه");
            // Each bind takes a fresh token, and the colour task compares it with bindCount when
            // it finishes. For example, if bind 3 starts a load and the holder is rebound as bind
            // 4 before it finishes, token 3 no longer matches and the old colour is dropped.
            final int token = ++bindCount;
            //Image related stuff, we need to get a listener to ensure that image downloads
            // successfully,
            // to do that we use imageloader and inject its listener to do the actions

            ImageLoader.getInstance().loadImage(itemList.get(position).getLogoBackground(), new
                    ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bmp) {
                    // Only a completed load starts the colour task; failed or cancelled loads
                    // leave the image as bound.
                    asyncAverageColor asyncColorTask = new asyncAverageColor(bmp);
                    asyncColorTask.bindToken = token;
                    asyncColorTask.execute();
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            mBinding.executePendingBindings();

        }

        // extract average color from image
        public class asyncAverageColor extends AsyncTask<Void, Void, Void> {
            public boolean isAverageEnable = true;
            public int bindToken = 0;
            public Bitmap bmp;
            /**
             * Running channel sums are longs because each pixel adds up to 255 per channel, which
             * passes the int range on bitmaps of about 8.4 million pixels or more.
             */
            public long redBucket = 0;
            public long greenBucket = 0;
            public long blueBucket = 0;
            public long pixelCount = 0;
            public int redColor = 0, greenColor = 0, blueColor = 0, averageColor = 0, inRange = 0;

            public asyncAverageColor(Bitmap bmp) {
                this.bmp = bmp;
            }

            @Override
            public Void doInBackground(Void... params) {
                try {
                    if (bmp == null)
                        return null;
                    // Sums the red, green and blue of every pixel with getPixel, so the work grows
                    // with width times height and runs off the main thread.
                    for (int y = 0; y < bmp.getHeight(); y++) {
                        for (int x = 0; x < bmp.getWidth(); x++) {
                            int c = bmp.getPixel(x, y);
                            pixelCount++;
                            redBucket += Color.red(c);
                            greenBucket += Color.green(c);
                            blueBucket += Color.blue(c);
                        }
                    }
                    // Integer division gives each channel's mean: sums of 2000, 1000 and 500 over
                    // 10 pixels give 200, 100 and 50. A zero-size bitmap makes pixelCount 0, so
                    // the division throws ArithmeticException, which is caught below and leaves
                    // averageColor at 0.
                    redColor = (int) (redBucket / pixelCount);
                    greenColor = (int) (greenBucket / pixelCount);
                    blueColor = (int) (blueBucket / pixelCount);
                    // inRange counts how many of the three channel means exceed 210.
                    if (redColor > 210)
                        inRange++;
                    if (blueColor > 210)
                        inRange++;
                    if (greenColor > 210)
                        inRange++;

                    // Color.rgb sets full alpha, so any computed colour is non-zero; averageColor
                    // stays 0 only when bmp is null or an exception is thrown before this line.
                    averageColor = Color.rgb(redColor, greenColor, blueColor);
                    darkness = ColorUtils.calculateLuminance(averageColor);
                } catch (Exception exc) {
                    TextBuilder.logError(exc, exc);
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // Runs on the main thread. The colour is applied only if the task produced one
                    // and the holder has not been rebound since; it then replaces the row image
                    // with a flat drawable of that colour.
                    if (averageColor != 0 && isAverageEnable && bindToken == bindCount) {
                        ColorDrawable newDrawable = new ColorDrawable(averageColor);
                        mBinding.image.setImageDrawable(newDrawable);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }
    }
}
