/*
 * Shows programme staff cards whose image is loaded off the main thread and whose background is
 * tinted with that image's average colour. ObjectHolder.onBind sets the staff model on the binding
 * and starts a Universal Image Loader request. When the image arrives it runs asyncAverageColor on
 * the bitmap, and a per-bind token discards results that come in after the holder has been
 * rebound. Tapping a card replaces any visible StaffFrag in the hosting ChannelPage with a new one
 * for that staff member's URL. asyncAverageColor sums each colour channel over all pixels in
 * doInBackground, then hands a translucent average, or null, to its IntegerReceiver in
 * onPostExecute.
 */
package adapter;

import androidx.fragment.app.FragmentTransaction;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.a.TextBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import fragment.StaffFrag;

import app.callback.IntegerReceiver;

import app.ui.binding.ProgramStaffItemBinding;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.List;

import restOptions.restModel.ProgramStaffModel;

public class ProgramStaffAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<ProgramStaffModel> items;

    public void addItems(List<ProgramStaffModel> items) {
        // The insert starts at the old size, so with 4 items and 2 added, positions 4 and 5 are
        // reported.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public class ObjectHolder extends BaseViewHolder{
        public ProgramStaffItemBinding mBinding;
        /**
         * Marks the latest bind of this holder. Callbacks compare the token they captured against
         * it to tell whether the holder now shows another row.
         */
        private Object mBindToken;

        public ObjectHolder(ProgramStaffItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        @Override
        public void onBind(final int position) {
            mBinding.setStaff(items.get(position));
            // A new object on every bind is unequal to any earlier token, even when the same
            // position is bound again.
            final Object token = new Object();
            mBindToken = token;

            // loadImage only fetches the bitmap. It is put into mBinding.image by hand in
            // onLoadingComplete so that the token check can run first.
            ImageLoader.getInstance().loadImage(items.get(position).getImage(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // This is a reference comparison. If the holder was bound again after the
                    // request started, the bitmap belongs to an old row and is dropped.
                    if (mBindToken != token) {
                        return;
                    }
                    mBinding.image.setImageBitmap(loadedImage);
                    new asyncAverageColor(loadedImage, new IntegerReceiver() {
                        @Override
                        public void onReceive(Integer res) {
                            // The token is checked again because the holder can be rebound while
                            // the colour is computed. A null result leaves the background as it
                            // was.
                            if (res != null && mBindToken == token){
                                mBinding.rootLayout.setBackgroundColor(res);
                            }
                        }
                    }).execute();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            mBinding.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelPage cp = (ChannelPage) mBinding.getRoot().getContext();
                    String staffInfoUrl = items.get(position).getUrl();
                    // A visible staff fragment is removed in its own transaction first. A new
                    // StaffFrag is then added to mainFrame under the tag "staffFrag" with fade
                    // animations and pushed on the back stack, so Back pops that add.
                    if (cp.staffFrag != null && cp.staffFrag.isVisible()) {
                        FragmentTransaction ft = cp.getSupportFragmentManager().beginTransaction();
                        ft.remove(cp.staffFrag);
                        ft.commit();
                    }
                    FragmentTransaction ft = cp.getSupportFragmentManager().beginTransaction();
                    // cp.staffFrag is overwritten so that the next tap can find and remove this
                    // fragment.
                    cp.staffFrag = StaffFrag.newInstance(staffInfoUrl);
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.add(R.id.mainFrame, cp.staffFrag, "staffFrag");
                    ft.addToBackStack("staffFrag");
                    ft.commit();
                }
            });

            mBinding.executePendingBindings();
        }
    }

    public ProgramStaffAdapter(List<ProgramStaffModel> items) {
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramStaffItemBinding mBinding=ProgramStaffItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Computes the average colour of a bitmap in the background and hands it to the callback.
    public static class asyncAverageColor extends AsyncTask<Void, Void, Void> {

        /**
         * The bitmap to average. A null bitmap leaves averageColor at 0, so the callback receives
         * null.
         */
        public Bitmap bmp;

        /**
         * Stays 0 unless an average is computed. A computed value has alpha 150 and so is never 0,
         * which makes 0 mean "no result".
         */
        public int averageColor = 0;
        /**
         * Counts the channels whose average is above 210. Only when all three are above it does
         * isAverageEnable become false.
         */
        public int inRange = 0;
        public boolean isAverageEnable = true;

        public IntegerReceiver callback;

        public asyncAverageColor(Bitmap bmp, IntegerReceiver callback) {
            this.bmp = bmp;
            this.callback = callback;
        }

        /**
         * The sums are long because an int would overflow: 255 × 10,000,000 pixels is 2.55
         * billion, more than 2,147,483,647.
         */
        public long redBucket = 0;
        public long greenBucket = 0;
        public long blueBucket = 0;
        public long pixelCount = 0;

        public int redColor = 0;
        public int greenColor = 0;
        public int blueColor = 0;

        @Override
        public Void doInBackground(Void... params) {

            try {
                if (bmp != null) {
                    Bitmap image = this.bmp;

                    for (int y = 0; y < image.getHeight(); y++) {
                        for (int x = 0; x < image.getWidth(); x++) {
                            // Calling getPixel for every pixel makes one full pass over width ×
                            // height, so the time taken grows with image size.
                            int c = image.getPixel(x, y);

                            pixelCount++;
                            redBucket += Color.red(c);
                            greenBucket += Color.green(c);
                            blueBucket += Color.blue(c);
                        }
                    }

                    // Integer division truncates, so a channel sum of 1,000 over 3 pixels gives
                    // 333. A zero-sized bitmap leaves pixelCount at 0, and the division then
                    // throws an exception that is caught below, leaving averageColor at 0.
                    redColor = (int) (redBucket / pixelCount);
                    greenColor = (int) (greenBucket / pixelCount);
                    blueColor = (int) (blueBucket / pixelCount);
                    if (redColor > 210) {
                        inRange++;
                    }
                    if (blueColor > 210) {
                        inRange++;
                    }
                    if (greenColor > 210) {
                        inRange++;
                    }
                    if (inRange > 2) {
                        isAverageEnable = false;
                    }
                    // An alpha of 150 out of 255 makes the tint partly see-through. Averages of
                    // 100, 50 and 200 give argb(150, 100, 50, 200).
                    averageColor = Color.argb(150, redColor, greenColor, blueColor);
                }
            } catch (Exception e) {
                // A failure is logged and the task still completes, so onPostExecute runs with
                // whatever averageColor holds.
                TextBuilder.logError(e, e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Runs on the main thread. A null value tells the receiver that no colour was
                // found.
                if (averageColor != 0) {
                    callback.onReceive(averageColor);
                } else {
                    callback.onReceive(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
